/*
 * Keeps AnimatedTile objects in a synchronized vector and drives them. renderAll and updateAll
 * draw every non-null tile's overlay or main image at a given offset. prune advances each tile by
 * one frame and removes any that report finished.
 */
package unnamed;

public class HandlerList
{
	public SyncVector handlers = new SyncVector();

	static
	{
		Static.regClass(57);
		cinitclone();
	}

	public final void renderAll(Canvas2 canvas, int x, int y)
	{
		for (int i = indexes[0]; i < this.handlers.size(); ++i)
		{
			AnimatedTile tile;
			if ((tile = (AnimatedTile) this.handlers.elementAt(i)) != null)
			{
				tile.drawOverlay(canvas, x, y);
			}
		}

	}

	public final void updateAll(Canvas2 canvas, int x, int y)
	{
		for (int i = indexes[0]; i < this.handlers.size(); ++i)
		{
			AnimatedTile tile;
			if ((tile = (AnimatedTile) this.handlers.elementAt(i)) != null)
			{
				tile.draw(canvas, x, y);
			}
		}

	}

	public final void prune(byte mode, int value)
	{
		for (int i = indexes[0]; i < this.handlers.size(); ++i)
		{
			AnimatedTile tile;
			if ((tile = (AnimatedTile) this.handlers.elementAt(i)) != null)
			{
				tile.advanceFrame();
				if (tile.finished)
				{
					this.handlers.removeElement(tile);
				}
			}
		}

		// After the frame step, mode 0 with value 14, or mode 1 with value 0, empties the whole
		// list.
		if (mode == 0 && value == indexes[1])
		{
			this.handlers.removeAllElements();
		}

		if (mode == indexes[2] && value == 0)
		{
			this.handlers.removeAllElements();
		}

	}

	public static void _cinitclone()
	{
		indexes = new int[3];
		indexes[0] = 0;
		indexes[1] = 14;
		indexes[2] = 1;
	}

	private static int[] indexes;

	public static void cinitclone()
	{
		NHQuyet.regClass(72);
		_cinitclone();
	}

	public static void _clears()
	{
		indexes = null;
	}

	public static void clears()
	{
		indexes = null;
	}
}
