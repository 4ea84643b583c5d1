/*
 * Keeps one shared list of ItemData entries with a wrapping cursor, plus a list of visited names
 * that holds each name once. The constructor seeds four entries and their first messages. putValue
 * finds an entry by author or creates a kind-2 one, then inserts into it. Level removes entries
 * and names through this object and rebuilds its row from entries. Every instance reads the static
 * constants table, so that table must be filled first.
 */
package game;

import app.main2.GameCanvas;

public final class ResourceCache {
    private static int[] constants;

    /**
     * Cursor into entries, starting at 0 and moved by moveNext, movePrevious, selectLast and
     * setCurrent.
     */
    public int index = constants[ 1];
    public SyncVector entries = new SyncVector();
    public static boolean effLock;
    public static boolean entered;

    public static void _clears() {
        entered = false;
        constants = null;
        effLock = false;
        modified = false;
        ResourceCache.instance = null;
        inGame = false;
    }
    public static void clears() {
        entered = false;
        constants = null;
        effLock = false;
        modified = false;
        ResourceCache.instance = null;
        inGame = false;
    }
    public SyncVector visitedNames;
    static ResourceCache instance;
    public static void cinitclone() {
         NHQuyet.regClass(57);
        _cinitclone();
    }

    /**
     * Linear scan using equals; returns true on the first match, since constants[0] is 1, and
     * false otherwise.
     */
    public final boolean containsName(String name) {
        for (int i1 = constants[ 1];
                i1 < visitedNames.size(); i1++) {
            if (((String) visitedNames.elementAt(i1)).equals(name)) {
                return constants[ 0] != 0;
            }
        }
        return constants[ 1] != 0;
    }

    /**
     * Adds the name only when no equal one is present, so visitedNames never holds duplicates.
     */
    public final void addName(String name) {
        for (int i1 = constants[ 1];
                i1 < visitedNames.size(); i1++) {
            if (((String) visitedNames.elementAt(i1)).equals(name)) {
                return ;
            }
        }
        visitedNames.addElement(name);
    }

    /**
     * Removes the first equal name, which is the only one because addName never stores duplicates.
     * A name that is absent leaves the list unchanged.
     */
    public final void removeName(String name) {
        for (int i1 = constants[ 1];
                i1 < visitedNames.size(); i1++) {
            if (((String) visitedNames.elementAt(i1)).equals(name)) {
                visitedNames.removeElementAt(i1);
                return ;
            }
        }
    }


    static {
        Static.regClass(48);
        cinitclone();
    }

    /**
     * The entries field initializer has already built an empty list. Four entries are seeded with
     * kinds 0, 1, 3 and 4, and each is found again by author through findEntry to receive its
     * messages, so the seeded names must differ for each message to reach its own entry.
     */
    public ResourceCache() {
        this.visitedNames = new SyncVector();
        this.entries.addElement(new ItemData(StringTable.firstEntryTexts[0], 0));
        this.entries.addElement(new ItemData(StringTable.secondEntryTexts[0], 1));
        this.entries.addElement(new ItemData(StringTable.thirdEntryTexts[0], 3));
        this.entries.addElement(new ItemData(StringTable.fourthEntryTexts[0], 4));
        ItemData entry;

        entry = findEntry(StringTable.thirdEntryTexts[0]);
        entry.addMessage(new StringBuffer(StringDecoder.decode("")).append(StringTable.thirdEntryTexts[1]).toString());
        entry.addMessage(new StringBuffer(StringDecoder.decode("")).append(StringTable.thirdEntryTexts[2]).toString());
        entry.addMessage(new StringBuffer(StringDecoder.decode("")).append(StringTable.thirdEntryTexts[3]).toString());
        entry = findEntry(StringTable.secondEntryTexts[0]);
        entry.addMessage(new StringBuffer(StringDecoder.decode("")).append(StringTable.secondEntryTexts[1]).toString());
        entry = findEntry(StringTable.fourthEntryTexts[0]);
        entry.addMessage(new StringBuffer(StringDecoder.decode("")).append(StringTable.fourthEntryTexts[1]).toString());
        entry = findEntry(StringTable.firstEntryTexts[0]);
        entry.addMessage(new StringBuffer(StringDecoder.decode("")).append(StringTable.firstEntryTexts[1]).toString());
    }

    /**
     * New entries get kind 2 and, on key devices, a hint message; each is appended to the end of
     * entries and returned.
     */
    public final ItemData createEntry(String name) {
        ItemData entry;

        entry = new ItemData(name, constants[ 4]);
        if (!GameCanvas.pointerEnabled) {
            entry.addMessage(new StringBuffer(StringDecoder.decode("")).append(StringTable.entryHintText).toString());
        }
        entries.addElement(entry);
        return entry;
    }

    /**
     * Returns the first entry whose author equals name, or null if none does.
     */
    public final ItemData findEntry(String name) {
        ItemData entry;

        for (int i1 = constants[ 1];
                i1 < entries.size(); i1++) {
            entry = (ItemData) entries.elementAt(i1);
            if (entry.author.equals(name)) {
                return entry;
            }
        }

        return null;
    }

    /**
     * Steps forward and wraps to 0 after the last entry; with 4 entries, index 3 becomes 0.
     */
    public final void moveNext() {
        index += constants[ 0];
        if (index > entries.size() - constants[ 0]) {
            index = constants[ 1];
        }
    }

    /**
     * Steps back and wraps from 0 to the last entry.
     */
    public final void movePrevious() {
        index -= constants[ 0];
        if (index < 0) {
            index = entries.size() - constants[ 0];
        }
    }

    /**
     * Points at the last entry, which is the one most recently appended by createEntry.
     */
    public final void selectLast() {
        index = entries.size() - constants[ 0];
    }

    public static ResourceCache getInstance() {
        if (instance == null) {
            instance = new ResourceCache();
        }
        return instance;
    }

    /**
     * Find-or-create: a value for an unknown name first creates its entry, so insert always has an
     * entry to work on.
     */
    public final void putValue(String name, String value, String message) {
        ItemData entry;

        entry = findEntry(name);
        if (entry == null) {
            entry = createEntry(name);
        }

        entry.insert(value, message);
    }

    public final void setCurrent(ItemData item) {
        index = entries.indexOf(item);
    }

    /**
     * Reads the entry at the cursor, so index must lie within entries.
     */
    public final ItemData getCurrentEntry() {
        return (ItemData) entries.elementAt(index);
    }

    public final void setCurrentIndex(int index) {
        this.index = index;
    }

    /**
     * Entry 0 is the step 1, entry 1 is the start 0, and entry 4 is kind 2 for created entries.
     */
    public static void _cinitclone() {
        constants = new int [5];
        constants[ 0] = 1;
        constants[ 1] = 0;
        constants[ 2] = 3;
        constants[ 3] = 4;
        constants[ 4] = 2;
    }
    public static boolean modified;
    public static boolean inGame;
}
