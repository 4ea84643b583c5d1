/*
 * Holds one record's fields as public data, with no methods.
 */
package game;

public final class Record {
    public int id;
    public int size;
    public String[] labels;
    public byte flag;
    public int length;
    public TimedSprite[] items;
    public String caption;
}
