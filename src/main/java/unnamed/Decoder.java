/*
 * Turns encoded strings into text for the rest of the program. The static block first fills a
 * table of numbers. From that table it builds a 16-character alphabet and an eight-character key.
 * decode reads its input two characters at a time. It turns each character into its position in
 * the alphabet, joins each pair into one byte, XORs every byte with the key repeated over its
 * length, and reads the result as UTF-8. _clears drops all three tables, and decode fails until
 * cinitclone builds them again.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class Decoder {
    /**
     * Holds the index values and byte values used by _cinitclone and decode: [0]=2 is the pair
     * width, [1]=0 the start index, [2]=4 the nibble shift, [3]=1 the offset to the second
     * character, [4]=16 the alphabet length and [17]=8 the key length.
     */
    private static int[] constants;
    /**
     * Eight characters long; constants 33 to 36 are written twice, so characters 4 to 7 repeat
     * characters 0 to 3.
     */
    private static String xorKey;
    /**
     * Sixteen characters long; indexOf on this string gives each character's 0 to 15 value used by
     * decode.
     */
    private static String alphabet;

    static {
        Static.regClass(99);
        cinitclone();
    }

    public static void _cinitclone() {
        initConstants();
        // Each of the 16 positions 0 to 15 is written exactly once below, so no slot stays at its
        // default zero.
        byte alphabetBytes[] = new byte[constants[4]];
        alphabetBytes[constants[1]] = (byte) constants[5];
        alphabetBytes[constants[3]] = (byte) constants[6];
        alphabetBytes[constants[0]] = (byte) constants[7];
        alphabetBytes[constants[8]] = (byte) constants[9];
        alphabetBytes[constants[2]] = (byte) constants[10];
        alphabetBytes[constants[11]] = (byte) constants[12];
        alphabetBytes[constants[13]] = (byte) constants[14];
        alphabetBytes[constants[15]] = (byte) constants[16];
        alphabetBytes[constants[17]] = (byte) constants[18];
        alphabetBytes[constants[19]] = (byte) constants[20];
        alphabetBytes[constants[21]] = (byte) constants[22];
        alphabetBytes[constants[23]] = (byte) constants[24];
        alphabetBytes[constants[25]] = (byte) constants[26];
        alphabetBytes[constants[27]] = (byte) constants[28];
        alphabetBytes[constants[29]] = (byte) constants[30];
        alphabetBytes[constants[31]] = (byte) constants[32];
        alphabet = new String(alphabetBytes);
        // The first four key bytes take constants 33 to 36, and the next four take the same
        // constants again.
        byte keyBytes[] = new byte[constants[17]];
        keyBytes[constants[1]] = (byte) constants[33];
        keyBytes[constants[3]] = (byte) constants[34];
        keyBytes[constants[0]] = (byte) constants[35];
        keyBytes[constants[8]] = (byte) constants[36];
        keyBytes[constants[2]] = (byte) constants[33];
        keyBytes[constants[11]] = (byte) constants[34];
        keyBytes[constants[13]] = (byte) constants[35];
        keyBytes[constants[15]] = (byte) constants[36];
        xorKey = new String(keyBytes);
    }

    public static void cinitclone() {
        // Registered with NHQuyet under 0 and with Static under 99 in the static block; the two
        // registries number classes separately.
        NHQuyet.regClass(0);
        _cinitclone();
    }

    // hex-decodes the input, then XORs the bytes with the repeating key
    public static String decode(String obsfuc) {
        // The initial capacity is half the input length; for example, a 10-character input expects
        // 5 bytes.
        ByteArrayOutputStream output = new ByteArrayOutputStream(obsfuc.length() / constants[0]);
        // The input must have an even length, because an odd length makes charAt(i + 1) throw
        // StringIndexOutOfBoundsException on the last character.
        for (int i = constants[1]; i < obsfuc.length(); i += 2) {
            // For characters at alphabet positions 4 and 11 this gives (4 << 4) | 11 = 75. A
            // character not in the alphabet gives -1, so for example -1 << 4 | 3 = -13, and write
            // keeps only the low eight bits, 0xF3.
            output.write(alphabet.indexOf(obsfuc.charAt(i)) << constants[2] | alphabet.indexOf(obsfuc.charAt(i + constants[3])));
        }
        byte bytes[] = output.toByteArray();
        int length = bytes.length;
        int keyLength = xorKey.length();
        // Byte j is XORed with key character j % 8; for example, byte 9 uses key character 1.
        // Because the key's halves are equal, the pattern repeats every four bytes.
        for (int j = constants[1]; j < length; ++j) {
            bytes[j] ^= (byte) xorKey.charAt(j % keyLength);
        }
        try {
            // Every Java platform must support UTF-8, so the empty-string fallback is only a
            // formality; malformed byte sequences are replaced, not rejected.
            return new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    private static void initConstants() {
        // Entries 5 to 16 and 18 to 32 are the alphabet bytes and entries 33 to 36 are the key
        // bytes; the other entries are the index and size values that _cinitclone and decode read.
        constants = new int[37];
        constants[0] = 2;
        constants[1] = 0;
        constants[2] = 4;
        constants[3] = 1;
        constants[4] = 16;
        constants[5] = 48;
        constants[6] = 49;
        constants[7] = 50;
        constants[8] = 3;
        constants[9] = 51;
        constants[10] = 52;
        constants[11] = 5;
        constants[12] = 53;
        constants[13] = 6;
        constants[14] = 54;
        constants[15] = 7;
        constants[16] = 55;
        constants[17] = 8;
        constants[18] = 56;
        constants[19] = 9;
        constants[20] = 57;
        constants[21] = 10;
        constants[22] = 65;
        constants[23] = 11;
        constants[24] = 66;
        constants[25] = 12;
        constants[26] = 67;
        constants[27] = 13;
        constants[28] = 68;
        constants[29] = 14;
        constants[30] = 69;
        constants[31] = 15;
        constants[32] = 70;
        constants[33] = 75;
        constants[34] = 69;
        constants[35] = 89;
        constants[36] = 95;
    }

    /**
     * After this, alphabet, xorKey and constants are null, and decode throws until cinitclone has
     * run again.
     */
    public static void _clears() {
        constants = null;
        xorKey = null;
        alphabet = null;
    }

    /**
     * The body is empty, so Static.clears(99) leaves the decoding tables in place and decode keeps
     * working.
     */
    public static void clears() {
    }
}
