/*
 * Runs a timed automatic routine that acts only while the static mode is 0: autoCollect, called
 * repeatedly, sends a cancel request for the type of a unit of kind 257 at most every 500 ms once
 * the player's elevation is at least minLevel, and sends the player's display name at most every
 * 2000 ms. showMenuIfMatch copies selectedIndex and mode into the settings screen's two choice
 * groups and shows its form when the given string equals a decoded text. The static initializer
 * builds the constants table and the menu, and clears or _clears zero all state and drop both.
 */
package app.game;

import app.main.GameMidlet;

import javax.microedition.lcdui.Display;

/**
 * Periodically sends unit and name requests while in mode 0, and opens the
 * settings menu on the matching command.
 */
public final class AutoCollector {

    public static int mode;
    public static int countC;
    public static int countD;
    public static int minLevel;
    public static int selectedIndex;

    /**
     * Both timestamps start at 0, so the first autoCollect call in mode 0 passes both interval
     * checks at once; each is refreshed only when its branch runs.
     */
    private static long lastCheckMs;
    private static long lastAlertMs;

    private static SettingsScreen menu;

    // [0]=257 unit kind, [1]=1 true, [2]=0 false
    private static int[] constants;

    public static void _cinitclone() {
        constants = new int[]{257, 1, 0};
        menu = new SettingsScreen();
    }

    public static boolean showMenuIfMatch(String src) {
        if (src.equals(TextDecoder.decode(""))) {
            SettingsScreen.soundChoice.setSelectedIndex(selectedIndex, constants[1] != 0);
            SettingsScreen.fullscreenChoice.setSelectedIndex(mode, constants[1] != 0);
            Display.getDisplay(GameMidlet.instance).setCurrent(menu.form);
            return true;
        }
        return false;
    }

    public static void autoCollect() {
        if (mode == 0 && Player.getInstance().elevation >= minLevel
                && System.currentTimeMillis() - lastCheckMs >= 500) {
            Unit u = Player.findUnitByKind(constants[0]);
            if (u != null && u.info.kind == constants[0]) {
                Commands.getInstance().sendCancelUnit(u.type);
            }
            lastCheckMs = System.currentTimeMillis();
        }
        if (mode == 0 && System.currentTimeMillis() - lastAlertMs >= 2000) {
            Commands.getInstance().sendStringP(Player.getInstance().displayName);
            lastAlertMs = System.currentTimeMillis();
        }
    }

    public static void clears() {
        selectedIndex = 0;
        lastCheckMs = 0L;
        lastAlertMs = 0L;
        constants = null;
        menu = null;
        mode = 0;
        countC = 0;
        countD = 0;
        minLevel = 0;
    }

    public static void _clears() {
        selectedIndex = 0;
        lastCheckMs = 0L;
        lastAlertMs = 0L;
        constants = null;
        menu = null;
        mode = 0;
        countC = 0;
        countD = 0;
        minLevel = 0;
    }

    static {
        Static.regClass(76);
        cinitclone();
    }

    public static void cinitclone() {
        NHQuyet.regClass(6);
        _cinitclone();
    }
}
