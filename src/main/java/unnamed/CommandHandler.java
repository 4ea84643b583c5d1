/*
 * Opens the profile form or toggles automatic mode when given one of two decoded chat commands,
 * and automatically uses the player's active slots that match a keyword list. handleCommand
 * reports whether it consumed the command. Each call to tick scans
 * Player.getInstance().activeSlots and sends a packet for each slot whose unit type matches a
 * keyword. After any send, tick stays idle until delay milliseconds have passed. keywords and
 * screen are static state: cinitclone creates the screen and clears nulls both, so cinitclone must
 * run again before the next use.
 */
package unnamed;

import javax.microedition.lcdui.Display;

import main.GameMidlet;

public final class CommandHandler {

    /*
     * Public Variables
     */
    public static int mode;
    /**
     * Split on every tick that sees a non-null slot, so it must be non-null by then or tick throws
     * NullPointerException.
     */
    public static String keywords;

    /*
     * Private Variables
     */
    private static long lastTime;
    /**
     * True from a send until delay ms after lastTime; while true, tick returns without scanning.
     */
    private static boolean running;
    private static int delay;
    private static ProfileScreen screen;

    // Registers the class with the runtime
    static {
        Static.regClass(26);
        cinitclone();
    }

    /*
     * Constructor
     */
    public CommandHandler() {
    }

    /*
     * Methods
     */
    public static void _cinitclone() {
        screen = new ProfileScreen();
    }

    public static void cinitclone() {
        NHQuyet.regClass(22);
        _cinitclone();
    }

    /**
     * Returns true when the command matched either decoded string, so callers can pass an
     * unmatched command on to other handlers; a null command throws.
     */
    public static boolean handleCommand(String command) {
        if (command.equals(Decoder.decode(""))) {
            // mode doubles as the choice index, so it must be a valid index into modeChoice.
            ProfileScreen.modeChoice.setSelectedIndex(mode, true);
            Display.getDisplay(GameMidlet.instance).setCurrent(screen.form);
            return true;
        } else if (command.equals(Decoder.decode(""))) {
            BaseTask.autoMode = !BaseTask.autoMode;
            GameState.showMessage(new StringBuilder().append(Decoder.decode("")).append(BaseTask.autoMode ? Decoder.decode("") : Decoder.decode("")).toString());
            return true;
        }
        return false;
    }

    public static void tick() {
        // Ends the pause once enough time has passed: with lastTime 1000 and delay 100, a tick at
        // 1100 sees 100 >= 100 and clears running in the same call.
        if (running && System.currentTimeMillis() - lastTime >= delay) {
            running = false;
        }
        if (running) {
            return;
        }
        int i = 0;
        while (i < Player.getInstance().activeSlots.length) {
            ClockedEffectState slot = Player.getInstance().activeSlots[i];
            if (slot != null) {
                boolean matched = false;
                // Only the unit type is lowercased, not the split words, so keywords must already
                // be lowercase to match.
                String kind = String.valueOf(slot.info.unitType);
                String[] words = keywords.split(Decoder.decode(""));
                for (int j = 0; j < words.length; j++) {
                    if (!kind.toLowerCase().equals(words[j])) {
                        continue;
                    }
                    matched = true;
                    break;
                }
                if (matched) {
                    // Mode 0 sends sendOptionalIntChecked with 1; every other mode sends
                    // sendByteF.
                    if (mode == 0) {
                        PacketSender.getInstance().sendOptionalIntChecked(slot.kind, 1);
                    } else {
                        PacketSender.getInstance().sendByteF(slot.kind);
                    }
                    // The loop keeps going after a match, so several slots can each send in one
                    // tick; running only holds off later ticks.
                    running = true;
                    lastTime = System.currentTimeMillis();
                    delay = NODE_COUNT;
                }
            }
            i++;
        }
    }

    public static void _clears() {
        running = false;
        keywords = null;
        lastTime = 0L;
        delay = 0;
        mode = 0;
        screen = null;
    }

    /**
     * Same as _clears; afterwards handleCommand and tick need cinitclone and new keywords before
     * use.
     */
    public static void clears() {
        running = false;
        keywords = null;
        lastTime = 0L;
        delay = 0;
        mode = 0;
        screen = null;
    }

    private static final int NODE_COUNT = 100;

}
