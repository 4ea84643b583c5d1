/*
 * Turns an encoded text into a string in three stages. Each character pair is mapped through a
 * 16-entry alphabet into one byte, the bytes are XORed with a repeating key, and the result is
 * read as UTF-8. The static block must run initConstants, build the alphabet and set the key
 * before decode is called, since decode reads all three.
 */
package game;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class StringDecoder {
	private static String alphabet;
	private static String xorKey;
	private static int[] constants;
	
	static {
		Static.regClass(99);		
		cinitclone();
	}
	
	public static void _cinitclone() {
		initConstants();
		// initConstants must run first, because every slot index and byte value here comes from
		// its table. Each of the 16 slots, 0 to 15, is written exactly once.
		byte[] alphabetBytes = new byte[constants[4]];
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
		xorKey = "XOR_KEY_PLACEHOLDER";
	}
	
	public static void cinitclone() {
		NHQuyet.regClass(0);
		_cinitclone();
	}
	
	// Each pair of hex digits gives one byte; the bytes are then XORed with the repeating key.
	public static String decode(String encoded) {
		// The initial capacity is half the input length, one byte for each character pair.
		ByteArrayOutputStream stream = new ByteArrayOutputStream(encoded.length() / constants[0]);
		for (int i = constants[1]; i < encoded.length(); i += constants[0]) {
			int high = alphabet.indexOf(encoded.charAt(i));
			// An odd-length input makes this read one past the end and throw
			// StringIndexOutOfBoundsException. A character missing from the alphabet gives index
			// -1.
			int low = alphabet.indexOf(encoded.charAt(i + constants[3]));
			// The first index is shifted left 4 bits and ORed with the second, so indices 4 and 1
			// give 65. write keeps only the low 8 bits, so a high index of -1 yields 0xF0 | low.
			stream.write(high << constants[2] | low);
		}
		byte[] bytes = stream.toByteArray();
		int end = bytes.length;
		int keyLength = xorKey.length();
		for (int i = constants[1]; i < end; ++i) {
			// Byte i is XORed with key character i mod key length, and the cast keeps the low 8
			// bits. Applying the same step twice restores the original bytes.
			bytes[i] = (byte) (bytes[i] ^ xorKey.charAt(i % keyLength));
		}
		String result;
		try {
			result = new String(bytes, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			// If the UTF-8 encoding name is rejected, the result falls back to an empty string.
			result = "";
		}
		return result;
	}
	
	/**
	 * Fills the 33-entry table. Slots 0 to 3 double as decode's step, start index, shift and
	 * second-character offset. The remaining slots are the slot and byte pairs that _cinitclone
	 * builds the alphabet from.
	 */
	private static void initConstants() {
		int[] constants = new int[33];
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
		StringDecoder.constants = constants;
	}
	
	public static void _clears() {
		alphabet = null;
		xorKey = null;
		constants = null;
	}
	public static void clears() {}
}
