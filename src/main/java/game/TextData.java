/*
 * TextData holds a string with an x, y position and no behavior.
 */
package game;

public final class TextData {
    public String text;
    public int x;
    public int y;
}
