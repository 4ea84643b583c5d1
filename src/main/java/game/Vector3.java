/*
 * Holds a short x, y and depth with byte type and state fields; the constructor sets type from
 * defaults[0], which is 0.
 */
package game;

public final class Vector3 {
    public byte type;
    private static int[] defaults;
    public short x;
    public byte state;
    public short y;
    public short depth;

    static {
        Static.regClass(59);
        initClass();
    }

    /**
     * Arguments are narrowed to short and wrap outside its range, so an x of 40000 is stored as
     * -25536; state keeps its default 0.
     */
    public Vector3(int x, int y, int depth) {
        this.type = (byte) defaults[0];
        this.depth = (short) depth;
        this.x = (short) x;
        this.y = (short) y;
    }

    public static void initValues() {
        (defaults = new int[1])[0] = 0;
    }

    public static void initClass() {
        NHQuyet.regClass(90);
        initValues();
    }

    public static void resetValues() {
        defaults = null;
    }

    public static void resetStatics() {
        defaults = null;
    }
}
