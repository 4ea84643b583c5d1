/*
 * A BaseTask that runs one job picked by text in handleMessage. Modes -2, -1 and 0 are idle steps
 * taken at a door tile, and modes 1 to 7 each pursue a target Descriptor until curValue reaches
 * maxValue. handleMessage parses the target name and a current/max count, and parseStatusLine
 * updates that count or marks the job done. tick acts on mode, waiting and failed, while
 * engageTarget and deployUnit fetch units through GameState modes and packets. Nearly all state is
 * static, so every instance and both parsers share one job. SyncFlags waits (awaitF, awaitL,
 * waitTenSeconds) block between the packet sends.
 */
package unnamed;

public final class BattleState extends BaseTask {
    /**
     * Per instance, this records the last camera move in mode 7, which limits those moves to one
     * every 1500 ms.
     */
    private long lastActionTime;
    /**
     * Mode values appear as entries here: -2 at index 0, -1 at 5, 0 at 1, 1 at 6, 2 at 8, 3 at 3,
     * 4 at 4, 5 at 2, 6 at 9 and 7 at 10. As booleans, constants[1] != 0 is false and constants[6]
     * != 0 is true.
     */
    private static int[] constants;
    /**
     * parseStatusLine sets this when a status line contains a given text. While it is set, the
     * mode -2 step skips its five sends of unit 705's index.
     */
    private static boolean hasPrompt;
    public static boolean enabled;
    /**
     * curValue counts up towards maxValue, and each job's fight loop runs only while curValue <
     * maxValue. Both start at -1 in _cinitclone, and reset leaves both unchanged.
     */
    private static int curValue;
    private static int maxValue;
    /**
     * Set only when engageTarget finds pendingTarget through Player.findSpawned. While it is
     * false, the recovery step drops pendingTarget without using it.
     */
    private static boolean ready;
    private static int turn;
    /**
     * Picks the job and the idle step; reset and _cinitclone set it to -2.
     */
    private static int mode;
    /**
     * Goes up by one in each waiting step and is shown by toString. reset does not clear it.
     */
    private static int score;
    private static int moveCount;
    /**
     * Set when parseStatusLine sees lastMessage again; the next tick then ends the task.
     */
    private static boolean done;
    /**
     * gridX and gridY keep the count as parsed in modes 1 to 4, 6 and 7 for toString. In modes
     * below 4, parseStatusLine also updates gridX.
     */
    private static int gridX;
    private static int gridY;
    /**
     * While set, tick skips the job and runs the recovery steps. handleMessage clears it, and a
     * fourth-line flag or a finished count sets it.
     */
    private static boolean waiting;
    /**
     * Only reset clears it. Once it is set, tick keeps to the recovery steps and ends the task
     * when nothing is pending.
     */
    private static boolean failed;
    private static String lastMessage;
    private static String keyword;
    /**
     * The Descriptor named by the job message, which CommandParser.find looks up with the player's
     * gx.
     */
    public static Descriptor target;
    /**
     * A second Descriptor that only mode 4 sets and uses.
     */
    private static Descriptor nextTarget;
    /**
     * The unit that engageTarget took from carriedUnits at target.rank; its status picks how the
     * recovery step handles it.
     */
    private static ClockedEffectState pendingUnit;
    /**
     * The unit engageTarget found for target; its status 3 or 4 picks how it is requested.
     */
    private static ClockedEffectState pendingTarget;

    static {
        Static.regClass(10);
        cinitclone();
    }

    /**
     * Scans activeSlots from index 0 and returns the first unit whose info has rank 28 and
     * unitType 242, or null.
     */
    public static ClockedEffectState findMatchingUnit() {
        for (int i = constants[1]; i < Player.getInstance().activeSlots.length; i++) {
            ClockedEffectState u;
            if ((u = Player.getInstance().activeSlots[i]) != null
                    && u.info.rank == constants[30]
                    && u.info.unitType == constants[24])
                return u;
        }
        return null;
    }

    /**
     * Away from a door tile, it only travels towards GameClient.pendingCount in any area. At a
     * door tile, it reads the unit list for nextTarget's rank and requests the first unit of
     * nextTarget's unitType with sendThreeBytes, then awaitL. It returns false on every path.
     */
    private boolean deployUnit() {
        int i;
        if (!TileMap.isDoorTile(TileMap.levelId)) {
            travelTo(GameClient.pendingCount, constants[0], constants[5], constants[5]);
            return constants[1] != 0;
        } else {
            String s = Decoder.decode("");

            s = s + nextTarget.title;
            System.out.println(s);
            ClockedEffectState[] units =
                    getUnitsOfType(nextTarget.rank, Player.getInstance().gx);

            // Rank 8 sets GameState mode (1, 0, 4), matching engageTarget's table.
            if (nextTarget.rank == constants[18])
                GameState.setMode(constants[6], constants[1], constants[4]);

            // A null list gets one more read after a ten-second wait.
            if (units == null) {
                SyncFlags.waitTenSeconds();
                units = getUnitsOfType(nextTarget.rank,
                        Player.getInstance().gx);
            }
            if (units != null) {
                ClockedEffectState target0 = null;

                for (i = constants[1]; i < units.length; i++)
                    if (units[i].info.unitType == nextTarget.unitType) {
                        target0 = units[i];
                        break;
                    }
                if (target0 != null) {
                    PacketSender.getInstance().sendThreeBytes(target0.status, target0.kind, constants[6]);
                    SyncFlags.awaitL();
                }
            } else {
                s = Decoder.decode("");
                s = s + nextTarget.rank;
                System.out.println(s);
            }

            return constants[1] != 0;
        }
    }

    /**
     * Even tiers 0 to 8 keep separate lists for owner id 1 and for any other owner, and odd tiers
     * 1 to 9 keep a single list. Any other tier returns null; for example, tier 4 with ownerId 1
     * gives unitsKind4Mine.
     */
    private static ClockedEffectState[] getUnitsOfType(int tier, int ownerId) {
        switch (tier) {
            case 0:
                if (ownerId == constants[6]) {
                    return GameState.unitsKind0Mine;
                } else {
                    return GameState.unitsKind0Other;
                }
            case 1:
                return GameState.unitsKind1;

            case 2:
                if (ownerId == constants[6]) {
                    return GameState.unitsKind2Mine;
                } else {
                    return GameState.unitsKind2Other;
                }
            case 3:
                return GameState.unitsKind3;

            case 4:
                if (ownerId == constants[6]) {
                    return GameState.unitsKind4Mine;
                } else {
                    return GameState.unitsKind4Other;
                }
            case 5:
                return GameState.unitsKind5;

            case 6:
                if (ownerId == constants[6]) {
                    return GameState.unitsKind6Mine;
                } else {
                    return GameState.unitsKind6Other;
                }
            case 7:
                return GameState.unitsKind7;

            case 8:
                if (ownerId == constants[6]) {
                    return GameState.unitsKind8Mine;
                } else {
                    return GameState.unitsKind8Other;
                }
            case 9:
                return GameState.unitsKind9;

        }
        return null;
    }

    /**
     * Sets mode back to -2, turn and moveCount to 0, and the three flags to false. score,
     * curValue, maxValue, target, ready and the pending units keep their values.
     */
    public void reset() {
        super.reset();
        mode = constants[0];
        turn = constants[1];
        moveCount = constants[1];
        pendingUnit = null;
        pendingTarget = null;
        done = failed = waiting = constants[1] != 0;
    }

    // Handles an incoming message; while idle its first line selects the task mode.
    public final void handleMessage(String s) {
        System.out.println(Decoder.decode("").concat(String.valueOf(s)));
        // While a mode of 0 or more is set, a message matters only if it holds one of two texts.
        // Either text cancels the job to mode -1 and calls wakeL; any other text is ignored
        // without waking.
        if (mode >= 0) {
            System.out.println(Decoder.decode(""));
            if (s.indexOf(Decoder.decode("")) >= 0 || s.indexOf(Decoder.decode("")) >= 0) {
                System.out.println(Decoder.decode(""));
                target = null;
                waiting = constants[1] != 0;
                mode = constants[5];
                SyncFlags.wakeL();

                return;
            }

        } else {
            // In mode -2, a message that starts with a given text also moves to mode -1. Any other
            // message falls through and is parsed as a new job, as it is in mode -1.
            if (mode == constants[0]) {
                System.out.println(Decoder.decode(""));
                if (s.startsWith(Decoder.decode(""))) {
                    System.out.println(Decoder.decode(""));
                    target = null;
                    mode = constants[5];
                    SyncFlags.wakeL();

                    return;
                }

            }
            System.out.println(Decoder.decode(""));
            waiting = constants[1] != 0;
            // as[0] picks the mode, as[1] holds the target name after its first 10 characters, and
            // as[2] holds the count after a per-mode number of characters. as[3], when present, is
            // an optional flag.
            String as[] = GameClient.split(s, "\n");
            System.out.println(Decoder.decode("") + as[constants[1]]);
            // Each accepted first line also needs an OptionsMenu2 setting at index 0. Modes 1 to 3
            // need difficultyIndex (mode 2 also needs cursorBlinking, mode 3 smoothScroll); modes
            // 4 to 7 need soundIndex, controlsIndex, languageIndex and vibrationIndex in turn.
            // Modes 2 to 7 first call sendOptionalIntChecked for every active slot of rank 26 with
            // unitType 3 or less. An unmatched line gives mode 0.
            if (as[constants[1]].equals(Decoder.decode("")) && OptionsMenu2.difficultyIndex == 0) {
                mode = constants[6];
            } else if (as[constants[1]].equals(Decoder.decode("")) && Player.cursorBlinking && OptionsMenu2.difficultyIndex == 0) {
                for (int i = constants[1]; i < Player.getInstance().activeSlots.length; i++) {
                    ClockedEffectState unit;
                    if ((unit = Player.getInstance().activeSlots[i]) == null
                            || unit.info.rank != constants[7]
                            || unit.info.unitType > constants[3])
                        continue;
                    PacketSender.getInstance().sendOptionalIntChecked(unit.kind, constants[6]);
                }
                mode = constants[8];
            } else if (as[constants[1]].equals(Decoder.decode("")) && Player.smoothScroll && OptionsMenu2.difficultyIndex == 0) {
                for (int i = constants[1]; i < Player.getInstance().activeSlots.length; i++) {
                    ClockedEffectState unit;
                    if ((unit = Player.getInstance().activeSlots[i]) == null
                            || unit.info.rank != constants[7]
                            || unit.info.unitType > constants[3])
                        continue;
                    PacketSender.getInstance().sendOptionalIntChecked(unit.kind, constants[6]);
                }
                mode = constants[3];
            } else if (as[constants[1]].equals(Decoder.decode("")) && OptionsMenu2.soundIndex == 0) {
                for (int i = constants[1]; i < Player.getInstance().activeSlots.length; i++) {
                    ClockedEffectState unit;
                    if ((unit = Player.getInstance().activeSlots[i]) == null
                            || unit.info.rank != constants[7]
                            || unit.info.unitType > constants[3])
                        continue;
                    PacketSender.getInstance().sendOptionalIntChecked(unit.kind, constants[6]);
                }
                mode = constants[4];
            } else if (as[constants[1]].equals(Decoder.decode("")) && OptionsMenu2.controlsIndex == 0) {
                for (int i = constants[1]; i < Player.getInstance().activeSlots.length; i++) {
                    ClockedEffectState unit;
                    if ((unit = Player.getInstance().activeSlots[i]) == null
                            || unit.info.rank != constants[7]
                            || unit.info.unitType > constants[3])
                        continue;
                    PacketSender.getInstance().sendOptionalIntChecked(unit.kind, constants[6]);
                }
                mode = constants[2];
            } else if (as[constants[1]].equals(Decoder.decode("")) && OptionsMenu2.languageIndex == 0) {
                for (int i = constants[1]; i < Player.getInstance().activeSlots.length; i++) {
                    ClockedEffectState unit;
                    if ((unit = Player.getInstance().activeSlots[i]) == null
                            || unit.info.rank != constants[7]
                            || unit.info.unitType > constants[3])
                        continue;
                    PacketSender.getInstance().sendOptionalIntChecked(unit.kind, constants[6]);
                }
                mode = constants[9];
            } else if (as[constants[1]].equals(Decoder.decode("")) && OptionsMenu2.vibrationIndex == 0) {
                for (int i = constants[1]; i < Player.getInstance().activeSlots.length; i++) {
                    ClockedEffectState unit;
                    if ((unit = Player.getInstance().activeSlots[i]) == null
                            || unit.info.rank != constants[7]
                            || unit.info.unitType > constants[3])
                        continue;
                    PacketSender.getInstance().sendOptionalIntChecked(unit.kind, constants[6]);
                }
                mode = constants[10];
            } else {
                mode = constants[1];
            }
            // Mode 0 skips parsing. Modes 1 to 3 share one parser, and modes 4 to 7 each have
            // their own; they differ in how many characters of as[2] they skip: 12, 11, 14, 6 and
            // 9.
            if (mode != 0)
                if (mode < constants[4]) {
                    if (as[constants[6]].startsWith(Decoder.decode("")) && as[constants[8]].startsWith(Decoder.decode(""))) {
                        Player.dimmed = constants[1] != 0;
                        String s2 = as[constants[6]].substring(constants[11], as[constants[6]].length());
                        s = (as[constants[8]].substring(constants[12])).trim();
                        // The count is current, a '/', then max up to the next space. For example,
                        // a trimmed rest of 3/10 abc gives s4 3 and s6 10, so gridX and curValue
                        // become 3 and gridY and maxValue become 10.
                        int i1 = s.indexOf(constants[13]);
                        String s4 = s.substring(constants[1], i1);
                        String s6 = s.substring(i1 + constants[6], s.indexOf(constants[14]));
                        try {
                            gridX = curValue = Integer.parseInt(s4);
                            gridY = maxValue = Integer.parseInt(s6);
                            String s8 = Decoder.decode("");

                            s8 = s8 + s2;
                            s8 = s8 + Decoder.decode("");
                            s8 = s8 + Player.getInstance().gx;
                            System.out.println(s8);
                            // An unknown name throws here and lands in the catch, which shows a
                            // message and marks the job failed. A NumberFormatException from the
                            // counts takes the same path.
                            target = CommandParser.find(s2, (byte) Player.getInstance().gx);
                            if (target == null) {
                                throw new Exception();
                            }

                            s8 = Decoder.decode("");
                            s8 = s8 + target.unitType;
                            s8 = s8 + Decoder.decode("");
                            s8 = s8 + target.rank;
                            s8 = s8 + Decoder.decode("");
                            s8 = s8 + target.title;
                            s8 = s8 + Decoder.decode("");
                            s8 = s8 + s4;
                            s8 = s8 + Decoder.decode("");
                            s8 = s8 + s6;
                            System.out.println(s8);
                            // A fourth line equal to a given text starts the job as waiting, so
                            // tick runs the waiting step before the job itself.
                            if (as.length >= constants[4] && as[constants[3]].equals(Decoder.decode("")))
                                waiting = constants[6] != 0;
                        } catch (Exception exception) {
                            GameState.showMessage(Decoder.decode(""));
                            failed = constants[6] != 0;
                        }
                    } else {
                        // If either line lacks its prefix, the job is marked failed with a
                        // message.
                        GameState.showMessage(Decoder.decode(""));
                        failed = constants[6] != 0;
                    }
                } else if (mode == constants[4]) {
                    if (as[constants[6]].startsWith(Decoder.decode("")) && as[constants[8]].startsWith(Decoder.decode(""))) {
                        // Mode 4 sets dimmed to true and cameraPitch to 5, whereas the other modes
                        // set dimmed to false.
                        Player.dimmed = constants[6] != 0;
                        Player.cameraPitch = constants[2];
                        String s3 = as[constants[6]].substring(constants[11], as[constants[6]].length());
                        s = (as[constants[8]].substring(constants[15])).trim();
                        int j1 = s.indexOf(constants[13]);
                        String s5 = s.substring(constants[1], j1);
                        String s7 = s.substring(j1 + constants[6], s.indexOf(constants[14]));
                        try {
                            gridX = curValue = Integer.parseInt(s5);
                            gridY = maxValue = Integer.parseInt(s7);
                            String s9 = Decoder.decode("");

                            s9 = s9 + s3;
                            s9 = s9 + Decoder.decode("");
                            s9 = s9 + Player.getInstance().gx;
                            System.out.println(s9);
                            target = CommandParser.find(s3, (byte) Player.getInstance().gx);
                            if (target == null)
                                throw new Exception();
                            // Mode 4 also needs nextTarget, the Descriptor for a fixed name. If
                            // that name is unknown, the job fails just as it does for an unknown
                            // target.
                            nextTarget = CommandParser.find(Decoder.decode(""), (byte) Player.getInstance().gx);
                            if (nextTarget == null)
                                throw new Exception();
                            s9 = Decoder.decode("");
                            s9 = s9 + target.unitType;
                            s9 = s9 + Decoder.decode("");
                            s9 = s9 + target.rank;
                            s9 = s9 + Decoder.decode("");
                            s9 = s9 + target.title;
                            s9 = s9 + Decoder.decode("");
                            s9 = s9 + s5;
                            s9 = s9 + Decoder.decode("");
                            s9 = s9 + s7;
                            System.out.println(s9);
                            if (as.length >= constants[4] && as[constants[3]].equals(Decoder.decode("")))
                                waiting = constants[6] != 0;
                        } catch (Exception exception) {
                            GameState.showMessage(Decoder.decode(""));
                            failed = constants[6] != 0;
                        }
                    } else {
                        GameState.showMessage(Decoder.decode(""));
                        failed = constants[6] != 0;
                    }
                } else if (mode == constants[2]) {
                    // Mode 5 sets dimmed before checking the lines. It stores only curValue and
                    // maxValue, leaving gridX and gridY as they were.
                    Player.dimmed = constants[1] != 0;
                    if (as[constants[6]].startsWith(Decoder.decode("")) && as[constants[8]].startsWith(Decoder.decode(""))) {
                        String s1 = as[constants[6]].substring(constants[11], as[constants[6]].length());
                        s = (as[constants[8]].substring(constants[16])).trim();
                        int k1 = s.indexOf(constants[13]);
                        String s10 = s.substring(constants[1], k1);
                        String s11 = s.substring(k1 + constants[6], s.indexOf(constants[14]));
                        try {
                            curValue = Integer.parseInt(s10);
                            maxValue = Integer.parseInt(s11);
                            String s12 = Decoder.decode("");

                            s12 = s12 + s1;
                            s12 = s12 + Decoder.decode("");
                            s12 = s12 + Player.getInstance().gx;
                            System.out.println(s12);
                            target = CommandParser.find(s1, (byte) Player.getInstance().gx);
                            if (target == null) {
                                throw new Exception();
                            }

                            s12 = Decoder.decode("");
                            s12 = s12 + target.unitType;
                            s12 = s12 + Decoder.decode("");
                            s12 = s12 + target.rank;
                            s12 = s12 + Decoder.decode("");
                            s12 = s12 + target.title;
                            s12 = s12 + Decoder.decode("");
                            s12 = s12 + s10;
                            s12 = s12 + Decoder.decode("");
                            s12 = s12 + s11;
                            System.out.println(s12);
                            // Without the fourth-line flag, mode 5 resets GameClient.gatherOrder
                            // before tick starts calling gatherOrder.tick.
                            if (as.length >= constants[4] && as[constants[3]].equals(Decoder.decode("")))
                                waiting = constants[6] != 0;
                            else
                                GameClient.gatherOrder.reset();
                        } catch (Exception exception) {
                            GameState.showMessage(Decoder.decode(""));
                            failed = constants[6] != 0;
                        }
                    } else {
                        GameState.showMessage(Decoder.decode(""));
                        failed = constants[6] != 0;
                    }
                } else if (mode == constants[9]) {
                    if (as[constants[6]].startsWith(Decoder.decode("")) && as[constants[8]].startsWith(Decoder.decode(""))) {
                        Player.dimmed = constants[1] != 0;
                        String s3 = as[constants[6]].substring(constants[11], as[constants[6]].length());

                        // Mode 6 skips 6 characters of the count line instead of 12.
                        s = (as[constants[8]].substring(constants[9])).trim();
                        int j1 = s.indexOf(constants[13]);
                        String s5 = s.substring(constants[1], j1);
                        String s7 = s.substring(j1 + constants[6], s.indexOf(constants[14]));
                        try {
                            gridX = curValue = Integer.parseInt(s5);
                            gridY = maxValue = Integer.parseInt(s7);
                            String s9 = Decoder.decode("");

                            s9 = s9 + s3;
                            s9 = s9 + Decoder.decode("");
                            s9 = s9 + Player.getInstance().gx;
                            System.out.println(s9);
                            target = CommandParser.find(s3, (byte) Player.getInstance().gx);
                            if (target == null) {
                                throw new Exception();
                            }

                            s9 = Decoder.decode("");
                            s9 = s9 + target.unitType;
                            s9 = s9 + Decoder.decode("");
                            s9 = s9 + target.rank;
                            s9 = s9 + Decoder.decode("");
                            s9 = s9 + target.title;
                            s9 = s9 + Decoder.decode("");
                            s9 = s9 + s5;
                            s9 = s9 + Decoder.decode("");
                            s9 = s9 + s7;
                            System.out.println(s9);
                            if (as.length >= constants[4] && as[constants[3]].equals(Decoder.decode("")))
                                waiting = constants[6] != 0;
                        } catch (Exception exception) {
                            GameState.showMessage(Decoder.decode(""));
                            failed = constants[6] != 0;
                        }
                    } else {
                        GameState.showMessage(Decoder.decode(""));
                        failed = constants[6] != 0;
                    }
                } else if (mode == constants[10]) {
                    if (as[constants[6]].startsWith(Decoder.decode("")) && as[constants[8]].startsWith(Decoder.decode(""))) {
                        Player.dimmed = constants[1] != 0;
                        String s3 = as[constants[6]].substring(constants[11], as[constants[6]].length());

                        // Mode 7 skips 9 characters of the count line.
                        s = (as[constants[8]].substring(constants[17])).trim();
                        int j1 = s.indexOf(constants[13]);
                        String s5 = s.substring(constants[1], j1);
                        String s7 = s.substring(j1 + constants[6], s.indexOf(constants[14]));
                        try {
                            gridX = curValue = Integer.parseInt(s5);
                            gridY = maxValue = Integer.parseInt(s7);
                            String s9 = Decoder.decode("");

                            s9 = s9 + s3;
                            s9 = s9 + Decoder.decode("");
                            s9 = s9 + Player.getInstance().gx;
                            System.out.println(s9);
                            target = CommandParser.find(s3, (byte) Player.getInstance().gx);
                            if (target == null) {
                                throw new Exception();
                            }

                            s9 = Decoder.decode("");
                            s9 = s9 + target.unitType;
                            s9 = s9 + Decoder.decode("");
                            s9 = s9 + target.rank;
                            s9 = s9 + Decoder.decode("");
                            s9 = s9 + target.title;
                            s9 = s9 + Decoder.decode("");
                            s9 = s9 + s5;
                            s9 = s9 + Decoder.decode("");
                            s9 = s9 + s7;
                            System.out.println(s9);
                            if (as.length >= constants[4] && as[constants[3]].equals(Decoder.decode("")))
                                waiting = constants[6] != 0;
                        } catch (Exception exception) {
                            GameState.showMessage(Decoder.decode(""));
                            failed = constants[6] != 0;
                        }
                    } else {
                        GameState.showMessage(Decoder.decode(""));
                        failed = constants[6] != 0;
                    }
                }
            // A target whose level is above the player's aggroRange drops the job to mode 0,
            // whichever mode parsed it. wakeL then runs on every path that reached the mode
            // choice.
            if (target != null && target.level > Player.getInstance().aggroRange) {
                mode = constants[1];
            }
            SyncFlags.wakeL();
        }
    }

    /**
     * Updates job progress from one status text and returns true on every path.
     */
    public static boolean parseStatusLine(String text) {
        // Seeing lastMessage again marks the job done, and the next tick ends the task.
        if (text.equals(lastMessage)) {
            done = constants[6] != 0;
            return constants[6] != 0;
        }
        // With keyword present, mode 4 sends the player's name, then hands over the first active
        // slot at level 8 whose unitType is 126 or 127, calling awaitF after each send. Modes 4, 5
        // and 7 then enter waiting. Modes below 4 and mode 6 treat the count as reached by setting
        // curValue to maxValue.
        if (text.indexOf(keyword) >= 0) {
            if (mode >= constants[4] && mode != constants[9]) {
                if (mode == constants[4]) {
                    PacketSender.getInstance().sendStringP(Player.getInstance().name);
                    SyncFlags.awaitF();
                    for (int i = constants[1]; i < Player.getInstance().activeSlots.length; i++) {
                        ClockedEffectState unit;
                        if ((unit = Player.getInstance().activeSlots[i]) == null
                                || unit.level != constants[18]
                                || (Player.getInstance().activeSlots[i].info.unitType != constants[19]
                                && Player.getInstance().activeSlots[i].info.unitType != constants[20]))
                            continue;
                        PacketSender.getInstance().sendUnit(unit);
                        SyncFlags.awaitF();
                        PacketSender.getInstance().sendStringP(Player.getInstance().name);
                        SyncFlags.awaitF();
                        break;
                    }

                    waiting = constants[6] != 0;
                } else {
                    waiting = constants[6] != 0;
                }
            } else {
                curValue = maxValue;
            }
        }
        if (text.indexOf(Decoder.decode("")) >= 0) {
            hasPrompt = constants[6] != 0;
        }
        int i = text.indexOf(Decoder.decode(""));
        // mode does not change during the call, so at most one of the four count branches below
        // runs. Each one cuts the text from a marker plus a fixed offset (6, 9, 14 or 10) up to
        // the first '/'. For example, with the marker at 20, offset 6 and '/' at 29, characters 26
        // to 28 are parsed.
        if (i != constants[5] && mode == constants[9]) {
            text = text.substring(text.indexOf(Decoder.decode("")) + constants[9], text.indexOf(constants[13]));
            GameState.showMessage(Decoder.decode("") + text + Decoder.decode("") + maxValue);
            try {
                curValue = Integer.parseInt(text);
            } catch (NumberFormatException numberformatexception) {
            }
        }
        i = text.indexOf(Decoder.decode(""));
        if (i != constants[5] && mode == constants[10]) {
            text = text.substring(text.indexOf(Decoder.decode("")) + constants[17], text.indexOf(constants[13]));
            GameState.showMessage(Decoder.decode("") + text + Decoder.decode("") + maxValue);
            try {
                curValue = Integer.parseInt(text);
            } catch (NumberFormatException numberformatexception1) {
            }
        }
        i = text.indexOf(Decoder.decode(""));
        if (i != constants[5] && mode == constants[2]) {
            text = text.substring(text.indexOf(Decoder.decode("")) + constants[16], text.indexOf(constants[13]));
            GameState.showMessage(Decoder.decode("") + text + Decoder.decode("") + maxValue + Decoder.decode(""));
            try {
                curValue = Integer.parseInt(text);
            } catch (NumberFormatException numberformatexception2) {
            }
        }
        i = text.indexOf(Decoder.decode(""));
        // In modes below 4, only gridX is updated here; curValue changes only through the keyword
        // branch above.
        if (i != constants[5] && mode < constants[4]) {
            String s = text.substring(text.indexOf(Decoder.decode("")) + constants[11], text.indexOf(constants[13]));

            try {
                gridX = Integer.parseInt(s);
            } catch (NumberFormatException numberformatexception3) {
            }
        }
        return constants[6] != 0;
    }

    /**
     * Each mode has its own text. Modes 1 to 4 and 7 show gridX, gridY and score, mode 5 shows
     * score only, mode 6 shows gridY and score, and every other mode shows a fixed text.
     */
    public final String toString() {
        if (mode == constants[6])
            return Decoder.decode("") + gridX + Decoder.decode("") + gridY + Decoder.decode("") + score + Decoder.decode("");
        if (mode == constants[8])
            return Decoder.decode("") + gridX + Decoder.decode("") + gridY + Decoder.decode("") + score + Decoder.decode("");
        if (mode == constants[3])
            return Decoder.decode("") + gridX + Decoder.decode("") + gridY + Decoder.decode("") + score + Decoder.decode("");
        if (mode == constants[4])
            return Decoder.decode("") + gridX + Decoder.decode("") + gridY + Decoder.decode("") + score + Decoder.decode("");
        if (mode == constants[2])
            return Decoder.decode("") + score + Decoder.decode("");
        if (mode == constants[9])
            return Decoder.decode("") + gridY + Decoder.decode("") + score + Decoder.decode("");
        if (mode == constants[10])
            return Decoder.decode("") + gridX + Decoder.decode("") + gridY + Decoder.decode("") + score + Decoder.decode("");
        else
            return Decoder.decode("");
    }

    /**
     * Checks, in order: a downed player, a finished job, an active job (mode above 0 with neither
     * waiting nor failed), and otherwise the idle or recovery steps at a door tile.
     */
    protected final void tick() throws InterruptedException {
        if (BaseTask.isPlayerDown()) {
            // The revive request passes false.
            BaseTask.revive(constants[1] != 0);
            return;
        }
        if (done) {
            GameState.showMessage(Decoder.decode(""));
            // Under a parent that is not a BattleState, the task waits 5 s and pops back to that
            // parent; otherwise it calls GameClient.clearTask.
            if (parent != null && !(parent instanceof BattleState)) {
                try {
                    Thread.sleep(5000L);
                } catch (InterruptedException interruptedexception) {
                }
                GameClient.popTask();
            } else {
                GameClient.clearTask();
            }
            return;
        }
        if (mode > 0 && !waiting && !failed) {
            // Modes 1 to 3 start work once carriedUnits at target.rank holds a unit of
            // target.unitType. Each mode's work also needs the same OptionsMenu2 setting that
            // handleMessage checked.
            if (mode < constants[4] && OptionsMenu2.difficultyIndex == 0) {
                if (Player.getInstance().carriedUnits[target.rank] != null && Player.getInstance().carriedUnits[target.rank].info.unitType == target.unitType) {
                    City node;
                    // The work map is GameClient.spareCount when it is positive, else slot 0's
                    // mapIndex, else -1. For example, spareCount 0 with slot 0 on map 12 gives 12;
                    // with no slot the result is -1, which fails the job below.
                    int j = GameClient.spareCount > 0 ? GameClient.spareCount : (node = Player.findSlotById(constants[1])) != null ? node.mapIndex : constants[5];
                    short word0 = (short) j;
                    if (j <= 0) {
                        GameState.showMessage(Decoder.decode(""));
                        failed = constants[6] != 0;
                        return;
                    }
                    if (TileMap.levelId != word0) {
                        travelTo(word0, GameClient.currentTick, constants[5], constants[5]);
                        return;
                    }
                    if (curValue < maxValue) {
                        // The flags follow pickTarget's bits: mode 2 passes 3 (skills and buffs),
                        // mode 3 passes 5 (skills and drops), and mode 1 passes 1 (skills).
                        attack(constants[5], mode == constants[8] ? constants[3] : mode == constants[3] ? constants[2] : constants[6]);
                        pickUp(constants[5]);
                        return;
                    }
                    // Reaching maxValue sets waiting and pops the task.
                    waiting = constants[6] != 0;
                    BaseTask.complete();
                    return;
                }
                // When the target is not yet carried, engageTarget returns true only if the target
                // is nowhere to be found and its level is 50 or more, which fails the job.
                if (engageTarget()) {
                    String s = Decoder.decode("");

                    s = s + target.title;
                    GameState.showMessage(s);
                    failed = constants[6] != 0;
                }
            } else {
                if (mode == constants[4] && OptionsMenu2.soundIndex == 0) {
                    if (Player.getInstance().carriedUnits[target.rank] != null && Player.getInstance().carriedUnits[target.rank].info.unitType == target.unitType) {
                        // Mode 4 first needs nextTarget's unit among the active slots; without
                        // one, deployUnit fetches it.
                        int i = Player.findUnitIndex(nextTarget.unitType);
                        if (i < 0) {
                            deployUnit();
                        } else if (curValue < maxValue) {
                            Player player = Player.getInstance();
                            ClockedEffectState unit1 = player.activeSlots[i];
                            // A slot at level 8 is sent first with sendUnit and then with the
                            // player's name, with an awaitF after each.
                            if (unit1.level == constants[18]) {
                                PacketSender.getInstance().sendUnit(unit1);
                                SyncFlags.awaitF();
                                PacketSender.getInstance().sendStringP(Player.getInstance().name);
                                SyncFlags.awaitF();
                            }
                            int k = constants[1];
                            int l = constants[1];
                            // k is half the level's health need and l is its energy need, both
                            // read from the table that matches the unit's state. When none of the
                            // three state checks holds, both stay 0.
                            if (unit1.isRemovable()) {
                                k = GameState.maxHealth[unit1.level] / constants[8];
                                l = GameState.maxEnergy[unit1.level];
                            } else if (unit1.isLocked()) {
                                k = GameState.buildHealth[unit1.level] / constants[8];
                                l = GameState.buildEnergy[unit1.level];
                            } else if (unit1.isNone()) {
                                k = GameState.trainHealth[unit1.level] / constants[8];
                                l = GameState.trainEnergy[unit1.level];
                            }
                            // Shifting k left by 1 doubles it. For example, maxHealth 101 gives k
                            // 50 and a need of 100 against sumSlotBonus, and energy 40 gives a
                            // need of 80 against score. If either falls short, the task farms on
                            // its work map instead.
                            if (k << constants[6] > Player.sumSlotBonus() || l << constants[6] > player.score) {
                                City node;
                                int i1 = GameClient.spareCount > 0 ? GameClient.spareCount : (node = Player.findSlotById(constants[1])) != null ? node.mapIndex : constants[5];
                                short word1 = (short) i1;
                                if (i1 <= 0) {
                                    GameState.showMessage(Decoder.decode(""));
                                    failed = constants[6] != 0;
                                    return;
                                }
                                if (TileMap.levelId == word1) {
                                    pickUp(constants[0]);
                                    attack(constants[5], constants[6]);
                                } else {
                                    travelTo(word1, GameClient.currentTick, constants[5], constants[5]);
                                }
                                return;
                            }
                            // The feeding itself happens only on map 22. Elsewhere, when off a
                            // blocking tile and within 32 of the target, the task completes; in
                            // either case it still travels towards map 22 in any area.
                            if (TileMap.levelId != constants[22]) {
                                if (!TileMap.isBlockingTile(TileMap.levelId) && Player.getInstance().distanceToTarget < constants[14]) {
                                    BaseTask.complete();
                                }
                                travelTo(constants[22], constants[0], constants[5], constants[5]);
                                return;
                            }
                            int j1 = unit1.level;
                            // GameState switches to mode (6, 0, 0) and waits on awaitF, and
                            // focusUnit holds unit1 for the round below.
                            GameState.setMode(constants[9], constants[1], constants[1]);
                            SyncFlags.awaitF();
                            GameState.focusUnit = unit1;
                            // k1 starts at 0 and the loop test is k1 <= 0, so the body runs at
                            // most once, and not at all if unit1's level has changed.
                            for (int k1 = constants[1]; k1 <= 0 && unit1.level == j1; k1++) {
                                // Each round gets a fresh group of 18 entries.
                                GameState.deployGroup = new ClockedEffectState[constants[23]];
                                int l1 = constants[1];
                                int k2 = constants[1];
                                // Levels 6 and 7 also want a unit of type 242. If there is none,
                                // one is requested when gold is 10 or more. The unit found goes to
                                // index 2 for level 6 and index 0 for level 7.
                                if (unit1.level == constants[9] || unit1.level == constants[10]) {
                                    if (Player.findUnitIndex(constants[24]) < 0) {
                                        if (Player.getInstance().gold >= constants[11]) {
                                            PacketSender.getInstance().sendThreeBytes(constants[16], constants[25], constants[6]);
                                            SyncFlags.awaitL();
                                        } else {
                                            GameState.showMessage(Decoder.decode(""));
                                        }
                                    }
                                    if (Player.findUnitIndex(constants[24]) >= 0)
                                        GameState.deployGroup[unit1.level == constants[9] ? constants[8] : constants[1]] = findMatchingUnit();
                                }
                                // Active slots of rank 26 with unitType 5 or less are removed from
                                // activeSlots and packed into the first free group entries until
                                // their summed maxHealth reaches k. For example, k 50 with units
                                // worth 30 each takes two.
                                for (int i3 = constants[1]; i3 < player.activeSlots.length && k2 < k; i3++) {
                                    ClockedEffectState unit2 = player.activeSlots[i3];
                                    if (unit2 == null || unit2.info.rank != constants[7] || unit2.info.unitType > constants[2])
                                        continue;
                                    player.activeSlots[i3] = null;
                                    k2 += GameState.maxHealth[unit2.info.unitType];
                                    while (GameState.deployGroup[l1] != null)
                                        l1++;
                                    GameState.deployGroup[l1++] = unit2;
                                }

                                // The order is resent every 2 seconds, each time with the player's
                                // name and an awaitF, until group entry 0 becomes null.
                                do {
                                    try {
                                        Thread.sleep(2000L);
                                    } catch (InterruptedException interruptedexception) {
                                    }
                                    PacketSender.getInstance().sendAttackOrder(unit1, GameState.deployGroup);
                                    PacketSender.getInstance().sendStringP(Player.getInstance().name);
                                    SyncFlags.awaitF();
                                } while (GameState.deployGroup[constants[1]] != null);
                            }

                            GameState.focusUnit = null;
                        }
                    } else if (engageTarget()) {
                        String s1 = Decoder.decode("");

                        s1 = s1 + target.title;
                        GameState.showMessage(s1);
                        failed = constants[6] != 0;
                    }
                }
                // Mode 5 walks the parts of GameClient.lastCommand. An empty or null part fails
                // the job, and a carried target advances gatherOrder while curValue < maxValue.
                if (mode == constants[2] && OptionsMenu2.controlsIndex == 0) {
                    String as[] = GameClient.split(GameClient.lastCommand, Decoder.decode(""));
                    for (int l = constants[1]; l < as.length; l++) {
                        if (as[l] == null || as[l].length() == 0) {
                            GameState.showMessage(Decoder.decode(""));
                            failed = constants[6] != 0;
                            return;
                        }
                        if (Player.getInstance().carriedUnits[target.rank] != null && Player.getInstance().carriedUnits[target.rank].info.unitType == target.unitType) {
                            if (curValue < maxValue)
                                GameClient.gatherOrder.tick();
                        } else if (engageTarget()) {
                            String s2 = Decoder.decode("");

                            s2 = s2 + target.title;
                            GameState.showMessage(s2);
                            failed = constants[6] != 0;
                        }
                    }
                }
                // Mode 6 follows mode 1's flow, except that the attack flags are built by
                // pickTarget from three Player settings.
                if (mode == constants[9] && OptionsMenu2.languageIndex == 0) {
                    if (Player.getInstance().carriedUnits[target.rank] != null && Player.getInstance().carriedUnits[target.rank].info.unitType == target.unitType) {
                        City node;
                        int i1 = GameClient.spareCount > 0 ? GameClient.spareCount : (node = Player.findSlotById(constants[1])) != null ? node.mapIndex : constants[5];
                        short word2 = (short) i1;
                        if (i1 <= 0) {
                            GameState.showMessage(Decoder.decode(""));
                            failed = constants[6] != 0;
                            return;
                        }
                        if (TileMap.levelId != word2) {
                            travelTo(word2, GameClient.currentTick, constants[5], constants[5]);
                            return;
                        }
                        if (curValue < maxValue) {
                            attack(constants[5], pickTarget(Player.cameraLocked, Player.cursorBlinking, Player.smoothScroll));
                            pickUp(constants[5]);
                            return;
                        } else {
                            waiting = constants[6] != 0;
                            BaseTask.complete();
                        }
                    } else if (engageTarget()) {
                        String s3 = Decoder.decode("");

                        s3 = s3 + target.title;
                        GameState.showMessage(s3);
                        failed = constants[6] != 0;
                    }
                }
                // Mode 7 fights players rather than units. Each living player in
                // GameState.unitList whose aggroRange is within 10 of the player's own is selected
                // alone and hit with BaseTask.sprite's skill.
                if (mode == constants[10]) {
                    if (OptionsMenu2.vibrationIndex == 0) {
                        if (Player.getInstance().carriedUnits[target.rank] != null && Player.getInstance().carriedUnits[target.rank].info.unitType == target.unitType) {
                            City node;
                            int i1 = GameClient.spareCount > 0 ? GameClient.spareCount : (node = Player.findSlotById(constants[1])) != null ? node.mapIndex : constants[5];
                            short word3 = (short) i1;
                            if (i1 <= 0) {
                                GameState.showMessage(Decoder.decode(""));
                                failed = constants[6] != 0;
                                return;
                            }
                            if (TileMap.levelId != word3) {
                                travelTo(word3, GameClient.currentTick, constants[5], constants[5]);
                                return;
                            }
                            if (curValue < maxValue) {
                                for (int i2 = constants[1]; i2 < GameState.unitList.size(); i2++) {
                                    Player player1 = (Player) GameState.unitList.elementAt(i2);
                                    // For example, an own aggroRange of 30 accepts players from 20
                                    // to 40.
                                    if (Player.getInstance().aggroRange - constants[11] > player1.aggroRange || player1.aggroRange > Player.getInstance().aggroRange + constants[11] || player1.health <= 0)
                                        continue;
                                    if (System.currentTimeMillis() - lastActionTime >= 1500L) {
                                        Player.moveCameraTo(player1.posX, player1.posY);
                                        lastActionTime = System.currentTimeMillis();
                                    }
                                    // If the player's team is not 3, it is switched to 3 first.
                                    if (Player.getInstance().team != constants[3]) {
                                        PacketSender.getInstance().sendKindByte(constants[3]);
                                    }
                                    BaseTask.unitList.removeAllElements();
                                    BaseTask.playerList.removeAllElements();
                                    BaseTask.playerList.addElement(player1);
                                    PacketSender.getInstance().sendShortA(BaseTask.sprite.spec.id);
                                    PacketSender.getInstance().sendSelection(BaseTask.unitList, BaseTask.playerList, constants[8]);
                                    // The skill timer restarts only after its duration plus 50 ms,
                                    // and queueMove is skipped in quiet mode.
                                    if (System.currentTimeMillis() - BaseTask.sprite.startTime >= BaseTask.sprite.duration + 50L) {
                                        BaseTask.sprite.startTime = System.currentTimeMillis();
                                        BaseTask.sprite.visible = constants[6] != 0;
                                        if (!GameClient.quietMode) {
                                            Player.getInstance().queueMove(GameState.unitTypeIds[BaseTask.sprite.spec.id], constants[1]);
                                        }
                                    }
                                }

                            } else {
                                waiting = constants[6] != 0;
                                BaseTask.complete();
                            }
                        } else if (engageTarget()) {
                            String s4 = Decoder.decode("");

                            s4 = s4 + target.title;
                            GameState.showMessage(s4);
                            failed = constants[6] != 0;
                        }
                    } else {
                        // When the vibration setting is not at index 0, the job drops to mode 0.
                        mode = constants[1];
                    }
                }
            }
        } else {
            // All idle and recovery steps run at a door tile; elsewhere the task travels towards
            // GameClient.pendingCount in any area.
            if (!TileMap.isDoorTile(TileMap.levelId)) {
                travelTo(GameClient.pendingCount, constants[0], constants[5], constants[5]);
                return;
            }
            // The mode -2 step uses unit 705's index five times unless hasPrompt is set. When
            // neither unit 35 nor unit 37 is held, it sends one of two requests depending on
            // whether gold is at least 20. It then sets mode (2, 1, 6) and waits ten seconds.
            if (mode == constants[0]) {
                String s5 = Decoder.decode("");

                System.out.println(s5);
                s5 = Decoder.decode("");

                GameState.showMessage(s5 + (turn + constants[6]));
                if (Player.findUnitIndex(constants[26]) > 0 && !hasPrompt) {
                    for (int i = constants[1]; i < constants[2]; i++) {
                        PacketSender.getInstance().sendByteThenRefresh(Player.findUnitIndex(constants[26]));
                    }

                }
                if (Player.findUnitIndex(constants[27]) < 0 && Player.findUnitIndex(constants[28]) < 0) {
                    if (Player.getInstance().gold >= constants[29]) {
                        PacketSender.getInstance().sendThreeBytes(constants[16], constants[6], constants[6]);
                    } else {
                        PacketSender.getInstance().sendThreeBytes(constants[17], constants[9], constants[6]);
                    }
                }
                GameState.setMode(constants[8], constants[6], constants[9]);
                SyncFlags.waitTenSeconds();
            } else if (mode == constants[5]) {
                String s12 = Decoder.decode("");

                System.out.println(s12);
                s12 = Decoder.decode("");

                GameState.showMessage(s12 + (turn + constants[6]));
                GameState.setMode(constants[8], constants[6], constants[1]);
                SyncFlags.waitTenSeconds();
            } else if (mode == 0) {
                String s13 = Decoder.decode("");

                System.out.println(s13);
                s13 = Decoder.decode("");

                GameState.showMessage(s13 + (turn + constants[6]));
                GameState.setMode(constants[8], constants[6], constants[8]);
                GameState.clearUnit(constants[8]);
                PacketSender.getInstance().sendByte(constants[4]);
                SyncFlags.waitTenSeconds();
                turn += constants[6];
            } else if (failed || waiting) {
                if (pendingUnit != null) {
                    // A status other than 5 is sent with sendByteThenRefresh followed by awaitF.
                    // Status 5 is only logged, and only when the carried unit of that rank is
                    // under level 12.
                    if (pendingUnit.status != constants[2]) {
                        String s14 = Decoder.decode("");

                        s14 = s14 + pendingUnit.info.title;
                        s14 = s14 + Decoder.decode("");
                        s14 = s14 + pendingUnit.kind;
                        System.out.println(s14);
                        PacketSender.getInstance().sendByteThenRefresh(pendingUnit.kind);
                        SyncFlags.awaitF();
                        pendingUnit = null;
                    } else {
                        if (Player.getInstance().carriedUnits[pendingUnit.info.rank].level < constants[12]) {
                            String s15 = Decoder.decode("");

                            s15 = s15 + pendingUnit.info.rank;
                            System.out.println(s15);
                        }
                        pendingUnit = null;
                    }

                } else if (pendingTarget != null) {
                    // A target that was not found through findSpawned is dropped here.
                    if (!ready) {
                        pendingTarget = null;
                        return;
                    }
                    // Only status 3 is acted on. With a free inventory slot it is sent, the step
                    // waits 1 s, and pendingTarget is kept for the next tick; otherwise it is
                    // dropped.
                    if (pendingTarget.status == constants[3]) {
                        String s16 = Decoder.decode("");

                        s16 = s16 + pendingTarget.info.title;
                        s16 = s16 + Decoder.decode("");
                        System.out.println(s16);
                        GameState.setMode(constants[2], constants[1], constants[1]);
                        if (Player.countEmptySlots() > 0) {
                            PacketSender.getInstance().sendByteAlt3(pendingTarget.status);
                            try {
                                Thread.sleep(1000L);
                            } catch (InterruptedException interruptedexception1) {
                            }
                        } else {
                            pendingTarget = null;
                        }
                    } else {
                        pendingTarget = null;
                    }
                } else if (waiting) {
                    // The waiting step needs a free inventory slot. It then sets mode (2, 1, 1),
                    // waits, and adds one each to turn, moveCount and score.
                    if (Player.countEmptySlots() <= 0) {
                        GameState.showMessage(Decoder.decode(""));
                        return;
                    }
                    String s17 = Decoder.decode("");

                    System.out.println(s17);
                    s17 = Decoder.decode("");

                    GameState.showMessage(s17 + (turn + constants[6]));
                    GameState.setMode(constants[8], constants[6], constants[6]);
                    SyncFlags.waitTenSeconds();
                    turn += constants[6];
                    moveCount += constants[6];
                    score += constants[6];
                } else if (parent != null && !(parent instanceof BattleState)) {
                    try {
                        Thread.sleep(5000L);
                    } catch (InterruptedException interruptedexception2) {
                    }
                    GameClient.popTask();
                } else {
                    GameClient.clearTask();
                }
            }
        }
    }

    // Fills the lookup table of integer constants and sets the initial state.
    public static void _cinitclone() {
        constants = new int[31];
        constants[0] = -2;
        // 0x63 & ~0x63 is 0.
        constants[1] = 0x63 & (0x63 ^ 0xffffffff);
        constants[2] = 5;
        constants[3] = 3;
        constants[4] = 4;
        constants[5] = -1;
        constants[6] = 1;
        constants[7] = 26;
        constants[8] = 2;
        constants[9] = 6;
        constants[10] = 7;
        constants[11] = 10;
        constants[12] = 12;
        constants[13] = 47;
        constants[14] = 32;
        constants[15] = 11;
        constants[16] = 14;
        constants[17] = 9;
        constants[18] = 8;
        constants[19] = 126;
        constants[20] = 127;
        constants[21] = 50;
        constants[22] = 22;
        constants[23] = 18;
        constants[24] = 242;
        constants[25] = 23;
        constants[26] = 705;
        constants[27] = 35;
        constants[28] = 37;
        constants[29] = 20;
        constants[30] = 28;
        gridX = constants[1];
        gridY = constants[1];
        mode = constants[0];
        // turn, moveCount, curValue and maxValue start at -1 here, while reset later sets turn and
        // moveCount to 0.
        turn = constants[5];
        moveCount = constants[5];
        curValue = constants[5];
        maxValue = constants[5];
        ready = constants[1] != 0;
        waiting = constants[1] != 0;
        failed = constants[1] != 0;
        done = constants[1] != 0;
        // keyword and lastMessage are the texts that parseStatusLine looks for.
        keyword = Decoder.decode("");
        lastMessage = Decoder.decode("");
    }

    /**
     * The static block calls this after Static.regClass(10). It passes id 133 to NHQuyet, then
     * fills constants and the starting state.
     */
    public static void cinitclone() {
        NHQuyet.regClass(133);
        _cinitclone();
    }

    /**
     * Re-reads pendingTarget and pendingUnit from the player's arrays according to their status,
     * so they point at what the slots hold now. For pendingTarget, status 5 reads carriedUnits by
     * rank, 3 reads activeSlots by kind, and 4 reads inventory2 by kind. pendingUnit handles only
     * 5 and 3, and any other status is just logged.
     */
    public final void onEnter() {
        super.onEnter();
        if (pendingTarget != null)
            if (pendingTarget.status == constants[2]) {
                pendingTarget = Player.getInstance().carriedUnits[pendingTarget.info.rank];
            } else if (pendingTarget.status == constants[3]) {
                pendingTarget = Player.getInstance().activeSlots[pendingTarget.kind];
            } else if (pendingTarget.status == constants[4]) {
                pendingTarget = Player.getInstance().inventory2[pendingTarget.kind];
            } else {
                String s = Decoder.decode("");

                System.out.println(s);
            }
        if (pendingUnit != null)
            if (pendingUnit.status == constants[2]) {
                pendingUnit = Player.getInstance().carriedUnits[pendingUnit.info.rank];
                return;
            }
        if (pendingUnit == null) return;
        if (pendingUnit.status == constants[3]) {
            pendingUnit = Player.getInstance().activeSlots[pendingUnit.kind];
            return;
        } else {
            String s1 = Decoder.decode("");

            System.out.println(s1);
            return;
        }
    }

    /**
     * Finds or requests the unit for target. It returns true only when the unit is nowhere to be
     * found and the target's level is 50 or more.
     */
    private boolean engageTarget() {
        if (pendingTarget == null) {
            // Player.findMonsterByKind is tried before Player.findSpawned, and only a hit from the
            // second sets ready.
            pendingTarget = Player.findMonsterByKind(target.unitType);
            if (pendingTarget == null) {
                pendingTarget = Player.findSpawned(target.unitType);
                if (pendingTarget == null) {
                    BattleState parent = this;
                    if (target.level >= constants[21]) {
                        return constants[6] != 0;
                    }
                    if (!TileMap.isDoorTile(TileMap.levelId)) {
                        parent.travelTo(GameClient.pendingCount, constants[0], constants[5], constants[5]);
                    } else {
                        String s2 = Decoder.decode("");

                        s2 = s2 + target.title;
                        System.out.println(s2);
                        ClockedEffectState[] units = getUnitsOfType(target.rank, Player.getInstance().gx);
                        // setMode follows the rank. Even ranks 0 to 8 give (1, 0, rank / 2), odd
                        // ranks 3 to 9 give (2, 0, (rank - 3) / 2), and rank 1 gives (0, 0, 0).
                        // For example, rank 7 gives (2, 0, 2).
                        if (target.rank == constants[6]) {
                            GameState.setMode(constants[1], constants[1], constants[1]);
                        } else if (target.rank == constants[18]) {
                            GameState.setMode(constants[6], constants[1], constants[4]);
                        } else if (target.rank == constants[9]) {
                            GameState.setMode(constants[6], constants[1], constants[3]);
                        } else if (target.rank == constants[4]) {
                            GameState.setMode(constants[6], constants[1], constants[8]);
                        } else if (target.rank == constants[8]) {
                            GameState.setMode(constants[6], constants[1], constants[6]);
                        } else if (target.rank == 0) {
                            GameState.setMode(constants[6], constants[1], constants[1]);
                        } else if (target.rank == constants[17]) {
                            GameState.setMode(constants[8], constants[1], constants[3]);
                        } else if (target.rank == constants[10]) {
                            GameState.setMode(constants[8], constants[1], constants[8]);
                        } else if (target.rank == constants[2]) {
                            GameState.setMode(constants[8], constants[1], constants[6]);
                        } else if (target.rank == constants[3]) {
                            GameState.setMode(constants[8], constants[1], constants[1]);
                        }
                        // The list was read before the mode change. If it was null, the code waits
                        // ten seconds and reads it once more.
                        if (units == null) {
                            SyncFlags.waitTenSeconds();
                            units = getUnitsOfType(target.rank, Player.getInstance().gx);
                        }
                        if (units != null) {
                            ClockedEffectState target0 = null;
                            for (int i = constants[1]; i < units.length; i++) {
                                if (units[i].info.unitType != target.unitType)
                                    continue;
                                target0 = units[i];
                                break;
                            }


                            // The first unit of target.unitType is requested by its status and
                            // kind, then awaitL blocks.
                            if (target0 != null) {
                                PacketSender.getInstance().sendThreeBytes(target0.status, target0.kind, constants[6]);

                                SyncFlags.awaitL();
                            }
                        } else {
                            String s3 = Decoder.decode("");

                            s3 = s3 + target.rank;
                            System.out.println(s3);
                        }
                    }
                    return constants[1] != 0;
                }
                String s = Decoder.decode("");

                s = s + pendingTarget.status;
                s = s + Decoder.decode("");
                s = s + pendingTarget.kind;
                System.out.println(s);
                ready = constants[6] != 0;
            } else {
                String s1 = Decoder.decode("");

                s1 = s1 + pendingTarget.status;
                s1 = s1 + Decoder.decode("");
                s1 = s1 + pendingTarget.kind;
                System.out.println(s1);
            }
            return constants[1] != 0;
        }
        // A known target with status 4 is requested with sendShortValue when a free inventory slot
        // exists. Any other status takes pendingUnit from carriedUnits at target.rank if unset,
        // then sends the target with sendByteThenRefresh and awaitF.
        if (pendingTarget.status == constants[4]) {
            GameState.setMode(constants[2], constants[1], constants[1]);
            if (Player.countEmptySlots() > 0) {
                PacketSender.getInstance().sendShortValue(pendingTarget.kind);
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException interruptedexception) {
                }
            }
        } else {
            if (pendingUnit == null) {
                pendingUnit = Player.getInstance().carriedUnits[target.rank];
            }
            if (pendingUnit != null) {
                String s1 = Decoder.decode("");

                s1 = s1 + pendingUnit.status;
                s1 = s1 + Decoder.decode("");
                s1 = s1 + pendingUnit.kind;
                System.out.println(s1);
            }
            PacketSender.getInstance().sendByteThenRefresh(pendingTarget.kind);
            SyncFlags.awaitF();
        }
        return constants[1] != 0;
    }

    /**
     * Zeros or nulls every static, constants included; clears does exactly the same.
     */
    public static void _clears() {
        gridX = 0;
        pendingUnit = null;
        lastMessage = null;
        waiting = false;
        target = null;
        ready = false;
        keyword = null;
        done = false;
        enabled = false;
        mode = 0;
        curValue = 0;
        failed = false;
        moveCount = 0;
        maxValue = 0;
        constants = null;
        pendingTarget = null;
        score = 0;
        hasPrompt = false;
        gridY = 0;
        nextTarget = null;
        turn = 0;
    }

    /**
     * Afterwards, the methods that index constants fail until cinitclone runs again.
     */
    public static void clears() {
        gridX = 0;
        pendingUnit = null;
        lastMessage = null;
        waiting = false;
        target = null;
        ready = false;
        keyword = null;
        done = false;
        enabled = false;
        mode = 0;
        curValue = 0;
        failed = false;
        moveCount = 0;
        maxValue = 0;
        constants = null;
        pendingTarget = null;
        score = 0;
        hasPrompt = false;
        gridY = 0;
        nextTarget = null;
        turn = 0;
    }

}
