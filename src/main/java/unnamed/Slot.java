/*
 * Points at one entry of an item table and returns that entry's id.
 */
package unnamed;

public final class Slot {
    public Player owner;
    public int index;

    public ItemList table;
    public Unit unit;
    public boolean visible;

    public final int getValue() {
        return table.items[index].id;
    }
}
