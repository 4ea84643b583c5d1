/*
 * Serves as the MIDlet entry point and sets up the game's shared static state. The static block
 * registers id 79 with Static and then builds a set of small lookup tables, most of them
 * eight-slot arrays filled from ResourceConfig. The constructor connects NetConnection to the
 * Images singleton and reads two text resources through readResource; the second one becomes
 * configVersion. It then creates the PromptTimer stage, hands the canvas to the Game handler and
 * starts the canvas thread. startApp only puts that canvas on screen. clears and _clears null
 * everything out again, and the fields stay unusable until _cinitclone runs.
 */
package main;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.ConnectionNotFoundException;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.NHQuyet;
import unnamed.Static;
import unnamed.NetConnection;
import unnamed.PromptTimer;
import unnamed.RecordSlot;
import unnamed.GameCanvas;
import unnamed.Images;
import unnamed.ResourceConfig;
import unnamed.Decoder;

public class GameMidlet extends MIDlet {
    /**
     * Source table for the other fields: slot 0 holds 0, slot 1 holds 8, and slots 2 to 8 hold 1
     * to 7; clearing sets it to null, and the constructor reads config[0], so _cinitclone must run
     * before a new GameMidlet is built.
     */
    private static int[] config;
    public static byte flagByte;
    /**
     * Set by the constructor; openUrl goes through it, so it must not be called before the MIDlet
     * exists or after clears has nulled it.
     */
    public static GameMidlet instance;
    /**
     * _cinitclone sets this to config[2], which is 1; clearing sets it to 0.
     */
    public static byte modeByte;
    public static int[] indexes;
    public static String[] hints;
    /**
     * _cinitclone sets this to 0 (config[0]), and the constructor then replaces it with the number
     * parsed from the second resource.
     */
    public static byte configVersion;
    public static int[] counts;
    public static String[] labels;
    public static String configText;
    public static int sentinel;
    public static byte[] flags;
    public static String pendingText;

    static {
        // Registration with Static comes before the tables are built, so id 79 is recorded even if
        // initialisation later fails; Static.cinitclones(79) and Static.clears(79) dispatch back
        // to this class.
        Static.regClass(79);
        cinitclone();
    }

    public static void openUrl(String url) {
        // An empty URL skips the platform request completely, so the MIDlet keeps running.
        if (!url.equals("")) {
            try {
                // platformRequest throws ConnectionNotFoundException when the device cannot handle
                // the URL; the jump to the catch then skips notifyDestroyed.
                instance.platformRequest(url);
                // Reached only after the platform has accepted the request; the MIDlet then ends
                // itself without calling destroyApp.
                instance.notifyDestroyed();
            } catch (ConnectionNotFoundException e) {
                // no handler for the URL; keep running
            }
        }
    }

    protected void pauseApp() {
    }

    protected void startApp() {
        // Runs on the first start and again after every resume, and each time it shows the same
        // canvas singleton.
        Display.getDisplay(this).setCurrent(GameCanvas.getInstance());
    }

    protected void destroyApp(boolean unconditional) {
    }

    public GameMidlet() {
        // The network listener is wired before the resources are read, so NetConnection has its
        // Images target from the start.
        NetConnection.getInstance().listener = Images.getInstance();
        instance = this;
        // readResource returns an empty string on an IOException, so configText may be empty
        // rather than null.
        configText = readResource(Decoder.decode(""));
        // Byte.parseByte accepts only a decimal text in -128..127 with no whitespace (for example
        // "12", not "12\n"); an empty or other text throws NumberFormatException, which is not
        // caught here.
        configVersion = Byte.parseByte(readResource(Decoder.decode("")));
        System.out.println(new StringBuffer(Decoder.decode("")).append(configText).append(Decoder.decode("")).append(configVersion).toString());
        // PromptTimer.tickCount gets config[0], which is 0, before the PromptTimer instance is
        // created on the next line.
        PromptTimer.tickCount = config[0];
        Game.stage = new PromptTimer();
        GameCanvas.getInstance().handler = Game.getInstance();
        // The running flag keeps a second canvas thread from starting when the canvas is already
        // running.
        if (!GameCanvas.running) {
            new Thread(GameCanvas.getInstance()).start();
        }
    }

    public static void _cinitclone() {
        config = new int[9];
        config[0] = 0;
        config[1] = 8;
        config[2] = 1;
        config[3] = 2;
        config[4] = 3;
        config[5] = 4;
        config[6] = 5;
        config[7] = 6;
        config[8] = 7;
        // labels, counts and hints are parallel eight-element arrays, and every slot of each holds
        // the same ResourceConfig value.
        labels = new String[]{ResourceConfig.appVersion, ResourceConfig.appVersion, ResourceConfig.appVersion, ResourceConfig.appVersion, ResourceConfig.appVersion, ResourceConfig.appVersion, ResourceConfig.appVersion, ResourceConfig.appVersion};
        counts = new int[]{ResourceConfig.buildNumber, ResourceConfig.buildNumber, ResourceConfig.buildNumber, ResourceConfig.buildNumber, ResourceConfig.buildNumber, ResourceConfig.buildNumber, ResourceConfig.buildNumber, ResourceConfig.buildNumber};
        // Every element is 0 except index 2, which takes config[2] and so is 1.
        flags = new byte[]{(byte) config[0], (byte) config[0], (byte) config[2], (byte) config[0], (byte) config[0], (byte) config[0], (byte) config[0], (byte) config[0]};
        // Taking config[0] and then config[2] through config[8] gives the sequence 0, 1, 2, 3, 4,
        // 5, 6, 7, so indexes[i] equals i.
        indexes = new int[]{config[0], config[2], config[3], config[4], config[5], config[6], config[7], config[8]};
        modeByte = (byte) config[2];
        // sentinel holds the same build number as each counts slot.
        sentinel = ResourceConfig.buildNumber;
        pendingText = "";
        // Reset to 0 here on every re-initialisation; only the constructor replaces it with the
        // parsed resource value.
        configVersion = (byte) config[0];
        flagByte = (byte) config[0];
        hints = new String[]{ResourceConfig.appName, ResourceConfig.appName, ResourceConfig.appName, ResourceConfig.appName, ResourceConfig.appName, ResourceConfig.appName, ResourceConfig.appName, ResourceConfig.appName};
    }

    public static void cinitclone() {
        // The NHQuyet registration uses its own id (125), separate from the 79 used with Static.
        NHQuyet.regClass(125);
        _cinitclone();
    }

    private static String readResource(String name) {
        // The resource path is a decoded prefix joined to the given name.
        InputStream input = RecordSlot.openResource(Decoder.decode("").concat(String.valueOf(name)));
        try {
            // The buffer size comes from available(), and one read call fills it.
            byte[] data = new byte[input.available()];
            input.read(data);
            // The bytes are turned into text with a decoded charset name; an unsupported name
            // raises UnsupportedEncodingException, an IOException subclass, which the catch below
            // handles.
            return new String(data, Decoder.decode(""));
        } catch (IOException e) {
            // Any read or charset failure gives an empty string, which callers receive as ordinary
            // text.
            return "";
        }
    }

    public static void _clears() {
        // _clears and clears have identical bodies: every reference becomes null and every number
        // becomes 0.
        flagByte = (byte) 0;
        instance = null;
        modeByte = (byte) 0;
        indexes = null;
        hints = null;
        configVersion = (byte) 0;
        counts = null;
        labels = null;
        configText = null;
        sentinel = 0;
        flags = null;
        pendingText = null;
        config = null;
    }

    public static void clears() {
        // Static.clears(79) dispatches here; after this, config and instance are null until
        // _cinitclone runs and a new GameMidlet is built.
        flagByte = (byte) 0;
        instance = null;
        modeByte = (byte) 0;
        indexes = null;
        hints = null;
        configVersion = (byte) 0;
        counts = null;
        labels = null;
        configText = null;
        sentinel = 0;
        flags = null;
        pendingText = null;
        config = null;
    }
}
