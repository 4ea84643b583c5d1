/*
 * Holds the buffers and state of one packet. A static size table, built when the class loads,
 * fixes the number of chunk slots and the starting value of the ready flag for each new instance.
 */
package unnamed;

public final class PacketBuffer2 {
    public byte[] payload;
    public byte[] header;
    public byte[][] chunks;
    public boolean ready;
    public int index;
    public SpriteCache[] rules;
    public int length;
    private static int[] sizes;

    public SyncVector buffer = new SyncVector();

    static {
        Static.regClass(62);
        cinitclone();
    }

    public static void _cinitclone() {
        sizes = new int[2];
        sizes[0] = 4;
        // (0x43 ^ 0xFF) & 0x43 is 0xBC & 0x43, which is 0, so the constructor sets ready to false.
        sizes[1] = (0x43 ^ 0xFF) & 0x43;
    }

    public static void cinitclone() {
        NHQuyet.regClass(119);
        _cinitclone();
    }

    public PacketBuffer2() {
        new SyncVector();
        // Four empty chunk slots are made here, each null until filled. If clears has nulled the
        // table, this line throws NullPointerException.
        this.chunks = new byte[sizes[0]][];
        this.ready = sizes[1] != 0;
    }

    public static void _clears() {
        sizes = null;
    }

    public static void clears() {
        sizes = null;
    }
}
