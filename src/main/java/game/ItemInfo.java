/*
 * Holds one item's id, rarity, kind, category, value, price, stack flag, name and description, and
 * sorts its rarity into two bands using a static int table that the static block fills and clears
 * sets to null.
 */
package game;

public final class ItemInfo {
	/**
	 * Index 0 is the upper bound of the low band, indices 3 and 4 bound the high band, and indices
	 * 1 and 2 supply the true and false results.
	 */
	private static int[] constants;
	public short itemId;
	public byte rarity;
	public String name;
	public byte category;
	public String description;
	public boolean stackable;
	public byte kind;
	public short value;
	public short price;
	
	static {
		Static.regClass(53);		
		cinitclone();
	}
	
	/**
	 * True only for rarity 23 to 25 inclusive: rarity 24 gives true, and 22 or 26 give false.
	 */
	public final boolean isRareRange() {
		return this.rarity >= constants[3] && this.rarity <= constants[4] ? constants[1] != 0 : constants[2] != 0;
	}
	
	/**
	 * True for rarity 0 to 15; a negative byte or 16 gives false. After clears this throws
	 * NullPointerException until cinitclone runs again.
	 */
	public final boolean isBasicRange() {
		return this.rarity >= 0 && this.rarity <= constants[0] ? constants[1] != 0 : constants[2] != 0;
	}
	
	public static void _cinitclone() {
		int[] constants = new int[5];
		constants[0] = 15;
		constants[1] = 1;
		constants[2] = 0;
		constants[3] = 23;
		constants[4] = 25;
		ItemInfo.constants = constants;
	}
	
	public static void cinitclone() {
		NHQuyet.regClass(1);
		_cinitclone();
	}
	
	/**
	 * The arguments come in a different order from the fields: kind comes before name, and
	 * category comes after description.
	 */
	public ItemInfo(short id, byte rarity, byte kind, String name, String desc, byte cat, short val, short price, boolean stackable) {
		this.itemId = id;
		this.rarity = rarity;
		this.kind = kind;
		this.name = name;
		this.description = desc;
		this.category = cat;
		this.value = val;
		this.price = price;
		this.stackable = stackable;
	}
	
	public static void _clears() {
		constants = null;
	}
	public static void clears() {
		constants = null;
	}
}
