/*
 * Turns a string of character pairs into text. Each pair is looked up in a sixteen-entry alphabet
 * to give one byte, the bytes are XORed with a repeating key, and the result is read as UTF-8. The
 * alphabet and key are built at class load from codes, whose entries serve as both indexes and
 * byte values, so initCodes must run first. After _clears, decode throws NullPointerException.
 */
package app.game;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class TextDecoder {
    private static int[] codes;
    private static String xorKey;
    private static String alphabet;
    
    static {
        Static.regClass(99);
        cinitclone();
    }

    public static void _cinitclone() {
        initCodes();

        // The sixteen slots are each written exactly once below, so none is left at zero.
        byte[] alphaBytes = new byte[codes[4]];

        alphaBytes[codes[1]] = (byte) codes[5];
        alphaBytes[codes[3]] = (byte) codes[6];
        alphaBytes[codes[0]] = (byte) codes[7];
        alphaBytes[codes[8]] = (byte) codes[9];
        alphaBytes[codes[2]] = (byte) codes[10];
        alphaBytes[codes[11]] = (byte) codes[12];
        alphaBytes[codes[13]] = (byte) codes[14];
        alphaBytes[codes[15]] = (byte) codes[16];
        alphaBytes[codes[17]] = (byte) codes[18];
        alphaBytes[codes[19]] = (byte) codes[20];
        alphaBytes[codes[21]] = (byte) codes[22];
        alphaBytes[codes[23]] = (byte) codes[24];
        alphaBytes[codes[25]] = (byte) codes[26];
        alphaBytes[codes[27]] = (byte) codes[28];
        alphaBytes[codes[29]] = (byte) codes[30];
        alphaBytes[codes[31]] = (byte) codes[32];

        alphabet = new String(alphaBytes);

        // codes[17] is 8, giving an eight-byte key whose slots 4 to 7 repeat the values of slots 0
        // to 3.
        byte[] xorBytes = new byte[codes[17]];

        xorBytes[codes[1]] = (byte) codes[33];
        xorBytes[codes[3]] = (byte) codes[34];
        xorBytes[codes[0]] = (byte) codes[35];
        xorBytes[codes[8]] = (byte) codes[36];
        xorBytes[codes[2]] = (byte) codes[33];
        xorBytes[codes[11]] = (byte) codes[34];
        xorBytes[codes[13]] = (byte) codes[35];
        xorBytes[codes[15]] = (byte) codes[36];

        xorKey = new String(xorBytes);
    }

    public static void cinitclone() {
        NHQuyet.regClass(0);
        _cinitclone();
    }
    
    /**
     * Decodes a hex string and XORs the bytes with the key, read as UTF-8.
     */
    public static String decode(String encoded) {
        // codes[0] is 2, so two characters make one byte and the capacity is half the input
        // length. An odd-length input reads past the end on its last pass and throws
        // StringIndexOutOfBoundsException. An empty input returns an empty string.
        ByteArrayOutputStream output = new ByteArrayOutputStream(encoded.length() / codes[0]);
        
        for (int pos = codes[1]; pos < encoded.length(); pos += codes[0]) {
            int highNibble = alphabet.indexOf(encoded.charAt(pos));
            int lowNibble = alphabet.indexOf(encoded.charAt(pos + codes[3]));
            // codes[2] is 4, so the first character gives the high four bits: alphabet indexes 1
            // and 10 give 16 + 10 = 26. A character not in the alphabet gives -1, which sets the
            // high bits, and write keeps only the low eight.
            int byteValue = (highNibble << codes[2]) | lowNibble;
            
            output.write(byteValue);
        }
        
        byte[] encodedData;
        int length = (encodedData = output.toByteArray()).length;
        int keyLength = xorKey.length();
        
        for (int i = codes[1]; i < length; i++) {
            // Byte i uses key character i mod keyLength, so with eight key characters byte 10 uses
            // key character 2.
            encodedData[i] ^= xorKey.charAt(i % keyLength);
        }
        
        String result;
        try {
            result = new String(encodedData, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            // Falls back to an empty string if the platform lacks UTF-8.
            result = "";
        }
        
        return result;
    }
    
    private static void initCodes() {
        codes = new int[37];
        
        codes[0] = 2;
        codes[1] = 0;
        codes[2] = 4;
        codes[3] = 1;
        codes[4] = 16;
        codes[5] = 48;
        codes[6] = 49;
        codes[7] = 50;
        codes[8] = 3;
        codes[9] = 51;
        codes[10] = 52;
        codes[11] = 5;
        codes[12] = 53;
        codes[13] = 6;
        codes[14] = 54;
        codes[15] = 7;
        codes[16] = 55;
        codes[17] = 8;
        codes[18] = 56;
        codes[19] = 9;
        codes[20] = 57;
        codes[21] = 10;
        codes[22] = 65;
        codes[23] = 11;
        codes[24] = 66;
        codes[25] = 12;
        codes[26] = 67;
        codes[27] = 13;
        codes[28] = 68;
        codes[29] = 14;
        codes[30] = 69;
        codes[31] = 15;
        codes[32] = 70;
        codes[33] = 75;
        codes[34] = 69;
        codes[35] = 89;
        codes[36] = 95;
    }
    
    public static void _clears() {
        codes = null;
        xorKey = null;
        alphabet = null;
    }
    
    public static void clears() {
    }
}
