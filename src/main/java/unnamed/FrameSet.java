/*
 * Holds an index with two arrays of frame layers.
 */
package unnamed;

public final class FrameSet {
	public int index;
	public FrameLayer[] primaryLayers;
	public FrameLayer[] secondaryLayers;
}
