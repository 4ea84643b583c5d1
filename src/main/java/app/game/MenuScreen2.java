/*
 * Shows a message dialog as a screen overlay: wrapped text in a box, an input Panel below it and
 * up to three bottom buttons. open fills in the content and installs the dialog as
 * GameCanvas.overlay. After that, update and handleKey pass each call to the panel before the base
 * screen, and draw paints the text, then the panel, then the base screen.
 */
package app.game;

import app.main.GameCanvas;

public final class MenuScreen2 extends BaseScreen {
    private String[] lines;
    public Panel panel;
    /**
     * Horizontal margin in pixels on each side: 40, or 10 on screens 176 px wide or narrower.
     */
    private int rowCount = 40;

    static {
        Static.regClass(82);
        cinitclone();
    }

    public static void _cinitclone() {
    }

    public static void cinitclone() {
        NHQuyet.regClass(67);
        _cinitclone();
    }

    public final void update() {
        panel.update();
        super.update();
    }

    public final void draw(Graphics2 view) {
        Painter.drawTextLines(view, rowCount, GameCanvas.screenHeight - 77 - Layout.bottomMargin, GameCanvas.screenWidth - (rowCount << 1), 69, lines);
        panel.paint(view);

        super.draw(view);
    }

    public MenuScreen2() {
        if (GameCanvas.screenWidth <= 176) {
            rowCount = 10;
        }
        panel = new Panel();
        panel.x = rowCount + 10;
        panel.y = GameCanvas.screenHeight - Layout.barHeight - 43;
        panel.width = GameCanvas.screenWidth - 2 * (rowCount + 10);
        panel.height = Layout.barHeight + 2;
        panel.focused = true;
        // The right button is the panel's own command, so it survives open, which replaces only
        // the left and center buttons.
        rightCommand = panel.bridge;
    }

    public final void open(String message, Button okButton, int buttonStyle) {
        try {
            panel.setText("");
            panel.mode = buttonStyle;
            // The wrapping width equals the text box width used in draw: screen width minus both
            // margins.
            lines = Fonts.fontBody.splitLines(message, GameCanvas.screenWidth - (rowCount << 1));
            leftCommand = new Button(Strings.leftButtonText, GameCanvas.getInstance(), 8882, null);
            this.centerCommand = okButton;


            if (this.leftCommand != null) {
                // The left button sits 160 px left of screen centre, the center button 35 px left
                // and the right button 88 px right, all 26 px above the bottom edge.
                this.leftCommand.x = GameCanvas.screenWidth / 2 - (3 + 6 - -48 + 103);
                this.leftCommand.y = GameCanvas.screenHeight - 26;
            }
            if (this.centerCommand != null) {
                this.centerCommand.x = GameCanvas.screenWidth / 2 - 35;
                this.centerCommand.y = GameCanvas.screenHeight - 26;
            }
            if (this.rightCommand != null) {
                this.rightCommand.x = GameCanvas.screenWidth / 2 + 88;
                this.rightCommand.y = GameCanvas.screenHeight - 26;
            }
            GameCanvas.overlay = this;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void handleKey(int key) {
        panel.handleKey(key);
        super.handleKey(key);
    }

    public static void _clears() {
    }

    public static void clears() {
    }
}
