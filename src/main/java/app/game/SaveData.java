/*
 * Plain holder for seed, entry, record and index arrays, with creation time.
 */
package app.game;

public final class SaveData {
    public long seed = 0;
    public FrameData[] entries;
    public Rect2[] records;
    public short[] indexes;
    /**
     * Set in milliseconds when the object is created.
     */
    public long startTime = System.currentTimeMillis();
}
