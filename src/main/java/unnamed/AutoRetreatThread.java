/*
 * When loaded, it passes id 129 to Static.regClass; both of its hooks are empty.
 */
package unnamed;

public final class AutoRetreatThread {

    static {
        Static.regClass(129);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
