/*
 * Static holder for two decoded strings and two ints. Initialization sets both ints to the single
 * constant 14444 and decodes both strings. Either clear method nulls the strings and zeroes the
 * ints.
 */
package app.game;

public final class GameConfig {
	private static int[] constants;
	
	public static String primaryText;
	public static String secondaryText;
	public static int defaultValue;
	public static int sentinel;

	public static void _cinitclone(){
		constants = new int[1]; constants[0]=(14444); secondaryText = (TextDecoder.decode("")); primaryText = (TextDecoder.decode("")); defaultValue = (constants[0]); sentinel = (constants[0]); }

	static { Static.regClass(127); cinitclone(); }

	public static void _clears(){ constants = null; primaryText = null; sentinel = 0; secondaryText = null; defaultValue = 0; }

	/**
	 * Runs the NHQuyet registration before filling the fields.
	 */
	public static void cinitclone(){ NHQuyet.regClass(131); _cinitclone(); }

	public static void clears(){ constants = null; primaryText = null; sentinel = 0; secondaryText = null; defaultValue = 0; }
}
