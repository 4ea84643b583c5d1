/*
 * Holds a labelled two-dimensional string array with row and column counts.
 */
package game;

public final class TextTable {
    public String[][] texts;
    public int kind;
    public String label;
    public int rowCount;
    public int flags;
    public int columnCount;
}
