/*
 * Runs a panel where the player types text, picks a column and an item, sees the choice as three
 * layered sprites and sends it as a packet. update moves a three-row cursor (0 text field, 1
 * column, 2 item) from key slots, onEvent handles the four buttons by event id, tick places the
 * soft buttons and advances a shared scroll offset, and paint draws the preview and the controls.
 * Selection lives in static fields behind a lazily created singleton, and the static block must
 * build config before any instance exists.
 */
package unnamed;

import main.Game;

public final class MapScreen2
extends Stage
implements PacketListener
{
    private static TextInput menuState;
    private DisplayItem startButton;
    private static int selectedRow;
    private static MapScreen2 instance;
    private DisplayItem optionsButton;
    private static int[][] itemTable;
    private static int[] levelTable;
    private static int[] colorTable;
    private static int selectedItem;
    /**
     * Runs at construction, after the static block, so config is already set and cursorMode starts
     * at 0.
     */
    private int cursorMode = config[1];
    private static int selectedColumn;
    private static int[] config;

    public final void dispose()
    {
        // Starting selections come from the frame counter, giving column 0 or 1 and item 0 to 3
        // for a non-negative counter, and replace the constructor's values; super.dispose then
        // makes this the active stage.
        selectedColumn = Game.frameCounter % config[0];
        selectedItem = Game.frameCounter % config[2];
        super.dispose();
    }

    public final void onKey(int key)
    {
        menuState.handleKey(key);
    }

    public final void update()
    {
        // Slots 2 and 8 are the ones Dialog.onSelect fills for codes -1/-38 and -2/-39. Each step
        // moves the row by one and wraps, so up from row 0 lands on rows.length - 1 and down from
        // the last row returns to 0.
        if(Game.keyDown[config[0]])
            if((selectedRow -= config[4]) < 0)
                selectedRow = ResettableStrings.rows.length - config[4];
        if(Game.keyDown[config[33]])
            if((selectedRow += config[4]) >= ResettableStrings.rows.length)
                selectedRow = config[1];
        // Only the text-field row exposes the input's helper as the right soft button and lets the
        // field update; row 1 clears that button.
        if(selectedRow == 0)
        {
            super.rightButton = menuState.helper;
            menuState.update();
        }
        if(selectedRow == config[4])
        {
            if(Game.keyDown[config[2]])
                if((selectedColumn -= config[4]) < 0)
                    selectedColumn = ResettableStrings.columnLabels.length - config[4];
            // With > against length - 1 and two labels, the column cycles 0, 1, 0. itemTable has
            // two rows, so columnLabels may hold at most two entries.
            if(Game.keyDown[config[34]])
                if((selectedColumn += config[4]) > (ResettableStrings.columnLabels.length - config[4]))
                    selectedColumn = config[1];
            super.rightButton = null;
        }
        if(selectedRow == config[0])
        {
            if(Game.keyDown[config[2]])
                if((selectedItem -= config[4]) < 0)
                    selectedItem = ResettableStrings.cells[config[1]].length - config[4];
            // The item bound always uses cells[0].length, whatever the column. itemTable rows hold
            // four ids, so cells[0] may hold at most four entries.
            if(Game.keyDown[config[34]])
                if((selectedItem += config[4]) > (ResettableStrings.cells[config[1]].length - config[4]))
                    selectedItem = config[1];
        }
        // A touch on the text field row selects it.
        if(Game.dragging && Game.isTouchInRect(GameState.originX + config[35], GameState.originY + config[36], GameState.width - config[35], Stage.menuTop))
            selectedRow = config[1];
        // super.update fires the soft buttons before the key arrays are cleared, so a press queued
        // this frame still reaches them.
        super.update();
        Game.clearKeys();
        Game.resetKeyFlags();
    }

    public final void onEvent(int event, Object arg)
    {
        switch(event)
        {
            // The OK button raises 8000 and the item id is looked up, e.g. column 0, item 1 gives
            // itemTable[0][1] = 26. The buffer of type -28 gets a -125 byte, the text as UTF, the
            // column and the id. A write failure is only printed, and the buffer is still passed
            // to the connection.
            case 8000:
                PacketSender sender = PacketSender.getInstance();
                String text = menuState.text;
                int column = selectedColumn;
                int item = itemTable[selectedColumn][selectedItem];
                int col = column;
                String str = text;
                PacketSender sender2 = sender;
                PacketBuffer buffer = new PacketBuffer((byte) config[47]);
                try
                {
                    buffer.output.writeByte(config[48]);
                    buffer.output.writeUTF(str);
                    buffer.output.writeByte(col);
                    buffer.output.writeByte(item);
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
                sender2.connection.onPacket(buffer);
                break;
            // Cancel (8001) disposes only Game.effects when StageScreen has content, and otherwise
            // calls StageScreen's own dispose.
            case 8001:
                if(StageScreen.getInstance().hasContent)
                    Game.effects.dispose();
                else
                    StageScreen.getInstance().dispose();
                break;
            // Touching the column button sets cursorMode and selectedRow both to 1, so the test
            // always passes and each touch moves the column back one; with two labels, column 0
            // wraps to 1.
            case 8002:
                cursorMode = config[4];
                selectedRow = config[4];
                if(cursorMode == selectedRow)
                    if((selectedColumn -= config[4]) < 0)
                        selectedColumn = ResettableStrings.columnLabels.length - config[4];
                break;
            // The item button works the same way but forward, on row 2, wrapping to 0 past
            // cells[0].length - 1.
            case 8003:
                cursorMode = config[0];
                selectedRow = config[0];
                if(cursorMode == selectedRow)
                    if((selectedItem += config[4]) > (ResettableStrings.cells[config[1]].length - config[4]))
                        selectedItem = config[1];
                break;
        }
    }

    public final void paint(Canvas2 g)
    {
        try
        {
            Game.drawLayers(g);
            PanelRenderer.drawButton(GameState.originX, GameState.originY, GameState.width, GameState.height, g);
            // Rows sit 40 pixels apart, or 20 on a 128-wide screen.
            int rowSpacing = config[37];
            if(Game.screenWidth == config[14])
                rowSpacing = config[38];
            // The three layers come from slotSets: first the item id, then levelTable and
            // colorTable by column (column 0 gives 9 and 10, column 1 gives 0 and 1).
            int slot1 = itemTable[selectedColumn][selectedItem];
            int slot2 = levelTable[selectedColumn];
            int slot3 = colorTable[selectedColumn];
            ItemSlots slots1 = GameState.slotSets[slot1];
            ItemSlots slots2 = GameState.slotSets[slot2];
            ItemSlots slots3 = GameState.slotSets[slot3];
            int centerX = Game.screenWidth / config[0];
            int baseY = GameState.originY + config[39];
            // For layer k (0, 1, 2), anchorOffsets[0][k] holds the slot index at entry 0, an x
            // offset added to half the screen width at entry 1 and a y offset subtracted from
            // originY + 50 at entry 2; the slot's own offsetX and offsetY are added on top.
            SpriteCache.drawFrame(g, slots1.slots[Player.anchorOffsets[config[1]][config[1]][config[1]]].imageId, centerX + Player.anchorOffsets[config[1]][config[1]][config[4]] + slots1.slots[Player.anchorOffsets[config[1]][config[1]][config[1]]].offsetX, baseY - Player.anchorOffsets[config[1]][config[1]][config[0]] + slots1.slots[Player.anchorOffsets[config[1]][config[1]][config[1]]].offsetY, config[1], config[1]);
            SpriteCache.drawFrame(g, slots2.slots[Player.anchorOffsets[config[1]][config[4]][config[1]]].imageId, centerX + Player.anchorOffsets[config[1]][config[4]][config[4]] + slots2.slots[Player.anchorOffsets[config[1]][config[4]][config[1]]].offsetX, baseY - Player.anchorOffsets[config[1]][config[4]][config[0]] + slots2.slots[Player.anchorOffsets[config[1]][config[4]][config[1]]].offsetY, config[1], config[1]);
            SpriteCache.drawFrame(g, slots3.slots[Player.anchorOffsets[config[1]][config[0]][config[1]]].imageId, centerX + Player.anchorOffsets[config[1]][config[0]][config[4]] + slots3.slots[Player.anchorOffsets[config[1]][config[0]][config[1]]].offsetX, baseY - Player.anchorOffsets[config[1]][config[0]][config[0]] + slots3.slots[Player.anchorOffsets[config[1]][config[0]][config[1]]].offsetY, config[1], config[1]);
            if(!Game.pointerEvents)
                for(int row = config[1]; row < ResettableStrings.rows.length; ++row)
                    if(selectedRow == row)
                    {
                        // Blinking arrows on both sides of the selected row.
                        int rowOffset = (row > 0) ? config[40] : config[1];
                        // Both arrows move one pixel inward when frameCounter % 7 is 4, 5 or 6, so
                        // for 3 of every 7 frames. Row 0 sits at originY + 76, and row 1 at
                        // originY + 76 + 40 - 5 = originY + 111 with 40-pixel spacing.
                        SpriteCache.drawFrame(g, config[41], GameState.originX + config[13] + (((Game.frameCounter % config[42]) > config[7]) ? config[4] : config[1]), GameState.originY + config[43] + (row * rowSpacing) + rowOffset, config[0], LookupTables.depth);
                        SpriteCache.drawFrame(g, config[41], (GameState.originX + GameState.width) - config[44] - (((Game.frameCounter % config[42]) > config[7]) ? config[4] : config[1]), GameState.originY + config[43] + (row * rowSpacing) + rowOffset, config[1], LookupTables.depth);
                    }
            if(Game.pointerEvents)
            {
                // In touch mode the two buttons show the column label and item text and draw
                // themselves. Otherwise the same texts are drawn at originX + 85 beside bevel
                // boxes, and the selected row's box is filled with the highlight colour.
                startButton.text = ResettableStrings.columnLabels[selectedColumn];
                startButton.paint(g);
                optionsButton.text = ResettableStrings.cells[selectedColumn][selectedItem];
                optionsButton.paint(g);
            }
            else
            {
                PanelRenderer.drawBevelButton(startButton.posX, startButton.posY, startButton.width, startButton.height, g);
                if(selectedRow == config[4])
                {
                    g.setColor(PanelRenderer.highlightColor);
                    g.fillRect(startButton.posX, startButton.posY, startButton.width, startButton.height);
                    PanelRenderer.drawBevelButton(startButton.posX, startButton.posY, startButton.width, startButton.height, g);
                }
                PanelRenderer.drawBevelButton(optionsButton.posX, optionsButton.posY, optionsButton.width, optionsButton.height, g);
                if(selectedRow == config[0])
                {
                    g.setColor(PanelRenderer.highlightColor);
                    g.fillRect(optionsButton.posX, optionsButton.posY, optionsButton.width, optionsButton.height);
                    PanelRenderer.drawBevelButton(optionsButton.posX, optionsButton.posY, optionsButton.width, optionsButton.height, g);
                }
                BitmapFont.fontSmall.draw(g, ResettableStrings.columnLabels[selectedColumn], GameState.originX + config[45], GameState.originY + config[46] + rowSpacing, config[0]);
                // rowSpacing << 1 doubles the spacing, which puts the item text one row below the
                // column text.
                BitmapFont.fontSmall.draw(g, ResettableStrings.cells[selectedColumn][selectedItem], GameState.originX + config[45], GameState.originY + config[46] + (rowSpacing << config[4]), config[0]);
            }
            // Recomputed every frame so the field stays centred for its current width, which is 60
            // rather than 100 on 128-wide screens.
            menuState.x = GameState.originX + (GameState.width / config[0]) - (menuState.width / config[0]);
            menuState.y = GameState.originY + config[21];
            menuState.hint = ResettableStrings.defaultText;
            menuState.paint(g);
            super.paint(g);
            g.setColor(config[1]);
        }
        catch(Exception e)
        {
            // A drawing exception is printed with its stack trace, and the frame keeps whatever
            // was drawn before it.
            System.out.println(Decoder.decode(""));
            e.printStackTrace();
        }
    }

    public final void tick()
    {
        // scrollOffset rises by one each tick and restarts at 100 once it passes three screen
        // widths plus 100; on a 240-wide screen it runs from 100 to 820.
        if((GameState.scrollOffset += config[4]) > ((Game.screenWidth * config[7]) + config[19]))
            GameState.scrollOffset = config[19];
        // On touch screens at least 320 wide, the soft buttons sit 26 pixels above the bottom
        // around the centre; at width 360 that puts left at x 20, center at 145 and right at 268.
        if(Game.pointerEvents && Game.screenWidth >= config[29])
        {
            if(super.leftButton != null)
            {
                super.leftButton.posX = (Game.screenWidth / config[0]) - config[30];
                super.leftButton.posY = Game.screenHeight - config[5];
            }
            if(super.centerButton != null)
            {
                super.centerButton.posX = (Game.screenWidth / config[0]) - config[31];
                super.centerButton.posY = Game.screenHeight - config[5];
            }
            if(super.rightButton != null)
            {
                super.rightButton.posX = (Game.screenWidth / config[0]) + config[32];
                super.rightButton.posY = Game.screenHeight - config[5];
            }
        }
        if(optionsButton != null)
            optionsButton.activate();
        if(startButton != null)
            startButton.activate();
    }

    /**
     * Created on first use; clearValues resets instance, so the next call builds a new screen that
     * reads config again.
     */
    public static MapScreen2 getInstance()
    {
        if(instance == null)
            instance = new MapScreen2();
        return instance;
    }

    static
    {
        Static.regClass(115);
        initClass();
    }

    public MapScreen2()
    {
        // A 128-wide screen gets a 128x120 panel at the top left. Any other width gets 170x190,
        // centred across and centred down against a height of 220, so 240x320 gives origin (35,
        // 50).
        if(Game.screenWidth == config[14])
        {
            GameState.setSize(config[14], config[15]);
            GameState.originX = (Game.screenWidth - config[14]) / config[0];
            GameState.originY = config[1];
        }
        else
        {
            GameState.setSize(config[16], config[17]);
            GameState.originX = (Game.screenWidth - config[16]) / config[0];
            GameState.originY = (Game.screenHeight - config[18]) / config[0];
        }
        selectedColumn = config[4];
        menuState = new TextInput();
        menuState.title = ResettableStrings.defaultText;
        menuState.width = config[19];
        menuState.x = GameState.originX + config[20];
        menuState.x = GameState.originX + (GameState.width / config[0]) - (menuState.width / config[0]);
        menuState.y = GameState.originY + config[21];
        if(Game.screenWidth == config[14])
            menuState.width = config[22];
        menuState.height = config[5];
        menuState.caretVisible = (config[4] != 0);
        menuState.inputMode = config[1];
        selectedColumn = config[4];
        selectedItem = config[1];
        super.centerButton = new DisplayItem(ResettableStrings.okLabel, this, config[23], null);
        super.leftButton = new DisplayItem(ResettableStrings.cancelLabel, this, config[24], null);
        // The two selector buttons, which raise 8002 and 8003, are centred on the panel using
        // Stage.touchWidth, at originY + 100 and originY + 140.
        startButton = new DisplayItem("", this, config[25], GameState.originX + (GameState.width / config[0]) - (Stage.touchWidth / config[0]), GameState.originY + config[26] + config[27]);
        optionsButton = new DisplayItem("", this, config[28], GameState.originX + (GameState.width / config[0]) - (Stage.touchWidth / config[0]), GameState.originY + config[26] + config[26]);
        super.rightButton = menuState.helper;
    }

    public static void initValues()
    {
        config = new int[49];
        config[0] = 2;
        // Evaluates to 0, which is used as the zero index and as the colour passed to setColor at
        // the end of paint.
        config[1] = (0x4D ^ 2) & (0x4F ^ -1);
        config[2] = 4;
        config[3] = 11;
        config[4] = 1;
        config[5] = 26;
        config[6] = 27;
        config[7] = 3;
        config[8] = 28;
        config[9] = 23;
        config[10] = 24;
        config[11] = 25;
        config[12] = 9;
        config[13] = 10;
        config[14] = 128;
        config[15] = 120;
        config[16] = 170;
        config[17] = 190;
        config[18] = 220;
        config[19] = 100;
        config[20] = 45;
        config[21] = 62;
        config[22] = 60;
        config[23] = 8000;
        config[24] = 8001;
        config[25] = 8002;
        config[26] = 70;
        config[27] = 30;
        config[28] = 8003;
        config[29] = 320;
        config[30] = 160;
        config[31] = 35;
        config[32] = 88;
        config[33] = 8;
        config[34] = 6;
        // 6 ^ 3 is 5, the left inset of the text-field touch area in update.
        config[35] = 6 ^ 3;
        config[36] = 65;
        config[37] = 40;
        config[38] = 20;
        config[39] = 50;
        config[40] = -5;
        config[41] = 989;
        config[42] = 7;
        config[43] = 76;
        config[44] = 15;
        config[45] = 85;
        config[46] = 66;
        config[47] = -28;
        config[48] = -125;
        // itemTable becomes {11, 26, 27, 28} for column 0 and {2, 23, 24, 25} for column 1;
        // levelTable is {9, 0} and colorTable {10, 1}, and all of them index GameState.slotSets.
        int[][] table = new int[config[0]][];
        int r0 = config[1];
        int[] row0 = new int[config[2]];
        row0[config[1]] = config[3];
        row0[config[4]] = config[5];
        row0[config[0]] = config[6];
        row0[config[7]] = config[8];
        table[r0] = row0;
        int r1 = config[4];
        int[] row1 = new int[config[2]];
        row1[config[1]] = config[0];
        row1[config[4]] = config[9];
        row1[config[0]] = config[10];
        row1[config[7]] = config[11];
        table[r1] = row1;
        itemTable = table;
        int[] levels = new int[config[0]];
        levels[config[1]] = config[12];
        levelTable = levels;
        int[] colors = new int[config[0]];
        colors[config[1]] = config[13];
        colors[config[4]] = config[4];
        colorTable = colors;
    }

    public static void initClass()
    {
        NHQuyet.regClass(106);
        initValues();
    }

    public static void clearValues()
    {
        // clearValues and clearStatics reset the same state, config included, so initValues must
        // run again before a new instance is built, because the cursorMode initializer reads
        // config.
        menuState = null;
        selectedRow = 0;
        instance = null;
        itemTable = null;
        levelTable = null;
        colorTable = null;
        selectedItem = 0;
        selectedColumn = 0;
        config = null;
    }

    public static void clearStatics()
    {
        menuState = null;
        selectedRow = 0;
        instance = null;
        itemTable = null;
        levelTable = null;
        colorTable = null;
        selectedItem = 0;
        selectedColumn = 0;
        config = null;
    }

    /**
     * The PacketListener callbacks take no action here.
     */
    public final void onPacket(PacketBuffer packet) {
    }

    public final void onText(String address, String error) {
    }

    public final void onClose() {
    }
}
