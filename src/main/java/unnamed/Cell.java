/*
 * Holds colorIndex, alphaLevel and blendMode fields, with no behavior.
 */
package unnamed;

public final class Cell
{

    public int colorIndex;
    public byte alphaLevel;
    public byte blendMode;
}
