/*
 * Provides one shared text entry panel with send and clear buttons, which are created with this
 * panel and action ids 8000 and 8001 that onEvent handles. open and setHint show the panel only
 * when Game.currentScreen is null. Send passes the text and hint to the registered listener's
 * onText at most once a second. Clear deletes characters and, once the text is empty, hides the
 * panel and calls the listener's onClose.
 */
package unnamed;

import main.Game;

public final class TextInputPanel implements PacketListener {
    /**
     * constants[0] evaluates to 0, used as false, and constants[2] is 1, used as true; 8000 and
     * 8001 are the button actions.
     */
    private static int[] constants;

    public boolean visible = TextInputPanel.constants[0] != 0;
    public DisplayItem backButton;
    public DisplayItem sendButton;
    public DisplayItem clearButton;
    public TextInput inputField;
    public String hint;
    private long lastSend = 0L;
    public PacketListener listener;

    private static TextInputPanel instance;

    static {
        Static.regClass(20);
        cinitclone();
    }

    public static void _cinitclone() {
        TextInputPanel.constants = new int[]{0xc & (0xc ^ -1), 8000, 1, 8001, 53, 16, 32, 2, 40};
    }

    public static void cinitclone() {
        NHQuyet.regClass(36);
        _cinitclone();
    }

    protected TextInputPanel() {
        // Both buttons sit one pixel below screenHeight - Stage.touchY; the clear button is placed
        // 53 pixels from the right edge.
        sendButton = new DisplayItem(ResettableStrings.sendLabel, this, TextInputPanel.constants[1], TextInputPanel.constants[2], Game.screenHeight - Stage.touchY + TextInputPanel.constants[2]);
        clearButton = new DisplayItem(ResettableStrings.clearLabel, this, TextInputPanel.constants[3], Game.screenWidth - TextInputPanel.constants[4], Game.screenHeight - Stage.touchY + TextInputPanel.constants[2]);
        backButton = null;

        inputField = new TextInput();
        inputField.title = Decoder.decode("");
        inputField.x = TextInputPanel.constants[5];
        // Leaves a 16-pixel margin on each side: x is 16 and the width loses 32.
        inputField.width = GameCanvas.instance.getWidthScaled() - TextInputPanel.constants[6];
        inputField.height = Stage.menuTop + TextInputPanel.constants[7];
        inputField.caretVisible = (TextInputPanel.constants[2] != 0);
        inputField.maxSize = TextInputPanel.constants[8];
    }

    public final void paint(final Canvas2 canvas) {
        if (visible) {
            inputField.paint(canvas);
        }
    }

    public final void setHint(final String hint) {
        clearButton.text = ResettableStrings.defaultText;

        this.hint = hint;

        // Shown only when no other screen is active; on pointer devices the text box also opens.
        if (Game.currentScreen == null) {
            visible = (TextInputPanel.constants[2] != 0);
            if (Game.pointerEvents) {
                inputField.openTextBox();
            }
        }

        inputField.hint = hint;
    }

    public static TextInputPanel getInstance() {
        if (TextInputPanel.instance == null) {
            TextInputPanel.instance = new TextInputPanel();
        }
        return TextInputPanel.instance;
    }

    public final void onEvent(final int action, final Object data) {
        switch (action) {
            case 8000: {
                // Without a listener, send does nothing and the text stays in place.
                if (listener != null) {
                    final long t = System.currentTimeMillis();
                    // A press within 1000 ms of the last accepted send is ignored and does not
                    // reset the timer: with the last send at 5000, a press at 5600 is ignored and
                    // one at 6000 is accepted.
                    if (t - lastSend < 1000L) {
                        return;
                    }
                    lastSend = t;
                    listener.onText(inputField.text, hint);
                    inputField.setText("");
                    clearButton.text = ResettableStrings.defaultText;
                }
                break;
            }
            case 8001: {
                // Each clear press deletes one character; the panel closes only when that leaves
                // the text empty.
                inputField.deleteChar();
                if (inputField.text.equals("")) {
                    visible = (TextInputPanel.constants[0] != 0);
                    if (listener != null) {
                        listener.onClose();
                    }
                    break;
                }
                break;
            }
        }
    }

    public final void open(final int key, final PacketListener listener, final String hint) {
        clearButton.text = ResettableStrings.defaultText;
        this.hint = hint;

        // The key goes to the field first, so the panel opens only if that key produced text.
        inputField.handleKey(key);

        if (!inputField.text.equals("") && Game.currentScreen == null) {
            // If the panel does not open, the previous listener stays registered.
            this.listener = listener;
            visible = (TextInputPanel.constants[2] != 0);
        }

        inputField.hint = hint;
    }

    public static void _clears() {
        TextInputPanel.instance = null;
        TextInputPanel.constants = null;
    }

    public static void clears() {
        // Drops the shared panel; getInstance can build a new one only after cinitclone refills
        // constants, which the field initializers read.
        TextInputPanel.instance = null;
        TextInputPanel.constants = null;
    }

    /**
     * Required by PacketListener; the panel does nothing with this callback or the two below.
     */
    public final void onPacket(PacketBuffer packet) {
    }

    public final void onText(String address, String error) {
    }

    public final void onClose() {
    }
}
