/*
 * Shows text messages one at a time in a strip near the bottom of the screen. show and showStyled
 * filter each text through isDuplicate and queue the rest in messageQueue. update steps a state
 * machine that takes entries from the queue and moves them in, holds them and scrolls them out.
 * render draws the current message clipped to the strip. All state is static and shared, and
 * render rewrites hideTimer whenever pointer input is on.
 */
package game;

import app.main2.GameCanvas;

public final class MessageBox {
    /**
     * Null once the queue runs dry in state 5, which makes render draw nothing.
     */
    private static Unit currentMessage;
    /**
     * Left edge of the text strip in pixels: starts at 2, set to 1 by show on 128-pixel-wide
     * screens and to the panel edge plus 2 by render.
     */
    private static int hideTimer;
    private static int scrollX;
    private static int currentWidth;
    private static int state;
    private static int stateTimer;
    private static ObjectList messageQueue;
    private static int[] config;
    private static int baseY;

    static {
        Static.regClass(33);
        initClass();
    }

    public static boolean isIdle() {
        if (state == config[0] && messageQueue.size() == 0) {
            return config[15] != 0;
        }
        return config[11] != 0;
    }

    // States: 0 slide in, 2 hold, 3 scroll out, 4 pause, 5 take the next queued message
    public static void update() {
        if (state == 0) {
            // Eases scrollX a third of the remaining distance toward the edge each update: from
            // 240 with edge 2, (2-240)/3 is -79, giving 161. Once it is within 3 pixels it snaps
            // to edge+2 and the hold begins.
            if ((scrollX += (hideTimer - scrollX) / config[14]) - hideTimer < config[14]) {
                scrollX = hideTimer + config[1];
                state = config[1];
                stateTimer = config[11];
                return;
            }
        } else if (state == config[1]) {
            // The message's health field serves as the hold length, counted in update calls.
            if ((stateTimer += config[15]) > currentMessage.health) {
                state = config[14];
                stateTimer = config[11];
                return;
            }
        } else if (state == config[14]) {
            // While the text's right end is still past the strip's right margin it moves 2 pixels
            // a step, then 6 once the end is visible. The pause starts when the end passes the
            // left edge.
            if (scrollX + currentWidth < hideTimer + GameCanvas.screenW - config[2]) {
                scrollX -= config[16];
            } else {
                scrollX -= config[1];
            }
            if (scrollX + currentWidth < hideTimer) {
                state = config[12];
                stateTimer = config[11];
                return;
            }
        } else if (state == config[12]) {
            if ((stateTimer += config[15]) > config[9]) {
                state = config[0];
                stateTimer = config[11];
                return;
            }
        } else if (state == config[0]) {
            if (messageQueue.size() > 0) {
                Unit next = (Unit) messageQueue.firstElement();
                messageQueue.removeElementAt(config[11]);
                // A dequeued text equal to the one just shown is dropped and the state stays 5, so
                // the next update tries the following entry.
                if (currentMessage != null && next.name.equals(currentMessage.name)) {
                    return;
                }
                currentMessage = next;
                currentWidth = next.state.measureWidth(currentMessage.name);
                stateTimer = config[11];
                state = config[11];
                scrollX = GameCanvas.screenW;
                return;
            }
            currentMessage = null;
        }
    }

    public static void show(String text) {
        if (!isDuplicate(text)) {
            if (GameCanvas.screenW == config[17]) {
                hideTimer = config[15];
            }
            // The oldest entry is dropped when more than 10 are waiting, so the queue holds at
            // most 11.
            if (messageQueue.size() > config[9]) {
                messageQueue.removeElementAt(config[11]);
            }
            messageQueue.addElement(new Unit(text));
        }
    }

    // Returns true when the text repeats the shown or last queued message; texts sharing the
    // first 8 characters with the shown message are appended to it instead
    private static boolean isDuplicate(String text) {
        if (currentMessage != null && currentMessage.name != null && text.equals(currentMessage.name)) {
            return MessageBox.config[15] != 0;
        }
        if (messageQueue.size() > 0 && text.equals(((Unit) messageQueue.lastElement()).name)) {
            return MessageBox.config[15] != 0;
        }
        // Texts shorter than 8 characters are never merged; only exact repeats are rejected.
        if (text.length() < MessageBox.config[13]) {
            return MessageBox.config[11] != 0;
        }
        // Merging into the shown message happens only before it starts scrolling out (state below
        // 3).
        if (currentMessage != null && currentMessage.name != null && state < MessageBox.config[14] && currentMessage.name.length() >= MessageBox.config[13]
                && text.substring(MessageBox.config[11], MessageBox.config[13]).equals(currentMessage.name.substring(MessageBox.config[11], MessageBox.config[13]))) {
            int i;
            // Starting at index 7, this skips characters the two texts share until it meets a
            // digit or a difference. With shown "Received 5 gold" and new "Received 3 gold" it
            // stops at the 3, so the shown text gets the StringDecoder.decode result and "3 gold"
            // appended.
            for (i = MessageBox.config[18]; i < text.length() && i < currentMessage.name.length()
                    && (text.charAt(i) < MessageBox.config[19] || text.charAt(i) > MessageBox.config[20]) && text.charAt(i) == currentMessage.name.charAt(i); i++) {}
            String rest = text.substring(i, text.length());
            currentMessage.name = new StringBuffer(String.valueOf(currentMessage.name)).append(StringDecoder.decode("")).append(rest).toString();
            // Restarts the hold so the longer text stays up for the full hold time.
            state = MessageBox.config[1];
            stateTimer = MessageBox.config[11];
            return MessageBox.config[15] != 0;
        }
        String lastText;
        // The same merge against the newest queued entry; that entry has not started animating, so
        // no state changes.
        if (messageQueue.size() > 0 && (lastText = ((Unit) messageQueue.lastElement()).name).length() >= MessageBox.config[13]
                && text.substring(MessageBox.config[11], MessageBox.config[13]).equals(lastText.substring(MessageBox.config[11], MessageBox.config[13]))) {
            int i;
            for (i = MessageBox.config[18]; i < text.length() && i < lastText.length()
                    && (text.charAt(i) < MessageBox.config[19] || text.charAt(i) > MessageBox.config[20]) && text.charAt(i) == lastText.charAt(i); i++) {}
            String rest = text.substring(i, text.length());
            ((Unit) messageQueue.lastElement()).name = new StringBuffer(String.valueOf(lastText)).append(StringDecoder.decode("")).append(rest).toString();
            return MessageBox.config[15] != 0;
        }
        return MessageBox.config[11] != 0;
    }

    public static void render(Graphics2 graphics) {
        int startX = MessageBox.hideTimer;
        int y = GameCanvas.screenH - config[3];
        int panelX = GameCanvas.screenW;
        if (GameCanvas.pointerEnabled) {
            if (GameCanvas.screenW >= config[4]) {
                startX = config[5];
                panelX = GameCanvas.screenW - config[6];
            } else {
                startX = config[7];
                panelX = GameCanvas.screenW - config[8] - config[9];
            }
            y = GameCanvas.screenH - config[10];
            // Writing the panel edge back into hideTimer keeps the limits in update matched to the
            // drawn panel.
            MessageBox.hideTimer = startX + config[1];
        }
        if (currentMessage != null && (GameCanvas.currentOverlay == null || GameCanvas.currentOverlay.items == null)) {
            graphics.setClip(config[11], config[11], GameCanvas.screenW, GameCanvas.screenH);
            if (GameCanvas.pointerEnabled) {
                Painter.drawBorderedBox(startX, y - config[12], panelX + config[9], baseY + config[13], graphics);
            } else {
                graphics.setColor(config[11]);
                graphics.fillRect(startX - config[1], y, panelX + config[1], baseY);
            }
            // panelX serves as the strip width here; the text is clipped to the strip, which is
            // baseY pixels high.
            graphics.setClip(startX, y, panelX, baseY);
            currentMessage.state.drawText(graphics, currentMessage.name, scrollX, y + config[14], config[11]);
        }
    }

    public static void showStyled(String text, int style, BitmapFont font) {
        if (!isDuplicate(text)) {
            if (GameCanvas.screenW == config[17]) {
                hideTimer = config[15];
            }
            if (messageQueue.size() > config[9]) {
                messageQueue.removeElementAt(config[11]);
            }
            messageQueue.addElement(new Unit(text, font, style));
        }
    }

    public static void initClass() {
        NHQuyet.regClass(86);
        initValues();
    }

    public static void initValues() {
        (config = new int[21])[0] = 5;
        config[1] = 2;
        config[2] = 20;
        config[3] = 23;
        config[4] = 450;
        config[5] = 130;
        config[6] = 260;
        config[7] = 80;
        config[8] = 160;
        config[9] = 10;
        config[10] = 60;
        config[11] = 0x3c & (0x3c ^ -1);
        config[12] = 4;
        config[13] = 8;
        config[14] = 3;
        config[15] = 1;
        config[16] = 6;
        config[17] = 128;
        config[18] = 7;
        config[19] = 48;
        config[20] = 57;
        messageQueue = new ObjectList();
        // Starts in state 5 with a 2-pixel left edge and a 20-pixel strip height.
        state = config[0];
        hideTimer = config[1];
        baseY = config[2];
    }

    public static void resetValues() {
        currentMessage = null;
        hideTimer = 0;
        scrollX = 0;
        currentWidth = 0;
        state = 0;
        stateTimer = 0;
        messageQueue = null;
        config = null;
        baseY = 0;
    }

    public static void resetStatics() {
        currentMessage = null;
        hideTimer = 0;
        scrollX = 0;
        currentWidth = 0;
        state = 0;
        stateTimer = 0;
        messageQueue = null;
        config = null;
        baseY = 0;
    }
}
