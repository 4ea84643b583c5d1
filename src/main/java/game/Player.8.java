/*
 * Holds one player's state and behaviour: a lazily created shared instance from getInstance,
 * inventory helpers, a forced walk that streams positions to the client, name drawing, and palette
 * or animation lookups chosen from equipped items. Static helpers such as countOfType, hasOfType
 * and walkTo work on that shared instance; walkTo reads the static field directly, so getInstance
 * must have run before it is called. mergeStacks and the counting helpers share the rule that an
 * inventory entry's kind equals its slot index. Numeric choices all come from the static constants
 * table rather than literals.
 */
package game;

import app.main2.GameCanvas;

public class Player extends HandlerList {
	public long					elapsedTime;
	public int					aggroRange;
	public int					comboCount;
	private int					cooldownTimer;
	public int					rotation;
	public boolean				isDirty;
	public boolean				hasTarget;
	public int					facing;
	public Coord				bounds;
	public int					direction;
	private int					fallSpeed;
	public boolean				isDodging;
	public short				weaponSlot;
	public int					rangedAmmo;
	public int					rangedPower;
	private int					pendingHeal;
	public int					skillLevel;
	public long					expiryTime;
	private int					healTicks;
	public int					mode;
	public String				title;
	public int					baseSpeed;
	/**
	 * Shared table of numeric values that every method indexes into for loop starts, sentinels,
	 * array sizes and ids.
	 */
	private static int[]		constants;
	public boolean				hasPalette;
	public static boolean		firstRun;
	public boolean				active;
	private int					healState;
	public static int[][][]		frameTable;
	public short				altWeaponSlot;
	public int					mapX;
	public byte					bodyType2;
	private int					deathTimer;
	public Creature[]			units;
	public long					lastCommandTime;
	public int					mapY;
	public static boolean		cameraLock;
	private int					combatStyle;
	public int					mapZ;
	public byte					animationState;
	public int					health2;
	public int					maxHealth2;
	public boolean				showDamage;
	public int					energy2;
	/**
	 * Shared player created on the first getInstance call; walkTo and the static helpers all act
	 * on it.
	 */
	private static Player		instance;
	public int					itemTicks;
	public static boolean		autoRepeat;
	public short				bodySlot;
	public short				altBodySlot;
	public int					maxHealth3;
	public static boolean		confirmExit;
	private boolean				isTraveling;
	public static boolean		drawBorders;
	private Bounds				collider;
	private int					hitTimer;
	public static int			frameRate;
	private int					emoteTicks;
	public Bounds				hitBox;
	public short				headSlot;
	public static boolean		drawLabels;
	public static boolean		debugMode;
	public Actor				leader;
	public static int			depth;
	public static boolean		clampBounds;
	public int					minHealth;
	public static boolean		isCharging;
	public short				headFlags;
	public static boolean		isFogOfWar;
	public static boolean		isBuilt;
	private int					speakCount;
	public static int			levelIndex;
	private int					labelY;
	public static boolean		allowTrade;
	public short				gfxIdx;
	public int					drawX;
	public static boolean		allowChat;
	public short				shadowGfxIdx;
	public Enemy				selectedEnemy;
	public Player				aimTarget;
	public int					energy3;
	public int					level;
	public int					combatLevel;
	public static boolean		isGameOver;
	private Bounds				attackBox;
	private int					hoverCount;
	public static int			spriteIndex;
	public static boolean		autoRetaliate;
	public static int			cellSize;
	public int					experience;
	private static boolean		isAlliance;
	private boolean				isCameraLocked;
	public int					actionState;
	public SyncVector			bottomPanel;
	public static boolean		tabStyle;
	public static boolean		signPost;
	public SyncVector			bulletList;
	public int					coins;
	public short				speed2;
	private long				lastChatTime;
	public RecordHeader			currentAction;
	private long				lastHitTime;
	public static int			cellWidth;
	public int					gems;
	public static boolean		drawClouds;
	public boolean				cropEdges;
	private int					hoverOffset;
	public int					attackRange;
	public int					posX;
	private long				lastMoveTime;
	public static int			cellHeight;
	public int[]				appearance;
	private int					hoverOffsetY;
	private int					hoverStep;
	public int					attackRate;
	public int					health;
	public static boolean		resetTimer;
	public TextEntry			textEntry;
	public boolean				isHurt;
	private static short		blinkDuration;
	public boolean				isMoving;
	public short				hatSlot;
	private Bounds				rangeBox;
	public int					attackX;
	public int					maxHealth;
	private int					hairFrame;
	public boolean				isAttacking;
	public SyncVector			actionQueue;
	public int					biome;
	public static byte[]		packedData;
	public SyncVector			hudPanel;
	public boolean				isCasting;
	public static boolean		timing;
	public Player[]				otherPlayers;
	private int					headOffset;
	public int					spawnTicks;
	public static boolean		isDead;
	public int					spawnDelay;
	public Player				target;
	private long				creationTime;
	public int					handSlot;
	public int					ammo;
	public int					ammo2;
	private int					hitCooldown;
	public Sprite				anim;
	public static boolean		drawActions;
	public static boolean		showTeamHealthBars;
	public static boolean		runEffectLocked;
	public static boolean		cloudsLocked;
	public int					deathOffset;
	public static boolean		conditionMatch;
	public short				animSpeed;
	private long				lastSpawnCheckTime;
	public int					ringSlot;
	public static boolean		drawItems;
	public boolean				hasOverlay;
	private long				lastUpdateTime;
	public int					hairOffsetY;
	private int					maxDamage;
	private int					jumpTicks;
	private Bounds				viewBox;
	public static int			layerCount;
	private int					jumpState;
	public static int			memoryLimit;
	public Player				owner;
	public static boolean		drawFrames;
	public int					capeSlot;
	public short				meditationTime;
	private int					jumpOffsetX;
	public static boolean		followingPath;
	private int					jumpOffsetY;
	public int					bodyType;
	/**
	 * Equipment looked up by fixed indexes when hasTarget is set; getColorTable reads one entry
	 * and getAnimationIds another.
	 */
	public Creature[]			blocks;
	public byte					damage;
	private boolean				isProne;
	private int					cooldownTicks;
	public static boolean		breathing;
	public static boolean		drawBuffs;
	public Actor				follower;
	public static MessageFormatter application;
	private boolean				inRange;
	private int					altSprite;
	public String				name;
	private boolean				initialized;
	/**
	 * Read from the constants table when each instance is built, so the table must already be
	 * filled; the static block runs before any instance exists.
	 */
	private int					blinkPhase		= constants[1];
	public FrameSet				frames;
	public short[]				paletteIndices;
	private SyncVector			chatLines;
	public byte					range;
	private int					headSprite;
	public Sprite				pendingCell;
	private int					healthPercent;
	public int					ranking;
	public int					cooldown;
	public int					bonus;
	public int					ownerId;
	public static boolean		drawLight;
	private byte				state2;
	public short				pendingState;
	public long					lastDamageAt;
	public int					bonus2;
	private int					attackCooldown;
	public static boolean		drawWeather;
	public int					tileY;
	public static boolean		drawDebuffs;
	public short				shortCode;
	private int					attackY;
	public static boolean		drawFocus;
	/**
	 * Scanned by countOfType and hasOfType; null entries are skipped.
	 */
	public Creature[]			units2;
	public static boolean		clearWaypoint;
	public SyncVector			debuffList;
	private int					distanceDelta;
	private int					bumpState;
	private int					attackPower;
	public static boolean		alarm;
	public static boolean		missile;
	private int					cacheCounter;
	private int					pathCost;
	private int					fallFrame;
	private int					hpBarWidth;
	public int					flameTicks;
	public int					animationFrame;
	public DialogBox2			dialog;
	public SpriteAnimator		head;
	public int					energy;
	public short				animationTime;
	public boolean				hasSprite;
	public int					bottomOffset;
	public int					combatXp;
	public static boolean		revert;
	public int					animationTick;
	public SyncVector			buffList;
	public short				speakTime;
	public static boolean		showHitNumbers;
	public int					posY;
	public static boolean		drawPointer;
	public long					lastSpawnTime;
	public static int			frameCounter;
	public int					maxHits;
	public short				animationId;
	public Portrait				portrait;
	private int[]				buttonOffsets;
	public int					lightLevel;
	public boolean				isRemoved;
	public Creature[]			inventorySlots;	// the inventory
	public ItemSlot[]			decor;
	public int					eventType;
	private int					attackDelay;
	public long					lastAttackTime;
	public Actor[]				actors;

	// Register the class and set up its static data
	static {
		Static.regClass(18);
		cinitclone();
	}

	public final void setOffsets(short x, short y) {
		pendingState = x;
		hatSlot = y;
	}

	/**
	 * Linear scan of World.players for the first entry whose ownerId matches; later duplicates are
	 * never reached, and constants[53] is returned as the not-found value.
	 */
	public static int indexOfId(int id) {
		for (int i = constants[1]; i < World.players.size(); i++) {
			if (((Player) World.players.elementAt(i)).ownerId == id) {
				return i;
			}
		}
		return constants[53];
	}

	private void checkAdjacentTargets() {
		// Tile checks are skipped entirely in text-only mode.
		if ( !GameCanvas.textOnly ) {
			// Check the player's own tile
			if ( TileMap.hasTileFlag( posX, posY + constants[0], constants[314] ) ) {
				TileMap.markExplored( posX, posY + constants[0] );
				TileMap.markExplored( posX, posY - constants[9] );
			}

			// Check left tile
			if ( TileMap.hasTileFlag( posX - TileMap.tileSize, posY + constants[0], constants[315] ) ) {
				TileMap.clearTileFlag( posX - TileMap.tileSize, posY + constants[0] );
				TileMap.clearTileFlag( posX - TileMap.tileSize, posY - constants[9] );
			}

			// Check right tile
			if ( TileMap.hasTileFlag( posX + TileMap.tileSize, posY + constants[0], constants[315] ) ) {
				TileMap.clearTileFlag( posX + TileMap.tileSize, posY + constants[0] );
				TileMap.clearTileFlag( posX + TileMap.tileSize, posY - constants[9] );
			}
		}
	}

	/** Forces player movement to the specified coordinates */
	public static void walkTo(int targetX, int targetY) {
		// Get the number of steps in the X and Y directions
		int stepsX = TrigTables.abs(targetX - instance.posX) / constants[63];
		int stepsY = TrigTables.abs(targetY - instance.posY) / constants[36];

		// Set the starting position
		int currentX = instance.posX;
		int currentY = instance.posY;

		// If there are too few steps in the Y direction, adjust the position
		if (stepsY < constants[5]) {
			currentY = targetY - constants[65];
			Client.getInstance().sendPosition(instance.posX, currentY);
			stepsY = constants[5];
		}

		// Move the player in the X direction
		for (int i = constants[1]; i < stepsX; i++) {
			// Direction is decided against the unchanged posX, so every step in a phase moves the
			// same way.
			if (targetX > instance.posX) {
				currentX += 50;
			} else {
				currentX -= 50;
			}
			Client.getInstance().sendPosition(currentX, currentY);
		}
		Client.getInstance().sendPosition(targetX, currentY);

		// Move the player in the Y direction
		for (int i = constants[1]; i < stepsY; i++) {
			if (targetY > instance.posY) {
				currentY += 10;
			} else {
				currentY -= 10;
			}
			Client.getInstance().sendPosition(targetX, currentY);
		}
		Client.getInstance().sendPosition(targetX, targetY);

		// Update the player's last move time and position
		instance.lastMoveTime = System.currentTimeMillis();
		instance.drawX = targetX;
		instance.posX = targetX;
		instance.aggroRange = targetY;
		instance.posY = targetY;
	}

	/**
	 * Restores health to maxHealth and energy to combatXp, resets combat timing through
	 * resetState, sets the bump, hair and cache counters to constants[1], spawns a tracking effect
	 * on this player and clears the current screen's pending fire command. The screen cast
	 * requires the current screen to be a Screen.
	 */
	public final void reset() {
		health			= maxHealth;
		energy			= combatXp;

		resetState();
		cacheCounter				= constants[1];
		bumpState					= constants[1];
		hairOffsetY					= constants[1];

		Effect.spawnTracking(constants[2],this,constants[9]);

		((Screen) World.getCurrentScreen()).fireCommand = null;
	}

	/**
	 * Draws the name only while isInRegion holds. A player that is the shared instance's target
	 * gets its label lifted by constants[36] above the font line height and bottomOffset, and
	 * every other player by constants[6]; the two branches between them cover every case.
	 */
	public final void drawName(Graphics2 g) {
		int yy;
		if (isInRegion()) {
			if (getInstance().target == null || (getInstance().target != null && !getInstance().target.equals(this))) {
				yy = -bottomOffset - BitmapFont.fontHeader.lineHeight - constants[6];
				BitmapFont.fontCaption.drawTextShadow(g, name, posX, posY + yy, constants[9],
						BitmapFont.fontInfo);
			} else if (getInstance().target != null && getInstance().target.equals(this)) {
				yy = -bottomOffset - BitmapFont.fontHeader.lineHeight - constants[36];
				BitmapFont.fontCaption.drawTextShadow(g, name, posX, posY + yy, constants[9],
						BitmapFont.fontInfo);
			}
		}
	}

	/**
	 * Totals matching entries: a stackable entry adds its weight and any other adds one, so a
	 * stack of weight 5 plus two single items gives 7.
	 */
	public static int countOfType(int type) {
		int itemCount = constants[1];
		for (int i = constants[1]; i < getInstance().units2.length; i++) {
			if (getInstance().units2[i] != null && getInstance().units2[i].state.itemId == type) {
				if (getInstance().units2[i].state.stackable)
					itemCount += getInstance().units2[i].weight;
				else
					itemCount++;
			}
		}
		return itemCount;
	}

	/**
	 * Stops at the first matching entry; the result is built from constants[0] on a match and from
	 * constants[1] otherwise.
	 */
	public static boolean hasOfType(int type) {
		for (int i = constants[1]; i < getInstance().units2.length; i++)
			if (getInstance().units2[i] != null && getInstance().units2[i].state.itemId == type) {
				return constants[0] != 0;
			}
		return constants[1] != 0;
	}

	/**
	 * Runs in three passes: gather stackable, unpaused items; fold later equal stacks into the
	 * earlier one; then slide items forward into gaps. Any exception is printed and swallowed, so
	 * the slots may be left part way through a merge.
	 */
	public final void mergeStacks() {
		try {
			SyncVector stackableItems = new SyncVector();
			for (int i = constants[1]; i < inventorySlots.length; i++) {
				Creature item = inventorySlots[i];
				if (item != null && item.state.stackable && !item.paused) {
					stackableItems.addElement(item);
				}
			}
			for (int i = constants[1]; i < stackableItems.size(); i++) {
				Creature mainItem = (Creature) stackableItems.elementAt(i);
				if (mainItem != null) {
					for (int j = i + constants[0]; j < stackableItems.size(); j++) {
						Creature otherItem = (Creature) stackableItems.elementAt(j);
						// Stacks merge only when their state objects are equal and their active
						// flags match; the absorbed item's slot is found through its kind field,
						// which must equal its slot index.
						if (otherItem != null && mainItem.state.equals(otherItem.state)
								&& mainItem.active == otherItem.active) {
							mainItem.weight += otherItem.weight;
							inventorySlots[otherItem.kind] = null;
							// Nulling the list entry keeps an absorbed stack from being matched
							// again by a later outer pass.
							stackableItems.setElementAt(null, j);
						}
					}
				}
			}
			// Compaction moves each item into the first empty slot at or before its index and
			// updates kind to match. For example, [A, null, B] becomes [A, B, null] with B.kind
			// set to 1.
			for (int i = constants[1]; i < inventorySlots.length; i++) {
				if (inventorySlots[i] != null) {
					for (int j = constants[1]; j <= i; j++) {
						if (inventorySlots[j] == null) {
							inventorySlots[j] = inventorySlots[i];
							inventorySlots[j].kind = j;
							inventorySlots[i] = null;
							break;
						}
					}
				}
			}
		} catch (Exception _ex) {
			_ex.printStackTrace();
			System.out.println(StringDecoder.decode(""));
		}
	}

	/**
	 * Creates the shared player on the first call, with hasTarget and camera lock taken from
	 * constants[0] and the creation time stamped. Later calls return that same object.
	 */
	public static Player getInstance() {
		if (instance == null) {
			instance				= new Player();
			instance.hasTarget		= constants[0] != 0;
			instance.isCameraLocked = constants[0] != 0;
			instance.creationTime	= System.currentTimeMillis();
		}
		return instance;
	}
	
	/**
	 * Palettes are chosen only for five actionState values; any other state returns null. With
	 * hasTarget the item id of equipment entry constants[40] picks the palette, and otherwise
	 * shortCode does unless it equals the constants[53] sentinel. Three ids each map to the same
	 * five values in both branches, and any unknown id leaves null.
	 */
	private int[] getColorTable() {
		int[] COLOR_TABLE 	= null;
		if (actionState == constants[29] || actionState == constants[0] || actionState == constants[9]
				|| actionState == constants[36] || actionState == constants[20]) {
			if (hasTarget) {
				if (blocks[constants[40]] != null) {
					if (blocks[constants[40]].state.itemId == constants[290]) {
						COLOR_TABLE= new int[constants[6]];
						COLOR_TABLE[constants[1]] = constants[291];
						COLOR_TABLE[constants[0]] = constants[292];
						COLOR_TABLE[constants[9]] = constants[293];
						COLOR_TABLE[constants[5]] = constants[294];
						COLOR_TABLE[constants[7]] = constants[295];
					} else if (blocks[constants[40]].state.itemId == constants[296]) {
						COLOR_TABLE= new int[constants[6]];
						COLOR_TABLE[constants[1]] = constants[297];
						COLOR_TABLE[constants[0]] = constants[298];
						COLOR_TABLE[constants[9]] = constants[299];
						COLOR_TABLE[constants[5]] = constants[300];
						COLOR_TABLE[constants[7]] = constants[301];
					} else if (blocks[constants[40]].state.itemId == constants[251]) {
						COLOR_TABLE= new int[constants[6]];
						COLOR_TABLE[constants[1]] = constants[302];
						COLOR_TABLE[constants[0]] = constants[303];
						COLOR_TABLE[constants[9]] = constants[304];
						COLOR_TABLE[constants[5]] = constants[305];
						COLOR_TABLE[constants[7]] = constants[306];
					}
				}
			} else if (shortCode != constants[53]) {
				if (shortCode == constants[290]) {
					COLOR_TABLE= new int[constants[6]];
					COLOR_TABLE[constants[1]] = constants[291];
					COLOR_TABLE[constants[0]] = constants[292];
					COLOR_TABLE[constants[9]] = constants[293];
					COLOR_TABLE[constants[5]] = constants[294];
					COLOR_TABLE[constants[7]] = constants[295];
				} else if (shortCode == constants[296]) {
					COLOR_TABLE= new int[constants[6]];
					COLOR_TABLE[constants[1]] = constants[297];
					COLOR_TABLE[constants[0]] = constants[298];
					COLOR_TABLE[constants[9]] = constants[299];
					COLOR_TABLE[constants[5]] = constants[300];
					COLOR_TABLE[constants[7]] = constants[301];
				} else if (shortCode == constants[251]) {
					COLOR_TABLE= new int[constants[6]];
					COLOR_TABLE[constants[1]] = constants[302];
					COLOR_TABLE[constants[0]] = constants[303];
					COLOR_TABLE[constants[9]] = constants[304];
					COLOR_TABLE[constants[5]] = constants[305];
					COLOR_TABLE[constants[7]] = constants[306];
				}
			}
		} else {
			COLOR_TABLE = null;
		}
		return COLOR_TABLE;
	}

	/**
	 * Called by reset; sets hitCooldown, puts actionState back to constants[0] and restarts the
	 * damage timer from now.
	 */
	private void resetState() {
		hitCooldown = constants[1];
		actionState		= constants[0];
		lastDamageAt	= System.currentTimeMillis();
	}
	
	
	/**
	 * The id is taken from equipment entry constants[37] when hasTarget is set, and from
	 * animationId otherwise; constants[53] means none and yields null. Each of three known ids has
	 * two frame sets, selected when active or hasPalette is true. The last slot always repeats the
	 * second value.
	 */
	public final int[] getAnimationIds() {
		int[] ANIM = null;
		int POWER = constants[53];

		if (hasTarget) {
			if (blocks[constants[37]] != null)
				POWER = blocks[constants[37]].state.itemId;
		} else {
			POWER = animationId;
		}

		if (POWER != constants[53]) {

			if (POWER == constants[108]) {
				if (active || hasPalette) {
					ANIM = new int[constants[7]];
					ANIM[constants[1]] = constants[112];
					ANIM[constants[0]] = constants[113];
					ANIM[constants[9]] = constants[114];
					ANIM[constants[5]] = constants[113];
				} else {
					ANIM = new int[constants[7]];
					ANIM[constants[1]] = constants[109];
					ANIM[constants[0]] = constants[110];
					ANIM[constants[9]] = constants[111];
					ANIM[constants[5]] = constants[110];
				}

			} else if (POWER == constants[115]) {
				if (active || hasPalette) {
					ANIM = new int[constants[7]];
					ANIM[constants[1]] = constants[119];
					ANIM[constants[0]] = constants[120];
					ANIM[constants[9]] = constants[121];
					ANIM[constants[5]] = constants[120];
				} else {
					ANIM = new int[constants[7]];
					ANIM[constants[1]] = constants[116];
					ANIM[constants[0]] = constants[117];
					ANIM[constants[9]] = constants[118];
					ANIM[constants[5]] = constants[117];
				}

			} else if (POWER == constants[122]) {
				if (active || hasPalette) {
					ANIM = new int[constants[7]];
					ANIM[constants[1]] = constants[126];
					ANIM[constants[0]] = constants[127];
					ANIM[constants[9]] = constants[128];
					ANIM[constants[5]] = constants[127];
				} else {
					ANIM = new int[constants[7]];
					ANIM[constants[1]] = constants[123];
					ANIM[constants[0]] = constants[124];
					ANIM[constants[9]] = constants[125];
					ANIM[constants[5]] = constants[124];
				}

			}

		}

		return ANIM;

	}

	/**
	 * With a target, calls made before anim.duration has passed since anim.startTime only set
	 * blinking and return without changing sprites. Otherwise the timer restarts, anim.layer is
	 * taken from energy, and energy is reset to constants[1] if it goes negative, before the
	 * sprite set is applied.
	 */
	public final void updateMovement(FrameSet s, int num) {
		long now = System.currentTimeMillis();

		if (hasTarget) {
			if (now - anim.startTime < anim.duration) {
				anim.blinking = constants[0] != 0;
				return;
			}
			anim.startTime = now;
			energy -= anim.layer;
			if (energy < 0) {
				energy = constants[1];
			}
		}

		setSpriteSet(s, num);
	}

}
