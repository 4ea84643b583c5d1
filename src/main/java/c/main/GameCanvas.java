package c.main;

import game.Announcer;
import game.Button;
import game.ChoiceDialog;
import game.Connection3;
import game.Coordinates;
import game.Creature;
import game.Entry;
import game.Fonts;
import game.GameScreen;
import game.GameService;
import game.Graphics2;
import game.InputLock;
import game.ItemData;
import game.ItemRecord;
import game.Level;
import game.ListPanel;
import game.LoginScreen;
import game.MathUtil;
import game.MenuFactory;
import game.MenuStack;
import game.Messenger;
import game.NHQuyet;
import game.Notifier;
import game.ObjectList;
import game.OptionsMenu;
import game.Overlay;
import game.PacketBuffer;
import game.Painter;
import game.Palette;
import game.Player;
import game.Preloader;
import game.PursuitController;
import game.ResourceCache;
import game.Screen;
import game.ServerConnection;
import game.Session;
import game.Static;
import game.StringDecoder;
import game.StringTable;
import game.TileMap;
import game.Toast;
import game.Widget;
import game.World;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import javax.microedition.lcdui.Canvas;

/**
 * Singleton engine attached to MenuFactory's canvas in the constructor; it is passed as the
 * listener to the Buttons it builds, so their action ids come back through perform.
 */
public final class GameCanvas extends Widget
  implements Connection3
{
  /**
   * Pointer-down X; setOffset measures movement from here and from touchStartY to decide whether a
   * press still counts as a tap.
   */
  public static int originX;
  /**
   * Two-field dialog; perform reads its firstOption and secondOption texts for actions 1608,
   * 16081, 88816 and 88838.
   */
  public static ChoiceDialog stateHolder;
  /**
   * Slot in the four-entry touchHistory ring last written by setOffset; it is incremented before
   * each write and wraps from 3 back to 0.
   */
  private static int touchIndex;
  /**
   * Horizontal pop-up menu bar that update scrolls and paint draws whenever no overlay is open.
   */
  public static Level level;
  /**
   * When true, drawBackground skips all artwork and flashes the view; tickFade turns it off once
   * fadeTimer drops below zero.
   */
  public static boolean compactLayout;
  /**
   * Frame counters for the two floating digit sprites: -1 marks an idle slot and 0..4 select the
   * frame drawDigits draws from digitImages; not allocated when the constructor runs in text-only
   * mode.
   */
  private int[] slotTimers;
  public static boolean soundOn;
  /**
   * Width of the first pointer image; set only on devices with pointer events.
   */
  public static int imageWidth;
  /**
   * Horizontal repeat step of each background layer, equal to that layer image's width, set by
   * loadLayout.
   */
  private static int[] tileSpacing;
  /**
   * Disables decorative imagery (digit sprites, frame images, layer artwork, clouds); the drawing
   * and setup methods check it before touching those images and arrays.
   */
  public static boolean textOnly;
  private static int rowYTop;
  private static int barY;
  public static int imageHeight;
  /**
   * Countdown lowered by one per update call until it reaches zero.
   */
  public static int delayTicks;
  /**
   * Seconds left on a countdown shown at the bottom of the screen; update lowers it once per 1000
   * ms and closes the server connection when it hits zero, and paint draws the box only while it
   * is positive.
   */
  public static int cooldown;
  public static boolean largeScreen;
  private static int barX;
  public static LoginScreen loader;
  private static Image[] iconImages;
  public static boolean pointerEnabled;
  public static int screenW;
  public static boolean isSmall;
  /**
   * Y position of each cloud, parallel to tileXs.
   */
  private static int[] rowOffsets;
  public static int touchY;
  /**
   * Shared dialog used by every show* method, which then makes it the current overlay.
   */
  public static MenuStack menuStack;
  /**
   * Set by pointerReleased so the next update sees that a touch just ended; the menu code and
   * clearSlots reset it, so it marks a release rather than an ongoing drag.
   */
  public static boolean dragging;
  public static int halfH;
  public static long lastSecondTime;
  /**
   * Set by onShow; update then calls resetState at the end of the same tick, and resetState clears
   * it first.
   */
  private boolean pendingCleanup;
  private static int rowYMid;
  /**
   * Reused wrapper around the platform Graphics; paint swaps in the Graphics of each call instead
   * of building a new wrapper.
   */
  private Graphics2 canvasGraphics = new Graphics2();
  private static int rowYLow;
  private static Image loadingImage;
  /**
   * Up to four images for the current layout, indexed by layer; any entry may be null and
   * drawBackground checks each one.
   */
  private static Image[] layerImages;
  private static Image[][] digitImages;
  /**
   * Single-text-input dialog; many perform branches read dialogHost.input and resetLayers restores
   * its length limit.
   */
  public static ListPanel dialogHost;
  public static boolean effectsOn;
  private static int rowYAlt;
  private static long lastShotTime;
  public static int touchX;
  /**
   * True for exactly one update call roughly every 780 ms, then false again on the next call.
   */
  public static boolean tickFlag;
  private static int rowYBottom;
  public static int halfW;
  /**
   * Four tile sets loaded by the constructor (17, 17, 17 and 15 images); loadLayout picks layer
   * images from them through Palette.transitionTable.
   */
  private static Image[][] tileImages;
  /**
   * Fill colour for the current level type, read from Palette.palette by loadLayout.
   */
  private static int backgroundColor;
  /**
   * Together with the game screen and the input lock it gates digit keys 1–6 and 8 in the key
   * handlers; true by default.
   */
  public static boolean usePointer;
  private static Image[] frameImages;
  public static GameCanvas instance;
  /**
   * X position of each digit sprite slot; trySlot stores regionX here and updateSlots moves slot 0
   * left and slot 1 right by 1 px per tick.
   */
  private int[] slotX;
  // Shared numeric constants, filled in by _cinitclone().
  private static int[] constantTable;
  /**
   * X position stored by tryPlaceSlot for each slot of the second slot pair.
   */
  private static int[] slotPosX;
  /**
   * True for exactly one update call roughly every 7800 ms, then false again on the next call.
   */
  public static boolean flagL;
  /**
   * Edge flags for logical key indices 0..13, set by keyPressed and cleared in bulk by clearSlots.
   */
  public static boolean[] keyPressed;
  /**
   * Modal layer above the current screen; while non-null it receives every key press and update,
   * and the pop-up menu is neither updated nor drawn.
   */
  public static Overlay currentOverlay;
  /**
   * True once loadLayout has chosen artwork (any non-text-only layout); drawBackground uses
   * layered drawing only while it is set.
   */
  private static boolean hasLayers;
  /**
   * Frame counter advanced once per update and reset to 0 after it passes 10000; blinking, spinner
   * frames and cloud drift are derived from it with modulo.
   */
  public static int animTick;
  public static Announcer announcer;
  /**
   * Set true by keyReleased for '0'–'9', '*', '#' and codes 10, -5, -6, -7, -21 and -22; uses the
   * same index layout as keyDown.
   */
  private static boolean[] keyHeld;
  public static boolean flagM;
  /**
   * Tap candidate flag: setOrigin sets it on pointer-down and setOffset clears it once the pointer
   * moves 10 px or more on either axis.
   */
  public static boolean isMenuOpen;
  /**
   * True from pointer-down (setOrigin) until pointerReleased; the hit-test methods report hits
   * only while this or dragging is set.
   */
  public static boolean inputPressed;
  private static int layerY;
  /**
   * Current X of each cloud, moved by scrollClouds; loadLayout makes two entries, or five for
   * level type 2.
   */
  private static int[] tileXs;
  /**
   * Ring of the last four pointer positions written by setOffset.
   */
  public static Coordinates[] touchHistory;
  /**
   * Background style chosen by loadLayout; -1 after _cinitclone until a layout is loaded, and
   * drawBackground branches on the ranges 0–1, 2–6 and 7–16.
   */
  public static int levelType;
  public static Screen currentScreen;
  /**
   * Last key usable as text (see keyPressed); reset to 0 on any release and when an overlay takes
   * the key.
   */
  public static int lastKey;
  public static int touchStartY;
  /**
   * Level flags per key index: true from keyPressed until keyReleased or clearFlags.
   */
  public static boolean[] keyDown;
  public static Image[] pointerImages;
  /**
   * Cloud sprite for the current layout, or null when the level type has none.
   */
  private static Image shadowImage;
  /**
   * Countdown read by tickFade; compact mode ends when it goes below zero.
   */
  public static int fadeTimer;
  private static Image[] buttonImages;
  /**
   * Y value stored by tryPlaceSlot for each slot of the second slot pair.
   */
  private static int[] slotRanks;
  public static boolean toolsVisible;
  public static Session uiManager;
  /**
   * Lower edge of the sky fill for types 0–1 and the base from which banner and cloud heights are
   * derived, computed by loadLayout.
   */
  private static int layoutBottom;
  /**
   * While true, paint skips the current screen and update skips currentScreen.update; overlays,
   * the menu and screen effects keep running.
   */
  public static boolean paused;
  public static long currentTime;
  /**
   * Y position of each digit sprite slot; trySlot stores regionY here and updateSlots lowers it by
   * 1 px per tick so the sprite rises.
   */
  private int[] slotDelays;
  private static long lastSlowTick;
  /**
   * Time of the last key press or pointer-down, compared by isIdle.
   */
  private static long lastInputTime;
  /**
   * Per-layer right shift applied to the camera X for parallax: a shift of n scrolls that layer at
   * 1/2^n of camera speed.
   */
  private static int[] tileOffsetsX;
  /**
   * Start markers for the second slot pair: -1 is free, 0 marks a slot claimed by tryPlaceSlot.
   */
  private static int[] slotStates;
  public static int screenH;
  private static Image bannerImage;

  static {
    // Both registration calls run before the constant table is filled; every static default that
    // reads constantTable is assigned inside _cinitclone.
    Static.regClass(63);
    cinitclone();
  }

  /**
   * Pointer-down handler: starts a press at (x, y), marks it as a tap candidate and restarts the
   * idle clock. x goes into both originX and touchX, y into touchStartY and touchY, so setOffset's
   * movement test starts at zero distance.
   */
  public final void setOrigin(int x, int y)
  {
    inputPressed = (constantTable[1] != 0);
    isMenuOpen = (constantTable[1] != 0);
    lastInputTime = System.currentTimeMillis();
    originX = x;
    touchStartY = y;
    touchX = x;
    touchY = y;
  }

  /**
   * Two-button dialog titled by label: the button labelled content sends action 8883 with a [data,
   * title] list that perform unpacks for Messenger.send, and the button labelled message only
   * closes the overlay (8882).
   */
  public final void showDialog(String content, String message, short data, String title, String label)
  {
    // data is autoboxed to a Short and added first, title second; perform's 8883 branch casts
    // element 0 to Short and element 1 to String, so this order must stay.
    ObjectList buttons;
    (buttons = new ObjectList()).addElement(data);
    buttons.addElement(title);

    menuStack.open(label, new Button(content, this, constantTable[61], buttons), null,
      new Button(message, this, constantTable[59], null));

    currentOverlay = menuStack;
  }

  /**
   * Three-button prompt: the accept button and an empty-labelled middle button both send action
   * data with payload title, while the decline button sends action label with payload c.
   */
  public static void showMessage(String message, int data, Object title, int label, Object c)
  {
    menuStack.open(message, new Button(StringTable.textAccept, instance, data, title),
      new Button("", instance, data, title),
      new Button(StringTable.textDecline, instance, label, c));

    currentOverlay = menuStack;
  }

  /**
   * Two-button prompt titled title: the button labelled content sends data as a message through
   * perform's 8881 branch, and the button labelled message only closes.
   */
  public final void showConfirm(String content, String message, String data, String title)
  {
    menuStack.open(title, new Button(content, this, constantTable[60], data), null,
      new Button(message, this, constantTable[59], null));

    currentOverlay = menuStack;
  }

  /**
   * Hit test in world coordinates: the screen touch point is shifted by the world camera before
   * comparing. Edges are inclusive, and a hit is reported only while the pointer is down or on the
   * tick after release. Example: camera (100, 0) and touch (20, 30) test the world point (120,
   * 30).
   */
  public static boolean isTouchInside(int left, int top, int width, int height)
  {
    int x = touchX + World.cameraX;
    int y = World.cameraY + touchY;

    if (((inputPressed) || (dragging)) && (x >= left) && (x <= left + width) && (y >= top) && (y <= top + height))
    {
      return constantTable[1] != 0;
    }
    return constantTable[0] != 0;
  }

  /**
   * Advances both digit sprites by one tick: an active slot steps through frames 0..4 and returns
   * to idle (-1) after frame 4, slot 0 drifts 1 px left and slot 1 1 px right, and both rise 1 px.
   * Does nothing in text-only mode.
   */
  public final void updateSlots() {
    if (textOnly) {
      return;
    }

    for (int i = constantTable[0]; i < constantTable[4]; ++i)
    {
      if (slotTimers[i] == constantTable[5]) continue;
      slotTimers[i] += constantTable[1];

      // The timer is incremented before this check, so a slot started at 0 is drawn with frames
      // 0–4 and goes idle on its fifth update.
      if (slotTimers[i] >= constantTable[12]) {
        slotTimers[i] = constantTable[5];
      }

      if (i == 0)
        slotX[i] -= constantTable[1];
      else {
        slotX[i] += constantTable[1];
      }

      slotDelays[i] -= constantTable[1];
    }
  }

  /**
   * Single Close button in the middle position; hasTitle is set after open so it applies to the
   * dialog just opened.
   */
  public static void showHint(String text)
  {
    menuStack.open(text, null, new Button(StringTable.textClose, instance, constantTable[59], null), null);

    currentOverlay = menuStack;
    menuStack.hasTitle = (constantTable[1] != 0);
  }

  /**
   * Draws one frame in layers: the current screen, the pursuit banner, then either the overlay or
   * the pop-up menu, then World's overlay, then the cooldown box. Any exception is printed and the
   * frame ends early instead of reaching the platform.
   */
  public final void paint(Graphics g) {
    this.canvasGraphics.g = g;

    try
    {
      if ((currentScreen != null) && (!paused))
      {
        currentScreen.paint(this.canvasGraphics);
        this.canvasGraphics.setClip(constantTable[0], constantTable[0], screenW, screenH);
      }

      // Undoes whatever translation the screen left, so the banner and overlays are drawn in
      // screen coordinates.
      this.canvasGraphics.translate(-this.canvasGraphics.getTranslateX(), -this.canvasGraphics.getTranslateY());
      this.canvasGraphics.setClip(constantTable[0], constantTable[0], screenW, screenH);

      Graphics2 gfx = this.canvasGraphics;
      String msg = PursuitController.message;
      // TileMap.spareText, when present, replaces the pursuit message.
      if (TileMap.spareText != null) {
        msg = TileMap.spareText;
      }
      // The banner shows while a pursuit is active and either not ready yet or with duration at
      // most 4990 (update lowers duration by one per tick), unless World hides it.
      if ((PursuitController.active) && ((!PursuitController.ready) ||
        (PursuitController.duration <= constantTable[49])) &&
        (!World.bannerHidden))
      {
        // A 128 x 40 box centred on halfW, 10 px from the top.
        Painter.drawBorderedBox(halfW - constantTable[29], constantTable[16], constantTable[50], constantTable[39], gfx);

        if (PursuitController.ready)
        {
          // The spinner sits 10 px left of where half the message width would start, and the text
          // is drawn from halfW + 5 to leave room for it.
          drawTile(halfW - Fonts.fontTitle.getWidth(msg) / constantTable[4] - constantTable[16],
            constantTable[51], gfx);

          Fonts.fontTitle.drawString(gfx, msg, halfW + constantTable[12], constantTable[52], constantTable[4]);
        } else if (PursuitController.detail != null)
        {
          Fonts.fontTitle.drawString(gfx, msg, halfW, constantTable[53], constantTable[4]);
          Fonts.fontMenu.drawString(gfx, PursuitController.detail, halfW, constantTable[48], constantTable[4]);
        }
        else {
          Fonts.fontTitle.drawString(gfx, msg, halfW, constantTable[52], constantTable[4]);
        }
      }

      // An overlay hides the menu bar; the two are never drawn in the same frame.
      if (currentOverlay != null)
      {
        currentOverlay.paint(this.canvasGraphics);
      }
      else if (level.visible)
      {
        Level menu = level;
        Graphics2 menuGfx = this.canvasGraphics;
        try {
          menuGfx.translate(-menuGfx.getTranslateX(), -menuGfx.getTranslateY());
          // Shifts by the menu's scroll so items can be placed at content positions x + index *
          // itemWidth.
          menuGfx.translate(-Level.scrollX, constantTable[0]);

          // Pointer devices draw the bar at menu.y; the key-only branch below is the same except
          // every item and its text are raised by 23 px.
          if (pointerEnabled)
          {
            for (int index = constantTable[0]; index < menu.items.size(); ++index)
            {
              if (index == menu.selectedIndex)
              {
                menuGfx.drawImage(Level.selectedImage, menu.x + index * menu.itemWidth + constantTable[1],
                  menu.y + constantTable[1], constantTable[0]);
              }
              else
              {
                menuGfx.drawImage(Level.itemImage, menu.x + index * menu.itemWidth + constantTable[1],
                  menu.y + constantTable[1], constantTable[0]);
              }

              String[] lines;
              // Buttons without pre-split lines are drawn as one line holding their label.
              if ((lines = ((Button) menu.items.elementAt(index)).lines) == null)
              {
                String[] single = new String[constantTable[1]];
                single[constantTable[0]] = ((Button) menu.items.elementAt(index)).label;
                lines = single;
              }

              // Centres the text block vertically at 14 px per line; for example height 40 and 2
              // lines gives cy = y + (40 - 28) / 2 + 1 = y + 7.
              int cy = menu.y + (menu.height - lines.length * constantTable[2]) / constantTable[4] + constantTable[1];

              for (int i = constantTable[0]; i < lines.length; ++i)
              {
                // Labels known to ResourceCache blink while highlighting is on: the Frame font is
                // used when animTick % 10 is 6–9 and the caption font otherwise.
                if (World.highlightItems)
                {
                  if (ResourceCache.getInstance().contains(lines[i]))
                  {
                    if (animTick % constantTable[16] > constantTable[12])
                    {
                      Fonts.Frame.drawString(menuGfx, lines[i],
                        menu.x + index * menu.itemWidth + menu.itemWidth / constantTable[4] - constantTable[4],
                        cy + i * constantTable[2], constantTable[4]);
                    }
                    else
                    {
                      Fonts.fontCaption.drawString(menuGfx, lines[i],
                        menu.x + index * menu.itemWidth + menu.itemWidth / constantTable[4] - constantTable[4],
                        cy + i * constantTable[2], constantTable[4]);
                    }
                  }
                  else
                  {
                    Fonts.fontCaption.drawString(menuGfx, lines[i],
                      menu.x + index * menu.itemWidth + menu.itemWidth / constantTable[4] - constantTable[4],
                      cy + i * constantTable[2], constantTable[4]);
                  }
                }
                else
                {
                  Fonts.fontCaption.drawString(menuGfx, lines[i],
                    menu.x + index * menu.itemWidth + menu.itemWidth / constantTable[4] - constantTable[4],
                    cy + i * constantTable[2], constantTable[4]);
                }
              }
            }
          }
          else {
            for (int index = constantTable[0]; index < menu.items.size(); ++index)
            {
              if (index == menu.selectedIndex)
              {
                menuGfx.drawImage(Level.selectedImage, menu.x + index * menu.itemWidth + constantTable[1],
                  menu.y + constantTable[1] - constantTable[52], constantTable[0]);
              }
              else
              {
                menuGfx.drawImage(Level.itemImage, menu.x + index * menu.itemWidth + constantTable[1],
                  menu.y + constantTable[1] - constantTable[52], constantTable[0]);
              }

              String[] lines;
              if ((lines = ((Button) menu.items.elementAt(index)).lines) == null)
              {
                String[] single = new String[constantTable[1]];
                single[constantTable[0]] = ((Button) menu.items.elementAt(index)).label;
                lines = single;
              }

              int cy = menu.y + (menu.height - lines.length * constantTable[2]) / constantTable[4] + constantTable[1]
                - constantTable[52];

              for (int i = constantTable[0]; i < lines.length; ++i)
              {
                if (World.highlightItems)
                {
                  if (ResourceCache.getInstance().contains(lines[i]))
                  {
                    if (animTick % constantTable[16] > constantTable[12])
                    {
                      Fonts.Frame.drawString(menuGfx, lines[i],
                        menu.x + index * menu.itemWidth + menu.itemWidth / constantTable[4] - constantTable[4],
                        cy + i * constantTable[2], constantTable[4]);
                    }
                    else
                    {
                      Fonts.fontCaption.drawString(menuGfx, lines[i],
                        menu.x + index * menu.itemWidth + menu.itemWidth / constantTable[4] - constantTable[4],
                        cy + i * constantTable[2], constantTable[4]);
                    }
                  }
                  else
                  {
                    Fonts.fontCaption.drawString(menuGfx, lines[i],
                      menu.x + index * menu.itemWidth + menu.itemWidth / constantTable[4] - constantTable[4],
                      cy + i * constantTable[2], constantTable[4]);
                  }
                }
                else
                {
                  Fonts.fontCaption.drawString(menuGfx, lines[i],
                    menu.x + index * menu.itemWidth + menu.itemWidth / constantTable[4] - constantTable[4],
                    cy + i * constantTable[2], constantTable[4]);
                }
              }
            }
          }

          // Resets the translation so World's overlay below is drawn unscrolled.
          menuGfx.translate(-menuGfx.getTranslateX(), -menuGfx.getTranslateY());
        }
        catch (Exception ex) {
          ex.printStackTrace();
        }
      }

      World.drawOverlay(this.canvasGraphics);

      // The cooldown box is drawn only while cooldown is positive.
      if (cooldown <= 0) {
        return;
      }
      // The box is screenW - 60 wide, 30 px in from the left and 80 px tall, with the spinner and
      // the counter stacked inside it.
      Painter.drawBorderedBox(constantTable[51], screenH - constantTable[54], screenW - constantTable[38],
        constantTable[55], this.canvasGraphics);

      drawTile(halfW, screenH - constantTable[56], this.canvasGraphics);

      // The count is wrapped in two decoded strings; the number shown is the seconds left on the
      // cooldown.
      Fonts.fontTitle.drawString(this.canvasGraphics,
        StringDecoder.decode("") + cooldown + StringDecoder.decode(""),
        halfW, screenH - constantTable[57], constantTable[4]);
      return;
    }
    catch (Exception ex) {
      ex.printStackTrace();
      return;
    }
  }

  /**
   * Lazy singleton; the constructor also assigns instance, so a canvas built directly is returned
   * here as well.
   */
  public static GameCanvas getInstance() {
    if (instance == null) {
      instance = new GameCanvas();
    }
    return instance;
  }

  /**
   * Starts a floating digit at (regionX, regionY): type 1 uses slot 0, which drifts left, and any
   * other type uses slot 1, which drifts right. Returns false in text-only mode or while that slot
   * is still animating, so a second request of the same type is dropped rather than queued.
   */
  public final boolean trySlot(int type, int regionX, int regionY)
  {
    if (textOnly) {
      return constantTable[0] != 0;
    }
    int slot = type == constantTable[1] ? constantTable[0] : constantTable[1];

    if (slotTimers[slot] != constantTable[5]) {
      return constantTable[0] != 0;
    }
    slotTimers[slot] = constantTable[0];
    this.slotX[slot] = regionX;
    this.slotDelays[slot] = regionY;

    return constantTable[1] != 0;
  }

  /**
   * Fills the 71-entry constant table and then sets the defaults that depend on it; must run
   * before any member that reads constantTable.
   */
  public static void _cinitclone() {
    (constantTable = new int[71])[0] = 0x1a & (0x1a ^ -1);
    // Entry 0 is 0x1a & ~0x1a, which is 0; comparisons against entries 0 and 1 are how the rest of
    // the class writes false and true.
    constantTable[1] = 1;
    constantTable[2] = 14;
    constantTable[3] = 4;
    constantTable[4] = 2;
    constantTable[5] = -1;
    constantTable[6] = 240;
    constantTable[7] = 320;
    constantTable[8] = 160;
    constantTable[9] = 15;
    constantTable[10] = 17;
    constantTable[11] = 3;
    constantTable[12] = 5;
    constantTable[13] = 10000;
    constantTable[14] = 100;
    constantTable[15] = 9;
    constantTable[16] = 10;
    constantTable[17] = -100;
    constantTable[18] = 8;
    constantTable[19] = 6;
    constantTable[20] = 12;
    constantTable[21] = 13;
    constantTable[22] = 1000;
    constantTable[23] = -1000;
    constantTable[24] = 20;
    constantTable[25] = -10;
    constantTable[26] = 7;
    constantTable[27] = -1 & 0xffffff;
    constantTable[28] = 24;
    constantTable[29] = 64;
    constantTable[30] = 192;
    constantTable[31] = 16;
    constantTable[32] = 11;
    constantTable[33] = 45;
    constantTable[34] = 52;
    constantTable[35] = 55;
    constantTable[36] = 1114112;
    constantTable[37] = 130;
    constantTable[38] = 60;
    constantTable[39] = 40;
    constantTable[40] = 48;
    constantTable[41] = 51;
    constantTable[42] = 35;
    constantTable[43] = 25;
    constantTable[44] = 50;
    constantTable[45] = 57;
    constantTable[46] = 65;
    constantTable[47] = 122;
    constantTable[48] = 32;
    constantTable[49] = 4990;
    constantTable[50] = 128;
    constantTable[51] = 30;
    constantTable[52] = 23;
    constantTable[53] = 18;
    constantTable[54] = 118;
    constantTable[55] = 80;
    constantTable[56] = 98;
    constantTable[57] = 78;
    constantTable[58] = 500;
    constantTable[59] = 8882;
    constantTable[60] = 8881;
    constantTable[61] = 8883;
    constantTable[62] = 81;
    constantTable[63] = 66;
    constantTable[64] = -99;
    constantTable[65] = 34;
    constantTable[66] = 88821;
    constantTable[67] = 888361;
    constantTable[68] = 99999;
    constantTable[69] = 888391;
    constantTable[70] = -68;
    // Defaults: pointer handling is off until the constructor detects pointer events, key arrays
    // have 14 slots (indices 0–13), the touch ring has 4, and levelType -1 means no layout loaded
    // yet.
    textOnly = constantTable[0] != 0;
    usePointer = constantTable[1] != 0;
    effectsOn = constantTable[1] != 0;
    compactLayout = constantTable[0] != 0;
    pointerEnabled = constantTable[0] != 0;
    keyPressed = new boolean[constantTable[2]];
    keyHeld = new boolean[constantTable[2]];
    keyDown = new boolean[constantTable[2]];
    touchHistory = new Coordinates[constantTable[3]];
    level = new Level();
    touchIndex = constantTable[0];
    pointerImages = new Image[constantTable[4]];
    levelType = constantTable[5];
    lastInputTime = 0L;
    tileImages = new Image[constantTable[3]][];
    buttonImages = new Image[constantTable[3]];
    iconImages = new Image[constantTable[4]];
  }

  /**
   * Registration step followed by the table fill; called from the static initializer.
   */
  public static void cinitclone() {
    NHQuyet.regClass(126);
    _cinitclone();
  }

  /**
   * Builds the engine in a fixed order: screen metrics and pointer capabilities, then language and
   * strings, then dialogs and artwork, then preloaded screens and the announcer. instance is
   * assigned before Painter and the image loads run.
   */
  public GameCanvas()
  {
    // MenuFactory's singleton is the actual LCDUI Canvas; the engine attaches to it through its
    // engine field and reads the screen size from it.
    MenuFactory deviceCanvas;
    ((Canvas) (deviceCanvas = MenuFactory.getInstance())).setFullScreenMode(constantTable[1] != 0);
    deviceCanvas.engine = this;
    screenW = deviceCanvas.getScreenWidth();
    screenH = deviceCanvas.getScreenHeight();
    halfW = (screenW / constantTable[4]);
    halfH = (screenH / constantTable[4]);
    // isSmall depends on whether a system property starts with a given prefix.
    boolean deviceGroup = System.getProperty(StringDecoder.decode("")).indexOf(
      StringDecoder.decode("")) == 0;
    isSmall = deviceGroup ? (constantTable[1] & 0x1) != 0 : (constantTable[0] & 0x1) != 0;

    // On touch devices, a width of 240 px or more shows tools, under 320 px sets soundOn, and 320
    // px or more sets largeScreen; a 240 px wide screen therefore sets both toolsVisible and
    // soundOn.
    if (((Canvas) MenuFactory.instance).hasPointerEvents()) {
      pointerEnabled = constantTable[1] != 0;
      if (screenW >= constantTable[6]) {
        toolsVisible = constantTable[1] != 0;
      }

      if (screenW < constantTable[7]) {
        soundOn = constantTable[1] != 0;
      }

      if (screenW >= constantTable[7]) {
        largeScreen = constantTable[1] != 0;
      }
    }

    int value;
    // The language comes from the first byte of a stored record; a negative result falls back to
    // language 0.
    if ((value = ItemRecord.readFirstByte(StringDecoder.decode(""))) < 0)
    {
      StringTable.language = constantTable[0];
    } else {
      StringTable.language = value;
    }

    // Strings are loaded only after the language has been chosen.
    StringTable.load();

    menuStack = new MenuStack();

    // Screens 160 px tall or less use a panel offset of 15 and a row height of 17.
    if (screenH <= constantTable[8]) {
      Painter.panelOffset = constantTable[9];
      Screen.rowHeight = constantTable[10];
    }

    instance = this;
    System.gc();
    new Painter();

    // Sets 0–2 hold 17 images each and set 3 holds 15; a file that cannot be opened leaves a null
    // entry, because loadImage returns null instead of throwing.
    tileImages[constantTable[0]] = new Image[constantTable[10]];
    for (int index = constantTable[0]; index < constantTable[10]; ++index) {
      tileImages[constantTable[0]][index] = loadImage(
        StringDecoder.decode("") + index + StringDecoder.decode(""));
    }

    tileImages[constantTable[1]] = new Image[constantTable[10]];
    for (int index = constantTable[0]; index < constantTable[10]; ++index) {
      tileImages[constantTable[1]][index] = loadImage(
        StringDecoder.decode("") + index + StringDecoder.decode(""));
    }

    tileImages[constantTable[4]] = new Image[constantTable[10]];
    for (int index = constantTable[0]; index < constantTable[10]; ++index) {
      tileImages[constantTable[4]][index] = loadImage(
        StringDecoder.decode("") + index + StringDecoder.decode(""));
    }

    tileImages[constantTable[11]] = new Image[constantTable[9]];
    for (int index = constantTable[0]; index < constantTable[9]; ++index) {
      tileImages[constantTable[11]][index] = loadImage(
        StringDecoder.decode("") + index + StringDecoder.decode(""));
    }

    for (int index = constantTable[0]; index < constantTable[3]; ++index) {
      buttonImages[index] = loadImage(StringDecoder.decode("") + index + StringDecoder.decode(""));
    }

    iconImages[constantTable[0]] = loadImage(StringDecoder.decode(""));
    iconImages[constantTable[1]] = loadImage(StringDecoder.decode(""));
    TileMap.load();

    // Digit sprites are 2 rows of 5 frames, matching the two slots and the 0..4 timer range of
    // updateSlots and drawSlots; both slot timers start idle at -1.
    if (!textOnly) {
      if (digitImages == null) {
        digitImages = new Image[constantTable[4]][constantTable[12]];
        for (int i = constantTable[0]; i < constantTable[4]; ++i) {
          for (int frame = constantTable[0]; frame < constantTable[12]; ++frame) {
            digitImages[i][frame] = loadImage(StringDecoder.decode("") + i + frame + StringDecoder.decode(""));
          }
        }
      }
      slotX = new int[constantTable[4]];
      slotDelays = new int[constantTable[4]];
      slotTimers = new int[constantTable[4]];
      slotTimers[constantTable[0]] = slotTimers[constantTable[1]] = constantTable[5];
    }

    loadLevelImages();
    loadingImage = loadImage(StringDecoder.decode(""));

    // Pointer devices load two cursor images and publish the first one's size as imageWidth and
    // imageHeight.
    if (pointerEnabled) {
      for (int i = constantTable[0]; i < constantTable[4]; ++i) {
        pointerImages[i] = loadImage(StringDecoder.decode("") + i + StringDecoder.decode(""));
      }
      imageWidth = Graphics2.getImageWidth(pointerImages[constantTable[0]]);
      imageHeight = Graphics2.getImageHeight(pointerImages[constantTable[0]]);
      Graphics2.getImageWidth(pointerImages[constantTable[1]]);
      Graphics2.getImageHeight(pointerImages[constantTable[1]]);
    } else if (ItemRecord.readFirstByte(StringDecoder.decode("")) == constantTable[1]) {
      textOnly = constantTable[1] != 0;
    }

    Preloader.load();
    Screen.loadImages();
    announcer = new Announcer();
  }

  /**
   * Clears player and world state and reloads the background for the current TileMap layout.
   * pendingCleanup is cleared first, so if anything below throws, update does not call this again
   * on every tick; an exception inside the try is printed and the remaining steps are skipped.
   */
  public final void resetState()
  {
    pendingCleanup = constantTable[0] != 0;
    uiManager.reset();
    try {
      Player.clearState();
      World.clearAll();
      World.reset();
      resetLayers();
      PursuitController.reset();
      World.setEnabled(constantTable[1] != 0);
      // The camera X restarts at 100 before the layout is loaded.
      World.cameraX = constantTable[14];
      loadLayout(TileMap.layoutType);
      World.effects.removeAllElements();
      World.actors.removeAllElements();
      World.drops.removeAllElements();
      World.popups.removeAllElements();
      Player.focus = null;
      return;
    } catch (Exception ex) {
      ex.printStackTrace();
      return;
    }
  }

  /**
   * Creates the login screen, session, game screen, text-input dialog and two-field dialog.
   * dialogHost and stateHolder must exist before resetLayers or any perform branch that reads
   * their inputs.
   */
  public static void initResources()
  {
    screenW = MenuFactory.instance.getScreenWidth();
    screenH = MenuFactory.instance.getScreenHeight();
    halfW = (screenW / constantTable[4]);
    halfH = (screenH / constantTable[4]);

    loader = new LoginScreen();

    uiManager = new Session();

    new GameScreen();

    dialogHost = new ListPanel();

    stateHolder = new ChoiceDialog();
  }

  /**
   * Single OK button in the middle position that only closes the overlay (8882).
   */
  public static void showWarning(String content)
  {
    menuStack.open(content, null, new Button(StringTable.textOk, instance, constantTable[59], null), null);

    currentOverlay = menuStack;
  }

  /**
   * Clears every keyDown level flag; keyPressed edge flags are cleared separately by clearSlots.
   */
  public static void clearFlags()
  {
    for (int i = constantTable[0]; i < constantTable[2]; ++i) {
      keyDown[i] = (constantTable[0] != 0);
    }
  }

  /**
   * Opens a 'please wait' dialog with no buttons after setting menuStack.timer to 500, and marks
   * it as titled.
   */
  public static void showQuitMenu() {
    menuStack.timer = constantTable[58];
    menuStack.open(StringTable.textPleaseWait, null, null, null);
    currentOverlay = menuStack;
    menuStack.hasTitle = (constantTable[1] != 0);
  }

  /**
   * Same test as isTouchInside, but the touch is offset by the given creature's offsetX and
   * offsetY instead of the world camera.
   */
  public static boolean isTouchInsideRect(int left, int top, int width, int height, Creature cam)
  {
    int x = touchX + cam.offsetX;
    int y = cam.offsetY + touchY;

    if (((inputPressed) || (dragging)) && (x >= left) && (x <= left + width) && (y >= top) && (y <= top + height))
    {
      return constantTable[1] != 0;
    }
    return constantTable[0] != 0;
  }

  /**
   * Returns null instead of throwing when the resource cannot be opened, so callers must tolerate
   * null images.
   */
  public static Image loadImage(String path) {
    String fullPath = StringDecoder.decode("") + Graphics2.resourcePath + path;
    Image img = null;
    try {
      img = Image.createImage(fullPath);
    }
    catch (IOException ex) {
    }
    return img;
  }

  /**
   * Action dispatcher for every Button built with this canvas as listener. Most branches close the
   * dialog through resetLayers, which also restores input limits, and then send a request through
   * GameService; branches that validate input show a warning or toast and return instead. Ids
   * 1608, 16081, 88816 and 88838 read the two-field dialog, and several others read
   * dialogHost.input.
   */
  public final void perform(int action, Object data)
  {
    switch (action) {
    case 1608:
      // The trailing byte tells this action (0) apart from 16081 (1); both send the same two
      // fields.
      GameService.getInstance().sendTextPair(stateHolder.firstOption.getText(), stateHolder.secondOption.getText(),
        (byte) constantTable[0]);
      resetLayers();
      return;
    case 1700:
      GameService.getInstance().sendCommand((short) constantTable[14], dialogHost.input.getText(), World.selectedId);
      resetLayers();
      return;
    case 8881:
      Messenger.send((String) data);
      currentOverlay = null;
      return;
    // Plain close: unlike resetLayers it leaves the input length limits as they are.
    case 8882:
      currentOverlay = null;
      return;
    case 8883:
      {
        // Unpacks the [Short, String] list built by showDialog.
        short value = (Short) ((ObjectList) data).elementAt(constantTable[0]);
        Messenger.send((String) ((ObjectList) data).elementAt(constantTable[1]), value);
        currentOverlay = null;
        return;
      }
    case 8884:
      resetLayers();
      uiManager.reset();
      return;
    case 8885:
      // Ends the MIDlet.
      GameMidlet.instance.notifyDestroyed();
      return;
    case 8887:
      {
        resetLayers();
        int id = (Integer) data;
        GameService.getInstance().select(id);
        return;
      }
    case 8888:
      {
        int id = (Integer) data;
        GameService service = GameService.getInstance();
        PacketBuffer packet = null;
        try {
          (packet = new PacketBuffer((byte) constantTable[62])).getWriter().writeInt(id);
          service.connection.send(packet);
        } catch (Exception ex) {
          ex.printStackTrace();
        } finally {
          packet.close();
        }
        resetLayers();
        return;
      }
    case 8889:
      {
        String text = (String) data;
        resetLayers();
        GameService.getInstance().sendText(text);
        return;
      }
    case 8890:
      resetLayers();
      GameService.getInstance().confirm(((Integer) data).intValue());
      return;
    case 16081:
      GameService.getInstance().sendTextPair(stateHolder.firstOption.getText(), stateHolder.secondOption.getText(),
        (byte) constantTable[1]);
      resetLayers();
      return;
    case 88810:
      {
        int id = (Integer) data;
        resetLayers();
        GameService.getInstance().accept(id);
        return;
      }
    case 88811:
      resetLayers();
      GameService.getInstance().cancel();
      return;
    case 88812:
      {
        Player player = (Player) data;
        resetLayers();
        GameService service = GameService.getInstance();
        int id = player.id;
        PacketBuffer packet = null;
        try {
          (packet = new PacketBuffer((byte) constantTable[63])).getWriter().writeInt(id);
          service.connection.send(packet);
        } catch (Exception ex) {
          ex.printStackTrace();
          return;
        } finally {
          packet.close();
        }
        return;
      }
    case 88813:
      {
        resetLayers();
        Entry[] entries = (Entry[]) data;
        GameService.getInstance().sendEntries(entries);
        return;
      }
    case 88814:
      {
        Entry[] entries = (Entry[]) data;
        resetLayers();
        GameService.getInstance().confirmEntries(entries);
        return;
      }
    case 88815:
      {
        World.getInstance();
        World.reload();
        return;
      }
    case 88816:
      {
        GameService service = GameService.getInstance();
        String first = stateHolder.firstOption.getText();
        String second = stateHolder.secondOption.getText();
        PacketBuffer packet = null;
        try {
          (packet = GameService.createMessage((byte) constantTable[64])).getWriter().writeUTF(first);
          packet.getWriter().writeUTF(second);
          service.connection.send(packet);
        } catch (Exception ex) {
          ex.printStackTrace();
        } finally {
          packet.close();
        }
        resetLayers();
        return;
      }
    case 88817:
      // Without a selected NPC the choice is sent with id 0.
      if (Player.getInstance().selectedNpc != null) {
        GameService.getInstance().sendMenuChoice(Player.getInstance().selectedNpc.template.id, level.selectedIndex,
          constantTable[0]);
        return;
      }
      GameService.getInstance().sendMenuChoice(constantTable[0], level.selectedIndex, constantTable[0]);
      return;
    case 88818:
      {
        short value = (Short) data;
        GameService.getInstance().sendInput(value, dialogHost.input.getText());
        resetLayers();
        return;
      }
    case 88819:
      {
        short value = (Short) data;
        GameService service = GameService.getInstance();
        PacketBuffer packet = null;
        try {
          (packet = new PacketBuffer((byte) constantTable[65])).getWriter().writeShort(value);
          service.connection.send(packet);
        } catch (Exception ex) {
          ex.printStackTrace();
        } finally {
          packet.close();
        }
        World.getInstance().refresh();
        return;
      }
    case 88820:
      {
        String[] options = (String[]) data;
        // Needs a selected NPC; otherwise nothing happens.
        if (Player.getInstance().selectedNpc == null) {
          return;
        }
        Integer selected = new Integer(level.selectedIndex);
        // With at most one option the current menu pick is sent at once; otherwise the options
        // after the first become a sub-menu whose buttons all carry the first-level index.
        if (options.length <= constantTable[1]) {
          Notifier.post("", constantTable[1], Player.getInstance().selectedNpc);
          GameService.getInstance().sendMenuChoice(Player.getInstance().selectedNpc.template.id, selected.intValue(),
            constantTable[0]);
          return;
        }
        ObjectList buttons = new ObjectList();
        for (int i = constantTable[0]; i < options.length - constantTable[1]; i++) {
          // Example: menu index 2 with options {t, a, b} builds buttons a and b with payload 2;
          // choosing b then makes 88821 send (npcId, 2, 1).
          buttons.addElement(new Button(options[i + constantTable[1]], instance, constantTable[66], selected));
        }
        level.show(buttons);
        return;
      }
    case 88821:
      {
        int option = (Integer) data;
        // option is the first-level index saved in the button, while level.selectedIndex is now
        // the pick within the sub-menu.
        Notifier.post("", constantTable[1], Player.getInstance().selectedNpc);
        GameService.getInstance().sendMenuChoice(Player.getInstance().selectedNpc.template.id, option,
          level.selectedIndex);
        return;
      }
    case 88822:
      {
        Notifier.post("", constantTable[1], Player.getInstance().selectedNpc);
        GameService.getInstance().sendMenuChoice(Player.getInstance().selectedNpc.template.id, level.selectedIndex,
          constantTable[0]);
        return;
      }
    case 88823:
      showWarning(StringTable.msgUnavailable);
      return;
    case 88824:
      showWarning(StringTable.msgNotAllowed);
      return;
    case 88825:
      showWarning(StringTable.msgNotEligible);
      return;
    case 88826:
      showWarning(StringTable.msgLimitReached);
      return;
    case 88827:
      showWarning(StringTable.msgNotReady);
      return;
    case 88828:
      showWarning(StringTable.msgFailed);
      return;
    case 88829:
      {
        String text;
        // Empty input leaves the dialog open; otherwise the request is sent and the dialog is
        // replaced by a 'please wait' hint.
        if ((text = dialogHost.input.getText()).equals("")) {
          return;
        }
        GameService.getInstance().submit(text, ((Integer) data).intValue());
        showHint(StringTable.textPleaseWait);
        return;
      }
    case 88830:
      {
        int id = (Integer) data;
        resetLayers();
        GameService.getInstance().choose(id);
        return;
      }
    case 88831:
      {
        int id = (Integer) data;
        resetLayers();
        GameService.getInstance().remove(id);
        return;
      }
    case 88832:
      {
        String text = dialogHost.input.getText();
        resetLayers();
        // Empty input only closes the dialog.
        if (!text.equals("")) {
          GameService.getInstance().search(text);
          return;
        }
        break;
      }
    case 88833:
      {
        String text = dialogHost.input.getText();
        resetLayers();
        if (!text.equals("")) {
          try {
            int amount = Integer.parseInt(text);
            // Accepted only when 0 <= amount <= current money; for example with 500 money, 600
            // shows a toast. Non-numeric input is dropped without a message.
            if (Player.getInstance().money >= amount && amount >= 0) {
              GameService.getInstance().sendAmount(amount);
              return;
            }
            Toast.show(StringTable.msgInvalidAmount, constantTable[24], Fonts.fontCaption);
            return;
          } catch (Exception ex) {
            return;
          }
        }
        break;
      }
    case 88834:
      {
        String text = dialogHost.input.getText();
        resetLayers();
        if (!text.equals("")) {
          try {
            int count;
            // Zero or negative counts are dropped.
            if ((count = Integer.parseInt(text)) <= 0) {
              return;
            }
            GameService.getInstance().sendCount(count);
            return;
          } catch (Exception ex) {
            return;
          }
        }
        break;
      }
    case 88835:
      {
        int index = Integer.parseInt((String) data);
        int quantity;
        try {
          // An unparseable quantity counts as 0 and so fails the check below.
          quantity = Integer.parseInt(dialogHost.input.getText());
        } catch (NumberFormatException e) {
          quantity = 0;
        }
        currentOverlay = null;
        // Must be strictly below the owned quantity: with 10 owned, 1–9 are sent and 10 shows a
        // warning.
        if (quantity > 0 && quantity < Player.getInstance().items[index].quantity) {
          GameService.getInstance().sendQuantity(index, quantity);
          return;
        }
        showWarning(StringTable.msgInvalidQuantity);
        return;
      }
    case 88836:
      // Limits the code dialog to 6 characters; the limit lasts until the next resetLayers
      // restores 500.
      dialogHost.input.maxLength = constantTable[19];
      dialogHost.show(StringTable.titleEnterNumber,
        new Button(StringTable.textConfirm, instance, constantTable[67], null), constantTable[1]);
      return;
    case 88837:
      {
        String text = dialogHost.input.getText();
        resetLayers();
        try {
          // Surrounding blanks are trimmed; a parse failure is dropped without a message.
          GameService.getInstance().sendNumber(Integer.parseInt(text.trim()));
          return;
        } catch (Exception ex) {
          return;
        }
      }
    case 88838:
      {
        String first = stateHolder.firstOption.getText().trim();
        String second = stateHolder.secondOption.getText().trim();
        resetLayers();
        // Both fields need at least 6 characters and values of at least 99999; "012345" passes the
        // length test but parses to 12345 and gets the too-small warning.
        if (first.length() >= constantTable[19] && second.length() >= constantTable[19]) {
          try {
            int firstNumber = Integer.parseInt(first);
            int secondNumber = Integer.parseInt(second);
            if (firstNumber >= constantTable[68] && secondNumber >= constantTable[68]) {
              GameService.getInstance().sendNumbers(firstNumber, secondNumber);
              return;
            }
            showWarning(StringTable.msgNumberTooSmall);
            return;
          } catch (Exception ex) {
            showWarning(StringTable.msgNotANumber);
            return;
          }
        }
        showWarning(StringTable.msgTooShort);
        return;
      }
    case 88839:
      {
        String text = dialogHost.input.getText();
        resetLayers();
        try {
          // Parsed only to validate; the original text becomes the payload of a confirmation whose
          // accept action is 888391 and whose decline closes.
          Integer.parseInt(text);
          showMessage(StringTable.msgConfirmInput, constantTable[69], text, constantTable[59], null);
          return;
        } catch (Exception ex) {
          Toast.show(StringTable.msgInvalidInput, constantTable[24], Fonts.fontCaption);
          return;
        }
      }
    case 88840:
      {
        Player player = (Player) data;
        resetLayers();
        GameService.getInstance().requestPlayer(player.id);
        return;
      }
    case 88841:
      {
        Player player = (Player) data;
        resetLayers();
        GameService.getInstance().respondPlayer(player.id);
        return;
      }
    case 88842:
      {
        GameService service = GameService.getInstance();
        PacketBuffer packet = null;
        try {
          packet = GameService.createMessage((byte) constantTable[70]);
          service.connection.send(packet);
        } catch (Exception ex) {
          ex.printStackTrace();
          return;
        } finally {
          packet.close();
        }
        return;
      }
    case 88843:
      {
        String text = dialogHost.input.getText();
        resetLayers();
        if (text.equals("")) {
          showWarning(StringTable.msgEmptyInput);
          return;
        }
        GameService.getInstance().sendName(text);
        return;
      }
    case 888181:
      {
        short value = (Short) data;
        GameService.getInstance().sendReply(value, dialogHost.input.getText());
        resetLayers();
        return;
      }
    case 888361:
      {
        String text = dialogHost.input.getText();
        resetLayers();
        // At least 6 characters are required; a non-numeric entry of that length gets the
        // not-a-number warning.
        if (text.length() >= constantTable[19] && !text.equals("")) {
          try {
            GameService.getInstance().sendCode(Integer.parseInt(text));
            return;
          } catch (Exception ex) {
            showWarning(StringTable.msgNotANumber);
            return;
          }
        }
        showWarning(StringTable.msgTooShort);
        return;
      }
    case 888391:
      try {
        resetLayers();
        // data is the text saved by the 88839 confirmation; parse failures are dropped.
        int code = Integer.parseInt((String) data);
        GameService.getInstance().confirmCode(code);
        return;
      } catch (Exception ex) {
        return;
      }
    default:
      break;
    }
  }

  public final void onShow()
  {
    paused = constantTable[0] != 0;
    pendingCleanup = constantTable[1] != 0;
  }

  /**
   * Clears the level flag of the released key and, for most keys, sets keyHeld. Indices match
   * keyPressed: '0'–'9' (codes 48–57) use 0–9, '*' 10, '#' 11, and negative codes share a digit's
   * index, such as -1 and -38 with '2' or -5 and 10 with '5'. lastKey is reset on every release.
   */
  public final void keyReleased(int keyCode) {
    lastKey = constantTable[0];
    switch (keyCode) {
    case -39:
    case -2:
      keyDown[constantTable[18]] = (constantTable[0] != 0);
      return;
    case -38:
    case -1:
      keyDown[constantTable[4]] = (constantTable[0] != 0);
      return;
    case -22:
    case -7:
      keyDown[constantTable[21]] = (constantTable[0] != 0);
      keyHeld[constantTable[21]] = (constantTable[1] != 0);
      return;
    case -21:
    case -6:
      keyDown[constantTable[20]] = (constantTable[0] != 0);
      keyHeld[constantTable[20]] = (constantTable[1] != 0);
      return;
    case -5:
    case 10:
      keyDown[constantTable[12]] = (constantTable[0] != 0);
      keyHeld[constantTable[12]] = (constantTable[1] != 0);
      return;
    case -4:
      keyDown[constantTable[19]] = (constantTable[0] != 0);
      return;
    case -3:
      keyDown[constantTable[3]] = (constantTable[0] != 0);
      return;
    case 35:
      keyDown[constantTable[32]] = (constantTable[0] != 0);
      keyHeld[constantTable[32]] = (constantTable[1] != 0);
      return;
    case 42:
      keyDown[constantTable[16]] = (constantTable[0] != 0);
      keyHeld[constantTable[16]] = (constantTable[1] != 0);
      return;
    case 48:
      keyDown[constantTable[0]] = (constantTable[0] != 0);
      keyHeld[constantTable[0]] = (constantTable[1] != 0);
      return;
    case 49:
      // Digit keys 1–6 and 8 count only on the game screen with usePointer set and the input lock
      // inactive; otherwise their flags are left as they were.
      if ((currentScreen == World.gameScreen) && (usePointer) && (!InputLock.getInstance().active))
      {
        keyDown[constantTable[1]] = (constantTable[0] != 0);
        keyHeld[constantTable[1]] = (constantTable[1] != 0);
      }
      return;
    case 50:
      if ((currentScreen == World.gameScreen) && (usePointer) && (!InputLock.getInstance().active))
      {
        keyDown[constantTable[4]] = (constantTable[0] != 0);
        keyHeld[constantTable[4]] = (constantTable[1] != 0);
      }
      return;
    case 51:
      if ((currentScreen == World.gameScreen) && (usePointer) && (!InputLock.getInstance().active))
      {
        keyDown[constantTable[11]] = (constantTable[0] != 0);
        keyHeld[constantTable[11]] = (constantTable[1] != 0);
      }
      return;
    case 52:
      if ((currentScreen == World.gameScreen) && (usePointer) && (!InputLock.getInstance().active))
      {
        keyDown[constantTable[3]] = (constantTable[0] != 0);
        keyHeld[constantTable[3]] = (constantTable[1] != 0);
      }
      return;
    case 53:
      if ((currentScreen == World.gameScreen) && (usePointer) && (!InputLock.getInstance().active))
      {
        keyDown[constantTable[12]] = (constantTable[0] != 0);
        keyHeld[constantTable[12]] = (constantTable[1] != 0);
      }
      return;
    case 54:
      if ((currentScreen == World.gameScreen) && (usePointer) && (!InputLock.getInstance().active))
      {
        keyDown[constantTable[19]] = (constantTable[0] != 0);
        keyHeld[constantTable[19]] = (constantTable[1] != 0);
      }
      return;
    case 55:
      keyDown[constantTable[26]] = (constantTable[0] != 0);
      keyHeld[constantTable[26]] = (constantTable[1] != 0);
      return;
    case 56:
      if ((currentScreen == World.gameScreen) && (usePointer) && (!InputLock.getInstance().active))
      {
        keyDown[constantTable[18]] = (constantTable[0] != 0);
        keyHeld[constantTable[18]] = (constantTable[1] != 0);
      }
      return;
    case 57:
      keyDown[constantTable[15]] = (constantTable[0] != 0);
      keyHeld[constantTable[15]] = (constantTable[1] != 0);
      return;
    default:
      return;
    }
  }

  /**
   * Sends a key to the overlay if one is open, otherwise to the current screen, and then records
   * it by index in keyDown and keyPressed. With an overlay open the flags are not touched and
   * lastKey is cleared, so the screen and menu do not also react; currentScreen must be set
   * whenever no overlay is open.
   */
  public final void keyPressed(int keyCode)
  {
    lastInputTime = System.currentTimeMillis();
    // Remembers keys usable as text: codes 48–57, 65–122 and 10, 8, 13, 32.
    if (((keyCode >= constantTable[40]) && (keyCode <= constantTable[45])) || ((keyCode >= constantTable[46]) && (keyCode <= constantTable[47])) || (keyCode == constantTable[16]) || (keyCode == constantTable[18]) || (keyCode == constantTable[21]) || (keyCode == constantTable[48]))
    {
      lastKey = keyCode;
    }

    if (currentOverlay != null) {
      currentOverlay.keyPressed(keyCode);
      lastKey = constantTable[0];
      return;
    }
    // The screen sees the key before the flags below are set.
    currentScreen.keyPressed(keyCode);
    switch (keyCode) {
    case -39:
    case -2:
      keyDown[constantTable[18]] = (constantTable[1] != 0);
      keyPressed[constantTable[18]] = (constantTable[1] != 0);
      return;
    case -38:
    case -1:
      keyDown[constantTable[4]] = (constantTable[1] != 0);
      keyPressed[constantTable[4]] = (constantTable[1] != 0);
      return;
    case -22:
    case -7:
      keyDown[constantTable[21]] = (constantTable[1] != 0);
      keyPressed[constantTable[21]] = (constantTable[1] != 0);
      return;
    case -21:
    case -6:
      keyDown[constantTable[20]] = (constantTable[1] != 0);
      keyPressed[constantTable[20]] = (constantTable[1] != 0);
      return;
    case -5:
    case 10:
      keyDown[constantTable[12]] = (constantTable[1] != 0);
      keyPressed[constantTable[12]] = (constantTable[1] != 0);
      return;
    case -4:
      keyDown[constantTable[19]] = (constantTable[1] != 0);
      keyPressed[constantTable[19]] = (constantTable[1] != 0);
      return;
    case -3:
      keyDown[constantTable[3]] = (constantTable[1] != 0);
      keyPressed[constantTable[3]] = (constantTable[1] != 0);
      return;
    case 35:
      keyDown[constantTable[32]] = (constantTable[1] != 0);
      keyPressed[constantTable[32]] = (constantTable[1] != 0);
      return;
    case 42:
      keyDown[constantTable[16]] = (constantTable[1] != 0);
      keyPressed[constantTable[16]] = (constantTable[1] != 0);
      return;
    case 48:
      keyDown[constantTable[0]] = (constantTable[1] != 0);
      keyPressed[constantTable[0]] = (constantTable[1] != 0);
      return;
    case 49:
      if ((currentScreen == World.gameScreen) && (usePointer) && (!InputLock.getInstance().active))
      {
        keyDown[constantTable[1]] = (constantTable[1] != 0);
        keyPressed[constantTable[1]] = (constantTable[1] != 0);
      }
      return;
    case 50:
      // Keys 2, 4, 5, 6 and 8 are also ignored while World.movementLocked is set; keys 1 and 3 are
      // not.
      if ((currentScreen == World.gameScreen) && (usePointer) && (!InputLock.getInstance().active) && (!World.movementLocked))
      {
        keyDown[constantTable[4]] = (constantTable[1] != 0);
        keyPressed[constantTable[4]] = (constantTable[1] != 0);
      }
      return;
    case 51:
      if ((currentScreen == World.gameScreen) && (usePointer) && (!InputLock.getInstance().active))
      {
        keyDown[constantTable[11]] = (constantTable[1] != 0);
        keyPressed[constantTable[11]] = (constantTable[1] != 0);
      }
      return;
    case 52:
      if ((currentScreen == World.gameScreen) && (usePointer) && (!InputLock.getInstance().active) && (!World.movementLocked))
      {
        keyDown[constantTable[3]] = (constantTable[1] != 0);
        keyPressed[constantTable[3]] = (constantTable[1] != 0);
      }
      return;
    case 53:
      if ((currentScreen == World.gameScreen) && (usePointer) && (!InputLock.getInstance().active) && (!World.movementLocked))
      {
        keyDown[constantTable[12]] = (constantTable[1] != 0);
        keyPressed[constantTable[12]] = (constantTable[1] != 0);
      }
      return;
    case 54:
      if ((currentScreen == World.gameScreen) && (usePointer) && (!InputLock.getInstance().active) && (!World.movementLocked))
      {
        keyDown[constantTable[19]] = (constantTable[1] != 0);
        keyPressed[constantTable[19]] = (constantTable[1] != 0);
      }
      return;
    case 55:
      keyDown[constantTable[26]] = (constantTable[1] != 0);
      keyPressed[constantTable[26]] = (constantTable[1] != 0);
      return;
    case 56:
      if ((currentScreen == World.gameScreen) && (usePointer) && (!InputLock.getInstance().active) && (!World.movementLocked))
      {
        keyDown[constantTable[18]] = (constantTable[1] != 0);
        keyPressed[constantTable[18]] = (constantTable[1] != 0);
      }
      return;
    case 57:
      keyDown[constantTable[15]] = (constantTable[1] != 0);
      keyPressed[constantTable[15]] = (constantTable[1] != 0);
      return;
    default:
      return;
    }
  }

  /**
   * Loads the three frame images and sets up the second slot pair with both slots free; skipped
   * entirely in text-only mode.
   */
  private static void loadLevelImages()
  {
    if (textOnly) {
      return;
    }

    frameImages = new Image[constantTable[11]];
    for (int index = constantTable[0]; index < constantTable[11]; ++index)
      frameImages[index] = loadImage(StringDecoder.decode("") +
        index + StringDecoder.decode(""));

    slotPosX = new int[constantTable[4]];
    slotRanks = new int[constantTable[4]];
    (slotStates = new int[constantTable[4]])[constantTable[0]] = slotStates[constantTable[1]] = constantTable[5];
  }

  /**
   * World-space visibility test with edges inclusive and a 30 px allowance below the view.
   * Example: camera (0, 0) and a 320 px tall view accept y = 340 but reject y = 351.
   */
  public static boolean isInsideView(int regionX, int regionY)
  {
    if ((regionX < World.cameraX) ||
      (regionX > World.cameraX + World.viewWidth) ||
      (regionY < World.cameraY) ||
      (regionY > World.cameraY + World.viewHeight + constantTable[51])) {
      return constantTable[0] != 0;
    }

    return constantTable[1] != 0;
  }

  /**
   * Opens the server connection to the host and port held by GameMidlet.
   */
  public static void initNetwork()
  {
    ServerConnection.getInstance().connect(GameMidlet.serverHost, GameMidlet.serverPort);
  }

  /**
   * One game tick: timers and connection watchdog, then the overlay or the pop-up menu, then the
   * current screen, deferred resets, and finally a blocking repaint. While the menu is visible it
   * reads the key and touch edge flags and clears them before currentScreen.update runs, so the
   * screen does not act on the same input.
   */
  public final void update()
  {
    if (cooldown > 0) {
      // Counts the cooldown down once per elapsed second, not per tick, and closes the connection
      // the moment it reaches zero.
      if ((currentTime = System.currentTimeMillis()) - lastSecondTime >= 1000L) {
        if ((cooldown -= constantTable[1]) == 0) {
          ServerConnection.getInstance().close();
        }
        lastSecondTime = currentTime;
      }
    }
    else if ((ServerConnection.getInstance().connected) &&
      (System.currentTimeMillis() - ServerConnection.getInstance().lastActivity > 300000L))
    {
      // Idle watchdog: a connected session with no activity for 300000 ms (5 minutes) is closed,
      // but only while no cooldown is running.
      ServerConnection.getInstance().close();
    }

    long currentTimeMs;
    // The !tickFlag test makes the pulse last one call: on the next call the flag is already true,
    // so the else branch clears it.
    if (((currentTimeMs = System.currentTimeMillis()) - lastShotTime >= 780L) && (!tickFlag)) {
      lastShotTime = currentTimeMs;
      tickFlag = constantTable[1] != 0;
    }
    else
    {
      tickFlag = constantTable[0] != 0;
    }

    // The same one-call pulse on a 7800 ms period.
    if ((currentTimeMs - lastSlowTick >= 7800L) && (!flagL)) {
      lastSlowTick = currentTimeMs;
      flagL = constantTable[1] != 0;
    }
    else
    {
      flagL = constantTable[0] != 0;
    }

    if (delayTicks > 0) {
      delayTicks -= constantTable[1];
    }

    // Wraps to 0 once it passes 10000, keeping the modulo-based animations in a small range.
    if ((animTick += constantTable[1]) > constantTable[13]) {
      animTick = constantTable[0];
    }

    if (currentScreen != null)
    {
      if (currentOverlay != null)
      {
        currentOverlay.update();
      }
      else if (level.visible)
      {
        // Smooth scrolling of the menu bar towards its target offset.
        Level menu;
        // Each tick moves the target by velocity / 100 and keeps 9/10 of the velocity, stopping
        // once it is within ±100; velocity -1000 moves the target by -10, -9, -8, -7, -6 px on
        // successive ticks. A target pushed outside [0, maxScroll] is clamped and scrollX is left
        // to the easing step; otherwise scrollX follows it directly.
        if (((menu = level).velocity != 0) && (!menu.touching))
        {
          if ((Level.targetScrollX += menu.velocity / constantTable[14]) < 0)
          {
            Level.targetScrollX = constantTable[0];
          } else if (Level.targetScrollX > Level.maxScroll)
            Level.targetScrollX = Level.maxScroll;
          else {
            Level.scrollX = Level.targetScrollX;
          }
          menu.velocity = (menu.velocity * constantTable[15] / constantTable[16]);

          if ((menu.velocity < constantTable[14]) && (menu.velocity > constantTable[17]))
          {
            menu.velocity = constantTable[0];
          }
        }

        if ((Level.scrollX != Level.targetScrollX) && (!menu.touching))
        {
          // Eases scrollX toward the target by a quarter of the gap per tick, in 1/16 px units
          // with the fraction kept in remainder. Example: a gap of 100 gives step 400, scrollX
          // moves 25 and remainder keeps 400 & 15 = 0; a gap of 75 then moves 300 >> 4 = 18 and
          // keeps 12.
          menu.step = (Level.targetScrollX - Level.scrollX << constantTable[4]);
          menu.remainder += menu.step;
          Level.scrollX += menu.remainder >> constantTable[3];
          menu.remainder &= constantTable[9];
        }

        // Slides the bar up toward targetY by half the remaining gap, at least 1 px: with targetY
        // 40, y goes 100, 70, 55, 48, 44, 42, 41, 40.
        if (menu.y > menu.targetY)
        {
          int slide;
          if ((slide = menu.y - menu.targetY >> constantTable[1]) <= 0)
          {
            slide = constantTable[1];
          }
          menu.y -= slide;
        }

        // Halves offsetDecay each tick; an arithmetic shift would hold a negative value at -1, so
        // any negative result is forced to 0.
        if ((Level.offsetDecay != 0) && ((Level.offsetDecay >>= constantTable[1]) < 0))
        {
          Level.offsetDecay = constantTable[0];
        }

        // Delayed activation: while counting down, item highlighting is off; at zero the menu
        // hides and the selected button, if any, is triggered.
        if (menu.triggerDelay > 0)
        {
          menu.triggerDelay -= constantTable[1];
          World.highlightItems = constantTable[0] != 0;
          if (menu.triggerDelay == 0) {
            menu.visible = constantTable[0] != 0;
            Button button;
            if ((menu.selectedIndex >= 0) && ((button = (Button) menu.items.elementAt(menu.selectedIndex)) != null))
            {
              button.trigger();
            }
          }
        }

        Level current;
        if ((current = level).visible) {
          boolean scrolled = constantTable[0] != 0;
          // Key navigation: indices 2 and 4 move left, wrapping to the last item, 8 and 6 move
          // right, wrapping to 0, 5 activates, 12 uses the soft button, and 13 or a press on
          // closeArea closes an unlocked menu.
          if ((!keyPressed[constantTable[4]]) && (!keyPressed[constantTable[3]]))
          {
            if ((!keyPressed[constantTable[18]]) && (!keyPressed[constantTable[19]]))
            {
              if (keyPressed[constantTable[12]])
              {
                // A details button takes priority over the selected item; its action goes to World
                // when World is its listener, otherwise to the menu.
                if (current.detailButton != null) {
                  if (current.detailButton.actionId > 0) {
                    if (current.detailButton.listener == World.getInstance())
                      World.getInstance().handleAction(current.detailButton.actionId, current.detailButton.data);
                    else {
                      current.perform(current.detailButton.actionId, current.detailButton.data);
                    }
                  }
                }
                else {
                  // Without a details button the selected item fires two ticks later through
                  // triggerDelay.
                  current.triggerDelay = constantTable[4];
                }
              }
              else if (keyPressed[constantTable[20]])
              {
                if (current.softButton.actionId > 0)
                {
                  current.perform(current.softButton.actionId, current.softButton.data);
                }
                else
                {
                  current.triggerDelay = constantTable[4];
                }
              }
              else if ((!current.locked) && ((keyPressed[constantTable[21]]) || (Screen.isPressed(current.closeArea))))
              {
                current.visible = constantTable[0] != 0;
                // Closing the menu also resets pursuit state.
                PursuitController.reset();
              }
            }
            else
            {
              scrolled = constantTable[1] != 0;
              current.selectedIndex += constantTable[1];
              if (current.selectedIndex > current.items.size() - constantTable[1])
                current.selectedIndex = constantTable[0];
            }
          }
          else
          {
            scrolled = constantTable[1] != 0;
            current.selectedIndex -= constantTable[1];
            if (current.selectedIndex < 0) {
              current.selectedIndex = (current.items.size() - constantTable[1]);
            }
          }

          // The details button is rebuilt every tick from the current selection, and only on
          // key-driven devices with highlighting on; a ResourceCache item of type 2 gets one with
          // action 1000.
          current.detailButton = null;
          if ((World.highlightItems) && (!pointerEnabled) && (current.selectedIndex != constantTable[5]))
          {
            Button button = (Button) current.items.elementAt(current.selectedIndex);
            ItemData item;
            if (((item = ResourceCache.getInstance().get(button.label)) != null) &&
              (item.type == constantTable[4]))
            {
              current.detailButton = new Button(StringTable.textDetails, current, constantTable[22], item);
            }
          }

          if (scrolled) {
            // Keeps the selected item near the screen centre: target = index * itemWidth +
            // itemWidth - screenW / 2, clamped to [0, maxScroll]. Example: itemWidth 60, screenW
            // 240 and index 3 give 180 + 60 - 120 = 120. At the first or last item scrollX jumps
            // straight there instead of easing.
            if ((Level.targetScrollX = current.selectedIndex * current.itemWidth + current.itemWidth
              - screenW / constantTable[4]) > Level.maxScroll) {
              Level.targetScrollX = Level.maxScroll;
            }
            if (Level.targetScrollX < 0) {
              Level.targetScrollX = constantTable[0];
            }

            if ((current.selectedIndex == current.items.size() - constantTable[1]) ||
              (current.selectedIndex == 0))
            {
              Level.scrollX = Level.targetScrollX;
            }
          }

          // A release outside the bar, while the bar is not being touched, closes an unlocked
          // menu.
          if ((!current.locked) && (dragging) && (!isTouchInsideArea(current.x, current.targetY,
            current.width, current.height)) && (!current.touching))
          {
            current.holdTicks = (current.pressX = constantTable[0]);
            current.touching = constantTable[0] != 0;
            current.visible = constantTable[0] != 0;
            dragging = constantTable[0] != 0;
          }
          else {
            if (inputPressed)
            {
              if ((!current.touching) && (isTouchInsideArea(current.x, current.targetY,
                current.width, current.height)))
              {
                // A touch that starts inside the bar seeds the history with the current X so the
                // first delta is zero, and remembers whether it stopped a running fling, which
                // rules out tap and long-press selection for this gesture.
                for (int index = constantTable[0]; index < current.touchHistoryX.length; index++)
                {
                  current.touchHistoryX[index] = touchX;
                }

                current.pressX = touchX;
                current.touching = constantTable[1] != 0;
                current.flinging = (current.velocity != 0 ? (constantTable[1] & 0x1) != 0 : (constantTable[0] & 0x1) != 0);
                current.velocity = constantTable[0];
              }
              else if (current.touching) {
                current.holdTicks += constantTable[1];

                // Long press: held more than 5 ticks without moving selects the item under the
                // finger; pressX = -1000 then marks it so the release is not also taken as a tap.
                if ((current.holdTicks > constantTable[12]) &&
                  (current.pressX == touchX) &&
                  (!current.flinging))
                {
                  current.pressX = constantTable[23];
                  // Item under the finger in content coordinates; for example scroll 120, touch
                  // 50, x 0 and itemWidth 60 give (120 + 50) / 60 = 2.
                  current.selectedIndex = ((Level.targetScrollX + touchX - current.x) / current.itemWidth);
                }

                int deltaX;
                // Any horizontal movement cancels the current selection.
                if (((deltaX = touchX - current.touchHistoryX[constantTable[0]]) != 0) && (current.selectedIndex != constantTable[5]))
                {
                  current.selectedIndex = constantTable[5];
                }

                // Shifts the history one place (newest at index 0) and records the current X.
                for (int i = current.touchHistoryX.length - constantTable[1]; i > 0; --i) {
                  int[] history = current.touchHistoryX;
                  history[i] = history[i - constantTable[1]];
                }
                current.touchHistoryX[constantTable[0]] = touchX;

                // The target follows the finger but stays within the scroll range, while scrollX
                // itself may overshoot the ends.
                if ((Level.targetScrollX -= deltaX) < 0) {
                  Level.targetScrollX = constantTable[0];
                }
                if (Level.targetScrollX > Level.maxScroll) {
                  Level.targetScrollX = Level.maxScroll;
                }
                // Dragging past either end moves at half speed.
                if ((Level.scrollX < 0) || (Level.scrollX > Level.maxScroll)) {
                  deltaX /= constantTable[4];
                }
                Level.scrollX -= deltaX;
              }
            }

            // Releasing a bar touch decides between a tap, activating a long-press selection, a
            // snap back and a fling.
            if ((dragging) && (current.touching))
            {
              int velocityX = touchX - current.touchHistoryX[constantTable[0]];
              dragging = constantTable[0] != 0;

              // Tap: moved less than 20 px both since the last sample and since the press, and no
              // fling was stopped; selects the item under the finger, stops scrolling and fires it
              // after 10 ticks.
              if ((MathUtil.abs(velocityX) < constantTable[24]) && (MathUtil.abs(touchX - current.pressX) < constantTable[24]) && (!current.flinging))
              {
                current.velocity = constantTable[0];
                Level.targetScrollX = Level.scrollX;
                current.pressX = constantTable[23];
                current.selectedIndex = ((Level.targetScrollX + touchX - current.x) / current.itemWidth);
                current.holdTicks = constantTable[0];
                current.triggerDelay = constantTable[16];
              } else if ((current.selectedIndex != constantTable[5]) && (current.holdTicks > constantTable[12]))
              {
                // Release after a long-press selection fires it on the next tick.
                current.holdTicks = constantTable[0];
                current.triggerDelay = constantTable[1];
              } else if ((current.selectedIndex == constantTable[5]) && (!current.flinging))
              {
                // No selection: an overscrolled bar snaps back to the nearer edge, otherwise a
                // fling starts.
                if (Level.scrollX < 0)
                {
                  Level.targetScrollX = constantTable[0];
                }
                else if (Level.scrollX > Level.maxScroll)
                {
                  Level.targetScrollX = Level.maxScroll;
                }
                else
                {
                  // Fling speed from the last few touch samples.
                  int swipe;
                  int speed;
                  // The three differences add up to touchX - touchHistoryX[2]; beyond ±10 px the
                  // speed is capped at ±10, so velocity is -1000, 1000 or 0. A 30 px swipe to the
                  // right gives velocity -1000, which keeps lowering the target and moves the
                  // content on to the right.
                  if ((swipe = touchX - current.touchHistoryX[constantTable[0]]
                    + (current.touchHistoryX[constantTable[0]] - current.touchHistoryX[constantTable[1]])
                    + (current.touchHistoryX[constantTable[1]] - current.touchHistoryX[constantTable[4]])) > constantTable[16])
                  {
                    speed = constantTable[16];
                  }
                  else if (swipe < constantTable[25])
                  {
                    speed = constantTable[25];
                  }
                  else {
                    speed = constantTable[0];
                  }
                  current.velocity = (-speed * constantTable[14]);
                }
              }
              current.touching = constantTable[0] != 0;
              current.holdTicks = constantTable[0];
              dragging = constantTable[0] != 0;
            }

            // Edge flags and the release marker are cleared here after the menu has used them.
            clearSlots();

            clearFlags();
          }
        }
      }
      // Screen effects keep updating even while paused.
      if (!paused) {
        currentScreen.update();
      }
      currentScreen.updateEffects();
    }

    long nowMs = System.currentTimeMillis();
    // Once the record timestamp has passed, the dirty flag is cleared, and with a positive counter
    // onShow schedules a full reset at the end of this tick.
    if ((ItemRecord.dirty) && (nowMs > ItemRecord.timestamp))
    {
      ItemRecord.dirty = constantTable[0] != 0;
      try
      {
        if (ItemRecord.counter > 0)
        {
          World.getInstance();
          instance.onShow();
        }
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }

    // Counts the pursuit duration down and resets pursuit state exactly when it reaches 0; a
    // duration already at 0 is left alone.
    if ((PursuitController.duration > 0) && ((PursuitController.duration -= constantTable[1]) == 0)) {
      PursuitController.reset();
    }

    // Runs after everything else so the reset sees this tick's state; serviceRepaints then blocks
    // until paint has drawn the result.
    if (pendingCleanup) {
      resetState();
    }
    ((Canvas) MenuFactory.instance).repaint();
    ((Canvas) MenuFactory.instance).serviceRepaints();
  }

  /**
   * Pointer-drag handler: moving 10 px or more on either axis from the press origin cancels the
   * tap candidate. Example: a press at (100, 100) dragged to (109, 100) keeps it, while (110, 100)
   * clears it.
   */
  public final void setOffset(int regionX, int regionY)
  {
    if ((MathUtil.abs(regionX - originX) >= constantTable[16]) || (MathUtil.abs(regionY - touchStartY) >= constantTable[16]))
    {
      isMenuOpen = constantTable[0] != 0;
    }
    touchX = regionX;
    touchY = regionY;

    // The ring index runs 1, 2, 3, 0, 1 and so on after a reset; each entry is a new Coordinates
    // object.
    if ((touchIndex += constantTable[1]) > constantTable[11]) {
      touchIndex = constantTable[0];
    }

    touchHistory[touchIndex] = new Coordinates(regionX, regionY);
  }

  /**
   * Screen-space hit test with inclusive edges, true only while pressed or on the tick after
   * release; isTouchInsideZone below performs the same test.
   */
  public static boolean isTouchInsideArea(int left, int top, int width, int height)
  {
    if (((inputPressed) || (dragging)) && (touchX >= left) && (touchX <= left + width) && (touchY >= top) && (touchY <= top + height))
    {
      return constantTable[1] != 0;
    }
    return constantTable[0] != 0;
  }

  /**
   * Drops the current level's background artwork; drawBackground then uses a plain fill and
   * scrollClouds stops until loadLayout runs again.
   */
  public static void releaseImages()
  {
    layerImages = null;
    shadowImage = null;
    bannerImage = null;
  }

  /**
   * Shows the same 'please wait' hint as showHint.
   */
  public static void showMainMenu()
  {
    showHint(StringTable.textPleaseWait);
  }

  /**
   * Claims a free slot of the second pair: slot 0 if it is free, else slot 1, returning false in
   * text-only mode or when both are taken. Stores regionX in slotPosX and regionY in slotRanks and
   * marks the slot as started (0).
   */
  public static boolean tryPlaceSlot(int regionX, int regionY)
  {
    if (textOnly) {
      return constantTable[0] != 0;
    }
    int slot = slotStates[constantTable[0]] == constantTable[5] ? constantTable[0] : constantTable[1];

    if (slotStates[slot] != constantTable[5]) {
      return constantTable[0] != 0;
    }
    slotStates[slot] = constantTable[0];
    slotPosX[slot] = regionX;
    slotRanks[slot] = regionY;

    return constantTable[1] != 0;
  }

  /**
   * Draws each active digit sprite with the frame its timer selects, skipping slots outside the
   * view (isInsideView allows 30 px below it).
   */
  public final void drawSlots(Graphics2 gfx) {
    if (textOnly) {
      return;
    }

    for (int i = constantTable[0]; i < constantTable[4]; ++i)
    {
      if ((slotTimers[i] == constantTable[5]) ||
        (!isInsideView(slotX[i], slotDelays[i])))
        continue;
      gfx.drawImage(digitImages[i][slotTimers[i]], slotX[i], slotDelays[i], constantTable[11]);
    }
  }

  public static boolean isTouchInsideZone(int left, int top, int width, int height)
  {
    if (((inputPressed) || (dragging)) && (touchX >= left) && (touchX <= left + width) && (touchY >= top) && (touchY <= top + height))
    {
      return constantTable[1] != 0;
    }
    return constantTable[0] != 0;
  }

  /**
   * Moves cloud i 1 px right every (i + 2) * 8 ticks, so cloud 0 every 16 ticks and cloud 1 every
   * 24, and wraps it from half an image width past the right edge to half an image width before
   * the left edge.
   */
  public static void scrollClouds()
  {
    if ((textOnly) || (shadowImage == null)) {
      return;
    }

    for (int i = constantTable[0]; i < tileXs.length; ++i)
    {
      if (animTick % (i + constantTable[4] << constantTable[11]) != 0)
        continue;
      tileXs[i] += constantTable[1];

      if (tileXs[i] > World.viewWidth + (Graphics2.getImageWidth(shadowImage) >> constantTable[1])) {
        tileXs[i] = -(Graphics2.getImageWidth(shadowImage) >> constantTable[1]);
      }
    }
  }

  /**
   * Paints the level backdrop behind the world, checking in order: compact flash mode, a solid
   * colour from OptionsMenu, the layered parallax artwork for levelType, and a plain fill when no
   * layers are available.
   */
  public static void drawBackground(Graphics2 gfx)
  {
    if (compactLayout)
    {
      // Flash: the 0xFFFFFF value (entry 27) for ticks 8 and 9 of every 10, colour 0 otherwise.
      if (animTick % constantTable[16] > constantTable[26])
        gfx.setColor(constantTable[27]);
      else
        gfx.setColor(constantTable[0]);

      gfx.fillRect(constantTable[0], constantTable[0], World.viewWidth, World.viewHeight);

      return;
    }

    Graphics2 localGfx = gfx;
    int fillColor;
    boolean skipDraw;

    // -1 means no override colour.
    if ((fillColor = OptionsMenu.colorValue) != constantTable[5])
    {
      localGfx.setColor(fillColor);
      localGfx.fillRect(constantTable[0], constantTable[0], screenW, screenH);
      skipDraw = constantTable[1] != 0;
    } else {
      skipDraw = constantTable[0] != 0;
    }

    if (skipDraw) return;

    if ((hasLayers) && (!textOnly) && (layerImages != null))
    {
      gfx.setColor(backgroundColor);
      gfx.fillRect(constantTable[0], constantTable[0], World.viewWidth, layoutBottom);

      // Types 0–1 use fixed repeat widths (24, 24, 64 and 192 px) and scroll layer 0 at half
      // camera speed, layer 1 at a quarter, layer 2 at an eighth and layer 3 at a sixteenth,
      // ignoring tileSpacing and tileOffsetsX. Example: cameraX 100 starts layer 0 at -((100 >> 1)
      // % 24) = -2.
      if ((levelType >= 0) && (levelType <= constantTable[1]))
      {
        if (layerImages[constantTable[0]] != null)
        {
          // Starting at a negative offset within one tile keeps the row covering the view from its
          // left edge as the camera moves.
          for (int i = -((World.cameraX >> constantTable[1]) % constantTable[28]); i < World.viewWidth; i += 24) {
            gfx.drawImage(layerImages[constantTable[0]], i, layerY, constantTable[0]);
          }
        }

        if (layerImages[constantTable[1]] != null)
        {
          for (int i = -((World.cameraX >> constantTable[4]) % constantTable[28]); i < World.viewWidth; i += 24) {
            gfx.drawImage(layerImages[constantTable[1]], i, rowYMid, constantTable[0]);
          }
        }

        if (layerImages[constantTable[11]] != null)
        {
          for (int i = -((World.cameraX >> constantTable[3]) % constantTable[29]); i < World.viewWidth; i += 64) {
            gfx.drawImage(layerImages[constantTable[11]], i, rowYBottom, constantTable[0]);
          }
        }

        if (bannerImage != null)
        {
          gfx.drawImage(bannerImage, barX, barY, constantTable[11]);
        }

        if (shadowImage != null)
        {
          for (int i = constantTable[0]; i < constantTable[4]; ++i)
          {
            gfx.drawImage(shadowImage, tileXs[i], rowOffsets[i], constantTable[11]);
          }
        }

        if (layerImages[constantTable[4]] != null)
        {
          for (int i = -((World.cameraX >> constantTable[11]) % constantTable[30]); i < World.viewWidth; i += 192) {
            gfx.drawImage(layerImages[constantTable[4]], i, rowYLow, constantTable[0]);
          }
          return;
        }
      }
      else if ((levelType >= constantTable[4]) && (levelType <= constantTable[19]))
      {
        // Types 2–6: banner and every cloud first; layers are drawn only for types 3–6, in the
        // order 3, 2, 1, 0, each at its own tileOffsetsX shift and image-width spacing.
        if (bannerImage != null) {
          gfx.drawImage(bannerImage, barX, barY, constantTable[11]);
        }

        if (shadowImage != null) {
          for (int i = constantTable[0]; i < tileXs.length; ++i) {
            gfx.drawImage(shadowImage, tileXs[i], rowOffsets[i], constantTable[11]);
          }
        }

        if (levelType != constantTable[4]) {
          if (layerImages[constantTable[11]] != null) {
            for (int i = -((World.cameraX >> tileOffsetsX[constantTable[11]]) % tileSpacing[constantTable[11]]);
              i < World.viewWidth; i += tileSpacing[constantTable[11]]) {
              gfx.drawImage(layerImages[constantTable[11]], i, rowYBottom, constantTable[0]);
            }
          }

          if (layerImages[constantTable[4]] != null) {
            for (int i = -((World.cameraX >> tileOffsetsX[constantTable[4]]) % tileSpacing[constantTable[4]]);
              i < World.viewWidth; i += tileSpacing[constantTable[4]]) {
              gfx.drawImage(layerImages[constantTable[4]], i, rowYLow, constantTable[0]);
            }
          }

          if (layerImages[constantTable[1]] != null) {
            for (int i = -((World.cameraX >> tileOffsetsX[constantTable[1]]) % tileSpacing[constantTable[1]]);
              i < World.viewWidth; i += tileSpacing[constantTable[1]]) {
              gfx.drawImage(layerImages[constantTable[1]], i, rowYAlt, constantTable[0]);
            }
          }

          if (layerImages[constantTable[0]] != null) {
            for (int i = -((World.cameraX >> tileOffsetsX[constantTable[0]]) % tileSpacing[constantTable[0]]);
              i < World.viewWidth; i += tileSpacing[constantTable[0]])
            {
              gfx.drawImage(layerImages[constantTable[0]], i, rowYTop, constantTable[0]);
            }
            return;
          }
        }
      }
      else if ((levelType >= constantTable[26]) && (levelType <= constantTable[31]))
      {
        // Types 7–16: a full fill, then layers 3, 2, 1 and 0 with per-type exceptions: type 8
        // omits layers 3 and 2, types 11 and 12 bottom-align layer 3 and omit layers 2 and 1, and
        // type 14 draws layer 2 12 px lower.
        gfx.setColor(backgroundColor);
        gfx.fillRect(constantTable[0], constantTable[0], World.viewWidth, World.viewHeight);

        if ((levelType != constantTable[18]) && (layerImages[constantTable[11]] != null)) {
          for (int i = -((World.cameraX >> tileOffsetsX[constantTable[11]]) % tileSpacing[constantTable[11]]);
            i < World.viewWidth; i += tileSpacing[constantTable[11]])
          {
            if ((levelType != constantTable[32]) && (levelType != constantTable[20]))
            {
              gfx.drawImage(layerImages[constantTable[11]], i, rowYBottom, constantTable[0]);
            }
            else
            {
              gfx.drawImage(layerImages[constantTable[11]], i,
                World.viewHeight - Graphics2.getImageHeight(layerImages[constantTable[11]]), constantTable[0]);
            }
          }
        }

        if ((levelType != constantTable[18]) && (levelType != constantTable[32]) && (levelType != constantTable[20]) && (layerImages[constantTable[4]] != null))
        {
          // On TileMap level 45 a single copy of layer 2 is drawn at x = viewWidth instead of the
          // tiled row.
          if (TileMap.currentLevel != constantTable[33]) {
            for (int i = -((World.cameraX >> tileOffsetsX[constantTable[4]]) % tileSpacing[constantTable[4]]);
              i < World.viewWidth; i += tileSpacing[constantTable[4]])
            {
              if (levelType == constantTable[2]) {
                gfx.drawImage(layerImages[constantTable[4]], i, rowYLow + constantTable[20], constantTable[0]);
              }
              else {
                gfx.drawImage(layerImages[constantTable[4]], i, rowYLow, constantTable[0]);
              }
            }
          }
          else
          {
            gfx.drawImage(layerImages[constantTable[4]], World.viewWidth, rowYLow, constantTable[0]);
          }
        }

        if ((levelType != constantTable[32]) && (levelType != constantTable[20]) && (layerImages[constantTable[1]] != null)
          && (TileMap.currentLevel != constantTable[34]))
        {
          for (int i = -((World.cameraX >> tileOffsetsX[constantTable[1]]) % tileSpacing[constantTable[1]]);
            i < World.viewWidth; i += tileSpacing[constantTable[1]]) {
            gfx.drawImage(layerImages[constantTable[1]], i, rowYAlt, constantTable[0]);
          }
        }

        // Levels 45 and 55 get a 0x110000 fill from 20 px below rowYTop downward, drawn before
        // layer 0.
        if ((TileMap.currentLevel == constantTable[33]) || (TileMap.currentLevel == constantTable[35]))
        {
          gfx.setColor(constantTable[36]);
          gfx.fillRect(constantTable[0], rowYTop + constantTable[24], World.viewWidth, World.viewHeight);
        }

        if (layerImages[constantTable[0]] != null) {
          for (int i = -((World.cameraX >> tileOffsetsX[constantTable[0]]) % tileSpacing[constantTable[0]]);
            i < World.viewWidth; i += tileSpacing[constantTable[0]]) {
            gfx.drawImage(layerImages[constantTable[0]], i, rowYTop, constantTable[0]);
          }
        }

        if (shadowImage != null)
        {
          // Cloud rows are raised by 130 px for types 13 and 15.
          if ((levelType != constantTable[21]) && (levelType != constantTable[9]))
          {
            for (int i = constantTable[0]; i < constantTable[4]; ++i)
            {
              gfx.drawImage(shadowImage, tileXs[i], rowOffsets[i], constantTable[11]);
            }
            return;
          }

          for (int i = constantTable[0]; i < constantTable[4]; ++i)
          {
            gfx.drawImage(shadowImage, tileXs[i], rowOffsets[i] - constantTable[37], constantTable[11]);
          }
          return;
        }
      }
    }
    else
    {
      gfx.setColor(backgroundColor);
      gfx.fillRect(constantTable[0], constantTable[0], World.viewWidth, World.viewHeight);
    }
  }

  /**
   * One OK button placed at (screenW / 2 - 35, screenH - 50) that reports buttonId to perform.
   */
  public static void showNotice(String content, int buttonId)
  {
    menuStack.open(content, null, new Button(StringTable.textOk, instance, buttonId,
      screenW / constantTable[4] - constantTable[42], screenH - constantTable[44]), null);

    currentOverlay = menuStack;
  }

  /**
   * The caller supplies both outer buttons; the middle position stays empty.
   */
  public static void showChoice(String content, Button onYes, Button onNo)
  {
    menuStack.open(content, onYes, null, onNo);

    currentOverlay = menuStack;
  }

  /**
   * Sets up the background for a level type: parallax shifts, fill colour, the four layer images
   * and their repeat widths, the row each layer is drawn on, the banner position and the cloud
   * start points. levelType must be a valid index into Palette.palette, as that lookup is outside
   * the try. Each call rebuilds the cloud arrays, so cloud positions restart.
   */
  public static void loadLayout(int levelType)
  {
    int offset1 = constantTable[0];
    int offset2 = constantTable[0];
    int offset3 = constantTable[0];
    GameCanvas.levelType = levelType;
    // Per-layer parallax shifts; unlisted types keep the previous ones.
    setShifts: {
      // Types 5 and 10 scroll every layer at half speed (shift 1 each); the other listed types use
      // shifts 1, 2, 3 and 4 for layers 0–3.
      switch (levelType) {
      case 2:
        {
          int[] palette = new int[constantTable[3]];
          palette[constantTable[0]] = constantTable[1];
          palette[constantTable[1]] = constantTable[4];
          palette[constantTable[4]] = constantTable[11];
          palette[constantTable[11]] = constantTable[3];
          tileOffsetsX = palette;
          break setShifts;
        }
      case 3:
        {
          int[] palette = new int[constantTable[3]];
          palette[constantTable[0]] = constantTable[1];
          palette[constantTable[1]] = constantTable[4];
          palette[constantTable[4]] = constantTable[11];
          palette[constantTable[11]] = constantTable[3];
          tileOffsetsX = palette;
          break setShifts;
        }
      // Types 4, 6, 9 and 13 set row offsets used further down and then, like 16, fall through to
      // the shared 1, 2, 3, 4 shifts after the switch.
      case 4:
        offset1 = constantTable[15];
        offset2 = constantTable[19];
        break;
      case 5:
        {
          int[] palette = new int[constantTable[3]];
          palette[constantTable[0]] = constantTable[1];
          palette[constantTable[1]] = constantTable[1];
          palette[constantTable[4]] = constantTable[1];
          palette[constantTable[11]] = constantTable[1];
          tileOffsetsX = palette;
          break setShifts;
        }
      case 6:
        offset1 = constantTable[20];
        break;
      case 7:
        {
          int[] palette = new int[constantTable[3]];
          palette[constantTable[0]] = constantTable[1];
          palette[constantTable[1]] = constantTable[4];
          palette[constantTable[4]] = constantTable[11];
          palette[constantTable[11]] = constantTable[3];
          tileOffsetsX = palette;
          break setShifts;
        }
      case 8:
        {
          int[] palette = new int[constantTable[3]];
          palette[constantTable[0]] = constantTable[1];
          palette[constantTable[1]] = constantTable[4];
          palette[constantTable[4]] = constantTable[11];
          palette[constantTable[11]] = constantTable[3];
          tileOffsetsX = palette;
          break setShifts;
        }
      case 9:
        offset1 = constantTable[31];
        offset2 = constantTable[16];
        offset3 = constantTable[19];
        break;
      case 10:
        {
          int[] palette = new int[constantTable[3]];
          palette[constantTable[0]] = constantTable[1];
          palette[constantTable[1]] = constantTable[1];
          palette[constantTable[4]] = constantTable[1];
          palette[constantTable[11]] = constantTable[1];
          tileOffsetsX = palette;
          break setShifts;
        }
      case 11:
        {
          int[] palette = new int[constantTable[3]];
          palette[constantTable[0]] = constantTable[1];
          palette[constantTable[1]] = constantTable[4];
          palette[constantTable[4]] = constantTable[11];
          palette[constantTable[11]] = constantTable[3];
          tileOffsetsX = palette;
          break setShifts;
        }
      case 12:
        {
          int[] palette = new int[constantTable[3]];
          palette[constantTable[0]] = constantTable[1];
          palette[constantTable[1]] = constantTable[4];
          palette[constantTable[4]] = constantTable[11];
          palette[constantTable[11]] = constantTable[3];
          tileOffsetsX = palette;
          break setShifts;
        }
      case 13:
        offset1 = constantTable[38];
        break;
      case 14:
        {
          int[] palette = new int[constantTable[3]];
          palette[constantTable[0]] = constantTable[1];
          palette[constantTable[1]] = constantTable[4];
          palette[constantTable[4]] = constantTable[11];
          palette[constantTable[11]] = constantTable[3];
          tileOffsetsX = palette;
          break setShifts;
        }
      case 15:
        {
          int[] palette = new int[constantTable[3]];
          palette[constantTable[0]] = constantTable[1];
          palette[constantTable[1]] = constantTable[4];
          palette[constantTable[4]] = constantTable[11];
          palette[constantTable[11]] = constantTable[3];
          tileOffsetsX = palette;
          break setShifts;
        }
      case 16:
        break;
      default:
        break setShifts;
      }
      int[] palette = new int[constantTable[3]];
      palette[constantTable[0]] = constantTable[1];
      palette[constantTable[1]] = constantTable[4];
      palette[constantTable[4]] = constantTable[11];
      palette[constantTable[11]] = constantTable[3];
      tileOffsetsX = palette;
    }

    backgroundColor = Palette.palette[GameCanvas.levelType];
    try {
      if (!textOnly)
      {
        layerImages = new Image[constantTable[3]];
        tileSpacing = new int[constantTable[3]];

        for (int i = constantTable[0]; i < constantTable[3]; ++i) {
          try {
            // A -1 entry in transitionTable means the layer is absent; a failing lookup is printed
            // and leaves that layer null.
            if (Palette.transitionTable[GameCanvas.levelType][i] != constantTable[5])
            {
              layerImages[i] = tileImages[i][Palette.transitionTable[GameCanvas.levelType][i]];
            }
          }
          catch (Exception ex) {
            ex.printStackTrace();
          }

          if (layerImages[i] != null) {
            tileSpacing[i] = Graphics2.getImageWidth(layerImages[i]);
          }
        }
        // Type 10 uses tile 9 of set 0 for both layers 1 and 2, and type 12 uses tile 9 of set 3
        // for layer 3.
        if (GameCanvas.levelType == constantTable[16]) {
          layerImages[constantTable[1]] = tileImages[constantTable[0]][constantTable[15]];
          layerImages[constantTable[4]] = tileImages[constantTable[0]][constantTable[15]];
          tileSpacing[constantTable[1]] = Graphics2.getImageWidth(layerImages[constantTable[1]]);
          tileSpacing[constantTable[4]] = Graphics2.getImageWidth(layerImages[constantTable[4]]);
        }

        if (GameCanvas.levelType == constantTable[20]) {
          layerImages[constantTable[11]] = tileImages[constantTable[11]][constantTable[15]];
          tileSpacing[constantTable[11]] = Graphics2.getImageWidth(layerImages[constantTable[11]]);
        }

        // Types 14, 15 and 16 pin layers 0 and 1 to the screen bottom: without pointer support
        // type 14 leaves 45 px and type 16 40 px below them, type 15 is handled only on pointer
        // devices, and types 15 and 16 move layer 1 down by 100 px.
        if (GameCanvas.levelType == constantTable[2]) {
          if (pointerEnabled) {
            rowYAlt = (rowYTop = screenH - Graphics2.getImageHeight(layerImages[constantTable[0]]))
              - Graphics2.getImageHeight(layerImages[constantTable[1]]);
          }
          else
          {
            rowYAlt = (rowYTop = screenH - Graphics2.getImageHeight(layerImages[constantTable[0]]) - constantTable[33])
              - Graphics2.getImageHeight(layerImages[constantTable[1]]);
          }
        }

        if ((GameCanvas.levelType == constantTable[9]) && (pointerEnabled))
        {
          rowYAlt = (rowYTop = screenH - Graphics2.getImageHeight(layerImages[constantTable[0]]))
            - Graphics2.getImageHeight(layerImages[constantTable[1]]) + constantTable[14];
        }

        if (GameCanvas.levelType == constantTable[31])
        {
          if (pointerEnabled) {
            rowYAlt = (rowYTop = screenH - Graphics2.getImageHeight(layerImages[constantTable[0]]))
              - Graphics2.getImageHeight(layerImages[constantTable[1]]) + constantTable[14];
          }
          else
          {
            rowYAlt = (rowYTop = screenH - Graphics2.getImageHeight(layerImages[constantTable[0]]) - constantTable[39])
              - Graphics2.getImageHeight(layerImages[constantTable[1]]) + constantTable[14];
          }
        }
      }

      // Types 0–1 use cloud image 0 and banner 0 and type 2 cloud 1 and banner 1; other types have
      // no banner, types 7, 11 and 12 get cloud image 0 except on level 20, and types 13 and 15
      // use cloud image 2.
      if ((GameCanvas.levelType >= 0) && (GameCanvas.levelType <= constantTable[1]))
      {
        shadowImage = buttonImages[constantTable[0]];
        bannerImage = iconImages[constantTable[0]];
      }
      else
      {
        shadowImage = null;
        bannerImage = null;
      }

      if (GameCanvas.levelType == constantTable[4]) {
        shadowImage = buttonImages[constantTable[1]];
        bannerImage = iconImages[constantTable[1]];
      }

      if ((GameCanvas.levelType == constantTable[26]) || (GameCanvas.levelType == constantTable[32]) || (GameCanvas.levelType == constantTable[20]))
      {
        if (TileMap.currentLevel == constantTable[24])
          shadowImage = null;
        else {
          shadowImage = buttonImages[constantTable[0]];
        }
      }

      if ((levelType == constantTable[21]) || (levelType == constantTable[9]))
      {
        shadowImage = buttonImages[constantTable[4]];
      }
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
    // Layered drawing is enabled whenever artwork is in use, even with some layers null, since
    // drawBackground checks each layer.
    hasLayers = constantTable[0] != 0;
    if (!textOnly) {
      hasLayers = constantTable[1] != 0;
      if ((layerImages[constantTable[0]] != null) && (layerImages[constantTable[1]] != null) &&
        (layerImages[constantTable[4]] != null))
      {
        // Default stacking from the bottom of the view: layer 0 at the bottom, layer 1 above it,
        // layer 2 above that, and layer 3 ending 10 px above layer 1. Example: viewHeight 320 with
        // heights 40, 30 and 50 gives layerY 280, rowYMid 250, rowYLow 200 and layoutBottom 320 -
        // 120 + 11 = 211.
        layoutBottom = World.viewHeight - (Graphics2.getImageHeight(layerImages[constantTable[0]])
          + Graphics2.getImageHeight(layerImages[constantTable[1]])
          + Graphics2.getImageHeight(layerImages[constantTable[4]])) + constantTable[32];
      }

      if (layerImages[constantTable[0]] != null) {
        layerY = World.viewHeight - Graphics2.getImageHeight(layerImages[constantTable[0]]);
      }

      if (layerImages[constantTable[1]] != null) {
        rowYMid = layerY - Graphics2.getImageHeight(layerImages[constantTable[1]]);
      }

      if (layerImages[constantTable[4]] != null) {
        rowYLow = rowYMid - Graphics2.getImageHeight(layerImages[constantTable[4]]);
      }

      if (layerImages[constantTable[11]] != null) {
        rowYBottom = rowYMid - Graphics2.getImageHeight(layerImages[constantTable[11]]) - constantTable[16];
      }

      // Types 2–13 stack differently: layer 0 at the bottom (rowYTop), layer 1 above it moved down
      // by offset1 (rowYAlt), layer 3 above that moved by offset3 (rowYBottom and layoutBottom),
      // and layer 2 above layer 1 moved by offset2; type 2 then uses the full screen height as
      // layoutBottom.
      if ((GameCanvas.levelType >= constantTable[4]) && (GameCanvas.levelType <= constantTable[21]))
      {
        int y;
        rowYTop = y = World.viewHeight - Graphics2.getImageHeight(layerImages[constantTable[0]]);
        if (layerImages[constantTable[1]] != null) {
          y = y - Graphics2.getImageHeight(layerImages[constantTable[1]]) + offset1;
        }
        rowYAlt = y;

        if (layerImages[constantTable[11]] != null) {
          y = y - Graphics2.getImageHeight(layerImages[constantTable[11]]) + offset3;
        }
        rowYBottom = y;
        layoutBottom = y;

        if (layerImages[constantTable[4]] != null) {
          rowYLow = rowYAlt - Graphics2.getImageHeight(layerImages[constantTable[4]]) + offset2;
        }

        if (GameCanvas.levelType == constantTable[4]) {
          layoutBottom = screenH;
        }
      }
    }

    int delta;
    // Pushes the artwork down so the reference row (rowYAlt for types 2–12, rowYMid otherwise)
    // sits at least two thirds of the way down the view, never moving it up. Example: viewHeight
    // 300 and rowYMid 150 give delta 200 - 150 = 50.
    if ((GameCanvas.levelType >= constantTable[4]) && (GameCanvas.levelType <= constantTable[20]))
    {
      delta = constantTable[4] * World.viewHeight / constantTable[11] - rowYAlt;
    } else {
      delta = constantTable[4] * World.viewHeight / constantTable[11] - rowYMid;
    }

    if (delta < 0) {
      delta = constantTable[0];
    }
    if ((TileMap.currentLevel == constantTable[40]) && (TileMap.currentLevel == constantTable[41]))
    {
      rowYTop += delta;
    }

    // rowYAlt moves only for types 2–6.
    if ((GameCanvas.levelType >= constantTable[4]) && (GameCanvas.levelType <= constantTable[19]))
    {
      rowYAlt += delta;
    }

    layoutBottom += delta;
    layerY += delta;
    rowYMid += delta;
    rowYLow += delta;
    rowYBottom += delta;

    // Banner at three quarters across and a third of layoutBottom down; two clouds at one and two
    // thirds across, 8 px above and below half of layoutBottom.
    barX = constantTable[11] * World.viewWidth / constantTable[3];
    barY = layoutBottom / constantTable[11];

    tileXs = new int[constantTable[4]];
    rowOffsets = new int[constantTable[4]];

    tileXs[constantTable[0]] = World.viewWidth / constantTable[11];
    rowOffsets[constantTable[0]] = layoutBottom / constantTable[4] - constantTable[18];
    tileXs[constantTable[1]] = constantTable[4] * World.viewWidth / constantTable[11];
    rowOffsets[constantTable[1]] = layoutBottom / constantTable[4] + constantTable[18];

    // Type 2 uses five clouds and places the banner a fifth of layoutBottom down.
    if (GameCanvas.levelType == constantTable[4])
    {
      barY = layoutBottom / constantTable[12];

      tileXs = new int[constantTable[12]];
      rowOffsets = new int[constantTable[12]];

      tileXs[constantTable[0]] = World.viewWidth / constantTable[11];
      rowOffsets[constantTable[0]] = layoutBottom / constantTable[11] - constantTable[42];

      tileXs[constantTable[1]] = constantTable[11] * World.viewWidth / constantTable[3];
      rowOffsets[constantTable[1]] = layoutBottom / constantTable[11] + constantTable[20];

      tileXs[constantTable[4]] = World.viewWidth / constantTable[11] - constantTable[9];
      rowOffsets[constantTable[4]] = layoutBottom / constantTable[11] + constantTable[20];

      tileXs[constantTable[11]] = World.viewWidth / constantTable[9];
      rowOffsets[constantTable[11]] = layoutBottom / constantTable[4] + constantTable[20];

      tileXs[constantTable[3]] = constantTable[4] * World.viewWidth / constantTable[11] + constantTable[43];
      rowOffsets[constantTable[3]] = layoutBottom / constantTable[11] + constantTable[20];
    }

    if (!textOnly) {
      // Final per-type overrides: type 8 fixes layers 0 and 1 at World.baseY - 50, type 10 rests
      // layer 3 directly on layer 2, and types 11 and 12 put layer 3 at the top.
      if (GameCanvas.levelType == constantTable[18]) {
        rowYTop = (rowYAlt = World.baseY - constantTable[44]);
      }

      if ((GameCanvas.levelType == constantTable[16]) && (layerImages[constantTable[11]] != null))
      {
        rowYBottom = rowYLow - Graphics2.getImageHeight(layerImages[constantTable[11]]);
      }

      if ((GameCanvas.levelType == constantTable[32]) || (GameCanvas.levelType == constantTable[20]))
      {
        rowYBottom = constantTable[0];
      }
    }
  }

  /**
   * Clears every keyPressed edge flag and the release marker; the menu code in update calls it
   * once it has used them.
   */
  public static void clearSlots()
  {
    for (int i = constantTable[0]; i < constantTable[2]; ++i)
      keyPressed[i] = (constantTable[0] != 0);

    dragging = constantTable[0] != 0;
  }

  /**
   * Counts fadeTimer down while compact mode is on and ends compact mode once it goes negative;
   * starting from 2 the third call reaches -1 and ends it.
   */
  public static void tickFade()
  {
    if ((compactLayout) && ((fadeTimer -= constantTable[1]) < 0))
    {
      compactLayout = constantTable[0] != 0;
    }
  }

  /**
   * True once 800 ms or more have passed since the last key press or pointer-down.
   */
  public static boolean isIdle() {
    if (System.currentTimeMillis() - lastInputTime >= 800L) {
      return constantTable[1] != 0;
    }
    return constantTable[0] != 0;
  }

  /**
   * Draws a 16 x 16 spinner frame from loadingImage, whose frames are stacked vertically; animTick
   * % 3 picks the one at y 0, 16 or 32, so the animation repeats every three ticks.
   */
  public static void drawTile(int x, int y, Graphics2 gfx)
  {
    int frame = animTick % constantTable[11];
    gfx.drawRegion(loadingImage, constantTable[0], frame << constantTable[3], constantTable[31],
      constantTable[31], constantTable[0], x, y, constantTable[11]);
  }

  /**
   * Ends a press: inputPressed goes false and dragging true for the next update, so hit tests
   * still see the release point once; Screen.pressedIndex is reset to -1.
   */
  public final void pointerReleased(int x, int y)
  {
    inputPressed = constantTable[0] != 0;
    dragging = constantTable[1] != 0;
    Screen.pressedIndex = constantTable[5];
    touchX = x;
    touchY = y;
  }

  /**
   * Standard dialog close: restores the 500-character limit on all three text fields and removes
   * the overlay. dialogHost and stateHolder must already exist (see initResources).
   */
  public static void resetLayers()
  {
    dialogHost.input.maxLength = constantTable[58];
    stateHolder.firstOption.maxLength = constantTable[58];
    stateHolder.secondOption.maxLength = constantTable[58];

    currentOverlay = null;
  }

  /**
   * Resets every static field to its Java default, constantTable included; _cinitclone and the
   * constructor must run again before the class is used.
   */
  public static void _clears() {
    originX = 0;
    stateHolder = null;
    touchIndex = 0;
    level = null;
    compactLayout = false;
    soundOn = false;
    imageWidth = 0;
    tileSpacing = null;
    textOnly = false;
    rowYTop = 0;
    barY = 0;
    imageHeight = 0;
    delayTicks = 0;
    cooldown = 0;
    largeScreen = false;
    barX = 0;
    loader = null;
    iconImages = null;
    pointerEnabled = false;
    screenW = 0;
    isSmall = false;
    rowOffsets = null;
    touchY = 0;
    menuStack = null;
    dragging = false;
    halfH = 0;
    lastSecondTime = 0L;
    rowYMid = 0;
    rowYLow = 0;
    loadingImage = null;
    layerImages = null;
    digitImages = null;
    dialogHost = null;
    effectsOn = false;
    rowYAlt = 0;
    lastShotTime = 0L;
    touchX = 0;
    tickFlag = false;
    rowYBottom = 0;
    halfW = 0;
    tileImages = null;
    backgroundColor = 0;
    usePointer = false;
    frameImages = null;
    instance = null;
    constantTable = null;
    slotPosX = null;
    flagL = false;
    keyPressed = null;
    currentOverlay = null;
    hasLayers = false;
    animTick = 0;
    announcer = null;
    keyHeld = null;
    flagM = false;
    isMenuOpen = false;
    inputPressed = false;
    layerY = 0;
    tileXs = null;
    touchHistory = null;
    levelType = 0;
    currentScreen = null;
    lastKey = 0;
    touchStartY = 0;
    keyDown = null;
    pointerImages = null;
    shadowImage = null;
    fadeTimer = 0;
    buttonImages = null;
    slotRanks = null;
    toolsVisible = false;
    uiManager = null;
    layoutBottom = 0;
    paused = false;
    currentTime = 0L;
    lastSlowTick = 0L;
    lastInputTime = 0L;
    tileOffsetsX = null;
    slotStates = null;
    screenH = 0;
    bannerImage = null;
  }

  /**
   * Performs the same full static reset as _clears.
   */
  public static void clears() {
    originX = 0;
    stateHolder = null;
    touchIndex = 0;
    level = null;
    compactLayout = false;
    soundOn = false;
    imageWidth = 0;
    tileSpacing = null;
    textOnly = false;
    rowYTop = 0;
    barY = 0;
    imageHeight = 0;
    delayTicks = 0;
    cooldown = 0;
    largeScreen = false;
    barX = 0;
    loader = null;
    iconImages = null;
    pointerEnabled = false;
    screenW = 0;
    isSmall = false;
    rowOffsets = null;
    touchY = 0;
    menuStack = null;
    dragging = false;
    halfH = 0;
    lastSecondTime = 0L;
    rowYMid = 0;
    rowYLow = 0;
    loadingImage = null;
    layerImages = null;
    digitImages = null;
    dialogHost = null;
    effectsOn = false;
    rowYAlt = 0;
    lastShotTime = 0L;
    touchX = 0;
    tickFlag = false;
    rowYBottom = 0;
    halfW = 0;
    tileImages = null;
    backgroundColor = 0;
    usePointer = false;
    frameImages = null;
    instance = null;
    constantTable = null;
    slotPosX = null;
    flagL = false;
    keyPressed = null;
    currentOverlay = null;
    hasLayers = false;
    animTick = 0;
    announcer = null;
    keyHeld = null;
    flagM = false;
    isMenuOpen = false;
    inputPressed = false;
    layerY = 0;
    tileXs = null;
    touchHistory = null;
    levelType = 0;
    currentScreen = null;
    lastKey = 0;
    touchStartY = 0;
    keyDown = null;
    pointerImages = null;
    shadowImage = null;
    fadeTimer = 0;
    buttonImages = null;
    slotRanks = null;
    toolsVisible = false;
    uiManager = null;
    layoutBottom = 0;
    paused = false;
    currentTime = 0L;
    lastSlowTick = 0L;
    lastInputTime = 0L;
    tileOffsetsX = null;
    slotStates = null;
    screenH = 0;
    bannerImage = null;
  }
}
