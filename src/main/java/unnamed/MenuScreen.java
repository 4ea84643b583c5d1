/*
 * Shows a two-option mode chooser centred over the game layers, picked by keys or touch. dispose
 * lays out the box and buttons and resets the selection, update reads input and confirms through
 * onEvent(1000), paint draws the box, header and one row per label, and tick scrolls
 * GameState.scrollX. Confirming stores mode 0 or 1, writes it to a record and re-initialises
 * strings, records and screens.
 */
package unnamed;

import main.Game;

public final class MenuScreen extends Stage implements PacketListener {

    /**
     * -1 means no row is highlighted; dispose sets -1 with pointer input and 0 otherwise, and a
     * toggle key moves -1 to 0.
     */
    private int selectedIndex = -1;
    private int boxX;
    private int boxY;
    private int boxWidth;
    private int boxHeight;

    static {
        // Registers id 50, then cinitclone registers id 39 with NHQuyet.
        Static.regClass(50);
        cinitclone();
    }

    public final void update() {
        // any of these keys switches to the other option
        if (Game.keyDown[2] || Game.keyDown[4] || Game.keyDown[6] || Game.keyDown[8]) {
            // select the alternate option
            selectedIndex = (selectedIndex == 0) ? 1 : 0;
        }
        // The hit area starts 5 px above the first painted row and is 70 px tall, two 35 px rows;
        // any press inside it confirms, even without dragging.
        if (Game.pointerDown && (Game.isTouchInBox(this.boxX + 10, this.boxY + 45, this.boxWidth - 10, 70))) {
            // Example: lastY = boxY + 80 gives (80 - 45) / 35 = 1, the second option.
            if (Game.dragging) {
                // if mouse is pressed in menu space, map mouseY calculate selectedItem
                selectedIndex = (Game.lastY - (this.boxY + 45)) / 35;
            }
            // confirm the current choice
            this.onEvent(1000, null);
        }
        super.update();
        // Runs after super.update, so the stage handles this frame's keys before they are cleared.
        Game.clearKeys();
    }

    public final void dispose() {
        // dispose also lays the screen out: it restores the view height, picks the level and
        // resets the box, buttons and selection.
        GameState.viewHeight = Game.screenHeight;
        // Level type 2 loads level 0; otherwise the level is the current tickByte, taken before it
        // is rerolled below.
        if (Game.levelType == 0x2) {
            Game.setLevel(0);
        } else {
            Game.setLevel(TileMap.tickByte);
        }
        super.dispose();
        if (null != GameState.pendingAction) {
            GameState.pendingAction = null;
        }
        // The clock modulo 9 gives 0 to 8; remapping 5 and 6 to 4 leaves tickByte as 0 to 4, 7 or
        // 8.
        TileMap.tickByte = (byte) (System.currentTimeMillis() % 9);
                if ((TileMap.tickByte == 5) || (TileMap.tickByte == 6)) {
                    TileMap.tickByte = (byte) 4;
                }
        GameState.setFlag(true);
        GameState.scrollX = 100;
        this.boxWidth = 170;
        this.boxHeight = 175;
        // on small screens use a smaller box
        if (Game.screenWidth == 128 || Game.screenHeight <= 208) {
            this.boxWidth = 126;
            this.boxHeight = 160;
        }
        // given current boxWidth/height calculate the (X,Y) of top-left corner
        // so just center the menu box
        this.boxX = (Game.screenWidth / 2) - (this.boxWidth / 2);
        // Example: a 240x320 screen gives boxX = 120 - 85 = 35 and boxY = 160 - 87 = 73.
        this.boxY = (Game.screenHeight / 2) - (this.boxHeight / 2);

        // Screens 250 px tall or less lift the box a further 10 px.
        if (Game.screenHeight <= 250) boxY -= 10;


        // With pointer input the confirm label is empty; confirm sends 1000 to this screen, cancel
        // sends 8885 to Game.instance.
        super.leftButton = new DisplayItem(Game.pointerEvents ? "" : ResettableStrings.confirmLabel, this, 1000,
                null);
        super.rightButton = new DisplayItem(ResettableStrings.cancelLabel, Game.instance, 8885,
                null);
        selectedIndex = -1;
        if (!Game.pointerEvents) selectedIndex = 0;

        // if firstRun, and screen width >= 320
        if (Game.pointerEvents && Game.screenWidth >= 320) {
            super.leftButton.posX = (Game.screenWidth / 2) - 35;
            // 3 ^ 0x5b is 88, so cancel sits 88 px right of centre and confirm 35 px left of it.
            super.rightButton.posX = (Game.screenWidth / 2) + (3 ^ 0x5b);
            super.leftButton.posY = super.rightButton.posY = Game.screenHeight - 26;
        }


    }



    public final void paint(Canvas2 canvas) {
        canvas.setColor(0x0);
        canvas.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
        Game.drawLayers(canvas);
        PanelRenderer.drawButton(this.boxX, this.boxY, this.boxWidth, this.boxHeight, canvas);

        // framed header text
        canvas.setColor(PanelRenderer.darkColor);
        // The frame is the text width plus 22 px, starting 12 px left of the text, so it overhangs
        // 12 px left and 10 px right.
        canvas.fillRoundRect(
                Game.centerX - (BitmapFont.fontIcon.measure(ResettableStrings.iconText) / 2) - 12,
                this.boxY + 7,
                BitmapFont.fontIcon.measure(ResettableStrings.iconText) + 22,
                24,
                0x6,
                0x6
        );
        canvas.setColor(PanelRenderer.highlightColor);
        canvas.drawRoundRect(
                Game.centerX - (BitmapFont.fontIcon.measure(ResettableStrings.iconText) / 2) - 12,
                this.boxY + 7,
                BitmapFont.fontIcon.measure(ResettableStrings.iconText) + 22,
                24,
                0x6,
                0x6
        );
        BitmapFont.fontIcon.draw(canvas, ResettableStrings.iconText, Game.centerX, boxY + 12, 2);

        final String[] options = ResettableStrings.labels;
        // Rows are 28 px tall every 35 px from boxY + 50, leaving 7 px gaps; the selected row is
        // refilled with the highlight colour.
        int topStartYPos = this.boxY + 50;

        for (int i = 0; i < options.length; i++) {
            {
                canvas.setColor(PanelRenderer.darkColor);
                canvas.fillRect(boxX + 10, topStartYPos + i * 35, boxWidth - 20, 28);

            }
            canvas.setColor(0x574949);
            canvas.drawRect(boxX + 10, topStartYPos + i * 35, boxWidth - 20, 28);

            if (i == this.selectedIndex) {
                canvas.setColor(PanelRenderer.highlightColor);
                canvas.fillRect(boxX + 10, topStartYPos + i * 35, boxWidth - 20, 28);
                canvas.setColor(0xa8a8a8);
                canvas.drawRect(boxX + 10, topStartYPos + i * 35, boxWidth - 20, 28);
            }
            // Each label is centred across the box, 8 px below its row top.
            BitmapFont.fontSmall.draw(
                    canvas,
                    options[i],
                    boxX + (boxWidth / 2),
                    topStartYPos + i * 35 + 8,
                    2);
        }

        super.paint(canvas);
        PanelRenderer.drawSlots(canvas, super.centerButton, super.leftButton, super.rightButton);
    }



    public final void tick() {
        GameState.scrollX += 1;
        // scrollX climbs from 100 to three screen widths past 100, then wraps back to 100.
        if (GameState.scrollX > Game.screenWidth * 3 + 100) GameState.scrollX = 100;
        super.tick();
    }

    public final void onEvent(final int eventType, final Object param) {
        switch (eventType) {
            case 1000:
                Game.currentScreen = null;

                // Any selection other than 0, including -1 when nothing was picked, becomes mode
                // 1.
                int gameMode = (selectedIndex == 0) ? 0 : 1;
                // set the selected game mode
                ResettableStrings.selectedSlot = gameMode;
                RecordSlot.writeByte(Decoder.decode(""), gameMode);

                // Strings are re-initialised after selectedSlot is set; records, screens and
                // effects are then reset in that order.
                ResettableStrings.initStrings();
                RecordSlot.deleteAll();
                Game.initScreens();
                Game.effects.dispose();
                break;
        } // end of choose game mode OK
    }



    public static void cinitclone() {
        NHQuyet.regClass(39);
        _cinitclone();
    }

    public static void _cinitclone() {

    }

    public static void clears() {
    }

    public static void _clears() {

    }

    /**
     * Packet, text and close callbacks do nothing here.
     */
    public final void onPacket(PacketBuffer packet) {
    }

    public final void onText(String address, String error) {
    }

    public final void onClose() {
    }
}
