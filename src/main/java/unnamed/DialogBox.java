/*
 * Shows a message panel anchored near the bottom of the screen. setup wraps the text, places up to
 * three buttons and sizes the panel. paint then draws the panel, the wrapped lines and an optional
 * HUD graphic before Dialog paints. enter and showDialog both call setup and then make this object
 * Game.currentScreen, so lines and height are set before the first paint. updateLayout also runs a
 * countdown on the public timer that resumes the game.
 */
package unnamed;

import main.Game;

public final class DialogBox extends Dialog {
    /**
     * Layout numbers for all instances, filled during class initialisation. After clears or
     * _clears they are null, so constructing or painting would throw a NullPointerException.
     */
    private static int[] constants;
    /**
     * Horizontal inset on each side: 30 by default, cut to 10 by the constructor on narrow
     * screens.
     */
    private int scrollX = constants[0];
    private String[] lines;
    private int height;
    public int timer;
    public boolean hasScroll;

    static {
        Static.regClass(44);
        cinitclone();
    }

    public final void enter() {
        setup(ResettableStrings.defaultTitle, null, null, null);
        Game.currentScreen = this;
    }

    public static void _cinitclone() {
        constants = new int[16];
        constants[0] = 30;
        constants[1] = 176;
        constants[2] = 10;
        constants[3] = 1;
        constants[4] = 40;
        constants[5] = 2;
        constants[6] = 35;
        constants[7] = 26;
        constants[8] = 115;
        constants[9] = 45;
        constants[10] = 80;
        // (26 ^ -1) & 26 is ~26 & 26, which is 0, so index 11 serves as zero and as false.
        constants[11] = ((26 ^ -1) & 26);
        constants[12] = 5;
        constants[13] = 20;
        constants[14] = 38;
        constants[15] = 12;
    }

    public static void cinitclone() {
        NHQuyet.regClass(75);
        _cinitclone();
    }

    public final void paint(Canvas2 g) {
        int y = Game.screenHeight - height - constants[14];
        int x = scrollX;
        // The width is the screen minus the inset on both sides (x << 1); for example 240 - 60 =
        // 180 with the default inset.
        PanelRenderer.drawButton(x, y, Game.screenWidth - (x << constants[3]), height, g);
        // Center the text block vertically inside the panel
        int textY = y + (height - lines.length * BitmapFont.fontCaption.glyphHeight) / constants[5] - constants[5];
        if (hasScroll) {
            textY += 8;
            Game.drawHud(Game.centerX, textY - constants[15], g);
        }
        for(int i = constants[11]; i < lines.length; ++i) {
            BitmapFont.fontCaption.draw(g, lines[i], Game.centerX, textY, constants[5]);
            textY += BitmapFont.fontCaption.glyphHeight;
        }
        super.paint(g);
    }

    public final void updateLayout() {
        // Each call subtracts one, and the game resumes when the value reaches 1. A timer of 3
        // resumes on the second call, while a timer of 1 drops to 0 without resuming.
        if (timer > 0) {
            timer -= constants[3];
            if (timer == constants[3]) {
                Game.instance.resume();
                timer = constants[11];
            }
        }
        super.updateLayout();
    }

    public DialogBox() {
        if (Game.screenWidth <= constants[1]) {
            scrollX = constants[2];
        }
    }

    public final void setup(String text, DisplayItem left, DisplayItem center, DisplayItem right) {
        // The wrap width leaves the inset on each side plus 40, e.g. 240 - (60 + 40) = 140.
        lines = BitmapFont.fontCaption.split(text, Game.screenWidth - ((scrollX << constants[3]) + constants[4]));
        leftButton = left;
        centerButton = center;
        rightButton = right;
        // With a centre button it sits at half width minus 35, with left and right at -115 and
        // +45. Without one, left and right use -80 and +10. All buttons sit 26 pixels above the
        // bottom.
        if (center != null) {
            centerButton.posX = Game.screenWidth / constants[5] - constants[6];
            centerButton.posY = Game.screenHeight - constants[7];
            if (left != null) {
                leftButton.posX = Game.screenWidth / constants[5] - constants[8];
                leftButton.posY = Game.screenHeight - constants[7];
            }
            if (right != null) {
                rightButton.posX = Game.screenWidth / constants[5] + constants[9];
                rightButton.posY = Game.screenHeight - constants[7];
            }
        } else {
            if (left != null) {
                leftButton.posX = Game.screenWidth / constants[5] - constants[10];
                leftButton.posY = Game.screenHeight - constants[7];
            }
            if (right != null) {
                rightButton.posX = Game.screenWidth / constants[5] + constants[2];
                rightButton.posY = Game.screenHeight - constants[7];
            }
        }
        // This is always false here, so showDialog must set the flag after setup.
        hasScroll = constants[11] != 0;
        height = constants[10];
        // Five or more lines grow the panel; with glyphHeight 14, six lines give 104.
        if (lines.length >= constants[12]) {
            height = lines.length * BitmapFont.fontCaption.glyphHeight + constants[13];
        }
    }

    public final void showDialog(String title, String text, boolean scrollable) {
        setup(new StringBuffer(title).append(Decoder.decode("")).append(text).toString(), null,
            new DisplayItem(ResettableStrings.okText, Game.getInstance(), 8882, null), null);
        Game.currentScreen = this;
        hasScroll = scrollable;
    }

    public static void _clears() {
        constants = null;
    }

    public static void clears() {
        constants = null;
    }
}
