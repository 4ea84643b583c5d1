/*
 * Builds two static strings from character codes held in a lookup table, and optionally reads one
 * configuration line from a classpath resource into three parts. cinitclone first fills the table,
 * then calls loadFromFile, which uses table entries as part indices, and then decodes two byte
 * arrays with decodeUnicode. clears resets every static field, including the table.
 */
package game;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public class Constants {
	public static String decodedTextOne;
	public static String decodedTextTwo;
	public static int thirdValue;
	private static final String CONFIG_FILE = "";
	private static final String DELIMITER = "";
	static {Static.regClass(137);
		cinitclone();
	}
	/**
	 * Entries mix array lengths, array indices and byte values; entries 43 to 46 (0, 2, 255, 8)
	 * serve as the decoder's start index, a part index, the byte mask and the shift.
	 */
	private static void initLookupTable()
	{
		lookupTable = new int[47];
		{
			lookupTable[0] = 22;
			lookupTable[1] = 1;
			lookupTable[2] = 84;
			lookupTable[3] = 3;
			lookupTable[4] = 111;
			lookupTable[5] = 5;
			lookupTable[6] = 105;
			lookupTable[7] = 7;
			lookupTable[8] = 83;
			lookupTable[9] = 9;
			lookupTable[10] = 104;
			lookupTable[11] = 11;
			lookupTable[12] = 97;
			lookupTable[13] = 13;
			lookupTable[14] = 114;
			lookupTable[15] = 15;
			lookupTable[16] = 101;
			lookupTable[17] = 17;
			lookupTable[18] = 46;
			lookupTable[19] = 19;
			lookupTable[20] = 85;
			lookupTable[21] = 21;
			lookupTable[22] = 115;
			lookupTable[23] = 78;
			lookupTable[24] = 79;
			lookupTable[25] = 58;
			lookupTable[26] = 49;
			lookupTable[27] = 50;
			lookupTable[28] = 55;
			lookupTable[29] = 48;
			lookupTable[30] = 23;
			lookupTable[31] = 25;
			lookupTable[32] = 27;
			lookupTable[33] = 29;
			lookupTable[34] = 31;
			lookupTable[35] = 52;
			lookupTable[36] = 33;
			lookupTable[37] = 35;
			lookupTable[38] = 37;
			lookupTable[39] = 39;
			lookupTable[40] = 41;
			lookupTable[41] = 43;
			lookupTable[42] = 45;
			lookupTable[43] = 0;
			lookupTable[44] = 2;
			lookupTable[45] = 255;
			lookupTable[46] = 8;
		}
	}

	public static void cinitclone() {
		initLookupTable();
		// loadFromFile must run after initLookupTable, because it reads entries 43, 1 and 44 as
		// the part indices 0, 1 and 2.
		loadFromFile();
		{byte[] encodedBytes = new byte[lookupTable[0]];
		encodedBytes[lookupTable[1]] = (byte) lookupTable[2];
		encodedBytes[lookupTable[3]] = (byte) lookupTable[4];
		encodedBytes[lookupTable[5]] = (byte) lookupTable[6];
		encodedBytes[lookupTable[7]] = (byte) lookupTable[8];
		encodedBytes[lookupTable[9]] = (byte) lookupTable[10];
		encodedBytes[lookupTable[11]] = (byte) lookupTable[12];
		encodedBytes[lookupTable[13]] = (byte) lookupTable[14];
		encodedBytes[lookupTable[15]] = (byte) lookupTable[16];
		encodedBytes[lookupTable[17]] = (byte) lookupTable[18];
		encodedBytes[lookupTable[19]] = (byte) lookupTable[20];
		encodedBytes[lookupTable[21]] = (byte) lookupTable[22];
		decodedTextTwo = decodeUnicode(encodedBytes);}
		{byte[] encodedBytes = new byte[lookupTable[18]];
		encodedBytes[lookupTable[1]] = (byte) lookupTable[23];
		encodedBytes[lookupTable[3]] = (byte) lookupTable[8];
		encodedBytes[lookupTable[5]] = (byte) lookupTable[24];
		encodedBytes[lookupTable[7]] = (byte) lookupTable[25];
		encodedBytes[lookupTable[9]] = (byte) lookupTable[26];
		encodedBytes[lookupTable[11]] = (byte) lookupTable[27];
		encodedBytes[lookupTable[13]] = (byte) lookupTable[28];
		encodedBytes[lookupTable[15]] = (byte) lookupTable[18];
		encodedBytes[lookupTable[17]] = (byte) lookupTable[29];
		encodedBytes[lookupTable[19]] = (byte) lookupTable[18];
		encodedBytes[lookupTable[21]] = (byte) lookupTable[29];
		encodedBytes[lookupTable[30]] = (byte) lookupTable[18];
		encodedBytes[lookupTable[31]] = (byte) lookupTable[26];
		encodedBytes[lookupTable[32]] = (byte) lookupTable[25];
		encodedBytes[lookupTable[33]] = (byte) lookupTable[26];
		encodedBytes[lookupTable[34]] = (byte) lookupTable[35];
		encodedBytes[lookupTable[36]] = (byte) lookupTable[35];
		encodedBytes[lookupTable[37]] = (byte) lookupTable[35];
		encodedBytes[lookupTable[38]] = (byte) lookupTable[35];
		encodedBytes[lookupTable[39]] = (byte) lookupTable[25];
		encodedBytes[lookupTable[40]] = (byte) lookupTable[29];
		encodedBytes[lookupTable[41]] = (byte) lookupTable[25];
		encodedBytes[lookupTable[42]] = (byte) lookupTable[29];
		decodedTextOne = decodeUnicode(encodedBytes);}
	}
	private static int[] lookupTable;
	/** Builds a string from big-endian two-byte character codes. */
	public static String decodeUnicode(byte[] message) {
		StringBuilder key2 = new StringBuilder();
		// Steps two bytes at a time from index 0, so the input must have even length, or reading
		// message[i + 1] runs past the end.
		for (int i = lookupTable[43]; i < message.length; i += "  ".length()) {
			// Masking with 255 removes sign extension before the high byte is shifted left by 8;
			// bytes 1 and 2 give the character code 258.
			char key3 = (char) (((message[i] & lookupTable[45])
					<< lookupTable[46]) | (message[i + 1] & lookupTable[45]));
			key2.append(key3);
		}
		return String.valueOf(key2);
	}
	public static String firstPart;
	public static String secondPart;
	public static String combinedConfig;
	/**
	 * Reads only the first line of the resource. When that line splits into exactly three parts,
	 * it stores them and rebuilds combinedConfig. If the resource is missing, the method returns
	 * and the fields keep their previous values.
	 */
	public static void loadFromFile() {
		InputStream is = null;
		try {
			is = Constants.class.getResourceAsStream(CONFIG_FILE);
			if (is == null) {
				return;
			}
			Scanner scanner = new Scanner(is);
			String line = null;
			// The arithmetic works out to 1 when a line exists and 0 when none does, so this is a
			// plain hasNextLine test.
			if (((scanner.hasNextLine() ? " ".length() : (0x6c ^ 0x5d ^ (0x60 ^ 0x71))) & (93 + 192 - 240 + 132 ^ 13 + 27 - 35 + 212 ^ -1)) > 0) {
				line = scanner.nextLine();
			}
			scanner.close();
			if (line != null
					&& !((line.trim().isEmpty() ? " ".length() : (22 + 183 - 60 + 19 ^ 45 + 11 - 5 + 28)) <= "  ".length())) {
				// The expression gives 1 when the delimiter is present and 4 otherwise, so the
				// split happens only when the line contains it.
				if (!((line.contains(DELIMITER) ? " ".length() : ((0xac ^ 0x9f ^ (0xae ^ 0x81)) & ("   ".length() ^ (0x54 ^ 0x6f) ^ -" ".length()))) >= "  ".length())) {
					String[] parts = line.split(DELIMITER);
					if (3 == parts.length) {
						firstPart = parts[lookupTable[43]];
						secondPart = parts[lookupTable[1]];
						// A non-numeric third part throws NumberFormatException, which the catch
						// below prints; firstPart and secondPart are already set by then.
						Constants.thirdValue = Integer
								.parseInt(parts[lookupTable[44]]);
						// The rebuilt string puts a delimiter after each of the three values,
						// including the last.
						combinedConfig = String.valueOf(new StringBuilder(String.valueOf(firstPart)).append(DELIMITER).append(secondPart).append(DELIMITER).append(Constants.thirdValue).append(DELIMITER));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// The stream is null on the early return, so the check lets the finally block run
				// on every path.
				if (null != is) {
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * decodeUnicode reads lookupTable, so it cannot run after this call until cinitclone fills the
	 * table again.
	 */
	public static void clears() {
		firstPart = null;
		decodedTextOne = null;
		combinedConfig = null;
		decodedTextTwo = null;
		thirdValue = 0;
		secondPart = null;
		lookupTable = null;
	}
}
