/*
 * Runs a scrollable map screen with two views that the centre button toggles: a world view that
 * places a cursor over a background image using per-level coordinate tables, and a local view that
 * draws the tile map buffer with units, party members, marked sprites, route points and the player
 * as small squares at one twelfth of their world coordinates. update moves the cursor with queued
 * keys or taps, eases a camera toward a point centred on the cursor, and tracks the nearest table
 * entry; paint translates by that camera and draws the active view. dispose loads the map images,
 * computes the origin and layout and frees the font images, and update and paint rely on what it
 * sets up, while hide frees the map images and reloads what dispose released. Nearly all state is
 * static and shared through the single instance from getInstance, and most numbers are read from
 * the constants table, which must be filled first.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.Game;

/**
 * Holds one shared instance; its button event ids 1000, 1001 and 14004 are handled in onEvent, and
 * it implements the packet callbacks with empty bodies.
 */
final public class MapScreen extends Stage implements PacketListener
{
    /**
     * Created lazily by getInstance and set back to null by clears and _clears, after which
     * getInstance builds a fresh object.
     */
    private static MapScreen instance;

    /**
     * Loaded by dispose while null and set back to null by hide; its size fixes backgroundWidth,
     * backgroundHeight and, through dispose, the world-view origin.
     */
    private static Image backgroundImage;
    /**
     * Drawn centred on marked sprites, the hovered entry, allied cities and the legend; hide
     * releases it together with the background.
     */
    private static Image markerImage;
    /**
     * Drawn at the cursor in both views; hide leaves it loaded, and dispose reloads it only when
     * the background is null.
     */
    private static Image cursorImage;

    /**
     * Measured in dispose when the images load, then compared against the screen size to choose
     * the origin and the background's placement in paint.
     */
    private static int backgroundWidth;
    private static int backgroundHeight;

    /**
     * Screen offset added to every table coordinate; it stays 0 until dispose finds the screen
     * wider than the background, and otherwise keeps its previous value.
     */
    private static int originX;
    private static int originY;

    /**
     * Pointer x at the last pan step; each step subtracts the change from this to move the camera
     * target, then stores the new pointer x.
     */
    private int savedTouchX;
    /**
     * Pointer y partner of savedTouchX, read from Game.lastY.
     */
    private int lastTouchY;
    /**
     * Cursor x, moved 4 per queued key and by taps, clamped to originX - 10 up to maxPosX.
     */
    private static int posX;
    /**
     * Cursor y, moved together with posX and clamped to originY - 10 up to maxPosY.
     */
    private static int targetY;
    /**
     * Camera position that paint translates by; update eases it toward targetCameraX and posY and
     * clamps it to 0..maxCameraX and 0..maxCameraY.
     */
    private static int cameraX;
    private static int cameraY;
    /**
     * Camera x target, normally posX - Game.centerX so the cursor sits mid-screen; a pan moves it
     * directly.
     */
    private static int targetCameraX;
    /**
     * Camera y target, set to targetY - Game.centerY alongside targetCameraX; update compares
     * cameraY against it.
     */
    private static int posY;
    /**
     * Twice the remaining camera distance for the current frame, recomputed each update.
     */
    private static int velocityX;
    private static int velocityY;
    /**
     * Carries the fractional camera movement in sixteenths between frames; after each step only
     * its low four bits, 0..15, remain.
     */
    private static int accumulatorX;
    private static int accumulatorY;

    /**
     * Index of the first table entry within 10 of the cursor on both axes, or -1 when none is;
     * paint and event 14004 read it.
     */
    private static int nearestTileIndex;
    /**
     * Largest camera offset that keeps the view inside the map; initLayout floors it at 0, so a
     * map smaller than the screen does not scroll.
     */
    private static int maxCameraX;
    private static int maxCameraY;

    /**
     * Upper bounds for posX and targetY, set per view by initLayout and reduced by 10 there.
     */
    private int maxPosX;
    private int maxPosY;
    /**
     * Hovered location reported by GameState each update; paint only indexes the tables with it
     * when it is 0 or more.
     */
    private static int selectedIndex;
    /**
     * Per-level x coordinates, 193 entries indexed by TileMap.levelId or a location index; many
     * slots hold 1 here and 1 in tileYs, and paint skips the HUD and level label for a level whose
     * pair is (1,1).
     */
    private static int[] tileXs;
    private static int[] tileYs;
    /**
     * Frame counter advanced each update; after passing 10000 it resets to 0 in the same update,
     * so between frames it stays in 0..10000.
     */
    private static int animFrame;

    /**
     * Top-left where the local view draws the tile map buffer, centring it in the screen height
     * minus 20 and never going negative.
     */
    private int offsetX;
    private int offsetY;
    /**
     * False shows the world view, true the local view; toggled by event 1001 and kept across
     * dispose.
     */
    private boolean alternateMode;
    /**
     * Set when a touch begins while Game.showHint holds and Game.lastY is above screenHeight -
     * Stage.touchY; while it and Game.pointerDown hold, update pans the camera with the pointer,
     * and a finished drag clears it. Its initializer reads constants, so constructing an instance
     * needs the table filled.
     */
    private boolean followHero = constants[0] != 0;
    /**
     * Table filled by initConstants whose entries supply the literal values used across the class,
     * e.g. constants[4] is 2, constants[12] is 10 and constants[16] is 1.
     */
    private static int[] constants;

static { Static.regClass(61); cinitclone(); }

    /**
     * Fills the constants table first, because every index and value below is a lookup into it,
     * then resets the background and origin and builds both coordinate tables; for instance
     * xs[constants[16]] = constants[39] stores 156 at index 1.
     */
    public static void _cinitclone() {
        initConstants();
        backgroundImage = null;
        originX = constants[0];
        originY = constants[0];
        // Length is constants[38], 193, and every index written below resolves to a value between
        // 0 and 192.
        int[] xs = new int[constants[38]];
        // Index 0 holds 1 here and in ys, making entry 0 a (1,1) pair; paint's index text also
        // only appears for nearestTileIndex above 0.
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
        // Index 56 gets 1 here but ys gives it 2, so it is not a (1,1) pair and paint still draws
        // its HUD and label.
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
        // From here each slot listed is set to 1, and the ys block sets exactly the same slots to
        // 1, so all of them form (1,1) pairs that paint's checks skip.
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
        tileXs = xs;
        // Built with the same length and the same index order as xs, so each index pairs an x in
        // tileXs with a y here.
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
     * Called from the static initializer: registers with NHQuyet, then runs _cinitclone; calling
     * it again rebuilds the tables after clears has nulled them.
     */
    public static void cinitclone() {
        NHQuyet.regClass(3);
        _cinitclone();
    }

    /**
     * Rebuilds the left button and the scroll and cursor limits for the active view, places the
     * cursor and recentres the camera target; it reads originX and originY, so dispose computes
     * the origin before calling it.
     */
    private void initLayout()
    {
        if ( this.alternateMode )
        {
            // The local view has no left button, so event 14004 is only offered in the world view.
            super.leftButton = null;
        }
        else
        {
            super.leftButton = new DisplayItem( Decoder.decode(""), this, constants[3], null);
        }

        // Both views take the buffer size to compute the offsets, though only the local view draws
        // the buffer.
        int mapBufferWidth = Canvas2.imageWidth(TileMap.mapBuffer);
        int mapBufferHeight = Canvas2.imageHeight(TileMap.mapBuffer);
        // Example: a 240x320 screen and a 200x250 buffer give offsetX (240 - 200) / 2 = 20 and
        // offsetY (320 - 20 - 250) / 2 = 25, the 20 being taken off the height before centring.
        this.offsetX = (Game.screenWidth - mapBufferWidth) / constants[4];
        this.offsetY = (Game.screenHeight - constants[5] - mapBufferHeight) / constants[4];

        // A buffer larger than the screen would give a negative offset; clamping pins it to the
        // left or top edge and the camera limits cover the rest.
        if ( this.offsetX < constants[0] )
        {
            this.offsetX = constants[0];
        }

        if ( this.offsetY < constants[0] )
        {
            this.offsetY = constants[0];
        }

        if ( this.alternateMode )
        {
            // Scroll limits span the buffer plus 20 across and 40 down; with the 200x250 buffer on
            // 240x320 they come to -20 and -30, which the floors below raise to 0.
            maxCameraX = mapBufferWidth + constants[5] - Game.screenWidth;
            maxCameraY = mapBufferHeight + constants[6] - Game.screenHeight;
            // Cursor limits span the same padded buffer but are never less than the screen width
            // or the screen height minus 26.
            this.maxPosX = mapBufferWidth + constants[5];
            this.maxPosY = mapBufferHeight + constants[6];

            if ( this.maxPosY < Game.screenHeight - constants[7] )
            {
                this.maxPosY = Game.screenHeight - constants[7];
            }

            if ( this.maxPosX < Game.screenWidth)
            {
                this.maxPosX = Game.screenWidth;
            }

            // Starts the cursor on the player, scaling world coordinates down by 12 as paint does
            // for every marker; a player at (1200, 600) with offsets (20, 25) puts it at (120,
            // 75).
            posX = this.offsetX + Player.getInstance().posX / constants[8];
            targetY = this.offsetY + Player.getInstance().posY / constants[8];
        }
        else
        {
            // The world view uses a fixed 340 by 340 area; on a 240x320 screen the camera can move
            // 100 across and 20 down.
            maxCameraX = constants[9] - Game.screenWidth;
            maxCameraY = constants[9] - Game.screenHeight;
            // Starts the cursor on the current level's table point shifted by the origin, so
            // TileMap.levelId must lie within the 193-entry tables.
            posX = tileXs[TileMap.levelId] + originX;
            targetY = tileYs[TileMap.levelId] + originY;
            // World-view cursor limits are 330 and 310 past the origin, before the shared 10 below
            // is removed.
            this.maxPosX = constants[10] + originX;
            this.maxPosY = constants[11] + originY;
        }

        // Applies to both views, so the cursor stops 10 short of each upper limit while the lower
        // limit in update stays at origin minus 10.
        this.maxPosX -= constants[12];
        this.maxPosY -= constants[12];

        if (maxCameraX < constants[0])
        {
            maxCameraX = constants[0];
        }

        if ( maxCameraY < constants[0])
        {
            maxCameraY = constants[0];
        }

        // The camera restarts at the top-left, and update eases it toward the new target over the
        // next frames rather than jumping.
        cameraY = constants[0];
        cameraX = constants[0];
        posY = constants[0];

        targetCameraX = constants[0];
        // Centres the camera target on the cursor, overwriting the zero just assigned; posY
        // becomes the camera y target.
        targetCameraX = posX - Game.centerX;
        posY = targetY - Game.centerY;
    }

    /**
     * Fills the 257-entry table; a few entries are written as expressions, giving constants[41] =
     * 174, constants[135] = 126, constants[204] = 152 and constants[225] = 181.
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
        constants[21] = 65280;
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
        constants[135] = 2 ^ 0x7c;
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
     * Lazy singleton without locking; the constructor reads constants, so the table must be
     * filled, as static initialisation does unless clears has run since.
     */
    public static MapScreen getInstance()
    {
        if(instance == null)
        {
            instance = new MapScreen();
        }

        return instance;
    }

    /**
     * Runs once per frame: advances the frame counter, eases the camera, applies queued key moves,
     * reads the hovered location, handles panning and taps, and places the buttons on wide touch
     * screens. Key moves come before the tap code, so a tap in the same frame sets the cursor
     * last.
     */
    public final void update()
    {
        super.update();
        animFrame += constants[16];

        if (animFrame > constants[28])
        {
            animFrame = 0;
        }

        // ease the camera towards its target in 1/16 pixel steps
        if ( cameraX != targetCameraX || cameraY != posY )
        {
            // Each frame the camera covers about an eighth of the remaining gap: the distance is
            // doubled, added to the accumulator, and its whole sixteenths applied. Example: target
            // 100 from 0 gives 200, the camera moves 12 and 8 stays in the accumulator; next frame
            // 88 * 2 + 8 = 184 moves it 11 to 23.
            velocityX = targetCameraX - cameraX << constants[16];
            velocityY = posY - cameraY << constants[16];
            accumulatorX += velocityX;
            cameraX += accumulatorX >> constants[29];
            // Masking with 15 keeps the leftover sixteenths non-negative even when moving left or
            // up, because the shift rounds down; a step of -10 moves the camera -1 and leaves 6.
            accumulatorX &= constants[30];
            accumulatorY += velocityY;
            cameraY += accumulatorY >> constants[29];
            accumulatorY &= constants[30];

            // Clamping after the step keeps the camera inside the scroll limits even when the
            // target lies outside them, as it does when the cursor is near an edge.
            if ( cameraX < constants[0] )
            {
                cameraX = constants[0];
            }

            if( cameraX > maxCameraX )
            {
                cameraX = maxCameraX;
            }

            if( cameraY < constants[0] )
            {
                cameraY = constants[0];
            }

            if( cameraY > maxCameraY )
            {
                cameraY = maxCameraY;
            }
        }

        // Records whether any key moved the cursor so the camera target and nearest entry are
        // refreshed once per frame.
        boolean moved = constants[0] != 0;

        // Each queued key index moves the cursor 4 on one axis; the four checks are independent,
        // so two keys in one frame move it diagonally.
        if ( Game.keyQueued[constants[4]] )
        {
            targetY -= constants[29];
            // The lower bound sits 10 before the origin, the same margin initLayout removes from
            // the upper limits.
            if ( targetY < originY - constants[12] )
                targetY = originY - constants[12];
            moved = constants[16] != 0;
        }

        if ( Game.keyQueued[constants[18]] )
        {
            targetY += constants[29];
            if ( targetY > this.maxPosY )
                targetY = this.maxPosY;
            moved = constants[16] != 0;
        }

        if ( Game.keyQueued[constants[29]] )
        {
            posX -= constants[29];
            if ( posX < originX - constants[12] )
                posX = originX - constants[12];
            moved = constants[16] != 0;
        }

        if ( Game.keyQueued[constants[31]] )
        {
            posX += constants[29];
            if ( posX > this.maxPosX )
                posX = this.maxPosX;
            moved = constants[16] != 0;
        }

        if ( moved )
        {
            // Only the target is recentred here; the camera itself follows over the following
            // frames.
            targetCameraX = posX - Game.centerX;
            posY = targetY - Game.centerY;
            updateNearestTile();
        }

        // GameState.getInstance is called before the hovered location is read from the static
        // method.
        GameState.getInstance();
        selectedIndex = GameState.getHoveredLocation();

        // A touch starting under these conditions clears the hint and begins a pan from the
        // current pointer position.
        if ( Game.showHint && Game.lastY < Game.screenHeight - Stage.touchY )
        {
            Game.showHint = constants[0] != 0;
            followHero = constants[16] != 0;
            savedTouchX = Game.touchX;
            this.lastTouchY = Game.lastY;
        }
        else
        {
            if ( Game.pointerDown && followHero )
            {
                // The target moves opposite to the pointer so the map follows the finger; a
                // pointer move from x 100 to 130 lowers targetCameraX by 30.
                targetCameraX -= Game.touchX - savedTouchX;
                posY -= Game.lastY - this.lastTouchY;

                if ( targetCameraX < constants[0])
                    targetCameraX = constants[0];

                if ( posY < constants[0])
                    posY = constants[0];

                if ( targetCameraX > maxCameraX )
                    targetCameraX = maxCameraX;

                if ( posY > maxCameraY )
                    posY = maxCameraY;

                // Pans snap the camera to the target instead of easing, and saving the pointer
                // makes each frame apply only the new movement.
                cameraX = targetCameraX;
                cameraY = posY;
                savedTouchX = Game.touchX;
                this.lastTouchY = Game.lastY;
            }
        }

        // When a drag ends, a movement under 10 on both axes counts as a tap; every drag end then
        // stops panning and consumes the flag.
        if ( Game.dragging )
        {
            int deltaX = Game.startX - Game.touchX;
            int deltaY = Game.lastTouchY - Game.lastY;

            // a short tap moves the cursor to the tapped point
            if ( Math.abs( deltaX ) < constants[12] && Math.abs( deltaY ) < constants[12] )
            {
                // The tap becomes map space by adding the camera and subtracting 8; the camera
                // target is not recentred, so only the cursor and nearest entry change.
                posX = cameraX + Game.startX - constants[18];
                targetY = cameraY + Game.lastTouchY - constants[18];
                updateNearestTile();
            }

            followHero = constants[0] != 0;
            Game.dragging = constants[0] != 0;
        }

        // On touch screens at least 320 wide the buttons are laid out around the centre each
        // frame; at 360 wide the left, centre and right buttons sit at x 20, 145 and 268, all 26
        // above the bottom.
        if ( Game.pointerEvents && Game.screenWidth >= constants[32] )
        {
            // leftButton is null in the local view, so it is skipped there.
            if ( super.leftButton != null )
            {
                super.leftButton.posX = Game.screenWidth / constants[4] - constants[33];
                super.leftButton.posY = Game.screenHeight - constants[7];
            }
            super.centerButton.posX = Game.screenWidth / constants[4] - constants[34];
            super.rightButton.posX = Game.screenWidth / constants[4] + constants[35];
            super.centerButton.posY = super.rightButton.posY = Game.screenHeight - constants[7];
        }
    }

    /**
     * Creates the back, toggle and left buttons with event ids 1000, 1001 and 14004 that onEvent
     * dispatches on; dispose rebuilds the same three.
     */
    public MapScreen()
    {
        super.rightButton = new DisplayItem( ResettableStrings.labelBack, this, constants[1], null);
        super.centerButton = new DisplayItem( ResettableStrings.labelToggle, this, constants[2], null);
        super.leftButton = new DisplayItem( Decoder.decode(""), this, constants[3], null);
    }

    /**
     * Scans the tables in index order and keeps the first entry whose point, shifted by the
     * origin, lies less than 10 from the cursor on both axes, leaving -1 when none match; stopping
     * at the first hit gives overlaps to the lower index. With originX 8 and tileXs[1] 156, cursor
     * x values 155 to 173 match on x.
     */
    private static void updateNearestTile()
    {
        nearestTileIndex = constants[36];

        for (int i = constants[0]; i < tileXs.length; i++)
        {
            if ( GeoUtil.abs(posX - (tileXs[i] + originX )) < constants[12]
                    && GeoUtil.abs(targetY - (tileYs[i] + originY )) < constants[12] )
            {
                nearestTileIndex = i;
                break;
            }
        }
    }

    /**
     * Reverses dispose: drops the background and marker images, requests collection, then reloads
     * the tile layer images, sprite images and each font image that dispose set to null;
     * cursorImage stays referenced.
     */
    public final void hide()
    {
        super.hide();
        backgroundImage = null;
        markerImage = null;
        // Collection is requested between the release and the reloads so the map images' memory
        // can be reclaimed first.
        System.gc();
        TileMap.selectLayerImages();
        SpriteCache.loadImages();
        BitmapFont.fontTitle.loadImage();
        BitmapFont.fontMenu.loadImage();
        BitmapFont.fontDialog.loadImage();
        BitmapFont.fontMessage.loadImage();
        BitmapFont.fontMessage.loadImage();
        BitmapFont.fontNote.loadImage();
        BitmapFont.fontSmall.loadImage();
        BitmapFont.fontText.loadImage();
        BitmapFont.fontButton.loadImage();
        BitmapFont.fontInfo.loadImage();
        BitmapFont.fontBold.loadImage();
        BitmapFont.fontTip.loadImage();
        BitmapFont.fontScore.loadImage();
        BitmapFont.fontIcon.loadImage();
        BitmapFont.fontLarge.loadImage();
    }

    /**
     * Dispatches the button event ids set in the constructor and dispose; any other id does
     * nothing.
     */
    public final void onEvent( int eventId, Object param)
    {
        switch (eventId)
        {
            case 1000:
                // If the player has no health left or actionState equals 14, the centre button is
                // swapped for GameState's map button and health is forced to 0 before
                // GameState.dispose runs.
                if ( Player.getInstance().health <= constants[0]
                        || Player.getInstance().actionState == constants[37] )
                {
                    super.centerButton = GameState.getInstance().mapButton;
                    Player.getInstance().health = constants[0];
                }

                GameState.getInstance().dispose();
                break;
            case 1001:
                // Switches view and rebuilds limits and cursor position for it; nearestTileIndex
                // keeps its value until the cursor next moves.
                this.alternateMode = !this.alternateMode;
                initLayout();
                break;
            case 14004:
                // Passes whatever nearestTileIndex holds, which is -1 when the cursor is not near
                // any entry.
                TileMap.loadLevelAsync( nearestTileIndex );
                break;
        }
    }

    /**
     * Prepares the screen: releases sprite and tile images, recreates the three buttons, loads the
     * map images, computes the origin, lays out the view, finds the nearest entry and frees the
     * font images, then copies TileMap.levelId to TileMap.lastTile.
     */
    public final void dispose() {
        super.dispose();
        SpriteCache.clearImages();
        TileMap.releaseImage();
        // Recreating the buttons undoes event 1000's swap of the centre button and restores a left
        // button that initLayout removes again if the local view is active.
        super.rightButton = new DisplayItem( ResettableStrings.labelBack, this, constants[1], null);
        super.centerButton = new DisplayItem( ResettableStrings.labelToggle, this, constants[2], null);
        super.leftButton = new DisplayItem( Decoder.decode(""), this, constants[3], null);

        // Images load only while the background is null, so repeated calls reuse them until hide
        // clears it.
        if ( backgroundImage == null )
        {
            backgroundImage = Game.loadImage(Decoder.decode(""));
            markerImage = Game.loadImage(Decoder.decode(""));
            cursorImage = Game.loadImage(Decoder.decode(""));
            backgroundWidth = Canvas2.imageWidth( backgroundImage );
            backgroundHeight = Canvas2.imageHeight( backgroundImage );
        }

        if ( Game.screenWidth > backgroundWidth )
        {
            // Example: a 240-wide screen and a 200-wide image give originX 120 - 100 - 12 = 8.
            originX = Game.centerX - backgroundWidth / constants[4] - constants[8];
        }

        // When the screen is not taller than the image, originY keeps its current value, 0 after
        // static initialisation.
        if ( Game.screenHeight > backgroundHeight )
            originY = Game.centerY - backgroundHeight / constants[4];

        // Order matters: initLayout needs the origin just computed, and updateNearestTile needs
        // the cursor position initLayout sets.
        initLayout();
        updateNearestTile();
        // The fonts paint uses here, fontTiny, fontLabel and fontHud, are not among those cleared;
        // hide reloads the cleared ones.
        BitmapFont.fontTitle.image = null;
        BitmapFont.fontMenu.image = null;
        BitmapFont.fontDialog.image = null;
        BitmapFont.fontMessage.image = null;
        BitmapFont.fontMessage.image = null;
        BitmapFont.fontNote.image = null;
        BitmapFont.fontSmall.image = null;
        BitmapFont.fontText.image = null;
        BitmapFont.fontButton.image = null;
        BitmapFont.fontInfo.image = null;
        BitmapFont.fontBold.image = null;
        BitmapFont.fontTip.image = null;
        BitmapFont.fontScore.image = null;
        BitmapFont.fontIcon.image = null;
        BitmapFont.fontLarge.image = null;
        System.gc();
        TileMap.lastTile = TileMap.levelId;
    }

    /**
     * Clears the screen, shifts drawing by 10 and then by the negated camera, draws the active
     * view, and finally draws the nearest-entry index and the markers legend. hasMarkers records
     * whether any marker image was drawn; it moves the index text down and turns on the legend.
     */
    public final void paint( Canvas2 canvas )
    {
        int anchor;
        boolean hasMarkers = constants[0] != 0;
        canvas.setColor( constants[0] );
        canvas.fillRect( constants[0], constants[0], Game.screenWidth, Game.screenHeight );
        // A map point p therefore lands at p + 10 - camera on screen until the translation is
        // reset.
        canvas.translate( constants[12], constants[12] );
        canvas.translate( -cameraX, -cameraY );

        if ( this.alternateMode )
        {
            // Local view: the buffer sits at offsetX and offsetY, and each object below is drawn
            // at its world position divided by 12 plus that offset.
            canvas.drawImage( TileMap.mapBuffer, this.offsetX, this.offsetY, constants[0] );

            for ( int i = constants[0]; i < GameState.units.size(); i++ )
            {
                Unit unit = (Unit)GameState.units.elementAt( i );
                int unitX = unit.posX / constants[8];
                int unitY = unit.posY / constants[8];

                // Units are coloured by groupId against the player's aggroRange with a band of 2
                // either side; with aggroRange 10, groupIds of 7 and below take the first colour,
                // 13 and above the second, 8 to 12 the third.
                if ( unit.groupId < Player.getInstance().aggroRange - constants[4] )
                {
                    canvas.setColor( constants[13] );
                }
                else
                {
                    if ( unit.groupId > Player.getInstance().aggroRange + constants[4] )
                        canvas.setColor( constants[14] );
                    else
                        canvas.setColor( constants[15] );
                }

                // Each unit is a 3x3 square centred on its scaled position.
                canvas.fillRect( this.offsetX + unitX - constants[16], this.offsetY + unitY - constants[16], constants[17], constants[17] );
            }

            for (int i = constants[0]; i < GameState.partyMembers.size(); i++)
            {
                PartyMember partyMember = (PartyMember)GameState.partyMembers.elementAt(i);
                // Party members without an owner, or owned by the player, are skipped; the player
                // is drawn separately further down.
                if ( partyMember.owner == null || partyMember.owner == Player.getInstance() )
                    continue;

                int partyMemberX = partyMember.owner.posX / constants[8];
                int partyMemberY = partyMember.owner.posY / constants[8];

                // Blinks: drawn on 8 of every 10 frames as a 5x5 square with a 3x3 centre in a
                // second colour.
                if ( Game.frameCounter % constants[12] < constants[18] )
                {
                    canvas.setColor( constants[19] );
                    canvas.fillRect( this.offsetX + partyMemberX - constants[4], this.offsetY + partyMemberY - constants[4], constants[20], constants[20] );
                    canvas.setColor( constants[21] );
                    canvas.fillRect( this.offsetX + partyMemberX - constants[16], this.offsetY + partyMemberY - constants[16], constants[17], constants[17] );
                }
            }

            GameState.getInstance();
            // The marker list is refreshed before it is walked.
            GameState.refreshMarkers();

            for ( int i = constants[0]; i < GameState.markedSprites.size(); i++)
            {
                UnitSprite unitSprite = (UnitSprite)GameState.markedSprites.elementAt(i);
                int unitSpriteX = unitSprite.posX / constants[8];
                int unitSpriteY = unitSprite.posY / constants[8];
                canvas.setColor( constants[19] );
                canvas.fillRect( this.offsetX + unitSpriteX - constants[4], this.offsetY + unitSpriteY - constants[4], constants[20], constants[20] );
                canvas.setColor( constants[21] );
                canvas.fillRect( this.offsetX + unitSpriteX - constants[16], this.offsetY + unitSpriteY - constants[16], constants[17], constants[17] );
                canvas.drawImage( markerImage, this.offsetX + unitSpriteX, this.offsetY + unitSpriteY, constants[17] );
                // Any drawn marker shifts the index text down, shows the legend and, in this view,
                // hides the status line.
                hasMarkers = constants[16] != 0;
            }

            for ( int i = constants[0]; i < TileMap.routeList.size(); i = (byte)( i + constants[16] ))
            {
                Rect rect = (Rect)TileMap.routeList.elementAt(i);
                // The centre is the mean of two opposite fields scaled by 12, x taken from bottom
                // and top and y from left and right.
                int rectCenterX = (rect.bottom + rect.top) / constants[4] / constants[8];
                int rectCenterY = (rect.left + rect.right) / constants[4] / constants[8];

                if ( Game.frameCounter % constants[12] < constants[18] )
                {
                    canvas.setColor( constants[0] );
                    canvas.fillRect( this.offsetX + rectCenterX - constants[4], this.offsetY + rectCenterY - constants[4], constants[20], constants[20] );
                    canvas.setColor( constants[19] );
                    canvas.fillRect( this.offsetX + rectCenterX - constants[16], this.offsetY + rectCenterY - constants[16], constants[17], constants[17] );
                }
            }

            // The player's 5x5 square is always drawn and its centre only when frameCounter % 10
            // is above 5, so the centre flashes on 4 of every 10 frames.
            int playerMapX = Player.getInstance().posX / constants[8];
            int playerMapY = Player.getInstance().posY / constants[8];
            canvas.setColor( constants[19] );
            canvas.fillRect( this.offsetX + playerMapX - constants[4], this.offsetY + playerMapY - constants[4], constants[20], constants[20] );

            if ( Game.frameCounter % constants[12] > constants[20] )
            {
                canvas.setColor( constants[22] );
                canvas.fillRect( this.offsetX + playerMapX - constants[16], this.offsetY + playerMapY - constants[16], constants[17], constants[17] );
            }

            // The cursor image is drawn 2 left of the cursor point, as in the world view.
            canvas.drawImage( cursorImage, posX - constants[4], targetY, constants[0] );
            super.paint( canvas );

            // The status text appears only when no marker was drawn.
            if ( !hasMarkers )
            {
                BitmapFont.fontTiny.draw( canvas, TileMap.status, constants[12], Game.screenHeight - constants[23], constants[0] );
            }
        }
        else
        {
            // World view: the background is placed according to whether the screen exceeds it in
            // width, height, both or neither, with anchors from LookupTables in the centred cases
            // and 0 at the origin otherwise.
            if ( Game.screenWidth > backgroundWidth && Game.screenHeight > backgroundHeight )
            {
                canvas.drawImage( backgroundImage, Game.centerX, Game.centerY, LookupTables.depth );
            }
            else
            {
                if ( Game.screenWidth > backgroundWidth)
                {
                    canvas.drawImage( backgroundImage, Game.centerX, constants[0], LookupTables.rowCount );
                }
                else
                {
                    if ( Game.screenHeight > backgroundHeight )
                        canvas.drawImage( backgroundImage, constants[0], Game.centerY, LookupTables.stepSize );
                    else
                        canvas.drawImage( backgroundImage, constants[0], constants[0], constants[0] );
                }
            }

            // Labels and markers need levelId within TileMap.labels; outside that range only the
            // cursor and buttons are drawn.
            if (TileMap.levelId < TileMap.labels.length && TileMap.levelId >= constants[0])
            {
                anchor = constants[0];

                // A (1,1) pair for the current level skips the HUD and its label.
                if ( tileXs[TileMap.levelId] != constants[16] || tileYs[TileMap.levelId] != constants[16] )
                {
                    // Anchor by table x: under 100 gives 0, over 200 gives 1, 100 to 200 gives 2,
                    // so a point at 156 gets 2.
                    if ( tileXs[TileMap.levelId] < constants[24] )
                        anchor = constants[0];
                    else
                    {
                        if ( tileXs[TileMap.levelId] > constants[25] )
                            anchor = constants[16];
                        else
                            anchor = constants[4];
                    }

                    Game.drawHud( tileXs[TileMap.levelId] + originX, tileYs[TileMap.levelId] + originY, canvas );
                }

                // minY holds the table y of the label already drawn so the nearest-entry label can
                // be moved off it; it stays 0 when none was drawn.
                int minY = constants[0];

                // A hovered location replaces the current level's label and also gets a marker.
                if ( selectedIndex >= constants[0] )
                {
                    int anchorX;

                    if ( tileXs[selectedIndex] < constants[24] )
                        anchorX = constants[0];
                    else
                    {
                        if ( tileXs[selectedIndex] > constants[25] )
                            anchorX = constants[16];
                        else
                            anchorX = constants[4];
                    }

                    // Labels are drawn 20 above their point, which is why minY subtracts 20.
                    BitmapFont.fontTiny.drawShadowed( canvas, TileMap.labels[selectedIndex], tileXs[selectedIndex] + originX, tileYs[selectedIndex] + originY - constants[5], anchorX, BitmapFont.fontHud );
                    canvas.drawImage( markerImage, tileXs[selectedIndex] + originX, tileYs[selectedIndex] + originY, constants[17] );
                    hasMarkers = constants[16] != 0;
                    minY = tileYs[selectedIndex] - constants[5];
                }
                else
                {
                    if ( tileXs[TileMap.levelId] != constants[16] || tileYs[TileMap.levelId] != constants[16] )
                    {
                        minY = tileYs[TileMap.levelId] - constants[5];
                        BitmapFont.fontLabel.drawShadowed( canvas, TileMap.labels[TileMap.levelId], tileXs[TileMap.levelId] + originX, tileYs[TileMap.levelId] + originY - constants[5], anchor, BitmapFont.fontHud );
                    }
                }

                for( int j = constants[0]; j < Player.getInstance().allies2.size(); j++ )
                {
                    // Only cities whose mapIndex lies inside the tables get a marker, so
                    // out-of-range indexes never reach the arrays.
                    City city = (City)Player.getInstance().allies2.elementAt(j);

                    if ( city.mapIndex >= constants[0] && city.mapIndex < tileXs.length )
                        canvas.drawImage( markerImage, tileXs[city.mapIndex] + originX, tileYs[city.mapIndex] + originY, constants[17] );
                }

                // The nearest entry gets its own label only when there is one and it differs from
                // the entry already labelled: the hovered location if any, otherwise the current
                // level.
                if ( nearestTileIndex >= constants[0] && ( selectedIndex < constants[0] && TileMap.levelId != nearestTileIndex || selectedIndex >= constants[0] && nearestTileIndex != selectedIndex) )
                {
                    int labelAnchor;
                    if ( tileXs[nearestTileIndex] < constants[24] )
                        labelAnchor = constants[0];
                    else
                    {
                        if ( tileXs[nearestTileIndex] > constants[25] )
                            labelAnchor = constants[16];
                        else
                            labelAnchor = constants[4];
                    }

                    int labelX = tileXs[nearestTileIndex];
                    int labelY = tileYs[nearestTileIndex] - constants[5];

                    // keep this label from overlapping the one drawn above
                    if ( labelY > minY && labelY - minY < constants[26])
                        labelY += 40;

                    if ( labelY < minY && minY - labelY < constants[5])
                        labelY -= 5;

                    BitmapFont.fontLabel.drawShadowed( canvas, TileMap.labels[nearestTileIndex], labelX + originX, labelY + originY, labelAnchor, BitmapFont.fontHud );
                }
            }

            canvas.drawImage( cursorImage, posX - constants[4], targetY, constants[0] );
            // Translation is reset before the buttons so super.paint draws them at their screen
            // positions.
            canvas.translate( -canvas.getTranslateX(), -canvas.getTranslateY() );
            super.paint( canvas );
        }

        // Entry 0 never gets this text; its y is 18 when markers were drawn, leaving room for the
        // legend, and 5 otherwise.
        if ( nearestTileIndex > constants[0] )
        {
            anchor = hasMarkers ? constants[27] : constants[20];
            BitmapFont.fontLabel.drawShadowed( canvas, new StringBuffer(Decoder.decode("")).append(nearestTileIndex).toString(), constants[20], anchor, constants[0], BitmapFont.fontHud );
        }

        if ( hasMarkers )
        {
            // Legend: a marker at (10, 10) with the markers label beside it at (20, 5).
            canvas.drawImage( markerImage, constants[12], constants[12], constants[17] );
            BitmapFont.fontTiny.draw( canvas, ResettableStrings.labelMarkers, constants[5], constants[20], constants[0] );
        }
    }
 
    /**
     * Resets every static field to zero or null, including instance, constants and both tables;
     * afterwards getInstance throws a NullPointerException from the followHero initializer, and
     * paint or updateNearestTile fail on the tables, until cinitclone runs again.
     */
    public static void _clears() {
        selectedIndex = 0;
        animFrame = 0;
        maxCameraY = 0;
        targetCameraX = 0;
        cameraY = 0;
        backgroundImage = null;
        nearestTileIndex = 0;
        cursorImage = null;
        backgroundHeight = 0;
        instance = null;
        maxCameraX = 0;
        targetY = 0;
        velocityX = 0;
        accumulatorX = 0;
        posX = 0;
        originX = 0;
        markerImage = null;
        velocityY = 0;
        tileXs = null;
        originY = 0;
        constants = null;
        cameraX = 0;
        backgroundWidth = 0;
        tileYs = null;
        posY = 0;
        accumulatorY = 0;
    }

    /**
     * Performs the same resets as _clears; nearestTileIndex becomes 0, not the -1 that
     * updateNearestTile uses for no match.
     */
    public static void clears() {
        selectedIndex = 0;
        animFrame = 0;
        maxCameraY = 0;
        targetCameraX = 0;
        cameraY = 0;
        backgroundImage = null;
        nearestTileIndex = 0;
        cursorImage = null;
        backgroundHeight = 0;
        instance = null;
        maxCameraX = 0;
        targetY = 0;
        velocityX = 0;
        accumulatorX = 0;
        posX = 0;
        originX = 0;
        markerImage = null;
        velocityY = 0;
        tileXs = null;
        originY = 0;
        constants = null;
        cameraX = 0;
        backgroundWidth = 0;
        tileYs = null;
        posY = 0;
        accumulatorY = 0;
    }

    /**
     * Packet callbacks required by PacketListener; this screen does nothing in all three.
     */
    public final void onPacket(PacketBuffer packet) {
    }

    public final void onText(String address, String error) {
    }

    public final void onClose() {
    }
}
