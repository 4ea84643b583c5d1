package unnamed;

import main.Game;

public final class MenuScreen extends Stage implements PacketListener {

    private int selectedIndex = -1;
    private int boxX;
    private int boxY;
    private int boxWidth;
    private int boxHeight;

    static {
        Static.regClass(50);
        cinitclone();
    }

    public final void update() {
        // any of these keys switches to the other option
        if (Game.keyPressed[2] || Game.keyPressed[4] || Game.keyPressed[6] || Game.keyPressed[8]) {
            // select the alternate option
            selectedIndex = (selectedIndex == 0) ? 1 : 0;
        }
        if (Game.busy && (Game.isMouseIn(this.boxX + 10, this.boxY + 45, this.boxWidth - 10, 70))) {
            if (Game.mouseDown) {
                // if mouse is pressed in menu space, map mouseY calculate selectedItem
                selectedIndex = (Game.mouseY - (this.boxY + 45)) / 35;
            }
            // confirm the current choice
            this.onEvent(1000, null);
        }
        super.update();
        Game.clearInput();
    }

    public final void enter() {
        GameState.savedHeight = Game.height;
        if (Game.menuState == 0x2) {
            Game.changeState(0);
        } else {
            Game.changeState(TileMap.tickByte);
        }
        super.enter();
        if (null != GameState.savedScreen) {
            GameState.savedScreen = null;
        }
        TileMap.tickByte = (byte) (System.currentTimeMillis() % 9);
                if ((TileMap.tickByte == 5) || (TileMap.tickByte == 6)) {
                    TileMap.tickByte = (byte) 4;
                }
        GameState.setFlag(true);
        GameState.scrollPos = 100;
        this.boxWidth = 170;
        this.boxHeight = 175;
        // on small screens use a smaller box
        if (Game.width == 128 || Game.height <= 208) {
            this.boxWidth = 126;
            this.boxHeight = 160;
        }
        // given current boxWidth/height calculate the (X,Y) of top-left corner
        // so just center the menu box
        this.boxX = (Game.width / 2) - (this.boxWidth / 2);
        this.boxY = (Game.height / 2) - (this.boxHeight / 2);

        if (Game.height <= 250) boxY -= 10;


        super.confirmItem = new DisplayItem(Game.firstRun ? "" : ResettableStrings.confirmLabel, this, 1000,
                null);
        super.cancelItem = new DisplayItem(ResettableStrings.cancelLabel, Game.listener, 8885,
                null);
        selectedIndex = -1;
        if (!Game.firstRun) selectedIndex = 0;

        // if firstRun, and screen width >= 320
        if (Game.firstRun && Game.width >= 320) {
            super.confirmItem.posX = (Game.width / 2) - 35;
            super.cancelItem.posX = (Game.width / 2) + (3 ^ 0x5b);
            super.confirmItem.posY = super.cancelItem.posY = Game.height - 26;
        }


    }



    public final void render(Canvas2 canvas) {
        canvas.setColor(0x0);
        canvas.fillRect(0, 0, Game.width, Game.height);
        Game.drawBackground(canvas);
        PanelRenderer.drawButton(this.boxX, this.boxY, this.boxWidth, this.boxHeight, canvas);

        // framed header text
        canvas.setColor(PanelRenderer.darkColor);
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
            BitmapFont.fontSmall.draw(
                    canvas,
                    options[i],
                    boxX + (boxWidth / 2),
                    topStartYPos + i * 35 + 8,
                    2);
        }

        super.render(canvas);
        PanelRenderer.drawSlots(canvas, super.titleItem, super.confirmItem, super.cancelItem);
    }



    public final void scrollStep() {
        GameState.scrollPos += 1;
        if (GameState.scrollPos > Game.width * 3 + 100) GameState.scrollPos = 100;
        super.scrollStep();
    }

    public final void onEvent(final int eventType, final Object param) {
        switch (eventType) {
            case 1000:
                Game.pendingScreen = null;

                int gameMode = (selectedIndex == 0) ? 0 : 1;
                // set the selected game mode
                ResettableStrings.selectedSlot = gameMode;
                RecordSlot.writeByte(Decoder.decode(""), gameMode);

                ResettableStrings.initStrings();
                RecordSlot.deleteAll();
                Game.resetGame();
                Game.currentScreen.enter();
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
}
