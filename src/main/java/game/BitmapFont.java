/*
 * Loads bitmap fonts, each from a glyph image plus a binary metrics table, and uses them to
 * measure, word-wrap and draw strings. A character is mapped to a glyph by its index in the font's
 * charset string, and any character not found falls back to glyph 0. The static block calls
 * initClass, which fills the shared constants array and then builds every static font; the
 * constructor reads constants, so the array must exist before any font is made. measureWidth is
 * the shared width rule that wrapText, drawText and drawTextShadow all rely on. clearStatics and
 * releaseStatics drop the constants and every font; initConstants must run again before any font
 * is used.
 */
package game;

import java.io.DataInputStream;
import java.io.IOException;

import app.main2.GameCanvas;
import javax.microedition.lcdui.Image;

/**
 * Bitmap font renderer. Each font is created with a character set, a glyph
 * image path, a binary metrics file and a horizontal spacing value.
 * Characters missing from the character set are drawn with the first glyph.
 */
public final class BitmapFont {
    /**
     * Shared lookup values filled in by initConstants, for example index 0 holds 0, index 1 holds
     * -1, index 7 holds 10 (the newline code) and index 8 holds 32 (the space code).
     */
    private static int[] constants;
    public static BitmapFont fontMenu, fontInfo, fontNormal, fontBold, fontSmall, fontTitle, fontHud, fontDetail,
            fontOutline, fontLabel, fontScore, fontTiny, fontDialog, fontCaption, fontHeading, fontNote, fontStatus,
            fontHeader, fontLarge, fontButton;
    private static String defaultName;
    private String charset;
    private String imagePath;
    Image glyphImage;
    /**
     * One row per glyph, indexed like the charset, with the values x, y, width and height in
     * source-image pixels at indices 0 to 3.
     */
    private int[][] glyphMetrics;
    private int spacing;
    /**
     * Set to the height of the last glyph read, so it is correct only if every glyph in the font
     * has the same height.
     */
    int lineHeight;

    /**
     * Creates a BitmapFont from image + metrics files.
     *
     * @param symbolos    characters mapped to glyph indices
     * @param strImage    glyph image file path
     * @param metricsPath binary metrics file path
     * @param spacing     horizontal spacing between glyphs
     */
    private BitmapFont(String symbolos, String strImage, String metricsPath, int spacing) {
        try {
            this.charset = symbolos;
            this.spacing = spacing;
            imagePath = strImage;
            DataInputStream dis = null;
            loadImage();
            try {
                // The metrics file is a short giving the glyph count, followed by four shorts (x,
                // y, w, h) for each glyph, read in that order.
                dis = new DataInputStream(getClass().getResourceAsStream(metricsPath));
                glyphMetrics = new int[dis.readShort()][];
                // The loop starts at constants[0], which is 0, and each row gets constants[2],
                // which is 4, slots.
                for (int i = constants[0]; i < glyphMetrics.length; i++) {
                    glyphMetrics[i] = new int[constants[2]];
                    glyphMetrics[i][constants[0]] = dis.readShort(); // x
                    glyphMetrics[i][constants[3]] = dis.readShort(); // y
                    glyphMetrics[i][constants[4]] = dis.readShort(); // w
                    glyphMetrics[i][constants[5]] = dis.readShort(); // h

                    lineHeight = glyphMetrics[i][constants[5]];
                }
            } catch (Exception e) {
                // The stream is closed only from this catch block; any exception in the outer
                // block is printed and the font is left with whatever fields were set.
                try {
                    dis.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Word-wraps the given text into lines that fit within the given width.
     *
     * @param text     text to wrap
     * @param maxWidth maximum width in pixels
     * @return vector of wrapped lines
     */
    public final SyncVector wrapText(String text, int maxWidth) {
        // split by \n's
        SyncVector str2D = new SyncVector();
        int i;
        // split by spaces

        String str = "";
        // Builds the current line one character at a time. A newline character ends the line, and
        // a line whose width goes over maxWidth is broken and then rescanned.
        for (i = constants[0]; i < text.length(); i++) {
            if ((text.charAt(i)) == constants[7]) {
                str2D.addElement(str);
                str = "";
            } else {
                str = str + text.charAt(i);
                // Example with 6-pixel glyphs, no spacing and maxWidth 30: for "ab cd ef", the
                // string "ab cd " reaches 36 pixels at i=5.
                if (measureWidth(str) > maxWidth) {
                    // break at the last space, then continue reading after it
                    int j = str.length() - 1;
                    // Searches backward for the last space in the current line; j stays at -1 if
                    // there is none.
                    for (; j >= 0; j--) {
                        if (str.charAt(j) == constants[8])
                            break;
                    }
                    // If there is no space, the line is cut before its last character, and i is
                    // stepped back so that this character starts the next line. For "abcdef" this
                    // gives "abcde" and then "f".
                    if (j < 0) {
                        j = str.length() - 1;
                        if (j > 0)
                            i--;
                    }
                    str2D.addElement((str.substring(constants[0], j)));
                    // Moves i back to the text index of the break point, so the loop's i++ resumes
                    // just after it. In the example, i = 5 - (6 - 5) + 1 = 5, the space, and the
                    // next line starts at 'e'.
                    i = i - (str.length() - j) + 1;
                    str = "";
                }
                // The last line is added only once the final character has been read and is not
                // all blanks. A trailing newline has already added its line in the branch above.
                if (i == text.length() - 1) {
                    if (!str.trim().equals("")) {
                        str2D.addElement(str);
                    }
                }
            }
        }
        return str2D;
    }

    /**
     * @param g          graphics
     * @param text       text to draw
     * @param x          x position
     * @param y          y position
     * @param alignement 0 for left, 1 for right, anything else centers
     */
    public final void drawText(Graphics2 g, String text, int x, int y, int alignement) {
        int l = text.length();
        int xx;
        // constants[0] (0) aligns left at x. constants[3] (1) aligns right, so x is the right
        // edge. Any other value centres the text by shifting it left by half its width (>> 1).
        if (alignement == constants[0])
            xx = x;
        else if (alignement == constants[3])
            xx = x - measureWidth(text);
        else
            xx = x - (measureWidth(text) >> constants[3]);
        for (int i = constants[0]; i < l; i++) {
            int c = charset.indexOf(text.charAt(i));
            // indexOf returns -1 (constants[1]) for a character not in the charset, so that
            // character uses glyph 0.
            if (c == constants[1])
                c = constants[0];
            if (c >= 0) {
                g.drawRegion(glyphImage, glyphMetrics[c][constants[0]], glyphMetrics[c][constants[3]],
                        glyphMetrics[c][constants[4]], glyphMetrics[c][constants[5]], constants[0], xx,
                        y, constants[6]);
            }
            // Advances by the glyph width plus spacing, which matches measureWidth, so right and
            // centre alignment line up with what is drawn.
            xx += glyphMetrics[c][constants[4]] + spacing;
        }
    }

    /**
     * Also called by the constructor, before the metrics are read.
     */
    public final void loadImage() {
        glyphImage = GameCanvas.loadImage(imagePath);
    }

    /**
     * @param  str string to measure
     * @return     width of the text using the current font
     */
    public final int measureWidth(String str) {
        int size = constants[0];
        for (int i = constants[0]; i < str.length(); i++) {
            int c = charset.indexOf(str.charAt(i));
            if (c == constants[1])
                c = constants[0];
            // Each character adds its glyph width plus spacing, including after the last one. For
            // glyph widths 5 and 7 with spacing 1, "ab" measures 14.
            size += glyphMetrics[c][constants[4]] + spacing;
        }
        return size;
    }

    /**
     * Draws text with a one-pixel shadow, taken from the image of the given
     * font, to the right and below each glyph.
     */
    public final void drawTextShadow(Graphics2 g, String text, int x, int y, int alignement, BitmapFont mirro) {
        int l = text.length();
        int xx;
        if (alignement == constants[0])
            xx = x;
        else if (alignement == constants[3])
            xx = x - measureWidth(text);
        else
            xx = x - (measureWidth(text) >> constants[3]);
        for (int i = constants[0]; i < l; i++) {
            int c = charset.indexOf(text.charAt(i));
            if (c == constants[1])
                c = constants[0];
            // This check always passes, because a missing character was already mapped to 0. The
            // two shadow copies use this font's metrics on the other font's image, so both images
            // need the same glyph layout. The copies are drawn one pixel right and one pixel down
            // before the main glyph, so the main glyph ends up on top.
            if (c >= 0) {
                // right
                g.drawRegion(mirro.glyphImage, glyphMetrics[c][constants[0]], glyphMetrics[c][constants[3]],
                        glyphMetrics[c][constants[4]], glyphMetrics[c][constants[5]], constants[0], xx + constants[3],
                        y,
                        constants[6]);
                // bottom
                g.drawRegion(mirro.glyphImage, glyphMetrics[c][constants[0]], glyphMetrics[c][constants[3]],
                        glyphMetrics[c][constants[4]], glyphMetrics[c][constants[5]], constants[0], xx,
                        y + constants[3],
                        constants[6]);
                // main glyph
                g.drawRegion(glyphImage, glyphMetrics[c][constants[0]], glyphMetrics[c][constants[3]],
                        glyphMetrics[c][constants[4]], glyphMetrics[c][constants[5]], constants[0],
                        xx, y, constants[6]);
            }
            // Uses the same advance as drawText, so the shadow adds no width to the measured text.
            xx += glyphMetrics[c][constants[4]] + spacing;
        }
    }

    /**
     * Wraps the text to width i with wrapText and copies the wrapped lines, in order, into an
     * array.
     */
    public final String[] splitLines(String string, int i) {
        SyncVector v = wrapText(string, i);
        String[] lineDes = new String[v.size()];
        for (int j = constants[0]; j < v.size(); j++) {
            lineDes[j] = v.elementAt(j).toString();
        }
        return lineDes;
    }

    /**
     * The constants are assigned first, because every BitmapFont constructor below reads them.
     */
    public static void initConstants() {
        constants = new int[9];
        constants[0] = 0;
        constants[1] = -1;
        constants[2] = 4;
        constants[3] = 1;
        constants[4] = 2;
        constants[5] = 3;
        constants[6] = 20;
        constants[7] = 10;
        constants[8] = 32;
        // The first fifteen fonts share this charset. The last five further down each take their
        // own charset.
        defaultName = StringDecoder.decode("");
        fontNormal = new BitmapFont(defaultName, StringDecoder.decode(""),
                StringDecoder.decode(""), constants[0]);
        fontNote = new BitmapFont(defaultName, StringDecoder.decode(""),
                StringDecoder.decode(""), constants[0]);
        fontDialog = new BitmapFont(defaultName, StringDecoder.decode(""),
                StringDecoder.decode(""), constants[0]);
        fontCaption = new BitmapFont(defaultName, StringDecoder.decode(""),
                StringDecoder.decode(""), constants[0]);
        fontSmall = new BitmapFont(defaultName, StringDecoder.decode(""),
                StringDecoder.decode(""), constants[0]);
        fontHud = new BitmapFont(defaultName, StringDecoder.decode(""),
                StringDecoder.decode(""), constants[0]);
        fontDetail = new BitmapFont(defaultName, StringDecoder.decode(""), StringDecoder.decode(""),
                constants[0]);

        fontBold = new BitmapFont(defaultName, StringDecoder.decode(""),
                StringDecoder.decode(""), constants[0]);
        fontMenu = new BitmapFont(defaultName, StringDecoder.decode(""),
                StringDecoder.decode(""), constants[0]);
        fontButton = new BitmapFont(defaultName, StringDecoder.decode(""),
                StringDecoder.decode(""), constants[0]);
        fontHeader = new BitmapFont(defaultName, StringDecoder.decode(""),
                StringDecoder.decode(""),
                constants[0]);
        fontStatus = new BitmapFont(defaultName, StringDecoder.decode(""), StringDecoder.decode(""),
                constants[0]);
        fontTiny = new BitmapFont(defaultName, StringDecoder.decode(""), StringDecoder.decode(""),
                constants[0]);
        fontLarge = new BitmapFont(defaultName, StringDecoder.decode(""), StringDecoder.decode(""),
                constants[0]);
        // This font gets spacing -1 (constants[1]), so each glyph overlaps the previous one by a
        // pixel. All the other fonts use spacing 0.
        fontOutline = new BitmapFont(defaultName, StringDecoder.decode(""), StringDecoder.decode(""),
                constants[1]);
        fontLabel = new BitmapFont(StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode(""),
                constants[0]);
        fontScore = new BitmapFont(StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode(""),
                constants[0]);
        fontInfo = new BitmapFont(StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode(""),
                constants[0]);
        fontHeading = new BitmapFont(StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""), constants[0]);
        fontTitle = new BitmapFont(StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode(""),
                constants[0]);
    }

    static {
        // Loading the class registers it and builds every font right away, through initClass.
        Static.regClass(32);
        initClass();
    }

    /**
     * Drops the constants and every font so that they can be collected. initConstants must run
     * again before any font is used.
     */
    public static void clearStatics() {
        {
            constants = null;
            fontSmall = null;
            fontBold = null;
            fontTitle = null;
            fontNormal = null;
            fontMenu = null;
            fontInfo = null;
            fontHud = null;
            fontDetail = null;
            fontOutline = null;
            fontLabel = null;
            fontScore = null;
            fontTiny = null;
            fontDialog = null;
            fontCaption = null;
            fontHeading = null;
            fontNote = null;
            fontStatus = null;
            fontHeader = null;
            fontLarge = null;
            fontButton = null;
            defaultName = null;
        }
    }

    /**
     * Registers with NHQuyet, then calls initConstants, which sets the constants and builds the
     * fonts.
     */
    public static void initClass() {
        {
            NHQuyet.regClass(127);
            initConstants();
        }
    }

    /**
     * Does the same as clearStatics, only in a different order.
     */
    public static void releaseStatics() {
        {

            fontSmall = null;
            fontBold = null;
            fontTitle = null;
            fontNormal = null;
            constants = null;
            fontMenu = null;
            fontInfo = null;
            fontHud = null;
            fontDetail = null;
            fontOutline = null;
            fontLabel = null;
            fontScore = null;
            fontTiny = null;
            defaultName = null;
            fontDialog = null;
            fontCaption = null;
            fontHeading = null;
            fontNote = null;
            fontStatus = null;
            fontHeader = null;
            fontLarge = null;
            fontButton = null;
        }
    }
}
