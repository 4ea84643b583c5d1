/*
 * Keeps an author name, a colour, a timestamp and a list of display lines. Text is word-wrapped at
 * width 160 and appended to the list. The list is then cut back to 50 lines. If tutorial mode is
 * on, this object is the cache's current entry and the selection sits on the last line, the camera
 * is re-centred after appending, so the view keeps following new lines.
 */
package game;

// Model for a chat room or conversation.
public final class ItemData {

    public String author;
    public int colour;
    /**
     * Wrapped display lines; trimLines caps this at 50 entries and never removes index 0.
     */
    public SyncVector lines;
    public long timestamp;

    /**
     * Starts with an empty line list and a timestamp of zero.
     */
    public ItemData(String name, int color) {
        lines = new SyncVector();
        timestamp = 0L;
        author = name;
        colour = color;
    }

    /**
     * Removes index 1 rather than 0, so the first line stays and the oldest lines after it drop
     * out; with 52 lines, two removals leave 50.
     */
    private void trimLines() {
        while (lines.size() > 50) {
            lines.removeElementAt(1);
        }
    }

    public final void addMessage(String text) {
        boolean scrolled = false;

        // Tested before appending because it compares selectedIndex with the old last index; with
        // 10 lines and selectedIndex 9 this sets scrolled, but after appending the same test would
        // fail.
        if (World.tutorialMode
            && ResourceCache.getInstance().getCurrentEntry() == this
            && World.selectedIndex == lines.size() - 1) {
            scrolled = true;
        }

        SyncVector wrapped = BitmapFont.TextWrapper.wrap(text, 160);
        for (int i = 0; i < wrapped.size(); i++) {
            lines.addElement(wrapped.elementAt(i));
        }

        if (scrolled) {
            World.getTileMap().centerCamera();
        }
        // Trimming runs after the camera call, so the list may briefly hold more than 50 lines.
        trimLines();
    }

    /**
     * Puts the prefix on a line of its own, then each wrapped piece of text on its own line; each
     * line has a decoded string joined in front.
     */
    public final void addPrefixedMessage(String prefix, String text) {
        boolean scrolled = false;

        if (World.tutorialMode
            && ResourceCache.getInstance().getCurrentEntry() == this
            && World.selectedIndex == lines.size() - 1) {
            scrolled = true;
        }

        // String.valueOf turns a null prefix into the text "null" rather than throwing.
        lines.addElement(StringDecoder.decode("").concat(String.valueOf(prefix)));
        SyncVector wrapped = BitmapFont.TextWrapper.wrap(text, 160);
        for (int i = 0; i < wrapped.size(); i++) {
            lines.addElement((new StringBuffer(StringDecoder.decode(""))).append(wrapped.elementAt(i)).toString());
        }

        if (scrolled) {
            World.getTileMap().centerCamera();
        }
        trimLines();
    }

    // ──────────────────────────────────────────────────────────
    //  INT CONSTANTS
    // ──────────────────────────────────────────────────────────
    private static int[] consts;

    static {
        // Registers the class, then fills the static constant table.
        Static.regClass(124);
        cinitclone();
    }

    public static void cinitclone() {
        NHQuyet.regClass(104);
        _cinitclone();
    }

    public static void _cinitclone() {
        consts = new int[4];
        consts[0] = 0;       // Boolean false / loop start
        consts[1] = 1;       // Boolean true / List removal index
        consts[2] = 160;     // Text wrap width
        consts[3] = 50;      // Maximum number of kept lines
    }

    /**
     * Drops the constant table; cinitclone rebuilds it.
     */
    public static void _clears() {
        consts = null;
    }
    public static void clears() {
        consts = null;
    }
}
