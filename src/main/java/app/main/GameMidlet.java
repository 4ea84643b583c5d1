/*
 * Serves as the MIDlet entry point. The static initializer fills the shared tables first; the
 * constructor then links NetworkClient's listener to ImageDecoder, stores the instance, reads the
 * app name and language from bundled resources, resets UsageCounter and starts the GameCanvas
 * thread, and startApp later puts that canvas on the display. All fields are static, so
 * releaseStatics or clearStatics resets them for the whole program, and openUrl relies on the
 * instance stored by the constructor.
 */
package app.main;

import app.game.Config;
import app.game.ImageDecoder;
import app.game.NHQuyet;
import app.game.NetworkClient;
import app.game.SaveRecord;
import app.game.Static;
import app.game.TextDecoder;
import app.game.UsageCounter;
import app.game.GameCanvas;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.ConnectionNotFoundException;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GameMidlet extends MIDlet {

    public static byte phase;
    /**
     * Set in the constructor; openUrl needs it non-null.
     */
    public static GameMidlet instance;
    public static byte state;
    public static int buildId;
    public static int[] sizes;
    public static String separator;
    /**
     * Set to 0 by fillStatics, then replaced by the constructor with the value read from a
     * resource.
     */
    public static byte language;
    public static String[] labels;
    public static String[] texts;
    public static byte[] flags;
    public static int[] ids;

    private static int[] constants;
    public static String appName;

    /**
     * An empty string is ignored. If platformRequest throws ConnectionNotFoundException the
     * exception is dropped and notifyDestroyed is skipped, so the MIDlet exits only after a
     * request the platform accepted.
     */
    public static void openUrl(String url) {
        if (!url.equals("")) {
            try {
                instance.platformRequest(url);
                instance.notifyDestroyed();
            } catch (ConnectionNotFoundException ex) {
            }
        }
    }

    /**
     * Only shows the canvas; its thread was already started by the constructor, and pauseApp and
     * destroyApp do nothing.
     */
    protected void startApp() {
        Display.getDisplay(this).setCurrent(GameCanvas.getInstance());
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    public GameMidlet() {
        NetworkClient.getInstance().listener = ImageDecoder.getInstance();
        instance = this;
        appName  = readResource(TextDecoder.decode(""));
        // readResource returns an empty string on IOException; Byte.parseByte then throws
        // NumberFormatException, as it does for any text that is not a byte value.
        language = Byte.parseByte(readResource(TextDecoder.decode("")));
        System.out.println(new StringBuffer(TextDecoder.decode("")).append(appName).append(TextDecoder.decode("")).append(language).toString());
        // constants was filled by the static initializer, so this sets launchCount to 0.
        UsageCounter.launchCount = constants[0];
        GameEngine.scene  = new UsageCounter();
        GameCanvas.getInstance().engine = GameEngine.getInstance();
        // Starts the canvas loop only when GameCanvas.running is false, so a second construction
        // doesn't start a second thread.
        if (!GameCanvas.running) {
            new Thread(GameCanvas.getInstance()).start();
        }
    }

    // Reads a bundled resource as text
    private static String readResource(String key) {
        // The stream comes from SaveRecord.openResource with a decoded prefix before the key; the
        // buffer is sized by available() and filled by one read call, then decoded with a charset
        // name taken from TextDecoder.
        InputStream is = SaveRecord.openResource(TextDecoder.decode("").concat(String.valueOf(key)));
        try {
            byte[] buf = new byte[is.available()];
            is.read(buf);
            return new String(buf, TextDecoder.decode(""));
        } catch (IOException ex) {
            return "";
        }
    }

    public static void fillStatics() {
        // constants holds 0 to 7 plus 8 at index 1, which serves as the length of every array
        // below; for example constants[3] is 2, so flags[2] is set to constants[2], which is 1.
        constants = new int[9];
        constants[0] = 0;
        constants[1] = 8;
        constants[2] = 1;
        constants[3] = 2;
        constants[4] = 3;
        constants[5] = 4;
        constants[6] = 5;
        constants[7] = 6;
        constants[8] = 7;
        // Every slot of labels, sizes and texts gets the same Config value, ids[i] equals i, and
        // flags is 0 except at index 2.
        labels = new String[constants[1]];
        labels[constants[0]] = Config.version;
        labels[constants[2]] = Config.version;
        labels[constants[3]] = Config.version;
        labels[constants[4]] = Config.version;
        labels[constants[5]] = Config.version;
        labels[constants[6]] = Config.version;
        labels[constants[7]] = Config.version;
        labels[constants[8]] = Config.version;
        sizes = new int[constants[1]];
        sizes[constants[0]] = Config.buildNumber;
        sizes[constants[2]] = Config.buildNumber;
        sizes[constants[3]] = Config.buildNumber;
        sizes[constants[4]] = Config.buildNumber;
        sizes[constants[5]] = Config.buildNumber;
        sizes[constants[6]] = Config.buildNumber;
        sizes[constants[7]] = Config.buildNumber;
        sizes[constants[8]] = Config.buildNumber;
        flags = new byte[constants[1]];
        flags[constants[0]] = (byte) constants[0];
        flags[constants[2]] = (byte) constants[0];
        flags[constants[3]] = (byte) constants[2];
        flags[constants[4]] = (byte) constants[0];
        flags[constants[5]] = (byte) constants[0];
        flags[constants[6]] = (byte) constants[0];
        flags[constants[7]] = (byte) constants[0];
        flags[constants[8]] = (byte) constants[0];
        ids = new int[constants[1]];
        ids[constants[0]] = constants[0];
        ids[constants[2]] = constants[2];
        ids[constants[3]] = constants[3];
        ids[constants[4]] = constants[4];
        ids[constants[5]] = constants[5];
        ids[constants[6]] = constants[6];
        ids[constants[7]] = constants[7];
        ids[constants[8]] = constants[8];
        state      = (byte) constants[2];
        buildId    = Config.buildNumber;
        separator  = "";
        language   = (byte) constants[0];
        phase      = (byte) constants[0];
        texts = new String[constants[1]];
        texts[constants[0]] = Config.appName;
        texts[constants[2]] = Config.appName;
        texts[constants[3]] = Config.appName;
        texts[constants[4]] = Config.appName;
        texts[constants[5]] = Config.appName;
        texts[constants[6]] = Config.appName;
        texts[constants[7]] = Config.appName;
        texts[constants[8]] = Config.appName;
    }

    public static void initStatics() {
        NHQuyet.regClass(125);
        fillStatics();
    }

    /**
     * Identical to clearStatics: resets every static to null or zero, including instance and
     * constants, so the constructor, which reads constants[0], throws NullPointerException until
     * fillStatics runs again.
     */
    public static void releaseStatics() {
        phase     = 0;
        instance  = null;
        state     = 0;
        buildId   = 0;
        sizes     = null;
        separator = null;
        language  = 0;
        labels    = null;
        texts     = null;
        flags     = null;
        ids       = null;
        constants = null;
        appName   = null;
    }

    public static void clearStatics() {
        phase     = 0;
        instance  = null;
        state     = 0;
        buildId   = 0;
        sizes     = null;
        separator = null;
        language  = 0;
        labels    = null;
        texts     = null;
        flags     = null;
        ids       = null;
        constants = null;
        appName   = null;
    }

    static {
        // Runs at class load, so constants is filled before the constructor reads it.
        Static.regClass(79);
        initStatics();
    }
}
