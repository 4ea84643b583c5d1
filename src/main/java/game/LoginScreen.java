/*
 * Runs a login and registration form: it builds up to four text fields, draws them over a
 * scrolling background, moves focus between them by key or touch, and sends either login
 * credentials or a registration message to the server. Buttons carry integer ids from the
 * constants table, and each press comes back through onEvent, which chains dialogs such as
 * validation, then confirm, then register(). Static state is set up by cinitclone() in the static
 * block. That must happen before any instance exists, because the instance field initializers read
 * the constants table. onStart() and resetScreen() reset the shared World and GameCanvas state for
 * login mode and register mode. attemptLogin() saves or clears stored credentials according to
 * rememberMe.
 */
package game;

import app.main2.GameCanvas;
import app.main2.GameMidlet;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Image;

// Login screen — username/password form for account authentication and registration.
public final class LoginScreen extends Screen implements Listener2 {
    /**
     * Table of numbers shared by the whole class, used as button event ids, layout offsets,
     * thresholds and array indices; filled by _cinitclone() and set to null by clears(), after
     * which constructing an instance would throw when the field initializers below read it.
     */
    private static int[] constants;

    /**
     * Set to 1 or 2 by attemptLogin() when the trimmed, lower-cased name and the password match
     * one of two fixed pairs; otherwise it keeps its earlier value (0 after class setup).
     */
    public static int selectedMode;
    /**
     * Loaded once during class setup; paint() draws it only when it is non-null and the screen is
     * taller than 160 pixels.
     */
    public static Image logoImage;
    /**
     * Becomes true once attemptLogin() has sent credentials; from then on paint() shows the
     * connection label in the top-right corner instead of the decoded default text.
     */
    public static boolean showServerMessage;

    /**
     * Last constructed screen, returned by getInstance(); it is only replaced by a later
     * constructor or cleared by clears().
     */
    private static LoginScreen instance;

    private TextInput nameField;
    private TextInput passwordField;
    /**
     * Painted, updated and given keys only while registerMode is true.
     */
    private TextInput confirmField; // used in register mode
    private TextInput emailField;   // used in register mode

    /**
     * constants[1] is 0, so both flags start false here; the constructor then sets rememberMe to
     * true before any input arrives.
     */
    private boolean rememberMe = constants[1] != 0;
    private boolean registerMode = constants[1] != 0;

    /**
     * Starts at -1, which stops updateAnimation() from rotating tips until attemptLogin() picks a
     * non-negative index.
     */
    private int tipIndex = constants[6];
    /**
     * Holds the name typed into the input dialog between event 20041 and the send (200421) or show
     * (200422) choice that follows it.
     */
    private String pendingText;

    private Button defaultMenu;
    private Button loginMenu;
    private Button signupMenu;
    private Button backMenu;

    /**
     * Layout target for the sliding panel; smoothY starts at -50 and eases toward it in
     * updateAnimation().
     */
    private int targetY;
    private int smoothY;
    private int panelWidth;
    private int topY;

    /**
     * Bounce state: bobOffset moves by bobPhase each tick, and bobPhase grows or shrinks by
     * bobSpeed in the direction bobDirection.
     */
    private int bobPhase;
    private int bobDirection;
    private int bobOffset;
    private int bobSpeed;

    /**
     * Current tip text already split to the screen width; drawn only while an overlay is active.
     */
    private String[] lines;
    /**
     * Index of the focused field: 0 name, 1 password, 2 confirm, 3 e-mail; in login mode, 2 is
     * also the value that puts loginMenu on the left soft key.
     */
    private int selection;

    /**
     * Fills all 58 slots and then loads the static logo; the array must exist before any instance
     * field initializer runs.
     */
    public static void _cinitclone() {
        (constants = new int[58])[0] = -50;
        // 0x58 & ~0x58 is 0, so constants[1] is zero; it serves as index 0, as false, as colour 0
        // and as a loop start throughout.
        constants[1] = 0x58 & (0x58 ^ -1);
        constants[2] = 2;
        constants[3] = 1;
        constants[4] = 2005;
        constants[5] = 20051;
        constants[6] = -1;
        constants[7] = -40;
        constants[8] = 5;
        constants[9] = 6;
        constants[10] = 4;
        constants[11] = 100;
        constants[12] = 200;
        constants[13] = 80;
        constants[14] = 65;
        constants[15] = 30;
        constants[16] = 135;
        constants[17] = 155;
        constants[18] = 160;
        constants[19] = 20;
        constants[20] = 57;
        constants[21] = 3;
        constants[22] = 35;
        constants[23] = 2000;
        constants[24] = 2001;
        constants[25] = 2002;
        constants[26] = 320;
        constants[27] = 118;
        constants[28] = 40;
        constants[29] = 45;
        // 140 - 2 + 82 gives 220, the screen-height limit below which paint() lowers the logo by 5
        // pixels.
        constants[30] = 140 - 2 + 82;
        constants[31] = 85;
        constants[32] = 15;
        constants[33] = 170;
        constants[34] = 150;
        constants[35] = 90;
        constants[36] = 7;
        constants[37] = 50;
        constants[38] = 13;
        constants[39] = 10;
        constants[40] = 8;
        constants[41] = 10021;
        constants[42] = 10041;
        constants[43] = 10042;
        constants[44] = 1006;
        constants[45] = 1009;
        constants[46] = 3000;
        constants[47] = 3001;
        constants[48] = 10061;
        constants[49] = 8882;
        constants[50] = 4000;
        constants[51] = 4001;
        constants[52] = 20041;
        constants[53] = 20052;
        constants[54] = 8885;
        constants[55] = 200421;
        constants[56] = 200422;
        constants[57] = 14444;

        // Resets the mode to 0 each time the class state is rebuilt.
        selectedMode = constants[1];
        logoImage = GameCanvas.loadImage(StringDecoder.decode(""));
    }

    /**
     * Registers the class id, then builds the table; the static block at the end calls this, so it
     * runs once when the class is first used.
     */
    public static void cinitclone() {
        NHQuyet.regClass(85);
        _cinitclone();
    }

    // Sends a registration request with the given name and the entered password and e-mail
    private void register(String name) {
        GameMidlet.serverHost = GameMidlet.serverHosts[constants[9]];
        GameCanvas.showHint(StringTable.waitHint);
        GameCanvas.initNetwork();
        GameCanvas.showHint(StringTable.registeringHint);
        Client.getInstance().prepare();
        Client client = Client.getInstance();
        String password = this.passwordField.text;
        String email = this.emailField.text;
        try {
            Message message = new Message((byte) constants[27]);
            message.writer.writeUTF(name);
            message.writer.writeUTF(password);
            message.writer.writeUTF(email);
            client.session.send(message);
            message.cleanup();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single dispatcher for every Button created here; the id picks the action, and many actions
     * open a dialog whose buttons fire further ids back into this method, e.g. 2002 validates and
     * then offers 4000 or 4001, both of which call register().
     */
    public final void onEvent(int id, Object data) {
        switch (id) {
            case 1009: // delete all saved records
                ItemRecord.deleteAll();
                return;

            // The yes button fires 10061 (save and quit) back into this screen; cancel fires 8882
            // on the canvas instead.
            case 1006: { // exit confirmation
                GameCanvas.showChoice(StringTable.exitPrompt,
                    new Button(StringTable.yesLabel, this, constants[48], null),
                    new Button(StringTable.cancelLabel, GameCanvas.getInstance(), constants[49], null));
                return;
            }

            case 1007: {
                // Flips Settings.enabled: when it is false, initState is 1 and the flag becomes
                // true, and record value 1 is written; when it is true, initState is 0, the flag
                // becomes false, and value 2 is written.
                int initState = !Settings.enabled ? constants[3] : constants[1];
                Settings.enabled = (initState & 1) != 0;
                if (initState != 0) {
                    ItemRecord.writeByte(StringDecoder.decode(""), constants[3]);
                } else {
                    ItemRecord.writeByte(StringDecoder.decode(""), constants[2]);
                    System.out.println(StringDecoder.decode(""));
                }
                return;
            }

            case 1004: { // options menu
                // Builds the options list: in non-touch mode one toggle chosen from the stored
                // byte (value 1 offers 10041, anything else offers 10042), then exit (1006), and
                // clear-data (1009) only while this screen is the current one.
                SyncVector items = new SyncVector();
                int initState = ItemRecord.readFirstByte(StringDecoder.decode(""));
                if (!GameCanvas.touchMode) {
                    if (initState == constants[3]) {
                        items.addElement(new Button(StringTable.disableOptionLabel, this, constants[42], null));
                    } else {
                        items.addElement(new Button(StringTable.enableOptionLabel, this, constants[43], null));
                    }
                }
                items.addElement(new Button(StringTable.exitLabel, this, constants[44], null));
                if (GameCanvas.currentScreen == this) {
                    items.addElement(new Button(StringTable.clearDataLabel, this, constants[45], null));
                }
                GameCanvas.level.showMenu(items);
                return;
            }

            case 1003: // open URL
                try {
                    // platformRequest may refuse the request; the exception is dropped, so nothing
                    // is shown to the user.
                    GameMidlet.instance.platformRequest(StringDecoder.decode(""));
                } catch (ConnectionNotFoundException e) {
                    // ignored
                }
                return;

            case 1005: {
                // The first button fires 3000, which calls setAutoLogin(false); the second fires
                // 3001, which calls setAutoLogin(true); both then reset the layers.
                Button yesCmd = new Button(StringDecoder.decode(""), this, constants[46], null);
                Button noCmd  = new Button(StringDecoder.decode(""), this, constants[47], null);
                GameCanvas.showChoice(StringTable.autoLoginPrompt, yesCmd, noCmd);
                return;
            }

            case 1002: // switch to register mode
                // constants[3] is 1, so registerMode becomes true; focus returns to the name
                // field, and the right key becomes a back button firing 10021.
                registerMode = constants[3] != 0;
                confirmField.focused = false;
                emailField.focused = false;
                passwordField.focused = false;
                nameField.focused = true;
                centerCommand = nameField.menu;
                super.rightCommand = new Button(StringTable.backLabel, this, constants[41], null);
                return;

            case 2003:
                GameMidlet.openUrl(StringDecoder.decode(""));
                return;

            case 2000: // keep entered credentials and leave
                // Copies the credentials only when both fields are filled; the start screen is
                // reopened either way.
                if (!nameField.text.equals("") && !passwordField.text.equals("")) {
                    Events.lastName = nameField.text;
                    Events.lastPassword = passwordField.text;
                }
                GameCanvas.startScreen.onStart();
                return;

            case 2001: // toggle keep-password checkbox
                if (rememberMe) {
                    rememberMe = false;
                } else {
                    rememberMe = true;
                }
                return;

            case 2002: { // validate registration form
                // Checks run in order and stop at the first failure: empty name, any char rejected
                // by isValidChar, empty password, empty confirmation, name shorter than 5 chars,
                // then mismatch. For example, "abc" with matching passwords fails the length
                // check.
                if (nameField.text.equals("")) {
                    GameCanvas.showWarning(StringTable.emptyNameWarning);
                    return;
                }
                char[] chars = nameField.text.toCharArray();
                for (int i = constants[1]; i < chars.length; i++) {
                    if (!TextInput.isValidChar(chars[i])) {
                        GameCanvas.showWarning(StringTable.invalidNameWarning);
                        return;
                    }
                }
                if (passwordField.text.equals("")) {
                    GameCanvas.showWarning(StringTable.emptyPasswordWarning);
                    return;
                }
                if (confirmField.text.equals("")) {
                    GameCanvas.showWarning(StringTable.emptyConfirmWarning);
                    return;
                }
                if (nameField.text.length() < constants[8]) {
                    GameCanvas.showWarning(StringTable.shortNameWarning);
                    return;
                }
                if (!passwordField.text.equals(confirmField.text)) {
                    GameCanvas.showWarning(StringTable.passwordMismatchWarning);
                    return;
                }
                // A filled e-mail leads to a confirm dialog that quotes the name and fires 4000;
                // an empty e-mail leads to a plain choice that fires 4001; both ids end in
                // register().
                if (!emailField.text.equals("")) {
                    GameCanvas.confirmDialog.show(new StringBuffer().append(StringTable.registerConfirmParts[constants[1]]).append(" ").append(nameField.text)
                            .append(StringDecoder.decode("")).append(StringTable.registerConfirmParts[constants[3]]).toString(),
                            new Button(StringTable.yesLabel, this, constants[50], null), null,
                            new Button(StringTable.cancelLabel, GameCanvas.instance, constants[49], null));
                    GameCanvas.currentOverlay = GameCanvas.confirmDialog;
                    return;
                }
                GameCanvas.showChoice(StringDecoder.decode(""),
                    new Button(StringDecoder.decode(""), this, constants[51], null),
                    new Button(StringTable.cancelLabel, GameCanvas.instance, constants[49], null));
                return;
            }

            case 2004: { // ask for a name
                GameCanvas.inputDialog.show(StringTable.inputTitle,
                    new Button(StringTable.okLabel, this, constants[52], null),
                    constants[1]);
                return;
            }

            case 20041: { // validate entered name
                // Copies the dialog text before resetLayers() closes it, so the name survives for
                // 200421 or 200422.
                pendingText = GameCanvas.inputDialog.input.text.toString();
                GameCanvas.resetLayers();
                if (pendingText.equals("")) {
                    GameCanvas.showWarning(StringTable.emptyNameWarning);
                    return;
                }
                GameCanvas.showChoice(StringTable.sendNamePrompt,
                    new Button(StringTable.sendLabel, this, constants[55], null),
                    new Button(StringTable.cancelLabel, this, constants[56], null));
                return;
            }

            case 200421: { // yes — send name to server
                GameCanvas.resetLayers();
                String name = pendingText;
                // Uses host slot 6 like register(), but sends only the saved name through
                // Client.sendName().
                GameMidlet.serverHost = GameMidlet.serverHosts[constants[9]];
                GameCanvas.showHint(StringTable.waitHint);
                GameCanvas.initNetwork();
                GameCanvas.showHint(StringTable.sendingNameHint);
                Client.getInstance().sendName(name);
                return;
            }

            case 200422: { // no — show message with the name
                String msg = StringTable.nameMessageTemplate;
                String name = pendingText;
                // Puts the pending name into the template by replacing a decoded marker, and shows
                // the result as a warning.
                GameCanvas.showWarning(Util.replaceAll(msg, StringDecoder.decode(""), name));
                break;
            }

            // ── Server selection handlers ────────────────────────

            case 20000:
                // Server choices 20000 to 20006 map to slots 0, 1, 2, 3, 4, 5 and 6 through
                // constants 1, 3, 2, 21, 10, 8 and 9. Each one sets host, port and code, stores
                // the server's name, and then tries to log in with the current fields.
                GameCanvas.level.active = false;
                GameMidlet.serverHost = GameMidlet.serverHosts[constants[1]];
                GameMidlet.serverPort = GameMidlet.serverPorts[constants[1]];
                GameMidlet.serverCode = GameMidlet.serverCodes[constants[1]];
                ItemRecord.writeText(StringDecoder.decode(""), GameMidlet.serverNames[constants[1]]);
                attemptLogin();
                return;

            case 20001:
                GameCanvas.level.active = false;
                GameMidlet.serverHost = GameMidlet.serverHosts[constants[3]];
                GameMidlet.serverPort = GameMidlet.serverPorts[constants[3]];
                GameMidlet.serverCode = GameMidlet.serverCodes[constants[3]];
                ItemRecord.writeText(StringDecoder.decode(""), GameMidlet.serverNames[constants[3]]);
                attemptLogin();
                return;

            case 20002:
                GameCanvas.level.active = false;
                GameMidlet.serverHost = GameMidlet.serverHosts[constants[2]];
                GameMidlet.serverPort = GameMidlet.serverPorts[constants[2]];
                GameMidlet.serverCode = GameMidlet.serverCodes[constants[2]];
                ItemRecord.writeText(StringDecoder.decode(""), GameMidlet.serverNames[constants[2]]);
                attemptLogin();
                return;

            case 20003:
                GameCanvas.level.active = false;
                GameMidlet.serverHost = GameMidlet.serverHosts[constants[21]];
                GameMidlet.serverPort = GameMidlet.serverPorts[constants[21]];
                GameMidlet.serverCode = GameMidlet.serverCodes[constants[21]];
                ItemRecord.writeText(StringDecoder.decode(""), GameMidlet.serverNames[constants[21]]);
                attemptLogin();
                return;

            case 20004:
                GameCanvas.level.active = false;
                GameMidlet.serverHost = GameMidlet.serverHosts[constants[10]];
                GameMidlet.serverPort = GameMidlet.serverPorts[constants[10]];
                GameMidlet.serverCode = GameMidlet.serverCodes[constants[10]];
                ItemRecord.writeText(StringDecoder.decode(""), GameMidlet.serverNames[constants[10]]);
                attemptLogin();
                return;

            case 20005:
                GameCanvas.level.active = false;
                GameMidlet.serverHost = GameMidlet.serverHosts[constants[8]];
                GameMidlet.serverPort = GameMidlet.serverPorts[constants[8]];
                GameMidlet.serverCode = GameMidlet.serverCodes[constants[8]];
                ItemRecord.writeText(StringDecoder.decode(""), GameMidlet.serverNames[constants[8]]);
                attemptLogin();
                return;

            case 20006:
                GameCanvas.level.active = false;
                GameMidlet.serverHost = GameMidlet.serverHosts[constants[9]];
                GameMidlet.serverPort = GameMidlet.serverPorts[constants[9]];
                GameMidlet.serverCode = GameMidlet.serverCodes[constants[9]];
                ItemRecord.writeText(StringDecoder.decode(""), GameMidlet.serverNames[constants[9]]);
                attemptLogin();
                return;

            case 200041:
                GameCanvas.level.active = false;
                GameMidlet.serverHost = GameMidlet.serverHosts[constants[9]];
                // Keeps host slot 6 but overrides the port with 14444 and leaves serverCode
                // unchanged.
                GameMidlet.serverPort = constants[57];
                ItemRecord.writeText(StringDecoder.decode(""), GameMidlet.serverNames[constants[9]]);
                attemptLogin();
                return;

            case 200042:
                GameCanvas.level.active = false;
                GameMidlet.serverHost = GameMidlet.serverHosts[constants[9]];
                GameMidlet.serverPort = constants[57];
                // Same as 200041, except that the value stored is the host string of slot 6.
                ItemRecord.writeText(StringDecoder.decode(""), GameMidlet.serverHosts[constants[9]]);
                attemptLogin();
                return;

            case 3001:
                setAutoLogin(true);
                GameCanvas.resetLayers();
                return;

            case 3000:
                setAutoLogin(false);
                GameCanvas.resetLayers();
                return;

            case 10042:
                ItemRecord.writeByte(StringDecoder.decode(""), constants[3]);
                // Both option toggles write 1 (here) or 0 (10041) to the same record, and pass
                // 8885 as the id for the saved notice.
                GameCanvas.showNotice(StringTable.savedNotice, constants[54]);
                return;

            case 10041:
                ItemRecord.writeByte(StringDecoder.decode(""), constants[1]);
                GameCanvas.showNotice(StringTable.savedNotice, constants[54]);
                return;

            case 10051:
                // Effects on and off use the record convention that onStart() reads back: 1 means
                // enabled, 2 means disabled.
                ItemRecord.writeByte(StringDecoder.decode(""), constants[3]);
                World.showEffects = true;
                return;

            case 10052:
                ItemRecord.writeByte(StringDecoder.decode(""), constants[2]);
                World.showEffects = false;
                return;

            case 10061: // exit game
                GameCanvas.resetLayers();
                // Writes -1 before destroying the MIDlet; onStart() treats any value of 0 or below
                // in the effects record as unset.
                ItemRecord.writeByte(StringDecoder.decode(""), constants[6]);
                GameMidlet.instance.notifyDestroyed();
                return;

            case 10021: // leave register mode
                // registerMode becomes false; the right key is restored to the backMenu built in
                // the constructor or in onStart().
                registerMode = constants[1] != 0;
                confirmField.focused = false;
                passwordField.focused = false;
                nameField.focused = true;
                centerCommand = nameField.menu;
                super.rightCommand = backMenu;
                return;

            case 2005: {
                // The OK button fires 20053.
                GameCanvas.showChoice(StringDecoder.decode(""),
                    new Button(StringTable.okLabel, this, constants[53], null),
                    new Button(StringTable.cancelLabel, GameCanvas.instance, constants[49], null));
                return;
            }

            case 20051:
                // The target of resetScreen()'s right key: it restarts whichever screen
                // World.getScreen() returns.
                World.getScreen().onStart();
                return;

            case 20052:
                GameMidlet.openUrl(StringDecoder.decode(""));
                return;

            case 4000: // register with the entered name
                register(nameField.text);
                return;

            case 4001: // register with the entered name
                register(nameField.text);
                return;

            default:
                break;
        }
    }

    /**
     * Despite its name, this stores the choice in GameCanvas.soundOn and writes 1 for true or 2
     * for false to a record.
     */
    private static void setAutoLogin(boolean autoLogin) {
        GameCanvas.soundOn = autoLogin;
        ItemRecord.writeByte(StringDecoder.decode(""), autoLogin ? constants[3] : constants[2]);
    }

    /**
     * Lays out the form from the current screen size; the static table must already be filled,
     * because the field initializers above have run before this body.
     */
    public LoginScreen() {
        this.bobSpeed = constants[2];
        this.bobPhase = constants[1];
        this.bobOffset = constants[7];
        this.bobDirection = constants[3];
        this.pendingText = "";
        instance = this;
        registerMode = (constants[1] != 0);
        // random bg type
        TileMap.mapFlag = (byte) (System.currentTimeMillis() % 9L);
        if (TileMap.mapFlag == constants[8] || TileMap.mapFlag == constants[9]) {
            TileMap.mapFlag = (byte) constants[10];
        }
        World.setVisible(true);
        World.scrollX = constants[11];
        // compute positions
        if (GameCanvas.screenH > constants[12])
            this.targetY = GameCanvas.halfH - constants[13];
        else
            this.targetY = GameCanvas.halfH - constants[14];
        this.smoothY = constants[0];
        // panelWidth is clamped to 135 to 155: a 240-wide screen gives 210, which is capped at
        // 155; a 128-wide screen gives 98, which is raised to 135.
        this.panelWidth = GameCanvas.screenW - constants[15];
        if (this.panelWidth < constants[16]) this.panelWidth = constants[16];
        if (this.panelWidth > constants[17]) this.panelWidth = constants[17];
        // Fields stack 35 pixels apart from topY; on screens 160 or shorter they start at y 20, so
        // the four fields span 20 to 125.
        this.topY = GameCanvas.halfH - Screen.itemHeight - constants[8];
        if (GameCanvas.screenH <= constants[18]) this.topY = constants[19];

        nameField = new TextInput();
        nameField.title = StringTable.usernameLabel;
        // All fields share x = centerX - 77 (20 + 57).
        nameField.screenX = GameCanvas.centerX - constants[19] - constants[20];
        nameField.screenY = topY;
        nameField.width = panelWidth;
        nameField.height = Screen.itemHeight + constants[2];
        nameField.focused = true;
        // Name and e-mail use input mode 3; both password fields use mode 2.
        nameField.inputMode = constants[21];

        topY += constants[22];
        passwordField = new TextInput();
        passwordField.title = StringTable.passwordLabel;
        passwordField.screenX = GameCanvas.centerX - constants[19] - constants[20];
        passwordField.screenY = topY;
        passwordField.width = panelWidth;
        passwordField.height = Screen.itemHeight + constants[2];
        passwordField.focused = false;
        passwordField.inputMode = constants[2];

        topY += constants[22];
        confirmField = new TextInput();
        confirmField.title = StringTable.confirmPasswordLabel;
        confirmField.screenX = GameCanvas.centerX - constants[19] - constants[20];
        confirmField.screenY = topY;
        confirmField.width = panelWidth;
        confirmField.height = Screen.itemHeight + constants[2];
        confirmField.focused = false;
        confirmField.inputMode = constants[2];

        topY += constants[22];
        emailField = new TextInput();
        emailField.title = StringDecoder.decode("");
        emailField.screenX = GameCanvas.centerX - constants[19] - constants[20];
        emailField.screenY = topY;
        emailField.width = panelWidth;
        emailField.height = Screen.itemHeight + constants[2];
        emailField.focused = false;
        emailField.inputMode = constants[21];

        // Saved credentials fill the fields unless the saved name starts with a decoded prefix, in
        // which case both fields are emptied.
        rememberMe = true;
        if (Events.savedName != null) {
            if (Events.savedName.startsWith(StringDecoder.decode(""))) {
                nameField.setText("");
                passwordField.setText("");
            } else {
                nameField.setText(Events.savedName);
                passwordField.setText(Events.savedPassword);
            }
        }

        this.selection = constants[1];
        defaultMenu = new Button(StringTable.okLabel, this, constants[23], null);
        loginMenu = new Button(StringTable.rememberOffLabel, this, constants[24], null);
        signupMenu = new Button(StringTable.okLabel, this, constants[25], null);
        // registerMode was just set to false, so the first branch always runs here, giving a right
        // key that fires 2005.
        if (!registerMode) {
            super.rightCommand = new Button(StringDecoder.decode(""), this, constants[4], null);
            backMenu = super.rightCommand;
        } else {
            super.rightCommand = new Button(StringDecoder.decode(""), this, constants[5], null);
            backMenu = super.rightCommand;
        }
        // Wide touch screens (320 or more pixels) drop the left key and put OK in the centre;
        // otherwise OK is on the left and the centre belongs to the name field.
        if (GameCanvas.touchMode && GameCanvas.screenW >= constants[26]) {
            super.leftCommand = null;
            centerCommand = defaultMenu;
        } else {
            super.leftCommand = defaultMenu;
            centerCommand = nameField.menu;
        }
    }

    /**
     * Re-enters login mode: it seeds a missing text record with Events.defaultValue(), restarts
     * the slide-in, resets World and Level, and syncs two settings from their stored bytes.
     */
    public final void onStart() {
        if (ItemRecord.readText(StringDecoder.decode("")) == null) {
            ItemRecord.writeText(StringDecoder.decode(""), Events.defaultValue());
        }
        smoothY = constants[0];
        registerMode = (constants[1] != 0);
        World.viewHeight = GameCanvas.screenH;
        if (GameCanvas.levelType == 2) GameCanvas.loadLayout(constants[1]);
        else GameCanvas.loadLayout(TileMap.mapFlag);
        super.onStart();
        if (World.current != null) World.current = null;
        if (GameCanvas.level != null) {
            // A new Level is built only when one already exists; a null level stays null.
            GameCanvas.level = new Level();
        }
        GameCanvas.soundOn = false;
        // Record values: 0 or below is treated as unset and rewritten as 1 (on); 1 means on; 2
        // means off; any other value leaves World.showEffects unchanged.
        int v2 = ItemRecord.readFirstByte(StringDecoder.decode(""));
        if (v2 <= 0) {
            ItemRecord.writeByte(StringDecoder.decode(""), constants[3]);
            World.showEffects = true;
        } else if (v2 == constants[3]) {
            World.showEffects = true;
        } else if (v2 == 2) {
            World.showEffects = false;
        }
        v2 = ItemRecord.readFirstByte(StringDecoder.decode(""));
        // Unlike the check above, only negative values count as unset here, so a stored 0 leaves
        // Settings.enabled unchanged.
        if (v2 < 0) {
            ItemRecord.writeByte(StringDecoder.decode(""), constants[3]);
            Settings.enabled = true;
        } else if (v2 == constants[3]) {
            Settings.enabled = true;
        } else if (v2 == 2) {
            Settings.enabled = false;
        }
        // Rebuilt on every start, so a back button left over from register mode (10021) is
        // replaced by the 2005 button.
        super.rightCommand = backMenu = new Button(StringDecoder.decode(""), this, constants[4], null);
    }

    /**
     * Clears the screen to colour 0, draws the background, then either the form or, while an
     * overlay is up, the tip lines; the server label and the base screen draw on top of both.
     */
    public final void paint(Graphics2 g) {
        g.setColor(constants[1]);
        g.fillRect(constants[1], constants[1], GameCanvas.screenW, GameCanvas.screenH);

        GameCanvas.drawBackground(g);

        // The logo sits 45 above the name field (47 after the -2 in drawImage); on screens 220 or
        // shorter it moves 5 down.
        int logoY = nameField.screenY - constants[29];
        if (GameCanvas.screenH <= constants[30]) {
            logoY = logoY + 5;
        }
        if (GameCanvas.currentOverlay == null) {
            // background panel
            if (registerMode) {
                // The panel is 170 wide and centred (centerX - 85); it is 150 tall in register
                // mode for the extra fields, otherwise 90.
                Painter.drawPanel(
                    GameCanvas.centerX - constants[31],
                    nameField.screenY - constants[32],
                    constants[33],
                    constants[34],
                    g
                );
            } else {
                Painter.drawPanel(
                    GameCanvas.centerX - constants[31],
                    nameField.screenY - constants[32],
                    constants[33],
                    constants[35],
                    g
                );
            }
            // logo
            if (GameCanvas.screenH > constants[18] && logoImage != null) {
                g.drawImage(logoImage, GameCanvas.centerX, logoY - constants[2], 3);
            }
            // input fields
            nameField.paint(g);
            passwordField.paint(g);
            if (registerMode) {
                confirmField.paint(g);
                emailField.paint(g);
            }
            // Restore clip to the full screen
            g.setClip(constants[1], constants[1], GameCanvas.screenW, GameCanvas.screenH);

            // Input hints
            if (GameCanvas.screenW > constants[12]) {
                // Placeholder labels appear only in empty fields, using fontInfo when the field is
                // focused and fontSmall when it is not; screens 200 wide or less use short labels
                // to the left instead.
                if (nameField.text.equals("")) {
                    if (!nameField.focused) {
                        BitmapFont.fontSmall.drawText(g, StringTable.usernameLabel,
                            nameField.screenX + constants[8],
                            nameField.screenY + constants[36], constants[1]);
                    } else {
                        BitmapFont.fontInfo.drawText(g, StringTable.usernameLabel,
                            nameField.screenX + constants[8],
                            nameField.screenY + constants[36], constants[1]);
                    }
                }
                if (passwordField.text.equals("")) {
                    if (!passwordField.focused) {
                        BitmapFont.fontSmall.drawText(g, StringTable.passwordLabel,
                            passwordField.screenX + constants[8],
                            passwordField.screenY + constants[36], constants[1]);
                    } else {
                        BitmapFont.fontInfo.drawText(g, StringTable.passwordLabel,
                            passwordField.screenX + constants[8],
                            passwordField.screenY + constants[36], constants[1]);
                    }
                }
                if (registerMode) {
                    if (confirmField.text.equals("")) {
                        if (!confirmField.focused) {
                            BitmapFont.fontSmall.drawText(g, StringTable.retypeLabel,
                                confirmField.screenX + constants[8],
                                confirmField.screenY + constants[36], constants[1]);
                            BitmapFont.fontSmall.drawText(g, StringTable.passwordLabel,
                                confirmField.screenX + constants[37],
                                confirmField.screenY + constants[36], constants[1]);
                        } else {
                            BitmapFont.fontInfo.drawText(g, StringTable.retypeLabel,
                                confirmField.screenX + constants[8],
                                confirmField.screenY + constants[36], constants[1]);
                            BitmapFont.fontInfo.drawText(g, StringTable.passwordLabel,
                                confirmField.screenX + constants[37],
                                confirmField.screenY + constants[36], constants[1]);
                        }
                    }
                    if (emailField.text.equals("")) {
                        if (!emailField.focused) {
                            BitmapFont.fontSmall.drawText(g, StringDecoder.decode(""),
                                emailField.screenX + constants[8],
                                emailField.screenY + constants[8], constants[1]);
                        } else {
                            BitmapFont.fontInfo.drawText(g, StringDecoder.decode(""),
                                emailField.screenX + constants[8],
                                emailField.screenY + constants[8], constants[1]);
                        }
                    }
                }
            } else {
                // Small screen: narrow left-panel hints
                if (nameField.text.equals("")) {
                    BitmapFont.fontSmall.drawText(g, StringTable.usernameShortLabel,
                        nameField.screenX - constants[22],
                        nameField.screenY + constants[36], constants[1]);
                }
                if (passwordField.text.equals("")) {
                    BitmapFont.fontSmall.drawText(g, StringTable.passwordShortLabel,
                        passwordField.screenX - constants[22],
                        passwordField.screenY + constants[36], constants[1]);
                }
                if (registerMode) {
                    BitmapFont.fontSmall.drawText(g, StringTable.retypeShortLabel,
                        confirmField.screenX - constants[22],
                        confirmField.screenY - constants[3], constants[1]);
                    BitmapFont.fontSmall.drawText(g, StringTable.passwordShortLabel,
                        confirmField.screenX - constants[22],
                        confirmField.screenY + constants[38], constants[1]);
                    BitmapFont.fontSmall.drawText(g, StringDecoder.decode(""),
                        emailField.screenX - constants[22],
                        emailField.screenY + constants[8], constants[1]);
                }
            }
        } else {
            // Overlay active
            if (lines != null) {
                // Tip lines are centred on half the screen width, 10 pixels apart, starting 15
                // above the name field.
                for (int i = constants[1]; i < lines.length; i++) {
                    BitmapFont.fontMenu.drawTextShadow(g, lines[i],
                        GameCanvas.screenW / constants[2],
                        nameField.screenY - constants[32] + i * constants[39],
                        constants[2], BitmapFont.fontInfo);
                }
            }
        }

        // The decoded default stays on screen until showServerMessage is set.
        String serverMsg = StringDecoder.decode("");
        if (showServerMessage) {
            serverMsg = ServerConnection.getInstance().label;
        }
        BitmapFont.fontInfo.drawText(g, serverMsg,
            GameCanvas.screenW - constants[8], constants[8], 1);

        super.paint(g);
    }

    public final void onFocus() {
        super.onFocus();
    }

    public final void handleInput() {
        // Key slot 2 moves the selection back and slot 8 moves it forward, wrapping within 0 to 3;
        // for example, moving back from 0 gives -1, which wraps to 3.
        if (GameCanvas.keyPressed[2]) {
            selection--;
            if (selection < 0) selection = constants[21];
        } else if (GameCanvas.keyPressed[constants[40]]) {
            selection++;
            if (selection > constants[21]) selection = 0;
        }
        if (GameCanvas.keyPressed[2] || GameCanvas.keyPressed[constants[40]]) {
            GameCanvas.clearSlots();
            // Selections 2 and 3 unfocus name and password, but they focus the confirm or e-mail
            // field only in register mode; in login mode no field keeps focus.
            if (selection == 1) {
                nameField.focused = false;
                passwordField.focused = true;
                confirmField.focused = false;
                emailField.focused = false;
                centerCommand = passwordField.menu;
            } else if (selection == 0) {
                nameField.focused = true;
                passwordField.focused = false;
                confirmField.focused = false;
                emailField.focused = false;
                centerCommand = nameField.menu;
            } else {
                nameField.focused = false;
                passwordField.focused = false;
                if (registerMode) {
                    if (selection == 2) {
                        confirmField.focused = true;
                        emailField.focused = false;
                        centerCommand = confirmField.menu;
                    } else if (selection == constants[21]) {
                        emailField.focused = true;
                        confirmField.focused = false;
                        centerCommand = emailField.menu;
                    }
                }
            }
        }
        // A drag inside a field selects it, but the focus flags change only on the next key press
        // above. In login mode, a touch in the 80 by 20 zone at (name x - 20, halfH + 40) toggles
        // rememberMe. Any touch outside the name and password fields then sets selection to 2.
        if (GameCanvas.dragging) {
            if (GameCanvas.isTouchInsideZone(nameField.screenX, nameField.screenY, nameField.width, nameField.height)) {
                selection = 0;
            } else if (GameCanvas.isTouchInsideZone(passwordField.screenX, passwordField.screenY, passwordField.width, passwordField.height)) {
                selection = 1;
            } else {
                if (registerMode) {
                    if (GameCanvas.isTouchInsideZone(confirmField.screenX, confirmField.screenY, confirmField.width, confirmField.height)) {
                        selection = 2;
                    } else if (GameCanvas.isTouchInsideZone(emailField.screenX, emailField.screenY, emailField.width, emailField.height)) {
                        selection = constants[21];
                    }
                } else if (GameCanvas.isTouchInsideZone(nameField.screenX - constants[19],
                                        GameCanvas.halfH + constants[28], constants[13], constants[19])) {
                    // Toggles the flag: constants[3] & 1 is true and constants[1] & 1 is false.
                    rememberMe = !rememberMe ? ((constants[3] & 1) != 0) : ((constants[1] & 1) != 0);
                }
                selection = 2;
            }
        }
        super.handleInput();
        // Cleared after the base class has seen the keys, so the same press is not handled again
        // on the next frame.
        GameCanvas.clearSlots();
    }

    public final void handleKey(int key) {
        // Only the first focused field receives the key, checked in field order; confirm and
        // e-mail are skipped outside register mode, and the base screen always sees the key too.
        if (nameField.focused) nameField.handleKey(key);
        else if (passwordField.focused) passwordField.handleKey(key);
        else if (registerMode && confirmField.focused) confirmField.handleKey(key);
        else if (registerMode && emailField.focused) emailField.handleKey(key);
        super.handleKey(key);
    }

    public final void updateAnimation() {
        // The background scrolls one pixel per tick and jumps back to 100 after passing 3 screen
        // widths plus 100.
        if ((World.scrollX += constants[3]) > GameCanvas.screenW * constants[21] + constants[11]) {
            World.scrollX = constants[11];
        }
        nameField.update();
        passwordField.update();
        if (registerMode) {
            confirmField.update();
            emailField.update();
        }
        if (targetY != smoothY) {
            // Halves the gap each tick: from -50 toward 100 the steps go to 25, then 62, and so
            // on.
            smoothY += (targetY - smoothY) >> constants[3];
        }
        // Soft keys are rebuilt every frame: touch mode uses the centre key; register mode puts
        // sign-up on the left; in login mode, selection 2 shows the remember toggle with a label
        // that matches rememberMe.
        if (GameCanvas.touchMode) {
            super.leftCommand = null;
            if (registerMode) centerCommand = signupMenu;
            else centerCommand = defaultMenu;
        } else if (registerMode) {
            super.leftCommand = signupMenu;
        } else if (selection == constants[2]) {
            super.leftCommand = loginMenu;
            if (rememberMe) super.leftCommand.label = StringTable.rememberOnLabel;
            else super.leftCommand.label = StringTable.rememberOffLabel;
        } else {
            super.leftCommand = defaultMenu;
        }
        // Starting from offset -40, phase 0 and speed 2, the offset climbs -40, -38, -34 ... to 2.
        // There the direction flips and the phase drops by 4, and the offset falls back until the
        // phase reaches 0, which turns it upward again.
        if (bobPhase >= 0) {
            bobOffset += bobDirection * bobPhase;
            bobPhase += bobDirection * bobSpeed;
            if (bobPhase <= 0) bobDirection = -bobDirection;
            if (bobOffset > 0) {
                bobDirection = -bobDirection;
                bobPhase -= constants[2] * bobSpeed;
            }
        }
        // Every 100 animation ticks the next tip is chosen, wrapping to 0, and re-split to the
        // screen width minus 40.
        if (tipIndex >= 0 && GameCanvas.animTick % constants[11] == 0) {
            tipIndex += constants[3];
            if (tipIndex >= StringTable.tips.length) tipIndex = 0;
            lines = BitmapFont.fontMenu.splitLines(StringTable.tips[tipIndex],
                GameCanvas.screenW - constants[28]);
        }
    }

    private void attemptLogin() {
        // Choosing a tip here also makes tipIndex non-negative, which switches on tip rotation in
        // updateAnimation().
        tipIndex = GameCanvas.animTick % StringTable.tips.length;
        lines = BitmapFont.fontMenu.splitLines(StringTable.tips[tipIndex], GameCanvas.screenW - constants[28]);
        String user = nameField.text.toLowerCase().trim();
        String pass = passwordField.text.trim();
        // Two fixed name and password pairs set selectedMode to 1 or 2 before the normal login
        // continues.
        if (user.equals(StringDecoder.decode("")) && pass.equals(StringDecoder.decode(""))) {
            selectedMode = constants[3];
        } else if (user.equals(StringDecoder.decode("")) && pass.equals(StringDecoder.decode(""))) {
            selectedMode = 2;
        }
        // An empty name aborts silently; a name without a password moves focus to the password
        // field instead of sending.
        if (user == null || pass == null || user.equals("")) return;
        if (pass.equals("")) {
            selection = constants[3];
            nameField.focused = false;
            passwordField.focused = true;
            centerCommand = passwordField.menu;
            return;
        }
        GameCanvas.showHint(StringTable.waitHint);
        GameCanvas.initNetwork();
        GameCanvas.showHint(StringTable.loggingInHint);
        // Credentials go out first; the remember choice is saved afterwards whatever the server
        // answers: flag 1 with the name and password, or flag 2 with both texts emptied.
        Client.getInstance().sendCredentials(user, pass, StringDecoder.decode(""));
        showServerMessage = true;

        if (rememberMe) {
            ItemRecord.writeByte(StringDecoder.decode(""), constants[3]);
            ItemRecord.writeText(StringDecoder.decode(""), user);
            ItemRecord.writeText(StringDecoder.decode(""), pass);
        } else {
            ItemRecord.writeByte(StringDecoder.decode(""), 2);
            ItemRecord.writeText(StringDecoder.decode(""), "");
            ItemRecord.writeText(StringDecoder.decode(""), "");
        }
        selection = constants[1];
    }

    /**
     * Same reset as onStart() but for register mode: it leaves stored settings untouched, sets
     * soundOn to false, and gives the right key id 20051.
     */
    public final void resetScreen() {
        registerMode = constants[3] != 0;
        smoothY = constants[0];
        World.viewHeight = GameCanvas.screenH;
        if (GameCanvas.levelType == 2) GameCanvas.loadLayout(constants[1]);
        else GameCanvas.loadLayout(TileMap.mapFlag);
        super.onStart();
        if (World.current != null) World.current = null;
        if (GameCanvas.level != null) {
            GameCanvas.level = new Level();
        }
        GameCanvas.soundOn = constants[1] != 0;
        super.rightCommand = backMenu = new Button(StringDecoder.decode(""), this, constants[5], null);
    }

    public static LoginScreen getInstance() { return instance; }

    /**
     * Drops all static state, including the constants table; cinitclone() must run again before
     * this class is used.
     */
    public static void _clears() {
        constants = null;
        selectedMode = 0;
        showServerMessage = false;
        instance = null;
        logoImage = null;
    }

    public static void clears() {
        constants = null;
        selectedMode = 0;
        showServerMessage = false;
        instance = null;
        logoImage = null;
    }

    static {
        // Class setup registers id 88 here, and cinitclone() then registers 85 before filling the
        // table.
        Static.regClass(88);
        cinitclone();
    }
}
