/*
 * Drives touch scrolling of a list or grid along one axis, with finger tracking, fling momentum
 * and eased settling. configure sets the viewport and the scroll range. step is polled each input
 * frame and turns press, hold and release into scrolling, a selected item index or a fling. update
 * is called every tick to apply momentum and ease the current offset toward the target. draw then
 * clips to the viewport and translates by the offset. In vertical mode the offset along the
 * screen's y axis is stored in curX/targetX, and in horizontal mode the x offset is stored in
 * curY/targetY, as the swapped translate in draw shows.
 */
package game;

import game.main.GameCanvas;

public final class ScrollController {
	private static int[] consts;
	public static ScrollController instance;
	/**
	 * endY is the viewport width and anchorY its height, as the setClip call in draw shows.
	 */
	public int baseX, baseY, scale, endY, anchorY;
	public int curX, curY;
	private boolean vertical = false;
	private int laneCount, maxX, maxY;
	private int targetX, targetY;
	private int velocityX, deltaX;
	private int velocityY, deltaY;
	private boolean locked = false;
	private int lockTimer;
	private int idleTicks, lane;
	private int momentum = 0;
	private boolean reverse;
	/**
	 * The last three touch positions, newest first, used to measure the release velocity.
	 */
	private int[] history = new int[3];

	static {
		Static.regClass(27);
		cinitclone();
	}

	public static void _cinitclone() {
		consts = new int[15];
		consts[0] = 3;
		consts[1] = 1;
		consts[2] = 0;
		consts[3] = -1;
		consts[4] = 5;
		consts[5] = -1000;
		consts[6] = 2;
		consts[7] = 20;
		consts[8] = 10;
		consts[9] = -10;
		consts[10] = 100;
		consts[11] = 9;
		consts[12] = -100;
		consts[13] = 4;
		consts[14] = 15;
	}

	public static void cinitclone() {
		NHQuyet.regClass(64);
		_cinitclone();
	}

	/**
	 * Range is item count times item size minus the viewport length, clamped at 0. For example, 10
	 * items of 20 px in a 120 px tall vertical view give maxX = 80, and content shorter than the
	 * view gives 0.
	 */
	public final void configure(int first, int second, int xpos, int ypos, int endy, int anchory, boolean scrollMode,
			int numLanes) {
		baseX = xpos;
		baseY = ypos;
		scale = second;
		endY = endy;
		anchorY = anchory;
		vertical = scrollMode;
		laneCount = numLanes;
		if (vertical) {
			maxX = first * second - anchory;
		} else {
			maxY = first * second - endy;
		}
		if (maxX < 0) {
			maxX = 0;
		}
		if (maxY < 0) {
			maxY = 0;
		}
	}

	public final void draw(Graphics2 g) {
		g.setClip(baseX, baseY, endY, anchorY - 1);
		// The existing translation is cleared first so repeated calls do not stack offsets.
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.translate(-curY, -curX);
	}

	public final void drawAt(Graphics2 g, int x, int y, int w, int h) {
		g.setClip(x, y, w, h - 1);
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.translate(-curY, -curX);
	}

	/**
	 * Centres an item at content position value in the viewport. For example, value 200 with a 100
	 * px view and 20 px items gives 200-(100-20)/2 = 160, clamped to 0..max.
	 */
	public final void setTarget(int value) {
		if (vertical) {
			targetX = value - (anchorY - scale) / 2;
			if (targetX < 0) {
				targetX = 0;
			}
			if (targetX > maxX) {
				targetX = maxX;
			}
		} else {
			targetY = value - (endY - scale) / 2;
			if (targetY < 0) {
				targetY = 0;
			}
			if (targetY > maxY) {
				targetY = maxY;
			}
		}
	}

	public ScrollController() {
		vertical = 1 != 0;
	}

	public final Options step() {
		boolean drag = false;
		if (vertical) {
			int pad = baseX;
			int base = baseY;
			int end = endY;
			int anchor = anchorY;
			if (GameCanvas.inputPressed) {
				// A press inside the viewport starts a grab. If a fling was still running, reverse
				// marks this touch as one that only stops the fling: it cannot select an item and
				// does not start a new fling.
				if (!locked && GameCanvas.isTouchInsideArea(pad, base, end, anchor)) {
					for (int i = 0; i < history.length; i++) {
						history[i] = GameCanvas.touchY;
					}
					lockTimer = GameCanvas.touchY;
					locked = 1 != 0;
					lane = -1;
					reverse = momentum != 0 ? (1 & 1) != 0 : (0 & 1) != 0;
					momentum = 0;
				} else if (locked) {
					idleTicks += 1;
					// Holding still for more than 5 ticks picks the item under the finger. In grid
					// mode, with 20 px items and 3 lanes, a touch 45 px down and 25 px across
					// gives col 2, row 1, lane 7.
					if (idleTicks > 5 && lockTimer == GameCanvas.touchY && !reverse) {
						lockTimer = -1000;
						if (laneCount > 1) {
							int col = (targetX + GameCanvas.touchY - base) / scale;
							int row = (targetY + GameCanvas.touchX - pad) / scale;
							lane = col * laneCount + row;
						} else {
							lane = (targetX + GameCanvas.touchY - base) / scale;
						}
					}
					int delta = GameCanvas.touchY - history[0];
					// Any movement cancels a pending hold selection.
					if (delta != 0 && lane != -1) {
						lane = -1;
					}
					for (int i = history.length - 1; i > 0; i--) {
						history[i] = history[i - 1];
					}
					history[0] = GameCanvas.touchY;
					targetX -= delta;
					if (targetX < 0) {
						targetX = 0;
					}
					if (targetX > maxX) {
						targetX = maxX;
					}
					// Past either end the finger movement is halved, which gives a rubber-band
					// feel, and update later eases curX back into range.
					if (curX < 0 || curX > maxX) {
						delta /= 2;
					}
					curX -= delta;
				}
			}
			drag = false;
			if (GameCanvas.dragging && locked) {
				int delta = GameCanvas.touchY - history[0];
				GameCanvas.dragging = 0 != 0;
				// A release that moved less than 20 px in total counts as a tap. It stops any
				// momentum and selects the item under the finger.
				if (TrigTables.abs(delta) < 20 && TrigTables.abs(GameCanvas.touchY - lockTimer) < 20 && !reverse) {
					momentum = 0;
					targetX = curX;
					lockTimer = -1000;
					if (laneCount > 1) {
						int col = (targetX + GameCanvas.touchY - base) / scale;
						int row = (targetY + GameCanvas.touchX - pad) / scale;
						lane = col * laneCount + row;
					} else {
						lane = (targetX + GameCanvas.touchY - base) / scale;
					}
					idleTicks = 0;
					drag = 1 != 0;
				} else if (lane != -1 && idleTicks > 5) {
					idleTicks = 0;
					drag = 1 != 0;
				} else if (lane == -1 && !reverse) {
					// A release while overscrolled only snaps the target back to the nearest end.
					if (curX < 0) {
						targetX = 0;
					} else if (curX > maxX) {
						targetX = maxX;
					} else {
						// The three recent deltas add up to the total movement over the last
						// frames. Only its sign matters beyond ±10: the impulse is 10, -10 or 0,
						// so a fling always starts at momentum ±1000 or not at all.
						int vel = GameCanvas.touchY - history[0] + (history[0] - history[1])
								+ (history[1] - history[2]);
						int impulse;
						if (vel > 10) {
							impulse = 10;
						} else if (vel < -10) {
							impulse = -10;
						} else {
							impulse = 0;
						}
						momentum = -impulse * 100;
					}
				}
				locked = 0 != 0;
				idleTicks = 0;
				GameCanvas.dragging = 0 != 0;
			}
			// selectedIndex is -1 when no item was chosen, muted reports that this release
			// produced a selection, and paused reports that the finger is still down.
			Options out = new Options();
			out.selectedIndex = lane;
			out.muted = (drag ? 1 : 0) != 0;
			out.paused = locked;
			return out;
		}
		// Horizontal mode mirrors the vertical branch using touchX, curY and targetY, and always
		// uses a single lane.
		int pad = baseX;
		int base = baseY;
		int end = endY;
		int anchor = anchorY;
		if (GameCanvas.inputPressed) {
			if (!locked && GameCanvas.isTouchInsideArea(pad, base, end, anchor)) {
				for (int i = 0; i < history.length; i++) {
					history[i] = GameCanvas.touchX;
				}
				lockTimer = GameCanvas.touchX;
				locked = 1 != 0;
				lane = -1;
				reverse = momentum != 0 ? (1 & 1) != 0 : (0 & 1) != 0;
				momentum = 0;
			} else if (locked) {
				idleTicks += 1;
				if (idleTicks > 5 && lockTimer == GameCanvas.touchX && !reverse) {
					lockTimer = -1000;
					lane = (targetY + GameCanvas.touchX - pad) / scale;
				}
				int delta = GameCanvas.touchX - history[0];
				if (delta != 0 && lane != -1) {
					lane = -1;
				}
				for (int i = history.length - 1; i > 0; i--) {
					history[i] = history[i - 1];
				}
				history[0] = GameCanvas.touchX;
				targetY -= delta;
				if (targetY < 0) {
					targetY = 0;
				}
				if (targetY > maxY) {
					targetY = maxY;
				}
				if (curY < 0 || curY > maxY) {
					delta /= 2;
				}
				curY -= delta;
			}
		}
		drag = false;
		if (GameCanvas.dragging && locked) {
			int delta = GameCanvas.touchX - history[0];
			GameCanvas.dragging = 0 != 0;
			if (TrigTables.abs(delta) < 20 && TrigTables.abs(GameCanvas.touchX - lockTimer) < 20 && !reverse) {
				momentum = 0;
				targetY = curY;
				lockTimer = -1000;
				lane = (targetY + GameCanvas.touchX - pad) / scale;
				idleTicks = 0;
				drag = 1 != 0;
			} else if (lane != -1 && idleTicks > 5) {
				idleTicks = 0;
				drag = 1 != 0;
			} else if (lane == -1 && !reverse) {
				if (curY < 0) {
					targetY = 0;
				} else if (curY > maxY) {
					targetY = maxY;
				} else {
					int vel = GameCanvas.touchX - history[0] + (history[0] - history[1]) + (history[1] - history[2]);
					int impulse;
					if (vel > 10) {
						impulse = 10;
					} else if (vel < -10) {
						impulse = -10;
					} else {
						impulse = 0;
					}
					momentum = -impulse * 100;
				}
			}
			locked = 0 != 0;
			idleTicks = 0;
			GameCanvas.dragging = 0 != 0;
		}
		Options out = new Options();
		out.selectedIndex = lane;
		out.muted = (drag ? 1 : 0) != 0;
		out.paused = locked;
		return out;
	}

	public final void reset() {
		targetY = 0;
		targetX = 0;
		curY = 0;
		curX = 0;
		deltaY = 0;
		deltaX = 0;
		velocityY = 0;
		velocityX = 0;
		maxY = 0;
		maxX = 0;
		endY = 0;
		anchorY = 0;
	}

	public final void update() {
		// Momentum is stored scaled by 100. Starting from 1000 the target moves 10, then 9 (900),
		// then 8 (810), and so on, decaying by 9/10 per tick until it falls below 100 and stops.
		if (momentum != 0 && !locked) {
			if (vertical) {
				targetX += momentum / 100;
				if (targetX < 0) {
					targetX = 0;
				} else if (targetX > maxX) {
					targetX = maxX;
				} else {
					// Inside the range the current offset follows the target directly. At an end
					// only the target is clamped, and the easing below pulls curX in.
					curX = targetX;
				}
			} else {
				targetY += momentum / 100;
				if (targetY < 0) {
					targetY = 0;
				} else if (targetY > maxY) {
					targetY = maxY;
				} else {
					curY = targetY;
				}
			}
			momentum = momentum * 9 / 10;
			if (momentum < 100 && momentum > -100) {
				momentum = 0;
			}
		}
		// ease the current offsets toward their targets in fixed point
		if (curY != targetY && !locked) {
			// Adds a quarter of the gap per tick in 1/16 fixed point and keeps the low 4 bits as a
			// carried remainder. For example, a gap of 10 from rest gives 40, moves 2 and keeps 8.
			deltaY = targetY - curY << 2;
			velocityY += deltaY;
			curY += velocityY >> 4;
			velocityY &= 0xf;
		}
		if (curX != targetX && !locked) {
			deltaX = targetX - curX << 2;
			velocityX += deltaX;
			curX += velocityX >> 4;
			velocityX &= 0xf;
		}
	}

	public static void _clears() {
		consts = null;
		instance = null;
	}

	public static void clears() {
		consts = null;
		instance = null;
	}
}
