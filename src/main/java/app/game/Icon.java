/*
 * Draws one cached image at a grid cell: the constructor converts cell coordinates to pixels once,
 * and draw looks the image up by id on every call.
 */
package app.game;

import app.main.GameCanvas;
import javax.microedition.lcdui.Image;

public final class Icon {
  private int positionX, positionY;
  public int imageId;

  static {
    Static.regClass(81);
    cinitclone();
  }

  private static int[] constants;

  public static void _cinitclone() {
    (constants = new int[4])[0] = 24;
    constants[1] = 12;
    constants[2] = 3;
    constants[3] = 33;
  }

  public static void cinitclone() {
    NHQuyet.regClass(122);
    _cinitclone();
  }

  public Icon(int x, int y) {
    // With 24-pixel cells, x=2 gives 2*24+12=60, and y=1 gives 1*24+24+3=51, so y is offset by one
    // extra cell plus 3.
    positionX = x * constants[0] + constants[1];
    positionY = y * constants[0] + constants[0] + constants[2];
  }

  public final void draw(ScaledGraphics g) {
    // Nothing is drawn while rendering is skipped or when TileMap.secondaryMarks holds no entry
    // under the id's decimal string.
    if (!GameCanvas.skipRender && lookupImage() != null) {
      g.drawImage((Image) lookupImage(), positionX, positionY, constants[3]);
    }
  }

  private Object lookupImage() {
    Object r;
    if ((r = TileMap.secondaryMarks.get(String.valueOf(imageId))) != null) {
      return r;
    }
    return null;
  }

  public static void _clears() {
    constants = null;
  }

  public static void clears() {
    constants = null;
  }
}
