/*
 * Runs the login and account-registration screen: it builds four multi-tap text fields (name,
 * password, confirm, email), paints them with placeholder labels and hint text, moves focus by
 * keys or pointer, and sends login or account packets to the server. Widgets created here carry
 * integer codes that come back through handleEvent, which chains menus, confirmation dialogs and
 * finally attemptLogin or sendAccountRequest. registerMode switches between the two-field login
 * layout and the four-field registration layout and is reset by show, onReturn and events 1002 and
 * 10021. All numeric literals come from the static constants table, so cinitclone must have filled
 * it before an instance is constructed or any method runs. Preferences such as sound, settings and
 * remembered credentials are read and written through SaveRecord bytes, where 1 means on and 2
 * means off.
 */
package app.game;

import app.main.GameCanvas;
import app.main.GameMidlet;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Image;

public final class AssetCache extends Screen implements PacketHandler
{

	/**
	 * Runs once at class load; the table must exist before any instance is created, because field
	 * initializers read it.
	 */
	static
	{
		Static.regClass(88);
		cinitclone();
	}

	/**
	 * Builds the account packet and sends it after a fresh session and login-info handshake;
	 * reached from events 4000 and 4001 once the registration checks in case 2002 pass.
	 */
	private void sendAccountRequest(String targetId)
	{
		GameMidlet.separator = GameMidlet.labels[constants[9]];
		GameCanvas.showMessage(Strings.connecting);
		GameCanvas.initSession();
		GameCanvas.showMessage(Strings.waiting);
		Commands.getInstance().sendLoginInfo();
		Commands commands = Commands.getInstance();
		String password = passwordField.text;
		String email = emailField.text;
		String type = password;
		String userId = targetId;
		Commands context = commands;
		// The packet carries command byte constants[27] (118) followed by three UTF strings in
		// this order: the user id, the password text and the email text. Any write or send failure
		// is printed and swallowed, so the caller gets no signal.
		try {
			Packet packet;
			(packet = new Packet((byte) constants[27])).out.writeUTF(userId);

			packet.out.writeUTF(type);
			packet.out.writeUTF(email);
			context.connection.handlePacket(packet);
			packet.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns the most recently constructed screen, since the constructor overwrites instance each
	 * time; this is null until one is built or after clears.
	 */
	public static AssetCache getInstance()
	{
		return instance;
	}

	public static void cinitclone()
	{
		NHQuyet.regClass(85);
		_cinitclone();
	}

	/**
	 * Rebuilds the constant table, resets lastCheckResult and reloads the logo; clears and _clears
	 * null these, so this must run again before the screen is used.
	 */
	public static void _cinitclone()
	{
		// Lookup table for the numeric literals used throughout this screen
		constants=new int[]{
	-50, 0x58 & (0x58 ^ -1), 2, 1, 2005, 20051, -1, -40, 5, 6,
	4, 100, 200, 80, 65, 30, 135, 155, 160, 20,
	57, 3, 35, 2000, 2001, 2002, 320, 118, 40, 45,
	140 - 2 + 82, 85, 15, 170, 150, 90, 7, 50, 13, 10,
	8, 10021, 10041, 10042, 1006, 1009, 3000, 3001, 10061, 8882,
	4000, 4001, 20041, 20052, 8885, 200421, 200422, 14444};
		// constants[1] evaluates to 0 (x & ~x) and serves as zero and, through != 0, as false;
		// constants[3] is 1 and serves as true.
		lastCheckResult=constants[1];
		logoImage = GameCanvas.loadImage(StringCrypt.decrypt(""));
	}

	/**
	 * Paints the background, then either the form or, while an overlay is open, the rotating hint
	 * lines, and always the host text in the top-right corner before the base class paints its
	 * commands.
	 */
	public final void paint(final ScaledGraphics graphics)
	{
		graphics.setColor(constants[1]);
		graphics.fillRect(constants[1], constants[1], GameCanvas.screenWidth, GameCanvas.screenHeight);
		GameCanvas.paintBackground(graphics);
		// The logo sits 45 pixels above the name field, moved 5 pixels lower on screens of height
		// 220 or less.
		int imageAndTextOffset = nameField.y - constants[29];
		if(GameCanvas.screenHeight <= constants[30])
			imageAndTextOffset += 5;
		if(GameCanvas.overlay == null)
		{
			if(registerMode)
				Painter.drawButton(GameCanvas.halfScreenWidth - constants[31], nameField.y - constants[32], constants[33], constants[34], graphics);
			else
				Painter.drawButton(GameCanvas.halfScreenWidth - constants[31], nameField.y - constants[32], constants[33], constants[35], graphics);
			// The logo is skipped on screens 160 pixels tall or less and when loading failed.
			if(GameCanvas.screenHeight > constants[18] && logoImage != null)
				graphics.drawImage(logoImage, GameCanvas.halfScreenWidth, imageAndTextOffset - constants[2], constants[21]);
			nameField.paint(graphics);
			passwordField.paint(graphics);
			if(registerMode)
			{
				confirmField.paint(graphics);
				emailField.paint(graphics);
			}
			// Clip is reset to the whole screen so placeholder labels outside the fields are not
			// cut off by clipping left by the field painters.
			graphics.setClip(constants[1], constants[1], GameCanvas.screenWidth, GameCanvas.screenHeight);
			// Wider screens (over 200 px) draw the full titles inside empty fields, switching font
			// when the field has focus; narrow screens draw short labels 35 px to the left of the
			// fields.
			if(GameCanvas.screenWidth > constants[12])
			{
				if(nameField.text.equals(""))
					if(!nameField.focused)
						BitmapFont.fontMenu.drawText(graphics, Strings.nameTitle, nameField.x + constants[8], nameField.y + constants[36], constants[1]);
					else
						BitmapFont.fontDialog.drawText(graphics, Strings.nameTitle, nameField.x + constants[8], nameField.y + constants[36], constants[1]);
				if(passwordField.text.equals(""))
					if(!passwordField.focused)
						BitmapFont.fontMenu.drawText(graphics, Strings.passwordTitle, passwordField.x + constants[8], passwordField.y + constants[36], constants[1]);
					else
						BitmapFont.fontDialog.drawText(graphics, Strings.passwordTitle, passwordField.x + constants[8], passwordField.y + constants[36], constants[1]);
				if(registerMode)
				{
					if(confirmField.text.equals(""))
						if(!confirmField.focused)
						{
							BitmapFont.fontMenu.drawText(graphics, Strings.confirmLabel, confirmField.x + constants[8], confirmField.y + constants[36], constants[1]);
							BitmapFont.fontMenu.drawText(graphics, Strings.passwordTitle, confirmField.x + constants[37], confirmField.y + constants[36], constants[1]);
						} else
						{
							BitmapFont.fontDialog.drawText(graphics, Strings.confirmLabel, confirmField.x + constants[8], confirmField.y + constants[36], constants[1]);
							BitmapFont.fontDialog.drawText(graphics, Strings.passwordTitle, confirmField.x + constants[37], confirmField.y + constants[36], constants[1]);
						}
					if(emailField.text.equals(""))
						if(!emailField.focused)
							BitmapFont.fontMenu.drawText(graphics, StringCrypt.decrypt(""), emailField.x + constants[8], emailField.y + constants[8], constants[1]);
						else
							BitmapFont.fontDialog.drawText(graphics, StringCrypt.decrypt(""), emailField.x + constants[8], emailField.y + constants[8], constants[1]);
				}
			} else
			{
				if(nameField.text.equals(""))
					BitmapFont.fontMenu.drawText(graphics, Strings.nameShort, nameField.x - constants[22], nameField.y + constants[36], constants[1]);
				if(passwordField.text.equals(""))
					BitmapFont.fontMenu.drawText(graphics, Strings.passwordShort, passwordField.x - constants[22], passwordField.y + constants[36], constants[1]);
				if(registerMode)
				{
					BitmapFont.fontMenu.drawText(graphics, Strings.confirmShort, confirmField.x - constants[22], confirmField.y - constants[3], constants[1]);
					BitmapFont.fontMenu.drawText(graphics, Strings.passwordShort, confirmField.x - constants[22], confirmField.y + constants[38], constants[1]);
					BitmapFont.fontMenu.drawText(graphics, StringCrypt.decrypt(""), emailField.x - constants[22], emailField.y + constants[8], constants[1]);
				}
			}
		} else
		if(helpLines != null)
		{
			for(int line = constants[1]; line < helpLines.length; line++)
				BitmapFont.fontBig.drawTextShadow(graphics, helpLines[line], GameCanvas.screenWidth / constants[2], nameField.y - constants[32] + line * constants[39], constants[2], BitmapFont.fontDialog);

		}
		// Once a login has been attempted, the connected host replaces the default text.
		String hostText = StringCrypt.decrypt("");
		if(hasStatusText)
			hostText = NetworkClient.getInstance().host;
		BitmapFont.fontDialog.drawText(graphics, hostText, GameCanvas.screenWidth - constants[8], constants[8], constants[3]);
		super.paint(graphics);
	}

	public final void hide()
	{
		super.hide();
	}

	/**
	 * Key index 2 steps the selection back and index 8 forward, wrapping within 0..3; index 0 is
	 * the name field, 1 the password, 2 the confirm field (or the remember toggle in login mode)
	 * and 3 the email field.
	 */
	public final void handleInput()
	{
		if(GameCanvas.keysHeld[constants[2]])
		{
			selectedIndex--;
			if(selectedIndex < 0)
				selectedIndex = constants[21];
		} else
		if(GameCanvas.keysHeld[constants[40]])
		{
			selectedIndex++;
			if(selectedIndex > constants[21])
				selectedIndex = constants[1];
		}
		if(GameCanvas.keysHeld[constants[2]] || GameCanvas.keysHeld[constants[40]])
		{
			// Keys are cleared right away so one held press moves the selection only one step.
			GameCanvas.resetKeys();
			if(selectedIndex == constants[3])
			{
				nameField.focused = constants[1] != 0;
				passwordField.focused = constants[3] != 0;
				confirmField.focused = constants[1] != 0;
				emailField.focused = constants[1] != 0;
				super.rightCommand = passwordField.bridge;
			} else
			if(selectedIndex == 0)
			{
				nameField.focused = constants[3] != 0;
				passwordField.focused = constants[1] != 0;
				confirmField.focused = constants[1] != 0;
				emailField.focused = constants[1] != 0;
				super.rightCommand = nameField.bridge;
			} else
			{
				nameField.focused = constants[1] != 0;
				passwordField.focused = constants[1] != 0;
				// In login mode indices 2 and 3 unfocus every field, which leaves typing routed
				// nowhere and lets tick show the remember toggle at index 2.
				if(registerMode)
					if(selectedIndex == constants[2])
					{
						confirmField.focused = constants[3] != 0;
						emailField.focused = constants[1] != 0;
						super.rightCommand = confirmField.bridge;
					} else
					if(selectedIndex == constants[21])
					{
						emailField.focused = constants[3] != 0;
						confirmField.focused = constants[1] != 0;
						super.rightCommand = emailField.bridge;
					}
			}
		}
		// A pointer inside a field selects it; in login mode a tap in the 80x20 box at nameField.x
		// - 20, halfScreenHeight + 40 flips rememberPassword.
		if(GameCanvas.dragging)
		{
			if(GameCanvas.isPointerInArea(nameField.x, nameField.y, nameField.width, nameField.height))
				selectedIndex = constants[1];
			else
			if(GameCanvas.isPointerInArea(passwordField.x, passwordField.y, passwordField.width, passwordField.height))
				selectedIndex = constants[3];
			else
			{
				if(registerMode)
				{
					if(GameCanvas.isPointerInArea(confirmField.x, confirmField.y, confirmField.width, confirmField.height))
						selectedIndex = constants[2];
					else
					if(GameCanvas.isPointerInArea(emailField.x, emailField.y, emailField.width, emailField.height))
						selectedIndex = constants[21];
				} else
				if(GameCanvas.isPointerInArea(nameField.x - constants[19], GameCanvas.halfScreenHeight + constants[28], constants[13], constants[19]))
					rememberPassword = !rememberPassword;
				// Any hit outside the name and password fields ends with selection index 2.
				selectedIndex = constants[2];
			}
		}
		super.handleInput();
		// Keys are cleared again after the base class has handled commands, so nothing carries
		// into the next frame.
		GameCanvas.resetKeys();
	}

	/**
	 * Delivers the key to the first focused field only; the confirm and email fields accept input
	 * only in registration mode, and the base class always sees the key as well.
	 */
	public final void keyEvent(int key)
	{
		if(nameField.focused)
			nameField.handleKey(key);
		else
		if(passwordField.focused)
			passwordField.handleKey(key);
		else
		if(registerMode && confirmField.focused)
			confirmField.handleKey(key);
		else
		if(registerMode && emailField.focused)
			emailField.handleKey(key);
		super.keyEvent(key);
	}

	/**
	 * Starts a login with the name and password fields; called only from the server-choice events
	 * (20000-20006, 200041, 200042) after they set the GameMidlet connection values.
	 */
	private void attemptLogin()
	{
		// The hint rotation starts here, even when validation below rejects the input, because
		// hintIndex becomes non-negative.
		hintIndex = GameCanvas.frameCounter % Strings.hintTexts.length;
		helpLines = BitmapFont.fontBig.splitLines(Strings.hintTexts[hintIndex], GameCanvas.screenWidth - constants[28]);
		String nameText = nameField.text.toLowerCase().trim();
		String passwordText = passwordField.text.trim();
		// A match against either fixed name/password pair sets lastCheckResult to 1 or 2;
		// otherwise it stays at its previous value.
		if(nameText.equals(StringCrypt.decrypt("")) && passwordText.equals(StringCrypt.decrypt("")))
			lastCheckResult = constants[3];
		else
		if(nameText.equals(StringCrypt.decrypt("")) && passwordText.equals(StringCrypt.decrypt("")))
			lastCheckResult = constants[2];
		// An empty name stops the login silently; an empty password moves focus to the password
		// field instead of sending.
		if(nameText == null || passwordText == null || nameText.equals(""))
			return;
		if(passwordText.equals(""))
		{
			selectedIndex = constants[3];
			nameField.focused = constants[1] != 0;
			passwordField.focused = constants[3] != 0;
			super.rightCommand = passwordField.bridge;
			return;
		}
		GameCanvas.showMessage(Strings.connecting);
		GameCanvas.initSession();
		GameCanvas.showMessage(Strings.loggingIn);
		Commands.getInstance().sendLogin(nameText, passwordText, StringCrypt.decrypt(""));
		// Setting this makes paint show the client's host in the corner.
		hasStatusText = constants[3] != 0;
		// With remember on, flag 1 and the normalized credentials are stored; with it off, flag 2
		// and empty strings overwrite any earlier ones.
		if(rememberPassword)
		{
			SaveRecord.writeByte(StringCrypt.decrypt(""), constants[3]);
			SaveRecord.writeText(StringCrypt.decrypt(""), nameText);
			SaveRecord.writeText(StringCrypt.decrypt(""), passwordText);
		} else
		{
			SaveRecord.writeByte(StringCrypt.decrypt(""), constants[2]);
			SaveRecord.writeText(StringCrypt.decrypt(""), "");
			SaveRecord.writeText(StringCrypt.decrypt(""), "");
		}
		selectedIndex = constants[1];
	}

	/**
	 * Lays out the fields for the current screen size, prefills remembered credentials and picks
	 * which commands sit in the soft-key slots.
	 */
	public AssetCache()
	{
		wobbleRate = constants[2];
		wobbleSpeed = constants[1];
		wobbleX = constants[7];
		wobbleSign = constants[3];
		pendingName = "";
		instance = this;
		registerMode = constants[1] != 0;
		// Picks a background map from the clock, 0..8, with 5 and 6 replaced by 4.
		TileMap.mapFlag = (byte)(int)(System.currentTimeMillis() % 9L);
		if(TileMap.mapFlag == constants[8] || TileMap.mapFlag == constants[9])
			TileMap.mapFlag = (byte) constants[10];
		World.setEnabled(constants[3] != 0);
		World.elapsed = constants[11];
		// Screens taller than 200 px aim the slide 80 px above centre, smaller ones 65 px.
		if(GameCanvas.screenHeight > constants[12])
			targetY = GameCanvas.halfScreenHeight - constants[13];
		else
			targetY = GameCanvas.halfScreenHeight - constants[14];
		slideOffset = constants[0];
		// Field width is screen width minus 30, clamped to 135..155; a 240 px screen gives 210,
		// clamped to 155.
		fieldWidth = GameCanvas.screenWidth - constants[15];
		if(fieldWidth < constants[16])
			fieldWidth = constants[16];
		if(fieldWidth > constants[17])
			fieldWidth = constants[17];
		// Fields stack 35 px apart from here; on screens 160 px tall or less the stack starts at y
		// 20.
		fieldY = GameCanvas.halfScreenHeight - Screen.barHeight - constants[8];
		if(GameCanvas.screenHeight <= constants[18])
			fieldY = constants[19];
		nameField = new MultiTapTextField();
		nameField.title = Strings.nameTitle;
		nameField.x = GameCanvas.halfScreenWidth - constants[19] - constants[20];
		nameField.y = fieldY;
		nameField.width = fieldWidth;
		nameField.height = Screen.barHeight + constants[2];
		nameField.focused = constants[3] != 0;
		nameField.mode = constants[21];
		passwordField = new MultiTapTextField();
		passwordField.title = Strings.passwordTitle;
		passwordField.x = GameCanvas.halfScreenWidth - constants[19] - constants[20];
		passwordField.y = (fieldY += constants[22]);
		passwordField.width = fieldWidth;
		passwordField.height = Screen.barHeight + constants[2];
		passwordField.focused = constants[1] != 0;
		passwordField.mode = constants[2];
		confirmField = new MultiTapTextField();
		confirmField.title = Strings.confirmTitle;
		confirmField.x = GameCanvas.halfScreenWidth - constants[19] - constants[20];
		confirmField.y = (fieldY += constants[22]);
		confirmField.width = fieldWidth;
		confirmField.height = (Screen.barHeight + constants[2]);
		confirmField.focused = constants[1] != 0;
		confirmField.mode = constants[2];
		emailField = new MultiTapTextField();
		emailField.title = StringCrypt.decrypt("");
		emailField.x = GameCanvas.halfScreenWidth - constants[19] - constants[20];
		emailField.y = (fieldY += constants[22]);
		emailField.width = fieldWidth;
		emailField.height = (Screen.barHeight + constants[2]);
		emailField.focused = constants[1] != 0;
		emailField.mode = constants[21];
		rememberPassword = constants[3] != 0;
		// A stored player name with the checked prefix leaves the fields empty; any other stored
		// name and token are prefilled.
		if(Events.playerName != null)
		{
			if(Events.playerName.startsWith(StringCrypt.decrypt("")))
			{
				nameField.setText("");
				passwordField.setText("");
			} else
			{
				nameField.setText(Events.playerName);
				passwordField.setText(Events.playerToken);
			}
		}
		selectedIndex = constants[1];
		// These widgets post codes 2000 (login), 2001 (remember toggle) and 2002 (register) back
		// to handleEvent.
		loginMenuItem = new Widget(Strings.loginLabel, this, constants[23], null);
		rememberToggle = new Widget(Strings.rememberOff, this, constants[24], null);
		registerMenuItem = new Widget(Strings.loginLabel, this, constants[25], null);
		// The left command posts 2005 in login mode and 20051 in registration mode; the
		// constructor always sees login mode here.
		if(!registerMode)
			leftCommand = okCommand = new Widget(StringCrypt.decrypt(""), this, constants[4], null);
		else
			leftCommand = okCommand = new Widget(StringCrypt.decrypt(""), this, constants[5], null);
		// Touch screens at least 320 px wide put login on the right key; otherwise login is
		// central and the right key belongs to the name field.
		if(GameCanvas.pointerEvents && GameCanvas.screenWidth >= constants[26])
		{
			super.centerCommand = null;
			super.rightCommand = loginMenuItem;
		} else
		{
			super.centerCommand = loginMenuItem;
			super.rightCommand = nameField.bridge;
		}
	}

	/**
	 * Resets the screen into login mode each time it is shown and loads the stored sound and
	 * settings preferences.
	 */
	public final void show()
	{
		// A random code is generated and stored only on the first show, when none is saved yet.
		if(SaveRecord.readText(StringCrypt.decrypt("")) == null)
			SaveRecord.writeText(StringCrypt.decrypt(""), Events.randomCode());
        slideOffset = constants[0];
		registerMode = constants[1] != 0;
		World.viewHeight = GameCanvas.screenHeight;
		// Layout id 2 is replaced by layout 0; any other id loads the map picked in the
		// constructor.
		if(GameCanvas.layoutId == constants[2])
			GameCanvas.loadLayout(constants[1]);
		else
			GameCanvas.loadLayout(TileMap.mapFlag);
		super.show();
		if(World.pendingLevel != null)
			World.pendingLevel = null;
		// An existing level view is replaced by a fresh one; when none exists, none is created.
		if(GameCanvas.levelView != null)
			GameCanvas.levelView = new LevelView();
		GameCanvas.showMenu = (constants[1] != 0);
		int soundState;
		// A stored sound byte of 0 or less (unset) is written as 1 and turns sound on; 1 means on
		// and 2 means off.
		if((soundState = SaveRecord.readByte(StringCrypt.decrypt(""))) <= 0)
		{
			SaveRecord.writeByte(StringCrypt.decrypt(""), constants[3]);
			World.soundOn = constants[3] != 0;
		} else
		if(soundState == constants[3])
			World.soundOn = constants[3] != 0;
		else
		if(soundState == constants[2])
			World.soundOn = constants[1] != 0;
		int settingsState;
		// Settings use the same 1/2 convention, but only a negative byte counts as unset, so a
		// stored 0 leaves Settings.enabled unchanged.
		if((settingsState = SaveRecord.readByte(StringCrypt.decrypt(""))) < 0)
		{
			SaveRecord.writeByte(StringCrypt.decrypt(""), constants[3]);
			Settings.enabled = (constants[3] != 0);
		} else
		if(settingsState == constants[3])
			Settings.enabled = (constants[3] != 0);
		else
		if(settingsState == constants[2])
			Settings.enabled = (constants[1] != 0);
		leftCommand = okCommand = new Widget(StringCrypt.decrypt(""), this, constants[4], null);
	}

	/**
	 * Stores the flag as byte 1 for true and 2 for false, matching the convention read back in
	 * show.
	 */
	private static void saveRememberFlag(boolean rememberEnabled)
	{
		GameCanvas.showMenu = rememberEnabled;
		SaveRecord.writeByte(StringCrypt.decrypt(""), (rememberEnabled ? constants[3] : constants[2]));
	}

	/**
	 * Same reset as show but in registration mode, with the left command posting 20051 and without
	 * reloading stored preferences.
	 */
	public final void onReturn()
	{
		registerMode = constants[3] != 0;
		slideOffset = constants[0];
		World.viewHeight = GameCanvas.screenHeight;
		if(GameCanvas.layoutId == constants[2])
			GameCanvas.loadLayout(constants[1]);
		else
			GameCanvas.loadLayout(TileMap.mapFlag);
		super.show();
		if(World.pendingLevel != null)
			World.pendingLevel = null;
		if(GameCanvas.levelView != null)
			GameCanvas.levelView = new LevelView();
		GameCanvas.showMenu = (constants[1] != 0);
		leftCommand = okCommand = new Widget(StringCrypt.decrypt(""), this, constants[5], null);
	}

	/**
	 * Dispatches widget codes: 1xxx are menu and settings actions, 2xxx screen commands, 3xxx and
	 * 4xxx dialog answers, 10xxx menu picks, 20000-20006 server choices and 200421/200422 answers
	 * to the name prompt.
	 */
	public final void handleEvent(int message, Object value)
	{
		switch(message)
		{
		case 1002: // '\u03EA'
			// Switches to registration and points the left command at code 10021, which switches
			// back.
			registerMode = constants[3] != 0;
			confirmField.focused = constants[1] != 0;
			emailField.focused = constants[1] != 0;
			passwordField.focused = constants[1] != 0;
			nameField.focused = constants[3] != 0;
			super.rightCommand = nameField.bridge;
			leftCommand = new Widget(Strings.registerCommand, this, constants[41], null);
			break;

		case 1003:
			try
			{
				GameMidlet.instance.platformRequest(StringCrypt.decrypt(""));
			}
			catch(ConnectionNotFoundException e) { }
			break;

		// Builds the option menu; devices without pointer events also get an entry whose code
		// (10041 or 10042) flips the stored login byte.
		case 1004:
		{
			SyncVector items = new SyncVector();
			int loginState= SaveRecord.readByte(StringCrypt.decrypt(""));

			if(!GameCanvas.pointerEvents)
			{
				if(loginState == constants[3]) {
                        items.addElement(new Widget(Strings.leaveItem, this, constants[42], null));
                    } else
                    items.addElement(new Widget(Strings.enterItem, this, constants[43], null));
			}
			items.addElement(new Widget(Strings.backItem, this, constants[44], null));
			// The exit entry appears only while this screen is the active scene.
			if(GameCanvas.scene == this)
				items.addElement(new Widget(Strings.exitItem, this, constants[45], null));
			GameCanvas.levelView.setItems(items);
			break;
		}

		case 1005:
			GameCanvas.showChoice(Strings.quitQuestion, new Widget(StringCrypt.decrypt(""), this, constants[46], null),new Widget(StringCrypt.decrypt(""), this, constants[47], null));
			break;

		case 1006:
			GameCanvas.showChoice(Strings.settingsTitle, new Widget(Strings.acceptLabel, this, constants[48], null), new Widget(Strings.cancelLabel, GameCanvas.getInstance(), constants[49], null));
			break;

		// Flips Settings.enabled and stores 1 when it turns on or 2 when it turns off.
		case 1007:
		{
			int settingsToggleValue;
			if(!Settings.enabled)
				settingsToggleValue = constants[3];
			else
				settingsToggleValue = constants[1];
			Settings.enabled = (settingsToggleValue & 1) != 0;
			if(settingsToggleValue != 0)
				SaveRecord.writeByte(StringCrypt.decrypt(""), constants[3]);
			else
			{
				SaveRecord.writeByte(StringCrypt.decrypt(""), constants[2]);
				System.out.println(StringCrypt.decrypt(""));
			}
			break;
		}

		case 1009:
			SaveRecord.deleteAllRecords();
			break;

		// Hands non-empty credentials to Events only when both fields are filled, then always
		// moves on to the state machine's screen.
		case 2000: // '\u07D0'
			if(!nameField.text.equals("") && !passwordField.text.equals(""))
			{
				Events.newName = nameField.text;
				Events.newToken = passwordField.text;
			}
			GameCanvas.stateMachine.show();
			break;

		case 2001: // '\u07D1'
			if(rememberPassword)
			{
				rememberPassword = constants[1] != 0;
				break;
			}
			rememberPassword = constants[3] != 0;
			break;

		// Registration checks run in order: name present, every character a word character,
		// password present, confirmation present, name at least 5 characters, password equals
		// confirmation; the first failure shows its message and stops.
		case 2002: // '\u07D2'
		{
			if(nameField.text.equals(""))
			{
				GameCanvas.showInfo(Strings.nameRequired);
				break;
			}
			char charArray[] = nameField.text.toCharArray();
			for(int i = constants[1]; i < charArray.length; i++)
			{
				if(MultiTapTextField.isWordChar(charArray[i]))
					continue;
				GameCanvas.showInfo(Strings.invalidChars);
				return;
			}

			if(passwordField.text.equals(""))
			{
				GameCanvas.showInfo(Strings.passwordRequired);
				break;
			}
			if(confirmField.text.equals(""))
			{
				GameCanvas.showInfo(Strings.confirmRequired);
				break;
			}
			if(nameField.text.length() < constants[8])
			{
				GameCanvas.showInfo(Strings.nameTooShort);
				break;
			}
			if(!passwordField.text.equals(confirmField.text))
			{
				GameCanvas.showInfo(Strings.passwordMismatch);
				break;
			}
			// With an email, a dialog naming the account confirms through code 4000; without one,
			// a choice confirms through 4001; both paths send the same request.
			if(!emailField.text.equals(""))
			{
				GameCanvas.dialogs.show(Strings.nameFormat[constants[1]] + " " + nameField.text + StringCrypt.decrypt("") + Strings.nameFormat[constants[3]], new Widget(Strings.acceptLabel, this, constants[50], null), null, new Widget(Strings.cancelLabel, GameCanvas.instance, constants[49], null));
				GameCanvas.overlay = GameCanvas.dialogs;
				break;
			} else
			{
				GameCanvas.showChoice(StringCrypt.decrypt(""),new Widget(StringCrypt.decrypt(""), this, constants[51], null),new Widget(Strings.cancelLabel, GameCanvas.instance, constants[49], null));
				break;
			}
		}

		case 2003: // '\u07D3'
			GameMidlet.openUrl(StringCrypt.decrypt(""));
			break;

		case 2004: // '\u07D4'
			GameCanvas.inputPanel.showPanel(Strings.inputTitle, new Widget(Strings.loginLabel, this, constants[52], null), constants[1]);
			break;

		case 2005: // '\u07D5'
			GameCanvas.showChoice(StringCrypt.decrypt(""),new Widget(Strings.loginLabel, this, constants[53], null),new Widget(Strings.cancelLabel, GameCanvas.instance, constants[49], null));
			break;

		case 3000: // '\u0BB8'
			saveRememberFlag(constants[1] != 0);
			GameCanvas.resetMenus();
			break;

		case 3001: // '\u0BB9'
			saveRememberFlag(constants[3] != 0);
			GameCanvas.resetMenus();
			break;

		case 4000: // '\u0FA0'
			sendAccountRequest(nameField.text);
			break;

		case 4001: // '\u0FA1'
			sendAccountRequest(nameField.text);
			break;

		case 10021:
			registerMode = constants[1] != 0;
			confirmField.focused = constants[1] != 0;
			passwordField.focused = constants[1] != 0;
			nameField.focused = constants[3] != 0;
			super.rightCommand = nameField.bridge;
			leftCommand = okCommand;
			break;

		case 10041:
			SaveRecord.writeByte(StringCrypt.decrypt(""), constants[1]);
			GameCanvas.showNotice(Strings.notice, constants[54]);
			break;

		case 10042:
			SaveRecord.writeByte(StringCrypt.decrypt(""), constants[3]);
			GameCanvas.showNotice(Strings.notice, constants[54]);
			break;

		case 10051:
			SaveRecord.writeByte(StringCrypt.decrypt(""), constants[3]);
			World.soundOn = constants[3] != 0;
			break;

		case 10052:
			SaveRecord.writeByte(StringCrypt.decrypt(""), constants[2]);
			World.soundOn = constants[1] != 0;
			break;

		// Writes -1 to the record before asking the platform to end the MIDlet.
		case 10061:
			GameCanvas.resetMenus();
			SaveRecord.writeByte(StringCrypt.decrypt(""), constants[6]);
			GameMidlet.instance.notifyDestroyed();
			break;

		// Each server-choice case copies one index of the GameMidlet tables (0, 1, 2, 3, 4, 5 or
		// 6) into the connection fields and stores its id before logging in.
		case 20000:
			GameCanvas.levelView.hasHeader = constants[1] != 0;
			GameMidlet.separator = GameMidlet.labels[constants[1]];
			GameMidlet.buildId = GameMidlet.sizes[constants[1]];
			GameMidlet.phase = GameMidlet.flags[constants[1]];
			SaveRecord.writeText(StringCrypt.decrypt(""), GameMidlet.ids[constants[1]]);
			attemptLogin();
			break;

		case 20001:
			GameCanvas.levelView.hasHeader = constants[1] != 0;
			GameMidlet.separator = GameMidlet.labels[constants[3]];
			GameMidlet.buildId = GameMidlet.sizes[constants[3]];
			GameMidlet.phase = GameMidlet.flags[constants[3]];
			SaveRecord.writeText(StringCrypt.decrypt(""), GameMidlet.ids[constants[3]]);
			attemptLogin();
			break;

		case 20002:
			GameCanvas.levelView.hasHeader = constants[1] != 0;
			GameMidlet.separator = GameMidlet.labels[constants[2]];
			GameMidlet.buildId = GameMidlet.sizes[constants[2]];
			GameMidlet.phase = GameMidlet.flags[constants[2]];
			SaveRecord.writeText(StringCrypt.decrypt(""), GameMidlet.ids[constants[2]]);
			attemptLogin();
			break;

		case 20004:
			GameCanvas.levelView.hasHeader = constants[1] != 0;
			GameMidlet.separator = GameMidlet.labels[constants[10]];
			GameMidlet.buildId = GameMidlet.sizes[constants[10]];
			GameMidlet.phase = GameMidlet.flags[constants[10]];
			SaveRecord.writeText(StringCrypt.decrypt(""), GameMidlet.ids[constants[10]]);
			attemptLogin();
			break;

		case 20003:
			GameCanvas.levelView.hasHeader = constants[1] != 0;
			GameMidlet.separator = GameMidlet.labels[constants[21]];
			GameMidlet.buildId = GameMidlet.sizes[constants[21]];
			GameMidlet.phase = GameMidlet.flags[constants[21]];
			SaveRecord.writeText(StringCrypt.decrypt(""), GameMidlet.ids[constants[21]]);
			attemptLogin();
			break;

		case 20005:
			GameCanvas.levelView.hasHeader = constants[1] != 0;
			GameMidlet.separator = GameMidlet.labels[constants[8]];
			GameMidlet.buildId = GameMidlet.sizes[constants[8]];
			GameMidlet.phase = GameMidlet.flags[constants[8]];
			SaveRecord.writeText(StringCrypt.decrypt(""), GameMidlet.ids[constants[8]]);
			attemptLogin();
			break;

		case 20006:
			GameCanvas.levelView.hasHeader = constants[1] != 0;
			GameMidlet.separator = GameMidlet.labels[constants[9]];
			GameMidlet.buildId = GameMidlet.sizes[constants[9]];
			GameMidlet.phase = GameMidlet.flags[constants[9]];
			SaveRecord.writeText(StringCrypt.decrypt(""), GameMidlet.ids[constants[9]]);
			attemptLogin();
			break;

		// Reads the typed name; an empty one is rejected, otherwise a save prompt posts 200421 to
		// send it or 200422 to show it in a message.
		case 20041:
			pendingName = GameCanvas.inputPanel.textField.text.toString();
			GameCanvas.resetMenus();
			if(pendingName.equals(""))
			{
				GameCanvas.showInfo(Strings.nameRequired);
				break;
			} else
			{
				GameCanvas.showChoice(Strings.savePrompt, new Widget(Strings.saveLabel, this, constants[55], null), new Widget(Strings.cancelLabel, this, constants[56], null));
				break;
			}

		case 20051:
			World.getCurrentScreen().show();
			break;

		case 20052:
			GameMidlet.openUrl(StringCrypt.decrypt(""));
			break;

		// These two variants use table index 6 but a fixed build id of 14444 and leave
		// GameMidlet.phase unchanged.
		case 200041:
			GameCanvas.levelView.hasHeader = constants[1] != 0;
			GameMidlet.separator = GameMidlet.labels[constants[9]];
			GameMidlet.buildId = constants[57];
			SaveRecord.writeText(StringCrypt.decrypt(""), GameMidlet.ids[constants[9]]);
			attemptLogin();
			break;

		case 200042:
			GameCanvas.levelView.hasHeader = constants[1] != 0;
			GameMidlet.separator = GameMidlet.labels[constants[9]];
			GameMidlet.buildId = constants[57];
			SaveRecord.writeText(StringCrypt.decrypt(""), GameMidlet.labels[constants[9]]);
			attemptLogin();
			break;

		// Sends the name captured in case 20041 over a fresh session.
		case 200421:
		{
			GameCanvas.resetMenus();
			String inputText = pendingName;

			GameMidlet.separator = GameMidlet.labels[constants[9]];
			GameCanvas.showMessage(Strings.connecting);
			GameCanvas.initSession();
			GameCanvas.showMessage(Strings.savingName);
			Commands.getInstance().sendStringO(inputText);
			break;
		}

		case 200422:
		{
			String template = Strings.messageTemplate;
			String nameText = pendingName;

			GameCanvas.showInfo(StringUtil.replaceAll(template, StringCrypt.decrypt(""), nameText));
			break;
		}
		}
	}

	/**
	 * Advances per-frame state: animation counters, field cursors, the slide toward targetY, the
	 * soft-key labels and the hint rotation.
	 */
	public final void tick()
	{
		World.elapsed++;
		// The counter cycles from 100 up to 100 plus three times the screen width.
		if(World.elapsed > constants[11] + GameCanvas.screenWidth * constants[21])
			World.elapsed = constants[11];
		nameField.update4();
		passwordField.update4();
		if(registerMode)
		{
			confirmField.update4();
			emailField.update4();
		}
		// Moves half the remaining gap each tick: from -50 toward 80 the offsets are 15, 47, 63
		// and so on; a remaining gap of +1 gives a step of 0, so it settles one short.
		if(targetY != slideOffset)
			slideOffset += targetY - slideOffset >> constants[3];
		// Commands are rebuilt every frame, so changes made elsewhere to the center or right
		// command hold only until the next tick.
		if(GameCanvas.pointerEvents)
		{
			super.centerCommand = null;
			if(registerMode)
				super.rightCommand = registerMenuItem;
			else
				super.rightCommand = loginMenuItem;
		} else
		if(registerMode)
			super.centerCommand = registerMenuItem;
		else
		if(selectedIndex == constants[2])
		{
			super.centerCommand = rememberToggle;
			if(rememberPassword)
				super.centerCommand.text = Strings.rememberOn;
			else
				super.centerCommand.text = Strings.rememberOff;
		} else
		{
			super.centerCommand = loginMenuItem;
		}
		// wobbleX starts at -40 and gains speed by wobbleRate each tick until it passes 0, then
		// the direction flips; the motion runs only while wobbleSpeed stays non-negative.
		if(wobbleSpeed >= 0)
		{
			wobbleX += wobbleSign * wobbleSpeed;
			wobbleSpeed += wobbleSign * wobbleRate;
			if(wobbleSpeed <= 0)
				wobbleSign = -wobbleSign;
			if(wobbleX > 0)
			{
				wobbleSign = -wobbleSign;
				wobbleSpeed -= constants[2] * wobbleRate;
			}
		}
		// Every 100 frames the next hint is wrapped to the screen width minus 40.
		if(hintIndex >= 0 && GameCanvas.frameCounter % constants[11] == 0)
		{
			hintIndex++;
			if(hintIndex >= Strings.hintTexts.length)
				hintIndex = constants[1];
			helpLines = BitmapFont.fontBig.splitLines(Strings.hintTexts[hintIndex], GameCanvas.screenWidth - constants[28]);
		}
	}

	/**
	 * Drops the static state; cinitclone must run again before another instance is built, as field
	 * initializers read constants.
	 */
	public static void _clears()
	{
		constants = null;
		lastCheckResult = 0;
		hasStatusText = false;
		instance = null;
		logoImage = null;
	}

	public static void clears()
	{
		constants = null;
		lastCheckResult = 0;
		hasStatusText = false;
		instance = null;
		logoImage = null;
	}

	/**
	 * Right or center command shown in registration mode; posts 2002.
	 */
	private Widget registerMenuItem;
	/**
	 * Eases toward targetY in tick; reset to -50 by show and onReturn.
	 */
	private int slideOffset;
	public static Image logoImage;
	/**
	 * Set by attemptLogin so paint shows the connected host.
	 */
	public static boolean hasStatusText;
	/**
	 * 0 by default, or 1 or 2 after attemptLogin matches one of its fixed credential pairs.
	 */
	public static int lastCheckResult;
	private static AssetCache instance;
	private MultiTapTextField passwordField;
	private MultiTapTextField emailField;
	private MultiTapTextField confirmField;
	private MultiTapTextField nameField;
	/**
	 * true shows and accepts the confirm and email fields and switches the commands to
	 * registration.
	 */
	private boolean registerMode = constants[1] != 0;
	private int fieldY;
	private int fieldWidth;
	/**
	 * Name typed in the input panel, kept between case 20041 and its follow-up answers.
	 */
	private String pendingName;
	private Widget loginMenuItem;
	/**
	 * Left command for login mode; case 10021 restores it when leaving registration.
	 */
	private Widget okCommand;
	private Widget rememberToggle;
	/**
	 * Focused row, 0..3, kept in step with the fields' focused flags by handleInput.
	 */
	private int selectedIndex;
	// Stays negative until the first login attempt starts the hint rotation
	private int hintIndex = constants[6];
	private static int[] constants;


	/**
	 * Chooses whether attemptLogin stores or blanks the credentials; toggled by code 2001 or a
	 * tap.
	 */
	private boolean rememberPassword = constants[1] != 0;
	private int targetY;
	private String helpLines[];

	private int wobbleX;
	private int wobbleSpeed;
	private int wobbleSign;
	private int wobbleRate;
}
