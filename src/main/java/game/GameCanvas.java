/*
 * A full-screen MIDP canvas that hands painting, pointer input and key codes to the Widget held in
 * engine. It also runs a loop that calls engine.reset and paces each pass to GameEngine.armor
 * milliseconds. A shared config array supplies the scale factor (1) and a fallback dimension (0),
 * and pointer coordinates are divided by that scale before they reach engine. getInstance creates
 * one shared canvas on first use; clearStatics drops it along with config and the running flag.
 */
package game;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class GameCanvas extends Canvas
    implements Runnable {

  public Widget engine;
  public static boolean running;
  /**
   * Holds the scale at index 0, which is 1 and both turns on full-screen mode and divides pointer
   * coordinates, and 0 at index 1; initStatics must rebuild it before a canvas is built or run.
   */
  private static int[] config;
  private int scale;
  public static GameCanvas instance;

  static {
    Static.regClass(42);
    initClass();
  }

  public GameCanvas() {
    scale = GameCanvas.config[0];
    setFullScreenMode(GameCanvas.config[0] != 0);
    // Publishes the same scale factor to Graphics2 as the one used for input.
    Graphics2.scale =
        scale = GameCanvas.config[0];
  }

  public static void initStatics() {
    GameCanvas.config = new int[2];
    GameCanvas.config[0] = 1;
    GameCanvas.config[1] = 0;
  }

  public static void initClass() {
    NHQuyet.regClass(111);
    GameCanvas.initStatics();
  }

  public static void clearStatics() {
    GameCanvas.instance =
    null;
    GameCanvas.config = null;
    GameCanvas.running = false;
  }

  public static void clears() {
    GameCanvas.instance = null;
    GameCanvas.config = null;
    GameCanvas.running = false;
  }

  public static GameCanvas getInstance() {
    if (GameCanvas.instance == null) {
      GameCanvas.instance = new GameCanvas();
    }
    return GameCanvas.instance;
  }

  public final void run() {
    try {
      Thread.sleep(10);
    }
    catch (InterruptedException ie) {
    }
    // The loop runs only while running stays true; with config[0] at 1 it starts true, and
    // clearing the flag ends it after the current pass.
    GameCanvas.running = GameCanvas.config[0] != 0;
    while (GameCanvas.running) {
      try {
        long start = System.currentTimeMillis();
        engine.reset();
        long elapsed = System.currentTimeMillis() - start;
        try {
          // Sleeps whatever remains of a GameEngine.armor-millisecond frame: with armor 50, a 20
          // ms pass sleeps 30 ms, while a pass of 50 ms or more still sleeps 1 ms.
          Thread.sleep(elapsed < GameEngine.armor ? GameEngine.armor - elapsed : 1);
        }
        catch (InterruptedException ex) {
        }
      }
      catch (Exception ex) {
        // An exception from a pass is printed after a one-second pause and the loop goes on, so
        // one failing frame does not end the thread.
        try {
          Thread.sleep(1000);
        }
        catch (InterruptedException e) {
        	e.printStackTrace();
        }
        ex.printStackTrace();
      }
    }
    return;
  }

  protected final void PAINT(Graphics g) {
    engine.paint(g);
  }

  protected final void pointerDragged(int x, int y) {
    // Divides screen pixels by scale to get engine coordinates; with scale 1 they pass through
    // unchanged.
    x = x / scale;
    y = y / scale;
    engine.setOffset(x, y);
  }

  protected final void pointerPressed(int x, int y) {
    x = x / scale;
    y = y / scale;
    engine.setSize(x, y);
  }

  protected final void leyReleased(int key) {
    engine.setWidth(key);
  }

  protected final void leyPressed(int key) {
    engine.setIndex(key);
  }

  protected final void pointerReleased(int x, int y) {
    x = x / scale;
    y = y / scale;
    engine.setPosition(x, y);
  }

  public final int getScreenWidth() {
    // The constructor sets scale from config[0], so this returns the canvas width unless the two
    // differ, in which case config[1] is returned.
    if (scale == GameCanvas.config[0]) {
      return getWidth();
    }
    return GameCanvas.config[1];
  }

  public final int getScreenHeight() {
    if (scale == GameCanvas.config[0]) {
      return getHeight();
    }
    return GameCanvas.config[1];
  }

}
