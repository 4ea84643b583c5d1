/*
 * Has no fields, and its cinitclone and clears hooks are empty.
 */
package unnamed;

public final class SlideTransition {

    static {
        Static.regClass(2);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
