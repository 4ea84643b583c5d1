/*
 * Singleton stage with three side-by-side slots, each able to show a named character built from
 * four sprite layers, along with its value and label. Outside code fills the parallel arrays
 * names, labels, values, types, costs, levels, counts and iconIds, indexed by slot; a null name
 * marks an empty slot. update moves the selection by key or touch. Confirming runs initLayout,
 * either through the event 1000 button or through a drag countdown in tick, and sends the chosen
 * name or disposes the map screen. Event 1001 stops the network client and resumes the game.
 */
package unnamed;

public final class StageScreen extends Stage implements PacketListener {
	private int startX;
	private int startY;
	private static int constants[];
	private int itemWidth;
	private int spacing;
	/**
	 * Ticks left before a drag-confirmed selection fires; update re-arms it and tick counts it
	 * down.
	 */
	private int hideTimer;
	public static String lastSelected;
	private int itemHeight;
	/**
	 * Highlighted slot 0 to 2, or -1 after a drag leaves the row.
	 */
	public int selected;
	private DisplayItem cancelItem;
	private static StageScreen instance;
	public String names[];
	public String labels[];
	public int values[];
	public int costs[];
	public int levels[];
	public int counts[];
	public boolean hasContent;
	public byte iconIds[];
	public int types[];
	
	public StageScreen()
	{
		itemWidth = constants[1];
		hasContent = constants[0] != 0;
		itemHeight = constants[2];
		if(main.Game.screenWidth < constants[3])
			itemWidth = constants[4];
		spacing = constants[5];
		// The shift binds after the subtraction. Example on a 240-wide screen with 48-pixel boxes:
		// ((240 - 144) >> 1) - 5 = 43. Screens narrower than 160 use 32-pixel boxes instead.
		startX = (main.Game.screenWidth - constants[6] * itemWidth >> constants[0]) - constants[7];
		startY = main.Game.centerY - (itemHeight >> constants[0]) + constants[8];
		// Touch screens wider than 200 get 74-pixel boxes, spacing 25 and height 110. Below 320
		// wide the spacing drops to 6, so 240 wide gives ((240-222)>>1) - 6 = 3.
		if(main.Game.pointerEvents && main.Game.screenWidth > constants[9])
		{
			itemWidth = constants[10];
			spacing = constants[11];
			itemHeight = constants[12];
			startX = (main.Game.screenWidth - constants[6] * itemWidth >> constants[0]) - constants[13];
			startY = main.Game.centerY - (itemHeight >> constants[0]);
			if(main.Game.screenWidth < constants[14])
			{
				spacing = constants[15];
				startX = (main.Game.screenWidth - constants[6] * itemWidth >> constants[0]) - constants[15];
			}
		}
		super.leftButton = null;
		// The OK item and the centre button both raise event 1000, and the exit item raises 1001;
		// onEvent handles both codes.
		cancelItem = new DisplayItem(ResettableStrings.okText, this, constants[16], null);
		super.centerButton = new DisplayItem("", this, constants[16], null);
		super.rightButton = new DisplayItem(ResettableStrings.exitText, this, constants[17], null);
		super.leftButton = cancelItem;
		// Touch devices keep only the exit button, which moves to screenWidth/2 + 88, 26 pixels
		// above the bottom, on screens at least 320 wide.
		if(main.Game.pointerEvents)
		{
			super.centerButton = null;
			super.leftButton = null;
		}
		if(main.Game.pointerEvents && main.Game.screenWidth >= constants[14])
		{
			super.rightButton.posX = main.Game.screenWidth / constants[18] + constants[19];
			super.rightButton.posY = main.Game.screenHeight - constants[20];
		}
	}

	public void dispose()
	{
		TileMap.releaseImage();
		System.gc();
		super.dispose();
		// names must already be set. hasContent starts true and is cleared once any slot holds a
		// name. Nothing sets it back, so MapScreen2 is disposed only while no dispose has yet seen
		// a named slot.
		for(int i = constants[21]; i < names.length; i++)
			if(names[i] != null)
			{
				hasContent = constants[21] != 0;
				break;
			}

		if(hasContent)
			MapScreen2.getInstance().dispose();
	}

	public void onEvent(int eventType, Object obj) {
		
		switch(eventType)
        {
        case 1001: 
        	NetConnection netconnection = NetConnection.getInstance();
            GameClient.stop();
            netconnection.reset();
            main.Game.instance.resume();
            break;
        case 1000:
        	initLayout();
        	break;
        default:
        	break;
        }
	}

	public void update()
	{
		super.update();
		// Key index 6 moves right and key index 4 moves left, both wrapping within 0 to 2.
		if(main.Game.keyDown[constants[15]])
		{
			selected += constants[0];
			if(selected >= constants[6])
				selected = constants[21];
		}
		if(main.Game.keyDown[constants[22]])
		{
			selected -= constants[0];
			if(selected < 0)
				selected = constants[18];
		}
		// The hit box spans 3*(itemWidth+spacing), trailing spacing included. The column is the
		// touch offset divided by one stride and clamped to 0..2; startX 3, stride 80 and touchX
		// 170 give 167/80 = 2.
		if(main.Game.pointerDown && main.Game.isTouchInBox(startX, startY, constants[6] * (itemWidth + spacing), itemHeight))
		{
			int i = (main.Game.touchX - startX) / (itemWidth + spacing);
			if(i > constants[18])
				i = constants[18];
			if(i < 0)
				i = constants[21];
			selected = i;
		}
		// Dragging inside the row re-arms a 5-tick countdown that tick turns into a confirm.
		// Dragging outside sets selected to -1, so the countdown runs out without confirming.
		if(main.Game.dragging)
			if(main.Game.isTouchInBox(startX, startY, constants[6] * (itemWidth + spacing), itemHeight))
				hideTimer = constants[7];
			else
				selected = constants[23];
		// Input flags are cleared after every update, so a key or touch is acted on in one frame
		// only.
		main.Game.resetKeyFlags();
		main.Game.clearKeys();
	}

	public void paint(Canvas2 canvas2)
	{
		// Layers are drawn first, then the boxes and figures, and the base stage last, so its
		// buttons overlay them.
		main.Game.drawLayers(canvas2);
		for(int i = constants[21]; i < constants[6]; i++)
		{
			if(selected == i)
				PanelRenderer.fillAltBox(startX + i * (itemWidth + spacing), startY, itemWidth, itemHeight, canvas2);
			else
				PanelRenderer.fillBox(startX + i * (itemWidth + spacing), startY, itemWidth, itemHeight, canvas2);
			PanelRenderer.drawBevelButton(startX + i * (itemWidth + spacing), startY, itemWidth, itemHeight, canvas2);
		}

		for(int j = constants[21]; j < constants[6]; j++)
			if(names[j] != null)
			{
				// types, costs, levels and counts hold indices into GameState.slotSets, one layer
				// each.
				ItemSlots slots0 = GameState.slotSets[types[j]];
				ItemSlots slots1 = GameState.slotSets[costs[j]];
				ItemSlots slots2 = GameState.slotSets[levels[j]];
				ItemSlots slots3 = GameState.slotSets[counts[j]];
				// The types layer falls back to Player.getItemSlots(iconIds[j]) when its set has
				// fewer than 8 slots or any slot is null or not yet loaded in SpriteCache. The
				// other three sets are used as stored.
				if(slots0.slots == null || slots0.slots.length < constants[25])
					slots0 = Player.getItemSlots(iconIds[j]);
				else
				{
					for(int k2 = constants[21]; k2 < slots0.slots.length; k2++)
                        if(slots0.slots[k2] == null || !SpriteCache.isLoaded(slots0.slots[k2].imageId))
                        {
                            slots0 = Player.getItemSlots(iconIds[j]);
                            break;
                        }
                    }
				// Horizontal centre of box j.
				int slotX = startX + j * (itemWidth + spacing) + itemWidth / constants[18];
				if(!main.Game.pointerEvents)
				{
					int slotY = startY + itemHeight / constants[18] + constants[26];
					// Each layer uses the slot chosen by Player.anchorOffsets[0][part][0], shifted
					// right by entry 1 and up by entry 2 plus the slot's own offsets. Parts 3, 0,
					// 1 and 2 draw the counts, types, costs and levels sets in that order, later
					// ones over earlier.
					SpriteCache.drawFrame(canvas2, slots3.slots[Player.anchorOffsets[constants[21]][constants[6]][constants[21]]].imageId, slotX + Player.anchorOffsets[constants[21]][constants[6]][constants[0]] + slots3.slots[Player.anchorOffsets[constants[21]][constants[6]][constants[21]]].offsetX, slotY - Player.anchorOffsets[constants[21]][constants[6]][constants[18]] + slots3.slots[Player.anchorOffsets[constants[21]][constants[6]][constants[21]]].offsetY, constants[21], constants[21]);
					SpriteCache.drawFrame(canvas2, slots0.slots[Player.anchorOffsets[constants[21]][constants[21]][constants[21]]].imageId, slotX + Player.anchorOffsets[constants[21]][constants[21]][constants[0]] + slots0.slots[Player.anchorOffsets[constants[21]][constants[21]][constants[21]]].offsetX, slotY - Player.anchorOffsets[constants[21]][constants[21]][constants[18]] + slots0.slots[Player.anchorOffsets[constants[21]][constants[21]][constants[21]]].offsetY, constants[21], constants[21]);
					SpriteCache.drawFrame(canvas2, slots1.slots[Player.anchorOffsets[constants[21]][constants[0]][constants[21]]].imageId, slotX + Player.anchorOffsets[constants[21]][constants[0]][constants[0]] + slots1.slots[Player.anchorOffsets[constants[21]][constants[0]][constants[21]]].offsetX, slotY - Player.anchorOffsets[constants[21]][constants[0]][constants[18]] + slots1.slots[Player.anchorOffsets[constants[21]][constants[0]][constants[21]]].offsetY, constants[21], constants[21]);
					SpriteCache.drawFrame(canvas2, slots2.slots[Player.anchorOffsets[constants[21]][constants[18]][constants[21]]].imageId, slotX + Player.anchorOffsets[constants[21]][constants[18]][constants[0]] + slots2.slots[Player.anchorOffsets[constants[21]][constants[18]][constants[21]]].offsetX, slotY - Player.anchorOffsets[constants[21]][constants[18]][constants[18]] + slots2.slots[Player.anchorOffsets[constants[21]][constants[18]][constants[21]]].offsetY, constants[21], constants[21]);
					// Without touch, only the selected slot's name, value and label are shown,
					// centred above the row at 45, 28 and 16 pixels over its top.
					if(selected == j)
					{
						BitmapFont.fontTitle.draw(canvas2, (new StringBuffer(String.valueOf(ResettableStrings.statLabels[constants[21]]))).append(Decoder.decode("")).append(names[j]).toString(), main.Game.centerX, startY - constants[27], constants[18]);
						BitmapFont.fontSmall.drawShadowed(canvas2, (new StringBuffer(String.valueOf(ResettableStrings.statLabels[constants[0]]))).append(Decoder.decode("")).append(values[j]).toString(), main.Game.centerX, startY - constants[28], constants[18], BitmapFont.fontTitle);
						BitmapFont.fontSmall.drawShadowed(canvas2, labels[j], main.Game.centerX, startY - constants[26], constants[18], BitmapFont.fontTitle);
					}
				} else
				{
					// With touch, the figure sits 5 pixels above the box centre and every named
					// slot shows its text below the box; the label appears only on screens wider
					// than 200.
					int slotY = startY + itemHeight / constants[18] - constants[7];
					SpriteCache.drawFrame(canvas2, slots3.slots[Player.anchorOffsets[constants[21]][constants[6]][constants[21]]].imageId, slotX + Player.anchorOffsets[constants[21]][constants[6]][constants[0]] + slots3.slots[Player.anchorOffsets[constants[21]][constants[6]][constants[21]]].offsetX, slotY - Player.anchorOffsets[constants[21]][constants[6]][constants[18]] + slots3.slots[Player.anchorOffsets[constants[21]][constants[6]][constants[21]]].offsetY, constants[21], constants[21]);
					SpriteCache.drawFrame(canvas2, slots0.slots[Player.anchorOffsets[constants[21]][constants[21]][constants[21]]].imageId, slotX + Player.anchorOffsets[constants[21]][constants[21]][constants[0]] + slots0.slots[Player.anchorOffsets[constants[21]][constants[21]][constants[21]]].offsetX, slotY - Player.anchorOffsets[constants[21]][constants[21]][constants[18]] + slots0.slots[Player.anchorOffsets[constants[21]][constants[21]][constants[21]]].offsetY, constants[21], constants[21]);
					SpriteCache.drawFrame(canvas2, slots1.slots[Player.anchorOffsets[constants[21]][constants[0]][constants[21]]].imageId, slotX + Player.anchorOffsets[constants[21]][constants[0]][constants[0]] + slots1.slots[Player.anchorOffsets[constants[21]][constants[0]][constants[21]]].offsetX, slotY - Player.anchorOffsets[constants[21]][constants[0]][constants[18]] + slots1.slots[Player.anchorOffsets[constants[21]][constants[0]][constants[21]]].offsetY, constants[21], constants[21]);
					SpriteCache.drawFrame(canvas2, slots2.slots[Player.anchorOffsets[constants[21]][constants[18]][constants[21]]].imageId, slotX + Player.anchorOffsets[constants[21]][constants[18]][constants[0]] + slots2.slots[Player.anchorOffsets[constants[21]][constants[18]][constants[21]]].offsetX, slotY - Player.anchorOffsets[constants[21]][constants[18]][constants[18]] + slots2.slots[Player.anchorOffsets[constants[21]][constants[18]][constants[21]]].offsetY, constants[21], constants[21]);
					BitmapFont.fontTitle.draw(canvas2, names[j], slotX, startY + itemHeight / constants[18] + constants[7], constants[18]);
					BitmapFont.fontSmall.draw(canvas2, (new StringBuffer(String.valueOf(ResettableStrings.statLabels[constants[0]]))).append(Decoder.decode("")).append(values[j]).toString(), slotX, startY + itemHeight / constants[18] + constants[29], constants[18]);
					if(main.Game.screenWidth > constants[9])
						BitmapFont.fontSmall.draw(canvas2, labels[j], slotX, startY + itemHeight / constants[18] + constants[30], constants[18]);
				}
			}

		super.paint(canvas2);
	}

	private void initLayout()
	{
		// selected indexes names here, so it must be 0 to 2 when this runs.
		if(names[selected] != null)
		{
			// A named slot is remembered in lastSelected, sent through PacketSender and followed
			// by a wait message; an empty slot disposes the map screen instead.
			lastSelected = names[selected];
			PacketSender.getInstance().sendStringF(names[selected]);
			main.Game.showQuit(ResettableStrings.waitText);
			main.Game.tapped = constants[0] != 0;
		}
		else
		{
			MapScreen2.getInstance().dispose();
		}
	}

	public void tick()
	{
		// scrollX advances by one per tick and wraps to 100 once it passes three screen widths
		// plus 100; on a 240-wide screen it cycles through 100..820.
		GameState.scrollX += constants[0];
		if(GameState.scrollX > main.Game.screenWidth * constants[6] + constants[24])
			GameState.scrollX = constants[24];
		// initLayout runs on the tick the countdown reaches zero, and only if a slot is still
		// selected.
		if(hideTimer > 0)
		{
			hideTimer -= constants[0];
			if(hideTimer == 0 && selected >= 0)
				initLayout();
		}
	}

	/**
	 * The constructor reads constants, so after clears, cinitclone must run before the next call
	 * that builds the instance.
	 */
	public static StageScreen getInstance()
	{
		if(instance == null)
			instance = new StageScreen();
		return instance;
	}

	public static void _clears() {
		constants = null;
		instance = null;
		lastSelected = null;
	}

	public static void clears() {
		constants = null;
		instance = null;
		lastSelected = null;
	}

	static {
		Static.regClass(38);
		cinitclone();
	}

	public static void cinitclone() {
		NHQuyet.regClass(55);
		_cinitclone();
	}

	public static void _cinitclone() {
		// Index 6 is the slot count 3 used by every loop, and indices 16 and 17 are the two button
		// event codes; lastSelected starts as an empty string.
		constants = new int[31];
		constants[0] = 1;
		constants[1] = 48;
		constants[2] = 85;
		constants[3] = 160;
		constants[4] = 32;
		constants[5] = 7;
		constants[6] = 3;
		constants[7] = 5;
		constants[8] = 10;
		constants[9] = 200;
		constants[10] = 74;
		constants[11] = 25;
		constants[12] = 110;
		constants[13] = 20;
		constants[14] = 320;
		constants[15] = 6;
		constants[16] = 1000;
		constants[17] = 1001;
		constants[18] = 2;
		constants[19] = 88;
		constants[20] = 26;
		constants[21] = 0;
		constants[22] = 4;
		constants[23] = -1;
		constants[24] = 100;
		constants[25] = 8;
		constants[26] = 16;
		constants[27] = 45;
		constants[28] = 28;
		constants[29] = 22;
		constants[30] = 34;
		lastSelected = "";
	}

	/**
	 * The PacketListener callbacks are empty here.
	 */
	public final void onPacket(PacketBuffer packet) {
	}

	public final void onText(String address, String error) {
	}

	public final void onClose() {
	}
}
