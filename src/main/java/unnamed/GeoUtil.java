/*
 * Provides whole-degree fixed-point trigonometry scaled by 1024, along with helpers for splitting
 * strings, rectangle tests, random numbers, integer square roots, countdown text, calendars and
 * resource streams. _cinitclone fills angleConstants, whose entries act both as index/value pairs
 * for the sine table and as the small constants used everywhere (0 at 174, 1 at 1, 2 at 3, 10 at
 * 19, 90 at 173, 180 at 176, 270 at 177, 360 at 178, Integer.MAX_VALUE at 175). It then builds
 * sineTable and the shared Random. buildTables must run next to derive cosineTable and
 * tangentTable; cos and atan2 throw NullPointerException until it has run. _clears and clears drop
 * all of this state.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Random;
import java.util.TimeZone;

import main.Game;

public final class GeoUtil {

    /**
     * Holds pairs of a degree and its scaled sine, followed by the general constants listed in the
     * class overview; entry 0 (91) is the length of each per-degree table.
     */
    private static int[] angleConstants;
    // sine of 0..90 degrees, scaled by 1024
    private static short[] sineTable;
    /**
     * Cosine of 0..90 degrees scaled by 1024; buildTables fills it by reading sineTable in
     * reverse.
     */
    private static short[] cosineTable;
    // tangent of 0..90 degrees, scaled by 1024
    private static int[] tangentTable;
    /**
     * Shared source for randomRange and nextInt; it is null after clears until _cinitclone runs
     * again.
     */
    private static Random random;

    static {
        Static.regClass(0);
        cinitclone();
    }

    /**
     * Registers with NHQuyet under 52, then rebuilds the tables; the static initializer calls this
     * too, so the tables exist once the class loads.
     */
    public static void cinitclone() {
        NHQuyet.regClass(52);
        _cinitclone();
    }

    /**
     * Pairs are written as degree then value, for example angleConstants[58] = 30 and [59] = 512,
     * because sin 30 degrees is 0.5 times 1024.
     */
    public static void _cinitclone() {
        angleConstants = new int[179];
        angleConstants[0] = 91;
        angleConstants[1] = 1;
        angleConstants[2] = 18;
        angleConstants[3] = 2;
        angleConstants[4] = 36;
        angleConstants[5] = 3;
        angleConstants[6] = 54;
        angleConstants[7] = 4;
        angleConstants[8] = 71;
        angleConstants[9] = 5;
        angleConstants[10] = 89;
        angleConstants[11] = 6;
        angleConstants[12] = 107;
        angleConstants[13] = 7;
        angleConstants[14] = 125;
        angleConstants[15] = 8;
        angleConstants[16] = 143;
        angleConstants[17] = 9;
        angleConstants[18] = 160;
        angleConstants[19] = 10;
        angleConstants[20] = 178;
        angleConstants[21] = 11;
        angleConstants[22] = 195;
        angleConstants[23] = 12;
        angleConstants[24] = 213;
        angleConstants[25] = 13;
        angleConstants[26] = 230;
        angleConstants[27] = 14;
        angleConstants[28] = 248;
        angleConstants[29] = 15;
        angleConstants[30] = 265;
        angleConstants[31] = 16;
        angleConstants[32] = 282;
        angleConstants[33] = 17;
        angleConstants[34] = 299;
        angleConstants[35] = 316;
        angleConstants[36] = 19;
        angleConstants[37] = 333;
        angleConstants[38] = 20;
        angleConstants[39] = 350;
        angleConstants[40] = 21;
        angleConstants[41] = 367;
        angleConstants[42] = 22;
        angleConstants[43] = 384;
        angleConstants[44] = 23;
        angleConstants[45] = 400;
        angleConstants[46] = 24;
        angleConstants[47] = 416;
        angleConstants[48] = 25;
        angleConstants[49] = 433;
        angleConstants[50] = 26;
        angleConstants[51] = 449;
        angleConstants[52] = 27;
        angleConstants[53] = 465;
        angleConstants[54] = 28;
        angleConstants[55] = 481;
        angleConstants[56] = 29;
        angleConstants[57] = 496;
        angleConstants[58] = 30;
        angleConstants[59] = 512;
        angleConstants[60] = 31;
        angleConstants[61] = 527;
        angleConstants[62] = 32;
        angleConstants[63] = 543;
        angleConstants[64] = 33;
        angleConstants[65] = 558;
        angleConstants[66] = 34;
        angleConstants[67] = 573;
        angleConstants[68] = 35;
        angleConstants[69] = 587;
        angleConstants[70] = 602;
        angleConstants[71] = 37;
        angleConstants[72] = 616;
        angleConstants[73] = 38;
        angleConstants[74] = 630;
        angleConstants[75] = 39;
        angleConstants[76] = 644;
        angleConstants[77] = 40;
        angleConstants[78] = 658;
        angleConstants[79] = 41;
        angleConstants[80] = 672;
        angleConstants[81] = 42;
        angleConstants[82] = 685;
        angleConstants[83] = 43;
        angleConstants[84] = 698;
        angleConstants[85] = 44;
        angleConstants[86] = 711;
        angleConstants[87] = 45;
        angleConstants[88] = 724;
        angleConstants[89] = 46;
        angleConstants[90] = 737;
        angleConstants[91] = 47;
        angleConstants[92] = 749;
        angleConstants[93] = 48;
        angleConstants[94] = 761;
        angleConstants[95] = 49;
        angleConstants[96] = 773;
        angleConstants[97] = 50;
        angleConstants[98] = 784;
        angleConstants[99] = 51;
        angleConstants[100] = 796;
        angleConstants[101] = 52;
        angleConstants[102] = 807;
        angleConstants[103] = 53;
        angleConstants[104] = 818;
        angleConstants[105] = 828;
        angleConstants[106] = 55;
        angleConstants[107] = 839;
        angleConstants[108] = 56;
        angleConstants[109] = 849;
        angleConstants[110] = 57;
        angleConstants[111] = 859;
        angleConstants[112] = 58;
        angleConstants[113] = 868;
        angleConstants[114] = 59;
        angleConstants[115] = 878;
        angleConstants[116] = 60;
        angleConstants[117] = 887;
        angleConstants[118] = 61;
        angleConstants[119] = 896;
        angleConstants[120] = 62;
        angleConstants[121] = 904;
        angleConstants[122] = 63;
        angleConstants[123] = 912;
        angleConstants[124] = 64;
        angleConstants[125] = 920;
        angleConstants[126] = 65;
        angleConstants[127] = 928;
        angleConstants[128] = 66;
        angleConstants[129] = 935;
        angleConstants[130] = 67;
        angleConstants[131] = 943;
        angleConstants[132] = 68;
        angleConstants[133] = 949;
        angleConstants[134] = 69;
        angleConstants[135] = 956;
        angleConstants[136] = 70;
        angleConstants[137] = 962;
        angleConstants[138] = 968;
        angleConstants[139] = 72;
        angleConstants[140] = 974;
        angleConstants[141] = 73;
        angleConstants[142] = 979;
        angleConstants[143] = 74;
        angleConstants[144] = 984;
        angleConstants[145] = 75;
        angleConstants[146] = 989;
        angleConstants[147] = 76;
        angleConstants[148] = 994;
        angleConstants[149] = 77;
        angleConstants[150] = 998;
        angleConstants[151] = 78;
        angleConstants[152] = 1002;
        angleConstants[153] = 79;
        angleConstants[154] = 1005;
        angleConstants[155] = 80;
        angleConstants[156] = 1008;
        angleConstants[157] = 81;
        angleConstants[158] = 1011;
        angleConstants[159] = 82;
        angleConstants[160] = 1014;
        angleConstants[161] = 83;
        angleConstants[162] = 1016;
        angleConstants[163] = 84;
        angleConstants[164] = 1018;
        angleConstants[165] = 85;
        angleConstants[166] = 1020;
        angleConstants[167] = 86;
        angleConstants[168] = 1022;
        angleConstants[169] = 87;
        angleConstants[170] = 1023;
        angleConstants[171] = 88;
        angleConstants[172] = 1024;
        angleConstants[173] = 90;
        angleConstants[174] = 0;
        angleConstants[175] = Integer.MAX_VALUE;
        angleConstants[176] = 180;
        angleConstants[177] = 270;
        angleConstants[178] = 360;
        // Has 91 slots, one for each degree from 0 through 90; slot 0 is never written and so
        // stays 0, matching sin 0.
        short[] table = new short[angleConstants[0]];
        table[angleConstants[1]] = (short) angleConstants[2];
        table[angleConstants[3]] = (short) angleConstants[4];
        table[angleConstants[5]] = (short) angleConstants[6];
        table[angleConstants[7]] = (short) angleConstants[8];
        table[angleConstants[9]] = (short) angleConstants[10];
        table[angleConstants[11]] = (short) angleConstants[12];
        table[angleConstants[13]] = (short) angleConstants[14];
        table[angleConstants[15]] = (short) angleConstants[16];
        table[angleConstants[17]] = (short) angleConstants[18];
        table[angleConstants[19]] = (short) angleConstants[20];
        table[angleConstants[21]] = (short) angleConstants[22];
        table[angleConstants[23]] = (short) angleConstants[24];
        table[angleConstants[25]] = (short) angleConstants[26];
        table[angleConstants[27]] = (short) angleConstants[28];
        table[angleConstants[29]] = (short) angleConstants[30];
        table[angleConstants[31]] = (short) angleConstants[32];
        table[angleConstants[33]] = (short) angleConstants[34];
        table[angleConstants[2]] = (short) angleConstants[35];
        table[angleConstants[36]] = (short) angleConstants[37];
        table[angleConstants[38]] = (short) angleConstants[39];
        table[angleConstants[40]] = (short) angleConstants[41];
        table[angleConstants[42]] = (short) angleConstants[43];
        table[angleConstants[44]] = (short) angleConstants[45];
        table[angleConstants[46]] = (short) angleConstants[47];
        table[angleConstants[48]] = (short) angleConstants[49];
        table[angleConstants[50]] = (short) angleConstants[51];
        table[angleConstants[52]] = (short) angleConstants[53];
        table[angleConstants[54]] = (short) angleConstants[55];
        table[angleConstants[56]] = (short) angleConstants[57];
        table[angleConstants[58]] = (short) angleConstants[59];
        table[angleConstants[60]] = (short) angleConstants[61];
        table[angleConstants[62]] = (short) angleConstants[63];
        table[angleConstants[64]] = (short) angleConstants[65];
        table[angleConstants[66]] = (short) angleConstants[67];
        table[angleConstants[68]] = (short) angleConstants[69];
        table[angleConstants[4]] = (short) angleConstants[70];
        table[angleConstants[71]] = (short) angleConstants[72];
        table[angleConstants[73]] = (short) angleConstants[74];
        table[angleConstants[75]] = (short) angleConstants[76];
        table[angleConstants[77]] = (short) angleConstants[78];
        table[angleConstants[79]] = (short) angleConstants[80];
        table[angleConstants[81]] = (short) angleConstants[82];
        table[angleConstants[83]] = (short) angleConstants[84];
        table[angleConstants[85]] = (short) angleConstants[86];
        table[angleConstants[87]] = (short) angleConstants[88];
        table[angleConstants[89]] = (short) angleConstants[90];
        table[angleConstants[91]] = (short) angleConstants[92];
        table[angleConstants[93]] = (short) angleConstants[94];
        table[angleConstants[95]] = (short) angleConstants[96];
        table[angleConstants[97]] = (short) angleConstants[98];
        table[angleConstants[99]] = (short) angleConstants[100];
        table[angleConstants[101]] = (short) angleConstants[102];
        table[angleConstants[103]] = (short) angleConstants[104];
        table[angleConstants[6]] = (short) angleConstants[105];
        table[angleConstants[106]] = (short) angleConstants[107];
        table[angleConstants[108]] = (short) angleConstants[109];
        table[angleConstants[110]] = (short) angleConstants[111];
        table[angleConstants[112]] = (short) angleConstants[113];
        table[angleConstants[114]] = (short) angleConstants[115];
        table[angleConstants[116]] = (short) angleConstants[117];
        table[angleConstants[118]] = (short) angleConstants[119];
        table[angleConstants[120]] = (short) angleConstants[121];
        table[angleConstants[122]] = (short) angleConstants[123];
        table[angleConstants[124]] = (short) angleConstants[125];
        table[angleConstants[126]] = (short) angleConstants[127];
        table[angleConstants[128]] = (short) angleConstants[129];
        table[angleConstants[130]] = (short) angleConstants[131];
        table[angleConstants[132]] = (short) angleConstants[133];
        table[angleConstants[134]] = (short) angleConstants[135];
        table[angleConstants[136]] = (short) angleConstants[137];
        table[angleConstants[8]] = (short) angleConstants[138];
        table[angleConstants[139]] = (short) angleConstants[140];
        table[angleConstants[141]] = (short) angleConstants[142];
        table[angleConstants[143]] = (short) angleConstants[144];
        table[angleConstants[145]] = (short) angleConstants[146];
        table[angleConstants[147]] = (short) angleConstants[148];
        table[angleConstants[149]] = (short) angleConstants[150];
        table[angleConstants[151]] = (short) angleConstants[152];
        table[angleConstants[153]] = (short) angleConstants[154];
        table[angleConstants[155]] = (short) angleConstants[156];
        table[angleConstants[157]] = (short) angleConstants[158];
        table[angleConstants[159]] = (short) angleConstants[160];
        table[angleConstants[161]] = (short) angleConstants[162];
        table[angleConstants[163]] = (short) angleConstants[164];
        table[angleConstants[165]] = (short) angleConstants[166];
        table[angleConstants[167]] = (short) angleConstants[168];
        table[angleConstants[169]] = (short) angleConstants[170];
        table[angleConstants[171]] = (short) angleConstants[170];
        table[angleConstants[10]] = (short) angleConstants[172];
        table[angleConstants[173]] = (short) angleConstants[172];
        // Only sineTable and random are built here; the derived tables wait for buildTables.
        sineTable = table;
        random = new Random();
    }

    /**
     * Splits recursively: each call handles one piece, and the deepest call, finding no delimiter,
     * allocates the array sized for every piece. Pieces are then stored as the calls return.
     * Example: "a,b,c" with "," and n = 0 recurses with n = 1 and n = 2. The last call creates
     * String[3] and stores "c", then the returns store "b" and "a". A trailing delimiter yields an
     * empty last piece. The delimiter must be non-empty, since indexOf("") is 0 and the recursion
     * would never end.
     */
    public static String[] splitString(String source, String delimiter, int n) {
        String[] parts;
        int i;
        if ((i = source.indexOf(delimiter)) >= 0) {
            parts = splitString(source.substring(i + delimiter.length()), delimiter, n + angleConstants[1]);
        } else {
            parts = new String[n + angleConstants[1]];
            i = source.length();
        }
        // i is either the delimiter position or, when there is no delimiter, the whole length, so
        // this stores the text before the delimiter.
        parts[n] = source.substring(angleConstants[174], i);
        return parts;
    }

    /**
     * Tests a half-open rectangle: the left and top edges are inside, the right and bottom edges
     * are not. Example: x = 10, x1 = 0, width = 10 is outside.
     */
    public static boolean isInside(int x, int y, int x1, int y1, int width, int height) {
        if (x < x1 || x >= x1 + width) {
            // angleConstants[174] is 0, so this returns false.
            return angleConstants[174] != 0;
        }
        // angleConstants[1] is 1, so the last term is always true, and the result depends only on
        // the y bounds.
        return y >= y1 && y < y1 + height && angleConstants[1] != 0;
    }

    /**
     * Cancels the current translation by translating by its negation, then clips to the whole
     * screen from Game, so later drawing starts from the origin.
     */
    public static void flipPoint(Canvas2 p) {
        p.translate(-p.getTranslateX(), -p.getTranslateY());
        p.setClip(angleConstants[174], angleConstants[174], Game.screenWidth,
                 Game.screenHeight);
    }

    /**
     * Returns a value from minimum up to but excluding maximum; maximum must exceed minimum,
     * because Random.nextInt rejects a bound that is not positive.
     */
    public static int randomRange(int minimum, int maximum) {
        return minimum + random.nextInt(maximum - minimum);
    }

    /**
     * Folds the angle into 0..89 by quadrant and reads cosineTable, changing the sign where cosine
     * is negative.
     */
    public static final int cos(int angle) {
        angle = normalizeAngle(angle);
        if (angle >= angleConstants[174] && angle < angleConstants[173]) {
            return cosineTable[angle];
        }
        if (angle >= angleConstants[173] && angle < angleConstants[176]) {
            // Example: cos(120) = -cosineTable[60] = -sineTable[30] = -512.
            return -cosineTable[angleConstants[176] - angle];
        }
        if (angle >= angleConstants[176] && angle < angleConstants[177]) {
            return -cosineTable[angle - angleConstants[176]];
        }
        // 270..359: cosine is positive again, mirrored about 360. Example: cos(300) =
        // cosineTable[60] = 512.
        return cosineTable[angleConstants[178] - angle];
    }

    /**
     * Uses the same quadrant folding as cos, on sineTable; the first two quadrants are positive
     * and the last two negative.
     */
    public static final int sin(int angle) {
        angle = normalizeAngle(angle);
        if (angle >= angleConstants[174] && angle < angleConstants[173]) {
            return sineTable[angle];
        }
        if (angle >= angleConstants[173] && angle < angleConstants[176]) {
            return sineTable[angleConstants[176] - angle];
        }
        if (angle >= angleConstants[176] && angle < angleConstants[177]) {
            // Example: sin(210) = -sineTable[30] = -512.
            return -sineTable[angle - angleConstants[176]];
        }
        return -sineTable[angleConstants[178] - angle];
    }

    /**
     * Corrects by at most one turn in each direction, so it only yields 0..359 for inputs from
     * -360 to 719; for example 400 becomes 40 and -30 becomes 330.
     */
    public static final int normalizeAngle(int angle) {
        if (angle >= angleConstants[178]) {
            angle -= 360;
        }
        if (angle < 0) {
            angle += 360;
        }
        return angle;
    }

    /**
     * Must run after _cinitclone, because it reads sineTable. Cosine at degree d is the sine at 90
     * - d.
     */
    public static void buildTables() {
        cosineTable = new short[angleConstants[0]];
        tangentTable = new int[angleConstants[0]];
        for (int loop = angleConstants[174]; loop <= angleConstants[173]; ++loop) {
            cosineTable[loop] = sineTable[angleConstants[173] - loop];
            if (cosineTable[loop] == 0) {
                // At 90 degrees the cosine is sineTable[0] = 0, so Integer.MAX_VALUE stands in for
                // the tangent. That also keeps atan2's scan from running past 90.
                tangentTable[loop] = angleConstants[175];
            } else {
                // Tangent scaled by 1024, from (sin << 10) / cos. Example: at 45 both are 724,
                // giving 1024.
                tangentTable[loop] = (sineTable[loop] << angleConstants[19]) / cosineTable[loop];
            }
        }
    }

    /**
     * Counts whole seconds left until timestamp + bufferCycles milliseconds. Returns "" when none
     * remain.
     */
    public static String formatRemaining(long timestamp, int bufferCycles) {
        String result = "";
        // Integer division truncates, so 1999 ms left counts as 1 second.
        long remainingSeconds = (timestamp + (long) bufferCycles - System.currentTimeMillis()) / 1000;
        if (remainingSeconds <= 0) {
            return "";
        }
        long days = 0;
        long hours = 0;
        // Starts as total minutes. Only the hour case replaces it with the remainder, and only the
        // minute case takes seconds modulo 60.
        long minutes = remainingSeconds / 60;
        long seconds = remainingSeconds;
        // The size of the remainder decides which pair of units is filled. Example: 3725 s gives
        // hours 1 and minutes 2; 90 s gives minutes 1 and seconds 30.
        if (remainingSeconds >= 86400) {
            days = remainingSeconds / 86400;
            hours = remainingSeconds % 86400 / 3600;
        } else if (remainingSeconds >= 3600) {
            hours = remainingSeconds / 3600;
            minutes = remainingSeconds % 3600 / 60;
        } else if (remainingSeconds >= 60) {
            seconds = remainingSeconds % 60;
        } else {
            seconds = remainingSeconds;
        }
        // Shows days, followed by hours when hours is at least 1; minutes and seconds are not
        // shown.
        if (days > 0) {
            if (days >= 10) {
                if (hours < 1) {
                    result = new StringBuffer(String.valueOf(days)).append(Decoder.decode("")).toString();
                } else if (hours < 10) {
                    result = new StringBuffer(String.valueOf(days)).append(Decoder.decode("")).append(hours).append(Decoder.decode("")).toString();
                } else {
                    result = new StringBuffer(String.valueOf(days)).append(Decoder.decode("")).append(hours).append(Decoder.decode("")).toString();
                }
                return result;
            } else {
                if (days >= 10) {
                    return result;
                }
                if (hours < 1) {
                    result = new StringBuffer(String.valueOf(days)).append(Decoder.decode("")).toString();
                } else if (hours < 10) {
                    result = new StringBuffer(String.valueOf(days)).append(Decoder.decode("")).append(hours).append(Decoder.decode("")).toString();
                } else {
                    result = new StringBuffer(String.valueOf(days)).append(Decoder.decode("")).append(hours).append(Decoder.decode("")).toString();
                }
                return result;
            }
        } else if (hours > 0) {
            // Shows hours, followed by minutes when minutes is at least 1.
            if (hours >= 10) {
                if (minutes < 1) {
                    result = new StringBuffer(String.valueOf(hours)).append(Decoder.decode("")).toString();
                } else if (minutes < 10) {
                    result = new StringBuffer(String.valueOf(hours)).append(Decoder.decode("")).append(minutes).append(Decoder.decode("")).toString();
                } else {
                    result = new StringBuffer(String.valueOf(hours)).append(Decoder.decode("")).append(minutes).append(Decoder.decode("")).toString();
                }
                return result;
            } else {
                if (hours >= 10) {
                    return result;
                }
                if (minutes < 1) {
                    result = new StringBuffer(String.valueOf(hours)).append(Decoder.decode("")).toString();
                } else if (minutes < 10) {
                    result = new StringBuffer(String.valueOf(hours)).append(Decoder.decode("")).append(minutes).append(Decoder.decode("")).toString();
                } else {
                    result = new StringBuffer(String.valueOf(hours)).append(Decoder.decode("")).append(minutes).append(Decoder.decode("")).toString();
                }
                return result;
            }
        } else if (minutes > 0) {
            // Shows minutes and seconds; the text is built from minutes, seconds and decoded
            // separators.
            if (minutes >= 10) {
                if (seconds >= 10) {
                    result = new StringBuffer(String.valueOf(minutes)).append(Decoder.decode("")).append(seconds).append(Decoder.decode("")).toString();
                } else {
                    if (seconds >= 10) {
                        return result;
                    }
                    result = new StringBuffer(String.valueOf(minutes)).append(Decoder.decode("")).append(seconds).append(Decoder.decode("")).toString();
                }
                return result;
            } else {
                if (minutes >= 10) {
                    return result;
                }
                if (seconds >= 10) {
                    result = new StringBuffer(String.valueOf(minutes)).append(Decoder.decode("")).append(seconds).append(Decoder.decode("")).toString();
                } else {
                    if (seconds >= 10) {
                        return result;
                    }
                    result = new StringBuffer(String.valueOf(minutes)).append(Decoder.decode("")).append(seconds).append(Decoder.decode("")).toString();
                }
                return result;
            }
        } else {
            // Under a minute, only seconds are shown; below 10 a decoded prefix comes first.
            if (seconds < 10) {
                result = new StringBuffer(Decoder.decode("")).append(seconds).append(Decoder.decode("")).toString();
            } else {
                result = new StringBuffer(String.valueOf(seconds)).append(Decoder.decode("")).toString();
            }
            return result;
        }
    }

    /**
     * Returns a new Calendar set to the time zone whose id comes from Decoder.
     */
    public static Calendar getCalendar() {
        return Calendar.getInstance(TimeZone.getTimeZone(Decoder.decode("")));
    }

    /**
     * Returns null when the resource is not found. Because the lookup goes through String's class,
     * a name without a leading "/" resolves against String's package.
     */
    public static DataInputStream openResource(String resourceName) {
        DataInputStream inputStream = null;
        InputStream stream;
        if ((stream = "".getClass().getResourceAsStream(resourceName)) != null) {
            inputStream = new DataInputStream(stream);
        }
        return inputStream;
    }

    /**
     * Negates anything not positive; Integer.MIN_VALUE has no positive int, so negating it gives
     * back the same value.
     */
    public static int abs(int value) {
        if (value > 0) {
            return value;
        }
        return -value;
    }

    /**
     * Gives an approximate Euclidean distance by applying Newton's method to the squared distance.
     * The squares must fit in an int, so coordinate differences above about 46340 overflow.
     */
    public static int distance(int x1, int y1, int x2, int y2) {
        int dx;
        int newSqrt;
        int oldSqrt;
        if ((dx = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2)) <= 0) {
            return angleConstants[174];
        }
        // Starts from (d + 1) / 2, then repeats x = x / 2 + d / (2x) until one step changes x by
        // at most 1. The result can therefore be off by one.
        newSqrt = (dx + angleConstants[1]) / angleConstants[3];
        // Example: distance(0, 0, 3, 4) has d = 25; the guesses go 13, 6, 5, and it stops there
        // because 6 to 5 changes by 1.
        do {
            oldSqrt = newSqrt;
            newSqrt = newSqrt / angleConstants[3] + dx / (newSqrt << angleConstants[1]);
        } while (Math.abs(oldSqrt - newSqrt) > angleConstants[1]);
        return newSqrt;
    }

    /**
     * Uses the same Newton loop as distance, on value directly; 0 or less gives 0, and sqrt(25)
     * steps 13, 6, 5.
     */
    public static int sqrt(int value) {
        if (value <= 0) {
            return angleConstants[174];
        }
        int oldSqrt;
        int newSqrt = (value + angleConstants[1]) / angleConstants[3];
        do {
            oldSqrt = newSqrt;
            newSqrt = oldSqrt / angleConstants[3] + value / (oldSqrt << angleConstants[1]);
        } while (Math.abs(oldSqrt - newSqrt) > angleConstants[1]);
        return newSqrt;
    }

    /**
     * bound must be positive, as Random.nextInt requires.
     */
    public static int nextInt(int bound) {
        return random.nextInt(bound);
    }

    /**
     * Finds the angle by a linear scan for the first degree whose scaled tangent reaches |dy *
     * 1024 / dx|, then moves it into the right quadrant. dy must stay small enough that dy << 10
     * fits in an int.
     */
    public static final int atan2(int dx, int dy) {
        if (dx != 0) {
            // Example: dx = -10, dy = 10 gives ratio 1024, so the scan stops at 45; since dx < 0
            // and dy >= 0, the result is 180 - 45 = 135.
            int ratio = Math.abs((dy << angleConstants[19]) / dx);
            int i = angleConstants[174];
            int angle;
            while (true) {
                if (i > angleConstants[173]) {
                    angle = angleConstants[174];
                    break;
                }
                // Takes the first degree whose tangent is at least the ratio, which rounds up; a
                // ratio of 1000 returns 45, not 44.
                if (tangentTable[i] >= ratio) {
                    angle = i;
                    break;
                }
                i++;
            }
            // Negative x with non-negative y lands in 90..180; the two tests after this one cover
            // the other quadrants.
            if (dy >= 0 && dx < 0) {
                angle = angleConstants[176] - angle;
            }
            if (dy < 0 && dx < 0) {
                angle += 180;
            }
            if (dy < 0 && dx >= 0) {
                return angleConstants[178] - angle;
            }
            return angle;
        }
        // dx is 0, so the angle is straight up or down: positive dy gives 90, and dy of 0 or below
        // gives 270.
        if (dy > 0) {
            return angleConstants[173];
        }
        return angleConstants[177];
    }

    /**
     * Nulls every static table and the Random. Any method that reads them then throws
     * NullPointerException until _cinitclone and buildTables run again; clears does exactly the
     * same.
     */
    public static void _clears() {
        sineTable = null;
        random = null;
        cosineTable = null;
        tangentTable = null;
        angleConstants = null;
    }

    public static void clears() {
        sineTable = null;
        random = null;
        cosineTable = null;
        tangentTable = null;
        angleConstants = null;
    }
}
