/*
 * Renders text from bitmap glyph sheets. Each font pairs a character-set string with a sheet image
 * and a binary table of glyph rectangles, and maps every character to a rectangle by its position
 * in that string. Measuring, plain drawing, shadowed drawing and word wrapping all walk a string
 * the same way, advancing by glyph width plus the font's spacing. Class initialization builds all
 * the shared fonts at once, each loading its own image and table, and the clear methods drop them
 * again.
 */
package app.game;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

import app.main.GameCanvas;

public final class BitmapFont
{
    /**
     * Character set. The index of a character here selects its row in rt, and characters not found
     * fall back to row 0.
     */
    private String c;
    /**
     * Extra horizontal gap added after every glyph; it may be negative to pull glyphs closer
     * together.
     */
    private int sp;
    /**
     * Resource name of the sheet image, kept so loadSheet can load it into img2.
     */
    private String img;
    Image img2;
    /**
     * One row per glyph holding source x, y, width and height within img2, read from the metrics
     * resource.
     */
    private int[][] rt;
    /**
     * Ends up holding the height of the last glyph read from the table.
     */
    int oH;
    /**
     * Character set shared by most of the fonts built in _cinitclone.
     */
    private static String p;
    public static BitmapFont fontSmall;
    public static BitmapFont fontPanel;
    public static BitmapFont fontHelp;
    public static BitmapFont fontStatus;
    public static BitmapFont fontMenu;
    public static BitmapFont fontLabel;
    public static BitmapFont fontCaption;
    public static BitmapFont fontScore;
    public static BitmapFont fontBig;
    public static BitmapFont fontNote;
    public static BitmapFont fontDialog;
    public static BitmapFont fontShadow;
    public static BitmapFont fontInfo;
    public static BitmapFont fontTip;
    public static BitmapFont fontWarn;
    public static BitmapFont fontHud;
    public static BitmapFont fontAlert;
    public static BitmapFont fontButton;
    public static BitmapFont fontCredit;
    public static BitmapFont fontTitle;

    // Registers the class with the runtime and builds the shared fonts.
    static {
        Static.regClass(32);
        cinitclone();
    }
    
    /**
     * Loads the sheet first, then reads a 16-bit glyph count followed by four 16-bit values per
     * glyph; row order must match character order in c. Failures are only printed, so a font can
     * be left with a null rt or with null rows past the point where reading stopped.
     */
    private BitmapFont(final String c, final String img, final String s, final int sp) {
        try {
            this.c = c;
            this.sp = sp;
            this.img = img;
            DataInputStream dataInputStream = null;
            this.loadSheet();
            try {
                dataInputStream = new DataInputStream(this.getClass().getResourceAsStream(s));
                this.rt = new int[dataInputStream.readShort()][];
                for (int i = 0; i < this.rt.length; ++i) {
                    this.rt[i] = new int[4];
                    this.rt[i][0] = dataInputStream.readShort();
                    this.rt[i][1] = dataInputStream.readShort();
                    this.rt[i][2] = dataInputStream.readShort();
                    this.rt[i][3] = dataInputStream.readShort();
                    this.oH = this.rt[i][3];
                }
            }
            catch (Exception ex) {
                try {
                    dataInputStream.close();
                }
                catch (IOException ex2) {
                    ex2.printStackTrace();
                }
            }
        }
        catch (Exception ex3) {
            ex3.printStackTrace();
        }
    }
    
    /**
     * Draws s with its left edge at n when n3 is 0, with n as the right edge when n3 is 1, and
     * centred on n for any other value, top at n2. For example, a measured width of 11 centred at
     * 100 starts at 100 - (11 >> 1) = 95.
     */
    public void drawText(final Graphics2 graphics2D, final String s, final int n, final int n2, final int n3) {
        final int length = s.length();
        int n4;
        if (n3 == 0) {
            n4 = n;
        }
        else if (n3 == 1) {
            n4 = n - this.strLngth(s);
        }
        else {
            n4 = n - (this.strLngth(s) >> 1);
        }
        for (int i = 0; i < length; ++i) {
            int indexOf;
            // Unknown characters are drawn with the first glyph rather than skipped, so the
            // advance here matches what strLngth measured.
            if ((indexOf = this.c.indexOf(s.charAt(i))) == -1) {
                indexOf = 0;
            }
            if (indexOf >= 0) {
                graphics2D.drawRegion(this.img2, this.rt[indexOf][0], this.rt[indexOf][1], this.rt[indexOf][2], this.rt[indexOf][3], 0, n4, n2, 20);
            }
            // Advance past this glyph and the spacing gap before the next character.
            n4 += this.rt[indexOf][2] + this.sp;
        }
    }
    
    /**
     * Breaks str into lines no wider than n pixels, splitting at each newline and, on overflow, at
     * the last space of the current line. The space itself is dropped, and the loop index is wound
     * back so the characters after it start the next line.
     */
    public SyncVector wrap(final String str, final int n) {
        final SyncVector vector = new SyncVector();
        String str2 = "";
        for (int i = 0; i < str.length(); ++i) {
            if (str.charAt(i) == '\n') {
                vector.addElement(str2);
                str2 = "";
            }
            else {
                str2 = str2 + str.charAt(i);
                if (this.strLngth(str2) > n) {
                    int length;
                    for (length = str2.length() - 1; length >= 0 && str2.charAt(length) != ' '; --length) {}
                    // No space in the line: cut before the character that overflowed and step i
                    // back one extra. Trace: a 6-character line with no space gives length 5, and
                    // i ends one lower, so the loop reads the sixth character again as the start
                    // of the next line.
                    if (length < 0) {
                        length = str2.length() - 1;
                        if (length > 0) {
                            --i;
                        }
                    }
                    vector.addElement(str2.substring(0, length));
                    // Rewinds i so that, after the loop's increment, it points at the character
                    // just after the cut point.
                    i = i - (str2.length() - length) + 1;
                    str2 = "";
                }
                // On the final character, flush what remains unless it is blank, so
                // whitespace-only trailing text produces no line.
                if (i == str.length() - 1 && !str2.trim().equals("")) {
                    vector.addElement(str2);
                }
            }
        }
        return vector;
    }
    
    /**
     * Width in pixels is the sum of glyph width plus spacing over every character, so it includes
     * one trailing gap. With glyph widths 5 and 6, "ab" measures 11 at spacing 0 and 9 at spacing
     * -1.
     */
    public int strLngth(final String str) {
        int n = 0;
        for (int i = 0; i < str.length(); ++i) {
            int indexOf;
            if ((indexOf = this.c.indexOf(str.charAt(i))) == -1) {
                indexOf = 0;
            }
            n += this.rt[indexOf][2] + this.sp;
        }
        return n;
    }
    
    /**
     * Same alignment and advance as drawText, but each glyph is first drawn from bitmapFont's
     * sheet one pixel right and one pixel down, then from this font's sheet on top. The rectangles
     * come from this font's table, so both sheets must share the same glyph layout.
     */
    public void drawTextShadow(final Graphics2 graphics2D, final String s, final int n, final int n2, final int n3, final BitmapFont bitmapFont) {
        final int length = s.length();
        int n4;
        if (n3 == 0) {
            n4 = n;
        }
        else if (n3 == 1) {
            n4 = n - this.strLngth(s);
        }
        else {
            n4 = n - (this.strLngth(s) >> 1);
        }
        for (int i = 0; i < length; ++i) {
            int indexOf;
            if ((indexOf = this.c.indexOf(s.charAt(i))) == -1) {
                indexOf = 0;
            }
            if (indexOf >= 0) {
                graphics2D.drawRegion(bitmapFont.img2, this.rt[indexOf][0], this.rt[indexOf][1], this.rt[indexOf][2], this.rt[indexOf][3], 0, n4 + 1, n2, 20);
                graphics2D.drawRegion(bitmapFont.img2, this.rt[indexOf][0], this.rt[indexOf][1], this.rt[indexOf][2], this.rt[indexOf][3], 0, n4, n2 + 1, 20);
                graphics2D.drawRegion(this.img2, this.rt[indexOf][0], this.rt[indexOf][1], this.rt[indexOf][2], this.rt[indexOf][3], 0, n4, n2, 20);
            }
            n4 += this.rt[indexOf][2] + this.sp;
        }
    }
    
    public void loadSheet() {
        // Replaces img2 with an image loaded from img; the constructor calls this before reading
        // the glyph table.
        this.img2 = GameCanvas.loadImage(this.img);
    }
    
    /**
     * Copies the lines produced by wrap into an array, keeping their order.
     */
    public String[] splitLines(final String s, final int n) {
        final SyncVector wrap = this.wrap(s, n);
        final String[] array = new String[wrap.size()];
        for (int i = 0; i < wrap.size(); ++i) {
            array[i] = wrap.elementAt(i).toString();
        }
        return array;
    }

    /**
     * Builds every font, each loading its own sheet and table here. p must be set first because
     * the first fifteen fonts take it as their character set; the last five supply their own, and
     * only fontHud uses spacing -1.
     */
    public static void _cinitclone() {
        p = StringDecoder.decode("");
        fontStatus = new BitmapFont(p, StringDecoder.decode(""), StringDecoder.decode(""), 0);
        fontTitle = new BitmapFont(p, StringDecoder.decode(""), StringDecoder.decode(""), 0);
        fontInfo = new BitmapFont(p, StringDecoder.decode(""), StringDecoder.decode(""), 0);
        fontWarn = new BitmapFont(p, StringDecoder.decode(""), StringDecoder.decode(""), 0);
        fontSmall = new BitmapFont(p, StringDecoder.decode(""), StringDecoder.decode(""), 0);
        fontCaption = new BitmapFont(p, StringDecoder.decode(""), StringDecoder.decode(""), 0);
        fontCredit = new BitmapFont(p, StringDecoder.decode(""), StringDecoder.decode(""), 0);
        fontPanel = new BitmapFont(p, StringDecoder.decode(""), StringDecoder.decode(""), 0);
        fontMenu = new BitmapFont(p, StringDecoder.decode(""), StringDecoder.decode(""), 0);
        fontTip = new BitmapFont(p, StringDecoder.decode(""), StringDecoder.decode(""), 0);
        fontScore = new BitmapFont(p, StringDecoder.decode(""), StringDecoder.decode(""), 0);
        fontAlert = new BitmapFont(p, StringDecoder.decode(""), StringDecoder.decode(""), 0);
        fontBig = new BitmapFont(p, StringDecoder.decode(""), StringDecoder.decode(""), 0);
        fontNote = new BitmapFont(p, StringDecoder.decode(""), StringDecoder.decode(""), 0);
        fontHud = new BitmapFont(p, StringDecoder.decode(""), StringDecoder.decode(""), -1);
        fontShadow = new BitmapFont(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), 0);
        fontLabel = new BitmapFont(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), 0);
        fontDialog = new BitmapFont(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), 0);
        fontButton = new BitmapFont(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), 0);
        fontHelp = new BitmapFont(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), 0);
    }

    /**
     * Called from the static initializer; makes the NHQuyet.regClass call before building the
     * fonts.
     */
    public static void cinitclone() {
        NHQuyet.regClass(127);
        _cinitclone();
    }

    /**
     * Nulls every font field and p; drawing through a cleared field throws until the fonts are
     * built again, for example through _cinitclone.
     */
    public static void _clears() {
        fontSmall = null;
        fontPanel = null;
        fontHelp = null;
        fontStatus = null;
        fontMenu = null;
        fontLabel = null;
        fontCaption = null;
        fontScore = null;
        fontBig = null;
        p = null;
        fontNote = null;
        fontDialog = null;
        fontShadow = null;
        fontInfo = null;
        fontTip = null;
        fontWarn = null;
        fontHud = null;
        fontAlert = null;
        fontButton = null;
        fontCredit = null;
        fontTitle = null;
    }

    /**
     * Performs exactly the same resets as _clears.
     */
    public static void clears() {
        fontSmall = null;
        fontPanel = null;
        fontHelp = null;
        fontStatus = null;
        fontMenu = null;
        fontLabel = null;
        fontCaption = null;
        fontScore = null;
        fontBig = null;
        p = null;
        fontNote = null;
        fontDialog = null;
        fontShadow = null;
        fontInfo = null;
        fontTip = null;
        fontWarn = null;
        fontHud = null;
        fontAlert = null;
        fontButton = null;
        fontCredit = null;
        fontTitle = null;
    }
}
