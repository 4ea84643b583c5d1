/*
 * Coordinates holds a position with size, depth and scale fields. Its static block fills a
 * one-entry constants table with zero, and the constructors use it to zero scale and, without
 * arguments, x and y. Construction needs that table, so nothing may build a Coordinates after
 * clears or _clears set it to null.
 */
package game;

public final class Coordinates {
    public int y;
    public int width;
    public int height;
    public int depth;
    public int scale;
    private static int[] constants;
    public int x;

    static {
        Static.regClass(128);
        cinitclone();
    }

    public Coordinates() {
        this.scale = constants[0];
        this.x = constants[0];
        this.y = constants[0];
    }

    public Coordinates(int x, int y) {
        this.scale = constants[0];
        this.x = x;
        this.y = y;
    }

    /**
     * Stores 0 as the only entry, since 0 & 108 is 0.
     */
    public static void _cinitclone() {
        (constants = new int[1])[0] = 0 & 108;
    }

    public static void cinitclone() {
        NHQuyet.regClass(48);
        _cinitclone();
    }

    public static void _clears() {
        constants = null;
    }

    public static void clears() {
        constants = null;
    }
}
