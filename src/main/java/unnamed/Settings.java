/*
 * Holds one static boolean, showStatus, which clears resets to false.
 */
package unnamed;

public final class Settings {
    public static boolean showStatus;

    static {
        Static.regClass(67);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
        showStatus = false;
    }
}
