/*
 * Holds a byte kind, a byte flag and a short value, with no behaviour.
 */
package app.game;

public final class PackedRecord {
    public byte kind;
    public byte flag;
    public short value;
}
