/*
 * Holds one item definition in public fields that only the constructor sets, plus two tier checks
 * that read a static bounds table shared by all items. Loading the class registers 53 with Static
 * and builds the table through cinitclone. After clears or _clears, the tier checks throw
 * NullPointerException until _cinitclone runs again.
 */
package app.game;

public final class ItemInfo {
    private static int[] bounds;
    public byte tier;
    public byte kind;
    public String code;
    public String name;
    public byte quality;
    public short score;
    public short cost;
    public boolean stackable;
    public short itemId;
    
    static {
        Static.regClass(53);
        cinitclone();
    }
    
    /**
     * Example: tier 24 falls in 23 to 25 and returns bounds[1], which is 1, so true. Tier 22 falls
     * through to bounds[2], which is 0, so false.
     */
    public final boolean isHighTier() {
        // True when tier lies in [bounds[3], bounds[4]]
        if (this.tier >= bounds[3] && this.tier <= bounds[4]) {
            return bounds[1] != 0;
        }
        return bounds[2] != 0;
    }
    
    /**
     * Tier is a signed byte, so any negative tier fails the lower check and returns false, as does
     * 16.
     */
    public final boolean isLowTier() {
        // True when tier lies in [0, bounds[0]]
        if (this.tier >= 0 && this.tier <= bounds[0]) {
            return bounds[1] != 0;
        }
        return bounds[2] != 0;
    }
    
    /**
     * Static initialization
     */
    public static void _cinitclone() {
        bounds = new int[5];
        
        bounds[0] = 15;  // Low tier max
        bounds[1] = 1;   // true
        bounds[2] = 0;   // false
        bounds[3] = 23;  // High tier min
        bounds[4] = 25;  // High tier max
    }
    
    public static void cinitclone() {
        NHQuyet.regClass(1);
        _cinitclone();
    }
    
    public ItemInfo(short itemId, byte tier, byte kind, String code, String name, byte quality, short score, short cost, boolean stackable) {
        this.itemId = itemId;
        this.tier = tier;
        this.kind = kind;
        this.code = code;
        this.name = name;
        this.quality = quality;
        this.score = score;
        this.cost = cost;
        this.stackable = stackable;
    }
    
    public static void _clears() {
        bounds = null;
    }
    
    public static void clears() {
        bounds = null;
    }
}
