/*
 * Runs a sign-in form stage: the constructor builds name and password inputs plus repeat and email
 * inputs that stay hidden until extendedForm is set. update and onKey route keys and touches to
 * the focused field, tick animates and picks the soft buttons, and paint draws either the form or
 * the hint lines. onEvent handles every id carried by the DisplayItems this class creates; its
 * cases send credentials through submitForm, validate and send a new-account packet through
 * sendAccountRequest, and read or write flag bytes in RecordSlot. selection (0 to 3) names the
 * focused row. Every literal comes from the static constants table, which must be filled before
 * any instance field initializer reads it.
 */
package unnamed;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Image;

import main.Game;
import main.GameMidlet;

/**
 * Registered as a PacketListener, but its three listener callbacks at the end have empty bodies.
 */
public final class Sound extends Stage implements PacketListener {
   /**
    * Current hint text split into lines no wider than screenWidth - 40; it stays null until
    * submitForm or tick fills it, and paint draws it only while another screen is current.
    */
   private String[] hintLines;
   /**
    * Starts at -1 (constants[6]), which keeps tick from rotating hints until submitForm picks an
    * index.
    */
   private int hintIndex = constants[6];
   /**
    * Focused row: 0 name, 1 password, 2 repeat (or the toggle row in the two-field form), 3 email.
    * Key navigation wraps 3 to 0 and 0 to 3.
    */
   private int selection;
   /**
    * speed, bounceVel, bounceDir and posX together drive the bounce motion traced in tick.
    */
   private int speed;
   private int bounceVel;
   private int bounceDir;
   private int posX;
   /**
    * Text read from the menu panel in event 20041 and reused by events 200421 and 200422.
    */
   private String playerName = "";
   /**
    * Set true once credentials are sent; paint then draws the connection token at the top right
    * instead of the decoded title.
    */
   public static boolean showHint = false;
   /**
    * Set to 1 or 2 by submitForm when the name and password match one of two decoded pairs;
    * _cinitclone starts it at 0.
    */
   public static int hintState;
   /**
    * Eased toward targetY by halving the gap each tick; it starts at -50 in the constructor,
    * dispose and restart.
    */
   private int scrollY;
   private int targetY;
   /**
    * Width shared by all four inputs, kept between 135 and 155.
    */
   private int formWidth;
   /**
    * Running y used while stacking the inputs; each later field advances it by 35.
    */
   private int rowY;
   /**
    * False shows only name and password; true also shows, updates and routes keys to repeat and
    * email, and enlarges the panel paint draws behind them.
    */
   private boolean extendedForm;
   /**
    * The field initializer gives false, but the constructor sets it true. While it is true,
    * submitForm stores the name and password.
    */
   private boolean toggleOn = constants[1] != 0;
   private TextInput nameField;
   private TextInput passwordField;
   private TextInput repeatField;
   private TextInput emailField;
   /**
    * Reusable soft-button items: buttonsMenu fires 2000, toggleMenu 2001 and cancelMenu 2002. tick
    * swaps them into leftButton and rightButton.
    */
   private DisplayItem toggleMenu;
   private DisplayItem cancelMenu;
   private DisplayItem buttonsMenu;
   /**
    * Centre button for the two-field form, restored by event 10021 when the four-field form is
    * left.
    */
   private DisplayItem currentMenu;
   /**
    * Table of every literal this class uses. The clears methods set it to null, so it must be
    * refilled by _cinitclone before the class is used again.
    */
   private static int[] constants;
   /**
    * Most recently constructed instance, returned by getInstance; null after clears.
    */
   private static Sound instance;
   /**
    * Loaded once in _cinitclone; paint skips it while it is null.
    */
   public static Image logoImage;

   static {
      Static.regClass(88);
      // cinitclone registers with NHQuyet and then fills constants, all before any instance can be
      // built.
      cinitclone();
   }

   public static Sound getInstance() {
      return instance;
   }

   /**
    * Fills the 58-entry table. Entries 1, 3 and 2 (values 0, 1 and 2) serve as false, true and the
    * stored flag codes throughout. It must run before a Sound is constructed, because the instance
    * field initializers read constants[6] and constants[1].
    */
   public static void _cinitclone() {
      constants = new int[58];
      constants[0] = -50;
      constants[1] = 0;
      constants[2] = 2;
      constants[3] = 1;
      constants[4] = 2005;
      constants[5] = 20051;
      constants[6] = -1;
      constants[7] = -40;
      constants[8] = 5;
      constants[9] = 6;
      constants[10] = 4;
      constants[11] = 100;
      constants[12] = 200;
      constants[13] = 80;
      constants[14] = 65;
      constants[15] = 30;
      constants[16] = 135;
      constants[17] = 155;
      constants[18] = 160;
      constants[19] = 20;
      constants[20] = 57;
      constants[21] = 3;
      constants[22] = 35;
      constants[23] = 2000;
      constants[24] = 2001;
      constants[25] = 2002;
      constants[26] = 320;
      constants[27] = 118;
      constants[28] = 40;
      constants[29] = 45;
      constants[30] = 220;
      constants[31] = 85;
      constants[32] = 15;
      constants[33] = 170;
      constants[34] = 150;
      constants[35] = 90;
      constants[36] = 7;
      constants[37] = 50;
      constants[38] = 13;
      constants[39] = 10;
      constants[40] = 8;
      constants[41] = 10021;
      constants[42] = 10041;
      constants[43] = 10042;
      constants[44] = 1006;
      constants[45] = 1009;
      constants[46] = 3000;
      constants[47] = 3001;
      constants[48] = 10061;
      constants[49] = 8882;
      constants[50] = 4000;
      constants[51] = 4001;
      constants[52] = 20041;
      constants[53] = 20052;
      constants[54] = 8885;
      constants[55] = 200421;
      constants[56] = 200422;
      constants[57] = 14444;
      // hintState starts at 0, the value the clears methods also restore.
      hintState = constants[1];
      logoImage = Game.loadImage(Decoder.decode(""));
   }

   /**
    * The static block calls this once; it registers with NHQuyet before filling the table.
    */
   public static void cinitclone() {
      NHQuyet.regClass(85);
      _cinitclone();
   }

   @Override
   public final void paint(Canvas2 canvas) {
      canvas.setColor(constants[1]);
      canvas.fillRect(constants[1], constants[1], Game.screenWidth, Game.screenHeight);
      Game.drawLayers(canvas);
      // form_y is the name field top minus 45, moved down 5 on screens 220 high or less. It only
      // places the logo, 2 units above it. Example: nameField.y 100 on a 240-high screen gives 55,
      // so the logo sits at 53.
      int form_y = this.nameField.y - constants[29];
      if (Game.screenHeight <= constants[30]) {
         form_y += 5;
      }

      // A non-null Game.currentScreen means a dialog or message covers the stage, so only the hint
      // lines are drawn.
      if (Game.currentScreen == null) {
         // Backing panel 170 wide, starting 85 left of centre and 15 above the name field. It is
         // 150 high for four fields and 90 for two, which matches the 35-unit row spacing.
         if (this.extendedForm) {
            PanelRenderer.drawButton(Game.centerX - constants[31], this.nameField.y - constants[32], constants[33], constants[34], canvas);
         } else {
            PanelRenderer.drawButton(Game.centerX - constants[31], this.nameField.y - constants[32], constants[33], constants[35], canvas);
         }

         // The logo is drawn only on screens taller than 160 and only once the image has loaded.
         if (Game.screenHeight > constants[18] && logoImage != null) {
            canvas.drawImage(logoImage, Game.centerX, form_y - constants[2], constants[21]);
         }

         this.nameField.paint(canvas);
         this.passwordField.paint(canvas);
         if (this.extendedForm) {
            this.repeatField.paint(canvas);
            this.emailField.paint(canvas);
         }

         // Restores a full-screen clip before any label text is drawn.
         canvas.setClip(constants[1], constants[1], Game.screenWidth, Game.screenHeight);
         // On screens wider than 200, placeholders appear inside empty fields, 5 right and 7 down
         // from the box corner, in the title font while that field is focused and in the small
         // font otherwise. Narrower screens put short tags 35 units left of each box instead.
         if (Game.screenWidth > constants[12]) {
            if (this.nameField.text.equals("")) {
               if (!this.nameField.caretVisible) {
                  BitmapFont.fontSmall.draw(canvas, ResettableStrings.nameTitle, this.nameField.x + constants[8], this.nameField.y + constants[36], constants[1]);
               } else {
                  BitmapFont.fontTitle.draw(canvas, ResettableStrings.nameTitle, this.nameField.x + constants[8], this.nameField.y + constants[36], constants[1]);
               }
            }

            if (this.passwordField.text.equals("")) {
               if (!this.passwordField.caretVisible) {
                  BitmapFont.fontSmall.draw(canvas, ResettableStrings.passwordTitle, this.passwordField.x + constants[8], this.passwordField.y + constants[36], constants[1]);
               } else {
                  BitmapFont.fontTitle.draw(canvas, ResettableStrings.passwordTitle, this.passwordField.x + constants[8], this.passwordField.y + constants[36], constants[1]);
               }
            }

            if (this.extendedForm) {
               if (this.repeatField.text.equals("")) {
                  if (!this.repeatField.caretVisible) {
                     BitmapFont.fontSmall.draw(canvas, ResettableStrings.repeatLabel, this.repeatField.x + constants[8], this.repeatField.y + constants[36], constants[1]);
                     // The repeat placeholder is drawn as two words: the repeat label at x + 5 and
                     // the password title at x + 50.
                     BitmapFont.fontSmall.draw(canvas, ResettableStrings.passwordTitle, this.repeatField.x + constants[37], this.repeatField.y + constants[36], constants[1]);
                  } else {
                     BitmapFont.fontTitle.draw(canvas, ResettableStrings.repeatLabel, this.repeatField.x + constants[8], this.repeatField.y + constants[36], constants[1]);
                     BitmapFont.fontTitle.draw(canvas, ResettableStrings.passwordTitle, this.repeatField.x + constants[37], this.repeatField.y + constants[36], constants[1]);
                  }
               }

               if (this.emailField.text.equals("")) {
                  if (!this.emailField.caretVisible) {
                     // The email placeholder sits 5 down rather than 7, unlike the other fields.
                     BitmapFont.fontSmall.draw(canvas, Decoder.decode(""), this.emailField.x + constants[8], this.emailField.y + constants[8], constants[1]);
                  } else {
                     BitmapFont.fontTitle.draw(canvas, Decoder.decode(""), this.emailField.x + constants[8], this.emailField.y + constants[8], constants[1]);
                  }
               }
            }
         } else {
            // In the narrow layout a tag is drawn only while its field is empty, and focus does
            // not change the font.
            if (this.nameField.text.equals("")) {
               BitmapFont.fontSmall
                  .draw(canvas, ResettableStrings.nameTag, this.nameField.x - constants[22], this.nameField.y + constants[36], constants[1]);
            }

            if (this.passwordField.text.equals("")) {
               BitmapFont.fontSmall
                  .draw(canvas, ResettableStrings.passTag, this.passwordField.x - constants[22], this.passwordField.y + constants[36], constants[1]);
            }

            // In the narrow four-field layout the repeat and email tags are drawn even when those
            // fields hold text. The repeat tag is split over two lines, at y - 1 and y + 13.
            if (this.extendedForm) {
               BitmapFont.fontSmall
                  .draw(canvas, ResettableStrings.repeatTag, this.repeatField.x - constants[22], this.repeatField.y - constants[3], constants[1]);
               BitmapFont.fontSmall
                  .draw(canvas, ResettableStrings.passTag, this.repeatField.x - constants[22], this.repeatField.y + constants[38], constants[1]);
               BitmapFont.fontSmall
                  .draw(canvas, Decoder.decode(""), this.emailField.x - constants[22], this.emailField.y + constants[8], constants[1]);
            }
         }
      } else if (this.hintLines != null) {
         // Each hint line is centred at half the screen width, starting 15 above the name field
         // with a 10-unit line step, and is drawn shadowed with the title font.
         for (int idx = constants[1]; idx < this.hintLines.length; idx++) {
            BitmapFont.fontTiny
               .drawShadowed(
                  canvas,
                  this.hintLines[idx],
                  Game.screenWidth / constants[2],
                  this.nameField.y - constants[32] + idx * constants[39],
                  constants[2],
                  BitmapFont.fontTitle
               );
         }
      }

      // The decoded title is replaced by the connection token once showHint is set by a send.
      String title = Decoder.decode("");
      if (showHint) {
         title = NetConnection.getInstance().token;
      }

      // Drawn 5 in from the right edge and 5 down from the top.
      BitmapFont.fontTitle.draw(canvas, title, Game.screenWidth - constants[8], constants[8], constants[3]);
      super.paint(canvas);
   }

   @Override
   public final void hide() {
      super.hide();
   }

   @Override
   public final void update() {
      // keyDown[2] moves focus up and keyDown[8] moves it down. Selection wraps, so 0 minus one
      // becomes 3 and 3 plus one becomes 0.
      if (Game.keyDown[constants[2]]) {
         this.selection -= constants[3];
         if (this.selection < 0) {
            this.selection = constants[21];
         }
      } else if (Game.keyDown[constants[40]]) {
         this.selection += constants[3];
         if (this.selection > constants[21]) {
            this.selection = constants[1];
         }
      }

      // After a move, carets follow selection so that at most one field takes keys, and leftButton
      // becomes that field's helper item. In the two-field form, selection 2 or 3 clears both
      // carets and focuses nothing; this lets tick show the toggle button at selection 2.
      if (Game.keyDown[constants[2]] || Game.keyDown[constants[40]]) {
         Game.clearKeys();
         if (this.selection == constants[3]) {
            this.nameField.caretVisible = constants[1] != 0;
            this.passwordField.caretVisible = constants[3] != 0;
            this.repeatField.caretVisible = constants[1] != 0;
            this.emailField.caretVisible = constants[1] != 0;
            this.leftButton = this.passwordField.helper;
         } else if (this.selection == constants[1]) {
            this.nameField.caretVisible = constants[3] != 0;
            this.passwordField.caretVisible = constants[1] != 0;
            this.repeatField.caretVisible = constants[1] != 0;
            this.emailField.caretVisible = constants[1] != 0;
            this.leftButton = this.nameField.helper;
         } else {
            this.nameField.caretVisible = constants[1] != 0;
            this.passwordField.caretVisible = constants[1] != 0;
            if (this.extendedForm) {
               if (this.selection == constants[2]) {
                  this.repeatField.caretVisible = constants[3] != 0;
                  this.emailField.caretVisible = constants[1] != 0;
                  this.leftButton = this.repeatField.helper;
               } else if (this.selection == constants[21]) {
                  this.emailField.caretVisible = constants[3] != 0;
                  this.repeatField.caretVisible = constants[1] != 0;
                  this.leftButton = this.emailField.helper;
               }
            }
         }
      }

      // A touch selects the field under the pointer. Any hit outside the name and password boxes
      // ends with selection 2 after the inner checks. In the two-field form, the 80 by 20 box at
      // (nameField.x - 20, centerY + 40) flips toggleOn.
      if (Game.pointerDown) {
         if (Game.isTouchInBox(this.nameField.x, this.nameField.y, this.nameField.width, this.nameField.height)) {
            this.selection = constants[1];
         } else if (Game.isTouchInBox(this.passwordField.x, this.passwordField.y, this.passwordField.width, this.passwordField.height)) {
            this.selection = constants[3];
         } else {
            if (this.extendedForm) {
               if (Game.isTouchInBox(this.repeatField.x, this.repeatField.y, this.repeatField.width, this.repeatField.height)) {
                  this.selection = constants[2];
               } else if (Game.isTouchInBox(this.emailField.x, this.emailField.y, this.emailField.width, this.emailField.height)) {
                  this.selection = constants[21];
               }
            } else if (Game.isTouchInBox(
               this.nameField.x - constants[19], Game.centerY + constants[28], constants[13], constants[19]
            )) {
               // Flips toggleOn: from false the expression yields (1 & 1) != 0, which is true;
               // from true it yields (0 & 1) != 0, which is false.
               this.toggleOn = !this.toggleOn ? (constants[3] & 1) != 0 : (constants[1] & 1) != 0;
            }

            this.selection = constants[2];
         }
      }

      super.update();
      // Keys are cleared after the base update, so the base class still sees this frame's presses.
      Game.clearKeys();
   }

   @Override
   public final void onKey(int key) {
      if (this.nameField.caretVisible) {
         this.nameField.handleKey(key);
      } else if (this.passwordField.caretVisible) {
         this.passwordField.handleKey(key);
      } else if (this.extendedForm && this.repeatField.caretVisible) {
         this.repeatField.handleKey(key);
      } else if (this.extendedForm && this.emailField.caretVisible) {
         this.emailField.handleKey(key);
      }

      super.onKey(key);
   }

   /**
    * Sends the sign-in credentials, or moves focus to the password field when it is empty. Events
    * 20000 to 20006, 200041 and 200042 call it after storing their slot.
    */
   private void submitForm() {
      // Picks a hint from the frame counter; once hintIndex is 0 or more, tick's every-100-frame
      // rotation continues from it.
      this.hintIndex = Game.frameCounter % ResettableStrings.hintTexts.length;
      this.hintLines = BitmapFont.fontTiny.split(ResettableStrings.hintTexts[this.hintIndex], Game.screenWidth - constants[28]);
      // The name is lower-cased and trimmed but the password is only trimmed, so only the name is
      // compared without regard to case.
      String name = this.nameField.text.toLowerCase().trim();
      String password = this.passwordField.text.trim();
      // special account names switch the hint state
      if (name.equals(Decoder.decode(""))
         && password.equals(Decoder.decode(""))) {
         hintState = constants[3];
      } else if (name.equals(Decoder.decode(""))
         && password.equals(Decoder.decode(""))) {
         hintState = constants[2];
      }

      // An empty name does nothing. An empty password sets selection 1 and the password caret, so
      // typing goes there next.
      if (name != null && password != null && !name.equals("")) {
         if (password.equals("")) {
            this.selection = constants[3];
            this.nameField.caretVisible = constants[1] != 0;
            this.passwordField.caretVisible = constants[3] != 0;
            this.leftButton = this.passwordField.helper;
         } else {
            // Shows the wait text, opens the connection, then shows the account text before
            // sending the name, the password and a decoded third value.
            Game.showQuit(ResettableStrings.waitTitle);
            Game.connect();
            Game.showQuit(ResettableStrings.accountTitle);
            PacketSender.getInstance().sendLoginCredentials(name, password, Decoder.decode(""));
            showHint = constants[3] != 0;
            // With toggleOn, the flag byte 1 and both strings are stored; otherwise flag 2 and
            // empty strings overwrite any saved pair.
            if (this.toggleOn) {
               RecordSlot.writeByte(Decoder.decode(""), constants[3]);
               RecordSlot.writeString(Decoder.decode(""), name);
               RecordSlot.writeString(Decoder.decode(""), password);
            } else {
               RecordSlot.writeByte(Decoder.decode(""), constants[2]);
               RecordSlot.writeString(Decoder.decode(""), "");
               RecordSlot.writeString(Decoder.decode(""), "");
            }

            // Focus returns to the name row after a send.
            this.selection = constants[1];
         }
      }
   }

   /**
    * Builds the two-field form with four inputs stacked 35 units apart, registers itself as the
    * instance, resets shared timers, and picks the level seed kept in TileMap.tickByte.
    */
   public Sound() {
      this.bounceVel = constants[2];
      this.speed = constants[1];
      this.posX = constants[7];
      this.bounceDir = constants[3];
      instance = this;
      this.extendedForm = constants[1] != 0;
      // tickByte is the current time mod 9, so 0 to 8, with 5 and 6 replaced by 4. dispose and
      // restart pass it to Game.setLevel.
      if ((TileMap.tickByte = (byte)((int)(System.currentTimeMillis() % 9L))) == constants[8] || TileMap.tickByte == constants[9]) {
         TileMap.tickByte = (byte)constants[10];
      }

      GameState.setFlag(constants[3] != 0);
      // tick counts timeLeft up from here and wraps it back to this same 100.
      GameState.timeLeft = constants[11];
      // Screens taller than 200 aim the scroll 80 above centre, and smaller ones 65 above.
      if (Game.screenHeight > constants[12]) {
         this.targetY = Game.centerY - constants[13];
      } else {
         this.targetY = Game.centerY - constants[14];
      }

      this.scrollY = constants[0];
      // Screen width minus 30, clamped to 135 to 155. Example: 176 gives 146, 240 gives 210 and is
      // capped at 155, and 128 gives 98 and is raised to 135.
      this.formWidth = Game.screenWidth - constants[15];
      if (this.formWidth < constants[16]) {
         this.formWidth = constants[16];
      }

      if (this.formWidth > constants[17]) {
         this.formWidth = constants[17];
      }

      // The name row starts 5 above the menu top offset from centre, or at a fixed 20 on screens
      // 160 high or less.
      this.rowY = Game.centerY - Stage.menuTop - constants[8];
      if (Game.screenHeight <= constants[18]) {
         this.rowY = constants[19];
      }

      this.nameField = new TextInput();
      this.nameField.title = ResettableStrings.nameTitle;
      // Every field starts 77 left of centre; example: centerX 120 gives x 43.
      this.nameField.x = Game.centerX - constants[19] - constants[20];
      this.nameField.y = this.rowY;
      this.nameField.width = this.formWidth;
      // Field height is the menu top value plus 2, the same for all four inputs.
      this.nameField.height = Stage.menuTop + constants[2];
      this.nameField.caretVisible = constants[3] != 0;
      // Name and email use input mode 3; password and repeat use mode 2.
      this.nameField.inputMode = constants[21];
      this.passwordField = new TextInput();
      this.passwordField.title = ResettableStrings.passwordTitle;
      this.passwordField.x = Game.centerX - constants[19] - constants[20];
      // Each later field sits 35 below the previous one, and the chained assignment also advances
      // rowY for the next.
      this.passwordField.y = this.rowY = this.rowY + constants[22];
      this.passwordField.width = this.formWidth;
      this.passwordField.height = Stage.menuTop + constants[2];
      this.passwordField.caretVisible = constants[1] != 0;
      this.passwordField.inputMode = constants[2];
      this.repeatField = new TextInput();
      this.repeatField.title = ResettableStrings.repeatTitle;
      this.repeatField.x = Game.centerX - constants[19] - constants[20];
      this.repeatField.y = this.rowY = this.rowY + constants[22];
      this.repeatField.width = this.formWidth;
      this.repeatField.height = Stage.menuTop + constants[2];
      this.repeatField.caretVisible = constants[1] != 0;
      this.repeatField.inputMode = constants[2];
      this.emailField = new TextInput();
      this.emailField.title = Decoder.decode("");
      this.emailField.x = Game.centerX - constants[19] - constants[20];
      this.emailField.y = this.rowY = this.rowY + constants[22];
      this.emailField.width = this.formWidth;
      this.emailField.height = Stage.menuTop + constants[2];
      this.emailField.caretVisible = constants[1] != 0;
      this.emailField.inputMode = constants[21];
      // Overrides the field initializer, so a new form starts with saving enabled.
      this.toggleOn = constants[3] != 0;
      // When the saved name starts with the decoded prefix, both fields are cleared; otherwise the
      // saved name and key are restored.
      if (Effects.savedName != null) {
         if (Effects.savedName.startsWith(Decoder.decode(""))) {
            this.nameField.setText("");
            this.passwordField.setText("");
         } else {
            this.nameField.setText(Effects.savedName);
            this.passwordField.setText(Effects.savedKey);
         }
      }

      this.selection = constants[1];
      // Soft buttons fire 2000, 2001 and 2002, which onEvent handles.
      this.buttonsMenu = new DisplayItem(ResettableStrings.closeLabel, this, constants[23], null);
      this.toggleMenu = new DisplayItem(ResettableStrings.toggleOffLabel, this, constants[24], null);
      this.cancelMenu = new DisplayItem(ResettableStrings.closeLabel, this, constants[25], null);
      // The two-field form's centre button fires 2005; the four-field variant fires 20051.
      if (!this.extendedForm) {
         this.centerButton = this.currentMenu = new DisplayItem(Decoder.decode(""), this, constants[4], null);
      } else {
         this.centerButton = this.currentMenu = new DisplayItem(Decoder.decode(""), this, constants[5], null);
      }

      // Pointer devices at least 320 wide get buttonsMenu on the left and no right button; others
      // get buttonsMenu on the right and the name field's helper on the left.
      if (Game.pointerEvents && Game.screenWidth >= constants[26]) {
         this.rightButton = null;
         this.leftButton = this.buttonsMenu;
      } else {
         this.rightButton = this.buttonsMenu;
         this.leftButton = this.nameField.helper;
      }
   }

   @Override
   public final void dispose() {
      // A random id is written under the decoded key only when none is stored yet.
      if (RecordSlot.readString(Decoder.decode("")) == null) {
         RecordSlot.writeString(Decoder.decode(""), Effects.randomId());
      }

      this.scrollY = constants[0];
      this.extendedForm = constants[1] != 0;
      GameState.savedHeight = Game.screenHeight;
      // Level type 2 selects level 0; any other type uses the time-based tickByte.
      if (Game.levelType == constants[2]) {
         Game.setLevel(constants[1]);
      } else {
         Game.setLevel(TileMap.tickByte);
      }

      super.dispose();
      if (GameState.pendingAction != null) {
         GameState.pendingAction = null;
      }

      // The board is replaced only when one exists, so a null board stays null.
      if (Game.board != null) {
         Game.board = new Board();
      }

      Game.smallScreen = constants[1] != 0;
      int saved;
      // Stored option byte: 0 or less writes 1 and turns optionsOn on; 1 means on and 2 off. Any
      // other value leaves optionsOn unchanged.
      if ((saved = RecordSlot.readByte(Decoder.decode(""))) <= 0) {
         RecordSlot.writeByte(Decoder.decode(""), constants[3]);
         GameState.optionsOn = constants[3] != 0;
      } else if (saved == constants[3]) {
         GameState.optionsOn = constants[3] != 0;
      } else if (saved == constants[2]) {
         GameState.optionsOn = constants[1] != 0;
      }

      int savedEmail;
      // This check uses < 0, so a stored 0 matches no branch and leaves Config.enabled as it was;
      // a negative value writes 1 and enables it.
      if ((savedEmail = RecordSlot.readByte(Decoder.decode(""))) < 0) {
         RecordSlot.writeByte(Decoder.decode(""), constants[3]);
         Config.enabled = constants[3] != 0;
      } else if (savedEmail == constants[3]) {
         Config.enabled = constants[3] != 0;
      } else if (savedEmail == constants[2]) {
         Config.enabled = constants[1] != 0;
      }

      this.centerButton = this.currentMenu = new DisplayItem(Decoder.decode(""), this, constants[4], null);
   }

   private static void setToggle(boolean enabled) {
      // Stores the same 1/2 encoding used by the other flag bytes: true writes 1 and false writes
      // 2.
      Game.smallScreen = enabled;
      RecordSlot.writeByte(Decoder.decode(""), enabled ? constants[3] : constants[2]);
   }

   public final void restart() {
      // Same teardown as dispose, but it opens the four-field form and puts event 20051 on the
      // centre button. It reads no stored flag bytes and creates no random id.
      this.extendedForm = constants[3] != 0;
      this.scrollY = constants[0];
      GameState.savedHeight = Game.screenHeight;
      if (Game.levelType == constants[2]) {
         Game.setLevel(constants[1]);
      } else {
         Game.setLevel(TileMap.tickByte);
      }

      super.dispose();
      if (GameState.pendingAction != null) {
         GameState.pendingAction = null;
      }

      if (Game.board != null) {
         Game.board = new Board();
      }

      Game.smallScreen = constants[1] != 0;
      this.centerButton = this.currentMenu = new DisplayItem(Decoder.decode(""), this, constants[5], null);
   }

   @Override
   public final void onEvent(int id, Object s) {
      switch (id) {
         case 1002:
            // 1002 switches to the four-field form and focuses the name field.
            this.extendedForm = constants[3] != 0;
            this.repeatField.caretVisible = constants[1] != 0;
            this.emailField.caretVisible = constants[1] != 0;
            this.passwordField.caretVisible = constants[1] != 0;
            this.nameField.caretVisible = constants[3] != 0;
            this.leftButton = this.nameField.helper;
            // The centre button now fires 10021, which returns to the two-field form.
            this.centerButton = new DisplayItem(ResettableStrings.switchLabel, this, constants[41], null);
            break;
         case 1003:
            // A ConnectionNotFoundException from the platform request is caught and dropped.
            try {
               GameMidlet.instance.platformRequest(Decoder.decode(""));
            } catch (ConnectionNotFoundException e) {
            }
            break;
         case 1004:
            SyncVector items = new SyncVector();
            // Builds the options list. Without pointer input, a stored byte of 1 offers the 10041
            // item, which writes 0; any other value offers the 10042 item, which writes 1.
            int state = RecordSlot.readByte(Decoder.decode(""));
            if (!Game.pointerEvents) {
               if (state == constants[3]) {
                  items.addElement(new DisplayItem(ResettableStrings.changePasswordItem, this, constants[42], null));
               } else {
                  items.addElement(new DisplayItem(ResettableStrings.createItem, this, constants[43], null));
               }
            }

            items.addElement(new DisplayItem(ResettableStrings.accountItem, this, constants[44], null));
            // The 1009 item, which deletes all records, is added only while this stage is the
            // active one.
            if (Game.stage == this) {
               items.addElement(new DisplayItem(ResettableStrings.logoutItem, this, constants[45], null));
            }

            Game.board.setItems(items);
            break;
         case 1005:
            // Its two choices lead to 3000 and 3001, which call setToggle with false and true.
            Game.showDialog(
               ResettableStrings.confirmTitle,
               new DisplayItem(Decoder.decode(""), this, constants[46], null),
               new DisplayItem(Decoder.decode(""), this, constants[47], null)
            );
            break;
         case 1006:
            // OK leads to 10061, which exits the MIDlet; cancel sends 8882 to Game instead of this
            // stage.
            Game.showDialog(
               ResettableStrings.errorTitle,
               new DisplayItem(ResettableStrings.okLabel, this, constants[48], null),
               new DisplayItem(ResettableStrings.cancelLabel, Game.getInstance(), constants[49], null)
            );
            break;
         case 1007:
            int flag;
            // Flips optionsOn and stores the new state as 1 (on) or 2 (off).
            if (!GameState.optionsOn) {
               flag = constants[3];
            } else {
               flag = constants[1];
            }

            GameState.optionsOn = (flag & 1) != 0;
            if (flag != 0) {
               RecordSlot.writeByte(Decoder.decode(""), constants[3]);
            } else {
               RecordSlot.writeByte(Decoder.decode(""), constants[2]);
               System.out.println(Decoder.decode(""));
            }
            break;
         case 1009:
            RecordSlot.deleteAll();
            break;
         case 2000:
            // The current pair is handed over only when both fields hold text; Game.effects is
            // disposed either way.
            if (!this.nameField.text.equals("") && !this.passwordField.text.equals("")) {
               Effects.pendingName = this.nameField.text;
               Effects.pendingValue = this.passwordField.text;
            }

            Game.effects.dispose();
            break;
         case 2001:
            // Same flip as the touch toggle, fired by toggleMenu.
            if (this.toggleOn) {
               this.toggleOn = constants[1] != 0;
            } else {
               this.toggleOn = constants[3] != 0;
            }
            break;
         case 2002:
            // Checks run in order and stop at the first failure with a message: empty name, any
            // char rejected by TextInput.isAllowedChar, empty password, empty repeat, name shorter
            // than 5, password differing from repeat.
            if (this.nameField.text.equals("")) {
               Game.showInfo(ResettableStrings.emptyNameMsg);
               return;
            }

            char[] chars = this.nameField.text.toCharArray();
            for (int i = constants[1]; i < chars.length; i++) {
               if (!TextInput.isAllowedChar(chars[i])) {
                  Game.showInfo(ResettableStrings.invalidCharMsg);
                  return;
               }
            }

            if (this.passwordField.text.equals("")) {
               Game.showInfo(ResettableStrings.noPasswordMsg);
               return;
            }

            if (this.repeatField.text.equals("")) {
               Game.showInfo(ResettableStrings.noRepeatMsg);
               return;
            }

            if (this.nameField.text.length() < constants[8]) {
               Game.showInfo(ResettableStrings.tooShortMsg);
               return;
            }

            if (!this.passwordField.text.equals(this.repeatField.text)) {
               Game.showInfo(ResettableStrings.mismatchMsg);
               return;
            }

            // With an email, the confirmation text shows the name and OK leads to 4000. Without
            // one, a decoded prompt leads to 4001. Cancel in both sends 8882 to Game.
            if (!this.emailField.text.equals("")) {
               Game.dialog
                  .setup(
                     new StringBuffer()
                        .append(ResettableStrings.confirmLines[constants[1]])
                        .append(" ")
                        .append(this.nameField.text)
                        .append(Decoder.decode(""))
                        .append(ResettableStrings.confirmLines[constants[3]])
                        .toString(),
                     new DisplayItem(ResettableStrings.okLabel, this, constants[50], null),
                     null,
                     new DisplayItem(ResettableStrings.cancelLabel, Game.instance, constants[49], null)
                  );
               // Set up directly, so the dialog is made current by hand; this also switches paint
               // away from the form.
               Game.currentScreen = Game.dialog;
            } else {
               Game.showDialog(
                  Decoder.decode(""),
                  new DisplayItem(Decoder.decode(""), this, constants[51], null),
                  new DisplayItem(ResettableStrings.cancelLabel, Game.instance, constants[49], null)
               );
            }
            break;
         case 2003:
            GameMidlet.openUrl(Decoder.decode(""));
            break;
         case 2004:
            Game.menuLayer
               .showMessage(
                  ResettableStrings.playerNamePrompt,
                  new DisplayItem(ResettableStrings.closeLabel, this, constants[52], null),
                  constants[1]
               );
            break;
         case 2005:
            Game.showDialog(
               Decoder.decode(""),
               new DisplayItem(ResettableStrings.closeLabel, this, constants[53], null),
               new DisplayItem(ResettableStrings.cancelLabel, Game.instance, constants[49], null)
            );
            break;
         case 3000:
            // Both choices save the setting through setToggle and then reset the display.
            setToggle(constants[1] != 0);
            Game.resetDisplay();
            break;
         case 3001:
            setToggle(constants[3] != 0);
            Game.resetDisplay();
            break;
         case 4000:
            // 4000 and 4001 both send the same account request with the current name.
            this.sendAccountRequest(this.nameField.text);
            break;
         case 4001:
            this.sendAccountRequest(this.nameField.text);
            break;
         case 10021:
            // Returns to the two-field form and restores the saved centre button; the email caret
            // is left as it was.
            this.extendedForm = constants[1] != 0;
            this.repeatField.caretVisible = constants[1] != 0;
            this.passwordField.caretVisible = constants[1] != 0;
            this.nameField.caretVisible = constants[3] != 0;
            this.leftButton = this.nameField.helper;
            this.centerButton = this.currentMenu;
            break;
         case 10041:
            // 10041 stores 0 and 10042 stores 1, then a notice opens whose button fires 8885.
            RecordSlot.writeByte(Decoder.decode(""), constants[1]);
            Game.showDialogAt(ResettableStrings.settingNotice, constants[54]);
            break;
         case 10042:
            RecordSlot.writeByte(Decoder.decode(""), constants[3]);
            Game.showDialogAt(ResettableStrings.settingNotice, constants[54]);
            break;
         case 10051:
            // 10051 and 10052 set optionsOn with the same 1/2 encoding used in dispose.
            RecordSlot.writeByte(Decoder.decode(""), constants[3]);
            GameState.optionsOn = constants[3] != 0;
            break;
         case 10052:
            RecordSlot.writeByte(Decoder.decode(""), constants[2]);
            GameState.optionsOn = constants[1] != 0;
            break;
         case 10061:
            // Writes -1 to the decoded key before the MIDlet is destroyed.
            Game.resetDisplay();
            RecordSlot.writeByte(Decoder.decode(""), constants[6]);
            GameMidlet.instance.notifyDestroyed();
            break;
         case 20000:
            // Events 20000 to 20006 pick slot 0 to 6 (constants 1, 3, 2, 21, 10, 8 and 9) from
            // GameMidlet's parallel arrays labels, counts, flags and indexes. Each stores the
            // slot's index byte and then submits the form, so those arrays need at least seven
            // entries.
            Game.board.isCentered = constants[1] != 0;
            GameMidlet.pendingText = GameMidlet.labels[constants[1]];
            GameMidlet.sentinel = GameMidlet.counts[constants[1]];
            GameMidlet.flagByte = GameMidlet.flags[constants[1]];
            RecordSlot.writeByte(Decoder.decode(""), GameMidlet.indexes[constants[1]]);
            this.submitForm();
            break;
         case 20001:
            Game.board.isCentered = constants[1] != 0;
            GameMidlet.pendingText = GameMidlet.labels[constants[3]];
            GameMidlet.sentinel = GameMidlet.counts[constants[3]];
            GameMidlet.flagByte = GameMidlet.flags[constants[3]];
            RecordSlot.writeByte(Decoder.decode(""), GameMidlet.indexes[constants[3]]);
            this.submitForm();
            break;
         case 20002:
            Game.board.isCentered = constants[1] != 0;
            GameMidlet.pendingText = GameMidlet.labels[constants[2]];
            GameMidlet.sentinel = GameMidlet.counts[constants[2]];
            GameMidlet.flagByte = GameMidlet.flags[constants[2]];
            RecordSlot.writeByte(Decoder.decode(""), GameMidlet.indexes[constants[2]]);
            this.submitForm();
            break;
         case 20003:
            Game.board.isCentered = constants[1] != 0;
            GameMidlet.pendingText = GameMidlet.labels[constants[21]];
            GameMidlet.sentinel = GameMidlet.counts[constants[21]];
            GameMidlet.flagByte = GameMidlet.flags[constants[21]];
            RecordSlot.writeByte(Decoder.decode(""), GameMidlet.indexes[constants[21]]);
            this.submitForm();
            break;
         case 20004:
            Game.board.isCentered = constants[1] != 0;
            GameMidlet.pendingText = GameMidlet.labels[constants[10]];
            GameMidlet.sentinel = GameMidlet.counts[constants[10]];
            GameMidlet.flagByte = GameMidlet.flags[constants[10]];
            RecordSlot.writeByte(Decoder.decode(""), GameMidlet.indexes[constants[10]]);
            this.submitForm();
            break;
         case 20005:
            Game.board.isCentered = constants[1] != 0;
            GameMidlet.pendingText = GameMidlet.labels[constants[8]];
            GameMidlet.sentinel = GameMidlet.counts[constants[8]];
            GameMidlet.flagByte = GameMidlet.flags[constants[8]];
            RecordSlot.writeByte(Decoder.decode(""), GameMidlet.indexes[constants[8]]);
            this.submitForm();
            break;
         case 20006:
            Game.board.isCentered = constants[1] != 0;
            GameMidlet.pendingText = GameMidlet.labels[constants[9]];
            GameMidlet.sentinel = GameMidlet.counts[constants[9]];
            GameMidlet.flagByte = GameMidlet.flags[constants[9]];
            RecordSlot.writeByte(Decoder.decode(""), GameMidlet.indexes[constants[9]]);
            this.submitForm();
            break;
         case 20041:
            // Reads the typed player name; an empty one shows a message, otherwise a confirm
            // dialog offers 200421 (send) or 200422.
            this.playerName = Game.menuLayer.panel.getText();
            Game.resetDisplay();
            if (this.playerName.equals("")) {
               Game.showInfo(ResettableStrings.emptyNameMsg);
               return;
            }

            Game.showDialog(
               ResettableStrings.confirmSubmitTitle,
               new DisplayItem(ResettableStrings.submitLabel, this, constants[55], null),
               new DisplayItem(ResettableStrings.cancelLabel, this, constants[56], null)
            );
            break;
         case 20051:
            // 20051 is the four-field form's centre button and disposes the game state instance.
            GameState.getInstance().dispose();
            break;
         case 20052:
            GameMidlet.openUrl(Decoder.decode(""));
            break;
         case 200041:
            // 200041 and 200042 use slot 6 with the fixed sentinel 14444 instead of counts[6] and
            // leave flagByte alone. 200041 stores the index byte and 200042 stores the label
            // string.
            Game.board.isCentered = constants[1] != 0;
            GameMidlet.pendingText = GameMidlet.labels[constants[9]];
            GameMidlet.sentinel = constants[57];
            RecordSlot.writeByte(Decoder.decode(""), GameMidlet.indexes[constants[9]]);
            this.submitForm();
            break;
         case 200042:
            Game.board.isCentered = constants[1] != 0;
            GameMidlet.pendingText = GameMidlet.labels[constants[9]];
            GameMidlet.sentinel = constants[57];
            RecordSlot.writeString(Decoder.decode(""), GameMidlet.labels[constants[9]]);
            this.submitForm();
            break;
         case 200421: {
            // Sends the confirmed player name after the same wait and connect steps used for
            // sign-in.
            Game.resetDisplay();
            String name = this.playerName;
            GameMidlet.pendingText = GameMidlet.labels[constants[9]];
            Game.showQuit(ResettableStrings.waitTitle);
            Game.connect();
            Game.showQuit(ResettableStrings.submittingText);
            PacketSender.getInstance().sendStringAlt(name);
            break;
         }
         case 200422: {
            // Shows the template with every decoded placeholder replaced by the player name.
            String template = ResettableStrings.templateText;
            String name = this.playerName;
            Game.showInfo(MiscUtils.replaceAll(template, Decoder.decode(""), name));
         }
      }
   }

   /**
    * Sends a new-account request. After the wait and connect steps and sendLoginInfo, it builds a
    * type-118 packet holding the account name, password and email as UTF strings, in that order,
    * which the reading side must follow.
    */
   private void sendAccountRequest(String accountName) {
      GameMidlet.pendingText = GameMidlet.labels[constants[9]];
      Game.showQuit(ResettableStrings.waitTitle);
      Game.connect();
      Game.showQuit(ResettableStrings.sendingText);
      PacketSender.getInstance().sendLoginInfo();
      PacketSender sender = PacketSender.getInstance();
      String password = this.passwordField.text;
      String email = this.emailField.text;
      try {
         PacketBuffer message = new PacketBuffer((byte)constants[27]);
         message.getOutput().writeUTF(accountName);
         message.getOutput().writeUTF(password);
         message.getOutput().writeUTF(email);
         // The packet goes straight to the connection's onPacket and is then closed. Any exception
         // is printed and dropped, and the close is skipped in that case.
         sender.connection.onPacket(message);
         message.close();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   public final void tick() {
      // timeLeft counts up and wraps back to 100 past screenWidth * 3 + 100; example: width 240
      // wraps after 820.
      if (++GameState.timeLeft > Game.screenWidth * constants[21] + constants[11]) {
         GameState.timeLeft = constants[11];
      }

      // Repeat and email are updated only in the four-field form, like their painting.
      this.nameField.update();
      this.passwordField.update();
      if (this.extendedForm) {
         this.repeatField.update();
         this.emailField.update();
      }

      // eases the scroll position toward its target
      if (this.targetY != this.scrollY) {
         // Moves half the remaining gap per tick, using an arithmetic shift. Example: scrollY -50
         // toward 80 gives -50 + 65 = 15, then 15 + 32 = 47, then 63, and so on.
         this.scrollY = this.scrollY + (this.targetY - this.scrollY >> constants[3]);
      }

      // Pointer devices get the cancel or buttons item on the left. Otherwise the right button
      // follows the form: cancel in four-field mode, the toggle at selection 2 (labelled by
      // toggleOn), or the buttons item.
      if (Game.pointerEvents) {
         this.rightButton = null;
         if (this.extendedForm) {
            this.leftButton = this.cancelMenu;
         } else {
            this.leftButton = this.buttonsMenu;
         }
      } else if (this.extendedForm) {
         this.rightButton = this.cancelMenu;
      } else if (this.selection == constants[2]) {
         this.rightButton = this.toggleMenu;
         if (this.toggleOn) {
            this.rightButton.text = ResettableStrings.toggleOnLabel;
         } else {
            this.rightButton.text = ResettableStrings.toggleOffLabel;
         }
      } else {
         this.rightButton = this.buttonsMenu;
      }

      // bounce animation
      if (this.speed >= 0) {
         // With speed 0, bounceVel 2, posX -40 and bounceDir 1, posX runs -40, -38, -34, -28, -20,
         // -10, 2. Past 0, the direction flips and speed 14 drops to 10; posX then falls -8, -16,
         // -22, -26, -28. At speed 0 it flips again, so posX swings between -40 and 2.
         this.posX += this.bounceDir * this.speed;
         this.speed += this.bounceDir * this.bounceVel;
         if (this.speed <= 0) {
            this.bounceDir = -this.bounceDir;
         }

         if (this.posX > 0) {
            this.bounceDir = -this.bounceDir;
            this.speed = this.speed - constants[2] * this.bounceVel;
         }
      }

      // Once hintIndex is 0 or more, every 100th frame advances to the next hint, wraps to 0 at
      // the end, and re-splits its lines.
      if (this.hintIndex >= 0 && Game.frameCounter % constants[11] == 0) {
         this.hintIndex += constants[3];
         if (this.hintIndex >= ResettableStrings.hintTexts.length) {
            this.hintIndex = constants[1];
         }

         this.hintLines = BitmapFont.fontTiny.split(ResettableStrings.hintTexts[this.hintIndex], Game.screenWidth - constants[28]);
      }
   }

   /**
    * Resets the statics to their unloaded state; after this, constants must be refilled by
    * _cinitclone before a Sound is built or painted.
    */
   public static void _clears() {
      constants = null;
      hintState = 0;
      showHint = false;
      instance = null;
      logoImage = null;
   }

   /**
    * Identical reset to _clears.
    */
   public static void clears() {
      constants = null;
      hintState = 0;
      showHint = false;
      instance = null;
      logoImage = null;
   }

   /**
    * The PacketListener callbacks have empty bodies, so incoming packets, text and close notices
    * change nothing in this stage.
    */
   public final void onPacket(PacketBuffer packet) {
   }

   public final void onText(String address, String error) {
   }

   public final void onClose() {
   }
}
