/*
 * Runs a scripted routine one step per tick call. The stage comes from Player.distanceToTarget and
 * the step within a stage from player.animationSet.count. tick first handles the general cases:
 * completion at stage 9 or more, a dead player, no current order, and the last step of an order.
 * Otherwise it hands off to handleStep, whose switch maps each stage and step to a trip to a
 * level, a pickUp-and-attack pair, or a packet followed by SyncFlags.awaitL. Neither method
 * changes the stage or step counters; each call acts on their current values.
 */
package unnamed;

public class StateMachine
        extends BaseTask {
    /**
     * Numbers for steps and levels. constants[1], [3], [4] and [5] are 1 to 4, [18] to [27] are 5
     * to 15, and [2] is 0. [7] and [16] are -1 and -2, and [6], [8], [9], [12], [15] and [17] hold
     * the level ids 22, 23, 21, 20, 26 and 71.
     */
    private static int[] constants;

    static {
        Static.regClass(30);
        cinitclone();
    }

    public StateMachine() {
        super.reset();
    }

    public static void _cinitclone() {
        constants = new int[28];
        constants[0] = 9;
        constants[1] = 1;
        // (62 ^ -1) & 62 is 0, so constants[2] serves as zero and, compared with 0, as false.
        constants[2] = ((62 ^ -1) & 62);
        constants[3] = 2;
        constants[4] = 3;
        constants[5] = 4;
        constants[6] = 22;
        constants[7] = -1;
        constants[8] = 23;
        constants[9] = 21;
        constants[10] = 209;
        constants[11] = 210;
        constants[12] = 20;
        constants[13] = 211;
        constants[14] = 54;
        constants[15] = 26;
        constants[16] = -2;
        constants[17] = 71;
        constants[18] = 5;
        constants[19] = 6;
        constants[20] = 7;
        constants[21] = 8;
        constants[22] = 10;
        constants[23] = 11;
        constants[24] = 12;
        constants[25] = 13;
        constants[26] = 14;
        constants[27] = 15;
    }

    public static void cinitclone() {
        NHQuyet.regClass(77);
        _cinitclone();
    }

    public final void tick()
            throws InterruptedException {
        Player player = Player.getInstance();
        // Completion is checked before anything else: a message is shown, the task is cleared, and
        // no step runs.
        if (this.isFinished(player)) {
            GameState.showMessage(Decoder.decode(""));
            GameClient.clearTask();
            return;
        }
        // target is compared with TileMap.levelId and so names a level; unitId indexes
        // UnitSprite.sprites in handleStep.
        byte target = GameState.getActor();
        byte unitId = GameState.getTarget();
        // A dead player is revived with false as the argument, and no step is taken on that call.
        if (Player.getInstance().health <= 0) {
            BaseTask.revive(constants[2] != 0);
            return;
        }
        // With no current order, the player goes to the target level first. Once there, unitId
        // gets mode (0, 0), the pair (unitId, 0) is sent, and targetArea becomes -1.
        if (player.animationSet == null) {
            if (TileMap.levelId != target) {
                super.travelTo(target, constants[16], constants[7], constants[7]);
                return;
            }
            GameState.setMode(unitId, constants[2], constants[2]);
            PacketSender.getInstance().sendBytePairI(unitId, constants[2]);
            SyncFlags.awaitL();
            super.targetArea = constants[7];
            return;
        }
        // Last step of the current order
        if (player.animationSet.count >= player.animationSet.items.length - constants[1]) {
            if (TileMap.levelId != target) {
                super.travelTo(target, constants[16], constants[7], constants[7]);
                return;
            }
            GameState.setMode(unitId, constants[2], constants[2]);
            PacketSender.getInstance().sendBytePairI(unitId, constants[2]);
            SyncFlags.awaitL();
            super.targetArea = constants[7];
            return;
        }
        this.handleStep(player, target, unitId);
    }

    public boolean isFinished(Player player) {
        // Returns true exactly when distanceToTarget is 9 or more: constants[1] != 0 is true and
        // constants[2] != 0 is false.
        if (player.distanceToTarget >= constants[0]) {
            return constants[1] != 0;
        }
        return constants[2] != 0;
    }

    public void handleStep(Player player, byte playerIndex, byte unitId)
            throws InterruptedException {
        // Each stage compares count with the steps it handles. A count with no branch breaks out
        // and does nothing on that call.
        switch (player.distanceToTarget) {
            case 0: {
                // Finds the first row of the unit's LevelInfo whose column 0 equals the decoded
                // string and sets that row index as the mode. If no row matches, nothing happens.
                LevelInfo level = UnitSprite.sprites[unitId];
                for (int i = constants[2]; i < level.rows.length; ++i) {
                    if (!level.rows[i][constants[2]].equals(Decoder.decode(""))) continue;
                    GameState.setMode(unitId, i, constants[2]);
                    SyncFlags.awaitL();
                    return;
                }
                return;
            }
            // Step 0 works at level 26. Every other step returns to the target level, clears the
            // unit, repeats the stage 0 row search, and sleeps one second only after a match.
            case 8: {
                if (player.animationSet.count == 0) {
                    // A pattern that recurs below: on the wanted level, pickUp then attack;
                    // otherwise only travelTo that level, so the pair runs on a later call that
                    // finds levelId equal.
                    if (TileMap.levelId == constants[15]) {
                        this.pickUp(constants[7]);
                        this.attack(constants[7], constants[1]);
                    } else {
                        this.travelTo((byte) constants[15], constants[7], constants[7], constants[7]);
                    }
                    return;
                }
                super.travelTo(playerIndex, constants[16], constants[7], constants[7]);
                GameState.clearUnit(unitId);
                LevelInfo level = UnitSprite.sprites[unitId];
                for (int i = constants[2]; i < level.rows.length; ++i) {
                    if (!level.rows[i][constants[2]].equals(Decoder.decode(""))) continue;
                    GameState.setMode(unitId, i, constants[2]);
                    SyncFlags.awaitL();
                    Thread.sleep(1000L);
                    return;
                }
                return;
            }
            // Steps 0 to 4 send the pairs 1, 0, 1, 2, 0, resetting the unit's mode only before the
            // first. Steps 5 and higher do nothing.
            case 1: {
                if (player.animationSet.count == 0) {
                    GameState.setMode(unitId, constants[2], constants[2]);
                    PacketSender.getInstance().sendBytePairI(unitId, constants[1]);
                    SyncFlags.awaitL();
                    return;
                }
                if (player.animationSet.count == constants[1]) {
                    PacketSender.getInstance().sendBytePairI(unitId, constants[2]);
                    SyncFlags.awaitL();
                    return;
                }
                if (player.animationSet.count == constants[3]) {
                    PacketSender.getInstance().sendBytePairI(unitId, constants[1]);
                    SyncFlags.awaitL();
                    return;
                }
                if (player.animationSet.count == constants[4]) {
                    PacketSender.getInstance().sendBytePairI(unitId, constants[3]);
                    SyncFlags.awaitL();
                    return;
                }
                if (player.animationSet.count != constants[5]) break;
                PacketSender.getInstance().sendBytePairI(unitId, constants[2]);
                SyncFlags.awaitL();
                return;
            }
            case 2: {
                // Step 0 sends the refresh only if the first unit slot is filled but calls awaitL
                // either way. Step 1 acts at level 22 with 0 as attack's first argument.
                if (player.animationSet.count == 0) {
                    if (player.units[constants[2]] != null) {
                        PacketSender.getInstance().sendByteThenRefresh(constants[2]);
                    }
                    SyncFlags.awaitL();
                    return;
                }
                if (player.animationSet.count != constants[1]) break;
                if (TileMap.levelId == constants[6]) {
                    this.pickUp(constants[7]);
                    this.attack(constants[2], constants[1]);
                } else {
                    this.travelTo((byte) constants[6], constants[7], constants[7], constants[7]);
                }
                return;
            }
            case 3: {
                if (player.animationSet.count == 0) {
                    // Step 0 pauses two seconds, sets mode 4 and sends the short with arguments 9,
                    // 0, 3. An interrupt during the sleep propagates to the caller.
                    Thread.sleep(2000L);
                    GameState.setMode((byte) constants[5], constants[2], constants[2]);
                    PacketSender.getInstance().sendOptionalShort(constants[0], constants[2], constants[4]);
                    SyncFlags.awaitL();
                    return;
                }
                // Step 1 repeats stage 2's guarded refresh.
                if (player.animationSet.count == constants[1]) {
                    if (player.units[constants[2]] != null) {
                        PacketSender.getInstance().sendByteThenRefresh(constants[2]);
                    }
                    SyncFlags.awaitL();
                    return;
                }
                // Steps 2 and 3 both work at level 23 and differ only in attack's first argument,
                // 1 then 2.
                if (player.animationSet.count == constants[3]) {
                    if (TileMap.levelId == constants[8]) {
                        this.pickUp(constants[7]);
                        this.attack(constants[1], constants[1]);
                    } else {
                        this.travelTo((byte) constants[8], constants[7], constants[7], constants[7]);
                    }
                    return;
                }
                if (player.animationSet.count != constants[4]) break;
                if (TileMap.levelId == constants[8]) {
                    this.pickUp(constants[7]);
                    this.attack(constants[3], constants[1]);
                } else {
                    this.travelTo((byte) constants[8], constants[7], constants[7], constants[7]);
                }
                return;
            }
            case 4: {
                // Steps 0 and 1 work at level 21, with step 1 picking up 209. Step 2 moves to
                // level 23 and picks up 210.
                if (player.animationSet.count == 0) {
                    if (TileMap.levelId == constants[9]) {
                        this.pickUp(constants[7]);
                        this.attack(constants[7], constants[1]);
                    } else {
                        this.travelTo((byte) constants[9], constants[7], constants[7], constants[7]);
                    }
                    return;
                }
                if (player.animationSet.count == constants[1]) {
                    if (TileMap.levelId == constants[9]) {
                        this.pickUp(constants[10]);
                        this.attack(constants[4], constants[1]);
                    } else {
                        this.travelTo((byte) constants[9], constants[7], constants[7], constants[7]);
                    }
                    return;
                }
                if (player.animationSet.count != constants[3]) break;
                if (TileMap.levelId == constants[8]) {
                    this.pickUp(constants[11]);
                    this.attack(constants[5], constants[1]);
                } else {
                    this.travelTo((byte) constants[8], constants[7], constants[7], constants[7]);
                }
                return;
            }
            case 5: {
                // Only steps 0 and 1 act, both at level 20; step 1 picks up 211 and passes 54 to
                // attack.
                if (player.animationSet.count == 0) {
                    if (TileMap.levelId == constants[12]) {
                        this.pickUp(constants[7]);
                        this.attack(constants[4], constants[1]);
                    } else {
                        this.travelTo((byte) constants[12], constants[7], constants[7], constants[7]);
                    }
                    return;
                }
                if (player.animationSet.count == constants[1]) {
                    if (TileMap.levelId == constants[12]) {
                        this.pickUp(constants[13]);
                        this.attack(constants[14], constants[1]);
                    } else {
                        this.travelTo((byte) constants[12], constants[7], constants[7], constants[7]);
                    }
                    return;
                }
                break;
            }
            case 6: {
                if (player.animationSet.count == 0) {
                    if (TileMap.levelId == constants[15]) {
                        this.pickUp(constants[7]);
                        this.attack(constants[7], constants[1]);
                    } else {
                        this.travelTo((byte) constants[15], constants[7], constants[7], constants[7]);
                    }
                    return;
                }
                // Steps 1 to 3 travel to levels 2, 71 and 26 in turn, with -2 as the second
                // argument, each followed by a half-second pause.
                if (player.animationSet.count == constants[1]) {
                    super.travelTo((byte) constants[3], constants[16], constants[7], constants[7]);
                    Thread.sleep(500L);
                    return;
                }
                if (player.animationSet.count == constants[3]) {
                    super.travelTo((byte) constants[17], constants[16], constants[7], constants[7]);
                    Thread.sleep(500L);
                    return;
                }
                if (player.animationSet.count != constants[4]) break;
                super.travelTo((byte) constants[15], constants[16], constants[7], constants[7]);
                Thread.sleep(500L);
                return;
            }
            case 7: {
                // Step 0 works at level 71.
                if (player.animationSet.count == 0) {
                    if (TileMap.levelId == constants[17]) {
                        this.pickUp(constants[7]);
                        this.attack(constants[7], constants[1]);
                    } else {
                        this.travelTo((byte) constants[17], constants[7], constants[7], constants[7]);
                    }
                    return;
                }
                // Step 1 returns to the target level before sending. Steps 2 to 15 then send the
                // pairs 0, 1, 1, 2, 2, 0, 2, 2, 1, 0, 1, 2, 2, 1, resetting the mode again at
                // steps 6 and 11.
                if (player.animationSet.count == constants[1]) {
                    super.travelTo(playerIndex, constants[16], constants[7], constants[7]);
                    GameState.setMode(unitId, constants[2], constants[2]);
                    PacketSender.getInstance().sendBytePairI(unitId, constants[1]);
                    SyncFlags.awaitL();
                    return;
                }
                if (player.animationSet.count == constants[3]) {
                    PacketSender.getInstance().sendBytePairI(unitId, constants[2]);
                    SyncFlags.awaitL();
                    return;
                }
                if (player.animationSet.count == constants[4]) {
                    PacketSender.getInstance().sendBytePairI(unitId, constants[1]);
                    SyncFlags.awaitL();
                    return;
                }
                if (player.animationSet.count == constants[5]) {
                    PacketSender.getInstance().sendBytePairI(unitId, constants[1]);
                    SyncFlags.awaitL();
                    return;
                }
                if (player.animationSet.count == constants[18]) {
                    PacketSender.getInstance().sendBytePairI(unitId, constants[3]);
                    SyncFlags.awaitL();
                    return;
                }
                if (player.animationSet.count == constants[19]) {
                    GameState.setMode(unitId, constants[2], constants[2]);
                    PacketSender.getInstance().sendBytePairI(unitId, constants[3]);
                    SyncFlags.awaitL();
                    return;
                }
                if (player.animationSet.count == constants[20]) {
                    PacketSender.getInstance().sendBytePairI(unitId, constants[2]);
                    SyncFlags.awaitL();
                    return;
                }
                if (player.animationSet.count == constants[21]) {
                    PacketSender.getInstance().sendBytePairI(unitId, constants[3]);
                    SyncFlags.awaitL();
                    return;
                }
                // constants[0] is 9, so it serves as step 9 here as well as the completion
                // threshold in isFinished.
                if (player.animationSet.count == constants[0]) {
                    PacketSender.getInstance().sendBytePairI(unitId, constants[3]);
                    SyncFlags.awaitL();
                    return;
                }
                if (player.animationSet.count == constants[22]) {
                    PacketSender.getInstance().sendBytePairI(unitId, constants[1]);
                    SyncFlags.awaitL();
                    return;
                }
                if (player.animationSet.count == constants[23]) {
                    GameState.setMode(unitId, constants[2], constants[2]);
                    PacketSender.getInstance().sendBytePairI(unitId, constants[2]);
                    SyncFlags.awaitL();
                    return;
                }
                if (player.animationSet.count == constants[24]) {
                    PacketSender.getInstance().sendBytePairI(unitId, constants[1]);
                    SyncFlags.awaitL();
                    return;
                }
                if (player.animationSet.count == constants[25]) {
                    PacketSender.getInstance().sendBytePairI(unitId, constants[3]);
                    SyncFlags.awaitL();
                    return;
                }
                if (player.animationSet.count == constants[26]) {
                    PacketSender.getInstance().sendBytePairI(unitId, constants[3]);
                    SyncFlags.awaitL();
                    return;
                }
                if (player.animationSet.count != constants[27]) break;
                PacketSender.getInstance().sendBytePairI(unitId, constants[1]);
                SyncFlags.awaitL();
                return;
            }
        }
    }

    public String toString() {
        return Decoder.decode("");
    }

    /**
     * After this, any call to tick or handleStep throws until _cinitclone runs again.
     */
    public static void _clears() {
        constants = null;
    }

    public static void clears() {
        constants = null;
    }
}
