/*
 * Keeps a static table of ItemInfo objects keyed by item id. register adds entries, getItem and
 * getValue look them up by id, and findByName walks every entry. Running cinitclone again swaps in
 * a new empty table, so entries registered earlier are lost.
 */
package game;

import java.util.Enumeration;

public final class ItemRegistry {
	public static ItemTable items;
	private static int[] constants;
	
	static {
		Static.regClass(64);		
		cinitclone();
	}
	
	public static void register(ItemInfo info) {
		items.put(info.itemId, info);
	}
	
	// Items of kind 2 match any requested type.
	public static ItemInfo findByName(String name, byte type) {
		Enumeration e = items.elements();
		while (e.hasMoreElements()) {
			ItemInfo item = (ItemInfo) e.nextElement();
			// The first match in the table's enumeration order is returned. A null name argument
			// never matches, because equals(null) is false.
			if (item.name.equals(name) && (item.kind == constants[0] || item.kind == type))
				return item;
		}
		return null;
	}
	
	public static short getValue(short itemId) {
		// The lookup result is used without a null check, so the id must already be registered.
		return getItem(itemId).value;
	}
	
	public static void _cinitclone() {
		int[] constants = new int[1];
		constants[0] = 2;
		ItemRegistry.constants = constants;
		items = new ItemTable();
	}
	
	public static void cinitclone() {
		NHQuyet.regClass(2);
		_cinitclone();
	}
	
	public static ItemInfo getItem(short itemId) {
		return (ItemInfo) items.get(itemId);
	}
	
	public static void _clears() {
		constants = null;
		items = null;
	}
	public static void clears() {
		constants = null;
		items = null;
	}
}
