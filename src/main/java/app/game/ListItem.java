/*
 * Plain data holder for a titled group of Slot2 entries and a count.
 */
package app.game;

public final class ListItem {
	public String title;
	public int count;
	public Slot2[] items;
}
