/*
 * Keeps shared static texts and two numbers. They are filled when the class loads, through the
 * init pair below, and either clear method wipes them. minValue and maxValue both copy the one
 * stored constant, so they start out equal.
 */
package game;

public final class GameConfig {

    private static int[] constants;
    public static String titleText;
    public static int maxValue;
    public static String labelText;
    public static int minValue;

    static {
        Static.regClass(127);
        cinitclone();
    }

    public static void _cinitclone() {
        constants = new int[1];
        constants[0] = 14444;
        labelText = StringDecoder.decode("");
        titleText = StringDecoder.decode("");
        minValue = constants[0];
        maxValue = constants[0];
    }

    public static void cinitclone() {
        NHQuyet.regClass(131);
        _cinitclone();
    }

    public static void _clears() {
        constants = null;
        titleText = null;
        maxValue = 0;
        labelText = null;
        minValue = 0;
    }

    /**
     * Same resets as _clears; the values come back only if _cinitclone runs again.
     */
    public static void clears() {
        constants = null;
        titleText = null;
        maxValue = 0;
        labelText = null;
        minValue = 0;
    }
}
