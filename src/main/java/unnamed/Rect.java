/*
 * Stores a rectangle as four short edges; the constructor takes bottom, left, top, right, unlike
 * the field order.
 */
package unnamed;

public final class Rect {
    public short top;
    public short left;
    public short bottom;
    public short right;

    public Rect(short bottom, short left, short top, short right) {
        this.bottom = bottom;
        this.left = left;
        this.top = top;
        this.right = right;
    }
}
