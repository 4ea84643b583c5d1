/*
 * Plain holder for a seed, three arrays and a creation timestamp.
 */
package game;

public final class SaveState {
    public long seed = 0L;
    public Part[] items;
    public Item[] entries;
    public short[] values;
    public long createdAt = System.currentTimeMillis();
}
