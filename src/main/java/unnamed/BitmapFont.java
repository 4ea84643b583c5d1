/*
 * Renders text from a glyph sheet. Each font pairs a charset string with an image and a table of
 * glyph rectangles read from a resource, and the glyph at index i draws the character at position
 * i of the charset. measure sums glyph widths plus spacing; draw and drawShadowed use that width
 * to align the text and then blit each glyph's region, and wrap and split use measure to break
 * text into lines no wider than a given width. Every font field is a static instance built by
 * _cinitclone, which fills the shared constants table first; clears and _clears null them all
 * again.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class BitmapFont {
    private int spacing;
    private static String blank;
    public static BitmapFont fontTip;
    public static BitmapFont fontMenu;
    public static BitmapFont fontInfo;
    public static BitmapFont fontHud;
    public static BitmapFont fontText;
    public static BitmapFont fontStatus;
    public static BitmapFont fontTitle;
    public static BitmapFont fontButton;
    public static BitmapFont fontMessage;
    Image image;
    /**
     * charset maps characters to glyph indices by position; imagePath is kept so loadImage can
     * load the sheet again.
     */
    private String charset, imagePath;
    public static BitmapFont fontTiny;
    public static BitmapFont fontLabel, fontScore, fontBold, fontLarge, fontNote;
    public static BitmapFont fontIcon;
    /**
     * Height of the last glyph the constructor reads, not a maximum over all glyphs.
     */
    int glyphHeight;
    /**
     * Shared numeric table filled by _cinitclone; for example, constants[7] is 10 and constants[8]
     * is 32, the character codes for newline and space that wrap tests for.
     */
    private static int[] constants;
    public static BitmapFont fontSmall;
    public static BitmapFont fontCaption;
    public static BitmapFont fontDialog;
    public static BitmapFont fontHelp;
    /**
     * One row per glyph holding source x, y, width and height in image, in the order the
     * constructor reads them.
     */
    private int[][] glyphs;

    /**
     * Builds lines by appending one character at a time and measuring. A newline closes the
     * current line; once the text exceeds lineWidth, the line is cut at its last space, or just
     * before the overflowing character when it has no space. Example with 5-pixel glyphs, no
     * spacing and lineWidth 20: "ab cde" overflows at "ab cd", the space at index 2 yields the
     * line "ab", j is reset to the space so scanning resumes at 'c', and "cde" is added at the
     * end.
     */
    public final SyncVector wrap(String str, int lineWidth) {
        SyncVector list = new SyncVector();
        String result = "";
        for (int j = constants[0]; j < str.length(); j++) {
            if (str.charAt(j) == constants[7]) {
                list.addElement(result);
                result = "";
            } else {
                result = new StringBuffer(String.valueOf(result)).append(str.charAt(j)).toString();
                if (this.measure(result) > lineWidth) {
                    int index;
                    // Scan back from the newest character for the last space.
                    for (index = result.length() - constants[3]; index >= 0 && result.charAt(index) != constants[8]; --index)
                        ;
                    // No space found: break before the overflowing character; decrementing j makes
                    // the rewind below land on that character again, so it starts the next line.
                    if (index < 0) {
                        index = result.length() - constants[3];
                        if (index > 0) {
                            j--;
                        }
                    }
                    list.addElement(result.substring(constants[0], index));
                    // Rewinds j to the break point so the loop's increment resumes just after the
                    // dropped space, or at the carried-over character.
                    j = j - (result.length() - index) + constants[3];
                    result = "";
                }
                // Pending text is added only when the last character is reached and the text is
                // not blank, so trailing whitespace and a final newline add no extra line.
                if (j == str.length() - constants[3] && !result.trim().equals("")) {
                    list.addElement(result);
                }
            }
        }
        return list;
    }

    // Alignment: 0 = left, 1 = right, anything else = centered
    public final void draw(final Canvas2 graphics2, final String str, int n, final int n2, final int n3) {
        final int length = str.length();
        // Left alignment leaves n as the start x.
        if (n3 == 0) {
        } else if (n3 == constants[3]) {
            // Right alignment: shift left by the full width so the text ends at n.
            n -= this.measure(str);
        } else {
            // Centered: shift by half the width; e.g. a 30-pixel string at n = 100 starts at 85.
            n -= this.measure(str) >> constants[3];
        }
        for (int i = constants[0]; i < length; ++i) {
            int index = this.charset.indexOf(str.charAt(i));
            // Characters missing from charset fall back to glyph 0.
            if (index == constants[1]) {
                index = constants[0];
            }
            if (index >= 0) {
                graphics2.drawRegion(this.image,
                        this.glyphs[index][constants[0]], this.glyphs[index][constants[3]],
                        this.glyphs[index][constants[4]], this.glyphs[index][constants[5]],
                        constants[0], n, n2, constants[6]);
            }
            // The advance matches measure exactly, so the alignment above lines up with the drawn
            // text; a negative spacing overlaps glyphs.
            n += this.glyphs[index][constants[4]] + this.spacing;
        }
    }

    /**
     * Loads the sheet from imagePath through main.Game.loadImage; the constructor calls this
     * before reading glyph data.
     */
    public final void loadImage() {
        this.image = main.Game.loadImage(this.imagePath);
    }

    /**
     * Uses the same alignment and glyph lookup as draw, but each glyph is first drawn from
     * shadowFont's image one pixel right and one pixel down, then from this font's image on top.
     * The rectangles come from this font's glyph table, so shadowFont's image must lay its glyphs
     * out at the same positions.
     */
    public final void drawShadowed(final Canvas2 graphics2, final String str, int n, final int n2, final int n3, BitmapFont shadowFont) {
        final int length = str.length();
        if (n3 == 0) {
        } else if (n3 == constants[3]) {
            n -= this.measure(str);
        } else {
            n -= this.measure(str) >> constants[3];
        }
        for (int i = constants[0]; i < length; ++i) {
            int index = this.charset.indexOf(str.charAt(i));
            if (index == constants[1]) {
                index = constants[0];
            }
            if (index >= 0) {
                graphics2.drawRegion(shadowFont.image, this.glyphs[index][constants[0]], this.glyphs[index][constants[3]], this.glyphs[index][constants[4]], this.glyphs[index][constants[5]], constants[0],
                        n + constants[3], n2, constants[6]);
                graphics2.drawRegion(shadowFont.image, this.glyphs[index][constants[0]], this.glyphs[index][constants[3]], this.glyphs[index][constants[4]], this.glyphs[index][constants[5]], constants[0], n,
                        n2 + constants[3], constants[6]);
                graphics2.drawRegion(this.image, this.glyphs[index][constants[0]], this.glyphs[index][constants[3]], this.glyphs[index][constants[4]], this.glyphs[index][constants[5]], constants[0], n, n2,
                        constants[6]);
            }
            n += this.glyphs[index][constants[4]] + this.spacing;
        }
    }

    /**
     * Copies wrap's lines into an array in order, calling toString on each element.
     */
    public final String[] split(final String s, final int n) {
        final SyncVector wrap = this.wrap(s, n);
        final String[] array = new String[wrap.size()];
        for (int i = constants[0]; i < wrap.size(); ++i) {
            array[i] = wrap.elementAt(i).toString();
        }
        return array;
    }

    /**
     * Reads glyph data from resource s as a short glyph count followed by four shorts per glyph. A
     * failure while reading closes the stream and is otherwise swallowed, which leaves glyphs null
     * or with rows that were never filled.
     */
    private BitmapFont(final String charset, final String imagePath, final String s, final int spacing) {
        try {
            this.charset = charset;
            this.spacing = spacing;
            this.imagePath = imagePath;
            DataInputStream inputStream = null;
            this.loadImage();
            try {
                inputStream = new DataInputStream(this.getClass().getResourceAsStream(s));
                this.glyphs = new int[inputStream.readShort()][];
                for (int i = constants[0]; i < this.glyphs.length; ++i) {
                    this.glyphs[i] = new int[constants[2]];
                    this.glyphs[i][constants[0]] = inputStream.readShort();
                    this.glyphs[i][constants[3]] = inputStream.readShort();
                    this.glyphs[i][constants[4]] = inputStream.readShort();
                    this.glyphs[i][constants[5]] = inputStream.readShort();
                    this.glyphHeight = this.glyphs[i][constants[5]];
                }
            } catch (Exception ex) {
                try {
                    inputStream.close();
                } catch (IOException ex2) {
                    ex2.printStackTrace();
                }
            }
        } catch (Exception ex3) {
            ex3.printStackTrace();
        }
    }

    static {
        Static.regClass(32);
        cinitclone();
    }

    public static void _cinitclone() {
        // The table must be filled before any font is built, because the constructor and every
        // measuring and drawing method index into it.
        constants = new int[9];
        constants[0] = 0 ;
        constants[1] = -1;
        constants[2] = 4;
        constants[3] = 1 ;
        constants[4] = 2;
        constants[5] = 3;
        constants[6] = 20;
        constants[7] = 10;
        constants[8] = 32;
        blank = Decoder.decode("");
        // The first fifteen fonts share one decoded charset string.
        fontMenu = new BitmapFont(blank, Decoder.decode(""), Decoder.decode(""), constants[0]);
        fontMessage = new BitmapFont(blank, Decoder.decode(""), Decoder.decode(""), constants[0]);
        fontButton = new BitmapFont(blank, Decoder.decode(""), Decoder.decode(""), constants[0]);
        fontStatus = new BitmapFont(blank, Decoder.decode(""), Decoder.decode(""), constants[0]);
        fontSmall = new BitmapFont(blank, Decoder.decode(""), Decoder.decode(""), constants[0]);
        fontScore = new BitmapFont(blank, Decoder.decode(""), Decoder.decode(""), constants[0]);
        fontText = new BitmapFont(blank, Decoder.decode(""), Decoder.decode(""), constants[0]);
        fontLarge = new BitmapFont(blank, Decoder.decode(""), Decoder.decode(""), constants[0]);
        fontTiny = new BitmapFont(blank, Decoder.decode(""), Decoder.decode(""), constants[0]);
        fontCaption = new BitmapFont(blank, Decoder.decode(""), Decoder.decode(""), constants[0]);
        fontTitle = new BitmapFont(blank, Decoder.decode(""), Decoder.decode(""), constants[0]);
        fontIcon = new BitmapFont(blank, Decoder.decode(""), Decoder.decode(""), constants[0]);
        fontNote = new BitmapFont(blank, Decoder.decode(""), Decoder.decode(""), constants[0]);
        fontInfo = new BitmapFont(blank, Decoder.decode(""), Decoder.decode(""), constants[0]);
        // Only fontHud uses spacing -1, so its glyphs sit one pixel closer together.
        fontHud = new BitmapFont(blank, Decoder.decode(""), Decoder.decode(""), constants[1]);
        // The remaining fonts each decode their own charset.
        fontLabel = new BitmapFont(Decoder.decode(""), Decoder.decode(""), Decoder.decode(""), constants[0]);
        fontBold = new BitmapFont(Decoder.decode(""), Decoder.decode(""), Decoder.decode(""), constants[0]);
        fontTip = new BitmapFont(Decoder.decode(""), Decoder.decode(""), Decoder.decode(""), constants[0]);
        fontHelp = new BitmapFont(Decoder.decode(""), Decoder.decode(""), Decoder.decode(""), constants[0]);
        fontDialog = new BitmapFont(Decoder.decode(""), Decoder.decode(""), Decoder.decode(""), constants[0]);
    }

    /**
     * The static initializer runs this once; calling it again after clears rebuilds the constants
     * and fonts.
     */
    public static void cinitclone() {
        NHQuyet.regClass(127);
        _cinitclone();
    }

    /**
     * Adds width plus spacing for every character, including the spacing after the last one; e.g.
     * three 6-pixel glyphs with spacing -1 measure 15.
     */
    public final int measure(final String str) {
        int n = constants[0];
        for (int i = constants[0]; i < str.length(); ++i) {
            int index = this.charset.indexOf(str.charAt(i));
            if (index == constants[1]) {
                index = constants[0];
            }
            n += this.glyphs[index][constants[4]] + this.spacing;
        }
        return n;
    }

    /**
     * Drops every font, blank and constants; afterwards measure, draw, drawShadowed, wrap and
     * split throw NullPointerException on constants until _cinitclone runs again.
     */
    public static void _clears() {
        fontMenu = (fontSmall = (fontInfo = (fontHud = (fontDialog = (fontBold = (fontTip = (fontHelp = (fontLabel = null))))))));
        constants = null;
        fontMessage = (fontText = (fontNote = (fontCaption = (fontTiny = (fontScore = (fontLarge = null))))));
        fontStatus = (fontTitle = (fontIcon = null));
        fontButton = null;
        blank = null;
    }

    /**
     * Same effect as _clears.
     */
    public static void clears() {
        fontMenu = (fontSmall = (fontInfo = (fontHud = (fontDialog = (fontBold = (fontTip = (fontHelp = (fontLabel = null))))))));
        constants = null;
        fontMessage = (fontText = (fontNote = (fontCaption = (fontTiny = (fontScore = (fontLarge = null))))));
        fontStatus = (fontTitle = (fontIcon = null));
        fontButton = null;
        blank = null;
    }
}
