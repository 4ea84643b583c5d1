/*
 * Mutable rectangle: left and top edge plus width and height.
 */
package game;

public final class Rect {
  public int left, top, width, height;

  public Rect() {
  }

}
