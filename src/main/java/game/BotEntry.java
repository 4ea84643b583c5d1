/*
 * Plain holder tying a creature owner to a slot, label, item id and count.
 */
package game;

public final class BotEntry
{
    public Creature owner;
    public int slot;
    public String label = "";
    public int itemId;
    public int count;
}
