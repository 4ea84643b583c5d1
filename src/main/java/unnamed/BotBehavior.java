/*
 * Runs one automated step of a multi-stage routine for the local player. It picks the action from
 * player.distanceToTarget (stages 9 to 16), player.animationSet.count (the sub-step) and
 * TileMap.levelId. Stages below 9 go to the StateMachine parent. Inside a stage the usual shape is
 * to travelTo a required level and, once there, either call pickUp and attack or send requests
 * through PacketSender and block on a SyncFlags wait. Every number comes from constants4, which
 * the static initializer fills before initTables derives seven lookup tables from it. The instance
 * field variant picks entries in those tables, and clears or _clears drop every table, so
 * cinitclone must run again before handleStep or isFinished is used.
 */
package unnamed;

public class BotBehavior extends StateMachine {
    /**
     * Index into the seven-entry per-variant tables letterTokens, constants2, cardIds, itemIds and
     * unitIds. Values 0 to 6 are in range, and 0 makes stage 9 show a message and clear the task
     * instead of running its sequence.
     */
    private int variant;
    /**
     * Table of 65 values that every step reads by index. Index 18 holds 0, index 19 holds -1 and
     * index 1 holds 1, so most comparisons, loop bounds and "none" arguments are built from these
     * three entries.
     */
    private static int[] constants4;
    /**
     * Level that stage 9 must be on before it runs the variant's sequence: 1 for variants 1 and 2,
     * 72 for 3 and 4, 27 for 5 and 6.
     */
    private static int[] letterTokens;
    /**
     * Third argument to the second setMode call in stage 9; 1 for variants 2, 4 and 6, and 0 for
     * the rest.
     */
    private static int[] cardIds;
    /**
     * First argument to the second setMode call in stage 9: 9 for variants 1 and 2, 10 for 3 and
     * 4, 11 for 5 and 6.
     */
    private static int[] constants2;
    /**
     * Kind that stage 9 polls for after its mode switch and then sends; stage 12 uses the same six
     * values for player.info.count 1 to 6.
     */
    private static int[] itemIds;
    /**
     * Kind looked up in stage 14, indexed by player.info.count; entry 0 is -1.
     */
    private static int[] skillIds;
    /**
     * Kind looked up in stage 16, indexed by player.info.count; entry 0 is -1.
     */
    private static int[] rewardIds;
    /**
     * Kind that stage 9 looks up and, if it is found, sends before the item kind; entry 0 is -1.
     */
    private static int[] unitIds;

    static {
        // Runs when the class loads: it registers with Static, then cinitclone registers with
        // NHQuyet and builds every table.
        Static.regClass(60);
        cinitclone();
    }

    /**
     * Fills constants4 one entry at a time with fixed values. Nothing is derived here; the seven
     * other tables come from initTables.
     */
    public static void _cinitclone() {
        BotBehavior.constants4 = new int[65];
        BotBehavior.constants4[0] = 7;
        BotBehavior.constants4[1] = 1;
        BotBehavior.constants4[2] = 2;
        BotBehavior.constants4[3] = 3;
        BotBehavior.constants4[4] = 72;
        BotBehavior.constants4[5] = 4;
        BotBehavior.constants4[6] = 5;
        BotBehavior.constants4[7] = 27;
        BotBehavior.constants4[8] = 6;
        BotBehavior.constants4[9] = 9;
        BotBehavior.constants4[10] = 10;
        BotBehavior.constants4[11] = 11;
        BotBehavior.constants4[12] = 94;
        BotBehavior.constants4[13] = 114;
        BotBehavior.constants4[14] = 99;
        BotBehavior.constants4[15] = 109;
        BotBehavior.constants4[16] = 105;
        BotBehavior.constants4[17] = 119;
        BotBehavior.constants4[18] = 0;
        BotBehavior.constants4[19] = -1;
        BotBehavior.constants4[20] = 40;
        BotBehavior.constants4[21] = 49;
        BotBehavior.constants4[22] = 58;
        BotBehavior.constants4[23] = 67;
        BotBehavior.constants4[24] = 76;
        BotBehavior.constants4[25] = 85;
        BotBehavior.constants4[26] = 41;
        BotBehavior.constants4[27] = 50;
        BotBehavior.constants4[28] = 59;
        BotBehavior.constants4[29] = 68;
        BotBehavior.constants4[30] = 77;
        BotBehavior.constants4[31] = 86;
        BotBehavior.constants4[32] = 42;
        BotBehavior.constants4[33] = 51;
        BotBehavior.constants4[34] = 60;
        BotBehavior.constants4[35] = 69;
        BotBehavior.constants4[36] = 78;
        BotBehavior.constants4[37] = 87;
        BotBehavior.constants4[38] = 20;
        BotBehavior.constants4[39] = 22;
        BotBehavior.constants4[40] = 16;
        BotBehavior.constants4[41] = 17;
        BotBehavior.constants4[42] = 23;
        BotBehavior.constants4[43] = -2;
        BotBehavior.constants4[44] = 28;
        BotBehavior.constants4[45] = 46;
        BotBehavior.constants4[46] = 13;
        BotBehavior.constants4[47] = 15;
        BotBehavior.constants4[48] = 194;
        BotBehavior.constants4[49] = 174;
        BotBehavior.constants4[50] = 124;
        BotBehavior.constants4[51] = 125;
        BotBehavior.constants4[52] = 8;
        BotBehavior.constants4[53] = 18;
        BotBehavior.constants4[54] = 26;
        BotBehavior.constants4[55] = 56;
        BotBehavior.constants4[56] = 73;
        BotBehavior.constants4[57] = 300;
        BotBehavior.constants4[58] = 29;
        BotBehavior.constants4[59] = 212;
        BotBehavior.constants4[60] = 30;
        BotBehavior.constants4[61] = 213;
        BotBehavior.constants4[62] = 63;
        BotBehavior.constants4[63] = 47;
        BotBehavior.constants4[64] = 24;
        // Must come after the constants4 assignments, because initTables reads both its array size
        // (constants4[0] = 7) and all its contents from constants4.
        initTables();
    }

    /**
     * Entry point used by the static block. Calling it again after clears rebuilds all tables,
     * registering with NHQuyet before _cinitclone runs.
     */
    public static void cinitclone() {
        NHQuyet.regClass(40);
        _cinitclone();
    }

    /**
     * Resets the inherited state before storing variant. The value is not range-checked, so an
     * index outside 0 to 6 throws ArrayIndexOutOfBoundsException when stage 9 reads the tables.
     */
    public BotBehavior(final int variant) {
        super.reset();
        this.variant = variant;
    }

    @Override
    public void handleStep(final Player player, final byte b, final byte b2) throws InterruptedException {
        // constants4[9] is 9, so stages 0 to 8 are handled by the parent. Values above 16 fall
        // through to the empty default and do nothing.
        if (player.distanceToTarget < BotBehavior.constants4[9]) {
            super.handleStep(player, b, b2);
            return;
        }
        switch (player.distanceToTarget) {
            case 9: {
                // With info.count at 0 the variant-specific sequence runs. Any other count only
                // farms on level 28 (constants4[44]).
                if (player.info.count == 0) {
                    if (this.variant == 0) {
                        GameState.showMessage(Decoder.decode(""));
                        GameClient.clearTask();
                        return;
                    }
                    final int n;
                    // Worked example: variant 3 needs level 72, then calls setMode(10, 1, 0),
                    // waits for kind 99 and sends kind 58 first if it is present.
                    if (TileMap.levelId == (n = BotBehavior.letterTokens[this.variant])) {
                        GameState.setMode(BotBehavior.constants4[6], BotBehavior.constants4[1], BotBehavior.constants4[18]);
                        // Before the mode change, sends every occupied active slot whose rank is
                        // 22 or 27.
                        for (int n2 = BotBehavior.constants4[18]; n2 < player.activeSlots.length; ++n2) {
                            ClockedEffectState clockedEffectState;
                            if ((clockedEffectState = player.activeSlots[n2]) != null && (clockedEffectState.info.rank == BotBehavior.constants4[39] || clockedEffectState.info.rank == BotBehavior.constants4[7])) {
                                PacketSender.getInstance().sendByteThenRefresh(clockedEffectState.kind);
                            }
                        }
                        Thread.sleep(1000L);
                        ClockedEffectState clockedEffectState2;
                        // Checks only carriedUnits index 1. If that unit is present, its rank is
                        // sent and the thread waits on awaitF before the next mode switch.
                        if ((clockedEffectState2 = player.carriedUnits[BotBehavior.constants4[1]]) != null) {
                            PacketSender.getInstance().sendShortOnly((short)clockedEffectState2.info.rank);
                            SyncFlags.awaitF();
                        }
                        GameState.setMode(BotBehavior.constants2[this.variant], BotBehavior.constants4[1], BotBehavior.cardIds[this.variant]);
                        // Polls once a second, with no limit, until a monster of the variant's
                        // item kind exists. If it never appears, the call blocks until the thread
                        // is interrupted.
                        do {
                            Thread.sleep(1000L);
                        } while (Player.findMonsterByKind(itemIds[this.variant]) == null);
                        ClockedEffectState clockedEffectState3;
                        if ((clockedEffectState3 = Player.findMonsterByKind(unitIds[this.variant])) != null) {
                            PacketSender.getInstance().sendByteThenRefresh(clockedEffectState3.kind);
                        }
                        ClockedEffectState clockedEffectState4;
                        if ((clockedEffectState4 = Player.findMonsterByKind(itemIds[this.variant])) != null) {
                            PacketSender.getInstance().sendByteThenRefresh(clockedEffectState4.kind);
                        }
                        Thread.sleep(1000L);
                        // After mode 4, sends each slot whose rank is below 10, equals 16 or 17,
                        // or whose unitType is 23. It finishes with sendRequestB and waits on
                        // awaitD.
                        GameState.setMode(BotBehavior.constants4[5], BotBehavior.constants4[18], BotBehavior.constants4[18]);
                        for (int n3 = BotBehavior.constants4[18]; n3 < player.activeSlots.length; ++n3) {
                            final ClockedEffectState clockedEffectState5;
                            if ((clockedEffectState5 = player.activeSlots[n3]) != null && (clockedEffectState5.info.rank < BotBehavior.constants4[10] || clockedEffectState5.info.rank == BotBehavior.constants4[40] || clockedEffectState5.info.rank == BotBehavior.constants4[41] || clockedEffectState5.info.unitType == BotBehavior.constants4[42])) {
                                PacketSender.getInstance().sendOptionalIntChecked(clockedEffectState5.kind, clockedEffectState5.kind);
                            }
                        }
                        PacketSender.getInstance().sendRequestB();
                        SyncFlags.awaitD();
                        return;
                    }
                    // Not yet on the variant's level, so it travels there with -2 and -1 from
                    // constants4[43] and [19] as the other arguments.
                    this.travelTo(n, BotBehavior.constants4[43], BotBehavior.constants4[19], BotBehavior.constants4[19]);
                    return;
                } else {
                    if (TileMap.levelId == BotBehavior.constants4[44]) {
                        this.pickUp(BotBehavior.constants4[19]);
                        this.attack(BotBehavior.constants4[19], BotBehavior.constants4[1]);
                        return;
                    }
                    this.travelTo(BotBehavior.constants4[44], BotBehavior.constants4[19], BotBehavior.constants4[19], BotBehavior.constants4[19]);
                    return;
                }
            }
            case 10: {
                // Sub-step decides level and attack argument: count 0 goes to level 28 with
                // attack(5, 1), 1 to level 4 with attack(6, 1), and 2 to level 46 with attack(7,
                // 1). Any other count does nothing.
                if (player.animationSet.count == BotBehavior.constants4[18]) {
                    if (TileMap.levelId == BotBehavior.constants4[44]) {
                        this.pickUp(BotBehavior.constants4[19]);
                        this.attack(BotBehavior.constants4[6], BotBehavior.constants4[1]);
                        return;
                    }
                    this.travelTo(BotBehavior.constants4[44], BotBehavior.constants4[19], BotBehavior.constants4[19], BotBehavior.constants4[19]);
                    return;
                } else if (player.animationSet.count == BotBehavior.constants4[1]) {
                    if (TileMap.levelId == BotBehavior.constants4[5]) {
                        this.pickUp(BotBehavior.constants4[19]);
                        this.attack(BotBehavior.constants4[8], BotBehavior.constants4[1]);
                        return;
                    }
                    this.travelTo(BotBehavior.constants4[5], BotBehavior.constants4[19], BotBehavior.constants4[19], BotBehavior.constants4[19]);
                    return;
                } else {
                    if (player.animationSet.count == BotBehavior.constants4[2]) {
                        if (TileMap.levelId == BotBehavior.constants4[45]) {
                            this.pickUp(BotBehavior.constants4[19]);
                            this.attack(BotBehavior.constants4[0], BotBehavior.constants4[1]);
                            return;
                        }
                        this.travelTo(BotBehavior.constants4[45], BotBehavior.constants4[19], BotBehavior.constants4[19], BotBehavior.constants4[19]);
                        return;
                    } else {
                        return;
                    }
                }
            }
            case 11: {
                // Count 0 farms on level 28 as in stage 9; count 1 runs the area selection below;
                // other counts do nothing.
                if (player.animationSet.count == BotBehavior.constants4[18]) {
                    if (TileMap.levelId == BotBehavior.constants4[44]) {
                        this.pickUp(BotBehavior.constants4[19]);
                        this.attack(BotBehavior.constants4[19], BotBehavior.constants4[1]);
                        return;
                    }
                    this.travelTo(BotBehavior.constants4[44], BotBehavior.constants4[19], BotBehavior.constants4[19], BotBehavior.constants4[19]);
                    return;
                } else if (player.animationSet.count == BotBehavior.constants4[1]) {
                    // Sends the name of every non-null entry in GameState.players before looking
                    // up player 13.
                    for (int n4 = BotBehavior.constants4[18]; n4 < GameState.players.size(); ++n4) {
                        final Player player2;
                        if ((player2 = (Player)GameState.players.elementAt(n4)) != null) {
                            PacketSender.getInstance().sendStringO(player2.name);
                        }
                    }
                    final int cursor = this.targetArea;
                    final BaseTask baseTask = this;
                    final GameState currentState = GameState.getInstance();
                    final Player playerById;
                    // Continues only if player 13 exists and its actionState is not 15. Otherwise
                    // targetArea becomes TileMap.spare and the call ends.
                    if ((playerById = GameState.findPlayer(BotBehavior.constants4[46])) != null && playerById.actionState != BotBehavior.constants4[47]) {
                        // Moves the camera only when player 13 is more than 22 units from the
                        // local player on either axis.
                        if (Math.abs(playerById.posX - Player.getInstance().posX) > BotBehavior.constants4[39] || Math.abs(playerById.posY - Player.getInstance().posY) > BotBehavior.constants4[39]) {
                            Player.moveCameraTo(playerById.posX, playerById.posY);
                        }
                        PacketSender.getInstance().sendRequestS();
                        SyncFlags.allListed();
                        int n5 = BotBehavior.constants4[19];
                        int n6;
                        // Clamps the stored cursor into the range of distances: a negative value
                        // becomes the last index, and one at or past the end becomes 0. distances
                        // must be non-empty, because the modulo by its length below throws
                        // ArithmeticException for zero.
                        if (cursor < 0) {
                            n6 = currentState.distances.length - BotBehavior.constants4[1];
                        }
                        else if (cursor >= currentState.distances.length) {
                            n6 = BotBehavior.constants4[18];
                        }
                        else {
                            n6 = cursor;
                        }
                        int n7 = BotBehavior.constants4[18];
                        // Visits every other index once in circular order, starting after n6 and
                        // stopping before it, so n6 itself is never picked. It keeps the largest
                        // distance above 0 and below 20. Example: {5, 19, 25, 12} with cursor 0
                        // visits 1, 2 and 3, rejects 25 and picks index 1. If nothing qualifies,
                        // n5 stays -1 and that is what gets stored and sent.
                        for (int n8 = (n6 + BotBehavior.constants4[1]) % currentState.distances.length; n8 != n6; n8 = (n8 + BotBehavior.constants4[1]) % currentState.distances.length) {
                            if (currentState.distances[n8] < BotBehavior.constants4[38] && currentState.distances[n8] > n7) {
                                n7 = currentState.distances[n5 = n8];
                            }
                        }
                        // Saves the chosen index as the next cursor and sends it. The call then
                        // blocks until the level changes and pauses 100 ms.
                        baseTask.targetArea = n5;
                        PacketSender.getInstance().sendBytePair(n5, BotBehavior.constants4[19]);
                        TileMap.waitForLevelChange();
                        Thread.sleep(100L);
                        return;
                    }
                    baseTask.targetArea = TileMap.spare;
                    return;
                } else {
                    return;
                }
            }
            case 12: {
                // Count 0 farms on level 3; counts 1 to 3 each name a unit to upgrade.
                if (player.animationSet.count == BotBehavior.constants4[18]) {
                    if (TileMap.levelId == BotBehavior.constants4[3]) {
                        this.pickUp(BotBehavior.constants4[19]);
                        this.attack(BotBehavior.constants4[19], BotBehavior.constants4[1]);
                        return;
                    }
                    this.travelTo(BotBehavior.constants4[3], BotBehavior.constants4[19], BotBehavior.constants4[19], BotBehavior.constants4[19]);
                    return;
                }
                else {
                    // n9 records whether the unit to upgrade is already carried (1) or has to be
                    // found on the map (0). n10 is the kind to search for or pick up.
                    int n9 = BotBehavior.constants4[18];
                    int n10 = BotBehavior.constants4[19];
                    ClockedEffectState clockedEffectState6 = null;
                    if (player.animationSet.count == BotBehavior.constants4[1]) {
                        n9 = BotBehavior.constants4[1];
                        // Seven kinds indexed by player.info.count: 194 for 0, then 94, 114, 99,
                        // 109, 105 and 119, the same as itemIds for counts 1 to 6. A count outside
                        // 0 to 6 throws ArrayIndexOutOfBoundsException.
                        final int[] array = new int[BotBehavior.constants4[0]];
                        array[BotBehavior.constants4[18]] = BotBehavior.constants4[48];
                        array[BotBehavior.constants4[1]] = BotBehavior.constants4[12];
                        array[BotBehavior.constants4[2]] = BotBehavior.constants4[13];
                        array[BotBehavior.constants4[3]] = BotBehavior.constants4[14];
                        array[BotBehavior.constants4[5]] = BotBehavior.constants4[15];
                        array[BotBehavior.constants4[6]] = BotBehavior.constants4[16];
                        array[BotBehavior.constants4[8]] = BotBehavior.constants4[17];
                        n10 = array[player.info.count];
                        if ((clockedEffectState6 = player.carriedUnits[BotBehavior.constants4[1]]) == null) {
                            n9 = BotBehavior.constants4[18];
                            clockedEffectState6 = Player.findMonsterByKind(n10);
                        }
                    }
                    else if (player.animationSet.count == BotBehavior.constants4[2]) {
                        n9 = BotBehavior.constants4[1];
                        // Count 2 looks for kind 174 and checks carried slot 9.
                        n10 = BotBehavior.constants4[49];
                        if ((clockedEffectState6 = player.carriedUnits[BotBehavior.constants4[9]]) == null) {
                            n9 = BotBehavior.constants4[18];
                            clockedEffectState6 = Player.findMonsterByKind(BotBehavior.constants4[49]);
                        }
                    }
                    else if (player.animationSet.count == BotBehavior.constants4[3]) {
                        n9 = BotBehavior.constants4[1];
                        // Count 3 uses kind 124 when gx equals 1 and 125 otherwise, and checks
                        // carried slot 8.
                        n10 = ((player.gx == BotBehavior.constants4[1]) ? BotBehavior.constants4[50] : BotBehavior.constants4[51]);
                        if ((clockedEffectState6 = player.carriedUnits[BotBehavior.constants4[52]]) == null) {
                            n9 = BotBehavior.constants4[18];
                            clockedEffectState6 = Player.findMonsterByKind(n10);
                        }
                    }
                    // With no unit (this includes any count above 3, which assigns none), picks up
                    // kind n10 on level 4, travelling there first if needed.
                    if (clockedEffectState6 == null) {
                        if (TileMap.levelId == BotBehavior.constants4[5]) {
                            this.pickUp(n10);
                            this.attack(BotBehavior.constants4[19], BotBehavior.constants4[1]);
                            return;
                        }
                        this.travelTo(BotBehavior.constants4[5], BotBehavior.constants4[19], BotBehavior.constants4[19], BotBehavior.constants4[19]);
                        return;
                    }
                    else {
                        int n11 = BotBehavior.constants4[18];
                        int n12 = BotBehavior.constants4[18];
                        // Half the health and the full energy for the unit's current level come
                        // from the table that matches its state. If none of the three checks
                        // holds, both stay 0, and the test below passes unless sumSlotBonus or
                        // score is negative.
                        if (clockedEffectState6.isRemovable()) {
                            n11 = GameState.maxHealth[clockedEffectState6.level] / BotBehavior.constants4[2];
                            n12 = GameState.maxEnergy[clockedEffectState6.level];
                        }
                        else if (clockedEffectState6.isLocked()) {
                            n11 = GameState.buildHealth[clockedEffectState6.level] / BotBehavior.constants4[2];
                            n12 = GameState.buildEnergy[clockedEffectState6.level];
                        }
                        else if (clockedEffectState6.isNone()) {
                            n11 = GameState.trainHealth[clockedEffectState6.level] / BotBehavior.constants4[2];
                            n12 = GameState.trainEnergy[clockedEffectState6.level];
                        }
                        // The shift by 1 doubles the value, so the need is twice the rounded-down
                        // half health (45 gives 22, then 44) against Player.sumSlotBonus(), and
                        // twice the energy against score. If either falls short, the bot farms on
                        // level 46 with pickUp(1).
                        if (n11 << BotBehavior.constants4[1] > Player.sumSlotBonus() || n12 << BotBehavior.constants4[1] > player.score) {
                            if (TileMap.levelId == BotBehavior.constants4[45]) {
                                this.pickUp(BotBehavior.constants4[1]);
                                this.attack(BotBehavior.constants4[19], BotBehavior.constants4[1]);
                                return;
                            }
                            this.travelTo(BotBehavior.constants4[45], BotBehavior.constants4[19], BotBehavior.constants4[19], BotBehavior.constants4[19]);
                            return;
                        }
                        else {
                            // The upgrade only happens on level 22. When the bot has to travel
                            // there, the call returns without upgrading.
                            if (TileMap.levelId != BotBehavior.constants4[39]) {
                                this.travelTo(BotBehavior.constants4[39], BotBehavior.constants4[43], BotBehavior.constants4[19], BotBehavior.constants4[19]);
                                return;
                            }
                            // A carried unit is first sent by rank and confirmed with awaitF; a
                            // unit found on the map skips this step.
                            if (n9 != 0) {
                                PacketSender.getInstance().sendByteIndex(clockedEffectState6.info.rank);
                                SyncFlags.awaitF();
                            }
                            // level is saved so the loop below stops as soon as the upgrade raises
                            // it. At most two rounds run.
                            final int level = clockedEffectState6.level;
                            GameState.setMode(BotBehavior.constants4[8], BotBehavior.constants4[18], BotBehavior.constants4[18]);
                            SyncFlags.awaitF();
                            GameState.focusedUnit = clockedEffectState6;
                            for (int k = BotBehavior.constants4[18]; k < BotBehavior.constants4[2] && clockedEffectState6.level == level; ++k) {
                                // Each round builds a new 18-entry selection from active slots
                                // with rank 26 and unitType 3 or lower. Each one is removed from
                                // activeSlots and its maxHealth added, until the total reaches
                                // n11.
                                GameState.selection = new ClockedEffectState[BotBehavior.constants4[53]];
                                int n13 = BotBehavior.constants4[18];
                                int n14 = BotBehavior.constants4[18];
                                for (int l = BotBehavior.constants4[18]; l < player.activeSlots.length && n14 < n11; ++l) {
                                    final ClockedEffectState clockedEffectState7;
                                    if ((clockedEffectState7 = player.activeSlots[l]) != null && clockedEffectState7.info.rank == BotBehavior.constants4[54] && clockedEffectState7.info.unitType <= BotBehavior.constants4[3]) {
                                        player.activeSlots[l] = null;
                                        GameState.selection[n13++] = clockedEffectState7;
                                        n14 += GameState.maxHealth[clockedEffectState7.info.unitType];
                                    }
                                }
                                // Resends every 3 s, each time followed by awaitF, until
                                // selection[0] becomes null. Because the test comes after sending,
                                // a round with an empty selection still sends once.
                                do {
                                    Thread.sleep(3000L);
                                    PacketSender.getInstance().sendUnitsFlag(clockedEffectState6, GameState.selection);
                                    SyncFlags.awaitF();
                                } while (GameState.selection[BotBehavior.constants4[18]] != null);
                            }
                            // focusedUnit is cleared before sendByteThenRefresh goes out with the
                            // unit's kind. awaitE is waited for only when the level actually rose.
                            GameState.focusedUnit = null;
                            PacketSender.getInstance().sendByteThenRefresh(clockedEffectState6.kind);
                            if (clockedEffectState6.level > level) {
                                SyncFlags.awaitE();
                                return;
                            }
                            return;
                        }
                    }
                }
            }
            case 13: {
                final ClockedEffectState clockedEffectState6;
                // Stage 13 upgrades the unit in carried slot 1 while its level is below 2. With no
                // such unit, or once it reaches 2, the bot does the level work below.
                if ((clockedEffectState6 = player.carriedUnits[BotBehavior.constants4[1]]) == null || clockedEffectState6.level >= BotBehavior.constants4[2]) {
                    if (player.animationSet.count == BotBehavior.constants4[18]) {
                        if (TileMap.levelId == BotBehavior.constants4[5]) {
                            this.pickUp(BotBehavior.constants4[19]);
                            this.attack(BotBehavior.constants4[19], BotBehavior.constants4[1]);
                            return;
                        }
                        this.travelTo(BotBehavior.constants4[5], BotBehavior.constants4[19], BotBehavior.constants4[19], BotBehavior.constants4[19]);
                        return;
                    }
                    else {
                        // Destination by sub-step: level 56 for count 1, level 0 for count 2, and
                        // level 73 for any other nonzero count.
                        final int targetLevel = (player.animationSet.count == BotBehavior.constants4[1]) ? BotBehavior.constants4[55] : ((player.animationSet.count == BotBehavior.constants4[2]) ? BotBehavior.constants4[18] : BotBehavior.constants4[56]);
                        if (TileMap.levelId != targetLevel) {
                            // The route to the destination goes through level b. Once on b, the
                            // bot either tops up resources or switches to mode b2 and waits for
                            // the level change.
                            if (TileMap.levelId != b) {
                                super.travelTo(b, BotBehavior.constants4[43], BotBehavior.constants4[19], BotBehavior.constants4[19]);
                                return;
                            }
                            // Buys up to 10 resources when score covers 300 per missing one.
                            // Example: with resources at 7 it needs score 900, requests 3 and
                            // waits on awaitL.
                            if (GameState.resources < BotBehavior.constants4[10] && player.score >= BotBehavior.constants4[57] * (BotBehavior.constants4[10] - GameState.resources)) {
                                GameState.setMode(BotBehavior.constants4[3], BotBehavior.constants4[18], BotBehavior.constants4[18]);
                                PacketSender.getInstance().sendOptionalShort(BotBehavior.constants4[0], BotBehavior.constants4[1], BotBehavior.constants4[10] - GameState.resources);
                                SyncFlags.awaitL();
                                return;
                            }
                            GameState.setMode(b2, BotBehavior.constants4[18], BotBehavior.constants4[18]);
                            PacketSender.getInstance().sendBytePairI(b2, BotBehavior.constants4[18]);
                            TileMap.waitForLevelChange();
                            return;
                        }
                        else {
                            // Below half health but still alive, it claims unit 16. With ammoCount
                            // below half of maxEnergyCap it claims unit 17. Both can happen in the
                            // same call.
                            if (player.health < player.maxHealth / BotBehavior.constants4[2] && player.health > 0) {
                                player.claimUnit(BotBehavior.constants4[40]);
                            }
                            if (player.ammoCount < player.maxEnergyCap / BotBehavior.constants4[2] && player.health > 0) {
                                player.claimUnit(BotBehavior.constants4[41]);
                            }
                            // Tracks only the first entry of GameState.players.
                            if (GameState.players.size() > 0) {
                                final Player player3;
                                if ((player3 = (Player)GameState.players.elementAt(BotBehavior.constants4[18])) != null) {
                                    final Sprite sprite;
                                    // The camera follows when that player is farther than
                                    // sprite.width horizontally or sprite.y vertically. The x used
                                    // is clamped to TileMap.pixelWidth - 50 once the player is at
                                    // or past pixelWidth.
                                    if (GeoUtil.abs(player.posX - player3.posX) > (sprite = BaseTask.sprite).width || GeoUtil.abs(player.posY - player3.posY) > sprite.y) {
                                        final Player playerById2 = player3;
                                        int n15;
                                        if (player3.posX < TileMap.pixelWidth) {
                                            n15 = playerById2.posX;
                                        }
                                        else {
                                            n15 = TileMap.pixelWidth - BotBehavior.constants4[27];
                                        }
                                        Player.moveCameraTo(n15, playerById2.posY);
                                    }
                                    // Empties the shared BaseTask lists and refills them with just
                                    // this player before sendSelection, so anything they held
                                    // before is dropped.
                                    BaseTask.unitList.removeAllElements();
                                    BaseTask.playerList.removeAllElements();
                                    BaseTask.playerList.addElement(player3);
                                    PacketSender.getInstance().sendSelection(BaseTask.unitList, BaseTask.playerList, BotBehavior.constants4[1]);
                                    // Limits the queued move to once per sprite.duration
                                    // milliseconds since sprite.startTime. That start time is
                                    // reset here and the sprite is marked visible.
                                    if (System.currentTimeMillis() - sprite.startTime >= sprite.duration) {
                                        sprite.startTime = System.currentTimeMillis();
                                        sprite.visible = (BotBehavior.constants4[1] != 0);
                                        player.queueMove(GameState.moveTargets[sprite.spec.id], BotBehavior.constants4[18]);
                                    }
                                }
                            }
                            return;
                        }
                    }
                }
                else {
                    // Same upgrade flow as stage 12, with these differences: it always uses the
                    // train tables, farms on level 4 when short, always sends the unit's rank
                    // first, calls sendMoveOrder with a false flag, and does not wait on awaitE
                    // afterwards.
                    final int n16 = GameState.trainHealth[clockedEffectState6.level] / BotBehavior.constants4[2];
                    final int n17 = GameState.trainEnergy[clockedEffectState6.level];
                    if (n16 << BotBehavior.constants4[1] > Player.sumSlotBonus() || n17 << BotBehavior.constants4[1] > player.score) {
                        if (TileMap.levelId == BotBehavior.constants4[5]) {
                            this.pickUp(BotBehavior.constants4[1]);
                            this.attack(BotBehavior.constants4[19], BotBehavior.constants4[1]);
                            return;
                        }
                        this.travelTo(BotBehavior.constants4[5], BotBehavior.constants4[19], BotBehavior.constants4[19], BotBehavior.constants4[19]);
                        return;
                    }
                    else {
                        if (TileMap.levelId != BotBehavior.constants4[39]) {
                            this.travelTo(BotBehavior.constants4[39], BotBehavior.constants4[43], BotBehavior.constants4[19], BotBehavior.constants4[19]);
                            return;
                        }
                        PacketSender.getInstance().sendByteIndex(clockedEffectState6.info.rank);
                        SyncFlags.awaitF();
                        final int level2 = clockedEffectState6.level;
                        GameState.setMode(BotBehavior.constants4[8], BotBehavior.constants4[18], BotBehavior.constants4[18]);
                        SyncFlags.awaitF();
                        GameState.focusedUnit = clockedEffectState6;
                        for (int n18 = BotBehavior.constants4[18]; n18 < BotBehavior.constants4[2] && clockedEffectState6.level == level2; ++n18) {
                            GameState.selection = new ClockedEffectState[BotBehavior.constants4[53]];
                            int n19 = BotBehavior.constants4[18];
                            int n20 = BotBehavior.constants4[18];
                            for (int n21 = BotBehavior.constants4[18]; n21 < player.activeSlots.length && n20 < n16; ++n21) {
                                final ClockedEffectState clockedEffectState8;
                                if ((clockedEffectState8 = player.activeSlots[n21]) != null && clockedEffectState8.info.rank == BotBehavior.constants4[54] && clockedEffectState8.info.unitType <= BotBehavior.constants4[3]) {
                                    player.activeSlots[n21] = null;
                                    GameState.selection[n19++] = clockedEffectState8;
                                    n20 += GameState.maxHealth[clockedEffectState8.info.unitType];
                                }
                            }
                            do {
                                Thread.sleep(3000L);
                                PacketSender.getInstance().sendMoveOrder(clockedEffectState6, GameState.selection, BotBehavior.constants4[18] != 0);
                                SyncFlags.awaitF();
                            } while (GameState.selection[BotBehavior.constants4[18]] != null);
                        }
                        GameState.focusedUnit = null;
                        PacketSender.getInstance().sendByteThenRefresh(clockedEffectState6.kind);
                        return;
                    }
                }
            }
            case 14: {
                ClockedEffectState clockedEffectState9;
                // From player level 15 up, a monster matching skillIds[info.count] is sent, if
                // present, before the sub-step runs. For count 0 the lookup kind is -1.
                if (player.level >= BotBehavior.constants4[47] && (clockedEffectState9 = Player.findMonsterByKind(BotBehavior.skillIds[player.info.count])) != null) {
                    GameState.showMessage(Decoder.decode(""));
                    PacketSender.getInstance().sendByteThenRefresh(clockedEffectState9.kind);
                    Thread.sleep(1000L);
                }
                if (player.animationSet.count == BotBehavior.constants4[18]) {
                    if (TileMap.levelId == BotBehavior.constants4[58]) {
                        this.pickUp(BotBehavior.constants4[19]);
                        this.attack(BotBehavior.constants4[19], BotBehavior.constants4[1]);
                        return;
                    }
                    this.travelTo(BotBehavior.constants4[58], BotBehavior.constants4[19], BotBehavior.constants4[19], BotBehavior.constants4[19]);
                    return;
                }
                else if (player.animationSet.count == BotBehavior.constants4[1]) {
                    // Spots are claimed only on level 29 while targetArea equals TileMap.spare.
                    // Otherwise the bot travels to level 29, passing targetArea as the second
                    // argument.
                    if (TileMap.levelId == BotBehavior.constants4[58] && this.targetArea == TileMap.spare) {
                        int n22;
                        // The search radius is defaultSpeed squared. A negative speed gives -1,
                        // and the n23 < 0 test treats that as no limit.
                        if (GameClient.defaultSpeed < 0) {
                            n22 = BotBehavior.constants4[19];
                        }
                        else {
                            n22 = GameClient.defaultSpeed * GameClient.defaultSpeed;
                        }
                        int n23 = n22;
                        MapSpot mapSpot = null;
                        for (int n24 = BotBehavior.constants4[18]; n24 < GameState.spots.size(); ++n24) {
                            final MapSpot mapSpot2;
                            final int abs = Math.abs((mapSpot2 = (MapSpot)GameState.spots.elementAt(n24)).pixelX - player.posX);
                            final int abs2 = Math.abs(mapSpot2.pixelY - player.posY);
                            final int n25 = abs * abs + abs2 * abs2;
                            // Keeps the nearest untaken spot whose template unitType is 212, and
                            // only when more than two slots are empty or the player already has a
                            // unit of type 212. Distances are compared squared, so no square root
                            // is needed.
                            if (!mapSpot2.taken && mapSpot2.template.unitType == BotBehavior.constants4[59] && (Player.countEmptySlots() > BotBehavior.constants4[2] || Player.hasUnitOfType(BotBehavior.constants4[59])) && (n23 < 0 || n25 < n23)) {
                                mapSpot = mapSpot2;
                                n23 = n25;
                            }
                        }
                        // When no spot is found, targetArea moves forward modulo 30 (29 wraps to
                        // 0). The next call then travels with the new area unless it happens to
                        // equal TileMap.spare.
                        if (mapSpot == null) {
                            this.targetArea = (this.targetArea + BotBehavior.constants4[1]) % BotBehavior.constants4[60];
                            return;
                        }
                        Player.moveCameraTo(mapSpot.tileX, mapSpot.tileY);
                        PacketSender.getInstance().sendShort(mapSpot.id);
                        // Waits on awaitB up to five times and stops at the first true result. The
                        // spot is marked taken whether or not a wait succeeded, so it is not tried
                        // again.
                        for (int n26 = BotBehavior.constants4[18]; n26 < BotBehavior.constants4[6] && !SyncFlags.awaitB(); ++n26) {}
                        mapSpot.taken = (BotBehavior.constants4[1] != 0);
                        return;
                    }
                    else {
                        this.travelTo(BotBehavior.constants4[58], this.targetArea, BotBehavior.constants4[19], BotBehavior.constants4[19]);
                        return;
                    }
                }
                else {
                    if (player.animationSet.count == BotBehavior.constants4[2]) {
                        // On level 40 this sub-step calls attack(15, 1) before pickUp(213), the
                        // reverse of the order used elsewhere.
                        if (TileMap.levelId == BotBehavior.constants4[20]) {
                            this.attack(BotBehavior.constants4[47], BotBehavior.constants4[1]);
                            this.pickUp(BotBehavior.constants4[61]);
                            return;
                        }
                        this.travelTo(BotBehavior.constants4[20], BotBehavior.constants4[19], BotBehavior.constants4[19], BotBehavior.constants4[19]);
                        return;
                    }
                    else {
                        return;
                    }
                }
            }
            case 15: {
                // Count 0 farms on level 8. Any other count travels to level b, sets mode b2,
                // waits on awaitE and then calls BaseTask.complete.
                if (player.animationSet.count == BotBehavior.constants4[18]) {
                    if (TileMap.levelId == BotBehavior.constants4[52]) {
                        this.pickUp(BotBehavior.constants4[19]);
                        this.attack(BotBehavior.constants4[19], BotBehavior.constants4[1]);
                        return;
                    }
                    this.travelTo(BotBehavior.constants4[52], BotBehavior.constants4[19], BotBehavior.constants4[19], BotBehavior.constants4[19]);
                    return;
                }
                else {
                    if (TileMap.levelId != b) {
                        super.travelTo(b, BotBehavior.constants4[43], BotBehavior.constants4[19], BotBehavior.constants4[19]);
                        return;
                    }
                    GameState.setMode(b2, BotBehavior.constants4[18], BotBehavior.constants4[18]);
                    SyncFlags.awaitE();
                    BaseTask.complete();
                    return;
                }
            }
            case 16: {
                final ClockedEffectState clockedEffectState11;
                // From player level 20 up, a monster matching rewardIds[info.count] is sent if
                // present, the same way as in stage 14.
                if (player.level >= BotBehavior.constants4[38] && (clockedEffectState11 = Player.findMonsterByKind(BotBehavior.rewardIds[player.info.count])) != null) {
                    GameState.showMessage(Decoder.decode(""));
                    PacketSender.getInstance().sendByteThenRefresh(clockedEffectState11.kind);
                    Thread.sleep(1000L);
                }
                if (player.animationSet.count == BotBehavior.constants4[18]) {
                    if (TileMap.levelId == BotBehavior.constants4[52]) {
                        this.pickUp(BotBehavior.constants4[19]);
                        this.attack(BotBehavior.constants4[19], BotBehavior.constants4[1]);
                        return;
                    }
                    this.travelTo(BotBehavior.constants4[52], BotBehavior.constants4[19], BotBehavior.constants4[19], BotBehavior.constants4[19]);
                    return;
                }
                else {
                    // Count 1 farms on level 63 with attack(23, 1), count 2 farms on level 47 with
                    // attack(24, 1), and other counts do nothing.
                    if (player.animationSet.count == BotBehavior.constants4[1]) {
                        if (TileMap.levelId == BotBehavior.constants4[62]) {
                            this.pickUp(BotBehavior.constants4[19]);
                            this.attack(BotBehavior.constants4[42], BotBehavior.constants4[1]);
                            return;
                        }
                        this.travelTo(BotBehavior.constants4[62], BotBehavior.constants4[19], BotBehavior.constants4[19], BotBehavior.constants4[19]);
                        return;
                    }
                    else if (player.animationSet.count == BotBehavior.constants4[2]) {
                        if (TileMap.levelId == BotBehavior.constants4[63]) {
                            this.pickUp(BotBehavior.constants4[19]);
                            this.attack(BotBehavior.constants4[64], BotBehavior.constants4[1]);
                            return;
                        }
                        this.travelTo(BotBehavior.constants4[63], BotBehavior.constants4[19], BotBehavior.constants4[19], BotBehavior.constants4[19]);
                        return;
                    }
                    else {
                        return;
                    }
                }
            }
            default: {}
        }
    }

    @Override
    public boolean isFinished(final Player player) {
        // True once player.level reaches 20. The second operand compares constants4[18], which is
        // 0, with 0, so it is false and the level alone decides.
        return player.level >= BotBehavior.constants4[38] || BotBehavior.constants4[18] != 0;
    }

    /**
     * Builds seven arrays of length 7, indexed by variant or by player.info.count. Entries left
     * unassigned keep Java's default of 0, so index 0 of letterTokens, constants2, cardIds and
     * itemIds is 0, while unitIds, skillIds and rewardIds set index 0 to -1. Each array is filled
     * locally and only stored in its static field once complete.
     */
    private static void initTables() {
        final int[] letterTokens = new int[BotBehavior.constants4[0]];
        letterTokens[BotBehavior.constants4[1]] = BotBehavior.constants4[1];
        letterTokens[BotBehavior.constants4[2]] = BotBehavior.constants4[1];
        letterTokens[BotBehavior.constants4[3]] = BotBehavior.constants4[4];
        letterTokens[BotBehavior.constants4[5]] = BotBehavior.constants4[4];
        letterTokens[BotBehavior.constants4[6]] = BotBehavior.constants4[7];
        letterTokens[BotBehavior.constants4[8]] = BotBehavior.constants4[7];
        BotBehavior.letterTokens = letterTokens;
        final int[] constants2 = new int[BotBehavior.constants4[0]];
        constants2[BotBehavior.constants4[1]] = BotBehavior.constants4[9];
        constants2[BotBehavior.constants4[2]] = BotBehavior.constants4[9];
        constants2[BotBehavior.constants4[3]] = BotBehavior.constants4[10];
        constants2[BotBehavior.constants4[5]] = BotBehavior.constants4[10];
        constants2[BotBehavior.constants4[6]] = BotBehavior.constants4[11];
        constants2[BotBehavior.constants4[8]] = BotBehavior.constants4[11];
        BotBehavior.constants2 = constants2;
        final int[] cardIds = new int[BotBehavior.constants4[0]];
        cardIds[BotBehavior.constants4[2]] = BotBehavior.constants4[1];
        cardIds[BotBehavior.constants4[5]] = BotBehavior.constants4[1];
        cardIds[BotBehavior.constants4[8]] = BotBehavior.constants4[1];
        BotBehavior.cardIds = cardIds;
        final int[] itemIds = new int[BotBehavior.constants4[0]];
        itemIds[BotBehavior.constants4[1]] = BotBehavior.constants4[12];
        itemIds[BotBehavior.constants4[2]] = BotBehavior.constants4[13];
        itemIds[BotBehavior.constants4[3]] = BotBehavior.constants4[14];
        itemIds[BotBehavior.constants4[5]] = BotBehavior.constants4[15];
        itemIds[BotBehavior.constants4[6]] = BotBehavior.constants4[16];
        itemIds[BotBehavior.constants4[8]] = BotBehavior.constants4[17];
        BotBehavior.itemIds = itemIds;
        final int[] unitIds = new int[BotBehavior.constants4[0]];
        unitIds[BotBehavior.constants4[18]] = BotBehavior.constants4[19];
        unitIds[BotBehavior.constants4[1]] = BotBehavior.constants4[20];
        unitIds[BotBehavior.constants4[2]] = BotBehavior.constants4[21];
        unitIds[BotBehavior.constants4[3]] = BotBehavior.constants4[22];
        unitIds[BotBehavior.constants4[5]] = BotBehavior.constants4[23];
        unitIds[BotBehavior.constants4[6]] = BotBehavior.constants4[24];
        unitIds[BotBehavior.constants4[8]] = BotBehavior.constants4[25];
        BotBehavior.unitIds = unitIds;
        final int[] skillIds = new int[BotBehavior.constants4[0]];
        skillIds[BotBehavior.constants4[18]] = BotBehavior.constants4[19];
        skillIds[BotBehavior.constants4[1]] = BotBehavior.constants4[26];
        skillIds[BotBehavior.constants4[2]] = BotBehavior.constants4[27];
        skillIds[BotBehavior.constants4[3]] = BotBehavior.constants4[28];
        skillIds[BotBehavior.constants4[5]] = BotBehavior.constants4[29];
        skillIds[BotBehavior.constants4[6]] = BotBehavior.constants4[30];
        skillIds[BotBehavior.constants4[8]] = BotBehavior.constants4[31];
        BotBehavior.skillIds = skillIds;
        final int[] rewardIds = new int[BotBehavior.constants4[0]];
        rewardIds[BotBehavior.constants4[18]] = BotBehavior.constants4[19];
        rewardIds[BotBehavior.constants4[1]] = BotBehavior.constants4[32];
        rewardIds[BotBehavior.constants4[2]] = BotBehavior.constants4[33];
        rewardIds[BotBehavior.constants4[3]] = BotBehavior.constants4[34];
        rewardIds[BotBehavior.constants4[5]] = BotBehavior.constants4[35];
        rewardIds[BotBehavior.constants4[6]] = BotBehavior.constants4[36];
        rewardIds[BotBehavior.constants4[8]] = BotBehavior.constants4[37];
        BotBehavior.rewardIds = rewardIds;
    }

    @Override
    public String toString() {
        return Decoder.decode("");
    }

    /**
     * Nulls all eight static tables. After this, handleStep and isFinished throw
     * NullPointerException until cinitclone rebuilds them.
     */
    public static void _clears() {
        BotBehavior.skillIds = null;
        BotBehavior.constants4 = null;
        BotBehavior.letterTokens = null;
        BotBehavior.itemIds = null;
        BotBehavior.constants2 = null;
        BotBehavior.rewardIds = null;
        BotBehavior.unitIds = null;
        BotBehavior.cardIds = null;
    }

    /**
     * Same effect as _clears; the variant field of existing instances is left as it was.
     */
    public static void clears() {
        BotBehavior.skillIds = null;
        BotBehavior.constants4 = null;
        BotBehavior.letterTokens = null;
        BotBehavior.itemIds = null;
        BotBehavior.constants2 = null;
        BotBehavior.rewardIds = null;
        BotBehavior.unitIds = null;
        BotBehavior.cardIds = null;
    }
}
