/*
 * Turns a block of newline-separated records into readable text stored in output. parse handles
 * each non-blank line on its own: it splits the line into fields, uses the numeric second field to
 * pick a label from StringTable.headerLabels, and appends one formatted line. The other public
 * fields are plain data that parse does not touch.
 */
package game;

public final class MessageFormatter {
    public Creature[] entries;
    public String header;
    public String title;
    public String footer;
    private static int[] codes;
    public int pageCount;
    public int startIndex;
    public String separator;
    public int width;
    public int height;
    public int originX;
    public int originY;
    public int spacing;
    /**
     * Built by parse, with one line per accepted input line, each ending in "\n". It is reset to
     * empty at the start of every parse.
     */
    public String output;
    public int indent;
    public int lineCount;
    public int maxWidth;

    /**
     * Each line needs at least four fields: id, state, a value that is reversed, and a trailing
     * value. A missing field or a state that is not a number throws, and only that line is
     * dropped. For state s from 0 to 5, the label is headerLabels[s + 1]. For example, state 2
     * gives id + " " + headerLabels[3] + " " + reverse(f2) + " " + headerLabels[0] + " " + f3. Any
     * other state keeps the bare id.
     */
    public final void parse(String text) {
        String[] pieces = Util.split(text, "\n");
        this.output = "";
        try {
            for(int i = MessageFormatter.codes[0]; i < pieces.length; ++i) {
                String s = pieces[i].trim();
                if(s.equals("")) {
                    continue;
                }

                try {
                    String[] statep = Util.split(s, StringDecoder.decode(""));
                    String id = statep[MessageFormatter.codes[0]];
                    int state = Integer.parseInt(statep[MessageFormatter.codes[1]]);
                    // States 0 and 4 put the label directly after the id without a space. States
                    // 1, 2, 3 and 5 insert one.
                    if(state == 0) {
                        id = new StringBuffer(StringDecoder.decode("")).append(id).toString();
                        id = new StringBuffer(String.valueOf(id)).append(StringTable.headerLabels[MessageFormatter.codes[1]]).append(" ").append(Util.reverse(statep[MessageFormatter.codes[2]])).append(" ").append(StringTable.headerLabels[MessageFormatter.codes[0]])
                                .append(" ").append(statep[MessageFormatter.codes[3]]).toString();
                    } else if(state == MessageFormatter.codes[1]) {
                        id = new StringBuffer(StringDecoder.decode("")).append(id).toString();
                        id = new StringBuffer(String.valueOf(id)).append(" ").append(StringTable.headerLabels[MessageFormatter.codes[2]]).append(" ").append(Util.reverse(statep[MessageFormatter.codes[2]])).append(" ").append(StringTable.headerLabels[MessageFormatter.codes[0]])
                                .append(" ").append(statep[MessageFormatter.codes[3]]).toString();
                    } else if(state == MessageFormatter.codes[2]) {
                        id = new StringBuffer(StringDecoder.decode("")).append(id).toString();
                        id = new StringBuffer(String.valueOf(id)).append(" ").append(StringTable.headerLabels[MessageFormatter.codes[3]]).append(" ").append(Util.reverse(statep[MessageFormatter.codes[2]])).append(" ").append(StringTable.headerLabels[MessageFormatter.codes[0]])
                                .append(" ").append(statep[MessageFormatter.codes[3]]).toString();
                    } else if(state == MessageFormatter.codes[3]) {
                        id = new StringBuffer(StringDecoder.decode("")).append(id).toString();
                        id = new StringBuffer(String.valueOf(id)).append(" ").append(StringTable.headerLabels[MessageFormatter.codes[4]]).append(" ").append(Util.reverse(statep[MessageFormatter.codes[2]])).append(" ").append(StringTable.headerLabels[MessageFormatter.codes[0]])
                                .append(" ").append(statep[MessageFormatter.codes[3]]).toString();
                    } else if(state == MessageFormatter.codes[4]) {
                        id = new StringBuffer(StringDecoder.decode("")).append(id).toString();
                        id = new StringBuffer(String.valueOf(id)).append(StringTable.headerLabels[MessageFormatter.codes[5]]).append(" ").append(Util.reverse(statep[MessageFormatter.codes[2]])).append(" ").append(StringTable.headerLabels[MessageFormatter.codes[0]])
                                .append(" ").append(statep[MessageFormatter.codes[3]]).toString();
                    } else if(state == MessageFormatter.codes[5]) {
                        id = new StringBuffer(StringDecoder.decode("")).append(id).toString();
                        id = new StringBuffer(String.valueOf(id)).append(" ").append(StringTable.headerLabels[MessageFormatter.codes[6]]).append(" ").append(Util.reverse(statep[MessageFormatter.codes[2]])).append(" ").append(StringTable.headerLabels[MessageFormatter.codes[0]])
                                .append(" ").append(statep[MessageFormatter.codes[3]]).toString();
                    }

                    // Appends even when the state matched no branch, in which case the line holds
                    // only the id.
                    this.output = new StringBuffer(String.valueOf(this.output)).append(id).append("\n").toString();
                }
                catch(Exception ex) {
                    // a malformed line is skipped
                }
            }

            return;
        }
        catch(Exception ex) {
        }
    }

    public MessageFormatter() {
        super();
        this.header = "";
        this.footer = "";
        this.separator = "";
        this.output = "";
        this.title = "";
        // created and discarded
        new SyncVector();
    }

    public static void _clears() {
        MessageFormatter.codes = null;
    }

    public static void clears() {
        MessageFormatter.codes = null;
    }

    public static void _cinitclone() {
        int[] table = new int[7];
        // Evaluates to 0.
        table[0] = (0x51 ^ 0xFFFFFFFF) & 0x51;
        table[1] = 1;
        table[2] = 2;
        table[3] = 3;
        table[4] = 4;
        table[5] = 5;
        table[6] = 6;
        MessageFormatter.codes = table;
    }

    public static void cinitclone() {
        NHQuyet.regClass(71);
        MessageFormatter._cinitclone();
    }

    static {
        Static.regClass(46);
        MessageFormatter.cinitclone();
    }
}
