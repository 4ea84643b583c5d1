package game;

/**
 * Holds a group of sprites together with a count.
 */
public final class SpriteBank {
    // stores the sprites
    public Sprite[] sprites;
    public int count;

}
