/*
 * A bot Task that keeps the player at a configured spot on a configured map and repeatedly selects
 * nearby players into a group. onEnter fixes the target from GameBot settings. Each tick then
 * waits while loading, walks to the target coordinates, or, once there, gathers matching players
 * and sends them with Commands.sendSelection, rate-limited by a static timestamp shared by all
 * instances. When the player is on another map or stage, tick hands the inherited target fields to
 * advance.
 */
package app.game;

public final class PartySync extends Task {
    private static int[] constants;
    private long lastLogTime;
    private static long lastSelectTime;
    static {
        Static.regClass(34);
        cinitclone();
    }

    public void onEnter() {
        super.reset();
        // If any of the three settings is still -1, all three are replaced together by 70, 1500
        // and 528, used below as level id and target x and y.
        if (GameBot.minLevel == constants[0] || GameBot.unitLimit == constants[0] || GameBot.speedLevel == constants[0]) {
            GameBot.minLevel = constants[1];
            GameBot.unitLimit = constants[2];
            GameBot.speedLevel = constants[3];
        }

        levelId = GameBot.minLevel;
        stage = GameBot.maxRetries;
        mapReady = TileMap.isMapCode(GameBot.minLevel);
    }

    public static void _cinitclone() {
        constants = new int[] {-1, 70, 1500, 528, 1, 0, 3, 50, 2};
    }

    // registers the class and builds its static tables
    public static void cinitclone() {
        NHQuyet.regClass(95);
        _cinitclone();
    }

    protected void tick() {
        if (isLoading()) {
            // While loading, the task pauses itself with true and sleeps 1.5 s per tick.
            setPaused(constants[4] != 0);
            try {
                Thread.sleep(1500L);
            } catch (InterruptedException ignore) {
            }
        } else if (levelId == TileMap.levelId && stage == TileMap.spareByteB) {
            if (Player.getInstance().posX != GameBot.unitLimit || Player.getInstance().posY != GameBot.speedLevel) {
                // A -1 coordinate means none was set, so the current position is adopted and the
                // next tick goes straight to selection.
                if (GameBot.unitLimit != constants[0] && GameBot.speedLevel != constants[0]) {
                    Player.scrollTo(GameBot.unitLimit, GameBot.speedLevel);
                } else {
                    GameBot.unitLimit = Player.getInstance().posX;
                    GameBot.speedLevel = Player.getInstance().posY;
                }
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException ignore) {
                }
            } else {
                if (System.currentTimeMillis() - lastSelectTime >= 300L) {
                    SyncVector groupMembers = new SyncVector();
                    for (int i = constants[5]; i < World.players.size(); ++i) {
                        Player candidate = (Player)World.players.elementAt(i);
                        // A candidate needs health above 0, weaponType 3 and a distance of at most
                        // 50 on each axis. Size is checked before adding, so up to maxGroup plus 1
                        // players can be added.
                        if (candidate.health > 0 && candidate.weaponType == constants[6]
                                && Math.abs(Player.getInstance().posX - candidate.posX) <= constants[7]
                                && Math.abs(Player.getInstance().posY - candidate.posY) <= constants[7]
                                && groupMembers.size() <= GameBot.instance.maxGroup) {
                            groupMembers.addElement(candidate);
                            if (candidate.health > 0 && candidate.weaponType == constants[6]
                                    && Math.abs(Player.getInstance().posX - candidate.posX) <= constants[7]) {
                                // A selection is sent after each added candidate with the list so
                                // far, so three matches in one pass send three messages.
                                Commands.getInstance().sendSelection(new SyncVector(), groupMembers, constants[8]);
                                lastSelectTime = System.currentTimeMillis();
                            }
                        }
                    }
                }

                GameBot.refreshPlayerList();
                if (System.currentTimeMillis() - lastLogTime >= 30000L) {
                    GameBot.instance.logMessage(StringCrypt.decrypt(""));
                    lastLogTime = System.currentTimeMillis();
                }
            }
        } else {
            // The fields set in onEnter supply the destination.
            advance(levelId, stage, subStage, option);
        }
    }

    public String toString() {
        return StringCrypt.decrypt("");
    }

    public static void _clears() {
        constants = null;
        lastSelectTime = 0L;
    }

    /**
     * Resetting the shared timestamp lets the next instance select at once.
     */
    public static void clears() {
        constants = null;
        lastSelectTime = 0L;
    }

}
