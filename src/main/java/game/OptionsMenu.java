/*
 * Handles option events for two numeric settings and a text page. Ids 1 and 3 open an input dialog
 * whose button fires id 2 or 4. That event parses the entered number, range-checks it, stores it
 * in a public static field and saves it through ItemRecord.writeText. Id 5 shows a bundled text
 * resource. getInstance supplies the single listener the dialog buttons call back into.
 */
package game;

import app.main2.GameCanvas;
import java.io.InputStream;

public final class OptionsMenu implements Connection3 {
    public static int menuIndex;
    private static int[] optionIds;
    public static boolean soundOn;
    public static int speedLevel;
    public static boolean vibrateOn;
    private static OptionsMenu instance;
    public static int colorValue;
    public static SettingsForm2 store;
    public static int lastChoice;
    public static long lastTime;

    static {
        Static.regClass(17);
        initClass();
    }

    public final void onEvent(int id, Object arg) {
        if (id == optionIds[0]) {
            GameCanvas.dialogHost.show(StringDecoder.decode(""),
                    new Button(StringDecoder.decode(""), getInstance(), optionIds[1], null), optionIds[0]);
            GameCanvas.dialogHost.inputField.setText(String.valueOf(speedLevel));
            return;
        }
        if (id == optionIds[1]) {
            int value = speedLevel;
            try {
                // Unparsable input leaves value at the current speed, so the range check then
                // judges the old value.
                value = Integer.parseInt(GameCanvas.dialogHost.inputField.text);
            } catch (Exception e) {}
            // Accepts 1 to 99. Entering 150 shows a warning and leaves speedLevel unchanged; with
            // the default speedLevel of 0, non-numeric input also warns.
            if (value > 0 && value <= optionIds[2]) {
                speedLevel = value;
                ItemRecord.writeText(StringDecoder.decode(""), String.valueOf(speedLevel));
            } else {
                World.showWarning(StringDecoder.decode(""));
            }
            // The dialog layers are reset whether or not the value was accepted.
            GameCanvas.resetLayers();
            return;
        }
        if (id == optionIds[3]) {
            GameCanvas.dialogHost.show(StringDecoder.decode(""),
                    new Button(StringDecoder.decode(""), getInstance(), optionIds[4], null), optionIds[0]);
            GameCanvas.dialogHost.inputField.setText(String.valueOf(colorValue));
            return;
        }
        if (id == optionIds[4]) {
            int value = colorValue;
            try {
                value = Integer.parseInt(GameCanvas.dialogHost.inputField.text);
            } catch (Exception e) {}
            // Accepts -1 through 16777216 inclusive; any other value warns and keeps colorValue.
            if (value >= optionIds[5] && value <= optionIds[6]) {
                colorValue = value;
                ItemRecord.writeText(StringDecoder.decode(""), String.valueOf(colorValue));
            } else {
                World.showWarning(StringDecoder.decode(""));
            }
            GameCanvas.resetLayers();
            return;
        }
        if (id == optionIds[7]) {
            String text = readResource(StringDecoder.decode(""));
            World.getDialogHost().show(StringDecoder.decode(""), text, optionIds[0] != 0);
            return;
        }
    }

    public static void initClass() {
        NHQuyet.regClass(88);
        initValues();
    }

    public static void initValues() {
        (optionIds = new int[8])[0] = 1;
        optionIds[1] = 2;
        optionIds[2] = 99;
        optionIds[3] = 3;
        optionIds[4] = 4;
        optionIds[5] = -1;
        optionIds[6] = 16777216;
        optionIds[7] = 5;
    }

    private static String readResource(String name) {
        InputStream stream = ItemRecord.openResource(StringDecoder.decode("").concat(String.valueOf(name)));
        String text;
        try {
            // Reads as many bytes as available() reports in one read and decodes them with the
            // charset name from StringDecoder. Any exception, including one from a null stream,
            // yields an empty string.
            byte[] bytes = new byte[stream.available()];
            stream.read(bytes);
            text = new String(bytes, StringDecoder.decode(""));
        } catch (Exception e) {
            text = "";
        }
        return text;
    }

    public static OptionsMenu getInstance() {
        if (instance == null) {
            instance = new OptionsMenu();
        }
        // Runs System.gc() on every call, even when the instance already exists.
        System.gc();
        return instance;
    }

    public static void resetValues() {
        menuIndex = 0;
        // After either reset, onEvent needs initValues to run again, since every branch reads
        // optionIds.
        optionIds = null;
        soundOn = false;
        speedLevel = 0;
        vibrateOn = false;
        instance = null;
        colorValue = 0;
        store = null;
        lastChoice = 0;
        lastTime = 0L;
    }

    public static void resetStatics() {
        menuIndex = 0;
        optionIds = null;
        soundOn = false;
        speedLevel = 0;
        vibrateOn = false;
        instance = null;
        colorValue = 0;
        store = null;
        lastChoice = 0;
        lastTime = 0L;
    }
}
