package unnamed;

public final class ResultItem {
    private static int[] nums;

    static {
        Static.regClass(124);
        cinitclone();
    }

    public String title;
    public SyncVector lines = new SyncVector(); // body lines
    public int kind;
    public long time = 0L;

    public static void _cinitclone() {
        nums = new int[4];
        // Evaluates to 0, since x & ~x is 0 for any x.
        nums[0] = 0x1d & (0x1d ^ -1); // 0
        nums[1] = 1;
        nums[2] = 160;                 // body wrap width
        nums[3] = 50;                   // max kept body lines
    }

    public static void cinitclone() {
        NHQuyet.regClass(104);
        _cinitclone();
    }

    public ResultItem(String title, int kind) {
        super();
        this.title = title;
        this.kind  = kind;
    }

    // appends the wrapped text; keeps the view on the last line if it was there
    public final void appendWrapped(String text) {
        boolean wasAtEnd = false;
        // Checked before adding, while lines.size() still reflects the old end. It holds only when
        // showLast is set, this item is the cache's current one, and lastIndex is the old last
        // index.
        if (GameState.showLast && Cache.getInstance().getCurrent() == this && GameState.lastIndex == lines.size() - nums[1]) {
            wasAtEnd = true;
        }
        SyncVector wrapped = BitmapFont.fontTiny.wrap(text, nums[2]);
        for (int i = nums[0]; i < wrapped.size(); i++) {
            lines.addElement(wrapped.elementAt(i));
        }
        if (wasAtEnd) {
            GameState.getInstance().scrollToEnd();
        }
        trimLines();
    }

    // appends a label line followed by the prefixed wrapped text
    public final void appendLabeled(String label, String text) {
        boolean wasAtEnd = false;
        if (GameState.showLast && Cache.getInstance().getCurrent() == this && GameState.lastIndex == lines.size() - nums[1]) {
            wasAtEnd = true;
        }
        // A prefixed label line comes first, then each wrapped line with its own prefix.
        lines.addElement(Decoder.decode("").concat(String.valueOf(label)));
        SyncVector wrapped = BitmapFont.fontTiny.wrap(text, nums[2]);
        for (int i = nums[0]; i < wrapped.size(); i++) {
            lines.addElement(new StringBuffer(Decoder.decode("")).append(wrapped.elementAt(i)).toString());
        }
        if (wasAtEnd) {
            GameState.getInstance().scrollToEnd();
        }
        trimLines();
    }

    // drops the lines after the first until at most 50 remain
    private void trimLines() {
        while (lines.size() > nums[3]) {
            lines.removeElementAt(nums[1]);
        }
    }

    public static void _clears() {
        nums = null;
    }

    public static void clears() {
        nums = null;
    }
}
