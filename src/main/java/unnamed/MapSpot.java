package unnamed;

public final class MapSpot {
    public short id;
    public Descriptor template;
    public int pixelX;
    public int pixelY;
    public int tileX;
    public int tileY;
    public boolean taken;

    static {
        Static.regClass(134);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
