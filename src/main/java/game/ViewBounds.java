package game;

/**
 * Holds a point. isHidden returns true only when the point lies inside the World view, extended 30
 * below the bottom edge, and the shared static owner is null or not in state 8; in every other
 * case it returns false.
 */
public final class ViewBounds {
    public static Actor owner;
    public int posX, posY, extent;
    /**
     * weight and typeCode both start at 0, since constants[0] is 24 & ~24.
     */
    public int weight = constants[0];
    public byte typeCode = (byte)constants[0];
    
    private static int[] constants;

    public ViewBounds(int x, int y) { posX = x; posY = y; }

    public final boolean isHidden() {
        if (posX < World.viewX) return constants[0] != 0;
        if (posX > World.viewX + World.viewWidth) return constants[0] != 0;
        if (posY < World.viewY) return constants[0] != 0;
        // The extra 30 lets points just below the bottom edge still count as inside.
        if (posY > World.viewY + World.viewHeight + constants[1]) return constants[0] != 0;
        if (owner != null && owner.state == constants[2]) return constants[0] != 0;
        return constants[3] != 0;
    }

    static { Static.regClass(14); cinitclone(); }

    public static void _cinitclone() {
        (constants = new int[4])[0] = 24 & (24 ^ -1);
        constants[1] = 30;
        constants[2] = 8;
        constants[3] = 1;
    }
    public static void cinitclone() { NHQuyet.regClass(0x5D); _cinitclone(); }
    public static void _clears() { constants = null; owner = null; }
    public static void clears() { constants = null; owner = null; }
}
