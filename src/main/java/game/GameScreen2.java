/*
 * Character-selection screen that lays out three slots in a row, paints the stored character in
 * each slot from its equipment slot holders, and turns key, tap or drag input into a chosen slot.
 * update moves selectedCharacter. tick counts down after a drag and then calls initValues. The
 * command objects route to onEvent, where 1000 confirms the slot and 1001 stops the engine and
 * closes the server connection. Confirming a filled slot sends its name through Client and waits;
 * an empty slot opens the main menu instead. The single instance comes from getInstance, and all
 * sizes come from the static constants table filled when the class loads.
 */
package game;

import app.main2.GameCanvas;

public final class GameScreen2 extends Screen implements Listener2 {
    public int selectedCharacter;
    private GameObject backItem;
    /**
     * Chooses the slot geometry. characterHeight is already 48 from its field initializer, and the
     * key layout uses 85-high panels spaced 7 apart, shrinking panels to 32 wide below 160 pixels.
     */
    public GameScreen2() {
        this.itemWidth = constants[ 2];
        if (GameCanvas.screenW < constants[ 3]) {
            this.characterHeight = constants[ 4];
        }
        this.characterPadding = constants[ 5];
        // slotW centres the three panels; the shift binds after the subtraction, so screenW 240
        // gives (240 - 144 >> 1) - 5 = 43.
        this.slotW = (GameCanvas.screenW - constants[ 6] * this.characterHeight >> constants[ 0]) - constants[ 7];
        this.slotH = GameCanvas.centerY - (this.itemWidth >> constants[ 0]) + constants[ 8];
        // Touch screens wider than 200 switch to 74-wide, 110-high panels spaced 25 apart. Below
        // 320 the gap drops to 6, so screenW 240 gives slotW (240 - 222 >> 1) - 6 = 3.
        if (GameCanvas.pointerEnabled && GameCanvas.screenW > constants[ 9]) {
            this.characterHeight = constants[ 10];
            this.characterPadding = constants[ 11];
            this.itemWidth = constants[ 12];
            this.slotW = (GameCanvas.screenW - constants[ 6] * this.characterHeight >> constants[ 0]) - constants[ 13];
            this.slotH = GameCanvas.centerY - (this.itemWidth >> constants[ 0]);
            if (GameCanvas.screenW < constants[ 14]) {
                this.characterPadding = constants[ 15];
                this.slotW = (GameCanvas.screenW - constants[ 6] * this.characterHeight >> constants[ 0]) - constants[ 15];
            }
        }
        this.leftCommand = null;
        // backItem and fireCommand both carry id 1000, the onEvent case that confirms the slot,
        // while rightCommand carries 1001, the exit case.
        this.backItem = new GameObject(StringTable.selectText, this, constants[ 16], null);
        this.fireCommand = new GameObject("", this, constants[ 16], null);
        this.rightCommand = new GameObject(StringTable.exitText, this, constants[ 17], null);
        this.leftCommand = this.backItem;
        // On touch devices only the exit command remains, since the slots themselves are tapped.
        if (GameCanvas.pointerEnabled) {
            this.fireCommand = null;
            this.leftCommand = null;
        }
        // On touch screens at least 320 wide the exit command is moved; screenW 360 and screenH
        // 640 put it at 268, 614.
        if (GameCanvas.pointerEnabled && GameCanvas.screenW >= constants[ 14]) {
            this.rightCommand.x = GameCanvas.screenW / constants[ 18] + constants[ 19];
            this.rightCommand.y = GameCanvas.screenH - constants[ 20];
        }
    }
    /**
     * One extra line of text per slot. It is drawn under the selected character on key layouts,
     * and under every character on touch screens wider than 200.
     */
    public String[] labels;
    /**
     * Releases the tile-map image and requests garbage collection before the base show, then
     * checks whether any slot holds a name.
     */
    public final void show() {
        TileMap.releaseImage();
        System.gc();

        super.show();
        // noCharacters starts true from its initializer and is cleared at the first non-null name,
        // so a fresh screen whose slots are all null goes straight to the main menu.
        for (int i = constants[ 21];
                i < this.chs.length; i++) {
            if (this.chs[i] != null) {
                this.noCharacters = constants[ 21] != 0;
                break;
            }
        }
        if (this.noCharacters) {
            MainMenu.initValues().show();
        }
    }
    public boolean noCharacters = constants[ 0] != 0;

    static {
        Static.regClass(38);
        cinitclone();
    }
    /**
     * Dispatches command ids. 1000 confirms the slot at selectedCharacter through initValues; 1001
     * stops the game engine, closes the server connection and re-shows the canvas; other ids are
     * ignored.
     */
    public final void onEvent(int type, Object data) {
        switch (type) {
        case 1000:
            this.initValues();
            return;
        case 1001:
        {
            ServerConnection connection;

            connection = ServerConnection.getInstance();
            GameEngine.stopRunning();
            connection.close2();

            GameCanvas.instance.onShow();
        }
        break;
        }
    }
    /**
     * Drops the constants, the shared instance and the current name. cinitclone must run again
     * before getInstance, because the constructor and field initializers read constants.
     */
    public static void _clears() {
        constants = null;
        instance2 = null;
        currentText = null;
    }
    /**
     * Same reset as _clears.
     */
    public static void clears() {
        constants = null;
        instance2 = null;
        currentText = null;
    }
    /**
     * Lazily creates the one shared screen; later calls return it with its selection and layout as
     * they were left.
     */
    public static GameScreen2 getInstance() {
        if (instance2 == null) {
            instance2 = new GameScreen2();
        }
        return instance2;
    }
    /**
     * chs holds one name per slot, and null marks an empty slot. paint and initValues index it
     * from 0 to 2, so it needs at least three entries.
     */
    public String[] chs;
    /**
     * Applies input in this order: two keys step the selection, a tap inside the slot row picks
     * the tapped column, and a drag either arms the confirm countdown or clears the selection. The
     * input flags are cleared at the end so each press is handled once.
     */
    public final void update() {
        super.update();
        // Key index 6 advances the selection and wraps from 2 to 0; key index 4 moves it back and
        // wraps from 0 to 2.
        if (GameCanvas.keyPressed[ constants[ 15]]) {
            this.selectedCharacter += constants[ 0];
            if (this.selectedCharacter >= constants[ 6]) {
                this.selectedCharacter = constants[ 21];
            }
        }
        if (GameCanvas.keyPressed[ constants[ 22]]) {
            this.selectedCharacter -= constants[ 0];
            if (this.selectedCharacter < 0) {
                this.selectedCharacter = constants[ 18];
            }
        }
        int column;

        // The hit zone starts at slotW and spans three strides of characterHeight plus padding.
        // The column is the offset divided by one stride, clamped to 0..2; slotW 43, stride 55 and
        // touchX 160 give 117 / 55 = 2.
        if (GameCanvas.inputPressed && GameCanvas.isTouchInsideZone(this.slotW, this.slotH, constants[ 6] * (this.characterHeight + this.characterPadding), this.itemWidth)) {
            column = (GameCanvas.touchX - this.slotW) / (this.characterHeight + this.characterPadding);

            if (column > constants[ 18]) {
                column = constants[ 18];
            }
            if (column < 0) {
                column = constants[ 21];
            }
            this.selectedCharacter = column;
        }
        // A drag inside the row keeps stopFrames at 5, so tick confirms the slot five ticks after
        // the drag stops. A drag outside sets selectedCharacter to -1, so that countdown ends
        // without confirming.
        if (GameCanvas.dragging) {
            if (GameCanvas.isTouchInsideZone(this.slotW, this.slotH, constants[ 6] * (this.characterHeight + this.characterPadding), this.itemWidth)) {
                this.stopFrames = constants[ 7];
            } else {
                this.selectedCharacter = constants[ 23];
            }
        }
        GameCanvas.clearFlags();
        GameCanvas.clearSlots();
    }
    /**
     * Name of the slot last sent by initValues.
     */
    public static String currentText;
    /**
     * Draws back to front: the background, then three panels with the selected one in the
     * alternate style and all of them shadowed, then each filled slot's character. The base-class
     * paint runs last so it lands on top.
     */
    public final void paint(Graphics2 g) {
        int y;
        int x;

        // 1. draw background
        GameCanvas.drawBackground(g);

        int i;
        SlotHolder head;
        int j;
        SlotHolder color;
        SlotHolder accessory;
        SlotHolder armor;

        // 2. draw base
        for (i = constants[ 21];
                i < constants[ 6]; ++i) {
            if (this.selectedCharacter == i) {
                Hud.drawPanelAlt(i * (this.characterHeight + this.characterPadding) + this.slotW, this.slotH, this.characterHeight, this.itemWidth, g);
            } else {
                Hud.drawPanel(i * (this.characterHeight + this.characterPadding) + this.slotW, this.slotH, this.characterHeight, this.itemWidth, g);
            }
            Hud.drawShadowedBox(i * (this.characterHeight + this.characterPadding) + this.slotW, this.slotH, this.characterHeight, this.itemWidth, g);
        }

        // 3. draw characters
        for (i = constants[ 21]; i < constants[ 6]; ++i) {
            if (this.chs[i] == null) {
                continue;
            }

            // Each equipment index selects a SlotHolder from World.slotHolders, so heads, armors,
            // accessories and colors must hold valid indices for every filled slot.
            head = World.slotHolders[this.heads[i]];
            armor = World.slotHolders[this.armors[i]];
            accessory = World.slotHolders[this.accessories[i]];
            color = World.slotHolders[this.colors[i]];

            // fall back to the default head while its parts are missing or not loaded
            if (head.slots == null || head.slots.length < constants[ 25]) {
                Player.getInstance();
                head = Player.getDefaultHead(this.bodyTypes[i]);
            } else {
                // Checks every head part. One null or unready sprite swaps in the whole default
                // head for bodyTypes[i], so parts from two heads are never mixed.
                for (j = constants[ 21]; j < head.slots.length; ++j) {
                    if (head.slots[j] == null || !SpriteSheet.isReady(head.slots[j].id)) {
                        Player.getInstance();
                        head = Player.getDefaultHead(this.bodyTypes[i]);
                        break;
                    }
                }
            }

            // x is the horizontal centre of panel i: slotW plus i strides plus half the panel
            // width, giving 43 + 55 + 24 = 122 for slot 1 on a 240-wide key layout.
            x = this.slotW + i * (this.characterHeight + this.characterPadding) + this.characterHeight / constants[ 18];
            if (!GameCanvas.pointerEnabled) {
                // Key layouts anchor the figure 16 pixels below the panel's middle; touch layouts
                // anchor it 5 pixels above.
                y = this.slotH + this.itemWidth / constants[ 18] + constants[ 26];

                // Layers are painted in the order colour, head, armor, accessory, each over the
                // earlier ones. frameTable[0][k], with k 3, 0, 1, 2 respectively, gives the slot
                // index, an x offset that is added and a y offset that is subtracted, and the
                // chosen slot's own offsetX and offsetY are added on top.
                SpriteSheet.drawSprite(g, color.slots[Player.frameTable[constants[ 21]][constants[ 6]][constants[ 21]]].id, x + Player.frameTable[constants[ 21]][constants[ 6]][constants[ 0]] + color.slots[Player.frameTable[constants[ 21]][constants[ 6]][constants[ 21]]].offsetX, y - Player.frameTable[constants[ 21]][constants[ 6]][constants[ 18]] + color.slots[Player.frameTable[constants[ 21]][constants[ 6]][constants[ 21]]].offsetY, constants[ 21], constants[ 21]);
                SpriteSheet.drawSprite(g, head.slots[Player.frameTable[constants[ 21]][constants[ 21]][constants[ 21]]].id, x + Player.frameTable[constants[ 21]][constants[ 21]][constants[ 0]] + head.slots[Player.frameTable[constants[ 21]][constants[ 21]][constants[ 21]]].offsetX, y - Player.frameTable[constants[ 21]][constants[ 21]][constants[ 18]] + head.slots[Player.frameTable[constants[ 21]][constants[ 21]][constants[ 21]]].offsetY, constants[ 21], constants[ 21]);
                SpriteSheet.drawSprite(g, armor.slots[Player.frameTable[constants[ 21]][constants[ 0]][constants[ 21]]].id, x + Player.frameTable[constants[ 21]][constants[ 0]][constants[ 0]] + armor.slots[Player.frameTable[constants[ 21]][constants[ 0]][constants[ 21]]].offsetX, y - Player.frameTable[constants[ 21]][constants[ 0]][constants[ 18]] + armor.slots[Player.frameTable[constants[ 21]][constants[ 0]][constants[ 21]]].offsetY, constants[ 21], constants[ 21]);
                SpriteSheet.drawSprite(g, accessory.slots[Player.frameTable[constants[ 21]][constants[ 18]][constants[ 21]]].id, x + Player.frameTable[constants[ 21]][constants[ 18]][constants[ 0]] + accessory.slots[Player.frameTable[constants[ 21]][constants[ 18]][constants[ 21]]].offsetX, y - Player.frameTable[constants[ 21]][constants[ 18]][constants[ 18]] + accessory.slots[Player.frameTable[constants[ 21]][constants[ 18]][constants[ 21]]].offsetY, constants[ 21], constants[ 21]);
                // Only the selected slot's name, score and label are drawn, centred on the screen
                // 45, 28 and 16 pixels above the row.
                if (this.selectedCharacter == i) {
                    Fonts.large.drawText(g, StringTable.characterLabels[constants[ 21]] + StringDecoder.decode("") + this.chs[i], GameCanvas.centerX, this.slotH - constants[ 27], constants[ 18]);
                    Fonts.small.drawTextStyled(g, StringTable.characterLabels[constants[ 0]] + StringDecoder.decode("") + this.gameScores[i], GameCanvas.centerX, this.slotH - constants[ 28], constants[ 18], Fonts.focus);
                    Fonts.small.drawTextStyled(g, this.labels[i], GameCanvas.centerX, this.slotH - constants[ 26], constants[ 18], Fonts.focus);
                }
            } else {
                y = this.slotH + this.itemWidth / constants[ 18] - constants[ 7];
                SpriteSheet.drawSprite(g, color.slots[Player.frameTable[constants[ 21]][constants[ 6]][constants[ 21]]].id, x + Player.frameTable[constants[ 21]][constants[ 6]][constants[ 0]] + color.slots[Player.frameTable[constants[ 21]][constants[ 6]][constants[ 21]]].offsetX, y - Player.frameTable[constants[ 21]][constants[ 6]][constants[ 18]] + color.slots[Player.frameTable[constants[ 21]][constants[ 6]][constants[ 21]]].offsetY, constants[ 21], constants[ 21]);
                SpriteSheet.drawSprite(g, head.slots[Player.frameTable[constants[ 21]][constants[ 21]][constants[ 21]]].id, x + Player.frameTable[constants[ 21]][constants[ 21]][constants[ 0]] + head.slots[Player.frameTable[constants[ 21]][constants[ 21]][constants[ 21]]].offsetX, y - Player.frameTable[constants[ 21]][constants[ 21]][constants[ 18]] + head.slots[Player.frameTable[constants[ 21]][constants[ 21]][constants[ 21]]].offsetY, constants[ 21], constants[ 21]);
                SpriteSheet.drawSprite(g, armor.slots[Player.frameTable[constants[ 21]][constants[ 0]][constants[ 21]]].id, x + Player.frameTable[constants[ 21]][constants[ 0]][constants[ 0]] + armor.slots[Player.frameTable[constants[ 21]][constants[ 0]][constants[ 21]]].offsetX, y - Player.frameTable[constants[ 21]][constants[ 0]][constants[ 18]] + armor.slots[Player.frameTable[constants[ 21]][constants[ 0]][constants[ 21]]].offsetY, constants[ 21], constants[ 21]);
                SpriteSheet.drawSprite(g, accessory.slots[Player.frameTable[constants[ 21]][constants[ 18]][constants[ 21]]].id, x + Player.frameTable[constants[ 21]][constants[ 18]][constants[ 0]] + accessory.slots[Player.frameTable[constants[ 21]][constants[ 18]][constants[ 21]]].offsetX, y - Player.frameTable[constants[ 21]][constants[ 18]][constants[ 18]] + accessory.slots[Player.frameTable[constants[ 21]][constants[ 18]][constants[ 21]]].offsetY, constants[ 21], constants[ 21]);
                // Touch layouts label every filled slot beneath its own figure: the name 5 pixels
                // below the panel's middle and the score 22 pixels below it.
                Fonts.large.drawText(g, this.chs[i], x, this.slotH + this.itemWidth / constants[ 18] + constants[ 7], constants[ 18]);
                Fonts.small.drawText(g, StringTable.characterLabels[constants[ 0]] + StringDecoder.decode("") + this.gameScores[i], x, this.slotH + this.itemWidth / constants[ 18] + constants[ 29], constants[ 18]);

                // The extra label line appears only when the screen is wider than 200, 34 pixels
                // below the panel's middle.
                if (GameCanvas.screenW > constants[ 9]) {
                    Fonts.small.drawText(g, this.labels[i], x, this.slotH + this.itemWidth / constants[ 18] + constants[ 30], constants[ 18]);
                }
            }
        }
        super.paint(g);
    }
    private static GameScreen2 instance2;
    public int[] gameScores;
    public int[] colors;
    public int[] armors;
    /**
     * slotW and slotH are the top-left corner of the first panel. characterHeight serves as each
     * panel's width and itemWidth as its height, both in paint and in the hit zone.
     */
    private int slotW;
    private int itemWidth;
    private int slotH;
    private int characterHeight = constants[ 1];
    public int[] heads;
    public byte[] bodyTypes;
    public int[] accessories;
    /**
     * Advances World.counter by one per tick and wraps it back to 100 once it passes three screen
     * widths plus 100, which is after 820 on a 240-wide screen.
     */
    public final void tick() {
        World.counter += constants[ 0];
        if (World.counter > GameCanvas.screenW * constants[ 6] + constants[ 24]) {
            World.counter = constants[ 24];
        }
        // Counts down the drag-release delay. Only a countdown that reaches zero with a selection
        // of 0 or above confirms the slot.
        if (this.stopFrames > 0) {
            this.stopFrames -= constants[ 0];
            if (this.stopFrames == 0 && this.selectedCharacter >= 0) {
                this.initValues();
            }
        }
    }
    /**
     * Calls regClass with 55, then _cinitclone to build the constants table.
     */
    public static void cinitclone() {
         NHQuyet.regClass(55);
        _cinitclone();
    }
    private int characterPadding;
    private int stopFrames;
    private static int[] constants;
    /**
     * A filled slot records its name, sends it through Client, shows the wait hint and marks the
     * menu open; an empty slot opens the main menu. selectedCharacter must lie in 0..2 here, which
     * tick checks before calling.
     */
    private void initValues() {
        if (this.chs[this.selectedCharacter] != null) {
            currentText = this.chs[this.selectedCharacter];
            Client.getInstance().sendMessage(this.chs[this.selectedCharacter]);
            GameCanvas.showHint(StringTable.waitText);
            GameCanvas.isMenuOpen = true;
        } else {
            MainMenu.initValues().show();
        }
    }
    /**
     * Entry 0 holds 1 and entry 21 holds 0xc ^ 0xc, which is 0, used for loop starts and the first
     * slot. Entry 6 is the slot count 3, entry 18 is 2, used both as a divisor and as the last
     * slot index, and entries 16 and 17 are the command ids 1000 and 1001.
     */
    public static void _cinitclone() {
        constants = new int [31];
        constants[ 0] = 1;
        constants[ 1] = 48;
        constants[ 2] = 85;
        constants[ 3] = 160;
        constants[ 4] = 32;
        constants[ 5] = 7;
        constants[ 6] = 3;
        constants[ 7] = 5;
        constants[ 8] = 10;
        constants[ 9] = 200;
        constants[ 10] = 74;
        constants[ 11] = 25;
        constants[ 12] = 110;
        constants[ 13] = 20;
        constants[ 14] = 320;
        constants[ 15] = 6;
        constants[ 16] = 1000;
        constants[ 17] = 1001;
        constants[ 18] = 2;
        constants[ 19] = 88;
        constants[ 20] = 26;
        constants[ 21] = 0xc ^ 0xc;
        constants[ 22] = 4;
        constants[ 23] = -1;
        constants[ 24] = 100;
        constants[ 25] = 8;
        constants[ 26] = 16;
        constants[ 27] = 45;
        constants[ 28] = 28;
        constants[ 29] = 22;
        constants[ 30] = 34;

        currentText = "";
    }
}
