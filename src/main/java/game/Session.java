/*
 * Login menu screen. show() sizes and centres the menu box and creates four shared command objects
 * once. It then picks a three- or four-row label list, depending on whether a saved or pending
 * user name exists. paint draws the logo and one box per row. update moves the selection by key or
 * touch and triggers the command at that row, and the command's id comes back through onEvent.
 * onEvent registers, continues, offers server choices, promotes pending credentials into saved
 * ones and persists them through Audio, and sets GameMidlet fields for the chosen option. Whether
 * savedUser or pendingUser is empty decides which row of menuItems, and which label layout,
 * applies everywhere.
 */
package game;

import app.main2.GameCanvas;
import app.main2.GameMidlet;

public final class Session extends Screen implements Listener2 {

    public static String savedUser;
    public static String savedServer;

    static {
        // Registers the class, then loads the static state, including the saved credentials.
        Static.regClass(74);
        cinitclone();
    }

    private static GameObject cmdNew;
    private static GameObject cmdContinue;
    private static GameObject cmdBack;
    private static GameObject cmdExit;

    private static String[] labels;
    /**
     * Row 0 serves the three-label layout with no user, row 1 the four-label layout; each row's
     * order matches label positions.
     */
    private static GameObject[][] menuItems;

    public static String pendingUser;
    public static String pendingServer;

    /**
     * Highlighted row, or -1 for none; it indexes both labels and a menuItems row.
     */
    private int selected = -1;
    private int menuLeft;
    private int menuTop;
    private int menuWidth;
    private int menuHeight;

    public Session() {
        // Defaults to entry 6. It then scans codes for the first one equal to the stored byte and
        // returns on the first match, so any later duplicates are ignored.
        GameCanvas.level.code = GameMidlet.codes[6];
        GameMidlet.locale = GameMidlet.titles[6];
        for (int i = 0; i < GameMidlet.codes.length; i++) {
            if (Audio.readFirstByte(StringDecoder.decode("")) == GameMidlet.codes[i]) {
                GameCanvas.level.code = GameMidlet.codes[i];
                GameMidlet.locale = GameMidlet.titles[i];
                return;
            }
        }
    }

    /**
     * Resets pending values and commands, then reads the saved user and server. A missing value
     * becomes "", so later equals calls never see null.
     */
    public static void _cinitclone() {
        pendingUser = "";
        pendingServer = "";
        cmdNew = null;
        cmdContinue = null;
        cmdBack = null;
        cmdExit = null;
        menuItems = null;
        savedUser = Audio.readText(StringDecoder.decode(""));
        savedServer = Audio.readText(StringDecoder.decode(""));
        if (savedUser == null) {
            savedUser = "";
        }
        if (savedServer == null) {
            savedServer = "";
        }
    }

    public static void cinitclone() {
        NHQuyet.regClass(103);
        _cinitclone();
    }

    /**
     * Calls initNetwork only while the connection's disconnected flag is false, then always shows
     * the main menu.
     */
    private static void initValues() {
        if (!ServerConnection.getInstance().disconnected) {
            GameCanvas.initNetwork();
        }
        GameCanvas.showMainMenu();
    }

    /**
     * True for an empty saved user or one starting with the decoded prefix; false when savedUser
     * is null. Callers also require a non-empty name, so for them only the prefix case passes.
     */
    public static boolean hasPlayerName() {
        if (savedUser != null && (savedUser.startsWith(StringDecoder.decode("")) || savedUser.equals(""))) {
            return true;
        }
        return false;
    }

    @Override
    public void paint(Graphics2 g) {
        // Clears to black and draws the background. The logo is centred horizontally with its
        // middle 10 px below menuTop.
        g.setColor(0);
        g.fillRect(0, 0, GameCanvas.screenW, GameCanvas.screenH);
        GameCanvas.drawBackground(g);

        g.drawImage(
            LoginScreen.logoImage,
            GameCanvas.centerX - LoginScreen.logoImage.getWidth() / 2,
            menuTop + 10 - LoginScreen.logoImage.getHeight() / 2,
            0
        );

        // Replaces -1 with 0 so the GameMidlet.labels lookup below never gets a negative index.
        if (GameCanvas.level.code == -1) {
            GameCanvas.level.code = 0;
        }

        // Rows are 28 px tall every 35 px, inset 10 px each side; with menuTop 73, row 2 starts at
        // 73+50+70 = 193.
        int firstY = menuTop + 50;
        for (int i = 0; i < labels.length; i++) {
            g.setColor(HudPainter.colorBackground);
            g.fillRect(menuLeft + 10, firstY + i * 35, menuWidth - 20, 28);
            HudPainter.drawShadowedBox(menuLeft + 10, firstY + i * 35, menuWidth - 20, 28, g);

            // The selected row is drawn again over the plain box in the shadow colour.
            if (i == selected) {
                g.setColor(HudPainter.colorShadow);
                g.fillRect(menuLeft + 10, firstY + i * 35, menuWidth - 20, 28);
                HudPainter.drawShadowedBox(menuLeft + 10, firstY + i * 35, menuWidth - 20, 28, g);
            }

            if (i < labels.length) {
                // With no user there are three labels, and the last row (2) gets the current
                // language label appended.
                if (savedUser.equals("") && pendingUser.equals("")) {
                    if (i == 2) {
                        BitmapFont.fontSmall.drawText(
                            g,
                            labels[i] + GameMidlet.labels[GameCanvas.level.code],
                            menuLeft + menuWidth / 2,
                            firstY + i * 35 + 8,
                            2
                        );
                    } else {
                        BitmapFont.fontSmall.drawText(
                            g, labels[i], menuLeft + menuWidth / 2, firstY + i * 35 + 8, 2
                        );
                    }
                } else if (i == 0) {
                    // Row 0 shows the pending user if one exists. Otherwise it shows the saved
                    // user, or nothing more when that name starts with the decoded prefix.
                    BitmapFont.fontSmall.drawText(
                        g,
                        labels[i] + (!pendingUser.equals("") ? StringDecoder.decode("") + pendingUser
                                    : (savedUser.startsWith(StringDecoder.decode(""))) ? ""
                                    : StringDecoder.decode("") + savedUser),
                        menuLeft + menuWidth / 2,
                        firstY + i * 35 + 8,
                        2
                    );
                } else if (i == 3) {
                    // In the four-row layout, the language label goes on row 3.
                    BitmapFont.fontSmall.drawText(
                        g,
                        labels[i] + GameMidlet.labels[GameCanvas.level.code],
                        menuLeft + menuWidth / 2,
                        firstY + i * 35 + 8,
                        2
                    );
                } else {
                    BitmapFont.fontSmall.drawText(
                        g, labels[i], menuLeft + menuWidth / 2, firstY + i * 35 + 8, 2
                    );
                }
            }
        }

        // Command slots are drawn only when no overlay is open.
        if (GameCanvas.currentOverlay == null) {
            HudPainter.drawItemSlots(g, leftCommand, fireCommand, rightCommand);
        }
        super.paint(g);
    }

    /**
     * Joins twelve results of randomRange(0, 9), each written in decimal; show stores this when
     * its stored text is missing.
     */
    public static String generateRandomKey() {
        String str = "";
        for (int i = 0; i < 12; i++) {
            str = str + Integer.toString(TrigTables.randomRange(0, 9));
        }
        return str;
    }

    @Override
    public void show() {
        World.screenH = GameCanvas.screenH;
        if (GameCanvas.levelType == 2) {
            // The layout is loaded before mapFlag is re-rolled below, so the new value takes
            // effect on the next show.
            GameCanvas.loadLayout(0);
        } else {
            GameCanvas.loadLayout(TileMap.mapFlag);
        }
        super.show();

        if (World.pendingState != null) {
            World.pendingState = null;
        }
        // Gives 0 to 8 from the clock; 5 and 6 become 4, so a time ending in 15 ms (15 % 9 = 6)
        // yields 4.
        TileMap.mapFlag = (byte) (System.currentTimeMillis() % 9L);
        if (TileMap.mapFlag == 5 || TileMap.mapFlag == 6) {
            TileMap.mapFlag = (byte) 4;
        }
        World.setFlag(true);
        World.scrollX = 100;

        // Default box 170x175; 128-wide or screens up to 208 tall use 126x160. On 240x320 the box
        // sits at left 35, top 73.
        menuWidth = 170;
        menuHeight = 175;
        if (GameCanvas.screenW == 128 || GameCanvas.screenH <= 208) {
            menuWidth = 126;
            menuHeight = 160;
        }

        menuLeft = GameCanvas.screenW / 2 - menuWidth / 2;
        menuTop = GameCanvas.screenH / 2 - menuHeight / 2;
        if (GameCanvas.screenH <= 250) {
            menuTop -= 10;
        }

        rightCommand = new GameObject(StringTable.titleLabel, GameCanvas.instance, 8885, null);
        // Touch starts with nothing highlighted; keypad starts on row 0 so a key press selects at
        // once.
        selected = -1;
        if (!GameCanvas.pointerEnabled) selected = 0;
        if (GameCanvas.pointerEnabled && GameCanvas.screenW >= 320) {
            rightCommand.x = GameCanvas.screenW / 2 + 88;
        }

        // The commands are static and built only once, shared by every instance, until clears
        // nulls them. On touch screens their labels are empty.
        if (cmdNew == null) {
            cmdNew = new GameObject(
                GameCanvas.pointerEnabled ? "" : StringTable.placeholder,
                this, 1000, null
            );
            cmdContinue = new GameObject(
                GameCanvas.pointerEnabled ? "" : StringTable.placeholder,
                this, 1001, null
            );
            cmdExit = new GameObject(
                GameCanvas.pointerEnabled ? "" : StringTable.placeholder,
                this, 1002, null
            );
            cmdBack = new GameObject(
                GameCanvas.pointerEnabled ? "" : StringTable.placeholder,
                this, 1003, null
            );
            menuItems = new GameObject[][] {
                { cmdNew, cmdContinue, cmdExit },
                { cmdBack, cmdNew, cmdContinue, cmdExit }
            };
        }

        // Parsed as (savedUser set) or (pendingUser set); either one gives the four-label layout.
        if (savedUser != null && !savedUser.equals("") || !pendingUser.equals("")) {
            labels = new String[] {
                StringTable.labelNew,
                StringTable.labelPlay,
                StringTable.labelOptions,
                StringTable.labelExit
            };
        } else {
            labels = new String[] {
                StringTable.labelPlay,
                StringTable.labelOptions,
                StringTable.labelExit
            };
        }

        // Repeats the constructor's lookup so that a byte stored since then is picked up each time
        // the screen is shown.
        GameCanvas.level.code = GameMidlet.codes[6];
        GameMidlet.locale = GameMidlet.titles[6];
        for (int i = 0; i < GameMidlet.codes.length; i++) {
            if (Audio.readFirstByte(StringDecoder.decode("")) == GameMidlet.codes[i]) {
                GameCanvas.level.code = GameMidlet.codes[i];
                GameMidlet.locale = GameMidlet.titles[i];
                break;
            }
        }
        if (Audio.readText(StringDecoder.decode("")) == null) {
            Audio.writeText(StringDecoder.decode(""), generateRandomKey());
        }
    }

    @Override
    public void onEvent(int event, Object data) {
        switch (event) {
            case 1000:
                // A saved prefixed name asks for confirmation (10001) first; otherwise it
                // registers at once with the decoded values.
                if (hasPlayerName() && !savedUser.equals("")) {
                    GameCanvas.showChoice(
                        StringTable.confirmTitle,
                        new GameObject(StringTable.labelNew, this, 10001, null),
                        new GameObject(StringTable.labelCancel, GameCanvas.instance, 8882, null)
                    );
                } else {
                    initValues();
                    Client.getInstance().sendRegister(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    );
                }
                return;

            case 1001:
                // Confirmation (10004) is needed only when a prefixed saved name exists and
                // nothing is pending; otherwise the loader opens directly.
                if (hasPlayerName() && !savedUser.equals("") && pendingUser.equals("")) {
                    GameCanvas.showChoice(
                        StringTable.confirmTitle,
                        new GameObject(StringTable.labelStart, this, 10004, null),
                        new GameObject(StringTable.labelCancel, GameCanvas.instance, 8882, null)
                    );
                } else {
                    GameCanvas.loader.show();
                }
                return;

            case 1002:
                // One extra entry is added depending on LoginScreen.selectedMode (1 or 2),
                // followed by entries for codes[0] and codes[1]. Labels are looked up by code
                // value, not by position.
                SyncVector options = new SyncVector();
                if (LoginScreen.selectedMode == 1) {
                    options.addElement(new GameObject(
                        StringDecoder.decode(""), this, 200041, null
                    ));
                } else if (LoginScreen.selectedMode == 2) {
                    options.addElement(new GameObject(
                        StringDecoder.decode(""), this, 200042, null
                    ));
                }
                options.addElement(new GameObject(
                    GameMidlet.labels[GameMidlet.codes[0]],
                    this, 20000, null
                ));
                options.addElement(new GameObject(
                    GameMidlet.labels[GameMidlet.codes[1]],
                    this, 20001, null
                ));
                GameCanvas.level.setItems(options);
                // On keypad devices, the stored byte preselects the list entry unless it is -1.
                if (Audio.readFirstByte(StringDecoder.decode("")) != -1
                    && !GameCanvas.pointerEnabled) {
                    GameCanvas.level.code = Audio.readFirstByte(StringDecoder.decode(""));
                }
                return;

            case 1003:
                initValues();
                // Pending credentials are promoted and written before sending, so the register
                // call uses the values just entered.
                if (!pendingUser.equals("")) {
                    savedUser = pendingUser;
                    savedServer = pendingServer;
                    pendingUser = "";
                    pendingServer = "";
                    Audio.writeText(StringDecoder.decode(""), savedUser);
                    Audio.writeText(StringDecoder.decode(""), savedServer);
                }
                Client.getInstance().sendRegister(
                    savedUser, savedServer, StringDecoder.decode("")
                );
                return;

            case 10001:
                initValues();
                // Unlike 1003, this sends the decoded values first and promotes pending
                // credentials afterwards.
                Client.getInstance().sendRegister(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                );
                if (!pendingUser.equals("")) {
                    savedUser = pendingUser;
                    savedServer = pendingServer;
                    pendingUser = "";
                    pendingServer = "";
                    Audio.writeText(StringDecoder.decode(""), savedUser);
                    Audio.writeText(StringDecoder.decode(""), savedServer);
                }
                return;

            case 200042:
                // This and case 200041 disable the level, set locale and mode from entry 6 with a
                // fixed version number, and persist flags[6].
                GameCanvas.level.enabled = false;
                GameMidlet.locale = GameMidlet.titles[6];
                GameMidlet.version = 14446;
                GameMidlet.mode = GameMidlet.flags[6];
                Audio.writeText(StringDecoder.decode(""), GameMidlet.flags[6]);
                return;

            case 10004:
                // Closes the confirmation overlay before opening the loader.
                GameCanvas.currentOverlay = null;
                GameCanvas.loader.show();
                return;

            case 200041:
                GameCanvas.level.enabled = false;
                GameMidlet.locale = GameMidlet.titles[6];
                GameMidlet.version = 14444;
                GameMidlet.mode = GameMidlet.flags[6];
                Audio.writeText(
                    StringDecoder.decode(""),
                    GameMidlet.flags[6]
                );
                return;

            case 20000:
                // Each case 2000n applies title, score and flag n, then stores codes[n]; for
                // example, 20001 uses index 1.
                GameCanvas.level.enabled = false;
                GameMidlet.locale = GameMidlet.titles[0];
                GameMidlet.version = GameMidlet.scores[0];
                GameMidlet.mode = GameMidlet.flags[0];
                Audio.writeText(StringDecoder.decode(""), GameMidlet.codes[0]);
                return;

            case 20001:
                GameCanvas.level.enabled = false;
                GameMidlet.locale = GameMidlet.titles[1];
                GameMidlet.version = GameMidlet.scores[1];
                GameMidlet.mode = GameMidlet.flags[1];
                Audio.writeText(StringDecoder.decode(""), GameMidlet.codes[1]);
                return;

            case 20002:
                GameCanvas.level.enabled = false;
                GameMidlet.locale = GameMidlet.titles[2];
                GameMidlet.version = GameMidlet.scores[2];
                GameMidlet.mode = GameMidlet.flags[2];
                Audio.writeText(StringDecoder.decode(""), GameMidlet.codes[2]);
                return;

            case 20003:
                GameCanvas.level.enabled = false;
                GameMidlet.locale = GameMidlet.titles[3];
                GameMidlet.version = GameMidlet.scores[3];
                GameMidlet.mode = GameMidlet.flags[3];
                Audio.writeText(StringDecoder.decode(""), GameMidlet.codes[3]);
                return;

            case 20004:
                GameCanvas.level.enabled = false;
                GameMidlet.locale = GameMidlet.titles[4];
                GameMidlet.version = GameMidlet.scores[4];
                GameMidlet.mode = GameMidlet.flags[4];
                Audio.writeText(StringDecoder.decode(""), GameMidlet.codes[4]);
                return;

            case 20005:
                GameCanvas.level.enabled = false;
                GameMidlet.locale = GameMidlet.titles[5];
                GameMidlet.version = GameMidlet.scores[5];
                GameMidlet.mode = GameMidlet.flags[5];
                Audio.writeText(StringDecoder.decode(""), GameMidlet.codes[5]);
                return;

            case 20006:
                GameCanvas.level.enabled = false;
                GameMidlet.locale = GameMidlet.titles[6];
                GameMidlet.version = GameMidlet.scores[6];
                GameMidlet.mode = GameMidlet.flags[6];
                Audio.writeText(StringDecoder.decode(""), GameMidlet.codes[6]);
                return;

            case 20007:
                GameCanvas.level.enabled = false;
                GameMidlet.locale = GameMidlet.titles[7];
                GameMidlet.version = GameMidlet.scores[7];
                GameMidlet.mode = GameMidlet.flags[7];
                Audio.writeText(StringDecoder.decode(""), GameMidlet.codes[7]);
                return;
        }
    }

    @Override
    public void tick() {
        // Keeps fireCommand on the highlighted row's command, using the same row choice as paint;
        // -1 leaves it unchanged.
        if (savedUser.equals("") && pendingUser.equals("")) {
            if (selected >= 0 && selected < menuItems[0].length) {
                fireCommand = menuItems[0][selected];
            }
        } else if (selected >= 0 && selected < menuItems[1].length) {
            fireCommand = menuItems[1][selected];
        }

        // Background scroll advances one step per tick and wraps back to 100 once past
        // screenW*3+100, which is 820 on a 240-wide screen.
        World.scrollX += 1;
        if (World.scrollX > GameCanvas.screenW * 3 + 100) {
            World.scrollX = 100;
        }

        super.tick();
    }

    @Override
    public void update() {
        // Keys 2/4 move up and 8/6 move down, wrapping at both ends of the current label count.
        if (GameCanvas.keyPressed[2] || GameCanvas.keyPressed[4]) {
            selected -= 1;
            if (selected < 0) {
                selected = labels.length - 1;
            }
        } else if (GameCanvas.keyPressed[8] || GameCanvas.keyPressed[6]) {
            selected += 1;
            if (selected > labels.length - 1) {
                selected = 0;
            }
        }

        // The touch zone starts 45 px below menuTop and is 140 px tall, four 35 px rows. A touch
        // 80 px into it selects row 80/35 = 2.
        if (GameCanvas.dragging
            && GameCanvas.isTouchInsideZone(
                menuLeft + 10, menuTop + 45, menuWidth - 10, 140)) {
            if (GameCanvas.flagM) {
                selected = (GameCanvas.touchY - (menuTop + 45)) / 35;
            }
            if (savedUser.equals("") && pendingUser.equals("")) {
                // The bounds check drops touches on row 3 in the three-row layout, and -1 when
                // nothing is selected.
                if (selected >= 0 && selected < menuItems[0].length) {
                    menuItems[0][selected].trigger();
                }
            } else if (selected >= 0 && selected < menuItems[1].length) {
                menuItems[1][selected].trigger();
            }
        }

        super.update();
        // Slots are cleared after super.update has processed them.
        GameCanvas.clearSlots();
    }

    /**
     * This method and clears null all statics, including pendingUser and savedUser. cinitclone
     * must run before show, tick or paint are used again, because they call equals on these
     * fields.
     */
    public static void _clears() {
        cmdNew = null;
        savedServer = null;
        labels = null;
        menuItems = null;
        cmdContinue = null;
        cmdExit = null;
        pendingServer = null;
        pendingUser = null;
        cmdBack = null;
        savedUser = null;
    }

    public static void clears() {
        cmdNew = null;
        savedServer = null;
        labels = null;
        menuItems = null;
        cmdContinue = null;
        cmdExit = null;
        pendingServer = null;
        pendingUser = null;
        cmdBack = null;
        savedUser = null;
    }
}
