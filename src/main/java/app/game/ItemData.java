/*
 * Plain data record: priority, label, value range, text lines and duration.
 */
package app.game;

public final class ItemData
{
	public int priority;
	public String label;
	public int minValue;
	public int maxValue;
	public String[][] lines;
	public int duration;
}
