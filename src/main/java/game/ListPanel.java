/*
 * Shows a block of word-wrapped text lines above a TextInput field, with up to three buttons along
 * the bottom. The constructor sizes the input field from the screen size and takes the third
 * button from the field's menu. openLines then clears the input, wraps the text, builds the second
 * button, lays out all three buttons and makes the panel the current overlay. update, draw and
 * onKey hand off to the inner field first and then to the Overlay base class.
 */
package game;

import game.main.GameCanvas;

public final class ListPanel extends Overlay {
    public TextInput panel;
    private static int[] consts;

    static {
        Static.regClass(82);
        // This fills consts before any instance is built, which the initializer of index depends
        // on.
        cinitclone();
    }

    public static void _cinitclone()
    {
        consts = new int[13];
        consts[0] = 40;
        consts[1] = 176;
        consts[2] = 10;
        consts[3] = 43;
        consts[4] = 2;
        consts[5] = 1;
        consts[6] = 8882;
        // Evaluates to 160.
        consts[7] = 3 + 6 - -48 + 103;
        consts[8] = 26;
        consts[9] = 35;
        consts[10] = 88;
        consts[11] = 77;
        consts[12] = 69;
    }

    public static void cinitclone()
    {
        NHQuyet.regClass(67);
        _cinitclone();
    }
    private String[] lines;
    /**
     * Horizontal margin used on both sides of the text and the input field: 40 px normally, 10 px
     * on narrow screens.
     */
    private int index = consts[0];

    public final void update() {
        panel.update();
        super.update();
    }

    public final void draw(Graphics2 g) {
        // The text block sits 77 px above the bottom, shifted by the menu offset, and is the
        // screen width minus twice the margin wide (index << 1).
        HudPainter.drawTextList(g, index, GameCanvas.screenH - consts[11] - Screen.menuOffset,
                GameCanvas.screenW - (index << consts[5]), consts[12], lines);
        panel.paint(g);
        super.draw(g);
    }

    public ListPanel() {
        // On screens 176 px wide or less the margin drops to 10. For example, at 240 px wide the
        // margin stays 40, so the input field starts at x=50 and is 240-2*50=140 wide.
        if (GameCanvas.screenW <= consts[1]) {
            index = consts[2];
        }
        panel = new TextInput();
        panel.screenX = index + consts[2];
        panel.screenY = GameCanvas.screenH - Screen.screenLimit - consts[3];
        panel.width = GameCanvas.screenW - consts[4] * (index + consts[2]);
        panel.height = Screen.screenLimit + consts[4];
        panel.focused = consts[5] != 0;
        // The third button is the input field's own menu object, so it follows whatever the field
        // exposes.
        thirdButton = panel.menu;
    }

    public final void onKey(int k) {
        panel.handleKey(k);
        super.onKey(k);
    }

    public final void openLines(String text, GameObject first, int inputMode) {
        try {
            panel.setText("");
            panel.inputMode = inputMode;
            // The wrap width must match the width used in draw, or the lines would overflow the
            // text block.
            lines = BitmapFont.fontMessage.splitLines(text, GameCanvas.screenW - (index << consts[5]));
            secondButton = new GameObject(StringTable.buttonText, GameCanvas.getInstance(), consts[6], null);
            firstButton = first;
            if (secondButton != null) {
                // The buttons sit 26 px above the bottom edge: the second at screen centre minus
                // 160, the first at centre minus 35, the third at centre plus 88.
                secondButton.x = GameCanvas.screenW / consts[4] - consts[7];
                secondButton.y = GameCanvas.screenH - consts[8];
            }
            if (firstButton != null) {
                firstButton.x = GameCanvas.screenW / consts[4] - consts[9];
                firstButton.y = GameCanvas.screenH - consts[8];
            }
            if (thirdButton != null) {
                thirdButton.x = GameCanvas.screenW / consts[4] + consts[10];
                thirdButton.y = GameCanvas.screenH - consts[8];
            }
            // Any exception before this point is printed and swallowed, so on failure the overlay
            // is not made current.
            GameCanvas.currentOverlay = this;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After this runs, cinitclone must be called again before a new ListPanel is built, because
     * the field initializer reads consts.
     */
    public static void _clears()
    {
        consts = null;
    }
    public static void clears()
    {
        consts = null;
    }
}
