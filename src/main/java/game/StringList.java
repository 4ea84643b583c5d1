/*
 * Keeps a set-like list of strings in memory and mirrors it into one record store slot through
 * ItemRecord. initStatics loads the stored list, an int count followed by that many UTF strings.
 * Every add, remove or clearAll rewrites the whole slot in the same format. add skips strings
 * already present, and listIndexed returns new strings, each prefixed with its position.
 */
package game;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class StringList {
  private static SyncVector items;
  private static int[] startIndex;

  public StringList() {
  }

  private static void save() {
    ByteArrayOutputStream bos;
    DataOutputStream dos;
    try {
      bos = new ByteArrayOutputStream();
      dos = new DataOutputStream(bos);
      // The count goes first so initStatics knows how many strings to read back.
      dos.writeInt(items.size());
      for (int i = StringList.startIndex[0]; i < items.size(); i++) {
        dos.writeUTF((String) items.elementAt(i));
      }
      dos.flush();
      bos.flush();
      // A failure is only printed, so the stored list may then differ from the one in memory.
      ItemRecord.writeBytes(StringDecoder.decode(""), bos.toByteArray());
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void add(String info) {
    if (!items.contains(info)) {
      items.addElement(info);
      save();
    }
  }

  public static void initStatics() {
    StringList.startIndex = new int[1];
    StringList.startIndex[0] = 33&~33;
    items = new SyncVector();
    items.removeAllElements();
    try {
      // With no stored record, readBytes returns null, the stream constructor throws, and the list
      // starts empty after the trace is printed.
      ByteArrayInputStream bis = new ByteArrayInputStream(ItemRecord.readBytes(StringDecoder.decode("")));
      DataInputStream dis = new DataInputStream(bis);
      int count = dis.readInt();
      for (int i = StringList.startIndex[0]; i < count; i++) {
        items.addElement(dis.readUTF());
      }
      dis.close();
      bis.close();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static boolean contains(String hours) {
    return items.contains(hours);
  }

  public static void remove(String info) {
    if (items.contains(info)) {
      items.removeElement(info);
      save();
    }
  }

  public static SyncVector listIndexed() {
    SyncVector vector;
    vector = new SyncVector();
    // Each entry gets its index and a separator in front, so index 2 yields "2", the separator,
    // then the string.
    for (int i = StringList.startIndex[0]; i < items.size(); i++) {
      vector.addElement(new StringBuffer(String.valueOf(i)).append(StringDecoder.decode("")).append((String) items.elementAt(i)).toString());
    }
    return vector;
  }

  public static void clearAll() {
    items.removeAllElements();
    save();
  }

  public static void initClass() {
    NHQuyet.regClass(110);
    StringList.initStatics();
  }

  static {
    Static.regClass(47);
    initClass();
  }

  public static void clearStatics() {
    StringList.startIndex =
    null;
    StringList.items =
    null;
  }

  public static void clears() {
    StringList.startIndex = null;
    StringList.items = null;
  }
}
