package unnamed;

import main.Game;

public final class SeekerAi {

    int candidateX;
    int candidateY;
    private int lastCandidateX;
    private int lastCandidateY;
    private boolean initialized = false;
    int originX;
    int originY;
    private int radius = 28;
    private int currentX;
    private int currentY;
    private int distance;
    private int deltaX;
    private int deltaY;
    private int distanceSquared;
    private int angle;
    public static boolean active = false;
    public static boolean pathClear = false;
    public static int level;
    public static String titleText;
    public static String detailText;

    static {
        Static.regClass(16);
        cinitclone();
    }

    public static void setText(String title, String detail, int displayLevel) {
        if (title == null) {
            return;
        }
        pathClear = true;
        titleText = title;
        detailText = detail;
        level = displayLevel;
    }

    public static void reset() {
        titleText = "";
        detailText = null;
        active = false;
        level = 0;
        pathClear = false;
    }

    public static void show(String title) {
        setText(title, null, 5000);
        active = true;
    }

    /**
     * Returns false when the recorded positions moved more than two units
     * on both axes between consecutive entries.
     */
    private static boolean hasClearPath() {
        Player player = Player.getInstance();
        // role 3 skips the movement check
        if (player.actionState == 3) return true;

        for (int i = 2; i > 0; i--) {
            try {
                // compare each recorded position with the one before it
                Coordinate before = Game.touchHistory[i - 1];
                Coordinate current = Game.touchHistory[i];

                // a jump of more than two units on both axes blocks the move
                if (GeoUtil.abs(current.rowIndex - before.rowIndex) > 2 && GeoUtil.abs(current.colIndex - before.colIndex) > 2) {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // on any error the path counts as clear
                return true;
            }
        }
        return true;
    }

    public static void showFixed() {
        setText(ResettableStrings.seekerTitle, null, 5000);
        active = true;
    }

    private static void markBlocked() {
        // release all keys driven by this control
        Game.keyQueued[1] = false;
        Game.keyQueued[2] = false;
        Game.keyQueued[3] = false;
        Game.keyQueued[4] = false;
        Game.keyQueued[6] = false;
    }

    public final void update() {
        if (!Game.pointerDown || Game.dragging) {
            originX = candidateX = 50;
            originY = candidateY = Game.screenHeight - 50;
            initialized = false;
            markBlocked();
            return;
        }
        currentX = Game.startX;
        currentY = Game.lastTouchY;

        // outside the control area
        if (currentX > (Game.screenWidth >> 1) - 100 || currentY < (Game.screenHeight >> 1)) {
            return;
        }

        if (!initialized) {
            originX = candidateX = currentX;
            originY = candidateY = currentY;
        }
        initialized = true;

        deltaX = Game.touchX - originX;
        deltaY = Game.lastY - originY;
        distanceSquared = (deltaX * deltaX + deltaY * deltaY);
        distance = GeoUtil.sqrt(distanceSquared);

        if (Math.abs(deltaX) > 4 || Math.abs(deltaY) > 4) {
            // angle from the origin to the pointer
            angle = GeoUtil.atan2(deltaX, deltaY);

            // Cursor inside max seek radius from starting point
            if (Game.isTouchInRect(originX - radius, originY - radius, radius << 1, radius << 1)) {
                candidateX = Game.touchX;
                candidateY = Game.lastY;
            } else {
                // cursor far away, try clamp candidate to max radius pointing toward mouse
                if (distance != 0) {
                    candidateY = radius * deltaY / distance;
                    candidateX = radius * deltaX / distance;
                    candidateX += originX;
                    candidateY += originY;

                    // still outside our boundary, so ignore new candidate
                    if (!GeoUtil.isInside(originX - radius, originY - radius, radius << 1, radius << 1,
                            candidateX, candidateY)) {
                        candidateX = lastCandidateX;
                        candidateY = lastCandidateY;
                    } else {
                        // this is a good candidate so record current candidate as last candidate
                        lastCandidateX = candidateX;
                        lastCandidateY = candidateY;
                    }
                } else {
                    // no direction, keep the last candidate
                    candidateX = lastCandidateX;
                    candidateY = lastCandidateY;
                }
            }

            // release all keys
            markBlocked();

            if (!hasClearPath()) {
                markBlocked();
            } else {
                // each angle sector presses one key
                if ((angle <= 360 && angle > 340) || (angle > 0 && angle <= 90)) {
                    GameState.idleTicks = 0;
                    Game.keyQueued[6] = true;
                    Game.keyDown[6] = true;
                } else if ((angle > 290 && angle <= 340)) {
                    GameState.idleTicks = 0;
                    Game.keyQueued[3] = true;
                    Game.keyDown[3] = true;

                } else if ((angle > 250 && angle <= 290)) {
                    GameState.idleTicks = 0;
                    Game.keyQueued[2] = true;
                    Game.keyDown[2] = true;
                } else if ((angle > 200 && angle <= 250)) {
                    GameState.idleTicks = 0;
                    Game.keyQueued[1] = true;
                    Game.keyDown[1] = true;
                } else if ((angle > 90 && angle <= 200)) {
                    GameState.idleTicks = 0;
                    Game.keyQueued[4] = true;
                    Game.keyDown[4] = true;
                }
            }
        }
    }

    public static void _cinitclone() {
    }

    public static void cinitclone() {
        NHQuyet.regClass(38);
        _cinitclone();
    }

    public static void _clears() {
        pathClear = false;
        active = false;
        level = 0;
        detailText = null;
        titleText = null;
    }

    public static void clears() {
        pathClear = false;
        active = false;
        level = 0;
        detailText = null;
        titleText = null;
    }
} // end of SeekerAi class
