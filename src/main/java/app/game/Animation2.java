/*
 * Plain data holder for one animation: other classes fill and read its public fields, and a static
 * constant table supplies the default speed.
 */
package app.game;

import javax.microedition.lcdui.Image;

public final class Animation2 {
  public int id;
  public String name;
  public byte layer;
  public byte frameIndex;
  public byte[][] pixelRows;
  public Item[] frames;
  public Part[] effects;
  public Image[] images;
  public short duration;
  public byte[] data;
  public byte kind;
  /**
   * 0x40 & ~0x40 is zero, so speed starts at 0; after clears nulls the table, constructing an
   * instance throws until cinitclone runs again.
   */
  public byte speed = (byte) constants[0];

  static {
    Static.regClass(66);
    cinitclone();
  }

  private static int[] constants;

  public static void _cinitclone() {
    (constants = new int[1])[0] = 0x40 & (0x40 ^ -1);
  }

  public static void cinitclone() {
    NHQuyet.regClass(118);
    _cinitclone();
  }

  public static void _clears() {
    constants = null;
  }

  public static void clears() {
    constants = null;
  }
}
