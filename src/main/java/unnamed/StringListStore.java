/*
 * Keeps a persistent list of strings with no duplicates in one record. The list is loaded from
 * storage when the class initializes. Each change made through add, remove or clear rewrites the
 * whole record at once.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class StringListStore {

	private static int[] startIndex;
	private static SyncVector items;
	static {Static.regClass(47); cinitclone();}

	public static void clear() {
		items.removeAllElements();
		save();
	}


	public static void remove(String itemId) {
		// An item that is not in the list causes no write.
		if(items.contains(itemId)) {
			items.removeElement(itemId);
			save();
		}

	}


	public static SyncVector toList() {
		SyncVector list = new SyncVector();

		for(int i = startIndex[0]; i < items.size(); ++i) {
			// Each entry is its position, starting at 0, then a separator, then the item.
			list.addElement(String.valueOf(i) + Decoder.decode("") + (String)items.elementAt(i));
		}

		return list;
	}


	public static boolean contains(String itemId) {
		return items.contains(itemId);
	}


	public static void add(String itemId) {
		// A duplicate is ignored and causes no write.
		if(!items.contains(itemId)) {
			items.addElement(itemId);
			save();
		}

	}


	private static void save() {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		DataOutputStream writer = new DataOutputStream(buffer);

		try {
			// The record is an int count followed by each item in modified UTF-8. writeUTF rejects
			// any item over 65535 encoded bytes; the error is then printed and nothing is saved.
			writer.writeInt(items.size());

			for(int e = startIndex[0]; e < items.size(); ++e) {
				writer.writeUTF((String)items.elementAt(e));
			}

			writer.flush();
			buffer.flush();
			RecordSlot.writeRecord(Decoder.decode(""), buffer.toByteArray());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	

	public static void _cinitclone() {
		(startIndex = new int[1])[0] = 33 & ~33;
		(items = new SyncVector()).removeAllElements();

		// load the saved list
		try {
			// When no record exists, readRecord returns null and building the stream fails. The
			// error is caught, so the list stays empty.
			ByteArrayInputStream buffer = new ByteArrayInputStream(RecordSlot.readRecord(Decoder.decode("")));
			DataInputStream reader = new DataInputStream(buffer);
			int count = reader.readInt();

			for(int i = startIndex[0]; i < count; ++i) {
				items.addElement(reader.readUTF());
			}

			reader.close();
			buffer.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	
	public static void cinitclone() {
		NHQuyet.regClass(110);
		_cinitclone();
	}


	public static void _clears() {
		startIndex = null;
		items = null;
	}


	public static void clears() {
		startIndex = null;
		items = null;
	}

}
