/*
 * Keeps one static list of distinct strings, loaded from the record store when the class
 * initializes and rewritten in full after each change. Storage is one record holding an int count
 * followed by that many modified UTF-8 strings; save writes it and _cinitclone reads it back. add
 * and remove save only when they change the list, while clear always saves.
 */
package app.game;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class PersistentStringList {
    private static ObjectList items;
    private static int[] constants;

    static {
        Static.regClass(47);
        cinitclone();
    }

    public static void clear() {
        PersistentStringList.items.removeAllElements();
        save();
    }

    public static void remove(final String s) {
        if (PersistentStringList.items.contains(s)) {
            PersistentStringList.items.removeElement(s);
            save();
        }
    }

    /**
     * Returns a new list of display strings, each made of the 0-based index, a decrypted separator
     * and the item; the stored list itself is not handed out.
     */
    public static ObjectList getEntries() {
        final ObjectList list = new ObjectList();
        for (int i = PersistentStringList.constants[0]; i < PersistentStringList.items.size(); ++i) {
            list.addElement(new StringBuffer(String.valueOf(i)).append(StringCrypt.decrypt("")).append(PersistentStringList.items.elementAt(i)).toString());
        }
        return list;
    }

    public static boolean contains(final String s) {
        return PersistentStringList.items.contains(s);
    }

    public static void add(final String s) {
        if (!PersistentStringList.items.contains(s)) {
            PersistentStringList.items.addElement(s);
            save();
        }
    }

    /**
     * Serializes the whole list and overwrites the stored record through Audio.writeBytes. A
     * string whose modified UTF-8 form exceeds 65535 bytes makes writeUTF throw; the trace is
     * printed and nothing is written, so the stored copy keeps its earlier contents.
     */
    private static void save() {
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        final DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        try {
            // The count comes first so the loader knows how many strings to read.
            dataOutputStream.writeInt(PersistentStringList.items.size());
            for (int i = PersistentStringList.constants[0]; i < PersistentStringList.items.size(); ++i) {
                dataOutputStream.writeUTF((String) PersistentStringList.items.elementAt(i));
            }
            dataOutputStream.flush();
            byteArrayOutputStream.flush();
            Audio.writeBytes(StringCrypt.decrypt(""), byteArrayOutputStream.toByteArray());
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void _cinitclone() {
        PersistentStringList.constants = new int[1];
        PersistentStringList.constants[0] = 0;
        (PersistentStringList.items = new ObjectList()).removeAllElements();
        // load the saved list: a count followed by that many UTF strings
        try {
            // If nothing is stored, readBytes returns null and the stream constructor throws; the
            // exception is printed and the list starts empty. A truncated record keeps the strings
            // read before the failure.
            final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(Audio.readBytes(StringCrypt.decrypt("")));
            final DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
            final int size = dataInputStream.readInt();
            for (int i = PersistentStringList.constants[0]; i < size; ++i) {
                PersistentStringList.items.addElement(dataInputStream.readUTF());
            }
            dataInputStream.close();
            byteArrayInputStream.close();
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void cinitclone() {
        NHQuyet.regClass(110);
        _cinitclone();
    }

    public static void _clears() {
        PersistentStringList.items = null;
        PersistentStringList.constants = null;
    }

    /**
     * Nulls the list and constants, so any later call throws NullPointerException.
     */
    public static void clears() {
        PersistentStringList.items = null;
        PersistentStringList.constants = null;
    }
}
