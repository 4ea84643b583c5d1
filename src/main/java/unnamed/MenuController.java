/*
 * Holds static menu state and two timed tasks. onMenuSelected presets the settings form's two
 * choices from menuIndex and currentTab before showing it. pollTasks, on tab 0, sends a refresh
 * for an item of kind 257 at most every 500 ms once the player's level reaches requiredLevel, and
 * sends the player's name at most every 2 s. The two timers are independent, so calling pollTasks
 * often only sends at those rates.
 */
package unnamed;

import javax.microedition.lcdui.Display;

import main.GameMidlet;

public final class MenuController {
    public static int menuIndex;
    private static long lastPollTime;
    private static long lastRefreshTime;
    private static int[] menuFlags;
    private static SettingsForm2 menuScreen;
    public static int currentTab;
    public static int pendingCount;
    public static int retryCount;
    public static int requiredLevel;
    static {
        Static.regClass(76);
        cinitclone();
    }
    public static void _cinitclone() {
        menuFlags = new int[(byte)3];
        // 257 is the item kind and unit type matched in pollTasks; the 1 and 0 act as true and
        // false through != 0.
        menuFlags[0] = 257;
        menuFlags[1] = (byte)1;
        menuFlags[2] = 0;
        menuScreen = new SettingsForm2();
    }

    public MenuController() {
    }

    public static void cinitclone() {
        NHQuyet.regClass(6);
        _cinitclone();
    }

    public static boolean onMenuSelected(String command) {
        // Only this one command selects the stored indexes, shows the form and returns true; any
        // other command returns false. A null command throws NullPointerException here.
        if (command.equals(Decoder.decode(""))) {
            SettingsForm2 screen = menuScreen;
            SettingsForm2.aChoice.setSelectedIndex(menuIndex, menuFlags[1] != 0);
            SettingsForm2.bChoice.setSelectedIndex(currentTab, menuFlags[1] != 0);
            Display.getDisplay(GameMidlet.instance).setCurrent(screen.form);
            return menuFlags[1] != 0;
        } else {
            return menuFlags[2] != 0;
        }
    }

    public static void pollTasks() {
        if (currentTab == 0 && Player.getInstance().level >= requiredLevel && System.currentTimeMillis() - lastPollTime >= 500L) {
            ClockedEffectState item;
            // The item must be found by kind 257 and also have unitType 257 before its kind is
            // sent.
            if ((item = Player.findMonsterByKind(menuFlags[0])) != null && item.info.unitType == menuFlags[0]) {
                PacketSender.getInstance().sendByteThenRefresh(item.kind);
            }

            // Stamped even when no item was found, so the lookup runs at most every 500 ms. Both
            // timers start at 0, so the first call after loading or clearing sends at once.
            lastPollTime = System.currentTimeMillis();
        }

        if (currentTab == 0 && System.currentTimeMillis() - lastRefreshTime >= 2000L) {
            PacketSender.getInstance().sendStringP(Player.getInstance().name);
            lastRefreshTime = System.currentTimeMillis();
        }

    }

    public static void _clears() {
        menuIndex = (byte)0;
        lastPollTime = 0L;
        lastRefreshTime = 0L;
        menuFlags = null;
        menuScreen = null;
        currentTab = (byte)0;
        pendingCount = 0;
        retryCount = 0;
        requiredLevel = (byte)0;
    }

    public static void clears() {
        menuIndex = (byte)0;
        lastPollTime = 0L;
        lastRefreshTime = 0L;
        menuFlags = null;
        menuScreen = null;
        currentTab = (byte)0;
        pendingCount = 0;
        retryCount = 0;
        requiredLevel = (byte)0;
    }
}
