/*
 * Pairs a public Item array with a public count and has no logic of its own.
 */
package unnamed;

public final class ItemList {
    public Item[] items;
    public int count;
}
