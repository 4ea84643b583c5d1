/*
 * Plain holder for an image id with signed byte X and Y offsets.
 */
package unnamed;

public final class PackedHeader {
    public byte offsetX;
    public short imageId;
    public byte offsetY;
}
