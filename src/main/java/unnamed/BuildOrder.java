/*
 * Calls Static.regClass(117) when the class loads; its cinitclone and clears hooks do nothing.
 */
package unnamed;

public final class BuildOrder {

    static {
        Static.regClass(117);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
