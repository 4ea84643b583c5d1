/*
 * Describes one selectable choice: its caption, x position, sort order, enabled flag and level.
 * Its icon id is taken from a seven-entry static table, using the position passed to the
 * constructor as the index.
 */
package app.game;

public final class ChoiceData
{
	public String caption;
	public int posX;
	public int sortOrder;
	public int iconId;
	public boolean enabled;
	private static int[] iconIds;
	public int level;
	public int rank;

	static
	{
		Static.regClass(11);
		cinitclone();
	}

	public static void cinitclone()
	{
		NHQuyet.regClass(56);
		_cinitclone();
	}

	public static void _cinitclone()
	{
		// clears nulls this table, so cinitclone must run again before a constructor call with a
		// position from 0 to 6.
		iconIds = new int[7];

		iconIds[0] = 647;
		iconIds[1] = 1182;
		iconIds[2] = 1181;
		iconIds[3] = 643;
		iconIds[4] = 645;
		iconIds[5] = 676;
		iconIds[6] = 1119;
	}

	public ChoiceData()
	{
	}

	public ChoiceData(int position, int coordX, int value, String text, int order, boolean enable)
	{
		// Positions 0–6 copy the matching table entry, and any other position leaves iconId at 0.
		// The value argument is stored in level, and rank is not set here.
		switch(position)
		{
		case (1-1):
			iconId = iconIds[(1-1)];
			break;
		case (2-1):
			iconId = iconIds[(2-1)];
			break;
		case (3-1):
			iconId = iconIds[(3-1)];
			break;
		case (4-1):
			iconId = iconIds[(4-1)];
			break;
		case (5-1):
			iconId = iconIds[(5-1)];
			break;
		case (6-1):
			iconId = iconIds[(6-1)];
			break;
		case (7-1):
			iconId = iconIds[(7-1)];
			break;
		}
		posX = coordX;
		level = value;
		caption = text;
		sortOrder = order;
		enabled = enable;
	}

	public static void _clears()
	{
		iconIds = null;
	}

	public static void clears()
	{
		iconIds = null;
	}
}
