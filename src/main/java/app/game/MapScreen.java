/*
 * Drives a scrollable map screen with two layouts. One draws the current level's tile image with
 * monsters, friends, units, entities and the player as small squares. The other draws a background
 * with labelled spots whose offsets come from the parallel tileXs/tileYs tables. show loads
 * images, frees font sheets and calls initTimings to set scroll limits and aim the target at the
 * player marker; handleInput then moves the marker by keys or taps, pans by drags and eases
 * cameraX/cameraY towards targetX/targetY each frame, and paint draws everything shifted by the
 * camera. The three command widgets carry ids 1000, 1001 and 14004, the values handleEvent
 * switches on, and hide reloads what show released.
 */
package app.game;

import app.main.GameCanvas;
import javax.microedition.lcdui.Image;

/**
 * Nearly all state is static, so it is shared by every instance and reset only by clears/_clears;
 * every number is read from constants6, so the static initialiser must have run before
 * construction.
 */
public final class MapScreen extends Screen implements PacketHandler {
   /**
    * Touch point from the previous frame of a pan; handleInput moves the target by the difference
    * to the current touch, then stores the new point (savedGy is the y partner).
    */
   private int lastTouchX;
   private int savedGy;
   /**
    * Top-left where TileMap.mapImage is drawn in the alternate layout, set by initTimings to
    * centre it in the screen less a 20 px strip, clamped to 0.
    */
   private int anchorX;
   private int anchorY;
   /**
    * True from a press that starts above the bottom margin until the next drag release; while
    * true, finger movement pans the map. It starts false because constants6[0] is 0.
    */
   private boolean autoFollow = constants6[0] != 0;
   /**
    * Chooses the layout: true draws the level image with live markers, false the background with
    * labelled spots. Event 1001 toggles it.
    */
   private boolean layoutFlipped;
   /**
    * Numeric table filled by loadConstants and indexed everywhere in this class.
    */
   private static int[] constants6;
   /**
    * Marker position in map coordinates, before the camera shift; moved by keys and taps and kept
    * inside the bounds set by initTimings.
    */
   private static int playerX;
   private static int playerY;
   /**
    * Largest allowed cameraX/targetX, with mapHeightLimit as the vertical partner; initTimings
    * clamps both to at least 0.
    */
   private static int maxScrollX;
   private static int bgHeight;
   /**
    * Where the camera is heading; cameraX/cameraY approach it through the easing in handleInput.
    */
   private static int targetX;
   private static int targetY;
   private static int cameraX;
   private static int cameraY;
   /**
    * velocityX/velocityY hold this frame's increment, and the Frac fields carry the low four bits
    * between frames so that small gaps still build up to whole pixels.
    */
   private static int velocityX;
   private static int velocityY;
   private static int velocityXFrac;
   private static int velocityYFrac;
   private static MapScreen instance = null;
   private static Image mapBackground = null;
   private static Image ringImage = null;
   private static Image playerSprite = null;
   private static int bgWidth;
   /**
    * Top-left of the background in map coordinates, which is also the base every spot offset is
    * added to; show sets it.
    */
   private static int originX;
   private static int originY;
   /**
    * Spot offsets from originX/originY, read with the same index as tileYs; that index also
    * selects a name in TileMap.labels.
    */
   private static int[] tileXs;
   private static int[] tileYs;
   private static int mapHeightLimit;
   /**
    * Spot chosen in World, copied every handleInput; a negative value means none is selected.
    */
   private static int selectedIndex;
   /**
    * Index of the first spot under the marker, or -1 when none is near; see findNearestIndex.
    */
   private static int nearestIndex;
   /**
    * Advanced by one in each handleInput and reset to 0 once it passes 10000.
    */
   private static int frameCounter;
   /**
    * Upper marker bounds per layout, set by initTimings; the matching lower bounds are the origin
    * minus 10.
    */
   private int maxX;
   private int maxY;

   /**
    * Creates the single MapScreen on the first call and returns it afterwards, until clears sets
    * instance back to null.
    */
   public static MapScreen getInstance() {
      if (instance == null) {
         instance = new MapScreen();
      }

      return instance;
   }

   /**
    * Runs once per frame: it eases the camera, applies key movement, turns touch into a pan or a
    * tap, and places the commands on wide pointer screens.
    */
   public final void handleInput() {
      super.handleInput();
      frameCounter += constants6[16];
      if (frameCounter > constants6[28]) {
         frameCounter = constants6[0];
      }

      // ease the camera towards the target in 1/16 steps
      if (cameraX != targetX || cameraY != targetY) {
         // The gap is doubled and added to the fraction, and the fraction shifted right by 4 is
         // added to the camera, so each frame covers about one eighth of the gap. Gap 40 gives
         // velocity 80, fraction 80, a 5 px move and fraction 80 & 15 = 0. A gap of 3 gives
         // velocity 6, so the camera moves 1 px on the third frame, when the fraction reaches 18.
         velocityX = targetX - cameraX << constants6[16];
         velocityY = targetY - cameraY << constants6[16];
         velocityXFrac += velocityX;
         cameraX += velocityXFrac >> constants6[29];
         velocityXFrac &= constants6[30];
         velocityYFrac += velocityY;
         cameraY += velocityYFrac >> constants6[29];
         velocityYFrac &= constants6[30];
         // After each step the camera is held within 0..maxScrollX and 0..mapHeightLimit, even
         // when the target lies outside that range.
         if (cameraX < 0) {
            cameraX = constants6[0];
         }

         if (cameraX > maxScrollX) {
            cameraX = maxScrollX;
         }

         if (cameraY < 0) {
            cameraY = constants6[0];
         }

         if (cameraY > mapHeightLimit) {
            cameraY = mapHeightLimit;
         }
      }

      // k becomes 1 if any of the four direction keys is held, and then the target is re-aimed at
      // the marker.
      int k = constants6[0];
      // Keys at indexes 2, 8, 4 and 6 decrease y, increase y, decrease x and increase x by 4 px
      // per frame. Holding two keys moves the marker diagonally; the lower bounds are origin minus
      // 10 and the upper bounds are maxX/maxY.
      if (GameCanvas.keyPressed[constants6[4]]) {
         playerY -= constants6[29];
         if (playerY < originY - constants6[12]) {
            playerY = originY - constants6[12];
         }

         k = constants6[16];
      }

      if (GameCanvas.keyPressed[constants6[18]]) {
         playerY += constants6[29];
         if (playerY > maxY) {
            playerY = maxY;
         }

         k = constants6[16];
      }

      if (GameCanvas.keyPressed[constants6[29]]) {
         playerX -= constants6[29];
         if (playerX < originX - constants6[12]) {
            playerX = originX - constants6[12];
         }

         k = constants6[16];
      }

      if (GameCanvas.keyPressed[constants6[31]]) {
         playerX += constants6[29];
         if (playerX > maxX) {
            playerX = maxX;
         }

         k = constants6[16];
      }

      // Centres the target on the marker: marker (300, 200) on a 240x320 screen gives target (180,
      // 40). Only the camera is clamped afterwards.
      if (k != 0) {
         targetX = playerX - GameCanvas.halfScreenWidth;
         targetY = playerY - GameCanvas.halfScreenHeight;
         findNearestIndex();
      }

      World.getInstance();
      // Copies World's selected spot every frame so that paint shows the current choice.
      selectedIndex = World.getSelectedIndex();
      // A new press above screenHeight - bottomMargin starts a pan: it consumes needsUpdate, turns
      // autoFollow on and records the touch point. Lower presses are not handled here.
      if (GameCanvas.needsUpdate && GameCanvas.touchY < GameCanvas.screenHeight - bottomMargin) {
         GameCanvas.needsUpdate = constants6[0] != 0;
         this.autoFollow = constants6[16] != 0;
         this.lastTouchX = GameCanvas.touchX;
         this.savedGy = GameCanvas.touchY;
      } else if (GameCanvas.touchActive && this.autoFollow) {
         targetX -= GameCanvas.touchX - this.lastTouchX;
         targetY -= GameCanvas.touchY - this.savedGy;
         if (targetX < 0) {
            targetX = constants6[0];
         }

         if (targetY < 0) {
            targetY = constants6[0];
         }

         if (targetX > maxScrollX) {
            targetX = maxScrollX;
         }

         if (targetY > mapHeightLimit) {
            targetY = mapHeightLimit;
         }

         // The camera is set equal to the target, so the easing sees no gap and the map follows
         // the finger with no lag.
         cameraX = targetX;
         cameraY = targetY;
         this.lastTouchX = GameCanvas.touchX;
         this.savedGy = GameCanvas.touchY;
      }

      // When a drag ends, a movement under 10 px on both axes from the start point counts as a tap
      // and moves the marker there. Either way panning stops and the flag is cleared, so each
      // release is handled once.
      if (GameCanvas.dragging) {
         int i = GameCanvas.originX - GameCanvas.touchX;
         int l = GameCanvas.touchStartY - GameCanvas.touchY;
         if (Math.abs(i) < constants6[12] && Math.abs(l) < constants6[12]) {
            // The tap is converted to map coordinates as camera plus screen position minus 8:
            // cameraX 50 and a tap at x 100 give playerX 142, and y uses touchStartY the same way.
            playerX = cameraX + GameCanvas.originX - constants6[18];
            playerY = cameraY + GameCanvas.touchStartY - constants6[18];
            findNearestIndex();
         }

         this.autoFollow = constants6[0] != 0;
         GameCanvas.dragging = constants6[0] != 0;
      }

      // With pointer input and a screen at least 320 px wide, the commands sit 26 px above the
      // bottom edge around the centre: on a 360 px screen left is at x 20, centre at 145 and right
      // at 268. leftCommand is null in the alternate layout, hence the check.
      if (GameCanvas.pointerEvents && GameCanvas.screenWidth >= constants6[32]) {
         if (this.leftCommand != null) {
            this.leftCommand.x = GameCanvas.screenWidth / constants6[4] - constants6[33];
            this.leftCommand.y = GameCanvas.screenHeight - constants6[7];
         }
         this.centerCommand.x = GameCanvas.screenWidth / constants6[4] - constants6[34];
         this.rightCommand.x = GameCanvas.screenWidth / constants6[4] + constants6[35];
         this.rightCommand.y = GameCanvas.screenHeight - constants6[7];
         this.centerCommand.y = GameCanvas.screenHeight - constants6[7];
      }
   }

   /**
    * Scans the spots in index order and keeps the first whose position (offset plus origin) is
    * under 10 px from the marker on both axes; it leaves -1 when none match. With origin (18, 30),
    * spot (156, 68) lies at (174, 98), so a marker at (170, 95) matches with gaps 4 and 3.
    */
   private static void findNearestIndex() {
      nearestIndex = constants6[36];

      for (int i = constants6[0]; i < tileXs.length; i++) {
         if (MathUtil.abs(playerX - (tileXs[i] + originX)) < constants6[12]
            && MathUtil.abs(playerY - (tileYs[i] + originY)) < constants6[12]) {
            nearestIndex = i;
            break;
         }
      }
   }

   /**
    * Leaves the map: the two map images are dropped and garbage is collected before level data,
    * the image cache and the font sheets are reloaded, which undoes what show released.
    * playerSprite is kept.
    */
   public final void hide() {
      super.hide();
      mapBackground = null;
      ringImage = null;
      System.gc();
      TileMap.loadLevelData();
      ImageCache.loadImages();
      BitmapFont.fontAlert.loadSheet();
      BitmapFont.fontTitle.loadSheet();
      BitmapFont.fontHud.loadSheet();
      BitmapFont.fontWarn.loadSheet();
      BitmapFont.fontWarn.loadSheet();
      BitmapFont.fontCredit.loadSheet();
      BitmapFont.fontCaption.loadSheet();
      BitmapFont.fontInfo.loadSheet();
      BitmapFont.fontScore.loadSheet();
      BitmapFont.fontTip.loadSheet();
      BitmapFont.fontButton.loadSheet();
      BitmapFont.fontPanel.loadSheet();
      BitmapFont.fontHelp.loadSheet();
      BitmapFont.fontSmall.loadSheet();
      BitmapFont.fontMenu.loadSheet();
   }

   /**
    * Handles the ids that show and the constructor give to the three command widgets.
    */
   public final void handleEvent(int type, Object o) {
      switch (type) {
         // 1000: if the player has health of zero or less, or is in state 14, this screen's centre
         // command becomes World's returnCommand and health is pinned at 0; the world screen is
         // then shown.
         case 1000:
            if (Player.getInstance().health <= 0 || Player.getInstance().state == constants6[37]) {
               this.centerCommand = World.getInstance().returnCommand;
               Player.getInstance().health = constants6[0];
            }

            World.getInstance().show();
            break;
         case 1001:
            // 1001: flips layoutFlipped (false gives (1 & 1) != 0, which is true, and true gives
            // (0 & 1) != 0, which is false), and initTimings then rebuilds commands, limits and
            // positions for the new layout.
            this.layoutFlipped = !this.layoutFlipped ? (constants6[16] & 1) != 0 : (constants6[0] & 1) != 0;
            this.initTimings();
            break;
         // 14004: passes nearestIndex to TileMap, which is -1 when the marker is on no spot.
         case 14004:
            TileMap.startAsyncLoad(nearestIndex);
      }
   }

   /**
    * Order matters: level images are released and the map images loaded before the origins are
    * computed from their sizes; initTimings then needs the origins, and findNearestIndex needs the
    * marker that initTimings placed.
    */
   public final void show() {
      super.show();
      ImageCache.clearImages();
      TileMap.releaseCurrentImage();
      // Commands are rebuilt on every show, which also restores the centre command if event 1000
      // replaced it.
      this.rightCommand = new Widget(StringTable.backLabel, this, constants6[1], null);
      this.centerCommand = new Widget(StringTable.switchViewLabel, this, constants6[2], null);
      this.leftCommand = new Widget(TextDecoder.decode(""), this, constants6[3], null);
      // Map images are loaded only while mapBackground is null, that is, on the first show or
      // after hide or clears; their sizes are measured at the same time.
      if (mapBackground == null) {
         mapBackground = GameCanvas.loadImage(TextDecoder.decode(""));
         ringImage = GameCanvas.loadImage(TextDecoder.decode(""));
         playerSprite = GameCanvas.loadImage(TextDecoder.decode(""));
         bgWidth = ScaledGraphics.getImageWidth(mapBackground);
         bgHeight = ScaledGraphics.getImageHeight(mapBackground);
      }

      // The origin centres the background only on an axis where the screen is larger, with a
      // further 12 px shift left: width 360 and background 300 give 180 - 150 - 12 = 18. On the
      // other axis the previous origin is kept, which is 0 after static init.
      if (GameCanvas.screenWidth > bgWidth) {
         originX = GameCanvas.halfScreenWidth - bgWidth / constants6[4] - constants6[8];
      }

      if (GameCanvas.screenHeight > bgHeight) {
         originY = GameCanvas.halfScreenHeight - bgHeight / constants6[4];
      }

      this.initTimings();
      findNearestIndex();
      // Font sheets are dropped here and collected by the gc call below; hide loads them back.
      BitmapFont.fontAlert.sheet = null;
      BitmapFont.fontTitle.sheet = null;
      BitmapFont.fontHud.sheet = null;
      BitmapFont.fontWarn.sheet = null;
      BitmapFont.fontWarn.sheet = null;
      BitmapFont.fontCredit.sheet = null;
      BitmapFont.fontCaption.sheet = null;
      BitmapFont.fontInfo.sheet = null;
      BitmapFont.fontScore.sheet = null;
      BitmapFont.fontTip.sheet = null;
      BitmapFont.fontButton.sheet = null;
      BitmapFont.fontPanel.sheet = null;
      BitmapFont.fontHelp.sheet = null;
      BitmapFont.fontSmall.sheet = null;
      BitmapFont.fontMenu.sheet = null;
      System.gc();
      TileMap.lastKind = TileMap.levelId;
   }

   /**
    * Recomputes the commands, anchors, scroll limits, marker bounds and starting marker for the
    * current layout; show calls it, and so does event 1001.
    */
   private void initTimings() {
      if (this.layoutFlipped) {
         this.leftCommand = null;
      } else {
         this.leftCommand = new Widget(TextDecoder.decode(""), this, constants6[3], null);
      }

      int i = ScaledGraphics.getImageWidth(TileMap.mapImage);
      int j = ScaledGraphics.getImageHeight(TileMap.mapImage);
      // Centres the level image in the screen less a 20 px strip: a 240x320 screen and a 200x260
      // image give anchor (20, 20), while a larger image clamps to 0.
      this.anchorX = (GameCanvas.screenWidth - i) / constants6[4];
      this.anchorY = (GameCanvas.screenHeight - constants6[5] - j) / constants6[4];
      if (this.anchorX < 0) {
         this.anchorX = constants6[0];
      }

      if (this.anchorY < 0) {
         this.anchorY = constants6[0];
      }

      // Alternate layout: the scroll range is the image plus 20 wide and 40 tall, minus the
      // screen. The marker bounds use the same margins but are never less than the screen width or
      // the screen height minus 26. The marker starts at the player position divided by 12,
      // measured from the anchor.
      if (this.layoutFlipped) {
         maxScrollX = i + constants6[5] - GameCanvas.screenWidth;
         mapHeightLimit = j + constants6[6] - GameCanvas.screenHeight;
         this.maxX = i + constants6[5];
         this.maxY = j + constants6[6];
         if (this.maxY < GameCanvas.screenHeight - constants6[7]) {
            this.maxY = GameCanvas.screenHeight - constants6[7];
         }

         if (this.maxX < GameCanvas.screenWidth) {
            this.maxX = GameCanvas.screenWidth;
         }

         playerX = this.anchorX + Player.getInstance().posX / constants6[8];
         playerY = this.anchorY + Player.getInstance().posY / constants6[8];
      } else {
         // Background layout: a fixed 340 px area, with the marker on the current level's spot and
         // bounds 330 and 310 past the origin. A 240 px wide screen gives maxScrollX 100; a 360 px
         // screen gives -20, which is clamped to 0 below.
         maxScrollX = constants6[9] - GameCanvas.screenWidth;
         mapHeightLimit = constants6[9] - GameCanvas.screenHeight;
         playerX = tileXs[TileMap.levelId] + originX;
         playerY = tileYs[TileMap.levelId] + originY;
         this.maxX = constants6[10] + originX;
         this.maxY = constants6[11] + originY;
      }

      // Both layouts pull the upper bounds in by 10, to match the 10 px inset of the lower bounds
      // in handleInput.
      this.maxX -= constants6[12];
      this.maxY -= constants6[12];
      if (maxScrollX < 0) {
         maxScrollX = constants6[0];
      }

      if (mapHeightLimit < 0) {
         mapHeightLimit = constants6[0];
      }

      // Camera and target restart at 0,0 and the target is then aimed at the marker, so
      // handleInput eases the view over from the top-left after each show or toggle.
      cameraY = cameraX = targetY = targetX = constants6[0];
      targetX = playerX - GameCanvas.halfScreenWidth;
      targetY = playerY - GameCanvas.halfScreenHeight;
   }

   /**
    * Draws in map coordinates, shifted by 10,10 and then by the camera, so a map point p appears
    * at p + 10 - camera. flag records whether a ring-marked item was drawn, which decides the
    * final hint and where the text goes.
    */
   public final void paint(ScaledGraphics g) {
      boolean flag = constants6[0] != 0;
      g.setColor(constants6[0]);
      g.fillRect(constants6[0], constants6[0], GameCanvas.screenWidth, GameCanvas.screenHeight);
      g.translate(constants6[12], constants6[12]);
      g.translate(-cameraX, -cameraY);
      int k2;
      int l2;
      int i3;
      if (this.layoutFlipped) {
         g.drawImage(TileMap.mapImage, this.anchorX, this.anchorY, constants6[0]);

         // Monsters become 3x3 squares at world position / 12, coloured by groupId against the
         // player's alertRange: more than 2 below, more than 2 above, or within 2.
         for (int k = constants6[0]; k < World.monsters.size(); k++) {
            Monster monster = (Monster)World.monsters.elementAt(k);
            int i = monster.posX / constants6[8];
            int k1 = monster.posY / constants6[8];
            if (monster.groupId < Player.getInstance().alertRange - constants6[4]) {
               g.setColor(constants6[13]);
            } else if (monster.groupId > Player.getInstance().alertRange + constants6[4]) {
               g.setColor(constants6[14]);
            } else {
               g.setColor(constants6[15]);
            }

            g.fillRect(this.anchorX + i - constants6[16], this.anchorY + k1 - constants6[16], constants6[17], constants6[17]);
         }

         // Friends are skipped when their entry has no player or is the local player, and the rest
         // blink: they are drawn only while GameCanvas.frameCounter % 10 is below 8, as a 5x5
         // square with a 3x3 centre.
         for (int l = constants6[0]; l < World.friends.size(); l++) {
            FriendEntry e = (FriendEntry)World.friends.elementAt(l);
            if (e.player != null && e.player != Player.getInstance()) {
               int j = e.player.posX / constants6[8];
               k2 = e.player.posY / constants6[8];
               if (GameCanvas.frameCounter % constants6[12] < constants6[18]) {
                  g.setColor(constants6[19]);
                  g.fillRect(this.anchorX + j - constants6[4], this.anchorY + k2 - constants6[4], constants6[20], constants6[20]);
                  g.setColor(constants6[21]);
                  g.fillRect(this.anchorX + j - constants6[16], this.anchorY + k2 - constants6[16], constants6[17], constants6[17]);
               }
            }
         }

         World.getInstance();
         // prepareMapUnits runs before mapUnits is read; each unit gets the same pair of squares
         // plus the ring image, and any unit sets flag.
         World.prepareMapUnits();

         for (l2 = constants6[0]; l2 < World.mapUnits.size(); l2++) {
            MapUnit unit = (MapUnit)World.mapUnits.elementAt(l2);
            k2 = unit.posX / constants6[8];
            i3 = unit.posY / constants6[8];
            g.setColor(constants6[19]);
            g.fillRect(this.anchorX + k2 - constants6[4], this.anchorY + i3 - constants6[4], constants6[20], constants6[20]);
            g.setColor(constants6[21]);
            g.fillRect(this.anchorX + k2 - constants6[16], this.anchorY + i3 - constants6[16], constants6[17], constants6[17]);
            g.drawImage(ringImage, this.anchorX + k2, this.anchorY + i3, constants6[17]);
            flag = constants6[16] != 0;
         }

         // Entities are marked at (x + h) / 2 and (y + w) / 2 of their rectangle, divided by 12,
         // and blink on the same 8-of-10 frame rhythm.
         for (l2 = constants6[0]; l2 < TileMap.entities.size(); l2 = (byte)(l2 + constants6[16])) {
            Rect r1 = (Rect)TileMap.entities.elementAt(l2);
            k2 = (r1.x + r1.h) / constants6[4] / constants6[8];
            i3 = (r1.y + r1.w) / constants6[4] / constants6[8];
            if (GameCanvas.frameCounter % constants6[12] < constants6[18]) {
               g.setColor(constants6[0]);
               g.fillRect(this.anchorX + k2 - constants6[4], this.anchorY + i3 - constants6[4], constants6[20], constants6[20]);
               g.setColor(constants6[19]);
               g.fillRect(this.anchorX + k2 - constants6[16], this.anchorY + i3 - constants6[16], constants6[17], constants6[17]);
            }
         }

         // The local player's 5x5 square is always drawn, but its 3x3 centre only while
         // frameCounter % 10 is above 5, so it blinks on a different phase.
         l2 = Player.getInstance().posX / constants6[8];
         k2 = Player.getInstance().posY / constants6[8];
         g.setColor(constants6[19]);
         g.fillRect(this.anchorX + l2 - constants6[4], this.anchorY + k2 - constants6[4], constants6[20], constants6[20]);
         if (GameCanvas.frameCounter % constants6[12] > constants6[20]) {
            g.setColor(constants6[22]);
            g.fillRect(this.anchorX + l2 - constants6[16], this.anchorY + k2 - constants6[16], constants6[17], constants6[17]);
         }

         // The movable marker sprite is drawn 2 px left of playerX, in the same shifted
         // coordinates.
         g.drawImage(playerSprite, playerX - constants6[4], playerY, constants6[0]);
         super.paint(g);
         // TileMap.text appears at the bottom only when no unit drew a ring.
         if (!flag) {
            BitmapFont.fontBig.drawText(g, TileMap.text, constants6[12], GameCanvas.screenHeight - constants6[23], constants6[0]);
         }
      } else {
         // Background placement depends on the axes where the screen is larger: both, x only, y
         // only, or neither (drawn at 0,0 with anchor 0); the other anchor values come from
         // LookupTables.
         if (GameCanvas.screenWidth > bgWidth && GameCanvas.screenHeight > bgHeight) {
            g.drawImage(mapBackground, GameCanvas.halfScreenWidth, GameCanvas.halfScreenHeight, LookupTables.stride);
         } else if (GameCanvas.screenWidth > bgWidth) {
            g.drawImage(mapBackground, GameCanvas.halfScreenWidth, constants6[0], LookupTables.cols);
         } else if (GameCanvas.screenHeight > bgHeight) {
            g.drawImage(mapBackground, constants6[0], GameCanvas.halfScreenHeight, LookupTables.tileSize);
         } else {
            g.drawImage(mapBackground, constants6[0], constants6[0], constants6[0]);
         }

         // Labels are drawn only when levelId is a valid index into TileMap.labels.
         if (TileMap.levelId < TileMap.labels.length && TileMap.levelId >= 0) {
            l2 = constants6[0];
            // A level spot at (1,1) gets neither a marker nor a label. The label anchor is 0 for
            // spots left of x 100, 1 for spots right of 200 and 2 otherwise.
            if (tileXs[TileMap.levelId] != constants6[16] || tileYs[TileMap.levelId] != constants6[16]) {
               l2 = tileXs[TileMap.levelId] < constants6[24]
                  ? constants6[0]
                  : (tileXs[TileMap.levelId] > constants6[25] ? constants6[16] : constants6[4]);
               GameCanvas.paintLoading(tileXs[TileMap.levelId] + originX, tileYs[TileMap.levelId] + originY, g);
            }

            k2 = constants6[0];
            // A selected spot replaces the level label: its label sits 20 px above the spot and a
            // ring marks it, which sets flag. k2 keeps the label's y, without the origin, for the
            // overlap check below.
            if (selectedIndex >= 0) {
               i3 = tileXs[selectedIndex] < constants6[24]
                  ? constants6[0]
                  : (tileXs[selectedIndex] > constants6[25] ? constants6[16] : constants6[4]);
               BitmapFont.fontBig.drawTextShadow(
                  g, TileMap.labels[selectedIndex], tileXs[selectedIndex] + originX, tileYs[selectedIndex] + originY - constants6[5], i3, BitmapFont.fontDialog
               );
               g.drawImage(ringImage, tileXs[selectedIndex] + originX, tileYs[selectedIndex] + originY, constants6[17]);
               flag = constants6[16] != 0;
               k2 = tileYs[selectedIndex] - constants6[5];
            } else if (tileXs[TileMap.levelId] != constants6[16] || tileYs[TileMap.levelId] != constants6[16]) {
               k2 = tileYs[TileMap.levelId] - constants6[5];
               BitmapFont.fontShadow
                  .drawTextShadow(
                     g, TileMap.labels[TileMap.levelId], tileXs[TileMap.levelId] + originX, tileYs[TileMap.levelId] + originY - constants6[5], l2, BitmapFont.fontDialog
                  );
            }

            // The count of each equipment entry is used as a spot index and ringed when it is in
            // range; out-of-range counts are skipped.
            for (int l3 = constants6[0]; l3 < Player.getInstance().equipment.size(); l3++) {
               ServerEntry mapInfo = (ServerEntry)Player.getInstance().equipment.elementAt(l3);
               if (mapInfo.count >= 0 && mapInfo.count < tileXs.length) {
                  g.drawImage(ringImage, tileXs[mapInfo.count] + originX, tileYs[mapInfo.count] + originY, constants6[17]);
               }
            }

            // The nearest spot gets its own label only when it differs from the selected spot, or
            // from the level spot when nothing is selected.
            if (nearestIndex >= 0 && (selectedIndex < 0 && TileMap.levelId != nearestIndex || selectedIndex >= 0 && nearestIndex != selectedIndex)) {
               i3 = tileXs[nearestIndex] < constants6[24]
                  ? constants6[0]
                  : (tileXs[nearestIndex] > constants6[25] ? constants6[16] : constants6[4]);
               int j1 = tileXs[nearestIndex];
               int k = tileYs[nearestIndex] - constants6[5];
               // keep the label clear of the one drawn for the selected spot
               if (k > k2 && k - k2 < constants6[26]) {
                  k += 40;
               }

               if (k < k2 && k2 - k < constants6[5]) {
                  k -= 5;
               }

               BitmapFont.fontShadow.drawTextShadow(g, TileMap.labels[nearestIndex], j1 + originX, k + originY, i3, BitmapFont.fontDialog);
            }
         }

         g.drawImage(playerSprite, playerX - constants6[4], playerY, constants6[0]);
         // Shifts back by the offsets g reports before super.paint, so the base screen is drawn
         // without the map shift.
         g.translate(-g.getX(), -g.getY());
         super.paint(g);
      }

      int i2;
      // The spot number is shown at the top-left for any index above 0, moved down to y 18 when
      // the hint line is drawn at y 5.
      if (nearestIndex > 0) {
         i2 = flag ? constants6[27] : constants6[20];
         BitmapFont.fontShadow
            .drawTextShadow(g, new StringBuffer(TextDecoder.decode("")).append(nearestIndex).toString(), constants6[20], i2, constants6[0], BitmapFont.fontDialog);
      }

      // Hint: a ring at 10,10 and StringTable.markerHint at 20,5, drawn whenever either layout
      // drew a ring.
      if (flag) {
         g.drawImage(ringImage, constants6[12], constants6[12], constants6[17]);
         BitmapFont.fontBig.drawText(g, StringTable.markerHint, constants6[5], constants6[20], constants6[0]);
      }
   }

   /**
    * Builds the same three commands as show, so they exist before the first show.
    */
   public MapScreen() {
      this.rightCommand = new Widget(StringTable.backLabel, this, constants6[1], null);
      this.centerCommand = new Widget(StringTable.switchViewLabel, this, constants6[2], null);
      this.leftCommand = new Widget(TextDecoder.decode(""), this, constants6[3], null);
   }

   /**
    * Fills the 257-entry table that the rest of the class reads by index. Index 0 holds 0 and
    * index 16 holds 1, which serve as false and true through != 0; indexes 1 to 3 hold the command
    * ids.
    */
   private static void loadConstants() {
      constants6 = new int[257];
      constants6[0] = 0;
      constants6[1] = 1000;
      constants6[2] = 1001;
      constants6[3] = 14004;
      constants6[4] = 2;
      constants6[5] = 20;
      constants6[6] = 40;
      constants6[7] = 26;
      constants6[8] = 12;
      constants6[9] = 340;
      constants6[10] = 330;
      constants6[11] = 310;
      constants6[12] = 10;
      constants6[13] = 11184810;
      constants6[14] = 16711680;
      constants6[15] = 16776960;
      constants6[16] = 1;
      constants6[17] = 3;
      constants6[18] = 8;
      constants6[19] = 16777215;
      constants6[20] = 5;
      constants6[21] = 65280;
      constants6[22] = 255;
      constants6[23] = 17;
      constants6[24] = 100;
      constants6[25] = 200;
      constants6[26] = 30;
      constants6[27] = 18;
      constants6[28] = 10000;
      constants6[29] = 4;
      constants6[30] = 15;
      constants6[31] = 6;
      constants6[32] = 320;
      constants6[33] = 160;
      constants6[34] = 35;
      constants6[35] = 88;
      constants6[36] = -1;
      constants6[37] = 14;
      constants6[38] = 193;
      constants6[39] = 156;
      constants6[40] = 140;
      constants6[41] = 174;
      constants6[42] = 196;
      constants6[43] = 195;
      constants6[44] = 125;
      constants6[45] = 7;
      constants6[46] = 148;
      constants6[47] = 9;
      constants6[48] = 173;
      constants6[49] = 199;
      constants6[50] = 11;
      constants6[51] = 203;
      constants6[52] = 222;
      constants6[53] = 13;
      constants6[54] = 264;
      constants6[55] = 283;
      constants6[56] = 277;
      constants6[57] = 16;
      constants6[58] = 298;
      constants6[59] = 307;
      constants6[60] = 311;
      constants6[61] = 19;
      constants6[62] = 315;
      constants6[63] = 116;
      constants6[64] = 21;
      constants6[65] = 90;
      constants6[66] = 22;
      constants6[67] = 59;
      constants6[68] = 23;
      constants6[69] = 31;
      constants6[70] = 24;
      constants6[71] = 252;
      constants6[72] = 25;
      constants6[73] = 55;
      constants6[74] = 81;
      constants6[75] = 27;
      constants6[76] = 111;
      constants6[77] = 28;
      constants6[78] = 29;
      constants6[79] = 187;
      constants6[80] = 219;
      constants6[81] = 253;
      constants6[82] = 32;
      constants6[83] = 278;
      constants6[84] = 33;
      constants6[85] = 304;
      constants6[86] = 34;
      constants6[87] = 36;
      constants6[88] = 284;
      constants6[89] = 37;
      constants6[90] = 309;
      constants6[91] = 38;
      constants6[92] = 294;
      constants6[93] = 39;
      constants6[94] = 62;
      constants6[95] = 92;
      constants6[96] = 41;
      constants6[97] = 117;
      constants6[98] = 42;
      constants6[99] = 99;
      constants6[100] = 43;
      constants6[101] = 134;
      constants6[102] = 44;
      constants6[103] = 154;
      constants6[104] = 45;
      constants6[105] = 175;
      constants6[106] = 46;
      constants6[107] = 47;
      constants6[108] = 52;
      constants6[109] = 48;
      constants6[110] = 49;
      constants6[111] = 78;
      constants6[112] = 50;
      constants6[113] = 51;
      constants6[114] = 82;
      constants6[115] = 114;
      constants6[116] = 53;
      constants6[117] = 179;
      constants6[118] = 54;
      constants6[119] = 158;
      constants6[120] = 142;
      constants6[121] = 56;
      constants6[122] = 57;
      constants6[123] = 215;
      constants6[124] = 58;
      constants6[125] = 291;
      constants6[126] = 242;
      constants6[127] = 60;
      constants6[128] = 147;
      constants6[129] = 61;
      constants6[130] = 301;
      constants6[131] = 71;
      constants6[132] = 63;
      constants6[133] = 64;
      constants6[134] = 65;
      constants6[135] = 2 ^ 0x7C;
      constants6[136] = 66;
      constants6[137] = 305;
      constants6[138] = 67;
      constants6[139] = 286;
      constants6[140] = 68;
      constants6[141] = 69;
      constants6[142] = 70;
      constants6[143] = 72;
      constants6[144] = 73;
      constants6[145] = 74;
      constants6[146] = 75;
      constants6[147] = 76;
      constants6[148] = 77;
      constants6[149] = 79;
      constants6[150] = 80;
      constants6[151] = 83;
      constants6[152] = 84;
      constants6[153] = 85;
      constants6[154] = 86;
      constants6[155] = 87;
      constants6[156] = 89;
      constants6[157] = 91;
      constants6[158] = 93;
      constants6[159] = 94;
      constants6[160] = 95;
      constants6[161] = 96;
      constants6[162] = 97;
      constants6[163] = 98;
      constants6[164] = 101;
      constants6[165] = 102;
      constants6[166] = 103;
      constants6[167] = 104;
      constants6[168] = 105;
      constants6[169] = 106;
      constants6[170] = 107;
      constants6[171] = 108;
      constants6[172] = 109;
      constants6[173] = 110;
      constants6[174] = 112;
      constants6[175] = 113;
      constants6[176] = 115;
      constants6[177] = 118;
      constants6[178] = 119;
      constants6[179] = 120;
      constants6[180] = 121;
      constants6[181] = 122;
      constants6[182] = 123;
      constants6[183] = 124;
      constants6[184] = 127;
      constants6[185] = 128;
      constants6[186] = 129;
      constants6[187] = 130;
      constants6[188] = 131;
      constants6[189] = 132;
      constants6[190] = 133;
      constants6[191] = 135;
      constants6[192] = 136;
      constants6[193] = 137;
      constants6[194] = 138;
      constants6[195] = 139;
      constants6[196] = 141;
      constants6[197] = 143;
      constants6[198] = 144;
      constants6[199] = 145;
      constants6[200] = 146;
      constants6[201] = 149;
      constants6[202] = 150;
      constants6[203] = 151;
      constants6[204] = 152;
      constants6[205] = 153;
      constants6[206] = 155;
      constants6[207] = 157;
      constants6[208] = 159;
      constants6[209] = 161;
      constants6[210] = 162;
      constants6[211] = 163;
      constants6[212] = 164;
      constants6[213] = 165;
      constants6[214] = 166;
      constants6[215] = 167;
      constants6[216] = 168;
      constants6[217] = 169;
      constants6[218] = 170;
      constants6[219] = 171;
      constants6[220] = 172;
      constants6[221] = 176;
      constants6[222] = 177;
      constants6[223] = 178;
      constants6[224] = 180;
      // A derived entry: index 224 plus index 16, 180 + 1 = 181.
      constants6[225] = constants6[224] + constants6[16];
      constants6[226] = 182;
      constants6[227] = 183;
      constants6[228] = 184;
      constants6[229] = 185;
      constants6[230] = 186;
      constants6[231] = 188;
      constants6[232] = 189;
      constants6[233] = 190;
      constants6[234] = 191;
      constants6[235] = 192;
      constants6[236] = 216;
      constants6[237] = 248;
      constants6[238] = 265;
      constants6[239] = 276;
      constants6[240] = 260;
      constants6[241] = 232;
      constants6[242] = 204;
      constants6[243] = 208;
      constants6[244] = 221;
      constants6[245] = 220;
      constants6[246] = 217;
      constants6[247] = 246;
      constants6[248] = 244;
      constants6[249] = 250;
      constants6[250] = 263;
      constants6[251] = 262;
      constants6[252] = 241;
      constants6[253] = 240;
      constants6[254] = 197;
      constants6[255] = 223;
      constants6[256] = 239;
   }

   static {
      // Runs on first use of the class: Static.regClass, then cinitclone, which builds constants6
      // and the spot tables.
      Static.regClass(61);
      cinitclone();
   }

   /**
    * loadConstants must come first, because the origin resets and both spot tables read
    * constants6.
    */
   public static void _cinitclone() {
      loadConstants();
      mapBackground = null;
      originX = constants6[0];
      originY = constants6[0];
      // map spot positions relative to the background origin
      int[] items1 = new int[]{
         constants6[16],
         constants6[39],
         constants6[40],
         constants6[41],
         constants6[42],
         constants6[43],
         constants6[44],
         constants6[46],
         constants6[39],
         constants6[48],
         constants6[49],
         constants6[51],
         constants6[52],
         constants6[54],
         constants6[55],
         constants6[56],
         constants6[58],
         constants6[59],
         constants6[60],
         constants6[62],
         constants6[63],
         constants6[65],
         constants6[67],
         constants6[69],
         constants6[71],
         constants6[73],
         constants6[74],
         constants6[76],
         constants6[46],
         constants6[79],
         constants6[80],
         constants6[81],
         constants6[83],
         constants6[85],
         constants6[60],
         constants6[11],
         constants6[88],
         constants6[90],
         constants6[92],
         constants6[94],
         constants6[95],
         constants6[97],
         constants6[99],
         constants6[101],
         constants6[103],
         constants6[105],
         constants6[86],
         constants6[108],
         constants6[6],
         constants6[111],
         constants6[67],
         constants6[114],
         constants6[115],
         constants6[117],
         constants6[119],
         constants6[120],
         constants6[16],
         constants6[123],
         constants6[125],
         constants6[126],
         constants6[128],
         constants6[130],
         constants6[131],
         constants6[68],
         constants6[63],
         constants6[135],
         constants6[137],
         constants6[139],
         constants6[54],
         constants6[5],
         constants6[106],
         constants6[142],
         constants6[111],
         constants6[4],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16]
      };
      // tileXs and tileYs are read with the same spot index; their trailing entries all equal 1.
      tileXs = items1;
      int[] items2 = new int[]{
         constants6[16],
         constants6[140],
         constants6[146],
         constants6[35],
         constants6[150],
         constants6[170],
         constants6[155],
         constants6[115],
         constants6[192],
         constants6[33],
         constants6[216],
         constants6[42],
         constants6[236],
         constants6[80],
         constants6[237],
         constants6[238],
         constants6[239],
         constants6[240],
         constants6[241],
         constants6[242],
         constants6[76],
         constants6[114],
         constants6[149],
         constants6[67],
         constants6[216],
         constants6[84],
         constants6[77],
         constants6[86],
         constants6[104],
         constants6[5],
         constants6[118],
         constants6[102],
         constants6[61],
         constants6[6],
         constants6[127],
         constants6[24],
         constants6[105],
         constants6[213],
         constants6[101],
         constants6[225],
         constants6[49],
         constants6[243],
         constants6[244],
         constants6[245],
         constants6[80],
         constants6[244],
         constants6[43],
         constants6[246],
         constants6[247],
         constants6[248],
         constants6[249],
         constants6[250],
         constants6[251],
         constants6[252],
         constants6[71],
         constants6[248],
         constants6[4],
         constants6[253],
         constants6[254],
         constants6[195],
         constants6[57],
         constants6[27],
         constants6[243],
         constants6[255],
         constants6[256],
         constants6[230],
         constants6[179],
         constants6[178],
         constants6[191],
         constants6[170],
         constants6[44],
         constants6[135],
         constants6[46],
         constants6[17],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16],
         constants6[16]
      };
      tileYs = items2;
   }

   /**
    * Calls NHQuyet.regClass, then builds the tables through _cinitclone.
    */
   public static void cinitclone() {
      NHQuyet.regClass(3);
      _cinitclone();
   }

   /**
    * Resets every static to zero or null, including constants6, the spot tables and instance.
    * _cinitclone must run again before further use, because construction, input handling and
    * painting all index constants6 and the spot tables.
    */
   public static void _clears() {
      selectedIndex = 0;
      frameCounter = 0;
      mapHeightLimit = 0;
      targetX = 0;
      cameraY = 0;
      mapBackground = null;
      nearestIndex = 0;
      playerSprite = null;
      bgHeight = 0;
      instance = null;
      maxScrollX = 0;
      playerY = 0;
      velocityX = 0;
      velocityXFrac = 0;
      playerX = 0;
      originX = 0;
      ringImage = null;
      velocityY = 0;
      tileXs = null;
      originY = 0;
      constants6 = null;
      cameraX = 0;
      bgWidth = 0;
      tileYs = null;
      targetY = 0;
      velocityYFrac = 0;
   }

   /**
    * Performs the same resets as _clears, field for field.
    */
   public static void clears() {
      selectedIndex = 0;
      frameCounter = 0;
      mapHeightLimit = 0;
      targetX = 0;
      cameraY = 0;
      mapBackground = null;
      nearestIndex = 0;
      playerSprite = null;
      bgHeight = 0;
      instance = null;
      maxScrollX = 0;
      playerY = 0;
      velocityX = 0;
      velocityXFrac = 0;
      playerX = 0;
      originX = 0;
      ringImage = null;
      velocityY = 0;
      tileXs = null;
      originY = 0;
      constants6 = null;
      cameraX = 0;
      bgWidth = 0;
      tileYs = null;
      targetY = 0;
      velocityYFrac = 0;
   }
}
