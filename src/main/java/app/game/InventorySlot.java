/*
 * Ties a slot index to an Animation3; getId reads that frame's id.
 */
package app.game;

public final class InventorySlot {
    public Monster item;
    public boolean selected;
    public int index;
    public Animation3 inventory;
    public Player owner;
    public final int getId() {
        return inventory.frames[index].id;
    }
}
