/*
 * Plain data holder for one frame layer: a state, three effect ids and an attack id, each with x/y
 * offsets.
 */
package unnamed;

public final class FrameLayer {
    public int state;
    public int effect1Id;
    public int effect1OffsetX;
    public int effect1OffsetY;
    public int effect2Id;
    public int effect2OffsetX;
    public int effect2OffsetY;
    public int effect3Id;
    public int effect3OffsetX;
    public int effect3OffsetY;
    public int attackId;
    public int attackOffsetX;
    public int attackOffsetY;
}
