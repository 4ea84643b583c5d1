/*
 * Builds and lays out a row of selectable GameObject items, each listSize pixels wide, and keeps
 * horizontal scroll state in static fields shared by every instance. setItems installs a list and
 * resets the selection and scroll values. onEvent with id 1000 removes one ItemData from
 * ResourceCache and rebuilds the row from the remaining entries plus two fixed actions. Labels too
 * wide for an item are split into lines in both paths. The constants table and two images are
 * loaded when the class loads.
 */
package game;

import app.main2.GameCanvas;
import javax.microedition.lcdui.Image;

public final class Level implements Listener2 {

    public SyncVector items;
    public int scrollSpeed;
    public static int scrollOffset;
    public static int scrollLimit;
    public int index;
    public int listSize;
    public boolean dragging;
    private static int[] constants;
    public int topMargin;
    public int itemY;
    public GameObject rightCommand;
    public GameObject leftCommand;
    public int lastTouchX;
    public static int iconCycle;
    public boolean pointerDown;
    /**
     * This initializer reads constants, so the static table must be filled before any instance is
     * built; the command's id is 0.
     */
    public GameObject selectCommand = new GameObject(StringTable.selectText, constants[ 0]);
    public int[] counters;

    static {
        Static.regClass(28);
        cinitclone();
    }
    /**
     * Handles only id 1000, whose data is the ItemData to drop. Its name leaves ResourceCache's
     * visited names and its entry leaves entries. items is then rebuilt with id 12001 and each
     * entry's position as data, followed by the two actions 12006 and 12008.
     */
    public final void onEvent(int type, Object data) {
        if (type == constants[ 9]) {
            ItemData removed;
            int i1;

            removed = (ItemData) data;
            items.removeAllElements();

            ResourceCache.getInstance().removeName(removed.author);
            ResourceCache.getInstance().entries.removeElement(removed);

            for (i1 = constants[ 0];i1 < ResourceCache.getInstance().entries.size(); i1++) {
                ItemData entry = (ItemData) ResourceCache.getInstance().entries.elementAt(i1);
                items.addElement(new GameObject(entry.author, null,
                                                constants[ 10], Integer.valueOf(i1)));
            }

            items.addElement(new GameObject(StringTable.firstActionText, null, constants[ 11], null));
            items.addElement(new GameObject(StringTable.secondActionText, null, constants[ 12], null));
            for (i1 = constants[ 0];
                    i1 < items.size(); i1++) {
                GameObject item;

                item = (GameObject) items.elementAt(i1);

                // A label wider than listSize less 8 is split to fit, which is 52 pixels once
                // setItems has set listSize to 60.
                if (Fonts.normal.measureWidth(item.label) > listSize
                        - constants[ 5]) {
                    item.lines = Fonts.normal.splitLines(item.label,
                                                         listSize
                                                         - constants[ 5]);
                }
            }

            // Re-centres the current index: offset = index*listSize + listSize - screenW/2,
            // clamped first to scrollLimit and then to 0. Five items, listSize 60, screenW 240 and
            // index 2 give limit 60 and offset 60; a negative limit yields 0.
            scrollLimit = items.size() * listSize - GameCanvas.screenW;
            scrollOffset = index * listSize + listSize
                           - GameCanvas.screenW / constants[ 6];

            if (scrollOffset > scrollLimit) {
                scrollOffset = scrollLimit;
            }

            if (scrollOffset < 0) {
                scrollOffset = constants[ 0];
            }

            // Only the first or last item makes scrollPosition jump straight to the new offset.
            if (index == items.size() - constants[ 2]
                    || index == 0) {
                scrollPosition = scrollOffset;
            }
        }
    }

    public static Image headerImage;
    public static Image footerImage;
    public static int scrollPosition;
    /**
     * Resets all static scroll state and drops the images and constants. cinitclone must run again
     * before a new instance is built, since the field initializers read constants.
     */
    public static void _clears() {
        scrollLimit = 0;
        headerImage = null;
        scrollOffset = 0;
        constants = null;
        scrollPosition = 0;
        footerImage = null;
        iconCycle = 0;
    }
    /**
     * Same reset as _clears.
     */
    public static void clears() {
        scrollLimit = 0;
        headerImage = null;
        scrollOffset = 0;
        constants = null;
        scrollPosition = 0;
        footerImage = null;
        iconCycle = 0;
    }
    public int visibleCount;
    public boolean isSelected;
    /**
     * An empty list leaves items and the layout untouched, though dragging, DialogBox.type and
     * PursuitController are still reset.
     */
    public final void setItems(SyncVector list) {
        dragging = constants[ 0] != 0;
        DialogBox.type = null;
        PursuitController.reset();
        if (list.size() != 0) {
            items = list;
            listSize = constants[ 4];
            topMargin = constants[ 4];
            for (int i1 = constants[ 0];
                    i1 < list.size(); i1++) {
                GameObject item;

                item = (GameObject) list.elementAt(i1);

                if (Fonts.normal.measureWidth(item.label) > listSize
                        - constants[ 5]) {
                    item.lines = Fonts.normal.splitLines(item.label,
                                                         listSize
                                                         - constants[ 5]);
                }
            }
            // visibleCount is half the width left after all items, at least 1. screenW 240 with 3
            // items gives (240 - 180) / 2 = 30, while 5 items go negative and become 1.
            visibleCount = (GameCanvas.screenW - list.size() * listSize) / constants[ 6];
            if (visibleCount <= 0) {
                visibleCount = constants[ 2];
            }
            // itemY is measured up from the screen bottom past the top margin and the panel
            // offset, 3 pixels higher on touch screens, and it also becomes maxScrollRange.
            itemY = GameCanvas.screenH - topMargin - (Hud.panelOffset + constants[ 2]);
            if (GameCanvas.pointerEnabled) {
                itemY -= constants[ 3];
            }
            maxScrollRange = itemY;
            itemWidth = constants[ 2] != 0;
            index = constants[ 0];
            // scrollLimit is how far the row overhangs the screen, floored at 0.
            scrollLimit = items.size() * listSize - GameCanvas.screenW;
            if (scrollLimit < 0) {
                scrollLimit = constants[ 0];
            }
            scrollOffset = constants[ 0];
            scrollPosition = constants[ 0];
            iconCycle = constants[ 7];
            // totalScrollRange is the row width less 1, capped at screenW - 2; 3 items on a
            // 240-wide screen give 179.
            totalScrollRange = list.size() * listSize - constants[ 2];
            if (totalScrollRange > GameCanvas.screenW - constants[ 6]) {
                totalScrollRange = GameCanvas.screenW - constants[ 6];
            }
            if (GameCanvas.pointerEnabled) {
                // Touch screens start with index -1, so no item is selected until one is touched.
                index = constants[ 8];
            }
        }
    }
    public int pointerDownFrame;
    public int pointerDownLastX;
    public int maxScrollRange;
    public boolean itemWidth;
    public int totalScrollRange;

    /**
     * Entries 0 and 2 hold 0 and 1, entry 9 is the removal event id, and entries 10 to 12 are the
     * ids given to rebuilt items. The table is filled before the two images are loaded.
     */
    public static void _cinitclone() {
        constants = new int [13];
        constants[ 0] = 0;
        constants[ 1] = 71;
        constants[ 2] = 1;
        constants[ 3] = 3;
        constants[ 4] = 60;
        constants[ 5] = 8;
        constants[ 6] = 2;
        constants[ 7] = 50;
        constants[ 8] = -1;
        constants[ 9] = 1000;
        constants[ 10] = 12001;
        constants[ 11] = 12006;
        constants[ 12] = 12008;
        headerImage = GameCanvas.loadImage(StringDecoder.decode(""));
        footerImage = GameCanvas.loadImage(StringDecoder.decode(""));
    }
    public static void cinitclone() {
         NHQuyet.regClass(54);
        _cinitclone();
    }
    public int state;
    public int selectedItem;

    /**
     * Touch devices get no left command. Otherwise a menu command is built from screenW - 71 and
     * screenH - Screen.menuOffset + 1. counters always has three slots.
     */
    public Level() {
        leftCommand = GameCanvas.pointerEnabled
                      ? null
                      : new GameObject(StringTable.menuCommandText, GameCanvas.screenW - constants[ 1], GameCanvas.screenH - Screen.menuOffset + constants[ 2]);
        rightCommand = null;
        counters = new int[constants[ 3]];
    }
}
