/*
 * When loaded, it passes id 29 to Static.regClass; both of its hooks are empty.
 */
package unnamed;

public final class AutoHuntTask {

    static {
        Static.regClass(29);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
