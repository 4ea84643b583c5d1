package unnamed;

public final class MenuEntry2
{
	public String title;
	public int count;
	/** The menu items contained in this entry. */
	public MenuItem[] items;
}
