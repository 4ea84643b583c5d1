package unnamed;

public final class ItemRegistry2 {
    private static ObjectTable cache;

    public static Sprite getItem(final short n) {
        return (Sprite) ItemRegistry2.cache.get(n);
    }

    public static void register(final Sprite sprite) {
        ItemRegistry2.cache.put(sprite.flags, sprite);
    }

    static {
        Static.regClass(84);
        cinitclone();
    }

    public static void cinitclone() {
        NHQuyet.regClass(27);
        _cinitclone();
    }

    public static void _cinitclone() {
        ItemRegistry2.cache = new ObjectTable();
    }

    public static void _clears() {
        ItemRegistry2.cache = null;
    }

    public static void clears() {
        ItemRegistry2.cache = null;
    }
}
