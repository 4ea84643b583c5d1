/*
 * A form screen of seven text inputs laid out in a scrolling column. Keys, touch and the scroll
 * cursor move the selection, and only the selected input shows its caret and receives keys. The
 * constructor builds eight titles and eight starting texts, creates one input for each of the
 * first seven, and gives the left button event id 1. onEvent handles event 1 by writing the seven
 * texts into a packet of type 123, handing it to the sender's connection and disposing the game
 * state. tick advances a shared counter and every input, and paint draws the panel, the option
 * list and each input with its caret.
 */
package unnamed;

public final class GameScreen extends Stage implements PacketListener
{
	private int selected;
	private int anchorY;
	private TextInput[] slots;
	private int anchorX;
	private String[] labelsA;
	public ScrollPhysics cursor;
	public static GameScreen instance;
	private int gridWidth;
	private int gridHeight;
	private String[] options;
	private int baseY;
	private int baseX;

	static
	{
		Static.regClass(65);
		cinitclone();
	}

	public final void onEvent(int event, Object data)
	{
		switch (event)
		{
		// Event 1 is the id passed to the left button's DisplayItem in the constructor.
		case 1:
			PacketSender sender = PacketSender.getInstance();
			// config[2] to config[8] are 0 to 6, so slots are read in order 0 through 6.
			String slot0Text = this.slots[config[2]].text;
			String slot1Text = this.slots[config[3]].text;
			String slot2Text = this.slots[config[4]].text;
			String slot3Text = this.slots[config[5]].text;
			String slot4Text = this.slots[config[6]].text;
			String slot5Text = this.slots[config[7]].text;
			String slot6Text = this.slots[config[8]].text;
			String text5 = slot5Text;
			String text4 = slot4Text;
			String text3 = slot3Text;
			String text2 = slot2Text;
			String text1 = slot1Text;
			String text0 = slot0Text;
			PacketSender target = sender;

			try
			{
				// The packet carries a type byte of 123 followed by seven UTF strings in slot
				// order, so the reader must take them back in that same order.
				PacketBuffer packet;
				(packet = new PacketBuffer((byte) config[18])).output.writeUTF(text0);
				packet.output.writeUTF(text1);
				packet.output.writeUTF(text2);
				packet.output.writeUTF(text3);
				packet.output.writeUTF(text4);
				packet.output.writeUTF(text5);
				packet.output.writeUTF(slot6Text);
				target.connection.onPacket(packet);
				packet.close();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			// config[2] is 0, so longTick is always set to false here.
			main.Game.longTick = config[2] != 0;
			GameState.getInstance().dispose();
			break;
		}

	}

	public static void _cinitclone()
	{
		config = new int[19];
		config[0] = 7;
		config[1] = 8;
		config[2] = 0x32 & (0x32 ^ -1);
		config[3] = 1;
		config[4] = 2;
		config[5] = 3;
		config[6] = 4;
		config[7] = 5;
		config[8] = 6;
		config[9] = 100;
		config[10] = 10;
		config[11] = 200;
		config[12] = 40;
		config[13] = 50;
		config[14] = -1;
		config[15] = 25;
		config[16] = 13;
		config[17] = 11184810;
		config[18] = 123;
	}

	private static int[] config;

	public static void cinitclone()
	{
		NHQuyet.regClass(73);
		_cinitclone();
	}

	public final void update()
	{
		if (main.Game.keyDown[config[4]])
		{
			// keyDown[2] lowers the selection and wraps from 0 to options.length; keyDown[8]
			// raises it and wraps past options.length back to 0. With eight options the selection
			// runs from 0 to 8, and only 0 to 6 have an input.
			this.selected -= config[3];
			if (this.selected < 0)
			{
				this.selected = this.options.length;
			}

			this.cursor.centerOn(this.selected * this.cursor.cellSize);
		}
		else if (main.Game.keyDown[config[1]])
		{
			this.selected += config[3];
			if (this.selected > this.options.length)
			{
				this.selected = config[2];
			}

			this.cursor.centerOn(this.selected * this.cursor.cellSize);
		}

		// After either key, every caret is hidden and only the selected input shows one, if it is
		// an input; onKey uses that caret to route typing.
		if (main.Game.keyDown[config[4]] || main.Game.keyDown[config[1]])
		{
			main.Game.clearKeys();

			for (int i = config[2]; i < this.slots.length; ++i)
			{
				this.slots[i].caretVisible = config[2] != 0;
			}

			if (this.selected < this.slots.length)
			{
				this.slots[this.selected].caretVisible = config[3] != 0;
			}

			this.cursor.centerOn(this.selected * this.cursor.cellSize);
		}

		// A drag inside the panel box selects the last input whose box contains the touch point.
		if (main.Game.isTouchInBox(this.baseX, this.gridHeight, this.anchorX, this.anchorY) && main.Game.dragging)
		{
			for (int i = config[2]; i < this.slots.length; ++i)
			{
				if (main.Game.isTouchInBox(this.slots[i].x, this.slots[i].y, this.slots[i].width, this.slots[i].height))
				{
					this.selected = i;
				}
			}
		}

		super.update();
		main.Game.clearKeys();
	}

	public final void paint(Canvas2 canvas)
	{
		canvas.setColor(config[2]);
		canvas.fillRect(config[2], config[2], main.Game.screenWidth, main.Game.screenHeight);
		main.Game.drawLayers(canvas);
		PanelRenderer.drawButton(this.baseX, this.gridHeight, this.anchorX, this.anchorY, canvas);
		BitmapFont.fontSmall.draw(canvas, ResettableStrings.submitLabel, main.Game.centerX, this.gridHeight + config[10], config[4]);
		// The cursor is reconfigured every frame for eight rows of 50 px, inside the panel
		// starting 25 px below its top.
		this.cursor.configure(this.options.length, config[13], this.baseX, this.gridHeight + config[15], this.anchorX, this.anchorY - config[15], config[3] != 0, config[2]);
		this.cursor.renderRect(canvas, this.baseX, this.gridHeight + config[15], this.anchorX, this.anchorY - config[15]);

		for (int i = config[2]; i < this.options.length; ++i)
		{
			// The last option uses the tip font and the others the caption font, each centred at y
			// = (i + 1) * 50 - 13; for example, option 0 sits at y 37.
			if (i != this.options.length - config[3])
			{
				BitmapFont.fontCaption.draw(canvas, this.options[i], main.Game.centerX, (i + config[3]) * config[13] - config[16], config[4]);
			}
			else
			{
				BitmapFont.fontTip.draw(canvas, this.options[i], main.Game.centerX, (i + config[3]) * config[13] - config[16], config[4]);
			}
		}

		for (int i = config[2]; i < this.slots.length; ++i)
		{
			TextInput slot = this.slots[i];
			Canvas2 target = canvas;
			TextInput input = slot;
			boolean focused = slot.caretVisible;
			// Input mode 2 shows the masked text; when the shown text is empty, the hint is drawn
			// instead.
			if (input.inputMode == config[4])
			{
				input.displayText = input.maskText;
			}
			else
			{
				input.displayText = input.text;
			}

			if (input.displayText.equals(""))
			{
				input.displayText = input.hint;
			}

			PanelRenderer.drawHeader(target, focused, input.x, input.y, input.width, config[6] + input.scrollX + input.x, input.y + (input.height - BitmapFont.fontIcon.glyphHeight) / config[4], input.displayText);
			target.setColor(config[2]);
			// The caret needs focus and a zero blinkTimer, and then shows while pauseTimer is
			// positive or while tick / 5 is even, so it blinks in five-tick phases. It is a 1 px
			// grey bar placed 5 px + scrollX + x + the width of the text before the cursor, minus
			// 1.
			if (input.caretVisible && input.blinkTimer == 0 && (input.pauseTimer > 0 || input.tick / config[7] % config[4] == 0))
			{
				target.setColor(config[17]);
				target.fillRect(config[7] + input.scrollX + input.x + BitmapFont.fontIcon.measure(input.displayText.substring(config[2], input.cursorPos)) - config[3], input.y + (input.height - TextInput.lineHeight) / config[4] + config[3], config[3], TextInput.lineHeight);
			}
		}

		super.paint(canvas);
	}

	public final void tick()
	{
		super.tick();
		// elapsed grows by one per tick and drops back to 100 once it passes screenWidth * 3 +
		// 100; for example, at width 240 it wraps after 820.
		if ((GameState.elapsed += config[3]) > main.Game.screenWidth * config[5] + config[9])
		{
			GameState.elapsed = config[9];
		}

		for (int i = config[2]; i < this.slots.length; ++i)
		{
			this.slots[i].update();
		}

		new PlayerState();
		PlayerState state;
		// When the cursor reports visible or active, its index, cut to a byte, becomes the
		// selection.
		if ((state = this.cursor.pollState()).visible || state.active)
		{
			this.selected = (byte) state.index;
		}

		this.cursor.step();
		// A selection of -1 hides every caret, so no input takes keys.
		if (this.selected == config[14])
		{
			for (int i = config[2]; i < this.slots.length; ++i)
			{
				this.slots[i].caretVisible = config[2] != 0;
			}
		}

	}

	/**
	 * Keys go to every input whose caret is visible, which update and tick keep to at most the
	 * selected one.
	 */
	public final void onKey(int key)
	{
		super.onKey(key);

		for (int i = config[2]; i < this.slots.length; ++i)
		{
			if (this.slots[i].caretVisible)
			{
				this.slots[i].handleKey(key);
			}
		}

	}

	public GameScreen()
	{
		// Seven inputs for eight option and starting-text entries; option 7 is drawn as a list row
		// but has no input.
		this.slots = new TextInput[config[0]];
		String[] texts = new String[config[1]];
		texts[config[2]] = Decoder.decode("");
		texts[config[3]] = Decoder.decode("");
		texts[config[4]] = Decoder.decode("");
		texts[config[5]] = Decoder.decode("");
		texts[config[6]] = Decoder.decode("");
		texts[config[7]] = Decoder.decode("");
		texts[config[8]] = Decoder.decode("");
		texts[config[0]] = Decoder.decode("");
		this.options = texts;
		texts = new String[config[1]];
		texts[config[2]] = Decoder.decode("");
		texts[config[3]] = Decoder.decode("");
		texts[config[4]] = Decoder.decode("");
		texts[config[5]] = Decoder.decode("");
		texts[config[6]] = Decoder.decode("");
		texts[config[7]] = Decoder.decode("");
		texts[config[8]] = Decoder.decode("");
		texts[config[0]] = "";
		this.labelsA = texts;
		this.cursor = new ScrollPhysics();
		instance = this;
		// Layout: the panel box is (centerX - 100, 10, 200, screenHeight - 40); the inputs are 200
		// - 40 = 160 wide, start at x = centerX - 80, and sit at y = (i + 1) * 50.
		this.baseX = main.Game.centerX - config[9];
		this.gridHeight = config[10];
		this.anchorX = config[11];
		this.anchorY = main.Game.screenHeight - config[12];
		this.gridWidth = this.anchorX - config[12];
		this.baseY = main.Game.centerX - this.gridWidth / config[4];

		for (int i = config[2]; i < this.slots.length; ++i)
		{
			this.slots[i] = new TextInput();
			this.slots[i].title = this.options[i];
			this.slots[i].x = this.baseY;
			this.slots[i].y = (i + config[3]) * config[13];
			this.slots[i].width = this.gridWidth;
			this.slots[i].height = Stage.menuTop + config[4];
			this.slots[i].caretVisible = config[2] != 0;
			this.slots[i].inputMode = config[5];
			this.slots[i].setText(this.labelsA[i]);
			// Only input 0 starts with its caret shown, matching the initial selection of 0.
			if (i == 0)
			{
				this.slots[i].caretVisible = config[3] != 0;
			}
		}

		super.leftButton = new DisplayItem(ResettableStrings.submitLabel, this, config[3], (DisplayItem) null);
	}

	public final void dispose()
	{
		super.dispose();
		// The cursor is reset after the stage is disposed, so a reopened screen starts unscrolled.
		this.cursor.reset();
	}

	public static void _clears()
	{
		config = null;
		instance = null;
	}

	public static void clears()
	{
		config = null;
		instance = null;
	}

	public final void onPacket(PacketBuffer packet) {
	}

	public final void onText(String address, String error) {
	}

	public final void onClose() {
	}
}
