/*
 * Singleton PacketHandler that edits two numeric settings through text prompts and shows a bundled
 * text resource in a dialog. handleEvent dispatches on codes from the constants table. Code 1
 * opens the level prompt, whose Widget reports code 2 back to this same instance; code 3 opens the
 * speed prompt, which reports code 4. Codes 2 and 4 parse the input field, range-check it, store
 * and persist the value, then reset menus; code 5 shows the resource. The other public statics are
 * touched here only by resetData and clearData.
 */
package app.game;

import app.main.GameCanvas;
import java.io.InputStream;

public final class SettingsMenu implements PacketHandler {

    public static int       difficulty;
    private static int[]    constants;
    public static boolean   vibrationEnabled;
    public static int       level;
    public static boolean   musicEnabled;
    private static SettingsMenu instance;
    public static int       speed;
    public static SaveForm  saveForm;
    public static int       score;
    public static long      lastSaveTime;

    // interface. PacketHandler

    public final void handleEvent(int event, Object data) {
        if (event == constants[0]) {
            GameCanvas.inputPanel.showPrompt(
                    TextDecoder.decode(""),
                    new Widget(TextDecoder.decode(""), getInstance(), constants[1], null), constants[0]);
            // The field is prefilled with the current value, so confirming without edits stores it
            // again.
            GameCanvas.inputPanel.inputField.setText(String.valueOf(level));

        } else if (event == constants[1]) {
            // Starting from the current value means unparsable input falls back to it. After a
            // reset, level is 0, so text like "abc" then fails the range check and shows an error.
            int newLevel = level;
            try {
                newLevel = Integer.parseInt(GameCanvas.inputPanel.inputField.text);
            } catch (Exception e) {
            }

            // Accepts 1 to 99 inclusive; "0" or "100" leaves level unchanged. Menus are reset on
            // both branches.
            if (newLevel > 0 && newLevel <= constants[2]) {
                level = newLevel;
                SaveRecord.writeText(TextDecoder.decode(""), String.valueOf(level));
            } else {
                World.showError(TextDecoder.decode(""));
            }
            GameCanvas.resetMenus();

        } else if (event == constants[3]) {
            GameCanvas.inputPanel.showPrompt(
                    TextDecoder.decode(""),
                    new Widget(TextDecoder.decode(""), getInstance(), constants[4], null), constants[0]);
            GameCanvas.inputPanel.inputField.setText(String.valueOf(speed));

        } else if (event == constants[4]) {
            int newSpeed = speed;
            try {
                newSpeed = Integer.parseInt(GameCanvas.inputPanel.inputField.text);
            } catch (Exception e) {
            }
            // Accepts -1 through 16777216 inclusive, and a failed parse falls back to the current
            // speed in the same way.
            if (newSpeed >= constants[5] && newSpeed <= constants[6]) {
                speed = newSpeed;
                SaveRecord.writeText(TextDecoder.decode(""), String.valueOf(speed));
            } else {
                World.showError(TextDecoder.decode(""));
            }
            GameCanvas.resetMenus();

        } else if (event == constants[7]) {
            // Code 5 uses constants[0] != 0, which is true, as the dialog flag.
            String body = readResource(TextDecoder.decode(""));
            World.getDialogs().showDialog(
                    TextDecoder.decode(""), body, constants[0] != 0);
        }
    }

    public static void initData() {
        constants = new int[8];
        constants[0] = 1;
        constants[1] = 2;
        constants[2] = 99;
        constants[3] = 3;
        constants[4] = 4;
        constants[5] = -1;
        constants[6] = 0x1000000;
        constants[7] = 5;
    }

    public static void resetData() {
        difficulty = 0;
        constants = null;
        vibrationEnabled = false;
        level = 0;
        musicEnabled = false;
        instance = null;
        speed = 0;
        saveForm = null;
        score = 0;
        lastSaveTime = 0L;
    }

    public static void clearData() {
        difficulty = 0;
        constants = null;
        vibrationEnabled = false;
        level = 0;
        musicEnabled = false;
        instance = null;
        speed = 0;
        saveForm = null;
        score = 0;
        lastSaveTime = 0L;
    }

    public static void initClass() {
        NHQuyet.regClass(88);
        SettingsMenu.initData();
    }

    static {
        Static.regClass(17);
        SettingsMenu.initClass();
    }

    /**
     * Builds the resource path from a decoded prefix plus path and returns its whole contents as a
     * String.
     */
    private static String readResource(String path) {
        InputStream is = SaveRecord.openResource(
                TextDecoder.decode("").concat(String.valueOf(path)));
        String result;
        // Any exception, including a null stream, yields an empty result instead of propagating.
        try {
            // The buffer is sized from available() and filled with a single read call.
            byte[] buf = new byte[is.available()];
            is.read(buf);
            result = new String(buf, TextDecoder.decode(""));
        } catch (Exception e) {
            result = "";
        }
        return result;
    }

    /**
     * Creates the instance lazily on first use. System.gc runs on every call, including each time
     * a prompt widget is built.
     */
    public static SettingsMenu getInstance() {
        if (instance == null) {
            instance = new SettingsMenu();
        }
        System.gc();
        return instance;
    }
}
