/*
 * Keeps one static table of TimedSprite entries, filled by register and read by getItem;
 * cinitclone must create it before either is called.
 */
package game;

public final class ItemRegistry2
{
    private static ItemTable registry;
    
    public static TimedSprite getItem(final short id) {
        return (TimedSprite)ItemRegistry2.registry.get(id);
    }
    
    public static void register(final TimedSprite timedSprite) {
        // Stored under the sprite's flags, so getItem finds it only with an id equal to those
        // flags.
        ItemRegistry2.registry.put(timedSprite.flags, timedSprite);
    }
    
    public static void _cinitclone() {
        ItemRegistry2.registry = new ItemTable();
    }
    
    public static void cinitclone() {
        NHQuyet.regClass(27);
        _cinitclone();
    }
    
    public static void _clears() {
        registry = null;
    }
    
    public static void clears() {
        registry = null;
    }
    
    static {
        Static.regClass(84);
        cinitclone();
    }
}
