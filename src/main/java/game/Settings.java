/*
 * Holds one global flag. _cinitclone stores 1 and sets enabled to true because that value is
 * nonzero. Both clears methods reset it to false, so _cinitclone must run again to restore it.
 */
package game;

public final class Settings {
    public static boolean enabled;

    private static int[] constants; // numeric constants

    static {
        Static.regClass(135);
        cinitclone();
    }

    public static void _cinitclone() {
        constants = new int[1];
        constants[0] = 1;
        enabled = constants[0] != 0;
    }

    public static void cinitclone() {
        NHQuyet.regClass(84);
        _cinitclone();
    }

    public static void _clears() {
        constants = null;
        enabled = false;
    }

    public static void clears() {
        constants = null;
        enabled = false;
    }
}
