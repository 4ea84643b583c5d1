/*
 * Shows three character slots side by side, lets the player pick one by keys or touch, and passes
 * the choice to Commands. The constructor sizes and centres the slots for the screen, and
 * handleInput moves selectedIndex. paint draws every frame, plus a layered sprite with name, count
 * and label for each filled slot. A drag inside the row arms actionDelay, which tick counts down
 * to launch the slot a few ticks later. launchSelected either selects the named character or opens
 * LevelSelectScreen for an empty slot. The per-slot arrays are read at indices 0–2.
 */
package app.game;

import app.main.GameCanvas;

public final class StartScreen extends Screen implements PacketHandler
{
	private int listHeight;
	private int originX;
	private int originY;
	private int rowHeight;
	private int spacing;
	public int selectedIndex;
	private int actionDelay;
	/**
	 * Lazily created by getInstance; clears drops it, so the next call builds a fresh screen.
	 */
	private static StartScreen instance;
	public boolean hasItems;
	public String[] titles;
	public String[] labels;
	public int[] spriteIds;
	public int[] iconIndex;
	public int[] counts;
	public int[] ranks;
	public int[] levels;
	public byte[] slotTypes;
	/**
	 * Set by launchSelected to the launched slot's title; starts as an empty string.
	 */
	public static String selectedName;
	/**
	 * constants7[21] computes 0xc & ~0xc, which is 0, and serves as the zero index and start value
	 * throughout.
	 */
	private static int[] constants7;
	private Widget backItem;

	static
	{
		Static.regClass(38);
		cinitclone();
	}

	/**
	 * Event 1000 comes from the left and centre commands, and 1001 from the right command.
	 */
	public final void handleEvent(int index, Object arg)
	{
		switch(index)
		{
		case 1000:
			launchSelected();
			break;
		case 1001:
		{
			NetworkClient client = NetworkClient.getInstance();
			// Stops the bot loop before disconnecting, then returns to the login screen.
			GameBot.stopLoop();
			client.disconnect();
			GameCanvas.instance.showLoginScreen();
			break;
		}
		}
	}

	public final void show()
	{
		// Runs AutoTask's cache tick and a garbage collection before the base show.
		AutoTask.tickCache();
		System.gc();
		super.show();
		// Sets hasItems false as soon as one slot holds a title; otherwise the flag keeps its
		// prior value, which the constructor makes true.
		for (int index = constants7[21]; index < titles.length; index++)
			if (titles[index] != null)
			{
				hasItems = constants7[21] != 0;
				break;
			}
		// every slot is empty
		if (hasItems)
			LevelSelectScreen.getInstance().show();
	}

	public final void handleInput()
	{
		super.handleInput();
		// Key 6 moves right and key 4 moves left, wrapping across the three slots: from 2, right
		// gives 0, and from 0, left gives 2.
		if (GameCanvas.keysHeld[constants7[15]])
		{
			selectedIndex += constants7[0];
			if (selectedIndex >= constants7[6])
				selectedIndex = constants7[21];
		}
		if (GameCanvas.keysHeld[constants7[22]])
		{
			selectedIndex -= constants7[0];
			if (selectedIndex < 0)
				selectedIndex = constants7[18];
		}
		// A touch inside the slot row picks the slot under the pointer. With rowHeight 48 and
		// spacing 7 the pitch is 55, so a touchX 130 past originX gives index 2. The result is
		// clamped to 0–2.
		if (GameCanvas.touchActive && GameCanvas.isPointerInArea(originX, originY, constants7[6] * (rowHeight + spacing), listHeight))
		{
			int index = (GameCanvas.touchX - originX) / (rowHeight + spacing);
			if (index > constants7[18])
				index = constants7[18];
			if (index < 0)
				index = constants7[21];
			selectedIndex = index;
		}
		// A drag inside the row arms a five-tick delay, after which tick launches the selected
		// slot. A drag outside sets the selection to -1, so tick will not launch.
		if (GameCanvas.dragging)
			if (GameCanvas.isPointerInArea(originX, originY, constants7[6] * (rowHeight + spacing), listHeight))
				actionDelay = constants7[7];
			else
				selectedIndex = constants7[23];
		GameCanvas.clearKeyPressed();
		GameCanvas.resetKeys();
	}

	public final void paint(ScaledGraphics graphics)
	{
		GameCanvas.paintBackground(graphics);
		// Every slot gets a frame, highlighted if selected and filled otherwise, then a
		// pressed-button overlay on top.
		for (int index = constants7[21]; index < constants7[6]; index++)
		{
			if (selectedIndex == index)
				HudRenderer.drawHighlightFrame(originX + index * (rowHeight + spacing), originY, rowHeight, listHeight, graphics);
			else
				HudRenderer.drawFilledFrame(originX + index * (rowHeight + spacing), originY, rowHeight, listHeight, graphics);
			HudRenderer.drawPressedButton(originX + index * (rowHeight + spacing), originY, rowHeight, listHeight, graphics);
		}

		for (int index = constants7[21]; index < constants7[6]; index++)
		{
			if (titles[index] != null)
			{
				// Each filled slot uses four sprite sets from World.sprites, indexed by spriteIds,
				// iconIndex, ranks and levels.
				AnimFrame slot1 = World.sprites[spriteIds[index]];
				AnimFrame slot2 = World.sprites[iconIndex[index]];
				AnimFrame slot3 = World.sprites[ranks[index]];
				AnimFrame slot4 = World.sprites[levels[index]];
				// If the spriteIds set has no slots, fewer than 8 slots, or any slot that is null
				// or not ready in ImageCache, it is replaced by
				// Player.getSpriteSet(slotTypes[index]) after prepareSpriteSets.
				if (slot1.slots == null || slot1.slots.length < constants7[25])
				{
					Player.prepareSpriteSets();
					slot1 = Player.getSpriteSet(slotTypes[index]);
				}
				else
				{
					for (int index1 = constants7[21]; index1 < slot1.slots.length; index1++)
						if (slot1.slots[index1] == null || !ImageCache.isReady(slot1.slots[index1].imageId))
						{
							Player.prepareSpriteSets();
							slot1 = Player.getSpriteSet(slotTypes[index]);
							break;
						}
				}
				// drawX is the horizontal centre of the slot.
				int drawX = originX + index * (rowHeight + spacing) + rowHeight / constants7[18];

				// Each part reads Player.collisionMap[0][k] for its frame index (element 0), x
				// offset (element 1) and y offset subtracted from drawY (element 2). k is 3 for
				// the levels set, 0 for spriteIds, 1 for iconIndex and 2 for ranks. The levels set
				// is drawn first, so the others cover it.
				if (!GameCanvas.pointerEvents) {
					// Keypad layout: sprites sit 16 pixels below the slot's vertical centre. Only
					// the selected slot prints its title, count and label, centred on the screen
					// at 45, 28 and 16 pixels above the row.
					int drawY = originY + listHeight / constants7[18] + constants7[26];
					ImageCache.draw(graphics, slot4.slots[Player.collisionMap[constants7[21]][constants7[6]][constants7[21]]].imageId, drawX + Player.collisionMap[constants7[21]][constants7[6]][constants7[0]] + slot4.slots[Player.collisionMap[constants7[21]][constants7[6]][constants7[21]]].offsetX, drawY - Player.collisionMap[constants7[21]][constants7[6]][constants7[18]] + slot4.slots[Player.collisionMap[constants7[21]][constants7[6]][constants7[21]]].offsetY, constants7[21], constants7[21]);
					ImageCache.draw(graphics, slot1.slots[Player.collisionMap[constants7[21]][constants7[21]][constants7[21]]].imageId, drawX + Player.collisionMap[constants7[21]][constants7[21]][constants7[0]] + slot1.slots[Player.collisionMap[constants7[21]][constants7[21]][constants7[21]]].offsetX, drawY - Player.collisionMap[constants7[21]][constants7[21]][constants7[18]] + slot1.slots[Player.collisionMap[constants7[21]][constants7[21]][constants7[21]]].offsetY, constants7[21], constants7[21]);
					ImageCache.draw(graphics, slot2.slots[Player.collisionMap[constants7[21]][constants7[0]][constants7[21]]].imageId, drawX + Player.collisionMap[constants7[21]][constants7[0]][constants7[0]] + slot2.slots[Player.collisionMap[constants7[21]][constants7[0]][constants7[21]]].offsetX, drawY - Player.collisionMap[constants7[21]][constants7[0]][constants7[18]] + slot2.slots[Player.collisionMap[constants7[21]][constants7[0]][constants7[21]]].offsetY, constants7[21], constants7[21]);
					ImageCache.draw(graphics, slot3.slots[Player.collisionMap[constants7[21]][constants7[18]][constants7[21]]].imageId, drawX + Player.collisionMap[constants7[21]][constants7[18]][constants7[0]] + slot3.slots[Player.collisionMap[constants7[21]][constants7[18]][constants7[21]]].offsetX, drawY - Player.collisionMap[constants7[21]][constants7[18]][constants7[18]] + slot3.slots[Player.collisionMap[constants7[21]][constants7[18]][constants7[21]]].offsetY, constants7[21], constants7[21]);
					if (selectedIndex == index)
					{
						BitmapFont.fontShadow.drawText(graphics, StringTable.labelPrefixes[constants7[21]] + TextDecoder.decode("") + titles[index], GameCanvas.halfScreenWidth, originY - constants7[27], constants7[18]);
						BitmapFont.fontMenu.drawText(graphics, StringTable.labelPrefixes[constants7[0]] + TextDecoder.decode("") + counts[index], GameCanvas.halfScreenWidth, originY - constants7[28], constants7[18], BitmapFont.fontPanel);
						BitmapFont.fontMenu.drawText(graphics, labels[index], GameCanvas.halfScreenWidth, originY - constants7[26], constants7[18], BitmapFont.fontPanel);
					}
				} else {
					// Touch layout: sprites sit 5 pixels above the vertical centre, and every
					// filled slot prints its title and count under its own centre, at 5 and 22
					// pixels below the middle.
					int drawY = originY + listHeight / constants7[18] - constants7[7];
					ImageCache.draw(graphics, slot4.slots[Player.collisionMap[constants7[21]][constants7[6]][constants7[21]]].imageId, drawX + Player.collisionMap[constants7[21]][constants7[6]][constants7[0]] + slot4.slots[Player.collisionMap[constants7[21]][constants7[6]][constants7[21]]].offsetX, drawY - Player.collisionMap[constants7[21]][constants7[6]][constants7[18]] + slot4.slots[Player.collisionMap[constants7[21]][constants7[6]][constants7[21]]].offsetY, constants7[21], constants7[21]);
					ImageCache.draw(graphics, slot1.slots[Player.collisionMap[constants7[21]][constants7[21]][constants7[21]]].imageId, drawX + Player.collisionMap[constants7[21]][constants7[21]][constants7[0]] + slot1.slots[Player.collisionMap[constants7[21]][constants7[21]][constants7[21]]].offsetX, drawY - Player.collisionMap[constants7[21]][constants7[21]][constants7[18]] + slot1.slots[Player.collisionMap[constants7[21]][constants7[21]][constants7[21]]].offsetY, constants7[21], constants7[21]);
					ImageCache.draw(graphics, slot2.slots[Player.collisionMap[constants7[21]][constants7[0]][constants7[21]]].imageId, drawX + Player.collisionMap[constants7[21]][constants7[0]][constants7[0]] + slot2.slots[Player.collisionMap[constants7[21]][constants7[0]][constants7[21]]].offsetX, drawY - Player.collisionMap[constants7[21]][constants7[0]][constants7[18]] + slot2.slots[Player.collisionMap[constants7[21]][constants7[0]][constants7[21]]].offsetY, constants7[21], constants7[21]);
					ImageCache.draw(graphics, slot3.slots[Player.collisionMap[constants7[21]][constants7[18]][constants7[21]]].imageId, drawX + Player.collisionMap[constants7[21]][constants7[18]][constants7[0]] + slot3.slots[Player.collisionMap[constants7[21]][constants7[18]][constants7[21]]].offsetX, drawY - Player.collisionMap[constants7[21]][constants7[18]][constants7[18]] + slot3.slots[Player.collisionMap[constants7[21]][constants7[18]][constants7[21]]].offsetY, constants7[21], constants7[21]);
					BitmapFont.fontShadow.drawText(graphics, titles[index], drawX, originY + listHeight / constants7[18] + constants7[7], constants7[18]);
					BitmapFont.fontMenu.drawText(graphics, StringTable.labelPrefixes[constants7[0]] + TextDecoder.decode("") + counts[index], drawX, originY + listHeight / constants7[18] + constants7[29], constants7[18]);
					// The label line, 34 pixels below the middle, is drawn only when screenWidth
					// exceeds 200.
					if (GameCanvas.screenWidth > constants7[9]) BitmapFont.fontMenu.drawText(graphics, labels[index], drawX, originY + listHeight / constants7[18] + constants7[30], constants7[18]);
				}
			}
		}
		// The base paint runs last, so whatever it draws lands over the slots.
		super.paint(graphics);
	}

	private void launchSelected()
	{
		// An empty slot opens LevelSelectScreen. A filled slot stores its name, calls
		// Commands.selectCharacter and shows the start message. It also sets sceneFrozen true,
		// because constants7[0] is 1.
		if (titles[selectedIndex] != null)
		{
			selectedName = titles[selectedIndex];
			Commands.getInstance().selectCharacter(titles[selectedIndex]);
			GameCanvas.showMessage(StringTable.startLabel);
			GameCanvas.sceneFrozen = constants7[0] != 0;
		}
		else
			LevelSelectScreen.getInstance().show();
	}

	public static void cinitclone()
	{
		NHQuyet.regClass(55);
		_cinitclone();
	}

	public static void _cinitclone()
	{
		// clears nulls this array, so cinitclone must run again before getInstance builds a new
		// screen, since the constructor reads it.
		constants7 = new int[31];

		constants7[0] = 1;
		constants7[1] = 48;
		constants7[2] = 85;
		constants7[3] = 160;
		constants7[4] = 32;
		constants7[5] = 7;
		constants7[6] = 3;
		constants7[7] = 5;
		constants7[8] = 10;
		constants7[9] = 200;
		constants7[10] = 74;
		constants7[11] = 25;
		constants7[12] = 110;
		constants7[13] = 20;
		constants7[14] = 320;
		constants7[15] = 6;
		constants7[16] = 1000;
		constants7[17] = 1001;
		constants7[18] = 2;
		constants7[19] = 88;
		constants7[20] = 26;
		constants7[21] = 0xc & (0xc ^ -1);
		constants7[22] = 4;
		constants7[23] = -1;
		constants7[24] = 100;
		constants7[25] = 8;
		constants7[26] = 16;
		constants7[27] = 45;
		constants7[28] = 28;
		constants7[29] = 22;
		constants7[30] = 34;
		selectedName = "";
	}

	public final void tick()
	{
		// World.timer wraps back to 100 once it passes screenWidth·3 + 100; at width 240 that
		// limit is 820.
		World.timer += constants7[0];
		if (World.timer > GameCanvas.screenWidth * constants7[6] + constants7[24])
			World.timer = constants7[24];
		// The drag countdown launches once, on reaching zero, and only while selectedIndex is not
		// negative.
		if (actionDelay > 0)
		{
			actionDelay -= constants7[0];
			if (actionDelay == 0 && selectedIndex >= 0)
				launchSelected();
		}
	}

	public static StartScreen getInstance()
	{
		if (instance == null)
			return instance = new StartScreen();
		return instance;
	}

	public StartScreen()
	{
		// constants7[0] is 1, so hasItems starts true.
		hasItems = constants7[0] != 0;
		rowHeight = constants7[1];
		listHeight = constants7[2];
		if (GameCanvas.screenWidth < constants7[3])
			rowHeight = constants7[4];
		spacing = constants7[5];
		// Centres the three slots; >> binds after the subtraction. At screenWidth 176 this gives
		// ((176 − 144) >> 1) − 5 = 11. Below 160 pixels wide, rowHeight drops to 32 first.
		originX = (GameCanvas.screenWidth - constants7[6] * rowHeight >> constants7[0]) - constants7[7];
		// Half the screen height minus half of listHeight (85 >> 1 = 42), then moved 10 pixels
		// down.
		originY = GameCanvas.halfScreenHeight - (listHeight >> constants7[0]) + constants7[8];
		// Wide touch screens switch to 74-pixel rows, spacing 25 and height 110. Below 320 pixels
		// wide, spacing shrinks to 6, so at width 240 originX is ((240 − 222) >> 1) − 6 = 3.
		if (GameCanvas.pointerEvents && GameCanvas.screenWidth > constants7[9])
		{
			rowHeight = constants7[10];
			spacing = constants7[11];
			listHeight = constants7[12];
			originX = (GameCanvas.screenWidth - constants7[6] * rowHeight >> constants7[0]) - constants7[13];
			originY = GameCanvas.halfScreenHeight - (listHeight >> constants7[0]);
			if (GameCanvas.screenWidth < constants7[14])
			{
				spacing = constants7[15];
				originX = (GameCanvas.screenWidth - constants7[6] * rowHeight >> constants7[0]) - constants7[15];
			}
		}
		leftCommand = null;
		// Left and centre commands both raise event 1000, and the right one raises 1001. Pointer
		// devices then drop the left and centre commands.
		backItem = new Widget(StringTable.titleLabel, this, constants7[16], null);
		centerCommand = new Widget("", this, constants7[16], null);
		rightCommand = new Widget(StringTable.helpLabel, this, constants7[17], null);
		leftCommand = backItem;
		if (GameCanvas.pointerEvents)
		{
			centerCommand = null;
			leftCommand = null;
		}
		// At 320 pixels wide and up, the right command sits 88 pixels right of the screen centre
		// and 26 above the bottom.
		if (GameCanvas.pointerEvents && GameCanvas.screenWidth >= constants7[14])
		{
			rightCommand.x = GameCanvas.screenWidth / constants7[18] + constants7[19];
			rightCommand.y = GameCanvas.screenHeight - constants7[20];
		}
	}

	public static void _clears()
	{
		constants7 = null;
		instance = null;
		selectedName = null;
	}

	public static void clears()
	{
		constants7 = null;
		instance = null;
		selectedName = null;
	}
}
