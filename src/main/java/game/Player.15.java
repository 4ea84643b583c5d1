/*
 * Advances one actor by one frame. For the actor with hasTarget set, updatePlayer sends its
 * position to the server, applies buffs and runs the auto-heal, auto-buff, auto-use, auto-energy
 * and auto-target helpers. For actors without it, the method replays queued waypoints from
 * pathQueue. Both kinds then pass through a state machine on actionState that moves the actor,
 * handles collisions against TileMap flags and sets the animation frame. Death and
 * delayed-teleport requests are handled after that, and the frame ends in updateWalking and the
 * base class tickAll. Static flags and the shared constants table are read by every instance, and
 * getInstance() is used to reach a single Player's lists from inside loops.
 */
package game;

import app.main2.GameCanvas;

/**
 * Each frame goes through updatePlayer, which ends by handing the final actionState to
 * RenderBase.tickAll, so every state change made earlier in the frame is already visible to the
 * base tick.
 */
public class Player extends RenderBase {
	public long lastUpdateTime;
	public int syncedY;
	public int typeId;
	public int combatLevel;
	public boolean visible;
	public boolean hasTarget;
	public int characterId;
	public AvatarData avatar;
	public int comboCount;
	private int attackX;
	public boolean isMoving;
	public short headSlot;
	public int equipHead;
	public int equipHat;
	private int cooldownTimer;
	public int armor;
	public int index;
	public String playerName;
	public int coins;
	/**
	 * Table that every numeric value in this class is read from. It must be non-null and hold at
	 * least two entries before any Player is constructed, because the blinkPhase initializer reads
	 * constants[1].
	 */
	private static int[] constants;
	public boolean hasPalette;
	public boolean active;
	private int labelY;
	public int repairPoints;
	public Unit2[] units;
	public int maxHitPoints;
	public static boolean autoAttack;
	private int emoteTicks;
	public int ammo;
	public int loopStart;
	public boolean hasSprite;
	private static Player instance;
	public static boolean isAlive;
	public short direction2;
	public int facing;
	public static boolean isCasting;
	private boolean isDirty;
	public static boolean autoPickup;
	private int prevY;
	public static int cellWidth;
	public static int cellHeight;
	public short altSprite;
	public static boolean isCharging;
	public static int energyThreshold;
	public short bodySlot;
	public int aggroRange;
	public static boolean forceTarget;
	public short weaponSlot;
	public int animFrame4;
	public int posX2;
	public int posY2;
	private SpriteLayer frontLayer;
	public static int levelIndex;
	public int healthRegen;
	/**
	 * Static, so one flag is shared by every Player. It is raised by the 250 ms throttle, by the
	 * settle check after landing and by the slide state, and it is cleared only when the hasTarget
	 * branch sends the position.
	 */
	private static boolean positionDirty;
	private boolean isCameraLocked;
	public int actionState;
	public ObjectList debuffList;
	private long origin;
	public ItemLabel currentAction;
	public static int numFrames2;
	private int attackEndY;
	public int drawOffset2;
	private long lastMoveTime;
	public static int autoBuffLevel;
	private int animCounter;
	public int health;
	public static boolean autoEnergy;
	public Coord waypoint;
	private static short animSpeed2;
	public short hatSlot;
	private SpriteLayer backLayer;
	public int maxHealth;
	private int moveDistanceY;
	public boolean isHurt;
	public ObjectList pathQueue;
	public boolean flipJump;
	public static boolean isFogOfWar;
	public Player[] party;
	public Player aimTarget;
	private long creationTime;
	public int targetY;
	private int hitCooldown;
	public TimedSprite anim;
	public static boolean isBuilt;
	private long lastAutoUseTime;
	private long lastGroundY;
	public int hairOffsetY;
	private int jumpCounter;
	private int bodyHeight;
	public static int depth;
	private int bottomOffset;
	private int prevX;
	private boolean isDodging;
	private int attackAnchorY;
	public static boolean firstRun;
	public BaseActor target;
	private boolean hasFocus;
	private boolean isMoving2;
	/**
	 * Field initializers run during construction, so constants must already be filled at that
	 * point; otherwise creating a Player fails.
	 */
	private int blinkPhase = constants[1];
	public short[] colorOverrides;
	private ObjectList chatLines;
	public byte bodyType;
	private int bodyHalfWidth;
	public int mapX;
	public int ownerId;
	public static boolean isGameOver;
	private byte animIndex;
	public short pendingState;
	public long lastDamageAt;
	private int attackEndX;
	public int targetX;
	public Unit2[] units2;
	private int bumpState;
	private int cacheCounter;
	private int distanceDelta;
	public int healthPercent;
	public int eventLevel;
	public ChatBubble animator3;
	public int energy;
	public boolean clearWaypoint;
	public int headHeight;
	public int combatXp;
	public int baseSpeed;
	public ObjectList bulletList;
	public int drawOffsetY;
	public long lastSpawnCheckTime;
	public int prayerPoints;
	private int[] altFrames;
	public int deathTimer;
	public boolean isRemoved;
	public int level;
	private int moveDistance;

	/**
	 * Steps run in a fixed order: position sync, companion follow, particles, automation, buff
	 * ticks, then either local control or waypoint replay, then the actionState switch, death,
	 * teleport and idle snap. The early returns on game end and on a long path backlog skip every
	 * later step, including updateWalking and tickAll.
	 */
	public void updatePlayer() {
		// Records the position before any movement this frame, so prevX and prevY always describe
		// the previous frame's end point.
		prevX = drawOffset2;
		prevY = drawOffsetY;
		if (hasTarget && health > 0) {
			// aggroRange and syncedY are written only when a position is sent (see below), so
			// these deltas measure movement the server has not yet seen.
			int deltaX = MathUtil.abs(aggroRange - drawOffset2);
			int deltaY = MathUtil.abs(syncedY - drawOffsetY);
			// the position is sent at most every 250 ms
			if ((deltaX > 0 || deltaY > 0) && System.currentTimeMillis() - lastMoveTime >= 250L) {
				positionDirty = constants[0] != 0;
			}
			// positionDirty can also be raised elsewhere in the frame, so a send can happen here
			// without a move or before 250 ms have passed.
			if (positionDirty) {
				positionDirty = constants[1] != 0;
				// isGameOver only blocks the network call. The timestamp and the synced
				// coordinates are still updated, so the throttle keeps running after the game
				// ends.
				if (!isGameOver) {
					Client.getInstance().sendPosition(drawOffset2, drawOffsetY);
				}
				lastMoveTime = System.currentTimeMillis();
				aggroRange = drawOffset2;
				syncedY = drawOffsetY;
			}
		}

		// The companion's home point sits a fixed distance to one side of the actor, chosen by
		// facing, and its position then eases toward that point.
		if (target != null) {
			if (target.unitType != constants[62] && target.unitType != constants[3]
					&& (target.getUnitType() == null || target.getUnitType().mode != constants[0])) {
				if (target.state != constants[5]) {
					if (facing == constants[53]) {
						target.homeX = drawOffset2 + constants[2];
						target.homeY = drawOffsetY;
						target.direction = facing;
						target.posY = drawOffsetY - constants[2];
					} else {
						target.homeX = drawOffset2 - constants[2];
						target.homeY = drawOffsetY;
						target.direction = facing;
						target.posY = drawOffsetY - constants[2];
					}
					int diffX = target.homeX - target.posX;
					int diffY = target.homeY - target.posY;
					// Inside the band from constants[64] to constants[63], x snaps to home in one
					// step. Outside it, x moves by the gap divided by constants[36] each frame.
					// With a divisor of 4, a gap of 40 closes by 10, then 7, and so on, until it
					// falls inside the band.
					if (diffX <= constants[63] && diffX >= constants[64]) {
						target.posX += diffX;
					} else {
						target.posX += diffX / constants[36];
					}
					// Vertical motion has no snap branch, so a small vertical gap inside the band
					// is left as it is.
					if (diffY > constants[63] || diffY < constants[64]) {
						target.posY += diffY / constants[36];
					}
				}
				target.updateState();
			} else {
				if (target.state != constants[5]) {
					// The offset is (constants[5] - animTick % constants[29]) * constants[29]. It
					// therefore repeats every constants[29] ticks and moves home x by a whole
					// multiple of that value each tick.
					target.homeX = drawOffset2 + (constants[5] - GameCanvas.animTick % constants[29]) * constants[29];
					target.homeY = drawOffsetY - constants[65];
					int diffX = target.homeX - target.posX;
					int diffY = target.homeY - target.posY;
					if (diffX > constants[63] || diffX < constants[64]) {
						target.posX += diffX / constants[36];
					}
					if (diffY > constants[63] || diffY < constants[64]) {
						target.posY += diffY / constants[36];
					}
				}
				target.updateState();
			}
		}
		// Cleared on every frame; only a buff whose flags equal constants[12] sets it again
		// further down. The jumpCounter update reads it.
		isMoving2 = constants[1] != 0;
		// Counts bodyType down once every constants[9] animation ticks. When it reaches either of
		// two table values it is reset to constants[1].
		if (bodyType > 0 && GameCanvas.animTick % constants[9] == 0) {
			bodyType -= constants[0];
			if (bodyType == constants[4] || bodyType == constants[65]) {
				bodyType = (byte) constants[1];
			}
		}
		if (anim != null && (anim.info.kind == constants[66] || anim.info.kind == constants[67])) {
			checkLevelEnd();
		}
		checkLevelEnd();
		if (target != null) {
			target.updateState();
		}
		if (animator3 != null) {
			animator3.update();
		}
		// When several effects of the matching type exist, the last one in the list wins, because
		// each match overwrites prayerPoints.
		if (units[constants[7]] != null && units[constants[7]].effects != null) {
			for (int i = constants[1]; i < units[constants[7]].effects.size(); i++) {
				ItemOption option = (ItemOption) units[constants[7]].effects.elementAt(i);
				if (option.info.type == constants[68]) {
					prayerPoints = option.level;
				}
			}
		}
		// active is turned off here once prayerPoints drops below the threshold. It is turned back
		// on only after 7 s without damage, by the checks in the idle, standing and running paths.
		if (active && prayerPoints < constants[69]) {
			active = constants[1] != 0;
		}
		// While active, each frame adds a pair of particles beside the attack point: offset
		// forward when facing differs from constants[0], backward otherwise. The equipped slot's
		// locked state and bonus must both qualify.
		if (active) {
			if (units[constants[7]].state.locked == constants[70] && units[constants[7]].bonus >= constants[9]) {
				if (altFrames[constants[0]] == constants[58]) {
					attackAnchorY -= constants[6];
				}
				Particle first;
				Particle second;
				if (facing != constants[0]) {
					first = new Particle(attackX - constants[7], attackAnchorY, constants[1]);
					second = new Particle(attackX - constants[0], attackAnchorY, constants[1]);
				} else {
					first = new Particle(attackX + constants[7], attackAnchorY, constants[1]);
					second = new Particle(attackX + constants[0], attackAnchorY, constants[1]);
				}
				if (actionState != constants[0] || actionState != constants[29]) {
					chatLines.addElement(first);
					chatLines.addElement(second);
				}
			}
			// Each particle is ticked and dropped once its frame reaches constants[29]. After a
			// removal, the next particle shifts into index i and is first ticked on the following
			// pass.
			for (int i = constants[1]; i < chatLines.size(); i++) {
				Particle particle = (Particle) chatLines.elementAt(i);
				particle.tick();
				// remove finished particle
				if (particle.frame >= constants[29]) {
					chatLines.removeElementAt(i);
				}
			}
		} else if (hasPalette) {
			if (units[constants[7]].state.locked == constants[71] && units[constants[7]].bonus >= constants[9]) {
				Particle first;
				Particle second;
				if (facing != constants[0]) {
					first = new Particle(attackX, attackAnchorY, constants[0]);
					second = new Particle(attackEndX, attackEndY, constants[0]);
				} else {
					first = new Particle(attackX, attackAnchorY, constants[0]);
					second = new Particle(attackEndX, attackEndY, constants[0]);
				}
				if ((actionState == constants[9] || actionState == constants[36]) && GameCanvas.animTick % constants[5] == 0) {
					chatLines.addElement(first);
					chatLines.addElement(second);
				}
			}
			for (int i = constants[1]; i < chatLines.size(); i++) {
				Particle particle = (Particle) chatLines.elementAt(i);
				particle.tick();
				// remove finished particle
				if (particle.frame >= constants[29]) {
					chatLines.removeElementAt(i);
				}
			}
		}
		// Auto-recovery trigger. depth works as a fraction of maxHealth scaled by constants[72],
		// and multiplying before dividing keeps integer precision. With a scale of 100, depth 30
		// and maxHealth 500, it fires below 150 health, at most once every 3 s.
		if (hasTarget && firstRun && GameEngine.activeScreen == null && health < maxHealth * depth / constants[72]
				&& System.currentTimeMillis() - lastSpawnCheckTime > 3000L
				&& actionState != constants[44] && actionState != constants[6] && health > 0) {
			// With no debuffs, the first units2 entry at the qualifying stage whose level does not
			// exceed the actor's level triggers spawnEnemies, and the scan stops there.
			if (debuffList.size() == 0) {
				for (int i = constants[1]; i < units2.length; i++) {
					Unit2 unit = units2[i];
					if (unit != null && unit.state.stage == constants[18] && unit.state.level <= level) {
						World.spawnEnemies();
						lastSpawnCheckTime = System.currentTimeMillis();
						break;
					}
				}
			} else {
				// The loop stops early at the first debuff whose flags equal constants[28]. It
				// reaches the last index, and fires, only when no debuff has that flag. The
				// lastSpawnCheckTime update then restarts the 3 s wait.
				for (int i = constants[1]; i < debuffList.size()
						&& ((Buff) getInstance().debuffList.elementAt(i)).template.flags != constants[28]; i++) {
					if (i == debuffList.size() - constants[0]) {
						World.spawnEnemies();
						lastSpawnCheckTime = System.currentTimeMillis();
					}
				}
			}
		}
		// Auto-buff runs every constants[36]-th tick. Inside an EventScreen the wanted level comes
		// from eventLevel; otherwise it comes from autoBuffLevel.
		if (hasTarget && (isCasting || GameEngine.activeScreen instanceof EventScreen)
				&& GameCanvas.animTick % constants[36] == 0 && !World.isPaused
				&& actionState != constants[44] && actionState != constants[6] && health > 0) {
			int buffLevel = GameEngine.activeScreen instanceof EventScreen
					? eventLevel >= constants[23] ? constants[36] : constants[0]
					: autoBuffLevel;
			if (debuffList.size() == 0) {
				for (int i = constants[1]; i < units2.length; i++) {
					Unit2 unit = units2[i];
					if (unit != null && unit.state.stage == constants[46] && unit.state.level == buffLevel) {
						Client.getInstance().sendCancel(i);
						break;
					}
				}
			} else {
				// Same scan as above. The cancel is sent only when every debuff has non-zero
				// flags, and then for the first units2 entry matching the stage and the level.
				for (int i = constants[1]; i < debuffList.size()
						&& ((Buff) getInstance().debuffList.elementAt(i)).template.flags != 0; i++) {
					if (i == debuffList.size() - constants[0]) {
						for (int j = constants[1]; j < units2.length; j++) {
							Unit2 unit = units2[j];
							if (unit != null && unit.state.stage == constants[46] && unit.state.level == buffLevel) {
								Client.getInstance().sendCancel(j);
								break;
							}
						}
					}
				}
			}
		}
		// Auto-use runs at most every 500 ms and uses at most one item per pass. It picks the
		// first item of the qualifying category that is not active, is outside the excluded kind
		// range, and has no debuff whose template count equals the item's type.
		if (hasTarget && isFogOfWar && GameEngine.activeScreen == null && !TileMap.moving
				&& getInstance().actionState != constants[44] && getInstance().actionState != constants[6]
				&& health > 0 && System.currentTimeMillis() - lastAutoUseTime > 500L) {
			for (int i = constants[1]; i < bulletList.size(); i++) {
				// found is used as a flag: constants[1] means no matching debuff yet, and
				// constants[0] means one was seen.
				int found = constants[1];
				TimedSprite item = (TimedSprite) bulletList.elementAt(i);
				if ((item.info.kind < constants[73] || item.info.kind > constants[74]) && item != null
						&& item.info.category == constants[9] && !item.isActive()) {
					for (int j = constants[1]; j < debuffList.size(); j++) {
						Buff buff = (Buff) debuffList.elementAt(j);
						if (buff != null && buff.template.count == item.info.type) {
							found = constants[0];
							break;
						}
					}
					if (found == 0) {
						World.getController().useItem(item, constants[0] != 0);
						Client.getInstance().sendLocalRole();
						clearSlots();
						lastAutoUseTime = System.currentTimeMillis();
						break;
					}
				}
			}
		}
		// Refills energy when it falls below the combatXp fraction set by energyThreshold, using
		// the same scaled integer math as the health threshold, checked on every constants[7]-th
		// tick.
		if (hasTarget && autoEnergy && GameEngine.activeScreen == null && energy < combatXp * energyThreshold / constants[72]
				&& GameCanvas.animTick % constants[7] == 0 && actionState != constants[44]
				&& actionState != constants[6] && health > 0) {
			World.refillWorld();
		}
		Player player2;
		// numFrames2 holds the id of the player to act on. player2 is assigned inside the
		// condition, so the lookup runs only after every earlier clause has passed.
		if (hasTarget && isCharging && currentAction.count == constants[29] && numFrames2 > 0
				&& getInstance().actionState != constants[44] && getInstance().actionState != constants[6]
				&& (player2 = World.findPlayerById(numFrames2)) != null
				&& (player2.health <= 0 || player2.actionState == constants[44]
						|| player2.actionState == constants[6] || forceTarget)) {
			for (int i = constants[1]; i < bulletList.size(); i++) {
				TimedSprite sprite = (TimedSprite) getInstance().bulletList.elementAt(i);
				// Only the first sprite of this category is considered. If the target is within
				// that sprite's width and height, the sprite is used and forceTarget is cleared;
				// otherwise a too-far message is shown. The loop ends either way.
				if (sprite != null && sprite.info.category == constants[7]) {
					if (MathUtil.abs(drawOffset2 - player2.drawOffset2) < sprite.width()
							&& MathUtil.abs(drawOffsetY - player2.drawOffsetY) < sprite.height()) {
						getInstance().anim = sprite;
						World.getController().useItemId(numFrames2);
						forceTarget = constants[1] != 0;
						clearSlots();
						break;
					}
					MessageBox.showStyled(Strings.target_too_far, constants[2], Fonts.fontMenu);
					break;
				}
			}
		}
		// Buff ticks apply only on frames where GameCanvas.tickFlag is set. Flags 0 or
		// constants[37] restore both health and energy; constants[7] or constants[28] restore
		// health only; constants[40] drains a share of maxHealth; constants[12] only marks
		// movement.
		if (health > 0) {
			for (int i = constants[1]; i < debuffList.size(); i++) {
				Buff buff = (Buff) debuffList.elementAt(i);
				if (buff.template.flags != 0 && buff.template.flags != constants[37]) {
					if (buff.template.flags != constants[7] && buff.template.flags != constants[28]) {
						if (buff.template.flags == constants[40]) {
							if (GameCanvas.tickFlag) {
								health -= maxHealth * constants[5] / constants[72];
								// The drain never leaves health at zero or below: it resets health
								// to constants[0] instead, so this buff alone does not end the
								// actor's life.
								if (health <= 0) {
									health = constants[0];
								}
							}
						} else if (buff.template.flags == constants[12]) {
							isMoving2 = constants[0] != 0;
						}
					} else if (GameCanvas.tickFlag) {
						health += buff.amount;
					}
				} else if (GameCanvas.tickFlag) {
					health += buff.amount;
					energy += buff.amount;
				}
			}
			// jumpCounter counts consecutive frames with isMoving2 set, and restarts whenever a
			// frame goes by without it.
			if (isMoving2) {
				jumpCounter += constants[0];
			} else {
				jumpCounter = constants[1];
			}
			if (healthRegen > 0 && GameCanvas.bonusActive) {
				health += healthRegen;
			}
			if (combatLevel > 0 && GameCanvas.bonusActive) {
				energy += combatLevel;
			}
			// Clamping comes after every addition in this block, so buffs and regen together can
			// never push health above maxHealth or energy above combatXp.
			if (health > maxHealth) {
				health = maxHealth;
			}
			if (energy > combatXp) {
				energy = combatXp;
			}
		}
		// The camera leads the actor by World.scaleX in the facing direction.
		if (isCameraLocked) {
			World.viewX = drawOffset2 - World.originX + World.scaleX * facing;
			World.viewY = drawOffsetY - World.originY;
		}
		// animCounter wraps to the range 0 to constants[72] - 1.
		animCounter = (animCounter + constants[0]) % constants[72];

		if (hasTarget) {
			if (aimTarget != null && (aimTarget.isRemoved || !World.players.contains(aimTarget))) {
				aimTarget = null;
			}
			// Keeps the actor at least constants[36] from either map edge and clears horizontal
			// speed when it hits that margin.
			if (drawOffset2 < constants[36]) {
				index = constants[1];
				drawOffset2 = constants[36];
			} else if (drawOffset2 > TileMap.mapWidthPx - constants[36]) {
				drawOffset2 = TileMap.mapWidthPx - constants[36];
				index = constants[1];
			}
			// Game end returns straight away, so the rest of this frame, including the actionState
			// switch, updateWalking and tickAll, is skipped.
			if (!isGameOver && checkAdjacentTargetsFlag()) {
				isBuilt = constants[0] != 0;
				isGameOver = constants[0] != 0;
				Client.getInstance().sendFlush();
				GameCanvas.clearFlags();
				GameCanvas.clearSlots();
				return;
			}
			// The hurt flag lasts 2000 ms from origin and is then cleared.
			if (isHurt) {
				isHurt = System.currentTimeMillis() - origin < 2000L ? (constants[0] & 1) != 0 : (constants[1] & 1) != 0;
			}
			if (clearWaypoint) {
				waypoint = null;
			}
			// Walks toward a waypoint. facing follows the sign of the gap, and the waypoint is
			// dropped once the gap falls within the stopping band for that side.
			if (waypoint != null && (actionState == constants[0] || actionState == constants[9])) {
				actionState = constants[9];
				if (drawOffset2 - waypoint.x > 0) {
					facing = constants[53];
					if (drawOffset2 - waypoint.x <= constants[36]) {
						waypoint = null;
					}
				} else {
					facing = constants[0];
					if (drawOffset2 - waypoint.x >= constants[8]) {
						waypoint = null;
					}
				}
				if (waypoint != null) {
					// Speed comes from getMoveSpeed2, and the sign comes from facing.
					index = getMoveSpeed2() * facing;
					mapX = constants[1];
				}
			}
			checkAdjacentTargets();
			// Outside the two idle states the timer keeps restarting. After 500 ms settled in one
			// of them, a single extra position send is requested and hasFocus prevents it from
			// repeating.
			if (actionState != constants[0] && actionState != constants[29]) {
				lastGroundY = System.currentTimeMillis();
				hasFocus = constants[0] != 0;
			} else if (System.currentTimeMillis() - lastGroundY > 500L && hasFocus) {
				positionDirty = constants[0] != 0;
				hasFocus = constants[1] != 0;
				lastGroundY = System.currentTimeMillis();
			}
		} else {
			// Every constants[2]-th tick, isDirty is set from constants[0] and then switched to
			// the constants[1] value if any other player stands close on the same row or slightly
			// above. The try guards reads from a list that may shrink during the loop.
			if (GameCanvas.animTick % constants[2] == 0 && ownerId >= 0) {
				isDirty = constants[0] != 0;
				for (int i = constants[1]; i < World.players.size(); i++) {
					Player other = null;
					try {
						other = (Player) World.players.elementAt(i);
					} catch (Exception e) {}
					if (other != null && !other.equals(this)
							&& (other.drawOffsetY == drawOffsetY && MathUtil.abs(other.drawOffset2 - drawOffset2) < constants[38]
									|| drawOffsetY - other.drawOffsetY < constants[10] && drawOffsetY - other.drawOffsetY > 0
											&& MathUtil.abs(other.drawOffset2 - drawOffset2) < constants[50])) {
						isDirty = constants[1] != 0;
					}
				}
			}
			// Waypoint replay runs only in the two idle states.
			if (actionState == constants[0] || actionState == constants[29]) {
				int reached = constants[1];
				if (waypoint != null) {
					// Within constants[7] on both axes, the actor snaps onto the waypoint and
					// consumes it. On ground-flagged tiles it resets and leaves marks; otherwise
					// it starts falling.
					if (magnitude(waypoint.x - drawOffset2) < constants[7] && magnitude(waypoint.y - drawOffsetY) < constants[7]) {
						drawOffset2 = waypoint.x;
						drawOffsetY = waypoint.y;
						waypoint = null;
						if ((TileMap.tileFlagsAt(drawOffset2, drawOffsetY) & constants[9]) == constants[9]) {
							resetState();
							GameCanvas.getInstance().trySlot(constants[53], drawOffset2 - constants[27], drawOffsetY);
							GameCanvas.getInstance().trySlot(constants[0], drawOffset2 - constants[33], drawOffsetY);
						} else {
							actionState = constants[7];
							mapX = constants[1];
						}
						reached = constants[0];
					} else if (drawOffsetY == waypoint.y) {
						// The new x is the sum divided by constants[9]. With a divisor of 2 this
						// is the midpoint, for example 100 toward 140 gives 120, 130, 135, and the
						// snap above closes the last pixels.
						if (drawOffset2 != waypoint.x) {
							// one step to the destination
							drawOffset2 = (drawOffset2 + waypoint.x) / constants[9];
							animFrame4 = GameCanvas.animTick % constants[6] + constants[9];
						}
					} else if (drawOffsetY < waypoint.y) {
						animFrame4 = constants[37];
						drawOffset2 = (drawOffset2 + waypoint.x) / constants[9];
						if (mapX < 0) {
							mapX = constants[1];
						}
						drawOffsetY += mapX;
						if ((TileMap.tileFlagsAt(drawOffset2, drawOffsetY) & constants[9]) == constants[9]) {
							GameCanvas.getInstance().trySlot(constants[53], drawOffset2 - constants[27], drawOffsetY);
							GameCanvas.getInstance().trySlot(constants[0], drawOffset2 - constants[33], drawOffsetY);
						}
						mapX += constants[0];
						if (mapX > constants[18]) {
							drawOffsetY = (drawOffsetY + waypoint.y) / constants[9];
						}
					} else {
						animFrame4 = constants[12];
						drawOffset2 = (drawOffset2 + waypoint.x) / constants[9];
						drawOffsetY = (drawOffsetY + waypoint.y) / constants[9];
					}
				} else {
					reached = constants[0];
				}
				// After arrival the next waypoint is dequeued. A backlog longer than constants[6]
				// is skipped: the actor jumps to the last point, the queue is cleared, and the
				// frame returns early.
				if (reached != 0 && pathQueue.size() > 0) {
					if (pathQueue.size() > constants[6]) {
						// too many queued steps: jump to the last one
						waypoint = (Coord) pathQueue.lastElement();
						pathQueue.removeElementAt(constants[1]);
						drawOffset2 = waypoint.x;
						drawOffsetY = waypoint.y;
						pathQueue.removeAllElements();
						actionState = constants[29];
						waypoint = null;
						return;
					}
					waypoint = (Coord) pathQueue.firstElement();
					pathQueue.removeElementAt(constants[1]);
					// The waypoint's depth selects how it is reached: walk at a fixed speed, jump
					// with initial vertical speed constants[8], fall, or any other value for an
					// instant move. Jump and fall speed is the distance divided by constants[23].
					if (waypoint.depth == constants[9]) {
						actionState = constants[9];
						if (drawOffset2 - waypoint.x > 0) {
							facing = constants[53];
						} else if (drawOffset2 - waypoint.x < 0) {
							facing = constants[0];
						}
						index = constants[6] * facing;
						mapX = constants[1];
					} else if (waypoint.depth == constants[5]) {
						actionState = constants[5];
						GameCanvas.getInstance().trySlot(constants[53], drawOffset2 - constants[27], drawOffsetY);
						GameCanvas.getInstance().trySlot(constants[0], drawOffset2 - constants[33], drawOffsetY);
						if (drawOffset2 - waypoint.x > 0) {
							facing = constants[53];
						} else if (drawOffset2 - waypoint.x < 0) {
							facing = constants[0];
						}
						index = magnitude(drawOffset2 - waypoint.x) / constants[23] * facing;
						mapX = constants[8];
					} else if (waypoint.depth == constants[7]) {
						actionState = constants[7];
						if (drawOffset2 - waypoint.x > 0) {
							facing = constants[53];
						} else if (drawOffset2 - waypoint.x < 0) {
							facing = constants[0];
						}
						index = magnitude(drawOffset2 - waypoint.x) / constants[23] * facing;
						mapX = constants[1];
					} else {
						// teleport
						drawOffset2 = waypoint.x;
						drawOffsetY = waypoint.y;
						waypoint = null;
					}
				}
				// Idle animation uses hairOffsetY as a running counter, so the two frame ranges
				// loop until the counter passes its limit and resets.
				if (actionState == constants[29]) {
					if (animFrame4 >= constants[33] && animFrame4 <= constants[20]) {
						animFrame4 += constants[0];
						hairOffsetY += constants[0];
						if (animFrame4 > constants[20]) {
							animFrame4 = constants[33];
						}
						if (hairOffsetY > constants[6]) {
							animFrame4 = constants[1];
						}
					}
					if (animFrame4 <= constants[0]) {
						hairOffsetY += constants[0];
						if (hairOffsetY > constants[29]) {
							animFrame4 = constants[1];
						} else {
							animFrame4 = constants[0];
						}
						if (hairOffsetY > constants[36]) {
							hairOffsetY = constants[1];
						}
					}
				}
				// emoteTicks and labelY remember where the actor last stood. The running state
				// measures distance from this point before it re-enables active.
				emoteTicks = drawOffset2;
				labelY = drawOffsetY;
				// After 7 s without damage, active may come back on and hasPalette is switched off
				// in favour of hasSprite.
				if (System.currentTimeMillis() - lastDamageAt > 7000L) {
					if (!active && checkAdjacentTargetsFlag2() && prayerPoints >= constants[69]) {
						active = constants[0] != 0;
						Effect.spawnTracking(constants[65], this, constants[0]);
					}
					if (hasPalette && isFirstSlotCategoryB()) {
						hasPalette = constants[1] != 0;
						hasSprite = constants[0] != 0;
					}
				}
			}
		}

		// While animIndex counts down, a fixed frame is shown and the whole actionState switch is
		// skipped, so no movement happens on those frames.
		if (animIndex > 0) {
			animFrame4 = constants[32];
			animIndex -= constants[0];
		} else {
			switch (actionState) {
			// Standing: clears dodge and cooldown, sets the attack point, ticks particles, and
			// stops both velocity components.
			case 1: {
				isDodging = constants[1] != 0;
				hitCooldown = constants[1];
				if (active) {
					if (facing == constants[0]) {
						attackX = drawOffset2 + constants[32] + constants[7];
						attackAnchorY = drawOffsetY - constants[14];
					} else {
						attackX = drawOffset2 - constants[50] - constants[7];
						attackAnchorY = drawOffsetY - constants[14];
					}
				}
				Player player = this;
				for (int i = constants[1]; i < player.chatLines.size(); i++) {
					Particle particle = (Particle) player.chatLines.elementAt(i);
					particle.tick();
					// remove finished particle
					if (particle.frame >= constants[29]) {
						player.chatLines.removeElementAt(i);
					}
				}
				player.index = constants[1];
				player.mapX = constants[1];
				player.hairOffsetY += constants[0];
				player.emoteTicks = player.drawOffset2;
				player.labelY = player.drawOffsetY;
				if (player.hairOffsetY > constants[4]) {
					player.hairOffsetY = constants[1];
				}
				// hairOffsetY loops up to constants[4], and its remainder modulo constants[14]
				// picks one of two idle frames.
				if (player.hairOffsetY % constants[14] < constants[6]) {
					player.animFrame4 = constants[1];
				} else {
					player.animFrame4 = constants[0];
				}
				player.updateMovement();
				if (System.currentTimeMillis() - player.lastDamageAt > 7000L) {
					if (!player.active && player.checkAdjacentTargetsFlag2() && player.prayerPoints >= constants[69]) {
						player.active = constants[0] != 0;
						Effect.spawnTracking(constants[65], player, constants[0]);
					}
					if (player.hasPalette && player.isFirstSlotCategoryB()) {
						player.hasPalette = constants[1] != 0;
						player.hasSprite = constants[0] != 0;
					}
				}
				break;
			}
			// Running: hitCooldown counts frames with hasPalette set, and dodging is allowed only
			// until it passes constants[2].
			case 2: {
				if (hasPalette) {
					hitCooldown += constants[0];
					if (units[constants[7]].state.locked == constants[75] && units[constants[7]].bonus >= constants[7]) {
						isDodging = constants[0] != 0;
					}
					if (hitCooldown > constants[2]) {
						isDodging = constants[1] != 0;
					}
				}
				if (active) {
					if (facing == constants[0]) {
						if (altFrames[cooldownTimer] == constants[58]) {
							attackX = drawOffset2 + constants[32] + constants[7];
							attackAnchorY = drawOffsetY - constants[47];
						} else {
							attackX = drawOffset2 + constants[32] + constants[7];
							attackAnchorY = drawOffsetY - constants[18];
						}
					} else if (altFrames[cooldownTimer] == constants[58]) {
						attackX = drawOffset2 - constants[50] - constants[7];
						attackAnchorY = drawOffsetY - constants[47];
					} else {
						attackX = drawOffset2 - constants[50] - constants[7];
						attackAnchorY = drawOffsetY - constants[18];
					}
				} else if (hasPalette) {
					if (facing == constants[0]) {
						attackX = drawOffset2 + constants[14];
						attackEndX = drawOffset2 - constants[35];
						attackAnchorY = drawOffsetY;
						attackEndY = drawOffsetY;
					} else {
						attackX = drawOffset2 - constants[46];
						attackEndX = drawOffset2 + constants[35];
						attackAnchorY = drawOffsetY;
						attackEndY = drawOffsetY;
					}
				}
				// startDistance stores the gap at the start of the frame, so an overshoot can be
				// detected after the move.
				int startDistance = constants[1];
				if (!hasTarget && waypoint != null) {
					startDistance = magnitude(drawOffset2 - waypoint.x);
				}
				hairOffsetY += constants[0];
				if (hairOffsetY >= constants[36]) {
					hairOffsetY = constants[1];
				}
				animFrame4 = (hairOffsetY >> constants[0]) + constants[9];
				// On tiles with flag constants[76], the step is index shifted right by
				// constants[0]. An arithmetic shift rounds down, so with a shift of 1, index 3
				// gives 1 but -3 gives -2.
				if ((TileMap.tileFlagsAt(drawOffset2, drawOffsetY - constants[0]) & constants[76]) == constants[76]) {
					drawOffset2 += index >> constants[0];
				} else {
					drawOffset2 += index;
				}
				// Wall collision on the facing side. In worlds whose mode differs from
				// constants[0], the actor stops flush against the grid cell. In that mode, the
				// actor with hasTarget instead starts a jump and lowers mapX. Actors without
				// hasTarget reset.
				if (facing == constants[0]) {
					if (World.worldMode != constants[0]) {
						if (TileMap.hasTileFlag(drawOffset2 + bodyHalfWidth, drawOffsetY - bodyHeight, constants[7])) {
							if (hasTarget) {
								index = constants[1];
								drawOffset2 = TileMap.alignToGrid(drawOffset2 + bodyHalfWidth) - bodyHalfWidth;
							} else {
								resetState2();
							}
						}
					} else if (TileMap.hasTileFlag(drawOffset2 + bodyHalfWidth, drawOffsetY - bodyHeight, constants[7])) {
						if (hasTarget) {
							actionState = constants[5];
							if (actionState == constants[5]) {
								mapX -= constants[36];
							}
						} else {
							resetState2();
						}
					}
				} else if (World.worldMode != constants[0]) {
					if (TileMap.hasTileFlag(drawOffset2 - bodyHalfWidth - constants[0], drawOffsetY - bodyHeight, constants[33])) {
						if (hasTarget) {
							index = constants[1];
							drawOffset2 = TileMap.alignToGrid(drawOffset2 - bodyHalfWidth - constants[0]) + TileMap.tileSize + bodyHalfWidth;
						} else {
							resetState2();
						}
					}
				} else if (TileMap.hasTileFlag(drawOffset2 - bodyHalfWidth - constants[0], drawOffsetY - bodyHeight, constants[33])) {
					if (hasTarget) {
						actionState = constants[5];
						if (actionState == constants[5]) {
							mapX -= constants[36];
						}
					} else {
						resetState2();
					}
				}
				if (!hasPalette && isFirstSlotCategoryB()) {
					hasPalette = constants[0] != 0;
					hasSprite = constants[1] != 0;
				}
				// Distance moved is measured as the larger of |dx| and |dy| from the idle spot.
				// For example, dx 30 and dy 50 give 50. It must exceed constants[77] with
				// hasTarget set, or constants[78] without it, before active is re-enabled.
				if (!active && checkAdjacentTargetsFlag2() && prayerPoints >= constants[69]) {
					moveDistance = MathUtil.abs(drawOffset2 - emoteTicks);
					moveDistanceY = MathUtil.abs(drawOffsetY - labelY);
					moveDistance = moveDistance > moveDistanceY ? moveDistance : moveDistanceY;
					if (hasTarget && moveDistance > constants[77] || !hasTarget && moveDistance > constants[78]) {
						active = constants[0] != 0;
						Effect.spawnTracking(constants[65], this, constants[0]);
					}
					moveDistance = moveDistanceY = constants[1];
				}
				// index decays by one per frame toward zero, and the run ends with resetState once
				// it reaches zero.
				if (hasTarget) {
					if (index > 0) {
						index -= constants[0];
					} else if (index < 0) {
						index += constants[0];
					} else {
						resetState();
					}
				}
				// Without the ground flag under the feet, the actor starts falling. This happens
				// only if it has moved since the last send; otherwise the state is left alone.
				if ((TileMap.tileFlagsAt(drawOffset2, drawOffsetY) & constants[9]) != constants[9]) {
					if (hasTarget) {
						if ((drawOffset2 - aggroRange != 0 || drawOffsetY - syncedY != 0) && hasTarget) {
							animFrame4 = constants[12];
							actionState = constants[7];
							index = constants[5] * facing;
							bumpState = constants[1];
						}
					} else {
						resetState2();
					}
				}
				// Without hasTarget, ending farther from the waypoint than at the start of the
				// frame means it was overshot, so the state is reset.
				if (!hasTarget && waypoint != null && magnitude(drawOffset2 - waypoint.x) > startDistance) {
					resetState2();
				}
				if (hasPalette) {
					if (GameCanvas.animTick % constants[6] == 0) {
						Effect.spawnWithStep(constants[79], drawOffset2 - (facing << constants[6]), drawOffsetY, constants[1], (byte) facing);
					}
				} else {
					GameCanvas.getInstance().trySlot(facing, drawOffset2 - (facing << constants[5]), drawOffsetY);
				}
				updateMovement();
				// The trail point lies behind the actor, using facing shifted by constants[7].
				int trailX = drawOffset2 - (facing << constants[7]);
				int trailY = drawOffsetY;
				int spawnX = trailX;
				// Every constants[33]-th tick while active, an aura effect is spawned, chosen by
				// auraLevel.
				if (active && units[constants[7]].bonus >= constants[7] && auraLevel() > 0
						&& GameCanvas.animTick % constants[33] == 0) {
					if (auraLevel() == constants[0]) {
						Effect.spawnAt(constants[80], spawnX, trailY, constants[9]);
						break;
					}
					if (auraLevel() == constants[9]) {
						Effect.spawnAt(constants[81], spawnX, trailY, constants[9]);
						break;
					}
					if (auraLevel() == constants[5]) {
						Effect.spawnAt(constants[82], spawnX, trailY, constants[9]);
					}
				}
				break;
			}
			// Jumping: x advances by index and y by mapX, and mapX grows by constants[0] each
			// frame. mapX therefore acts as a vertical speed that counts up through zero at the
			// top.
			case 3:
				isDodging = constants[1] != 0;
				hitCooldown = constants[1];
				if (active) {
					if (facing == constants[0]) {
						attackX = drawOffset2 + constants[32] + constants[7];
						attackAnchorY = drawOffsetY - constants[4];
					} else {
						attackX = drawOffset2 - constants[49] - constants[7];
						attackAnchorY = drawOffsetY - constants[4];
					}
				}
				if (World.worldMode == constants[0]) {
					if (facing == constants[0]) {
						index = constants[6];
					} else {
						index = constants[31];
					}
				}
				if (isFirstSlotCategoryB()) {
					hasPalette = constants[0] != 0;
					hasSprite = constants[1] != 0;
				}
				drawOffset2 += index;
				drawOffsetY += mapX;
				// Above the top of the map, y is pinned to constants[1] and vertical speed is set
				// to constants[53].
				if (drawOffsetY < 0) {
					drawOffsetY = constants[1];
					mapX = constants[53];
				}
				mapX += constants[0];
				// Without hasTarget, the horizontal step is clamped so it never passes the
				// waypoint. For example, a gap of 5 with index 8 or index -2 both set index to 5.
				if (!hasTarget && waypoint != null) {
					int distanceX = waypoint.x - drawOffset2;
					if (distanceX > 0) {
						if (index > distanceX) {
							index = distanceX;
						}
						if (index < 0) {
							index = distanceX;
						}
					} else if (distanceX < 0) {
						if (index < distanceX) {
							index = distanceX;
						}
						if (index > 0) {
							index = distanceX;
						}
					} else {
						index = distanceX;
					}
				}
				if (hairOffsetY == 0) {
					animFrame4 = constants[12];
				} else {
					animFrame4 = constants[49];
				}
				// With flipJump set, four specific vertical-speed values pick the frames of a
				// flip.
				if (flipJump) {
					if (mapX == constants[83]) {
						animFrame4 = constants[33];
					} else if (mapX == constants[54]) {
						animFrame4 = constants[23];
					} else if (mapX == constants[53]) {
						animFrame4 = constants[36];
					} else if (mapX == 0) {
						animFrame4 = constants[20];
					}
				}
				// Side collision during a jump pushes x back flush to the grid cell and stops
				// horizontal motion.
				if (facing == constants[0]) {
					if ((TileMap.tileFlagsAt(drawOffset2 + bodyHalfWidth, drawOffsetY - constants[0]) & constants[7]) == constants[7]
							&& drawOffset2 <= TileMap.alignToGrid(drawOffset2 + bodyHalfWidth) + constants[37]) {
						drawOffset2 = TileMap.alignToGrid(drawOffset2 + bodyHalfWidth) - bodyHalfWidth;
						index = constants[1];
					}
				} else if ((TileMap.tileFlagsAt(drawOffset2 - bodyHalfWidth, drawOffsetY - constants[0]) & constants[33]) == constants[33]
						&& drawOffset2 >= TileMap.alignToGrid(drawOffset2 - bodyHalfWidth) + constants[37]) {
					drawOffset2 = TileMap.alignToGrid(drawOffset2 + constants[50] - bodyHalfWidth) + bodyHalfWidth;
					index = constants[1];
				}
				// When vertical speed reaches zero, the actor with hasTarget switches to falling.
				// bumpState records whether the jump was a flip. Without hasTarget, the state is
				// reset.
				if (mapX == 0) {
					if (hasTarget) {
						bottomOffset = drawOffsetY;
						actionState = constants[7];
						hairOffsetY = constants[1];
						if (flipJump) {
							bumpState = constants[0];
						} else {
							bumpState = constants[1];
						}
						mapX = constants[0];
					} else {
						resetState2();
					}
				}
				// Unlike the check earlier in the frame, this one only breaks out of the switch,
				// so death, teleport, updateWalking and tickAll still run this frame.
				if (hasTarget && !isGameOver && checkAdjacentTargetsFlag()) {
					isGameOver = constants[0] != 0;
					isBuilt = constants[0] != 0;
					Client.getInstance().sendFlush();
					GameCanvas.clearFlags();
					GameCanvas.clearSlots();
					break;
				}
				if (cacheCounter < 0) {
					cacheCounter += constants[0];
				}
				// A blocking tile headHeight above the feet ends the upward motion and starts a
				// fall.
				if (drawOffsetY > headHeight && TileMap.hasTileFlag(drawOffset2, drawOffsetY - headHeight, constants[84])) {
					if (hasTarget) {
						actionState = constants[7];
						hairOffsetY = constants[1];
						bumpState = constants[1];
						mapX = constants[0];
					} else {
						resetState2();
					}
				}
				// Without hasTarget, rising above the waypoint's y resets the state.
				if (!hasTarget && waypoint != null && drawOffsetY < waypoint.y) {
					resetState2();
				}
				break;
			// Sets the attack point for this state, then hands the rest of the work to
			// updateTarget.
			case 4:
				isDodging = constants[1] != 0;
				hitCooldown = constants[1];
				if (active) {
					if (facing == constants[0]) {
						attackX = drawOffset2 + constants[32] + constants[7];
						attackAnchorY = drawOffsetY - constants[47];
					} else {
						attackX = drawOffset2 - constants[50];
						attackAnchorY = drawOffsetY - constants[2];
					}
				}
				updateTarget();
				break;
			// Each frame x moves a 1/constants[7] share of the way toward bumpState. y first rises
			// by an offset that grows with hairOffsetY, then eases toward cacheCounter. On arrival
			// the actor is placed exactly, the state changes, and the actor with hasTarget sends
			// an ack.
			case 5:
				isDodging = constants[1] != 0;
				hitCooldown = constants[1];
				hairOffsetY += constants[0];
				drawOffset2 += (bumpState - drawOffset2) / constants[7];
				if (hairOffsetY > constants[12]) {
					drawOffsetY += (cacheCounter - drawOffsetY) / constants[7];
				} else {
					drawOffsetY += hairOffsetY - constants[36];
				}
				if (MathUtil.abs(bumpState - drawOffset2) < constants[7] && MathUtil.abs(cacheCounter - drawOffsetY) < constants[36]) {
					drawOffset2 = bumpState;
					drawOffsetY = cacheCounter;
					actionState = constants[44];
					setAnimation2(constants[65]);
					if (hasTarget) {
						World.getController().sendAck();
					}
				}
				animFrame4 = constants[32];
				break;
			case 6:
				isDodging = constants[1] != 0;
				hitCooldown = constants[1];
				// Clears the frame shown during this state once the animIndex countdown is over.
				if (animFrame4 == constants[32] && animIndex <= 0) {
					animFrame4 = constants[1];
				}
				break;
			// Ballistic arc: x moves by index * facing and y by distanceDelta, which grows by
			// constants[0] each frame. When distanceDelta reaches zero, the first queued waypoint
			// is marked as a fall, so a waypoint must be queued by then.
			case 9:
				isDodging = constants[1] != 0;
				hitCooldown = constants[1];
				drawOffset2 += index * facing;
				drawOffsetY += distanceDelta;
				distanceDelta += constants[0];
				if (hairOffsetY == 0) {
					animFrame4 = constants[12];
				} else {
					animFrame4 = constants[49];
				}
				if (flipJump) {
					if (distanceDelta == constants[83]) {
						animFrame4 = constants[33];
					} else if (distanceDelta == constants[54]) {
						animFrame4 = constants[23];
					} else if (distanceDelta == constants[53]) {
						animFrame4 = constants[36];
					} else if (distanceDelta == 0) {
						animFrame4 = constants[20];
					}
				}
				if (distanceDelta == 0) {
					actionState = constants[29];
					((Coord) pathQueue.firstElement()).depth = constants[7];
					hairOffsetY = constants[1];
					mapX = constants[0];
				}
				break;
			// Slide on tiles with flag constants[76]. Leaving such a tile switches to falling, and
			// friction slows index by one per frame.
			case 10: {
				isDodging = constants[1] != 0;
				hitCooldown = constants[1];
				if (!TileMap.hasTileFlag(drawOffset2, drawOffsetY, constants[76])) {
					actionState = constants[7];
				}
				hairOffsetY += constants[0];
				if (hairOffsetY >= constants[6]) {
					hairOffsetY = constants[1];
				}
				animFrame4 = hairOffsetY + constants[9];
				if (facing == constants[0]) {
					if (TileMap.hasTileFlag(drawOffset2 + bodyHalfWidth, drawOffsetY - constants[0], constants[7])) {
						// move to the block border on a hit
						index = constants[1];
						drawOffset2 = TileMap.alignToGrid(drawOffset2 + bodyHalfWidth) - bodyHalfWidth;
					}
				} else if (TileMap.hasTileFlag(drawOffset2 - bodyHalfWidth - constants[0], drawOffsetY - constants[0], constants[33])) {
					// move to the block border on a hit
					index = constants[1];
					drawOffset2 = TileMap.alignToGrid(drawOffset2 - bodyHalfWidth - constants[0]) + TileMap.tileSize + bodyHalfWidth;
				}
				drawOffset2 += index;
				if (index > 0) {
					index -= constants[0];
				} else if (index < 0) {
					index += constants[0];
				} else if (drawOffset2 - aggroRange != 0) {
					if (hasTarget && System.currentTimeMillis() - (creationTime + animSpeed2) >= 0L) {
						positionDirty = constants[0] != 0;
					}
					actionState = constants[20];
				}
				GameCanvas.getInstance();
				GameCanvas.focusAt(drawOffset2, drawOffsetY);
				GameCanvas.getInstance().trySlot(facing, drawOffset2 - (facing << constants[5]), drawOffsetY);
				break;
			}
			case 11:
				isDodging = constants[1] != 0;
				hitCooldown = constants[1];
				updatePosition();
				break;
			case 12:
				isDodging = constants[1] != 0;
				hitCooldown = constants[1];
				moveStep();
				break;
			case 13:
				isDodging = constants[1] != 0;
				hitCooldown = constants[1];
				break;
			case 14:
				isDodging = constants[1] != 0;
				hitCooldown = constants[1];
				break;
			default:
				break;
			}
		}

		// Death request: pendingState and hatSlot carry the point the body moves toward and are
		// zeroed afterwards, so this block runs once per request. The actor with hasTarget also
		// sets healthPercent on every listed player.
		if (this.pendingState != 0 || this.hatSlot != 0) {
			short pendingState = this.pendingState;
			short hatSlot = this.hatSlot;
			short startX = pendingState;
			Player player = this;
			if (hasTarget) {
				isBuilt = constants[0] != 0;
				for (int i = constants[1]; i < World.players.size(); i++) {
					((Player) World.players.elementAt(i)).healthPercent = constants[56];
				}
			}
			player.actionState = constants[6];
			player.bumpState = startX;
			player.cacheCounter = hatSlot;
			player.hairOffsetY = constants[1];
			player.health = constants[1];
			player.deathTimer = constants[56];
			player.healthPercent = constants[56];
			this.pendingState = (short) constants[1];
			this.hatSlot = (short) constants[1];
		}

		// Delayed teleport: element 0 counts frames up to constants[36], and elements 1 and 2 hold
		// the destination. An effect plays at the start and again on arrival, and for the actor
		// with hasTarget the message argument depends on whether the landing tile has ground.
		if (colorOverrides != null) {
			if (colorOverrides[constants[1]] == 0) {
				colorOverrides[constants[1]] += constants[0];
				Effect.spawnTracking(constants[65], this, constants[0]);
			} else if (colorOverrides[constants[1]] < constants[36]) {
				colorOverrides[constants[1]] += constants[0];
			} else {
				drawOffset2 = colorOverrides[constants[0]];
				drawOffsetY = colorOverrides[constants[9]];
				colorOverrides = null;
				Effect.spawnTracking(constants[65], this, constants[0]);
				if (hasTarget) {
					if ((TileMap.tileFlagsAt(drawOffset2, drawOffsetY) & constants[9]) != constants[9]) {
						actionState = constants[7];
						getInstance().showMessage(World.texts[constants[85]], constants[0]);
					} else {
						getInstance().showMessage(World.texts[constants[85]], constants[1]);
					}
				}
			}
		}

		// Without hasTarget and with nothing queued, the actor snaps to targetX and targetY. A
		// zero in either coordinate disables the snap.
		if (!hasTarget && pathQueue.size() == 0 && targetX != 0 && targetY != 0 && waypoint == null) {
			if (targetX != drawOffset2) {
				drawOffset2 = targetX;
			}
			if (targetY != drawOffsetY) {
				drawOffsetY = targetY;
			}
			if (health > 0) {
				actionState = constants[29];
			}
		}

		// blinkPhase loops from constants[1] to constants[6].
		blinkPhase += constants[0];
		if (blinkPhase > constants[6]) {
			blinkPhase = constants[1];
		}
		// Runs last so that both calls see the final position and actionState for this frame.
		updateWalking();
		super.tickAll((byte) constants[1], actionState);
	}

	/**
	 * Tiers are tested in order and the first threshold levelIndex meets decides the result. Any
	 * value below all four thresholds gets constants[1].
	 */
	public static int getRankTier() {
		if (levelIndex >= constants[323]) {
			return constants[7];
		}
		if (levelIndex >= constants[324]) {
			return constants[5];
		}
		if (levelIndex >= constants[325]) {
			return constants[9];
		}
		if (levelIndex >= constants[326]) {
			return constants[0];
		}
		return constants[1];
	}

	/**
	 * Returns the first units2 entry whose locked state equals id, skipping empty slots, or null
	 * when none match.
	 */
	public static Unit2 findUnit(int id) {
		Unit2[] units2 = getInstance().units2;
		for (int i = constants[1]; i < units2.length; i++) {
			Unit2 unit = units2[i];
			if (unit != null && unit.state.locked == id) {
				return unit;
			}
		}
		return null;
	}

	public final void resetStance() {
		altSprite = (short) constants[14];
	}

	/**
	 * GameEngine.hotkeyEnabled overrides everything else. Otherwise the result is baseSpeed, plus
	 * constants[9] when active or hasPalette is set. The waypoint walk uses this value as its step
	 * size.
	 */
	public final int getMoveSpeed2() {
		if (GameEngine.hotkeyEnabled) {
			return GameEngine.startLevel;
		}
		Player player = this;
		if (!active && !player.hasPalette) {
			return player.baseSpeed;
		}
		return player.baseSpeed + constants[9];
	}
}
