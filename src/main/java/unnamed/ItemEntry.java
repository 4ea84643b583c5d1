package unnamed;

public final class ItemEntry
{
	static
	{
		Static.regClass( 15 );
		cinitclone();
	}

	public short level;
	public short priority;
	public String label;
	public boolean enabled = constants[ 0 ] != 0;

	private static int[] constants;/*int constants*/

	public ItemEntry( String label, short level, short priority )
	{
		this.level = level;
		this.priority = priority;
		this.label = label;
	}

	public static void _cinitclone()
	{
		( constants = new int[ 1 ] )[ 0 ] = 0;
	}

	public static void cinitclone()
	{
		NHQuyet.regClass( 117 );
		_cinitclone();
	}

	public static void _clears()
	{
		constants = null;
	}

	public static void clears()
	{
		constants = null;
	}
}
