/*
 * Keeps an ordered, synchronized list of Widget2 handlers and fans drawing and updates out to each
 * of them. Null entries are skipped. tickAll also drops handlers that have flagged themselves as
 * removed, and it empties the whole list on two specific kind and value pairs.
 */
package game;

public class HandlerList {
    private static int[] codes;
    public SyncVector handlers = new SyncVector();

    /**
     * renderAll and paintAll walk the list from index 0 in insertion order, so later handlers draw
     * over earlier ones.
     */
    public final void renderAll(Graphics2 graphics, int x, int y) {
        for(int i = HandlerList.codes[0]; i < this.handlers.size(); ++i) {
            Widget2 h = (Widget2)this.handlers.elementAt(i);
            if(h != null) {
                h.render(graphics, x, y);
            }
        }
    }

    public final void paintAll(Graphics2 graphics, int x, int y) {
        for(int i = HandlerList.codes[0]; i < this.handlers.size(); ++i) {
            Widget2 h = (Widget2)this.handlers.elementAt(i);
            if(h != null) {
                h.paint(graphics, x, y);
            }
        }
    }

    /**
     * Removing at index i shifts the next handler into index i. The loop then moves on, so that
     * handler is not updated until the next call.
     */
    public final void tickAll(byte kind, int value) {
        for(int i = HandlerList.codes[0]; i < this.handlers.size(); ++i) {
            Widget2 h = (Widget2)this.handlers.elementAt(i);
            if(h == null) {
                continue;
            }

            h.update();
            if(h.removed) {
                this.handlers.removeElement(h);
            }
        }

        // Either (kind 0, value 14) or (kind 1, value 0) clears every handler after this tick's
        // updates.
        if(kind == 0 && value == HandlerList.codes[1]) {
            this.handlers.removeAllElements();
        }

        if(kind == HandlerList.codes[2] && value == 0) {
            this.handlers.removeAllElements();
        }
    }

    public static void _clears() {
        HandlerList.codes = null;
    }

    public static void clears() {
        HandlerList.codes = null;
    }

    public static void _cinitclone() {
        int[] table = new int[3];
        table[0] = 0;
        table[1] = 14;
        table[2] = 1;
        HandlerList.codes = table;
    }

    public static void cinitclone() {
        NHQuyet.regClass(72);
        HandlerList._cinitclone();
    }

    static {
        Static.regClass(57);
        HandlerList.cinitclone();
    }
}
