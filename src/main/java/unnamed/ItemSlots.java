/*
 * Allocates an empty slot array whose size depends on a kind index: 0 gives 8 slots, 1 gives 18, 2
 * gives 10 and 3 gives 2.
 */
package unnamed;

public final class ItemSlots {

	public PackedHeader[] slots;
	private static int[] constants;
	static {Static.regClass(97); cinitclone();}

	public static void _cinitclone() {

		(constants = new int[6])[0] = 8;
		constants[1] = 1;
		constants[2] = 18;
		constants[3] = 2;
		constants[4] = 10;
		constants[5] = 3;

	}
	
	
	public static void cinitclone() {
		NHQuyet.regClass(113);
		_cinitclone();
	}


	public ItemSlots(int index) {
		// Any other index leaves slots null, so callers must pass a value from 0 to 3.
		if(index == 0) {
			this.slots = new PackedHeader[constants[0]];
		}

		if(index == constants[1]) {
			this.slots = new PackedHeader[constants[2]];
		}

		if(index == constants[3]) {
			this.slots = new PackedHeader[constants[4]];
		}

		if(index == constants[5]) {
			this.slots = new PackedHeader[constants[3]];
		}

	}


	public static void _clears() {
		constants = null;
	}


	public static void clears() {
		constants = null;
	}
	
}
