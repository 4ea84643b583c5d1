package app.game;

public final class ItemInfo3
{
	static
	{
		Static.regClass( 15 );
		cinitclone();
	}

	public short count;
	public short level;
	public String label;
	public boolean enabled = constants[ 0 ] != 0;

	private static int[] constants;/*int constants*/

	public ItemInfo3( String label, short count, short level )
	{
		this.count = count;
		this.level = level;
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
