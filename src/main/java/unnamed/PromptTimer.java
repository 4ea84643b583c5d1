/*
 * A Stage whose tick disposes Game.menuScreen on every call after the first, counted in the static
 * tickCount, which is shared by all instances and reset to 0 by clears.
 */
package unnamed;

import main.Game;

public class PromptTimer extends Stage {

    public static int tickCount;

    static {
        Static.regClass(132);
        cinitclone();
    }

    public void tick() {
        if (tickCount++ > 0) {
            Game.menuScreen.dispose();
        }
    }

    public static void cinitclone() {
        _cinitclone();
    }

    public static void _cinitclone() {
        tickCount = 0;
    }

    public static void clears() {
        tickCount = 0;
    }
}
