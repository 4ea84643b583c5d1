/*
 * Holds the state of one player unit (position, stats, inventory arrays, timers and animation
 * selectors) plus a lazily created shared instance that stands for the local player. Static
 * helpers such as moveTo and the unit counters work on that shared instance, while findIndexById
 * searches the world's player list by group id. A far move is split into fixed-size steps, each
 * passed to Commands as a position update before the stored position is overwritten. Animation
 * helpers pick frame tables from companion slots for the locally controlled player and from
 * outfitId or accessoryId otherwise, with constants[53] acting as the no-selection value.
 */
package app.game;

import app.main.GameCanvas;

public class Player extends EventList {
	public long spawnTime;
	public int attackRange;
	public int gold;
	private int hitStun;
	public int experience;
	public boolean autoRoute;
	public boolean isPlayerControlled;
	public int baseLevel;
	public ListItem animator;
	public int fuel;
	private int baseTimer;
	public boolean isDirty;
	public short pendingHorizontal;
	public int mana;
	public int followState;
	private int frameOffset;
	public int targetY;
	public long lastRegenTime;
	private int fallVelocity;
	public int energy;
	public String name;
	public int frameIndex;
	/**
	 * Shared table indexed throughout the class for counts, sentinels and frame ids; it must be
	 * filled before any Player is constructed, because altAnimIndex reads it during construction.
	 */
	private static int[] constants;
	public boolean canAttack;
	public static boolean isDying;
	public boolean attacking;
	private int deathTimer;
	public static int[][][] collisionMap;
	public short facingDir;
	public int cooldown;
	public byte jumpPhase;
	private int blinkTimer;
	public Unit[] storage;
	public long lastShotTime;
	public int fallSpeed;
	public static boolean isNetworked;
	private int blinkFrame;
	public int verticalSpeed;
	public byte attackDirection;
	public int priority;
	public int age;
	public boolean isInvisible;
	public int baseSpeed;
	/**
	 * Backing field for getInstance; moveTo reads it directly instead of calling getInstance.
	 */
	private static Player instance;
	public int killStreak;
	public static boolean isPaused;
	public short armorPierce;
	public short freezeTimer;
	public int alertRange;
	public static boolean isDragging;
	private boolean flipped;
	public static boolean debugMode;
	private Animation3 collisionBox;
	private int recoilOffset;
	public static int counter;
	private int attackDelay;
	public Animation3 highlightTile;
	public short healRate;
	public static boolean debugEnabled;
	public static boolean isCapturing;
	public Monster target;
	public static int cursorX;
	public static boolean flagLocked;
	public int maxDamage;
	public static boolean flagBounce;
	public short spawnX;
	public static boolean flagFrozen;
	public static boolean flagCollide;
	private int cursorY;
	public static int cellSize;
	private int hitOffsetY;
	public static boolean flagFlipped;
	public short armor;
	public int targetX;
	public static boolean flagDebug;
	public short fallPointX;
	public MoveableCamera camera;
	public Player leader;
	public int armorBonus;
	public int sightRange;
	public int teamId;
	public static boolean hasTarget;
	private Animation3 spawnEffect;
	private int attackX;
	public static int levelCount;
	public static boolean flagMirror;
	public static int globalUnitCount;
	public int tickCount;
	private static boolean flagLegacy;
	private boolean isSelected;
	public int state;
	public SyncVector effects;
	public static boolean flagHidden;
	public static boolean flagInvert;
	public SyncVector projectiles;
	public int spriteFrame;
	public short fallPointY;
	private long lastHelpTime;
	public SpeechBubble speechBubble;
	private long lastStepTime;
	public static int frameCounter;
	public int pendingHeal;
	public static boolean flagScroll;
	public boolean dead;
	private int attackY;
	public int elevation;
	public int posX;
	private long lastWarpTime;
	public static int jumpCounter;
	public int[] attackTypes;
	private int dashTimer;
	private int hungerTimer;
	public int direction;
	public int health;
	public static boolean soundEnabled;
	public Point3D attackProfile;
	public boolean attackPending;
	private static short defaultFrame;
	public boolean attackReady;
	public short armFrame;
	private Animation3 deathEffect;
	public int hp;
	public int maxHealth;
	private int animIndex;
	public boolean isCrouching;
	public SyncVector drops;
	public int spawnCount;
	public static byte[] saveBuffer;
	public SyncVector buildings;
	public boolean isHidden;
	public static boolean musicEnabled;
	public Player[] allies;
	private int lastUsedSlot;
	public int forcedX;
	public static boolean vibrationEnabled;
	public int visionRadius;
	public Player targetUnit;
	private long creationTime;
	public int cursorTimer;
	public int maxCooldown;
	public int lastActionTime;
	private int idleTimer;
	/**
	 * Used by tryMove as a throttle: startTime and duration gate each move, and y is the amount
	 * taken off attackCooldown per accepted move.
	 */
	public TimedEffect movement;
	public static boolean showNames;
	public static boolean showHealthBars;
	public static boolean autoPickup;
	public static boolean autoAttack;
	public int range;
	public static boolean isTrading;
	public short moveDirection;
	private long lastAttackTime;
	public int comboCount;
	public static boolean isChatting;
	public boolean isOnGround;
	private long lastHitTime;
	public int animTimer;
	private int skillCooldown;
	private int bonusTimer;
	private Animation3 landEffect;
	public static int spawnCounter;
	private int cursorOffsetX;
	public static int waveCounter;
	public Player partner;
	public static boolean isShopping;
	public int chargeLevel;
	public short weaponId;
	private int attackEndX;
	public static boolean inventoryOpen;
	private int attackEndY;
	public int respawnCount;
	public Unit[] companions;
	public byte ammoType;
	private boolean isBlocked;
	private int attackStartX;
	public static boolean mapOpen;
	public static boolean menuOpen;
	public Monster focusTarget;
	public static MessageBuffer renderer;
	private boolean hasChat;
	private int attackStartY;
	public String displayName;
	private boolean isJumping;
	/**
	 * Copied from the constants table when each Player object is built, not when the class is
	 * loaded.
	 */
	private int altAnimIndex = Player.constants[1];
	public AnimationData currentAction;
	public short[] hitValues;
	private SyncVector buffs;
	public byte weaponType;
	private int shieldTimer;
	public TimedEffect attackTimer;
	private int cloakTimer;
	public int captureProgress;
	public int ammo;
	public int reloadMax;
	/**
	 * Key that findIndexById compares against.
	 */
	public int groupId;
	public static boolean isLoading;
	private byte effectFlag;
	public short bodyFrame;
	public long lastMoveTime;
	public int maxLevel;
	private int flashTimer;
	public static boolean isReconnecting;
	public int cooldownMax;
	public static boolean isTeleporting;
	public short outfitId;
	private int animStep;
	public static boolean isRiding;
	/**
	 * Inventory scanned by countUnitsOfType and hasUnitOfType on the local player.
	 */
	public Unit[] units;
	public static boolean isFlying;
	public SyncVector equipment;
	private int animFrame;
	private int fallTicks;
	private int landCounter;
	public static boolean isSwimming;
	public static boolean isMining;
	private int lastTargetId;
	private int previousTargetId;
	private int blinkPhase;
	private int attackOffset;
	public int countdown;
	public int dynamicFrame;
	public LocalizedText label;
	public MovingSprite definition;
	public int attackCooldown;
	public short heatLevel;
	public boolean isMoving;
	public int baseY;
	public int maxAttackCooldown;
	public static boolean isFishing;
	public int animationSpeed;
	public SyncVector enemies;
	public short animId;
	public static boolean isResting;
	public int posY;
	public static boolean nightMode;
	public long lastSaveTime;
	public static int turnCounter;
	public int slotIndex;
	public short accessoryId;
	public MapUnit aiController;
	private int[] skinIndices;
	public int bonusHealth;
	public boolean isStunned;
	/**
	 * mergeStacks keeps each unit's type field equal to its index in this array, and it clears
	 * slots by that field.
	 */
	public Unit[] backpack;
	public InventorySlot[] actions;
	public int killCount;
	private int effectRadius;
	public long lastCollisionTime;
	public Monster[] pendingTargets;

	static {
		// Runs once, when the class is loaded, before any instance or static helper is used.
		Static.regClass(18);
		initClones();
	}

	public final void setFrames(short bodyFrame, short armFrame) {
		this.bodyFrame = bodyFrame;
		this.armFrame = armFrame;
	}

	/**
	 * Returns the index of the player with the given group id in the world's
	 * player list, or constants[53] when there is none.
	 */
	public static int findIndexById(int id) {
		// Scans in list order, so when several players share a group id the earliest match is
		// returned.
		for (int i = constants[1]; i < World.players.size(); i++) {
			Player p = (Player) World.players.elementAt(i);
			if (p.groupId == id) {
				return i;
			}
		}
		return constants[53];
	}

	/**
	 * Skipped when GameCanvas.skipRender is set. Otherwise it looks at the tile at the player's
	 * column and at the two columns one tileSize to each side. A flagged tile in the own column
	 * gets two tiles marked, one below and one above posY. Flagged neighbours get the same two
	 * rows cleared.
	 */
	private void checkWalls() {
		if (!GameCanvas.skipRender) {
			if (TileMap.isTileFlagged(posX, posY + constants[0], constants[314])) {
				TileMap.setTileMarked(posX, posY + constants[0]);
				TileMap.setTileMarked(posX, posY - constants[9]);
			}
			if (TileMap.isTileFlagged(posX - TileMap.tileSize, posY + constants[0], constants[315])) {
				TileMap.clearTileMarked(posX - TileMap.tileSize, posY + constants[0]);
				TileMap.clearTileMarked(posX - TileMap.tileSize, posY - constants[9]);
			}
			if (TileMap.isTileFlagged(posX + TileMap.tileSize, posY + constants[0], constants[315])) {
				TileMap.clearTileMarked(posX + TileMap.tileSize, posY + constants[0]);
				TileMap.clearTileMarked(posX + TileMap.tileSize, posY - constants[9]);
			}
		}
	}

	/**
	 * Moves the local player to the given position in steps, sending each
	 * intermediate position.
	 */
	public static void moveTo(int x, int y) {
		// Integer division truncates, so part of a distance can be left over; the exact sends of x
		// and y after each loop cover it.
		int stepsX = MathUtil.abs(x - instance.posX) / constants[63];
		int stepsY = MathUtil.abs(y - instance.posY) / constants[36];
		int currentX = instance.posX;
		int currentY = instance.posY;

		// When the vertical step count is too small, Y first jumps to y minus constants[65] and is
		// sent at once. The count is then raised to constants[5], so the vertical loop still
		// produces that many steps.
		if (stepsY < constants[5]) {
			currentY = y - constants[65];
			Commands.getInstance().sendPositionIfChanged(instance.posX, currentY);
			stepsY = constants[5];
		}
		// Moves by 50 per step toward x, compared with the starting posX, with Y held. Example: if
		// a 130-unit gap gives stepsX = 2, sends go to posX+50 and posX+100, and the next line
		// then sends posX+130.
		for (int n = constants[1]; n < stepsX; n++) {
			if (x > instance.posX) {
				currentX += 50;
			} else {
				currentX -= 50;
			}
			Commands.getInstance().sendPositionIfChanged(currentX, currentY);
		}
		Commands.getInstance().sendPositionIfChanged(x, currentY);

		// Vertical steps are 10 units each, taken after X has already reached its target.
		for (int n = constants[1]; n < stepsY; n++) {
			if (y > instance.posY) {
				currentY += 10;
			} else {
				currentY -= 10;
			}
			Commands.getInstance().sendPositionIfChanged(x, currentY);
		}
		Commands.getInstance().sendPositionIfChanged(x, y);
		// Target and current position are both set to the destination, so they agree after the
		// warp, and the warp time is stamped.
		instance.lastWarpTime = System.currentTimeMillis();
		instance.targetX = x;
		instance.posX = x;
		instance.targetY = y;
		instance.posY = y;
	}

	/**
	 * Restores health and attack cooldown to their maxima and returns to the base state through
	 * resetTimers. It then clears the target, fall and animation counters, spawns an effect on
	 * this player and drops the current screen's centerCommand. That screen is cast to Screen, so
	 * any other screen type makes the cast throw.
	 */
	public final void resetState() {
		this.health = this.maxHealth; // Reset HP to max

		this.attackCooldown = this.maxAttackCooldown; // Reset attack cooldown

		resetTimers(); // Reset timers

		this.lastTargetId = constants[1];
		this.fallTicks = constants[1];
		this.animTimer = constants[1];

		Effect.spawnOnce(constants[2], this, constants[9]);
		((Screen) World.currentScreen()).centerCommand = null;
	}

	/**
	 * Draws this player's name above it, raised further when it is the local
	 * player's current target.
	 */
	public final void drawName(ScaledGraphics g) {
		// Nothing is drawn unless isInBounds() holds.
		if (isInBounds()) {
			// The two branches are mutually exclusive. The name sits constants[6] above the head
			// for non-targets and constants[36] above it when this player is the target. Height is
			// measured with fontTip's glyph height although fontNote does the drawing.
			if (Player.getInstance().targetUnit == null || (Player.getInstance().targetUnit != null && !Player.getInstance().targetUnit.equals(this))) {

				BitmapFont.fontNote.drawTextShadow(g, displayName, posX, posY - baseY - BitmapFont.fontTip.glyphHeight - constants[6], constants[9], BitmapFont.fontDialog);
			}

			if (Player.getInstance().targetUnit != null && Player.getInstance().targetUnit.equals(this)) {
				BitmapFont.fontNote.drawTextShadow(g, displayName, posX, posY - baseY - BitmapFont.fontTip.glyphHeight - constants[36], constants[9], BitmapFont.fontDialog);
			}
		}
	}

	/**
	 * Stackable units add their range field, which mergeStacks treats as the stack quantity; other
	 * units add one each. Example: stacks of 5 and 3 plus one non-stackable unit of the same item
	 * give 9.
	 */
	public static int countUnitsOfType(int typeIndex) {
		int count = constants[1];
		Player p = Player.getInstance();
		Unit[] units = p.units;
		for (int i = constants[1]; i < units.length; i++) {
			if (units[i] != null && units[i].info.itemId == typeIndex) {
				if (units[i].info.stackable) {
					count += units[i].range;
				} else {
					count++;
				}
			}
		}
		return count;
	}

	/**
	 * Unlike countUnitsOfType, this stops at the first matching slot and ignores stack sizes.
	 */
	public static boolean hasUnitOfType(int type) {
		Player player = Player.getInstance();
		Unit[] units = player.units;
		for (int i = constants[1]; i < units.length; i++) {
			if (units[i] != null && units[i].info.itemId == type) {
				return constants[0] != 0;
			}
		}
		return constants[1] != 0;
	}

	/**
	 * Works in three passes over backpack. First it gathers stackable units that are not marked.
	 * Then it folds later units into earlier ones with equal info and equal selected flag. Last it
	 * compacts the array toward index 0. Any exception is printed and swallowed, which can leave
	 * the backpack partly merged.
	 */
	public final void mergeStacks() {
		try {
			SyncVector list = new SyncVector();
			for (int i = constants[1]; i < backpack.length; i++) {
				Unit unit = backpack[i];
				if (unit != null && unit.info.stackable) {
					if (unit.marked) {
						continue;
					}
					list.addElement(unit);
				}
			}
			for (int i = constants[1]; i < list.size(); i++) {
				Unit unit = (Unit) list.elementAt(i);
				if (unit != null) {
					for (int x = i + constants[0]; x < list.size(); x++) {
						Unit unit2 = (Unit) list.elementAt(x);
						if (unit2 != null && unit.info.equals(unit2.info)) {
							// Units that differ in their selected flag are never combined, even
							// when their info matches.
							if (unit.selected != unit2.selected) {
								continue;
							}
							// The absorbed unit's quantity moves to the earlier unit. Its backpack
							// slot is found through its type field and cleared, and it is nulled
							// in the list so no later pass counts it again.
							unit.range += unit2.range;
							backpack[unit2.type] = null;
							list.setElementAt(null, x);
						}
					}
				}
			}
			// Each occupied slot moves to the first empty slot at or before its own index, and
			// type is updated to match. Example: [A, null, B] becomes [A, B, null], with B.type
			// set to 1.
			for (int i = constants[1]; i < backpack.length; i++) {
				if (backpack[i] != null) {
					for (int x = constants[1]; x <= i; x++) {
						if (backpack[x] == null) {
							backpack[x] = backpack[i];
							backpack[x].type = x;
							backpack[i] = null;
							break;
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println(StringCrypt.decode(""));
		}
	}

	/**
	 * Creates the shared Player on the first call, flags it player-controlled and selected, and
	 * stamps its creation time. Later calls return that same object.
	 */
	public static Player getInstance() {
		if (instance == null) {
			instance = new Player();
			instance.isPlayerControlled = constants[0] != 0;
			instance.isSelected = constants[0] != 0;
			instance.creationTime = System.currentTimeMillis();
		}
		return instance;
	}

	/**
	 * Returns null unless state is one of five accepted values; resetTimers sets state to one of
	 * them. The locally controlled player keys on the item in companion slot constants[40], and
	 * others key on outfitId. Both paths map the same three ids to the same consecutive constant
	 * blocks (291–295, 297–301, 302–306). Any other id yields null. The companions array itself
	 * must be non-null for the local player.
	 */
	private int[] getFrameSet() {

		if (this.state != constants[29] && this.state != constants[0] && this.state != constants[9] && this.state != constants[36] && this.state != constants[20]) {
			return null;
		}
		int[] array = null;
		if (this.isPlayerControlled) {
			if (this.companions[constants[40]] != null) {
				if (this.companions[constants[40]].info.itemId == constants[290]) {
					array = new int[constants[6]];
					array[constants[1]] = constants[291];
					array[constants[0]] = constants[292];
					array[constants[9]] = constants[293];
					array[constants[5]] = constants[294];
					array[constants[7]] = constants[295];
				} else if (this.companions[constants[40]].info.itemId == constants[296]) {
					array = new int[constants[6]];
					array[constants[1]] = constants[297];
					array[constants[0]] = constants[298];
					array[constants[9]] = constants[299];
					array[constants[5]] = constants[300];
					array[constants[7]] = constants[301];
				} else if (this.companions[constants[40]].info.itemId == constants[251]) {
					array = new int[constants[6]];
					array[constants[1]] = constants[302];
					array[constants[0]] = constants[303];
					array[constants[9]] = constants[304];
					array[constants[5]] = constants[305];
					array[constants[7]] = constants[306];
				}
			}
		} else {

			// constants[53] is the same not-found value that findIndexById returns, used here as
			// no outfit.
			if (outfitId == constants[53]) {
				return null;
			}
			if (this.outfitId == constants[290]) {
				array = new int[constants[6]];
				array[constants[1]] = constants[291];
				array[constants[0]] = constants[292];
				array[constants[9]] = constants[293];
				array[constants[5]] = constants[294];
				array[constants[7]] = constants[295];
			} else if (this.outfitId == constants[296]) {
				array = new int[constants[6]];
				array[constants[1]] = constants[297];
				array[constants[0]] = constants[298];
				array[constants[9]] = constants[299];
				array[constants[5]] = constants[300];
				array[constants[7]] = constants[301];
			} else if (this.outfitId == constants[251]) {
				array = new int[constants[6]];
				array[constants[1]] = constants[302];
				array[constants[0]] = constants[303];
				array[constants[9]] = constants[304];
				array[constants[5]] = constants[305];
				array[constants[7]] = constants[306];
			}
		}
		return array;
	}

	/**
	 * Puts the player into the base state, resets the idle timer and restarts the move clock;
	 * resetState relies on this.
	 */
	private void resetTimers() {
		this.idleTimer = constants[1];
		this.state = constants[0];
		this.lastMoveTime = System.currentTimeMillis();
	}

	/**
	 * The item id comes from companion slot constants[37] for the local player and from
	 * accessoryId for others; the no-selection value gives null. Each of three ids has an idle
	 * table and a table used while attacking or canAttack. In every table the last filled slot
	 * repeats the second, for example constants[110] appears twice in the idle table for
	 * constants[108].
	 */
	public final int[] getAnimFrames() {
		int[] array = null;
		int index = constants[53];
		if (this.isPlayerControlled) {
			if (this.companions[constants[37]] != null) {
				index = this.companions[constants[37]].info.itemId;
			}
		} else {
			index = this.accessoryId;
		}
		if (index == constants[53]) {
			return null;
		}
		if (index == constants[108]) {
			if (this.attacking || this.canAttack) {
				array = new int[constants[7]];
				array[constants[1]] = constants[112];
				array[constants[0]] = constants[113];
				array[constants[9]] = constants[114];
				array[constants[5]] = constants[113];
			} else {
				array = new int[constants[7]];
				array[constants[1]] = constants[109];
				array[constants[0]] = constants[110];
				array[constants[9]] = constants[111];
				array[constants[5]] = constants[110];
			}
		} else if (index == constants[115]) {
			if (this.attacking || this.canAttack) {
				array = new int[constants[7]];
				array[constants[1]] = constants[119];
				array[constants[0]] = constants[120];
				array[constants[9]] = constants[121];
				array[constants[5]] = constants[120];
			} else {
				array = new int[constants[7]];
				array[constants[1]] = constants[116];
				array[constants[0]] = constants[117];
				array[constants[9]] = constants[118];
				array[constants[5]] = constants[117];
			}
		} else if (index == constants[122]) {
			if (this.attacking || this.canAttack) {
				array = new int[constants[7]];
				array[constants[1]] = constants[126];
				array[constants[0]] = constants[127];
				array[constants[9]] = constants[128];
				array[constants[5]] = constants[127];
			} else {
				array = new int[constants[7]];
				array[constants[1]] = constants[123];
				array[constants[0]] = constants[124];
				array[constants[9]] = constants[125];
				array[constants[5]] = constants[124];
			}
		}
		return array;
	}

	/**
	 * For the player-controlled unit, a call inside the movement window only sets movement.visible
	 * and returns. Otherwise it restarts the window, takes movement.y off attackCooldown and
	 * clamps a negative result. Example: with duration 200 and startTime 1000, a call at 1150
	 * returns early and one at 1250 proceeds. Other players skip the gate and always reach
	 * attachMap.
	 */
	public final void tryMove(AnimationData d, int dt) {
		long time = System.currentTimeMillis();
		if (isPlayerControlled) {
			if (time - this.movement.startTime < this.movement.duration) {
				this.movement.visible = constants[0] != 0;
				return;
			}
			this.movement.startTime = time;
			attackCooldown -= this.movement.y;
			if (attackCooldown < 0) {
				attackCooldown = constants[1];
			}
		}
		this.attachMap(d, dt);
	}
}
