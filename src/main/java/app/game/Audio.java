/*
 * Reads and writes small values in the device record store and parses a space-separated line into
 * an Audio entry tied to an item. The static store helpers share one naming rule: each store name
 * is a decrypted prefix followed by the caller's key, and the data sits in record ID 1. Instances
 * hold seven fields parsed from a line. describe writes them back in the same token order.
 * isActive, isEnabled and getRemaining compare those fields with Player.countUnitsOfType for the
 * linked item. Most methods index the constants table, so they can't run after clears until
 * _cinitclone runs again.
 */
package app.game;

import java.io.InputStream;

import javax.microedition.rms.RecordStore;

public final class Audio {
    public int duration;
    public String label;
    public int maxValue;
    public int minValue;
    /**
     * Item whose unit count, from Player.countUnitsOfType(timer.itemId), is compared with the
     * numeric fields.
     */
    public ItemInfo timer;
    public int startTime;
    public int period;
    public int level;
    public static boolean dirty;
    public static long lastUpdate;
    public static int count;
    private static int[] constants;

    static {
        Static.regClass(73);
        cinitclone();
    }

    /**
     * Decodes the stored bytes with a charset whose name comes from a decrypted string; if that
     * decoding throws, it falls back to the platform default encoding. Returns null when no record
     * could be read.
     */
    public static String readText(final String s) {
        final byte[] bytes = readBytes(s);
        if (bytes == null) {
            return null;
        }
        try {
            return new String(bytes, StringCrypt.decrypt(""));
        }
        catch (Exception ex) {
            return new String(bytes);
        }
    }

    /**
     * Stores a single byte under key s as a one-element array. Only the low 8 bits of value
     * survive, so 300 is stored as 44 and readByte returns 44. Errors are swallowed.
     */
    public static void writeByte(final String s, final int value) {
        try {
            final byte[] array = new byte[Audio.constants[0]];
            array[Audio.constants[1]] = (byte) value;
            writeBytes(s, array);
        }
        catch (Exception ex) {}
    }
    
    /**
     * True when startTime is positive and the item count is still below maxValue; the last test is
     * on the constant 1. Example: with startTime 5 and maxValue 3, a count of 2 gives true and a
     * count of 3 gives false.
     */
    public final boolean isActive() {
        return this.startTime > 0 && Player.countUnitsOfType(this.timer.itemId) < this.maxValue && Audio.constants[0] != 0;
    }
    
    public static byte[] readBytes(final String s) {
        try {
            // Opens without creating, because the flag is constants[1], which is 0. A missing
            // store throws, and the method then returns null, as it does for any read error.
            final RecordStore bpenRecordStore = RecordStore.openRecordStore(StringCrypt.decrypt("").concat(String.valueOf(s)), Audio.constants[1] != 0);
            // Reads record ID 1, the record that writeBytes overwrites or adds.
            final byte[] record = bpenRecordStore.getRecord(Audio.constants[0]);
            bpenRecordStore.closeRecordStore();
            return record;
        }
        catch (Exception ex) {
            return null;
        }
    }
    
    /**
     * Deletes the whole store for key s. Deleting a store that doesn't exist or is still open
     * throws, and the exception is ignored.
     */
    private static void deleteRecord(final String s) {
        try {
            RecordStore.deleteRecordStore(StringCrypt.decrypt("").concat(String.valueOf(s)));
        }
        catch (Exception ex) {}
    }
    
    /**
     * Tokens are read by fixed position: 0 label, 1 level, 2 period, 3 duration, 4 minValue, 5
     * startTime, 6 maxValue, the same order describe writes. A token that fails to parse or is
     * absent ends its block. Fields set earlier in that block keep their values, and startTime and
     * minValue are reset to 0. Example: "Fire 3 5 10" fills level 3, period 5 and duration 10,
     * then fails at token 4, so minValue and startTime stay 0; period is 5, so the entry is
     * returned.
     */
    public static Audio parse(final ItemInfo timer, final String s) {
        final Audio audio;
        (audio = new Audio()).timer = timer;
        final String[] splitString = GameBot.splitString(s, " ");
        // Reading the label is outside any try, so if token 0 is absent the exception reaches the
        // caller.
        audio.label = splitString[Audio.constants[1]];
        try {
            audio.level = Integer.parseInt(splitString[Audio.constants[0]]);
            audio.period = Integer.parseInt(splitString[Audio.constants[3]]);
            audio.duration = Integer.parseInt(splitString[Audio.constants[4]]);
        }
        catch (Exception ex) {
            // A failure in the first block zeroes startTime and minValue, and the second block may
            // still set them again.
            final int n = Audio.constants[1];
            audio.startTime = n;
            audio.minValue = n;
        }
        try {
            audio.minValue = Integer.parseInt(splitString[Audio.constants[5]]);
            audio.startTime = Integer.parseInt(splitString[Audio.constants[6]]);
            audio.maxValue = Integer.parseInt(splitString[Audio.constants[7]]);
        }
        catch (Exception ex2) {
            final int n2 = Audio.constants[1];
            audio.startTime = n2;
            audio.minValue = n2;
        }
        // With both period and startTime zero, isEnabled and isActive can never be true, so the
        // entry is dropped.
        if (audio.period == 0 && audio.startTime == 0) {
            return null;
        }
        return audio;
    }

    /**
     * Index table used throughout. Entries 1 and 0 serve as true/false flags and as record ID 1,
     * entries 0 to 6 double as parse token positions, and -1 is the readByte miss value.
     */
    public static void _cinitclone() {
        Audio.constants = new int[8];
        Audio.constants[0] = 1;
        Audio.constants[1] = 0;
        Audio.constants[2] = -1;
        Audio.constants[3] = 2;
        Audio.constants[4] = 3;
        Audio.constants[5] = 4;
        Audio.constants[6] = 5;
        Audio.constants[7] = 6;
    }

    public static void cinitclone() {
        NHQuyet.regClass(109);
        _cinitclone();
    }
    
    /**
     * Returns how many units exceed duration when period is positive, else 0. Example: duration 10
     * with 12 units gives 2, and with 8 units gives 0.
     */
    public final int getRemaining() {
        if (this.period > 0 && Player.countUnitsOfType(this.timer.itemId) > this.duration) {
            return Player.countUnitsOfType(this.timer.itemId) - this.duration;
        }
        return Audio.constants[1];
    }
    
    public static void deleteAllRecords() {
        deleteRecord(StringCrypt.decrypt(""));
        deleteRecord(StringCrypt.decrypt(""));
        deleteRecord(StringCrypt.decrypt(""));
        deleteRecord(StringCrypt.decrypt(""));
        deleteRecord(StringCrypt.decrypt(""));
        deleteRecord(StringCrypt.decrypt(""));
        deleteRecord(StringCrypt.decrypt(""));
        deleteRecord(StringCrypt.decrypt(""));
        deleteRecord(StringCrypt.decrypt(""));
        deleteRecord(StringCrypt.decrypt(""));
        deleteRecord(StringCrypt.decrypt(""));
        deleteRecord(StringCrypt.decrypt(""));
        deleteRecord(StringCrypt.decrypt(""));
    }
    
    /**
     * Returns -1 when nothing is stored. Stored bytes come back signed, so 200 reads as -56, and a
     * stored 255 reads as -1, the same as a miss.
     */
    public static int readByte(final String s) {
        final byte[] bytes = readBytes(s);
        if (bytes == null) {
            return Audio.constants[2];
        }
        return bytes[Audio.constants[1]];
    }
    
    /**
     * Encodes s2 with the same decrypted charset name that readText uses. An unsupported charset
     * throws; the trace is printed and nothing is stored.
     */
    public static void writeText(final String s, final String s2) {
        try {
            writeBytes(s, s2.getBytes(StringCrypt.decrypt("")));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Same condition under which getRemaining returns a positive count.
     */
    public final boolean isEnabled() {
        return this.period > 0 && Player.countUnitsOfType(this.timer.itemId) > this.duration && Audio.constants[0] != 0;
    }
    
    /**
     * Opens with create set to true. An existing store has its record 1 overwritten, while an
     * empty one gets a new record, which in a fresh store is ID 1, keeping readBytes in step. Any
     * failure, including a null array, is silently dropped.
     */
    public static void writeBytes(final String s, final byte[] array) {
        try {
            final RecordStore bpenRecordStore = RecordStore.openRecordStore(StringCrypt.decrypt("").concat(String.valueOf(s)), Audio.constants[0] != 0);
            if (bpenRecordStore.getNumRecords() > 0) {
                bpenRecordStore.setRecord(Audio.constants[0], array, Audio.constants[1], array.length);
            }
            else {
                bpenRecordStore.addRecord(array, Audio.constants[1], array.length);
            }
            bpenRecordStore.closeRecordStore();
        }
        catch (Exception ex) {}
    }
    
    /**
     * Loads a bundled resource through the String class, so s is resolved by
     * Class.getResourceAsStream rules; a missing resource yields null.
     */
    public static InputStream openResource(final String s) {
        return "".getClass().getResourceAsStream(s);
    }
    
    /**
     * Space-joined fields in parse's token order. A label holding a space would shift every later
     * token when parsed back.
     */
    public final String describe() {
        return new StringBuffer(String.valueOf(this.label)).append(" ").append(this.level).append(" ").append(this.period).append(" ").append(this.duration).append(" ").append(this.minValue).append(" ").append(this.startTime).append(" ").append(this.maxValue).toString();
    }
    
    /**
     * Same effect as clears.
     */
    public static void _clears() {
        Audio.dirty = false;
        Audio.lastUpdate = 0L;
        Audio.count = 0;
        constants = null;
    }

    /**
     * Resets the shared static state. Afterwards constants is null, so any method that indexes it
     * throws NullPointerException until _cinitclone runs again.
     */
    public static void clears() {
        Audio.dirty = false;
        Audio.lastUpdate = 0L;
        Audio.count = 0;
        constants = null;
    }
}
