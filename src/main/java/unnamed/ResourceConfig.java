/*
 * Sets up static application strings when the class loads. initConstantTable must run first,
 * because every later step takes its indexes, masks and sizes from that table. loadFromFile then
 * reads the first line of a bundled resource into a name, a version and a build number. The last
 * step builds two byte arrays and turns each one into a string with decodeUnicode. clears resets
 * all of these fields, after which decodeUnicode and cinitclone's array building would throw
 * NullPointerException.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public class ResourceConfig {
    public static String appName, appVersion, appLabel, encodedPrimary, encodedSecondary;
    public static int buildNumber;

    /**
     * Shared by every method here. It is built once by initConstantTable and set to null by
     * clears.
     */
    private static int[] constantTable;

    static {
        Static.regClass(137);
        cinitclone();
    }

    private static void initConstantTable() {
        // Entries 1, 3 and 44 come from string lengths, so they are 1, 3 and 2. Entry 43 is 0x51 &
        // ~0x51, which is 0.
        constantTable = new int[47];
        constantTable[0] = (0x12 ^ 0x7D) ^ (0xF0 ^ 0x89);
        constantTable[1] = " ".length();
        constantTable[2] = (0x46 ^ 0x14) ^ (0xAA ^ 0xAC);
        constantTable[3] = "   ".length();
        constantTable[4] = 0x2C ^ 0x43;
        constantTable[5] = (19 + 170 - 138 + 146) ^ (147 + 22 - 49 + 72);
        constantTable[6] = 0xE5 ^ 0x8C;
        constantTable[7] = (0xEE ^ 0xB6) ^ (0x79 ^ 0x26);
        constantTable[8] = (177 + 130 - 212 + 134) ^ (31 + 138 - -4 + 9);
        constantTable[9] = 0xA9 ^ 0xA0;
        constantTable[10] = (0x11 ^ 1) ^ (0xC5 ^ 0xBD);
        constantTable[11] = 0x82 ^ 0x89;
        constantTable[12] = 0xDF ^ 0xBE;
        constantTable[13] = (118 + 143 - 244 + 162) ^ (38 + 56 - 3 + 99);
        constantTable[14] = 0x76 ^ 0x04;
        constantTable[15] = (128 + 43 - 65 + 58) ^ (70 + 147 - 88 + 42);
        constantTable[16] = (35 + 97 - 3 + 94) ^ (118 + 158 - 259 + 169);
        constantTable[17] = (0x53 ^ 0x33) ^ (0x2A ^ 0x5B);
        constantTable[18] = (0x95 ^ 0x80) ^ (0x88 ^ 0xB3);
        constantTable[19] = 0x5E ^ 0x4D;
        constantTable[20] = 0x57 ^ 0x02;
        constantTable[21] = (0x22 ^ 0x4D) ^ (0xCD ^ 0xB7);
        constantTable[22] = 0x05 ^ 0x76;
        constantTable[23] = 0x2B ^ 0x65;
        constantTable[24] = 0x28 ^ 0x67;
        constantTable[25] = (124 + 49 - 53 + 59) ^ (102 + 68 - 114 + 81);
        constantTable[26] = (0xE2 ^ 0x8B) ^ (0x45 ^ 0x1D);
        constantTable[27] = 0xF3 ^ 0xC1;
        constantTable[28] = (0x06 ^ 0x27) ^ (0x31 ^ 0x27);
        constantTable[29] = (94 + 4 - -7 + 29) ^ (44 + 129 - 80 + 89);
        constantTable[30] = (0x11 ^ 0x09) ^ (0x20 ^ 0x2F);
        constantTable[31] = 0x7E ^ 0x67;
        constantTable[32] = (39 + 104 - 91 + 79) ^ (56 + 20 - 34 + 110);
        constantTable[33] = 0x95 ^ 0x88;
        constantTable[34] = (15 + 15 - -121 + 9) ^ (153 + 136 - 268 + 170);
        constantTable[35] = 0xA9 ^ 0x9D;
        constantTable[36] = 0x87 ^ 0xA6;
        constantTable[37] = 0x9A ^ 0xB9;
        constantTable[38] = 0x8D ^ 0xA8;
        constantTable[39] = (0x86 ^ 0x9C) ^ (0x89 ^ 0xB4);
        constantTable[40] = 0x4E ^ 0x67;
        constantTable[41] = (0xED ^ 0x83) ^ (0xF2 ^ 0xB7);
        constantTable[42] = (0x5C ^ 0x64) ^ (0x41 ^ 0x54);
        constantTable[43] = (0xFB ^ 0xAA) & ~(0x03 ^ 0x52);
        constantTable[44] = "  ".length();
        constantTable[45] = (48 + 23 - 6 + 65) + (215 + 86 - 204 + 142) - (136 + 145 - 141 + 89) + (0x50 ^ 0x23);
        constantTable[46] = 0x66 ^ 0x6E;
    }

    public static void cinitclone() {
        initConstantTable();
        loadFromFile();
        // The array length and each index/value pair are read from the table. Slots that are never
        // assigned stay 0 and are still decoded as part of the string.
        byte[] primary = new byte[constantTable[0]];
        primary[constantTable[1]] = (byte) constantTable[2];
        primary[constantTable[3]] = (byte) constantTable[4];
        primary[constantTable[5]] = (byte) constantTable[6];
        primary[constantTable[7]] = (byte) constantTable[8];
        primary[constantTable[9]] = (byte) constantTable[10];
        primary[constantTable[11]] = (byte) constantTable[12];
        primary[constantTable[13]] = (byte) constantTable[14];
        primary[constantTable[15]] = (byte) constantTable[16];
        primary[constantTable[17]] = (byte) constantTable[18];
        primary[constantTable[19]] = (byte) constantTable[20];
        primary[constantTable[21]] = (byte) constantTable[22];
        encodedPrimary = decodeUnicode(primary);
        // This array's length is table entry 18, which is also used below as a byte value.
        byte[] secondary = new byte[constantTable[18]];
        secondary[constantTable[1]] = (byte) constantTable[23];
        secondary[constantTable[3]] = (byte) constantTable[8];
        secondary[constantTable[5]] = (byte) constantTable[24];
        secondary[constantTable[7]] = (byte) constantTable[25];
        secondary[constantTable[9]] = (byte) constantTable[26];
        secondary[constantTable[11]] = (byte) constantTable[27];
        secondary[constantTable[13]] = (byte) constantTable[28];
        secondary[constantTable[15]] = (byte) constantTable[18];
        secondary[constantTable[17]] = (byte) constantTable[29];
        secondary[constantTable[19]] = (byte) constantTable[18];
        secondary[constantTable[21]] = (byte) constantTable[29];
        secondary[constantTable[30]] = (byte) constantTable[18];
        secondary[constantTable[31]] = (byte) constantTable[26];
        secondary[constantTable[32]] = (byte) constantTable[25];
        secondary[constantTable[33]] = (byte) constantTable[26];
        secondary[constantTable[34]] = (byte) constantTable[35];
        secondary[constantTable[36]] = (byte) constantTable[35];
        secondary[constantTable[37]] = (byte) constantTable[35];
        secondary[constantTable[38]] = (byte) constantTable[35];
        secondary[constantTable[39]] = (byte) constantTable[25];
        secondary[constantTable[40]] = (byte) constantTable[29];
        secondary[constantTable[41]] = (byte) constantTable[25];
        secondary[constantTable[42]] = (byte) constantTable[29];
        encodedSecondary = decodeUnicode(secondary);
    }

    /**
     * Reads the bytes two at a time, starting at index 0. Each byte is masked with table entry 45,
     * the first byte of each pair is shifted left by entry 46 and ORed with the second, and the
     * result becomes one char. With an odd-length array, the last step reads past the end and
     * throws ArrayIndexOutOfBoundsException.
     */
    public static String decodeUnicode(byte[] data) {
        StringBuilder result = new StringBuilder();

        int i = constantTable[43];
        while (!isAtLeast(i, data.length)) {
            int high = data[i] & constantTable[45];
            int low = data[(i + constantTable[1])] & constantTable[45];

            int charCode = high << constantTable[46] | low;
            result.append((char) charCode);
            i += 2;
        }

        return String.valueOf(result);
    }


    private static boolean isNonZero(int n) {
        return (n != 0);
    }

    private static boolean intsEqual(int a, int b) {
        return (a == b);
    }

    /**
     * Leaves all fields unchanged when the resource is missing, when it is empty or blank, or when
     * the line does not split into exactly three parts.
     */
    public static void loadFromFile() {
        InputStream stream = null;

        try {
            stream = ResourceConfig.class.getResourceAsStream("");
            // The early return still passes through finally, and with a null stream there is
            // nothing to close there.
            if (isNull(stream)) {
                return;
            }

            // only the first line of the resource is read; it holds three fields
            Scanner scanner = new Scanner(stream);
            String line = null;

            if (isNonZero(scanner.hasNextLine() ? 1 : 0)) {
                line = scanner.nextLine();
            }
            // Scanner.close also closes the underlying stream, so the close in finally acts on a
            // stream that is already closed.
            scanner.close();

            // A null line (no first line at all) stops here before trim is called. Blank lines are
            // rejected as well.
            if (isNotNull(line) && isNonZero(line.trim().isEmpty() ? 1 : 0) == false && isNonZero(line.contains("") ? 1 : 0)) {
                String[] parts = line.split("");

                // Three fields are needed: parts 0 and 1 are taken as text and part 2 as the build
                // number.
                if (intsEqual(parts.length, constantTable[3])) {
                    appName = parts[constantTable[43]];
                    appVersion = parts[constantTable[1]];
                    // A non-numeric third field throws NumberFormatException, which the catch
                    // below prints. By then appName and appVersion are already set, but
                    // buildNumber and appLabel keep their old values.
                    buildNumber = Integer.parseInt(parts[constantTable[44]]);

                    appLabel = appName + "" + appVersion + "" + buildNumber + "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (isNotNull(stream)) stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    private static boolean isNotNull(Object o) {
        return (o != null);
    }

    private static boolean isAtLeast(int a, int b) {
        return (a >= b);
    }

    private static boolean isNull(Object o) {
        return (o == null);
    }

    public static void clears() {
        appName = null;
        encodedSecondary = null;
        appLabel = null;
        encodedPrimary = null;
        buildNumber = 0;
        appVersion = null;
        constantTable = null;
    }
}
