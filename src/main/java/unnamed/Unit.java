/*
 * Holds one animated world entity and drives it through a per-tick state machine and a matching
 * draw routine. Static tables are built by cinitclone from the static initializer: the constants
 * array, the per-type GameData templates and three frame tables indexed by typeId - 168. They must
 * exist before any instance is created, because field initializers already read constants. Each
 * tick, update switches on state: patrol walking or flying, idle pauses, a thrown arc, a hit
 * reaction, and an attack run toward anchor or pathTarget that ends in takeDamage, effects or
 * missiles, followed by a return home. render reads the same fields (posX, posY, animFrame,
 * facing, state) to draw the sprite, an HP bar for the focused unit and status overlays.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.Game;

/**
 * Inherits updateAll, renderAll and prune from HandlerList. render brackets the sprite with the
 * first two, and update calls prune at the end of every tick it processes.
 */
public final class Unit extends HandlerList
{
  /**
   * Per-type templates indexed directly by typeId. An entry may be null, which isOutOfBounds and
   * update test before drawing or ticking. The constructor sets a missing images array to an empty
   * one right after sending a request for it.
   */
  public static GameData[] templates;
  /**
   * Row of a player-side template's frames table, used by updateAnimation and by the drop branch
   * of state 3. Only setDrop assigns it.
   */
  private byte animSet;
  /**
   * When true, update removes the unit from GameState.units on the tick its hp is zero or below.
   */
  private boolean removeWhenDead;
  /**
   * Chooses how the drop effect is spawned. 0 uses Effect, 1 uses FrameEffect as long as dropItem
   * is not negative, and any other value spawns nothing.
   */
  private byte dropMode;
  /**
   * Zero or below pushes update into state 1 on every tick unless spawnId is -1. It also sets how
   * much of the HP bar is filled.
   */
  public int hp;
  /**
   * Matched by findActiveById. Non-player-side ranged attacks also pass it to
   * Missile.spawnOnTarget where player-side ones pass iconType.
   */
  public short groupId;
  /**
   * 0 makes state 3 aim at anchor and 1 makes it aim at pathTarget. attachTo sets 0, setPath sets
   * 1, and updateAnimation and the drop branch overwrite it with animSet before using it as a
   * frames row.
   */
  private int animIndex;
  /**
   * Denominator of the HP bar. When hp is larger than this, hp itself is used, so the fill never
   * exceeds the bar.
   */
  public int maxHp;
  public boolean isPlayerSide;
  /**
   * Player whose power is checked while a unit flies in state 1. When it is null,
   * Player.getInstance() is consulted instead. One value is shared by every unit.
   */
  public static Player playerTarget;
  /**
   * Player targeted by the attack run of state 3, set by attachTo. If the unit leaves state 3
   * while the hit is still owed, update calls takeDamage on it once and then nulls it.
   */
  private Player anchor;
  /**
   * Another unit to move toward. updateMovementStep approaches it, fires the drop effect on
   * arrival and then nulls it. While it is set, state 3 runs updateAnimation.
   */
  private Unit followTarget;
  /**
   * Effect id spawned when a follow, waypoint or drop run ends. The follow and waypoint paths
   * replace -1 with constants[172]. A negative value also sends state 3 into the plain attack run
   * instead of the drop-animation branch.
   */
  private short dropItem;
  /**
   * Collects the Beam created by each type-202 unit. _cinitclone recreates it empty.
   */
  public static SyncVector allEffects;
  /**
   * Beam created by the most recent type-202 constructor. Each new one overwrites it.
   */
  private static Beam sharedEffect;
  /**
   * Pause length in milliseconds, rerolled between 2000 and 3500 by every constructor. The last
   * unit built therefore sets it for all units. State 2 waits at least this long after
   * lastMoveTime before resuming.
   */
  private static long timeOffset;
  /**
   * Player read by the hit reaction (state 7) and by state 5 while chasing. The sign of its
   * cooldown2 sets the slide and launch direction. updateTargeting nulls it when the reaction
   * ends.
   */
  public Player target;
  /**
   * Countdown of the hit reaction. onHit sets 4 and updateTargeting decrements it, while states 2
   * to 6 reset it to 0.
   */
  private int stateTimer;
  private SyncVector effects = new SyncVector();
  /**
   * Set by reset. For types 98 and 99, the time since this stamp shrinks the sprite in render, and
   * after 1200 ms state 1 turns the unit inactive.
   */
  private long lastAttackTime = 0L;
  /**
   * Stamped when a walker randomly pauses, and compared with timeOffset by state 2. It starts at
   * 0, so a pause entered before any stamp ends as soon as its tick count is met.
   */
  private long lastMoveTime;
  /**
   * Height in pixels from posY up to the top of the sprite. For non-player-side units render fills
   * it lazily from image 0. It places the HP bar, the captions and the overlays.
   */
  public int barOffset;
  /**
   * getBadgeColor picks the HP bar fill from this value.
   */
  public int kind;
  public int typeId;
  /**
   * Horizontal direction. The movement code stores 1 and -1, but updateAnimation,
   * updateMovementStep and the drop branch store 0 or 1. render treats any value not above zero as
   * mirrored, and the drop-effect calls turn 0 into -1.
   */
  public int facing = constants[4];
  /**
   * While set, render draws frame constants[158] above the unit. Entering state 1 clears it.
   */
  public boolean isOffScreen;
  /**
   * Per-unit animation position, separate from the global Game.frameCounter. It indexes tileData
   * in states 5 and 2 and the frames rows in state 3. attachTo seeds it per type.
   */
  private int frameCounter = constants[1];
  /**
   * Value switched on in update. 0 means inactive: update skips the unit and render draws nothing.
   * Values 1 to 9 select the behaviours traced in update.
   */
  public int state;
  /**
   * Spawn position. Patrols and approaches stay within homeX ± template flags, and every return
   * phase heads back to this point.
   */
  public int homeX;
  public int homeY;
  /**
   * True while a hit on anchor is still owed. attachTo sets it, and every path that delivers the
   * hit or hands it to a missile clears it.
   */
  public boolean needsRedraw = constants[4] != 0;
  /**
   * Set by reset. While it is true, state 5 and the end of the hit reaction launch the unit into
   * state 1 using target.cooldown2, so target must be non-null at those points.
   */
  public boolean isChasing = constants[1] != 0;
  /**
   * Horizontal speed per tick in state 1. In state 3 it instead counts approach ticks, and once it
   * passes 12 the strike is forced.
   */
  private int momentum;
  /**
   * Ticks left before state 1 may bounce off a tile again. Each bounce sets it to 16.
   */
  private int delay;
  /**
   * Sprite width. Non-player-side units take it lazily from image 0, and player-side ones get a
   * fixed 40. It sets effect offsets and the HP bar width.
   */
  public int width;
  /**
   * Vertical speed in states 1 and 6. In states 2 and 4 it counts ticks instead. In state 3 and
   * updateAnimation it is a phase flag: 0 means approach and 1 means return home.
   */
  private int velY;
  public int posX;
  public int posY;
  /**
   * Vertical direction, 1 or -1, for flying heights 4 and 5. It flips at the edges of a band
   * around homeY.
   */
  private int dirY = constants[4];
  /**
   * Values 1, 2 and 3 draw a caption from ResettableStrings.labels and make the HP bar taller and
   * wider. Any value above zero also makes update call BaseTask.unregister when the unit is
   * removed.
   */
  public short iconType;
  /**
   * Frame rows played in state 9, indexed by typeId - 168, so the lookup needs typeId between 168
   * and 219.
   */
  private static byte[][] animFrames;
  /**
   * While set, render alternates two overlay frames, and movement, approach and follow moves are
   * frozen.
   */
  public boolean isStunned;
  /**
   * Passed together with ownerId to takeDamage and to Missile.spawnOnTarget on every hit path.
   */
  public int slot;
  public int ownerId;
  public boolean hasIcon;
  /**
   * Index into Player.cacheBuffer giving render a vertical bob, with -1 meaning no bob. Only types
   * 205 to 208 advance it, and flight at height 4 resets it to -1 for every other type.
   */
  private byte movePhase = (byte) constants[54];
  public boolean showBubble;
  /**
   * Identity matched by findById. -1 exempts the unit from the death check in update. Its
   * remainders vary speeds and wait times between units of the same type.
   */
  public short spawnId;
  /**
   * Every literal the class uses, filled by initConstants. Field initializers read it, so it must
   * be built before any constructor runs; after clears it is null.
   */
  private static int[] constants;
  /**
   * While set, render draws frame constants[161] over the unit, and movement, approach and follow
   * moves are frozen.
   */
  public boolean isHidden;
  /**
   * For non-player-side units, the index into template.images; for player-side units, the index
   * into template.zones. isOutOfBounds and update do nothing when a non-player-side unit has no
   * image at this index.
   */
  private int animFrame;
  /**
   * Frame rows used by the out-of-world reset in state 1, indexed by typeId - 168.
   */
  private static byte[][] nextStateTable;
  /**
   * Frame rows read by pickRandomFrame, indexed by typeId - 168; its 53 rows cover types 168 to
   * 220.
   */
  private static byte[][] targetTable;
  /**
   * Player to move toward, set by setWaypoint. updateMovementStep releases it once the player's
   * actionState is 5 or 14 or once it is reached, and it overrides followTarget in
   * updateAnimation.
   */
  private Player waypoint;
  /**
   * Entry aimed at when animIndex is 1; its level and priority fields serve as x and y.
   */
  private ItemEntry pathTarget;

  /**
   * Spawns one counted effect chosen by typeId. Most types target the local player; types 164, 165
   * and 166 target anchor. For example, typeId 116 spawns effect 84 with third argument 1, and
   * types 140 and 161 pass 2. Types with no match spawn nothing.
   */
  public void playAttackEffect()
  {
    if (this.typeId == constants[101])
      Effect.spawnCounted(constants[133], Player.getInstance(), constants[4]);
    else if (this.typeId == constants[99])
      Effect.spawnCounted(constants[100], Player.getInstance(), constants[4]);
    else if (this.typeId == constants[105])
      Effect.spawnCounted(constants[107], Player.getInstance(), constants[4]);
    else if (this.typeId == constants[108])
      Effect.spawnCounted(constants[109], Player.getInstance(), constants[4]);
    else if ((this.typeId == constants[110]) || (this.typeId == constants[111]))
      Effect.spawnCounted(constants[141], Player.getInstance(), constants[5]);
    else if ((this.typeId == constants[112]) || (this.typeId == constants[113]))
      Effect.spawnCounted(constants[140], Player.getInstance(), constants[4]);
    else if ((this.typeId == constants[114]) || (this.typeId == constants[115]))
      Effect.spawnCounted(constants[140], Player.getInstance(), constants[4]);
    else if (this.typeId == constants[116])
      Effect.spawnCounted(constants[135], Player.getInstance(), constants[4]);
    else if ((this.typeId == constants[118]) || (this.typeId == constants[119]))
      Effect.spawnCounted(constants[139], this.anchor, constants[4]);
    else if (this.typeId == constants[93])
      Effect.spawnCounted(constants[173], this.anchor, constants[4]);
    else if (this.typeId == constants[93])
      Effect.spawnCounted(constants[174], this.anchor, constants[4]);
  }

  /**
   * Scans GameState.units from the end, so the most recently added unit with this spawnId wins.
   * Null elements are skipped, and null is returned when nothing matches.
   */
  public static Unit findById(int id)
  {
    for (int i = GameState.units.size() - constants[4]; i >= 0; i--) {
      Unit unit;
      if (((unit = (Unit)GameState.units.elementAt(i)) != null) && 
        (unit.spawnId == id)) {
        return unit;
      }
    }

    return null;
  }

  /**
   * Same backward scan, but it matches groupId and skips player-side units. groupId is a short
   * widened for the comparison, so an id outside the short range never matches.
   */
  public static Unit findActiveById(int id) { for (int i = GameState.units.size() - constants[4]; i >= 0; i--) {
      Unit unit;
      if (((unit = (Unit)GameState.units.elementAt(i)) != null) && 
        (unit.groupId == id) && (!unit.isPlayerSide)) {
        return unit;
      }
    }

    return null;
  }

  /**
   * Takes effect on the next update through updateMovementStep: a non-player-side unit moves
   * toward it, and a player-side unit is switched to state 3 so updateAnimation handles it.
   */
  public void setWaypoint(Player waypoint) {
    this.waypoint = waypoint;
  }

  /**
   * Builds the static tables. initConstants must run first because everything else in the class
   * reads constants. allEffects is recreated empty, which drops any Beams from an earlier run.
   */
  public static void _cinitclone() {
    initConstants();
    allEffects = new SyncVector();

    // walk frames per type, indexed by typeId - 168
    byte[][] animState = new byte[53][];
    animState[0] = new byte[]{3, 4, 5, 6};
    animState[1] = new byte[]{0};
    animState[2] = new byte[]{2, 2, 2, 2, 3, 3, 3, 3};
    animState[3] = new byte[]{0, 1};
    animState[4] = new byte[]{0, 1};
    animState[5] = new byte[]{3, 4, 5};
    animState[6] = new byte[]{0};
    animState[7] = new byte[]{3, 3, 4, 4, 5, 5};
    animState[8] = new byte[]{0};
    animState[9] = new byte[]{3, 4, 5};
    animState[10] = new byte[]{0, 1, 2, 3, 4};
    animState[11] = new byte[]{3, 4, 5};
    animState[12] = new byte[]{4, 5, 6};
    animState[13] = new byte[]{0};
    animState[14] = new byte[]{0, 1};
    animState[15] = new byte[]{0, 1};
    animState[16] = new byte[]{3, 3, 4, 4, 5, 5};
    animState[17] = new byte[]{0, 1, 2};
    animState[18] = new byte[]{0, 1, 2};
    animState[19] = new byte[]{5, 6, 7, 8};
    animState[20] = new byte[]{0, 1, 2};
    animState[21] = new byte[]{0, 1, 2};
    animState[22] = new byte[]{0, 1, 2};
    animState[23] = new byte[]{3, 4, 5, 6};
    animState[24] = new byte[]{0, 1, 2};
    animState[25] = new byte[]{0, 1, 2, 3};
    animState[26] = new byte[]{0, 1, 2};
    animState[27] = new byte[]{0, 1, 2};
    animState[28] = new byte[]{0, 1, 2};
    animState[29] = new byte[]{0, 1, 2};
    animState[30] = new byte[]{0};
    animState[31] = new byte[]{0};
    animState[32] = new byte[]{0};
    animState[33] = new byte[]{0};
    animState[34] = new byte[]{0, 1, 2};
    animState[35] = new byte[]{0};
    animState[36] = new byte[]{0};
    animState[37] = new byte[]{0, 0, 1, 1, 2, 2};
    animState[38] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3, 4, 4};
    animState[39] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    animState[40] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    animState[41] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    animState[42] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    animState[43] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    animState[44] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    animState[45] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    animState[46] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    animState[47] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    animState[48] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    animState[49] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    animState[50] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    animState[51] = new byte[]{0, 1};
    animState[52] = new byte[]{0, 1};
    // Rows are read as row[tick % row.length], so a repeated entry holds a frame for two ticks.
    // For example, row {0,0,1,1,2,2,3,3} shows each of four frames for two ticks and repeats every
    // 8 ticks.
    targetTable = animState;

    // frames used when a unit respawns, indexed by typeId - 168
    byte[][] respawnFrames = new byte[52][];
    respawnFrames[0] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    respawnFrames[1] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    respawnFrames[2] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    respawnFrames[3] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    respawnFrames[4] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    respawnFrames[5] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    respawnFrames[6] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    respawnFrames[7] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    respawnFrames[8] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    respawnFrames[9] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    respawnFrames[10] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    respawnFrames[11] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    respawnFrames[12] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    respawnFrames[13] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    respawnFrames[14] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    respawnFrames[15] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    respawnFrames[16] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    respawnFrames[17] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    respawnFrames[18] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    respawnFrames[19] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    respawnFrames[20] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    respawnFrames[21] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    respawnFrames[22] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    respawnFrames[23] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    respawnFrames[24] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    respawnFrames[25] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    respawnFrames[26] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    respawnFrames[27] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    respawnFrames[28] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    respawnFrames[29] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    respawnFrames[30] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    respawnFrames[31] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    respawnFrames[32] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    respawnFrames[33] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    respawnFrames[34] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    respawnFrames[35] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    respawnFrames[36] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    respawnFrames[37] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    respawnFrames[38] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    respawnFrames[39] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    respawnFrames[40] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    respawnFrames[41] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    respawnFrames[42] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    respawnFrames[43] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    respawnFrames[44] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    respawnFrames[45] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    respawnFrames[46] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    respawnFrames[47] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    respawnFrames[48] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    respawnFrames[49] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    respawnFrames[50] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    respawnFrames[51] = new byte[]{0};
    // Read only by the reset in state 1, which picks Game.frameCounter % row length. With the
    // common 8-entry rows, counter 13 gives index 5 and frame 2.
    nextStateTable = respawnFrames;

    // frames played in state 9, indexed by typeId - 168; frame 1 ends the sequence
    byte[][] stunFrames = new byte[52][];
    stunFrames[0] = new byte[]{5, 4, 3, 2, 1};
    stunFrames[1] = new byte[0];
    stunFrames[2] = new byte[0];
    stunFrames[3] = new byte[0];
    stunFrames[4] = new byte[0];
    stunFrames[5] = new byte[0];
    stunFrames[6] = new byte[0];
    stunFrames[7] = new byte[]{5, 4, 3, 2, 1};
    stunFrames[8] = new byte[]{5, 4, 3, 2, 1};
    stunFrames[9] = new byte[]{5, 4, 3, 2, 1};
    stunFrames[10] = new byte[0];
    stunFrames[11] = new byte[]{5, 4, 3, 2, 1};
    stunFrames[12] = new byte[0];
    stunFrames[13] = new byte[0];
    stunFrames[14] = new byte[0];
    stunFrames[15] = new byte[0];
    stunFrames[16] = new byte[0];
    stunFrames[17] = new byte[0];
    stunFrames[18] = new byte[0];
    stunFrames[19] = new byte[0];
    stunFrames[20] = new byte[0];
    stunFrames[21] = new byte[0];
    stunFrames[22] = new byte[0];
    stunFrames[23] = new byte[0];
    stunFrames[24] = new byte[0];
    stunFrames[25] = new byte[0];
    stunFrames[26] = new byte[0];
    stunFrames[27] = new byte[0];
    stunFrames[28] = new byte[0];
    stunFrames[29] = new byte[0];
    stunFrames[30] = new byte[0];
    stunFrames[31] = new byte[0];
    stunFrames[32] = new byte[0];
    stunFrames[33] = new byte[0];
    stunFrames[34] = new byte[0];
    stunFrames[35] = new byte[0];
    stunFrames[36] = new byte[0];
    stunFrames[37] = new byte[0];
    stunFrames[38] = new byte[0];
    stunFrames[39] = new byte[0];
    stunFrames[40] = new byte[0];
    stunFrames[41] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    stunFrames[42] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    stunFrames[43] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    stunFrames[44] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    stunFrames[45] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    stunFrames[46] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    stunFrames[47] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    stunFrames[48] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    stunFrames[49] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    stunFrames[50] = new byte[]{0, 0, 1, 1, 2, 2, 3, 3};
    stunFrames[51] = new byte[]{0};
    // State 9 steps through a row by the global counter and switches to state 8 once frame 1 comes
    // up. With row {5,4,3,2,1}, that happens on the first tick whose counter is 4 mod 5, so the
    // sequence lasts 1 to 5 ticks.
    animFrames = stunFrames;
  }

  /**
   * Runs NHQuyet.regClass(16) and then builds the tables. Calling it again after clears rebuilds
   * everything from scratch.
   */
  public static void cinitclone()
  {
    NHQuyet.regClass(16);
    _cinitclone();
  }

  /**
   * Returns true only when the unit may be drawn. The unit must be inside the world rectangle and
   * have a template; a non-player-side unit must also have an image at animFrame. Types 179, 175
   * and 202 are refused in state 8, and type 176 on frames 0 and 1. render draws nothing when this
   * is false.
   */
  public boolean isOutOfBounds()
  {
    if (this.posX < GameState.worldLeft) {
      return constants[1] != 0;
    }
    if (this.posX > GameState.worldLeft + GameState.worldWidth) {
      return constants[1] != 0;
    }
    if (this.posY < GameState.worldTop) {
      return constants[1] != 0;
    }
    // The bottom edge allows 30 px of slack below worldTop + worldHeight before the unit stops
    // being drawn.
    if (this.posY > GameState.worldTop + GameState.worldHeight + constants[31]) {
      return constants[1] != 0;
    }
    if (templates[this.typeId] == null) {
      return constants[1] != 0;
    }
    if (!this.isPlayerSide) {
      if (this.animFrame >= templates[this.typeId].images.length) {
        return constants[1] != 0;
      }
      if (templates[this.typeId].images[this.animFrame] == null) {
        return constants[1] != 0;
      }
      // The type-specific refusals apply only to non-player-side units, since this whole block is
      // skipped for player-side ones.
      if ((this.typeId == constants[56]) || (this.typeId == constants[57]) || (this.typeId == constants[59]))
      {
        if (this.state == constants[8]) {
          return constants[1] != 0;
        }
      } else if ((this.typeId == constants[69]) && (
        (this.animFrame == constants[4]) || (this.animFrame == 0))) {
        return constants[1] != 0;
      }
    }
    // Passing every check still yields false in state 0, the inactive state.
    if (this.state != 0) {
      return constants[4] != 0;
    }
    return constants[1] != 0;
  }

  /**
   * Starts an attack run on anchor. It enters state 3 with velY 0 (the approach phase), momentum 0
   * (the tick count) and animIndex 0 (aim at anchor). It also sets needsRedraw, so exactly one hit
   * is owed. frameCounter gets a per-type starting value from the chain below.
   */
  public final void attachTo(Player anchor)
  {
    this.needsRedraw = (constants[4] != 0);
    this.anchor = anchor;
    this.velY = constants[1];
    this.momentum = constants[1];
    this.state = constants[3];
    if ((this.typeId == constants[67]) || (this.typeId == constants[68]))
      this.frameCounter = constants[1];
    else if ((this.typeId == constants[55]) || (this.typeId == constants[69]) || (this.typeId == constants[58]) || (this.typeId == constants[56]))
      this.frameCounter = constants[7];
    else if ((this.typeId == constants[143]) || (this.typeId == constants[144]) || (this.typeId == constants[145]) || (this.typeId == constants[146]))
      this.frameCounter = constants[5];
    else if (this.typeId == constants[57])
      this.frameCounter = constants[9];
    else if ((this.typeId == constants[73]) || (this.typeId == constants[75]) || (this.typeId == constants[76]) || (this.typeId == constants[78]) || (this.typeId == constants[77]))
      this.frameCounter = constants[3];
    else if ((this.typeId == constants[74]) || (this.typeId == constants[81]) || (this.typeId == constants[89]))
      this.frameCounter = constants[2];
    else if ((this.typeId == constants[88]) || (this.typeId == constants[55]) || (this.typeId == constants[57]) || (this.typeId == constants[69]) || (this.typeId == constants[56]) || (this.typeId == constants[90]))
    {
      // Of the types named in this branch, only 187 and 174 get here, because the others matched
      // an earlier branch. Type 174 at Game.frameCounter 12 gets phase 2 and therefore frame 7.
      this.frameCounter = pickFrameIndex(Game.frameCounter);
    }
    else this.frameCounter = constants[1];

    this.animIndex = constants[1];
  }

  /**
   * Draws only when isOutOfBounds passes. The order is: bob offset, lazy size, inherited
   * updateAll, sprite, inherited renderAll, then HP bar, captions and overlays. An exception in
   * the sprite section is printed and drawing goes on with the bar.
   */
  public final void render(Canvas2 canvas) {
    if (isOutOfBounds()) {
      int drawY = this.posY;
      // Types 205 to 208 advance movePhase every frame and wrap to 0 after the last cacheBuffer
      // index, so the bob loops through the whole buffer.
      if ((this.typeId == constants[148]) || (this.typeId == constants[149]) || (this.typeId == constants[150]) || (this.typeId == constants[151])) {
        this.movePhase += constants[4];
        if (this.movePhase > Player.cacheBuffer.length - constants[4])
          this.movePhase = ((byte)constants[1]);
      }

      // Every other type keeps movePhase at -1, so no offset is added.
      if (this.movePhase >= 0) {
        drawY += Player.cacheBuffer[this.movePhase];
      }
      GameData template = templates[this.typeId];

      // Sizes are cached: once they are non-zero they are not re-read, so a later frame of another
      // size does not move the bar.
      if (!this.isPlayerSide) {
        if (this.width == 0) {
          this.width = Canvas2.imageWidth(template.images[constants[1]]);
        }
        if (this.barOffset == 0) {
          this.barOffset = Canvas2.imageHeight(template.images[constants[1]]);
        }
      }
      else {
        // Player-side units are assembled from parts and have no single image to measure, so both
        // sizes are fixed at 40.
        this.width = constants[41];
        this.barOffset = constants[41];
      }

      updateAll(canvas, this.posX, drawY);

      try
      {
        // Transform 0 when facing is positive and 2 otherwise, which covers both 0 and -1. Type
        // 219 always uses 0.
        int transform = this.facing > 0 ? constants[1] : constants[5];
        if (this.typeId == constants[152])
          transform = constants[1];
        // Types 98 and 99 in state 1 take the timed branch below. Every other combination draws
        // normally.
        if (((this.typeId != constants[64]) && (this.typeId != constants[65])) || (this.state != constants[4])) {
          if (this.isPlayerSide) {
            // Player-side bodies are assembled from parts. The zone for animFrame lists part
            // indices in bytes and offsets in primaryShorts and secondaryShorts, and each part is
            // a Rect2 region of image 0. When zones is null, no body is drawn.
            if (getTemplate().zones != null) {
              ByteShortTable zone = getTemplate().zones[this.animFrame];

              // The loop length comes from primaryShorts, so bytes and secondaryShorts must be at
              // least as long.
              for (int part = constants[1]; part < zone.primaryShorts.length; part++) {
                GameData data = getTemplate();
                byte partIndex = zone.bytes[part];
                Rect2 region = data.parts[partIndex];
                // Facing left negates the x offset and switches both transform and anchor,
                // mirroring the assembled body around posX.
                if (this.facing > 0)
                  canvas.drawRegion(getTemplate().images[constants[1]], region.y, region.height, region.x, region.width, constants[1], this.posX + zone.primaryShorts[part], drawY + zone.secondaryShorts[part] - constants[4], constants[21]);
                else
                  canvas.drawRegion(getTemplate().images[constants[1]], region.y, region.height, region.x, region.width, constants[5], this.posX - zone.primaryShorts[part], drawY + zone.secondaryShorts[part] - constants[4], constants[25]);
              }
            }
          }
          else {
            canvas.drawRegion(template.images[this.animFrame], constants[1], constants[1], Canvas2.imageWidth(template.images[this.animFrame]), Canvas2.imageHeight(template.images[this.animFrame]), transform, this.posX, drawY, LookupTables.bufferStride);
          }
        }
        else {
          // Shrinks the sprite with time since lastAttackTime: full height under 400 ms, 3/5 under
          // 800 ms, 1/3 under 1200 ms, then nothing. A 30 px image gives 30, 18 and 10 rows. State
          // 1 turns these types inactive at the same 1200 ms mark.
          long now;
          if ((now = System.currentTimeMillis()) - this.lastAttackTime < 400L) {
            canvas.drawRegion(template.images[this.animFrame], constants[1], constants[1], Canvas2.imageWidth(template.images[this.animFrame]), Canvas2.imageHeight(template.images[this.animFrame]), transform, this.posX, drawY, LookupTables.bufferStride);
          } else if (now - this.lastAttackTime < 800L) {
            canvas.drawRegion(template.images[this.animFrame], constants[1], constants[1], Canvas2.imageWidth(template.images[this.animFrame]), constants[3] * Canvas2.imageHeight(template.images[this.animFrame]) / constants[6], transform, this.posX, drawY, LookupTables.bufferStride);
          } else if (now - this.lastAttackTime < 1200L) {
            canvas.drawRegion(template.images[this.animFrame], constants[1], constants[1], Canvas2.imageWidth(template.images[this.animFrame]), Canvas2.imageHeight(template.images[this.animFrame]) / constants[3], transform, this.posX, drawY, LookupTables.bufferStride);
          }

          // Overlay on an 8-tick cycle: ticks 0-1 show frame 457, 2-3 frame 458, 4-5 frame 459,
          // and 6-7 show nothing.
          if (Game.frameCounter % constants[8] < constants[5])
          {
            SpriteCache.drawFrame(canvas, constants[153], this.posX, drawY, constants[1], LookupTables.bufferStride);
          }
          else if (Game.frameCounter % constants[8] < constants[2])
          {
            SpriteCache.drawFrame(canvas, constants[154], this.posX, drawY, constants[1], LookupTables.bufferStride);
          }
          else if (Game.frameCounter % constants[8] < constants[7])
          {
            SpriteCache.drawFrame(canvas, constants[155], this.posX, drawY, constants[1], LookupTables.bufferStride);
          }
        }

        renderAll(canvas, this.posX, drawY);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }

      int barY = drawY;
      // The bar appears only on the unit that the local player's focusDrop equals, and never while
      // that unit is in state 1.
      if ((Player.getInstance().focusDrop != null) && (Player.getInstance().focusDrop.equals(this)) && (this.state != constants[4])) {
        if (this.isPlayerSide)
        {
          // The full value is the larger of maxHp and hp, and the product is taken in 64-bit
          // arithmetic. For example, hp 30 with maxHp 120 gives 25 percent.
          int fullHp = this.maxHp;
          if (this.maxHp < this.hp)
          {
            fullHp = this.hp;
          }
          int percent = (int)(this.hp * 100L / fullHp);
          int barWidth = this.width;
          int barHeight = constants[2];
          // In this branch isPlayerSide is true, so the bar is 6 px high and 1.5 times the width.
          // Width 40 becomes 60, then 62 after the 2 px padding, and at 25 percent the fill is 62
          // * 25 / 100 = 15 px.
          if ((this.iconType == constants[4]) || (this.iconType == constants[5]) || (this.iconType == constants[3]) || (this.isPlayerSide))
          {
            barHeight = constants[7];
            barWidth += barWidth / constants[5];
          }

          barWidth += 2;
          int fillWidth;
          // Fills below 2 px are raised to 2, so a nearly empty bar still shows a sliver.
          if ((fillWidth = barWidth * percent / constants[60]) < constants[5]) {
            fillWidth = constants[5];
          }
          // Types 140 and 160 draw their bar 20 px higher than the rest.
          if ((this.typeId == constants[110]) || (this.typeId == constants[116]))
          {
            barY = drawY - constants[21];
          }

          // Types 142 and 143 show frame constants[157] instead of a bar.
          if ((this.typeId == constants[95]) || (this.typeId == constants[122]))
          {
            SpriteCache.drawFrame(canvas, constants[157], this.posX, barY - this.barOffset, constants[1], constants[34]);
          }
          else {
            // Background first, then the fill from getBadgeColor, then a border in colour 0. All
            // three share x = posX - barWidth/2 - 1 and sit 12 px above the sprite top.
            canvas.setColor(constants[156]);
            canvas.fillRect(this.posX - barWidth / constants[5] - constants[4], barY - this.barOffset - constants[13], barWidth, barHeight);

            canvas.setColor(getBadgeColor());
            canvas.fillRect(this.posX - barWidth / constants[5] - constants[4], barY - this.barOffset - constants[13], fillWidth, barHeight);

            canvas.setColor(constants[1]);
            canvas.drawRect(this.posX - barWidth / constants[5] - constants[4], barY - this.barOffset - constants[13], barWidth, barHeight);
          }
        }
        else
        {
          int fullHp = this.maxHp;
          if (this.maxHp < this.hp)
            fullHp = this.hp;

          int percent = (int)(this.hp * 100L / fullHp);
          int barWidth = this.width;
          // Types above 167 halve the width first. Width 50 becomes 25; an icon type of 1 to 3
          // adds half again to make 37, and the padding brings it to 39.
          if (this.typeId > constants[94]) {
            barWidth = this.width / constants[5];
          }
          int barHeight = constants[2];
          if ((this.iconType == constants[4]) || (this.iconType == constants[5]) || (this.iconType == constants[3]) || (this.isPlayerSide))
          {
            barHeight = constants[7];
            barWidth += barWidth / constants[5];
          }
          barWidth += 2;
          int fillWidth;
          if ((fillWidth = barWidth * percent / constants[60]) < constants[5]) {
            fillWidth = constants[5];
          }
          if ((this.typeId == constants[110]) || (this.typeId == constants[116]))
          {
            barY = drawY - constants[21];
          }

          if ((this.typeId == constants[95]) || (this.typeId == constants[122]))
          {
            SpriteCache.drawFrame(canvas, constants[157], this.posX, barY - this.barOffset, constants[1], constants[34]);
          }
          else {
            canvas.setColor(constants[156]);
            canvas.fillRect(this.posX - barWidth / constants[5] - constants[4], barY - this.barOffset - constants[13], barWidth, barHeight);

            canvas.setColor(getBadgeColor());
            canvas.fillRect(this.posX - barWidth / constants[5] - constants[4], barY - this.barOffset - constants[13], fillWidth, barHeight);

            canvas.setColor(constants[1]);
            canvas.drawRect(this.posX - barWidth / constants[5] - constants[4], barY - this.barOffset - constants[13], barWidth, barHeight);
          }
        }
        // A caption is drawn only for icon types 1, 2 and 3. ResettableStrings.labels must have an entry at
        // each of those indices.
        if (this.iconType > 0)
        {
          // Captions are drawn 26 px above the sprite top. Icon types 1 and 2 use fontCaption and
          // type 3 uses fontLarge. Higher values draw no caption but still put the marker at the
          // caption height.
          if (this.iconType == constants[4])
            BitmapFont.fontCaption.drawShadowed(canvas, ResettableStrings.labels[this.iconType], this.posX, barY - this.barOffset - constants[27], constants[5], BitmapFont.fontTitle);
          else if (this.iconType == constants[5])
            BitmapFont.fontCaption.drawShadowed(canvas, ResettableStrings.labels[this.iconType], this.posX, barY - this.barOffset - constants[27], constants[5], BitmapFont.fontTitle);
          else if (this.iconType == constants[3]) {
            BitmapFont.fontLarge.drawShadowed(canvas, ResettableStrings.labels[this.iconType], this.posX, barY - this.barOffset - constants[27], constants[5], BitmapFont.fontTitle);
          }

          // The isOffScreen marker goes 28 px above the sprite top when there is a caption line
          // and 15 px above it otherwise.
          if (this.isOffScreen)
          {
            SpriteCache.drawFrame(canvas, constants[158], this.posX, barY - this.barOffset - constants[29], constants[1], constants[34]);
          }
        }
        else if (this.isOffScreen) {
          SpriteCache.drawFrame(canvas, constants[158], this.posX, barY - this.barOffset - constants[16], constants[1], constants[34]);
        }

      }
      else if (this.iconType > 0)
      {
        // Without a bar, captions sit 20 px above the sprite top, and the marker sits 22 px above
        // it, or 5 px when there is no caption.
        if (this.iconType == constants[4])
          BitmapFont.fontCaption.drawShadowed(canvas, ResettableStrings.labels[this.iconType], this.posX, drawY - this.barOffset - constants[21], constants[5], BitmapFont.fontTitle);
        else if (this.iconType == constants[5])
          BitmapFont.fontCaption.drawShadowed(canvas, ResettableStrings.labels[this.iconType], this.posX, drawY - this.barOffset - constants[21], constants[5], BitmapFont.fontTitle);
        else if (this.iconType == constants[3]) {
          BitmapFont.fontLarge.drawShadowed(canvas, ResettableStrings.labels[this.iconType], this.posX, drawY - this.barOffset - constants[21], constants[5], BitmapFont.fontTitle);
        }

        if (this.isOffScreen)
        {
          SpriteCache.drawFrame(canvas, constants[158], this.posX, drawY - this.barOffset - constants[23], constants[1], constants[34]);
        }
      }
      else if (this.isOffScreen) {
        SpriteCache.drawFrame(canvas, constants[158], this.posX, drawY - this.barOffset - constants[6], constants[1], constants[34]);
      }

      // Alternates frames 1082 and 1084 on every tick, drawn halfway up the sprite.
      if (this.isStunned) {
        if (Game.frameCounter % constants[5] == 0)
        {
          SpriteCache.drawFrame(canvas, constants[159], this.posX, drawY - this.barOffset / constants[5], constants[1], constants[3]);
        }
        else
        {
          SpriteCache.drawFrame(canvas, constants[160], this.posX, drawY - this.barOffset / constants[5], constants[1], constants[3]);
        }

      }

      if (this.isHidden)
      {
        SpriteCache.drawFrame(canvas, constants[161], this.posX, drawY, constants[1], constants[34]);
      }

      // 6-tick cycle: ticks 0-1 show frame 1000, 2-3 frame 999, 4-5 frame 998.
      if (this.hasIcon) {
        int phase;
        if (((phase = Game.frameCounter % constants[7]) == 0) || (phase == constants[4]))
        {
          SpriteCache.drawFrame(canvas, constants[164], this.posX, drawY - this.barOffset - constants[6], constants[1], constants[3]);
        }
        else if ((phase == constants[5]) || (phase == constants[3]))
        {
          SpriteCache.drawFrame(canvas, constants[163], this.posX, drawY - this.barOffset - constants[6], constants[1], constants[3]);
        }
        else if ((phase == constants[2]) || (phase == constants[6]))
        {
          SpriteCache.drawFrame(canvas, constants[162], this.posX, drawY - this.barOffset - constants[6], constants[1], constants[3]);
        }
      }

      // 16-tick cycle showing frames 1013 to 1016 at each of four spots. Ticks 0-3 are on the left
      // three quarters up, 4-7 on the right at the top, 8-11 on the left at posY, and 12-15 on the
      // right a quarter up. Tick 37 gives phase 5: frame 1014 at the top right.
      if (this.showBubble)
      {
        int phase;
        if ((phase = Game.frameCounter % constants[17]) == 0)
        {
          SpriteCache.drawFrame(canvas, constants[165], this.posX - this.width / constants[5], drawY - this.barOffset + this.barOffset / constants[2], constants[1], constants[3]);
        }
        else if (phase == constants[4])
        {
          SpriteCache.drawFrame(canvas, constants[166], this.posX - this.width / constants[5], drawY - this.barOffset + this.barOffset / constants[2], constants[1], constants[3]);
        }
        else if (phase == constants[5])
        {
          SpriteCache.drawFrame(canvas, constants[167], this.posX - this.width / constants[5], drawY - this.barOffset + this.barOffset / constants[2], constants[1], constants[3]);
        }
        else if (phase == constants[3])
        {
          SpriteCache.drawFrame(canvas, constants[168], this.posX - this.width / constants[5], drawY - this.barOffset + this.barOffset / constants[2], constants[1], constants[3]);
        }
        else if (phase == constants[2])
        {
          SpriteCache.drawFrame(canvas, constants[165], this.posX + this.width / constants[5], drawY - this.barOffset, constants[1], constants[3]);
        }
        else if (phase == constants[6])
        {
          SpriteCache.drawFrame(canvas, constants[166], this.posX + this.width / constants[5], drawY - this.barOffset, constants[1], constants[3]);
        }
        else if (phase == constants[7])
        {
          SpriteCache.drawFrame(canvas, constants[167], this.posX + this.width / constants[5], drawY - this.barOffset, constants[1], constants[3]);
        }
        else if (phase == constants[9])
        {
          SpriteCache.drawFrame(canvas, constants[168], this.posX + this.width / constants[5], drawY - this.barOffset, constants[1], constants[3]);
        }
        else if (phase == constants[8])
        {
          SpriteCache.drawFrame(canvas, constants[165], this.posX - this.width / constants[5], drawY, constants[1], constants[3]);
        }
        else if (phase == constants[10])
        {
          SpriteCache.drawFrame(canvas, constants[166], this.posX - this.width / constants[5], drawY, constants[1], constants[3]);
        }
        else if (phase == constants[11])
        {
          SpriteCache.drawFrame(canvas, constants[167], this.posX - this.width / constants[5], drawY, constants[1], constants[3]);
        }
        else if (phase == constants[12])
        {
          SpriteCache.drawFrame(canvas, constants[168], this.posX - this.width / constants[5], drawY, constants[1], constants[3]);
        }
        else if (phase == constants[13])
        {
          SpriteCache.drawFrame(canvas, constants[165], this.posX + this.width / constants[5], drawY - this.barOffset / constants[2], constants[1], constants[3]);
        }
        else if (phase == constants[14])
        {
          SpriteCache.drawFrame(canvas, constants[166], this.posX + this.width / constants[5], drawY - this.barOffset / constants[2], constants[1], constants[3]);
        }
        else if (phase == constants[15])
        {
          SpriteCache.drawFrame(canvas, constants[167], this.posX + this.width / constants[5], drawY - this.barOffset / constants[2], constants[1], constants[3]);
        }
        else if (phase == constants[16])
        {
          SpriteCache.drawFrame(canvas, constants[168], this.posX + this.width / constants[5], drawY - this.barOffset / constants[2], constants[1], constants[3]);
        }

      }

    }

  }

  /**
   * Fills the 175-entry table every method reads. Indices 1 to 53 hold small integers from 0 to 52
   * used as counts, offsets and state numbers; for example, constants[4] is 1 and constants[54] is
   * -1. Higher indices hold type ids, effect and frame ids, timings and the values passed to
   * setColor.
   */
  private static void initConstants()
  {
    (constants = new int[175])[0] = 53;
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
    constants[54] = -1;
    constants[55] = 168;
    constants[56] = 179;
    constants[57] = 175;
    constants[58] = 177;
    constants[59] = 202;
    constants[60] = 100;
    constants[61] = -108;
    constants[62] = 2000;
    constants[63] = 3500;
    constants[64] = 98;
    constants[65] = 99;
    constants[66] = 72;
    constants[67] = (1 + 105 - -48 + 55);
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
    constants[117] = (1 ^ 0x7A);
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
    constants[149] = (1 + 112 - 25 + 118);
    constants[150] = 207;
    constants[151] = 208;
    constants[152] = 219;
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
    constants[169] = 33023;
    constants[170] = 7443811;
    constants[171] = 16711680;
    constants[172] = 59;
    constants[173] = 103;
    constants[174] = 105;
  }

  /**
   * Maps tick % 5 to a starting frame for a few types. Type 168 gives 1 to 5, types 179 and 175
   * give 0, 2, 3, 4, 5, and type 174 gives 5 to 9. Type 178 gives 5 to 8 and falls back to 0 on
   * phase 4. Any type not listed returns 0.
   */
  private int pickFrameIndex(int tick)
  {
    int phase = tick % constants[6];
    if (this.typeId == constants[72]) {
      switch (phase) {
      case 0:
        return constants[6];
      case 1:
        return constants[7];
      case 2:
        return constants[9];
      case 3:
        return constants[8];
      default:
        break;
      }
    } else if (this.typeId == constants[55]) {
      switch (phase) {
      case 0:
        return constants[4];
      case 1:
        return constants[5];
      case 2:
        return constants[3];
      case 3:
        return constants[2];
      case 4:
        return constants[6];
      default:
        break;
      }
    } else if (this.typeId == constants[56]) {
      switch (phase) {
      case 0:
        return constants[1];
      case 1:
        return constants[5];
      case 2:
        return constants[3];
      case 3:
        return constants[2];
      case 4:
        return constants[6];
      default:
        break;
      }
    } else if (this.typeId == constants[57]) {
      switch (phase) {
      case 0:
        return constants[1];
      case 1:
        return constants[5];
      case 2:
        return constants[3];
      case 3:
        return constants[2];
      case 4:
        return constants[6];
      default:
        break;
      }
    } else if (this.typeId == constants[69]) {
      switch (phase) {
      case 0:
        return constants[5];
      case 1:
        return constants[3];
      case 2:
        return constants[2];
      case 3:
        return constants[6];
      case 4:
        return constants[7];
      default:
        break;
      }
    } else if (this.typeId == constants[58]) {
      switch (phase) {
      case 0:
        return constants[4];
      case 1:
        return constants[5];
      case 2:
        return constants[3];
      case 3:
        return constants[2];
      case 4:
        return constants[6];
      default:
        break;
      }
    } else if (this.typeId == constants[90]) {
      switch (phase) {
      case 0:
        return constants[6];
      case 1:
        return constants[7];
      case 2:
        return constants[9];
      case 3:
        return constants[8];
      case 4:
        return constants[10];
      default:
        break;
      }
    }
    return constants[1];
  }

  /**
   * Kinds 2 and 3 each get their own value. Every other kind, including 0, 1 and anything above 3,
   * falls through to constants[171].
   */
  public final int getBadgeColor()
  {
    if (this.kind > constants[4]) {
      if (this.kind == constants[5])
        return constants[169];
      if (this.kind == constants[3])
        return constants[170];
    }
    return constants[171];
  }

  /**
   * Zeroes hp and restarts the lastAttackTime clock. When a target is present it only sets
   * isChasing, which leaves the launch to state 5 or to the end of the hit reaction. Without a
   * target it launches at once into state 1.
   */
  public final void reset() {
    this.hp = constants[1];
    this.lastAttackTime = System.currentTimeMillis();
    if (this.target != null) {
      this.isChasing = (constants[4] != 0);
      return;
    }
    this.isChasing = (constants[4] != 0);
    this.hp = constants[1];
    this.state = constants[4];
    // Launch values: velY -5 and momentum -4 * facing. A unit facing 1 drifts 4 px left per tick,
    // and in state 1 posY moves -4, -3, -2, -1, 0, +1 ... as gravity adds 1 per tick.
    this.velY = constants[147];
    this.momentum = (-this.facing << constants[5]);
    this.delay = constants[1];
  }

  /**
   * Copies the spawn data and stores x and y as both position and home. It needs the static tables
   * built and templates[typeId] non-null, because the image check below reads that entry.
   */
  public Unit(short spawnId, boolean isOffScreen, boolean isStunned, boolean showBubble, boolean isHidden, boolean hasIcon, int typeId, int kind, int hp, int groupId, int maxHp, short x, short y, byte state, byte iconType, boolean isPlayerSide, boolean removeWhenDead)
  {
    this.isOffScreen = isOffScreen;
    this.isStunned = isStunned;
    this.showBubble = showBubble;
    this.isHidden = isHidden;
    this.hasIcon = hasIcon;
    this.kind = kind;
    this.spawnId = spawnId;
    this.typeId = typeId;
    this.hp = hp;
    this.groupId = (short)groupId;
    this.posX = x;
    this.homeX = x;
    this.posY = y;
    this.homeY = y;
    // Types 168, 179, 175, 177 and 202 always start in state 8 whatever state was passed. Types
    // 168, 179 and 175 are also held there by update whenever they have no anchor.
    if ((typeId == constants[55]) || (typeId == constants[56]) || (typeId == constants[57]) || (typeId == constants[58]) || (typeId == constants[59]))
    {
      this.state = constants[8];
    }
    else {
      this.state = state;
    }
    this.maxHp = maxHp;
    this.iconType = iconType;
    this.isPlayerSide = isPlayerSide;

    // Each type-202 unit creates a Beam 100 px above its home, registers it in allEffects and
    // becomes Beam.owner. The newest one replaces sharedEffect.
    if (typeId == constants[59]) {
      sharedEffect = new Beam(this.homeX, this.homeY - constants[60]);
      allEffects.addElement(sharedEffect);
      Beam.owner = this;
    }
    // The empty array is set before the request, so later units of the same type do not send
    // another one. Until the array is replaced, update and render skip non-player-side units of
    // this type, since no frame index is below a length of 0.
    if (templates[typeId].images == null) {
      // request the missing images for this type from the server
      templates[typeId].images = new Image[constants[1]];
      PacketSender sender = PacketSender.getInstance();
      int requestedType = typeId;
      PacketBuffer message = null;
      // Sends command byte -108 followed by the type id through the connection's onPacket.
      // Failures are printed and the packet is closed in finally.
      try
      {
        (message = PacketSender.startPacketAlt((byte)constants[61])).output.writeByte(requestedType);
        sender.connection.onPacket(message);
      } catch (Exception e) {
        e.printStackTrace();
      } finally {
        message.close();
      }
    }
    // Every construction rerolls the shared pause, so units built together end up sharing the last
    // roll.
    timeOffset = GeoUtil.randomRange(constants[62], constants[63]);
    this.removeWhenDead = removeWhenDead;
  }

  /**
   * Hit reaction, entered through onHit. It picks a hurt frame from the template timeout, counts
   * stateTimer down and slides the unit while the timer is positive. At zero it either launches
   * into state 1 or settles into state 5 or 2, then clears target. While GameClient.chatEnabled is
   * set the whole step is skipped, so the timer pauses too.
   */
  private void updateTargeting()
  {
    if (GameClient.chatEnabled) {
      return;
    }

    // Default hurt frame: 2 for non-player-side units; for player-side units 9, 4, 12 or 10,
    // depending on timeout. The chain below then overrides it for specific timeouts.
    this.animFrame = (this.isPlayerSide ? getTemplate().timeout == constants[129] ? constants[10] : getTemplate().timeout == constants[126] ? constants[10] : getTemplate().timeout == constants[108] ? constants[2] : getTemplate().timeout == constants[116] ? constants[13] : constants[11] : constants[5]);

    if ((getTemplate().timeout == constants[67]) || (getTemplate().timeout == constants[68]))
    {
      this.animFrame = constants[3];
    } else if (getTemplate().timeout == constants[112]) {
      this.animFrame = constants[14];
    }
    else if ((getTemplate().timeout == constants[143]) || (getTemplate().timeout == constants[81]) || (getTemplate().timeout == constants[144]) || (getTemplate().timeout == constants[145]) || (getTemplate().timeout == constants[146]))
    {
      this.animFrame = constants[3];
    } else if ((getTemplate().timeout == constants[55]) || (getTemplate().timeout == constants[69]) || (getTemplate().timeout == constants[58]) || (getTemplate().timeout == constants[56]) || (getTemplate().timeout == constants[70]))
    {
      this.animFrame = constants[9];
    } else if ((getTemplate().timeout == constants[79]) || (getTemplate().timeout == constants[80]))
    {
      this.animFrame = constants[7];
    } else if ((getTemplate().timeout == constants[73]) || (getTemplate().timeout == constants[72]) || (getTemplate().timeout == constants[75]) || (getTemplate().timeout == constants[59]))
    {
      this.animFrame = constants[2];
    } else if (getTemplate().timeout == constants[90]) {
      this.animFrame = constants[11];
    } else if (getTemplate().timeout == constants[74]) {
      this.animFrame = constants[6];
    } else if (getTemplate().timeout == constants[57]) {
      this.animFrame = constants[8];
    }

    // onHit sets stateTimer to 4, so the first three ticks slide and the fourth resolves.
    this.stateTimer -= constants[4];
    if (this.stateTimer > 0) {
      if (templates[this.typeId].height != 0) {
        // push is -2 * target.cooldown2 and posX -= push, so cooldown2 of 1 moves the unit 2 px
        // right per tick. The slide stops for good once posX reaches home ± flags. target must be
        // non-null here.
        int push = -this.target.cooldown2 << constants[4];
        if ((this.posX <= this.homeX - templates[this.typeId].flags) || (this.posX >= this.homeX + templates[this.typeId].flags))
          return;
        this.posX -= push;
      }

    }
    else
    {
      // Launches when chasing a target or when out of hp: state 1 with momentum 8 *
      // target.cooldown2 and velY -5.
      if ((this.target != null) && (this.isChasing) || (this.hp == 0)) {
        this.state = constants[4];
        this.momentum = (this.target.cooldown2 << constants[3]);
        this.velY = constants[147];
        this.delay = constants[1];
      } else {
        // Otherwise the unit resumes patrolling in state 5, facing against cooldown2's sign. It
        // pauses in state 2 instead if it is within 24 px of the target.
        this.state = constants[6];
        if (this.target != null) {
          this.facing = (-this.target.cooldown2);
          if (GeoUtil.abs(this.posX - this.target.posX) < constants[25])
            this.state = constants[5];
        }
        int zero = constants[1];
        this.delay = zero;
        this.momentum = zero;
        this.velY = zero;
        this.stateTimer = constants[1];
      }
      this.target = null;
    }
  }

  /**
   * Patrol step for state 5. Any exception thrown inside is swallowed, which leaves this tick's
   * changes only partly applied.
   */
  private void updateMovement()
  {
    try
    {
      if (GameClient.chatEnabled) return;
      // A pending chase is turned into the state-1 launch before anything else; target must be
      // non-null for the momentum read.
      if (this.isChasing) {
        this.state = constants[4];
        this.momentum = (this.target.cooldown2 << constants[3]);
        this.velY = constants[147];
        this.delay = constants[1];
      }

      if (this.isHidden) {
        return;
      }
      // Stunned or iconed units hold frame 0 and do not move.
      if ((this.isStunned) || (this.hasIcon)) {
        this.animFrame = constants[1];
        return;
      }

      // The template height picks the movement style: 0 stands still, 1 to 3 walk, 4 and 5 fly.
      // Any other value leaves the unit untouched.
      switch (templates[this.typeId].height) {
      case 0:
        if (this.typeId == constants[69]) {
          // Type 176 standing still drops into state 9 and plays its frame row once.
          this.state = constants[10];
        }
        this.animFrame = constants[1];
        return;

      case 1:
      case 2:
      case 3:
      {
        // Walking speed derives from the template width. Width 1 moves only on even ticks. Above
        // 2, spawnId parity adds 0 or 1, so width 3 gives 3 or 4 px per tick. Widths 0 and 2 lose
        // 1 px on odd ticks, so width 2 averages 1.5 px per tick.
        byte step = templates[this.typeId].width;
        if (templates[this.typeId].width == constants[4]) {
          if (Game.frameCounter % constants[5] == constants[4])
            return;
        }
        else if (step > constants[5])
          step += this.spawnId % constants[5];
        else if (Game.frameCounter % constants[5] == constants[4]) {
          step -= constants[4];
        }

        this.posX += step * this.facing;

        // Random pause: when a roll between 0 and flags equals flags / 3, the unit enters state 2
        // and stamps lastMoveTime for the timeOffset wait.
        if (GeoUtil.randomRange(constants[1], templates[this.typeId].flags) == templates[this.typeId].flags / constants[3])
        {
          this.state = constants[5];
          this.lastMoveTime = System.currentTimeMillis();
        }

        // Past home ± flags the unit turns around. Types 168 and 177 also drop into state 9 to
        // play their frame row.
        if (this.posX > this.homeX + templates[this.typeId].flags) {
          this.facing = constants[54];
          if ((this.typeId == constants[55]) || (this.typeId == constants[58])) {
            this.state = constants[10];
            this.velY = constants[1];
          }
        }
        else if (this.posX < this.homeX - templates[this.typeId].flags) {
          this.facing = constants[4];
          if ((this.typeId == constants[55]) || (this.typeId == constants[58])) {
            this.state = constants[10];
            this.velY = constants[1];
          }
        }

        // Non-player-side units below type 168 alternate between two frames. Others take a frame
        // from targetTable, and player-side units read tileData at frameCounter.
        if (!this.isPlayerSide)
        {
          if (this.typeId < constants[55]) {
            // Game.frameCounter % 4 of 0 or 1 shows frame 1, and 2 or 3 shows frame 0.
            this.animFrame = (Game.frameCounter % constants[2] > constants[4] ? constants[1] : constants[4]);
            return;
          }
          this.animFrame = pickRandomFrame(Game.frameCounter);
          return;
        }
        this.animFrame = templates[this.typeId].tileData[this.frameCounter];
        return;
      }
      case 4:
      {
        // Flying speed is the template width plus spawnId % 2, applied every tick in x.
        byte step = (byte)(templates[this.typeId].width + this.spawnId % constants[5]);
        this.posX += step * this.facing;

        // Vertical motion runs on 7 of every 10 ticks, when the counter % 10 is above 2. Types 205
        // to 208 skip it and keep their render bob, while other types reset movePhase to -1.
        if ((Game.frameCounter % constants[11] > constants[5]) && (this.typeId != constants[148]) && (this.typeId != constants[149]) && (this.typeId != constants[150]) && (this.typeId != constants[151]))
        {
          this.movePhase = ((byte)constants[54]);
          this.posY += step * this.dirY;
        }

        if (this.posX > this.homeX + templates[this.typeId].flags) {
          this.facing = constants[54];
          // Only types 179 and 175 switch to state 9 at a turn, but velY is zeroed for every type.
          if ((this.typeId == constants[56]) || (this.typeId == constants[57]))
            this.state = constants[10];
          this.velY = constants[1];
        }
        else if (this.posX < this.homeX - templates[this.typeId].flags) {
          this.facing = constants[4];
          if ((this.typeId == constants[56]) || (this.typeId == constants[57]))
            this.state = constants[10];
          this.velY = constants[1];
        }

        // Vertical band: the unit turns upward once more than 24 px below home, and downward once
        // more than 20 to 29 px above home, the upper limit varying with the counter.
        if (this.posY > this.homeY + constants[25]) {
          this.dirY = constants[54];
        }
        else if (this.posY < this.homeY - (constants[21] + Game.frameCounter % constants[11])) {
          this.dirY = constants[4];
        }

        if (!this.isPlayerSide)
        {
          if (this.typeId < constants[55]) {
            this.animFrame = (Game.frameCounter % constants[2] > constants[4] ? constants[1] : constants[4]);
            return;
          }
          this.animFrame = pickRandomFrame(Game.frameCounter);
          return;
        }
        this.animFrame = templates[this.typeId].tileData[this.frameCounter];
        return;
      }
      case 5:
      {
        byte step = (byte)(templates[this.typeId].width + this.spawnId % constants[5]);
        this.posX += step * this.facing;
        // The climb rate adds 0 or 1 to the step, by the parity of counter plus spawnId, so units
        // of one type do not bob in step.
        byte climb = (byte)(step + (Game.frameCounter + this.spawnId) % constants[5]);

        if (Game.frameCounter % constants[11] > constants[5]) {
          this.posY += climb * this.dirY;
        }

        if (this.posX > this.homeX + templates[this.typeId].flags) {
          this.facing = constants[54];
          // At a turn, types other than 179 and 175 pause in state 2, while those two play their
          // state-9 row.
          if ((this.typeId != constants[56]) && (this.typeId != constants[57]))
            this.state = constants[5];
          else
            this.state = constants[10];
          this.velY = constants[1];
        }
        else if (this.posX < this.homeX - templates[this.typeId].flags) {
          this.facing = constants[4];
          if ((this.typeId != constants[56]) && (this.typeId != constants[57]))
            this.state = constants[5];
          else
            this.state = constants[10];
          this.velY = constants[1];
        }

        if (this.posY > this.homeY + constants[25]) {
          this.dirY = constants[54];
        }
        else if (this.posY < this.homeY - (constants[21] + Game.frameCounter % constants[11])) {
          this.dirY = constants[4];
        }

        // On a tile with flag 2, ticks with counter % 10 above 5 snap posY to the tile and switch
        // to state 4, which waits before flying again. dirY turns upward either way.
        if (TileMap.hasTileFlag(this.posX, this.posY, constants[5])) {
          if (Game.frameCounter % constants[11] > constants[6]) {
            this.posY = TileMap.snapToTile(this.posY);
            this.state = constants[2];
            this.velY = constants[1];
          }
          this.dirY = constants[54];
        }

        if (!this.isPlayerSide)
        {
          if (this.typeId < constants[55]) {
            // Height-5 units below type 168 alternate frames 3 and 1 instead of 0 and 1.
            this.animFrame = (Game.frameCounter % constants[2] > constants[4] ? constants[3] : constants[4]);
            return;
          }
          this.animFrame = pickRandomFrame(Game.frameCounter);
          return;
        }
        this.animFrame = templates[this.typeId].tileData[this.frameCounter];
        break;
      }
      default:
        break;
      }
    }
    catch (Exception e)
    {
    }
  }

  /**
   * Runs in state 3 while a followTarget or waypoint is set. With velY 0 the unit approaches: it
   * aims at the waypoint if any, else the follow target, advances the player-side drop animation
   * and steps a third of the way in x. With velY 1 it returns home. Leaving home ± flags switches
   * to the return.
   */
  private void updateAnimation() {
    if (this.velY == 0) {
      int targetX = constants[1];
      int targetY = constants[1];
      if (this.followTarget != null) {
        targetX = this.followTarget.posX;
        targetY = this.followTarget.posY;
      }

      if (this.waypoint != null) {
        targetX = this.waypoint.posX;
        targetY = this.waypoint.posY;
      }

      this.animIndex = this.animSet;
      // facing is stored as 0 or 1 here, and render mirrors a unit facing 0.
      this.facing = (this.posX >= targetX ? constants[1] : constants[4]);

      if (this.isPlayerSide)
      {
        this.frameCounter += constants[4];
        // When the row ends, the run finishes: state 2, both targets cleared, and velY and
        // momentum zeroed.
        if (this.frameCounter >= templates[this.typeId].frames[this.animIndex].length) {
          this.frameCounter = constants[1];
          this.state = constants[5];
          this.followTarget = null;
          this.waypoint = null;
          this.velY = constants[1];
          this.momentum = constants[1];
        }

        // The drop fires when frameCounter equals length - 2, one frame before the end; an 8-frame
        // row fires at index 6.
        if (this.frameCounter == templates[this.typeId].frames[this.animIndex].length - constants[5])
        {
          if (this.dropMode == 0) {
            // dropItem -1 is swapped for constants[172]. The direction byte maps facing 0 to -1
            // and 1 to 1.
            Effect.spawnFacing(this.dropItem == constants[54] ? constants[172] : (int) this.dropItem, targetX, targetY, constants[4], (byte)(this.facing == 0 ? constants[54] : constants[4]));
          }
          else if ((this.dropMode == constants[4]) && (this.dropItem >= 0))
            FrameEffect.spawn(this.dropItem, targetX, targetY, (byte)constants[4], (short)constants[54], this.facing == 0 ? constants[54] : constants[4]);
        }
        this.animFrame = templates[this.typeId].frames[this.animSet][this.frameCounter];
      }

      if ((templates[this.typeId].height != 0) && (!this.isStunned) && (!this.isHidden) && (!this.hasIcon))
      {
        // Closes a third of the remaining gap per tick. Integer division stops moving once the gap
        // is under 3 px; a 60 px gap becomes 40, 27, 18, 12 and so on.
        this.posX += (targetX - this.posX) / constants[3];
      }

      if (this.posX > this.homeX + templates[this.typeId].flags) {
        this.velY = constants[4];
      }
      if (this.posX < this.homeX - templates[this.typeId].flags) {
        this.velY = constants[4];
        return;
      }
    }
    else if (this.velY == constants[4]) {
      if ((templates[this.typeId].height != 0) && (!this.isStunned) && (!this.isHidden) && (!this.hasIcon))
      {
        // Closes a quarter of the gap per tick and finishes once both axes are within 5 px. From
        // 40 px away, x runs 30, 23, 18, 14, 11, 9, 7, 6, 5, 4.
        this.posX += (this.homeX - this.posX) / constants[2];
        this.posY += (this.homeY - this.posY) / constants[2];
      }

      if ((GeoUtil.abs(this.homeX - this.posX) < constants[6]) && (GeoUtil.abs(this.homeY - this.posY) < constants[6]))
      {
        this.state = constants[5];
        this.frameCounter = constants[1];
        this.velY = constants[1];
        this.momentum = constants[1];
      }
    }
  }

  /**
   * Starts a run on a path entry: state 3, approach phase and animIndex 1, so state 3 aims at the
   * entry's level and priority. No hit is owed, because needsRedraw is not set here.
   */
  public final void setPath(ItemEntry pathTarget) {
    this.pathTarget = pathTarget;
    this.velY = constants[1];
    this.momentum = constants[1];
    this.state = constants[3];
    this.animIndex = constants[4];
  }

  /**
   * One tick of the state machine. The guard requires a template with images; a non-player-side
   * unit also needs an image at animFrame, and state must be non-zero. Units failing it are frozen
   * as they are. After the switch come the follow step, removal of dead units and the inherited
   * prune.
   */
  public final void update()
  {
    if ((templates[this.typeId] != null) && (templates[this.typeId].images != null) && ((this.isPlayerSide) || ((this.animFrame < templates[this.typeId].images.length) && (templates[this.typeId].images[this.animFrame] != null))) && (this.state != 0))
    {

      // Types 168, 179 and 175 are forced back to state 8 on every tick without an anchor, so they
      // leave it only while attached.
      if ((this.anchor == null) && ((this.typeId == constants[55]) || (this.typeId == constants[56]) || (this.typeId == constants[57])))
      {
        this.state = constants[8];
      }

      if ((this.effects != null) || (templates[this.typeId].flags == 0))
      {
        // If the unit leaves state 3 with the hit still owed, the hit lands here once and anchor
        // is released. needsRedraw is then cleared, so this happens at most once per attachTo.
        if ((this.state != constants[3]) && (this.needsRedraw)) {
          if (this.anchor != null) {
            this.anchor.takeDamage(this.slot, this.ownerId, this.isPlayerSide, getTemplate().timeout);
            this.anchor = null;
          }
          this.needsRedraw = (constants[1] != 0);
        }

        // Out of hp means state 1 unless spawnId is -1. When removeWhenDead is set, the unit is
        // also removed at the end of this tick.
        if ((this.hp <= 0) && (this.spawnId != constants[54])) {
          this.state = constants[4];
        }
        switch (this.state) {
        // Thrown or falling arc. All overlay flags are cleared on entry.
        case 1:
          this.isOffScreen = (constants[1] != 0);
          this.isStunned = (constants[1] != 0);
          this.showBubble = (constants[1] != 0);
          this.isHidden = (constants[1] != 0);
          this.hasIcon = (constants[1] != 0);

          // Types 98 and 99 do not move here: after 1200 ms since lastAttackTime they turn
          // inactive, matching the shrink in render.
          if ((this.typeId == constants[64]) || (this.typeId == constants[65])) {
            if (System.currentTimeMillis() - this.lastAttackTime > 1200L)
              this.state = constants[1];
            break;
          }

          this.velY += constants[4];
          this.posY += this.velY;

          // Momentum only changes when its magnitude is above 1. When the reference player's power
          // is over 72 it grows by 5 every 9th tick; otherwise it shrinks by 1 every 2nd tick.
          // With power 50, momentum 4 falls to 3, 2, 1 over six ticks and then stays at 1.
          if (playerTarget != null) {
            if (playerTarget.power > constants[66]) {
              if (Game.frameCounter % constants[10] == 0) {
                if (this.momentum > constants[4])
                  this.momentum += constants[6];
                else if (this.momentum < constants[54])
                  this.momentum -= constants[6];
              }
            }
            else if (Game.frameCounter % constants[5] == 0) {
              if (this.momentum > constants[4])
                this.momentum -= constants[4];
              else if (this.momentum < constants[54])
                this.momentum += constants[4];
            }
          }
          else if (Player.getInstance() != null) {
            if (Player.getInstance().power > constants[66]) {
              if (Game.frameCounter % constants[10] == 0) {
                if (this.momentum > constants[4])
                  this.momentum += constants[6];
                else if (this.momentum < constants[54])
                  this.momentum -= constants[6];
              }
            }
            else if (Game.frameCounter % constants[5] == 0) {
              if (this.momentum > constants[4])
                this.momentum -= constants[4];
              else if (this.momentum < constants[54])
                this.momentum += constants[4];
            }
          }
          this.posX += this.momentum;

          // Each type has its own falling frame. The last branch uses 10 for player-side units and
          // 2 otherwise.
          if ((this.typeId == constants[67]) || (this.typeId == constants[68]))
            this.animFrame = constants[7];
          else if ((this.typeId == constants[55]) || (this.typeId == constants[69]) || (this.typeId == constants[58]) || (this.typeId == constants[56]) || (this.typeId == constants[70]) || (this.typeId == constants[71]))
          {
            this.animFrame = constants[9];
          } else if ((this.typeId == constants[72]) || (this.typeId == constants[73]) || (this.typeId == constants[74]) || (this.typeId == constants[75]) || (this.typeId == constants[76]) || (this.typeId == constants[77]) || (this.typeId == constants[78]))
          {
            this.animFrame = constants[2];
          } else if ((this.typeId == constants[79]) || (this.typeId == constants[80]))
          {
            this.animFrame = constants[7];
          } else if (this.typeId == constants[57]) {
            this.animFrame = constants[8];
          } else if ((this.typeId == constants[81]) || (this.typeId == constants[82]) || (this.typeId == constants[83]) || (this.typeId == constants[84]) || (this.typeId == constants[85]) || (this.typeId == constants[86]) || (this.typeId == constants[87]))
          {
            this.animFrame = constants[3];
          } else if (this.typeId == constants[88]) {
            this.animFrame = constants[10];
          } else if (this.typeId == constants[89]) {
            this.animFrame = constants[6];
          } else if (this.typeId == constants[90]) {
            this.animFrame = constants[11];
          } else {
            this.animFrame = this.isPlayerSide ? constants[11] : constants[5];
          }

          // GameState bounds are stored in 24 px units.
          if ((this.posY <= GameState.maxY * constants[25]) && (this.posX >= GameState.minX * constants[25]) && (this.posX <= GameState.maxX * constants[25])) {
            // bounce off solid tiles while falling
            if ((this.delay == 0) && ((TileMap.tileFlagsAt(this.posX, this.posY) & constants[5]) == constants[5]))
            {
              // A bounce reverses velY but caps the upward speed at 4: velY 7 becomes -4 and velY
              // 3 becomes -3. The 16-tick delay stops the unit from re-bouncing on the same tile.
              this.velY = (this.velY > constants[2] ? constants[91] : -this.velY);
              this.delay = constants[17];
            }

            if (this.delay > 0)
              this.delay -= constants[4];
            break;
          }

          // fell out of the world: respawn
          this.velY = constants[1];
          // Position goes to (0, 0), hp is refilled from the template count, and state 0 parks the
          // unit. Afterwards update ignores it and render draws nothing until something sets a
          // non-zero state.
          this.momentum = constants[1];
          this.posX = (this.posY = constants[1]);
          this.hp = getTemplate().count;
          this.state = constants[1];
          if (this.typeId < constants[55])
            this.animFrame = constants[1];
          else {
            // Types from 168 up get a frame from nextStateTable by the global counter, so typeId
            // must be 219 or below.
            int frame = Game.frameCounter % nextStateTable[(this.typeId - constants[55])].length;
            this.animFrame = nextStateTable[(this.typeId - constants[55])][frame];
          }
          this.stateTimer = constants[1];
          return;
        case 2:
          // Idle pause. velY counts the ticks of the pause.
          this.stateTimer = constants[1];
          switch (templates[this.typeId].height) {
          case 0:
          case 1:
          case 2:
          case 3:
            if ((this.typeId == constants[67]) || (this.typeId == constants[68]))
              this.animFrame = constants[4];
            else if ((this.typeId == constants[79]) || (this.typeId == constants[57]) || (this.typeId == constants[69]) || (this.typeId == constants[58]) || (this.typeId == constants[56]) || (this.typeId == constants[70]) || (this.typeId == constants[73]) || (this.typeId == constants[74]) || (this.typeId == constants[80]) || (this.typeId == constants[75]))
              this.animFrame = constants[4];
            else if ((this.typeId == constants[55]) || (this.typeId == constants[56]))
              this.animFrame = constants[7];
            else if (this.typeId == constants[90])
              this.animFrame = constants[2];
            else
              this.animFrame = constants[1];

            this.velY += constants[4];
            // With spawnId 23, velY must exceed 10 + 3 = 13, and at least timeOffset ms must have
            // passed since lastMoveTime, before patrol resumes.
            if ((this.velY > constants[11] + this.spawnId % constants[11]) && (System.currentTimeMillis() - (this.lastMoveTime + timeOffset) >= 0L)) {
              this.state = constants[6];
            }
            if (this.isPlayerSide) {
              // Player-side units show frame 1 on two of every 101 ticks and frame 0 otherwise.
              this.animFrame = (Game.frameCounter % constants[92] > constants[4] ? constants[1] : constants[4]);
            }
            break;
          case 4:
          case 5:
            if (!this.isPlayerSide) {
              if (this.typeId < constants[55])
                this.animFrame = (Game.frameCounter % constants[2] > constants[4] ? constants[1] : constants[4]);
              else
                this.animFrame = pickRandomFrame(Game.frameCounter);
            } else {
              this.animFrame = templates[this.typeId].tileData[this.frameCounter];
            }
            this.velY += constants[4];
            // Flyers pause only briefly: the pause ends once velY, counted from its value on
            // entry, exceeds spawnId % 3.
            if (this.velY > this.spawnId % constants[3]) {
              this.state = constants[6];
            }
            break;
          default:
            break;
          }
          break;
        // Attack or drop run. The branches here apply only while neither followTarget nor waypoint
        // is set; otherwise updateAnimation runs instead.
        case 3:
          if ((this.followTarget == null) && (this.waypoint == null)) {
            // A negative dropItem selects the plain attack run on anchor or pathTarget.
            if (this.dropItem < 0)
            {
              if ((this.typeId == constants[67]) || (this.typeId == constants[68]))
                this.animFrame = constants[7];
              else if ((this.typeId == constants[69]) || (this.typeId == constants[58]) || (this.typeId == constants[56]))
                this.animFrame = constants[7];
              else if (this.typeId == constants[57])
                this.animFrame = constants[9];
              else if ((this.typeId == constants[70]) || (this.typeId == constants[73]) || (this.typeId == constants[74]) || (this.typeId == constants[80]) || (this.typeId == constants[79]) || (this.typeId == constants[76]) || (this.typeId == constants[77]) || (this.typeId == constants[78]) || (this.typeId == constants[59]))
              {
                this.animFrame = constants[3];
              } else if (this.typeId == constants[89]) {
                this.animFrame = constants[2];
              }
              else if ((this.typeId == constants[88]) || (this.typeId == constants[55]) || (this.typeId == constants[57]) || (this.typeId == constants[69]) || (this.typeId == constants[56]) || (this.typeId == constants[90]))
              {
                this.animFrame = pickFrameIndex(Game.frameCounter);
              }
              else {
                // Default frame: 1 on ticks 0 and 1 of every 4; otherwise 3 for height-5 templates
                // and 0 for the rest.
                this.animFrame = (Game.frameCounter % constants[2] > constants[4] ? templates[this.typeId].height == constants[6] ? constants[3] : constants[1] : constants[4]);
              }

              if (this.velY == 0) {
                int targetX = constants[1];
                int targetY = constants[1];
                // With an animIndex other than 0 or 1, the target stays at (0, 0). animIndex 0
                // needs a non-null anchor and 1 a non-null pathTarget.
                if (this.animIndex == 0) {
                  targetX = this.anchor.posX;
                  targetY = this.anchor.posY;
                }
                else if (this.animIndex == constants[4]) {
                  targetX = this.pathTarget.level;
                  targetY = this.pathTarget.priority;
                }

                // Within 24 px in x, or for stationary templates, the unit switches to its
                // close-range frame.
                if ((GeoUtil.abs(targetX - this.posX) < constants[25]) || (GeoUtil.abs(targetX - this.posX) < constants[6]) || (templates[this.typeId].height == 0))
                {
                  if ((this.typeId == constants[55]) || (this.typeId == constants[69]) || (this.typeId == constants[58]) || (this.typeId == constants[56]))
                    this.animFrame = constants[7];
                  else if (this.typeId == constants[57])
                    this.animFrame = constants[9];
                  else if ((this.typeId == constants[70]) || (this.typeId == constants[73]) || (this.typeId == constants[74]) || (this.typeId == constants[80]) || (this.typeId == constants[79]) || (this.typeId == constants[59]))
                  {
                    this.animFrame = constants[3];
                  }
                  else if ((this.typeId == constants[88]) || (this.typeId == constants[55]) || (this.typeId == constants[56]) || (this.typeId == constants[90]))
                  {
                    this.animFrame = pickFrameIndex(Game.frameCounter);
                  } else if (templates[this.typeId].images.length == constants[3])
                    this.animFrame = constants[1];
                  else {
                    this.animFrame = constants[3];
                  }

                }

                // Player-side units use frame 0 or 3 within 48 px in x or 10 px in y, by whether
                // the template has three images.
                if ((this.isPlayerSide) && ((GeoUtil.abs(targetX - this.posX) < constants[49]) || (GeoUtil.abs(targetX - this.posX) < constants[11]) || (templates[this.typeId].height == 0)))
                {
                  this.animFrame = (templates[this.typeId].images.length == constants[3] ? constants[1] : constants[3]);
                }

                if (this.isPlayerSide) {
                  this.frameCounter += constants[4];
                  // Player-side units play frames row 1 when far on both axes and row 0 otherwise,
                  // wrapping frameCounter at the row end.
                  if ((GeoUtil.abs(targetX - this.posX) >= constants[49]) && (GeoUtil.abs(targetY - this.posY) >= constants[11]))
                  {
                    if (this.frameCounter >= templates[this.typeId].frames[constants[4]].length) this.frameCounter = constants[1];
                    this.animFrame = templates[this.typeId].frames[constants[4]][this.frameCounter];
                  } else {
                    if (this.frameCounter >= templates[this.typeId].frames[constants[1]].length) this.frameCounter = constants[1];
                    this.animFrame = templates[this.typeId].frames[constants[1]][this.frameCounter];
                  }
                }

                // Reaching frame 3, 6 or 7 ends the approach; velY 1 makes the strike test below
                // fire on this same tick.
                if ((this.animFrame == constants[3]) || (this.animFrame == constants[7]) || (this.animFrame == constants[9]))
                {
                  this.velY = constants[4];
                }
                if ((templates[this.typeId].height != 0) && (!this.isStunned) && (!this.isHidden) && (!this.hasIcon))
                {
                  this.posX += (targetX - this.posX) / constants[3];
                }

                if (this.posX > this.homeX + templates[this.typeId].flags) {
                  this.velY = constants[4];
                }
                if (this.posX < this.homeX - templates[this.typeId].flags) {
                  this.velY = constants[4];
                }
                // Flying templates (heights 4 and 5) also close a twentieth of the vertical gap
                // per tick.
                if (((templates[this.typeId].height == constants[2]) || (templates[this.typeId].height == constants[6])) && (!this.isStunned))
                {
                  this.posY += (targetY - this.posY) / constants[21];
                }
                // After 13 approach ticks, when momentum passes 12, the strike fires regardless of
                // distance.
                this.momentum += constants[4];
                // The strike fires in any of these cases: a player-side unit within 48 px x and 15
                // px y; any unit within 12 px on both axes; the tick limit; the return flag; or,
                // for timeouts 166 and 167, frameCounter at length - 2 of row 0.
                if ((this.isPlayerSide) && (GeoUtil.abs(targetX - this.posX) < constants[49]) && (GeoUtil.abs(targetY - this.posY) < constants[16]) || (GeoUtil.abs(targetX - this.posX) < constants[13]) && (GeoUtil.abs(targetY - this.posY) < constants[13]) || (this.momentum > constants[13]) || (this.velY == constants[4]) || (templates != null) && (templates[this.typeId].frames != null) && (this.frameCounter == templates[this.typeId].frames[constants[1]].length - constants[5]) && ((getTemplate().timeout == constants[93]) || (getTemplate().timeout == constants[94])))
                {
                  // The return home starts next tick, whichever delivery path follows.
                  this.velY = constants[4];
                  if (this.animIndex == 0) {
                    // Player-side melee range: the hit lands directly, then the effects chosen by
                    // template timeout are played.
                    if ((this.isPlayerSide) && (GeoUtil.abs(targetX - this.posX) < constants[49]) && (GeoUtil.abs(targetY - this.posY) < constants[16]))
                    {
                      // close range: hit directly and play the impact effect
                      this.anchor.takeDamage(this.slot, this.ownerId, this.isPlayerSide, getTemplate().timeout);
                      this.needsRedraw = (constants[1] != 0);
                      // Each branch below keys on template timeout and places its effects relative
                      // to the anchor. It uses spawnAt when the anchor is to the right and
                      // spawnFacing with -1 when it is to the left.
                      if (getTemplate().timeout == constants[68]) {
                        if (this.anchor.posX > this.posX) Effect.spawnAt(constants[95], this.posX, this.posY, constants[4]); else
                          Effect.spawnFacing(constants[95], this.posX, this.posY, constants[4], (byte)constants[54]);
                      }
                      else if (getTemplate().timeout == constants[67]) {
                        if (this.anchor.posX > this.posX) Effect.spawnAt(constants[96], this.posX, this.posY, constants[4]); else
                          Effect.spawnFacing(constants[96], this.posX, this.posY, constants[4], (byte)constants[54]);
                      }
                      else if (getTemplate().timeout == constants[97])
                        Effect.spawnCounted(constants[98], this.anchor, constants[3]);
                      else if (getTemplate().timeout == constants[99])
                      {
                        // Some strikes on the local player set GameState.selectionLocked and clear
                        // GameState.pendingInput.
                        if (this.anchor == Player.getInstance()) {
                          GameState.selectionLocked = constants[4] != 0;
                        }
                        // In this branch pendingInput is cleared even when the anchor is not the
                        // local player.
                        GameState.pendingInput = constants[1];
                        // Three impacts 40 px apart centred on the anchor, at home height plus one
                        // tile.
                        Effect.spawnAt(constants[100], this.anchor.posX, this.homeY + TileMap.tileSize, constants[5]);
                        Effect.spawnAt(constants[100], this.anchor.posX - constants[41], this.homeY + TileMap.tileSize, constants[5]);
                        Effect.spawnAt(constants[100], this.anchor.posX + constants[41], this.homeY + TileMap.tileSize, constants[5]);
                      }
                      else if (getTemplate().timeout == constants[101])
                      {
                        if (this.anchor == Player.getInstance()) {
                          GameState.selectionLocked = constants[4] != 0;
                          GameState.pendingInput = constants[1];
                        }

                        // The first effect starts 5 px below half the unit's height. The three
                        // impacts sit at the anchor's x and 40 px either side, half the anchor's
                        // climbLimit above its feet.
                        if (this.anchor.posX > this.posX) Effect.spawnAt(constants[102], this.posX, this.posY - this.barOffset / constants[5] + constants[6], constants[4]); else
                          Effect.spawnAt(constants[103], this.posX, this.posY - this.barOffset / constants[5] + constants[6], constants[4]);
                        Effect.spawnAt(constants[104], this.anchor.posX, this.anchor.posY - this.anchor.climbLimit / constants[5], constants[5]);
                        Effect.spawnAt(constants[104], this.anchor.posX - constants[41], this.anchor.posY - this.anchor.climbLimit / constants[5], constants[5]);
                        Effect.spawnAt(constants[104], this.anchor.posX + constants[41], this.anchor.posY - this.anchor.climbLimit / constants[5], constants[5]);
                      }
                      else if (getTemplate().timeout == constants[105])
                      {
                        if (this.anchor.posX > this.posX) Effect.spawnAt(constants[106], this.posX + this.width / constants[5], this.posY - this.barOffset / constants[5] - constants[6], constants[4]); else
                          Effect.spawnFacing(constants[106], this.posX - this.width / constants[5], this.posY - this.barOffset / constants[5] - constants[6], constants[4], (byte)constants[54]);
                        Effect.spawnCounted(constants[107], this.anchor, constants[5]);
                      }
                      else if (getTemplate().timeout == constants[108])
                      {
                        if (this.anchor == Player.getInstance()) {
                          GameState.selectionLocked = constants[4] != 0;
                          GameState.pendingInput = constants[1];
                        }
                        Effect.spawnCounted(constants[109], this.anchor, constants[5]);
                      }
                      else if ((getTemplate().timeout == constants[110]) || (getTemplate().timeout == constants[111]))
                      {
                        if (this.anchor == Player.getInstance()) {
                          GameState.selectionLocked = constants[4] != 0;
                          GameState.pendingInput = constants[1];
                        }
                        // Five effects: one counted on the anchor, two 40 px to the left and right
                        // and 40 px up, and two 20 px to the left and right at its height.
                        Effect.spawnCounted(constants[130], this.anchor, constants[5]);
                        Effect.spawnAt(constants[131], this.anchor.posX - constants[41], this.anchor.posY - constants[41], constants[4]);
                        Effect.spawnAt(constants[131], this.anchor.posX + constants[41], this.anchor.posY - constants[41], constants[4]);
                        Effect.spawnAt(constants[131], this.anchor.posX - constants[21], this.anchor.posY, constants[5]);
                        Effect.spawnAt(constants[131], this.anchor.posX + constants[21], this.anchor.posY, constants[5]);
                      }
                      else if ((getTemplate().timeout == constants[112]) || (getTemplate().timeout == constants[113]))
                      {
                        if (this.anchor.posX > this.posX) Effect.spawnAt(constants[96], this.posX + this.width / constants[5], this.posY, constants[4]); else
                          Effect.spawnFacing(constants[96], this.posX - this.width / constants[5], this.posY, constants[4], (byte)constants[54]);
                        Effect.spawnFacing(constants[132], this.posX, this.posY, constants[4], (byte)this.facing);
                        Effect.spawnCounted(constants[109], this.anchor, constants[4]);
                      }
                      else if ((getTemplate().timeout == constants[114]) || (getTemplate().timeout == constants[115]))
                      {
                        if (this.anchor == Player.getInstance()) {
                          GameState.selectionLocked = constants[4] != 0;
                          GameState.pendingInput = constants[1];
                        }
                        Effect.spawnCounted(constants[130], this.anchor, constants[5]);
                        Effect.spawnAt(constants[131], this.anchor.posX - constants[41], this.anchor.posY - constants[41], constants[4]);
                        Effect.spawnAt(constants[131], this.anchor.posX + constants[41], this.anchor.posY - constants[41], constants[4]);
                        Effect.spawnAt(constants[131], this.anchor.posX - constants[21], this.anchor.posY, constants[5]);
                        Effect.spawnAt(constants[131], this.anchor.posX + constants[21], this.anchor.posY, constants[5]);
                      }
                      else if (getTemplate().timeout == constants[116])
                      {
                        if (this.anchor.posX > this.posX) Effect.spawnAt(constants[117], this.posX + this.width / constants[5], this.posY - constants[6], constants[4]); else
                          Effect.spawnFacing(constants[117], this.posX - this.width / constants[5], this.posY - constants[6], constants[4], (byte)constants[54]);
                        Effect.spawnCounted(constants[109], this.anchor, constants[4]);
                      }
                      else if ((getTemplate().timeout == constants[118]) || (getTemplate().timeout == constants[119]))
                      {
                        if (this.anchor.posX > this.posX) Effect.spawnAt(constants[120], this.posX + this.width / constants[5], this.posY, constants[4]); else
                          Effect.spawnFacing(constants[120], this.posX - this.width / constants[5], this.posY, constants[4], (byte)constants[54]);
                        Effect.spawnCounted(constants[107], this.anchor, constants[4]);
                      }
                      else if (getTemplate().timeout == constants[94])
                      {
                        if (this.anchor.posX > this.posX) Effect.spawnAt(constants[120], this.posX + this.width / constants[5], this.posY, constants[4]); else
                          Effect.spawnFacing(constants[120], this.posX - this.width / constants[5], this.posY, constants[4], (byte)constants[54]);
                      }
                      else if (getTemplate().timeout == constants[93])
                      {
                        if (this.anchor.posX > this.posX) Effect.spawnAt(constants[96], this.posX + this.width / constants[5], this.posY, constants[4]); else
                          Effect.spawnFacing(constants[96], this.posX - this.width / constants[5], this.posY, constants[4], (byte)constants[54]);
                      }
                      else if (getTemplate().timeout == constants[121])
                      {
                        if (this.anchor.posX > this.posX) Effect.spawnAt(constants[122], this.posX + this.width / constants[5], this.posY, constants[4]); else
                          Effect.spawnFacing(constants[122], this.posX - this.width / constants[5], this.posY, constants[4], (byte)constants[54]);
                      }
                      else if (getTemplate().timeout == constants[123])
                      {
                        if (this.anchor.posX > this.posX) Effect.spawnAt(constants[114], this.posX + this.width / constants[5], this.posY, constants[4]); else
                          Effect.spawnFacing(constants[114], this.posX - this.width / constants[5], this.posY, constants[4], (byte)constants[54]);
                      }
                      else if (getTemplate().timeout == constants[124])
                      {
                        if (this.anchor.posX > this.posX) Effect.spawnAt(constants[95], this.posX + this.width / constants[5], this.posY, constants[4]); else
                          Effect.spawnFacing(constants[95], this.posX - this.width / constants[5], this.posY, constants[4], (byte)constants[54]);
                      }
                      else if (getTemplate().timeout == constants[125])
                      {
                        if (this.anchor.posX > this.posX) Effect.spawnAt(constants[114], this.posX + this.width / constants[5], this.posY, constants[4]); else
                          Effect.spawnFacing(constants[114], this.posX - this.width / constants[5], this.posY, constants[4], (byte)constants[54]);
                      }
                      else if (getTemplate().timeout == constants[126])
                      {
                        // The second effect lands on the anchor, with direction 1 or -1 matching
                        // the side it was hit from.
                        if (this.anchor.posX > this.posX) {
                          Effect.spawnAt(constants[127], this.posX + this.width / constants[5], this.posY, constants[4]);
                          Effect.spawnAt(constants[128], this.anchor.posX, this.anchor.posY, constants[4]);
                        }
                        else {
                          Effect.spawnFacing(constants[127], this.posX - this.width / constants[5], this.posY, constants[4], (byte)constants[54]);
                          Effect.spawnAt(constants[128], this.anchor.posX, this.anchor.posY, constants[54]);
                        }

                      }
                      else if (getTemplate().timeout == constants[129])
                      {
                        if (this.anchor.posX > this.posX) {
                          Effect.spawnAt(constants[127], this.posX + this.width / constants[5], this.posY, constants[4]);
                          Effect.spawnAt(constants[79], this.anchor.posX, this.anchor.posY, constants[4]);
                        }
                        else {
                          Effect.spawnFacing(constants[127], this.posX - this.width / constants[5], this.posY, constants[4], (byte)constants[54]);
                          Effect.spawnAt(constants[79], this.anchor.posX, this.anchor.posY, constants[54]);
                        }
                      }
                    }
                    else if ((GeoUtil.abs(targetX - this.posX) >= constants[25]) || (GeoUtil.abs(targetY - this.posY) >= constants[16]))
                    {
                      // out of melee range: ranged effect or projectile
                      if (this.isPlayerSide)
                      {
                        // Ranged player-side attacks. Branches that hit instantly call takeDamage
                        // themselves. The Missile branches call no takeDamage here and instead
                        // pass slot, ownerId and anchor to spawnOnTarget.
                        if (getTemplate().timeout == constants[68]) {
                          if (this.anchor.posX > this.posX) Effect.spawnAt(constants[72], this.anchor.posX, this.anchor.posY, constants[4]); else
                            Effect.spawnFacing(constants[72], this.anchor.posX, this.anchor.posY, constants[4], (byte)constants[54]);
                        }
                        else if (getTemplate().timeout == constants[67]) {
                          if (this.anchor.posX > this.posX) Effect.spawnAt(constants[56], this.anchor.posX, this.anchor.posY, constants[4]); else
                            Effect.spawnFacing(constants[56], this.anchor.posX, this.anchor.posY, constants[4], (byte)constants[54]);
                        }
                        else if ((getTemplate().timeout == constants[97]) || (getTemplate().timeout == constants[99])) {
                          // The missile starts (facing - 1) * 15 px from posX and 20 px up: facing
                          // 1 adds nothing, and facing -1 shifts it 30 px left.
                          Missile.spawnOnTarget(this.posX + (this.facing - constants[4]) * constants[16], this.posY - constants[21], this.isPlayerSide, this.iconType, getTemplate().timeout, this.slot, this.ownerId, this.anchor);
                        }
                        else if (getTemplate().timeout == constants[101])
                        {
                          Effect.spawnCounted(constants[133], this.anchor, constants[5]);
                          this.needsRedraw = (constants[1] != 0);
                          this.anchor.takeDamage(this.slot, this.ownerId, this.isPlayerSide, getTemplate().timeout);
                        }
                        else if (getTemplate().timeout == constants[105])
                        {
                          if (this.anchor == Player.getInstance()) {
                            GameState.selectionLocked = constants[4] != 0;
                            GameState.pendingInput = constants[1];
                          }
                          Effect.spawnCounted(constants[134], this.anchor, constants[5]);
                          this.needsRedraw = (constants[1] != 0);
                          this.anchor.takeDamage(this.slot, this.ownerId, this.isPlayerSide, getTemplate().timeout);
                        }
                        else if (getTemplate().timeout == constants[108])
                        {
                          // Same placement with a 30 px step, so facing -1 starts it 60 px left
                          // and 30 px up.
                          Missile.spawnOnTarget(this.posX + (this.facing - constants[4]) * constants[31], this.posY - constants[31], this.isPlayerSide, this.iconType, getTemplate().timeout, this.slot, this.ownerId, this.anchor);
                        }
                        else if ((getTemplate().timeout == constants[110]) || (getTemplate().timeout == constants[111]))
                        {
                          if (this.anchor == Player.getInstance()) {
                            GameState.selectionLocked = constants[4] != 0;
                            GameState.pendingInput = constants[1];
                          }
                          Effect.spawnCounted(constants[141], this.anchor, constants[5]);
                          Effect.spawnAt(constants[142], this.anchor.posX - constants[21], this.anchor.posY, constants[5]);
                          Effect.spawnAt(constants[142], this.anchor.posX + constants[21], this.anchor.posY, constants[5]);
                          this.needsRedraw = (constants[1] != 0);
                          this.anchor.takeDamage(this.slot, this.ownerId, this.isPlayerSide, getTemplate().timeout);
                        }
                        else if ((getTemplate().timeout == constants[112]) || (getTemplate().timeout == constants[113]))
                        {
                          if (this.anchor == Player.getInstance()) {
                            GameState.selectionLocked = constants[4] != 0;
                            GameState.pendingInput = constants[1];
                          }
                          Effect.spawnCounted(constants[140], this.anchor, constants[4]);
                          this.needsRedraw = (constants[1] != 0);
                          this.anchor.takeDamage(this.slot, this.ownerId, this.isPlayerSide, getTemplate().timeout);
                        }
                        else if ((getTemplate().timeout == constants[114]) || (getTemplate().timeout == constants[115]))
                        {
                          Missile.spawnOnTarget(this.posX + (this.facing - constants[4]) * constants[16], this.posY - constants[21], this.isPlayerSide, this.iconType, getTemplate().timeout, this.slot, this.ownerId, this.anchor);
                        }
                        else if (getTemplate().timeout == constants[116])
                        {
                          Effect.spawnCounted(constants[135], this.anchor, constants[5]);
                          this.needsRedraw = (constants[1] != 0);
                          this.anchor.takeDamage(this.slot, this.ownerId, this.isPlayerSide, getTemplate().timeout);
                        }
                        else if ((getTemplate().timeout == constants[118]) || (getTemplate().timeout == constants[119]))
                        {
                          Effect.spawnCounted(constants[139], this.anchor, constants[4]);
                          this.needsRedraw = (constants[1] != 0);
                          this.anchor.takeDamage(this.slot, this.ownerId, this.isPlayerSide, getTemplate().timeout);
                        }
                        else if (getTemplate().timeout == constants[94])
                        {
                          // Each of these branches places the same effect 5 px to each side of the
                          // anchor plus one counted on it, then lands the hit.
                          Effect.spawnAt(constants[130], this.anchor.posX + constants[6], this.anchor.posY, constants[4]);
                          Effect.spawnAt(constants[130], this.anchor.posX - constants[6], this.anchor.posY, constants[4]);
                          Effect.spawnCounted(constants[130], this.anchor, constants[4]);
                          this.needsRedraw = (constants[1] != 0);
                          this.anchor.takeDamage(this.slot, this.ownerId, this.isPlayerSide, getTemplate().timeout);
                        }
                        else if (getTemplate().timeout == constants[93])
                        {
                          Effect.spawnAt(constants[136], this.anchor.posX + constants[6], this.anchor.posY, constants[4]);
                          Effect.spawnAt(constants[136], this.anchor.posX - constants[6], this.anchor.posY, constants[4]);
                          Effect.spawnCounted(constants[136], this.anchor, constants[4]);
                          this.needsRedraw = (constants[1] != 0);
                          this.anchor.takeDamage(this.slot, this.ownerId, this.isPlayerSide, getTemplate().timeout);
                        }
                        else if (getTemplate().timeout == constants[121])
                        {
                          Effect.spawnAt(constants[95], this.anchor.posX + constants[6], this.anchor.posY, constants[4]);
                          Effect.spawnAt(constants[95], this.anchor.posX - constants[6], this.anchor.posY, constants[4]);
                          Effect.spawnCounted(constants[95], this.anchor, constants[4]);
                          this.needsRedraw = (constants[1] != 0);
                          this.anchor.takeDamage(this.slot, this.ownerId, this.isPlayerSide, getTemplate().timeout);
                        }
                        else if (getTemplate().timeout == constants[123])
                        {
                          Effect.spawnAt(constants[122], this.anchor.posX + constants[6], this.anchor.posY, constants[4]);
                          Effect.spawnAt(constants[122], this.anchor.posX - constants[6], this.anchor.posY, constants[4]);
                          Effect.spawnCounted(constants[122], this.anchor, constants[4]);
                          this.needsRedraw = (constants[1] != 0);
                          this.anchor.takeDamage(this.slot, this.ownerId, this.isPlayerSide, getTemplate().timeout);
                        }
                        else if (getTemplate().timeout == constants[124])
                        {
                          Effect.spawnAt(constants[114], this.anchor.posX + constants[6], this.anchor.posY, constants[4]);
                          Effect.spawnAt(constants[114], this.anchor.posX - constants[6], this.anchor.posY, constants[4]);
                          Effect.spawnCounted(constants[114], this.anchor, constants[4]);
                          this.needsRedraw = (constants[1] != 0);
                          this.anchor.takeDamage(this.slot, this.ownerId, this.isPlayerSide, getTemplate().timeout);
                        }
                        else if (getTemplate().timeout == constants[125])
                        {
                          Effect.spawnAt(constants[96], this.anchor.posX + constants[6], this.anchor.posY, constants[4]);
                          Effect.spawnAt(constants[96], this.anchor.posX - constants[6], this.anchor.posY, constants[4]);
                          Effect.spawnCounted(constants[96], this.anchor, constants[4]);
                          this.needsRedraw = (constants[1] != 0);
                          this.anchor.takeDamage(this.slot, this.ownerId, this.isPlayerSide, getTemplate().timeout);
                        }
                        else if (getTemplate().timeout == constants[126])
                        {
                          Effect.spawnAt(constants[137], this.anchor.posX + constants[6], this.anchor.posY, constants[4]);
                          Effect.spawnAt(constants[137], this.anchor.posX - constants[6], this.anchor.posY, constants[4]);
                          Effect.spawnCounted(constants[137], this.anchor, constants[4]);
                          Effect.spawnCounted(constants[128], this.anchor, constants[4]);
                          this.needsRedraw = (constants[1] != 0);
                          this.anchor.takeDamage(this.slot, this.ownerId, this.isPlayerSide, getTemplate().timeout);
                        }
                        else if (getTemplate().timeout == constants[129])
                        {
                          Effect.spawnAt(constants[138], this.anchor.posX + constants[6], this.anchor.posY, constants[4]);
                          Effect.spawnAt(constants[138], this.anchor.posX - constants[6], this.anchor.posY, constants[4]);
                          Effect.spawnCounted(constants[138], this.anchor, constants[4]);
                          Effect.spawnCounted(constants[79], this.anchor, constants[4]);
                          this.needsRedraw = (constants[1] != 0);
                          this.anchor.takeDamage(this.slot, this.ownerId, this.isPlayerSide, getTemplate().timeout);
                        }
                      }
                      else {
                        // Non-player-side ranged attacks always fire a missile from 5 px left,
                        // with y shifted 10 px per facing step, carrying groupId.
                        Missile.spawnOnTarget(this.posX - constants[6], this.posY + this.facing * constants[11], this.isPlayerSide, this.groupId, getTemplate().timeout, this.slot, this.ownerId, this.anchor);
                      }
                      this.needsRedraw = (constants[1] != 0);
                    }
                    else
                    {
                      // Reached only by non-player-side units within 24 px in x and 15 px in y: a
                      // plain hit with no effects.
                      this.anchor.takeDamage(this.slot, this.ownerId, this.isPlayerSide, getTemplate().timeout);
                      this.needsRedraw = (constants[1] != 0);
                    }
                  }
                  else if (this.animIndex == constants[4]) {
                    // Within 24 px in x and 15 px in y, the path entry is marked enabled.
                    // Otherwise a missile is sent toward it, 20 px higher for player-side units.
                    if ((GeoUtil.abs(targetX - this.posX) < constants[25]) && (GeoUtil.abs(targetY - this.posY) < constants[16])) {
                      this.pathTarget.enabled = (constants[4] != 0);
                    } else if (this.isPlayerSide) {
                      Missile.spawn(this.posX - constants[6], this.posY + this.facing * constants[11] - constants[21], this.pathTarget);
                    } else {
                      Missile.spawn(this.posX - constants[6], this.posY + this.facing * constants[11], this.pathTarget);
                    }
                    this.needsRedraw = (constants[1] != 0);
                  }
                }

                // facing is set to 1 or -1 toward the target after every approach tick.
                this.facing = this.posX < targetX ? constants[4] : constants[54];
                break;
              }
              // Return phase after the strike: back to state 2 once within 5 px of home.
              if (this.velY == constants[4]) {
                if ((templates[this.typeId].height != 0) && (!this.isStunned) && (!this.isHidden) && (!this.hasIcon))
                {
                  this.posX += (this.homeX - this.posX) / constants[2];
                  this.posY += (this.homeY - this.posY) / constants[2];
                }
                if ((GeoUtil.abs(this.homeX - this.posX) < constants[6]) && (GeoUtil.abs(this.homeY - this.posY) < constants[6]))
                {
                  this.state = constants[5];
                  this.velY = constants[1];
                  this.momentum = constants[1];
                }
              }
              break;
            }
            // Drop-animation run on anchor, which must be non-null. Player-side units play
            // frames[animSet] and fire the drop once at length - 1. Non-player-side units spawn
            // the drop effect on every approach tick.
            if (this.velY == 0) {
              int targetX = this.anchor.posX;
              int targetY = this.anchor.posY;
              this.animIndex = this.animSet;
              this.facing = (this.posX >= targetX ? constants[1] : constants[4]);

              if (this.isPlayerSide)
              {
                this.frameCounter += constants[4];
                if (this.frameCounter >= templates[this.typeId].frames[this.animIndex].length) {
                  this.frameCounter = constants[1];
                  this.state = constants[5];
                  this.followTarget = null;
                  this.waypoint = null;
                  this.velY = constants[1];
                  this.momentum = constants[1];
                }

                if (this.frameCounter == templates[this.typeId].frames[this.animIndex].length - constants[4])
                {
                  if (this.dropMode == 0) {
                    Effect.spawnFacing(this.dropItem, targetX, targetY, constants[4], (byte)(this.facing == 0 ? constants[54] : constants[4]));
                  }
                  else if ((this.dropMode == constants[4]) && (this.dropItem >= 0))
                    FrameEffect.spawn(this.dropItem, targetX, targetY, (byte)constants[4], (short)constants[54], this.facing == 0 ? constants[54] : constants[4]);
                }
                this.animFrame = templates[this.typeId].frames[this.animSet][this.frameCounter];
              } else {
                Effect.spawnFacing(this.dropItem, targetX, targetY, constants[4], (byte)(this.facing == 0 ? constants[54] : constants[4]));
              }

              if ((templates[this.typeId].height != 0) && (!this.isStunned) && (!this.isHidden) && (!this.hasIcon))
              {
                this.posX += (targetX - this.posX) / constants[3];
              }

              if (this.posX > this.homeX + templates[this.typeId].flags) {
                this.velY = constants[4];
              }
              if (this.posX < this.homeX - templates[this.typeId].flags) {
                this.velY = constants[4];
              }
              break;
            }
            if (this.velY == constants[4]) {
              if ((templates[this.typeId].height != 0) && (!this.isStunned) && (!this.isHidden) && (!this.hasIcon))
              {
                this.posX += (this.homeX - this.posX) / constants[2];
                this.posY += (this.homeY - this.posY) / constants[2];
              }
              if ((GeoUtil.abs(this.homeX - this.posX) < constants[6]) && (GeoUtil.abs(this.homeY - this.posY) < constants[6]))
              {
                this.state = constants[5];
                this.frameCounter = constants[1];
                this.velY = constants[1];
                this.momentum = constants[1];
              }
            }
            break;
          }
          // A followTarget or waypoint is set, so that motion and its drop animation take over
          // state 3.
          updateAnimation();
          break;
        // Grounded wait after a tile landing: once velY passes 40 + spawnId % 5, the unit lifts 2
        // px and resumes state 5. With spawnId 13 and velY starting at 0, that is the 44th tick.
        case 4:
          this.stateTimer = constants[1];
          this.animFrame = constants[1];
          this.velY += constants[4];

          if (this.velY > constants[41] + this.spawnId % constants[6]) {
            this.posY -= constants[5];
            this.state = constants[6];
            this.velY = constants[1];
          }
          break;
        case 5:
          try {
            // Player-side units step their tileData animation every 4th tick, wrapping after the
            // last entry. An indexing failure is swallowed so movement still runs.
            if ((Game.frameCounter % constants[2] == 0) && (this.isPlayerSide)) {
              this.frameCounter += constants[4];
              if (this.frameCounter > templates[this.typeId].tileData.length - constants[4]) {
                this.frameCounter = constants[1];
              }
            }
          }
          catch (Exception e)
          {
          }

          this.stateTimer = constants[1];
          updateMovement();
          break;
        case 6:
          // Drops under gravity until it reaches homeY, then lands exactly on it and resumes
          // patrol.
          this.stateTimer = constants[1];

          this.velY += constants[4];
          this.posY += this.velY;

          if (this.posY >= this.homeY) {
            this.posY = this.homeY;
            this.velY = constants[1];
            this.state = constants[6];
          }
          break;
        case 7:
          // Hit reaction entered through onHit; see updateTargeting.
          updateTargeting();
          break;
        case 8:
          this.animFrame = constants[1];
          break;
        case 9:
        {
          // The frame is chosen by the global counter rather than time in state, so the sequence
          // can end after 1 to 5 ticks. typeId must be between 168 and 219.
          int frame = Game.frameCounter % animFrames[(this.typeId - constants[55])].length;
          this.animFrame = animFrames[(this.typeId - constants[55])][frame];

          if (this.animFrame == constants[4])
          {
            this.state = constants[8];
          }
          break;
        }
        default:
          break;
        }

        // Runs after every state's branch, so follow and waypoint moves apply on top of the
        // state's own motion.
        updateMovementStep();
        // Removal happens while the caller may still be iterating GameState.units. Captioned units
        // are also unregistered from BaseTask.
        if ((this.removeWhenDead) && (this.hp <= 0)) {
          GameState.units.removeElement(this);
          if (this.iconType > 0) {
            BaseTask.unregister(this);
          }
        }

        // Passes 1 and the state this tick ended in to the inherited prune.
        prune((byte)constants[4], this.state);
      }
    }
  }

  /**
   * Returns null for a type whose template is missing, and many callers dereference the result
   * directly.
   */
  public final GameData getTemplate()
  {
    return templates[this.typeId];
  }

  /**
   * Takes effect through updateMovementStep on the next update. For player-side units it also
   * sends state 3 into updateAnimation.
   */
  public final void setFollowTarget(Unit followTarget) {
    this.followTarget = followTarget;
  }

  // moves toward the follow target or waypoint and fires the drop effect on arrival
  private void updateMovementStep() {
    // Player-side units are only switched to state 3 so updateAnimation moves them. Others close a
    // quarter of the gap per tick and fire the drop once the target is in state 1 or 0, or both
    // gaps are under 20 px. From 100 px the gap runs 100, 75, 57, 43, 33, 25, 19, firing on the
    // seventh tick.
    if (this.followTarget != null) {
      if (this.isPlayerSide) {
        this.state = constants[3];
      } else {
        int dx = this.followTarget.posX - this.posX;
        int dy = this.followTarget.posY - this.posY;
        this.posX += dx / constants[2];
        this.posY += dy / constants[2];
        this.facing = (this.posX >= this.followTarget.posX ? constants[1] : constants[4]);
        if ((this.followTarget.state == constants[4]) || (this.followTarget.state == 0) || (GeoUtil.abs(dx) < constants[21]) && (GeoUtil.abs(dy) < constants[21])) {
          if (this.dropMode == 0) {
            Effect.spawnAt(this.dropItem == constants[54] ? constants[172] : (int) this.dropItem, this.followTarget.posX, this.followTarget.posY, this.facing == 0 ? constants[54] : constants[4]);
          } else if ((this.dropMode == constants[4]) && (this.dropItem >= 0)) {
            FrameEffect.spawn(this.dropItem, this.followTarget.posX, this.followTarget.posY, (byte)constants[4], (short)constants[54], this.facing == 0 ? constants[54] : constants[4]);
          }
          this.followTarget = null;
        }
      }
    }
    // Same approach toward the waypoint, which is released once its actionState is 5 or 14 or it
    // is reached. Player-side units return early after switching to state 3.
    if (this.waypoint != null) {
      if (this.isPlayerSide) {
        this.state = constants[3];
        return;
      }
      int dx = this.waypoint.posX - this.posX;
      int dy = this.waypoint.posY - this.posY;
      this.posX += dx / constants[2];
      this.posY += dy / constants[2];
      this.facing = (this.posX >= this.waypoint.posX ? constants[1] : constants[4]);
      if ((this.waypoint.actionState == constants[6]) || (this.waypoint.actionState == constants[15]) || (GeoUtil.abs(dx) < constants[21]) && (GeoUtil.abs(dy) < constants[21])) {
        if (this.dropMode == 0) {
          Effect.spawnAt(this.dropItem == constants[54] ? constants[172] : (int) this.dropItem, this.waypoint.posX, this.waypoint.posY, this.facing == 0 ? constants[54] : constants[4]);
        } else if ((this.dropMode == constants[4]) && (this.dropItem >= 0)) {
          FrameEffect.spawn(this.dropItem, this.waypoint.posX, this.waypoint.posY, (byte)constants[4], (short)constants[54], this.facing == 0 ? constants[54] : constants[4]);
        }
        this.waypoint = null;
      }
    }
  }

  /**
   * Configures the drop effect: dropItem is the effect id, animSet the frames row, and dropMode
   * picks Effect (0) or FrameEffect (1).
   */
  public final void setDrop(short dropItem, byte animSet, byte dropMode) {
    this.dropItem = dropItem;
    this.animSet = animSet;
    this.dropMode = dropMode;
  }

  /**
   * The frame is picked by tick from targetTable. Type 170 uses row {2,2,2,2,3,3,3,3}, so tick 13
   * gives index 5 and frame 3.
   */
  private int pickRandomFrame(int tick) {
    int frame = tick % targetTable[(this.typeId - constants[55])].length;
    // Types 198, 199, 200, 201, 203 and 204 always get frame 0.
    if ((this.typeId != constants[121]) && (this.typeId != constants[123]) && (this.typeId != constants[124]) && (this.typeId != constants[125]) && (this.typeId != constants[126]) && (this.typeId != constants[129]))
    {
      return targetTable[(this.typeId - constants[55])][frame];
    }
    return constants[1];
  }

  /**
   * Starts the hit reaction only for a living unit: four ticks of state 7, resolved by
   * updateTargeting.
   */
  public final void onHit() {
    if (this.hp > 0) {
      this.stateTimer = constants[2];
      this.state = constants[9];
    }
  }

  /**
   * Releases every static table. Until cinitclone runs again, constructing a Unit or calling
   * almost any method throws NullPointerException, since both field initializers and method bodies
   * read constants.
   */
  public static void _clears()
  {
    templates = null;
    animFrames = null;
    sharedEffect = null;
    constants = null;
    targetTable = null;
    timeOffset = 0L;
    allEffects = null;
    playerTarget = null;
    nextStateTable = null;
  }

  /**
   * Same body as _clears; either one leaves the class needing cinitclone before reuse.
   */
  public static void clears() {
    templates = null;
    animFrames = null;
    sharedEffect = null;
    constants = null;
    targetTable = null;
    timeOffset = 0L;
    allEffects = null;
    playerTarget = null;
    nextStateTable = null;
  }

  /**
   * Runs on first initialization of the class: Static.regClass(5), then cinitclone builds the
   * tables before any instance can exist.
   */
  static
  {
    Static.regClass(5);
    cinitclone();
  }
}
