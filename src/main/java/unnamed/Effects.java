/*
 * Runs the title screen: it shows three or four menu rows, moves a highlight over them with keys
 * or touch, and turns the highlighted row into a command. The static state is shared by all
 * instances. savedName and savedKey are read from the record store at class init. pendingName and
 * pendingValue are copied into them when a login is sent. dispose() computes the panel layout, the
 * row labels and the command arrays that paint(), update() and tick() then read, so it has to run
 * before those. onEvent() receives the command ids that the rows, the confirm dialogs and the
 * server list send back: it sends logins, stores the chosen server in the record store, or closes
 * the screen.
 */
package unnamed;

import main.Game;
import main.GameMidlet;

// Title menu screen with the login rows and the server selection
public final class Effects extends Stage implements PacketListener {

    /**
     * Empty string when nothing is stored. A non-empty value switches the menu to four rows and to
     * command group 1.
     */
    public static String savedName;
    public static String savedKey;
    /**
     * When non-empty, cases 1003 and 10001 of onEvent copy this pair into savedName/savedKey,
     * write it to the record store and reset it to "".
     */
    public static String pendingName;
    public static String pendingValue;
    /**
     * Constant table filled by _cinitclone. It is read everywhere in place of literals, so an
     * index change alters every use of that index.
     */
    private static int[] nums;

    static {
        Static.regClass(74);
        cinitclone();
    }

    /**
     * Created once in dispose(). Each one fires its id (1000 to 1003) back into onEvent on this
     * screen.
     */
    private static DisplayItem cmdStart, cmdOptions, cmdHelp, cmdExit;
    private static String[] labels;           // menu row captions
    /**
     * Row-to-command maps indexed by selectedIndex. Group 0 serves the three-row menu (start,
     * options, help). Group 1 serves the four-row menu (exit, start, options, help), so row 0
     * there fires id 1003.
     */
    private static DisplayItem[][] commandGroups; // command list variants

    /**
     * Set in dispose(): listX/listY is the top-left corner of a width by height panel centred on
     * the screen.
     */
    private int listX, listY, width, height;
    /**
     * -1 means no row is highlighted. Every read of a command array checks the range first, so -1
     * selects nothing.
     */
    private int selectedIndex = nums[0];            // selected menu row

    public static void cinitclone() {
        NHQuyet.regClass(103);
        _cinitclone();
    }

    /**
     * Rebuilds the 43 constants, clears the pending pair and the cached commands, and reloads the
     * saved name and key. Null reads become "" so that the later equals and startsWith calls
     * always have a string.
     */
    public static void _cinitclone() {
        nums = new int[0x2b];
        nums[0]  = -1;         // no row selected
        nums[1]  = 6;
        nums[2]  = 0;
        nums[3]  = 2;
        nums[4]  = 5;
        nums[5]  = 4;
        nums[6]  = 1;          // increment
        nums[7]  = 100;        // scroll start
        nums[8]  = 170;        // panel width
        nums[9]  = 175;        // panel height
        nums[10] = 128;        // small-screen width
        nums[11] = 208;        // small-screen height limit
        nums[12] = 126;        // small-screen panel width
        nums[13] = 160;        // small-screen panel height
        nums[14] = 250;
        nums[15] = 10;         // label x offset from panel
        nums[16] = 8885;       // right button command
        nums[17] = 320;
        nums[18] = 88;
        nums[19] = 1000;
        nums[20] = 1001;
        nums[21] = 1002;
        nums[22] = 1003;
        nums[23] = 3;
        nums[24] = 50;         // menu y offset from panel top
        nums[25] = 35;         // per-row height
        nums[26] = 20;
        nums[27] = 28;         // button height
        nums[28] = 8;
        nums[29] = 45;         // touch area y offset
        nums[30] = 140;        // touch area height
        nums[31] = 12;         // digits in a random id
        nums[32] = 9;          // highest random digit
        nums[33] = 10001;
        nums[34] = 8882;
        nums[35] = 10004;
        nums[36] = 200041;
        nums[37] = 200042;
        nums[38] = 20000;
        nums[39] = 20001;
        nums[40] = 7;
        nums[41] = 14444;
        nums[42] = 14446;
        pendingName = "";
        pendingValue = "";
        cmdStart = null;
        cmdOptions = null;
        cmdExit = null;
        cmdHelp = null;
        commandGroups = null;
        savedName = RecordSlot.readString(Decoder.decode(""));
        savedKey  = RecordSlot.readString(Decoder.decode(""));
        if (savedName == null) savedName = "";
        if (savedKey  == null) savedKey  = "";
    }

    // True when a saved name exists and is empty or starts with the stored prefix
    public static boolean isCustomMode() {
        // nums[6] is 1 and nums[2] is 0, so this returns true or false.
        if (savedName != null && (savedName.startsWith(Decoder.decode("")) || savedName.equals(""))) return nums[6] != 0;
        return nums[2] != 0;
    }

    /**
     * Calls Game.connect only while the connection's disconnected flag is false, then shows the
     * quit message. Every login path calls this before sending credentials.
     */
    private static void initLayout() {
        NetConnection nc = NetConnection.getInstance();
        if (!nc.disconnected) Game.connect();
        Game.showQuitMessage();
    }

    // ===== ctor =====
    public Effects() {
        // Defaults the server choice to entry 6, then replaces it with the first entry of
        // GameMidlet.indexes equal to the stored byte. For example, a stored byte equal to
        // indexes[2] gives selectedIndex = indexes[2] and pendingText = labels[2]. If nothing
        // matches, entry 6 stays.
        super();
        Game.board.selectedIndex = GameMidlet.indexes[nums[1]];
        GameMidlet.pendingText = GameMidlet.labels[nums[1]];
        for (int i = nums[2]; i < GameMidlet.indexes.length; i++) {
            if (RecordSlot.readByte(Decoder.decode("")) == GameMidlet.indexes[i]) {
                Game.board.selectedIndex = GameMidlet.indexes[i];
                GameMidlet.pendingText = GameMidlet.labels[i];
                break;
            }
        }
    }

    public final void dispose() {
        GameState.viewHeight = Game.screenHeight;
        // Level type 2 loads level 0. Any other type loads the tickByte left by the previous pass,
        // because it is re-rolled only further down.
        if (Game.levelType == nums[3]) Game.setLevel(nums[2]);
        else                                Game.setLevel(TileMap.tickByte);
        super.dispose();
        if (GameState.pendingAction != null) GameState.pendingAction = null;
        // pick the tick byte from the ms timer, replacing 5 and 6 by 4
        TileMap.tickByte = (byte)(System.currentTimeMillis() % 9L);
        if (TileMap.tickByte == nums[4] || TileMap.tickByte == nums[1]) TileMap.tickByte = (byte)nums[5];
        GameState.setFlag(nums[6] != 0);
        // Start of the scrolling offset that tick() advances and wraps back to this value.
        GameState.scrollX = nums[7];
        width  = nums[8];
        height = nums[9];
        // Screens exactly 128 wide or at most 208 high use a 126x160 panel instead of 170x175.
        if (Game.screenWidth == nums[10] || Game.screenHeight <= nums[11]) {
            width  = nums[12];
            height = nums[13];
        }
        // Centres the panel. On a 240x320 screen: listX = 120 - 85 = 35 and listY = 160 - 87 = 73.
        // Screens at most 250 high also shift it up by 10.
        listX = Game.screenWidth / nums[3] - width / nums[3];
        listY = Game.screenHeight / nums[3] - height / nums[3];
        if (Game.screenHeight <= nums[14]) listY -= nums[15];
        // Command 8885 goes to Game.instance, not to this screen's onEvent.
        rightButton = new DisplayItem(ResettableStrings.rightKeyLabel, Game.instance, nums[16], null);
        selectedIndex = nums[0];
        // Key devices start with row 0 highlighted. Touch devices start with none, so no command
        // fires before a tap.
        if (!Game.pointerEvents) selectedIndex = nums[2];
        // On touch screens at least 320 wide, the right button moves to centre + 88.
        if (Game.pointerEvents && Game.screenWidth >= nums[17])
            rightButton.posX = Game.screenWidth / nums[3] + nums[18];
        // Built only on the first dispose(). Later calls reuse the same objects. On touch devices
        // the caption is empty because a tap on a row fires the command.
        if (cmdStart == null) {
            cmdStart = new DisplayItem(Game.pointerEvents ? "" : ResettableStrings.selectLabel, this, nums[19], null);
            cmdOptions = new DisplayItem(Game.pointerEvents ? "" : ResettableStrings.selectLabel, this, nums[20], null);
            cmdHelp = new DisplayItem(Game.pointerEvents ? "" : ResettableStrings.selectLabel, this, nums[21], null);
            cmdExit = new DisplayItem(Game.pointerEvents ? "" : ResettableStrings.selectLabel, this, nums[22], null);

            DisplayItem[][] cmdSets = new DisplayItem[nums[3]][];
            DisplayItem[] items0 = new DisplayItem[nums[23]];
            items0[0] = cmdStart;
            items0[1] = cmdOptions;
            items0[2] = cmdHelp;
            cmdSets[0] = items0;
            DisplayItem[] items1 = new DisplayItem[4];
            items1[0] = cmdExit;
            items1[1] = cmdStart;
            items1[2] = cmdOptions;
            items1[3] = cmdHelp;
            cmdSets[1] = items1;
            commandGroups = cmdSets;
        }
        String[] menuLabels;
        // Four rows (login, start, options, server) when a saved or pending name exists, otherwise
        // three with the server on row 2. paint() relies on these same positions to add the name
        // and the server text.
        if ((savedName != null && !savedName.equals("")) || !pendingName.equals("")) {
            menuLabels = new String[4];
            menuLabels[0] = ResettableStrings.loginLabel;
            menuLabels[1] = ResettableStrings.startLabel;
            menuLabels[2] = ResettableStrings.optionsLabel;
            menuLabels[3] = ResettableStrings.serverLabel;
        } else {
            menuLabels = new String[3];
            menuLabels[0] = ResettableStrings.startLabel;
            menuLabels[1] = ResettableStrings.optionsLabel;
            menuLabels[2] = ResettableStrings.serverLabel;
        }
        labels = menuLabels;
        // Repeats the constructor's lookup, so a server byte written by a 2000x event is picked up
        // when the screen is set up again.
        Game.board.selectedIndex = GameMidlet.indexes[nums[1]];
        GameMidlet.pendingText = GameMidlet.labels[nums[1]];
        for (int i = nums[2]; i < GameMidlet.indexes.length; i++) {
            if (RecordSlot.readByte(Decoder.decode("")) == GameMidlet.indexes[i]) {
                Game.board.selectedIndex = GameMidlet.indexes[i];
                GameMidlet.pendingText = GameMidlet.labels[i];
                break;
            }
        }
        // Writes a fresh randomId() only when the slot reads null. An existing id is kept.
        if (RecordSlot.readString(Decoder.decode("")) == null) {
            RecordSlot.writeString(Decoder.decode(""), randomId());
        }
    }

    // Handles the menu rows, the confirm dialogs and the server list
    public final void onEvent(int id, Object arg) {
        // Case 1000 is the start row. With custom mode and a saved name it asks for confirmation
        // (10001 to proceed, 8882 to cancel). Otherwise it connects and sends the fixed
        // credentials.
        switch (id) {
            case 1000: {
                if (isCustomMode() && !savedName.equals("")) {
                    Game.showDialog(ResettableStrings.confirmText, new DisplayItem(ResettableStrings.loginLabel, this, nums[33], null),
                                  new DisplayItem(ResettableStrings.cancelLabel, Game.instance, nums[34], null));
                } else {
                    initLayout();
                    PacketSender ps = PacketSender.getInstance();
                    ps.sendLoginCredentials(Decoder.decode(""), Decoder.decode(""), Decoder.decode(""));
                }
                return;
            }
            // The options row opens the confirm dialog (10004) only in custom mode with a saved
            // name and no pending name. Every other case disposes Game.sound directly.
            case 1001: {
                if (!isCustomMode() || savedName.equals("") || !pendingName.equals("")) {
                    Game.sound.dispose();
                } else {
                    Game.showDialog(ResettableStrings.confirmText, new DisplayItem(ResettableStrings.confirmLabel, this, nums[35], null),
                                  new DisplayItem(ResettableStrings.cancelLabel, Game.instance, nums[34], null));
                }
                return;
            }
            // Builds the server list. An extra first entry fires 200041 when hintState is 1 or
            // 200042 when it is 2. It is followed by entries 20000 and 20001, captioned with the
            // hints for indexes[0] and indexes[1].
            case 1002: {
                SyncVector opts = new SyncVector();
                if (Sound.hintState == nums[6]) {
                    opts.addElement(new DisplayItem(Decoder.decode(""), this, nums[36], null));
                } else if (Sound.hintState == nums[3]) {
                    opts.addElement(new DisplayItem(Decoder.decode(""), this, nums[37], null));
                }
                opts.addElement(new DisplayItem(GameMidlet.hints[GameMidlet.indexes[nums[2]]], this, nums[38], null));
                opts.addElement(new DisplayItem(GameMidlet.hints[GameMidlet.indexes[nums[6]]], this, nums[39], null));
                Game.board.setItems(opts);
                // Preselects the stored byte on key devices unless it equals -1.
                if (RecordSlot.readByte(Decoder.decode("")) != nums[0] && !Game.pointerEvents)
                    Game.board.selectedIndex = RecordSlot.readByte(Decoder.decode(""));
                return;
            }
            case 1003: {
                initLayout();
                // Promotes the pending pair before sending, so the login below uses the newest
                // name and key.
                if (!pendingName.equals("")) {
                    savedName = pendingName;
                    savedKey  = pendingValue;
                    pendingName  = "";
                    pendingValue = "";
                    RecordSlot.writeString(Decoder.decode(""), savedName);
                    RecordSlot.writeString(Decoder.decode(""), savedKey);
                }
                PacketSender ps2 = PacketSender.getInstance();
                ps2.sendLoginCredentials(savedName, savedKey, Decoder.decode(""));
                return;
            }
            // Confirmed start: the fixed credentials are sent first, and only then is the pending
            // pair promoted and persisted.
            case 10001: {
                initLayout();
                PacketSender ps = PacketSender.getInstance();
                ps.sendLoginCredentials(Decoder.decode(""), Decoder.decode(""), Decoder.decode(""));
                if (!pendingName.equals("")) {
                    savedName = pendingName;
                    savedKey  = pendingValue;
                    pendingName  = "";
                    pendingValue = "";
                    RecordSlot.writeString(Decoder.decode(""), savedName);
                    RecordSlot.writeString(Decoder.decode(""), savedKey);
                }
                return;
            }
            // Uses entry 6's label and flag with sentinel 14446. The flag value, not an index, is
            // written to the byte slot.
            case 200042: {
                Game.board.isCentered = nums[2] != 0;
                GameMidlet.pendingText       = GameMidlet.labels[nums[1]];
                GameMidlet.sentinel        = nums[42];
                GameMidlet.flagByte    = GameMidlet.flags[nums[1]];
                RecordSlot.writeByte(Decoder.decode(""), GameMidlet.flags[nums[1]]);
                return;
            }
            case 10004: {   // 0x2714
                Game.currentScreen = null;
                Game.sound.dispose();
                return;
            }

            // ===== 2000x: server select =====
            case 20000: {
                Game.board.isCentered = nums[2] != 0;
                GameMidlet.pendingText       = GameMidlet.labels[nums[2]];
                GameMidlet.sentinel        = GameMidlet.counts[nums[2]];
                GameMidlet.flagByte    = GameMidlet.flags[nums[2]];
                RecordSlot.writeByte(Decoder.decode(""), GameMidlet.indexes[nums[2]]);
                return;
            }
            case 20001: {
                Game.board.isCentered = nums[2] != 0;
                GameMidlet.pendingText       = GameMidlet.labels[nums[6]];
                GameMidlet.sentinel        = GameMidlet.counts[nums[6]];
                GameMidlet.flagByte    = GameMidlet.flags[nums[6]];
                RecordSlot.writeByte(Decoder.decode(""), GameMidlet.indexes[nums[6]]);
                return;
            }
            case 20002: {
                Game.board.isCentered = nums[2] != 0;
                GameMidlet.pendingText       = GameMidlet.labels[nums[3]];
                GameMidlet.sentinel        = GameMidlet.counts[nums[3]];
                GameMidlet.flagByte    = GameMidlet.flags[nums[3]];
                RecordSlot.writeByte(Decoder.decode(""), GameMidlet.indexes[nums[3]]);
                return;
            }
            case 20003: {
                Game.board.isCentered = nums[2] != 0;
                GameMidlet.pendingText       = GameMidlet.labels[nums[23]];
                GameMidlet.sentinel        = GameMidlet.counts[nums[23]];
                GameMidlet.flagByte    = GameMidlet.flags[nums[23]];
                RecordSlot.writeByte(Decoder.decode(""), GameMidlet.indexes[nums[23]]);
                return;
            }
            case 20004: {
                Game.board.isCentered = nums[2] != 0;
                GameMidlet.pendingText       = GameMidlet.labels[nums[5]];
                GameMidlet.sentinel        = GameMidlet.counts[nums[5]];
                GameMidlet.flagByte    = GameMidlet.flags[nums[5]];
                RecordSlot.writeByte(Decoder.decode(""), GameMidlet.indexes[nums[5]]);
                return;
            }
            case 20005: {
                Game.board.isCentered = nums[2] != 0;
                GameMidlet.pendingText       = GameMidlet.labels[nums[4]];
                GameMidlet.sentinel        = GameMidlet.counts[nums[4]];
                GameMidlet.flagByte    = GameMidlet.flags[nums[4]];
                RecordSlot.writeByte(Decoder.decode(""), GameMidlet.indexes[nums[4]]);
                return;
            }
            case 20006: {
                Game.board.isCentered = nums[2] != 0;
                GameMidlet.pendingText       = GameMidlet.labels[nums[1]];
                GameMidlet.sentinel        = GameMidlet.counts[nums[1]];
                GameMidlet.flagByte    = GameMidlet.flags[nums[1]];
                RecordSlot.writeByte(Decoder.decode(""), GameMidlet.indexes[nums[1]]);
                return;
            }
            case 20007: {
                Game.board.isCentered = nums[2] != 0;
                GameMidlet.pendingText       = GameMidlet.labels[nums[40]];
                GameMidlet.sentinel        = GameMidlet.counts[nums[40]];
                GameMidlet.flagByte    = GameMidlet.flags[nums[40]];
                RecordSlot.writeByte(Decoder.decode(""), GameMidlet.indexes[nums[40]]);
                return;
            }

            // Same as 200042 but with sentinel 14444.
            case 200041: {
                Game.board.isCentered = nums[2] != 0;
                GameMidlet.pendingText       = GameMidlet.labels[nums[1]];
                GameMidlet.sentinel        = nums[41];
                GameMidlet.flagByte    = GameMidlet.flags[nums[1]];
                RecordSlot.writeByte(Decoder.decode(""), GameMidlet.flags[nums[1]]);
                return;
            }
        }
    }

    public final void paint(Canvas2 g) {
        // Colour 0 fills the whole screen before the layers and the panel are drawn on top.
        g.setColor(nums[2]);                                        // clear the screen
        g.fillRect(nums[2], nums[2], Game.screenWidth, Game.screenHeight);
        Game.drawLayers(g);
        // logo
        g.drawImage(Sound.logoImage, Game.centerX - Sound.logoImage.getWidth() / nums[3], listY + nums[15] - Sound.logoImage.getHeight() / nums[3], nums[2]);
        // Turns -1 into 0 before the board index is used below to look up GameMidlet.hints.
        if (Game.board.selectedIndex == nums[0]) Game.board.selectedIndex = nums[2];
        // menu
        int y0 = listY + nums[24];
        for (int i = nums[2]; i < labels.length; i++) {
            g.setColor(PanelRenderer.darkColor);
            g.fillRect(listX + nums[15], y0 + i * nums[25], width - nums[26], nums[27]);
            PanelRenderer.drawBevelButton(listX + nums[15], y0 + i * nums[25], width - nums[26], nums[27], g);
            // selected row highlight
            if (i == selectedIndex) {
                g.setColor(PanelRenderer.highlightColor);
                g.fillRect(listX + nums[15], y0 + i * nums[25], width - nums[26], nums[27]);
                PanelRenderer.drawBevelButton(listX + nums[15], y0 + i * nums[25], width - nums[26], nums[27], g);
            }
            if (i >= labels.length) continue;
            // Text is centred at listX + width/2, 8 below the row top.
            if (!savedName.equals("") || !pendingName.equals("")) {
                if (i == 0) {   // row 0 shows the pending or the saved name
                    // Row 0 appends the pending name with a prefix when one exists. Otherwise it
                    // appends the saved name with a prefix, or nothing when the saved name starts
                    // with the stored prefix.
                    String nm = pendingName.equals("") ? (savedName.startsWith(Decoder.decode("")) ? "" : new StringBuffer(Decoder.decode("")).append(savedName).toString()) : new StringBuffer(Decoder.decode("")).append(pendingName).toString();
                    BitmapFont.fontSmall.draw(g, new StringBuffer().append(labels[i]).append(nm).toString(), listX + width / nums[3], y0 + i * nums[25] + nums[28], nums[3]);
                } else if (i == nums[23]) {        // row 3: server name
                    BitmapFont.fontSmall.draw(g, new StringBuffer().append(labels[i]).append(GameMidlet.hints[Game.board.selectedIndex]).toString(), listX + width / nums[3], y0 + i * nums[25] + nums[28], nums[3]);
                } else {
                    BitmapFont.fontSmall.draw(g, labels[i], listX + width / nums[3], y0 + i * nums[25] + nums[28], nums[3]);
                }
            } else if (i == nums[3]) {               // row 2: server name
                BitmapFont.fontSmall.draw(g, new StringBuffer().append(labels[i]).append(GameMidlet.hints[Game.board.selectedIndex]).toString(), listX + width / nums[3], y0 + i * nums[25] + nums[28], nums[3]);
            } else {
                // normal row
                BitmapFont.fontSmall.draw(g, labels[i], listX + width / nums[3], y0 + i * nums[25] + nums[28], nums[3]);
            }
        }
        // The soft-key slots are drawn only while no other screen is shown over this one.
        if (Game.currentScreen == null)
            PanelRenderer.drawSlots(g, leftButton, centerButton, rightButton);
        super.paint(g);
    }

    // drives the menu highlight from key states and touches
    public final void update() {
        // Keys 2/4 move up and 8/6 move down, wrapping around. With four rows, up from 0 gives 3
        // and down from 3 gives 0.
        if (Game.keyDown[nums[3]] || Game.keyDown[nums[5]]) {
            selectedIndex -= nums[6];
            if (selectedIndex < 0)
                selectedIndex = labels.length - nums[6];
        } else if (Game.keyDown[nums[28]] || Game.keyDown[nums[1]]) {
            selectedIndex += nums[6];
            if (selectedIndex > labels.length - nums[6])
                selectedIndex = nums[2];
        }
        // The touch box starts at (listX + 10, listY + 45) and is width - 10 wide and 140 high.
        if (Game.pointerDown && Game.isTouchInBox(listX + nums[15], listY + nums[29], width - nums[15], nums[30])) {
            if (Game.dragging) {
                // Maps the drag point to a row. A point 80 below the box top gives 80 / 35 = 2.
                selectedIndex = (Game.lastY - (listY + nums[29])) / nums[25];
            }
            // Fires the highlighted row's command on every update while the pointer is down inside
            // the box, picking the group that matches the row count.
            if (savedName.equals("") && pendingName.equals("")) {
                if (selectedIndex >= 0 && selectedIndex < commandGroups[nums[2]].length) {
                    commandGroups[nums[2]][selectedIndex].fire();
                }
            } else if (selectedIndex >= 0 && selectedIndex < commandGroups[nums[6]].length) {
                commandGroups[nums[6]][selectedIndex].fire();
            }
        }
        super.update();
        // Keys are cleared after super.update so that each press is handled once.
        Game.clearKeys();
    }

    public final void tick() {
        // Makes the highlighted row's command the centre soft key. An out-of-range index such as
        // -1 leaves the previous centre key unchanged.
        if (savedName.equals("") && pendingName.equals("")) {
            if (selectedIndex >= 0 && selectedIndex < commandGroups[nums[2]].length) {
                centerButton = commandGroups[nums[2]][selectedIndex];
            }
        } else if (selectedIndex >= 0 && selectedIndex < commandGroups[nums[6]].length) {
            centerButton = commandGroups[nums[6]][selectedIndex];
        }
        GameState.scrollX += nums[6];
        // Wraps once the offset passes 3 x screen width + 100. On a 240-wide screen it goes back
        // to 100 after passing 820.
        if (GameState.scrollX > Game.screenWidth * nums[23] + nums[7]) GameState.scrollX = nums[7];
        super.tick();
    }

    // builds a string of 12 random digits
    public static String randomId() {
        String s = "";
        // Makes twelve draws of randomRange(0, 9), each appended as its decimal text.
        for (int i = nums[2]; i < nums[31]; i++) {
            int r = GeoUtil.randomRange(nums[2], nums[32]);
            s = new StringBuffer().append(s).append(Integer.toString(r)).toString();
        }
        return s;
    }

    /**
     * Nulls every static, including nums. cinitclone must run again before any method of this
     * screen that reads them.
     */
    public static void _clears() {
        cmdStart = null;
        savedKey = null;
        labels = null;
        commandGroups = null;
        cmdOptions = null;
        cmdHelp = null;
        pendingValue = null;
        pendingName = null;
        nums = null;
        cmdExit = null;
        savedName = null;
    }

    /**
     * Identical to _clears.
     */
    public static void clears() {
        cmdStart = null;
        savedKey = null;
        labels = null;
        commandGroups = null;
        cmdOptions = null;
        cmdHelp = null;
        pendingValue = null;
        pendingName = null;
        nums = null;
        cmdExit = null;
        savedName = null;
    }

    /**
     * This screen ignores packets, text replies and connection close.
     */
    public final void onPacket(PacketBuffer packet) {
    }

    public final void onText(String address, String error) {
    }

    public final void onClose() {
    }
}
