/*
 * Runs a multi-step task routine. handleMessage parses a multi-line task text into a state code (1
 * to 7), a pair of progress numbers and the catalog item the task needs (currentCard), then calls
 * SyncGate.release. handleInput updates progress or marks completion from later text. act takes
 * one step per call, either advancing the active task or asking for, turning in or dropping tasks.
 * updateTargets re-reads held Creature references from Player after the base update. All these
 * methods share the static fields, which the static initializer sets through setStaticDefaults
 * before any method reads them.
 */
package game;

/**
 * A Task whose routine state is held almost entirely in static fields, so any instance sees and
 * changes the same progress. lastTime is the only per-instance value.
 */
public final class BattleScreen extends Task {

    /**
     * Progress value shown by toString. It is set with currentX when a task is parsed (except in
     * state 5) and updated alone by handleInput in states below 4.
     */
    private static int currentLevel;
    /**
     * Creature held so the cleanup phase of act can cancel it. handleTarget sets it to the block
     * that occupies the card's rarity slot, and updateTargets re-reads it.
     */
    private static Creature pendingUnit;
    /**
     * Text that, when handleInput receives exactly it, sets skipTurn so the next act call closes
     * the screen.
     */
    private static String resetCommand;
    /**
     * True once the current task's progress is met or its text reports completion. With state
     * above 0, it moves act from the work branch to the turn-in branch.
     */
    private static boolean finished;
    /**
     * Catalog item the parsed task is about. act compares its itemId with the player's blocks
     * entry at index currentCard.rarity.
     */
    public static ItemInfo currentCard;
    /**
     * Set by handleTarget only when the target was found through findEntityByType. The cleanup
     * phase of act keeps targetUnit only while this is true.
     */
    private static boolean paused;
    /**
     * Substring that handleInput treats as the completion signal for the active task.
     */
    private static String marker;
    /**
     * Once true, act shows a message and closes the screen on every call.
     */
    private static boolean skipTurn;
    public static boolean ready;
    /**
     * Routine state: -2 asks for a task, -1 is the mode after the first reply, 0 drops or turns in
     * the task, and 1 to 7 are task types chosen from the first line of the task text.
     */
    private static int state;
    /**
     * Current progress count. act compares it with targetY, and both handleMessage and handleInput
     * write it.
     */
    private static int currentX;
    private static boolean errorFlag;
    /**
     * Time of the last camera scroll in state 7, used to scroll at most once every 1500 ms.
     */
    private long lastTime;
    /**
     * Count of tasks completed through the turn-in path of act. reset sets it to 0.
     */
    private static int turnCount;
    /**
     * Target progress count parsed from the task text. The task is done once currentX reaches it.
     */
    private static int targetY;
    /**
     * Integer table filled by setStaticDefaults. The shown code reads indices 0, 1, 5, 24 and 30.
     */
    private static int[] constants;
    private static Creature targetUnit;
    /**
     * Completed-task count shown by toString. Unlike turnCount, reset does not clear it.
     */
    private static int score;
    /**
     * Set by handleInput when a given substring appears. While it is false, the state -2 step of
     * act cancels item 705.
     */
    private static boolean hasHint;
    /**
     * Target progress copied for display by toString. It is not set in state 5.
     */
    private static int lastX;
    /**
     * Second item that a state 4 task needs, resolved by a fixed name in handleMessage.
     */
    private static ItemInfo selectedCard;
    /**
     * Round counter. Status messages show it plus one.
     */
    private static int roundNumber;

    static {
        // Registers the class, then initStatics fills constants and defaults so that
        // findMatchingUnit and act find them ready.
        Static.regClass(10);
        initStatics();
    }

    /**
     * Scans units2 from index constants[1] (0) and returns the first non-null unit whose rarity
     * equals constants[30] (28) and whose itemId equals constants[24] (242), or null if there is
     * none. act puts the result into a fixed World.selection slot for phases 6 and 7.
     */
    public static Creature findMatchingUnit() {
        for(int i = constants[1]; i < Player.getInstance().units2.length; i++) {
            Creature unit;
            if((unit = Player.getInstance().units2[i]) != null && unit.state.rarity == constants[30] && unit.state.itemId == constants[24]) {
                return unit;
            }
        }
        return null;
    }

    /**
     * Fetches selectedCard the same way handleTarget fetches currentCard: check the turn, find the
     * World list for its rarity, then request the first unit with a matching itemId. It returns
     * false on every path, and act ignores the result.
     */
    private boolean playSelectedCard() {
        if(!Turn.isValidTurn(Turn.currentTurn)) {
            // Outside a valid turn nothing is requested; the queued action moves play onto a valid
            // turn, and a later act call tries again.
            queueAction(GameEngine.hasHint, -2, -1, -1);
            return false;
        }
        System.out.println(StringDecoder.decode("") + selectedCard.name);
        Creature units[] = getUnitsByType(selectedCard.rarity, Player.getInstance().team);
        // Rarity 8 uses the same World mode (1, 0, 4) that handleTarget chooses for that rarity.
        if(selectedCard.rarity == 8) {
            World.setUnitMode(1, 0, 4);
        }
        // The list may be absent until the server answers. Waiting on SyncGate and asking once
        // more gives that reply time to fill it.
        if(units == null) {
            SyncGate.waitForDelivery();
            units = getUnitsByType(selectedCard.rarity, Player.getInstance().team);
        }
        if(units != null) {
            Creature unit = null;
            // Takes the first unit whose itemId matches. If none matches, nothing is sent.
            for(int i = 0; i < units.length; i++) {
                if(units[i].state.itemId == selectedCard.itemId) {
                    unit = units[i];
                    break;
                }
            }

            if(unit != null) {
                Client.getInstance().sendTripleIndex(unit.action, unit.kind, 1);
                SyncGate.pauseShort();
            }
        } else {
            System.out.println(StringDecoder.decode("") + selectedCard.rarity);
        }
        return false;
    }

    /**
     * Maps a rarity code to a World unit array. Even codes 0 to 8 have home and away variants
     * chosen by the team (1 picks home), and odd codes 1 to 9 share a single array. For example,
     * (4, 1) gives homeKnights and (4, 2) gives awayKnights. Any code outside 0 to 9 gives null,
     * which callers treat as a list that is not loaded yet.
     */
    private static Creature[] getUnitsByType(int i, int j) {
        switch(i) {
            case 0:
                return j != 1 ? World.awaySoldiers : World.homeSoldiers;

            case 1:
                return World.reserves;

            case 2:
                return j != 1 ? World.awayArchers : World.homeArchers;

            case 3:
                return World.mages;

            case 4:
                return j != 1 ? World.awayKnights : World.homeKnights;

            case 5:
                return World.siegeUnits;

            case 6:
                return j != 1 ? World.awayHealers : World.homeHealers;

            case 7:
                return World.scouts;

            case 8:
                return j != 1 ? World.awayWorkers : World.homeWorkers;

            case 9:
                return World.guards;
        }
        return null;
    }

    /**
     * Puts the routine back at state -2 so that the next act call asks for a new task. It drops
     * held creatures and flags but keeps score, currentCard, paused and hasHint.
     */
    public final void reset() {
        super.reset();
        state = -2;
        roundNumber = 0;
        turnCount = 0;
        pendingUnit = null;
        targetUnit = null;
        finished = false;
        errorFlag = false;
        skipTurn = false;
    }

    /**
     * Handles text from the server. While a task is active (state 0 or above), only two completion
     * substrings are acted on. Other text in that state returns without releasing SyncGate. In
     * state -2, a matching prefix only moves to -1. Every other text is parsed as a task
     * description, and that path always ends by calling SyncGate.release so that act, blocked in
     * waitForDelivery, can go on.
     */
    public static void handleMessage(String s) {
        System.out.println(StringDecoder.decode("").concat(String.valueOf(s)));
        if(state >= 0) {
            System.out.println(StringDecoder.decode(""));
            // Either substring ends the task: the card is cleared and state becomes -1, so the
            // next act call sets the World mode for a new round.
            if(s.contains(StringDecoder.decode("")) || s.contains(StringDecoder.decode(""))) {
                System.out.println(StringDecoder.decode(""));
                currentCard = null;
                finished = false;
                state = -1;
                SyncGate.release();
                return;
            }
        } else {
            // In state -2, text without the expected prefix is not discarded. It falls through and
            // is parsed as a task below.
            if(state == -2) {
                System.out.println(StringDecoder.decode(""));
                if(s.startsWith(StringDecoder.decode(""))) {
                    System.out.println(StringDecoder.decode(""));
                    currentCard = null;
                    state = -1;
                    SyncGate.release();
                    return;
                }
            }
            System.out.println(StringDecoder.decode(""));
            finished = false;
            // Expected layout: lines[0] is the task type, lines[1] is a name after a 10-character
            // prefix, lines[2] is "current/target ..." after a prefix whose length depends on the
            // type, and an optional lines[3] reports completion.
            String[] lines = GameEngine.splitString(s, "\n");
            System.out.println(StringDecoder.decode("") + lines[0]);
            // the first line selects the task type
            if(lines[0].equals(StringDecoder.decode("")) && Options2.musicSetting == 0) {
                state = 1;
            } else if(lines[0].equals(StringDecoder.decode("")) && Player.flagW && Options2.musicSetting == 0) {
                // States 2 to 7 all start by sending a use-item request for every unit with rarity
                // 26 and itemId 3 or less.
                for(int i = 0; i < Player.getInstance().units2.length; i++) {
                    Creature unit;
                    if((unit = Player.getInstance().units2[i]) != null && unit.state.rarity == 26 && unit.state.itemId <= 3) {
                        Client.getInstance().sendUseItem(unit.kind, 1);
                    }
                }
                state = 2;
            } else if(lines[0].equals(StringDecoder.decode("")) && Player.flagBigZ && Options2.musicSetting == 0) {
                for(int i = 0; i < Player.getInstance().units2.length; i++) {
                    Creature unit;
                    if((unit = Player.getInstance().units2[i]) != null && unit.state.rarity == 26 && unit.state.itemId <= 3) {
                        Client.getInstance().sendUseItem(unit.kind, 1);
                    }
                }
                state = 3;
            } else if(lines[0].equals(StringDecoder.decode("")) && Options2.sfxSetting == 0) {
                for(int i = 0; i < Player.getInstance().units2.length; i++) {
                    Creature unit;
                    if((unit = Player.getInstance().units2[i]) != null && unit.state.rarity == 26 && unit.state.itemId <= 3) {
                        Client.getInstance().sendUseItem(unit.kind, 1);
                    }
                }
                state = 4;
            } else if(lines[0].equals(StringDecoder.decode("")) && Options2.vibrationSetting == 0) {
                for(int i = 0; i < Player.getInstance().units2.length; i++) {
                    Creature unit;
                    if((unit = Player.getInstance().units2[i]) != null && unit.state.rarity == 26 && unit.state.itemId <= 3) {
                        Client.getInstance().sendUseItem(unit.kind, 1);
                    }
                }
                state = 5;
            } else if(lines[0].equals(StringDecoder.decode("")) && Options2.controlMode == 0) {
                for(int i = 0; i < Player.getInstance().units2.length; i++) {
                    Creature unit;
                    if((unit = Player.getInstance().units2[i]) != null && unit.state.rarity == 26 && unit.state.itemId <= 3) {
                        Client.getInstance().sendUseItem(unit.kind, 1);
                    }
                }
                state = 6;
            } else if(lines[0].equals(StringDecoder.decode("")) && Options2.languageSetting == 0) {
                for(int i = 0; i < Player.getInstance().units2.length; i++) {
                    Creature unit;
                    if((unit = Player.getInstance().units2[i]) != null && unit.state.rarity == 26 && unit.state.itemId <= 3) {
                        Client.getInstance().sendUseItem(unit.kind, 1);
                    }
                }
                state = 7;
            } else {
                // Text of an unknown type, or a type whose Options2 setting is not 0, becomes
                // state 0, which act turns back on its next call.
                state = 0;
            }
            if(state != 0) {
                // The label lets states 5 and 7 jump past the error lines that follow their parse
                // on failure.
                parse: {
                    if(state < 4) {
                        // For example, if lines[2] after 12 characters trims to "3/10 left", then
                        // slash is 1, current is "3" and target is "10", the text up to the first
                        // space. That gives currentLevel = currentX = 3 and lastX = targetY = 10.
                        if(lines[1].startsWith(StringDecoder.decode("")) && lines[2].startsWith(StringDecoder.decode(""))) {
                            Player.specialMode = false;
                            String cardName = lines[1].substring(10, lines[1].length());
                            String progress;
                            int slash = (progress = lines[2].substring(12).trim()).indexOf('/');
                            String current = progress.substring(0, slash);
                            String target = progress.substring(slash + 1, progress.indexOf(' '));
                            try {
                                currentLevel = currentX = Integer.parseInt(current);
                                lastX = targetY = Integer.parseInt(target);
                                System.out.println(StringDecoder.decode("") + cardName + StringDecoder.decode("") + Player.getInstance().team);
                                // A name that is not in the catalog for the player's team is
                                // turned into an exception so that it takes the same error path as
                                // a bad number.
                                if((currentCard = ItemCatalog.findItem(cardName, (byte) Player.getInstance().team)) == null) {
                                    throw new Exception();
                                }
                                System.out.println(StringDecoder.decode("") + currentCard.itemId + StringDecoder.decode("") + currentCard.rarity + StringDecoder.decode("") + currentCard.name + StringDecoder.decode("") + current + StringDecoder.decode("") + target);
                                // A fourth line equal to a given text means the task is already
                                // complete, so act goes straight to turn-in.
                                if(lines.length >= 4 && lines[3].equals(StringDecoder.decode(""))) {
                                    finished = true;
                                }
                            }
                            catch(Exception _ex) {
                                World.showMessage(StringDecoder.decode(""));
                                errorFlag = true;
                            }
                        } else {
                            World.showMessage(StringDecoder.decode(""));
                            errorFlag = true;
                        }
                    } else if(state == 4) {
                        if(lines[1].startsWith(StringDecoder.decode("")) && lines[2].startsWith(StringDecoder.decode(""))) {
                            // Only state 4 turns specialMode on and sets modeValue to 5. The other
                            // parsed types turn it off.
                            Player.specialMode = true;
                            Player.modeValue = 5;
                            String cardName = lines[1].substring(10, lines[1].length());
                            String progress;
                            int slash = (progress = lines[2].substring(11).trim()).indexOf('/');
                            String current = progress.substring(0, slash);
                            String target = progress.substring(slash + 1, progress.indexOf(' '));
                            try {
                                currentLevel = currentX = Integer.parseInt(current);
                                lastX = targetY = Integer.parseInt(target);
                                System.out.println(StringDecoder.decode("") + cardName + StringDecoder.decode("") + Player.getInstance().team);
                                if((currentCard = ItemCatalog.findItem(cardName, (byte) Player.getInstance().team)) == null) {
                                    throw new Exception();
                                }
                                // State 4 also needs a second item, resolved by a fixed name. If
                                // either lookup fails, errorFlag is set.
                                if((selectedCard = ItemCatalog.findItem(StringDecoder.decode(""), (byte) Player.getInstance().team)) == null) {
                                    throw new Exception();
                                }
                                System.out.println(StringDecoder.decode("") + currentCard.itemId + StringDecoder.decode("") + currentCard.rarity + StringDecoder.decode("") + currentCard.name + StringDecoder.decode("") + current + StringDecoder.decode("") + target);
                                if(lines.length >= 4 && lines[3].equals(StringDecoder.decode(""))) {
                                    finished = true;
                                }
                            }
                            catch(Exception _ex) {
                                World.showMessage(StringDecoder.decode(""));
                                errorFlag = true;
                            }
                        } else {
                            World.showMessage(StringDecoder.decode(""));
                            errorFlag = true;
                        }
                    } else if(state == 5) {
                        // State 5 fills only currentX and targetY, because its toString text shows
                        // only the score.
                        Player.specialMode = false;
                        if(lines[1].startsWith(StringDecoder.decode("")) && lines[2].startsWith(StringDecoder.decode(""))) {
                            String cardName = lines[1].substring(10, lines[1].length());
                            String progress;
                            int slash = (progress = lines[2].substring(14).trim()).indexOf('/');
                            String current = progress.substring(0, slash);
                            String target = progress.substring(slash + 1, progress.indexOf(' '));
                            try {
                                currentX = Integer.parseInt(current);
                                targetY = Integer.parseInt(target);
                                System.out.println(StringDecoder.decode("") + cardName + StringDecoder.decode("") + Player.getInstance().team);
                                if((currentCard = ItemCatalog.findItem(cardName, (byte) Player.getInstance().team)) == null) {
                                    throw new Exception();
                                }
                                System.out.println(StringDecoder.decode("") + currentCard.itemId + StringDecoder.decode("") + currentCard.rarity + StringDecoder.decode("") + currentCard.name + StringDecoder.decode("") + current + StringDecoder.decode("") + target);
                                if(lines.length >= 4 && lines[3].equals(StringDecoder.decode(""))) {
                                    finished = true;
                                    break parse;
                                }
                                // The map screen is started only when the task is not already
                                // complete.
                                GameEngine.mapScreen.start();
                                break parse;
                            }
                            catch(Exception _ex) { }
                        }
                        // Reached when the line prefixes do not match, when parsing throws, or
                        // when a lookup fails, since the state 5 catch is empty.
                        World.showMessage(StringDecoder.decode(""));
                        errorFlag = true;
                    } else if(state == 6) {
                        if(lines[1].startsWith(StringDecoder.decode("")) && lines[2].startsWith(StringDecoder.decode(""))) {
                            Player.specialMode = false;
                            String cardName = lines[1].substring(10, lines[1].length());
                            String progress;
                            int slash = (progress = lines[2].substring(6).trim()).indexOf('/');
                            String current = progress.substring(0, slash);
                            String target = progress.substring(slash + 1, progress.indexOf(' '));
                            try {
                                currentLevel = currentX = Integer.parseInt(current);
                                lastX = targetY = Integer.parseInt(target);
                                System.out.println(StringDecoder.decode("") + cardName + StringDecoder.decode("") + Player.getInstance().team);
                                if((currentCard = ItemCatalog.findItem(cardName, (byte) Player.getInstance().team)) == null) {
                                    throw new Exception();
                                }
                                System.out.println(StringDecoder.decode("") + currentCard.itemId + StringDecoder.decode("") + currentCard.rarity + StringDecoder.decode("") + currentCard.name + StringDecoder.decode("") + current + StringDecoder.decode("") + target);
                                if(lines.length >= 4 && lines[3].equals(StringDecoder.decode(""))) {
                                    finished = true;
                                }
                            }
                            catch(Exception _ex) {
                                World.showMessage(StringDecoder.decode(""));
                                errorFlag = true;
                            }
                        } else {
                            World.showMessage(StringDecoder.decode(""));
                            errorFlag = true;
                        }
                    } else if(state == 7) {
                        if(lines[1].startsWith(StringDecoder.decode("")) && lines[2].startsWith(StringDecoder.decode(""))) {
                            Player.specialMode = false;
                            String cardName = lines[1].substring(10, lines[1].length());
                            String progress;
                            int slash = (progress = lines[2].substring(9).trim()).indexOf('/');
                            String current = progress.substring(0, slash);
                            String target = progress.substring(slash + 1, progress.indexOf(' '));
                            try {
                                currentLevel = currentX = Integer.parseInt(current);
                                lastX = targetY = Integer.parseInt(target);
                                System.out.println(StringDecoder.decode("") + cardName + StringDecoder.decode("") + Player.getInstance().team);
                                if((currentCard = ItemCatalog.findItem(cardName, (byte) Player.getInstance().team)) == null) {
                                    throw new Exception();
                                }
                                System.out.println(StringDecoder.decode("") + currentCard.itemId + StringDecoder.decode("") + currentCard.rarity + StringDecoder.decode("") + currentCard.name + StringDecoder.decode("") + current + StringDecoder.decode("") + target);
                                if(lines.length >= 4 && lines[3].equals(StringDecoder.decode(""))) {
                                    finished = true;
                                }
                                // Success skips the error lines after this block. Any exception
                                // ends in the empty catch and falls to them.
                                break parse;
                            }
                            catch(Exception _ex) { }
                        }
                        World.showMessage(StringDecoder.decode(""));
                        errorFlag = true;
                    }
                }
                // A task whose item category is above the player's spawnCount is dropped: for
                // example, a category of 40 against a spawnCount of 35 sets state 0.
                if(currentCard != null && currentCard.category > Player.getInstance().spawnCount) {
                    state = 0;
                }
            }
            // Release happens for state 0 too, so a waiting act call always resumes after a parse.
            SyncGate.release();
        }
    }

    /**
     * Reads one line of text during a task and returns true on every path. The reset command sets
     * skipTurn. The marker completes the task according to the state. Type-specific substrings
     * carry new progress numbers.
     */
    public static boolean handleInput(String s) {
        if(s.equals(resetCommand)) {
            return skipTurn = true;
        }
        if(s.contains(marker)) {
            if(state < 4 || state == 6) {
                // For states 1 to 3 and 6, the task is not marked finished here. Progress is set
                // to its target, and act then sees currentX >= targetY and finishes through
                // finishAction.
                currentX = targetY;
            } else if(state == 4) {
                // State 4 sends the flag, then sends the first unit in phase 8 with itemId 126 or
                // 127, sending the flag again and waiting after each send. Each wait keeps the
                // server's replies in order.
                Client.getInstance().sendNamedFlag(Player.getInstance().name);
                SyncGate.waitAndCheck();
                for(int i = 0; i < Player.getInstance().units2.length; i++) {
                    Creature unit;
                    if((unit = Player.getInstance().units2[i]) != null && unit.phase == 8 && (Player.getInstance().units2[i].state.itemId == 126 || Player.getInstance().units2[i].state.itemId == 127)) {
                        Client.getInstance().sendUnit(unit);
                        SyncGate.waitAndCheck();
                        Client.getInstance().sendNamedFlag(Player.getInstance().name);
                        SyncGate.waitAndCheck();
                        break;
                    }
                }
                finished = true;
            } else {
                finished = true;
            }
        }
        if(s.contains(StringDecoder.decode(""))) {
            hasHint = true;
        }
        if(s.indexOf(StringDecoder.decode("")) != -1 && state == 6) {
            // The number is the text after a prefix of type-specific length, up to the first '/'.
            // For example, with the 6-character prefix, "...<prefix>4/10" gives "4". A value that
            // does not parse leaves currentX unchanged.
            s = s.substring(s.indexOf(StringDecoder.decode("")) + 6, s.indexOf('/'));
            World.showMessage(StringDecoder.decode("") + s + StringDecoder.decode("") + targetY);
            try {
                currentX = Integer.parseInt(s);
            }
            catch(NumberFormatException _ex) { }
        }
        if(s.indexOf(StringDecoder.decode("")) != -1 && state == 7) {
            s = s.substring(s.indexOf(StringDecoder.decode("")) + 9, s.indexOf('/'));
            World.showMessage(StringDecoder.decode("") + s + StringDecoder.decode("") + targetY);
            try {
                currentX = Integer.parseInt(s);
            }
            catch(NumberFormatException _ex) { }
        }
        if(s.indexOf(StringDecoder.decode("")) != -1 && state == 5) {
            s = s.substring(s.indexOf(StringDecoder.decode("")) + 14, s.indexOf('/'));
            World.showMessage(StringDecoder.decode("") + s + StringDecoder.decode("") + targetY + StringDecoder.decode(""));
            try {
                currentX = Integer.parseInt(s);
            }
            catch(NumberFormatException _ex) { }
        }
        // In states 1 to 3, this number updates only the displayed currentLevel. Progress for
        // these states comes from the marker branch above.
        if(s.indexOf(StringDecoder.decode("")) != -1 && state < 4) {
            String s2 = s.substring(s.indexOf(StringDecoder.decode("")) + 10, s.indexOf('/'));
            try {
                currentLevel = Integer.parseInt(s2);
            }
            catch(NumberFormatException _ex) { }
        }
        return true;
    }

    /**
     * Builds the status text for the current state. States 1 to 4 and 7 show currentLevel, lastX
     * and score, state 6 shows lastX and score, state 5 shows only score, and any other state
     * gives a fixed text.
     */
    public final String toString(){
        if(state == 1) {
            return StringDecoder.decode("") + currentLevel + StringDecoder.decode("") + lastX + StringDecoder.decode("") + score + StringDecoder.decode("");
        } else
        if(state == 2) {
            return StringDecoder.decode("") + currentLevel + StringDecoder.decode("") + lastX + StringDecoder.decode("") + score + StringDecoder.decode("");
        } else
        if(state == 3) {
            return StringDecoder.decode("") + currentLevel + StringDecoder.decode("") + lastX + StringDecoder.decode("") + score + StringDecoder.decode("");
        } else
        if(state == 4) {
            return StringDecoder.decode("") + currentLevel + StringDecoder.decode("") + lastX + StringDecoder.decode("") + score + StringDecoder.decode("");
        } else
        if(state == 5) {
            return StringDecoder.decode("") + score + StringDecoder.decode("");
        } else
        if(state == 6) {
            return StringDecoder.decode("") + lastX + StringDecoder.decode("") + score + StringDecoder.decode("");
        } else
        if(state == 7) {
            return StringDecoder.decode("") + currentLevel + StringDecoder.decode("") + lastX + StringDecoder.decode("") + score + StringDecoder.decode("");
        } else {
            return StringDecoder.decode("");
        }
    }

    /**
     * One step of the routine. After a busy step, one call is skipped, and skipTurn closes the
     * screen. With state above 0 and neither finished nor errorFlag set, it works on the task.
     * Otherwise it handles the management states -2, -1 and 0, or cleans up and turns in or closes
     * after a finished or failed task. Most branches queue one action and return, so a task takes
     * many calls.
     */
    protected final void act() {
        if(isBusy()) {
            setBusy(false);
            return;
        }
        if(skipTurn) {
            World.showMessage(StringDecoder.decode(""));
            // When the mover is a different screen, the wait of 5 s comes before closing the
            // current screen. Otherwise the screen closes at once.
            if(mover != null && !(mover instanceof BattleScreen)) {
                try {
                    Thread.sleep(5000L);
                }
                catch(InterruptedException _ex) { }
                GameEngine.closeCurrentScreen();
            } else {
                GameEngine.closeScreen();
            }
            return;
        }
        if(state > 0 && !finished && !errorFlag) {
            if(state < 4 && Options2.musicSetting == 0) {
                // The task can advance only while the player's blocks entry at the card's rarity
                // holds the card's item. Otherwise handleTarget works on getting it there.
                if(Player.getInstance().blocks[currentCard.rarity] != null && Player.getInstance().blocks[currentCard.rarity].state.itemId == currentCard.itemId) {
                    // The turn id comes from GameEngine.weapon if it is positive, otherwise from
                    // the value of Buff entry 0, otherwise -1. A value of 0 or below is an error.
                    int weapon;
                    if(GameEngine.weapon > 0) {
                        weapon = GameEngine.weapon;
                    } else {
                        Buff gameBuff;
                        if((gameBuff = Player.findEntryById(0)) != null) {
                            weapon = gameBuff.value;
                        } else {
                            weapon = -1;
                        }
                    }
                    short s = (short) weapon;
                    if(weapon <= 0) {
                        World.showMessage(StringDecoder.decode(""));
                        errorFlag = true;
                        return;
                    }
                    // Play must be on that turn first. The queued action switches to it, and a
                    // later call goes on from here.
                    if(Turn.currentTurn != s) {
                        queueAction(s, GameEngine.exp, -1, -1);
                        return;
                    }
                    if(currentX < targetY) {
                        // Move code by state: state 2 gives 3, state 3 gives 5, and state 1 gives
                        // 1. Each move is followed by code -1.
                        queueMove(-1, state == 2 ? 3 : state == 3 ? 5 : 1);
                        queueCode(-1);
                        return;
                    }
                    // Progress has reached its target, so the task is marked finished and the next
                    // call goes to turn-in.
                    finished = true;
                    finishAction();
                    return;
                }
                // handleTarget returns true only when the card's item cannot be found and its
                // category is 50 or more. That ends the task with an error.
                if(handleTarget()) {
                    World.showMessage(StringDecoder.decode("") + currentCard.name);
                    errorFlag = true;
                    return;
                }
            } else {
                if(state == 4 && Options2.sfxSetting == 0) {
                    if(Player.getInstance().blocks[currentCard.rarity] != null && Player.getInstance().blocks[currentCard.rarity].state.itemId == currentCard.itemId) {
                        int invIndex;
                        // A negative index means the player does not hold selectedCard yet, so
                        // playSelectedCard asks for it instead.
                        if((invIndex = Player.findUnitIndex(selectedCard.itemId)) >= 0) {
                            if(currentX < targetY) {
                                Creature creature;
                                Player player = Player.getInstance();
                                // A unit in phase 8 is sent first, with the flag, waiting after
                                // each send.
                                if((creature = player.units2[invIndex]).phase == 8) {
                                    Client.getInstance().sendUnit(creature);
                                    SyncGate.waitAndCheck();
                                    Client.getInstance().sendNamedFlag(Player.getInstance().name);
                                    SyncGate.waitAndCheck();
                                }
                                // Size and weight thresholds come from the World table set that
                                // matches the creature's status, indexed by its phase. Size is
                                // halved here and doubled in the check, so an odd table value
                                // loses one: 9 becomes 4, which is compared as 8.
                                int minsize = 0;
                                int minweight = 0;
                                if(creature.isIdle()) {
                                    minsize = World.sizeA[creature.phase] / 2;
                                    minweight = World.weightA[creature.phase];
                                } else if(creature.isFlagged()) {
                                    minsize = World.sizeB[creature.phase] / 2;
                                    minweight = World.weightB[creature.phase];
                                } else if(creature.isStarter()) {
                                    minsize = World.sizeC[creature.phase] / 2;
                                    minweight = World.weightC[creature.phase];
                                }
                                // If capacity or mode is too small, play moves to the weapon turn,
                                // where code -2 and move 1 are queued. Otherwise play goes to turn
                                // 22.
                                if(minsize << 1 > Player.sumCapacity() || minweight << 1 > player.mode) {
                                    int weapon;
                                    if(GameEngine.weapon > 0) {
                                        weapon = GameEngine.weapon;
                                    } else {
                                        Buff gameBuff;
                                        if((gameBuff = Player.findEntryById(0)) != null) {
                                            weapon = gameBuff.value;
                                        } else {
                                            weapon = -1;
                                        }
                                    }
                                    short s = (short) weapon;
                                    if(weapon <= 0) {
                                        World.showMessage(StringDecoder.decode(""));
                                        errorFlag = true;
                                        return;
                                    }
                                    if(Turn.currentTurn == s) {
                                        queueCode(-2);
                                        queueMove(-1, 1);
                                        return;
                                    }
                                    queueAction(s, GameEngine.exp, -1, -1);
                                    return;
                                }
                                // Turn 22 is needed before units are sent. If the current turn is
                                // not local and the target is closer than 32, finishAction runs
                                // before the switch is queued.
                                if(Turn.currentTurn != 22) {
                                    if(!Turn.isLocalTurn(Turn.currentTurn)) {
                                        if(Player.getInstance().distanceToTarget < 32) {
                                            finishAction();
                                        }
                                    }
                                    queueAction(22, -2, -1, -1);
                                    return;
                                }
                                // The recorded phase bounds the loop to the current phase, and the
                                // j1 bound allows at most one pass.
                                int i1 = creature.phase;
                                World.setUnitMode(6, 0, 0);
                                SyncGate.waitAndCheck();
                                World.activeUnit = creature;
                                for(int j1 = 0; j1 <= 0 && creature.phase == i1; j1++) {
                                    World.selection = new Creature[18];
                                    int k1 = 0;
                                    int k2 = 0;
                                    // phases 6 and 7 also need the item with id 242 in a fixed slot
                                    if(creature.phase == 6 || creature.phase == 7) {
                                        // If the player lacks item 242 and minHealth is 10 or
                                        // more, it is requested. Otherwise a message is shown.
                                        if(Player.findUnitIndex(242) < 0) {
                                            if(Player.getInstance().minHealth >= 10) {
                                                Client.getInstance().sendTripleIndex(14, 23, 1);
                                                SyncGate.pauseShort();
                                            } else {
                                                World.showMessage(StringDecoder.decode(""));
                                            }
                                        }
                                        // For phase 6 the matching unit goes into selection slot
                                        // 2, and for phase 7 into slot 0.
                                        if(Player.findUnitIndex(242) >= 0)
                                            World.selection[creature.phase == 6 ? 2 : 0] = findMatchingUnit();
                                    }
                                    // Moves rarity 26 units with itemId 5 or less out of units2
                                    // into free selection slots until their summed sizeA reaches
                                    // minsize. For example, with minsize 4 and units of size 2 and
                                    // 3, two units are taken and k2 becomes 5.
                                    for(int j3 = 0; j3 < player.units2.length && k2 < minsize; j3++) {
                                        Creature unit = player.units2[j3];
                                        if(unit != null && unit.state.rarity == 26 && unit.state.itemId <= 5) {
                                            player.units2[j3] = null;
                                            // Skips the slot already filled by findMatchingUnit.
                                            while(World.selection[k1] != null)
                                                k1++;
                                            World.selection[k1++] = unit;
                                            k2 += World.sizeA[unit.state.itemId];
                                        }
                                    }

                                    // Sends the selection and flag every 2 s. The loop ends only
                                    // when World.selection[0] reads null, which this method never
                                    // sets.
                                    do {
                                        try {
                                            Thread.sleep(2000L);
                                        }
                                        catch(InterruptedException _ex) { }
                                        Client.getInstance().sendUnitsFlag(creature, World.selection);
                                        Client.getInstance().sendNamedFlag(Player.getInstance().name);
                                        SyncGate.waitAndCheck();
                                    } while(World.selection[0] != null);
                                }

                                World.activeUnit = null;
                            }
                            return;
                        } else {
                            // Without selectedCard in the player's units, this call only tries to
                            // obtain it and returns.
                            playSelectedCard();
                            return;
                        }
                    }
                    if(handleTarget()) {
                        World.showMessage(StringDecoder.decode("") + currentCard.name);
                        errorFlag = true;
                    }
                }
                // The version tag is split by a text. An empty piece is an error. For each piece,
                // the map screen updates while progress is short and the card is in place, and
                // handleTarget runs when it is not.
                if(state == 5 && Options2.vibrationSetting == 0) {
                    String GAME = GameEngine.versionTag;
                    String FLAG = StringDecoder.decode("");
                    String as1[] = GameEngine.splitString(GAME, FLAG);
                    for(int j = 0; j < as1.length;) {
                        if(as1[j] == null || as1[j].length() == 0) {
                            World.showMessage(StringDecoder.decode(""));
                            errorFlag = true;
                            return;
                        }
                        if(Player.getInstance().blocks[currentCard.rarity] != null && Player.getInstance().blocks[currentCard.rarity].state.itemId == currentCard.itemId) {
                            if(currentX < targetY) {
                                GameEngine.mapScreen.update();
                            }
                        } else if(handleTarget()) {
                            World.showMessage(StringDecoder.decode("") + currentCard.name);
                            errorFlag = true;
                        }
                        j++;
                    }
                }

                // State 6 runs like states 1 to 3, except that the move code comes from
                // queueMoveSelect with the three player flags.
                if(state == 6 && Options2.controlMode == 0) {
                    if(Player.getInstance().blocks[currentCard.rarity] != null && Player.getInstance().blocks[currentCard.rarity].state.itemId == currentCard.itemId) {
                        int weapon;
                        if(GameEngine.weapon > 0) {
                            weapon = GameEngine.weapon;
                        } else {
                            Buff gameBuff;
                            if((gameBuff = Player.findEntryById(0)) != null) {
                                weapon = gameBuff.value;
                            } else {
                                weapon = -1;
                            }
                        }
                        short s = (short) weapon;
                        if(weapon <= 0) {
                            World.showMessage(StringDecoder.decode(""));
                            errorFlag = true;
                            return;
                        }
                        if(Turn.currentTurn != s) {
                            queueAction(s, GameEngine.exp, -1, -1);
                            return;
                        }
                        if(currentX < targetY) {
                            queueMove(-1, queueMoveSelect(Player.flagR, Player.flagW, Player.flagBigZ));
                            queueCode(-1);
                            return;
                        }
                        finished = true;
                        finishAction();
                        return;
                    }
                    if(handleTarget()) {
                        World.showMessage(StringDecoder.decode("") + currentCard.name);
                        errorFlag = true;
                    }
                }
                if(state == 7) {
                    // If the setting has changed since parsing, state 0 makes the next call turn
                    // the task back.
                    if(Options2.languageSetting != 0) {
                        state = 0;
                        return;
                    }
                    if(Player.getInstance().blocks[currentCard.rarity] != null && Player.getInstance().blocks[currentCard.rarity].state.itemId == currentCard.itemId) {
                        int weapon;
                        if(GameEngine.weapon > 0) {
                            weapon = GameEngine.weapon;
                        } else {
                            Buff gameBuff;
                            if((gameBuff = Player.findEntryById(0)) != null) {
                                weapon = gameBuff.value;
                            } else {
                                weapon = -1;
                            }
                        }
                        short s = (short) weapon;
                        if(weapon <= 0) {
                            World.showMessage(StringDecoder.decode(""));
                            errorFlag = true;
                            return;
                        }
                        if(Turn.currentTurn != s) {
                            queueAction(s, GameEngine.exp, -1, -1);
                            return;
                        }
                        if(currentX < targetY) {
                            // attack every living player within 10 levels of our own
                            for(int j1 = 0; j1 < World.playerList.size(); j1++) {
                                Player player_ = (Player)World.playerList.elementAt(j1);
                                // Each target is a living player whose spawnCount is within 10 of
                                // ours, inclusive: a spawnCount of 30 accepts 20 through 40.
                                if(Player.getInstance().spawnCount - 10 <= player_.spawnCount && player_.spawnCount <= Player.getInstance().spawnCount + 10 && player_.health > 0) {
                                    // The camera scrolls to a target at most once per 1500 ms.
                                    // Selection is still sent for every target that qualifies.
                                    if(System.currentTimeMillis() - lastTime >= 1500L) {
                                        Player.scrollTo(player_.posX, player_.posY);
                                        lastTime = System.currentTimeMillis();
                                    }
                                    // Slot 3 is requested only if the head icon is not already 3.
                                    if(Player.getInstance().headIcon != 3) {
                                        Client.getInstance().sendSlot(3);
                                    }
                                    // Each target is sent alone: targets is emptied and selected
                                    // holds just this player when the selection goes out.
                                    Task.targets.removeAllElements();
                                    Task.selected.removeAllElements();
                                    Task.selected.addElement(player_);
                                    Client.getInstance().sendShortCode(Throttle.source.index);
                                    Client.getInstance().sendSelection(Task.targets, Task.selected, 2);
                                    // A step is queued only if interval plus 50 ms has passed
                                    // since the last send, and only while chat is off.
                                    if(System.currentTimeMillis() - Throttle.lastSentTime >= Throttle.interval + 50L) {
                                        Throttle.lastSentTime = System.currentTimeMillis();
                                        Throttle.active = true;
                                        if(!GameEngine.chatEnabled) {
                                            Player.getInstance().queueStep(World.unitTypes[Throttle.source.index], 0);
                                        }
                                    }
                                }
                            }
                            // One sweep per call. Progress advances only through handleInput.
                            return;
                        }
                        finished = true;
                        finishAction();
                        return;
                    }
                    if(handleTarget()) {
                        World.showMessage(StringDecoder.decode("") + currentCard.name);
                        errorFlag = true;
                        return;
                    }
                }
            }
        } else {
            // Every management step first needs a valid turn.
            if(!Turn.isValidTurn(Turn.currentTurn)) {
                queueAction(GameEngine.hasHint, -2, -1, -1);
                return;
            }
            // State -2 asks for a task. Item 705 is cancelled five times when its index is above 0
            // and no hint was seen. If neither item 35 nor item 37 is held, one is requested by
            // (14, 1, 1) when minHealth is 20 or more, and by (9, 6, 1) otherwise. The wait blocks
            // until handleMessage releases SyncGate.
            if(state == -2) {
                System.out.println(StringDecoder.decode(""));
                World.showMessage(StringDecoder.decode("") + (roundNumber + 1));
                if(Player.findUnitIndex(705) > 0 && !hasHint) {
                    for(int i = 0; i < 5; i++) {
                        Client.getInstance().sendCancel(Player.findUnitIndex(705));
                    }
                }
                if(Player.findUnitIndex(35) < 0 && Player.findUnitIndex(37) < 0) {
                    if(Player.getInstance().minHealth >= 20) {
                        Client.getInstance().sendTripleIndex(14, 1, 1);
                    } else {
                        Client.getInstance().sendTripleIndex(9, 6, 1);
                    }
                }
                World.setUnitMode(2, 1, 6);
                SyncGate.waitForDelivery();
                return;
            }
            // State -1 sets mode (2, 1, 0) and waits for the reply that handleMessage parses into
            // a task type.
            if(state == -1) {
                System.out.println(StringDecoder.decode(""));
                World.showMessage(StringDecoder.decode("") + (roundNumber + 1));
                World.setUnitMode(2, 1, 0);
                SyncGate.waitForDelivery();
                return;
            }
            // State 0 turns the task back: mode (2, 1, 2), end of turn, byte 4, a wait, then the
            // next round.
            if(state == 0) {
                System.out.println(StringDecoder.decode(""));
                World.showMessage(StringDecoder.decode("") + (roundNumber + 1));
                World.setUnitMode(2, 1, 2);
                World.markTurnEnd(2);
                Client.getInstance().sendByte(4);
                SyncGate.waitForDelivery();
                roundNumber++;
                return;
            }
            // Cleanup runs in a fixed order, one item per call: pendingUnit, then targetUnit, then
            // either turn-in (finished) or closing the screen (errorFlag only).
            if(errorFlag || finished) {
                if(pendingUnit != null) {
                    // A held block whose action is not 5 is cancelled by kind. A block with action
                    // 5 is only logged when the block in that slot is below phase 12, then
                    // dropped.
                    if(pendingUnit.action != 5) {
                        System.out.println(StringDecoder.decode("") + pendingUnit.state.name + StringDecoder.decode("") + pendingUnit.kind);
                        Client.getInstance().sendCancel(pendingUnit.kind);
                        SyncGate.waitAndCheck();
                        pendingUnit = null;
                    } else {
                        if(Player.getInstance().blocks[pendingUnit.state.rarity].phase < 12) {
                            System.out.println(StringDecoder.decode("") + pendingUnit.state.rarity);
                        }
                        pendingUnit = null;
                    }
                    return;
                }

                if(targetUnit != null) {
                    // Only targets found through findEntityByType (paused) are processed. Others
                    // are dropped.
                    if(!paused) {
                        targetUnit = null;
                        return;
                    }
                    // A target with action 3 gets a direction request when a slot is free, and is
                    // kept, so later calls repeat until updateTargets no longer finds it. Without
                    // a free slot, or with another action, it is dropped.
                    if(targetUnit.action == 3) {
                        System.out.println(StringDecoder.decode("") + targetUnit.state.name + StringDecoder.decode(""));
                        World.setUnitMode(5, 0, 0);
                        if(Player.countEmptySlots() > 0) {
                            Client.getInstance().sendDirection(targetUnit.action);
                            try {
                                Thread.sleep(1000L);
                            }
                            catch(InterruptedException _ex) { }
                        } else {
                            targetUnit = null;
                            return;
                        }
                    } else {
                        targetUnit = null;
                        return;
                    }
                    return;
                }
                if(finished) {
                    // Turn-in waits while the player has no empty cell, showing a message on each
                    // call.
                    if(Player.countEmptyCells() <= 0) {
                        World.showMessage(StringDecoder.decode(""));
                        return;
                    }
                    System.out.println(StringDecoder.decode(""));
                    World.showMessage(StringDecoder.decode("") + (roundNumber + 1));
                    // Turn-in with mode (2, 1, 1), then the round, turn and score counts go up by
                    // one.
                    World.setUnitMode(2, 1, 1);
                    SyncGate.waitForDelivery();
                    roundNumber++;
                    turnCount++;
                    score++;
                    return;
                }
                if(mover != null && !(mover instanceof BattleScreen)) {
                    try {
                        Thread.sleep(5000L);
                    }
                    catch(InterruptedException _ex) { }
                    GameEngine.closeCurrentScreen();
                } else {
                    GameEngine.closeScreen();
                }
            }
        }
    }

    /**
     * Fills the constants table and sets defaults: state -2, progress and counters -1, level and
     * lastX 0, all flags false. With roundNumber at -1, the first status message shows round 0.
     */
    public static void setStaticDefaults() {
        (constants = new int[31])[0] = -2;
        constants[1] = 0;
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
        currentLevel = constants[1];
        lastX = constants[1];
        state = constants[0];
        roundNumber = constants[5];
        turnCount = constants[5];
        currentX = constants[5];
        targetY = constants[5];
        // constants[1] is 0, so each of these flags starts false.
        paused = constants[1] != 0;
        finished = constants[1] != 0;
        errorFlag = constants[1] != 0;
        skipTurn = constants[1] != 0;
        marker = StringDecoder.decode("");
        resetCommand = StringDecoder.decode("");
    }

    /**
     * Registers the class and then sets defaults. The static initializer calls this, so constants
     * exist before any other method runs.
     */
    public static void initStatics() {
        NHQuyet.regClass(133);
        setStaticDefaults();
    }

    /**
     * After the base update, replaces each held creature with the one now at the same place in
     * Player. Action 5 reads blocks by rarity, action 3 reads units2 by kind, and action 4
     * (targetUnit only) reads inventorySlots by kind. Other actions are logged and the old
     * reference is kept. An empty place gives null, which lets the cleanup in act move on.
     */
    public final void updateTargets() {
        super.updateTargets();
        if(targetUnit != null)
            if(targetUnit.action == 5) {
                targetUnit = Player.getInstance().blocks[targetUnit.state.rarity];
            } else if(targetUnit.action == 3) {
                targetUnit = Player.getInstance().units2[targetUnit.kind];
            } else if(targetUnit.action == 4) {
                targetUnit = Player.getInstance().inventorySlots[targetUnit.kind];
            } else {
                System.out.println(StringDecoder.decode(""));
            }
        if(pendingUnit != null)
            if(pendingUnit.action == 5) {
                pendingUnit = Player.getInstance().blocks[pendingUnit.state.rarity];
            } else
            if(pendingUnit.action == 3) {
                pendingUnit = Player.getInstance().units2[pendingUnit.kind];
            } else {
                System.out.println(StringDecoder.decode(""));
            }
    }

    /**
     * Works toward placing currentCard and returns true only when the item cannot be found
     * anywhere and its category is 50 or more. With no target, it looks for a sprite, then an
     * entity, and otherwise asks the World list for the item. With a target, it selects it (action
     * 4) or cancels it while remembering the current block.
     */
    private boolean handleTarget() {
        if(targetUnit == null) {
            if((targetUnit = Player.findSpriteByType(currentCard.itemId)) == null) {
                if((targetUnit = Player.findEntityByType(currentCard.itemId)) == null) {
                    // An item that cannot be found, with category 50 or more, cannot be obtained
                    // this way, and act turns this result into an error.
                    if(currentCard.category >= 50) {
                        return true;
                    }
                    if(!Turn.isValidTurn(Turn.currentTurn)) {
                        queueAction(GameEngine.hasHint, -2, -1, -1);
                    } else {
                        System.out.println(StringDecoder.decode("") + currentCard.name);
                        Creature units[] = getUnitsByType(currentCard.rarity, Player.getInstance().team);
                        // World mode by rarity: 1 gives (0, 0, 0), even rarity r gives (1, 0,
                        // r/2), and odd rarity r from 3 gives (2, 0, (r-3)/2). For example, rarity
                        // 6 gives (1, 0, 3) and rarity 7 gives (2, 0, 2).
                        if(currentCard.rarity == 1) {
                            World.setUnitMode(0, 0, 0);
                        } else if(currentCard.rarity == 8) {
                            World.setUnitMode(1, 0, 4);
                        } else
                        if(currentCard.rarity == 6) {
                            World.setUnitMode(1, 0, 3);
                        } else if(currentCard.rarity == 4) {
                            World.setUnitMode(1, 0, 2);
                        } else if(currentCard.rarity == 2) {
                            World.setUnitMode(1, 0, 1);
                        } else if(currentCard.rarity == 0) {
                            World.setUnitMode(1, 0, 0);
                        } else if(currentCard.rarity == 9) {
                            World.setUnitMode(2, 0, 3);
                        } else if(currentCard.rarity == 7) {
                            World.setUnitMode(2, 0, 2);
                        } else if(currentCard.rarity == 5) {
                            World.setUnitMode(2, 0, 1);
                        } else if(currentCard.rarity == 3) {
                            World.setUnitMode(2, 0, 0);
                        }
                        // Same pattern as playSelectedCard: if the list is not loaded yet, wait
                        // for delivery and look it up once more.
                        if(units == null) {
                            SyncGate.waitForDelivery();
                            units = getUnitsByType(currentCard.rarity, Player.getInstance().team);
                        }
                        if(units != null) {
                            Creature unit = null;
                            for(int i = 0; i < units.length; i++) {
                                if(units[i].state.itemId == currentCard.itemId) {
                                    unit = units[i];
                                    break;
                                }
                            }

                            if(unit != null) {
                                Client.getInstance().sendTripleIndex(unit.action, unit.kind, 1);
                                SyncGate.pauseShort();
                            }
                        } else {
                            System.out.println(StringDecoder.decode("") + currentCard.rarity);
                        }
                    }
                    return false;
                }
                System.out.println(StringDecoder.decode("") + targetUnit.action + StringDecoder.decode("") + targetUnit.kind);
                // Only an entity find sets paused, which lets the cleanup phase of act work on
                // this target later.
                paused = true;
                return false;
            }
            System.out.println(StringDecoder.decode("") + targetUnit.action + StringDecoder.decode("") + targetUnit.kind);
            return false;
        }
        if(targetUnit.action == 4) {
            // A target in an inventory slot is selected only when an empty cell exists, with a 500
            // ms pause after the request.
            World.setUnitMode(5, 0, 0);
            if(Player.countEmptyCells() > 0) {
                Client.getInstance().sendSelect(targetUnit.kind);
                try {
                    Thread.sleep(500L);
                }
                catch(InterruptedException _ex) { }
            }
        } else {
            // The block in the card's rarity slot is remembered once, so cleanup can cancel it
            // after the task ends.
            if(pendingUnit == null) {
                pendingUnit = Player.getInstance().blocks[currentCard.rarity];
            }
            if(pendingUnit != null) {
                System.out.println(StringDecoder.decode("") + pendingUnit.action + StringDecoder.decode("") + pendingUnit.kind);
            }
            Client.getInstance().sendCancel(targetUnit.kind);
            SyncGate.waitAndCheck();
        }
        return false;
    }

    /**
     * Sets every static field to zero, null or false, including constants and the text fields.
     * setStaticDefaults must run again before findMatchingUnit or handleInput is used. Note that
     * state becomes 0 here, not -2.
     */
    public static void resetFields() {
        currentLevel = 0;
        pendingUnit = null;
        resetCommand = null;
        finished = false;
        currentCard = null;
        paused = false;
        marker = null;
        skipTurn = false;
        ready = false;
        state = 0;
        currentX = 0;
        errorFlag = false;
        turnCount = 0;
        targetY = 0;
        constants = null;
        targetUnit = null;
        score = 0;
        hasHint = false;
        lastX = 0;
        selectedCard = null;
        roundNumber = 0;
    }

    /**
     * Same effect as resetFields: every static field, constants included, is set to zero, null or
     * false, and state ends at 0.
     */
    public static void clearStatics() {
        currentLevel = 0;
        pendingUnit = null;
        resetCommand = null;
        finished = false;
        currentCard = null;
        paused = false;
        marker = null;
        skipTurn = false;
        ready = false;
        state = 0;
        currentX = 0;
        errorFlag = false;
        turnCount = 0;
        targetY = 0;
        constants = null;
        targetUnit = null;
        score = 0;
        hasHint = false;
        lastX = 0;
        selectedCard = null;
        roundNumber = 0;
    }
}
