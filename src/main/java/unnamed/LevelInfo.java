/*
 * Plain data holder for a title, count, string table, index and size.
 */
package unnamed;

public final class LevelInfo {

    public LevelInfo() {}

    public String title;
    public int count;
    public String rows[][];
    public int index;
    public int width;
    public int height;
}
