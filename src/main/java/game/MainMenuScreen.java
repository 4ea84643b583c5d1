/*
 * Shows a centered box with the menu title and one row per menu option, lets keys or touch pick a
 * row, and on confirm stores the choice and restarts the UI. enter sizes and centers the box and
 * builds the commands, update moves the selection and may fire event 1000, render draws from the
 * geometry enter computed, and advance scrolls the shared background. The static initializer must
 * build the constants table before any instance exists, because the selection field's initializer
 * reads it.
 */
package game;

import app.main2.GameCanvas;

public final class MainMenuScreen extends Screen implements Listener2 {
	private int height;
	private int originX;
	private int width;
	private static int[] constants;
	/**
	 * -1 means no row is selected.
	 */
	private int selectedIndex = constants[0];
	private int originY;

	static {
		Static.regClass(50);
		cinitclone();
	}

	public final void update() {
		if (GameCanvas.keyPressed[constants[1]] || GameCanvas.keyPressed[constants[5]] ||
				GameCanvas.keyPressed[constants[4]] || GameCanvas.keyPressed[constants[31]]) {
			// Any of key indices 2, 4, 6 or 8 toggles the selection: 0 becomes 1, and 1 or the
			// unselected -1 becomes 0.
			selectedIndex = selectedIndex == 0 ? constants[6] : constants[2];
		}

		// The hit zone starts 10 px in and 45 px down from the box origin and is 70 px tall,
		// covering the rows drawn from originY+50 at a 35 px pitch.
		if (GameCanvas.dragging && GameCanvas.isTouchInsideZone(originX + constants[15],
				originY + constants[33], width - constants[15], constants[34])) {
			if (GameCanvas.flagM) {
				// Row from the touch offset: a touch 40 px below originY+45 gives 40/35 = row 1.
				// The event still fires when flagM is false, using the previous selection.
				selectedIndex = (GameCanvas.touchY - (originY + constants[33])) / constants[19];
			}
			onEvent(constants[16], null);
		}
		super.update();
		GameCanvas.clearSlots();
	}

	public static void _cinitclone() {
		constants = new int[35];
		constants[0] = -1;
		constants[1] = 2;
		constants[2] = 0;
		constants[3] = 5;
		constants[4] = 6;
		constants[5] = 4;
		constants[6] = 1;
		constants[7] = 100;
		constants[8] = 170;
		constants[9] = 175;
		constants[10] = 128;
		constants[11] = 208;
		constants[12] = 126;
		constants[13] = 160;
		constants[14] = 250;
		constants[15] = 10;
		constants[16] = 1000;
		constants[17] = 8885;
		constants[18] = 320;
		constants[19] = 35;
		constants[20] = 3 ^ 0x5b;
		constants[21] = 26;
		constants[22] = 12;
		constants[23] = 7;
		constants[24] = 22;
		constants[25] = 24;
		constants[26] = 50;
		constants[27] = 20;
		constants[28] = 28;
		constants[29] = 5720393;
		constants[30] = 11053224;
		constants[31] = 8;
		constants[32] = 3;
		constants[33] = 45;
		constants[34] = 70;
	}

	public static void cinitclone() {
		NHQuyet.regClass(39);
		_cinitclone();
	}

	public final void enter() {
		World.viewHeight = GameCanvas.screenH;

		if (GameCanvas.levelType == constants[1]) {
			GameCanvas.loadLayout(constants[2]);
		} else {
			GameCanvas.loadLayout(TileMap.mapFlag);
		}

		super.enter();
		if (World.gameScreen != null) {
			World.gameScreen = null;
		}
		// currentTimeMillis % 9 gives 0..8; 5 and 6 are replaced by 4, so those two values never
		// come out.
		TileMap.mapFlag = (byte) (int) (System.currentTimeMillis() % 9);

		if (TileMap.mapFlag == constants[3] || TileMap.mapFlag == constants[4]) {
			TileMap.mapFlag = (byte) constants[5];
		}

		World.setBackgroundMode(constants[6] != 0);
		World.backgroundScroll = constants[7];
		width = constants[8];
		height = constants[9];

		// The default box is 170x175; a 128-wide screen or one at most 208 tall gets 126x160.
		if (GameCanvas.screenW == constants[10] || GameCanvas.screenH <= constants[11]) {
			width = constants[12];
			height = constants[13];
		}

		// Centers the box: on a 240-wide screen with width 170, originX = 120 - 85 = 35. Screens
		// at most 250 tall lift it 10 px more.
		originX = (GameCanvas.screenW / constants[1]) - (width / constants[1]);
		originY = (GameCanvas.screenH / constants[1]) - (height / constants[1]);

		if (GameCanvas.screenH <= constants[14]) {
			originY -= constants[15];
		}
		// With a pointer the select label is blank and no row starts selected; without one, row 0
		// starts selected so keys act at once.
		super.leftCommand = new GameObject(GameCanvas.pointerEnabled ? "" : StringTable.selectLabel,
				this, constants[16], null);

		rightCommand = new GameObject(StringTable.backLabel, GameCanvas.instance, constants[17],
				null);
		selectedIndex = constants[0];

		if (!GameCanvas.pointerEnabled) {
			selectedIndex = constants[2];
		}

		// On pointer screens at least 320 wide both commands sit beside the screen center, 26 px
		// above the bottom edge.
		if (GameCanvas.pointerEnabled && GameCanvas.screenW >= constants[18]) {
			super.leftCommand.x = (GameCanvas.screenW / constants[1]) - constants[19];
			rightCommand.x = (GameCanvas.screenW / constants[1]) + constants[20];
			super.leftCommand.y = rightCommand.y = GameCanvas.screenH - constants[21];
		}
	}

	public final void render(Graphics2 g2D) {
		g2D.setColor(constants[2]);
		g2D.fillRect(constants[2], constants[2], GameCanvas.screenW, GameCanvas.screenH);
		GameCanvas.drawBackground(g2D);
		HudPainter.drawBorderedBox(originX, originY, width, height, g2D);
		g2D.setColor(HudPainter.colorBackground);
		// Rounded pill behind the title: text width plus 24 wide, 24 tall, corner arcs of 6,
		// starting 12 px left of the centered text and 7 px below the box top.
		g2D.fillRoundRect((GameCanvas.centerX -
				(BitmapFont.fontOutline.measureWidth(StringTable.menuTitle) / constants[1])) -
				constants[22], originY + constants[23], BitmapFont.fontOutline.measureWidth(
				StringTable.menuTitle) + constants[24], constants[25], constants[4], constants[4]);
		g2D.setColor(HudPainter.colorShadow);
		g2D.drawRoundRect((GameCanvas.centerX -
				(BitmapFont.fontOutline.measureWidth(StringTable.menuTitle) / constants[1])) -
				constants[22], originY +
				constants[23], BitmapFont.fontOutline.measureWidth(StringTable.menuTitle) +
				constants[24], constants[25], constants[4], constants[4]);
		BitmapFont.fontOutline.drawText(g2D, StringTable.menuTitle, GameCanvas.centerX,
				originY + constants[22], constants[1]);
		var iconPositionY = originY + constants[26];
		var rows = constants[2];
		var drawBackgroundX = StringTable.menuOptions;

		while (rows < drawBackgroundX.length) {
			g2D.setColor(HudPainter.colorBackground);
			// Each row is 28 px tall at a 35 px pitch, inset 10 px and width-20 wide; the selected
			// row is refilled and re-outlined in highlight colors on top.
			g2D.fillRect(originX + constants[15], iconPositionY + (rows * constants[19]),
					(width - constants[27]), constants[28]);
			g2D.setColor(constants[29]);
			g2D.drawRect(originX + constants[15], iconPositionY + (rows * constants[19]),
					(width - constants[27]), constants[28]);

			if (rows == selectedIndex) {
				g2D.setColor(HudPainter.colorShadow);
				g2D.fillRect(originX + constants[15], iconPositionY + (rows * constants[19]),
						(width - constants[27]), constants[28]);
				g2D.setColor(constants[30]);
				g2D.drawRect(originX + constants[15], iconPositionY + (rows * constants[19]),
						(width - constants[27]), constants[28]);
			}
			BitmapFont.fontSmall.drawText(g2D, drawBackgroundX[rows],
					originX + (width / constants[1]), iconPositionY +
							(rows * constants[19]) + constants[31], constants[1]);
			rows += 1;
		}
		super.render(g2D);
		HudPainter.drawItemSlots(g2D, super.centerCommand, super.leftCommand, rightCommand);
	}

	public final void onEvent(int eventId, Object data) {
		switch (eventId) {
			case 1000:
				GameCanvas.currentOverlay = null;
				// Row 0 stores 0; any other value, including the unselected -1, stores 1.
				StringTable.optionIndex = selectedIndex == 0 ? constants[2] : constants[6];
				ItemRecord.writeByte(StringDecoder.decode(""), StringTable.optionIndex);
				StringTable.initStrings();
				ItemRecord.deleteAll();
				GameCanvas.initResources();
				GameCanvas.uiManager.enter();
				break;
			default:
				break;
		}
	}

	public final void advance() {
		World.backgroundScroll += constants[6];
		// The background moves one step per tick and wraps back to 100 once past three screen
		// widths plus 100, e.g. past 820 on a 240-wide screen.
		if (World.backgroundScroll > (GameCanvas.screenW * constants[32]) + constants[7]) {
			World.backgroundScroll = constants[7];
		}
		super.advance();
	}

	public static void _clears() {
		// Drops the table; cinitclone rebuilds it.
		constants = null;
	}

	public static void clears() {
		constants = null;
	}
}
