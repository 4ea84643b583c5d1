/*
 * Plain data holder: item, entry and size arrays, a revision, and creation time.
 */
package unnamed;

public final class Snapshot {
    public long revision = 0L;

    public Rect2[] items;
    public ByteShortTable[] entries;
    public short[] sizes;

    public long createdAt = System.currentTimeMillis();
    
}
