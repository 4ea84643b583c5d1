/*
 * Provides whole-degree trigonometry from lookup tables scaled by 1024, integer square roots and
 * distances, an atan2 that scans the tangent table, and small helpers for resources, string
 * splitting, countdown text and random numbers. The static block fills the constant table and the
 * sine table, so sin works at once. cos and atan2Degrees read cosTable and tanTable, which stay
 * null until initTables runs. Every method reads the shared constants array, so after _clears or
 * clears all calls fail until _cinitclone and initTables run again.
 */
package app.game;

import app.main.GameCanvas;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Random;
import java.util.TimeZone;

public final class MathUtil {
    // Sine values for 0..90 degrees, scaled by 1024
    private static short[] sinTable;
    /**
     * Shared generator created in _cinitclone and used by randomInt and randomRange; null before
     * that and after the clear methods.
     */
    private static Random random;
    /**
     * Cosine for 0..90 degrees, scaled by 1024, filled by initTables as the sine table read
     * backwards; null until then.
     */
    private static short[] cosTable;
    /**
     * Tangent for 0..90 degrees, scaled by 1024, filled by initTables; entry 90 is
     * Integer.MAX_VALUE because its cosine is 0, so an upward scan for any ratio finds an entry.
     */
    private static int[] tanTable;
    /**
     * Numbers used as both values and indexes; the methods rely on 0 at 174, 1 at 1, 2 at 3, 10 at
     * 19, 90 at 173, 180 at 176, 270 at 177, 360 at 178 and Integer.MAX_VALUE at 175.
     */
    private static int[] constants;

    /**
     * Folds the angle into the first quadrant by symmetry: below 90 it reads directly, 90..179
     * uses sin(180-a), 180..269 uses -sin(a-180), and 270..359 uses -sin(360-a); for example
     * sin(210) returns -sinTable[30], which is -512.
     */
    public static final int sin(final int n) {
        int i;
        // Only inputs from -360 to 719 normalize into 0..359; anything further out produces an
        // index outside the 91-entry table.
        if ((i = normalizeAngle(n)) >= 0 && i < MathUtil.constants[173]) {
            return MathUtil.sinTable[i];
        }
        if (i >= MathUtil.constants[173] && i < MathUtil.constants[176]) {
            return MathUtil.sinTable[MathUtil.constants[176] - i];
        }
        if (i >= MathUtil.constants[176] && i < MathUtil.constants[177]) {
            return -MathUtil.sinTable[i - MathUtil.constants[176]];
        }
        return -MathUtil.sinTable[MathUtil.constants[178] - i];
    }

    /**
     * Tests a point against a half-open rectangle, so the left and top edges count as inside and
     * the right and bottom edges do not; with x 0 and width 10, the point x=10 is outside.
     */
    public static boolean isInsideRect(final int n, final int n2, final int n3, final int n4, final int n5, final int n6) {
        if (n < n3 || n >= n3 + n5 || n2 < n4 || n2 >= n4 + n6) {
            // Index 174 holds 0, so this yields false; the inside case uses index 1, which holds
            // 1, and yields true.
            return MathUtil.constants[174] != 0;
        }
        return MathUtil.constants[1] != 0;
    }

    /**
     * Undoes whatever translation the graphics object carries, then clips to the full screen at
     * the origin, so later drawing starts from screen coordinates.
     */
    public static void resetPosition(final ScaledGraphics scaledGraphics) {
        scaledGraphics.translate(-scaledGraphics.getX(), -scaledGraphics.getY());
        scaledGraphics.setClip(MathUtil.constants[174], MathUtil.constants[174], GameCanvas.screenWidth, GameCanvas.screenHeight);
    }

    /**
     * Uses the same quadrant folding as sin, with cosine signs: 90..179 and 180..269 are negative,
     * and 270..359 mirrors to positive; cos(120) returns -cosTable[60], which equals
     * -sinTable[30], so -512. initTables must have run first.
     */
    public static final int cos(final int n) {
        int i;
        if ((i = normalizeAngle(n)) >= 0 && i < MathUtil.constants[173]) {
            return MathUtil.cosTable[i];
        }
        if (i >= MathUtil.constants[173] && i < MathUtil.constants[176]) {
            return -MathUtil.cosTable[MathUtil.constants[176] - i];
        }
        if (i >= MathUtil.constants[176] && i < MathUtil.constants[177]) {
            return -MathUtil.cosTable[i - MathUtil.constants[176]];
        }
        return MathUtil.cosTable[MathUtil.constants[178] - i];
    }

    /**
     * Returns null when the resource is not found, so callers must check the result before reading
     * from it.
     */
    public static DataInputStream openResource(final String s) {
        DataInputStream dataInputStream = null;
        final InputStream resourceAsStream;
        // Resolves the name through the String class, so a name without a leading slash is taken
        // relative to the java.lang package.
        if ((resourceAsStream = "".getClass().getResourceAsStream(s)) != null) {
            dataInputStream = new DataInputStream(resourceAsStream);
        }
        return dataInputStream;
    }

    /**
     * Splits by recursion: each level cuts off the text before the first separator and passes the
     * rest on with the count raised by one. The deepest level allocates an array of the final
     * size, and each level fills its own slot on the way back. Callers start the count at 0.
     * Tracing "a,b" with "," gives slot 1 "b" and then slot 0 "a". The separator must be
     * non-empty, because an empty one matches at index 0 on every level.
     */
    public static String[] split(final String s, final String s2, int constant) {
        String[] array;
        int indexOf;
        if ((indexOf = s.indexOf(s2)) >= 0) {
            array = split(s.substring(indexOf + s2.length()), s2, constant + MathUtil.constants[1]);
        } else {
            // No separator remains, so this last piece takes the whole remaining text, and
            // adjacent or trailing separators leave empty strings.
            array = new String[constant + MathUtil.constants[1]];
            indexOf = s.length();
        }
        array[constant] = s.substring(MathUtil.constants[174], indexOf);
        return array;
    }

    /**
     * Adds or subtracts 360 at most once: -90 becomes 270 and 370 becomes 10, but 800 only becomes
     * 440.
     */
    public static final int normalizeAngle(int n) {
        if (n >= MathUtil.constants[178]) {
            n -= 360;
        }
        if (n < 0) {
            n += 360;
        }
        return n;
    }

    /**
     * Sets up the constant table first, because the sine entries below take both their indexes and
     * their values from it.
     */
    public static void _cinitclone() {
        (MathUtil.constants = new int[179])[0] = 91;
        MathUtil.constants[1] = 1;
        MathUtil.constants[2] = 18;
        MathUtil.constants[3] = 2;
        MathUtil.constants[4] = 36;
        MathUtil.constants[5] = 3;
        MathUtil.constants[6] = 54;
        MathUtil.constants[7] = 4;
        MathUtil.constants[8] = 71;
        MathUtil.constants[9] = 5;
        MathUtil.constants[10] = 89;
        MathUtil.constants[11] = 6;
        MathUtil.constants[12] = 107;
        MathUtil.constants[13] = 7;
        MathUtil.constants[14] = 125;
        MathUtil.constants[15] = 8;
        MathUtil.constants[16] = 143;
        MathUtil.constants[17] = 9;
        MathUtil.constants[18] = 160;
        MathUtil.constants[19] = 10;
        MathUtil.constants[20] = 178;
        MathUtil.constants[21] = 11;
        MathUtil.constants[22] = 195;
        MathUtil.constants[23] = 12;
        MathUtil.constants[24] = 213;
        MathUtil.constants[25] = 13;
        MathUtil.constants[26] = 230;
        MathUtil.constants[27] = 14;
        MathUtil.constants[28] = 248;
        MathUtil.constants[29] = 15;
        MathUtil.constants[30] = 265;
        MathUtil.constants[31] = 16;
        MathUtil.constants[32] = 282;
        MathUtil.constants[33] = 17;
        MathUtil.constants[34] = 299;
        MathUtil.constants[35] = 316;
        MathUtil.constants[36] = 19;
        MathUtil.constants[37] = 333;
        MathUtil.constants[38] = 20;
        MathUtil.constants[39] = 350;
        MathUtil.constants[40] = 21;
        MathUtil.constants[41] = 367;
        MathUtil.constants[42] = 22;
        MathUtil.constants[43] = 384;
        MathUtil.constants[44] = 23;
        MathUtil.constants[45] = 400;
        MathUtil.constants[46] = 24;
        MathUtil.constants[47] = 416;
        MathUtil.constants[48] = 25;
        MathUtil.constants[49] = 433;
        MathUtil.constants[50] = 26;
        MathUtil.constants[51] = 449;
        MathUtil.constants[52] = 27;
        MathUtil.constants[53] = 465;
        MathUtil.constants[54] = 28;
        MathUtil.constants[55] = 481;
        MathUtil.constants[56] = 29;
        MathUtil.constants[57] = 496;
        MathUtil.constants[58] = 30;
        MathUtil.constants[59] = 512;
        MathUtil.constants[60] = 31;
        MathUtil.constants[61] = 527;
        MathUtil.constants[62] = 32;
        MathUtil.constants[63] = 543;
        MathUtil.constants[64] = 33;
        MathUtil.constants[65] = 558;
        MathUtil.constants[66] = 34;
        MathUtil.constants[67] = 573;
        MathUtil.constants[68] = 35;
        MathUtil.constants[69] = 587;
        MathUtil.constants[70] = 602;
        MathUtil.constants[71] = 37;
        MathUtil.constants[72] = 616;
        MathUtil.constants[73] = 38;
        MathUtil.constants[74] = 630;
        MathUtil.constants[75] = 39;
        MathUtil.constants[76] = 644;
        MathUtil.constants[77] = 40;
        MathUtil.constants[78] = 658;
        MathUtil.constants[79] = 41;
        MathUtil.constants[80] = 672;
        MathUtil.constants[81] = 42;
        MathUtil.constants[82] = 685;
        MathUtil.constants[83] = 43;
        MathUtil.constants[84] = 698;
        MathUtil.constants[85] = 44;
        MathUtil.constants[86] = 711;
        MathUtil.constants[87] = 45;
        MathUtil.constants[88] = 724;
        MathUtil.constants[89] = 46;
        MathUtil.constants[90] = 737;
        MathUtil.constants[91] = 47;
        MathUtil.constants[92] = 749;
        MathUtil.constants[93] = 48;
        MathUtil.constants[94] = 761;
        MathUtil.constants[95] = 49;
        MathUtil.constants[96] = 773;
        MathUtil.constants[97] = 50;
        MathUtil.constants[98] = 784;
        MathUtil.constants[99] = 51;
        MathUtil.constants[100] = 796;
        MathUtil.constants[101] = 52;
        MathUtil.constants[102] = 807;
        MathUtil.constants[103] = 53;
        MathUtil.constants[104] = 818;
        MathUtil.constants[105] = 828;
        MathUtil.constants[106] = 55;
        MathUtil.constants[107] = 839;
        MathUtil.constants[108] = 56;
        MathUtil.constants[109] = 849;
        MathUtil.constants[110] = 57;
        MathUtil.constants[111] = 859;
        MathUtil.constants[112] = 58;
        MathUtil.constants[113] = 868;
        MathUtil.constants[114] = 59;
        MathUtil.constants[115] = 878;
        MathUtil.constants[116] = 60;
        MathUtil.constants[117] = 887;
        MathUtil.constants[118] = 61;
        MathUtil.constants[119] = 896;
        MathUtil.constants[120] = 62;
        MathUtil.constants[121] = 904;
        MathUtil.constants[122] = 63;
        MathUtil.constants[123] = 912;
        MathUtil.constants[124] = 64;
        MathUtil.constants[125] = 920;
        MathUtil.constants[126] = 65;
        MathUtil.constants[127] = 928;
        MathUtil.constants[128] = 66;
        MathUtil.constants[129] = 935;
        MathUtil.constants[130] = 67;
        MathUtil.constants[131] = 943;
        MathUtil.constants[132] = 68;
        MathUtil.constants[133] = 949;
        MathUtil.constants[134] = 69;
        MathUtil.constants[135] = 956;
        MathUtil.constants[136] = 70;
        MathUtil.constants[137] = 962;
        MathUtil.constants[138] = 968;
        MathUtil.constants[139] = 72;
        MathUtil.constants[140] = 974;
        MathUtil.constants[141] = 73;
        MathUtil.constants[142] = 979;
        MathUtil.constants[143] = 74;
        MathUtil.constants[144] = 984;
        MathUtil.constants[145] = 75;
        MathUtil.constants[146] = 989;
        MathUtil.constants[147] = 76;
        MathUtil.constants[148] = 994;
        MathUtil.constants[149] = 77;
        MathUtil.constants[150] = 998;
        MathUtil.constants[151] = 78;
        MathUtil.constants[152] = 1002;
        MathUtil.constants[153] = 79;
        MathUtil.constants[154] = 1005;
        MathUtil.constants[155] = 80;
        MathUtil.constants[156] = 1008;
        MathUtil.constants[157] = 81;
        MathUtil.constants[158] = 1011;
        MathUtil.constants[159] = 82;
        MathUtil.constants[160] = 1014;
        MathUtil.constants[161] = 83;
        MathUtil.constants[162] = 1016;
        MathUtil.constants[163] = 84;
        MathUtil.constants[164] = 1018;
        MathUtil.constants[165] = 85;
        // These two entries are computed by bit operations: -3 & 0x3FE gives 1020 and 1 ^ 0x57
        // gives 86, which makes sinTable[85] 1020 and sinTable[86] 1022.
        MathUtil.constants[166] = -3 & 0x3FE;
        MathUtil.constants[167] = 1 ^ 0x57;
        MathUtil.constants[168] = 1022;
        MathUtil.constants[169] = 87;
        MathUtil.constants[170] = 1023;
        MathUtil.constants[171] = 88;
        MathUtil.constants[172] = 1024;
        MathUtil.constants[173] = 90;
        MathUtil.constants[174] = 0;
        MathUtil.constants[175] = Integer.MAX_VALUE;
        MathUtil.constants[176] = 180;
        MathUtil.constants[177] = 270;
        MathUtil.constants[178] = 360;
        // The array has 91 entries so angle 90 itself is stored; entry 0 is never written and
        // keeps the default 0.
        final short[] sinTable2 = new short[MathUtil.constants[0]];
        // Each line pairs an angle index with its value, and some constants serve as both, for
        // example index 2 holds 18, the value for 1 degree and also the index for 18 degrees;
        // sinTable[30] becomes 512, half of 1024.
        sinTable2[MathUtil.constants[1]] = (short) MathUtil.constants[2];
        sinTable2[MathUtil.constants[3]] = (short) MathUtil.constants[4];
        sinTable2[MathUtil.constants[5]] = (short) MathUtil.constants[6];
        sinTable2[MathUtil.constants[7]] = (short) MathUtil.constants[8];
        sinTable2[MathUtil.constants[9]] = (short) MathUtil.constants[10];
        sinTable2[MathUtil.constants[11]] = (short) MathUtil.constants[12];
        sinTable2[MathUtil.constants[13]] = (short) MathUtil.constants[14];
        sinTable2[MathUtil.constants[15]] = (short) MathUtil.constants[16];
        sinTable2[MathUtil.constants[17]] = (short) MathUtil.constants[18];
        sinTable2[MathUtil.constants[19]] = (short) MathUtil.constants[20];
        sinTable2[MathUtil.constants[21]] = (short) MathUtil.constants[22];
        sinTable2[MathUtil.constants[23]] = (short) MathUtil.constants[24];
        sinTable2[MathUtil.constants[25]] = (short) MathUtil.constants[26];
        sinTable2[MathUtil.constants[27]] = (short) MathUtil.constants[28];
        sinTable2[MathUtil.constants[29]] = (short) MathUtil.constants[30];
        sinTable2[MathUtil.constants[31]] = (short) MathUtil.constants[32];
        sinTable2[MathUtil.constants[33]] = (short) MathUtil.constants[34];
        sinTable2[MathUtil.constants[2]] = (short) MathUtil.constants[35];
        sinTable2[MathUtil.constants[36]] = (short) MathUtil.constants[37];
        sinTable2[MathUtil.constants[38]] = (short) MathUtil.constants[39];
        sinTable2[MathUtil.constants[40]] = (short) MathUtil.constants[41];
        sinTable2[MathUtil.constants[42]] = (short) MathUtil.constants[43];
        sinTable2[MathUtil.constants[44]] = (short) MathUtil.constants[45];
        sinTable2[MathUtil.constants[46]] = (short) MathUtil.constants[47];
        sinTable2[MathUtil.constants[48]] = (short) MathUtil.constants[49];
        sinTable2[MathUtil.constants[50]] = (short) MathUtil.constants[51];
        sinTable2[MathUtil.constants[52]] = (short) MathUtil.constants[53];
        sinTable2[MathUtil.constants[54]] = (short) MathUtil.constants[55];
        sinTable2[MathUtil.constants[56]] = (short) MathUtil.constants[57];
        sinTable2[MathUtil.constants[58]] = (short) MathUtil.constants[59];
        sinTable2[MathUtil.constants[60]] = (short) MathUtil.constants[61];
        sinTable2[MathUtil.constants[62]] = (short) MathUtil.constants[63];
        sinTable2[MathUtil.constants[64]] = (short) MathUtil.constants[65];
        sinTable2[MathUtil.constants[66]] = (short) MathUtil.constants[67];
        sinTable2[MathUtil.constants[68]] = (short) MathUtil.constants[69];
        sinTable2[MathUtil.constants[4]] = (short) MathUtil.constants[70];
        sinTable2[MathUtil.constants[71]] = (short) MathUtil.constants[72];
        sinTable2[MathUtil.constants[73]] = (short) MathUtil.constants[74];
        sinTable2[MathUtil.constants[75]] = (short) MathUtil.constants[76];
        sinTable2[MathUtil.constants[77]] = (short) MathUtil.constants[78];
        sinTable2[MathUtil.constants[79]] = (short) MathUtil.constants[80];
        sinTable2[MathUtil.constants[81]] = (short) MathUtil.constants[82];
        sinTable2[MathUtil.constants[83]] = (short) MathUtil.constants[84];
        sinTable2[MathUtil.constants[85]] = (short) MathUtil.constants[86];
        sinTable2[MathUtil.constants[87]] = (short) MathUtil.constants[88];
        sinTable2[MathUtil.constants[89]] = (short) MathUtil.constants[90];
        sinTable2[MathUtil.constants[91]] = (short) MathUtil.constants[92];
        sinTable2[MathUtil.constants[93]] = (short) MathUtil.constants[94];
        sinTable2[MathUtil.constants[95]] = (short) MathUtil.constants[96];
        sinTable2[MathUtil.constants[97]] = (short) MathUtil.constants[98];
        sinTable2[MathUtil.constants[99]] = (short) MathUtil.constants[100];
        sinTable2[MathUtil.constants[101]] = (short) MathUtil.constants[102];
        sinTable2[MathUtil.constants[103]] = (short) MathUtil.constants[104];
        sinTable2[MathUtil.constants[6]] = (short) MathUtil.constants[105];
        sinTable2[MathUtil.constants[106]] = (short) MathUtil.constants[107];
        sinTable2[MathUtil.constants[108]] = (short) MathUtil.constants[109];
        sinTable2[MathUtil.constants[110]] = (short) MathUtil.constants[111];
        sinTable2[MathUtil.constants[112]] = (short) MathUtil.constants[113];
        sinTable2[MathUtil.constants[114]] = (short) MathUtil.constants[115];
        sinTable2[MathUtil.constants[116]] = (short) MathUtil.constants[117];
        sinTable2[MathUtil.constants[118]] = (short) MathUtil.constants[119];
        sinTable2[MathUtil.constants[120]] = (short) MathUtil.constants[121];
        sinTable2[MathUtil.constants[122]] = (short) MathUtil.constants[123];
        sinTable2[MathUtil.constants[124]] = (short) MathUtil.constants[125];
        sinTable2[MathUtil.constants[126]] = (short) MathUtil.constants[127];
        sinTable2[MathUtil.constants[128]] = (short) MathUtil.constants[129];
        sinTable2[MathUtil.constants[130]] = (short) MathUtil.constants[131];
        sinTable2[MathUtil.constants[132]] = (short) MathUtil.constants[133];
        sinTable2[MathUtil.constants[134]] = (short) MathUtil.constants[135];
        sinTable2[MathUtil.constants[136]] = (short) MathUtil.constants[137];
        sinTable2[MathUtil.constants[8]] = (short) MathUtil.constants[138];
        sinTable2[MathUtil.constants[139]] = (short) MathUtil.constants[140];
        sinTable2[MathUtil.constants[141]] = (short) MathUtil.constants[142];
        sinTable2[MathUtil.constants[143]] = (short) MathUtil.constants[144];
        sinTable2[MathUtil.constants[145]] = (short) MathUtil.constants[146];
        sinTable2[MathUtil.constants[147]] = (short) MathUtil.constants[148];
        sinTable2[MathUtil.constants[149]] = (short) MathUtil.constants[150];
        sinTable2[MathUtil.constants[151]] = (short) MathUtil.constants[152];
        sinTable2[MathUtil.constants[153]] = (short) MathUtil.constants[154];
        sinTable2[MathUtil.constants[155]] = (short) MathUtil.constants[156];
        sinTable2[MathUtil.constants[157]] = (short) MathUtil.constants[158];
        sinTable2[MathUtil.constants[159]] = (short) MathUtil.constants[160];
        sinTable2[MathUtil.constants[161]] = (short) MathUtil.constants[162];
        sinTable2[MathUtil.constants[163]] = (short) MathUtil.constants[164];
        sinTable2[MathUtil.constants[165]] = (short) MathUtil.constants[166];
        sinTable2[MathUtil.constants[167]] = (short) MathUtil.constants[168];
        sinTable2[MathUtil.constants[169]] = (short) MathUtil.constants[170];
        // Degrees 87 and 88 share 1023, and degrees 89 and 90 share 1024.
        sinTable2[MathUtil.constants[171]] = (short) MathUtil.constants[170];
        sinTable2[MathUtil.constants[10]] = (short) MathUtil.constants[172];
        sinTable2[MathUtil.constants[173]] = (short) MathUtil.constants[172];
        MathUtil.sinTable = sinTable2;
        MathUtil.random = new Random();
    }

    public static void cinitclone() {
        NHQuyet.regClass(52);
        _cinitclone();
    }

    /**
     * Returns the Euclidean distance between the two points by Newton iteration on the summed
     * squares. Identical points return 0. Each coordinate difference must stay below about 46341
     * so the squares fit in an int.
     */
    public static int distance(final int n, final int n2, final int n3, final int n4) {
        int n5;
        int n6;
        if ((n5 = (n - n3) * (n - n3) + (n2 - n4) * (n2 - n4)) > 0) {
            // The first guess is half the square; for the points (0,0) and (3,4) the square is 25
            // and the guess is 13.
            n6 =  (n5 + MathUtil.constants[1]) / MathUtil.constants[3];
            int n7;
            do {
                n7 = n6;
                // Averages the guess with the square divided by the guess, each half truncated;
                // for 25 the guesses run 13, 6, 5, and the loop stops at 5 once two guesses differ
                // by no more than one.
                n6 = n6 / MathUtil.constants[3] + n5 / (n6 << MathUtil.constants[1]);
            } while (Math.abs(n7 - n6) > MathUtil.constants[1]);
            return n6;
        }
        return MathUtil.constants[174];
    }

    /**
     * The argument must be positive, otherwise Random.nextInt throws IllegalArgumentException; the
     * result lies in 0 to n-1.
     */
    public static int randomInt(final int n) {
        return MathUtil.random.nextInt(n);
    }

    /**
     * Computes the whole seconds left until the start time plus the duration, both in
     * milliseconds, and shows only the two largest nonzero units, joined with decrypted text
     * pieces. The inner branches differ by whether the second unit is zero or below 10.
     */
    public static String formatCountdown(final long n, final int n2) {
        String str = "";
        final long n3;
        // A countdown that has run out, or was never started, yields an empty string.
        if ((n3 = (n + n2 - System.currentTimeMillis()) / 1000L) <= 0L) {
            return "";
        }
        long n4 = 0L;
        long n5 = 0L;
        long n6 = n3 / 60L;
        long n7 = n3;
        // Above a day it shows days and hours: 90061 seconds gives 1 day and 1 hour. Above an hour
        // it shows hours and minutes: 3725 seconds gives 1 and 2.
        if (n3 >= 86400L) {
            n4 = n3 / 86400L;
            n5 = n3 % 86400L / 3600L;
        } else if (n3 >= 3600L) {
            n5 = n3 / 3600L;
            n6 = n3 % 3600L / 60L;
        } else if (n3 >= 60L) {
            n7 = n3 % 60L;
        }
        Object str2;
        if (n4 > 0L) {
            if (n4 >= 10L) {
                if (n5 < 1L) {
                    str2 = n4 + StringCrypt.decrypt("");
                } else if (n5 < 10L) {
                    str2 = n4 + StringCrypt.decrypt("") + n5 + StringCrypt.decrypt("");
                } else {
                    str2 = n4 + StringCrypt.decrypt("") + n5 + StringCrypt.decrypt("");
                }
            } else if (n4 < 10L) {
                if (n5 < 1L) {
                    str2 = n4 + StringCrypt.decrypt("");
                } else if (n5 < 10L) {
                    str2 = n4 + StringCrypt.decrypt("") + n5 + StringCrypt.decrypt("");
                } else {
                    str2 = n4 + StringCrypt.decrypt("") + n5 + StringCrypt.decrypt("");
                }
            } else {
                str2 = str;
            }
        } else if (n5 > 0L) {
            if (n5 >= 10L) {
                if (n6 < 1L) {
                    str2 = n5 + StringCrypt.decrypt("");
                } else if (n6 < 10L) {
                    str2 = n5 + StringCrypt.decrypt("") + n6 + StringCrypt.decrypt("");
                } else {
                    str2 = n5 + StringCrypt.decrypt("") + n6 + StringCrypt.decrypt("");
                }
            } else if (n5 < 10L) {
                if (n6 < 1L) {
                    str2 = n5 + StringCrypt.decrypt("");
                } else if (n6 < 10L) {
                    str2 = n5 + StringCrypt.decrypt("") + n6 + StringCrypt.decrypt("");
                } else {
                    str2 = n5 + StringCrypt.decrypt("") + n6 + StringCrypt.decrypt("");
                }
            } else {
                str2 = str;
            }
        } else if (n6 > 0L) {
            if (n6 >= 10L) {
                if (n7 >= 10L) {
                    str2 = n6 + StringCrypt.decrypt("") + n7 + StringCrypt.decrypt("");
                } else if (n7 < 10L) {
                    str2 = n6 + StringCrypt.decrypt("") + n7 + StringCrypt.decrypt("");
                } else {
                    str2 = str;
                }
            } else if (n6 < 10L) {
                if (n7 >= 10L) {
                    str2 = n6 + StringCrypt.decrypt("") + n7 + StringCrypt.decrypt("");
                } else if (n7 < 10L) {
                    str2 = n6 + StringCrypt.decrypt("") + n7 + StringCrypt.decrypt("");
                } else {
                    str2 = str;
                }
            } else {
                str2 = str;
            }
        } else {
            // Under one minute only the seconds appear, and values below 10 get text on both sides
            // of the number.
            str2 = (n7 < 10L) ? (StringCrypt.decrypt("") + n7 + StringCrypt.decrypt("")) : (n7 + StringCrypt.decrypt(""));
        }
        return (String)str2;
    }

    /**
     * TimeZone.getTimeZone falls back to GMT when the decrypted ID is not recognized.
     */
    public static Calendar getCalendar() {
        return Calendar.getInstance(TimeZone.getTimeZone(StringCrypt.decrypt("")));
    }

    /**
     * Returns the angle in degrees from 0 to 359 for horizontal component n and vertical component
     * n2. It takes the ratio |n2*1024/n| and scans tanTable upward to the first entry at least
     * that large, then maps the result into the right quadrant. initTables must have run, and |n2|
     * must stay below 2^21 so the shift does not overflow.
     */
    public static final int atan2Degrees(final int n, final int n2) {
        if (n != 0) {
            // The shift by 10 scales the ratio by 1024 to match tanTable; for n=-10 and n2=10 the
            // ratio is 1024, and the scan stops at 45 because tanTable[45] is 724*1024/724.
            final int abs = Math.abs((n2 << MathUtil.constants[19]) / n);
            int n3 = MathUtil.constants[174];
            int angle;
            while (true) {
                if (n3 > MathUtil.constants[173]) {
                    angle = MathUtil.constants[174];
                    break;
                }
                if (MathUtil.tanTable[n3] >= abs) {
                    angle = n3;
                    break;
                }
                ++n3;
            }
            // The left half gives 180 minus the angle, the lower left adds 180, and the lower
            // right gives 360 minus the angle; the example above becomes 135.
            if (n2 >= 0 && n < 0) {
                angle = MathUtil.constants[176] - angle;
            }
            if (n2 < 0 && n < 0) {
                angle += 180;
            }
            if (n2 < 0 && n >= 0) {
                return MathUtil.constants[178] - angle;
            }
            return angle;
        }
        // With no horizontal component the result is 90 for a positive n2 and 270 otherwise, and
        // that includes n2 equal to 0.
        if (n2 > 0) {
            return MathUtil.constants[173];
        }
        return MathUtil.constants[177];
    }

    /**
     * Uses the same truncating Newton iteration as distance and returns 0 for zero or negative
     * input. Each half is truncated on its own, so a result can fall below the exact root: for 16
     * the guesses run 8, 5, 3, 3 and the method returns 3.
     */
    public static int sqrt(final int n) {
        if (n > 0) {
            int n3;
            for (int i = (n + MathUtil.constants[1]) / MathUtil.constants[3]; Math.abs(i - (n3 = i / MathUtil.constants[3] + n / (i << MathUtil.constants[1]))) > MathUtil.constants[1]; i = n3) {}
            return n3;
        }
        return MathUtil.constants[174];
    }

    // Derives the cosine and tangent tables (scaled by 1024) from the sine table
    public static void initTables() {
        // Both arrays need 91 entries so that index 90 exists; the sine table must already be
        // filled by _cinitclone.
        MathUtil.cosTable = new short[MathUtil.constants[0]];
        MathUtil.tanTable = new int[MathUtil.constants[0]];
        for (int n = MathUtil.constants[174]; n <= MathUtil.constants[173]; n++) {
            MathUtil.cosTable[n] = MathUtil.sinTable[MathUtil.constants[173] - n];
            if (MathUtil.cosTable[n] == 0) {
                // Only degree 90 reaches this branch, because its mirrored sine is entry 0 of the
                // sine table.
                MathUtil.tanTable[n] = MathUtil.constants[175];
            }
            else {
                // The sine is shifted by 10 before dividing so the quotient keeps the 1024 scale;
                // degree 89 gives 1024*1024/18, which is 58254.
                MathUtil.tanTable[n] = (MathUtil.sinTable[n] << MathUtil.constants[19]) / MathUtil.cosTable[n];
            }
        }
    }

    /**
     * Zero and negative inputs are negated; Integer.MIN_VALUE stays negative because its negation
     * overflows.
     */
    public static int abs(final int n) {
        if (n > 0) {
            return n;
        }
        return -n;
    }

    /**
     * Returns a value from n up to n2-1; n2 must exceed n, or nextInt throws.
     */
    public static int randomRange(final int n, final int n2) {
        return n + MathUtil.random.nextInt(n2 - n);
    }

    /**
     * Releases every table and the generator; any method here then throws NullPointerException
     * until _cinitclone and initTables run again.
     */
    public static void _clears() {
        MathUtil.sinTable = null;
        MathUtil.random = null;
        MathUtil.cosTable = null;
        MathUtil.tanTable = null;
        MathUtil.constants = null;
    }

    /**
     * Does exactly the same as _clears.
     */
    public static void clears() {
        MathUtil.sinTable = null;
        MathUtil.random = null;
        MathUtil.cosTable = null;
        MathUtil.tanTable = null;
        MathUtil.constants = null;
    }

    static {
        // Registration comes first, then cinitclone builds the constants and the sine table, so
        // the tables exist before any method can be called.
        Static.regClass(0);
        cinitclone();
    }
}
