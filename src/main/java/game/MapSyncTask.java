package game;

/**
 * Keeps the player on a saved level and position and acts on nearby players from there.
 * refreshView copies the saved level and coordinates from GameEngine into the task and fills in
 * defaults when any of them is unset. It must run before updateCycle, which compares against those
 * copies. Each cycle then does one of four things: it pauses while checkMovementKey holds, it
 * hands off to applyState when the level differs, it walks back to the saved spot, or, once there,
 * it sends a selection of matching players at most every 300 ms and a timestamp every 30 s.
 */
public final class MapSyncTask extends Task {

    private long lastHintTime;

    public final String toString() { return StringDecoder.decode(""); }
    public final void refreshView() {
        super.reset();
        // -1 marks a value as unset. If any one of the three is unset, all three are reset
        // together to 70, 1500 and 528, so a half-saved position is not kept with a new level
        // value.
        if(GameEngine.hp == constants[0] || GameEngine.minDelay == constants[0] || GameEngine.maxDelay == constants[0]) {
            GameEngine.hp = constants[1];
            GameEngine.minDelay = constants[2];
            GameEngine.maxDelay = constants[3];
        }
        hp = GameEngine.hp;
        maxLevel = GameEngine.maxLevel;
        movementKey = TileMap.isMovementKey(GameEngine.hp);
    }


    protected final void updateCycle() {
        if(checkMovementKey()) {
            setPaused(constants[4] != 0);
            try { Thread.sleep(1500L); } catch (InterruptedException ex) {}
        } else {
            if(hp == TileMap.currentLevel && maxLevel == TileMap.spareFlag) {
                // walk back to the saved position first
                if(Player.getInstance().posX != GameEngine.minDelay || Player.getInstance().posY != GameEngine.maxDelay) {
                    if(GameEngine.minDelay != constants[0] && GameEngine.maxDelay != constants[0]) {
                        Player.scrollTo(GameEngine.minDelay, GameEngine.maxDelay);
                    } else {
                        GameEngine.minDelay = Player.getInstance().posX;
                        GameEngine.maxDelay = Player.getInstance().posY;
                    }
                    try { Thread.sleep(500L); } catch (InterruptedException ex) {}
                } else {
                	// lastScanTime is static and is only updated when a selection is sent, so a
                	// scan that finds nobody is retried on the next cycle.
                	if (System.currentTimeMillis() - lastScanTime >= 300L) { 
                        SyncVector players = new SyncVector();
                        for(int i = constants[5]; i < World.players.size(); i++) {
                            Player p = (Player)World.players.elementAt(i);
                            // A player matches when alive, showing head icon 3, and within 50 of
                            // the local player on both axes. The size check allows an addition
                            // while the list holds at most Throttle.maxCount entries, so the list
                            // can end one past that count.
                            if(p.health > 0 && p.headIcon == constants[6] && Math.abs(Player.getInstance().posX - p.posX) <= constants[7] 
                            && Math.abs(Player.getInstance().posY - p.posY) <= constants[7] && players.size() <= Throttle.maxCount) {
                                players.addElement(p);
                                if(p.health > 0 && p.headIcon == constants[6] && Math.abs(Player.getInstance().posX - p.posX) <= constants[7]) {
                                    // The selection is sent after every addition with the list
                                    // built so far, so three matches in one pass send lists of
                                    // one, two and three players.
                                    Client.getInstance().sendSelection(new SyncVector(), players, constants[8]); lastScanTime = System.currentTimeMillis();
                                }
                            }
                        }
                    }
                    GameEngine.checkPeriodicRefresh();
                	if(System.currentTimeMillis() - lastHintTime >= 30000L) {
                        GameEngine.instance.sendTimestamp(StringDecoder.decode("")); lastHintTime = System.currentTimeMillis();
                    }
                }
            } else {
                applyState(hp, maxLevel, extraFlag, delay);
            }
        }
    }

    public static void _cinitclone() {
        (constants = new int[9])[0] = -1;
        constants[1] = 70;
        constants[2] = 1500;
        constants[3] = 528;
        constants[4] = 1;
        constants[5] = 0;
        constants[6] = 3;
        constants[7] = 50;
        constants[8] = 2;
    }
    public static void cinitclone() { NHQuyet.regClass(0x5F); _cinitclone(); }
    public static void _clears() { constants = null; lastScanTime = 0;}
    public static void clears() { constants = null; lastScanTime = 0;}
    static { Static.regClass(0x22); cinitclone(); }

    private static int[] constants;

    private static long lastScanTime;


}
