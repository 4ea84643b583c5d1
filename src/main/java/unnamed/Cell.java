package unnamed;

public final class Cell
{

    public int colorIndex;
    public byte alphaLevel;
    public byte blendMode;
    // as a buff template (ItemSlot.templates): its id and kind
    public int id;
    public byte kind;
}
