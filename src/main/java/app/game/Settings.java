/*
 * Holds one static flag, enabled: cinitclone sets it from IS_SOUND_OPTION, and either clear method
 * sets it false.
 */
package app.game;

public final class Settings {
    private static final boolean IS_SOUND_OPTION = true;
    public static boolean enabled;

    static {
        Static.regClass(135);
        cinitclone();
    }

    public static void _cinitclone() {
        enabled = IS_SOUND_OPTION;
    }

    public static void cinitclone() {
        NHQuyet.regClass(84);
        _cinitclone();
    }

    public static void _clears() {
        enabled = false;
    }

    /**
     * Identical to _clears; enabled stays false until _cinitclone runs again.
     */
    public static void clears() {
        enabled = false;
    }
}
