/*
 * Names a group of records and keeps its count and array.
 */
package game;

public final class RecordHeader {
    public String name;
    public int count;
    public Record[] records;
}
