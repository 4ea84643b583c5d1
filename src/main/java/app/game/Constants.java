/*
 * Sets up the application's identity strings once when the class loads. The initializer builds an
 * integer table, reads name, version and build number from a bundled resource, then assembles two
 * byte arrays from table entries and turns each into text with decodeUnicode. Every index and byte
 * value used by loading and decoding comes from that table, so initCodeTable must run before
 * anything else. clears resets the fields and drops the table.
 */
package app.game;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public class Constants {
  /**
   * fullTitle, appName, version and buildNumber stay null or zero when the resource is missing or
   * malformed; hintText and subtitle are set by cinitclone whatever the resource holds.
   */
  public static String fullTitle, appName, version, subtitle, hintText;
  public static int buildNumber;

  static {
    Static.regClass(137);
    cinitclone();
  }

  /**
   * Small integers used as array sizes, indexes, byte values, a split-part count and bit masks;
   * null after clears.
   */
  private static int[] codeTable;

  private static void initCodeTable() {
    codeTable = new int[47];
    codeTable[0] = 0x12 ^ 0x7d ^ (0xf0 ^ 0x89);
    codeTable[1] = " ".length();
    codeTable[2] = 0x46 ^ 0x14 ^ (0xaa ^ 0xac);
    codeTable[3] = "   ".length();
    codeTable[4] = 0x2c ^ 0x43;
    codeTable[5] = 19 + 170 - 138 + 146 ^ 147 + 22 - 49 + 72;
    codeTable[6] = 0xe5 ^ 0x8c;
    codeTable[7] = 0xee ^ 0xb6 ^ (0x79 ^ 0x26);
    codeTable[8] = 177 + 130 - 212 + 134 ^ 31 + 138 - -4 + 9;
    codeTable[9] = 0xa9 ^ 0xa0;
    codeTable[10] = 0x11 ^ 1 ^ (0xc5 ^ 0xbd);
    codeTable[11] = 0x82 ^ 0x89;
    codeTable[12] = 0xdf ^ 0xbe;
    codeTable[13] = 118 + 143 - 244 + 162 ^ 38 + 56 - 3 + 99;
    codeTable[14] = 0x76 ^ 4;
    codeTable[15] = 128 + 43 - 65 + 58 ^ 70 + 147 - 88 + 42;
    codeTable[16] = 35 + 97 - 3 + 94 ^ 118 + 158 - 259 + 169;
    codeTable[17] = 0x53 ^ 0x33 ^ (0x2a ^ 0x5b);
    codeTable[18] = 0x95 ^ 0x80 ^ (0x88 ^ 0xb3);
    codeTable[19] = 0x5e ^ 0x4d;
    codeTable[20] = 0x57 ^ 2;
    codeTable[21] = 0x22 ^ 0x4d ^ (0xcd ^ 0xb7);
    codeTable[22] = 5 ^ 0x76;
    codeTable[23] = 0x2b ^ 0x65;
    codeTable[24] = 0x28 ^ 0x67;
    codeTable[25] = 124 + 49 - 53 + 59 ^ 102 + 68 - 114 + 81;
    codeTable[26] = 0xe2 ^ 0x8b ^ (0x45 ^ 0x1d);
    codeTable[27] = 0xf3 ^ 0xc1;
    codeTable[28] = 6 ^ 0x27 ^ (0x31 ^ 0x27);
    codeTable[29] = 94 + 4 - -7 + 29 ^ 44 + 129 - 80 + 89;
    codeTable[30] = 0x11 ^ 9 ^ (0x20 ^ 0x2f);
    codeTable[31] = 0x7e ^ 0x67;
    codeTable[32] = 39 + 104 - 91 + 79 ^ 56 + 20 - 34 + 110;
    codeTable[33] = 0x95 ^ 0x88;
    codeTable[34] = 15 + 15 - -121 + 9 ^ 153 + 136 - 268 + 170;
    codeTable[35] = 0xa9 ^ 0x9d;
    codeTable[36] = 0x87 ^ 0xa6;
    codeTable[37] = 0x9a ^ 0xb9;
    codeTable[38] = 0x8d ^ 0xa8;
    codeTable[39] = 0x86 ^ 0x9c ^ (0x89 ^ 0xb4);
    codeTable[40] = 0x4e ^ 0x67;
    codeTable[41] = 0xed ^ 0x83 ^ (0xf2 ^ 0xb7);
    codeTable[42] = 0x5c ^ 0x64 ^ (0x41 ^ 0x54);
    codeTable[43] = (0xfb ^ 0xaa) & ~(3 ^ 0x52);
    codeTable[44] = "  ".length();
    codeTable[45] = 48 + 23 - 6 + 65 + (215 + 86 - 204 + 142) - (136 + 145 - 141 + 89) + (0x50 ^ 0x23);
    codeTable[46] = 0x66 ^ 0x6e;
  }

  public static void cinitclone() {
    // Must come first: loadFromFile and every step below index into codeTable.
    initCodeTable();

    loadFromFile();

    // The array length and each index and value pair come from the table; unassigned slots stay
    // zero and are decoded along with the rest.
    byte[] v = new byte[codeTable[0]];
    v[codeTable[1]] = (byte) codeTable[2];
    v[codeTable[3]] = (byte) codeTable[4];
    v[codeTable[5]] = (byte) codeTable[6];
    v[codeTable[7]] = (byte) codeTable[8];
    v[codeTable[9]] = (byte) codeTable[10];
    v[codeTable[11]] = (byte) codeTable[12];
    v[codeTable[13]] = (byte) codeTable[14];
    v[codeTable[15]] = (byte) codeTable[16];
    v[codeTable[17]] = (byte) codeTable[18];
    v[codeTable[19]] = (byte) codeTable[20];
    v[codeTable[21]] = (byte) codeTable[22];
    hintText = decodeUnicode(v);

    // Reuses v for a second, separately sized array decoded into subtitle; several table entries
    // serve as values in both arrays.
    v = new byte[codeTable[18]];
    v[codeTable[1]] = (byte) codeTable[23];
    v[codeTable[3]] = (byte) codeTable[8];
    v[codeTable[5]] = (byte) codeTable[24];
    v[codeTable[7]] = (byte) codeTable[25];
    v[codeTable[9]] = (byte) codeTable[26];
    v[codeTable[11]] = (byte) codeTable[27];
    v[codeTable[13]] = (byte) codeTable[28];
    v[codeTable[15]] = (byte) codeTable[18];
    v[codeTable[17]] = (byte) codeTable[29];
    v[codeTable[19]] = (byte) codeTable[18];
    v[codeTable[21]] = (byte) codeTable[29];
    v[codeTable[30]] = (byte) codeTable[18];
    v[codeTable[31]] = (byte) codeTable[26];
    v[codeTable[32]] = (byte) codeTable[25];
    v[codeTable[33]] = (byte) codeTable[26];
    v[codeTable[34]] = (byte) codeTable[35];
    v[codeTable[36]] = (byte) codeTable[35];
    v[codeTable[37]] = (byte) codeTable[35];
    v[codeTable[38]] = (byte) codeTable[35];
    v[codeTable[39]] = (byte) codeTable[25];
    v[codeTable[40]] = (byte) codeTable[29];
    v[codeTable[41]] = (byte) codeTable[25];
    v[codeTable[42]] = (byte) codeTable[29];
    subtitle = decodeUnicode(v);
  }

  /** Reads the first line of a bundled resource and splits it into name, version and build number. */
  public static void loadFromFile() {
    InputStream inputStream = null;
    try {
      inputStream = Constants.class.getResourceAsStream("");
      // A missing resource leaves the identity fields untouched and is not treated as an error.
      if (!(null == inputStream)) {
        Scanner s = new Scanner(inputStream);
        String v = null;
        if (s.hasNextLine()) {
          v = s.nextLine();
        }
        // Only the first line is used; closing the scanner also closes the stream, and the finally
        // block covers paths where an exception comes earlier.
        s.close();
        if (!(null == v) && !v.trim().isEmpty()) {
          if (!v.contains(""))
            return;
          String[] d = v.split("");
          // A line with the wrong number of parts is ignored, so no field changes.
          if (!(d.length == codeTable[3])) {
            return;
          }
          appName = d[codeTable[43]];
          version = d[codeTable[1]];
          // parseInt may throw NumberFormatException, caught below after appName and version are
          // already set, which leaves buildNumber and fullTitle unchanged.
          buildNumber = Integer.parseInt(d[codeTable[44]]);
          fullTitle = new StringBuilder(String.valueOf(appName))
                          .append("")
                          .append(version)
                          .append("")
                          .append(buildNumber)
                          .append("")
                          .toString();
        }
      }
    } catch (Exception ex) {
      // Failures are printed and swallowed, so class initialization continues to the decoding
      // steps.
      ex.printStackTrace();
    } finally {
      try {
        if (!(null == inputStream)) {
          inputStream.close();
        }
      } catch (IOException ex) {
        ex.printStackTrace();
      }
    }
  }

  /** Decodes big-endian two-byte character codes. */
  public static String decodeUnicode(byte[] unicode) {
    StringBuilder v = new StringBuilder();
    // Both bytes of each pair are masked with codeTable[45]; the first is shifted left by
    // codeTable[46] and OR-ed with the second to form one char.
    int m = codeTable[43],
        u = unicode.length,
        x = codeTable[45];
    // If the bytes after the start index are odd in number, the second read runs past the end and
    // throws ArrayIndexOutOfBoundsException.
    for (; !(m >= u); m += 2) {
      int a = (unicode[m] & x) << codeTable[46];
      int c = unicode[m + codeTable[1]] & x;
      int character = a | c;
      v.append((char) character);
    }
    return String.valueOf(v);
  }

  /**
   * After this, decodeUnicode and loadFromFile throw NullPointerException until cinitclone
   * rebuilds the table.
   */
  public static void clears() {
    appName = null;
    subtitle = null;
    fullTitle = null;
    hintText = null;
    buildNumber = 0;
    version = null;
    codeTable = null;
  }
}
