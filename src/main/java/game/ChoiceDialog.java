/*
 * Shows a wrapped message above two labelled text fields and lets the user move focus between them
 * by key or touch. onMessage lays out the fields from the label widths and the screen width.
 * setOptions then empties the fields, sets their input modes, wraps the message against the margin
 * onMessage chose, and makes the dialog GameCanvas.currentOverlay. Each update keeps focus, the
 * third button and the three button positions in step with the selected field, and keys reach only
 * that field. All layout numbers come from the static settings table.
 */
package game;

import app.main2.GameCanvas;

public final class ChoiceDialog extends Overlay implements Listener2 {
    public TextInput secondOption;
    private int lineCount;
    private int maxWidth;
    /**
     * Filled by _cinitclone when the class loads. After clears sets it to null, update, draw,
     * setOptions and onMessage throw NullPointerException.
     */
    private static int[] settings;
    private int column;
    private String[] lines;
    /**
     * 0 selects firstOption and 1 selects secondOption, the values of settings[2] and settings[8].
     */
    private int selected;
    public TextInput firstOption;

    static {
        Static.regClass(104);
        cinitclone();
    }

    public final void onKey(int key) {
        if (selected == 0) {
            firstOption.handleKey(key);
        } else {
            secondOption.handleKey(key);
        }
        super.onKey(key);
    }

    public final void update() {
        // Entries 2 and 8 of GameCanvas.keyPressed pick the first and second field. If both are
        // down, the second wins because it is checked last.
        if (GameCanvas.keyPressed[settings[5]]) {
            selected = settings[2];
        }
        if (GameCanvas.keyPressed[settings[15]]) {
            selected = settings[8];
        }
        if (selected == 0) {
            firstOption.focused = settings[8] != 0;
            secondOption.focused = settings[2] != 0;
            thirdButton = firstOption.menu;
            firstOption.update();
        } else {
            firstOption.focused = settings[2] != 0;
            secondOption.focused = settings[8] != 0;
            thirdButton = secondOption.menu;
            secondOption.update();
        }
        // While dragging, a touch inside a field's rectangle selects that field, and where the
        // rectangles overlap the second field wins. The change shows on the next update, since
        // focus was already applied above.
        if (GameCanvas.pointerEnabled && GameCanvas.dragging && GameCanvas.pointerActive) {
            if (GameCanvas.isTouchInsideZone(firstOption.screenX, firstOption.screenY, firstOption.width, firstOption.height)) {
                selected = settings[2];
            }
            if (GameCanvas.isTouchInsideZone(secondOption.screenX, secondOption.screenY, secondOption.width, secondOption.height)) {
                selected = settings[8];
            }
        }
        // The buttons sit 26 pixels above the bottom, at half the width minus 160, minus 35 and
        // plus 88. On a 320-wide screen that is x 0, 125 and 248.
        if (this.secondButton != null) {
            this.secondButton.x = GameCanvas.screenW / settings[5] - settings[16];
            this.secondButton.y = GameCanvas.screenH - settings[17];
        }
        if (this.firstButton != null) {
            this.firstButton.x = GameCanvas.screenW / settings[5] - settings[18];
            this.firstButton.y = GameCanvas.screenH - settings[17];
        }
        if (this.thirdButton != null) {
            this.thirdButton.x = GameCanvas.screenW / settings[5] + settings[19];
            this.thirdButton.y = GameCanvas.screenH - settings[17];
        }
        super.update();
    }

    public final void onEvent(int key, Object value) {
    }

    public final void draw(Graphics2 g) {
        // The box spans the width minus both margins and grows upward by 13 pixels per line. With
        // 3 lines its top is screenH - 124 - menuOffset and its height is 119.
        HudPainter.drawTextList(g, this.column, GameCanvas.screenH - settings[11] - Screen.menuOffset - this.lineCount * settings[12], GameCanvas.screenW - (this.column << settings[8]), settings[13] + this.lineCount * settings[12], this.lines);
        // The label x is screenX - maxWidth - 5, which works out to column + 5 for both labels
        // whatever their own widths.
        FontUtil.normal.drawText(g, new StringBuffer(String.valueOf(this.firstOption.label)).append(Strings.get("")).toString(), (this.firstOption.screenX - this.maxWidth) - settings[14], this.firstOption.screenY + settings[14], settings[2]);
        this.firstOption.paint(g);
        // restore the full-screen clip after painting the input field
        g.setClip(settings[2], settings[2], GameCanvas.screenW, GameCanvas.screenH);
        FontUtil.normal.drawText(g, new StringBuffer(String.valueOf(this.secondOption.label)).append(Strings.get("")).toString(), (this.secondOption.screenX - this.maxWidth) - settings[14], this.secondOption.screenY + settings[14], settings[2]);
        this.secondOption.paint(g);
        super.draw(g);
    }

    public final void setOptions(String message, GameObject callbackButton, GameObject button1, int firstOption, int secondOption) {
        this.firstOption.setText("");
        this.firstOption.inputMode = firstOption;
        this.secondOption.setText("");
        this.secondOption.inputMode = secondOption;
        this.lines = FontUtil.normal.splitLines(message, GameCanvas.screenW - (this.column * settings[10]));
        // lineCount comes from a separate wrapText call with the same width, and draw sizes the
        // box from it rather than from lines.
        this.lineCount = FontUtil.normal.wrapText(message, GameCanvas.screenW - (this.column * settings[10])).size();
        this.secondButton = callbackButton;
        this.firstButton = button1;
        GameCanvas.currentOverlay = this;
    }

    public ChoiceDialog() {
        new GameObject("", settings[0], null);
        this.firstOption = new TextInput();
        this.secondOption = new TextInput();
    }

    public final void onMessage(String firstMessage, String secondMessage) {
        // maxWidth is the wider label, for example 42 for labels of 30 and 42 pixels. The margin
        // is 40, or 10 on screens at most 176 wide.
        this.maxWidth = FontUtil.normal.measureWidth(firstMessage) > FontUtil.normal.measureWidth(secondMessage) ? FontUtil.normal.measureWidth(firstMessage) : FontUtil.normal.measureWidth(secondMessage);
        this.column = settings[1];
        this.selected = settings[2];
        if (GameCanvas.screenW <= settings[3]) {
            this.column = settings[4];
        }
        // With screenW 240, column 40 and maxWidth 42, both fields start at x 92 and are 240 - 80
        // - 42 - 20 = 98 wide.
        this.firstOption.screenX = (this.column + this.maxWidth) + settings[4];
        // The field tops are 2*screenLimit+50 and screenLimit+43 above the bottom. With
        // screenLimit 15 that is 80 and 58, and each field is 17 high, leaving a 5-pixel gap
        // between them.
        this.firstOption.screenY = (GameCanvas.screenH - (settings[5] * Screen.screenLimit)) - settings[6];
        this.firstOption.width = ((GameCanvas.screenW - (settings[5] * this.column)) - this.maxWidth) - settings[7];
        this.firstOption.height = Screen.screenLimit + settings[5];
        this.firstOption.focused = settings[8] != 0;
        this.firstOption.label = firstMessage;
        this.secondOption.screenX = (this.column + this.maxWidth) + settings[4];
        this.secondOption.screenY = (GameCanvas.screenH - Screen.screenLimit) - settings[9];
        this.secondOption.width = ((GameCanvas.screenW - (settings[5] * this.column)) - this.maxWidth) - settings[7];
        this.secondOption.height = Screen.screenLimit + settings[5];
        this.secondOption.label = secondMessage;
        this.thirdButton = this.firstOption.menu;
    }

    public static void _cinitclone() {
        settings = new int[20];
        settings[0] = 1000;
        settings[1] = 40;
        settings[2] = 0;
        settings[3] = 176;
        settings[4] = 10;
        settings[5] = 2;
        settings[6] = 50;
        settings[7] = 20;
        settings[8] = 1;
        settings[9] = 43;
        settings[10] = 3;
        settings[11] = 85;
        settings[12] = 13;
        settings[13] = 80;
        settings[14] = 5;
        settings[15] = 8;
        settings[16] = 160;
        settings[17] = 26;
        settings[18] = 35;
        settings[19] = 88;
    }

    public static void cinitclone() {
        NHQuyet.regClass(78);
        _cinitclone();
    }

    public static void _clears() {
        settings = null;
    }

    public static void clears() {
        settings = null;
    }
}
