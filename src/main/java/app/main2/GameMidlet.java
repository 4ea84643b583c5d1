/*
 * Acts as the MIDlet entry point: at class load it fills the shared static tables with defaults,
 * and its constructor wires the server listener, reads two text resources into configText and
 * difficulty, installs a Ticker as the engine's current screen and starts the canvas thread if it
 * is not already running. startApp then puts the GameCanvas singleton on the display. The public
 * static fields are shared state. clears and _clears null them, so cinitclone must run again
 * before a new instance is built, because the constructor reads table[0].
 */
package app.main2;

import game.GameCanvas;
import game.ItemRecord;
import game.NHQuyet;
import game.ResourceConfig;
import game.ServerConnection;
import game.ServerListener;
import game.Static;
import game.StringDecoder;
import game.Ticker;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.ConnectionNotFoundException;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GameMidlet extends MIDlet {

    /**
     * Set by the constructor; openUrl goes through it, so openUrl needs a constructed MIDlet.
     */
    public static GameMidlet instance;
    public static String[] labels;
    public static String[] titles;
    public static int[] scores;
    public static int[] codes;
    public static String configText;
    public static String locale;
    public static byte[] flags;
    public static byte slot;
    public static int version;
    public static byte difficulty;
    public static byte mode;
    private static int[] table;

    public static void openUrl(String url) {
        // An empty URL does nothing; a null URL throws here.
        if (url.equals("")) {
            return;
        }
        try {
            GameMidlet.instance.platformRequest(url);
            // The MIDlet ends only after platformRequest returns; if it throws
            // ConnectionNotFoundException, the exception is swallowed and the app keeps running.
            GameMidlet.instance.notifyDestroyed();
        } catch (ConnectionNotFoundException e) {
        }
    }

    protected void startApp() {
        Display.getDisplay(this).setCurrent(GameCanvas.getInstance());
    }

    public GameMidlet() {
        ServerConnection.getInstance().listener = ServerListener.getInstance();
        instance = this;
        configText = loadText(StringDecoder.decode(""));
        String difficultyText = loadText(StringDecoder.decode(""));
        // The second resource must hold text that Byte.parseByte accepts, such as "2"; otherwise
        // NumberFormatException leaves the constructor.
        difficulty = Byte.parseByte(difficultyText);
        System.out.println(StringDecoder.decode("") + configText + StringDecoder.decode("") + difficulty);
        // table[0] is 0 after _cinitclone, so the ticker counter starts at zero; this relies on
        // the static initializer having run and on clears not having been called since.
        Ticker.counter = table[0];
        GameEngine.currentScreen = new Ticker();
        GameCanvas.getInstance().engine = GameEngine.getInstance();
        if(!GameCanvas.running)
		{
			// The thread is started only when GameCanvas.running is false, so a second
			// construction while it runs adds no thread.
			new Thread(GameCanvas.getInstance()).start();
		}
    }

    private static String loadText(String resourcePath) {
        // The decoded prefix is prepended to the path; a null path still becomes the text "null"
        // through String.valueOf.
        InputStream stream = ItemRecord.openResource(
            StringDecoder.decode("").concat(String.valueOf(resourcePath))
        );
        String result;
        try {
            // Sizes the buffer from available() and fills it with one read call, then decodes it
            // with the charset name from StringDecoder.
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            result = new String(buffer, StringDecoder.decode(""));
        } catch (IOException e) {
            // A read failure gives an empty string, which for the difficulty resource then fails
            // parseByte.
            result = "";
        }
        return result;
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    static {
        // Registers with Static before cinitclone, which in turn registers with NHQuyet and fills
        // the defaults.
        Static.regClass(79);
        cinitclone();
    }

    /**
     * Resets every static field to zero or null, exactly as clears does.
     */
    public static void _clears() {
        mode = 0;
        instance = null;
        slot = 0;
        version = 0;
        scores = null;
        locale = null;
        difficulty = 0;
        titles = null;
        labels = null;
        flags = null;
        codes = null;
        table = null;
        configText = null;
    }

    public static void _cinitclone() {
        // Index table: entry 0 is 0, entry 1 is 8 (the array length used below), and entries 2 to
        // 8 hold 1 to 7.
        table = new int[9];
        table[0] = 0;
        table[1] = 8;
        table[2] = 1;
        table[3] = 2;
        table[4] = 3;
        table[5] = 4;
        table[6] = 5;
        table[7] = 6;
        table[8] = 7;
        // All eight titles take one shared ResourceConfig value, as scores and labels do below;
        // table[0] addresses index 0 and table[2] to table[8] address 1 to 7.
        titles = new String[table[1]];
        titles[table[0]] = ResourceConfig.secondPart;
        titles[table[2]] = ResourceConfig.secondPart;
        titles[table[3]] = ResourceConfig.secondPart;
        titles[table[4]] = ResourceConfig.secondPart;
        titles[table[5]] = ResourceConfig.secondPart;
        titles[table[6]] = ResourceConfig.secondPart;
        titles[table[7]] = ResourceConfig.secondPart;
        titles[table[8]] = ResourceConfig.secondPart;
        scores = new int[table[1]];
        scores[table[0]] = ResourceConfig.thirdValue;
        scores[table[2]] = ResourceConfig.thirdValue;
        scores[table[3]] = ResourceConfig.thirdValue;
        scores[table[4]] = ResourceConfig.thirdValue;
        scores[table[5]] = ResourceConfig.thirdValue;
        scores[table[6]] = ResourceConfig.thirdValue;
        scores[table[7]] = ResourceConfig.thirdValue;
        scores[table[8]] = ResourceConfig.thirdValue;
        flags = new byte[table[1]];
        flags[table[0]] = (byte)table[0];
        flags[table[2]] = (byte)table[0];
        // Every flag is 0 except index 2, which gets table[2], that is 1.
        flags[table[3]] = (byte)table[2];
        flags[table[4]] = (byte)table[0];
        flags[table[5]] = (byte)table[0];
        flags[table[6]] = (byte)table[0];
        flags[table[7]] = (byte)table[0];
        flags[table[8]] = (byte)table[0];
        codes = new int[table[1]];
        // This gives codes[i] = i for i from 0 to 7; for example, codes[table[2]] is codes[1] = 1.
        codes[table[0]] = table[0];
        codes[table[2]] = table[2];
        codes[table[3]] = table[3];
        codes[table[4]] = table[4];
        codes[table[5]] = table[5];
        codes[table[6]] = table[6];
        codes[table[7]] = table[7];
        codes[table[8]] = table[8];
        // Defaults are slot 1, version from ResourceConfig.thirdValue, an empty locale, and
        // difficulty and mode 0; the constructor later replaces difficulty with the parsed
        // resource value.
        GameMidlet.slot = (byte)table[2];
        GameMidlet.version = ResourceConfig.thirdValue;
        locale = "";
        GameMidlet.difficulty = (byte)table[0];
        GameMidlet.mode = (byte)table[0];
        labels = new String[table[1]];
        labels[table[0]] = ResourceConfig.firstPart;
        labels[table[2]] = ResourceConfig.firstPart;
        labels[table[3]] = ResourceConfig.firstPart;
        labels[table[4]] = ResourceConfig.firstPart;
        labels[table[5]] = ResourceConfig.firstPart;
        labels[table[6]] = ResourceConfig.firstPart;
        labels[table[7]] = ResourceConfig.firstPart;
        labels[table[8]] = ResourceConfig.firstPart;
    }

    public static void cinitclone() {
        NHQuyet.regClass(125);
        _cinitclone();
    }

    public static void clears() {
        mode = 0;
        instance = null;
        slot = 0;
        version = 0;
        scores = null;
        locale = null;
        difficulty = 0;
        titles = null;
        labels = null;
        flags = null;
        codes = null;
        table = null;
        configText = null;
    }
}
