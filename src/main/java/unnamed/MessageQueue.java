/*
 * Keeps a list of RecordSlot entries, one per unit type of their store, and turns them into chat
 * messages and text lines. put parses a description and replaces or appends the entry for that
 * unit type; find, removeFor and findByName look entries up. printAll and printSummary send to a
 * named recipient through GameClient.sendMessage. nextText walks the shared cursor to give one
 * line per call. cinitclone creates the list and clears nulls it, so every method needs cinitclone
 * first.
 */
package unnamed;

public final class MessageQueue {

    /*
     * Public Variables
     */
    public static int cursor;

    /*
     * Private Variables
     */
    private static SyncVector entries;

    // Registers the class with the runtime
    static {
        Static.regClass(23);
        cinitclone();
    }

    /*
     * Methods
     */
    public static void _cinitclone() {
        entries = new SyncVector();
        cursor = -1;
    }

    public static void cinitclone() {
        NHQuyet.regClass(23);
        _cinitclone();
    }

    /**
     * True as soon as any entry reports isActive; false for an empty list.
     */
    public static boolean hasPending() {
        for (int i = FALSE; i < entries.size(); i++) {
            if (((RecordSlot) entries.elementAt(i)).isActive()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes only the first entry with the item's unit type and returns at once, so the index
     * shift after removal never matters.
     */
    public static void removeFor(Descriptor item) {
        for (int i = FALSE; i < entries.size(); i++) {
            RecordSlot e = (RecordSlot) entries.elementAt(i);
            if (e.store.unitType == item.unitType) {
                entries.removeElementAt(i);
                return;
            }
        }
    }

    /**
     * Skips entries whose unit type has no monster from Player.findMonsterByKind. Entries that are
     * ready and active get the fullest message, ready-only and active-only entries get shorter
     * ones, and entries that are neither get none.
     */
    public static void printAll(String to) {
        for (int j = FALSE; j < entries.size(); j++) {
            RecordSlot o = (RecordSlot) entries.elementAt(j);
            if (Player.findMonsterByKind(o.store.unitType) == null) {
                continue;
            }
            boolean isMonsterEnable = o.isReady();
            boolean isActive = o.isActive();
            if (isMonsterEnable && isActive) {
                GameClient.sendMessage(to, new StringBuffer(Decoder.decode("")).append(o.name).append(" ").append(o.store.title).append(Decoder.decode("")).append(o.weight).append(Decoder.decode("")).append(o.highValue).append(Decoder.decode("")).append(o.lowValue).append(Decoder.decode("")).append(o.startLimit).append(Decoder.decode("")).append(o.remaining()).append(Decoder.decode("")).toString());
            } else if (isMonsterEnable) {
                GameClient.sendMessage(to, new StringBuffer(Decoder.decode("")).append(o.name).append(" ").append(o.store.title).append(Decoder.decode("")).append(o.weight).append(Decoder.decode("")).append(o.highValue).append(Decoder.decode("")).append(o.remaining()).append(Decoder.decode("")).toString());
            } else if (isActive) {
                // The last figure is limit minus the current unit count when startLimit > 0 and
                // the count is below limit, else 0; for limit 5 and 2 units it shows 3.
                GameClient.sendMessage(to, new StringBuffer(Decoder.decode("")).append(o.name).append(" ").append(o.store.title).append(Decoder.decode("")).append(o.lowValue).append(Decoder.decode("")).append(o.startLimit).append(Decoder.decode("")).append((o.startLimit > 0 && Player.countUnitsOfType(o.store.unitType) < o.limit) ? (o.limit - Player.countUnitsOfType(o.store.unitType)) : FALSE).toString());
            }
        }
    }

    public static void put(Descriptor item, String description) {
        // A description that does not parse leaves the list unchanged.
        RecordSlot slot = RecordSlot.parse(item, description);
        if (slot == null) {
            return;
        }
        // Replacing in place keeps the entry's position, so the cursor and the indices from
        // toLines still point at the same unit type.
        for (int i = FALSE; i < entries.size(); i++) {
            if (((RecordSlot) entries.elementAt(i)).store.unitType == item.unitType) {
                entries.setElementAt(slot, i);
                return;
            }
        }
        entries.addElement(slot);
    }

    public static RecordSlot find(short id) {
        for (int i = FALSE; i < entries.size(); i++) {
            RecordSlot r = (RecordSlot) entries.elementAt(i);
            if (r.store.unitType == id) {
                return r;
            }
        }
        return null;
    }

    /**
     * Collects the ready entries and reports on at most two of them.
     */
    public static void printSummary(String to) {
        RecordSlot first = null;
        RecordSlot second = null;
        SyncVector ready = new SyncVector();
        for (int j = FALSE; j < entries.size(); j++) {
            RecordSlot t = (RecordSlot) entries.elementAt(j);
            if (t.isReady()) {
                ready.addElement(t);
            }
        }
        if (ready.size() > 0) {
            // I_8 is 1, so a single ready entry fills both first and second; with two or more,
            // only indices 0 and 1 are used.
            if (ready.size() == I_8) {
                first = second = (RecordSlot) ready.firstElement();
                GameClient.sendMessage(to, Decoder.decode(""));
                GameClient.sendMessage(to, new StringBuffer().append(Decoder.decode("")).append(first.store.title).toString());
                GameClient.sendMessage(to, new StringBuffer().append(Decoder.decode("")).append(second.name).append(Decoder.decode("")).append(second.name).append(Decoder.decode("")).toString());
            } else {
                first = (RecordSlot) ready.elementAt(FALSE);
                second = (RecordSlot) ready.elementAt(MONSTER_ACTIVATE);
                GameClient.sendMessage(to, Decoder.decode(""));
                GameClient.sendMessage(to, new StringBuffer().append(Decoder.decode("")).append(first.store.title).append(Decoder.decode("")).append(second.store.title).toString());
                GameClient.sendMessage(to, new StringBuffer().append(Decoder.decode("")).append(first.name).append(Decoder.decode("")).append(second.name).append(Decoder.decode("")).append(first.name).append(Decoder.decode("")).append(second.name).append(Decoder.decode("")).toString());
            }
        }
        // Adds a line when any entry is active; the final line is sent in every case, even for an
        // empty list.
        if (hasPending()) {
            GameClient.sendMessage(to, Decoder.decode(""));
        }
        GameClient.sendMessage(to, Decoder.decode(""));
    }

    public static String nextText() {
        if (entries.size() == FALSE) {
            return "";
        }
        // The -1 left by cinitclone becomes 0 here, so the first call starts its walk from entry
        // 0.
        if (cursor >= entries.size() || cursor < FALSE) {
            cursor = FALSE;
        }
        int startRp = cursor;
        do {
            // The cursor moves before each read and stops once back at the start: with 3 entries
            // and cursor 0 it checks 1, 2, then 0. It returns the first ready or active entry and
            // leaves the cursor there, so the next call resumes after it.
            cursor = (cursor + NODE_COUNT) % entries.size();
            RecordSlot entry = (RecordSlot) entries.elementAt(cursor);
            boolean isMonsterEnable = entry.isReady();
            boolean isActive = entry.isActive();
            if (isMonsterEnable && isActive) {
                return new StringBuffer().append(Decoder.decode("")).append(Player.getInstance().name).append(Decoder.decode("")).append(entry.name).append(" ").append(entry.weight).append(Decoder.decode("")).append(entry.highValue).append(Decoder.decode("")).append(entry.lowValue).append(Decoder.decode("")).append(entry.startLimit).append(Decoder.decode("")).toString();
            } else if (isMonsterEnable) {
                return new StringBuffer().append(Decoder.decode("")).append(Player.getInstance().name).append(Decoder.decode("")).append(entry.name).append(" ").append(entry.weight).append(Decoder.decode("")).append(entry.highValue).append(Decoder.decode("")).toString();
            } else if (isActive) {
                return new StringBuffer().append(Decoder.decode("")).append(Player.getInstance().name).append(Decoder.decode("")).append(entry.name).append(" ").append(entry.lowValue).append(Decoder.decode("")).append(entry.startLimit).append(Decoder.decode("")).toString();
            }
        } while (startRp != cursor);
        // Reached only when no entry is ready or active.
        return "";
    }

    /**
     * Returns the first entry whose name equals the given name, or null.
     */
    public static RecordSlot findByName(String name) {
        for (int i = FALSE; i < entries.size(); i++) {
            RecordSlot e = (RecordSlot) entries.elementAt(i);
            if (e.name.equals(name)) {
                return e;
            }
        }
        return null;
    }

    /**
     * Each entry gives a line starting with its index, plus one more when startLimit > 0 and one
     * more when highValue > 0, so the line count can exceed the entry count.
     */
    public static SyncVector toLines() {
        SyncVector lines = new SyncVector();
        for (int i = FALSE; i < entries.size(); i++) {
            RecordSlot t = (RecordSlot) entries.elementAt(i);
            lines.addElement(new StringBuffer().append(i).append(Decoder.decode("")).append(t.store.title).append(Decoder.decode("")).append(t.name).toString());
            if (t.startLimit > 0) {
                lines.addElement(new StringBuffer().append(Decoder.decode("")).append(t.lowValue).append(Decoder.decode("")).append(t.startLimit).append(Decoder.decode("")).append(t.limit).toString());
            }
            if (t.highValue > 0) {
                lines.addElement(new StringBuffer().append(Decoder.decode("")).append(t.weight).append(Decoder.decode("")).append(t.highValue).append(Decoder.decode("")).append(t.endLimit).toString());
            }
        }
        return lines;
    }

    public static void _clears() {
        cursor = 0;
        // Leaves the list null, so every other method throws until cinitclone runs again.
        entries = null;
    }

    public static void clears() {
        cursor = 0;
        entries = null;
    }

    private static final int FALSE = 0;

    private static final int I_8 = 1;

    private static final int MONSTER_ACTIVATE = 1;

    private static final int NODE_COUNT = 1;

}
