/*
 * Single shared text-entry prompt: a MultiTapTextField with OK and Cancel widgets that report back
 * through this class's own handleEvent. setText or open store a hint text and make the prompt
 * visible. OK hands the typed text and the stored text to the listener's handlePair, at most once
 * a second, and clears the field. Cancel deletes one character and, once the field is empty, hides
 * the prompt and calls the listener's update. getInstance builds the object lazily, and clears
 * drops it.
 */
package app.game;

import app.main.MainCanvas;

public final class Dialog implements PacketHandler {
    private static int[] constants;
    private static Dialog instance;
    public boolean visible;
    public MultiTapTextField dialog;
    public Widget cancelButton;
    public String text;
    public Widget okButton;
    public Widget backButton;
    public PacketHandler listener;
    private long lastSendTime;
    public static void _cinitclone() {
        constants = new int[9];
        // evaluates to 0
        constants[0] = 0xc & (0xc ^ -1);
        constants[1] = 8000;
        constants[2] = 1;
        constants[3] = 8001;
        constants[4] = 53;
        constants[5] = 16;
        constants[6] = 32;
        constants[7] = 2;
        constants[8] = 40;
    }
    public static void cinitclone() {
        NHQuyet.regClass(36);
        _cinitclone();
    }
    protected Dialog() {
        this.visible = constants[0] != 0;
        this.lastSendTime = 0;
        // Event ids 8000 and 8001 are the cases handleEvent switches on; both buttons sit one
        // pixel below the top of the bottom margin, with Cancel 53 pixels from the right edge.
        this.okButton = new Widget(StringTable.okText, this, constants[1], constants[2], MainCanvas.screenHeight - Screen.bottomMargin + constants[2]);
        this.cancelButton = new Widget(StringTable.cancelText, this, constants[3], MainCanvas.screenWidth - constants[4], MainCanvas.screenHeight - Screen.bottomMargin + constants[2]);
        this.backButton = null;
        this.dialog = new MultiTapTextField();
        this.dialog.title = TextDecoder.decode("");
        this.dialog.x = constants[5];
        // With x at 16 and the width reduced by 32, the field leaves 16 pixels on each side; input
        // is capped at 40 characters.
        this.dialog.width = GameCanvas.instance.getScreenWidth() - constants[6];
        this.dialog.height = Screen.barHeight + constants[7];
        this.dialog.focused = constants[2] != 0;
        this.dialog.maxLength = constants[8];
    }
    public static Dialog getInstance() {
        if (instance == null)
            return instance = new Dialog();
        return instance;
    }
    public final void paint(ScaledGraphics g) {
        if (this.visible)
            this.dialog.paint(g);
    }
    public final void setText(String text) {
        this.cancelButton.text = StringTable.defaultText;
        this.text = text;
        // The prompt is only shown when no overlay is up, and with pointer input the editor opens
        // straight away. The listener is not changed here, so OK reuses whatever open last stored.
        if (MainCanvas.overlay == null) {
            this.visible = constants[2] != 0;
            if (MainCanvas.pointerEvents)
                this.dialog.openEditor();
        }
        this.dialog.hint = text;
    }
    public final void open(int key, PacketHandler listener, String text) {
        this.cancelButton.text = StringTable.defaultText;
        this.text = text;
        this.dialog.handleKey(key);
        // The key is fed to the field first; the prompt appears and takes the listener only if
        // that produced text.
        if (!this.dialog.text.equals("") && MainCanvas.overlay == null) {
            this.listener = listener;
            this.visible = constants[2] != 0;
        }
        this.dialog.hint = text;
    }
    public final void handleEvent(int event, Object data) {
        switch (event) {
            case 8000:
                if (this.listener != null) {
                    long now;
                    // ignore a second send within one second
                    if ((now = System.currentTimeMillis()) - this.lastSendTime >= 1000) {
                        // The timestamp moves only on an accepted send: of sends at 5000 and 5600
                        // ms only the first is delivered, and one at 6000 ms goes through.
                        this.lastSendTime = now;
                        this.listener.handlePair(this.dialog.text, this.text);
                        this.dialog.setText("");
                        this.cancelButton.text = StringTable.defaultText;
                    }
                }
                return;
            case 8001:
                // Cancel acts as backspace; the prompt hides only once the last character is gone.
                this.dialog.deleteChar();
                if (this.dialog.text.equals("")) {
                    this.visible = constants[0] != 0;
                    if (this.listener != null) {
                        this.listener.update();
                    }
                }
        }
    }
    public static void _clears() {
        // The constructor reads constants, so after this getInstance fails with
        // NullPointerException until cinitclone runs again.
        instance = null;
        constants = null;
    }
    public static void clears() {
        instance = null;
        constants = null;
    }
    static {
        Static.regClass(20);
        cinitclone();
    }
}
