package unnamed;

public final class ItemSlots {

	public PackedHeader[] slots;
	private static int[] $;
	static {Static.regClass(97); cinitclone();}

	public static void _cinitclone() {

		($ = new int[6])[0] = 8;
		$[1] = 1;
		$[2] = 18;
		$[3] = 2;
		$[4] = 10;
		$[5] = 3;

	}
	
	
	public static void cinitclone() {
		NHQuyet.regClass(113);
		_cinitclone();
	}


	public ItemSlots(int index) {
		if(index == 0) {
			this.slots = new PackedHeader[$[0]];
		}

		if(index == $[1]) {
			this.slots = new PackedHeader[$[2]];
		}

		if(index == $[3]) {
			this.slots = new PackedHeader[$[4]];
		}

		if(index == $[5]) {
			this.slots = new PackedHeader[$[3]];
		}

	}


	public static void _clears() {
		$ = null;
	}


	public static void clears() {
		$ = null;
	}
	
}
