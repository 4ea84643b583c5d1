package app.game;

import java.util.Enumeration;

/**
 * Registry for item definitions and lookups.
 */
public final class ItemRegistry {
    public static StringMap items;
    private static int[] constants;
    
    static {
        Static.regClass(64);
        cinitclone();
    }
    
    /**
     * Register an item definition
     */
    public static void register(ItemInfo item) {
        // Items are keyed by itemId.
        items.put(item.itemId, item);
    }
    
    /**
     * Find an item by its code and kind
     */
    public static ItemInfo findByCode(String code, byte kind) {
        // Linear scan that returns the first match in enumeration order. If several items share a
        // code, which one comes back depends on the map's order.
        Enumeration e = items.elements();
        
        // Search for matching item
        ItemInfo item;
        while (e.hasMoreElements()) {
            item = (ItemInfo)e.nextElement();
            
            // A null code argument never matches and returns null. An item stored with a null code
            // makes this line throw.
            if (item.code.equals(code)) {
                // Match if the item's kind is the "any" kind (2) or equals the requested kind
                if (item.kind == constants[0] || item.kind == kind) {
                    return item;
                }
            }
        }
        
        // No match found
        return null;
    }
    
    /**
     * Find an item by its ID
     */
    public static ItemInfo findById(short id) {
        return (ItemInfo)items.get(id);
    }
    
    /**
     * Get score value for an item ID
     */
    public static short getScoreById(short id) {
        ItemInfo item = findById(id);
        // No null check, so the id is assumed to have been registered.
        return item.score;
    }
    
    /**
     * Static initialization
     */
    public static void _cinitclone() {
        // constants must be set before any findByCode call. Rebuilding here also replaces the map,
        // discarding all registered items.
        constants = new int[1];
        constants[0] = 2;  // KIND_ALL
        items = new StringMap();
    }
    
    /**
     * Class initialization
     */
    public static void cinitclone() {
        NHQuyet.regClass(2);
        _cinitclone();
    }
    
    public static void _clears() {
        items = null;
        constants = null;
    }
    
    /**
     * Drops every registered item. Lookups fail until cinitclone rebuilds an empty map and items
     * are registered again.
     */
    public static void clears() {
        items = null;
        constants = null;
    }
}
