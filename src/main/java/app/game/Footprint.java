/*
 * Holds a width, height, margin and solid flag for one object, keeping the height given at
 * construction in `initialHeight`, so later changes to `height` can be compared against it.
 */
package app.game;

public final class Footprint {
	private static int[] constTable;
	public int width;
	public int height;
	public boolean solid;
	/**
	 * The default margin of 3 is read from `constTable`, so the table must be filled before any
	 * instance is built.
	 */
	public int margin = constTable[0];
	public int initialHeight;

	public Footprint(int inWidth, int inHeight) {
		this.width = inWidth;
		this.height = inHeight;
		this.initialHeight = inHeight;
		// New footprints start not solid.
		this.solid = constTable[1] != 0;
	}

	public static void _cinitclone() {
		constTable = new int[2];
		constTable[0] = 3;
		constTable[1] = 0;
	}

	public static void cinitclone() {
		NHQuyet.regClass(50);
		_cinitclone();
	}

	public static void _clears() {
		constTable = null;
	}

	public static void clears() {
		constTable = null;
	}

	static {
		Static.regClass(116);
		cinitclone();
	}
}
