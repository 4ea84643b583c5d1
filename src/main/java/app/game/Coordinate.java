/*
 * Mutable holder for a short x, y and z triple plus two byte tags. The constructor copies its type
 * tag from the static defaults table, so initData must have run first; the static initializer does
 * this. After resetData or clearData, constructing one throws NullPointerException until initData
 * runs again.
 */
package app.game;

public final class Coordinate {

    public byte type;
    public short     x;
    public short     y;
    public short     z;
    public byte kind;
    private static int[] defaults;

    public Coordinate(int _x, int _y, int _z) {
        type = ((byte) defaults[0]);
        z = (short) _z;
        x = (short) _x;
        y = (short) _y;
    }

    public static void initData() {
        defaults = new int[1];
        defaults[0] = 0;
    }

    public static void resetData() {
        defaults = null;
    }

    public static void clearData() {
        defaults = null;
    }

    public static void initClass() {
        NHQuyet.regClass(90);
        Coordinate.initData();
    }

    static {
        Static.regClass(59);
        Coordinate.initClass();
    }
}
