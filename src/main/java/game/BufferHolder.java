/*
 * Holds per-instance byte buffers, sprite slots and a list, with sizes and defaults taken from a
 * two-entry static table. The static initializer fills that table through cinitclone before any
 * constructor can read it.
 */
package game;

public final class BufferHolder {

    public byte[] header;
    public int size;
    public boolean ready;
    public int position;
    public SpriteSheet[] slots;
    public byte[][] chunks;
    public byte[] trailer;

    static {
        Static.regClass(62);
        cinitclone();
    }

    public BufferHolder() {
        // The created list is not kept
        new ObjectList();
        // lookupTable[0] is 4, so chunks starts as four null rows; ready starts false because
        // lookupTable[1] is 0.
        chunks =
                new byte[lookupTable[0]][];
        ready = lookupTable[1] != 0;
    }

    public static void cinitclone() {
        NHQuyet.regClass(119);
        _cinitclone();
    }

    public static void _cinitclone() {
        lookupTable = new int[2];
        lookupTable[0] = 4;
        lookupTable[1] = 0;
    }

    public static void _clears() {
        lookupTable = null;
    }

    public static void clears() {
        lookupTable = null;
    }

    private static int[] lookupTable;
    public ObjectList buffer2 = new ObjectList();
}
