/*
 * Runs the start menu: a centered list of three or four rows whose captions come from labels and
 * whose commands come from the matching row of commandTable, picked by whether a saved or pending
 * player name exists. show lays out the box and builds both tables, so it must run before tick,
 * paint or handleInput read them. Keys or taps move selectedIndex, and tick binds the command
 * under it to the center soft key. The command widgets carry ids 1000 to 1003 with this screen as
 * target, matching the cases in handleEvent, which sends a login, opens the assets screen, or
 * applies and saves a server choice.
 */
package app.game;

import app.main.Game;
import app.main.GameMidlet;

public final class StateMachine extends Screen implements PacketHandler {
   /**
    * Row captions, index-aligned with the active commandTable row: four entries when a name is
    * saved or pending, three otherwise; assigned only in show.
    */
   private static String[] labels;
   /**
    * The four command widgets are created once and shared by both table rows, carrying ids 1000 to
    * 1003.
    */
   private static Widget firstCommand;
   private static Widget secondCommand;
   private static Widget thirdCommand;
   private static Widget fourthCommand;
   /**
    * Saved credentials loaded at class init, with null replaced by an empty string; an empty name
    * together with an empty newName selects the three-row menu.
    */
   public static String playerName;
   public static String playerToken;
   /**
    * Pending credentials; events 1003 and 10001 move a non-empty newName into playerName, save
    * both values and reset them to empty.
    */
   public static String newName;
   public static String newToken;
   /**
    * Starts at -1 (constants[0]), meaning no row is highlighted.
    */
   private int selectedIndex = constants[0];
   /**
    * Top-left corner and size of the menu box, computed in show so the box is centered on screen.
    */
   private int listX;
   private int listTop;
   private int listWidth;
   private int listHeight;
   /**
    * Row 0 holds commands 1000, 1001 and 1002 for the three-row menu; row 1 puts 1003 in front of
    * them for the four-row menu.
    */
   private static Widget[][] commandTable;
   private static int[] constants;

   static {
      Static.regClass(74);
      cinitclone();
   }

   public final void handleInput() {
      // Either of the first two held keys lowers the index by one and wraps from 0 to the last
      // row, e.g. 0 to 3 with four labels; the else means this pair wins if both pairs are held.
      if (Game.keysHeld[constants[3]] || Game.keysHeld[constants[5]]) {
         this.selectedIndex -= constants[6];
         if (this.selectedIndex < 0) {
            this.selectedIndex = labels.length - constants[6];
         }
      } else if (Game.keysHeld[constants[28]] || Game.keysHeld[constants[1]]) {
         this.selectedIndex += constants[6];
         if (this.selectedIndex > labels.length - constants[6]) {
            this.selectedIndex = constants[2];
         }
      }

      // The tap area starts 45 below listTop and is 140 tall, four 35-pixel rows; when needsUpdate
      // is set the touched row becomes the selection, e.g. touchY 80 below the area's top gives 80
      // / 35 = 2.
      if (Game.dragging && Game.isPointerInArea(this.listX + constants[15], this.listTop + constants[29], this.listWidth - constants[15], constants[30])) {
         if (Game.needsUpdate) {
            this.selectedIndex = (Game.touchY - (this.listTop + constants[29])) / constants[25];
         }

         // The command row must match the label count: both names empty means three rows,
         // otherwise four; the bounds check skips an index of -1 or one past the last row.
         if (playerName.equals("") && newName.equals("")) {
            if (this.selectedIndex >= 0 && this.selectedIndex < commandTable[constants[2]].length) {
               commandTable[constants[2]][this.selectedIndex].fireAction();
            }
         } else if (this.selectedIndex >= 0 && this.selectedIndex < commandTable[constants[6]].length) {
            commandTable[constants[6]][this.selectedIndex].fireAction();
         }
      }

      super.handleInput();
      Game.resetKeys();
   }

   public final void show() {
      World.viewHeight = Game.screenHeight;
      // Layout 2 maps to layout 0; otherwise the mapFlag left from an earlier assignment is used,
      // before it is re-rolled below.
      if (Game.layoutId == constants[3]) {
         Game.loadLayout(constants[2]);
      } else {
         Game.loadLayout(TileMap.mapFlag);
      }

      super.show();
      if (World.cachedView != null) {
         World.cachedView = null;
      }

      // Takes the clock modulo 9 to get 0 to 8, then maps 5 and 6 to 4, so the flag ends as 0 to
      // 4, 7 or 8.
      TileMap.mapFlag = (byte)((int)(System.currentTimeMillis() % 9L));
      if (TileMap.mapFlag == constants[4] || TileMap.mapFlag == constants[1]) {
         TileMap.mapFlag = (byte)constants[5];
      }

      World.setMenuMode(constants[6] != 0);
      World.backgroundScroll = constants[7];
      this.listWidth = constants[8];
      this.listHeight = constants[9];
      // The default box is 170 by 175; screens exactly 128 wide or at most 208 tall get 126 by
      // 160.
      if (Game.screenWidth == constants[10] || Game.screenHeight <= constants[11]) {
         this.listWidth = constants[12];
         this.listHeight = constants[13];
      }

      // Example: a 240 by 320 screen gives listX = 120 - 85 = 35 and listTop = 160 - 87 = 73;
      // screens at most 250 tall move the box up 10 more.
      this.listX = Game.screenWidth / constants[3] - this.listWidth / constants[3];
      this.listTop = Game.screenHeight / constants[3] - this.listHeight / constants[3];
      if (Game.screenHeight <= constants[14]) {
         this.listTop -= constants[15];
      }

      super.rightCommand = new Widget(Strings.rightKeyText, Game.instance, constants[16], null);
      this.selectedIndex = constants[0];
      // Touch devices start with no row highlighted (-1), while key devices start on row 0, which
      // tick then binds to the center key.
      if (!Game.pointerEvents) {
         this.selectedIndex = constants[2];
      }

      // On touch screens at least 320 wide the right soft key is placed 88 right of the screen's
      // center.
      if (Game.pointerEvents && Game.screenWidth >= constants[17]) {
         super.rightCommand.x = Game.screenWidth / constants[3] + constants[18];
      }

      // Built only while firstCommand is null, so later shows reuse the same widgets until
      // _cinitclone or clears resets it; the caption is empty on touch devices.
      if (firstCommand == null) {
         firstCommand = new Widget(Game.pointerEvents ? "" : Strings.selectText, this, constants[19], null);
         secondCommand = new Widget(Game.pointerEvents ? "" : Strings.selectText, this, constants[20], null);
         thirdCommand = new Widget(Game.pointerEvents ? "" : Strings.selectText, this, constants[21], null);
         fourthCommand = new Widget(Game.pointerEvents ? "" : Strings.selectText, this, constants[22], null);
         Widget[][] table = new Widget[constants[3]][];
         int slot = constants[2];
         Widget[] row = new Widget[constants[23]];
         row[constants[2]] = firstCommand;
         row[constants[6]] = secondCommand;
         row[constants[3]] = thirdCommand;
         table[slot] = row;
         slot = constants[6];
         row = new Widget[constants[5]];
         row[constants[2]] = fourthCommand;
         row[constants[6]] = firstCommand;
         row[constants[3]] = secondCommand;
         row[constants[23]] = thirdCommand;
         table[slot] = row;
         commandTable = table;
      }

      // The four-row captions begin with the account row, which paint extends with the player's
      // name.
      if (playerName != null && !playerName.equals("") || !newName.equals("")) {
         String[] items = new String[constants[5]];
         items[constants[2]] = Strings.accountText;
         items[constants[6]] = Strings.quickPlayText;
         items[constants[3]] = Strings.loginText;
         items[constants[23]] = Strings.serverText;
         labels = items;
      } else {
         String[] items = new String[constants[23]];
         items[constants[2]] = Strings.quickPlayText;
         items[constants[6]] = Strings.loginText;
         items[constants[3]] = Strings.serverText;
         labels = items;
      }

      // Defaults the server choice to entry 6 of GameMidlet.ids, then takes the first entry whose
      // id equals the saved byte.
      Game.levelView.selectedIndex = GameMidlet.ids[constants[1]];
      GameMidlet.separator = GameMidlet.labels[constants[1]];

      for(int i = constants[2]; i < GameMidlet.ids.length; ++i) {
         if (SaveRecord.readByte(StringCrypt.decode("")) == GameMidlet.ids[i]) {
            Game.levelView.selectedIndex = GameMidlet.ids[i];
            GameMidlet.separator = GameMidlet.labels[i];
            break;
         }
      }

      // A random code is generated and stored only while no stored value exists yet.
      if (SaveRecord.readText(StringCrypt.decode("")) == null) {
         SaveRecord.writeText(StringCrypt.decode(""), randomCode());
      }

   }

   public final void handleEvent(int id, Object data) {
      // Ids 1000 to 1003 come from the menu's command widgets, 10001 and 10004 from the warning
      // dialogs raised here, and 20000, 20001, 200041 and 200042 from the list built for 1002; any
      // other id is ignored.
      switch(id) {
      case 1000:
         // isGuest is also true for an empty name, so the extra non-empty check limits the warning
         // to names with the prefix isGuest tests; the account button raises 10001 and cancel goes
         // to Game.instance with 8882.
         if (isGuest() && !playerName.equals("")) {
            Game.showChoice(Strings.guestWarningText, new Widget(Strings.accountText, this, constants[33], null), new Widget(Strings.cancelText, Game.instance, constants[34], null));
            return;
         }

         // Without a warning, the login is sent with decoded constant strings rather than the
         // saved name and token.
         initTimings();
         Commands.getInstance().sendLogin(StringCrypt.decode(""), StringCrypt.decode(""), StringCrypt.decode(""));
         return;
      case 1001:
         // Warns only when a prefixed name is saved and nothing is pending; proceed raises 10004,
         // which clears the dialog and opens the assets screen just as this branch does.
         if (isGuest() && !playerName.equals("") && newName.equals("")) {
            Game.showChoice(Strings.guestWarningText, new Widget(Strings.proceedText, this, constants[35], null), new Widget(Strings.cancelText, Game.instance, constants[34], null));
            return;
         }

         Game.assets.show();
         return;
      case 1002:
         SyncVector menu = new SyncVector();
         // A result of 1 adds entry 200041 and a result of 2 adds 200042, ahead of two entries
         // named after the first two server ids (20000, 20001).
         if (AssetCache.lastCheckResult == constants[6]) {
            menu.addElement(new Widget(StringCrypt.decode(""), this, constants[36], null));
         } else if (AssetCache.lastCheckResult == constants[3]) {
            menu.addElement(new Widget(StringCrypt.decode(""), this, constants[37], null));
         }

         menu.addElement(new Widget(GameMidlet.texts[GameMidlet.ids[constants[2]]], this, constants[38], null));
         menu.addElement(new Widget(GameMidlet.texts[GameMidlet.ids[constants[6]]], this, constants[39], null));
         Game.levelView.setItems(menu);
         // On key devices a saved byte other than -1 becomes the list's selected index directly.
         if (SaveRecord.readByte(StringCrypt.decode("")) != constants[0] && !Game.pointerEvents) {
            Game.levelView.selectedIndex = SaveRecord.readByte(StringCrypt.decode(""));
            return;
         }

         return;
      case 1003:
         initTimings();
         // The pending name replaces the saved one before sending, so the login uses the new
         // credentials and they are persisted.
         if (!newName.equals("")) {
            playerName = newName;
            playerToken = newToken;
            newName = "";
            newToken = "";
            SaveRecord.writeText(StringCrypt.decode(""), playerName);
            SaveRecord.writeText(StringCrypt.decode(""), playerToken);
         }

         Commands.getInstance().sendLogin(playerName, playerToken, StringCrypt.decode(""));
         return;
      case 10001:
         initTimings();
         // Unlike 1003, the login goes out with decoded constants first, and any pending name is
         // promoted and saved only afterwards.
         Commands.getInstance().sendLogin(StringCrypt.decode(""), StringCrypt.decode(""), StringCrypt.decode(""));
         if (!newName.equals("")) {
            playerName = newName;
            playerToken = newToken;
            newName = "";
            newToken = "";
            SaveRecord.writeText(StringCrypt.decode(""), playerName);
            SaveRecord.writeText(StringCrypt.decode(""), playerToken);
         }
         return;
      case 200042:
         // constants[2] is 0, so this hides the list; buildId is set to 14446 while separator and
         // phase come from entry 6.
         Game.levelView.visible = constants[2] != 0;
         GameMidlet.separator = GameMidlet.labels[constants[1]];
         GameMidlet.buildId = constants[42];
         GameMidlet.phase = GameMidlet.flags[constants[1]];
         SaveRecord.writeText(StringCrypt.decode(""), GameMidlet.flags[constants[1]]);
         return;
      case 10004:
         // Clears the warning dialog before continuing to the assets screen.
         Game.overlay = null;
         Game.assets.show();
         return;
      case 20000:
         // Each 2000k case hides the list, applies entry k of labels, sizes and flags, then saves
         // ids[k]; e.g. 20005 reads constants[4] = 5.
         Game.levelView.visible = constants[2] != 0;
         GameMidlet.separator = GameMidlet.labels[constants[2]];
         GameMidlet.buildId = GameMidlet.sizes[constants[2]];
         GameMidlet.phase = GameMidlet.flags[constants[2]];
         SaveRecord.writeByte(StringCrypt.decode(""), GameMidlet.ids[constants[2]]);
         return;
      case 20001:
         Game.levelView.visible = constants[2] != 0;
         GameMidlet.separator = GameMidlet.labels[constants[6]];
         GameMidlet.buildId = GameMidlet.sizes[constants[6]];
         GameMidlet.phase = GameMidlet.flags[constants[6]];
         SaveRecord.writeByte(StringCrypt.decode(""), GameMidlet.ids[constants[6]]);
         return;
      case 20002:
         Game.levelView.visible = constants[2] != 0;
         GameMidlet.separator = GameMidlet.labels[constants[3]];
         GameMidlet.buildId = GameMidlet.sizes[constants[3]];
         GameMidlet.phase = GameMidlet.flags[constants[3]];
         SaveRecord.writeByte(StringCrypt.decode(""), GameMidlet.ids[constants[3]]);
         return;
      case 20003:
         Game.levelView.visible = constants[2] != 0;
         GameMidlet.separator = GameMidlet.labels[constants[23]];
         GameMidlet.buildId = GameMidlet.sizes[constants[23]];
         GameMidlet.phase = GameMidlet.flags[constants[23]];
         SaveRecord.writeByte(StringCrypt.decode(""), GameMidlet.ids[constants[23]]);
         return;
      case 20004:
         Game.levelView.visible = constants[2] != 0;
         GameMidlet.separator = GameMidlet.labels[constants[5]];
         GameMidlet.buildId = GameMidlet.sizes[constants[5]];
         GameMidlet.phase = GameMidlet.flags[constants[5]];
         SaveRecord.writeByte(StringCrypt.decode(""), GameMidlet.ids[constants[5]]);
         return;
      case 20005:
         Game.levelView.visible = constants[2] != 0;
         GameMidlet.separator = GameMidlet.labels[constants[4]];
         GameMidlet.buildId = GameMidlet.sizes[constants[4]];
         GameMidlet.phase = GameMidlet.flags[constants[4]];
         SaveRecord.writeByte(StringCrypt.decode(""), GameMidlet.ids[constants[4]]);
         return;
      case 20006:
         Game.levelView.visible = constants[2] != 0;
         GameMidlet.separator = GameMidlet.labels[constants[1]];
         GameMidlet.buildId = GameMidlet.sizes[constants[1]];
         GameMidlet.phase = GameMidlet.flags[constants[1]];
         SaveRecord.writeByte(StringCrypt.decode(""), GameMidlet.ids[constants[1]]);
         return;
      case 20007:
         Game.levelView.visible = constants[2] != 0;
         GameMidlet.separator = GameMidlet.labels[constants[40]];
         GameMidlet.buildId = GameMidlet.sizes[constants[40]];
         GameMidlet.phase = GameMidlet.flags[constants[40]];
         SaveRecord.writeByte(StringCrypt.decode(""), GameMidlet.ids[constants[40]]);
         return;
      case 200041:
         Game.levelView.visible = constants[2] != 0;
         GameMidlet.separator = GameMidlet.labels[constants[1]];
         // Same steps as 200042 but with buildId 14444.
         GameMidlet.buildId = constants[41];
         GameMidlet.phase = GameMidlet.flags[constants[1]];
         SaveRecord.writeText(StringCrypt.decode(""), GameMidlet.flags[constants[1]]);
         return;
      default:
         return;
      }
   }

   private static void initTimings() {
      // The exit dialog appears only when disconnected, but images are released in every case, and
      // callers still send their login afterwards.
      if (!NetworkClient.getInstance().connected) {
         Game.showExitDialog();
      }

      Game.releaseImages();
   }

   public static boolean isGuest() {
      // A null name counts as not a guest; an empty name or one starting with the decoded prefix
      // counts as one.
      return playerName != null ? playerName.startsWith(StringCrypt.decode("")) || playerName.equals("") : false;
   }

   public final void paint(ScaledGraphics g) {
      // Clears the screen with color 0 before the shared background, then centers the logo
      // horizontally with its vertical middle 10 below listTop.
      g.setColor(constants[2]);
      g.fillRect(constants[2], constants[2], Game.screenWidth, Game.screenHeight);
      Game.paintBackground(g);
      g.drawImage(AssetCache.logoImage, Game.halfScreenWidth - AssetCache.logoImage.getWidth() / constants[3], this.listTop + constants[15] - AssetCache.logoImage.getHeight() / constants[3], constants[2]);
      // Index -1 is replaced by 0 because the server row below uses it to index GameMidlet.texts.
      if (Game.levelView.selectedIndex == constants[0]) {
         Game.levelView.selectedIndex = constants[2];
      }

      // Rows start 50 below listTop, 35 apart and 28 tall, inset 10 on the left and narrowed by
      // 20; with listTop 73, row 1 sits at 158 and its text at 166.
      int rowTop = this.listTop + constants[24];

      for(int row = constants[2]; row < labels.length; ++row) {
         g.setColor(HudRenderer.shadowColor);
         g.fillRect(this.listX + constants[15], rowTop + row * constants[25], this.listWidth - constants[26], constants[27]);
         HudRenderer.drawPressedButton(this.listX + constants[15], rowTop + row * constants[25], this.listWidth - constants[26], constants[27], g);
         // The selected row gets a highlight fill and its button frame drawn again over the plain
         // one.
         if (row == this.selectedIndex) {
            g.setColor(HudRenderer.highlightColor);
            g.fillRect(this.listX + constants[15], rowTop + row * constants[25], this.listWidth - constants[26], constants[27]);
            HudRenderer.drawPressedButton(this.listX + constants[15], rowTop + row * constants[25], this.listWidth - constants[26], constants[27], g);
         }

         if (row < labels.length) {
            // Three-row mode appends the server name to row 2; four-row mode appends the account
            // name to row 0 and the server name to row 3, matching the caption order set in show.
            if (playerName.equals("") && newName.equals("")) {
               if (row == constants[3]) {
                  Fonts.fontMenu.drawText(g, labels[row] + GameMidlet.texts[Game.levelView.selectedIndex], this.listX + this.listWidth / constants[3], rowTop + row * constants[25] + constants[28], constants[3]);
               } else {
                  Fonts.fontMenu.drawText(g, labels[row], this.listX + this.listWidth / constants[3], rowTop + row * constants[25] + constants[28], constants[3]);
               }
            } else if (row == 0) {
               // A pending name wins over the saved one, and a saved name with the prefix isGuest
               // tests is not shown at all.
               Fonts.fontMenu.drawText(g, labels[row] + (!newName.equals("") ? StringCrypt.decode("") + newName : (playerName.startsWith(StringCrypt.decode("")) ? "" : StringCrypt.decode("") + playerName)), this.listX + this.listWidth / constants[3], rowTop + row * constants[25] + constants[28], constants[3]);
            } else if (row == constants[23]) {
               Fonts.fontMenu.drawText(g, labels[row] + GameMidlet.texts[Game.levelView.selectedIndex], this.listX + this.listWidth / constants[3], rowTop + row * constants[25] + constants[28], constants[3]);
            } else {
               Fonts.fontMenu.drawText(g, labels[row], this.listX + this.listWidth / constants[3], rowTop + row * constants[25] + constants[28], constants[3]);
            }
         }
      }

      // Soft-key slots are not drawn while an overlay such as the warning dialog is up.
      if (Game.overlay == null) {
         HudRenderer.drawSlotRow(g, this.leftCommand, this.centerCommand, this.rightCommand);
      }

      super.paint(g);
   }

   public static String randomCode() {
      String code = "";

      // Concatenates twelve values of MathUtil.randomRange(0, 9) as decimal text; show stores the
      // result once.
      for(int i = constants[2]; i < constants[31]; ++i) {
         code = code + Integer.toString(MathUtil.randomRange(constants[2], constants[32]));
      }

      return code;
   }

   public final void tick() {
      // Keeps the center soft key bound to the command under the selection; with -1 the earlier
      // binding stays.
      if (playerName.equals("") && newName.equals("")) {
         if (this.selectedIndex >= 0 && this.selectedIndex < commandTable[constants[2]].length) {
            super.centerCommand = commandTable[constants[2]][this.selectedIndex];
         }
      } else if (this.selectedIndex >= 0 && this.selectedIndex < commandTable[constants[6]].length) {
         super.centerCommand = commandTable[constants[6]][this.selectedIndex];
      }

      // Moves the background one step per tick and wraps back to 100 after passing three screen
      // widths plus 100, e.g. 820 on a 240-wide screen.
      if ((World.backgroundScroll += constants[6]) > Game.screenWidth * constants[23] + constants[7]) {
         World.backgroundScroll = constants[7];
      }

      super.tick();
   }

   public StateMachine() {
      // Applies the same saved server choice as show, defaulting to entry 6; here the loop ends by
      // returning from the constructor on the first match.
      Game.levelView.selectedIndex = GameMidlet.ids[constants[1]];
      GameMidlet.separator = GameMidlet.labels[constants[1]];

      for(int i = constants[2]; i < GameMidlet.ids.length; ++i) {
         if (SaveRecord.readByte(StringCrypt.decode("")) == GameMidlet.ids[i]) {
            Game.levelView.selectedIndex = GameMidlet.ids[i];
            GameMidlet.separator = GameMidlet.labels[i];
            return;
         }
      }

   }

   public static void _cinitclone() {
      int index = 0;
      // The 43 values are read by index throughout; index 2 evaluates to 0 and index 0 holds the
      // -1 no-selection marker.
      constants = new int[43];
      constants[index++] = -1;
      constants[index++] = 6;
      constants[index++] = 60 & ~60;
      constants[index++] = 2;
      constants[index++] = 5;
      constants[index++] = 4;
      constants[index++] = 1;
      constants[index++] = 100;
      constants[index++] = 170;
      constants[index++] = 175;
      constants[index++] = 128;
      constants[index++] = 208;
      constants[index++] = 126;
      constants[index++] = 160;
      constants[index++] = 250;
      constants[index++] = 10;
      constants[index++] = 8885;
      constants[index++] = 320;
      constants[index++] = 88;
      constants[index++] = 1000;
      constants[index++] = 1001;
      constants[index++] = 1002;
      constants[index++] = 1003;
      constants[index++] = 3;
      constants[index++] = 50;
      constants[index++] = 35;
      constants[index++] = 20;
      constants[index++] = 28;
      constants[index++] = 8;
      constants[index++] = 45;
      constants[index++] = 140;
      constants[index++] = 12;
      constants[index++] = 9;
      constants[index++] = 10001;
      constants[index++] = 8882;
      constants[index++] = 10004;
      constants[index++] = 200041;
      constants[index++] = 200042;
      constants[index++] = 20000;
      constants[index++] = 20001;
      constants[index++] = 7;
      constants[index++] = 14444;
      constants[index++] = 14446;
      // Resets pending credentials and the command widgets so the next show rebuilds the tables,
      // then loads the saved name and token, using empty strings when nothing is stored.
      newName = "";
      newToken = "";
      firstCommand = null;
      secondCommand = null;
      fourthCommand = null;
      thirdCommand = null;
      commandTable = null;
      playerName = SaveRecord.readText(StringCrypt.decode(""));
      playerToken = SaveRecord.readText(StringCrypt.decode(""));
      if (playerName == null) {
         playerName = "";
      }

      if (playerToken == null) {
         playerToken = "";
      }
   }

   public static void cinitclone() {
      // The static initializer calls this, so constants and credentials are ready before the
      // constructor reads them.
      ClassTracker.regClass(103);
      _cinitclone();
   }

   public static void _clears() {
      // Drops all static state; the names become null, so cinitclone must run again before this
      // screen is shown, ticked or painted.
      firstCommand = null;
      playerToken = null;
      labels = null;
      commandTable = null;
      secondCommand = null;
      thirdCommand = null;
      newToken = null;
      newName = null;
      constants = null;
      fourthCommand = null;
      playerName = null;
   }

   public static void clears() {
      firstCommand = null;
      playerToken = null;
      labels = null;
      commandTable = null;
      secondCommand = null;
      thirdCommand = null;
      newToken = null;
      newName = null;
      constants = null;
      fourthCommand = null;
      playerName = null;
   }
}
