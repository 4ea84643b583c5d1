/*
 * Drives a menu screen drawn over a scrolling world background. onEnter centres a panel and sets
 * up the two commands. updateInput moves the highlight by key or touch, and render paints the
 * panel, a title banner and one box per item. Event 1000 stores the chosen option, reloads the
 * strings and re-enters the state machine.
 */
package app.game;

import app.main.GameCanvas;

public final class MenuScreen extends Layout implements Connection3 {
    /**
     * Starts at -1, so nothing is highlighted until input picks a row; config must already be
     * filled when an instance is built.
     */
    private int selectedIndex = MenuScreen.config[0];
    private int panelX;
    private int itemY;
    private int panelHeight;
    private int panelY;
    private static int[] config;

    public final void updateInput() {
        // Key slots 2, 4, 6 and 8 all flip between rows 0 and 1; from -1 the first press lands on
        // row 0, because only 0 maps to 1.
        if (GameCanvas.keysHeld[config[1]] || GameCanvas.keysHeld[config[5]] || GameCanvas.keysHeld[config[4]]
                || GameCanvas.keysHeld[config[31]]) {
            selectedIndex = (selectedIndex == 0) ? config[6] : config[2];
        }
        // The touch area starts 45 pixels below itemY and is 70 tall. For example, touchY = itemY
        // + 85 gives (85 - 45) / 35 = 1. A drag inside it always fires event 1000.
        if (GameCanvas.dragging && GameCanvas.isPointerInArea(panelX + config[15],
                itemY + config[33], panelHeight - config[15], config[34])) {
            if (GameCanvas.needsUpdate) {
                selectedIndex = (GameCanvas.touchY - (itemY + config[33])) / config[19];
            }
            handleEvent(config[16], null);
        }
        super.updateInput();
        GameCanvas.resetKeys();
    }

    public final void onEnter() {
        World.viewHeight = GameCanvas.screenHeight;
        // Layout 2 is swapped for layout 0; otherwise the scene index saved on the previous entry
        // is loaded before a new one is picked below.
        if (GameCanvas.layoutId == config[1]) {
            GameCanvas.loadLayout(config[2]);
        } else {
            GameCanvas.loadLayout(Turn.sceneIndex);
        }
        super.onEnter();
        if (World.screen != null) {
            World.screen = null;
        }
        // millis % 9 gives 0 to 8, and 5 or 6 becomes 4, so the stored scene is one of 0-4, 7 or
        // 8.
        Turn.sceneIndex = (byte) (System.currentTimeMillis() % 9L);
        if (Turn.sceneIndex == config[3] || Turn.sceneIndex == config[4]) {
            Turn.sceneIndex = (byte) config[5];
        }
        World.setActive(config[6] != 0);
        World.scrollX = config[7];

        panelHeight = config[8];
        panelY = config[9];
        // The default panel is 170 by 175; a 128-wide screen or one at most 208 tall uses 126 by
        // 160.
        if (GameCanvas.screenWidth == config[10]
                || GameCanvas.screenHeight <= config[11]) {
            panelHeight = config[12];
            panelY = config[13];
        }

        // Centres the panel. On a 240 by 320 screen, panelX = 120 - 85 = 35 and itemY = 160 - 87 =
        // 73; screens at most 250 tall lift it another 10 pixels.
        panelX = GameCanvas.screenWidth / config[1] - panelHeight / config[1];
        itemY = GameCanvas.screenHeight / config[1] - panelY / config[1];
        if (GameCanvas.screenHeight <= config[14]) {
            itemY -= config[15];
        }

        // The left command sends event 1000 back to this screen and has an empty label under
        // pointer input; the right one sends 8885 to the canvas.
        leftCommand = new Button(GameCanvas.pointerEvents ? "" : Strings.selectLabel,
                this, config[16], null);
        rightCommand = new Button(Strings.exitLabel, GameCanvas.instance, config[17], null);
        selectedIndex = config[0];
        if (!GameCanvas.pointerEvents) {
            selectedIndex = config[2];
        }

        // On pointer screens at least 320 wide, both commands sit 26 pixels above the bottom,
        // placed either side of the centre.
        if (GameCanvas.pointerEvents && GameCanvas.screenWidth >= config[18]) {
            leftCommand.x = GameCanvas.screenWidth / config[1] - config[19];
            rightCommand.x = GameCanvas.screenWidth / config[1] + config[20];
            leftCommand.y = rightCommand.y = GameCanvas.screenHeight - config[21];
        }
    }

    public final void render(Graphics2 g) {
        g.setColor(config[2]);
        g.fillRect(config[2], config[2], GameCanvas.screenWidth, GameCanvas.screenHeight);
        GameCanvas.paintBackground(g);
        Painter.drawButton(panelX, itemY, panelHeight, panelY, g);

        // Title banner
        g.setColor(Painter.shadowColor);
        // The banner is 22 pixels wider than the title and starts 12 pixels left of the centred
        // title's start, at itemY + 7, with height 24.
        g.fillRoundRect(GameCanvas.halfScreenWidth - Fonts.fontTitle.stringWidth(Strings.menuTitle) / config[1]
                        - config[22], itemY + config[23],
                Fonts.fontTitle.stringWidth(Strings.menuTitle) + config[24], config[25],
                config[4], config[4]);
        g.setColor(Painter.highlightColor);
        g.drawRoundRect(GameCanvas.halfScreenWidth - Fonts.fontTitle.stringWidth(Strings.menuTitle) / config[1]
                        - config[22], itemY + config[23],
                Fonts.fontTitle.stringWidth(Strings.menuTitle) + config[24], config[25],
                config[4], config[4]);
        Fonts.fontTitle.drawText(g, Strings.menuTitle, GameCanvas.halfScreenWidth,
                itemY + config[22], config[1]);

        String[] items = Strings.menuItems;
        // Rows start 50 below itemY, 35 apart. Each box is panelHeight - 20 wide and 28 tall,
        // drawn at panelX + 10.
        int startY = itemY + config[26];
        for (int i = config[2]; i < items.length; ++i) {
            g.setColor(Painter.shadowColor);
            g.fillRect(panelX + config[15], startY + i * config[19],
                    panelHeight - config[27], config[28]);
            g.setColor(config[29]);
            g.drawRect(panelX + config[15], startY + i * config[19],
                    panelHeight - config[27], config[28]);

            if (i == selectedIndex) {
                g.setColor(Painter.highlightColor);
                g.fillRect(panelX + config[15], startY + i * config[19],
                        panelHeight - config[27], config[28]);
                g.setColor(config[30]);
                g.drawRect(panelX + config[15], startY + i * config[19],
                        panelHeight - config[27], config[28]);
            }

            Fonts.fontMenu.drawText(g, items[i],
                    panelX + panelHeight / config[1],
                    startY + i * config[19] + config[31],
                    config[1]);
        }
        super.render(g);
        Painter.drawSlotRow(g, commandState, super.leftCommand, super.rightCommand);
    }

    public final void handleEvent(int eventId, Object source) {
        switch (eventId) {
            case 1000:
                GameCanvas.overlay = null;
                // Row 0 stores option 0. Anything else, including -1, stores 1. The same value is
                // written through Audio before the refreshes.
                Strings.optionIndex = selectedIndex == 0 ? config[2] : config[6];
                Audio.write(StringCrypt.decrypt(""),
                        selectedIndex == 0 ? config[2] : config[6]);
                Strings.load();
                Audio.refresh();
                GameCanvas.refresh();
                GameCanvas.stateMachine.onEnter();
                break;
        }
    }

    public final void onTick() {
        // Scrolls one pixel per tick and wraps back to 100 once past three screen widths plus 100.
        World.scrollX += config[6];
        if (World.scrollX > GameCanvas.screenWidth * config[32] + config[7]) {
            World.scrollX = config[7];
        }
        super.onTick();
    }

    public static void _cinitclone() {
        (config = new int[35])[0] = -1;
        config[1] = 2;
        config[2] = 0;
        config[3] = 5;
        config[4] = 6;
        config[5] = 4;
        config[6] = 1;
        config[7] = 100;
        config[8] = 170;
        config[9] = 175;
        config[10] = 128;
        config[11] = 208;
        config[12] = 126;
        config[13] = 160;
        config[14] = 250;
        config[15] = 10;
        config[16] = 1000;
        config[17] = 8885;
        config[18] = 320;
        config[19] = 35;
        config[20] = 3 ^ 0x5B;
        config[21] = 26;
        config[22] = 12;
        config[23] = 7;
        config[24] = 22;
        config[25] = 24;
        config[26] = 50;
        config[27] = 20;
        config[28] = 28;
        config[29] = 5720393;
        config[30] = 11053224;
        config[31] = 8;
        config[32] = 3;
        config[33] = 45;
        config[34] = 70;
    }

    public static void cinitclone() {
        NHQuyet.regClass(39);
        _cinitclone();
    }

    /**
     * After either clear method, config is null, and anything that reads it throws
     * NullPointerException until cinitclone runs again.
     */
    public static void _clears() {
        config = null;
    }

    static {
        Static.regClass(50);
        cinitclone();
    }

    public static void clears() {
        config = null;
    }
}
