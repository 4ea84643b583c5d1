/*
 * Runs a three-phase routine, one step per tick, driven by the static started and stopping flags
 * that every AutoTask instance shares. In the first phase it navigates toward GameBot.pendingLevel
 * and calls Task.selectItem, or, on level 160, 129 or 149, waits 1 s and calls Task.advance;
 * reaching level 110 sets started. In the second phase it moves the player onto map node 0 and
 * then, at most every 2 s, calls World.spawnAt and sends request code 11212 with
 * SettingsScreen3.speed as text. Reaching level 160 disconnects and sets stopping, and leaving it
 * clears both flags.
 */
package app.game;

import app.main.GameCanvas;

/**
 * Task that travels to the configured map and zone, walks to the first map
 * node on map 110 and sends the configured request there.
 */
public final class AutoTask extends Task {

    private static boolean started;
    private static boolean stopping;
    /**
     * Filled by _cinitclone: [0] node id 0, [1] level 160, [2] 1, [3] level 110, [4] and [5]
     * levels 129 and 149, [6] -1 passed twice to navigate, [7] 11212, because 11214 & -3 clears
     * bit 1 (value 2).
     */
    private static int[] constants;
    private long lastRefresh;
    private long lastActionTime;

    public AutoTask() {
        this.lastActionTime = 0L;
    }

    public void start() {
        super.reset();
        started = false;
        stopping = false;
        lastRefresh = System.currentTimeMillis();
    }

    public void tick() {
        if (isFinished()) {
            if (TileMap.levelId == constants[1]) {
                try { Thread.sleep(500); } catch (InterruptedException e) {}
            } else {
                Task.setActive(true);
            }
            return;
        }
        // lastRefresh is set in start, so the first decoded message goes to GameBot 30 s after
        // starting and then every 30 s.
        if (System.currentTimeMillis() - lastRefresh >= 30000) {
            GameBot.instance.pushMessage(TextDecoder.decode(""));
            lastRefresh = System.currentTimeMillis();
        }
        GameBot.refreshPlayerList();
        if (!started && !stopping) {
            if (TileMap.levelId == constants[3]) {
                started = true;
                stopping = false;
                return;
            }
            if (TileMap.levelId != GameBot.pendingLevel) {
                if (TileMap.levelId == constants[1] ||
                    TileMap.levelId == constants[4] ||
                    TileMap.levelId == constants[5]) {
                    try { Thread.sleep(1000); } catch (InterruptedException e) {}
                    Task.advance();
                    return;
                }
                this.navigate(GameBot.pendingLevel, GameBot.ammoLimit, constants[6], constants[6]);
                return;
            }
            if (TileMap.spareByteB != GameBot.ammoLimit) {
                Task.selectItem(GameBot.ammoLimit);
                return;
            }
        } else if (started && !stopping) {
            if (TileMap.levelId == constants[1]) {
                started = true;
                stopping = true;
                NetworkClient.instance.disconnect();
                ImageDecoder.getInstance().process();
                return;
            }
            if (TileMap.levelId == constants[3]) {
                MapUnit portal = World.findNodeById(constants[0]);
                // The player must stand exactly on the node; after scrollTo the 1 s sleep and the
                // reset of lastActionTime make the request wait a further 2 s after arrival.
                if (Player.getInstance().posX != portal.posX ||
                    Player.getInstance().posY != portal.posY) {
                    Player.scrollTo(portal.posX, portal.posY);
                    try { Thread.sleep(1000); } catch (InterruptedException e) {}
                    this.lastActionTime = System.currentTimeMillis();
                    return;
                }
                if (System.currentTimeMillis() - this.lastActionTime >= 2000) {
                    World.spawnAt(constants[0], constants[2], constants[0]);
                    Commands.getInstance().sendShortStringB((short)constants[7], String.valueOf(SettingsScreen3.speed));
                    GameCanvas.resetMenus();
                    try { Thread.sleep(3000); } catch (InterruptedException e2) {}
                    this.lastActionTime = System.currentTimeMillis();
                }
                return;
            }
        } else if (started && stopping && TileMap.levelId != constants[1]) {
            started = false;
            stopping = false;
        }
    }

    public String toString() {
        return TextDecoder.decode("");
    }

    public static void clears() {
        started = false;
        stopping = false;
        constants = null;
    }

    public static void _clears() {
        started = false;
        stopping = false;
        constants = null;
    }

    static {
        Static.regClass(13);
        cinitclone();
    }

    public static void cinitclone() {
        NHQuyet.regClass(5);
        _cinitclone();
    }

    public static void _cinitclone() {
        constants = new int[]{0, 157 + 3, 1, 110, 129, 149, -1, 11214 & -3};
        started = false;
        stopping = false;
    }
}
