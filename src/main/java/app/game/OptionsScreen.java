/*
 * A form screen of seven MultiTapTextFields laid out in a scrollable list of eight captions, the
 * last one drawn in the button font. Two held keys move a selection index with wraparound and move
 * focus to the matching field, and pointer drags select the field under the pointer. tick syncs
 * the selection from the ListScroller. The back command triggers handleEvent, which writes every
 * field's text into one packet for the network and then hides the World. config is a static table
 * shared by all instances, and instance holds the most recently built screen; clears sets both to
 * null.
 */
package app.game;

import app.main.GameCanvas;

public final class OptionsScreen extends Screen implements PacketHandler {
	private MultiTapTextField[] items;
	private int left;
	private int right;
	private int top;
	private int offsetX;
	private int offsetY;
	private int rowHeight;
	/**
	 * Index of the highlighted row. -1 clears all focus in tick, and the key handler can reach
	 * entries.length, so field access first checks it against items.length.
	 */
	private int selected;
	public ListScroller menuView;
	public static OptionsScreen instance;
	private String[] entries;
	private String[] labels;
	private static int[] config;

	/**
	 * Command 1 sends the form. Fields 0 to 6 are written as UTF strings, in index order, into a
	 * packet built with type value 123, which goes to handlePacket on the Commands network and is
	 * then closed. A failure is only printed, and in either case loaded is set false and the World
	 * is hidden.
	 */
	@Override
	public final void handleEvent(final int commandId, final Object payload) {
		switch (commandId) {
		case 1: {
			final Commands commands = Commands.getInstance();
			final String userValue = this.items[config[2]].text;
			final String nameValue = this.items[config[3]].text;
			final String phoneValue = this.items[config[4]].text;
			final String emailValue = this.items[config[5]].text;
			final String passwordValue = this.items[config[6]].text;
			final String usernameValue = this.items[config[7]].text;
			final String lastValue = this.items[config[8]].text;
			final String username = usernameValue;
			final String password = passwordValue;
			final String email = emailValue;
			final String phone = phoneValue;
			final String name = nameValue;
			final String user = userValue;
			final Commands receiver = commands;
			try {
				final Packet packet;
				(packet = new Packet((byte)config[18])).out.writeUTF(user);
				packet.out.writeUTF(name);
				packet.out.writeUTF(phone);
				packet.out.writeUTF(email);
				packet.out.writeUTF(password);
				packet.out.writeUTF(username);
				packet.out.writeUTF(lastValue);
				receiver.network.handlePacket(packet);
				packet.close();
			} catch (final Exception e) {
				e.printStackTrace();
			}
			GameCanvas.loaded = (config[2] != 0);
			World.getInstance().onHide();
			break;
		}
		default:
			break;
		}
	}

	/**
	 * keysHeld[2] decrements and keysHeld[8] increments the selection. Below 0 it wraps to
	 * entries.length, and above entries.length it wraps to 0; each move scrolls to selection times
	 * cellSize. After either key, focus is cleared from every field and given back only to the
	 * selected one. A drag inside the panel rectangle selects the last field whose box contains
	 * the pointer.
	 */
	@Override
	public final void update3() {
		if (GameCanvas.keysHeld[config[4]]) {
			this.selected -= config[3];
			if (this.selected < 0) {
				this.selected = this.entries.length;
			}
			this.menuView.scrollTo(this.selected * this.menuView.cellSize);
		} else if (GameCanvas.keysHeld[config[1]]) {
			this.selected += config[3];
			if (this.selected > this.entries.length) {
				this.selected = config[2];
			}
			this.menuView.scrollTo(this.selected * this.menuView.cellSize);
		}
		if (GameCanvas.keysHeld[config[4]] || GameCanvas.keysHeld[config[1]]) {
			GameCanvas.resetKeys();
			for (int i = config[2]; i < this.items.length; ++i) {
				this.items[i].focused = (config[2] != 0);
			}
			if (this.selected < this.items.length) {
				this.items[this.selected].focused = (config[3] != 0);
			}
			this.menuView.scrollTo(this.selected * this.menuView.cellSize);
		}
		if (GameCanvas.isPointerInArea(this.right, this.offsetX, this.left, this.top) && GameCanvas.dragging) {
			for (int j = config[2]; j < this.items.length; ++j) {
				if (GameCanvas.isPointerInArea(this.items[j].x, this.items[j].y, this.items[j].width,
						this.items[j].height)) {
					this.selected = j;
				}
			}
		}
		super.update3();
		GameCanvas.resetKeys();
	}

	/**
	 * Fills the screen with colour 0, then draws the background, the panel, the title and the
	 * scroller, which is configured with a row size of 50. Each field shows maskedText when its
	 * mode is 2, otherwise text, and falls back to placeholder when that is empty.
	 */
	@Override
	public final void paint(final ScaledGraphics graphics) {
		graphics.setColor(config[2]);
		graphics.fillRect(config[2], config[2], GameCanvas.screenWidth, GameCanvas.screenHeight);
		GameCanvas.paintBackground(graphics);
		Painter.drawButton(this.right, this.offsetX, this.left, this.top, graphics);
		BitmapFont.fontMenu.drawText(graphics, Strings.menuTitle, GameCanvas.halfScreenWidth,
				this.offsetX + config[10], config[4]);
		this.menuView.configure(this.entries.length, config[13], this.right, this.offsetX + config[15], this.left,
				this.top - config[15], config[3] != 0, config[2]);
		this.menuView.transform(graphics, this.right, this.offsetX + config[15], this.left,
				this.top - config[15]);
		// Caption i is drawn at y = (i + 1) * 50 - 13, so caption 0 sits at 37 and the last, index
		// 7, at 387.
		for (int i = config[2]; i < this.entries.length; ++i) {
			if (i != this.entries.length - config[3]) {
				BitmapFont.fontNote.drawText(graphics, this.entries[i], GameCanvas.halfScreenWidth,
						(i + config[3]) * config[13] - config[16], config[4]);
			} else {
				BitmapFont.fontButton.drawText(graphics, this.entries[i], GameCanvas.halfScreenWidth,
						(i + config[3]) * config[13] - config[16], config[4]);
			}
		}
		for (int i = config[2]; i < this.items.length; ++i) {
			final MultiTapTextField item = this.items[i];
			final boolean focused = item.focused;
			if (item.mode == config[4]) {
				item.displayText = item.maskedText;
			} else {
				item.displayText = item.text;
			}
			if (item.displayText.equals("")) {
				item.displayText = item.placeholder;
			}
			Painter.drawInputBox(graphics, focused, item.x, item.y, item.width, config[6] + item.padding + item.x,
					item.y + (item.height - BitmapFont.fontText.height) / config[4], item.displayText);
			graphics.setColor(config[2]);
			// blinking caret after the text before the cursor
			if (item.focused && item.inputState == 0 && (item.keyTimer > 0 || item.frame / config[7] % config[4] == 0)) {
				// With config[7] = 5 and config[4] = 2, the caret shows on frames 0 to 4, hides on
				// frames 5 to 9 and so on, and stays lit while keyTimer is above zero. Its x is
				// the field x plus padding plus 5 plus the text width up to caretPos, minus 1.
				graphics.setColor(config[17]);
				graphics.fillRect(config[7] + item.padding + item.x
						+ BitmapFont.fontText.getWidth(item.displayText.substring(config[2], item.caretPos)) - config[3],
						item.y + (item.height - MultiTapTextField.caretHeight) / config[4] + config[3], config[3],
						MultiTapTextField.caretHeight);
			}
		}
		super.paint(graphics);
	}

	/**
	 * Each tick adds 1 to World.scrollOffset and resets it to 100 once it passes three screen
	 * widths plus 100 (past 820 on a 240-pixel screen). It then updates every field and copies the
	 * scroller's index into selected when that frame is locked or selected. A selection of -1
	 * removes focus from all fields.
	 */
	@Override
	public final void tick() {
		super.tick();
		if ((World.scrollOffset += config[3])
				> GameCanvas.screenWidth * config[5] + config[9]) {
			World.scrollOffset = config[9];
		}
		for (int i = config[2]; i < this.items.length; ++i) {
			this.items[i].update4();
		}
		new SelectionState();
		final SelectionState state;
		if ((state = this.menuView.buildFrame()).locked || state.selected) {
			this.selected = (byte) state.index;
		}
		this.menuView.update();
		if (this.selected == config[14]) {
			for (int i = config[2]; i < this.items.length; ++i) {
				this.items[i].focused = (config[2] != 0);
			}
			return;
		}
	}

	/**
	 * After the superclass handles it, the value is forwarded as a key to handleKey of each
	 * focused field.
	 */
	@Override
	public final void onResize(final int n) {
		super.onResize(n);
		for (int i = config[2]; i < this.items.length; ++i) {
			if (this.items[i].focused) {
				this.items[i].handleKey(n);
			}
		}
	}

	/**
	 * Layout example on a 240-pixel-wide screen: the panel starts at x = 120 - 100 = 20 and is 200
	 * wide. Fields are 160 wide at x = 120 - 160 / 2 = 40, so they are centred, and field j sits
	 * at y = (j + 1) * 50. Only field 0 starts focused, and the back command is built with 1, the
	 * value handleEvent's only case matches.
	 */
	public OptionsScreen() {
		this.items = new MultiTapTextField[config[0]];
		final String[] titles = new String[config[1]];
		titles[config[2]] = StringDecoder.decode("");
		titles[config[3]] = StringDecoder.decode("");
		titles[config[4]] = StringDecoder.decode("");
		titles[config[5]] = StringDecoder.decode("");
		titles[config[6]] = StringDecoder.decode("");
		titles[config[7]] = StringDecoder.decode("");
		titles[config[8]] = StringDecoder.decode("");
		titles[config[0]] = StringDecoder.decode("");
		this.entries = titles;
		final String[] values = new String[config[1]];
		values[config[2]] = StringDecoder.decode("");
		values[config[3]] = StringDecoder.decode("");
		values[config[4]] = StringDecoder.decode("");
		values[config[5]] = StringDecoder.decode("");
		values[config[6]] = StringDecoder.decode("");
		values[config[7]] = StringDecoder.decode("");
		values[config[8]] = StringDecoder.decode("");
		values[config[0]] = "";
		this.labels = values;
		this.menuView = new ListScroller();
		OptionsScreen.instance = this;
		this.right = GameCanvas.halfScreenWidth - config[9];
		this.offsetX = config[10];
		this.left = config[11];
		this.top = GameCanvas.screenHeight - config[12];
		this.offsetY = this.left - config[12];
		this.rowHeight = GameCanvas.halfScreenWidth - this.offsetY / config[4];
		for (int j = config[2]; j < this.items.length; ++j) {
			(this.items[j] = new MultiTapTextField()).title = this.entries[j];
			this.items[j].x = this.rowHeight;
			this.items[j].y = (j + config[3]) * config[13];
			this.items[j].width = this.offsetY;
			this.items[j].height = Screen.itemHeight + config[4];
			this.items[j].focused = (config[2] != 0);
			this.items[j].mode = config[5];
			this.items[j].setText(this.labels[j]);
			if (j == 0) {
				this.items[j].focused = (config[3] != 0);
			}
		}
		this.backCommand = new Widget(Strings.menuTitle, this, config[3], null);
	}

	@Override
	public final void onHide() {
		super.onHide();
		this.menuView.reset();
	}

	static {
		Static.regClass(65);
		cinitclone();
	}

	/**
	 * config[2] evaluates to 0 because x & ~x is always 0; the low indices double as the array
	 * sizes 7 and 8 and the small constants 0 to 6.
	 */
	public static void _cinitclone() {
		OptionsScreen.config = new int[19];
		OptionsScreen.config[0] = 7;
		OptionsScreen.config[1] = 8;
		OptionsScreen.config[2] = (0x32 & (0x32 ^ -1));
		OptionsScreen.config[3] = 1;
		OptionsScreen.config[4] = 2;
		OptionsScreen.config[5] = 3;
		OptionsScreen.config[6] = 4;
		OptionsScreen.config[7] = 5;
		OptionsScreen.config[8] = 6;
		OptionsScreen.config[9] = 100;
		OptionsScreen.config[10] = 10;
		OptionsScreen.config[11] = 200;
		OptionsScreen.config[12] = 40;
		OptionsScreen.config[13] = 50;
		OptionsScreen.config[14] = -1;
		OptionsScreen.config[15] = 25;
		OptionsScreen.config[16] = 13;
		OptionsScreen.config[17] = 11184810;
		OptionsScreen.config[18] = 123;
	}

	public static void cinitclone() {
		NHQuyet.regClass(73);
		_cinitclone();
	}

	public static void _clears() {
		OptionsScreen.config = null;
		OptionsScreen.instance = null;
	}

	public static void clears() {
		OptionsScreen.config = null;
		OptionsScreen.instance = null;
	}
}
