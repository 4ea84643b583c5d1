/*
 * Draws and drives a scrollable map screen with two layouts. One is a world map of level nodes
 * over a background image. The other, used when reverseLayout is set, is a minimap that plots the
 * player, actors, party members, enemies and tile-map entities at one twelfth of their world
 * coordinates. Static setup fills a number table and two arrays of node positions; show() loads
 * images and calls initValues() to set scroll limits and the cursor start, update() moves the
 * cursor by keys or taps and eases the view toward it, and paint() draws the active layout. Button
 * commands return through onEvent(), and clears() wipes the static state, including the number
 * table, so cinitclone() must run again before the class is used.
 */
package game;

import app.main2.GameCanvas;
import javax.microedition.lcdui.Image;

/**
 * A Screen with three buttons that passes itself to each one, so button presses arrive in
 * onEvent() with the command id given at construction.
 */
public final class LevelScene extends Screen implements Connection3 {
   /**
    * Starts false; update() sets it true when a press begins above the bottom menu strip and false
    * again when the drag ends, and pointer movement scrolls the view only while it is true.
    */
   private boolean followPlayer = constants[0] != 0;
   /**
    * Frame counter that update() advances by one and returns to 0 once it passes 10000.
    */
   private static int frameTick;
   /**
    * Largest vertical scroll, clamped at 0 by initValues() so that a map shorter than the screen
    * never scrolls vertically.
    */
   private static int maxScrollY;
   private int lastTouchY;
   /**
    * Selects the minimap layout when true and the world-map layout when false; onEvent() flips it
    * and initValues() recomputes the limits from it.
    */
   private boolean reverseLayout;
   /**
    * Horizontal scroll that the view eases toward each frame; targetY is its vertical partner.
    */
   private static int targetX;
   /**
    * Holds the current vertical scroll: update() eases it toward targetY, and paint() translates
    * by its negative on the y axis.
    */
   private static int cameraX;
   private static Image backgroundImage;
   /**
    * Top edge of the minimap image, centred in the space above a 20-pixel bottom strip and never
    * negative.
    */
   private int offsetY;
   /**
    * Index of the first node within 10 pixels of the cursor on both axes, or -1 when there is
    * none; findNearestNode() sets it.
    */
   private static int hoveredIndex;
   private static Image cursorImage;
   private static int backgroundHeight;
   private static LevelScene instance;
   private static int maxScrollX;
   private static int playerY;
   private static int velocityX;
   /**
    * Sub-pixel remainder of horizontal easing, kept in 0..15 after each step; scrollFracY does the
    * same vertically.
    */
   private static int scrollFracX;
   /**
    * Cursor position in node coordinates plus origin; paint() draws the cursor image here, and
    * playerY is the vertical partner.
    */
   private static int playerX;
   /**
    * Right bound for the cursor, set by initValues() 10 pixels inside the edge of the active
    * layout.
    */
   private int maxPlayerX;
   private int offsetX;
   /**
    * Offset added to every node x; show() uses it to centre the background when the screen is
    * wider than the image, and otherwise it keeps its previous value, which starts at 0.
    */
   private static int originX;
   private static Image markerImage;
   private static int velocityY;
   /**
    * Node x positions indexed by level, relative to originX; an x and y pair of (1, 1) marks a
    * level that has no placed node.
    */
   private static int[] tileXs;
   private int lastTouchX;
   private static int originY;
   private int maxPlayerY;
   /**
    * Table of the numbers this class uses, filled by initConstants(); the field initializer, the
    * constructor and every method read through it, so it must be filled before any of them run.
    */
   private static int[] constants;
   /**
    * Current horizontal scroll in pixels, kept within 0..maxScrollX by update().
    */
   private static int scrollX;
   private static int backgroundWidth;
   private static int[] tileYs;
   private static int targetY;
   private static int scrollFracY;
   /**
    * Level index that World.getSelectedLevel() reports on each update; paint() treats a negative
    * value as no selection.
    */
   private static int selectedIndex;


   /**
    * Fills the number table, drops the background so show() reloads it, resets both origins to 0
    * and builds the 193-entry node arrays. Entries below index 74 get their own coordinates, for
    * example level 1 at (156, 68) and level 73 at (2, 3). Level 0 and every index from 74 to 192
    * get (1, 1) in both arrays, which paint() reads as a level with no node to draw.
    * initConstants() has to run first because every index and value below is read from the table.
    */
   public static void _cinitclone() {
      initConstants();
      backgroundImage = null;
      originX = constants[0];
      originY = constants[0];
      // x positions of the level nodes on the world map
      int[] xs = new int[constants[38]];
      // Both the index and the value come from the table: this line writes xs[0] = 1, and the next
      // writes xs[1] = 156.
      xs[constants[0]] = constants[16];
      xs[constants[16]] = constants[39];
      xs[constants[4]] = constants[40];
      xs[constants[17]] = constants[41];
      xs[constants[29]] = constants[42];
      xs[constants[20]] = constants[43];
      xs[constants[31]] = constants[44];
      xs[constants[45]] = constants[46];
      xs[constants[18]] = constants[39];
      xs[constants[47]] = constants[48];
      xs[constants[12]] = constants[49];
      xs[constants[50]] = constants[51];
      xs[constants[8]] = constants[52];
      xs[constants[53]] = constants[54];
      xs[constants[37]] = constants[55];
      xs[constants[30]] = constants[56];
      xs[constants[57]] = constants[58];
      xs[constants[23]] = constants[59];
      xs[constants[27]] = constants[60];
      xs[constants[61]] = constants[62];
      xs[constants[5]] = constants[63];
      xs[constants[64]] = constants[65];
      xs[constants[66]] = constants[67];
      xs[constants[68]] = constants[69];
      xs[constants[70]] = constants[71];
      xs[constants[72]] = constants[73];
      xs[constants[7]] = constants[74];
      xs[constants[75]] = constants[76];
      xs[constants[77]] = constants[46];
      xs[constants[78]] = constants[79];
      xs[constants[26]] = constants[80];
      xs[constants[69]] = constants[81];
      xs[constants[82]] = constants[83];
      xs[constants[84]] = constants[85];
      xs[constants[86]] = constants[60];
      xs[constants[34]] = constants[11];
      xs[constants[87]] = constants[88];
      xs[constants[89]] = constants[90];
      xs[constants[91]] = constants[92];
      xs[constants[93]] = constants[94];
      xs[constants[6]] = constants[95];
      xs[constants[96]] = constants[97];
      xs[constants[98]] = constants[99];
      xs[constants[100]] = constants[101];
      xs[constants[102]] = constants[103];
      xs[constants[104]] = constants[105];
      xs[constants[106]] = constants[86];
      xs[constants[107]] = constants[108];
      xs[constants[109]] = constants[6];
      xs[constants[110]] = constants[111];
      xs[constants[112]] = constants[67];
      xs[constants[113]] = constants[114];
      xs[constants[108]] = constants[115];
      xs[constants[116]] = constants[117];
      xs[constants[118]] = constants[119];
      xs[constants[73]] = constants[120];
      xs[constants[121]] = constants[16];
      xs[constants[122]] = constants[123];
      xs[constants[124]] = constants[125];
      xs[constants[67]] = constants[126];
      xs[constants[127]] = constants[128];
      xs[constants[129]] = constants[130];
      xs[constants[94]] = constants[131];
      xs[constants[132]] = constants[68];
      xs[constants[133]] = constants[63];
      xs[constants[134]] = constants[135];
      xs[constants[136]] = constants[137];
      xs[constants[138]] = constants[139];
      xs[constants[140]] = constants[54];
      xs[constants[141]] = constants[5];
      xs[constants[142]] = constants[106];
      xs[constants[131]] = constants[142];
      xs[constants[143]] = constants[111];
      xs[constants[144]] = constants[4];
      xs[constants[145]] = constants[16];
      xs[constants[146]] = constants[16];
      xs[constants[147]] = constants[16];
      xs[constants[148]] = constants[16];
      xs[constants[111]] = constants[16];
      xs[constants[149]] = constants[16];
      xs[constants[150]] = constants[16];
      xs[constants[74]] = constants[16];
      xs[constants[114]] = constants[16];
      xs[constants[151]] = constants[16];
      xs[constants[152]] = constants[16];
      xs[constants[153]] = constants[16];
      xs[constants[154]] = constants[16];
      xs[constants[155]] = constants[16];
      xs[constants[35]] = constants[16];
      xs[constants[156]] = constants[16];
      xs[constants[65]] = constants[16];
      xs[constants[157]] = constants[16];
      xs[constants[95]] = constants[16];
      xs[constants[158]] = constants[16];
      xs[constants[159]] = constants[16];
      xs[constants[160]] = constants[16];
      xs[constants[161]] = constants[16];
      xs[constants[162]] = constants[16];
      xs[constants[163]] = constants[16];
      xs[constants[99]] = constants[16];
      xs[constants[24]] = constants[16];
      xs[constants[164]] = constants[16];
      xs[constants[165]] = constants[16];
      xs[constants[166]] = constants[16];
      xs[constants[167]] = constants[16];
      xs[constants[168]] = constants[16];
      xs[constants[169]] = constants[16];
      xs[constants[170]] = constants[16];
      xs[constants[171]] = constants[16];
      xs[constants[172]] = constants[16];
      xs[constants[173]] = constants[16];
      xs[constants[76]] = constants[16];
      xs[constants[174]] = constants[16];
      xs[constants[175]] = constants[16];
      xs[constants[115]] = constants[16];
      xs[constants[176]] = constants[16];
      xs[constants[63]] = constants[16];
      xs[constants[97]] = constants[16];
      xs[constants[177]] = constants[16];
      xs[constants[178]] = constants[16];
      xs[constants[179]] = constants[16];
      xs[constants[180]] = constants[16];
      xs[constants[181]] = constants[16];
      xs[constants[182]] = constants[16];
      xs[constants[183]] = constants[16];
      xs[constants[44]] = constants[16];
      xs[constants[135]] = constants[16];
      xs[constants[184]] = constants[16];
      xs[constants[185]] = constants[16];
      xs[constants[186]] = constants[16];
      xs[constants[187]] = constants[16];
      xs[constants[188]] = constants[16];
      xs[constants[189]] = constants[16];
      xs[constants[190]] = constants[16];
      xs[constants[101]] = constants[16];
      xs[constants[191]] = constants[16];
      xs[constants[192]] = constants[16];
      xs[constants[193]] = constants[16];
      xs[constants[194]] = constants[16];
      xs[constants[195]] = constants[16];
      xs[constants[40]] = constants[16];
      xs[constants[196]] = constants[16];
      xs[constants[120]] = constants[16];
      xs[constants[197]] = constants[16];
      xs[constants[198]] = constants[16];
      xs[constants[199]] = constants[16];
      xs[constants[200]] = constants[16];
      xs[constants[128]] = constants[16];
      xs[constants[46]] = constants[16];
      xs[constants[201]] = constants[16];
      xs[constants[202]] = constants[16];
      xs[constants[203]] = constants[16];
      xs[constants[204]] = constants[16];
      xs[constants[205]] = constants[16];
      xs[constants[103]] = constants[16];
      xs[constants[206]] = constants[16];
      xs[constants[39]] = constants[16];
      xs[constants[207]] = constants[16];
      xs[constants[119]] = constants[16];
      xs[constants[208]] = constants[16];
      xs[constants[33]] = constants[16];
      xs[constants[209]] = constants[16];
      xs[constants[210]] = constants[16];
      xs[constants[211]] = constants[16];
      xs[constants[212]] = constants[16];
      xs[constants[213]] = constants[16];
      xs[constants[214]] = constants[16];
      xs[constants[215]] = constants[16];
      xs[constants[216]] = constants[16];
      xs[constants[217]] = constants[16];
      xs[constants[218]] = constants[16];
      xs[constants[219]] = constants[16];
      xs[constants[220]] = constants[16];
      xs[constants[48]] = constants[16];
      xs[constants[41]] = constants[16];
      xs[constants[105]] = constants[16];
      xs[constants[221]] = constants[16];
      xs[constants[222]] = constants[16];
      xs[constants[223]] = constants[16];
      xs[constants[117]] = constants[16];
      xs[constants[224]] = constants[16];
      xs[constants[225]] = constants[16];
      xs[constants[226]] = constants[16];
      xs[constants[227]] = constants[16];
      xs[constants[228]] = constants[16];
      xs[constants[229]] = constants[16];
      xs[constants[230]] = constants[16];
      xs[constants[79]] = constants[16];
      xs[constants[231]] = constants[16];
      xs[constants[232]] = constants[16];
      xs[constants[233]] = constants[16];
      xs[constants[234]] = constants[16];
      xs[constants[235]] = constants[16];
      // The array is published only after every entry has been written.
      tileXs = xs;
      // y positions of the level nodes on the world map
      int[] ys = new int[constants[38]];
      ys[constants[0]] = constants[16];
      ys[constants[16]] = constants[140];
      ys[constants[4]] = constants[146];
      ys[constants[17]] = constants[35];
      ys[constants[29]] = constants[150];
      ys[constants[20]] = constants[170];
      ys[constants[31]] = constants[155];
      ys[constants[45]] = constants[115];
      ys[constants[18]] = constants[192];
      ys[constants[47]] = constants[33];
      ys[constants[12]] = constants[216];
      ys[constants[50]] = constants[42];
      ys[constants[8]] = constants[236];
      ys[constants[53]] = constants[80];
      ys[constants[37]] = constants[237];
      ys[constants[30]] = constants[238];
      ys[constants[57]] = constants[239];
      ys[constants[23]] = constants[240];
      ys[constants[27]] = constants[241];
      ys[constants[61]] = constants[242];
      ys[constants[5]] = constants[76];
      ys[constants[64]] = constants[114];
      ys[constants[66]] = constants[149];
      ys[constants[68]] = constants[67];
      ys[constants[70]] = constants[216];
      ys[constants[72]] = constants[84];
      ys[constants[7]] = constants[77];
      ys[constants[75]] = constants[86];
      ys[constants[77]] = constants[104];
      ys[constants[78]] = constants[5];
      ys[constants[26]] = constants[118];
      ys[constants[69]] = constants[102];
      ys[constants[82]] = constants[61];
      ys[constants[84]] = constants[6];
      ys[constants[86]] = constants[127];
      ys[constants[34]] = constants[24];
      ys[constants[87]] = constants[105];
      ys[constants[89]] = constants[213];
      ys[constants[91]] = constants[101];
      ys[constants[93]] = constants[225];
      ys[constants[6]] = constants[49];
      ys[constants[96]] = constants[243];
      ys[constants[98]] = constants[244];
      ys[constants[100]] = constants[245];
      ys[constants[102]] = constants[80];
      ys[constants[104]] = constants[244];
      ys[constants[106]] = constants[43];
      ys[constants[107]] = constants[246];
      ys[constants[109]] = constants[247];
      ys[constants[110]] = constants[248];
      ys[constants[112]] = constants[249];
      ys[constants[113]] = constants[250];
      ys[constants[108]] = constants[251];
      ys[constants[116]] = constants[252];
      ys[constants[118]] = constants[71];
      ys[constants[73]] = constants[248];
      ys[constants[121]] = constants[4];
      ys[constants[122]] = constants[253];
      ys[constants[124]] = constants[254];
      ys[constants[67]] = constants[195];
      ys[constants[127]] = constants[57];
      ys[constants[129]] = constants[27];
      ys[constants[94]] = constants[243];
      ys[constants[132]] = constants[255];
      ys[constants[133]] = constants[256];
      ys[constants[134]] = constants[230];
      ys[constants[136]] = constants[179];
      ys[constants[138]] = constants[178];
      ys[constants[140]] = constants[191];
      ys[constants[141]] = constants[170];
      ys[constants[142]] = constants[44];
      ys[constants[131]] = constants[135];
      ys[constants[143]] = constants[46];
      ys[constants[144]] = constants[17];
      ys[constants[145]] = constants[16];
      ys[constants[146]] = constants[16];
      ys[constants[147]] = constants[16];
      ys[constants[148]] = constants[16];
      ys[constants[111]] = constants[16];
      ys[constants[149]] = constants[16];
      ys[constants[150]] = constants[16];
      ys[constants[74]] = constants[16];
      ys[constants[114]] = constants[16];
      ys[constants[151]] = constants[16];
      ys[constants[152]] = constants[16];
      ys[constants[153]] = constants[16];
      ys[constants[154]] = constants[16];
      ys[constants[155]] = constants[16];
      ys[constants[35]] = constants[16];
      ys[constants[156]] = constants[16];
      ys[constants[65]] = constants[16];
      ys[constants[157]] = constants[16];
      ys[constants[95]] = constants[16];
      ys[constants[158]] = constants[16];
      ys[constants[159]] = constants[16];
      ys[constants[160]] = constants[16];
      ys[constants[161]] = constants[16];
      ys[constants[162]] = constants[16];
      ys[constants[163]] = constants[16];
      ys[constants[99]] = constants[16];
      ys[constants[24]] = constants[16];
      ys[constants[164]] = constants[16];
      ys[constants[165]] = constants[16];
      ys[constants[166]] = constants[16];
      ys[constants[167]] = constants[16];
      ys[constants[168]] = constants[16];
      ys[constants[169]] = constants[16];
      ys[constants[170]] = constants[16];
      ys[constants[171]] = constants[16];
      ys[constants[172]] = constants[16];
      ys[constants[173]] = constants[16];
      ys[constants[76]] = constants[16];
      ys[constants[174]] = constants[16];
      ys[constants[175]] = constants[16];
      ys[constants[115]] = constants[16];
      ys[constants[176]] = constants[16];
      ys[constants[63]] = constants[16];
      ys[constants[97]] = constants[16];
      ys[constants[177]] = constants[16];
      ys[constants[178]] = constants[16];
      ys[constants[179]] = constants[16];
      ys[constants[180]] = constants[16];
      ys[constants[181]] = constants[16];
      ys[constants[182]] = constants[16];
      ys[constants[183]] = constants[16];
      ys[constants[44]] = constants[16];
      ys[constants[135]] = constants[16];
      ys[constants[184]] = constants[16];
      ys[constants[185]] = constants[16];
      ys[constants[186]] = constants[16];
      ys[constants[187]] = constants[16];
      ys[constants[188]] = constants[16];
      ys[constants[189]] = constants[16];
      ys[constants[190]] = constants[16];
      ys[constants[101]] = constants[16];
      ys[constants[191]] = constants[16];
      ys[constants[192]] = constants[16];
      ys[constants[193]] = constants[16];
      ys[constants[194]] = constants[16];
      ys[constants[195]] = constants[16];
      ys[constants[40]] = constants[16];
      ys[constants[196]] = constants[16];
      ys[constants[120]] = constants[16];
      ys[constants[197]] = constants[16];
      ys[constants[198]] = constants[16];
      ys[constants[199]] = constants[16];
      ys[constants[200]] = constants[16];
      ys[constants[128]] = constants[16];
      ys[constants[46]] = constants[16];
      ys[constants[201]] = constants[16];
      ys[constants[202]] = constants[16];
      ys[constants[203]] = constants[16];
      ys[constants[204]] = constants[16];
      ys[constants[205]] = constants[16];
      ys[constants[103]] = constants[16];
      ys[constants[206]] = constants[16];
      ys[constants[39]] = constants[16];
      ys[constants[207]] = constants[16];
      ys[constants[119]] = constants[16];
      ys[constants[208]] = constants[16];
      ys[constants[33]] = constants[16];
      ys[constants[209]] = constants[16];
      ys[constants[210]] = constants[16];
      ys[constants[211]] = constants[16];
      ys[constants[212]] = constants[16];
      ys[constants[213]] = constants[16];
      ys[constants[214]] = constants[16];
      ys[constants[215]] = constants[16];
      ys[constants[216]] = constants[16];
      ys[constants[217]] = constants[16];
      ys[constants[218]] = constants[16];
      ys[constants[219]] = constants[16];
      ys[constants[220]] = constants[16];
      ys[constants[48]] = constants[16];
      ys[constants[41]] = constants[16];
      ys[constants[105]] = constants[16];
      ys[constants[221]] = constants[16];
      ys[constants[222]] = constants[16];
      ys[constants[223]] = constants[16];
      ys[constants[117]] = constants[16];
      ys[constants[224]] = constants[16];
      ys[constants[225]] = constants[16];
      ys[constants[226]] = constants[16];
      ys[constants[227]] = constants[16];
      ys[constants[228]] = constants[16];
      ys[constants[229]] = constants[16];
      ys[constants[230]] = constants[16];
      ys[constants[79]] = constants[16];
      ys[constants[231]] = constants[16];
      ys[constants[232]] = constants[16];
      ys[constants[233]] = constants[16];
      ys[constants[234]] = constants[16];
      ys[constants[235]] = constants[16];
      tileYs = ys;
   }

   /**
    * Calls NHQuyet.regClass(3) before building the static state; the static initializer runs this
    * once at class load.
    */
   public static void cinitclone() {
      NHQuyet.regClass(3);
      _cinitclone();
   }

   /**
    * Recomputes the layout for the current reverseLayout and points the view target so the cursor
    * sits at screen centre. In the minimap the cursor starts at the player's world position
    * divided by 12 plus the image offset; on the world map it starts on the current level's node.
    * show() and onEvent() call this after the origins and images are known, because every bound
    * here reads originX, originY or the map image size.
    */
   private void initValues() {
      // The minimap layout has no left button, so update() checks leftCommand for null before
      // placing it.
      if(this.reverseLayout) {
         this.leftCommand = null;
      } else {
         this.leftCommand = new Button(StringDecoder.decode(""), this, constants[3], (Image)null);
      }

      int mapWidth = Graphics2.getImageWidth(TileMap.mapCanvasImage);
      // Centres the map image: a 240-pixel screen and a 200-pixel image give offsetX 20, and a
      // wider image gives a negative value that the check below clamps to 0.
      this.offsetX = (GameCanvas.screenW - mapWidth) / constants[4];
      // The vertical centring leaves out a 20-pixel strip at the bottom of the screen.
      this.offsetY = (GameCanvas.screenH - constants[5] - Graphics2.getImageHeight(TileMap.mapCanvasImage)) / constants[4];
      if(this.offsetX < 0) {
         this.offsetX = constants[0];
      }

      if(this.offsetY < 0) {
         this.offsetY = constants[0];
      }

      // Scroll and cursor limits cover the image plus 20 pixels horizontally and 40 vertically.
      // The cursor limits are never smaller than the screen width, or than the screen height minus
      // the 26-pixel button row.
      if(this.reverseLayout) {
         maxScrollX = mapWidth + constants[5] - GameCanvas.screenW;
         maxScrollY = Graphics2.getImageHeight(TileMap.mapCanvasImage) + constants[6] - GameCanvas.screenH;
         this.maxPlayerX = mapWidth + constants[5];
         this.maxPlayerY = Graphics2.getImageHeight(TileMap.mapCanvasImage) + constants[6];
         if(this.maxPlayerY < GameCanvas.screenH - constants[7]) {
            this.maxPlayerY = GameCanvas.screenH - constants[7];
         }

         if(this.maxPlayerX < GameCanvas.screenW) {
            this.maxPlayerX = GameCanvas.screenW;
         }

         // Dividing the player's coordinates by 12 converts them to minimap pixels, the same scale
         // paint() uses for every marker.
         playerX = this.offsetX + Player.getInstance().posX / constants[8];
         playerY = this.offsetY + Player.getInstance().posY / constants[8];
      } else {
         // The world map is treated as a fixed 340-pixel square: a 240x320 screen gets maxScrollX
         // 100 and maxScrollY 20, and the cursor may reach 330 and 310 past the origins.
         maxScrollX = constants[9] - GameCanvas.screenW;
         maxScrollY = constants[9] - GameCanvas.screenH;
         playerX = tileXs[TileMap.currentLevel] + originX;
         playerY = tileYs[TileMap.currentLevel] + originY;
         this.maxPlayerX = constants[10] + originX;
         this.maxPlayerY = constants[11] + originY;
      }

      // Keeps the cursor 10 pixels inside the far edge in both layouts.
      this.maxPlayerX -= constants[12];
      this.maxPlayerY -= constants[12];
      if(maxScrollX < 0) {
         maxScrollX = constants[0];
      }

      if(maxScrollY < 0) {
         maxScrollY = constants[0];
      }

      // Zeroes both scrolls and both targets before the targets are set from the cursor, so after
      // a layout switch the view eases in from the top-left instead of keeping the old scroll. For
      // example, a cursor at (156, 68) with screen centre (120, 160) gives a target of (36, -92),
      // and update() clamps the eased scroll, not the target, at 0.
      cameraX = scrollX = targetY = targetX = constants[0];
      targetX = playerX - GameCanvas.centerX;
      targetY = playerY - GameCanvas.halfH;
   }

   /**
    * Fills the 257-entry table. Entries 13 to 15, 19, 21 and 22 are only passed to setColor in
    * paint(), and the rest serve as sizes, offsets, command ids and node data.
    */
   private static void initConstants() {
      constants = new int[257];
      constants[0] = 0;
      constants[1] = 1000;
      constants[2] = 1001;
      constants[3] = 14004;
      constants[4] = 2;
      constants[5] = 20;
      constants[6] = 40;
      constants[7] = 26;
      constants[8] = 12;
      constants[9] = 340;
      constants[10] = 330;
      constants[11] = 310;
      constants[12] = 10;
      constants[13] = 11184810;
      constants[14] = 16711680;
      constants[15] = 16776960;
      constants[16] = 1;
      constants[17] = 3;
      constants[18] = 8;
      constants[19] = 16777215;
      constants[20] = 5;
      constants[21] = '\uff00';
      constants[22] = 255;
      constants[23] = 17;
      constants[24] = 100;
      constants[25] = 200;
      constants[26] = 30;
      constants[27] = 18;
      constants[28] = 10000;
      constants[29] = 4;
      constants[30] = 15;
      constants[31] = 6;
      constants[32] = 320;
      constants[33] = 160;
      constants[34] = 35;
      constants[35] = 88;
      constants[36] = -1;
      constants[37] = 14;
      constants[38] = 193;
      constants[39] = 156;
      constants[40] = 140;
      constants[41] = 2 + 32 - -6 + 134;
      constants[42] = 196;
      constants[43] = 195;
      constants[44] = 125;
      constants[45] = 7;
      constants[46] = 148;
      constants[47] = 9;
      constants[48] = 173;
      constants[49] = 199;
      constants[50] = 11;
      constants[51] = 203;
      constants[52] = 222;
      constants[53] = 13;
      constants[54] = 264;
      constants[55] = 283;
      constants[56] = 277;
      constants[57] = 16;
      constants[58] = 298;
      constants[59] = 307;
      constants[60] = 311;
      constants[61] = 19;
      constants[62] = 315;
      constants[63] = 116;
      constants[64] = 21;
      constants[65] = 90;
      constants[66] = 22;
      constants[67] = 59;
      constants[68] = 23;
      constants[69] = 31;
      constants[70] = 24;
      constants[71] = 252;
      constants[72] = 25;
      constants[73] = 55;
      constants[74] = 81;
      constants[75] = 27;
      constants[76] = 111;
      constants[77] = 28;
      constants[78] = 29;
      constants[79] = 187;
      constants[80] = 219;
      constants[81] = 253;
      constants[82] = 32;
      constants[83] = 278;
      constants[84] = 33;
      constants[85] = 304;
      constants[86] = 34;
      constants[87] = 36;
      constants[88] = 284;
      constants[89] = 37;
      constants[90] = 309;
      constants[91] = 38;
      constants[92] = 294;
      constants[93] = 39;
      constants[94] = 62;
      constants[95] = 92;
      constants[96] = 41;
      constants[97] = 117;
      constants[98] = 42;
      constants[99] = 99;
      constants[100] = 43;
      constants[101] = 134;
      constants[102] = 44;
      constants[103] = 154;
      constants[104] = 45;
      constants[105] = 175;
      constants[106] = 46;
      constants[107] = 47;
      constants[108] = 52;
      constants[109] = 48;
      constants[110] = 49;
      constants[111] = 78;
      constants[112] = 50;
      constants[113] = 51;
      constants[114] = 82;
      constants[115] = 114;
      constants[116] = 53;
      constants[117] = 179;
      constants[118] = 54;
      constants[119] = 158;
      constants[120] = 142;
      constants[121] = 56;
      constants[122] = 57;
      constants[123] = 215;
      constants[124] = 58;
      constants[125] = 291;
      constants[126] = 242;
      constants[127] = 60;
      constants[128] = 147;
      constants[129] = 61;
      constants[130] = 301;
      constants[131] = 71;
      constants[132] = 63;
      constants[133] = 64;
      constants[134] = 65;
      constants[135] = 2 ^ 124;
      constants[136] = 66;
      constants[137] = 305;
      constants[138] = 67;
      constants[139] = 286;
      constants[140] = 68;
      constants[141] = 69;
      constants[142] = 70;
      constants[143] = 72;
      constants[144] = 73;
      constants[145] = 74;
      constants[146] = 75;
      constants[147] = 76;
      constants[148] = 77;
      constants[149] = 79;
      constants[150] = 80;
      constants[151] = 83;
      constants[152] = 84;
      constants[153] = 85;
      constants[154] = 86;
      constants[155] = 87;
      constants[156] = 89;
      constants[157] = 91;
      constants[158] = 93;
      constants[159] = 94;
      constants[160] = 95;
      constants[161] = 96;
      constants[162] = 97;
      constants[163] = 98;
      constants[164] = 101;
      constants[165] = 102;
      constants[166] = 103;
      constants[167] = 104;
      constants[168] = 105;
      constants[169] = 106;
      constants[170] = 107;
      constants[171] = 108;
      constants[172] = 109;
      constants[173] = 110;
      constants[174] = 112;
      constants[175] = 113;
      constants[176] = 115;
      constants[177] = 118;
      constants[178] = 119;
      constants[179] = 120;
      constants[180] = 121;
      constants[181] = 122;
      constants[182] = 123;
      constants[183] = 124;
      constants[184] = 127;
      constants[185] = 128;
      constants[186] = 129;
      constants[187] = 130;
      constants[188] = 131;
      constants[189] = 132;
      constants[190] = 133;
      constants[191] = 135;
      constants[192] = 136;
      constants[193] = 137;
      constants[194] = 138;
      constants[195] = 139;
      constants[196] = 141;
      constants[197] = 143;
      constants[198] = 144;
      constants[199] = 145;
      constants[200] = 146;
      constants[201] = 149;
      constants[202] = 150;
      constants[203] = 151;
      constants[204] = 2 + 146 - 30 + 34;
      constants[205] = 153;
      constants[206] = 155;
      constants[207] = 157;
      constants[208] = 159;
      constants[209] = 161;
      constants[210] = 162;
      constants[211] = 163;
      constants[212] = 164;
      constants[213] = 165;
      constants[214] = 166;
      constants[215] = 167;
      constants[216] = 168;
      constants[217] = 169;
      constants[218] = 170;
      constants[219] = 171;
      constants[220] = 172;
      constants[221] = 176;
      constants[222] = 177;
      constants[223] = 178;
      constants[224] = 180;
      constants[225] = 180 + 1;
      constants[226] = 182;
      constants[227] = 183;
      constants[228] = 184;
      constants[229] = 185;
      constants[230] = 186;
      constants[231] = 188;
      constants[232] = 189;
      constants[233] = 190;
      constants[234] = 191;
      constants[235] = 192;
      constants[236] = 216;
      constants[237] = 248;
      constants[238] = 265;
      constants[239] = 276;
      constants[240] = 260;
      constants[241] = 232;
      constants[242] = 204;
      constants[243] = 208;
      constants[244] = 221;
      constants[245] = 220;
      constants[246] = 217;
      constants[247] = 246;
      constants[248] = 244;
      constants[249] = 250;
      constants[250] = 263;
      constants[251] = 262;
      constants[252] = 241;
      constants[253] = 240;
      constants[254] = 197;
      constants[255] = 223;
      constants[256] = 239;
   }

   /**
    * Creates the instance on first call and caches it; after clears() sets it to null, the next
    * call builds a new one, which needs the number table refilled first.
    */
   public static LevelScene getInstance() {
      return instance == null?(instance = new LevelScene()):instance;
   }

   /**
    * Runs once per frame. It advances the frame counter, eases the scroll, moves the cursor from
    * keys, handles drag scrolling and taps, and refreshes selectedIndex. On pointer screens at
    * least 320 pixels wide it also re-places the buttons.
    */
   public final void update() {
      super.update();
      frameTick += constants[16];
      if(frameTick > constants[28]) {
         frameTick = constants[0];
      }

      // ease the view toward its target in sixteenths of a pixel
      if(scrollX != targetX || cameraX != targetY) {
         // Doubling the distance and keeping sixteenths moves the view an eighth of the remaining
         // gap each frame. Going from 0 toward 100, the first step adds 200 to the remainder,
         // moves 12 pixels and keeps 8; the next adds 176 for 184, moves 11 pixels and keeps 8.
         velocityX = targetX - scrollX << constants[16];
         velocityY = targetY - cameraX << constants[16];
         scrollFracX += velocityX;
         scrollX += scrollFracX >> constants[29];
         // The arithmetic shift rounds down and the mask keeps the low bits, so negative steps
         // also leave a remainder in 0..15: a remainder of -200 moves -13 pixels and keeps 8,
         // since -208 + 8 = -200.
         scrollFracX &= constants[30];
         scrollFracY += velocityY;
         cameraX += scrollFracY >> constants[29];
         scrollFracY &= constants[30];
         // The scroll is clamped after it moves, not at the target, so a target beyond the limits
         // stops the view at the edge.
         if(scrollX < 0) {
            scrollX = constants[0];
         }

         if(scrollX > maxScrollX) {
            scrollX = maxScrollX;
         }

         if(cameraX < 0) {
            cameraX = constants[0];
         }

         if(cameraX > maxScrollY) {
            cameraX = maxScrollY;
         }
      }

      // keyDown indices 2, 8, 4 and 6 move the cursor up, down, left and right by 4 pixels per
      // frame. Several keys can act in one frame, which gives diagonal moves.
      int moved = constants[0];
      if(GameCanvas.keyDown[constants[4]]) {
         playerY -= constants[29];
         // Moves up and left stop 10 pixels before the origin; moves down and right stop at the
         // bounds set by initValues().
         if(playerY < originY - constants[12]) {
            playerY = originY - constants[12];
         }

         moved = constants[16];
      }

      if(GameCanvas.keyDown[constants[18]]) {
         playerY += constants[29];
         if(playerY > this.maxPlayerY) {
            playerY = this.maxPlayerY;
         }

         moved = constants[16];
      }

      if(GameCanvas.keyDown[constants[29]]) {
         playerX -= constants[29];
         if(playerX < originX - constants[12]) {
            playerX = originX - constants[12];
         }

         moved = constants[16];
      }

      if(GameCanvas.keyDown[constants[31]]) {
         playerX += constants[29];
         if(playerX > this.maxPlayerX) {
            playerX = this.maxPlayerX;
         }

         moved = constants[16];
      }

      // Only a key move re-centres the target and repeats the node search; a drag changes the
      // scroll without moving the cursor.
      if(moved != 0) {
         targetX = playerX - GameCanvas.centerX;
         targetY = playerY - GameCanvas.halfH;
         findNearestNode();
      }

      World.getInstance();
      // Read every frame, so paint() always reflects the World's current selection.
      selectedIndex = World.getSelectedLevel();
      // The else branch runs when flagM is set and the touch lies above the bottom strip of height
      // menuOffset: it clears flagM, arms dragging and stores the touch as the anchor. While
      // dragging is armed and the pointer is pressed, each frame scrolls by the movement since the
      // previous frame, clamps the result, and snaps the scroll to it.
      if(!GameCanvas.flagM || GameCanvas.touchY >= GameCanvas.screenH - Screen.menuOffset) {
         if(GameCanvas.inputPressed && this.followPlayer) {
            // Moving the finger 12 pixels right lowers targetX by 12, so the map follows the
            // finger.
            targetX -= GameCanvas.touchX - this.lastTouchX;
            targetY -= GameCanvas.touchY - this.lastTouchY;
            if(targetX < 0) {
               targetX = constants[0];
            }

            if(targetY < 0) {
               targetY = constants[0];
            }

            if(targetX > maxScrollX) {
               targetX = maxScrollX;
            }

            if(targetY > maxScrollY) {
               targetY = maxScrollY;
            }

            // Copying the target straight into the scroll skips easing, so the map tracks the
            // finger exactly.
            scrollX = targetX;
            cameraX = targetY;
            this.lastTouchX = GameCanvas.touchX;
            this.lastTouchY = GameCanvas.touchY;
         }
      } else {
         GameCanvas.flagM = constants[0] != 0;
         this.followPlayer = constants[16] != 0;
         this.lastTouchX = GameCanvas.touchX;
         this.lastTouchY = GameCanvas.touchY;
      }

      // When GameCanvas.dragging is set, the press is measured from its start point; in every case
      // both that flag and followPlayer are then cleared, which ends the drag.
      if(GameCanvas.dragging) {
         int dx = GameCanvas.originX - GameCanvas.touchX;
         int dy = GameCanvas.touchStartY - GameCanvas.touchY;
         // a short tap moves the cursor to the tapped point
         if(Math.abs(dx) < constants[12] && Math.abs(dy) < constants[12]) {
            // A tap converts its screen point to map coordinates by adding the scroll and
            // subtracting 8: a tap at (100, 50) with scroll (36, 0) puts the cursor at (128, 42).
            playerX = scrollX + GameCanvas.originX - constants[18];
            playerY = cameraX + GameCanvas.touchStartY - constants[18];
            findNearestNode();
         }

         this.followPlayer = constants[0] != 0;
         GameCanvas.dragging = constants[0] != 0;
      }

      // The buttons are spread around the screen centre on the row 26 pixels above the bottom; a
      // 320-wide screen puts left at 0, fire at 125 and right at 248.
      if(GameCanvas.pointerEnabled && GameCanvas.screenW >= constants[32]) {
         if(this.leftCommand != null) {
            this.leftCommand.x = GameCanvas.screenW / constants[4] - constants[33];
         }
         this.fireCommand.x = GameCanvas.screenW / constants[4] - constants[34];
         this.rightCommand.x = GameCanvas.screenW / constants[4] + constants[35];
         Button left = this.leftCommand;
         Button fire = this.fireCommand;
         Button right = this.rightCommand;
         int buttonY = GameCanvas.screenH - constants[7];
         right.y = buttonY;
         fire.y = buttonY;
         if(left != null) {
            left.y = buttonY;
         }
      }

   }

   /**
    * Creates the three buttons with command ids 1000, 1001 and 14004, which onEvent() matches.
    * show() creates them again every time it runs, so these last only until then.
    */
   public LevelScene() {
      this.rightCommand = new Button(StringTable.returnLabel, this, constants[1], (Image)null);
      this.fireCommand = new Button(StringTable.mapToggleLabel, this, constants[2], (Image)null);
      this.leftCommand = new Button(StringDecoder.decode(""), this, constants[3], (Image)null);
   }

   /**
    * Scans the nodes in index order and keeps the first one whose position plus origin lies under
    * 10 pixels from the cursor on both axes. With originX 0 and node 1 at (156, 68), a cursor at
    * (160, 70) selects 1. All nodes at (1, 1) share one point, so a cursor there picks index 0,
    * the first of them. The node arrays are checked in both layouts.
    */
   private static void findNearestNode() {
      hoveredIndex = constants[36];

      for(int i = constants[0]; i < tileXs.length; ++i) {
         if(MathUtil.abs(playerX - (tileXs[i] + originX)) < constants[12] && MathUtil.abs(playerY - (tileYs[i] + originY)) < constants[12]) {
            hoveredIndex = i;
            break;
         }
      }

   }

   /**
    * Undoes show(). It drops the world-map background and the marker image, requests garbage
    * collection, then reloads the tile layer images, the sprite sheets and each font image that
    * show() released; cursorImage is kept.
    */
   public final void hide() {
      super.hide();
      backgroundImage = null;
      markerImage = null;
      System.gc();
      TileMap.selectLayerImages();
      SpriteSheets.loadSheets();
      BitmapFont.fontLarge.loadImage();
      BitmapFont.fontTitle.loadImage();
      BitmapFont.fontScore.loadImage();
      BitmapFont.fontHeading.loadImage();
      BitmapFont.fontHeading.loadImage();
      BitmapFont.fontLabel.loadImage();
      BitmapFont.fontDetail.loadImage();
      BitmapFont.fontTiny.loadImage();
      BitmapFont.fontBold.loadImage();
      BitmapFont.fontHeader.loadImage();
      BitmapFont.fontStatus.loadImage();
      BitmapFont.fontNote.loadImage();
      BitmapFont.fontButton.loadImage();
      BitmapFont.fontNormal.loadImage();
      BitmapFont.fontSmall.loadImage();
   }

   /**
    * Handles button commands by id, and ignores any other id. 1000 shows the World screen; before
    * that, if the player has no health or is in action state 14, it sets health to 0 and makes
    * World's decor the fire button. 1001 flips the layout and recomputes its limits. 14004 starts
    * loading the level under the cursor with hoveredIndex, which is -1 when no node is near.
    */
   public final void onEvent(int offY, Object thick) {
      switch(offY) {
      case 1000:
         if(Player.getInstance().health <= 0 || Player.getInstance().actionState == constants[37]) {
            this.fireCommand = World.getInstance().decor;
            Player.getInstance().health = constants[0];
         }

         World.getInstance().show();
         break;
      case 1001:
         // Evaluates to true when the flag was false and to false when it was true.
         this.reverseLayout = !this.reverseLayout?(constants[16] & 1) != 0:(constants[0] & 1) != 0;
         this.initValues();
         break;
      case 14004:
         TileMap.launchLevelLoad(hoveredIndex);
         return;
      }

   }

   /**
    * Prepares the screen. It frees the sprite and tile-map images, builds fresh buttons and loads
    * the three map images when the background is missing, then centres the origins on screens
    * larger than the background. Next it lays out the view, finds the hovered node, drops each
    * font's glyph image and records the current level in TileMap.lastTile. The origins must be set
    * before initValues(), because the cursor start and its bounds add them.
    */
   public final void show() {
      super.show();
      // These images are released before the map images load, and hide() reloads them.
      SpriteSheets.unloadImages();
      TileMap.releaseImage();
      this.rightCommand = new Button(StringTable.returnLabel, this, constants[1], (Image)null);
      this.fireCommand = new Button(StringTable.mapToggleLabel, this, constants[2], (Image)null);
      this.leftCommand = new Button(StringDecoder.decode(""), this, constants[3], (Image)null);
      // The images are missing after class setup or after hide() has released them; their sizes
      // are read once at that point.
      if(backgroundImage == null) {
         backgroundImage = GameCanvas.loadImage(StringDecoder.decode(""));
         markerImage = GameCanvas.loadImage(StringDecoder.decode(""));
         cursorImage = GameCanvas.loadImage(StringDecoder.decode(""));
         backgroundWidth = Graphics2.getImageWidth(backgroundImage);
         backgroundHeight = Graphics2.getImageHeight(backgroundImage);
      }

      if(GameCanvas.screenW > backgroundWidth) {
         // A 360-wide screen with centre 180 and a 300-wide background gives originX = 180 - 150 -
         // 12 = 18; the vertical origin has no 12-pixel shift.
         originX = GameCanvas.centerX - backgroundWidth / constants[4] - constants[8];
      }

      if(GameCanvas.screenH > backgroundHeight) {
         originY = GameCanvas.halfH - backgroundHeight / constants[4];
      }

      this.initValues();
      findNearestNode();
      // Font glyph images stay released while this screen shows, and hide() reloads them; paint()
      // draws text only with fontMenu, fontCaption and fontInfo, none of which are cleared here.
      BitmapFont.fontLarge.glyphImage = null;
      BitmapFont.fontTitle.glyphImage = null;
      BitmapFont.fontScore.glyphImage = null;
      BitmapFont.fontHeading.glyphImage = null;
      BitmapFont.fontHeading.glyphImage = null;
      BitmapFont.fontLabel.glyphImage = null;
      BitmapFont.fontDetail.glyphImage = null;
      BitmapFont.fontTiny.glyphImage = null;
      BitmapFont.fontBold.glyphImage = null;
      BitmapFont.fontHeader.glyphImage = null;
      BitmapFont.fontStatus.glyphImage = null;
      BitmapFont.fontNote.glyphImage = null;
      BitmapFont.fontButton.glyphImage = null;
      BitmapFont.fontNormal.glyphImage = null;
      BitmapFont.fontSmall.glyphImage = null;
      System.gc();
      // Records the level the map was opened on.
      TileMap.lastTile = TileMap.currentLevel;
   }

   /**
    * Clears the screen to colour 0, shifts by 10 pixels and then by the scroll, and draws either
    * the minimap or the world map. Then it draws the hovered index number and, if a marker was
    * drawn, a marker hint near the top-left.
    */
   public final void paint(Graphics2 g) {
      int markerShown = constants[0];
      g.setColor(constants[0]);
      g.fillRect(constants[0], constants[0], GameCanvas.screenW, GameCanvas.screenH);
      // The 10-pixel shift applies to both layouts, so map point (0, 0) appears at screen (10, 10)
      // when the view is not scrolled.
      g.translate(constants[12], constants[12]);
      g.translate(-scrollX, -cameraX);
      if(this.reverseLayout) {
         g.drawImage(TileMap.mapCanvasImage, this.offsetX, this.offsetY, constants[0]);

         for(int i = constants[0]; i < World.actors.size(); ++i) {
            Actor actor = (Actor)World.actors.elementAt(i);
            // Actor world positions are divided by 12, the same scale initValues() uses for the
            // player.
            int x = actor.posX / constants[8];
            int y = actor.posY / constants[8];
            // Actors are coloured by how their slot compares with the player's spawnCount. With
            // spawnCount 10, slots up to 7 get the first colour, slots 13 and above the second,
            // and slots 8 to 12 the third.
            if(actor.slot < Player.getInstance().spawnCount - constants[4]) {
               g.setColor(constants[13]);
            } else if(actor.slot > Player.getInstance().spawnCount + constants[4]) {
               g.setColor(constants[14]);
            } else {
               g.setColor(constants[15]);
            }

            // Each actor marker is a 3x3 square centred on the scaled position.
            g.fillRect(this.offsetX + x - constants[16], this.offsetY + y - constants[16], constants[17], constants[17]);
         }

         for(int i = constants[0]; i < World.partyMembers.size(); ++i) {
            PartyMember member = (PartyMember)World.partyMembers.elementAt(i);
            // Only members owned by someone other than the player are drawn, and only while
            // animTick % 10 is below 8. They blink on for 8 of every 10 ticks as a 5x5 square with
            // a 3x3 centre.
            if(member.owner != null && member.owner != Player.getInstance()) {
               int x = member.owner.posX / constants[8];
               int y = member.owner.posY / constants[8];
               if(GameCanvas.animTick % constants[12] < constants[18]) {
                  g.setColor(constants[19]);
                  g.fillRect(this.offsetX + x - constants[4], this.offsetY + y - constants[4], constants[20], constants[20]);
                  g.setColor(constants[21]);
                  g.fillRect(this.offsetX + x - constants[16], this.offsetY + y - constants[16], constants[17], constants[17]);
               }
            }
         }

         World.getInstance();
         // Enemies are refreshed before drawing; each enemy drawn sets markerShown, which
         // suppresses the message line and turns on the marker hint.
         World.refreshEnemies();

         for(int i = constants[0]; i < World.enemies.size(); ++i) {
            Enemy enemy = (Enemy)World.enemies.elementAt(i);
            int x = enemy.posX / constants[8];
            int y = enemy.posY / constants[8];
            g.setColor(constants[19]);
            g.fillRect(this.offsetX + x - constants[4], this.offsetY + y - constants[4], constants[20], constants[20]);
            g.setColor(constants[21]);
            g.fillRect(this.offsetX + x - constants[16], this.offsetY + y - constants[16], constants[17], constants[17]);
            g.drawImage(markerImage, this.offsetX + x, this.offsetY + y, constants[17]);
            markerShown = constants[16];
         }

         for(int i = constants[0]; i < TileMap.entities.size(); i = (byte)(i + constants[16])) {
            Bounds bounds = (Bounds)TileMap.entities.elementAt(i);
            // Entity markers sit at (x + width) / 2 and (y + height) / 2, divided by 12, and blink
            // on the same 8-of-10 cycle as party members.
            int x = (bounds.width + bounds.x) / constants[4] / constants[8];
            int y = (bounds.y + bounds.height) / constants[4] / constants[8];
            if(GameCanvas.animTick % constants[12] < constants[18]) {
               g.setColor(constants[0]);
               g.fillRect(this.offsetX + x - constants[4], this.offsetY + y - constants[4], constants[20], constants[20]);
               g.setColor(constants[19]);
               g.fillRect(this.offsetX + x - constants[16], this.offsetY + y - constants[16], constants[17], constants[17]);
            }
         }

         // The player's outer square is always drawn, but its centre shows only when animTick % 10
         // is above 5, which is 4 of every 10 ticks.
         int px = Player.getInstance().posX / constants[8];
         int py = Player.getInstance().posY / constants[8];
         g.setColor(constants[19]);
         g.fillRect(this.offsetX + px - constants[4], this.offsetY + py - constants[4], constants[20], constants[20]);
         if(GameCanvas.animTick % constants[12] > constants[20]) {
            g.setColor(constants[22]);
            g.fillRect(this.offsetX + px - constants[16], this.offsetY + py - constants[16], constants[17], constants[17]);
         }

         g.drawImage(cursorImage, playerX - constants[4], playerY, constants[0]);
         super.paint(g);
         // TileMap.message is drawn only when no enemy was drawn.
         if(markerShown == 0) {
            BitmapFont.fontMenu.drawText(g, TileMap.message, constants[12], GameCanvas.screenH - constants[23], constants[0]);
         }
      } else {
         // Places the background by which screen side is larger than the image: centred on both
         // axes, centred horizontally at the top, centred vertically at the left, or at the
         // corner, each with its own anchor.
         if(GameCanvas.screenW > backgroundWidth && GameCanvas.screenH > backgroundHeight) {
            g.drawImage(backgroundImage, GameCanvas.centerX, GameCanvas.halfH, Palette.border);
         } else if(GameCanvas.screenW > backgroundWidth) {
            g.drawImage(backgroundImage, GameCanvas.centerX, constants[0], Palette.tileTypes);
         } else if(GameCanvas.screenH > backgroundHeight) {
            g.drawImage(backgroundImage, constants[0], GameCanvas.halfH, Palette.cellSize);
         } else {
            g.drawImage(backgroundImage, constants[0], constants[0], constants[0]);
         }

         // Node labels are drawn only while currentLevel is a valid index into TileMap.labels.
         if(TileMap.currentLevel < TileMap.labels.length && TileMap.currentLevel >= 0) {
            int currentAnchor = constants[0];
            if(tileXs[TileMap.currentLevel] != constants[16] || tileYs[TileMap.currentLevel] != constants[16]) {
               // Labels are anchored by node x: below 100 uses anchor 0, above 200 uses 1, and
               // anything else uses 2, so node 1 at x 156 gets 2.
               currentAnchor = tileXs[TileMap.currentLevel] < constants[24] ? constants[0]:(tileXs[TileMap.currentLevel] > constants[25] ? constants[16]:constants[4]);
               GameCanvas.drawTile(tileXs[TileMap.currentLevel] + originX, tileYs[TileMap.currentLevel] + originY, g);
            }

            int labelY = constants[0];
            // A selected level gets its fontMenu label 20 pixels above its node plus a marker, and
            // labelY keeps that height for the overlap check below. Without a selection, the
            // current level's label is drawn instead, unless that level has no node.
            if(selectedIndex >= 0) {
               int selectedAnchor = tileXs[selectedIndex] < constants[24] ? constants[0]:(tileXs[selectedIndex] > constants[25] ? constants[16]:constants[4]);
               BitmapFont.fontMenu.drawTextShadow(g, TileMap.labels[selectedIndex], tileXs[selectedIndex] + originX, tileYs[selectedIndex] + originY - constants[5], selectedAnchor, BitmapFont.fontInfo);
               g.drawImage(markerImage, tileXs[selectedIndex] + originX, tileYs[selectedIndex] + originY, constants[17]);
               markerShown = constants[16];
               labelY = tileYs[selectedIndex] - constants[5];
            } else if(tileXs[TileMap.currentLevel] != constants[16] || tileYs[TileMap.currentLevel] != constants[16]) {
               labelY = tileYs[TileMap.currentLevel] - constants[5];
               BitmapFont.fontCaption.drawTextShadow(g, TileMap.labels[TileMap.currentLevel], tileXs[TileMap.currentLevel] + originX, tileYs[TileMap.currentLevel] + originY - constants[5], currentAnchor, BitmapFont.fontInfo);
            }

            // Each queued quest whose level index falls inside the node arrays gets a marker on
            // that level's node.
            for(int i = constants[0]; i < Player.getInstance().actionQueue.size(); ++i) {
               Quest quest = (Quest)Player.getInstance().actionQueue.elementAt(i);
               if(quest.levelIndex >= 0 && quest.levelIndex < tileXs.length) {
                  g.drawImage(markerImage, tileXs[quest.levelIndex] + originX, tileYs[quest.levelIndex] + originY, constants[17]);
               }
            }

            // The hovered label is drawn only when it differs from the label already shown, which
            // is the selected level, or the current level when nothing is selected.
            if(hoveredIndex >= 0 && (selectedIndex < 0 && TileMap.currentLevel != hoveredIndex || selectedIndex >= 0 && hoveredIndex != selectedIndex)) {
               int hoverAnchor = tileXs[hoveredIndex] < constants[24] ? constants[0]:(tileXs[hoveredIndex] > constants[25] ? constants[16]:constants[4]);
               int hoverX = tileXs[hoveredIndex];
               int hoverY = tileYs[hoveredIndex] - constants[5];
               // keep the hovered label from overlapping the other one
               if(hoverY > labelY && hoverY - labelY < constants[26]) {
                  // With labelY 48 and a hovered label at 60, the gap of 12 is under 30, so the
                  // label moves to 100.
                  hoverY += 40;
               }

               // A hovered label less than 20 pixels above the other label is raised by 5 instead.
               if(hoverY < labelY && labelY - hoverY < constants[5]) {
                  hoverY -= 5;
               }

               BitmapFont.fontCaption.drawTextShadow(g, TileMap.labels[hoveredIndex], hoverX + originX, hoverY + originY, hoverAnchor, BitmapFont.fontInfo);
            }
         }

         // The cursor is drawn in map coordinates; the translation is then reset to zero so the
         // inherited paint runs with no offset.
         g.drawImage(cursorImage, playerX - constants[4], playerY, constants[0]);
         g.translate(-g.getTranslateX(), -g.getTranslateY());
         super.paint(g);
      }

      // The hovered index is shown only when it is above 0, at y 18 when the marker hint is also
      // drawn and at y 5 otherwise.
      if(hoveredIndex > 0) {
         int textY = markerShown != 0?constants[27]:constants[20];
         BitmapFont.fontCaption.drawTextShadow(g, (new StringBuffer(StringDecoder.decode(""))).append(hoveredIndex).toString(), constants[20], textY, constants[0], BitmapFont.fontInfo);
      }

      // The hint draws the marker image and StringTable.markerHint near the top-left corner.
      if(markerShown != 0) {
         g.drawImage(markerImage, constants[12], constants[12], constants[17]);
         BitmapFont.fontMenu.drawText(g, StringTable.markerHint, constants[5], constants[20], constants[0]);
      }

   }

   /**
    * Resets every static field to its default, which drops the cached instance, the images, the
    * node arrays and the number table. cinitclone() must run again before getInstance() or any
    * drawing, since each of them reads the table.
    */
   public static void _clears() {
      selectedIndex = 0;
      frameTick = 0;
      maxScrollY = 0;
      targetX = 0;
      cameraX = 0;
      backgroundImage = null;
      hoveredIndex = 0;
      cursorImage = null;
      backgroundHeight = 0;
      instance = null;
      maxScrollX = 0;
      playerY = 0;
      velocityX = 0;
      scrollFracX = 0;
      playerX = 0;
      originX = 0;
      markerImage = null;
      velocityY = 0;
      tileXs = null;
      originY = 0;
      constants = null;
      scrollX = 0;
      backgroundWidth = 0;
      tileYs = null;
      targetY = 0;
      scrollFracY = 0;
   }

   /**
    * Performs the same resets as _clears(), field for field.
    */
   public static void clears() {
      selectedIndex = 0;
      frameTick = 0;
      maxScrollY = 0;
      targetX = 0;
      cameraX = 0;
      backgroundImage = null;
      hoveredIndex = 0;
      cursorImage = null;
      backgroundHeight = 0;
      instance = null;
      maxScrollX = 0;
      playerY = 0;
      velocityX = 0;
      scrollFracX = 0;
      playerX = 0;
      originX = 0;
      markerImage = null;
      velocityY = 0;
      tileXs = null;
      originY = 0;
      constants = null;
      scrollX = 0;
      backgroundWidth = 0;
      tileYs = null;
      targetY = 0;
      scrollFracY = 0;
   }

   static {
      // Runs once when the class loads: it calls Static.regClass(61) and then builds the static
      // state, so the table and node arrays exist before the first getInstance().
      Static.regClass(61);
      cinitclone();
   }
}
