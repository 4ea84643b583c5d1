/*
 * Picks a bot type from this dispatcher's numeric code and the markers found in an incoming line,
 * then opens a CombatBot screen for it. The code is set once in the constructor. The static
 * codeTable supplies the range bounds and the bot types, and dispatch reads it, so the table must
 * be built before dispatch runs. The static initializer builds it, and the clears methods set it
 * back to null.
 */
package game;

public final class CommandDispatcher extends Task {
    /**
     * The numeric code, fixed at construction, that decides which range blocks in dispatch can
     * match.
     */
    private int code;
    /**
     * Range bounds and bot types, filled by _cinitclone. Index 0 (-1) is the default that means no
     * bot.
     */
    private static int[] codeTable;

    public final String toString() {
        return new StringBuffer(StringDecoder.decode("")).append(this.code).toString();
    }

    public CommandDispatcher(int n) {
        this.code = n;
    }

    /**
     * Lines that do not start with the decoded prefix are ignored. Within a range, each marker is
     * tested in turn and a later match overwrites an earlier one, so the last marker found wins. A
     * marker must occur at index 1 or later, because indexOf > 0 does not count a match at the
     * very start.
     */
    public final void dispatch(String line) {
        if(line.startsWith(StringDecoder.decode(""))) {
            // Starts at -1, so if no marker matches, the test at the end pushes nothing.
            int botType = CommandDispatcher.codeTable[0];
            // Codes 40 to 49. For example, code 45 with a line that holds both the third and the
            // fifth marker gives table[7] = 15, because the fifth test runs later.
            if(this.code >= CommandDispatcher.codeTable[1] && this.code < CommandDispatcher.codeTable[2]) {
                if(line.indexOf(StringDecoder.decode("")) > 0) {
                    botType = CommandDispatcher.codeTable[3];
                }

                if(line.indexOf(StringDecoder.decode("")) > 0) {
                    botType = CommandDispatcher.codeTable[4];
                }

                if(line.indexOf(StringDecoder.decode("")) > 0) {
                    botType = CommandDispatcher.codeTable[5];
                }

                if(line.indexOf(StringDecoder.decode("")) > 0) {
                    botType = CommandDispatcher.codeTable[6];
                }

                if(line.indexOf(StringDecoder.decode("")) > 0) {
                    botType = CommandDispatcher.codeTable[7];
                }

                if(line.indexOf(StringDecoder.decode("")) > 0) {
                    botType = CommandDispatcher.codeTable[8];
                }

                if(line.indexOf(StringDecoder.decode("")) > 0) {
                    botType = CommandDispatcher.codeTable[9];
                }
            }

            // Codes 50 to 59 test two markers, giving 67 or 44.
            if(this.code >= CommandDispatcher.codeTable[2] && this.code < CommandDispatcher.codeTable[10]) {
                if(line.indexOf(StringDecoder.decode("")) > 0) {
                    botType = CommandDispatcher.codeTable[11];
                }

                if(line.indexOf(StringDecoder.decode("")) > 0) {
                    botType = CommandDispatcher.codeTable[12];
                }
            }

            // Codes 60 to 69 test four markers, giving 41, 59, 24 or 45.
            if(this.code >= CommandDispatcher.codeTable[10] && this.code < CommandDispatcher.codeTable[13]) {
                if(line.indexOf(StringDecoder.decode("")) > 0) {
                    botType = CommandDispatcher.codeTable[14];
                }

                if(line.indexOf(StringDecoder.decode("")) > 0) {
                    botType = CommandDispatcher.codeTable[15];
                }

                if(line.indexOf(StringDecoder.decode("")) > 0) {
                    botType = CommandDispatcher.codeTable[16];
                }

                if(line.indexOf(StringDecoder.decode("")) > 0) {
                    botType = CommandDispatcher.codeTable[17];
                }
            }

            // Codes 70 to 79 test three markers. No block covers 80 to 89, so those codes, like
            // any code below 40, keep -1.
            if(this.code >= CommandDispatcher.codeTable[13] && this.code < CommandDispatcher.codeTable[18]) {
                if(line.indexOf(StringDecoder.decode("")) > 0) {
                    botType = CommandDispatcher.codeTable[19];
                }

                if(line.indexOf(StringDecoder.decode("")) > 0) {
                    botType = CommandDispatcher.codeTable[20];
                }

                if(line.indexOf(StringDecoder.decode("")) > 0) {
                    botType = CommandDispatcher.codeTable[21];
                }
            }

            // Codes 90 to 99 give 141 when their marker is present.
            if(this.code >= CommandDispatcher.codeTable[22] && this.code < CommandDispatcher.codeTable[23] && line.indexOf(StringDecoder.decode("")) > 0) {
                botType = CommandDispatcher.codeTable[24];
            }

            // Codes 100 to 109 give 142.
            if(this.code >= CommandDispatcher.codeTable[23] && this.code < CommandDispatcher.codeTable[25] && line.indexOf(StringDecoder.decode("")) > 0) {
                botType = CommandDispatcher.codeTable[26];
            }

            // This range has no upper bound, so any code of 110 or more can give 143.
            if(this.code >= CommandDispatcher.codeTable[25] && line.indexOf(StringDecoder.decode("")) > 0) {
                botType = CommandDispatcher.codeTable[27];
            }

            // Only a positive type opens the screen. The default -1 and any line with no matching
            // marker leave the current screen as it is.
            if(botType > 0) {
                GameEngine.pushScreen(new CombatBot(botType));
            }
        }
    }

    public static void _clears() {
        CommandDispatcher.codeTable = null;
    }

    public static void clears() {
        CommandDispatcher.codeTable = null;
    }

    /**
     * Builds the lookup table. Bounds step by 10 from 40 to 80 and from 90 to 110. The other
     * entries are the bot types chosen in dispatch.
     */
    public static void _cinitclone() {
        int[] table = new int[28];
        table[0] = -1;
        table[1] = 40;
        table[2] = 50;
        table[3] = 34;
        table[4] = 35;
        table[5] = 52;
        table[6] = 14;
        table[7] = 15;
        table[8] = 68;
        table[9] = 16;
        table[10] = 60;
        table[11] = 67;
        table[12] = 44;
        table[13] = 70;
        table[14] = 41;
        table[15] = 59;
        table[16] = 24;
        table[17] = 45;
        table[18] = 80;
        table[19] = 19;
        table[20] = 36;
        table[21] = 54;
        table[22] = 90;
        table[23] = 100;
        table[24] = 141;
        table[25] = 110;
        table[26] = 142;
        table[27] = 143;
        CommandDispatcher.codeTable = table;
    }

    protected final void reset() {
    }

    /**
     * Registers the class and then builds the table. The static block runs this before any
     * instance can call dispatch.
     */
    public static void cinitclone() {
        NHQuyet.regClass(69);
        CommandDispatcher._cinitclone();
    }

    static {
        Static.regClass(110);
        CommandDispatcher.cinitclone();
    }
}
