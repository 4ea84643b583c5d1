/*
 * Builds and scrolls a vertical list of Widgets with fixed 60-pixel rows. setItems takes a
 * prepared list, wraps long texts, and resets the paging and scroll values. On event 1000,
 * handleEvent takes an Item, removes it from TextCache's entries and unchecks its name. It then
 * rebuilds the list from the remaining entries plus two fixed rows. Scroll values live in static
 * fields shared by every instance, and constants must be filled by cinitclone before construction,
 * because the titleItem initializer and the constructor read it.
 */
package app.game;

import app.main.GameCanvas;
import javax.microedition.lcdui.Image;

public final class LevelView implements PacketHandler
{
	public boolean hasHeader;
	public int topOffset;
	public int rowHeight;
	public int slotX;
	public int slotY;
	public int visibleCount;
	public int selected;
	public int pageCount;
	public boolean pressed;
	public int touchY;
	public SyncVector items;
	public boolean loaded;
	public boolean dirty;
	public int selectedIndex;
	private static int[] constants;
	public Widget backButton;
	public Widget selectedItem;
	public int contentHeight;
	public int[] rowHeights;
	public int itemHeight;

	public Widget titleItem = new Widget(StringTable.titleLabel, constants[0]);

	public int pageSize;
	public int maxOffset;
	/**
	 * maxScroll, scrollOffset, savedScroll and lastScroll are static, so all LevelView instances
	 * read and overwrite the same values.
	 */
	public static int maxScroll;
	public static int scrollOffset;
	public static int savedScroll;
	public static int lastScroll;
	public static Image arrowUp;
	public static Image arrowDown;

	static
	{
		Static.regClass(28);
		cinitclone();
	}

	public final void handleEvent(int index, Object arg)
	{
		// Only event 1000 is handled, and arg is cast to Item.
		if (index == constants[9])
		{
			Item item = (Item) arg;
			items.removeAllElements();
			TextCache.getInstance().uncheck(item.name);
			TextCache.getInstance().entries.removeElement(item);
			// Each remaining entry becomes a row carrying event 12001 and its entry index, so row
			// order matches TextCache.entries order.
			for (int index1 = constants[0]; index1 < TextCache.getInstance().entries.size(); index1++)
			{
				Item item1 = (Item) TextCache.getInstance().entries.elementAt(index1);
				items.addElement(new Widget(item1.name, null, constants[10], Integer.valueOf(index1)));
			}
			items.addElement(new Widget(StringTable.addRowLabel, null, constants[11], null));
			items.addElement(new Widget(StringTable.removeRowLabel, null, constants[12], null));
			for (int index1 = constants[0]; index1 < items.size(); index1++)
			{
				Widget text = (Widget) items.elementAt(index1);
				// Texts wider than itemHeight minus 8 pixels are split into lines of that width.
				if (BitmapFont.fontNote.measure(text.text) > itemHeight - constants[5])
					text.lines = BitmapFont.fontNote.splitLines(text.text, itemHeight - constants[5]);
			}
			maxScroll = items.size() * itemHeight - GameCanvas.screenWidth;
			// Centres the selected row. With 5 rows, itemHeight 60, screenWidth 240 and selected
			// 2, maxScroll is 60, and 120 + 60 − 120 gives 60. The cap runs before the zero floor,
			// so a negative maxScroll ends at 0.
			scrollOffset = selected * itemHeight + itemHeight - GameCanvas.screenWidth / constants[6];
			if (scrollOffset > maxScroll)
				scrollOffset = maxScroll;
			if (scrollOffset < 0)
				scrollOffset = constants[0];
			if (selected == items.size() - constants[2] || selected == 0)
				savedScroll = scrollOffset;
		}
	}

	public final void setItems(SyncVector items)
	{
		dirty = constants[0] != 0;
		SpeechBubble.current = null;
		TargetTracker.reset();
		// An empty list returns after the bubble and tracker resets, and the previous items stay
		// in place.
		if (items.size() == 0)
			return;
		this.items = items;
		itemHeight = constants[4];
		topOffset = constants[4];
		for (int index = constants[0]; index < items.size(); index++)
		{
			Widget text = (Widget) items.elementAt(index);
			if (BitmapFont.fontNote.measure(text.text) > itemHeight - constants[5])
				text.lines = BitmapFont.fontNote.splitLines(text.text, itemHeight - constants[5]);
		}
		// With screenWidth 240 and 3 rows this gives (240 − 180) / 2 = 30; with 5 rows the result
		// is negative and is raised to 1.
		pageCount = (GameCanvas.screenWidth - items.size() * itemHeight) / constants[6];
		if (pageCount <= 0)
			pageCount = constants[2];
		contentHeight = GameCanvas.screenHeight - topOffset -(HudRenderer.padding + constants[2]);
		if (GameCanvas.pointerEvents)
			contentHeight -= constants[3];
		visibleCount = contentHeight;
		hasHeader = constants[2] != 0;
		selected = constants[0];
		maxScroll = this.items.size() * itemHeight - GameCanvas.screenWidth;
		if (maxScroll < 0)
			maxScroll = constants[0];
		scrollOffset = constants[0];
		savedScroll = constants[0];
		lastScroll = constants[7];
		// n rows give n·60 − 1, capped at screenWidth − 2.
		maxOffset = items.size() * itemHeight - constants[2];
		if (maxOffset > GameCanvas.screenWidth - constants[6])
			maxOffset = GameCanvas.screenWidth - constants[6];
		if (GameCanvas.pointerEvents)
			selected = constants[8];
	}

	public static void cinitclone()
	{
		NHQuyet.regClass(54);
		_cinitclone();
	}

	public static void _cinitclone()
	{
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
		arrowUp = GameCanvas.loadImage(TextDecoder.decode(""));
		arrowDown = GameCanvas.loadImage(TextDecoder.decode(""));
	}

	public LevelView()
	{
		// Keypad devices get a back widget placed 71 pixels from the right edge; pointer devices
		// get none.
		this.backButton = GameCanvas.pointerEvents ? null : new Widget(StringTable.backLabel, GameCanvas.screenWidth - constants[1], GameCanvas.screenHeight - Screen.bottomMargin + constants[2]);
		this.selectedItem = null;
		this.rowHeights = new int[constants[3]];
	}

	public static void _clears()
	{
		maxScroll = 0;
		arrowUp = null;
		scrollOffset = 0;
		constants = null;
		savedScroll = 0;
		arrowDown = null;
		lastScroll = 0;
	}

	public static void clears()
	{
		maxScroll = 0;
		arrowUp = null;
		scrollOffset = 0;
		constants = null;
		savedScroll = 0;
		arrowDown = null;
		lastScroll = 0;
	}
}
