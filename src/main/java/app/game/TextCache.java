/*
 * Keeps a lazily created list of Items, a cursor into it, and a list of checked names that check
 * keeps free of repeats. The constructor seeds four titled entries with their opening messages.
 * setEntry adds a named message to an existing entry or to a new one appended at the end. next,
 * previous and last move the cursor with wraparound. LevelView removes entries and unchecks names
 * through this shared instance.
 */
package app.game;

import app.main.GameCanvas;

public final class TextCache
{
	public int selectedIndex;
	public SyncVector entries;
	public SyncVector checkedNames;
	static TextCache instance;
	private static int[] constants;
	public static boolean dirty;
	public static boolean visible;
	public static boolean busy;
	public static boolean ready;

	static
	{
		Static.regClass(48);
		cinitclone();
	}

	/**
	 * Linear scan returning the first Item whose name equals key, or null when none does.
	 */
	public final Item findEntry(String key)
	{
		for (int index = constants[1]; index < entries.size(); index++)
		{
			Item item = (Item)entries.elementAt(index);
			if (item.name.equals(key))
				return item;
		}
		return null;
	}

	public final void setEntry(String entryName, String section, String data)
	{
		Item item = findEntry(entryName);
		if (item == null)
			item = createEntry(entryName);
		// A missing entry is created and appended first, so a new name always lands at the end of
		// the list.
		item.addNamedMessage(section, data);
	}

	public final boolean isChecked(String name)
	{
		// Returns true (constants[0] is 1) on the first exact match, and false when none matches.
		for (int index = constants[1]; index < checkedNames.size(); index++)
			if (((String)checkedNames.elementAt(index)).equals(name))
				return constants[0] != 0;
		return constants[1] != 0;
	}

	public static TextCache getInstance()
	{
		if (instance == null)
			return instance = new TextCache();
		return instance;
	}

	/**
	 * Reads entries at selectedIndex as stored, so the cursor must lie within the list.
	 */
	public final Item getSelected()
	{
		return (Item)entries.elementAt(selectedIndex);
	}

	public static void cinitclone()
	{
		NHQuyet.regClass(57);
		_cinitclone();
	}

	public static void _cinitclone()
	{
		constants = new int[5];

		constants[0] = 1;
		constants[1] = 0;
		constants[2] = 3;
		constants[3] = 4;
		constants[4] = 2;
	}

	public final Item createEntry(String name)
	{
		// New entries get 2 as the second constructor argument, and without pointer events they
		// start with a separator message.
		Item entry = new Item(name, constants[4]);
		if (!GameCanvas.pointerEvents)
			entry.addMessage(TextDecoder.decode("") + StringTable.separatorText);
		entries.addElement(entry);
		return entry;
	}

	public TextCache()
	{
		entries = new SyncVector();
		checkedNames = new SyncVector();
		selectedIndex = constants[1];
		// Seeds four entries with second arguments 0, 1, 3 and 4. Element 0 of each title array is
		// the entry name, and later elements become its messages: titleC supplies three, the
		// others one each.
		entries.addElement(new Item(StringTable.titleA[constants[1]], constants[1]));
		entries.addElement(new Item(StringTable.titleB[constants[1]], constants[0]));
		entries.addElement(new Item(StringTable.titleC[constants[1]], constants[2]));
		entries.addElement(new Item(StringTable.titleD[constants[1]], constants[3]));
		Item item = findEntry(StringTable.titleC[constants[1]]);
		item.addMessage(TextDecoder.decode("") + StringTable.titleC[constants[0]]);
		item.addMessage(TextDecoder.decode("") + StringTable.titleC[constants[4]]);
		item.addMessage(TextDecoder.decode("") + StringTable.titleC[constants[2]]);
		item = findEntry(StringTable.titleB[constants[1]]);
		item.addMessage(TextDecoder.decode("") + StringTable.titleB[constants[0]]);
		item = findEntry(StringTable.titleD[constants[1]]);
		item.addMessage(TextDecoder.decode("") + StringTable.titleD[constants[0]]);
		item = findEntry(StringTable.titleA[constants[1]]);
		item.addMessage(TextDecoder.decode("") + StringTable.titleA[constants[0]]);
	}

	public final void setSelected(Item item)
	{
		// Stores whatever position entries.indexOf reports for the item.
		selectedIndex = entries.indexOf(item);
	}

	public final void check(String name)
	{
		// A name already present is skipped, so check adds each name at most once.
		for (int index = constants[1]; index < checkedNames.size(); index++)
			if (((String)checkedNames.elementAt(index)).equals(name))
				return;
		checkedNames.addElement(name);
	}

	public final void next()
	{
		selectedIndex += constants[0];
		// Wraps past the last entry back to 0: with 4 entries, index 3 goes to 0.
		if (selectedIndex > entries.size() - constants[0])
			selectedIndex = constants[1];
	}

	public final void last()
	{
		// On an empty list this gives -1.
		selectedIndex = entries.size() - constants[0];
	}

	public final void uncheck(String name)
	{
		for (int index = constants[1]; index < checkedNames.size(); index++)
		{
			// Removes only the first match; check never adds a second copy of a name.
			if (((String)checkedNames.elementAt(index)).equals(name))
			{
				checkedNames.removeElementAt(index);
				return;
			}
		}
	}

	public final void setIndex(int index)
	{
		selectedIndex = index;
	}

	public final void previous()
	{
		selectedIndex -= constants[0];
		// Below 0 the cursor wraps to the last entry, so from 0 with 4 entries it goes to 3.
		if (selectedIndex < 0)
			selectedIndex = entries.size() - constants[0];
	}

	public static void _clears()
	{
		dirty = false;
		constants = null;
		visible = false;
		busy = false;
		instance = null;
		ready = false;
	}

	public static void clears()
	{
		dirty = false;
		constants = null;
		visible = false;
		busy = false;
		instance = null;
		ready = false;
	}
}
