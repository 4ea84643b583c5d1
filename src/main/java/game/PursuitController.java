/*
 * Turns a drag in the lower-left screen area into a virtual joystick: the first touch fixes the
 * origin, the drag angle picks one of five direction keys, and targetX/targetY hold the knob
 * position kept near the origin. It also keeps static message state, set by showMessage, showText
 * and showDefault and cleared by reset. The static constants table must exist before any instance
 * is built, since radius and started are initialized from it.
 */
package game;

import app.main2.GameCanvas;

public final class PursuitController {
	int originY;
	int originX;
	public static boolean active;
	int targetX;
	private int savedY;
	/**
	 * Knob travel limit in pixels, 28.
	 */
	private int radius = constants[0];
	private int gridX;
	private int gridY;
	private int dy;
	private int dx;
	private int savedX;
	public static boolean ready;
	private boolean started = constants[1] != 0;
	private static int[] constants;
	int targetY;
	private int distance;
	private int angle;
	public static int duration;
	private int distSq;
	public static String detail;
	public static String message;

	public static void showMessage(String msg1, String msg2, int duration) {
		if (msg1 != null) {
			// A null first message leaves all state unchanged; otherwise the message becomes
			// active.
			active = constants[4] != 0;
			PursuitController.message = msg1;
			PursuitController.detail = msg2;
			PursuitController.duration = duration;
		}
	}

	public static void reset() {
		message = "";
		detail = null;
		ready = constants[1] != 0;
		duration = constants[1];
		active = constants[1] != 0;
	}

	public static void showText(String text) {
		showMessage(text, null, constants[15]);
		ready = true;
	}

	// False when one of the last touch samples jumped too far from the previous one.
	private static boolean isPathClear() {
		// Control mode 3 skips the check.
		if (Player.getInstance().controlMode == constants[2])
			return true;
		else {
			// Compares sample 2 with 1 and 1 with 0; a pair fails only when both its y and its x
			// changed by more than 2. An exception while reading samples counts as clear.
			var i = constants[3];
			for (; i > 0; i--) {
				int dx;
				try {
					if (MathUtil
							.abs(GameCanvas.touchHistory[i].y - GameCanvas.touchHistory[i - constants[4]].y) <= constants[3]) {
						continue;
					}

					dx = MathUtil.abs(
							GameCanvas.touchHistory[i].x - GameCanvas.touchHistory[i - constants[4]].x);
				} catch (Exception e) {
					e.printStackTrace();
					return true;
				}
				if (dx > constants[3]) {
					return false;
				}
			}
			return true;
		}
	}

	public static void showDefault() {
		showMessage(StringTable.defaultMessage, null, constants[15]);
		ready = true;
	}

	// Releases the five direction keys.
	private static void enableSlots() {
		GameCanvas.keyDown[constants[4]] = false;
		GameCanvas.keyDown[constants[3]] = false;
		GameCanvas.keyDown[constants[2]] = false;
		GameCanvas.keyDown[constants[5]] = false;
		GameCanvas.keyDown[constants[6]] = false;
	}

	public final void update() {
		if (GameCanvas.inputPressed && !GameCanvas.dragging) {
			gridX = GameCanvas.originX;
			gridY = GameCanvas.touchStartY;
			// Only touches starting at most 100 px left of the horizontal center and in the lower
			// half drive the joystick.
			if (gridX <= (GameCanvas.screenW >> 1) - constants[7] && gridY >= (GameCanvas.screenH >> 1)) {
				// The first frame of a press anchors origin and knob at the touch start; later
				// frames keep that anchor.
				if (!started) {
					originX = targetX = gridX;
					originY = targetY = gridY;
				}
				started = true;
				dx = GameCanvas.touchX - originX;
				dy = GameCanvas.touchY - originY;
				distSq = dx * dx + dy * dy;
				distance = MathUtil.isqrt(distSq);
				// Movement within 4 px on both axes changes no keys, so keys set on earlier frames
				// stay down.
				if (Math.abs(dx) > constants[5] || Math.abs(dy) > constants[5]) {
					angle = MathUtil.atan2Deg(dx, dy);
					// Outside the 56 px square around the origin the knob is scaled onto the
					// circle: dx 60, dy 0 gives distance 60 and targetX = originX + 60*28/60 =
					// originX + 28. If that lands outside the square, or distance is 0, the last
					// saved point is reused.
					if (!GameCanvas.isTouchInsideZone(originX - radius, originY -
							radius, radius << 1, radius << 1)) {
						if (distance != 0) {
							targetY = (dy * radius) / distance;
							targetX = (dx * radius) / distance;
							targetX += originX;
							targetY += originY;
							if (MathUtil
									.inRect(originX - radius, originY - radius, radius << 1, radius << 1,
											targetX, targetY)) {
								savedX = targetX;
								savedY = targetY;
							} else {
								targetX = savedX;
								targetY = savedY;
							}
						} else {
							targetX = savedX;
							targetY = savedY;
						}
					} else {
						targetX = GameCanvas.touchX;
						targetY = GameCanvas.touchY;
					}


					// All keys are released first so only the chosen direction is held; when the
					// path check fails they stay released.
					enableSlots();

					if (!isPathClear()) {
						enableSlots();
						return;
					}

					// Sectors: (340,360] and (0,90] press key 6, (290,340] key 3, (250,290] key 2,
					// (200,250] key 1, (90,200] key 4; an angle of 0 or outside these presses
					// nothing. Each press resets World.idleCounter.
					if (angle <= constants[8] && angle > constants[9] || angle > 0 && angle <= constants[10]) {
						World.idleCounter = constants[1];
						GameCanvas.keyDown[constants[6]] = true;
						GameCanvas.keyPressed[constants[6]] = true;
					} else {
						if (angle > constants[11] && angle <= constants[9]) {
							World.idleCounter = constants[1];
							GameCanvas.keyDown[constants[2]] = true;
							GameCanvas.keyPressed[constants[2]] = true;
							return;
						}
						if (angle > constants[12] && angle <= constants[11]) {
							World.idleCounter = constants[1];
							GameCanvas.keyDown[constants[3]] = true;
							GameCanvas.keyPressed[constants[3]] = true;
							return;
						}
						if (angle <= constants[13] || angle > constants[12])
							;
						else {

							World.idleCounter = constants[1];
							GameCanvas.keyDown[constants[4]] = true;
							GameCanvas.keyPressed[constants[4]] = true;
							return;
						}
						if (angle > constants[10] && angle <= constants[13]) {
							World.idleCounter = constants[1];
							GameCanvas.keyDown[constants[5]] = true;
							GameCanvas.keyPressed[constants[5]] = true;
							return;
						}
					}
				}
			}
		} else {
			// When not pressed, or while GameCanvas.dragging is set, origin and knob return to
			// (50, screenH - 50), keys are released and the next press re-anchors.
			originX = targetX = constants[14];
			originY = targetY = GameCanvas.screenH - constants[14];
			started = false;
			enableSlots();
		}
	}

	public static void _cinitclone() {
		constants = new int[16];
		constants[0] = 28;
		constants[1] = 0;
		constants[2] = 3;
		constants[3] = 2;
		constants[4] = 1;
		constants[5] = 4;
		constants[6] = 6;
		constants[7] = 100;
		constants[8] = 360;
		constants[9] = 340;
		constants[10] = 90;
		constants[11] = 290;
		constants[12] = 250;
		constants[13] = 200;
		constants[14] = 50;
		constants[15] = 5000;
	}

	public static void cinitclone() {
		NHQuyet.regClass(38);
		_cinitclone();
	}

	/**
	 * Both clear methods reset the message state and drop the table.
	 */
	public static void _clears() {
		active = false;
		ready = false;
		constants = null;
		duration = 0;
		detail = null;
		message = null;
	}

	public static void clears() {
		active = false;
		ready = false;
		constants = null;
		duration = 0;
		detail = null;
		message = null;
	}

	static {
		Static.regClass(16);
		cinitclone();
	}
}
