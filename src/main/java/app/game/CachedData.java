/*
 * Data holder for a loaded map area; the constructor sizes the tile row array from a static table
 * and marks the instance as not yet loaded.
 */
package app.game;

public final class CachedData {
  public int width;
  public byte[][] tiles;
  public byte[] mapData;
  public int count;
  public ImageCache[] objects;
  public byte[] objectFlags;
  public SyncVector camera = new SyncVector();
  public boolean loaded;

  static {
    Static.regClass(62);
    cinitclone();
  }

  public CachedData() {
    new SyncVector();
    // Four row slots are allocated but each row stays null until filled elsewhere; loaded starts
    // false because 0x43 & ~0x43 is zero.
    tiles = new byte[constants[0]][];
    loaded = constants[1] != 0;
  }

  private static int[] constants;

  public static void _cinitclone() {
    (constants = new int[2])[0] = 4;
    constants[1] = 0x43 & (0x43 ^ -1);
  }

  public static void cinitclone() {
    NHQuyet.regClass(119);
    _cinitclone();
  }

  public static void _clears() {
    constants = null;
  }

  public static void clears() {
    constants = null;
  }
}
