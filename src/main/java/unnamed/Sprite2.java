/*
 * Positioned tile marker with a visibility test against the camera rectangle held in GameState.
 */
package unnamed;

public final class Sprite2 {
	public int x;
	public int y;
	/**
	 * Static, so one target affects isInView for every instance.
	 */
	public static Unit target;
	public int tileIndex;
	public byte layer;
	public int rank;

	private static int[] consts;

	static {
		Static.regClass(14);
		Sprite2.cinitclone();
	}

	public Sprite2(int x, int y) {
		tileIndex = Sprite2.consts[0];
		layer = (byte) consts[0];
		this.x = x;
		this.y = y;
	}

	/**
	 * Visible only inside the camera rectangle extended by 30 at the bottom, and never while the
	 * shared target's state is 8; a null target skips that check. Example: cameraY 100 and
	 * viewHeight 200 accept y from 100 to 330.
	 */
	public final boolean isInView() {
		if (x < GameState.cameraX) {
			return consts[0] != 0;
		}
		if (x > GameState.cameraX + GameState.viewWidth) {
			return consts[0] != 0;
		}
		if (y < GameState.cameraY) {
			return consts[0] != 0;
		}
		if (y > GameState.cameraY + GameState.viewHeight + consts[1]) {
			return consts[0] != 0;
		}
		if (target != null) {
			if (target.state == consts[2]) {
				return consts[0] != 0;
			}
		}
		return consts[3] != 0;
	}

	public static void _cinitclone() {
		consts = new int[4];
		// Evaluates to 0.
		consts[0] = 0x18 & ~0x18;
		consts[1] = 30;
		consts[2] = 8;
		consts[3] = 1;
	}

	public static void _clears() {
		Sprite2.consts = null;
		target = null;
	}

	public static void clears() {
		Sprite2.consts = null;
		target = null;
	}

	public static void cinitclone() {
		NHQuyet.regClass(93);
		Sprite2._cinitclone();
	}
}
