/*
 * Plain data record: an id, min and max bounds, a flag, text, names and parts.
 */
package app.game;

public final class Slot2 {
	public int id;
	public int min;
	public int max;
	public byte flag;
	public String text;
	public String[] names;
	public TimedEffect[] parts;
}
