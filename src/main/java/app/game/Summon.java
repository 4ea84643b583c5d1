/*
 * A screen point with a kind and flags. isBlocked returns true only when the point lies inside the
 * World view rectangle, extended 30 pixels below its bottom, and the shared static monster is
 * absent or not in state 8.
 */
package app.game;

public final class Summon {
    private static int[] constants;
    public static Monster monster;
    public int x;
    public int y;
    public byte kind;
    public int layer;
    public int flags;

    public Summon(int x, int y) {
        kind = (byte)constants[0];
        flags = constants[0];
        this.x = x;
        this.y = y;
    }

    public boolean isBlocked() {
        if (x < World.viewX) {
            return constants[0] != 0;
        } else if (x > World.viewX + World.viewWidth) {
            return constants[0] != 0;
        } else if (y < World.viewY) {
            return constants[0] != 0;
        } else if (y > World.viewY + World.viewHeight + constants[1]) {
            return constants[0] != 0;
        } else if (monster == null || monster.state != constants[2]) {
            return constants[3] != 0;
        } else {
            return constants[0] != 0;
        }
    }

    public static void _cinitclone() {
        // The first value works out to 0, giving both the false result and the initial kind and
        // flags.
        constants = new int[] {0x18 & (0x18 ^ -1), 30, 8, 1};
    }

    // registers the class and builds its static tables
    public static void cinitclone() {
        NHQuyet.regClass(93);
        _cinitclone();
    }

    public static void _clears() {
        constants = null;
        monster = null;
    }

    public static void clears() {
        constants = null;
        monster = null;
    }

    static {
        Static.regClass(14);
        cinitclone();
    }

}
