/*
 * Holds an index into a SpriteBank and reads that sprite's value.
 */
package game;

public final class ItemSlot {
    public Actor target;
    public int index;
    public boolean active;
    public SpriteBank table;
    public Player owner;

    public final int getCurrentValue() {
        return table.sprites[index].value;
    }
}
