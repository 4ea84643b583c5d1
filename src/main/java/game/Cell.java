/*
 * Plain mutable holder of an int count and two byte fields.
 */
package game;

public final class Cell {

    public int count;
    public byte kind;
    public byte flags;
}
