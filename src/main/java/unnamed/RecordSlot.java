/*
 * Serves two roles. Its static methods keep one store per key in the device record store, with the
 * data always in record 1, and read it back as bytes, a string or one signed byte, returning null
 * or -1 when it is absent. Instances are parsed from a line of seven space-separated fields. They
 * compare thresholds against the number of units of the owning descriptor's type that Player
 * counts, and toText writes the fields back in parse order.
 */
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
	private static int[] constants;
	static {Static.regClass(73); cinitclone();}


	public static String readString(String key) {
		byte[] val = readRecord(key);
		if(val == null) {
			return null;
		} else {
			try {
				// Decodes with the charset named through Decoder, and falls back to the platform
				// default if that fails.
				return new String(val, Decoder.decode(""));
			} catch (Exception e) {
				return new String(val);
			}
		}
	}


	public static void writeByte(String key, int type) {
		try {
			byte[] val = new byte[constants[0]];
			// Writes a one-byte record at index 0. readByte reads it back as signed, so writing
			// 200 returns -56.
			val[constants[1]] = (byte)type;
			writeRecord(key, val);
		} catch (Exception e) {
		}
	}


	public final boolean isActive() {
		// True only when startLimit is positive and fewer than limit units of this type exist.
		return this.startLimit > 0 && Player.countUnitsOfType(store.unitType) < this.limit ? constants[0] != 0: constants[1] != 0;
	}

	public static byte[] readRecord(String key) {
		try {
			RecordStore store;
			// Opens without creating the store, so a missing store throws and the method returns
			// null.
			byte[] record = (store = RecordStore.openRecordStore(Decoder.decode("").concat(String.valueOf(key)), constants[1] != 0)).getRecord(constants[0]);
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
		// Fields are read in this order: name, weight, highValue, endLimit, lowValue, startLimit,
		// limit. This matches the order toText writes.
		obj.name = e[constants[1]];

		try {
			obj.weight = Integer.parseInt(e[constants[0]]);
			obj.highValue = Integer.parseInt(e[constants[3]]);
			obj.endLimit = Integer.parseInt(e[constants[4]]);
		} catch (Exception ex) {
			// If the first group fails partway, any values parsed before the failure are kept.
			obj.lowValue = constants[1];
			obj.startLimit = constants[1];
		}

		try {
			// The last three fields are optional. If any is missing or malformed, lowValue and
			// startLimit are zeroed and limit keeps whatever was parsed.
			obj.lowValue = Integer.parseInt(e[constants[5]]);
			obj.startLimit = Integer.parseInt(e[constants[6]]);
			obj.limit = Integer.parseInt(e[constants[7]]);
		} catch (Exception ex) {
			obj.lowValue = constants[1];
			obj.startLimit = constants[1];
		}


		// A row with neither highValue nor startLimit set is dropped. For example, "a 1 0 0" fails
		// in the second group, so both are 0 and the result is null.
		return obj.highValue == 0 && obj.startLimit == 0? null: obj;
	}


	public static void _cinitclone() {

		(constants = new int[8])[0] = 1;
		constants[1] = 78 & ~78;
		constants[2] = -1;
		constants[3] = 2;
		constants[4] = 3;
		constants[5] = 4;
		constants[6] = 5;
		constants[7] = 6;

	}
	
	
	public static void cinitclone() {
		NHQuyet.regClass(109);
		_cinitclone();
	}
	
	
	public final int remaining() {
		// Counts the units past endLimit. With highValue 1, endLimit 3 and 5 units, the result is
		// 2; otherwise it is 0.
		return this.highValue > 0 && Player.countUnitsOfType(store.unitType) > this.endLimit?
					Player.countUnitsOfType(store.unitType) - this.endLimit:constants[1];
	}


	public static void deleteAll() {
		
		// Removes thirteen stores by name, and any that do not exist are skipped silently.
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
		// A value of -1 marks a missing record.
		return val == null? constants[2]:val[constants[1]];
	}


	public static void writeString(String key, String text) {
		try {
			writeRecord(key, text.getBytes(Decoder.decode("")));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	public final boolean isReady() {
		// Uses the same test as remaining: true when highValue is positive and the unit count is
		// above endLimit.
		return this.highValue > 0 && Player.countUnitsOfType(store.unitType) > this.endLimit?
						constants[0] != 0: constants[1] != 0;
	}


	public static void writeRecord(String key, byte[] val) {
		try {
			RecordStore store;
			// Creates the store if needed. An existing record 1 is overwritten; otherwise the
			// first add becomes record 1. Any error is swallowed.
			if((store = RecordStore.openRecordStore(Decoder.decode("").concat(String.valueOf(key)), constants[0] != 0)).getNumRecords() > 0) {
				store.setRecord(constants[0], val, constants[1], val.length);
			} else {
				store.addRecord(val, constants[1], val.length);
			}
			store.closeRecordStore();
		} catch (Exception e) {
		}
	}


	public static InputStream openResource(String path) {
		// Resolves the path through the String class and returns null when no such resource
		// exists.
		return "".getClass().getResourceAsStream(path);
	}
	
	
	public final String toText() {
		// Joins the fields with single spaces in parse order, so the text parses back to the same
		// values.
		return this.name + " " + this.weight + " " + this.highValue + " " + this.endLimit + " " + this.lowValue + " " + this.startLimit + " " + this.limit;
	}


	public static void _clears() {
		loaded = false;
		lastTime = 0L;
		counter = 0;
		constants = null;
	}


	public static void clears() {
		loaded = false;
		lastTime = 0L;
		counter = 0;
		constants = null;
	}

}
