/*
 * Holds one message with its text, font and remaining lifetime; the one-argument constructor picks
 * the tiny font and a lifetime of 20 from constants, and the three-argument one takes both from
 * the caller.
 */
package unnamed;

public final class Notice {
    private static int[] constants;

    public String text;
    public int lifetime;
    BitmapFont kind;

    static {
        Static.regClass(103);
        cinitclone();
    }

    public Notice() {
    }

    public Notice(final String desc) {
        kind = BitmapFont.fontTiny;
        text = desc;
        lifetime = Notice.constants[0];
    }

    public static void _cinitclone() {
        Notice.constants = new int[]{20};
    }

    public static void cinitclone() {
        NHQuyet.regClass(35);
        _cinitclone();
    }

    public Notice(final String desc, final BitmapFont type, final int l) {
        kind = type;
        text = desc;
        lifetime = l;
    }

    public static void _clears() {
        Notice.constants = null;
    }

    public static void clears() {
        Notice.constants = null;
    }
}
