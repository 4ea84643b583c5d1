package unnamed;

public abstract class BaseTask {
    // the task whose progress SyncFlags watches
    public static BaseTask current;
    public static boolean autoMode;
    public static boolean busy;
    // the skill the tasks attack with
    public static Sprite sprite;
    // the selection sent with an attack: units, then players
    public static SyncVector unitList;
    public static SyncVector playerList;

    // where the task works: map, area of the map (negative: any), spot on the map (negative: none)
    public int targetLevel;
    public int targetArea;
    public int targetX;
    public int targetY;
    public boolean anyArea;
    public boolean forced;
    public long startTime;
    public int progress;
    // the task this one was pushed over
    public BaseTask parent;
    private int waypoint;

    static {
        Static.regClass(75);
        cinitclone();
    }

    /**
     * Both lists are shared by every task.
     */
    public static void cinitclone() {
        unitList = new SyncVector();
        playerList = new SyncVector();
    }

    // one step of the task; GameClient calls it over and over while the task is on top
    protected abstract void tick() throws InterruptedException;

    public abstract String toString();

    // a task starts afresh where the player stands
    public void reset() {
        this.startTime = System.currentTimeMillis();
        this.progress = 0;
        this.waypoint = 0;
        this.targetLevel = TileMap.levelId;
        this.targetArea = TileMap.spare;
        this.targetX = -1;
        this.targetY = -1;
        this.anyArea = false;
        this.forced = false;
        Sprite skill = Player.getInstance().currentEntry;
        if (skill != null) {
            sprite = skill;
        }
    }

    // the task is on top again after the one pushed over it has ended
    public void onEnter() {
    }

    // a chat line while the task runs
    public void handleMessage(String message) {
    }

    // walks towards the map, then the area, then the spot
    protected final void travelTo(int level, int area, int x, int y) {
        try {
            if (TileMap.levelId != level) {
                // A failed path search sleeps 1 s so repeated ticks do not spin.
                if (!TileMap.findPathTo(level)) {
                    Thread.sleep(1000L);
                }
                return;
            }
            // Negative areas such as -1 and -2 skip the area step.
            if (area >= 0 && TileMap.spare != area) {
                setPhase(area);
                return;
            }
            // After each camera move it waits 500 ms before the next tick.
            if (x >= 0 && y >= 0) {
                Player me = Player.getInstance();
                if (me.posX != x || me.posY != y) {
                    Player.moveCameraTo(x, y);
                    Thread.sleep(500L);
                }
            }
        } catch (InterruptedException e) {
        }
    }

    // flags for attack: use other ready skills, buff, pick up drops
    protected final int pickTarget(boolean skills, boolean buffs, boolean pickDrops) {
        // Example: (true, false, true) gives 1 | 4 = 5.
        int flags = 0;
        if (skills) {
            flags |= 1;
        }
        if (buffs) {
            flags |= 2;
        }
        if (pickDrops) {
            flags |= 4;
        }
        return flags;
    }

    // one attack on the nearest unit of the given type (negative: any)
    protected final void attack(int unitType, int flags) {
        Player me = Player.getInstance();
        Unit unit = resolveTarget(me, unitType, flags, me.focusUnit, false);
        if (unit == null) {
            return;
        }
        Sprite skill = sprite;
        // The fallback needs a current skill: a non-flashing friendly sprite of the same spec
        // stands in for it.
        if ((flags & 1) != 0 && (skill == null || skill.isFlashing())) {
            for (int i = 0; i < me.friendlyUnits.size(); i++) {
                Sprite other = (Sprite) me.friendlyUnits.elementAt(i);
                if (other != null && !other.isFlashing() && skill != null && other.spec == skill.spec) {
                    skill = other;
                    break;
                }
            }
        }
        if (skill == null || skill.spec == null) {
            return;
        }
        // Range is checked per axis, width across and y down; when out of range the player walks
        // up, but the attack is sent anyway.
        if (GeoUtil.abs(me.posX - unit.posX) > skill.width || GeoUtil.abs(me.posY - unit.posY) > skill.y) {
            approachUnit(unit);
        }
        PacketSender.getInstance().sendShortA(skill.spec.id);
        // The lists are shared statics, cleared so that only this unit is sent.
        unitList.removeAllElements();
        playerList.removeAllElements();
        unitList.addElement(unit);
        PacketSender.getInstance().sendSelection(unitList, playerList, 1);
        // The cooldown clock restarts only once duration has passed.
        if (System.currentTimeMillis() - skill.startTime >= skill.duration) {
            skill.startTime = System.currentTimeMillis();
            skill.visible = true;
        }
    }

    // picks up the nearest free drop of the given item (-1: any)
    protected final void pickUp(int itemId) {
        // -1 means any item; a value below -1, no drops list or a full bag does nothing.
        if (itemId < -1 || GameState.spots == null || Player.countEmptySlots() <= 0) {
            return;
        }
        Player me = Player.getInstance();
        // Squared distances are compared: a speed of 12 allows 144, i.e. 12 pixels; 0 or less
        // leaves no limit.
        int range = GameClient.defaultSpeed > 0 ? GameClient.defaultSpeed * GameClient.defaultSpeed : -1;
        MapSpot best = null;
        int bestDistance = range;
        for (int i = 0; i < GameState.spots.size(); i++) {
            MapSpot spot = (MapSpot) GameState.spots.elementAt(i);
            if (spot == null || spot.taken || itemId >= 0 && (spot.template == null || spot.template.unitType != itemId)) {
                continue;
            }
            int dx = spot.pixelX - me.posX;
            int dy = spot.pixelY - me.posY;
            int distance = dx * dx + dy * dy;
            if (bestDistance < 0 || distance < bestDistance) {
                best = spot;
                bestDistance = distance;
            }
        }
        if (best == null) {
            return;
        }
        Player.moveCameraTo(best.tileX, best.tileY);
        PacketSender.getInstance().sendShort(best.id);
        // Marked here so that later calls do not pick the same drop again.
        best.taken = true;
    }

    // whether the player can act for others now
    protected final boolean canRepeat() {
        return !isPlayerDown() && !TileMap.walking;
    }

    // walks up to the unit and keeps it in focus
    protected final void approachUnit(Unit unit) {
        if (unit == null) {
            return;
        }
        Player.moveCameraTo(unit.posX, unit.posY);
        Player.getInstance().focusDrop = unit;
        sleepFor(100L);
    }

    // the next point of the route set in GameClient
    protected final void queueMove(int flags, boolean wait) {
        // Taking the shorter list keeps mismatched lengths in bounds; the index wraps to 0 past
        // the end.
        int count = Math.min(GameClient.xs.size(), GameClient.waypointY.size());
        if (count <= 0) {
            return;
        }
        if (this.waypoint >= count) {
            this.waypoint = 0;
        }
        int x = ((Integer) GameClient.xs.elementAt(this.waypoint)).intValue();
        int y = ((Integer) GameClient.waypointY.elementAt(this.waypoint)).intValue();
        Player me = Player.getInstance();
        if (me.posX == x && me.posY == y) {
            // Reaching a point only advances the index; the move to the next point comes on the
            // next call.
            this.waypoint++;
            return;
        }
        Player.moveCameraTo(x, y);
        if (wait) {
            sleepFor(500L);
        }
    }

    // the unit to attack: the nearest living one of the given type (negative: any)
    protected Unit resolveTarget(Player player, int unitType, int flags, Player target, boolean wait) {
        Unit best = null;
        int bestDistance = -1;
        for (int i = 0; i < GameState.units.size(); i++) {
            Unit unit = (Unit) GameState.units.elementAt(i);
            if (unit == null || unit.hp <= 0 || unitType >= 0 && unit.typeId != unitType) {
                continue;
            }
            int distance = GeoUtil.distance(player.posX, player.posY, unit.posX, unit.posY);
            // Strict < keeps the first unit found when two are equally near.
            if (bestDistance < 0 || distance < bestDistance) {
                best = unit;
                bestDistance = distance;
            }
        }
        return best;
    }

    // the living unit nearest to the point
    protected static Unit findUnitAt(int x, int y) {
        Unit best = null;
        int bestDistance = -1;
        for (int i = 0; i < GameState.units.size(); i++) {
            Unit unit = (Unit) GameState.units.elementAt(i);
            if (unit == null || unit.hp <= 0) {
                continue;
            }
            int distance = GeoUtil.distance(x, y, unit.posX, unit.posY);
            if (bestDistance < 0 || distance < bestDistance) {
                best = unit;
                bestDistance = distance;
            }
        }
        return best;
    }

    // the player is down
    public static boolean isPlayerDown() {
        return Player.getInstance().health <= 0;
    }

    // asks the server to bring the player back
    public static void revive(boolean here) {
        PacketSender.getInstance().sendBoolean(here);
        sleepFor(1000L);
    }

    // goes to the return point set in SettingsForm; the task goes on once it is reached
    public static void abort() {
        // The walker is reset before it goes on top; savedTask holds the task to go back to.
        AutoWalker walker = new AutoWalker();
        walker.reset();
        AutoWalker.savedTask = GameClient.currentTask;
        GameClient.currentTask = walker;
    }

    // the current task is done
    public static void complete() {
        GameClient.popTask();
    }

    // moves to another area of the map
    public static void setPhase(int area) {
        // Sends -1 as the second byte, then waits for the map change and 100 ms more.
        PacketSender.getInstance().sendBytePair(area, -1);
        TileMap.waitForLevelChange();
        sleepFor(100L);
    }

    // leaves the map by its first exit
    public static void advanceStep() {
        try {
            if (TileMap.routeList != null && TileMap.routeList.size() > 0) {
                TileMap.moveAlongRoute(0);
            }
        } catch (InterruptedException e) {
        }
    }

    /**
     * An interrupt only ends the sleep early; it is caught and not passed on.
     */
    public static void sleepFor(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
        }
    }

    // a unit that left the map is no longer a target
    public static void unregister(Unit unit) {
        unitList.removeElement(unit);
    }

    // while a task runs, the player's attack goes to its focus alone
    public static void execute(FrameSet animation) {
        Player me = Player.getInstance();
        unitList.removeAllElements();
        playerList.removeAllElements();
        int mode;
        // A unit focus wins over a player focus: mode 1 sends units, mode 2 sends players.
        if (me.focusDrop != null) {
            unitList.addElement(me.focusDrop);
            mode = 1;
        } else if (me.focusUnit != null) {
            playerList.addElement(me.focusUnit);
            mode = 2;
        } else {
            return;
        }
        PacketSender.getInstance().sendSelection(unitList, playerList, mode);
    }

    /**
     * Leaves unitList and playerList null; cinitclone must run again before attack or execute.
     */
    public static void clears() {
        current = null;
        autoMode = false;
        busy = false;
        sprite = null;
        unitList = null;
        playerList = null;
    }
}
