/*
 * Runs a start menu with three selectable rows: a text field, a tab choice and a column choice
 * within the tab. Construction sizes the World view for the screen width and builds the text input
 * and four buttons, whose ids 8000 to 8003 come back through onEvent. update moves cursorRow and
 * the tab and column indices from key flags, and tick keeps the timer and soft-key placement
 * current. paint draws three sprites chosen through pageTable, pageIndex and rowTable, then either
 * buttons or highlighted boxes. Command 8000 sends the typed text, the tab and a looked-up page
 * value in a packet, and most state is static and shared through the instance from getInstance.
 */
package game;

import game.main.GameCanvas;

import static game.main.GameCanvas.animTick;
import static game.main.GameCanvas.clearFlags;
import static game.main.GameCanvas.clearSlots;
import static game.main.GameCanvas.dragging;
import static game.main.GameCanvas.isTouchInsideZone;
import static game.main.GameCanvas.keyPressed;
import static game.main.GameCanvas.pointerEnabled;
import static game.main.GameCanvas.screenH;
import static game.main.GameCanvas.screenW;
import static game.main.GameCanvas.uiManager;

/**
 * Acts both as the screen and as the Listener2 that its four buttons report to, so onEvent
 * receives every command id created in the constructor.
 */
public final class MainMenu extends Screen implements Listener2 {
    /**
     * Only set by onEvent cases 8002 and 8003 and compared against cursorRow right after; starts
     * at 0.
     */
    private int state;
    /**
     * Selected row: 0 is the text field, 1 the tab choice, 2 the column choice; being static, it
     * keeps its value when a new instance is built.
     */
    private static int cursorRow;
    private Button backButton;
    private Button helpButton;
    /**
     * Text field whose text is sent by command 8000; its menu button serves as the right soft key
     * while row 0 is selected.
     */
    private static TextInput menuState;
    /**
     * Two rows of four values indexed [tabIndex][columnIndex]; a value is both the attribute byte
     * of the 8000 packet and the World.holders index of the first sprite in paint.
     */
    private static int[][] pageTable;
    /**
     * Per-tab World.holders index for the second sprite in paint.
     */
    private static int[] pageIndex;
    /**
     * Per-tab World.holders index for the third sprite in paint.
     */
    private static int[] rowTable;
    /**
     * Selected tab; paint indexes the two-row tables with it, so it has to stay at 0 or 1.
     */
    private static int tabIndex;
    /**
     * Selected column; pageTable rows hold four entries, so it has to stay below 4.
     */
    private static int columnIndex;
    private static MainMenu instance;
    /**
     * Numeric constants used throughout; index 1 evaluates to 0, index 4 to 1 and index 0 to 2, so
     * most arithmetic below is halving, stepping by one or resetting to zero.
     */
    private static int[] layoutConstants;

    static {
        // The tables are filled at class load, so the constructor and paint can index them at
        // once; after clears they stay null until cinitclone runs again.
        Static.regClass(115);
        cinitclone();
    }

    public static void _cinitclone() {
        layoutConstants = new int[49];
        layoutConstants[0] = 2;
        // (0x4d ^ 2) is 0x4f and (0x4f ^ -1) is its complement, so the AND gives 0.
        layoutConstants[1] = (0x4d ^ 2) & (0x4f ^ -1);
        layoutConstants[2] = 4;
        layoutConstants[3] = 11;
        layoutConstants[4] = 1;
        layoutConstants[5] = 26;
        layoutConstants[6] = 27;
        layoutConstants[7] = 3;
        layoutConstants[8] = 28;
        layoutConstants[9] = 23;
        layoutConstants[10] = 24;
        layoutConstants[11] = 25;
        layoutConstants[12] = 9;
        layoutConstants[13] = 10;
        layoutConstants[14] = 128;
        layoutConstants[15] = 120;
        layoutConstants[16] = 170;
        layoutConstants[17] = 190;
        layoutConstants[18] = 220;
        layoutConstants[19] = 100;
        layoutConstants[20] = 45;
        layoutConstants[21] = 62;
        layoutConstants[22] = 60;
        layoutConstants[23] = 8000;
        layoutConstants[24] = 8001;
        layoutConstants[25] = 8002;
        layoutConstants[26] = 70;
        layoutConstants[27] = 30;
        layoutConstants[28] = 8003;
        layoutConstants[29] = 320;
        layoutConstants[30] = 160;
        layoutConstants[31] = 35;
        layoutConstants[32] = 88;
        layoutConstants[33] = 8;
        layoutConstants[34] = 6;
        // 6 ^ 3 is 5, the left inset of the touch zone checked in update.
        layoutConstants[35] = (6 ^ 3);
        layoutConstants[36] = 65;
        layoutConstants[37] = 40;
        layoutConstants[38] = 20;
        layoutConstants[39] = 50;
        layoutConstants[40] = -5;
        layoutConstants[41] = 989;
        layoutConstants[42] = 7;
        layoutConstants[43] = 76;
        layoutConstants[44] = 15;
        layoutConstants[45] = 85;
        layoutConstants[46] = 66;
        layoutConstants[47] = -28;
        layoutConstants[48] = -125;
        // Built from values set just above; the rows resolve to {11, 26, 27, 28} and {2, 23, 24,
        // 25}.
        pageTable = new int[][]{
                {layoutConstants[3], layoutConstants[5], layoutConstants[6], layoutConstants[8]},
                {layoutConstants[0], layoutConstants[9], layoutConstants[10], layoutConstants[11]}
        };
        // Resolves to {9, 0}.
        pageIndex = new int[]{layoutConstants[12], 0};
        // Resolves to {10, 1}.
        rowTable = new int[]{layoutConstants[13], layoutConstants[4]};
    }

    /**
     * Drops every static table and the instance; constructor, update and paint calls before
     * cinitclone refills layoutConstants fail on the null arrays.
     */
    public static void _clears() {
        menuState = null;
        cursorRow = 0;
        instance = null;
        pageTable = null;
        pageIndex = null;
        rowTable = null;
        tabIndex = 0;
        columnIndex = 0;
        layoutConstants = null;
    }

    /**
     * Resets the same fields as _clears.
     */
    public static void clears() {
        menuState = null;
        cursorRow = 0;
        instance = null;
        pageTable = null;
        pageIndex = null;
        rowTable = null;
        tabIndex = 0;
        columnIndex = 0;
        layoutConstants = null;
    }

    /**
     * Registers under 106 and then fills the tables; the static block runs it once at class load.
     */
    public static void cinitclone() {
        NHQuyet.regClass(106);
        _cinitclone();
    }

    /**
     * Uses a 128x120 view pinned to the top-left on 128-pixel-wide screens, otherwise a 170x190
     * view centred horizontally and placed (screenH - 220) / 2 down; for a 240x320 screen originX
     * is (240 - 170) / 2 = 35 and originY is (320 - 220) / 2 = 50.
     */
    public MainMenu() {
        state = layoutConstants[1];
        if (screenW == layoutConstants[14]) {
            World.setBounds(layoutConstants[14], layoutConstants[15]);
            World.originX = (screenW - layoutConstants[14]) / layoutConstants[0];
            World.originY = layoutConstants[1];
        } else {
            World.setBounds(layoutConstants[16], layoutConstants[17]);
            World.originX = (screenW - layoutConstants[16]) / layoutConstants[0];
            World.originY = (screenH - layoutConstants[18]) / layoutConstants[0];
        }

        tabIndex = layoutConstants[4];

        menuState = new TextInput();
        menuState.title = StringTable.menuTitle;

        menuState.width = layoutConstants[19];
        menuState.screenX = World.originX + layoutConstants[20];
        menuState.screenX = World.originX + World.viewWidth / layoutConstants[0] - menuState.width / layoutConstants[0];
        menuState.screenY = World.originY + layoutConstants[21];
        // On the narrow layout the field shrinks to 60 only after its position is set; paint
        // recentres it every frame from the current width.
        if (screenW == layoutConstants[14]) {
            menuState.width = layoutConstants[22];
        }
        menuState.height = layoutConstants[5];

        // Starts focused, since layoutConstants[4] is 1, with input mode 0.
        menuState.focused = (layoutConstants[4] != 0);
        menuState.inputMode = layoutConstants[1];

        tabIndex = layoutConstants[4];
        columnIndex = layoutConstants[1];

        // Ids 8000 and 8001 are the onEvent cases that send the packet and open the next screen.
        fireCommand = new Button(StringTable.startLabel, this, layoutConstants[23], null);
        leftCommand = new Button(StringTable.optionsLabel, this, layoutConstants[24], null);
        // Both row buttons are centred on the view with Screen.itemWidth, at originY + 100 and
        // originY + 140; when drawn with a pointer, the 8002 one shows the tab label and the 8003
        // one the item label.
        helpButton = new Button("", this, layoutConstants[25],
                World.originX + World.viewWidth / layoutConstants[0] - Screen.itemWidth / layoutConstants[0],
                World.originY + layoutConstants[26] + layoutConstants[27]);
        backButton = new Button("", this, layoutConstants[28],
                World.originX + World.viewWidth / layoutConstants[0] - Screen.itemWidth / layoutConstants[0],
                World.originY + layoutConstants[26] + layoutConstants[26]);
        // The right soft key starts as the text field's own menu button.
        rightCommand = menuState.menu;
    }

    /**
     * Creates the shared instance on first call; after clears it is rebuilt on the next call.
     */
    public static MainMenu getInstance() {
        if (instance == null) {
            instance = new MainMenu();
        }
        return instance;
    }

    public final void onEvent(int commandId, Object source) {
        switch (commandId) {
            case 8000:
                // Packet layout: header byte layoutConstants[47], then byte layoutConstants[48],
                // the typed text via writeUTF, the tab index and the pageTable value for the
                // current tab and column; a write exception is only printed and the packet is
                // still sent.
                Client client = Client.getInstance();
                String text = menuState.text;
                int tab = tabIndex;
                int pageValue = pageTable[tabIndex][columnIndex];
                String targetName = text;
                int targetIndex = tab;
                int attribute = pageValue;

                PacketBuffer packet = new PacketBuffer((byte) layoutConstants[47]);
                try {
                    packet.out.writeByte(layoutConstants[48]);
                    packet.out.writeUTF(targetName);
                    packet.out.writeByte(targetIndex);
                    packet.out.writeByte(attribute);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                client.sink.send(packet);
                return;

            case 8001:
                // Opens uiManager when GameScreen already has content, otherwise shows GameScreen
                // itself.
                if (GameScreen.getInstance().hasContent) {
                    uiManager.show();
                } else {
                    GameScreen.getInstance().show();
                }
                return;

            case 8002:
                // Both are set to 1, so the comparison holds and the tab steps back, wrapping from
                // 0 to the last tab label; this also moves the cursor to row 1.
                state = layoutConstants[4];
                cursorRow = layoutConstants[4];
                if (state == cursorRow) {
                    tabIndex -= layoutConstants[4];
                    if (tabIndex < 0) {
                        tabIndex = StringTable.tabLabels.length - layoutConstants[4];
                    }
                }
                return;

            case 8003:
                // Moves the cursor to row 2 and advances the column, wrapping past the last entry
                // of the first tab's item list back to 0.
                state = layoutConstants[0];
                cursorRow = layoutConstants[0];
                if (state == cursorRow) {
                    columnIndex += layoutConstants[4];
                    if (columnIndex > StringTable.tabItems[layoutConstants[1]].length - layoutConstants[4]) {
                        columnIndex = layoutConstants[1];
                    }
                }
        }
    }

    /**
     * Called each frame; advances World.timer by one and sets it back to 100 once it exceeds
     * screenW * 3 + 100, for example past 820 on a 240-wide screen.
     */
    public final void tick() {
        World.timer += layoutConstants[4];
        if (World.timer > ((screenW * layoutConstants[7]) + layoutConstants[19])) {
            World.timer = layoutConstants[19];
        }

        // On touch screens at least 320 wide the soft keys are placed in a row 26 px above the
        // bottom: options at centre - 160, start at centre - 35 and the right key at centre + 88.
        if (pointerEnabled &&
                (screenW >= layoutConstants[29])) {
            if (leftCommand != null) {
                leftCommand.x = screenW / layoutConstants[0] - layoutConstants[30];
                leftCommand.y = screenH - layoutConstants[5];
            }
            if (fireCommand != null) {
                fireCommand.x = screenW / layoutConstants[0] - layoutConstants[31];
                fireCommand.y = screenH - layoutConstants[5];
            }
            if (rightCommand != null) {
                rightCommand.x = screenW / layoutConstants[0] + layoutConstants[32];
                rightCommand.y = screenH - layoutConstants[5];
            }
        }

        // The two row buttons get their own update every tick.
        if (backButton != null) {
            backButton.update();
        }
        if (helpButton != null) {
            helpButton.update();
        }
    }

    /**
     * Every key goes to the text field, whichever row is selected.
     */
    public final void handleKey(int keyCode) {
        menuState.handleKey(keyCode);
    }

    /**
     * Key flag 2 moves the cursor up a row and flag 8 down, both wrapping over
     * StringTable.rowLabels; Overlay.onKey sets those flags for key codes -1/-38 and -2/-39.
     */
    public final void update() {
        if (keyPressed[layoutConstants[0]]) {
            cursorRow -= layoutConstants[4];
            if (cursorRow < 0) {
                cursorRow = StringTable.rowLabels.length - layoutConstants[4];
            }
        }

        if (keyPressed[layoutConstants[33]]) {
            cursorRow += layoutConstants[4];
            if (cursorRow >= StringTable.rowLabels.length) {
                cursorRow = layoutConstants[1];
            }
        }

        // Row 0 hands the right soft key to the text field and lets it process input.
        if (cursorRow == 0) {
            rightCommand = menuState.menu;
            menuState.update();
        }

        // Row 1 steps the tab with flags 4 and 6, wrapping at both ends; the right soft key is
        // removed and stays removed until row 0 is selected again.
        if (cursorRow == layoutConstants[4]) {
            if (keyPressed[layoutConstants[2]]) {
                tabIndex -= layoutConstants[4];
                if (tabIndex < 0) {
                    tabIndex = StringTable.tabLabels.length - layoutConstants[4];
                }
            }
            if (keyPressed[layoutConstants[34]]) {
                tabIndex += layoutConstants[4];
                if (tabIndex > StringTable.tabLabels.length - layoutConstants[4]) {
                    tabIndex = layoutConstants[1];
                }
            }
            rightCommand = null;
        }

        // Row 2 steps the column the same way, bounded by the first tab's item list whatever tab
        // is selected.
        if (cursorRow == layoutConstants[0]) {
            if (keyPressed[layoutConstants[2]]) {
                columnIndex -= layoutConstants[4];
                if (columnIndex < 0) {
                    columnIndex = StringTable.tabItems[layoutConstants[1]].length - layoutConstants[4];
                }
            }
            if (keyPressed[layoutConstants[34]]) {
                columnIndex += layoutConstants[4];
                if (columnIndex > StringTable.tabItems[layoutConstants[1]].length - layoutConstants[4]) {
                    columnIndex = layoutConstants[1];
                }
            }
        }

        // A drag inside the strip starting 5 px right of and 65 px below the view origin,
        // screenLimit high, selects the text field row.
        if (dragging && isTouchInsideZone((World.originX + layoutConstants[35]), (World.originY + layoutConstants[36]),
                (World.viewWidth - layoutConstants[35]), screenLimit)) {
            cursorRow = layoutConstants[1];
        }

        // The base class then handles the fire, left and right soft keys before the key and touch
        // flags are cleared for the next frame.
        super.update();
        clearFlags();
        clearSlots();
    }

    /**
     * Starts on a tab and column taken from animTick, for example animTick 7 gives tab 1 and
     * column 3; the modulo keeps both inside the table bounds.
     */
    public final void show() {
        tabIndex = animTick % layoutConstants[0];
        columnIndex = animTick % layoutConstants[2];
        super.show();
    }

    /**
     * Any exception while drawing is printed and the frame is left partly drawn.
     */
    public final void paint(Graphics2 g) {
        try {
            GameCanvas.drawBackground(g);
            HudPainter.drawBorderedBox(World.originX, World.originY, World.viewWidth, World.viewHeight, g);
            // Rows are 40 px apart, or 20 on 128-wide screens; this spacing places both the cursor
            // markers and the label text.
            int rowHeight = layoutConstants[37];
            if (screenW == layoutConstants[14]) {
                rowHeight = layoutConstants[38];
            }

            // Picks World.holders entries: the first from pageTable by tab and column, the other
            // two by tab only.
            int slotA = pageTable[tabIndex][columnIndex];
            int slotB = pageIndex[tabIndex];
            int slotC = rowTable[tabIndex];

            SlotHolder holderA = World.holders[slotA];
            SlotHolder holderB = World.holders[slotB];
            SlotHolder holderC = World.holders[slotC];

            int centerX = screenW / layoutConstants[0];
            int baseY = World.originY + layoutConstants[39];

            // Each sprite reads Player.frameTable[0][k] for k = 0, 1, 2: element 0 picks the
            // holder slot, element 1 is added to the x centre and element 2 subtracted from baseY,
            // and the slot's own offsets are applied on top.
            SpriteRenderer.drawSprite(g, holderA.slots[Player.frameTable[layoutConstants[1]][layoutConstants[1]][layoutConstants[1]]].frameIndex,
                    centerX + Player.frameTable[layoutConstants[1]][layoutConstants[1]][layoutConstants[4]] + holderA.slots[Player.frameTable[layoutConstants[1]][layoutConstants[1]][layoutConstants[1]]].offsetX,
                    baseY - Player.frameTable[layoutConstants[1]][layoutConstants[1]][layoutConstants[0]] + holderA.slots[Player.frameTable[layoutConstants[1]][layoutConstants[1]][layoutConstants[1]]].offsetY,
                    layoutConstants[1], layoutConstants[1]);
            SpriteRenderer.drawSprite(g, holderB.slots[Player.frameTable[layoutConstants[1]][layoutConstants[4]][layoutConstants[1]]].frameIndex,
                    centerX + Player.frameTable[layoutConstants[1]][layoutConstants[4]][layoutConstants[4]] + holderB.slots[Player.frameTable[layoutConstants[1]][layoutConstants[4]][layoutConstants[1]]].offsetX,
                    baseY - Player.frameTable[layoutConstants[1]][layoutConstants[4]][layoutConstants[0]] + holderB.slots[Player.frameTable[layoutConstants[1]][layoutConstants[4]][layoutConstants[1]]].offsetY,
                    layoutConstants[1], layoutConstants[1]);
            SpriteRenderer.drawSprite(g, holderC.slots[Player.frameTable[layoutConstants[1]][layoutConstants[0]][layoutConstants[1]]].frameIndex,
                    centerX + Player.frameTable[layoutConstants[1]][layoutConstants[0]][layoutConstants[4]] + holderC.slots[Player.frameTable[layoutConstants[1]][layoutConstants[0]][layoutConstants[1]]].offsetX,
                    baseY - Player.frameTable[layoutConstants[1]][layoutConstants[0]][layoutConstants[0]] + holderC.slots[Player.frameTable[layoutConstants[1]][layoutConstants[0]][layoutConstants[1]]].offsetY,
                    layoutConstants[1], layoutConstants[1]);

            // Without a pointer, the sprite from layoutConstants[41] is drawn on both sides of the
            // selected row only.
            if (!pointerEnabled) {
                int row = layoutConstants[1];
                while (row < StringTable.rowLabels.length) {
                    if (cursorRow == row) {
                        // Rows after the first sit 5 px higher, and the markers shift 1 px inward
                        // on frames where animTick % 7 is 4 to 6; row 1 with 40 px rows lands at
                        // originY + 76 + 40 - 5 = originY + 111.
                        int rowOffset = row > 0 ? layoutConstants[40] : layoutConstants[1];
                        int animOffset = (animTick % layoutConstants[42]) > layoutConstants[7] ? layoutConstants[4] : layoutConstants[1];
                        SpriteRenderer.drawSprite(g, layoutConstants[41], World.originX + layoutConstants[13] + animOffset,
                                World.originY + layoutConstants[43] + (row * rowHeight) + rowOffset,
                                layoutConstants[0], Palette.border);
                        SpriteRenderer.drawSprite(g, layoutConstants[41], ((World.originX + World.viewWidth) - layoutConstants[44]) - animOffset,
                                World.originY + layoutConstants[43] + (row * rowHeight) + rowOffset,
                                layoutConstants[1], Palette.border);
                    }
                    row++;
                }
            }

            // Touch layouts relabel and draw the two row buttons; key layouts draw their boxes,
            // filled with the shadow colour when their row is selected, and print the labels
            // rowHeight and twice rowHeight below originY + 66.
            if (pointerEnabled) {
                helpButton.label = StringTable.tabLabels[tabIndex];
                helpButton.draw(g);
                backButton.label = StringTable.tabItems[tabIndex][columnIndex];
                backButton.draw(g);
            } else {
                HudPainter.drawShadowedBox(helpButton.x, helpButton.y, helpButton.width, helpButton.height, g);
                if (cursorRow == layoutConstants[4]) {
                    g.setColor(HudPainter.colorShadow);
                    g.fillRect(helpButton.x, helpButton.y, helpButton.width, helpButton.height);
                    HudPainter.drawShadowedBox(helpButton.x, helpButton.y, helpButton.width, helpButton.height, g);
                }
                HudPainter.drawShadowedBox(backButton.x, backButton.y, backButton.width, backButton.height, g);
                if (cursorRow == layoutConstants[0]) {
                    g.setColor(HudPainter.colorShadow);
                    g.fillRect(backButton.x, backButton.y, backButton.width, backButton.height);
                    HudPainter.drawShadowedBox(backButton.x, backButton.y, backButton.width, backButton.height, g);
                }
                BitmapFont.fontSmall.drawText(g, StringTable.tabLabels[tabIndex],
                        World.originX + layoutConstants[45],
                        World.originY + layoutConstants[46] + rowHeight,
                        layoutConstants[0]);
                BitmapFont.fontSmall.drawText(g, StringTable.tabItems[tabIndex][columnIndex],
                        World.originX + layoutConstants[45],
                        World.originY + layoutConstants[46] + (rowHeight << layoutConstants[4]),
                        layoutConstants[0]);
            }

            // The field is recentred every frame from its current width, so the narrower 128-pixel
            // width takes effect here.
            menuState.screenX = World.originX + World.viewWidth / layoutConstants[0] - menuState.width / layoutConstants[0];
            menuState.screenY = World.originY + layoutConstants[21];
            menuState.placeholder = StringTable.menuTitle;
            menuState.paint(g);
            // The soft keys are drawn last, above the menu.
            super.paint(g);
            g.setColor(layoutConstants[1]);
        } catch (Exception e) {
            System.out.println(StringDecoder.decode(""));
            e.printStackTrace();
        }
    }
}
