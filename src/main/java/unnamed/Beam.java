/*
 * Mutable x, y integer pair; the static owner Unit is one value shared by every Beam.
 */
package unnamed;

public final class Beam {
    public static Unit owner;
    public int x;
    public int y;

    public Beam(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
