/*
 * Dialog showing a wrapped message above two labelled text inputs, exactly one of which is
 * selected at a time. onText measures the labels, sets the margin and places the inputs.
 * setContent wraps the message with that margin, sets the input modes and buttons, and makes this
 * panel the current screen. Each updateLayout moves the selection by key or touch, gives the
 * caret, updates and the center button to the selected input only, and positions the buttons.
 * onSelect forwards keys to the selected input, while the event, packet and close callbacks do
 * nothing.
 */
package unnamed;

import main.Game;

public final class ChoicePanel extends Dialog implements PacketListener {

    /**
     * Left margin: 40, or 10 on screens at most 176 wide. It also drives the wrap width
     * screenWidth - 3 * column.
     */
    private int column;
    private String[] lines;
    private int lineCount;
    /**
     * 0 selects firstOption, and any other value selects secondOption.
     */
    private int selected;
    public TextInput firstOption;
    public TextInput secondOption;
    /**
     * Width of the wider label, so both inputs start at the same x.
     */
    private int labelWidth;

    private static int[] layoutConstants;

    static {
        Static.regClass(104);
        cinitclone();
    }

    public ChoicePanel() {
        new DisplayItem("", layoutConstants[0], null);
        firstOption = new TextInput();
        secondOption = new TextInput();
    }

    /**
     * Resets the selection to the first input. Both inputs end column + 10 before the right edge.
     * For example, a screen 240 wide with labelWidth 30 gives x = 80 and width = 240 - 80 - 30 -
     * 20 = 110, ending at 190.
     */
    public void onText(String leftText, String rightText) {
        labelWidth = BitmapFont.fontCaption.measure(leftText) > BitmapFont.fontCaption.measure(rightText) ? BitmapFont.fontCaption.measure(leftText) : BitmapFont.fontCaption.measure(rightText);
        column = layoutConstants[1];
        selected = layoutConstants[2];
        if (Game.screenWidth <= layoutConstants[3]) {
            column = layoutConstants[4];
        }
        firstOption.x = column + labelWidth + layoutConstants[4];
        firstOption.y = Game.screenHeight - layoutConstants[5] * Stage.menuTop - layoutConstants[6];
        firstOption.width = Game.screenWidth - layoutConstants[5] * column - labelWidth - layoutConstants[7];
        firstOption.height = Stage.menuTop + layoutConstants[5];
        firstOption.caretVisible = layoutConstants[8] != 0;
        // The label texts are stored as placeholders, and paint draws them as the labels.
        firstOption.placeholder = leftText;
        secondOption.x = column + labelWidth + layoutConstants[4];
        secondOption.y = Game.screenHeight - Stage.menuTop - layoutConstants[9];
        secondOption.width = Game.screenWidth - layoutConstants[5] * column - labelWidth - layoutConstants[7];
        secondOption.height = Stage.menuTop + layoutConstants[5];
        secondOption.placeholder = rightText;
        centerButton = firstOption.helper;
    }

    public void onSelect(int key) {
        if (selected == 0) {
            firstOption.handleKey(key);
        } else {
            secondOption.handleKey(key);
        }
        super.onSelect(key);
    }

    public void onEvent(int eventCode, Object eventObject) {
    }

    public void updateLayout() {
        // Key index 2 selects the first input and 8 the second. When both are down, 8 wins because
        // it is checked last.
        if (Game.keyDown[layoutConstants[5]]) {
            selected = layoutConstants[2];
        }
        if (Game.keyDown[layoutConstants[15]]) {
            selected = layoutConstants[8];
        }
        if (selected == 0) {
            firstOption.caretVisible = layoutConstants[8] != 0;
            secondOption.caretVisible = layoutConstants[2] != 0;
            centerButton = firstOption.helper;
            firstOption.update();
        } else {
            firstOption.caretVisible = layoutConstants[2] != 0;
            secondOption.caretVisible = layoutConstants[8] != 0;
            centerButton = secondOption.helper;
            secondOption.update();
        }
        // A touch during a drag selects the box it falls in. The second box is checked last and
        // wins where the two overlap.
        if (Game.pointerEvents && Game.dragging && Game.pointerDown) {
            if (Game.isTouchInBox(firstOption.x, firstOption.y, firstOption.width, firstOption.height)) {
                selected = layoutConstants[2];
            }
            if (Game.isTouchInBox(secondOption.x, secondOption.y, secondOption.width, secondOption.height)) {
                selected = layoutConstants[8];
            }
        }
        // Buttons sit 26 pixels above the bottom, at half the width minus 160, minus 35 and plus
        // 88. On a 320-wide screen that is x = 0, 125 and 248.
        if (rightButton != null) {
            rightButton.posX = Game.screenWidth / layoutConstants[5] - layoutConstants[16];
            rightButton.posY = Game.screenHeight - layoutConstants[17];
        }
        if (leftButton != null) {
            leftButton.posX = Game.screenWidth / layoutConstants[5] - layoutConstants[18];
            leftButton.posY = Game.screenHeight - layoutConstants[17];
        }
        if (centerButton != null) {
            centerButton.posX = Game.screenWidth / layoutConstants[5] + layoutConstants[19];
            centerButton.posY = Game.screenHeight - layoutConstants[17];
        }
        super.updateLayout();
    }

    public void paint(Canvas2 graphics) {
        // The message box grows 13 pixels upward per wrapped line: its top is screenHeight - 85 -
        // touchY - 13 * lineCount and its height is 80 + 13 * lineCount.
        PanelRenderer.drawTextLines(graphics, column, Game.screenHeight - layoutConstants[11] - Stage.touchY - lineCount * layoutConstants[12], Game.screenWidth - (column << layoutConstants[8]), layoutConstants[13] + lineCount * layoutConstants[12], lines);
        // Each label starts at input.x - labelWidth - 5, which works out to column + 5.
        BitmapFont.fontCaption.draw(graphics, new StringBuffer(String.valueOf(firstOption.placeholder)).append(Decoder.decode("")).toString(), firstOption.x - labelWidth - layoutConstants[14], firstOption.y + layoutConstants[14], layoutConstants[2]);
        firstOption.paint(graphics);
        // Restores a full-screen clip so the second label is not limited by whatever clip the
        // first input's paint left.
        graphics.setClip(layoutConstants[2], layoutConstants[2], Game.screenWidth, Game.screenHeight);
        BitmapFont.fontCaption.draw(graphics, new StringBuffer(String.valueOf(secondOption.placeholder)).append(Decoder.decode("")).toString(), secondOption.x - labelWidth - layoutConstants[14], secondOption.y + layoutConstants[14], layoutConstants[2]);
        secondOption.paint(graphics);
        super.paint(graphics);
    }

    /**
     * If onText has not run, column is 0 and the wrap width is the full screen. The leftButton
     * argument is stored in the rightButton field and rightButton in leftButton, so updateLayout
     * puts the leftButton argument at half the width minus 160.
     */
    public void setContent(String message, DisplayItem leftButton, DisplayItem rightButton, int leftMode, int rightMode) {
        firstOption.setText("");
        firstOption.inputMode = leftMode;
        secondOption.setText("");
        secondOption.inputMode = rightMode;
        lines = BitmapFont.fontCaption.split(message, Game.screenWidth - column * layoutConstants[10]);
        lineCount = BitmapFont.fontCaption.wrap(message, Game.screenWidth - column * layoutConstants[10]).size();
        this.rightButton = leftButton;
        this.leftButton = rightButton;
        Game.currentScreen = this;
    }

    public static void _cinitclone() {
        (layoutConstants = new int[20])[0] = 1000;
        layoutConstants[1] = 40;
        layoutConstants[2] = 0;
        layoutConstants[3] = 176;
        layoutConstants[4] = 10;
        layoutConstants[5] = 2;
        layoutConstants[6] = 50;
        layoutConstants[7] = 20;
        layoutConstants[8] = 1;
        layoutConstants[9] = 43;
        layoutConstants[10] = 3;
        layoutConstants[11] = 85;
        layoutConstants[12] = 13;
        layoutConstants[13] = 80;
        layoutConstants[14] = 5;
        layoutConstants[15] = 8;
        layoutConstants[16] = 160;
        layoutConstants[17] = 26;
        layoutConstants[18] = 35;
        layoutConstants[19] = 88;
    }

    public static void cinitclone() {
        NHQuyet.regClass(78);
        _cinitclone();
    }

    public static void _clears() {
        layoutConstants = null;
    }

    public static void clears() {
        layoutConstants = null;
    }

    public final void onPacket(PacketBuffer packet) {
    }

    public final void onClose() {
    }
}
