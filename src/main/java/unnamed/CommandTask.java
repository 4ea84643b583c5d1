/*
 * Runs a trade that another player starts by chat. handleCommand parses the sender's words into
 * parallel items and quantities vectors plus mode flags, then sets active. tick calls processOrder
 * or processBatch once for that player. Otherwise tick keeps the player at a fixed spot and posts
 * queued chat lines. Both processors follow the same steps: open a session with sendIntL, poll
 * GameState.phase every 200 ms against 20 s timeouts, send units, then confirm with sendRequestE.
 * On a failure they reply to the target and back out with sendRequestY, plus sendRequestX if a
 * unit was split. The static abortRequested flag can end any of these waits early.
 */
package unnamed;

public final class CommandTask extends BaseTask {
    /**
     * X coordinate taken from the player at reset; while idle, tick moves the camera back to
     * (targetX, maxUnits).
     */
    private int targetX;
    /**
     * Holds the player's posY from reset and serves as the y of the idle spot, not a count.
     */
    private int maxUnits;
    /**
     * Set true by a valid command and cleared by tick after one processing attempt, whatever its
     * outcome, or when the target can't be found.
     */
    private boolean active;
    /**
     * Name of the player who gave the command; every reply goes to it and tick looks it up by name
     * in GameState.players.
     */
    private String target;
    /**
     * Selects processBatch, where the other side offers units and is paid, instead of
     * processOrder.
     */
    private boolean batchMode;
    /**
     * Only read by processBatch: when true it skips the sight check and session request and just
     * waits for GameState.connected.
     */
    private boolean instant;
    /**
     * RecordSlot entries, index-aligned with quantities; null means the command carried no item
     * list.
     */
    private SyncVector items;
    private SyncVector quantities;
    /**
     * Time the last idle chat line was posted, used to space them at least 5000 ms apart.
     */
    private long lastNotifyTime;
    /**
     * Cleared at the start of each processor and polled in their waits; setting it true from
     * another thread ends the current wait and the trade.
     */
    public static boolean abortRequested;
    /**
     * Filled by _cinitclone as {1, 0, 12, -1, 1000, 2}: slots 0 and 1 serve as true/false and as
     * 1/0 counters, 2 is the unit array size, 4 scales prices and 5 is the phase awaited after
     * confirming.
     */
    private static int[] config;

    /**
     * Records the current level, area and position as the place tick returns to. It also clears
     * active, since config[1] is 0, and resets the notify timer.
     */
    public final void reset() {
        super.reset();
        this.targetLevel = TileMap.levelId;
        this.targetArea = TileMap.spare;
        this.targetX = Player.getInstance().posX;
        this.maxUnits = Player.getInstance().posY;
        this.lastNotifyTime = 0L;
        this.active = (config[1]) != 0;
        MessageQueue.cursor = config[3];
    }

    public final String toString() {
        return Decoder.decode("");
    }
    /**
     * Fills up to 12 units to hand over. For stores that are not enabled it takes quantity-many
     * matching units from activeSlots. For enabled stores it asks the server to split that
     * quantity off one unit and uses the resulting slot. It adds up the price n the other side
     * must supply. b records whether a split was made, because every later failure must then also
     * send sendRequestX and wait on awaitD.
     */
    private void processOrder(final Player player) throws InterruptedException {
        final ClockedEffectState[] array = new ClockedEffectState[config[2]];
        // n starts at 0 as the running price; n2 is the next free index in array.
        int n = config[1];
        int n2 = n;
        boolean b = n != 0;
        if (this.items != null) {
            for (int n3 = config[1]; n3 < this.items.size(); ++n3) {
                final RecordSlot saveRecord = (RecordSlot) this.items.elementAt(n3);
                final int n4 = ((Integer) this.quantities.elementAt(n3)).intValue();
                if (!saveRecord.store.enabled) {
                    final Player instance = Player.getInstance();
                    // n5 counts units taken and n6 scans activeSlots. The ++n6 in the loop update
                    // moves past each matched slot, so no slot is taken twice.
                    for (int n5 = config[1], n6 = config[1]; n5 < n4; ++n6) {
                        // advance to the next owned unit of this item
                        while (true) {
                            // Running past the end of activeSlots means fewer matching units are
                            // owned than requested; the order stops before any session is opened.
                            if (n6 >= instance.activeSlots.length) {
                                GameClient.sendMessage(this.target, Decoder.decode(""));
                                return;
                            }
                            if (instance.activeSlots[n6] != null && instance.activeSlots[n6].info.unitType == saveRecord.store.unitType) {
                                break;
                            }
                            ++n6;
                        }
                        // handleCommand caps the counted total at 12, one per unit here, so n2
                        // stays inside the 12-slot array.
                        array[n2++] = instance.activeSlots[n6];
                        ++n5;
                    }
                } else {
                    final ClockedEffectState findUnitByKind;
                    if ((findUnitByKind = Player.findMonsterByKind(saveRecord.store.unitType)) == null) {
                        GameClient.sendMessage(this.target, Decoder.decode(""));
                        return;
                    }
                    // Sends the unit's kind and the wanted count, then waits on awaitD.
                    // findSlot(unitType, n4) must then find a slot holding exactly that count;
                    // null means the split did not appear.
                    PacketSender.getInstance().sendByteAndInt(findUnitByKind.kind, n4);
                    SyncFlags.awaitD();
                    final ClockedEffectState findUnit = Player.findSlot(saveRecord.store.unitType, n4);
                    if (findUnit == null) {
                        GameClient.sendMessage(this.target, Decoder.decode(""));
                        return;
                    }
                    array[n2++] = findUnit;
                    b = (config[0]) != 0;
                }
                // Integer division truncates per item. For example, 3 units with weight 7 and
                // highValue 2000 add 3*7*1000/2000 = 10, not 10.5.
                n += n4 * saveRecord.weight * config[4] / saveRecord.highValue;
            }
            // A non-empty list whose parts all round to 0 still costs 1, so the supply check below
            // can fail. With no list, n stays 0.
            if (n == 0) {
                n = config[0];
            }
        }
        CommandTask.abortRequested = (config[1]) != 0;
        // Without sight of the target no session is requested; only an earlier split is rolled
        // back.
        if (!Player.hasLineOfSight(player.posX, player.posY)) {
            GameClient.sendMessage(this.target, Decoder.decode(""));
            if (b) {
                PacketSender.getInstance().sendRequestX();
                SyncFlags.awaitD();
            }
            return;
        }
        // Asks for a session with the target's groupId; awaitA returning false means it was not
        // opened.
        PacketSender.getInstance().sendIntL(player.groupId);
        if (!SyncFlags.awaitA()) {
            if (GameState.connected) {
                PacketSender.getInstance().sendRequestY();
                Thread.sleep(1000L);
            }
            if (b) {
                PacketSender.getInstance().sendRequestX();
                SyncFlags.awaitD();
            }
            GameClient.sendMessage(this.target, Decoder.decode(""));
            return;
        }
        // Copies the chosen units into GameState.pendingUnits. It also empties each one's
        // activeSlots entry at index kind when that index is in range.
        GameState.getInstance().unitCount = config[1];
        GameState.pendingUnits = new ClockedEffectState[config[2]];
        for (int n7 = config[1]; n7 < config[2]; ++n7) {
            GameState.pendingUnits[n7] = array[n7];
            if (array[n7] != null && array[n7].kind >= 0 && array[n7].kind < Player.getInstance().activeSlots.length) {
                Player.getInstance().activeSlots[array[n7].kind] = null;
            }
        }
        PacketSender.getInstance().sendCountedUnits(config[1], array);
        // Command 1 is sent; the loop below waits up to 20 s from n8 for phase 1.
        GameState.getInstance().command = config[0];
        long n8 = System.currentTimeMillis();
        while (true) {
            if (GameState.getInstance().phase == config[0]) {
                long n9 = System.currentTimeMillis();
                // At phase 1 the other side's supply must cover the price n, and each unit it
                // offers must be known to MessageQueue.
                if (GameState.getInstance().supply < n) {
                    if (GameState.connected) {
                        PacketSender.getInstance().sendRequestY();
                        Thread.sleep(1000L);
                    }
                    if (b) {
                        PacketSender.getInstance().sendRequestX();
                        SyncFlags.awaitD();
                    }
                    GameClient.sendMessage(this.target, Decoder.decode(""));
                    return;
                }
                for (int n10 = config[1]; n10 < GameState.entries.length; ++n10) {
                    if (GameState.offeredUnits[n10] != null && MessageQueue.find(GameState.offeredUnits[n10].info.unitType) == null) {
                        if (GameState.connected) {
                            PacketSender.getInstance().sendRequestY();
                            Thread.sleep(1000L);
                        }
                        if (b) {
                            PacketSender.getInstance().sendRequestX();
                            SyncFlags.awaitD();
                        }
                        GameClient.sendMessage(this.target, Decoder.decode(""));
                        return;
                    }
                }
                // Holds 6 s from n9 before confirming, ending at once if abortRequested is set.
                while (System.currentTimeMillis() - n9 < 6000L) {
                    if (CommandTask.abortRequested) {
                        if (b) {
                            PacketSender.getInstance().sendRequestX();
                            SyncFlags.awaitD();
                        }
                        GameClient.sendMessage(this.target, Decoder.decode(""));
                        return;
                    }
                    Thread.sleep(200L);
                }
                // Confirms with command 2. Success is phase 2 or above within 20 s of n9, which
                // leaves about 14 s after the hold; that case returns without any reply.
                PacketSender.getInstance().sendRequestE();
                GameState.getInstance().command = config[5];
                while (true) {
                    if (GameState.getInstance().phase >= config[5]) {
                        return;
                    }
                    if (CommandTask.abortRequested || System.currentTimeMillis() - n9 >= 20000L) {
                        break;
                    }
                    Thread.sleep(200L);
                }
                if (GameState.connected) {
                    PacketSender.getInstance().sendRequestY();
                    Thread.sleep(1000L);
                }
                if (b) {
                    PacketSender.getInstance().sendRequestX();
                    SyncFlags.awaitD();
                }
                GameClient.sendMessage(this.target, Decoder.decode(""));
                return;
            }
            // Still before phase 1; only an abort or the 20 s limit ends this wait, and both fall
            // through to the cancel below.
            if (CommandTask.abortRequested || System.currentTimeMillis() - n8 >= 20000L) {
                break;
            }
            Thread.sleep(200L);
        }
        if (GameState.connected) {
            PacketSender.getInstance().sendRequestY();
            Thread.sleep(1000L);
        }
        if (b) {
            PacketSender.getInstance().sendRequestX();
            SyncFlags.awaitD();
        }
        GameClient.sendMessage(this.target, Decoder.decode(""));
    }
    /**
     * Does one step per call in a fixed order: revive if down, travel back to the recorded level
     * and area, then trade if active, otherwise idle. Each earlier step returns, so later steps
     * wait for a following tick.
     */
    protected final void tick() throws InterruptedException {
        if (BaseTask.isPlayerDown()) {
            BaseTask.revive(config[0] != 0);
            return;
        }
        if (this.targetLevel != TileMap.levelId || this.targetArea != TileMap.spare) {
            // Passes -1 for both coordinates as given in config[3].
            this.travelTo(this.targetLevel, this.targetArea, config[3], config[3]);
            return;
        }
        if (this.active) {
            final String target = this.target;
            Player player;
            // Linear search by name; a null target matches nobody, so player stays null.
            int i = config[1];
            while (true) {
                if (i >= GameState.players.size()) {
                    player = null;
                    break;
                }
                Player player2;
                if ((player2 = (Player) GameState.players.elementAt(i)).name.equals(target)) {
                    player = player2;
                    break;
                }
                ++i;
            }
            if (player == null) {
                if (this.target != null) {
                    GameClient.sendMessage(this.target, Decoder.decode("") + TileMap.labels[TileMap.levelId] +
                            Decoder.decode("") + TileMap.spare + Decoder.decode(""));
                }
                // Clearing active here stops tick from searching again every step for a player who
                // is gone.
                this.active = ((config[1]) != 0);
                return;
            }
            if (this.batchMode) {
                this.processBatch(player);
            } else {
                this.processOrder(player);
            }
            // Whatever the processor's outcome, there is a 500 ms pause and the task goes back to
            // idle.
            Thread.sleep(500L);
            this.active = ((config[1]) != 0);
            return;
        }
        else {
            // Idle: the camera returns to the recorded spot before any chat is posted.
            if (Player.getInstance().posX != this.targetX || Player.getInstance().posY != this.maxUnits) {
                Player.moveCameraTo(this.targetX, this.maxUnits);
                Thread.sleep(500L);
            }
            final long n;
            if ((n = System.currentTimeMillis() - this.lastNotifyTime) < 5000L) {
                return;
            }
            String s;
            // Only a non-empty queued line is sent, and only then is the 5 s timer restarted.
            if (!(s = MessageQueue.nextText()).equals("")) {
                PacketSender.getInstance().handleChatCommand(s);
                this.lastNotifyTime = System.currentTimeMillis();
            }
            return;
        }
    }
    /**
     * Splits the sender's text on spaces. While a trade is active, new commands are refused.
     * Otherwise it dispatches on the lowercased first word: two item-list forms that differ only
     * in argument order, a form with no items, and a batch form that needs pending queue entries.
     * Any other word sends several lines to the sender, including MessageQueue.printAll and
     * printSummary. A form only takes effect once active is set, which tick then picks up.
     */
    public final void handleCommand(final String target, final String s) {
        final String[] splitString = GameClient.split(s, " ");
        if (this.active) {
            // A refusal is only sent when not connected; otherwise the command is dropped
            // silently.
            if (!GameState.connected) {
                GameClient.sendMessage(target, Decoder.decode(""));
            }
            return;
        }
        else if (splitString[config[1]].toLowerCase().equals(Decoder.decode(""))) {
            final SyncVector syncVector = new SyncVector();
            final SyncVector syncVector2 = new SyncVector();
            int k = config[1];
            // arguments come in pairs: name, quantity
            for (int n3 = config[0], n4 = splitString.length - (config[0]); n3 < n4; n3 += 2) {
                final String s2 = splitString[n3];
                final String s3 = splitString[n3 + (config[0])];
                final RecordSlot byName;
                // An unknown name or a non-positive highValue rejects only this pair; parsing goes
                // on.
                if ((byName = MessageQueue.findByName(s2)) == null || byName.highValue <= 0) {
                    GameClient.sendMessage(target, Decoder.decode("") + s2 + Decoder.decode(""));
                }
                else {
                    // A pair is refused when the player's own count of that unit type is at or
                    // below endLimit.
                    if (byName.highValue > 0 && Player.countUnitsOfType((byName.store.unitType)) <= byName.endLimit) {
                        GameClient.sendMessage(target, Decoder.decode("") + s2 + Decoder.decode(""));
                    }
                    else {
                        int int2;
                        try {
                            int2 = Integer.parseInt(s3);
                        }
                        catch (Exception ex) {
                            GameClient.sendMessage(target, Decoder.decode("") + s2 + Decoder.decode(""));
                            continue;
                        }
                        // The quantity must lie between 0 and remaining().
                        if (int2 < 0 || byName.remaining() < int2) {
                            GameClient.sendMessage(target, Decoder.decode("") + s2 + Decoder.decode(""));
                        }
                        else {
                            // An enabled store uses one array slot whatever the quantity, because
                            // processOrder splits it into one unit. Other stores use one slot per
                            // unit. For example, with k=10, asking for 3 non-enabled units gives
                            // 13 > 12, so the reply is sent and all later pairs are dropped.
                            final int n2 = (byName.store.enabled ? (config[0]) : int2);
                            if (k + n2 > (config[2])) {
                                GameClient.sendMessage(target, Decoder.decode("") + s2 + Decoder.decode(""));
                                break;
                            }
                            k += n2;
                            syncVector.addElement(byName);
                            syncVector2.addElement(new Integer(int2));
                        }
                    }
                }
            }
            // With no valid pair the task stays inactive. Otherwise the lists are stored and
            // active is set.
            if (syncVector.size() == 0) {
                GameClient.sendMessage(target, Decoder.decode(""));
            }
            else {
                this.target = target;
                this.batchMode = ((config[1]) != 0);
                this.items = syncVector;
                this.quantities = syncVector2;
                this.active = ((config[0]) != 0);
            }
        }
        else if (splitString[config[1]].toLowerCase().equals(Decoder.decode(""))) {
            final SyncVector syncVector3 = new SyncVector();
            final SyncVector syncVector4 = new SyncVector();
            int l = config[1];
            // arguments come in pairs: quantity, name
            for (int n7 = config[0], n8 = splitString.length - (config[0]); n7 < n8; n7 += 2) {
                final String s4 = splitString[n7];
                final String s5 = splitString[n7 + (config[0])];
                final RecordSlot byName2;
                if ((byName2 = MessageQueue.findByName(s5)) == null || byName2.highValue <= 0) {
                    GameClient.sendMessage(target, Decoder.decode("") + s5 + Decoder.decode(""));
                }
                else {
                    if (byName2.highValue > 0 && Player.countUnitsOfType((byName2.store.unitType)) <= byName2.endLimit) {
                        GameClient.sendMessage(target, Decoder.decode("") + s5 + Decoder.decode(""));
                    }
                    else {
                        int int3;
                        try {
                            int3 = Integer.parseInt(s4);
                        }
                        catch (Exception ex2) {
                            GameClient.sendMessage(target, Decoder.decode("") + s5 + Decoder.decode(""));
                            continue;
                        }
                        if (int3 < 0 || byName2.remaining() < int3) {
                            GameClient.sendMessage(target, Decoder.decode("") + s5 + Decoder.decode(""));
                        }
                        else {
                            final int n6 = (byName2.store.enabled ? (config[0]) : int3);
                            if (l + n6 > (config[2])) {
                                GameClient.sendMessage(target, Decoder.decode("") + s5 + Decoder.decode(""));
                                break;
                            }
                            l += n6;
                            syncVector3.addElement(byName2);
                            syncVector4.addElement(new Integer(int3));
                        }
                    }
                }
            }
            if (syncVector3.size() == 0) {
                GameClient.sendMessage(target, Decoder.decode(""));
            }
            else {
                this.target = target;
                this.batchMode = ((config[1]) != 0);
                this.items = syncVector3;
                this.quantities = syncVector4;
                this.active = ((config[0]) != 0);
            }
        }
        else if (splitString[config[1]].toLowerCase().equals(Decoder.decode(""))) {
            // No item list: processOrder then sends no units and its price stays 0.
            this.target = target;
            this.batchMode = ((config[1]) != 0);
            this.items = null;
            this.quantities = null;
            this.active = ((config[0]) != 0);
        }
        else if (splitString[config[1]].toLowerCase().equals(Decoder.decode(""))) {
            // Batch form, accepted only while MessageQueue has pending entries. instant is false,
            // so processBatch checks sight and requests a session.
            if (MessageQueue.hasPending()) {
                this.target = target;
                this.batchMode = ((config[0]) != 0);
                this.instant = ((config[1]) != 0);
                this.items = null;
                this.quantities = null;
                this.active = ((config[0]) != 0);
            }
            else {
                GameClient.sendMessage(target, Decoder.decode(""));
            }
        }
        else {
            GameClient.sendMessage(target, Decoder.decode(""));
            GameClient.sendMessage(target, Decoder.decode(""));
            MessageQueue.printAll(target);
            GameClient.sendMessage(target, Decoder.decode(""));
            MessageQueue.printSummary(target);
            GameClient.sendMessage(target, Decoder.decode(""));
        }
    }
    /**
     * Handles the other direction: the target offers units and this side pays. At phase 1 it
     * merges the offered units into per-RecordSlot counts and checks each count against limit. It
     * adds up the payment n6 and requires it not to exceed the player's score. It then sends n6
     * with an array that is never filled, confirms, and waits for phase 2 as processOrder does.
     */
    private void processBatch(final Player player) throws InterruptedException {
        final ClockedEffectState[] array = new ClockedEffectState[config[2]];
        CommandTask.abortRequested = (config[1]) != 0;
        // With instant set, no sight check or session request is made; it waits up to 10 s for
        // GameState.connected and then continues even if still unconnected.
        if (this.instant) {
            final long n2 = System.currentTimeMillis();
            // wait up to ten seconds for the connection
            while (!GameState.connected && System.currentTimeMillis() - n2 < 10000L) {
                Thread.sleep(1000L);
            }
        }
        else {
            if (!Player.hasLineOfSight(player.posX, player.posY)) {
                GameClient.sendMessage(this.target, Decoder.decode(""));
                return;
            }
            PacketSender.getInstance().sendIntL(player.groupId);
            if (!SyncFlags.awaitA()) {
                if (GameState.connected) {
                    PacketSender.getInstance().sendRequestY();
                    Thread.sleep(1000L);
                }
                GameClient.sendMessage(this.target, Decoder.decode(""));
                return;
            }
        }
        long n3 = System.currentTimeMillis();
        while (true) {
            if (GameState.getInstance().phase == config[0]) {
                final SyncVector syncVector = new SyncVector();
                final SyncVector syncVector2 = new SyncVector();
                for (int n4 = config[1]; n4 < GameState.entries.length; ++n4) {
                    if (GameState.offeredUnits[n4] != null) {
                        final RecordSlot byId;
                        // One unknown or inactive record ends the whole trade, and the reply names
                        // the offending index.
                        if ((byId = MessageQueue.find(GameState.offeredUnits[n4].info.unitType)) == null || !byId.isActive()) {
                            if (GameState.connected) {
                                PacketSender.getInstance().sendRequestY();
                                Thread.sleep(1000L);
                            }
                            GameClient.sendMessage(this.target, Decoder.decode("") + n4 + Decoder.decode(""));
                            return;
                        }
                        // For enabled unit info the unit's kind field is counted as its quantity;
                        // otherwise each unit counts as 1.
                        final int n5 = GameState.offeredUnits[n4].info.enabled ? GameState.offeredUnits[n4].kind : (config[0]);
                        // Repeated records are merged by adding to the existing count at the same
                        // index.
                        if (syncVector.contains(byId)) {
                            final int index = syncVector.indexOf(byId);
                            syncVector2.setElementAt(new Integer(((Integer) syncVector2.elementAt(index)).intValue() + n5), index);
                        }
                        else {
                            syncVector.addElement(byId);
                            syncVector2.addElement(new Integer(n5));
                        }
                    }
                }
                if (syncVector.size() == 0) {
                    if (GameState.connected) {
                        PacketSender.getInstance().sendRequestY();
                        Thread.sleep(1000L);
                    }
                    GameClient.sendMessage(this.target, Decoder.decode(""));
                    return;
                }
                int n6 = config[1];
                for (int n7 = config[1]; n7 < syncVector.size(); ++n7) {
                    final RecordSlot saveRecord = (RecordSlot) syncVector.elementAt(n7);
                    final int n8 = ((Integer) syncVector2.elementAt(n7)).intValue();
                    // The trade is refused if owning these units would push this type above its
                    // limit.
                    if (Player.countUnitsOfType(saveRecord.store.unitType) + n8 > saveRecord.limit) {
                        if (GameState.connected) {
                            PacketSender.getInstance().sendRequestY();
                            Thread.sleep(1000L);
                        }
                        GameClient.sendMessage(this.target, Decoder.decode("") + saveRecord.store.title + Decoder.decode(""));
                        return;
                    }
                    // For example, 4 units with lowValue 250 and startLimit 1000 add
                    // 4*250*1000/1000 = 1000.
                    n6 += n8 * saveRecord.lowValue * config[4] / saveRecord.startLimit;
                }
                // This cancel skips the 1 s sleep used on other paths.
                if (n6 > Player.getInstance().score) {
                    if (GameState.connected) {
                        PacketSender.getInstance().sendRequestY();
                    }
                    GameClient.sendMessage(this.target, Decoder.decode(""));
                    return;
                }
                GameState.getInstance().unitCount = n6;
                GameState.pendingUnits = array;
                PacketSender.getInstance().sendCountedUnits(n6, array);
                GameState.getInstance().command = config[0];
                final long n9 = System.currentTimeMillis();
                // A 5 s hold here, against 6 s in processOrder; an abort during it only replies
                // and sends no cancel.
                while (System.currentTimeMillis() - n9 < 5000L) {
                    if (CommandTask.abortRequested) {
                        GameClient.sendMessage(this.target, Decoder.decode(""));
                        return;
                    }
                    Thread.sleep(200L);
                }
                PacketSender.getInstance().sendRequestE();
                GameState.getInstance().command = config[5];
                while (true) {
                    if (GameState.getInstance().phase >= config[5]) {
                        return;
                    }
                    if (CommandTask.abortRequested || System.currentTimeMillis() - n9 >= 20000L) {
                        break;
                    }
                    Thread.sleep(200L);
                }
                if (GameState.connected) {
                    PacketSender.getInstance().sendRequestY();
                    Thread.sleep(1000L);
                }
                GameClient.sendMessage(this.target, Decoder.decode(""));
                return;
            }
            if (CommandTask.abortRequested || System.currentTimeMillis() - n3 >= 20000L) {
                break;
            }
            Thread.sleep(200L);
        }
        if (GameState.connected) {
            PacketSender.getInstance().sendRequestY();
            Thread.sleep(1000L);
        }
        GameClient.sendMessage(this.target, Decoder.decode(""));
    }
    /**
     * With entries pending, sends n via sendIntI and arms a batch trade with instant set, so
     * processBatch skips the session request. Otherwise it sends sendRequestZ and replies.
     */
    public final void handleQuantityCommand(final String target, final int n) {
        if (MessageQueue.hasPending()) {
            PacketSender.getInstance().sendIntI(n);
            this.target = target;
            this.batchMode = ((config[0]) != 0);
            this.instant = ((config[0]) != 0);
            this.items = null;
            this.quantities = null;
            this.active = ((config[0]) != 0);
        } else {
            PacketSender.getInstance().sendRequestZ();
            GameClient.sendMessage(target, Decoder.decode(""));
        }
    }
    public static void _cinitclone() {
        (config = new int[6])[0] = 1;
        config[1] = 0;
        config[2] = 12;
        config[3] = -1;
        config[4] = 1000;
        config[5] = 2;
    }

    static {
        Static.regClass(7);
        cinitclone();
    }
    /**
     * Same effect as clears; config is null afterwards until cinitclone runs again.
     */
    public static void _clears() {
        config = null;
        abortRequested = false;
    }

    public static void cinitclone() {
        NHQuyet.regClass(123);
        _cinitclone();
    }

    public static void clears() {
        config = null;
        abortRequested = false;
    }

}
