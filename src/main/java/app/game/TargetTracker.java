/*
 * Turns a touch that starts in the lower-left area of the screen into a virtual joystick. The
 * first touch point becomes the centre, the knob follows the finger but is clamped to a circle of
 * radius halfSize, and the drag angle sets one of five direction key slots in GameCanvas. Static
 * members hold a separate message state: title, subtitle, level and the active and paused flags.
 * Every constant comes from config, which the static initializer fills before any instance exists.
 */
package app.game;

import app.main.GameCanvas;

public final class TargetTracker {
    int targetX;
    int targetY;
    /**
     * Half the side of the knob's square, 28 pixels; also the radius the clamped knob keeps.
     */
    private int halfSize = TargetTracker.config[0];
    private int cellX2;
    private int cellY;
    /**
     * trackedX and cellX hold the joystick centre, taken from the first touch point.
     */
    int trackedX;
    int cellX;
    private int deltaX;
    private int deltaY;
    private int distanceSquared;
    private int distance;
    private int savedX;
    private int savedY;
    private int angle;
    /**
     * False until a touch fixes the centre; it is set again when the touch ends.
     */
    private boolean first = TargetTracker.config[1] != 0;
    private static int[] config;
    public static boolean active;
    public static boolean paused;
    public static String title;
    public static String subtitle;
    public static int level;

    /**
     * A null text leaves every message field unchanged; otherwise the message becomes active.
     */
    public static void setMessage(String text, String sub, int levelFlag) {
        if (text != null) {
            active = config[4] != 0;
            title = text;
            subtitle = sub;
            level = levelFlag;
        }
    }

    public static void reset() {
        title = "";
        subtitle = null;
        paused = config[1] != 0;
        level = config[1];
        active = config[1] != 0;
    }

    public static void showMessage(String text) {
        // Messages shown this way get level 5000 and set paused.
        setMessage(text, null, config[15]);
        paused = config[4] != 0;
    }

    // False when two neighbouring segments are more than two apart on both axes
    private static boolean isPathClear() {
        // Only segments 0 to 2 are compared, as pairs 2-1 then 1-0. Player state 3 skips the
        // check, and any exception, such as a missing segment, counts as clear.
        if (Player.getInstance().state != config[2]) {
            for (int i = config[3]; i > 0; i--) {
                try {
                    if (MathUtil.abs(GameCanvas.segments[i].row - GameCanvas.segments[i - config[4]].row) <= config[3]) {
                        continue;
                    }
                    if (MathUtil.abs(GameCanvas.segments[i].column - GameCanvas.segments[i - config[4]].column) > config[3]) {
                        return config[1] != 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return config[4] != 0;
                }
            }
        }
        return config[4] != 0;
    }

    public static void showIntro() {
        setMessage(Strings.introText, null, config[15]);
        paused = config[4] != 0;
    }

    private static void clearDirections() {
        // Releases the five slots that update may press: 1, 2, 3, 4 and 6. keysHeld is left as it
        // is.
        GameCanvas.keyPressed[config[4]] = config[1] != 0;
        GameCanvas.keyPressed[config[3]] = config[1] != 0;
        GameCanvas.keyPressed[config[2]] = config[1] != 0;
        GameCanvas.keyPressed[config[5]] = config[1] != 0;
        GameCanvas.keyPressed[config[6]] = config[1] != 0;
    }

    public final void update() {
        if (GameCanvas.touchActive && !GameCanvas.dragging) {
            cellX2 = GameCanvas.originX;
            cellY = GameCanvas.touchStartY;
            // A touch counts only if it starts at most 100 pixels left of mid-width and in the
            // lower half. On a 240 by 320 screen, that means x at most 20 and y at least 160.
            if (cellX2 > (GameCanvas.screenWidth >> config[4]) - config[7]
                    || cellY < GameCanvas.screenHeight >> config[4]) {
                return;
            }
            if (!first) {
                trackedX = targetX = cellX2;
                cellX = targetY = cellY;
            }
            first = config[4] != 0;
            deltaX = GameCanvas.touchX - trackedX;
            deltaY = GameCanvas.touchY - cellX;
            distanceSquared = deltaX * deltaX + deltaY * deltaY;
            distance = MathUtil.sqrt(distanceSquared);
            // Moves of 4 pixels or less on both axes leave the angle, knob and keys unchanged.
            if (Math.abs(deltaX) > config[5] || Math.abs(deltaY) > config[5]) {
                angle = MathUtil.atan2Degrees(deltaX, deltaY);
                // Outside the 56-pixel square, the knob is projected onto radius 28. For example,
                // delta (60, 80) gives distance 100 and offset (16, 22). If the result falls
                // outside the square, or distance is 0, the last accepted position is reused.
                if (!GameCanvas.isPointerInArea(trackedX - halfSize, cellX - halfSize,
                        halfSize << config[4], halfSize << config[4])) {
                    if (distance != 0) {
                        targetY = deltaY * halfSize / distance;
                        targetX = deltaX * halfSize / distance;
                        targetX += trackedX;
                        targetY += cellX;
                        if (!MathUtil.isInsideRect(trackedX - halfSize, cellX - halfSize,
                                halfSize << config[4], halfSize << config[4], targetX, targetY)) {
                            targetX = savedX;
                            targetY = savedY;
                        } else {
                            savedX = targetX;
                            savedY = targetY;
                        }
                    } else {
                        targetX = savedX;
                        targetY = savedY;
                    }
                } else {
                    targetX = GameCanvas.touchX;
                    targetY = GameCanvas.touchY;
                }
                clearDirections();
                // Keys are cleared before the check, so a blocked path leaves no direction
                // pressed.
                if (!isPathClear()) {
                    clearDirections();
                    return;
                }
                // Map the drag angle to a direction key
                if (angle <= config[8] && angle > config[9]
                        || angle > 0 && angle <= config[10]) {
                    World.idleTicks = config[1];
                    GameCanvas.keyPressed[config[6]] = config[4] != 0;
                    GameCanvas.keysHeld[config[6]] = config[4] != 0;
                } else if (angle > config[11] && angle <= config[9]) {
                    World.idleTicks = config[1];
                    GameCanvas.keyPressed[config[2]] = config[4] != 0;
                    GameCanvas.keysHeld[config[2]] = config[4] != 0;
                } else if (angle > config[12] && angle <= config[11]) {
                    World.idleTicks = config[1];
                    GameCanvas.keyPressed[config[3]] = config[4] != 0;
                    GameCanvas.keysHeld[config[3]] = config[4] != 0;
                } else if (angle > config[13] && angle <= config[12]) {
                    World.idleTicks = config[1];
                    GameCanvas.keyPressed[config[4]] = config[4] != 0;
                    GameCanvas.keysHeld[config[4]] = config[4] != 0;
                } else if (angle > config[10] && angle <= config[13]) {
                    World.idleTicks = config[1];
                    GameCanvas.keyPressed[config[5]] = config[4] != 0;
                    GameCanvas.keysHeld[config[5]] = config[4] != 0;
                }
            }
        } else {
            // With no touch, or while dragging, the centre returns to (50, screenHeight - 50) and
            // the next touch re-centres it.
            trackedX = targetX = config[14];
            cellX = targetY = GameCanvas.screenHeight - config[14];
            first = config[1] != 0;
            clearDirections();
        }
    }

    public static void _cinitclone() {
        (config = new int[16])[0] = 28;
        config[1] = 0;
        config[2] = 3;
        config[3] = 2;
        config[4] = 1;
        config[5] = 4;
        config[6] = 6;
        config[7] = 100;
        config[8] = 360;
        config[9] = 340;
        config[10] = 90;
        config[11] = 290;
        config[12] = 250;
        config[13] = 200;
        config[14] = 50;
        config[15] = 5000;
    }

    public static void cinitclone() {
        NHQuyet.regClass(38);
        _cinitclone();
    }

    public static void _clears() {
        active = false;
        paused = false;
        config = null;
        level = 0;
        subtitle = null;
        title = null;
    }

    static {
        // Loading the class fills config, so the instance field initializers that read config[0]
        // and config[1] see their values.
        Static.regClass(16);
        cinitclone();
    }

    /**
     * Resets the message fields and drops config, just as _clears does.
     */
    public static void clears() {
        active = false;
        paused = false;
        config = null;
        level = 0;
        subtitle = null;
        title = null;
    }
}
