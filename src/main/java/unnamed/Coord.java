/*
 * Holds a short x, y and layer plus byte type and flags, filled by one constructor.
 */
package unnamed;

public final class Coord {
    public byte type;
    public short posX;
    public short posY;
    public short layer;
    private static int[] constants;
    public byte flags;

    static {
        Static.regClass(59);
        cinitclone();
    }

    /**
     * Arguments are narrowed to short, so values outside -32768 to 32767 wrap; type becomes 0 and
     * flags keeps its default 0.
     */
    public Coord(int x, int y, int z) {
        type = (byte) constants[0];
        layer = (short) z;
        posX = (short) x;
        posY = (short) y;
    }

    public static void _cinitclone() {
        constants = new int[1];
        constants[0] = 0;
    }

    public static void cinitclone() {
        NHQuyet.regClass(90);
        _cinitclone();
    }

    public static void _clears() {
        constants = null;
    }

    public static void clears() {
        constants = null;
    }
}
