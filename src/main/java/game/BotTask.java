/*
 * Runs an automated play routine as a four-state machine, one step per runStep call: state 0 hunts
 * at the configured level, and once a day advanceState sends it through states 2, 1 and 3 and back
 * to 0. State 2 stocks items and hunts at a level chosen from the player's spawnCount. State 1
 * runs a timed group errand at level 1 sub 21, led by the player whose name equals
 * GameEngine.friendName, and state 3 makes a last visit there. The state-0 target, sub and
 * requested flag are saved on leaving state 0 and restored on return, while the static flags
 * stopRequested, sessionActive and pendingSwitch are shared with other code. configure must run
 * before the first step, and the constants must be loaded first, because every method reads them.
 */
package game;

import java.util.Calendar;

public final class BotTask
extends Task
{
    /**
     * Meaning depends on the state: it is set once a one-off action has finished (the restore in
     * state 0, the stocking in state 2, the last visit in state 3), so later steps take the other
     * branch.
     */
    private boolean paused;
    /**
     * Day of month on which the daily switch out of state 0 last fired or was counted as done;
     * runStep compares it with today.
     */
    private int hourBase;
    /**
     * Time of the last sendCancel in state 0; it is 0 after configure or restart, so the first
     * eligible step sends at once.
     */
    private long lastActionTime;
    public int mode;
    /**
     * Set by configure; together with urgent it replaces plain hunting in state 0 with skill use
     * on party members.
     */
    private boolean forced;
    private boolean urgent;
    /**
     * advanceState moves it from 0 to 2, 2 to 1, 1 to 3 and 3 back to 0, and also from 4 to 0.
     */
    public int state;
    /**
     * Stamped on each state change except the return to 0; states 2 and 1 end after 3 hours and 1
     * hour measured from it.
     */
    private long stateStartTime;
    /**
     * Copies of targetLevel, targetSub and requested taken on leaving state 0, because state 2
     * overwrites targetLevel and requested; state 0 puts them back only when defaultTarget is
     * positive.
     */
    private int savedTargetLevel;
    private int savedTargetSub;
    private boolean savedRequested;
    /**
     * When set and the player is the leader, state 1 ends early; entering state 1 clears it.
     */
    public static boolean stopRequested = false;
    /**
     * Lets the paused branch of state 2 advance after a handover; advanceState from state 0 and
     * clears reset it.
     */
    public static boolean sessionActive = false;
    /**
     * Set when state 2 hands over to a BotTask2 screen, and cleared once the player is back on a
     * town map.
     */
    public static boolean pendingSwitch = false;
    /**
     * Set to -1 by configure; state 0 then stores the first home or town level it sees, and the
     * routine travels there before restoring targets.
     */
    private int defaultTarget;
    // Integer constants used throughout this class
    private static int[] ints;
    
    /**
     * Each call does at most one step of the current state and returns, but several branches block
     * in Thread.sleep or BotWait calls, so one call can take seconds.
     */
    public final void runStep() throws InterruptedException {
        // While another task is busy, the busy flag is set true again and the step is skipped.
        if (Task.isBusy()) {
            Task.setBusy(ints[1] != 0);
            return;
        }
        // Calendar fields 5, 11 and 12 are day of month, hour of day and minute.
        final Calendar calendar = TrigTables.getCalendar();
        final int day = calendar.get(ints[5]);
        final int hour = calendar.get(ints[3]);
        final int minute = calendar.get(ints[39]);
        switch (this.state) {
            case 0: {
                // Return leg after a daily cycle: advanceState leaves paused false, so with a
                // known defaultTarget the task first travels there, runs option 5, and after
                // waitFiveSeconds succeeds restores the saved targets and sets paused, so later
                // steps hunt normally.
                if (!this.paused && this.defaultTarget > 0) {
                    if (TileMap.currentLevel != this.defaultTarget) {
                        this.moveTo(this.defaultTarget, ints[40], ints[2], ints[2]);
                        break;
                    }
                    World.selectOption(ints[5], ints[1], ints[0]);
                    if (BotWait.waitFiveSeconds()) {
                        this.paused = ints[1] != 0;
                        this.targetLevel = this.savedTargetLevel;
                        this.targetSub = this.savedTargetSub;
                        this.requested = this.savedRequested;
                        this.enabled = ints[0] != 0;
                        break;
                    }
                    break;
                }
                else {
                    // defaultTarget stays -1 until a step runs on a home or town map, whose level
                    // is then kept.
                    if (this.defaultTarget < 0 && (TileMap.isHomeMap(TileMap.currentLevel) || TileMap.isTownMap(TileMap.currentLevel))) {
                        this.defaultTarget = TileMap.currentLevel;
                    }
                    // Daily switch: it needs a day different from hourBase, an hour of at least 2
                    // and a minute of at least 30. Example: with hourBase 7, day 8 at 03:45 fires,
                    // while 03:15 waits for minute 30. advanceState then sets hourBase to today,
                    // so it fires once per day.
                    if (day != this.hourBase && hour >= ints[4] && minute >= ints[41]) {
                        this.advanceState();
                        break;
                    }
                    // Hunting happens only at the target level and, unless enabled is set, only on
                    // the target sub.
                    if (this.targetLevel == TileMap.currentLevel && (this.enabled || this.targetSub == TileMap.spareFlag)) {
                        // When returning is allowed and fewer than 5 cells are empty, the step
                        // goes to town instead of hunting; special maps are left out.
                        if (Player.returnWhenFull && GameEngine.canReturnHome() && Player.countEmptyCells() < ints[5] && !TileMap.isSpecialMap(TileMap.currentLevel)) {
                            Task.returnToTown();
                            break;
                        }
                        if (!this.urgent && !this.forced) {
                            // Plain mode hunts the configured monster mode with the player's auto
                            // skill, buff and pick settings, then schedules the next step.
                            this.huntMonster(this.mode, this.buildHuntSettings(Player.autoSkillFlag, Player.autoBuffFlag, Player.autoPickFlag));
                            this.scheduleNext(ints[2]);
                        }
                        else {
                            final Player player = Player.getInstance();
                            // Creature of the first party member, or null without a party; only
                            // the forced branch uses it.
                            final Player firstMember = (World.partyMembers.size() > 0) ? ((PartyMember)World.partyMembers.firstElement()).owner : null;
                            // The urgent branch needs a party and current action type 6. Only the
                            // first bottom-panel slot with category 4 is checked, since both
                            // breaks leave the slot loop.
                            if (this.urgent && World.partyMembers.size() > 0 && player.currentAction.type == ints[42]) {
                                int slotIndex = ints[0];
                                while (slotIndex < player.bottomPanel.size()) {
                                    final TimedSprite timedSprite;
                                    if ((timedSprite = (TimedSprite)player.bottomPanel.elementAt(slotIndex)) != null && timedSprite.info.category == ints[38]) {
                                        // If that slot is not active, the first other party member
                                        // whose creature has health 0 or below is picked: the view
                                        // scrolls there, the member id is sent, the slot is
                                        // stamped and set blinking, the skill is queued, the view
                                        // scrolls back and the whole step ends.
                                        if (!timedSprite.isActive()) {
                                            int memberIndex = ints[0];
                                            while (memberIndex < World.partyMembers.size()) {
                                                final PartyMember partyMember;
                                                if ((partyMember = (PartyMember)World.partyMembers.elementAt(memberIndex)).playerId != player.ownerId && partyMember.owner != null && partyMember.owner.health <= 0) {
                                                    final int oldX = player.posX;
                                                    final int oldY = player.posY;
                                                    Player.scrollTo(partyMember.owner.posX, partyMember.owner.posY);
                                                    Thread.sleep(500L);
                                                    Client.getInstance().sendSpeed(partyMember.playerId);
                                                    timedSprite.startTime = System.currentTimeMillis();
                                                    timedSprite.blinking = (ints[1] != 0);
                                                    player.queueStep(World.skillInfos[timedSprite.info.skillId], ints[0]);
                                                    Thread.sleep(1000L);
                                                    Player.scrollTo(oldX, oldY);
                                                    return;
                                                }
                                                else {
                                                    ++memberIndex;
                                                }
                                            }
                                            break;
                                        }
                                        break;
                                    }
                                    else {
                                        ++slotIndex;
                                    }
                                }
                            }
                            // The forced branch needs isReady, a first member and, like the urgent
                            // branch, action type 6.
                            if (this.forced && this.isReady() && firstMember != null) {
                                if (player.currentAction.type == ints[42]) {
                                    int slotIndex = ints[0];
                                    while (slotIndex < player.bottomPanel.size()) {
                                        final TimedSprite timedSprite2;
                                        // Picks the first inactive slot of category 2 whose skill
                                        // id lies outside 67 to 72; skill 47 also needs the member
                                        // under a health share. Example: maxHealth 1000 and
                                        // Player.cellHeight 50 give 1000*50/100 = 500, so 47 is
                                        // used only below 500 health.
                                        if ((timedSprite2 = (TimedSprite)player.bottomPanel.elementAt(slotIndex)) != null && !timedSprite2.isActive() && timedSprite2.info.category == ints[4] && (timedSprite2.info.skillId < ints[21] || timedSprite2.info.skillId > ints[43]) && (timedSprite2.info.skillId != ints[44] || firstMember.health < firstMember.maxHealth * Player.cellHeight / ints[29])) {
                                            int hudIndex = ints[0];
                                            while (hudIndex < firstMember.hudPanel.size()) {
                                                firstMember.hudPanel.elementAt(hudIndex);
                                                ++hudIndex;
                                            }
                                            final int oldX = player.posX;
                                            final int oldY = player.posY;
                                            Player.scrollTo(firstMember.posX, firstMember.posY);
                                            // With the view centred on the member, the skill id
                                            // and then the use command are sent; the loop stops
                                            // after this one skill.
                                            Client.getInstance().sendShortCode(timedSprite2.info.skillId);
                                            Client.getInstance().sendSkillUse();
                                            timedSprite2.startTime = System.currentTimeMillis();
                                            timedSprite2.blinking = (ints[1] != 0);
                                            player.queueStep(World.skillInfos[timedSprite2.info.skillId], ints[0]);
                                            Thread.sleep(1000L);
                                            Player.scrollTo(oldX, oldY);
                                            break;
                                        }
                                        else {
                                            ++slotIndex;
                                        }
                                    }
                                }
                            }
                        }
                        final Creature creature;
                        // Runs after the hunting branches: once more than 602000 ms (10 min 2 s)
                        // have passed since the last cancel, with more than one empty cell and a
                        // sprite of type 38 present, one cancel is sent for its kind and the timer
                        // restarts.
                        if (System.currentTimeMillis() - this.lastActionTime > 602000L && Player.countEmptyCells() > ints[1] && (creature = Player.findSpriteByType(ints[17])) != null) {
                            Client.getInstance().sendCancel(creature.kind);
                            this.lastActionTime = System.currentTimeMillis();
                            break;
                        }
                        break;
                    }
                    // Not at the target yet, so travel there using the stored coordinates.
                    this.moveTo(this.targetLevel, this.targetSub, this.targetX, this.targetY);
                    break;
                }
            }
            case 1: {
                // The errand runs only while friendName is set and less than 3600000 ms (1 hour)
                // have passed since entry; otherwise the task moves on to state 3.
                if (GameEngine.friendName != null && System.currentTimeMillis() - this.stateStartTime < 3600000L) {
                    if (TileMap.currentLevel == ints[1] && TileMap.spareFlag == ints[45]) {
                        final Quest quest = Player.findEntryById(ints[1]);
                        // Only the player whose name equals friendName acts as leader.
                        final boolean isLeader = Player.getInstance().name.equals(GameEngine.friendName);
                        // The leader ends the errand early when stopRequested is set; advanceState
                        // clears the flag and then a key is sent.
                        if (BotTask.stopRequested && isLeader) {
                            this.advanceState();
                            Client.getInstance().sendKey(StringDecoder.decode(""));
                            break;
                        }
                        // No entry with id 1 yet: go to NPC 25 and wait up to 300000 ms (5 min)
                        // until ready; only the leader picks the menu option.
                        if (quest == null) {
                            final Player npc = World.findById(ints[46]);
                            Player.scrollTo(npc.posX, npc.posY);
                            BotWait.waitUntilReady(300000L);
                            if (isLeader) {
                                World.selectOption(ints[46], World.menuLevel + ints[1], ints[0]);
                                BotWait.pauseClosing();
                                Thread.sleep(2000L);
                            }
                            break;
                        }
                        // When count has reached required, option 2 at NPC 25 is picked instead.
                        if (quest.count >= quest.required) {
                            World.selectOption(ints[46], World.menuLevel + ints[1], ints[4]);
                            BotWait.pauseBriefly();
                            Thread.sleep(2000L);
                            break;
                        }
                        // Otherwise the leader resets the craft menu, marks it requested, shows it
                        // and sends its level, sub and id after a prefix, separated by spaces.
                        if (isLeader) {
                            final AutoTask craftTask = GameEngine.craftMenu;
                            craftTask.reset();
                            craftTask.requested = (ints[1] != 0);
                            GameEngine.pushScreen(craftTask);
                            Client.getInstance().sendKey(new StringBuffer(StringDecoder.decode("")).append(craftTask.targetLevel).append(" ").append(craftTask.targetSub).append(" ").append(craftTask.targetId).toString());
                        }
                    }
                    else {
                        this.moveTo(ints[1], ints[45], ints[2], ints[2]);
                    }
                    break;
                }
                this.advanceState();
                break;
            }
            case 2: {
                // Runs while spawnCount is at least 30 and less than 10800000 ms (3 hours) have
                // passed since entry; otherwise the task goes to state 1.
                if (Player.getInstance().spawnCount >= ints[41] && System.currentTimeMillis() - this.stateStartTime < 10800000L) {
                    if (!this.paused) {
                        if (TileMap.currentLevel != ints[1] || TileMap.spareFlag != ints[45]) {
                            this.moveTo(ints[1], ints[45], ints[2], ints[2]);
                            break;
                        }
                        // Stock check up to depth 50: the item type is 29 at depth 50, else 23 +
                        // depth/10, topped up to 2. Example: depth 37 gives type 26, and owning 0
                        // of it sends the triple (9, 3, 2); at depth 50 the middle value is 7.
                        if (Player.depth <= ints[19]) {
                            final int owned;
                            if ((owned = Player.countOfType((Player.depth == ints[19]) ? ints[47] : (ints[48] + Player.depth / ints[14]))) < ints[4]) {
                                final int missing = ints[4] - owned;
                                World.selectOption(ints[38], ints[0], ints[0]);
                                if (Player.depth == ints[19]) {
                                    Client.getInstance().sendTriple(ints[49], ints[50], missing);
                                }
                                else {
                                    Client.getInstance().sendTriple(ints[49], Player.depth / ints[14], missing);
                                }
                                BotWait.pauseShort();
                            }
                        }
                        // Calendar field 7 is the day of week and 2 is Monday, so option 24 runs
                        // only on Mondays.
                        if (calendar.get(ints[50]) == ints[4]) {
                            World.selectOption(ints[27], ints[1], ints[0]);
                            Thread.sleep(2000L);
                        }
                        this.paused = (ints[1] != 0);
                        final int level = Player.getInstance().spawnCount;
                        // At 90 or above the task hands over to a BotTask2 screen and marks
                        // pendingSwitch for the paused branch.
                        if (level >= ints[34]) {
                            BotWait.waitForListedSlots();
                            GameEngine.pushScreen(new BotTask2());
                            BotTask.pendingSwitch = (ints[1] != 0);
                            break;
                        }
                        // The hunting level follows spawnCount bands: under 40 gives 91, under 50
                        // gives 94, under 60 gives 105, under 70 gives 114, otherwise 125.
                        // Example: 55 gives 105.
                        this.targetLevel = ((level < ints[6]) ? ints[51] : ((level < ints[19]) ? ints[52] : ((level < ints[7]) ? ints[53] : ((level < ints[20]) ? ints[54] : ints[55]))));
                        this.enabled = (ints[1] != 0);
                        this.requested = (ints[0] != 0);
                        // From 60 to 69 a connect is sent only when the party has more than one
                        // member; other levels wait for listed slots when friendName is set.
                        if (level >= ints[7] && level < ints[20]) {
                            if (World.partyMembers.size() <= ints[1]) {
                                break;
                            }
                            Client.getInstance().sendConnect();
                            break;
                        }
                        else {
                            if (GameEngine.friendName != null) {
                                BotWait.waitForListedSlots();
                            }
                            break;
                        }
                    }
                    else if (BotTask.pendingSwitch) {
                        // After a handover the task waits for a town map, runs option (0, 2, 0),
                        // sends a pause, clears paused and pendingSwitch, and advances only if
                        // sessionActive is set.
                        if (TileMap.isTownMap(TileMap.currentLevel)) {
                            World.selectOption(ints[0], ints[4], ints[0]);
                            Client.getInstance().sendPause();
                            this.paused = (ints[0] != 0);
                            BotTask.pendingSwitch = (ints[0] != 0);
                            if (BotTask.sessionActive) {
                                this.advanceState();
                            }
                            break;
                        }
                        else {
                            break;
                        }
                    }
                    else if (TileMap.currentLevel == this.targetLevel) {
                        this.huntAll(ints[2], ints[2]);
                        this.scheduleNext(ints[2]);
                        break;
                    }
                    else {
                        this.moveTo(this.targetLevel, ints[40], ints[2], ints[2]);
                        break;
                    }
                }
                else {
                    this.advanceState();
                    break;
                }
            }
            case 3: {
                // Last visit to level 1 sub 21: option 5, then after waitFiveSeconds succeeds the
                // Monday option 24, then paused is set so the next step advances to state 0.
                if (!this.paused) {
                    if (TileMap.currentLevel == ints[1] && TileMap.spareFlag == ints[45]) {
                        World.selectOption(ints[5], ints[1], ints[0]);
                        if (BotWait.waitFiveSeconds()) {
                            if (calendar.get(ints[50]) == ints[4]) {
                                World.selectOption(ints[27], ints[1], ints[0]);
                                Thread.sleep(2000L);
                            }
                            this.paused = (ints[1] != 0);
                            break;
                        }
                        break;
                    }
                    else {
                        this.moveTo(ints[1], ints[45], ints[2], ints[2]);
                        break;
                    }
                }
                else {
                    this.advanceState();
                    break;
                }
            }
        }
    }
    
    /**
     * Turns a message into a ReconnectTask2 screen. It does nothing without friendName, on a
     * special target map, or when the message lacks the decoded prefix. The leader fills two
     * vectors in step, so index i pairs an entry id with a map id and both sizes always match;
     * other players get a screen built from defaultTarget alone.
     */
    public final void queueActions(final String message) {
        if (GameEngine.friendName == null) {
            return;
        }
        if (TileMap.isSpecialMap(this.targetLevel)) {
            return;
        }
        if (!message.startsWith(StringDecoder.decode(""))) {
            return;
        }
        if (Player.getInstance().name.equals(GameEngine.friendName)) {
            final int spawnCount = Player.getInstance().spawnCount;
            final SyncVector entryIds = new SyncVector();
            final SyncVector mapIds = new SyncVector();
            // The bands are inclusive and overlap, so spawnCount 60 matches 40..60, 50..70 and
            // 60..80. A substring counts only after position 0, because indexOf must be above 0.
            if (spawnCount >= ints[6] && spawnCount <= ints[7]) {
                if (message.indexOf(StringDecoder.decode("")) > 0) {
                    entryIds.addElement(ints[8]);
                    mapIds.addElement(ints[9]);
                }
                if (message.indexOf(StringDecoder.decode("")) > 0) {
                    entryIds.addElement(ints[10]);
                    mapIds.addElement(ints[9]);
                }
                if (message.indexOf(StringDecoder.decode("")) > 0) {
                    entryIds.addElement(ints[11]);
                    mapIds.addElement(ints[12]);
                }
                if (message.indexOf(StringDecoder.decode("")) > 0) {
                    entryIds.addElement(ints[13]);
                    mapIds.addElement(ints[14]);
                }
                if (message.indexOf(StringDecoder.decode("")) > 0) {
                    entryIds.addElement(ints[13]);
                    mapIds.addElement(ints[14]);
                }
                if (message.indexOf(StringDecoder.decode("")) > 0) {
                    entryIds.addElement(ints[15]);
                    mapIds.addElement(ints[14]);
                }
                if (message.indexOf(StringDecoder.decode("")) > 0) {
                    entryIds.addElement(ints[16]);
                    mapIds.addElement(ints[17]);
                }
                if (message.indexOf(StringDecoder.decode("")) > 0) {
                    entryIds.addElement(ints[18]);
                    mapIds.addElement(ints[14]);
                }
            }
            if (spawnCount >= ints[19] && spawnCount <= ints[20]) {
                if (message.indexOf(StringDecoder.decode("")) > 0) {
                    entryIds.addElement(ints[21]);
                    mapIds.addElement(ints[17]);
                }
                if (message.indexOf(StringDecoder.decode("")) > 0) {
                    entryIds.addElement(ints[22]);
                    mapIds.addElement(ints[23]);
                }
            }
            if (spawnCount >= ints[7] && spawnCount <= ints[24]) {
                if (message.indexOf(StringDecoder.decode("")) > 0) {
                    entryIds.addElement(ints[25]);
                    mapIds.addElement(ints[23]);
                }
                if (message.indexOf(StringDecoder.decode("")) > 0) {
                    entryIds.addElement(ints[26]);
                    mapIds.addElement(ints[17]);
                }
                if (message.indexOf(StringDecoder.decode("")) > 0) {
                    entryIds.addElement(ints[27]);
                    mapIds.addElement(ints[17]);
                }
                if (message.indexOf(StringDecoder.decode("")) > 0) {
                    entryIds.addElement(ints[28]);
                    mapIds.addElement(ints[23]);
                }
            }
            if (spawnCount >= ints[20] && spawnCount <= ints[29]) {
                if (message.indexOf(StringDecoder.decode("")) > 0) {
                    entryIds.addElement(ints[30]);
                    mapIds.addElement(ints[31]);
                }
                if (message.indexOf(StringDecoder.decode("")) > 0) {
                    entryIds.addElement(ints[32]);
                    mapIds.addElement(ints[17]);
                }
                if (message.indexOf(StringDecoder.decode("")) > 0) {
                    entryIds.addElement(ints[33]);
                    mapIds.addElement(ints[23]);
                }
            }
            // From 90 up the map id is defaultTarget, which is -1 until state 0 records a level.
            if (spawnCount >= ints[34]) {
                if (message.indexOf(StringDecoder.decode("")) > 0) {
                    entryIds.addElement(ints[35]);
                    mapIds.addElement(this.defaultTarget);
                }
                if (message.indexOf(StringDecoder.decode("")) > 0) {
                    entryIds.addElement(ints[36]);
                    mapIds.addElement(this.defaultTarget);
                }
            }
            // Nothing is pushed when no substring matched.
            if (entryIds.size() > 0) {
                GameEngine.pushScreen(new ReconnectTask2(entryIds, mapIds, this.defaultTarget));
            }
        }
        else {
            GameEngine.pushScreen(new ReconnectTask2(this.defaultTarget));
        }
    }
    
    public final void advanceState() {
        if (this.state == 0) {
            // hourBase is updated before the special-map check, so on a special map the day's
            // switch is skipped instead of being tried again on every step.
            this.hourBase = TrigTables.getCalendar().get(ints[5]);
            if (TileMap.isSpecialMap(this.targetLevel)) {
                return;
            }
            this.state = ints[4];
            this.stateStartTime = System.currentTimeMillis();
            // Saved here because state 2 overwrites targetLevel and requested.
            this.savedTargetLevel = this.targetLevel;
            this.savedTargetSub = this.targetSub;
            this.savedRequested = this.requested;
            this.paused = (ints[0] != 0);
            BotTask.pendingSwitch = (ints[0] != 0);
            BotTask.sessionActive = (ints[0] != 0);
        }
        else if (this.state == ints[1]) {
            this.state = ints[37];
            this.stateStartTime = System.currentTimeMillis();
            this.paused = (ints[0] != 0);
        }
        else if (this.state == ints[4]) {
            this.state = ints[1];
            this.stateStartTime = System.currentTimeMillis();
            BotTask.stopRequested = (ints[0] != 0);
        }
        else if (this.state == ints[37]) {
            this.state = ints[0];
            this.paused = (ints[0] != 0);
            // Leaving state 3 returns to hunting with paused false, which sets off the restore in
            // state 0, and shows the combat screen.
            GameEngine.startCombatScreen();
        }
        else if (this.state == ints[38]) {
            this.state = ints[0];
            this.paused = (ints[0] != 0);
        }
    }
    
    public final void restart() {
        // Zeroing the time makes the cancel in state 0 due on the first eligible step after
        // restart.
        this.lastActionTime = 0L;
        super.restart();
    }
    
    public final boolean isWaiting() {
        // True only while a BotTask is the pending screen and this task is in state 2 with
        // spawnCount from 60 to 69; the last operand is always true.
        return GameEngine.pendingScreen instanceof BotTask && this.state == ints[4] && Player.getInstance().spawnCount >= ints[7] && Player.getInstance().spawnCount < ints[20] && (ints[1] != 0);
    }
    
    /**
     * Resets the base task, stores the target and mode, and starts in state 0 with paused set and
     * defaultTarget -1. Before 02:00 hourBase is set to yesterday, so the switch can still fire
     * that night: configured at 01:10 on day 8 it becomes 7, at 09:00 it becomes 8.
     */
    public final void configure(final int mode, final int targetLevel, final int targetSub, final boolean forced, final boolean urgent) {
        super.reset();
        this.targetLevel = targetLevel;
        this.targetSub = targetSub;
        this.mode = mode;
        this.forced = forced;
        this.urgent = urgent;
        this.state = ints[0];
        this.lastActionTime = 0L;
        this.paused = (ints[1] != 0);
        this.defaultTarget = ints[2];
        final Calendar calendar = TrigTables.getCalendar();
        this.hourBase = ((calendar.get(ints[3]) < ints[4]) ? (calendar.get(ints[5]) - ints[1]) : calendar.get(ints[5]));
    }
    
    public final String toString() {
        // The forced and urgent flags decide the label first; otherwise the frameTable of
        // unitTypes[mode] is used when mode is a valid index, else a fallback label.
        if (this.forced && this.urgent) {
            return StringDecoder.decode("");
        }
        if (this.forced) {
            return StringDecoder.decode("");
        }
        if (this.urgent) {
            return StringDecoder.decode("");
        }
        if (this.mode >= 0 && this.mode < Actor.unitTypes.length) {
            return new StringBuffer(StringDecoder.decode("")).append(Actor.unitTypes[this.mode].frameTable).toString();
        }
        return StringDecoder.decode("");
    }
    
    public static void _cinitclone() {
        // Fills the 56 constants; index 0 works out to 0, since x & ~x is 0.
        BotTask.ints = new int[56];
        BotTask.ints[0] = (0x3D & (0x3D ^ -1));
        BotTask.ints[1] = 1;
        BotTask.ints[2] = -1;
        BotTask.ints[3] = 11;
        BotTask.ints[4] = 2;
        BotTask.ints[5] = 5;
        BotTask.ints[6] = 40;
        BotTask.ints[7] = 60;
        BotTask.ints[8] = 34;
        BotTask.ints[9] = 32;
        BotTask.ints[10] = 35;
        BotTask.ints[11] = 52;
        BotTask.ints[12] = 48;
        BotTask.ints[13] = 14;
        BotTask.ints[14] = 10;
        BotTask.ints[15] = 15;
        BotTask.ints[16] = 68;
        BotTask.ints[17] = 38;
        BotTask.ints[18] = 16;
        BotTask.ints[19] = 50;
        BotTask.ints[20] = 70;
        BotTask.ints[21] = 67;
        BotTask.ints[22] = 44;
        BotTask.ints[23] = 43;
        BotTask.ints[24] = 80;
        BotTask.ints[25] = 41;
        BotTask.ints[26] = 59;
        BotTask.ints[27] = 24;
        BotTask.ints[28] = 45;
        BotTask.ints[29] = 100;
        BotTask.ints[30] = 19;
        BotTask.ints[31] = 17;
        BotTask.ints[32] = 36;
        BotTask.ints[33] = 54;
        BotTask.ints[34] = 90;
        BotTask.ints[35] = 143;
        BotTask.ints[36] = 141;
        BotTask.ints[37] = 3;
        BotTask.ints[38] = 4;
        BotTask.ints[39] = 12;
        BotTask.ints[40] = -2;
        BotTask.ints[41] = 30;
        BotTask.ints[42] = 6;
        BotTask.ints[43] = 72;
        BotTask.ints[44] = 47;
        BotTask.ints[45] = 21;
        BotTask.ints[46] = 25;
        BotTask.ints[47] = 29;
        BotTask.ints[48] = 23;
        BotTask.ints[49] = 9;
        BotTask.ints[50] = 7;
        BotTask.ints[51] = 91;
        BotTask.ints[52] = 94;
        BotTask.ints[53] = 105;
        BotTask.ints[54] = 114;
        BotTask.ints[55] = 125;
    }
    
    public static void cinitclone() {
        // Registers the class under 25 with NHQuyet, then loads the constants.
        NHQuyet.regClass(25);
        _cinitclone();
    }
    
    public static void _clears() {
        // Resets the shared flags and drops the constants; until cinitclone runs again, any method
        // reading ints throws NullPointerException.
        stopRequested = false;
        sessionActive = false;
        pendingSwitch = false;
        ints = null;
    }
    
    public static void clears() {
        // Same reset as _clears.
        stopRequested = false;
        sessionActive = false;
        pendingSwitch = false;
        ints = null;
    }
    
    static {
        // On class load, registers under 87 and loads the constants.
        Static.regClass(87);
        cinitclone();
    }
}
