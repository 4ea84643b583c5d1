/*
 * Plain holder for four int edges with no behavior, so nothing keeps left at most right or top at
 * most bottom.
 */
package app.game;

public final class Rect2 {
    public int top;
    public int left;
    public int right;
    public int bottom;
}
