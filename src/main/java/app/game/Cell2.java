/*
 * Mutable holder for two byte values and an int index, with no behavior.
 */
package app.game;

public final class Cell2 {
	public byte kind;
	public byte level;
	public int index;
}
