/*
 * When loaded, it passes id 118 to Static.regClass; both of its hooks are empty.
 */
package unnamed;

public final class AutoTravel {

    static {
        Static.regClass(118);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
