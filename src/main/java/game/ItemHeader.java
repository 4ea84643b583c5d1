/*
 * Plain mutable record holding a byte kind, a byte flag and a short value.
 */
package game;

public final class ItemHeader {
    public byte kind;
    public byte flag;
    public short value;
}
