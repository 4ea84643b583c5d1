/*
 * Allocates an ItemHeader slot array whose length depends on kind: 0 gives 8, 1 gives 18, 2 gives
 * 10 and 3 gives 2 slots.
 */
package game;

public final class SlotHolder {
	/**
	 * The constructor reads this array, so initStatics must have run first.
	 */
	private static int[] sizes;
	public ItemHeader[] slots;
	
	/**
	 * Any other kind leaves slots null.
	 */
	public SlotHolder(int kind){
		if(kind == 0){
			slots = new ItemHeader[sizes[0]];
		}
		if(kind == sizes[1]){
			slots = new ItemHeader[sizes[2]];
		}
		if(kind == sizes[3]){
			slots = new ItemHeader[sizes[4]];
		}
		if(kind == sizes[5]){
			slots = new ItemHeader[sizes[3]];
		}
	}
	
	
	public static void initStatics() {
	  sizes = new int[6];
	  sizes[0] = 8;
	  sizes[1] = 1;
	  sizes[2] = 0x12;
	  sizes[3] = 2;
	  sizes[4] = 0xa;
	  sizes[5] = 3;
	}
	
	public static void clearStatics() {
	  sizes =
	  null;
	}

	public static void clears() {
	  sizes = null;
	}

	
	public static void initClass() {
	  NHQuyet.regClass(113);
	  initStatics();
	}
	static{
		Static.regClass(97);
		initClass();
	}
}
