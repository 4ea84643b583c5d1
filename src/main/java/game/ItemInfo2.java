/*
 * Plain data holder pairing a count with a title and a description.
 */
package game;

public final class ItemInfo2 {
    public int count;
    public String title;
    public String description;
}
