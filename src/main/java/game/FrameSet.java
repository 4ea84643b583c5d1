package game;

/**
 * Groups a tag with a main and an alternate array of Frame objects.
 */
public final class FrameSet {
    public int tag;
    public Frame[] frameList;
    public Frame[] altFrameList;
}
