/*
 * Plain data record for one menu item; it holds no behaviour.
 */
package unnamed;

public final class MenuItem
{
	public int id;
	public int cost;
	public String[] labels;
	public byte kind;
	public Sprite[] effects;
	public int value;
	public String description;
}
