/*
 * Plain data holder for an id, a title, body text and an x/y offset.
 */
package unnamed;

public final class Item {
    public int id;
    public String title;
    public String body;
    public int offsetX;
    public int offsetY;
}
