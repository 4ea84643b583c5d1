package unnamed;

import java.io.InputStream;

import javax.microedition.rms.RecordStore;

public final class RecordSlot {

	public Descriptor store;
	public int weight;
	public int highValue;
	public int lowValue;
	public int endLimit;
	public int startLimit;
	public int limit;
	public String name;
	public static boolean loaded = false;
	public static long lastTime = 0L;
	public static int counter = 0;
	private static int[] $;
	static {Static.regClass(73); cinitclone();}


	public static String readString(String key) {
		byte[] val = readRecord(key);
		if(val == null) {
			return null;
		} else {
			try {
				return new String(val, Decoder.decode(""));
			} catch (Exception e) {
				return new String(val);
			}
		}
	}


	public static void writeByte(String key, int type) {
		try {
			byte[] val = new byte[$[0]];
			val[$[1]] = (byte)type;
			writeRecord(key, val);
		} catch (Exception e) {
		}
	}


	public final boolean isActive() {
		return this.startLimit > 0 && Player.countUnitsOfType(store.unitType) < this.limit ? $[0] != 0: $[1] != 0;
	}

	public static byte[] readRecord(String key) {
		try {
			RecordStore store;
			byte[] record = (store = RecordStore.openRecordStore(Decoder.decode("").concat(String.valueOf(key)), $[1] != 0)).getRecord($[0]);
			store.closeRecordStore();
			return record;
		} catch (Exception e) {
			return null;
		}
	}


	private static void deleteRecord(String key) {
		try {
			RecordStore.deleteRecordStore(Decoder.decode("").concat(String.valueOf(key)));
		} catch (Exception e) {
		}
	}


	public static RecordSlot parse(Descriptor store, String text) {
		RecordSlot obj = new RecordSlot();
		obj.store = store;
		String[] e = GameClient.split(text, " ");
		obj.name = e[$[1]];

		try {
			obj.weight = Integer.parseInt(e[$[0]]);
			obj.highValue = Integer.parseInt(e[$[3]]);
			obj.endLimit = Integer.parseInt(e[$[4]]);
		} catch (Exception ex) {
			obj.lowValue = $[1];
			obj.startLimit = $[1];
		}

		try {
			obj.lowValue = Integer.parseInt(e[$[5]]);
			obj.startLimit = Integer.parseInt(e[$[6]]);
			obj.limit = Integer.parseInt(e[$[7]]);
		} catch (Exception ex) {
			obj.lowValue = $[1];
			obj.startLimit = $[1];
		}


		return obj.highValue == 0 && obj.startLimit == 0? null: obj;
	}


	public static void _cinitclone() {

		($ = new int[8])[0] = 1;
		$[1] = 78 & ~78;
		$[2] = -1;
		$[3] = 2;
		$[4] = 3;
		$[5] = 4;
		$[6] = 5;
		$[7] = 6;

	}
	
	
	public static void cinitclone() {
		NHQuyet.regClass(109);
		_cinitclone();
	}
	
	
	public final int remaining() {
		return this.highValue > 0 && Player.countUnitsOfType(store.unitType) > this.endLimit?
					Player.countUnitsOfType(store.unitType) - this.endLimit:$[1];
	}


	public static void deleteAll() {
		
		deleteRecord(Decoder.decode(""));
		deleteRecord(Decoder.decode(""));
		deleteRecord(Decoder.decode(""));
		deleteRecord(Decoder.decode(""));
		deleteRecord(Decoder.decode(""));
		deleteRecord(Decoder.decode(""));
		deleteRecord(Decoder.decode(""));
		deleteRecord(Decoder.decode(""));
		deleteRecord(Decoder.decode(""));
		deleteRecord(Decoder.decode(""));
		deleteRecord(Decoder.decode(""));
		deleteRecord(Decoder.decode(""));
		deleteRecord(Decoder.decode(""));
	}


	public static int readByte(String key) {
		byte[] val = readRecord(key);
		return val == null? $[2]:val[$[1]];
	}


	public static void writeString(String key, String text) {
		try {
			writeRecord(key, text.getBytes(Decoder.decode("")));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	public final boolean isReady() {
		return this.highValue > 0 && Player.countUnitsOfType(store.unitType) > this.endLimit?
						$[0] != 0: $[1] != 0;
	}


	public static void writeRecord(String key, byte[] val) {
		try {
			RecordStore store;
			if((store = RecordStore.openRecordStore(Decoder.decode("").concat(String.valueOf(key)), $[0] != 0)).getNumRecords() > 0) {
				store.setRecord($[0], val, $[1], val.length);
			} else {
				store.addRecord(val, $[1], val.length);
			}
			store.closeRecordStore();
		} catch (Exception e) {
		}
	}


	public static InputStream openResource(String path) {
		return "".getClass().getResourceAsStream(path);
	}
	
	
	public final String toText() {
		return this.name + " " + this.weight + " " + this.highValue + " " + this.endLimit + " " + this.lowValue + " " + this.startLimit + " " + this.limit;
	}


	public static void _clears() {
		loaded = false;
		lastTime = 0L;
		counter = 0;
		$ = null;
	}


	public static void clears() {
		loaded = false;
		lastTime = 0L;
		counter = 0;
		$ = null;
	}

}
