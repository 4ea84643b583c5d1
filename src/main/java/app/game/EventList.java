/*
 * Keeps a synchronized list of TileMap2 layers and fans draw and tick calls out to each one,
 * skipping null entries. dispatchTick advances every layer, removes those whose wrapped flag is
 * set, and then may clear the whole list depending on the event type and id.
 */
package app.game;

public class EventList {
	public SyncVector handlers = new SyncVector();
	private static int[] limits;

	public final void dispatchDraw(final ScaledGraphics graphics, final int x, final int y) {
		for (int i = EventList.limits[0]; i < this.handlers.size(); ++i) {
			final TileMap2 tileMap;
			if ((tileMap = (TileMap2) this.handlers.elementAt(i)) != null) {
				tileMap.drawBack(graphics, x, y);
			}
		}
	}

	public final void dispatchPaint(final ScaledGraphics graphics, final int x, final int y) {
		for (int i = EventList.limits[0]; i < this.handlers.size(); ++i) {
			final TileMap2 tileMap;
			if ((tileMap = (TileMap2) this.handlers.elementAt(i)) != null) {
				tileMap.drawFront(graphics, x, y);
			}
		}
	}

	public final void dispatchTick(final byte type, final int id) {
		for (int i = EventList.limits[0]; i < this.handlers.size(); ++i) {
			final TileMap2 tileMap;
			if ((tileMap = (TileMap2) this.handlers.elementAt(i)) != null) {
				tileMap.advance();
				if (tileMap.wrapped) {
					this.handlers.removeElement(tileMap);
				}
			}
		}
		// With limits {0, 14, 1}, the list is emptied for type 0 with id 14 or for type 1 with id
		// 0; any other pair keeps the remaining layers.
		if (type == 0 && id == EventList.limits[1]) {
			this.handlers.removeAllElements();
		}
		if (type == EventList.limits[2] && id == 0) {
			this.handlers.removeAllElements();
		}
	}

	static {
		Static.regClass(57);
		cinitclone();
	}

	public static void _cinitclone() {
		EventList.limits = new int[3];
		EventList.limits[0] = 0;
		EventList.limits[1] = 14;
		EventList.limits[2] = 1;
	}

	public static void cinitclone() {
		NHQuyet.regClass(72);
		_cinitclone();
	}

	public static void _clears() {
		EventList.limits = null;
	}

	public static void clears() {
		EventList.limits = null;
	}
}
