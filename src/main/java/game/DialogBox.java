/*
 * Runs one shared text entry box: getInstance builds a single DialogBox, setText or show opens it
 * with a prompt text, and a Panel collects what is typed. Its two buttons report back through
 * onEvent with codes 8000 (send) and 8001 (delete), and a send passes the panel text and the
 * prompt to the bound Connection3 listener. The static constants table must be filled before the
 * first instance is built, because the constructor reads its sizes and codes.
 */
package game;

import game.main.GameCanvas;

public final class DialogBox implements Connection3 {
    public Button leftButton;
    public Button centerButton;
    public Button rightButton;
    /**
     * Time of the last accepted send in milliseconds; it starts at 0, so the first send passes.
     */
    private long lastClickTime = 0L;
    public String text;
    public Panel panel;
    private static DialogBox instance;
    /**
     * Receives sent text, and flush once the box empties; only show assigns it, and setText keeps
     * the current one.
     */
    public Connection3 listener;
    public boolean visible;
    private static int[] constants;

    static {
        Static.regClass(20);
        cinitclone();
    }

    public static void _cinitclone() {
        constants = new int[9];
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

    public static void cinitclone() { NHQuyet.regClass(36); _cinitclone(); }

    protected DialogBox() {
        // constants[0] is 0xc & ~0xc, which is 0, so the box starts hidden.
        this.visible = constants[0] != 0;
        // Codes 8000 and 8001 are the values onEvent switches on.
        this.centerButton = new Button(Strings.confirmLabel, this, constants[1], constants[2], GameCanvas.screenH - Layout.bottomMargin + constants[2]);
        this.rightButton = new Button(Strings.cancelLabel, this, constants[3], GameCanvas.screenW - constants[4],
                GameCanvas.screenH - Layout.bottomMargin + constants[2]);
        this.leftButton = null;
        this.panel = new Panel();
        this.panel.title = StringCrypt.decrypt("");
        this.panel.screenX = constants[5];
        // x is 16 and 32 is taken off the width, leaving a 16-pixel margin on each side; a
        // 240-pixel screen gives 208.
        this.panel.width = MenuFactory.instance.getScreenWidth() - constants[6];
        this.panel.height = Layout.panelHeight + constants[7];
        this.panel.focused = constants[2] != 0;
        this.panel.maxLength = constants[8];
    }

    public final void render(Graphics2 g) {
        if (visible) panel.paint(g);
    }

    public final void setText(String input) {
        rightButton.label = Strings.clearedLabel;
        text = input;
        if (GameCanvas.currentOverlay == null) {
            visible = constants[2] != 0;
            if (GameCanvas.pointerEnabled) panel.showTextBox();
        }
        panel.placeholder = input;
    }

    public static DialogBox getInstance() {
        if (instance == null) instance = new DialogBox();
        return instance;
    }

    public final void onEvent(int now, Object data) {
        switch (now) {
            case 8000:
                if (listener != null) {
                    long nowTime = System.currentTimeMillis();
                    // ignore repeated sends within one second
                    if (nowTime - lastClickTime < 1000L) return;
                    // Example: with sends at 5000 and 5600 ms the second is dropped, since 600 <
                    // 1000, while one at 6100 passes.
                    lastClickTime = nowTime;
                    listener.onMessage(panel.text, text);
                    // The panel is cleared only after the listener has read its text.
                    panel.setText("");
                    rightButton.label = Strings.clearedLabel;
                }
                break;
            case 8001:
                // Each 8001 deletes one character; the box hides and the listener is flushed only
                // once the text is empty.
                panel.deleteChar();
                if (panel.text.equals("")) {
                    visible = constants[0] != 0;
                    if (listener != null) listener.flush();
                }
                break;
        }
    }

    public final void show(int input, Connection3 who, String title) {
        rightButton.label = Strings.clearedLabel;
        text = title;
        // The key goes to the panel first; the box opens and takes who as its listener only if
        // text remains and no overlay is up, otherwise the earlier listener stays.
        panel.handleKey(input);
        if (!panel.text.equals("") && GameCanvas.currentOverlay == null) {
            listener = who;
            visible = constants[2] != 0;
        }
        panel.placeholder = title;
    }

    /**
     * After this, cinitclone must run again before getInstance builds a new box, since the
     * constructor reads constants.
     */
    public static void _clears() {
        instance = null;
        constants = null;
    }

    public static void clears() {
        instance = null;
        constants = null;
    }

}
