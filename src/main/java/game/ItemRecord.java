/*
 * Treats MIDP record stores as single-record byte slots, each named by a prefix plus an id, with
 * helpers for a single byte and for text; it also models one parsed item entry. parse splits a
 * space-separated line into a name and up to six integer fields. getBonus, isDirty and isExpired
 * compare those fields with Player.countOf for the linked item. The constants array supplies the
 * indexes and flags: 1 is the record id and true, 0 is false and the offset, -1 is the
 * missing-byte result, and 2 to 6 are field positions.
 */
package game;

import java.io.InputStream;

import javax.microedition.rms.RecordStore;

public final class ItemRecord {

  public static boolean dirty;
  public static long timestamp;
  public int rank, score, bonus, maxLevel, level, limit;
  public ItemInfo source;
  public String name;
  private static int[] constants;
  public static int counter;

  public static void initStatics() {
    constants = new int[8];
    constants[0] = 1;
    constants[1] = 78&~78;
    constants[2] = -1;
    constants[3] = 2;
    constants[4] = 3;
    constants[5] = 4;
    constants[6] = 5;
    constants[7] = 6;
  }

  public static void clearStatics() {
    ItemRecord.dirty =
    false;
    ItemRecord.timestamp = 0L;
    ItemRecord.counter = 0;
    ItemRecord.constants = null;
  }

  public static void clears() {
    ItemRecord.dirty = false;
    ItemRecord.timestamp = 0L;
    ItemRecord.counter = 0;
    ItemRecord.constants = null;
  }

  /**
   * Looks the resource up through the String class object; returns null when it is absent.
   */
  public static InputStream openResource(String resource) {
    return "".getClass().getResourceAsStream(resource);

  }

  public static byte[] readBytes(String id) {
    RecordStore rs;
    try {
      // Opens without creating (flag 0), so a store that was never written throws and the method
      // returns null, as it does for any other failure.
      rs = RecordStore.openRecordStore(StringDecoder.decode("").concat(String.valueOf(id)), ItemRecord.constants[1] != 0);
      // Only record 1 is read; writeBytes keeps each value in that one record.
      byte[] result = rs.getRecord(ItemRecord.constants[0]);
      rs.closeRecordStore();
      return result;
    }
    catch (Exception ex) {
    }
    return null;
  }

  public static void writeBytes(String id, byte[] buffer) {
    RecordStore rs;
    try {
      // Here the flag is 1, so the store is created on first write.
      rs = RecordStore.openRecordStore(StringDecoder.decode("").concat(String.valueOf(id)), ItemRecord.constants[0] != 0);
      // A store that has records gets record 1 overwritten; an empty one gets its first record
      // added, which MIDP numbers 1, so readBytes finds it.
      if (rs.getNumRecords() > 0) {
        rs.setRecord(ItemRecord.constants[0], buffer, ItemRecord.constants[1], buffer.length);
      }
      else {
        rs.addRecord(buffer, ItemRecord.constants[1], buffer.length);
      }
      rs.closeRecordStore();
    }
    catch (Exception ex) {
    }
    return;
  }

  /**
   * Writes name, score, bonus, maxLevel, rank, level and limit in the positions parse reads them
   * from, so parse can rebuild the values unless bonus and level are both 0.
   */
  public final String describe() {
    StringBuffer sbuf;
    sbuf = new StringBuffer(String.valueOf(name)).append(" ").append(score).append(" ").append(bonus).append(" ").append(maxLevel).append(" ").append(rank).append(" ").append(level).append(" ").append(limit);
    return sbuf.toString();
  }

  /**
   * Stores a one-byte record; only the low eight bits are kept, so 300 reads back through
   * readFirstByte as 44.
   */
  public static void writeByte(String id, int value) {
    try {
      byte[] buffer;
      buffer = new byte[ItemRecord.constants[0]];
      buffer[ItemRecord.constants[1]] = (byte)value;
      writeBytes(id, buffer);
    }
    catch (Exception ex) {
    }
  }

  public static int readFirstByte(String id) {
    byte[] buffer;
    buffer = readBytes(id);
    if (buffer == null) {
      // -1 marks a missing or unreadable store; a stored byte of 255 also reads back as -1.
      return ItemRecord.constants[2];
    }
    return buffer[ItemRecord.constants[1]];
  }

  public static void writeText(String id, String text) {
    try {
      // An unsupported charset or any other failure is printed and nothing is written.
      writeBytes(id, text.getBytes(StringDecoder.decode("")));
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static String readText(String id) {
    byte[] buff;
    String result;
    buff = readBytes(id);
    if (buff == null) {
      return null;
    }
    try {
      // If decoding with the named charset fails, the bytes are decoded with the platform default
      // instead.
      result = new String(buff, StringDecoder.decode(""));
    }
    catch (Exception e) {
      result = new String(buff);
    }
    return result;
  }

  /**
   * Failures, such as a store that does not exist, are ignored, so deleteAll can name stores that
   * were never created.
   */
  private static void deleteStore(String name) {
    try {
      RecordStore.deleteRecordStore(StringDecoder.decode("").concat(String.valueOf(name)));
    }
    catch (Exception e) {
    }
  }

  public static void deleteAll() {
    deleteStore(StringDecoder.decode(""));
    deleteStore(StringDecoder.decode(""));
    deleteStore(StringDecoder.decode(""));
    deleteStore(StringDecoder.decode(""));
    deleteStore(StringDecoder.decode(""));
    deleteStore(StringDecoder.decode(""));
    deleteStore(StringDecoder.decode(""));
    deleteStore(StringDecoder.decode(""));
    deleteStore(StringDecoder.decode(""));
    deleteStore(StringDecoder.decode(""));
    deleteStore(StringDecoder.decode(""));
    deleteStore(StringDecoder.decode(""));
    deleteStore(StringDecoder.decode(""));
  }

  public final int getBonus() {
    int result;

    // Returns how far the player's count of the item exceeds maxLevel, or 0 when bonus is not
    // positive or the count does not exceed it; maxLevel 5 with count 8 gives 3.
    result = ItemRecord.constants[1];
    if (bonus > 0) {
      if (Player.countOf(source.itemId) > maxLevel) {
        result = Player.countOf(source.itemId) - maxLevel;
        return result;
      }
    }
    return result;
  }

  /**
   * True under exactly the condition that makes getBonus positive.
   */
  public final boolean isDirty() {
    if (bonus > 0) {
      if (Player.countOf(source.itemId) > maxLevel) {
          return ItemRecord.constants[0] != 0;
      }
    }
    return ItemRecord.constants[1] != 0;
  }

  /**
   * True when level is positive and the player holds fewer than limit of the item, e.g. 7 held
   * against a limit of 10.
   */
  public final boolean isExpired() {
    if (level > 0 && Player.countOf(source.itemId) < limit) {
        return ItemRecord.constants[0] != 0;
      }
    return ItemRecord.constants[1] != 0;
  }

  public static ItemRecord parse(ItemInfo type, String value) {
    ItemRecord recvalue;
    recvalue = new ItemRecord();
    recvalue.source = type;
    // Each try group stops at its first missing or non-numeric piece, leaving that field and the
    // rest of its group at 0; pieces {name, 5, x} give score 5, bonus 0 and, with level also 0, a
    // null result.
    String[] lines = GameEngine.splitString(value, " ");
    recvalue.name = lines[ItemRecord.constants[1]];
    try {
      recvalue.score = Integer.parseInt(lines[ItemRecord.constants[0]]);
      recvalue.bonus = Integer.parseInt(lines[ItemRecord.constants[3]]);
      recvalue.maxLevel = Integer.parseInt(lines[ItemRecord.constants[4]]);
    }
    catch (Exception ex) {
      recvalue.rank = ItemRecord.constants[1];
      recvalue.level = ItemRecord.constants[1];
    }
    try {
      recvalue.rank = Integer.parseInt(lines[ItemRecord.constants[5]]);
      recvalue.level = Integer.parseInt(lines[ItemRecord.constants[6]]);
      recvalue.limit = Integer.parseInt(lines[ItemRecord.constants[7]]);
    }
    catch (Exception ex) {
      recvalue.rank = ItemRecord.constants[1];
      recvalue.level = ItemRecord.constants[1];
    }
    // Entries with neither a bonus nor a level requirement are dropped as null.
    if (recvalue.bonus == 0 && recvalue.level == 0) {
      return null;
    }
    return recvalue;
  }

  public static void initClass() {
    NHQuyet.regClass(109);
    ItemRecord.initStatics();
  }

  static {
    Static.regClass(73);
    initClass();
  }
}
