/*
 * Builds and scrolls a vertical list of DisplayItem rows. setItems installs a caller-supplied
 * list, wraps long captions and resets paging and scroll state. onEvent, on event 1000, drops one
 * ResultItem from the shared Cache and rebuilds the rows from the remaining entries plus two fixed
 * action rows. maxScroll, scrollLimit, scrollOffset and animFrame are static, so every Board
 * instance shares them. The constructor and both methods read constants, which _cinitclone fills
 * and clears sets back to null.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class Board
    implements PacketListener {

    /**
     * The entry leaves Cache history and entries before the loop runs, so only the remaining
     * entries become rows; each one carries action 12001 and its list index as payload.
     */
    public void onEvent(int eventType, Object obj) {
        if(eventType != constants[9])
            return;
        ResultItem resultitem = (ResultItem)obj;
        items.removeAllElements();
        Cache.getInstance().removeFromHistory(resultitem.title);
        Cache.getInstance().entries.removeElement(resultitem);
        for(int i = constants[0]; i < Cache.getInstance().entries.size(); i++)
        {
            ResultItem resultitem1 = (ResultItem)Cache.getInstance().entries.elementAt(i);
            items.addElement(new DisplayItem(resultitem1.title, null, constants[10], Integer.valueOf(i)));
        }

        items.addElement(new DisplayItem(ResettableStrings.addEntryText, null, constants[11], null));
        items.addElement(new DisplayItem(ResettableStrings.closeListText, null, constants[12], null));
        // Captions wider than rowHeight minus 8 pixels are split into lines; narrower ones keep
        // their lines field unchanged.
        for(int j = constants[0]; j < items.size(); j++)
        {
            DisplayItem displayitem = (DisplayItem)items.elementAt(j);
            if(BitmapFont.fontCaption.measure(displayitem.text) > rowHeight - constants[5])
                displayitem.lines = BitmapFont.fontCaption.split(displayitem.text, rowHeight - constants[5]);
        }

        // Example: 6 rows of 60 on a 240-wide screen give maxScroll 120; with selectedIndex 3,
        // scrollLimit is 180+60-120 = 120. Clamping to maxScroll first and then to 0 leaves 0
        // whenever the list is shorter than the screen.
        maxScroll = items.size() * rowHeight - main.Game.screenWidth;
        scrollLimit = selectedIndex * rowHeight + rowHeight - main.Game.screenWidth / constants[6];
        if(scrollLimit > maxScroll)
            scrollLimit = maxScroll;
        if(scrollLimit < 0)
            scrollLimit = constants[0];
        // The visible offset jumps straight to the new limit only on the first or last row.
        if(selectedIndex == items.size() - constants[2] || selectedIndex == 0)
            scrollOffset = scrollLimit;
    }

    /**
     * loading is cleared and the bubble and seeker state reset even for an empty list; that case
     * then returns early, leaving the previous items, sizes and scroll state in place.
     */
    public void setItems(SyncVector synchronousvector) {
        loading = constants[0] != 0;
        SpeechBubble.current = null;
        SeekerAi.reset();
        if(synchronousvector.size() == 0)
            return;
        items = synchronousvector;
        rowHeight = constants[4];
        topMargin = constants[4];
        for(int i = constants[0]; i < synchronousvector.size(); i++)
        {
            DisplayItem displayitem = (DisplayItem)synchronousvector.elementAt(i);
            if(BitmapFont.fontCaption.measure(displayitem.text) > rowHeight - constants[5])
                displayitem.lines = BitmapFont.fontCaption.split(displayitem.text, rowHeight - constants[5]);
        }

        // Example: 3 rows on a 240-wide screen give (240-180)/2 = 30; a list taller than the
        // screen gives 0 or less, raised to 1.
        topPadding = (main.Game.screenWidth - synchronousvector.size() * rowHeight) / constants[6];
        if(topPadding <= 0)
            topPadding = constants[2];
        bottomPadding = main.Game.screenHeight - topMargin - (PanelRenderer.panelPadding + constants[2]);
        if(main.Game.pointerEvents)
            bottomPadding -= constants[3];
        visibleHeight = bottomPadding;
        isCentered = constants[2] != 0;
        selectedIndex = constants[0];
        maxScroll = items.size() * rowHeight - main.Game.screenWidth;
        if(maxScroll < 0)
            maxScroll = constants[0];
        scrollLimit = constants[0];
        scrollOffset = constants[0];
        animFrame = constants[7];
        // Pixel height of the list minus one, capped at screenWidth minus 2; 3 rows on 240 give
        // 179.
        bottomLimit = synchronousvector.size() * rowHeight - constants[2];
        if(bottomLimit > main.Game.screenWidth - constants[6])
            bottomLimit = main.Game.screenWidth - constants[6];
        // On touch devices the selection starts at -1, which matches no row index.
        if(main.Game.pointerEvents)
            selectedIndex = constants[8];
    }

    /**
     * After this, constants is null, so _cinitclone must run again before another Board is built.
     */
    public static void clears() {
        maxScroll = 0;
        backgroundImage = null;
        scrollLimit = 0;
        constants = null;
        scrollOffset = 0;
        selectionImage = null;
        animFrame = 0;
    }

    public Board() {
        titleItem = new DisplayItem(ResettableStrings.okText, constants[0]);
        // Only devices without pointer events get a back item, placed at screenWidth minus 71 and
        // screenHeight minus Stage.touchY plus 1.
        backButton = main.Game.pointerEvents ? null : new DisplayItem(ResettableStrings.backText, main.Game.screenWidth - constants[1], main.Game.screenHeight - Stage.touchY + constants[2]);
        helpItem = null;
        itemTops = new int[constants[3]];
    }

    public SyncVector items;
    public boolean loading;
    public int itemTops[];
    public int pendingIndex;
    public boolean wrapAround;
    public DisplayItem titleItem;
    public DisplayItem backButton;
    public DisplayItem helpItem;
    public int dragStart;
    public int selectedIndex;
    /**
     * Filled by _cinitclone: index 9 is the handled event code and 10 to 12 are the row action
     * codes.
     */
    private static int constants[];
    public int visibleHeight;
    public static int scrollOffset;
    public static int animFrame;
    public boolean pressed;
    public int rowHeight;
    public int topMargin;
    public int topPadding;
    public int bottomPadding;
    public static Image backgroundImage;
    public static Image selectionImage;
    public int viewHeight;
    public int cursorX;
    public boolean isCentered;
    public int maxHeight;
    public int listBottom;
    public static int maxScroll;
    public static int scrollLimit;
    public int bottomLimit;
    public int scrollVelocity;
    public boolean dragging;
    public int scrollAccel;
    public int scrollRemainder;
    public int actionDelay;
    public boolean reversed;
    public int dragFrames;

    public static void _clears() {
        maxScroll = 0;
        backgroundImage = null;
        scrollLimit = 0;
        constants = null;
        scrollOffset = 0;
        selectionImage = null;
        animFrame = 0;
    }

    public static void cinitclone() {
        NHQuyet.regClass(54);
        _cinitclone();
    }

    static {
        Static.regClass(28);
        cinitclone();
    }

    /**
     * Fills the constant table and loads the two shared images through main.Game.loadImage.
     */
    public static void _cinitclone() {
        constants = new int[13];
        constants[0] = 0;
        constants[1] = 71;
        constants[2] = 1;
        constants[3] = 3;
        constants[4] = 60;
        constants[5] = 8;
        constants[6] = 2;
        constants[7] = 50;
        constants[8] = -1;
        constants[9] = 1000;
        constants[10] = 12001;
        constants[11] = 12006;
        constants[12] = 12008;
        backgroundImage = main.Game.loadImage(Decoder.decode(""));
        selectionImage = main.Game.loadImage(Decoder.decode(""));
    }

    /**
     * The PacketListener callbacks do nothing in this class.
     */
    public final void onPacket(PacketBuffer packet) {
    }

    public final void onText(String address, String error) {
    }

    public final void onClose() {
    }
}
