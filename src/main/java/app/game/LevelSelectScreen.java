/*
 * Runs a level-selection screen with three rows: a text field, a column chooser and an entry
 * chooser whose pair picks a value from levelTable. Keys or taps on firstItem and secondItem move
 * menuIndex, selectedColumn and columnIndex, all of them static and shared with paint, which draws
 * three layered images for the current pick. Confirming through handleEvent sends the typed text,
 * the column and the chosen level in one packet. One instance is kept through getInstance.
 * initData must run before the constructor, because even the field initializers read
 * layoutConstants.
 */
package app.game;

import app.main.GameCanvas;

public final class LevelSelectScreen extends Screen implements PacketHandler {
   /**
    * One text field shared by every instance; its bridge widget becomes rightCommand while the
    * first row is selected.
    */
   private static MultiTapTextField menuModel;
   private Widget firstItem;
   private static int menuIndex;
   /**
    * Built lazily by getInstance and dropped by clearStatics, so the next call builds a fresh
    * screen.
    */
   private static LevelSelectScreen instance;
   private Widget secondItem;
   /**
    * Two rows of four level values, indexed [selectedColumn][columnIndex]: row 0 is {11, 26, 27,
    * 28} and row 1 is {2, 23, 24, 25}. paint uses each value as an index into World.slotGrids.
    */
   private static int[][] levelTable;
   private static int[] sideTable;
   private static int[] colorTable;
   private static int columnIndex;
   /**
    * Reads a static array during construction, so it is 0 only if initData has already run.
    */
   private int selectedRow = LevelSelectScreen.layoutConstants[1];
   private static int selectedColumn;
   private static int[] layoutConstants;


   static {
      Static.regClass(115);
      initClass();
   }

   /**
    * Key codes go straight to the text field, which does its own multi-tap handling.
    */
   public final void keyEvent(int key) {
      menuModel.handleKey(key);
   }

   public final void handleInput() {
      // Slot 2 moves menuIndex back by one and slot 8 moves it forward, wrapping over the
      // levelNames rows. For example, with 3 rows, 0 goes back to 2 and 2 goes forward to 0.
      if(GameCanvas.keysHeld[layoutConstants[0]]) {
         menuIndex -= layoutConstants[4];
         if(menuIndex < 0) {
            menuIndex = StringTable.levelNames.length - layoutConstants[4];
         }
      }

      if(GameCanvas.keysHeld[layoutConstants[33]]) {
         menuIndex += layoutConstants[4];
         if(menuIndex >= StringTable.levelNames.length) {
            menuIndex = layoutConstants[1];
         }
      }

      // Only the text row exposes the field's bridge as the right command and lets the field
      // update itself.
      if(menuIndex == 0) {
         this.rightCommand = menuModel.bridge;
         menuModel.update();
      }

      // On row 1, slots 4 and 6 step selectedColumn through columnLabels with wrap-around, and the
      // right command is removed.
      if(menuIndex == layoutConstants[4]) {
         if(GameCanvas.keysHeld[layoutConstants[2]]) {
            selectedColumn -= layoutConstants[4];
            if(selectedColumn < 0) {
               selectedColumn = StringTable.columnLabels.length - layoutConstants[4];
            }
         }

         if(GameCanvas.keysHeld[layoutConstants[34]]) {
            selectedColumn += layoutConstants[4];
            if(selectedColumn > StringTable.columnLabels.length - layoutConstants[4]) {
               selectedColumn = layoutConstants[1];
            }
         }

         this.rightCommand = null;
      }

      // On row 2 the same keys step columnIndex. Its upper bound is always taken from
      // rowLabels[0], whatever column is selected.
      if(menuIndex == layoutConstants[0]) {
         if(GameCanvas.keysHeld[layoutConstants[2]]) {
            columnIndex -= layoutConstants[4];
            if(columnIndex < 0) {
               columnIndex = StringTable.rowLabels[layoutConstants[1]].length - layoutConstants[4];
            }
         }

         if(GameCanvas.keysHeld[layoutConstants[34]]) {
            columnIndex += layoutConstants[4];
            if(columnIndex > StringTable.rowLabels[layoutConstants[1]].length - layoutConstants[4]) {
               columnIndex = layoutConstants[1];
            }
         }
      }

      // Dragging inside the bar at (viewX+5, viewY+65), viewWidth-5 wide and barHeight tall, puts
      // the selection back on the text row.
      if(GameCanvas.dragging && GameCanvas.isPointerInArea(World.viewX + layoutConstants[35], World.viewY + layoutConstants[36], World.viewWidth - layoutConstants[35], Screen.barHeight)) {
         menuIndex = layoutConstants[1];
      }

      // The soft-key commands are handled after row navigation, and then all key flags are cleared
      // so nothing carries into the next frame.
      super.handleInput();
      GameCanvas.clearKeyPressed();
      GameCanvas.resetKeys();
   }

   public final void show() {
      // The starting pick comes from the frame counter: column in 0..1 and entry in 0..3, which
      // matches the shape of levelTable. With frameCounter 13 this gives column 1 and entry 1.
      selectedColumn = GameCanvas.frameCounter % layoutConstants[0];
      columnIndex = GameCanvas.frameCounter % layoutConstants[2];
      super.show();
   }

   public static void initData() {
      layoutConstants = new int[49];
      layoutConstants[0] = 2;
      // (0x4d^2) is 0x4f, masked by its own complement, so entry 1 is 0. Entry 2 below is 4, entry
      // 3 is 8|3 = 11, and entry 4 is 2>>1 = 1.
      layoutConstants[1] = (0x4d ^ 2) & (0x4f ^ -1);
      layoutConstants[2] = 1 + 2 + (1 ^ 0);
      layoutConstants[3] = 8 | 2 + 1;
      layoutConstants[4] = 2 >> (4 >>> 2);
      layoutConstants[5] = 26;
      layoutConstants[6] = 27;
      layoutConstants[7] = 3;
      layoutConstants[8] = 28;
      layoutConstants[9] = 23;
      layoutConstants[10] = 24;
      layoutConstants[11] = 25;
      layoutConstants[12] = 9;
      layoutConstants[13] = 10;
      layoutConstants[14] = 128;
      layoutConstants[15] = 120;
      layoutConstants[16] = 170;
      layoutConstants[17] = 190;
      layoutConstants[18] = 2 * 22 * 5;
      layoutConstants[19] = 100;
      layoutConstants[20] = 45;
      layoutConstants[21] = 62;
      layoutConstants[22] = 60;
      layoutConstants[23] = 2 * 4000;
      // Entries 23, 24, 25 and 28 are 8000, 8001, 8002 and 8003, the numbers handed to the four
      // widgets and matched in handleEvent.
      layoutConstants[24] = 2 * 4000 + (0 | 1 | 0);
      layoutConstants[25] = 2 * 4000 - -(0 | 2);
      layoutConstants[26] = 70;
      layoutConstants[27] = 30;
      layoutConstants[28] = 8003;
      layoutConstants[29] = 320;
      layoutConstants[30] = 160;
      // Entry 31 is 1+4+30 = 35, the center command's left offset from mid-screen; entry 35 is 6^3
      // = 5.
      layoutConstants[31] = 0 + 1 + 2 * 2 + (0 + 4 + 3 * 5 + 11);
      layoutConstants[32] = 88;
      layoutConstants[33] = 8;
      layoutConstants[34] = 1 + 2 + 3;
      layoutConstants[35] = 6 ^ 3;
      layoutConstants[36] = 65;
      layoutConstants[37] = 5 * 8;
      layoutConstants[38] = 20;
      layoutConstants[39] = 50;
      layoutConstants[40] = -5;
      layoutConstants[41] = 989;
      layoutConstants[42] = 1 + 2 * 3;
      layoutConstants[43] = 76;
      layoutConstants[44] = 15;
      layoutConstants[45] = 85;
      layoutConstants[46] = 66;
      layoutConstants[47] = -28;
      layoutConstants[48] = -125;
      // Builds a 2-row table with 4 entries per row, from entries 0 and 2 (2 and 4).
      int[][] table = new int[layoutConstants[0]][];
      int[] row = new int[layoutConstants[2]];
      row[layoutConstants[1]] = layoutConstants[3];
      row[layoutConstants[4]] = layoutConstants[5];
      row[layoutConstants[0]] = layoutConstants[6];
      row[layoutConstants[7]] = layoutConstants[8];
      table[layoutConstants[1]] = row;
      row = new int[layoutConstants[2]];
      row[layoutConstants[1]] = layoutConstants[0];
      row[layoutConstants[4]] = layoutConstants[9];
      row[layoutConstants[0]] = layoutConstants[10];
      row[layoutConstants[7]] = layoutConstants[11];
      table[layoutConstants[4]] = row;
      levelTable = table;
      // sideTable is {9, 0} and colorTable is {10, 1}. Each has length 2 and is indexed by
      // selectedColumn.
      int[] values = new int[layoutConstants[0]];
      values[layoutConstants[1]] = layoutConstants[12];
      sideTable = values;
      values = new int[layoutConstants[0]];
      values[layoutConstants[1]] = layoutConstants[13];
      values[layoutConstants[4]] = layoutConstants[4];
      colorTable = values;
   }

   public static void initClass() {
      NHQuyet.regClass(106);
      initData();
   }

   public LevelSelectScreen() {
      // On 128-pixel-wide screens the panel is 128x120 at the top-left. Otherwise it is 170x190,
      // centered using a height of 220. For example, on a 240x320 screen viewX is 35 and viewY is
      // 50.
      if(GameCanvas.screenWidth == layoutConstants[14]) {
         World.setBounds(layoutConstants[14], layoutConstants[15]);
         World.viewX = (GameCanvas.screenWidth - layoutConstants[14]) / layoutConstants[0];
         World.viewY = layoutConstants[1];
      } else {
         World.setBounds(layoutConstants[16], layoutConstants[17]);
         World.viewX = (GameCanvas.screenWidth - layoutConstants[16]) / layoutConstants[0];
         World.viewY = (GameCanvas.screenHeight - layoutConstants[18]) / layoutConstants[0];
      }

      selectedColumn = layoutConstants[4];
      menuModel = new MultiTapTextField();
      menuModel.title = StringTable.panelTitle;
      menuModel.width = layoutConstants[19];
      menuModel.x = World.viewX + layoutConstants[20];
      // The width is halved to center the field horizontally in the panel.
      menuModel.x = World.viewX + World.viewWidth / layoutConstants[0] - menuModel.width / layoutConstants[0];
      menuModel.y = World.viewY + layoutConstants[21];
      // The width shrinks after x is computed. paint recomputes x every frame with the current
      // width.
      if(GameCanvas.screenWidth == layoutConstants[14]) {
         menuModel.width = layoutConstants[22];
      }

      menuModel.height = layoutConstants[5];
      menuModel.focused = layoutConstants[4] != 0;
      menuModel.mode = layoutConstants[1];
      selectedColumn = layoutConstants[4];
      columnIndex = layoutConstants[1];
      // The numbers 8000 to 8003 given to these widgets are the cases of handleEvent. The two
      // items are centered and placed 100 and 140 pixels below the panel top.
      this.centerCommand = new Widget(StringTable.confirmLabel, this, layoutConstants[23], null);
      this.leftCommand = new Widget(StringTable.backLabel, this, layoutConstants[24], null);
      this.firstItem = new Widget("", this, layoutConstants[25], World.viewX + World.viewWidth / layoutConstants[0] - Screen.itemWidth / layoutConstants[0], World.viewY + layoutConstants[26] + layoutConstants[27]);
      this.secondItem = new Widget("", this, layoutConstants[28], World.viewX + World.viewWidth / layoutConstants[0] - Screen.itemWidth / layoutConstants[0], World.viewY + layoutConstants[26] + layoutConstants[26]);
      this.rightCommand = menuModel.bridge;
   }

   public final void tick() {
      // animTime counts up by one per tick and wraps back to 100 once it passes screenWidth*3+100.
      World.animTime += layoutConstants[4];
      if(World.animTime > GameCanvas.screenWidth * layoutConstants[7] + layoutConstants[19]) {
         World.animTime = layoutConstants[19];
      }

      // On touch screens at least 320 wide, the three commands sit on one row 26 pixels above the
      // bottom, at mid-screen -160, -35 and +88.
      if(GameCanvas.pointerEvents && GameCanvas.screenWidth >= layoutConstants[29]) {
         if(this.leftCommand != null) {
            this.leftCommand.x = GameCanvas.screenWidth / layoutConstants[0];
            this.leftCommand.x -= layoutConstants[30];
            this.leftCommand.y = GameCanvas.screenHeight - layoutConstants[5];
         }

         if(this.centerCommand != null) {
            this.centerCommand.x = GameCanvas.screenWidth / layoutConstants[0];
            this.centerCommand.x -= layoutConstants[31];
            this.centerCommand.y = GameCanvas.screenHeight - layoutConstants[5];
         }

         if(this.rightCommand != null) {
            this.rightCommand.x = GameCanvas.screenWidth / layoutConstants[0];
            this.rightCommand.x += layoutConstants[32];
            this.rightCommand.y = GameCanvas.screenHeight - layoutConstants[5];
         }
      }

      // The two items check for taps every tick, and their actions arrive as 8002 and 8003.
      if(this.secondItem != null) {
         this.secondItem.checkTap();
      }

      if(this.firstItem != null) {
         this.firstItem.checkTap();
      }

   }

   public static LevelSelectScreen getInstance() {
      if(instance == null) {
         instance = new LevelSelectScreen();
      }

      return instance;
   }

   public final void handleEvent(int eventId, Object data) {
      switch(eventId) {
      // Confirm: the level is looked up from the current column and entry, and a packet tagged -28
      // carries the byte -125, the field text as UTF, the column and the level as bytes.
      case 8000:
         Commands commands = Commands.getInstance();
         String text = menuModel.text;
         int column = selectedColumn;
         int level = levelTable[selectedColumn][columnIndex];
         int columnArg = column;
         String textArg = text;
         Commands sender = commands;
         Packet packet = new Packet((byte)layoutConstants[47]);

         try {
            packet.out.writeByte(layoutConstants[48]);
            packet.out.writeUTF(textArg);
            packet.out.writeByte(columnArg);
            packet.out.writeByte(level);
         } catch (Exception ex) {
            ex.printStackTrace();
         }

         sender.connection.handlePacket(packet);
         return;
      // Back: goes to the state machine when the start screen has items, otherwise to the start
      // screen itself.
      case 8001:
         if(StartScreen.getInstance().hasItems) {
            GameCanvas.stateMachine.show();
         } else {
            StartScreen.getInstance().show();
         }
         return;
      // A tap on the first item selects row 1 and steps the column back by one, wrapping to the
      // last label. Because both values were just set to 1, the equality always holds.
      case 8002:
         this.selectedRow = layoutConstants[4];
         menuIndex = layoutConstants[4];
         if(this.selectedRow == menuIndex) {
            selectedColumn -= layoutConstants[4];
            if(selectedColumn < 0) {
               selectedColumn = StringTable.columnLabels.length - layoutConstants[4];
            }
            return;
         }
         break;
      // A tap on the second item selects row 2 and steps the entry forward, wrapping to 0 past the
      // end of rowLabels[0].
      case 8003:
         this.selectedRow = layoutConstants[0];
         menuIndex = layoutConstants[0];
         if(this.selectedRow == menuIndex) {
            columnIndex += layoutConstants[4];
            if(columnIndex > StringTable.rowLabels[layoutConstants[1]].length - layoutConstants[4]) {
               columnIndex = layoutConstants[1];
            }
         }
      }

   }

   public final void paint(ScaledGraphics g) {
      try {
         GameCanvas.paintBackground(g);
         HudRenderer.drawButton(World.viewX, World.viewY, World.viewWidth, World.viewHeight, g);
         // Rows are 40 pixels apart, or 20 on 128-wide screens. This spacing affects both the
         // arrow positions and the label positions.
         int rowSpacing = layoutConstants[37];
         if(GameCanvas.screenWidth == layoutConstants[14]) {
            rowSpacing = layoutConstants[38];
         }

         // The three images share one anchor at mid-screen and viewY+50. Each one uses a triple
         // from Player.collisionMap[0][k]: the slot index, an x offset that is added, and a y
         // offset that is subtracted.
         int level = levelTable[selectedColumn][columnIndex];
         int side = sideTable[selectedColumn];
         int color = colorTable[selectedColumn];
         SlotGrid levelGrid = World.slotGrids[level];
         SlotGrid sideGrid = World.slotGrids[side];
         SlotGrid colorGrid = World.slotGrids[color];
         int centerX = GameCanvas.screenWidth / layoutConstants[0];
         int baseY = World.viewY + layoutConstants[39];
         ImageCache.draw(g, levelGrid.slots[Player.collisionMap[layoutConstants[1]][layoutConstants[1]][layoutConstants[1]]].imageId, centerX + Player.collisionMap[layoutConstants[1]][layoutConstants[1]][layoutConstants[4]] + levelGrid.slots[Player.collisionMap[layoutConstants[1]][layoutConstants[1]][layoutConstants[1]]].offsetX, baseY - Player.collisionMap[layoutConstants[1]][layoutConstants[1]][layoutConstants[0]] + levelGrid.slots[Player.collisionMap[layoutConstants[1]][layoutConstants[1]][layoutConstants[1]]].offsetY, layoutConstants[1], layoutConstants[1]);
         ImageCache.draw(g, sideGrid.slots[Player.collisionMap[layoutConstants[1]][layoutConstants[4]][layoutConstants[1]]].imageId, centerX + Player.collisionMap[layoutConstants[1]][layoutConstants[4]][layoutConstants[4]] + sideGrid.slots[Player.collisionMap[layoutConstants[1]][layoutConstants[4]][layoutConstants[1]]].offsetX, baseY - Player.collisionMap[layoutConstants[1]][layoutConstants[4]][layoutConstants[0]] + sideGrid.slots[Player.collisionMap[layoutConstants[1]][layoutConstants[4]][layoutConstants[1]]].offsetY, layoutConstants[1], layoutConstants[1]);
         ImageCache.draw(g, colorGrid.slots[Player.collisionMap[layoutConstants[1]][layoutConstants[0]][layoutConstants[1]]].imageId, centerX + Player.collisionMap[layoutConstants[1]][layoutConstants[0]][layoutConstants[4]] + colorGrid.slots[Player.collisionMap[layoutConstants[1]][layoutConstants[0]][layoutConstants[1]]].offsetX, baseY - Player.collisionMap[layoutConstants[1]][layoutConstants[0]][layoutConstants[0]] + colorGrid.slots[Player.collisionMap[layoutConstants[1]][layoutConstants[0]][layoutConstants[1]]].offsetY, layoutConstants[1], layoutConstants[1]);
         if(!GameCanvas.pointerEvents) {
            int row = layoutConstants[1];

            // Without touch, image 989 is drawn at both ends of the selected row. Rows after the
            // first are lifted 5 pixels.
            while(row < StringTable.levelNames.length) {
               if(menuIndex == row) {
                  int rowOffset = layoutConstants[1];
                  if(row > 0) {
                     rowOffset = layoutConstants[40];
                  }

                  // frameCounter % 7 is above 3 on 3 frames of every 7, and on those frames the
                  // arrows shift 1 pixel toward the center. This makes a small pulse.
                  ImageCache.draw(g, layoutConstants[41], World.viewX + layoutConstants[13] + (GameCanvas.frameCounter % layoutConstants[42] > layoutConstants[7]?layoutConstants[4]:layoutConstants[1]), World.viewY + layoutConstants[43] + row * rowSpacing + rowOffset, layoutConstants[0], LookupTables.stride);
                  ImageCache.draw(g, layoutConstants[41], World.viewX + World.viewWidth - layoutConstants[44] - (GameCanvas.frameCounter % layoutConstants[42] > layoutConstants[7]?layoutConstants[4]:layoutConstants[1]), World.viewY + layoutConstants[43] + row * rowSpacing + rowOffset, layoutConstants[1], LookupTables.stride);
               }

               ++row;
            }
         }

         // Touch mode lets the item widgets draw their own labels. Key mode draws framed boxes,
         // highlights the selected one and writes the labels at viewX+85.
         if(GameCanvas.pointerEvents) {
            this.firstItem.text = StringTable.columnLabels[selectedColumn];
            this.firstItem.paint(g);
            this.secondItem.text = StringTable.rowLabels[selectedColumn][columnIndex];
            this.secondItem.paint(g);
         } else {
            HudRenderer.drawPressedButton(this.firstItem.x, this.firstItem.y, this.firstItem.width, this.firstItem.height, g);
            if(menuIndex == layoutConstants[4]) {
               g.setColor(HudRenderer.highlightColor);
               g.fillRect(this.firstItem.x, this.firstItem.y, this.firstItem.width, this.firstItem.height);
               HudRenderer.drawPressedButton(this.firstItem.x, this.firstItem.y, this.firstItem.width, this.firstItem.height, g);
            }

            HudRenderer.drawPressedButton(this.secondItem.x, this.secondItem.y, this.secondItem.width, this.secondItem.height, g);
            if(menuIndex == layoutConstants[0]) {
               g.setColor(HudRenderer.highlightColor);
               g.fillRect(this.secondItem.x, this.secondItem.y, this.secondItem.width, this.secondItem.height);
               HudRenderer.drawPressedButton(this.secondItem.x, this.secondItem.y, this.secondItem.width, this.secondItem.height, g);
            }

            BitmapFont.fontMenu.drawText(g, StringTable.columnLabels[selectedColumn], World.viewX + layoutConstants[45], World.viewY + layoutConstants[46] + rowSpacing, layoutConstants[0]);
            // rowSpacing << 1 puts the entry label two rows down. With 40 spacing it sits at
            // viewY+66+80.
            BitmapFont.fontMenu.drawText(g, StringTable.rowLabels[selectedColumn][columnIndex], World.viewX + layoutConstants[45], World.viewY + layoutConstants[46] + (rowSpacing << layoutConstants[4]), layoutConstants[0]);
         }

         // The field is re-centered here because its width may differ from the one used in the
         // constructor.
         menuModel.x = World.viewX + World.viewWidth / layoutConstants[0] - menuModel.width / layoutConstants[0];
         menuModel.y = World.viewY + layoutConstants[21];
         menuModel.hint = StringTable.panelTitle;
         menuModel.paint(g);
         super.paint(g);
         g.setColor(layoutConstants[1]);
      } catch (Exception ex) {
         System.out.println(TextDecoder.decode(""));
         ex.printStackTrace();
      }

   }

   /**
    * After this, layoutConstants is null, so initClass must run again before another instance is
    * built.
    */
   public static void clearStatics() {
      menuModel = null;
      menuIndex = 0;
      instance = null;
      levelTable = null;
      sideTable = null;
      colorTable = null;
      columnIndex = 0;
      selectedColumn = 0;
      layoutConstants = null;
   }

   public static void resetStatics() {
      menuModel = null;
      menuIndex = 0;
      instance = null;
      levelTable = null;
      sideTable = null;
      colorTable = null;
      columnIndex = 0;
      selectedColumn = 0;
      layoutConstants = null;
   }
}
