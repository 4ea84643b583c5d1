/*
 * Drives one on-screen actor: shared frame tables, a per-tick state machine, pursuit of targets
 * and drawing. Every number is read through fi(), an index into the constants array that
 * initConstants fills. The static initializer must build that array before any fi() call,
 * including each instance's direction initializer, and clears() makes later calls fail until
 * _cinitclone runs again. updateState advances one tick: it dispatches on state 0 to 9 to the
 * patrol, approach and hit-reaction helpers, then runs moveTowardTargets. render draws the result
 * only when isInvalidPosition returns true, and the public setters only store fields and a state
 * for the next tick to act on.
 */
package game;

import app.main2.GameCanvas;
import javax.microedition.lcdui.Image;

/**
 * Instances are kept in World.actors. The static finders scan that vector, and updateState removes
 * an actor from it once removeWhenDone is set and its hit points reach zero. setSpawnAnim,
 * drawShadow and drawOverlay are inherited from HandlerList; updateState ends each completed tick
 * by passing the state to setSpawnAnim.
 */
public final class Actor extends HandlerList {

    /**
     * Holds the last SpawnPoint made by a constructor for unitType 202 (fi(59)). That point sits
     * 100 pixels above the actor's home and is also added to effectList; SpawnPoint.owner is
     * pointed at the same actor.
     */
    private static SpawnPoint spawnerStub;
    /**
     * Vertical step sign for bundle moveTypes 4 and 5. updateMovement adds step * turnDir to posY,
     * sets it to -1 once posY passes 24 below home and back to 1 once posY rises more than 20 +
     * tick % 10 above home. The constructor starts it at 1.
     */
    private int turnDir;
    /**
     * Effect kind stored by setSpawnInfo. A negative value sends state 3 down the direct-strike
     * branch. Zero or more makes state 3 spawn this effect at ownerTarget instead. In mode 0, a
     * value of -1 is replaced by 59 (fi(172)) in updateApproach and moveTowardTargets.
     */
    private short itemKind;
    /**
     * Chooses how item effects are spawned. 0 goes through Effect.spawnWithStep or Effect.spawnAt;
     * 1 goes through Emitter.spawn, and only when itemKind is 0 or more. Any other value spawns
     * nothing.
     */
    private byte mode;
    /**
     * Row of the bundle's tileRows that the effect-spawning attack plays. The approach code copies
     * it into frameSet at each phase-0 tick and reads frames from tileRows[animSet].
     */
    private byte animSet;
    /**
     * Player to move toward. For non-friendly actors, moveTowardTargets closes half the gap each
     * tick; friendly actors are put in state 3 instead, where updateApproach aims at this player
     * in preference to leader. It is cleared once the effect is spawned or the approach row
     * finishes.
     */
    private Player pendingDestination;
    /**
     * Actor to move toward, handled like pendingDestination. For a non-friendly actor the chase
     * also ends when the leader is in state 1 or 0.
     */
    private Actor leader;
    /**
     * Player that an attack started by activate strikes. The state-3 strike code applies hits to
     * it and aims effects at it. When drawPending is still set as the state leaves 3, updateState
     * applies one hit to it and clears it.
     */
    private Player ownerTarget;
    /**
     * Passed together with group to applyHit and DamageSpark so the strike is credited. This class
     * reads it nowhere else.
     */
    public int ownerId;
    /**
     * World pixel position. render draws at it, isInvalidPosition tests it against World's view
     * rectangle, and every handler moves it.
     */
    public int posX;
    public int posY;
    public int group;
    /**
     * Current mode of the state machine, a value from 0 to 9 read by updateState's switch. 0 means
     * neither updated nor drawn. Handlers assign it through fi(), so fi(4) means state 1, fi(5)
     * state 2, fi(2) state 4, fi(6) state 5, fi(7) state 6, fi(9) state 7 and fi(10) state 9.
     */
    public int state;
    /**
     * Anchor set by the constructor from the spawn position. Patrols and approaches treat homeX ±
     * the bundle's mode as a leash. Return phases move the actor halfway back to (homeX, homeY)
     * each tick.
     */
    public int homeX;
    public int homeY;
    /**
     * A value of 0 means not yet measured. render measures images[0] once for non-friendly actors
     * and forces 40 for friendly ones. The value sizes the hit-point bar and places labels,
     * markers and effect origins.
     */
    public int spriteWidth;
    public int spriteHeight;
    /**
     * Ticks left before another tile bounce can fire in state 1. A bounce sets it to 16, and each
     * tick spent inside the map subtracts 1.
     */
    private int cooldown;
    /**
     * Countdown for state 7. wake sets it to 4, and updateAnimation subtracts 1 per tick, pushing
     * the actor while the count stays above 0. Most other states zero it.
     */
    private int idleTicks;
    /**
     * Millisecond time of the last reset. For unitTypes 98 and 99, render's shrinking body and
     * state 1's switch to state 0 after 1200 ms are both measured from it.
     */
    private long lastStateTime;
    /**
     * Horizontal speed added to posX every tick in state 1. In state 3's direct-strike run it
     * instead counts approach ticks, so a run still going after 12 ticks strikes anyway.
     */
    private int velocityX;
    /**
     * Counter shared by several states. In states 1 and 6 it is the vertical speed added to posY.
     * In states 2 and 4 it counts ticks. In state 3 and updateApproach it is a phase flag: 0
     * approaches the target, 1 returns home.
     */
    private int phaseTicks;
    /**
     * Created by each constructor. updateState returns early when it is null while the bundle's
     * mode is non-zero.
     */
    private ObjectList effects;
    /**
     * Per-type bundles indexed by unitType, holding images, frames, zones, tileRows, frameSet,
     * moveType, kind, mode, offset and count. The constructor reads unitTypes[unitType].images, so
     * the bundle must exist before an actor of that type is built.
     */
    public static ImageBundle[] unitTypes;
    /**
     * Player whose profile agility steers the horizontal drift in state 1. When it is null,
     * Player.current() is used instead.
     */
    public static Player focusTarget;
    /**
     * Shared list created by _cinitclone; constructors for unitType 202 add their SpawnPoint to
     * it.
     */
    public static ObjectList effectList;
    /**
     * Identifier matched by findByTypeId. Its remainders stagger speed and timing between actors
     * of one type (typeId % 2, % 3, % 5 and % 10). A typeId of -1 stops updateState from forcing
     * state 1 when hit points reach 0.
     */
    public short typeId;
    /**
     * Facing and patrol sign. Patrol and strike code keep it at 1 or -1, while approach code
     * stores 0 or 1. render mirrors the sprite whenever it is not above 0, and effect calls turn 0
     * into a step of -1.
     */
    public int direction = fi(4);
    /**
     * Bar maximum. render divides by the larger of this and the current hit points, so the fill
     * never passes 100%.
     */
    public int maxHp;
    /**
     * Index into unitTypes. Types from 168 (fi(55)) upward also index randomFrames, cycleTable and
     * frameTable at unitType - 168, and many branches test this value directly.
     */
    public int unitType;
    /**
     * Used only by getBarColor to pick the bar colour. Movement is chosen by the bundle's
     * moveType, not this field.
     */
    public int moveType;
    /**
     * Image index drawn for non-friendly actors, or the zones entry drawn for friendly ones. Most
     * states rewrite it every tick.
     */
    private int frameIdx;
    /**
     * Hit points: the constructor stores hp here and render draws it against maxHp. At 0 or below,
     * updateState forces state 1, and removes the actor when removeWhenDone is set. reset zeroes
     * it, and a state-1 respawn refills it from the bundle's count.
     */
    public int pauseTicks;
    /**
     * Position within a frame row: bundle.frameSet while patrolling, or a tileRows row during
     * approaches. Each user wraps it to 0 at the row end.
     */
    private int animFrame;
    /**
     * Chooses the state-3 target. 0 follows ownerTarget (set by activate), 1 follows pathInfo (set
     * by setPathInfo), and any other value aims at (0, 0). Approaches also copy animSet into it
     * and use it as a tileRows row.
     */
    private int frameSet;
    /**
     * Ranks 1 and 2 draw texts[rank] in fontCaption and rank 3 draws it in fontBold. Ranks 1 to 3
     * also get the taller, wider bar. Any rank above 0 moves the badge up and is passed to
     * Task.release when updateState removes the actor.
     */
    public short rank;
    /**
     * Target label for setPathInfo runs. state 3 aims at its row as x and its column as y, sets
     * reached once within 24 by 15 pixels, and otherwise sends a DamageSpark toward it.
     */
    private LabelData pathInfo;
    /**
     * Matched by findActiveBySlot. Non-friendly ranged strikes also pass it to DamageSpark.spawn.
     */
    public short slot;
    /**
     * Marker flags drawn by render. frozen and hasIcon also hold patrol on frame 0, stationary
     * skips patrol movement, and the three together stop approach movement. Entering state 1
     * clears all five.
     */
    public boolean showPower;
    public boolean stationary;
    public boolean hasIcon;
    /**
     * When set, updateState removes the actor from World.actors at the end of any tick that
     * finishes with hit points at 0 or below.
     */
    private boolean removeWhenDone;
    public boolean frozen;
    public boolean hasBadge;
    /**
     * True while a hit is owed to ownerTarget. activate sets it and the state-3 strike paths clear
     * it. If the state leaves 3 before a strike, updateState applies the owed hit once and clears
     * it. The constructor also starts it true, but with no ownerTarget the first such tick only
     * clears it.
     */
    public boolean drawPending;
    /**
     * Set by reset when a target exists. While it is true, updateMovement launches the actor into
     * state 1, and so does the end of a state-7 countdown, with speed taken from target.
     */
    public boolean chasing;
    /**
     * Player whose speedX drives the state-7 push and the resulting launch. updateAnimation clears
     * it when the countdown ends.
     */
    public Player target;
    /**
     * Selects the second behaviour everywhere. Friendly actors are drawn part by part from zones,
     * use tileRows for attack animation and skip image checks, and they are handed to the approach
     * code instead of chasing leaders directly.
     */
    public boolean isFriendly;
    /**
     * Time the patrol last dropped into state 2 at random. The state-2 wait also requires
     * attackJitter milliseconds to have passed since then.
     */
    private long lastChargeTime;
    /**
     * Static, so every constructor overwrites it with a new random value between 2000 and 3500 ms,
     * and all actors share the latest draw.
     */
    private static long attackJitter;
    /**
     * Index into Player.bobTable, where -1 means no bob. Only unitTypes 205 to 208 advance it, in
     * render; moveType 4 resets it to -1 on most ticks for other types.
     */
    private byte bobPhase;
    /**
     * Filled by initConstants and read by every fi() call; null after clears().
     */
    private static int[] constants;
    /**
     * 53 rows, where row r serves unitType 168 + r. pickRandomFrame reads entry tick % row length,
     * so a row's length is its cycle length in ticks.
     */
    private static byte[][] randomFrames;
    /**
     * 52 rows indexed like randomFrames. State 9 plays a row until it yields frame 1.
     */
    private static byte[][] frameTable;
    /**
     * 52 rows indexed like randomFrames. Read only when a state-1 actor leaves the map and
     * respawns.
     */
    private static byte[][] cycleTable;

    static {
        // Registers the class, then builds constants and the tables. Nothing may call fi() before
        // this completes, including the direction initializer of a new instance.
        Static.regClass(5);
        cinitclone();
    }

    /**
     * Spawns one tracking effect chosen by unitType; the first matching type returns and unmatched
     * types spawn nothing. Most types follow Player.current() with a last argument of 1, while
     * types 140 and 161 pass 2. Example: unitType 116 (fi(101)) spawns effect 84 (fi(133)) on the
     * current player.
     */
    public final void playSound() {
        if (unitType == fi(101)) {
            Effect.spawnTracking(fi(133), Player.current(), fi(4));
            return;
        }
        if (unitType == fi(99)) {
            Effect.spawnTracking(fi(100), Player.current(), fi(4));
            return;
        }
        if (unitType == fi(105)) {
            Effect.spawnTracking(fi(107), Player.current(), fi(4));
            return;
        }
        if (unitType == fi(108)) {
            Effect.spawnTracking(fi(109), Player.current(), fi(4));
            return;
        }
        if (unitType == fi(110) || unitType == fi(111)) {
            Effect.spawnTracking(fi(141), Player.current(), fi(5));
            return;
        }
        if (unitType == fi(112) || unitType == fi(113)) {
            Effect.spawnTracking(fi(140), Player.current(), fi(4));
            return;
        }
        if (unitType == fi(114) || unitType == fi(115)) {
            Effect.spawnTracking(fi(140), Player.current(), fi(4));
            return;
        }
        if (unitType == fi(116)) {
            Effect.spawnTracking(fi(135), Player.current(), fi(4));
            return;
        }
        // Types 164, 165 and 166 track ownerTarget instead of the current player, so they use
        // whatever activate last stored, or null before any activate.
        if (unitType == fi(118) || unitType == fi(119)) {
            Effect.spawnTracking(fi(139), ownerTarget, fi(4));
            return;
        }
        if (unitType == fi(93)) {
            Effect.spawnTracking(fi(173), ownerTarget, fi(4));
            return;
        }
        if (unitType == fi(93)) {
            Effect.spawnTracking(fi(174), ownerTarget, fi(4));
            return;
        }
    }

    /**
     * Scans World.actors from the last index down to 0 and returns at the first match, so the most
     * recently added actor with that typeId wins. Null entries are skipped, and an empty vector
     * returns null.
     */
    public static Actor findByTypeId(int typeId) {
        for (int i = World.actors.size() - fi(4); i >= 0; i--) {
            Actor actor = (Actor) World.actors.elementAt(i);
            if ((actor != null) && (actor.typeId == typeId)) {
                return actor;
            }
        }
        return null;
    }

    /**
     * Same backward scan, but matches slot and skips friendly actors. Returns null when no actor
     * qualifies.
     */
    public static Actor findActiveBySlot(int slot) {
        for (int i = World.actors.size() - fi(4); i >= 0; i--) {
            Actor actor = (Actor) World.actors.elementAt(i);
            if ((actor != null) && (actor.slot == slot) && !actor.isFriendly) {
                return actor;
            }
        }
        return null;
    }

    /**
     * Only stores the player; moveTowardTargets and updateApproach act on it in the next
     * updateState.
     */
    public final void setDestination(Player creature) {
        pendingDestination = creature;
    }

    /**
     * Rebuilds shared state. constants comes first because every index and length below is an fi()
     * lookup. effectList and the three frame tables follow. Row bytes that are never written keep
     * Java's default of 0.
     */
    public static void _cinitclone() {
        initConstants();
        effectList = new ObjectList();
        // 53 rows (fi(0)). Row slots and entry positions are given through fi(), so fi(1)
        // addresses slot 0, fi(4) slot 1, and fi(k) slot k - 1 from fi(10) on.
        byte[][] randomRows = new byte[fi(0)][];
        byte[] row;
        row = new byte[fi(2)];
        row[fi(1)] = (byte) fi(3);
        row[fi(4)] = (byte) fi(2);
        row[fi(5)] = (byte) fi(6);
        row[fi(3)] = (byte) fi(7);
        randomRows[fi(1)] = row;
        randomRows[fi(4)] = new byte[fi(4)];
        row = new byte[fi(8)];
        row[fi(1)] = (byte) fi(5);
        row[fi(4)] = (byte) fi(5);
        row[fi(5)] = (byte) fi(5);
        row[fi(3)] = (byte) fi(5);
        row[fi(2)] = (byte) fi(3);
        row[fi(6)] = (byte) fi(3);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        randomRows[fi(5)] = row;
        row = new byte[fi(5)];
        row[fi(4)] = (byte) fi(4);
        randomRows[fi(3)] = row;
        row = new byte[fi(5)];
        row[fi(4)] = (byte) fi(4);
        randomRows[fi(2)] = row;
        row = new byte[fi(3)];
        row[fi(1)] = (byte) fi(3);
        row[fi(4)] = (byte) fi(2);
        row[fi(5)] = (byte) fi(6);
        randomRows[fi(6)] = row;
        randomRows[fi(7)] = new byte[fi(4)];
        row = new byte[fi(7)];
        row[fi(1)] = (byte) fi(3);
        row[fi(4)] = (byte) fi(3);
        row[fi(5)] = (byte) fi(2);
        row[fi(3)] = (byte) fi(2);
        row[fi(2)] = (byte) fi(6);
        row[fi(6)] = (byte) fi(6);
        randomRows[fi(9)] = row;
        randomRows[fi(8)] = new byte[fi(4)];
        row = new byte[fi(3)];
        row[fi(1)] = (byte) fi(3);
        row[fi(4)] = (byte) fi(2);
        row[fi(5)] = (byte) fi(6);
        randomRows[fi(10)] = row;
        row = new byte[fi(6)];
        row[fi(4)] = (byte) fi(4);
        row[fi(5)] = (byte) fi(5);
        row[fi(3)] = (byte) fi(3);
        row[fi(2)] = (byte) fi(2);
        randomRows[fi(11)] = row;
        row = new byte[fi(3)];
        row[fi(1)] = (byte) fi(3);
        row[fi(4)] = (byte) fi(2);
        row[fi(5)] = (byte) fi(6);
        randomRows[fi(12)] = row;
        row = new byte[fi(3)];
        row[fi(1)] = (byte) fi(2);
        row[fi(4)] = (byte) fi(6);
        row[fi(5)] = (byte) fi(7);
        randomRows[fi(13)] = row;
        randomRows[fi(14)] = new byte[fi(4)];
        row = new byte[fi(5)];
        row[fi(4)] = (byte) fi(4);
        randomRows[fi(15)] = row;
        row = new byte[fi(5)];
        row[fi(4)] = (byte) fi(4);
        randomRows[fi(16)] = row;
        row = new byte[fi(7)];
        row[fi(1)] = (byte) fi(3);
        row[fi(4)] = (byte) fi(3);
        row[fi(5)] = (byte) fi(2);
        row[fi(3)] = (byte) fi(2);
        row[fi(2)] = (byte) fi(6);
        row[fi(6)] = (byte) fi(6);
        randomRows[fi(17)] = row;
        row = new byte[fi(3)];
        row[fi(4)] = (byte) fi(4);
        row[fi(5)] = (byte) fi(5);
        randomRows[fi(18)] = row;
        row = new byte[fi(3)];
        row[fi(4)] = (byte) fi(4);
        row[fi(5)] = (byte) fi(5);
        randomRows[fi(19)] = row;
        row = new byte[fi(2)];
        row[fi(1)] = (byte) fi(6);
        row[fi(4)] = (byte) fi(7);
        row[fi(5)] = (byte) fi(9);
        row[fi(3)] = (byte) fi(8);
        randomRows[fi(20)] = row;
        row = new byte[fi(3)];
        row[fi(4)] = (byte) fi(4);
        row[fi(5)] = (byte) fi(5);
        randomRows[fi(21)] = row;
        row = new byte[fi(3)];
        row[fi(4)] = (byte) fi(4);
        row[fi(5)] = (byte) fi(5);
        randomRows[fi(22)] = row;
        row = new byte[fi(3)];
        row[fi(4)] = (byte) fi(4);
        row[fi(5)] = (byte) fi(5);
        randomRows[fi(23)] = row;
        row = new byte[fi(2)];
        row[fi(1)] = (byte) fi(3);
        row[fi(4)] = (byte) fi(2);
        row[fi(5)] = (byte) fi(6);
        row[fi(3)] = (byte) fi(7);
        randomRows[fi(24)] = row;
        row = new byte[fi(3)];
        row[fi(4)] = (byte) fi(4);
        row[fi(5)] = (byte) fi(5);
        randomRows[fi(25)] = row;
        row = new byte[fi(2)];
        row[fi(4)] = (byte) fi(4);
        row[fi(5)] = (byte) fi(5);
        row[fi(3)] = (byte) fi(3);
        randomRows[fi(26)] = row;
        row = new byte[fi(3)];
        row[fi(4)] = (byte) fi(4);
        row[fi(5)] = (byte) fi(5);
        randomRows[fi(27)] = row;
        row = new byte[fi(3)];
        row[fi(4)] = (byte) fi(4);
        row[fi(5)] = (byte) fi(5);
        randomRows[fi(28)] = row;
        row = new byte[fi(3)];
        row[fi(4)] = (byte) fi(4);
        row[fi(5)] = (byte) fi(5);
        randomRows[fi(29)] = row;
        row = new byte[fi(3)];
        row[fi(4)] = (byte) fi(4);
        row[fi(5)] = (byte) fi(5);
        randomRows[fi(30)] = row;
        randomRows[fi(31)] = new byte[fi(4)];
        randomRows[fi(32)] = new byte[fi(4)];
        randomRows[fi(33)] = new byte[fi(4)];
        randomRows[fi(34)] = new byte[fi(4)];
        row = new byte[fi(3)];
        row[fi(4)] = (byte) fi(4);
        row[fi(5)] = (byte) fi(5);
        randomRows[fi(35)] = row;
        randomRows[fi(36)] = new byte[fi(4)];
        randomRows[fi(37)] = new byte[fi(4)];
        row = new byte[fi(7)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        randomRows[fi(38)] = row;
        row = new byte[fi(11)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        row[fi(8)] = (byte) fi(2);
        row[fi(10)] = (byte) fi(2);
        randomRows[fi(39)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        randomRows[fi(40)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        randomRows[fi(41)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        randomRows[fi(42)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        randomRows[fi(43)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        randomRows[fi(44)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        randomRows[fi(45)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        randomRows[fi(46)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        randomRows[fi(47)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        randomRows[fi(48)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        randomRows[fi(49)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        randomRows[fi(50)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        randomRows[fi(51)] = row;
        row = new byte[fi(5)];
        row[fi(4)] = (byte) fi(4);
        randomRows[fi(52)] = row;
        row = new byte[fi(5)];
        row[fi(4)] = (byte) fi(4);
        randomRows[fi(53)] = row;
        // Published only after every row is built, so readers never see a half-filled table.
        randomFrames = randomRows;

        // 52 rows (fi(53)), one fewer than randomFrames, filled in the same index order.
        byte[][] cycleRows = new byte[fi(53)][];
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        cycleRows[fi(1)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        cycleRows[fi(4)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        cycleRows[fi(5)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        cycleRows[fi(3)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        cycleRows[fi(2)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        cycleRows[fi(6)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        cycleRows[fi(7)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        cycleRows[fi(9)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        cycleRows[fi(8)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        cycleRows[fi(10)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        cycleRows[fi(11)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        cycleRows[fi(12)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        cycleRows[fi(13)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        cycleRows[fi(14)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        cycleRows[fi(15)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        cycleRows[fi(16)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        cycleRows[fi(17)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        cycleRows[fi(18)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        cycleRows[fi(19)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        cycleRows[fi(20)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        cycleRows[fi(21)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        cycleRows[fi(22)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        cycleRows[fi(23)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        cycleRows[fi(24)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        cycleRows[fi(25)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        cycleRows[fi(26)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        cycleRows[fi(27)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        cycleRows[fi(28)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        cycleRows[fi(29)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        cycleRows[fi(30)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        cycleRows[fi(31)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        cycleRows[fi(32)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        cycleRows[fi(33)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        cycleRows[fi(34)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        cycleRows[fi(35)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        cycleRows[fi(36)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        cycleRows[fi(37)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        cycleRows[fi(38)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        cycleRows[fi(39)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        cycleRows[fi(40)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        cycleRows[fi(41)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        cycleRows[fi(42)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        cycleRows[fi(43)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        cycleRows[fi(44)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        cycleRows[fi(45)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        cycleRows[fi(46)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        cycleRows[fi(47)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        cycleRows[fi(48)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        cycleRows[fi(49)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        cycleRows[fi(50)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        cycleRows[fi(51)] = row;
        cycleRows[fi(52)] = new byte[fi(4)];
        cycleTable = cycleRows;

        // 52 rows, filled in the same index order. A row that never yields frame 1 keeps an actor
        // cycling in state 9.
        byte[][] frameRows = new byte[fi(53)][];
        row = new byte[fi(6)];
        row[fi(1)] = (byte) fi(6);
        row[fi(4)] = (byte) fi(2);
        row[fi(5)] = (byte) fi(3);
        row[fi(3)] = (byte) fi(5);
        row[fi(2)] = (byte) fi(4);
        frameRows[fi(1)] = row;
        frameRows[fi(4)] = new byte[fi(1)];
        frameRows[fi(5)] = new byte[fi(1)];
        frameRows[fi(3)] = new byte[fi(1)];
        frameRows[fi(2)] = new byte[fi(1)];
        frameRows[fi(6)] = new byte[fi(1)];
        frameRows[fi(7)] = new byte[fi(1)];
        row = new byte[fi(6)];
        row[fi(1)] = (byte) fi(6);
        row[fi(4)] = (byte) fi(2);
        row[fi(5)] = (byte) fi(3);
        row[fi(3)] = (byte) fi(5);
        row[fi(2)] = (byte) fi(4);
        frameRows[fi(9)] = row;
        row = new byte[fi(6)];
        row[fi(1)] = (byte) fi(6);
        row[fi(4)] = (byte) fi(2);
        row[fi(5)] = (byte) fi(3);
        row[fi(3)] = (byte) fi(5);
        row[fi(2)] = (byte) fi(4);
        frameRows[fi(8)] = row;
        row = new byte[fi(6)];
        row[fi(1)] = (byte) fi(6);
        row[fi(4)] = (byte) fi(2);
        row[fi(5)] = (byte) fi(3);
        row[fi(3)] = (byte) fi(5);
        row[fi(2)] = (byte) fi(4);
        frameRows[fi(10)] = row;
        frameRows[fi(11)] = new byte[fi(1)];
        row = new byte[fi(6)];
        row[fi(1)] = (byte) fi(6);
        row[fi(4)] = (byte) fi(2);
        row[fi(5)] = (byte) fi(3);
        row[fi(3)] = (byte) fi(5);
        row[fi(2)] = (byte) fi(4);
        frameRows[fi(12)] = row;
        frameRows[fi(13)] = new byte[fi(1)];
        frameRows[fi(14)] = new byte[fi(1)];
        frameRows[fi(15)] = new byte[fi(1)];
        frameRows[fi(16)] = new byte[fi(1)];
        frameRows[fi(17)] = new byte[fi(1)];
        frameRows[fi(18)] = new byte[fi(1)];
        frameRows[fi(19)] = new byte[fi(1)];
        frameRows[fi(20)] = new byte[fi(1)];
        frameRows[fi(21)] = new byte[fi(1)];
        frameRows[fi(22)] = new byte[fi(1)];
        frameRows[fi(23)] = new byte[fi(1)];
        frameRows[fi(24)] = new byte[fi(1)];
        frameRows[fi(25)] = new byte[fi(1)];
        frameRows[fi(26)] = new byte[fi(1)];
        frameRows[fi(27)] = new byte[fi(1)];
        frameRows[fi(28)] = new byte[fi(1)];
        frameRows[fi(29)] = new byte[fi(1)];
        frameRows[fi(30)] = new byte[fi(1)];
        frameRows[fi(31)] = new byte[fi(1)];
        frameRows[fi(32)] = new byte[fi(1)];
        frameRows[fi(33)] = new byte[fi(1)];
        frameRows[fi(34)] = new byte[fi(1)];
        frameRows[fi(35)] = new byte[fi(1)];
        frameRows[fi(36)] = new byte[fi(1)];
        frameRows[fi(37)] = new byte[fi(1)];
        frameRows[fi(38)] = new byte[fi(1)];
        frameRows[fi(39)] = new byte[fi(1)];
        frameRows[fi(40)] = new byte[fi(1)];
        frameRows[fi(41)] = new byte[fi(1)];
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        frameRows[fi(42)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        frameRows[fi(43)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        frameRows[fi(44)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        frameRows[fi(45)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        frameRows[fi(46)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        frameRows[fi(47)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        frameRows[fi(48)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        frameRows[fi(49)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        frameRows[fi(50)] = row;
        row = new byte[fi(8)];
        row[fi(5)] = (byte) fi(4);
        row[fi(3)] = (byte) fi(4);
        row[fi(2)] = (byte) fi(5);
        row[fi(6)] = (byte) fi(5);
        row[fi(7)] = (byte) fi(3);
        row[fi(9)] = (byte) fi(3);
        frameRows[fi(51)] = row;
        frameRows[fi(52)] = new byte[fi(4)];
        frameTable = frameRows;
    }

    /**
     * Registers with NHQuyet, then rebuilds through _cinitclone; _cinitclone alone rebuilds
     * without the registration.
     */
    public static void cinitclone() {
        NHQuyet.regClass(16);
        _cinitclone();
    }

    /**
     * Returns true only when the actor should be drawn. Every rejection returns fi(1) != 0, which
     * is false, and the last line returns true just for a non-zero state. render skips the whole
     * actor when this is false.
     */
    public final boolean isInvalidPosition() {
        if (posX < World.originX) {
            return fi(1) != 0;
        }
        if (posX > World.originX + World.viewWidth) {
            return fi(1) != 0;
        }
        if (posY < World.originY) {
            return fi(1) != 0;
        }
        // The extra 30 (fi(31)) lets posY lie up to 30 pixels below the view's bottom edge and
        // still pass.
        if (posY > World.originY + World.viewHeight + fi(31)) {
            return fi(1) != 0;
        }
        // A missing bundle hides an actor of any kind.
        if (unitTypes[unitType] == null) {
            return fi(1) != 0;
        }
        // Image checks apply only to non-friendly actors, since friendly ones draw regions of
        // images[0] through zones rather than images[frameIdx].
        if (!isFriendly) {
            if (frameIdx >= unitTypes[unitType].images.length) {
                return fi(1) != 0;
            }
            if (unitTypes[unitType].images[frameIdx] == null) {
                return fi(1) != 0;
            }
            // Types 179, 175 and 202 are hidden while in state 8. Type 176 is hidden whenever its
            // frame is 1 or 0.
            if ((unitType == fi(56)) || (unitType == fi(57)) || (unitType == fi(59))) {
                if (state == fi(8)) {
                    return fi(1) != 0;
                }
            } else if (unitType == fi(69)) {
                if ((frameIdx == fi(4)) || (frameIdx == 0)) {
                    return fi(1) != 0;
                }
            }
        }
        // Reached only when all earlier checks pass; state 0 hides an actor even inside the view.
        if (state != 0) {
            return fi(4) != 0;
        }
        return fi(1) != 0;
    }

    /**
     * Starts an attack run on target. State 3 with frameSet 0 makes updateState approach target's
     * position, phaseTicks 0 begins the approach phase and velocityX 0 restarts the run timer.
     * Setting drawPending ensures target takes one hit even if the run is interrupted.
     */
    public final void activate(Player target) {
        drawPending = fi(4) != 0;
        ownerTarget = target;
        phaseTicks = fi(1);
        velocityX = fi(1);
        state = fi(3);
        // Presets the attack frame by unitType; the first matching group wins, and unlisted types
        // start at frame 0.
        if ((unitType == fi(67)) || (unitType == fi(68))) {
            animFrame = fi(1);
        } else if ((unitType == fi(55)) || (unitType == fi(69)) || (unitType == fi(58)) || (unitType == fi(56))) {
            animFrame = fi(7);
        } else if ((unitType == fi(143)) || (unitType == fi(144)) || (unitType == fi(145)) || (unitType == fi(146))) {
            animFrame = fi(5);
        } else if (unitType == fi(57)) {
            animFrame = fi(9);
        } else if ((unitType == fi(73)) || (unitType == fi(75)) || (unitType == fi(76)) || (unitType == fi(78)) || (unitType == fi(77))) {
            animFrame = fi(3);
        } else if ((unitType == fi(74)) || (unitType == fi(81)) || (unitType == fi(89))) {
            animFrame = fi(2);
        } else if ((unitType == fi(88)) || (unitType == fi(55)) || (unitType == fi(57)) || (unitType == fi(69)) || (unitType == fi(56)) || (unitType == fi(90))) {
            // Frame from the current tick. Example: unitType 174 on tick 12 gets remainder 12 % 5
            // = 2 and frame 7.
            animFrame = pickFrameIndex(GameCanvas.animTick);
        } else {
            animFrame = fi(1);
        }
        // 0 tells state 3 to aim at ownerTarget rather than pathInfo.
        frameSet = fi(1);
    }

    /**
     * Draws nothing unless isInvalidPosition is true. The order is: bob offset, shadow, body,
     * overlay, then either the hit-point bar with label and badge (when this actor is the current
     * player's focus) or the label and badge alone, and finally the frozen, stationary, icon and
     * power markers. Exceptions from the body step are printed and skipped, so the bar and markers
     * still draw.
     */
    public final void render(Graphics2 g) {
        if (isInvalidPosition()) {
            int renderY = posY;
            // Types 205 to 208 step bobPhase through Player.bobTable and wrap to 0 after the last
            // entry. Starting from the constructor's -1, their first drawn frame uses entry 0.
            if ((unitType == fi(148)) || (unitType == fi(149)) || (unitType == fi(150)) || (unitType == fi(151))) {
                bobPhase += fi(4);
                if (bobPhase > Player.bobTable.length - fi(4)) {
                    bobPhase = (byte) fi(1);
                }
            }
            // A bobPhase of -1 leaves renderY at posY.
            if (bobPhase >= 0) {
                renderY += Player.bobTable[bobPhase];
            }
            ImageBundle unit = unitTypes[unitType];
            if (!isFriendly) {
                // Measured once from images[0]. Because 0 means unmeasured, an image reporting
                // zero width is measured again every frame.
                if (spriteWidth == 0) {
                    spriteWidth = Graphics2.imageWidth(unit.images[fi(1)]);
                }
                if (spriteHeight == 0) {
                    spriteHeight = Graphics2.imageHeight(unit.images[fi(1)]);
                }
            } else {
                // Friendly actors use a fixed 40 by 40 box for the bar and marker placement.
                spriteWidth = fi(41);
                spriteHeight = fi(41);
            }
            drawShadow(g, posX, renderY);
            try {
                int scaleX;
                // direction 1 draws with transform 0, while 0 or -1 draws with transform 2.
                // unitType 219 always uses 0.
                if (direction > 0) {
                    scaleX = fi(1);
                } else {
                    scaleX = fi(5);
                }
                if (unitType == fi(152)) {
                    scaleX = fi(1);
                }
                boolean flash;
                // Only types 98 and 99 in state 1 take the shrinking-body branch.
                if ((unitType != fi(64)) && (unitType != fi(65))) {
                    flash = false;
                } else if (state != fi(4)) {
                    flash = false;
                } else {
                    flash = true;
                }
                if (flash) {
                    long now = System.currentTimeMillis();
                    // Uses time since reset: under 400 ms the full image, under 800 ms its top
                    // 3/5, under 1200 ms its top 1/3, and no body after that, when updateState
                    // moves the actor to state 0. Example: an image 50 pixels tall is drawn 50,
                    // then 30, then 16 rows high.
                    if (now - lastStateTime < 400L) {
                        g.drawRegion(unit.images[frameIdx], fi(1), fi(1), Graphics2.imageWidth(unit.images[frameIdx]), Graphics2.imageHeight(unit.images[frameIdx]),
                                scaleX, posX, renderY, Anchors.spriteAnchor);
                    } else if (now - lastStateTime < 800L) {
                        g.drawRegion(unit.images[frameIdx], fi(1), fi(1), Graphics2.imageWidth(unit.images[frameIdx]), fi(3) * Graphics2.imageHeight(unit.images[frameIdx]) / fi(6),
                                scaleX, posX, renderY, Anchors.spriteAnchor);
                    } else if (now - lastStateTime < 1200L) {
                        g.drawRegion(unit.images[frameIdx], fi(1), fi(1), Graphics2.imageWidth(unit.images[frameIdx]), Graphics2.imageHeight(unit.images[frameIdx]) / fi(3),
                                scaleX, posX, renderY, Anchors.spriteAnchor);
                    }
                    // Over an 8-tick cycle, ticks 0–1 add sprite 457, 2–3 sprite 458, 4–5 sprite
                    // 459 and 6–7 nothing.
                    if (GameCanvas.animTick % fi(8) < fi(5)) {
                        SpriteSheet.drawSprite(g, fi(153), posX, renderY, fi(1), Anchors.spriteAnchor);
                    } else if (GameCanvas.animTick % fi(8) < fi(2)) {
                        SpriteSheet.drawSprite(g, fi(154), posX, renderY, fi(1), Anchors.spriteAnchor);
                    } else if (GameCanvas.animTick % fi(8) < fi(7)) {
                        SpriteSheet.drawSprite(g, fi(155), posX, renderY, fi(1), Anchors.spriteAnchor);
                    }
                } else if (isFriendly) {
                    // Friendly actors draw the parts listed in zones[frameIdx]. Each part's Rect
                    // from frames cuts a region of images[0], placed at posX plus the part's
                    // offsetX (minus it when mirrored) and 1 pixel above renderY + offsetY. A
                    // bundle without zones draws no body.
                    if (getUnitType().zones != null) {
                        Item layoutEntry = getUnitType().zones[frameIdx];
                        for (int i = fi(1); i < layoutEntry.offsetX.length; i++) {
                            ImageBundle curUnitType = getUnitType();
                            byte spriteIdx = layoutEntry.partIds[i];
                            Rect frameInfo = curUnitType.frames[spriteIdx];
                            if (direction > 0) {
                                g.drawRegion(getUnitType().images[fi(1)], frameInfo.top,
                                        frameInfo.height, frameInfo.left, frameInfo.width, fi(1), posX
                                        + layoutEntry.offsetX[i], renderY + layoutEntry.offsetY[i] - fi(4), fi(21));
                            } else {
                                g.drawRegion(getUnitType().images[fi(1)], frameInfo.top,
                                        frameInfo.height, frameInfo.left, frameInfo.width, fi(5), posX
                                        - layoutEntry.offsetX[i], renderY + layoutEntry.offsetY[i] - fi(4), fi(25));
                            }
                        }
                    }
                } else {
                    g.drawRegion(unit.images[frameIdx], fi(1), fi(1), Graphics2.imageWidth(unit.images[frameIdx]),
                            Graphics2.imageHeight(unit.images[frameIdx]), scaleX, posX, renderY, Anchors.spriteAnchor);
                }
                drawOverlay(g, posX, renderY);
            } catch (Exception e) {
                e.printStackTrace();
            }
            int highlightY = renderY;
            // The bar appears only while this actor is the current player's focusActor and not in
            // state 1. Other actors fall through to the label-only branch.
            if ((Player.current().focusActor != null) && Player.current().focusActor.equals(this) && (state != fi(4))) {
                if (isFriendly) {
                    // Taking the larger of maxHp and the current hit points caps the fill at 100%.
                    // The multiplication is done in long, so large values cannot overflow before
                    // the division.
                    int maxHpVal = maxHp;
                    if (maxHp < pauseTicks) {
                        maxHpVal = pauseTicks;
                    }
                    int hpPercent = (int) (pauseTicks * 100L / maxHpVal);
                    // Worked example: a friendly actor 40 wide becomes 40 + 20 + 2 = 62 wide and 6
                    // tall. At 45 of 90 hit points it gets 50% and a fill of 31.
                    int barWidth = spriteWidth;
                    int barHeight = fi(2);
                    // Inside this friendly branch the isFriendly test always holds, so friendly
                    // bars always get the taller height and the 1.5 times width.
                    if ((rank == fi(4)) || (rank == fi(5)) || (rank == fi(3)) || isFriendly) {
                        barHeight = fi(7);
                        barWidth += barWidth / fi(5);
                    }
                    barWidth += 2;
                    int filledWidth = barWidth * hpPercent / fi(60);
                    // The fill is never narrower than 2 pixels, so an actor with a little health
                    // left still shows a sliver.
                    if (filledWidth < fi(5)) {
                        filledWidth = fi(5);
                    }
                    // Types 140 and 160 raise the bar, label and badge by 20 pixels.
                    if ((unitType == fi(110)) || (unitType == fi(116))) {
                        highlightY = renderY - fi(21);
                    }
                    // Types 142 and 143 show sprite 988 above the head instead of a bar.
                    if ((unitType != fi(95)) && (unitType != fi(122))) {
                        // Background fill, then the filled part in getBarColor's colour, then an
                        // outline in colour 0, all sharing one rectangle whose left edge is posX -
                        // barWidth/2 - 1 and whose top is 12 pixels above the sprite.
                        g.setColor(fi(156));
                        g.fillRect(posX - barWidth / fi(5) - fi(4), highlightY - spriteHeight - fi(13),
                                barWidth, barHeight);
                        g.setColor(getBarColor());
                        g.fillRect(posX - barWidth / fi(5) - fi(4), highlightY - spriteHeight - fi(13),
                                filledWidth, barHeight);
                        g.setColor(fi(1));
                        g.drawRect(posX - barWidth / fi(5) - fi(4), highlightY - spriteHeight - fi(13),
                                barWidth, barHeight);
                    } else {
                        SpriteSheet.drawSprite(g, fi(157), posX, highlightY - spriteHeight, fi(1), fi(34));
                    }
                } else {
                    int maxHpVal = maxHp;
                    if (maxHp < pauseTicks) {
                        maxHpVal = pauseTicks;
                    }
                    int hpPercent = (int) (pauseTicks * 100L / maxHpVal);
                    int barWidth = spriteWidth;
                    // Non-friendly types above 167 start from half the sprite width. Example:
                    // width 40, type 170, rank 2 gives 20, plus 10 for the rank, plus 2, so 32; at
                    // 25 of 100 hit points the fill is 8.
                    if (unitType > fi(94)) {
                        barWidth = spriteWidth / fi(5);
                    }
                    int barHeight = fi(2);
                    if ((rank == fi(4)) || (rank == fi(5)) || (rank == fi(3)) || isFriendly) {
                        barHeight = fi(7);
                        barWidth += barWidth / fi(5);
                    }
                    barWidth += 2;
                    int filledWidth = barWidth * hpPercent / fi(60);
                    if (filledWidth < fi(5)) {
                        filledWidth = fi(5);
                    }
                    if ((unitType == fi(110)) || (unitType == fi(116))) {
                        highlightY = renderY - fi(21);
                    }
                    if ((unitType != fi(95)) && (unitType != fi(122))) {
                        g.setColor(fi(156));
                        g.fillRect(posX - barWidth / fi(5) - fi(4), highlightY - spriteHeight - fi(13),
                                barWidth, barHeight);
                        g.setColor(getBarColor());
                        g.fillRect(posX - barWidth / fi(5) - fi(4), highlightY - spriteHeight - fi(13),
                                filledWidth, barHeight);
                        g.setColor(fi(1));
                        g.drawRect(posX - barWidth / fi(5) - fi(4), highlightY - spriteHeight - fi(13),
                                barWidth, barHeight);
                    } else {
                        SpriteSheet.drawSprite(g, fi(157), posX, highlightY - spriteHeight, fi(1), fi(34));
                    }
                }
                // Ranks 1 and 2 share fontCaption and rank 3 uses fontBold, with the text 26
                // pixels above the sprite top. Ranks above 3 draw no text but still raise the
                // badge to 28 pixels; with rank 0 the badge sits 15 above.
                if (rank > 0) {
                    if (rank == fi(4)) {
                        BitmapFont.fontCaption.drawTextShadow(g, StringTable.texts[rank], posX,
                                highlightY - spriteHeight - fi(27), fi(5), BitmapFont.fontInfo);
                    } else if (rank == fi(5)) {
                        BitmapFont.fontCaption.drawTextShadow(g, StringTable.texts[rank], posX,
                                highlightY - spriteHeight - fi(27), fi(5), BitmapFont.fontInfo);
                    } else if (rank == fi(3)) {
                        BitmapFont.fontBold.drawTextShadow(g, StringTable.texts[rank], posX,
                                highlightY - spriteHeight - fi(27), fi(5), BitmapFont.fontInfo);
                    }
                    if (hasBadge) {
                        SpriteSheet.drawSprite(g, fi(158), posX, highlightY - spriteHeight - fi(29), fi(1), fi(34));
                    }
                } else if (hasBadge) {
                    SpriteSheet.drawSprite(g, fi(158), posX, highlightY - spriteHeight - fi(16), fi(1), fi(34));
                }
            } else if (rank > 0) {
                if (rank == fi(4)) {
                    BitmapFont.fontCaption.drawTextShadow(g, StringTable.texts[rank], posX, renderY - spriteHeight
                            - fi(21), fi(5), BitmapFont.fontInfo);
                } else if (rank == fi(5)) {
                    BitmapFont.fontCaption.drawTextShadow(g, StringTable.texts[rank], posX, renderY - spriteHeight
                            - fi(21), fi(5), BitmapFont.fontInfo);
                } else if (rank == fi(3)) {
                    BitmapFont.fontBold.drawTextShadow(g, StringTable.texts[rank], posX, renderY - spriteHeight
                            - fi(21), fi(5), BitmapFont.fontInfo);
                }
                if (hasBadge) {
                    SpriteSheet.drawSprite(g, fi(158), posX, renderY - spriteHeight - fi(23), fi(1), fi(34));
                }
            } else if (hasBadge) {
                SpriteSheet.drawSprite(g, fi(158), posX, renderY - spriteHeight - fi(6), fi(1), fi(34));
            }
            // Alternates sprite 1082 on even ticks with sprite 1084 on odd ticks, centred half a
            // sprite height up.
            if (frozen) {
                if (GameCanvas.animTick % fi(5) == 0) {
                    SpriteSheet.drawSprite(g, fi(159), posX, renderY - spriteHeight / fi(5), fi(1), fi(3));
                } else {
                    SpriteSheet.drawSprite(g, fi(160), posX, renderY - spriteHeight / fi(5), fi(1), fi(3));
                }
            }
            // Drawn at the actor's feet with the same anchor as the bar sprites.
            if (stationary) {
                SpriteSheet.drawSprite(g, fi(161), posX, renderY, fi(1), fi(34));
            }
            if (hasIcon) {
                // A 6-tick cycle, 5 pixels above the head: ticks 0–1 draw sprite 998, 2–3 sprite
                // 999 and 4–5 sprite 1000.
                int tickMod = GameCanvas.animTick % fi(7);
                if ((tickMod == 0) || (tickMod == fi(4))) {
                    SpriteSheet.drawSprite(g, fi(164), posX, renderY - spriteHeight - fi(6), fi(1), fi(3));
                } else if ((tickMod == fi(5)) || (tickMod == fi(3))) {
                    SpriteSheet.drawSprite(g, fi(163), posX, renderY - spriteHeight - fi(6), fi(1), fi(3));
                } else if ((tickMod == fi(2)) || (tickMod == fi(6))) {
                    SpriteSheet.drawSprite(g, fi(162), posX, renderY - spriteHeight - fi(6), fi(1), fi(3));
                }
            }
            if (showPower) {
                // A 16-tick cycle: sprites 1013 to 1016 play one per tick, and every 4 ticks the
                // spot moves. It goes from the left three quarters up, to the right at the top, to
                // the left at the feet, then to the right a quarter up. Example: tick 37 gives 37
                // % 16 = 5, so sprite 1014 at posX + w/2, renderY - h.
                int tickMod = GameCanvas.animTick % fi(17);
                if (tickMod == 0) {
                    SpriteSheet.drawSprite(g, fi(165), posX - spriteWidth / fi(5), renderY - spriteHeight
                            + spriteHeight / fi(2), fi(1), fi(3));
                } else if (tickMod == fi(4)) {
                    SpriteSheet.drawSprite(g, fi(166), posX - spriteWidth / fi(5), renderY - spriteHeight
                            + spriteHeight / fi(2), fi(1), fi(3));
                } else if (tickMod == fi(5)) {
                    SpriteSheet.drawSprite(g, fi(167), posX - spriteWidth / fi(5), renderY - spriteHeight
                            + spriteHeight / fi(2), fi(1), fi(3));
                } else if (tickMod == fi(3)) {
                    SpriteSheet.drawSprite(g, fi(168), posX - spriteWidth / fi(5), renderY - spriteHeight
                            + spriteHeight / fi(2), fi(1), fi(3));
                } else if (tickMod == fi(2)) {
                    SpriteSheet.drawSprite(g, fi(165), posX + spriteWidth / fi(5), renderY - spriteHeight,
                            fi(1), fi(3));
                } else if (tickMod == fi(6)) {
                    SpriteSheet.drawSprite(g, fi(166), posX + spriteWidth / fi(5), renderY - spriteHeight,
                            fi(1), fi(3));
                } else if (tickMod == fi(7)) {
                    SpriteSheet.drawSprite(g, fi(167), posX + spriteWidth / fi(5), renderY - spriteHeight,
                            fi(1), fi(3));
                } else if (tickMod == fi(9)) {
                    SpriteSheet.drawSprite(g, fi(168), posX + spriteWidth / fi(5), renderY - spriteHeight,
                            fi(1), fi(3));
                } else if (tickMod == fi(8)) {
                    SpriteSheet.drawSprite(g, fi(165), posX - spriteWidth / fi(5), renderY, fi(1), fi(3));
                } else if (tickMod == fi(10)) {
                    SpriteSheet.drawSprite(g, fi(166), posX - spriteWidth / fi(5), renderY, fi(1), fi(3));
                } else if (tickMod == fi(11)) {
                    SpriteSheet.drawSprite(g, fi(167), posX - spriteWidth / fi(5), renderY, fi(1), fi(3));
                } else if (tickMod == fi(12)) {
                    SpriteSheet.drawSprite(g, fi(168), posX - spriteWidth / fi(5), renderY, fi(1), fi(3));
                } else if (tickMod == fi(13)) {
                    SpriteSheet.drawSprite(g, fi(165), posX + spriteWidth / fi(5), renderY - spriteHeight / fi(2), fi(1), fi(3));
                } else if (tickMod == fi(14)) {
                    SpriteSheet.drawSprite(g, fi(166), posX + spriteWidth / fi(5), renderY - spriteHeight / fi(2), fi(1), fi(3));
                } else if (tickMod == fi(15)) {
                    SpriteSheet.drawSprite(g, fi(167), posX + spriteWidth / fi(5), renderY - spriteHeight / fi(2), fi(1), fi(3));
                } else if (tickMod == fi(16)) {
                    SpriteSheet.drawSprite(g, fi(168), posX + spriteWidth / fi(5), renderY - spriteHeight / fi(2), fi(1), fi(3));
                }
            }
        }
    }

    // Lookup table for the numeric constants used throughout this class.
    private static void initConstants() {
        (constants = new int[175])[0] = 53;
        // Index 0 holds 53, the randomFrames row count. Indexes 1 to 53 hold the small values 0 to
        // 52 in shuffled order: fi(1) = 0, fi(4) = 1, fi(5) = 2, fi(3) = 3, fi(2) = 4, fi(6) = 5,
        // fi(7) = 6, fi(9) = 7, fi(8) = 8, and fi(k) = k - 1 from fi(10) on.
        constants[1] = 0;
        constants[2] = 4;
        constants[3] = 3;
        constants[4] = 1;
        constants[5] = 2;
        constants[6] = 5;
        constants[7] = 6;
        constants[8] = 8;
        constants[9] = 7;
        constants[10] = 9;
        constants[11] = 10;
        constants[12] = 11;
        constants[13] = 12;
        constants[14] = 13;
        constants[15] = 14;
        constants[16] = 15;
        constants[17] = 16;
        constants[18] = 17;
        constants[19] = 18;
        constants[20] = 19;
        constants[21] = 20;
        constants[22] = 21;
        constants[23] = 22;
        constants[24] = 23;
        constants[25] = 24;
        constants[26] = 25;
        constants[27] = 26;
        constants[28] = 27;
        constants[29] = 28;
        constants[30] = 29;
        constants[31] = 30;
        constants[32] = 31;
        constants[33] = 32;
        constants[34] = 33;
        constants[35] = 34;
        constants[36] = 35;
        constants[37] = 36;
        constants[38] = 37;
        constants[39] = 38;
        constants[40] = 39;
        constants[41] = 40;
        constants[42] = 41;
        constants[43] = 42;
        constants[44] = 43;
        constants[45] = 44;
        constants[46] = 45;
        constants[47] = 46;
        constants[48] = 47;
        constants[49] = 48;
        constants[50] = 49;
        constants[51] = 50;
        constants[52] = 51;
        constants[53] = 52;
        // -1 serves as the mirrored direction, the upward turnDir, the disabled bobPhase and the
        // typeId exempt from dying.
        constants[54] = -1;
        constants[55] = 168;
        constants[56] = 179;
        constants[57] = 175;
        constants[58] = 177;
        constants[59] = 202;
        constants[60] = 100;
        constants[61] = -108;
        // Bounds in milliseconds for the random attackJitter drawn by each constructor.
        constants[62] = 2000;
        constants[63] = 3500;
        constants[64] = 98;
        constants[65] = 99;
        constants[66] = 72;
        // Evaluates to 209.
        constants[67] = 1 + 105 - -48 + 55;
        constants[68] = 210;
        constants[69] = 176;
        constants[70] = 180;
        constants[71] = 191;
        constants[72] = 178;
        constants[73] = 181;
        constants[74] = 183;
        constants[75] = 185;
        constants[76] = 188;
        constants[77] = 192;
        constants[78] = 194;
        constants[79] = 173;
        constants[80] = 184;
        constants[81] = 170;
        constants[82] = 195;
        constants[83] = 196;
        constants[84] = 197;
        constants[85] = 186;
        constants[86] = 189;
        constants[87] = 190;
        constants[88] = 187;
        constants[89] = 193;
        constants[90] = 174;
        constants[91] = -4;
        constants[92] = 101;
        constants[93] = 166;
        constants[94] = 167;
        constants[95] = 142;
        constants[96] = 108;
        constants[97] = 114;
        constants[98] = 79;
        constants[99] = 115;
        constants[100] = 81;
        constants[101] = 116;
        constants[102] = 86;
        constants[103] = 88;
        constants[104] = 87;
        constants[105] = 138;
        constants[106] = 89;
        constants[107] = 90;
        constants[108] = 139;
        constants[109] = 91;
        constants[110] = 140;
        constants[111] = 161;
        constants[112] = 141;
        constants[113] = 162;
        constants[114] = 144;
        constants[115] = 163;
        constants[116] = 160;
        // 1 XOR 0x7a evaluates to 123.
        constants[117] = 1 ^ 0x7a;
        constants[118] = 164;
        constants[119] = 165;
        constants[120] = 125;
        constants[121] = 198;
        constants[122] = 143;
        constants[123] = 199;
        constants[124] = 200;
        constants[125] = 201;
        constants[126] = 203;
        constants[127] = 159;
        constants[128] = 156;
        constants[129] = 204;
        constants[130] = 112;
        constants[131] = 109;
        constants[132] = 122;
        constants[133] = 84;
        constants[134] = 83;
        constants[135] = 124;
        constants[136] = 92;
        constants[137] = 149;
        constants[138] = 153;
        constants[139] = 126;
        constants[140] = 121;
        constants[141] = 110;
        constants[142] = 104;
        constants[143] = 169;
        constants[144] = 171;
        constants[145] = 172;
        constants[146] = 182;
        constants[147] = -5;
        constants[148] = 205;
        // Evaluates to 206.
        constants[149] = 1 + 112 - 25 + 118;
        constants[150] = 207;
        constants[151] = 208;
        constants[152] = 219;
        // From here to index 168 the values are sprite ids passed to SpriteSheet.drawSprite by
        // render, except 16777215, which is a fill colour.
        constants[153] = 457;
        constants[154] = 458;
        constants[155] = 459;
        constants[156] = 16777215;
        constants[157] = 988;
        constants[158] = 494;
        constants[159] = 1082;
        constants[160] = 1084;
        constants[161] = 290;
        constants[162] = 1000;
        constants[163] = 999;
        constants[164] = 998;
        constants[165] = 1013;
        constants[166] = 1014;
        constants[167] = 1015;
        constants[168] = 1016;
        // Colours returned by getBarColor for moveType 2, moveType 3 and every other value, in
        // that order.
        constants[169] = 33023;
        constants[170] = 7443811;
        constants[171] = 16711680;
        constants[172] = 59;
        constants[173] = 103;
        constants[174] = 105;
    }

    /**
     * Maps tick % 5 to a frame for seven unit types. A remainder with no case, or any other type,
     * gives frame 0. Example: unitType 178 on tick 13 has remainder 3 and returns frame 8, while
     * tick 14 (remainder 4) falls through to 0.
     */
    private int pickFrameIndex(int tick) {
        int rowIdx = tick % fi(6);
        if (unitType == fi(72)) {
            switch (rowIdx) {
                case 0:
                    return fi(6);
                case 1:
                    return fi(7);
                case 2:
                    return fi(9);
                case 3:
                    return fi(8);
                default:
                    break;
            }
        } else if (unitType == fi(55)) {
            switch (rowIdx) {
                case 0:
                    return fi(4);
                case 1:
                    return fi(5);
                case 2:
                    return fi(3);
                case 3:
                    return fi(2);
                case 4:
                    return fi(6);
                default:
                    break;
            }
        } else if (unitType == fi(56)) {
            switch (rowIdx) {
                case 0:
                    return fi(1);
                case 1:
                    return fi(5);
                case 2:
                    return fi(3);
                case 3:
                    return fi(2);
                case 4:
                    return fi(6);
                default:
                    break;
            }
        } else if (unitType == fi(57)) {
            switch (rowIdx) {
                case 0:
                    return fi(1);
                case 1:
                    return fi(5);
                case 2:
                    return fi(3);
                case 3:
                    return fi(2);
                case 4:
                    return fi(6);
                default:
                    break;
            }
        } else if (unitType == fi(69)) {
            switch (rowIdx) {
                case 0:
                    return fi(5);
                case 1:
                    return fi(3);
                case 2:
                    return fi(2);
                case 3:
                    return fi(6);
                case 4:
                    return fi(7);
                default:
                    break;
            }
        } else if (unitType == fi(58)) {
            switch (rowIdx) {
                case 0:
                    return fi(4);
                case 1:
                    return fi(5);
                case 2:
                    return fi(3);
                case 3:
                    return fi(2);
                case 4:
                    return fi(6);
                default:
                    break;
            }
        } else if (unitType == fi(90)) {
            switch (rowIdx) {
                case 0:
                    return fi(6);
                case 1:
                    return fi(7);
                case 2:
                    return fi(9);
                case 3:
                    return fi(8);
                case 4:
                    return fi(10);
                default:
                    break;
            }
        }
        return fi(1);
    }

    /**
     * Colour from the actor's own moveType: 2 gives fi(169), 3 gives fi(170), and any other value,
     * including 0 and 1, gives fi(171).
     */
    public final int getBarColor() {
        if (moveType > fi(4)) {
            if (moveType == fi(5)) {
                return fi(169);
            }
            if (moveType == fi(3)) {
                return fi(170);
            }
        }
        return fi(171);
    }

    /**
     * Knocks the actor out. Hit points become 0 and lastStateTime restarts the state-1 timers.
     * Either way, the next updateState sees 0 hit points and forces state 1 unless typeId is -1.
     */
    public final void reset() {
        pauseTicks = fi(1);
        lastStateTime = System.currentTimeMillis();
        // With an attacker set, only chasing is marked. updateMovement or the end of a state-7
        // countdown then takes launch speed from target.
        if (target != null) {
            chasing = fi(4) != 0;
            return;
        }
        chasing = fi(4) != 0;
        pauseTicks = fi(1);
        state = fi(4);
        phaseTicks = fi(147);
        // Launches away from the facing at 4 pixels per tick, with upward speed 5. Example:
        // direction 1 gives velocityX -4, and posY rises by 4, 3, 2 and 1 before falling faster
        // each tick.
        velocityX = -direction << fi(5);
        cooldown = fi(1);
    }

    /**
     * Builds an actor at (x, y), which also becomes its home, with the given hit points, maximum
     * and flags. Every construction also redraws the shared attackJitter.
     */
    public Actor(short typeId, boolean hasBadge, boolean frozen, boolean showPower, boolean stationary, boolean hasIcon,
            int unitType, int moveType, int hp, int slot, int maxHp, short x, short y, byte state, byte rank,
            boolean isFriendly, boolean removeWhenDone) {
        // Defaults: turnDir 1, a fresh effects list, animFrame 0, drawPending true, chasing false
        // and bobPhase -1 (no bob).
        turnDir = fi(4);
        effects = new ObjectList();
        lastStateTime = 0L;
        animFrame = fi(1);
        drawPending = fi(4) != 0;
        chasing = fi(1) != 0;
        bobPhase = (byte) fi(54);
        this.hasBadge = hasBadge;
        this.frozen = frozen;
        this.showPower = showPower;
        this.stationary = stationary;
        this.hasIcon = hasIcon;
        this.moveType = moveType;
        this.typeId = typeId;
        this.unitType = unitType;
        this.pauseTicks = hp;
        this.slot = (short) slot;
        posX = x;
        homeX = x;
        posY = y;
        homeY = y;
        // Types 168, 179, 175, 177 and 202 always start in state 8, whatever state is passed in.
        if ((unitType != fi(55)) && (unitType != fi(56)) && (unitType != fi(57)) && (unitType != fi(58)) && (unitType != fi(59))) {
            this.state = state;
        } else {
            this.state = fi(8);
        }
        this.maxHp = maxHp;
        this.rank = rank;
        this.isFriendly = isFriendly;
        // A type-202 actor places a SpawnPoint 100 pixels above its home, registers it in
        // effectList and makes itself SpawnPoint.owner.
        if (unitType == fi(59)) {
            spawnerStub = new SpawnPoint(homeX, homeY - fi(60));
            effectList.addElement(spawnerStub);
            SpawnPoint.owner = this;
        }
        // A bundle without images gets an empty array and one request packet carrying the low 8
        // bits of unitType. Later actors of that type find a non-null array and send no request.
        // While the array stays empty, a non-friendly actor neither updates nor draws.
        if (unitTypes[unitType].images == null) {
            unitTypes[unitType].images = new Image[fi(1)];
            Client client = Client.getInstance();
            int typeIndex = unitType;
            Packet pkt = null;
            try {
                (pkt = Client.newPacket((byte) fi(61))).out.writeByte(typeIndex);
                client.sender.send(pkt);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                pkt.close();
            }
        }
        // Overwrites the static jitter shared by every actor's state-2 wait.
        attackJitter = TrigTables.randomRange(fi(62), fi(63));
        this.removeWhenDone = removeWhenDone;
    }

    /**
     * State 7 handler: a timed hit reaction, doing nothing while offline. It sets a reaction frame
     * from isFriendly and the bundle's offset, then counts idleTicks down. While ticks remain,
     * movable actors are pushed; when the count runs out the actor launches into state 1, or goes
     * back to patrol, and target is cleared. Example: a friendly actor with offset 204 gets frame
     * 9 and a non-friendly one frame 2, unless a later offset test overrides it, such as 209 or
     * 210, which set frame 3.
     */
    private void updateAnimation() {
        if (GameEngine.offlineMode) {
            return;
        }
        if (isFriendly) {
            if (getUnitType().offset == fi(129)) {
                frameIdx = fi(10);
            } else if (getUnitType().offset == fi(126)) {
                frameIdx = fi(10);
            } else if (getUnitType().offset == fi(108)) {
                frameIdx = fi(2);
            } else if (getUnitType().offset == fi(116)) {
                frameIdx = fi(13);
            } else {
                frameIdx = fi(11);
            }
        } else {
            frameIdx = fi(5);
        }
        // These offset tests run after the friendly choice and replace it when one matches.
        if ((getUnitType().offset == fi(67)) || (getUnitType().offset == fi(68))) {
            frameIdx = fi(3);
        } else if (getUnitType().offset == fi(112)) {
            frameIdx = fi(14);
        } else if ((getUnitType().offset == fi(143)) || (getUnitType().offset == fi(81))
                || (getUnitType().offset == fi(144))
                || (getUnitType().offset == fi(145))
                || (getUnitType().offset == fi(146))) {
            frameIdx = fi(3);
        } else if ((getUnitType().offset == fi(55)) || (getUnitType().offset == fi(69))
                || (getUnitType().offset == fi(58))
                || (getUnitType().offset == fi(56)) || (getUnitType().offset == fi(70))) {
            frameIdx = fi(9);
        } else if ((getUnitType().offset == fi(79))
                || (getUnitType().offset == fi(80))) {
            frameIdx = fi(7);
        } else if ((getUnitType().offset == fi(73))
                || (getUnitType().offset == fi(72))
                || (getUnitType().offset == fi(75))
                || (getUnitType().offset == fi(59))) {
            frameIdx = fi(2);
        } else if (getUnitType().offset == fi(90)) {
            frameIdx = fi(11);
        } else if (getUnitType().offset == fi(74)) {
            frameIdx = fi(6);
        } else if (getUnitType().offset == fi(57)) {
            frameIdx = fi(8);
        }
        // After wake sets 4, three calls push the actor (3, 2 and 1 left) and the fourth call
        // resolves the reaction.
        idleTicks -= fi(4);
        if (idleTicks > 0) {
            if (unitTypes[unitType].moveType != 0) {
                // Pushes by twice target's speedX, but only while posX stays strictly inside homeX
                // ± mode. Example: speedX 3 gives delta -6, so posX grows by 6.
                int delta = -target.speedX << fi(4);
                if ((posX > homeX - unitTypes[unitType].mode)
                        && (posX < homeX + unitTypes[unitType].mode)) {
                    posX -= delta;
                }
            }
        } else {
            // A chasing actor, or one out of hit points, is launched: horizontal speed speedX × 8
            // (speedX -2 gives -16) and upward speed 5.
            if (((target != null) && chasing) || (pauseTicks == 0)) {
                state = fi(4);
                velocityX = target.speedX << fi(3);
                phaseTicks = fi(147);
                cooldown = fi(1);
            } else {
                state = fi(6);
                if (target != null) {
                    // Faces against the attacker's speedX. Within 24 pixels of the attacker the
                    // actor waits in state 2 instead of patrolling.
                    direction = -target.speedX;
                    if (TrigTables.abs(posX - target.playerX) < fi(25)) {
                        state = fi(5);
                    }
                }
                cooldown = fi(1);
                velocityX = fi(1);
                phaseTicks = fi(1);
                idleTicks = fi(1);
            }
            target = null;
        }
    }

    /**
     * State 5 handler, the patrol. Any exception is swallowed, so a missing bundle or frame row
     * only skips the rest of that tick. A chasing actor is switched to state 1 yet still runs the
     * patrol step this tick. The bundle's moveType picks the pattern: 0 stands still, 1–3 walk
     * along x, 4 and 5 also weave along y, and 5 can land on blocked tiles.
     */
    private void updateMovement() {
        try {
            if (GameEngine.offlineMode) {
                return;
            }
            // Does not return, so the launch values can be followed by this tick's patrol
            // movement.
            if (chasing) {
                state = fi(4);
                velocityX = target.speedX << fi(3);
                phaseTicks = fi(147);
                cooldown = fi(1);
            }
            if (stationary) {
                return;
            }
            if (frozen || hasIcon) {
                frameIdx = fi(1);
                return;
            }
            // Stationary actors have already returned, and frozen or icon-marked actors have shown
            // frame 0, before this switch.
            switch (unitTypes[unitType].moveType) {
                case 0:
                    if (unitType == fi(69)) {
                        state = fi(10);
                    }
                    frameIdx = fi(1);
                    return;
                case 1:
                case 2:
                case 3: {
                    // Step size per tick. Bundle kind 1 moves one pixel on even ticks only; kind
                    // above 2 adds typeId % 2; any other kind loses 1 on odd ticks. Example: kind
                    // 3 with typeId 7 steps 4 every tick, and kind 2 steps 2 then 1 alternately.
                    byte step = unitTypes[unitType].kind;
                    if (unitTypes[unitType].kind == fi(4)) {
                        if (GameCanvas.animTick % fi(5) == fi(4)) {
                            return;
                        }
                    } else if (step > fi(5)) {
                        step += typeId % fi(5);
                    } else if (GameCanvas.animTick % fi(5) == fi(4)) {
                        step -= fi(4);
                    }
                    posX += step * direction;
                    // Random pause: when randomRange(0, mode) lands exactly on mode / 3 the actor
                    // waits in state 2 and records lastChargeTime. A wider leash makes the pause
                    // less likely.
                    if (TrigTables.randomRange(fi(1), unitTypes[unitType].mode)
                            == unitTypes[unitType].mode / fi(3)) {
                        state = fi(5);
                        lastChargeTime = System.currentTimeMillis();
                    }
                    // Crossing homeX ± mode turns the actor around. Types 168 and 177 also switch
                    // to state 9 to play their frameTable row.
                    if (posX > homeX + unitTypes[unitType].mode) {
                        direction = fi(54);
                        if ((unitType == fi(55)) || (unitType == fi(58))) {
                            state = fi(10);
                            phaseTicks = fi(1);
                        }
                    } else if (posX < homeX - unitTypes[unitType].mode) {
                        direction = fi(4);
                        if ((unitType == fi(55)) || (unitType == fi(58))) {
                            state = fi(10);
                            phaseTicks = fi(1);
                        }
                    }
                    // Non-friendly types below 168 show frame 1 when tick % 4 is 0 or 1 and frame
                    // 0 otherwise. Types from 168 read randomFrames. Friendly actors use
                    // bundle.frameSet[animFrame], which state 5 advances every fourth tick.
                    if (!isFriendly) {
                        if (unitType < fi(55)) {
                            frameIdx = GameCanvas.animTick % fi(2) > fi(4) ? fi(1) : fi(4);
                        } else {
                            frameIdx = pickRandomFrame(GameCanvas.animTick);
                        }
                    } else {
                        frameIdx = unitTypes[unitType].frameSet[animFrame];
                    }
                    return;
                }
                case 4: {
                    // Base speed from kind plus typeId % 2, so actors of one type spread out.
                    byte step = (byte) (unitTypes[unitType].kind + typeId % fi(5));
                    posX += step * direction;
                    // On 7 of every 10 ticks (tick % 10 above 2) the actor also moves vertically,
                    // and bobPhase -1 stops render's bob. Types 205 to 208 never move vertically
                    // here and keep bobbing.
                    if ((GameCanvas.animTick % fi(11) > fi(5))
                            && (unitType != fi(148))
                            && (unitType != fi(149)) && (unitType != fi(150))
                            && (unitType != fi(151))) {
                        bobPhase = (byte) fi(54);
                        posY += step * turnDir;
                    }
                    if (posX > homeX + unitTypes[unitType].mode) {
                        direction = fi(54);
                        if ((unitType == fi(56)) || (unitType == fi(57))) {
                            state = fi(10);
                        }
                        phaseTicks = fi(1);
                    } else if (posX < homeX - unitTypes[unitType].mode) {
                        direction = fi(4);
                        if ((unitType == fi(56)) || (unitType == fi(57))) {
                            state = fi(10);
                        }
                        phaseTicks = fi(1);
                    }
                    // The lower bound is 24 below home; the upper bound jitters between 20 and 29
                    // above home with the tick.
                    if (posY > homeY + fi(25)) {
                        turnDir = fi(54);
                    } else if (posY < homeY - (fi(21) + GameCanvas.animTick % fi(11))) {
                        turnDir = fi(4);
                    }
                    if (!isFriendly) {
                        if (unitType < fi(55)) {
                            frameIdx = GameCanvas.animTick % fi(2) > fi(4) ? fi(1) : fi(4);
                        } else {
                            frameIdx = pickRandomFrame(GameCanvas.animTick);
                        }
                    } else {
                        frameIdx = unitTypes[unitType].frameSet[animFrame];
                    }
                    return;
                }
                case 5: {
                    byte step = (byte) (unitTypes[unitType].kind + typeId % fi(5));
                    posX += step * direction;
                    // Vertical step adds (tick + typeId) % 2 to the horizontal step, so actors of
                    // one type weave out of step.
                    byte stepY = (byte) (step + (GameCanvas.animTick + typeId) % fi(5));
                    if (GameCanvas.animTick % fi(11) > fi(5)) {
                        posY += stepY * turnDir;
                    }
                    // At the leash edge, types 179 and 175 switch to state 9 and all others pause
                    // in state 2.
                    if (posX > homeX + unitTypes[unitType].mode) {
                        direction = fi(54);
                        if ((unitType != fi(56)) && (unitType != fi(57))) {
                            state = fi(5);
                        } else {
                            state = fi(10);
                        }
                        phaseTicks = fi(1);
                    } else if (posX < homeX - unitTypes[unitType].mode) {
                        direction = fi(4);
                        if ((unitType != fi(56)) && (unitType != fi(57))) {
                            state = fi(5);
                        } else {
                            state = fi(10);
                        }
                        phaseTicks = fi(1);
                    }
                    if (posY > homeY + fi(25)) {
                        turnDir = fi(54);
                    } else if (posY < homeY - (fi(21) + GameCanvas.animTick % fi(11))) {
                        turnDir = fi(4);
                    }
                    // On a blocked tile (flag argument 2) the actor turns upward. On ticks where
                    // tick % 10 is above 5 it also snaps posY to the tile grid and rests in state
                    // 4.
                    if (TileMap.tileBlocked(posX, posY, fi(5))) {
                        if (GameCanvas.animTick % fi(11) > fi(6)) {
                            posY = TileMap.alignToTile(posY);
                            state = fi(2);
                            phaseTicks = fi(1);
                        }
                        turnDir = fi(54);
                    }
                    if (!isFriendly) {
                        if (unitType < fi(55)) {
                            // Here types below 168 alternate frames 3 and 1 instead of 0 and 1.
                            frameIdx = GameCanvas.animTick % fi(2) > fi(4) ? fi(3) : fi(4);
                        } else {
                            frameIdx = pickRandomFrame(GameCanvas.animTick);
                        }
                    } else {
                        frameIdx = unitTypes[unitType].frameSet[animFrame];
                    }
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Approach used by state 3 when a leader or pendingDestination is set. It aims at the
     * destination player if present, else the leader, else (0, 0). Phase 0 plays the animSet row
     * for friendly actors, spawns the item effect two frames before the row ends, and returns to
     * state 2 when the row runs out. Phase 1 walks home.
     */
    private void updateApproach() {
        if (phaseTicks == 0) {
            int targetX = fi(1);
            int targetY = fi(1);
            if (leader != null) {
                targetX = leader.posX;
                targetY = leader.posY;
            }
            if (pendingDestination != null) {
                targetX = pendingDestination.playerX;
                targetY = pendingDestination.playerY;
            }
            frameSet = animSet;
            // Stores 0 or 1 here; the effect calls below turn 0 into a step of -1.
            direction = posX >= targetX ? fi(1) : fi(4);
            if (isFriendly) {
                animFrame += fi(4);
                if (animFrame >= unitTypes[unitType].tileRows[frameSet].length) {
                    animFrame = fi(1);
                    state = fi(5);
                    leader = null;
                    pendingDestination = null;
                    phaseTicks = fi(1);
                    velocityX = fi(1);
                }
                // When the row has one frame left after this one, the item effect fires at the
                // target: an Effect for mode 0, with -1 replaced by 59, or an Emitter for mode 1.
                if (animFrame == unitTypes[unitType].tileRows[frameSet].length - fi(5)) {
                    if (mode == 0) {
                        Effect.spawnWithStep(itemKind == fi(54) ? fi(172) : (int) itemKind, targetX, targetY, fi(4),
                                (byte) (direction == 0 ? fi(54) : fi(4)));
                    } else if (mode == fi(4) && itemKind >= 0) {
                        Emitter.spawn(itemKind, targetX, targetY, (byte) fi(4), (short) fi(54), direction == 0 ? fi(54) : fi(4));
                    }
                }
                frameIdx = unitTypes[unitType].tileRows[animSet][animFrame];
            }
            if ((unitTypes[unitType].moveType != 0) && (!frozen) && (!stationary) && (!hasIcon)) {
                // Closes a third of the gap per tick. Example: posX 100 toward 160 moves 20, to
                // 120.
                posX += (targetX - posX) / fi(3);
            }
            if (posX > homeX + unitTypes[unitType].mode) {
                phaseTicks = fi(4);
            }
            if (posX < homeX - unitTypes[unitType].mode) {
                phaseTicks = fi(4);
            }
        } else if (phaseTicks == fi(4)) {
            if ((unitTypes[unitType].moveType != 0) && (!frozen) && (!stationary) && (!hasIcon)) {
                // Halves the distance home each tick until both axes are within 5 pixels. Example:
                // posX 200 with homeX 100 goes 150, 125, 113, 107, 104 and stops.
                posX += (homeX - posX) / fi(2);
                posY += (homeY - posY) / fi(2);
            }
            if ((TrigTables.abs(homeX - posX) < fi(6)) && (TrigTables.abs(homeY - posY) < fi(6))) {
                state = fi(5);
                animFrame = fi(1);
                phaseTicks = fi(1);
                velocityX = fi(1);
            }
        }
    }

    /**
     * Starts a state-3 run at a label. frameSet 1 makes the strike code aim at pathInfo.row and
     * pathInfo.column and set reached on arrival.
     */
    public final void setPathInfo(LabelData pathData) {
        pathInfo = pathData;
        phaseTicks = fi(1);
        velocityX = fi(1);
        state = fi(3);
        frameSet = fi(4);
    }

    /**
     * Advances one tick. It requires a bundle with images, a valid frame for non-friendly actors
     * and a non-zero state. It settles an owed hit, forces state 1 at 0 hit points and runs the
     * current state's handler. It then applies leader or destination pursuit, removes a finished
     * removeWhenDone actor, and passes the state to setSpawnAnim. A state-1 respawn returns before
     * that tail.
     */
    public final void updateState() {
        boolean ready = unitTypes[unitType] != null && unitTypes[unitType].images != null
                && (isFriendly || frameIdx < unitTypes[unitType].images.length && unitTypes[unitType].images[frameIdx] != null)
                && state != 0;
        if (!ready) {
            return;
        }
        // Types 168, 179 and 175 without an ownerTarget are held in state 8 every tick.
        if ((ownerTarget == null) && ((unitType == fi(55)) || (unitType == fi(56)) || (unitType == fi(57)))) {
            state = fi(8);
        }
        if ((effects == null) && (unitTypes[unitType].mode != 0)) {
            return;
        }
        // An attack cut short before its strike still delivers exactly one hit to ownerTarget
        // here.
        if ((state != fi(3)) && drawPending) {
            if (ownerTarget != null) {
                ownerTarget.applyHit(ownerId, group, isFriendly, getUnitType().offset);
                ownerTarget = null;
            }
            drawPending = fi(1) != 0;
        }
        // Any actor but typeId -1 that is out of hit points is sent to state 1, overriding the
        // current state before the switch.
        if ((pauseTicks <= 0) && (typeId != fi(54))) {
            state = fi(4);
        }
        switch (state) {
            // Knock-out flight. Clearing the five marker flags stops their drawings. Except for
            // types 98 and 99, phaseTicks acts as vertical speed rising by 1 per tick (from -5
            // after reset), and velocityX drifts according to the focus player's agility.
            case 1:
                hasBadge = fi(1) != 0;
                frozen = fi(1) != 0;
                showPower = fi(1) != 0;
                stationary = fi(1) != 0;
                hasIcon = fi(1) != 0;
                if ((unitType != fi(64)) && (unitType != fi(65))) {
                    phaseTicks += fi(4);
                    posY += phaseTicks;
                    if (focusTarget != null) {
                        if (focusTarget.profile != null) {
                            // Agility above 72: every 9th tick the speed grows by 5 away from
                            // zero. Otherwise every 2nd tick it shrinks by 1 toward zero, and
                            // speeds of -1, 0 and 1 are left alone. Example: velocityX -4 with low
                            // agility becomes -3, -2 and -1 over six ticks, then stays.
                            if (focusTarget.profile.stats.agility > fi(66)) {
                                if (GameCanvas.animTick % fi(10) == 0) {
                                    if (velocityX > fi(4)) {
                                        velocityX += fi(6);
                                    } else if (velocityX < fi(54)) {
                                        velocityX -= fi(6);
                                    }
                                }
                            } else if (GameCanvas.animTick % fi(5) == 0) {
                                if (velocityX > fi(4)) {
                                    velocityX -= fi(4);
                                } else if (velocityX < fi(54)) {
                                    velocityX += fi(4);
                                }
                            }
                        }
                    } else if ((Player.current() != null) && (Player.current().profile != null)) {
                        if (Player.current().profile.stats.agility > fi(66)) {
                            if (GameCanvas.animTick % fi(10) == 0) {
                                if (velocityX > fi(4)) {
                                    velocityX += fi(6);
                                } else if (velocityX < fi(54)) {
                                    velocityX -= fi(6);
                                }
                            }
                        } else if (GameCanvas.animTick % fi(5) == 0) {
                            if (velocityX > fi(4)) {
                                velocityX -= fi(4);
                            } else if (velocityX < fi(54)) {
                                velocityX += fi(4);
                            }
                        }
                    }
                    posX += velocityX;
                    // Flight frame per unit type. Unlisted types use 10 when friendly and 2
                    // otherwise.
                    if ((unitType == fi(67)) || (unitType == fi(68))) {
                        frameIdx = fi(7);
                    } else if ((unitType == fi(55)) || (unitType == fi(69)) || (unitType == fi(58)) || (unitType == fi(56)) || (unitType == fi(70)) || (unitType == fi(71))) {
                        frameIdx = fi(9);
                    } else if ((unitType == fi(72)) || (unitType == fi(73)) || (unitType == fi(74)) || (unitType == fi(75)) || (unitType == fi(76)) || (unitType == fi(77)) || (unitType == fi(78))) {
                        frameIdx = fi(2);
                    } else if ((unitType == fi(79)) || (unitType == fi(80))) {
                        frameIdx = fi(7);
                    } else if (unitType == fi(57)) {
                        frameIdx = fi(8);
                    } else if ((unitType == fi(81)) || (unitType == fi(82)) || (unitType == fi(83)) || (unitType == fi(84)) || (unitType == fi(85)) || (unitType == fi(86)) || (unitType == fi(87))) {
                        frameIdx = fi(3);
                    } else if (unitType == fi(88)) {
                        frameIdx = fi(10);
                    } else if (unitType == fi(89)) {
                        frameIdx = fi(6);
                    } else if (unitType == fi(90)) {
                        frameIdx = fi(11);
                    } else {
                        frameIdx = isFriendly ? fi(11) : fi(5);
                    }
                    // Inside the map (posY at most maxY × 24, posX between minX × 24 and maxX ×
                    // 24) the flight continues. A tile with flag bit 2 bounces the actor at most
                    // once per 16 ticks: falling faster than 4 turns into rising at 4, otherwise
                    // the vertical speed reverses. Example: phaseTicks 7 becomes -4 and 3 becomes
                    // -3.
                    if ((posY <= World.maxY * fi(25))
                            && (posX >= World.minX * fi(25)) && (posX <= World.maxX * fi(25))) {
                        if ((cooldown == 0) && ((TileMap.tileFlagsAt(posX, posY) & fi(5)) == fi(5))) {
                            phaseTicks = phaseTicks > fi(2) ? fi(91) : -phaseTicks;
                            cooldown = fi(17);
                        }
                        if (cooldown > 0) {
                            cooldown -= fi(4);
                        }
                        break;
                    }
                    // Fell outside the map: respawn at the origin.
                    phaseTicks = fi(1);
                    // Hit points refill from the bundle's count, and state 0 stops both updates
                    // and drawing until something sets a new state. The early return skips
                    // pursuit, removal and setSpawnAnim for this tick.
                    velocityX = fi(1);
                    posX = posY = fi(1);
                    pauseTicks = getUnitType().count;
                    state = fi(1);
                    if (unitType < fi(55)) {
                        frameIdx = fi(1);
                    } else {
                        // Types from 168 take their first frame from their cycleTable row, indexed
                        // by tick modulo the row length.
                        int cycleIdx = GameCanvas.animTick % cycleTable[unitType - fi(55)].length;
                        frameIdx = cycleTable[unitType - fi(55)][cycleIdx];
                    }
                    idleTicks = fi(1);
                    return;
                }
                // Types 98 and 99 do not fly. They stay until 1200 ms after reset, matching
                // render's shrink, then go to state 0.
                if (System.currentTimeMillis() - lastStateTime > 1200L) {
                    state = fi(1);
                }
                break;
            // A wait before patrol resumes; its length depends on the bundle's moveType.
            case 2:
                idleTicks = fi(1);
                switch (unitTypes[unitType].moveType) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        if ((unitType == fi(67)) || (unitType == fi(68))) {
                            frameIdx = fi(4);
                        } else if ((unitType == fi(79)) || (unitType == fi(57)) || (unitType == fi(69)) || (unitType == fi(58)) || (unitType == fi(56)) || (unitType == fi(70)) || (unitType == fi(73))
                                || (unitType == fi(74)) || (unitType == fi(80)) || (unitType == fi(75))) {
                            frameIdx = fi(4);
                        } else if ((unitType == fi(55)) || (unitType == fi(56))) {
                            frameIdx = fi(7);
                        } else if (unitType == fi(90)) {
                            frameIdx = fi(2);
                        } else {
                            frameIdx = fi(1);
                        }
                        // Leaves only after phaseTicks exceeds 10 + typeId % 10 and attackJitter
                        // ms have passed since lastChargeTime. Example: typeId 37 waits at least
                        // 18 ticks.
                        phaseTicks += fi(4);
                        if ((phaseTicks > fi(11) + typeId % fi(11)) && (System.currentTimeMillis() - (lastChargeTime + attackJitter) >= 0L)) {
                            state = fi(6);
                        }
                        if (isFriendly) {
                            // Friendly actors show frame 1 only on ticks where tick % 101 is 0 or
                            // 1, and frame 0 otherwise.
                            frameIdx = GameCanvas.animTick % fi(92) > fi(4) ? fi(1) : fi(4);
                        }
                        break;
                    // Weaving bundles wait only typeId % 3 + 1 ticks, showing their patrol frames.
                    case 4:
                    case 5:
                        if (!isFriendly) {
                            if (unitType < fi(55)) {
                                frameIdx = GameCanvas.animTick % fi(2) > fi(4) ? fi(1) : fi(4);
                            } else {
                                frameIdx = pickRandomFrame(GameCanvas.animTick);
                            }
                        } else {
                            frameIdx = unitTypes[unitType].frameSet[animFrame];
                        }
                        phaseTicks += fi(4);
                        if (phaseTicks > typeId % fi(3)) {
                            state = fi(6);
                        }
                        break;
                    default:
                        break;
                }
                break;
            // Attack run, in two phases: phaseTicks 0 approaches and strikes, and 1 walks home and
            // then waits in state 2.
            case 3:
                // With no leader or destination, itemKind decides. Negative runs a strike on
                // ownerTarget or pathInfo; otherwise the run spawns effect itemKind at
                // ownerTarget.
                if ((leader == null) && (pendingDestination == null)) {
                    if (itemKind < 0) {
                        if ((unitType == fi(67)) || (unitType == fi(68))) {
                            frameIdx = fi(7);
                        } else if ((unitType == fi(69)) || (unitType == fi(58)) || (unitType == fi(56))) {
                            frameIdx = fi(7);
                        } else if (unitType == fi(57)) {
                            frameIdx = fi(9);
                        } else if ((unitType == fi(70)) || (unitType == fi(73)) || (unitType == fi(74)) || (unitType == fi(80))
                                || (unitType == fi(79)) || (unitType == fi(76)) || (unitType == fi(77)) || (unitType == fi(78))
                                || (unitType == fi(59))) {
                            frameIdx = fi(3);
                        } else if (unitType == fi(89)) {
                            frameIdx = fi(2);
                        } else if ((unitType == fi(88)) || (unitType == fi(55)) || (unitType == fi(57)) || (unitType == fi(69))
                                || (unitType == fi(56)) || (unitType == fi(90))) {
                            frameIdx = pickFrameIndex(GameCanvas.animTick);
                        } else {
                            frameIdx = GameCanvas.animTick % fi(2) > fi(4)
                                    ? unitTypes[unitType].moveType == fi(6) ? fi(3) : fi(1) : fi(4);
                        }
                        if (phaseTicks == 0) {
                            int targetX = fi(1);
                            int targetY = fi(1);
                            // frameSet 0 aims at ownerTarget, 1 at pathInfo's row and column; any
                            // other value keeps (0, 0).
                            if (frameSet == 0) {
                                targetX = ownerTarget.playerX;
                                targetY = ownerTarget.playerY;
                            } else if (frameSet == fi(4)) {
                                targetX = pathInfo.row;
                                targetY = pathInfo.column;
                            }
                            // Within 24 pixels horizontally, or for a bundle that cannot move, the
                            // strike frame is shown. The default strike frame is 0 for bundles
                            // with three images and 3 otherwise.
                            if ((TrigTables.abs(targetX - posX) < fi(25))
                                    || (TrigTables.abs(targetX - posX) < fi(6)) || (unitTypes[unitType].moveType == 0)) {
                                if ((unitType == fi(55)) || (unitType == fi(69))
                                        || (unitType == fi(58)) || (unitType == fi(56))) {
                                    frameIdx = fi(7);
                                } else if (unitType == fi(57)) {
                                    frameIdx = fi(9);
                                } else if ((unitType == fi(70)) || (unitType == fi(73))
                                        || (unitType == fi(74)) || (unitType == fi(80)) || (unitType == fi(79)) || (unitType == fi(59))) {
                                    frameIdx = fi(3);
                                } else if ((unitType == fi(88)) || (unitType == fi(55)) || (unitType == fi(56)) || (unitType == fi(90))) {
                                    frameIdx = pickFrameIndex(GameCanvas.animTick);
                                } else {
                                    frameIdx = unitTypes[unitType].images.length == fi(3) ? fi(1) : fi(3);
                                }
                            }
                            // Friendly actors switch to the strike frame within 48 pixels
                            // horizontally.
                            if ((isFriendly) && ((TrigTables.abs(targetX - posX) < fi(49)) || (TrigTables.abs(targetX - posX) < fi(11)) || (unitTypes[unitType].moveType == 0))) {
                                frameIdx = unitTypes[unitType].images.length == fi(3) ? fi(1) : fi(3);
                            }
                            // Friendly actors step through tileRows: row 1 while |dx| ≥ 48 and
                            // |dy| ≥ 10, row 0 otherwise, wrapping at the row end. This replaces
                            // the strike frame chosen above.
                            if (isFriendly) {
                                animFrame += fi(4);
                                if (TrigTables.abs(targetX - posX) >= fi(49)
                                        && TrigTables.abs(targetY - posY) >= fi(11)) {
                                    if (animFrame >= unitTypes[unitType].tileRows[fi(4)].length) {
                                        animFrame = fi(1);
                                    }
                                    frameIdx = unitTypes[unitType].tileRows[fi(4)][animFrame];
                                } else {
                                    if (animFrame >= unitTypes[unitType].tileRows[fi(1)].length) {
                                        animFrame = fi(1);
                                    }
                                    frameIdx = unitTypes[unitType].tileRows[fi(1)][animFrame];
                                }
                            }
                            // Frames 3, 6 and 7 count as the strike, so showing one switches to
                            // phase 1 and fires the hit test below.
                            if ((frameIdx == fi(3)) || (frameIdx == fi(7)) || (frameIdx == fi(9))) {
                                phaseTicks = fi(4);
                            }
                            // A third of the horizontal gap per tick; 90 pixels away closes 30.
                            if ((unitTypes[unitType].moveType != 0) && (!frozen) && (!stationary) && (!hasIcon)) {
                                posX += (targetX - posX) / fi(3);
                            }
                            if (posX > homeX + unitTypes[unitType].mode) {
                                phaseTicks = fi(4);
                            }
                            if (posX < homeX - unitTypes[unitType].mode) {
                                phaseTicks = fi(4);
                            }
                            // Bundles with moveType 4 or 5 also close a twentieth of the vertical
                            // gap.
                            if (((unitTypes[unitType].moveType == fi(2)) || (unitTypes[unitType].moveType == fi(6))) && (!frozen)) {
                                posY += (targetY - posY) / fi(21);
                            }
                            // Counts run ticks; the strike fires once the count passes 12, on the
                            // 13th tick at the latest.
                            velocityX += fi(4);
                            // The strike fires when a friendly actor is within 48 by 15 pixels,
                            // any actor within 12 by 12, the run times out, phase 1 was reached,
                            // or, for bundle offsets 166 and 167, animFrame is two frames before
                            // the end of tileRows row 0.
                            if (isFriendly && TrigTables.abs(targetX - posX) < fi(49) && TrigTables.abs(targetY - posY) < fi(16)
                                    || TrigTables.abs(targetX - posX) < fi(13) && TrigTables.abs(targetY - posY) < fi(13)
                                    || velocityX > fi(13) || phaseTicks == fi(4)
                                    || unitTypes != null && unitTypes[unitType].tileRows != null
                                    && animFrame == unitTypes[unitType].tileRows[fi(1)].length - fi(5)
                                    && (getUnitType().offset == fi(93) || getUnitType().offset == fi(94))) {
                                phaseTicks = fi(4);
                                // Against ownerTarget there are three outcomes. A friendly actor
                                // close enough strikes directly with per-offset impact effects. An
                                // actor 24 or more pixels off horizontally, or 15 or more
                                // vertically, strikes at range. A non-friendly actor inside that
                                // box hits directly.
                                if (frameSet == 0) {
                                    if (isFriendly && (TrigTables.abs(targetX - posX) < fi(49)) && (TrigTables.abs(targetY - posY) < fi(16))) {
                                        ownerTarget.applyHit(ownerId, group, isFriendly, getUnitType().offset);
                                        drawPending = fi(1) != 0;
                                        // Each bundle offset picks its impact effects, and facing
                                        // is expressed as spawnAt versus spawnWithStep with step
                                        // -1. Offsets 115, 116, 139, 140, 161, 144 and 163 set
                                        // World.highlightPlayer to 1 and World.showHud to 0 when
                                        // ownerTarget is the current player. Offset 115 sets
                                        // showHud to 0 for any target.
                                        if (getUnitType().offset == fi(68)) {
                                            if (ownerTarget.playerX > posX) {
                                                Effect.spawnAt(fi(95), posX, posY, fi(4));
                                            } else {
                                                Effect.spawnWithStep(fi(95), posX, posY, fi(4), (byte) fi(54));
                                            }
                                        } else if (getUnitType().offset == fi(67)) {
                                            if (ownerTarget.playerX > posX) {
                                                Effect.spawnAt(fi(96), posX, posY, fi(4));
                                            } else {
                                                Effect.spawnWithStep(fi(96), posX, posY, fi(4), (byte) fi(54));
                                            }
                                        } else if (getUnitType().offset == fi(97)) {
                                            Effect.spawnTracking(fi(98), ownerTarget, fi(3));
                                        } else if (getUnitType().offset == fi(99)) {
                                            if (ownerTarget == Player.current()) {
                                                World.highlightPlayer = fi(4);
                                            }
                                            World.showHud = fi(1);
                                            // Three impacts 40 pixels apart, centred on the
                                            // target's x and placed one tile below this actor's
                                            // home.
                                            Effect.spawnAt(fi(100), ownerTarget.playerX, homeY + TileMap.tileSize, fi(5));
                                            Effect.spawnAt(fi(100), ownerTarget.playerX - fi(41), homeY + TileMap.tileSize, fi(5));
                                            Effect.spawnAt(fi(100), ownerTarget.playerX + fi(41), homeY + TileMap.tileSize, fi(5));
                                        } else if (getUnitType().offset == fi(101)) {
                                            if (ownerTarget == Player.current()) {
                                                World.highlightPlayer = fi(4);
                                                World.showHud = fi(1);
                                            }
                                            if (ownerTarget.playerX > posX) {
                                                Effect.spawnAt(fi(102), posX, posY - spriteHeight / fi(5) + fi(6), fi(4));
                                            } else {
                                                Effect.spawnAt(fi(103), posX, posY - spriteHeight / fi(5) + fi(6), fi(4));
                                            }
                                            Effect.spawnAt(fi(104), ownerTarget.playerX, ownerTarget.playerY - ownerTarget.playerHeight / fi(5), fi(5));
                                            Effect.spawnAt(fi(104), ownerTarget.playerX - fi(41), ownerTarget.playerY - ownerTarget.playerHeight / fi(5), fi(5));
                                            Effect.spawnAt(fi(104), ownerTarget.playerX + fi(41), ownerTarget.playerY - ownerTarget.playerHeight / fi(5), fi(5));
                                        } else if (getUnitType().offset == fi(105)) {
                                            if (ownerTarget.playerX > posX) {
                                                Effect.spawnAt(fi(106), posX + spriteWidth / fi(5), posY - spriteHeight / fi(5) - fi(6), fi(4));
                                            } else {
                                                Effect.spawnWithStep(fi(106), posX - spriteWidth / fi(5), posY - spriteHeight / fi(5) - fi(6), fi(4), (byte) fi(54));
                                            }
                                            Effect.spawnTracking(fi(107), ownerTarget, fi(5));
                                        } else if (getUnitType().offset == fi(108)) {
                                            if (ownerTarget == Player.current()) {
                                                World.highlightPlayer = fi(4);
                                                World.showHud = fi(1);
                                            }
                                            Effect.spawnTracking(fi(109), ownerTarget, fi(5));
                                        } else if ((getUnitType().offset == fi(110)) || (getUnitType().offset == fi(111))) {
                                            if (ownerTarget == Player.current()) {
                                                World.highlightPlayer = fi(4);
                                                World.showHud = fi(1);
                                            }
                                            Effect.spawnTracking(fi(130), ownerTarget, fi(5));
                                            Effect.spawnAt(fi(131), ownerTarget.playerX - fi(41), ownerTarget.playerY - fi(41), fi(4));
                                            Effect.spawnAt(fi(131), ownerTarget.playerX + fi(41), ownerTarget.playerY - fi(41), fi(4));
                                            Effect.spawnAt(fi(131), ownerTarget.playerX - fi(21), ownerTarget.playerY, fi(5));
                                            Effect.spawnAt(fi(131), ownerTarget.playerX + fi(21), ownerTarget.playerY, fi(5));
                                        } else if ((getUnitType().offset == fi(112)) || (getUnitType().offset == fi(113))) {
                                            if (ownerTarget.playerX > posX) {
                                                Effect.spawnAt(fi(96), posX + spriteWidth / fi(5), posY, fi(4));
                                            } else {
                                                Effect.spawnWithStep(fi(96), posX - spriteWidth / fi(5), posY, fi(4), (byte) fi(54));
                                            }
                                            Effect.spawnWithStep(fi(132), posX, posY, fi(4), (byte) direction);
                                            Effect.spawnTracking(fi(109), ownerTarget, fi(4));
                                        } else if ((getUnitType().offset == fi(114)) || (getUnitType().offset == fi(115))) {
                                            if (ownerTarget == Player.current()) {
                                                World.highlightPlayer = fi(4);
                                                World.showHud = fi(1);
                                            }
                                            Effect.spawnTracking(fi(130), ownerTarget, fi(5));
                                            Effect.spawnAt(fi(131), ownerTarget.playerX - fi(41), ownerTarget.playerY - fi(41), fi(4));
                                            Effect.spawnAt(fi(131), ownerTarget.playerX + fi(41), ownerTarget.playerY - fi(41), fi(4));
                                            Effect.spawnAt(fi(131), ownerTarget.playerX - fi(21), ownerTarget.playerY, fi(5));
                                            Effect.spawnAt(fi(131), ownerTarget.playerX + fi(21), ownerTarget.playerY, fi(5));
                                        } else if (getUnitType().offset == fi(116)) {
                                            if (ownerTarget.playerX > posX) {
                                                Effect.spawnAt(fi(117), posX + spriteWidth / fi(5), posY - fi(6), fi(4));
                                            } else {
                                                Effect.spawnWithStep(fi(117), posX - spriteWidth / fi(5), posY - fi(6), fi(4), (byte) fi(54));
                                            }
                                            Effect.spawnTracking(fi(109), ownerTarget, fi(4));
                                        } else if ((getUnitType().offset == fi(118)) || (getUnitType().offset == fi(119))) {
                                            if (ownerTarget.playerX > posX) {
                                                Effect.spawnAt(fi(120), posX + spriteWidth / fi(5), posY, fi(4));
                                            } else {
                                                Effect.spawnWithStep(fi(120), posX - spriteWidth / fi(5), posY, fi(4), (byte) fi(54));
                                            }
                                            Effect.spawnTracking(fi(107), ownerTarget, fi(4));
                                        } else if (getUnitType().offset == fi(94)) {
                                            if (ownerTarget.playerX > posX) {
                                                Effect.spawnAt(fi(120), posX + spriteWidth / fi(5), posY, fi(4));
                                            } else {
                                                Effect.spawnWithStep(fi(120), posX - spriteWidth / fi(5), posY, fi(4), (byte) fi(54));
                                            }
                                        } else if (getUnitType().offset == fi(93)) {
                                            if (ownerTarget.playerX > posX) {
                                                Effect.spawnAt(fi(96), posX + spriteWidth / fi(5), posY, fi(4));
                                            } else {
                                                Effect.spawnWithStep(fi(96), posX - spriteWidth / fi(5), posY, fi(4), (byte) fi(54));
                                            }
                                        } else if (getUnitType().offset == fi(121)) {
                                            if (ownerTarget.playerX > posX) {
                                                Effect.spawnAt(fi(122), posX + spriteWidth / fi(5), posY, fi(4));
                                            } else {
                                                Effect.spawnWithStep(fi(122), posX - spriteWidth / fi(5), posY, fi(4), (byte) fi(54));
                                            }
                                        } else if (getUnitType().offset == fi(123)) {
                                            if (ownerTarget.playerX > posX) {
                                                Effect.spawnAt(fi(114), posX + spriteWidth / fi(5), posY, fi(4));
                                            } else {
                                                Effect.spawnWithStep(fi(114), posX - spriteWidth / fi(5), posY, fi(4), (byte) fi(54));
                                            }
                                        } else if (getUnitType().offset == fi(124)) {
                                            if (ownerTarget.playerX > posX) {
                                                Effect.spawnAt(fi(95), posX + spriteWidth / fi(5), posY, fi(4));
                                            } else {
                                                Effect.spawnWithStep(fi(95), posX - spriteWidth / fi(5), posY, fi(4), (byte) fi(54));
                                            }
                                        } else if (getUnitType().offset == fi(125)) {
                                            if (ownerTarget.playerX > posX) {
                                                Effect.spawnAt(fi(114), posX + spriteWidth / fi(5), posY, fi(4));
                                            } else {
                                                Effect.spawnWithStep(fi(114), posX - spriteWidth / fi(5), posY, fi(4), (byte) fi(54));
                                            }
                                        } else if (getUnitType().offset == fi(126)) {
                                            if (ownerTarget.playerX > posX) {
                                                Effect.spawnAt(fi(127), posX + spriteWidth / fi(5), posY, fi(4));
                                                Effect.spawnAt(fi(128), ownerTarget.playerX, ownerTarget.playerY, fi(4));
                                            } else {
                                                Effect.spawnWithStep(fi(127), posX - spriteWidth / fi(5), posY, fi(4), (byte) fi(54));
                                                Effect.spawnAt(fi(128), ownerTarget.playerX, ownerTarget.playerY, fi(54));
                                            }
                                        } else if (getUnitType().offset == fi(129)) {
                                            if (ownerTarget.playerX > posX) {
                                                Effect.spawnAt(fi(127), posX + spriteWidth / fi(5), posY, fi(4));
                                                Effect.spawnAt(fi(79), ownerTarget.playerX, ownerTarget.playerY, fi(4));
                                            } else {
                                                Effect.spawnWithStep(fi(127), posX - spriteWidth / fi(5), posY, fi(4), (byte) fi(54));
                                                Effect.spawnAt(fi(79), ownerTarget.playerX, ownerTarget.playerY, fi(54));
                                            }
                                        }
                                    } else if ((TrigTables.abs(targetX - posX) >= fi(25)) || (TrigTables.abs(targetY - posY) >= fi(16))) {
                                        // Ranged strikes. Some friendly offsets call applyHit
                                        // here. Others pass ownerTarget, ownerId and group to
                                        // DamageSpark.spawn instead. Non-friendly actors always
                                        // use DamageSpark.
                                        if (isFriendly) {
                                            if (getUnitType().offset == fi(68)) {
                                                if (ownerTarget.playerX > posX) {
                                                    Effect.spawnAt(fi(72), ownerTarget.playerX, ownerTarget.playerY, fi(4));
                                                } else {
                                                    Effect.spawnWithStep(fi(72), ownerTarget.playerX, ownerTarget.playerY, fi(4), (byte) fi(54));
                                                }
                                            } else if (getUnitType().offset == fi(67)) {
                                                if (ownerTarget.playerX > posX) {
                                                    Effect.spawnAt(fi(56), ownerTarget.playerX, ownerTarget.playerY, fi(4));
                                                } else {
                                                    Effect.spawnWithStep(fi(56), ownerTarget.playerX, ownerTarget.playerY, fi(4), (byte) fi(54));
                                                }
                                            } else if ((getUnitType().offset == fi(97)) || (getUnitType().offset == fi(99))) {
                                                // Spark origin posX + (direction - 1) × 15: facing 1
                                                // starts at posX, facing -1 starts 30 pixels left.
                                                DamageSpark.spawn(posX + (direction - fi(4)) * fi(16), posY - fi(21), isFriendly, rank, getUnitType().offset, ownerId, group, ownerTarget);
                                            } else if (getUnitType().offset == fi(101)) {
                                                Effect.spawnTracking(fi(133), ownerTarget, fi(5));
                                                drawPending = fi(1) != 0;
                                                ownerTarget.applyHit(ownerId, group, isFriendly, getUnitType().offset);
                                            } else if (getUnitType().offset == fi(105)) {
                                                if (ownerTarget == Player.current()) {
                                                    World.highlightPlayer = fi(4);
                                                    World.showHud = fi(1);
                                                }
                                                Effect.spawnTracking(fi(134), ownerTarget, fi(5));
                                                drawPending = fi(1) != 0;
                                                ownerTarget.applyHit(ownerId, group, isFriendly, getUnitType().offset);
                                            } else if (getUnitType().offset == fi(108)) {
                                                DamageSpark.spawn(posX + (direction - fi(4)) * fi(31), posY - fi(31), isFriendly, rank, getUnitType().offset, ownerId, group, ownerTarget);
                                            } else if ((getUnitType().offset == fi(110)) || (getUnitType().offset == fi(111))) {
                                                if (ownerTarget == Player.current()) {
                                                    World.highlightPlayer = fi(4);
                                                    World.showHud = fi(1);
                                                }
                                                Effect.spawnTracking(fi(141), ownerTarget, fi(5));
                                                Effect.spawnAt(fi(142), ownerTarget.playerX - fi(21), ownerTarget.playerY, fi(5));
                                                Effect.spawnAt(fi(142), ownerTarget.playerX + fi(21), ownerTarget.playerY, fi(5));
                                                drawPending = fi(1) != 0;
                                                ownerTarget.applyHit(ownerId, group, isFriendly, getUnitType().offset);
                                            } else if ((getUnitType().offset == fi(112)) || (getUnitType().offset == fi(113))) {
                                                if (ownerTarget == Player.current()) {
                                                    World.highlightPlayer = fi(4);
                                                    World.showHud = fi(1);
                                                }
                                                Effect.spawnTracking(fi(140), ownerTarget, fi(4));
                                                drawPending = fi(1) != 0;
                                                ownerTarget.applyHit(ownerId, group, isFriendly, getUnitType().offset);
                                            } else if ((getUnitType().offset == fi(114)) || (getUnitType().offset == fi(115))) {
                                                DamageSpark.spawn(posX + (direction - fi(4)) * fi(16), posY - fi(21), isFriendly, rank, getUnitType().offset, ownerId, group, ownerTarget);
                                            } else if (getUnitType().offset == fi(116)) {
                                                Effect.spawnTracking(fi(135), ownerTarget, fi(5));
                                                drawPending = fi(1) != 0;
                                                ownerTarget.applyHit(ownerId, group, isFriendly, getUnitType().offset);
                                            } else if ((getUnitType().offset == fi(118)) || (getUnitType().offset == fi(119))) {
                                                Effect.spawnTracking(fi(139), ownerTarget, fi(4));
                                                drawPending = fi(1) != 0;
                                                ownerTarget.applyHit(ownerId, group, isFriendly, getUnitType().offset);
                                            } else if (getUnitType().offset == fi(94)) {
                                                Effect.spawnAt(fi(130), ownerTarget.playerX + fi(6), ownerTarget.playerY, fi(4));
                                                Effect.spawnAt(fi(130), ownerTarget.playerX - fi(6), ownerTarget.playerY, fi(4));
                                                Effect.spawnTracking(fi(130), ownerTarget, fi(4));
                                                drawPending = fi(1) != 0;
                                                ownerTarget.applyHit(ownerId, group, isFriendly, getUnitType().offset);
                                            } else if (getUnitType().offset == fi(93)) {
                                                Effect.spawnAt(fi(136), ownerTarget.playerX + fi(6), ownerTarget.playerY, fi(4));
                                                Effect.spawnAt(fi(136), ownerTarget.playerX - fi(6), ownerTarget.playerY, fi(4));
                                                Effect.spawnTracking(fi(136), ownerTarget, fi(4));
                                                drawPending = fi(1) != 0;
                                                ownerTarget.applyHit(ownerId, group, isFriendly, getUnitType().offset);
                                            } else if (getUnitType().offset == fi(121)) {
                                                Effect.spawnAt(fi(95), ownerTarget.playerX + fi(6), ownerTarget.playerY, fi(4));
                                                Effect.spawnAt(fi(95), ownerTarget.playerX - fi(6), ownerTarget.playerY, fi(4));
                                                Effect.spawnTracking(fi(95), ownerTarget, fi(4));
                                                drawPending = fi(1) != 0;
                                                ownerTarget.applyHit(ownerId, group, isFriendly, getUnitType().offset);
                                            } else if (getUnitType().offset == fi(123)) {
                                                Effect.spawnAt(fi(122), ownerTarget.playerX + fi(6), ownerTarget.playerY, fi(4));
                                                Effect.spawnAt(fi(122), ownerTarget.playerX - fi(6), ownerTarget.playerY, fi(4));
                                                Effect.spawnTracking(fi(122), ownerTarget, fi(4));
                                                drawPending = fi(1) != 0;
                                                ownerTarget.applyHit(ownerId, group, isFriendly, getUnitType().offset);
                                            } else if (getUnitType().offset == fi(124)) {
                                                Effect.spawnAt(fi(114), ownerTarget.playerX + fi(6), ownerTarget.playerY, fi(4));
                                                Effect.spawnAt(fi(114), ownerTarget.playerX - fi(6), ownerTarget.playerY, fi(4));
                                                Effect.spawnTracking(fi(114), ownerTarget, fi(4));
                                                drawPending = fi(1) != 0;
                                                ownerTarget.applyHit(ownerId, group, isFriendly, getUnitType().offset);
                                            } else if (getUnitType().offset == fi(125)) {
                                                Effect.spawnAt(fi(96), ownerTarget.playerX + fi(6), ownerTarget.playerY, fi(4));
                                                Effect.spawnAt(fi(96), ownerTarget.playerX - fi(6), ownerTarget.playerY, fi(4));
                                                Effect.spawnTracking(fi(96), ownerTarget, fi(4));
                                                drawPending = fi(1) != 0;
                                                ownerTarget.applyHit(ownerId, group, isFriendly, getUnitType().offset);
                                            } else if (getUnitType().offset == fi(126)) {
                                                Effect.spawnAt(fi(137), ownerTarget.playerX + fi(6), ownerTarget.playerY, fi(4));
                                                Effect.spawnAt(fi(137), ownerTarget.playerX - fi(6), ownerTarget.playerY, fi(4));
                                                Effect.spawnTracking(fi(137), ownerTarget, fi(4));
                                                Effect.spawnTracking(fi(128), ownerTarget, fi(4));
                                                drawPending = fi(1) != 0;
                                                ownerTarget.applyHit(ownerId, group, isFriendly, getUnitType().offset);
                                            } else if (getUnitType().offset == fi(129)) {
                                                Effect.spawnAt(fi(138), ownerTarget.playerX + fi(6), ownerTarget.playerY, fi(4));
                                                Effect.spawnAt(fi(138), ownerTarget.playerX - fi(6), ownerTarget.playerY, fi(4));
                                                Effect.spawnTracking(fi(138), ownerTarget, fi(4));
                                                Effect.spawnTracking(fi(79), ownerTarget, fi(4));
                                                drawPending = fi(1) != 0;
                                                ownerTarget.applyHit(ownerId, group, isFriendly, getUnitType().offset);
                                            }
                                        } else {
                                            // Non-friendly sparks start 5 pixels left of posX and
                                            // 10 pixels up or down by facing, and carry slot in
                                            // the rank position.
                                            DamageSpark.spawn(posX - fi(6), posY + direction * fi(11), isFriendly, slot, getUnitType().offset, ownerId, group, ownerTarget);
                                        }
                                        // Cleared after any ranged strike, so updateState does not
                                        // add the owed hit as well.
                                        drawPending = fi(1) != 0;
                                    } else {
                                        // A non-friendly actor within 24 by 15 pixels of the
                                        // target hits it directly.
                                        ownerTarget.applyHit(ownerId, group, isFriendly, getUnitType().offset);
                                        drawPending = fi(1) != 0;
                                    }
                                } else if (frameSet == fi(4)) {
                                    // Within 24 by 15 pixels the label is marked reached.
                                    // Otherwise a spark is sent toward it, starting 20 pixels
                                    // higher for friendly actors.
                                    if ((TrigTables.abs(targetX - posX) < fi(25)) && (TrigTables.abs(targetY - posY) < fi(16))) {
                                        pathInfo.reached = fi(4) != 0;
                                    } else if (isFriendly) {
                                        DamageSpark.spawnAtLabel(posX - fi(6), posY + direction * fi(11) - fi(21), pathInfo);
                                    } else {
                                        DamageSpark.spawnAtLabel(posX - fi(6), posY + direction * fi(11), pathInfo);
                                    }
                                    drawPending = fi(1) != 0;
                                }
                            }
                            // After each approach tick the actor faces the target along x, with 1
                            // or -1.
                            direction = posX < targetX ? fi(4) : fi(54);
                            break;
                        }
                        // Return home by halving the gap; within 5 pixels on both axes the actor
                        // waits in state 2.
                        if (phaseTicks == fi(4)) {
                            if ((unitTypes[unitType].moveType != 0) && (!frozen) && (!stationary) && (!hasIcon)) {
                                posX += (homeX - posX) / fi(2);
                                posY += (homeY - posY) / fi(2);
                            }
                            if ((TrigTables.abs(homeX - posX) < fi(6)) && (TrigTables.abs(homeY - posY) < fi(6))) {
                                state = fi(5);
                                phaseTicks = fi(1);
                                velocityX = fi(1);
                            }
                        }
                        break;
                    }
                    // Effect run: like updateApproach, but always aimed at ownerTarget.
                    if (phaseTicks == 0) {
                        int targetX = ownerTarget.playerX;
                        int targetY = ownerTarget.playerY;
                        frameSet = animSet;
                        direction = posX >= targetX ? fi(1) : fi(4);
                        if (isFriendly) {
                            animFrame += fi(4);
                            if (animFrame >= unitTypes[unitType].tileRows[frameSet].length) {
                                animFrame = fi(1);
                                state = fi(5);
                                leader = null;
                                pendingDestination = null;
                                phaseTicks = fi(1);
                                velocityX = fi(1);
                            }
                            // Here the effect fires on the last frame of the row (length - 1),
                            // whereas updateApproach fires one frame earlier.
                            if (animFrame == unitTypes[unitType].tileRows[frameSet].length - fi(4)) {
                                if (mode == 0) {
                                    Effect.spawnWithStep(itemKind, targetX, targetY, fi(4), (byte) (direction == 0 ? fi(54) : fi(4)));
                                } else if (mode == fi(4) && itemKind >= 0) {
                                    Emitter.spawn(itemKind, targetX, targetY, (byte) fi(4), (short) fi(54), direction == 0 ? fi(54) : fi(4));
                                }
                            }
                            frameIdx = unitTypes[unitType].tileRows[animSet][animFrame];
                        } else {
                            // Non-friendly actors spawn the effect on every phase-0 tick.
                            Effect.spawnWithStep(itemKind, targetX, targetY, fi(4), (byte) (direction == 0 ? fi(54) : fi(4)));
                        }
                        if ((unitTypes[unitType].moveType != 0) && (!frozen) && (!stationary) && (!hasIcon)) {
                            posX += (targetX - posX) / fi(3);
                        }
                        if (posX > homeX + unitTypes[unitType].mode) {
                            phaseTicks = fi(4);
                        }
                        if (posX < homeX - unitTypes[unitType].mode) {
                            phaseTicks = fi(4);
                        }
                        break;
                    }
                    if (phaseTicks == fi(4)) {
                        if ((unitTypes[unitType].moveType != 0) && (!frozen) && (!stationary) && (!hasIcon)) {
                            posX += (homeX - posX) / fi(2);
                            posY += (homeY - posY) / fi(2);
                        }
                        if ((TrigTables.abs(homeX - posX) < fi(6)) && (TrigTables.abs(homeY - posY) < fi(6))) {
                            state = fi(5);
                            animFrame = fi(1);
                            phaseTicks = fi(1);
                            velocityX = fi(1);
                        }
                    }
                    break;
                }
                // A leader or destination is set, so the approach code takes over.
                updateApproach();
                break;
            // Rests on frame 0 until phaseTicks exceeds 40 + typeId % 5, then rises 2 pixels and
            // drops in state 6. Example: typeId 12 leaves on tick 43.
            case 4:
                idleTicks = fi(1);
                frameIdx = fi(1);
                phaseTicks += fi(4);
                if (phaseTicks > fi(41) + typeId % fi(6)) {
                    posY -= fi(5);
                    state = fi(6);
                    phaseTicks = fi(1);
                }
                break;
            // Every fourth tick friendly actors advance animFrame and wrap past the last frameSet
            // entry. Errors such as a missing frameSet are swallowed so the patrol still runs.
            case 5:
                try {
                    if ((GameCanvas.animTick % fi(2) == 0) && (isFriendly)) {
                        animFrame += fi(4);
                        if (animFrame > unitTypes[unitType].frameSet.length - fi(4)) {
                            animFrame = fi(1);
                        }
                    }
                } catch (Exception e) {
                }
                idleTicks = fi(1);
                updateMovement();
                break;
            // Falls with speed growing by 1 per tick and lands exactly on homeY. It stays in state
            // 6 afterwards, snapped back to homeY each tick, until another call changes the state.
            case 6:
                idleTicks = fi(1);
                phaseTicks += fi(4);
                posY += phaseTicks;
                if (posY >= homeY) {
                    posY = homeY;
                    phaseTicks = fi(1);
                    state = fi(6);
                }
                break;
            // Hit reaction counted down by idleTicks, entered through wake.
            case 7:
                updateAnimation();
                break;
            case 8:
                frameIdx = fi(1);
                break;
            // Plays the unit's frameTable row by tick; reaching frame 1 switches to state 8, which
            // holds frame 0. The row index is unitType - 168, so this state needs a type of 168 or
            // more.
            case 9: {
                int cycleIdx = GameCanvas.animTick % frameTable[unitType - fi(55)].length;
                frameIdx = frameTable[unitType - fi(55)][cycleIdx];
                if (frameIdx == fi(4)) {
                    state = fi(8);
                }
                break;
            }
            default:
                break;
        }
        // Pursuit runs after every handler, so leader or destination movement stacks on the
        // state's own movement.
        moveTowardTargets();
        // Removal happens at the end of any tick that ends with hit points at 0 or below; ranked
        // actors are also passed to Task.release.
        if (removeWhenDone && (pauseTicks <= 0)) {
            World.actors.removeElement(this);
            if (rank > 0) {
                Task.release(this);
            }
        }
        setSpawnAnim((byte) fi(4), state);
    }

    public final ImageBundle getUnitType() {
        return unitTypes[unitType];
    }

    public final void setLeader(Actor newLeader) {
        leader = newLeader;
    }

    /**
     * Friendly actors with a leader or destination are switched into state 3, where updateApproach
     * moves them. Non-friendly actors close half the gap each tick. They stop once the gap before
     * the move was under 20 pixels on both axes, the leader is in state 1 or 0, or the destination
     * has stateCode 5 or 14; then they spawn the item effect at the target and drop it. Example:
     * 60 pixels behind a leader, the actor moves 30, then 15, and on the third tick (gap 15)
     * spawns and lets go.
     */
    private void moveTowardTargets() {
        int dx;
        int dy;
        if (leader != null) {
            if (isFriendly) {
                state = fi(3);
            } else {
                dx = leader.posX - posX;
                dy = leader.posY - posY;
                posX += dx / fi(2);
                posY += dy / fi(2);
                // Stores 0 or 1; effect calls turn 0 into a step of -1.
                direction = posX >= leader.posX ? fi(1) : fi(4);
                if ((leader.state == fi(4)) || (leader.state == 0) || ((TrigTables.abs(dx) < fi(21)) && (TrigTables.abs(dy) < fi(21)))) {
                    if (mode == 0) {
                        // In mode 0 an itemKind of -1 spawns effect 59 (fi(172)). Mode 1 spawns
                        // only for itemKind 0 or more.
                        Effect.spawnAt(itemKind == fi(54) ? fi(172) : (int) itemKind, leader.posX, leader.posY, direction == 0 ? fi(54) : fi(4));
                    } else if (mode == fi(4)) {
                        if (itemKind >= 0) {
                            Emitter.spawn(itemKind, leader.posX, leader.posY, (byte) fi(4), (short) fi(54), direction == 0 ? fi(54) : fi(4));
                        }
                    }
                    leader = null;
                }
            }
        }
        // Checked after the leader, so both can act in one tick.
        if (pendingDestination != null) {
            if (isFriendly) {
                state = fi(3);
            } else {
                dx = pendingDestination.playerX - posX;
                dy = pendingDestination.playerY - posY;
                posX += dx / fi(2);
                posY += dy / fi(2);
                direction = posX >= pendingDestination.playerX ? fi(1) : fi(4);
                if ((pendingDestination.stateCode == fi(6)) || (pendingDestination.stateCode == fi(15)) || ((TrigTables.abs(dx) < fi(21)) && (TrigTables.abs(dy) < fi(21)))) {
                    if (mode == 0) {
                        Effect.spawnAt(itemKind == fi(54) ? fi(172) : (int) itemKind, pendingDestination.playerX, pendingDestination.playerY,
                                direction == 0 ? fi(54) : fi(4));
                    } else if (mode == fi(4)) {
                        if (itemKind >= 0) {
                            Emitter.spawn(itemKind, pendingDestination.playerX, pendingDestination.playerY, (byte) fi(4), (short) fi(54), direction == 0 ? fi(54) : fi(4));
                        }
                    }
                    pendingDestination = null;
                }
            }
        }
    }

    /**
     * Configures the effect used by state 3, updateApproach and moveTowardTargets: which effect
     * kind, which tileRows row and which spawner. It does not change the state.
     */
    public final void setSpawnInfo(short kind, byte set, byte spawnMode) {
        itemKind = kind;
        animSet = set;
        mode = spawnMode;
    }

    /**
     * Picks a frame for types from 168 by tick modulo the length of their randomFrames row. Types
     * 198, 199, 200, 201, 203 and 204 always get frame 0, but the row length is read first, so
     * every caller's type must fall within 168 to 220.
     */
    private int pickRandomFrame(int tick) {
        int slot = tick % randomFrames[unitType - fi(55)].length;
        if ((unitType != fi(121)) && (unitType != fi(123))
                && (unitType != fi(124))
                && (unitType != fi(125)) && (unitType != fi(126))
                && (unitType != fi(129))) {
            return randomFrames[unitType - fi(55)][slot];
        }
        return fi(1);
    }

    /**
     * Starts a hit reaction only for actors with hit points left: state 7 with idleTicks 4 gives
     * three push ticks before updateAnimation resolves it.
     */
    public final void wake() {
        if (pauseTicks > 0) {
            idleTicks = fi(2);
            state = fi(9);
        }
    }

    /**
     * Drops every shared table and list and zeroes attackJitter. Afterwards fi() throws
     * NullPointerException, and so does any constructor, update or render, until _cinitclone
     * rebuilds constants and the tables and unitTypes is assigned again.
     */
    public static void _clears() {
        unitTypes = null;
        frameTable = null;
        spawnerStub = null;
        constants = null;
        randomFrames = null;
        attackJitter = 0L;
        effectList = null;
        focusTarget = null;
        cycleTable = null;
    }

    /**
     * Same effect as _clears.
     */
    public static void clears() {
        unitTypes = null;
        frameTable = null;
        spawnerStub = null;
        constants = null;
        randomFrames = null;
        attackJitter = 0L;
        effectList = null;
        focusTarget = null;
        cycleTable = null;
    }

    /**
     * Returns constants[i]; every number in the class passes through here. So fi(1) is 0, fi(4) is
     * 1 and fi(54) is -1, and expressions such as fi(4) != 0 are plain true. An index outside 0 to
     * 174 throws ArrayIndexOutOfBoundsException.
     */
    private static int fi(int i) {
        return constants[i];
    }
}
