/*
 * Static one-line ticker that queues messages and scrolls them one at a time through a strip near
 * the bottom of the screen. enqueue adds a Stock entry unless isDuplicate drops it or merges it
 * into the text already shown or queued. update, called once per tick, steps a phase machine: 0
 * slides in, 2 holds, 3 scrolls out, 4 pauses and 5 idles and picks the next entry. render clips
 * to the strip and draws the current entry at scrollOffset. All state is static, and config must
 * be filled by initData first.
 */
package app.game;

import app.main.GameCanvas;

public final class TextTicker {

    private static Stock  currentEntry;
    private static int    delay;

    private static int    scrollOffset;

    private static int    textWidth;
    private static int    phase;

    private static int    phaseTimer;

    private static SyncVector pending;

    private static int[]  config;
    private static int    baseY;

    /**
     * Returns true exactly when the ticker is idle in phase 5 with nothing queued, and false
     * otherwise.
     */
    public static boolean isBusy() {
        if (phase == config[0] && pending.size() == 0) {
            return config[15] != 0;
        }
        return config[11] != 0;
    }

    public static void update() {
        if (phase == 0) {
            // Each step closes a third of the gap to the left inset, using integer division. With
            // delay 2 and width 240, the offset runs 240, 161, 108, 73, and it snaps to delay + 2
            // once within 3 of delay.
            scrollOffset += (delay - scrollOffset) / config[14];
            if (scrollOffset - delay < config[14]) {
                scrollOffset = delay + config[1];
                phase = config[1];
                phaseTimer = config[11];
            }
        } else if (phase == config[1]) {
            phaseTimer += config[15];
            // The hold lasts amount + 1 updates, because the timer starts at 0 and must exceed the
            // entry's amount.
            if (phaseTimer > currentEntry.amount) {
                phase = config[14];
                phaseTimer = config[11];
            }
        } else if (phase == config[14]) {
            // The text moves 6 per update once its right end is more than 20 px inside the right
            // edge, and 2 while more text remains to reveal.
            if (scrollOffset + textWidth < delay + GameCanvas.screenWidth - config[2]) {
                scrollOffset -= config[16];
            } else {
                scrollOffset -= config[1];
            }
            // Scroll-out ends only when the whole text has passed left of the inset, followed by
            // an 11-update pause before idling.
            if (scrollOffset + textWidth < delay) {
                phase = config[12];
                phaseTimer = config[11];
            }
        } else if (phase == config[12]) {
            phaseTimer += config[15];
            if (phaseTimer > config[9]) {
                phase = config[0];
                phaseTimer = config[11];
            }
        } else if (phase == config[0]) {
            if (pending.size() > 0) {
                Stock next = (Stock) pending.firstElement();
                pending.removeElementAt(config[11]);
                // A dequeued entry with the same text as the one just finished is discarded
                // unseen. The phase stays 5, so the next update tries the queue again.
                if (currentEntry == null || !next.name.equals(currentEntry.name)) {
                    currentEntry = next;
                    textWidth = currentEntry.owner.measure(currentEntry.name);
                    phase = phaseTimer = config[11];
                    // Starting at the screen width places the text just off the right edge for the
                    // slide-in.
                    scrollOffset = GameCanvas.screenWidth;
                }
            } else {
                currentEntry = null;
            }
        }
    }

    public static void enqueue(String text) {
        if (!isDuplicate(text)) {
            // On a 128-pixel-wide screen, each enqueue narrows the left inset from 2 to 1.
            if (GameCanvas.screenWidth == config[17]) {
                delay = config[15];
            }
            // When more than 10 entries wait, the oldest is dropped first, so the queue never
            // exceeds 11.
            if (pending.size() > config[9]) {
                pending.removeElementAt(config[11]);
            }
            pending.addElement(new Stock(text));
        }
    }

    // Messages sharing their first eight characters are merged into the shown or last queued one.
    private static boolean isDuplicate(String text) {
        // A true result makes the caller drop the text. An exact repeat of the shown or last
        // queued text is dropped.
        if (currentEntry != null && currentEntry.name != null
                && text.equals(currentEntry.name)) {
            return config[15] != 0;
        }
        if (pending.size() > 0) {
            if (text.equals(((Stock) pending.lastElement()).name)) {
                return config[15] != 0;
            }
        }
        // Text shorter than 8 characters is never merged; it is always queued unless it is an
        // exact repeat.
        if (text.length() < config[13]) {
            return config[11] != 0;
        }
        // Text merges into the shown entry only while it is sliding in or holding (phase 0 or 2),
        // before scroll-out starts.
        if (currentEntry != null && currentEntry.name != null
                && phase < config[14] && currentEntry.name.length() >= config[13]
                && text.substring(config[11], config[13])
                        .equals(currentEntry.name.substring(config[11], config[13]))) {
            int divergeAt;
            // The scan starts at index 7 and stops at the first differing character or at an ASCII
            // digit. For "Player A: hi" then "Player A: bye", it stops at index 10 and the tail
            // "bye" is appended.
            for (divergeAt = config[18]; divergeAt < text.length()
                    && divergeAt < currentEntry.name.length()
                    && (text.charAt(divergeAt) < config[19] || text.charAt(divergeAt) > config[20])
                    && text.charAt(divergeAt) == currentEntry.name
                            .charAt(divergeAt); ++divergeAt) {
            }
            String tail = text.substring(divergeAt, text.length());
            currentEntry.name = currentEntry.name + TextDecoder.decode("") + tail;
            // Restarting the hold keeps the lengthened text on screen for a full hold period.
            phase = config[1];
            phaseTimer = config[11];
            return config[15] != 0;
        }
        if (pending.size() <= 0) {
            return config[11] != 0;
        }
        String lastPending = ((Stock) pending.lastElement()).name;
        // Otherwise the same prefix merge is applied to the last queued entry. That entry has not
        // started, so no phase is reset.
        if (lastPending.length() >= config[13]
                && text.substring(config[11], config[13])
                        .equals(lastPending.substring(config[11], config[13]))) {
            int divergeAt;
            for (divergeAt = config[18]; divergeAt < text.length()
                    && divergeAt < lastPending.length()
                    && (text.charAt(divergeAt) < config[19] || text.charAt(divergeAt) > config[20])
                    && text.charAt(divergeAt) == lastPending
                            .charAt(divergeAt); ++divergeAt) {
            }
            String tail = text.substring(divergeAt, text.length());
            ((Stock) pending.lastElement()).name = new StringBuffer(String.valueOf(lastPending)).append(TextDecoder.decode("")).append(tail).toString();
            return config[15] != 0;
        }
        return config[11] != 0;
    }

    /**
     * Without pointer events, the strip spans the full width at screenHeight - 23. With them, a
     * 480-wide screen gives x 130 and width 220, a narrower one gives x 80 and width screenWidth -
     * 170, and y is screenHeight - 60.
     */
    public static void render(ScaledGraphics g) {
        int panelX = delay;
        int panelY = GameCanvas.screenHeight - config[3];
        int panelW = GameCanvas.screenWidth;
        if (GameCanvas.pointerEvents) {
            if (GameCanvas.screenWidth >= config[4]) {
                panelX = config[5];
                panelW = GameCanvas.screenWidth - config[6];
            } else {
                panelX = config[7];
                panelW = GameCanvas.screenWidth - config[8] - config[9];
            }
            panelY = GameCanvas.screenHeight - config[10];
            // Moving the inset here changes where update slides text to and where scroll-out ends.
            delay = panelX + config[1];
        }
        if (currentEntry != null) {
            // Nothing is drawn while an overlay with content is showing, though update keeps
            // advancing the phases.
            if (GameCanvas.overlay == null || GameCanvas.overlay.content == null) {
                // The full-screen clip lets the background extend beyond the strip before the
                // strip clip is applied.
                g.setClip(config[11], config[11], GameCanvas.screenWidth, GameCanvas.screenHeight);
                if (GameCanvas.pointerEvents) {
                    HudRenderer.drawButton(panelX, panelY - config[12],
                            panelW + config[9], baseY + config[13], g);
                } else {
                    g.setColor(config[11]);
                    g.fillRect(panelX - config[1], panelY, panelW + config[1], baseY);
                }
                // The text is clipped to a strip baseY (20) pixels tall, so scrolling text is cut
                // at the panel edges.
                g.setClip(panelX, panelY, panelW, baseY);
                currentEntry.owner.drawText(g, currentEntry.name, scrollOffset, panelY + config[14], config[11]);
            }
        }
    }

    /**
     * Same queueing rules as enqueue(String), but the Stock also carries the given font and
     * priority.
     */
    public static void enqueue(String text, int priority, BitmapFont font) {
        if (!isDuplicate(text)) {
            if (GameCanvas.screenWidth == config[17]) {
                delay = config[15];
            }
            if (pending.size() > config[9]) {
                pending.removeElementAt(config[11]);
            }
            pending.addElement(new Stock(text, font, priority));
        }
    }

    /**
     * The ticker starts idle in phase 5, with a left inset of 2 and a strip height of 20.
     */
    public static void initData() {
        config = new int[21];
        config[ 0] = 5;
        config[ 1] = 2;
        config[ 2] = 20;
        config[ 3] = 23;
        config[ 4] = 450;
        config[ 5] = 130;
        config[ 6] = 260;
        config[ 7] = 80;
        config[ 8] = 160;
        config[ 9] = 10;
        config[10] = 60;
        config[11] = 0;
        config[12] = 4;
        config[13] = 8;
        config[14] = 3;
        config[15] = 1;
        config[16] = 6;
        config[17] = 128;
        config[18] = 7;
        config[19] = 48;
        config[20] = 57;
        pending = new SyncVector();
        phase = config[0];
        delay = config[1];
        baseY = config[2];
    }

    /**
     * Afterwards pending and config are null, so update, enqueue and render fail until initData
     * runs again.
     */
    public static void resetData() {
        currentEntry = null;
        delay = 0;
        scrollOffset = 0;
        textWidth = 0;
        phase = 0;
        phaseTimer = 0;
        pending = null;
        config = null;
        baseY = 0;
    }

    public static void clearData() {
        currentEntry = null;
        delay = 0;
        scrollOffset = 0;
        textWidth = 0;
        phase = 0;
        phaseTimer = 0;
        pending = null;
        config = null;
        baseY = 0;
    }

    public static void initClass() {
        NHQuyet.regClass(86);
        TextTicker.initData();
    }

    static {
        Static.regClass(33);
        TextTicker.initClass();
    }
}
