/*
 * Drives one step of a scripted routine for the player. handleStep reads me.distanceToTarget:
 * below 9 it defers to the inherited handler, and from 9 to 16 it picks a branch, mostly by
 * me.ownerPlayer.stage. Each branch either travels to a required map level through navigateTo or,
 * once on that level, issues menu selections, client requests and blocking waits. Numeric
 * constants come from the static opcodeTable, and seven-entry lookup tables built from it are
 * indexed by the instance's index field or by me.currentAction.choice. The static initializer
 * fills opcodeTable before buildLookupTables reads it, and clears/_clears null every table, after
 * which handleStep and hasEnded throw until _cinitclone runs again.
 */
package game;

public class CombatHandler extends BaseActor {
    /**
     * Sprite types cancelled in case 14, one per choice: entry 0 is -1 and choices 1 to 6 give 41,
     * 50, 59, 68, 77 and 86, so choice 2 looks up type 50.
     */
    private static int[] slotIndexB;
    /**
     * Holds every numeric constant the class uses, read by position, so reordering the literal
     * changes every branch. Index 18 holds 0, index 1 holds 1, index 2 holds 2 and index 19 holds
     * -1, which is why these four positions recur as zero, one, the halving divisor and the "none"
     * argument.
     */
    private static int[] opcodeTable;
    /**
     * Map level each row must be on for the case-9 routine: rows 1 and 2 give 1, rows 3 and 4 give
     * 72, rows 5 and 6 give 27, and row 0 stays 0.
     */
    private static int[] groupIndex;
    /**
     * Sprite type whose appearance ends the case-9 polling loop; rows 1 to 6 give 94, 114, 99,
     * 109, 105 and 119.
     */
    private static int[] itemId;
    /**
     * First selectMenu argument used after the case-9 cleanup: 9, 9, 10, 10, 11 and 11 for rows 1
     * to 6.
     */
    private static int[] groupLevel;
    /**
     * Sprite types cancelled in case 16, one per choice: -1, 42, 51, 60, 69, 78 and 87.
     */
    private static int[] slotTable;
    /**
     * Sprite type cancelled just before the itemId sprite in case 9: -1, 40, 49, 58, 67, 76 and
     * 85.
     */
    private static int[] slotIndexA;
    /**
     * Third selectMenu argument in case 9: 1 for rows 2, 4 and 6, and 0 for the rest.
     */
    private static int[] groupFlag;
    /**
     * Row into the per-row tables, fixed at construction. Row 0 makes case 9 show a message and
     * close the screen. Other rows must stay within 1 to 6, because the tables have seven entries.
     */
    private int index;

    public CombatHandler(int i) {
        // Inherited state is reset before the row is stored.
        super.reset();
        index = i;
    }

    /**
     * level is the map level that cases 13 and 15 travel to, and flag is the menu and byte
     * argument those cases send. Every case ends in break or return, so no case falls through into
     * the next one.
     */
    public void handleStep(Player me, byte level, byte flag)
            throws InterruptedException {
        // Values of 17 and above match no case and do nothing in this step.
        if (me.distanceToTarget < opcodeTable[9]) {
            super.handleStep(me, level, flag);
        } else {
            switch (me.distanceToTarget) {
                case 9:
                    // Choice 0 runs the row-specific routine on level groupIndex[index]. Other
                    // choices travel to level 28 and select there.
                    if (me.currentAction.choice == 0) {
                        if (index == 0) {
                            // Row 0 has no group level, so the step ends here.
                            World.showMessage(StringDecoder.decode(""));
                            GameEngine.closeScreen();
                            return;
                        } else {
                            int group = groupIndex[index];
                            // Example for row 3: on level 72 the routine later calls
                            // selectMenu(10, 1, 0), waits for a type-99 sprite, then cancels types
                            // 58 and 99.
                            if (TileMap.currentLevel == group) {
                                World.selectMenu(opcodeTable[6], opcodeTable[1],
                                        opcodeTable[18]);
                                // Cancels every unit whose typeId is 22 or 27.
                                for (int i = opcodeTable[18]; i < me.units2.length; i++) {
                                    Creature c = me.units2[i];
                                    if (c != null
                                            && (c.info.typeId == opcodeTable[39] || c.info.typeId == opcodeTable[7])) {
                                        Client.getInstance().sendCancel(c.kind);
                                    }
                                }

                                Thread.sleep(1000);
                                // After a one-second pause, the typeId of block slot 1 is sent if
                                // that slot holds a creature, and the sync gate is awaited.
                                Creature c = me.blocks[opcodeTable[1]];
                                if (c != null) {
                                    Client.getInstance()
                                            .sendShortOnly((short) c.info.typeId);
                                    SyncGate.waitAndCheck();
                                }
                                World.selectMenu(groupLevel[index], opcodeTable[1],
                                        groupFlag[index]);
                                // Polls once per second with no limit. The thread stays in this
                                // loop until a sprite of type itemId[index] exists.
                                do {
                                    Thread.sleep(1000);
                                } while (Player.findSpriteByType(itemId[index]) == null);

                                // Each lookup may return null, so each cancel is guarded on its
                                // own.
                                c = Player.findSpriteByType(slotIndexA[index]);
                                if (c != null) {
                                    Client.getInstance().sendCancel(c.kind);
                                }
                                c = Player.findSpriteByType(itemId[index]);
                                if (c != null) {
                                    Client.getInstance().sendCancel(c.kind);
                                }

                                Thread.sleep(1000);
                                World.selectMenu(opcodeTable[5], opcodeTable[18],
                                        opcodeTable[18]);
                                // Keeps units whose typeId is below 10, whose typeId is 16 or 17,
                                // or whose subType is 23, sending each one's kind in both
                                // arguments.
                                for (int i = opcodeTable[18]; i < me.units2.length; i++) {
                                    Creature c2 = me.units2[i];
                                    if (c2 != null
                                            && (c2.info.typeId < opcodeTable[10]
                                            || c2.info.typeId == opcodeTable[40]
                                            || c2.info.typeId == opcodeTable[41] || c2.info.subType == opcodeTable[42])) {
                                        Client.getInstance().sendOptionalInt(
                                                c2.kind, c2.kind);
                                    }
                                }
                                // The acknowledgement is followed by a fixed seven-second wait
                                // before the step returns.
                                Client.getInstance().sendAck();
                                SyncGate.waitSevenSeconds();
                                break;
                            } else {
                                // Not on the group level yet, so this step only starts travel
                                // there, with -2 as the second argument.
                                navigateTo(group, opcodeTable[43], opcodeTable[19],
                                        opcodeTable[19]);
                                break;
                            }
                        }
                    } else if (TileMap.currentLevel == opcodeTable[44]) {
                        setParam(opcodeTable[19]);
                        selectOption(opcodeTable[19], opcodeTable[1]);
                        break;
                    } else {
                        navigateTo(opcodeTable[44], opcodeTable[19], opcodeTable[19],
                                opcodeTable[19]);
                        break;
                    }
                case 10:
                    // Stage 0 selects option 5 on level 28, stage 1 selects option 6 on level 4,
                    // and stage 2 selects option 7 on level 46. Any other stage does nothing.
                    if (me.ownerPlayer.stage == 0) {
                        if (TileMap.currentLevel == opcodeTable[44]) {
                            setParam(opcodeTable[19]);
                            selectOption(opcodeTable[6], opcodeTable[1]);
                            break;
                        } else {
                            navigateTo(opcodeTable[44], opcodeTable[19],
                                    opcodeTable[19], opcodeTable[19]);
                            break;
                        }
                    } else if (me.ownerPlayer.stage == opcodeTable[1]) {
                        if (TileMap.currentLevel == opcodeTable[5]) {
                            setParam(opcodeTable[19]);
                            selectOption(opcodeTable[8], opcodeTable[1]);
                            break;
                        } else {
                            navigateTo(opcodeTable[5], opcodeTable[19], opcodeTable[19],
                                    opcodeTable[19]);
                            break;
                        }
                    } else if (me.ownerPlayer.stage == opcodeTable[2]) {
                        if (TileMap.currentLevel == opcodeTable[45]) {
                            setParam(opcodeTable[19]);
                            selectOption(opcodeTable[0], opcodeTable[1]);
                            break;
                        } else {
                            navigateTo(opcodeTable[45], opcodeTable[19],
                                    opcodeTable[19], opcodeTable[19]);
                            break;
                        }
                    } else {
                        break;
                    }
                case 11:
                    // Stage 0 behaves like the non-zero-choice path of case 9.
                    if (me.ownerPlayer.stage == 0) {
                        if (TileMap.currentLevel == opcodeTable[44]) {
                            setParam(opcodeTable[19]);
                            selectOption(opcodeTable[19], opcodeTable[1]);
                            break;
                        } else {
                            navigateTo(opcodeTable[44], opcodeTable[19],
                                    opcodeTable[19], opcodeTable[19]);
                            break;
                        }
                    } else if (me.ownerPlayer.stage == opcodeTable[1]) {
                        // Greets every non-null player in World.players before looking up player
                        // 13.
                        for (int i = opcodeTable[18]; i < World.players.size(); i++) {
                            Player other = (Player) (World.players.elementAt(i));
                            if (other != null) {
                                Client.getInstance().sendHello(other.playerId);
                            }
                        }

                        // This local shadows the index field: it holds the stored stepIndex, not
                        // the table row.
                        int index = this.stepIndex;
                        Task a = this;
                        World v = World.getInstance();
                        Player p = World.findPlayer(opcodeTable[46]);
                        // Player 13 must be present and not in status 15; otherwise stepIndex is
                        // set to TileMap.spareFlag.
                        if (p != null && p.status != opcodeTable[47]) {
                            // Scrolls only when player 13 is more than 22 away on either axis.
                            if (Math.abs(p.posX
                                    - Player.getInstance().posX) > opcodeTable[39]
                                    || Math.abs(p.posY
                                    - Player.getInstance().posY) > opcodeTable[39]) {
                                Player.scrollTo(p.posX, p.posY);
                            }
                            Client.getInstance().sendRelease();
                            SyncGate.waitRelease();
                            // pick the largest slot value below the limit, searching after the current index
                            int best = opcodeTable[19];
                            int bestValue = 0;
                            // Out-of-range starts are normalised: a negative index wraps to the
                            // last slot, and one past the end wraps to slot 0. slotValues must be
                            // non-empty, since the modulo divides by its length.
                            if (index < 0) {
                                index = v.slotValues.length - opcodeTable[1];
                            } else if (index >= v.slotValues.length) {
                                index = opcodeTable[18];
                            }
                            // Visits every other slot once, wrapping around, and stops before
                            // returning to the start, so the current slot is never picked.
                            // bestValue starts at 0, so only values from 1 to 19 qualify, and with
                            // none best stays -1. Example: {5,19,25,3} with index 1 visits slot 2
                            // (25 is too large), then slot 3 (best 3), then slot 0 (5 beats 3),
                            // giving 0.
                            for (int k = (index + opcodeTable[1])
                                    % v.slotValues.length; k != index; k = (k + opcodeTable[1])
                                    % v.slotValues.length) {
                                if (v.slotValues[k] < opcodeTable[38]
                                        && v.slotValues[k] > bestValue) {
                                    best = k;
                                    bestValue = v.slotValues[k];
                                }
                            }
                            // The chosen slot is stored for later steps and sent with -1.
                            a.stepIndex = best;
                            Client.getInstance().sendBytePair(best,
                                    opcodeTable[19]);
                            TileMap.waitFrame();
                            Thread.sleep(100);
                            break;
                        } else {
                            a.stepIndex = TileMap.spareFlag;
                            break;
                        }
                    } else {
                        break;
                    }
                case 12:
                    // Stage 0 travels to level 3 and selects there.
                    if (me.ownerPlayer.stage == 0) {
                        if (TileMap.currentLevel == opcodeTable[3]) {
                            setParam(opcodeTable[19]);
                            selectOption(opcodeTable[19], opcodeTable[1]);
                            break;
                        } else {
                            navigateTo(opcodeTable[3], opcodeTable[19], opcodeTable[19],
                                    opcodeTable[19]);
                            break;
                        }
                    } else {
                        // nonzero when the item comes from an equipped slot
                        int fromSlot = opcodeTable[18];
                        int type = opcodeTable[19];
                        Creature c = null;
                        // Stage 1 maps choice through {194,94,114,99,109,105,119}, so choice 3
                        // gives type 99. The item is taken from block slot 1 if one is there, and
                        // otherwise found by type. choice must lie in 0 to 6.
                        if (me.ownerPlayer.stage == opcodeTable[1]) {
                            fromSlot = opcodeTable[1];
                            int[] a = new int[opcodeTable[0]];

                            a[opcodeTable[18]] = opcodeTable[48];
                            a[opcodeTable[1]] = opcodeTable[12];
                            a[opcodeTable[2]] = opcodeTable[13];
                            a[opcodeTable[3]] = opcodeTable[14];
                            a[opcodeTable[5]] = opcodeTable[15];
                            a[opcodeTable[6]] = opcodeTable[16];
                            a[opcodeTable[8]] = opcodeTable[17];

                            type = a[me.currentAction.choice];
                            c = me.blocks[opcodeTable[1]];
                            if (c == null) {
                                fromSlot = opcodeTable[18];
                                c = Player.findSpriteByType(type);
                            }
                        } else if (me.ownerPlayer.stage == opcodeTable[2]) {
                            fromSlot = opcodeTable[1];
                            type = opcodeTable[49];
                            c = me.blocks[opcodeTable[9]];
                            if (c == null) {
                                fromSlot = opcodeTable[18];
                                c = Player.findSpriteByType(opcodeTable[49]);
                            }
                        } else if (me.ownerPlayer.stage == opcodeTable[3]) {
                            fromSlot = opcodeTable[1];
                            type = me.maxHitPoints == opcodeTable[1]
                                    ? opcodeTable[50]
                                    : opcodeTable[51];
                            c = me.blocks[opcodeTable[52]];
                            if (c == null) {
                                fromSlot = opcodeTable[18];
                                c = Player.findSpriteByType(type);
                            }
                        }
                        // With no item, the player is sent to level 4, where the wanted type
                        // becomes the parameter.
                        if (c == null) {
                            if (TileMap.currentLevel == opcodeTable[5]) {
                                setParam(type);
                                selectOption(opcodeTable[19], opcodeTable[1]);
                                break;
                            } else {
                                navigateTo(opcodeTable[5], opcodeTable[19],
                                        opcodeTable[19], opcodeTable[19]);
                                break;
                            }
                        }

                        // z becomes half the phase cost, truncated, and h the phase price. An item
                        // that is neither active, flagged nor starter leaves both at 0, so the
                        // affordability check below passes.
                        int z = opcodeTable[18];
                        int h = opcodeTable[18];

                        if (c.isActive()) {
                            z = World.activeCost[c.phase] / opcodeTable[2];
                            h = World.activePrice[c.phase];
                        } else if (c.isFlagged()) {
                            z = World.flaggedCost[c.phase] / opcodeTable[2];
                            h = World.flaggedPrice[c.phase];
                        } else if (c.isStarter()) {
                            z = World.starterCost[c.phase] / opcodeTable[2];
                            h = World.starterPrice[c.phase];
                        }

                        // Shifting z back left doubles it, so an odd cost is checked one lower:
                        // cost 7 gives z 3 and compares 6 with sumCapacity. h is compared doubled
                        // against me.mode. Either shortfall sends the player to level 46 with
                        // parameter 1.
                        if (((z << opcodeTable[1]) > Player.sumCapacity())
                                || ((h << opcodeTable[1]) > me.mode)) {
                            if (TileMap.currentLevel == opcodeTable[45]) {
                                setParam(opcodeTable[1]);
                                selectOption(opcodeTable[19], opcodeTable[1]);
                                break;
                            } else {
                                navigateTo(opcodeTable[45], opcodeTable[19],
                                        opcodeTable[19], opcodeTable[19]);
                                break;
                            }
                        }
                        // Upgrades run only on level 22.
                        if (TileMap.currentLevel == opcodeTable[39]) {
                            // Only an item taken from a block slot is sent as a command first. A
                            // searched-for item skips this.
                            if (fromSlot != 0) {
                                Client.getInstance().sendCommand(c.info.typeId);
                                SyncGate.waitAndCheck();
                            }
                            // The starting phase is kept so that success can be detected as a
                            // phase change.
                            int orgn = c.phase;

                            World.selectMenu(opcodeTable[8], opcodeTable[18],
                                    opcodeTable[18]);
                            SyncGate.waitAndCheck();
                            World.upgradeTarget = c;
                            // Runs at most two rounds, stopping early once the item's phase
                            // changes.
                            for (int i = opcodeTable[18]; i < opcodeTable[2]
                                    && c.phase == orgn; i++) {
                                // Each round gets a fresh 18-entry array. Matching units (typeId
                                // 26, subType at most 3) are moved out of units2, their slots
                                // nulled, until the summed activeCost of their subTypes reaches z.
                                // This method does not put them back.
                                World.upgradeMaterials = new Creature[opcodeTable[53]];
                                int k = opcodeTable[18];
                                int z2 = opcodeTable[18];
                                for (int j = opcodeTable[18]; j < me.units2.length
                                        && z2 < z; j++) {
                                    Creature c2 = me.units2[j];
                                    if (c2 != null
                                            && c2.info.typeId == opcodeTable[54]
                                            && c2.info.subType <= opcodeTable[3]) {
                                        me.units2[j] = null;
                                        World.upgradeMaterials[k++]=c2;
                                        z2 += World.activeCost[c2.info.subType];
                                    }
                                }
                                // Resends every three seconds with the same array until its first
                                // entry is null. A round that found no materials leaves entry 0
                                // null, so the loop body runs once.
                                do {
                                    Thread.sleep(3000);
                                    Client.getInstance().sendUnitsFlag(c,
                                            World.upgradeMaterials);
                                    SyncGate.waitAndCheck();
                                } while (World.upgradeMaterials[opcodeTable[18]] != null);
                            }

                            // The shared upgrade target is cleared before the cancel. Only a
                            // raised phase finishes the step.
                            World.upgradeTarget = null;
                            Client.getInstance().sendCancel(c.kind);
                            if (c.phase > orgn) {
                                SyncGate.finishStep();
                                break;
                            }
                            break;
                        } else {
                            // Travel to level 22 passes -2 as the second argument.
                            navigateTo(opcodeTable[39], opcodeTable[43], opcodeTable[19],
                                    opcodeTable[19]);
                            break;
                        }
                    }
                case 13:
                    // A starter item in block slot 1 below phase 2 is upgraded first. Otherwise
                    // control continues to the stage handling below.
                    Creature c = me.blocks[opcodeTable[1]];
                    if (c != null && c.phase < opcodeTable[2]) {
                        // Same affordability check using the starter tables. Here a shortfall
                        // sends the player to level 4.
                        int z = World.starterCost[c.phase] / opcodeTable[2];
                        int h = World.starterPrice[c.phase];

                        if (((z << opcodeTable[1]) > Player.sumCapacity())
                                || ((h << opcodeTable[1]) > me.mode)) {
                            if (TileMap.currentLevel == opcodeTable[5]) {
                                setParam(opcodeTable[1]);
                                selectOption(opcodeTable[19], opcodeTable[1]);
                                break;
                            } else {
                                navigateTo(opcodeTable[5], opcodeTable[19],
                                        opcodeTable[19], opcodeTable[19]);
                                break;
                            }
                        }
                        // Unlike case 12, the command is sent every time and success is not
                        // checked afterwards.
                        if (TileMap.currentLevel == opcodeTable[39]) {
                            Client.getInstance().sendCommand(c.info.typeId);
                            SyncGate.waitAndCheck();
                            int orgn = c.phase;

                            World.selectMenu(opcodeTable[8], opcodeTable[18],
                                    opcodeTable[18]);
                            SyncGate.waitAndCheck();
                            World.upgradeTarget = c;
                            for (int i = opcodeTable[18]; i < opcodeTable[2]
                                    && c.phase == orgn; i++) {
                                World.upgradeMaterials = new Creature[opcodeTable[53]];
                                int k = opcodeTable[18];
                                int z2 = opcodeTable[18];
                                for (int j = opcodeTable[18]; j < me.units2.length
                                        && z2 < z; j++) {
                                    Creature c2 = me.units2[j];
                                    if (c2 != null
                                            && c2.info.typeId == opcodeTable[54]
                                            && c2.info.subType <= opcodeTable[3]) {
                                        me.units2[j] = null;
                                        World.upgradeMaterials[k++] = c2;
                                        z2 += World.activeCost[c2.info.subType];
                                    }
                                }
                                do {
                                    Thread.sleep(3000);
                                    Client.getInstance().sendUnitsFlagged(c,
                                            World.upgradeMaterials, opcodeTable[18] != 0);
                                    SyncGate.waitAndCheck();
                                } while (World.upgradeMaterials[opcodeTable[18]] != null);
                            }

                            World.upgradeTarget = null;
                            Client.getInstance().sendCancel(c.kind);
                            break;
                        } else {
                            navigateTo(opcodeTable[39], opcodeTable[43], opcodeTable[19],
                                    opcodeTable[19]);
                            break;
                        }
                    }

                    // Reached only when block slot 1 is empty or its phase is at least 2.
                    if (me.ownerPlayer.stage == 0) {
                        if (TileMap.currentLevel == opcodeTable[5]) {
                            setParam(opcodeTable[19]);
                            selectOption(opcodeTable[19], opcodeTable[1]);
                            break;
                        } else {
                            navigateTo(opcodeTable[5], opcodeTable[19], opcodeTable[19],
                                    opcodeTable[19]);
                            break;
                        }
                    } else {
                        // Stage 1 selects level 56, stage 2 selects level 0, and any later stage
                        // selects level 73.
                        int type0 = me.ownerPlayer.stage == opcodeTable[1]
                                ? opcodeTable[55]
                                : me.ownerPlayer.stage == opcodeTable[2] ? opcodeTable[18] : opcodeTable[56];
                        // Away from type0, the player either travels to the level argument or,
                        // already there, restocks.
                        if (TileMap.currentLevel != type0) {
                            if (TileMap.currentLevel != level) {
                                super.navigateTo(level, opcodeTable[43],
                                        opcodeTable[19], opcodeTable[19]);
                            } else if (World.itemCount < opcodeTable[10]) {
                                // Buys the shortfall to 10 items only if me.mode covers 300 per
                                // missing item. Example: itemCount 7 needs 3 items and mode of at
                                // least 900, then sends (7, 1, 3).
                                if (me.mode >= opcodeTable[57] * (opcodeTable[10] - World.itemCount)) {
                                    World.selectMenu(opcodeTable[3], opcodeTable[18],
                                            opcodeTable[18]);
                                    Client.getInstance().sendTriple(opcodeTable[0], opcodeTable[1], opcodeTable[10] - World.itemCount);
                                    SyncGate.pauseShort();
                                } else {
                                    // When the purchase can't be covered, the flag menu and byte
                                    // are sent instead.
                                    World.selectMenu(flag, opcodeTable[18],
                                            opcodeTable[18]);
                                    Client.getInstance()
                                            .sendByteVariant(flag,
                                                    opcodeTable[18]);
                                    TileMap.waitFrame();
                                }
                            } else {
                                World.selectMenu(flag, opcodeTable[18], opcodeTable[18]);
                                Client.getInstance()
                                        .sendByteVariant(flag, opcodeTable[18]);
                                TileMap.waitFrame();
                            }
                            break;
                        } else {
                            // Health below half, while still above zero, claims slot type 16.
                            // Energy below half of combatXp claims type 17. Both can happen in the
                            // same step.
                            if (me.health < me.maxHealth / opcodeTable[2]
                                    && me.health > 0) {
                                me.claimMatchingSlot(opcodeTable[40]);
                            }
                            if (me.energy < me.combatXp / opcodeTable[2]
                                    && me.health > 0) {
                                me.claimMatchingSlot(opcodeTable[41]);
                            }

                            // Targets the first player in World.players.
                            if (World.players.size() > 0) {
                                Player p = (Player) World.players
                                        .elementAt(opcodeTable[18]);
                                if (p != null) {
                                    TimedSprite t = Task.timer;
                                    if (MathUtil.abs(me.posX - p.posX) > t.posX
                                            || MathUtil.abs(me.posY - p.posY) > t.posY) {

                                        // Clamps the scroll x: positions at or beyond mapWidthPx
                                        // scroll to mapWidthPx - 50.
                                        Player.scrollTo(p.posX < TileMap.mapWidthPx ? p.posX : TileMap.mapWidthPx - opcodeTable[27], p.posY);
                                    }

                                    // Both shared vectors are emptied so that the request carries
                                    // p as the sole target.
                                    Task.selection.removeAllElements();
                                    Task.targets.removeAllElements();
                                    Task.targets.addElement(p);
                                    Client.getInstance().sendSelection(
                                            Task.selection, Task.targets, opcodeTable[1]);

                                    // Rate-limited by the shared Task.timer. Once its duration has
                                    // elapsed, the timer restarts, blinking is set and a step is
                                    // queued.
                                    if (System.currentTimeMillis()
                                            - t.startTime >= t.duration) {
                                        t.startTime = System
                                                .currentTimeMillis();
                                        t.blinking = opcodeTable[1] != 0;

                                        me.queueStep(
                                                World.stepTypes[t.info.index],
                                                opcodeTable[18]);
                                        break;
                                    }
                                }
                            }
                            break;
                        }
                    }
                case 14:
                    // At 15 or more spawns, the sprite for slotIndexB[choice] is cancelled first.
                    if (me.spawnCount >= opcodeTable[47]) {
                        c = Player.findSpriteByType(slotIndexB[me.currentAction.choice]);
                        if (c != null) {
                            World.showMessage(StringDecoder.decode(""));

                            Client.getInstance().sendCancel(c.kind);
                            Thread.sleep(1000);
                        }
                    }

                    // Stage 0 travels to level 29 and selects there.
                    if (me.ownerPlayer.stage == 0) {
                        if (TileMap.currentLevel == opcodeTable[58]) {
                            setParam(opcodeTable[19]);
                            selectOption(opcodeTable[19], opcodeTable[1]);
                            break;
                        } else {
                            navigateTo(opcodeTable[58], opcodeTable[19], opcodeTable[19],
                                    opcodeTable[19]);
                            break;
                        }
                    } else if (me.ownerPlayer.stage == opcodeTable[1]) {
                        // Searches only on level 29 when stepIndex equals spareFlag. Otherwise it
                        // travels there, passing stepIndex.
                        if (TileMap.currentLevel == opcodeTable[58]
                                && this.stepIndex == TileMap.spareFlag) {
                            // minDist is a squared radius, and -1 means unlimited. Example: 10
                            // gives 100, so a sprite 6 across and 7 down (85) qualifies and
                            // becomes the new bound.
                            int minDist = GameEngine.availablePixelColors < 0
                                    ? opcodeTable[19]
                                    : GameEngine.availablePixelColors * GameEngine.availablePixelColors;//min^2
                            Sprite dst = null;
                            for (int i = opcodeTable[18]; i < World.sprites.size(); i++) {
                                Sprite s = (Sprite) World.sprites.elementAt(i);

                                int x2 = Math.abs(s.posX - me.posX);
                                int y2 = Math.abs(s.posY - me.posY);
                                int dist = x2 * x2 + y2 * y2;
                                // A candidate must be unused, have subType 212, and either more
                                // than 2 empty cells must remain or a type-212 item must already
                                // be held.
                                if (!s.used
                                        && s.info.subType == opcodeTable[59]
                                        && (Player.countEmptyCells() > opcodeTable[2] || Player
                                        .hasOfType(opcodeTable[59])) && (minDist < 0 || dist < minDist)) {
                                    minDist = dist;
                                    dst = s;
                                }
                            }
                            if (dst == null) {
                                // With no candidate, stepIndex advances modulo 30; -1 becomes 0.
                                stepIndex = (stepIndex + opcodeTable[1])
                                        % opcodeTable[60];
                                break;
                            } else {
                                Player.scrollTo(dst.targetX, dst.targetY);
                                Client.getInstance().sendShort(dst.id);

                                // Waits up to five 32 ms intervals, stopping early when the gate
                                // returns true.
                                for (int i = opcodeTable[18]; i < opcodeTable[6]; i++) {
                                    if (SyncGate.waitThirtyTwoMs()) {
                                        break;
                                    }
                                }
                                // Marked as used so that later searches skip it.
                                dst.used = opcodeTable[1] != 0;
                                break;
                            }
                        } else {
                            navigateTo(opcodeTable[58], this.stepIndex, opcodeTable[19],
                                    opcodeTable[19]);
                            break;
                        }
                    } else if (me.ownerPlayer.stage == opcodeTable[2]) {
                        if (TileMap.currentLevel == opcodeTable[20]) {
                            // This branch selects the option before setting the parameter, the
                            // reverse of the other branches.
                            selectOption(opcodeTable[47], opcodeTable[1]);
                            setParam(opcodeTable[61]);
                            break;
                        } else {
                            navigateTo(opcodeTable[20], opcodeTable[19], opcodeTable[19],
                                    opcodeTable[19]);
                            break;
                        }
                    }
                    // A stage above 2 does nothing here.
                    break;
                case 15:
                    // Stage 0 travels to level 8 and selects there.
                    if (me.ownerPlayer.stage == 0) {
                        if (TileMap.currentLevel == opcodeTable[52]) {
                            setParam(opcodeTable[19]);
                            selectOption(opcodeTable[19], opcodeTable[1]);
                            break;
                        } else {
                            navigateTo(opcodeTable[52], opcodeTable[19],
                                    opcodeTable[19], opcodeTable[19]);
                            break;
                        }
                    } else {
                        if (TileMap.currentLevel != level) {
                            super.navigateTo(level, opcodeTable[43],
                                    opcodeTable[19], opcodeTable[19]);
                        } else {
                            // Once on the level argument, the flag menu is selected, then the step
                            // and the whole task are finished.
                            World.selectMenu(flag, opcodeTable[18], opcodeTable[18]);
                            SyncGate.finishStep();
                            Task.finish();
                        }
                        break;
                    }
                case 16:
                    // Uses the same threshold of 20 as hasEnded. Choice 2 cancels type 51.
                    if (me.spawnCount >= opcodeTable[38]) {
                        c = Player.findSpriteByType(slotTable[me.currentAction.choice]);
                        if (c != null) {
                            World.showMessage(StringDecoder.decode(""));
                            Client.getInstance().sendCancel(c.kind);
                            Thread.sleep(1000);
                        }
                    }

                    if (me.ownerPlayer.stage == 0) {
                        if (TileMap.currentLevel == opcodeTable[52]) {
                            setParam(opcodeTable[19]);
                            selectOption(opcodeTable[19], opcodeTable[1]);
                            break;
                        } else {
                            navigateTo(opcodeTable[52], opcodeTable[19],
                                    opcodeTable[19], opcodeTable[19]);
                            break;
                        }
                    } else if (me.ownerPlayer.stage == opcodeTable[1]) {
                        // Stage 1 selects option 23 on level 63, and stage 2 selects option 24 on
                        // level 47.
                        if (TileMap.currentLevel == opcodeTable[62]) {
                            setParam(opcodeTable[19]);
                            selectOption(opcodeTable[42], opcodeTable[1]);
                            break;
                        } else {
                            navigateTo(opcodeTable[62], opcodeTable[19],
                                    opcodeTable[19], opcodeTable[19]);
                            break;
                        }
                    } else if (me.ownerPlayer.stage == opcodeTable[2]) {
                        if (TileMap.currentLevel == opcodeTable[63]) {
                            setParam(opcodeTable[19]);
                            selectOption(opcodeTable[64], opcodeTable[1]);
                            break;
                        } else {
                            navigateTo(opcodeTable[63], opcodeTable[19],
                                    opcodeTable[19], opcodeTable[19]);
                            break;
                        }
                    }
                    break;
            }
        }
    }

    /**
     * True once spawnCount reaches 20; the != comparisons turn 1 and 0 into true and false.
     */
    public boolean hasEnded(Player me) {
        if (me.spawnCount >= opcodeTable[38]) {
            return opcodeTable[1] != 0;
        } else {
            return opcodeTable[18] != 0;
        }
    }

    /**
     * Each block builds a seven-entry array, one entry per row, and leaves unset entries at 0. It
     * reads opcodeTable, so it must run after that table is filled.
     */
    private static void buildLookupTables() {
        {
            int[] a = new int[opcodeTable[0]];

            a[opcodeTable[1]] = opcodeTable[1];
            a[opcodeTable[2]] = opcodeTable[1];
            a[opcodeTable[3]] = opcodeTable[4];
            a[opcodeTable[5]] = opcodeTable[4];
            a[opcodeTable[6]] = opcodeTable[7];
            a[opcodeTable[8]] = opcodeTable[7];

            groupIndex = a;
        }
        {
            int[] a = new int[opcodeTable[0]];

            a[opcodeTable[1]] = opcodeTable[9];
            a[opcodeTable[2]] = opcodeTable[9];
            a[opcodeTable[3]] = opcodeTable[10];
            a[opcodeTable[5]] = opcodeTable[10];
            a[opcodeTable[6]] = opcodeTable[11];
            a[opcodeTable[8]] = opcodeTable[11];

            groupLevel = a;
        }
        {
            int[] a = new int[opcodeTable[0]];

            a[opcodeTable[2]] = opcodeTable[1];
            a[opcodeTable[5]] = opcodeTable[1];
            a[opcodeTable[8]] = opcodeTable[1];

            groupFlag = a;
        }
        {
            int[] a = new int[opcodeTable[0]];

            a[opcodeTable[1]] = opcodeTable[12];
            a[opcodeTable[2]] = opcodeTable[13];
            a[opcodeTable[3]] = opcodeTable[14];
            a[opcodeTable[5]] = opcodeTable[15];
            a[opcodeTable[6]] = opcodeTable[16];
            a[opcodeTable[8]] = opcodeTable[17];

            itemId = a;
        }
        {
            // Unlike the tables above, these last three set entry 0 to -1.
            int[] a = new int[opcodeTable[0]];

            a[opcodeTable[18]] = opcodeTable[19];
            a[opcodeTable[1]] = opcodeTable[20];
            a[opcodeTable[2]] = opcodeTable[21];
            a[opcodeTable[3]] = opcodeTable[22];
            a[opcodeTable[5]] = opcodeTable[23];
            a[opcodeTable[6]] = opcodeTable[24];
            a[opcodeTable[8]] = opcodeTable[25];

            slotIndexA = a;
        }
        {
            int[] a = new int[opcodeTable[0]];

            a[opcodeTable[18]] = opcodeTable[19];
            a[opcodeTable[1]] = opcodeTable[26];
            a[opcodeTable[2]] = opcodeTable[27];
            a[opcodeTable[3]] = opcodeTable[28];
            a[opcodeTable[5]] = opcodeTable[29];
            a[opcodeTable[6]] = opcodeTable[30];
            a[opcodeTable[8]] = opcodeTable[31];

            slotIndexB = a;
        }
        {
            int[] a = new int[opcodeTable[0]];

            a[opcodeTable[18]] = opcodeTable[19];
            a[opcodeTable[1]] = opcodeTable[32];
            a[opcodeTable[2]] = opcodeTable[33];
            a[opcodeTable[3]] = opcodeTable[34];
            a[opcodeTable[5]] = opcodeTable[35];
            a[opcodeTable[6]] = opcodeTable[36];
            a[opcodeTable[8]] = opcodeTable[37];

            slotTable = a;
        }
    }

    static {
        // Registration runs first, then the tables are filled before any instance can use them.
        Static.regClass(60);
        cinitclone();
    }
    public static void cinitclone() {
        // Registers with NHQuyet, then refills every table.
        NHQuyet.regClass(40);
        _cinitclone();
    }
    // fills the constant pool and derives the lookup tables from it
    public static void _cinitclone() {
        opcodeTable = new int[]{
                7, 1, 2, 3, 72, 4, 5, 27, 6, 9,
                10, 11, 94, 114, 99, 109, 105, 119, 0, -1,
                40, 49, 58, 67, 76, 85, 41, 50, 59, 68,
                77, 86, 42, 51, 60, 69, 78, 87, 20, 22,
                16, 17, 23, -2, 28, 46, 13, 15, 194, 174,
                124, 125, 8, 18, 26, 56, 73, 300, 29, 212,
                30, 213, 63, 47, 24
        };
        // The derived tables are rebuilt from the new constants, replacing any earlier arrays.
        buildLookupTables();
    }
    public String toString() {
        return StringDecoder.decode("");
    }
    /**
     * Nulls every static table. Afterwards handleStep, hasEnded and buildLookupTables throw
     * NullPointerException until _cinitclone runs again.
     */
    public static void _clears() {
        slotIndexB = null;
        opcodeTable = null;
        groupIndex = null;

        itemId = null;

        groupLevel = null;

        slotTable = null;

        slotIndexA = null;
        groupFlag = null;
    }
    /**
     * Does the same as _clears.
     */
    public static void clears() {
        slotIndexB = null;
        opcodeTable = null;
        groupIndex = null;

        itemId = null;

        groupLevel = null;

        slotTable = null;

        slotIndexA = null;
        groupFlag = null;
    }
}
