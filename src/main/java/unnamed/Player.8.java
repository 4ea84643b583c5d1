package unnamed;

import main.Game;

public class Player extends HandlerList {
	public long experience;
	public int targetY;
	public int classType;
	public int manaRegen;
	public boolean visible;
	public boolean active;
	public int headId;
	public Attachment attachment;
	public int bodyId;
	private int attackBaseX;
	public boolean hidden;
	public short headIcon;
	public int legId;
	public int potential;
	private int attackTypeIndex;
	public int power;
	public int cooldown2;
	public String displayName;
	public int gold;
	private static int[] constants11;
	public boolean hasColors;
	public boolean hasPalette;
	private int lastStepY;
	public int gems;
	public ClockedEffectState[] units;
	public int luck;
	public static boolean soundOn;
	private int lastStepX;
	public int strength;
	public int defense;
	public boolean hasDealtDamage;
	private static Player instance;
	public static boolean musicOn;
	public short eyeId;
	public int dirSign;
	public static boolean chatEnabled;
	private boolean isAttackable;
	public static boolean showNames;
	private int lastRow;
	public static int zoneId;
	public static int mapId;
	public short animationSpeed;
	public static boolean autoRevive;
	public static int manaThreshold;
	public short hairId;
	public int lastTileX2;
	public static boolean forceRevive;
	public short bagId;
	public int animState;
	public int criticalChance;
	public int dodgeChance;
	private ItemList cachedPath;
	public static int frameCount;
	public int coinBonus;
	private static boolean positionDirty;
	private boolean isCarrying;
	public int actionState;
	public SyncVector enemies;
	private long hitTime;
	public MenuEntry2 info;
	public static int focusIndex;
	private int attackEndY;
	public int gx;
	private long lastMoveTime2;
	public static int bonus;
	private int animationTick;
	public int animFrame2;
	public static boolean flagE;
	public MovePoint boundary;
	private static short stepDelay;
	public short pendingDamage;
	private ItemList dragView;
	public int expiry;
	private int travelDistY;
	public boolean recentlyHit;
	public SyncVector movePoints;
	public boolean flipJump;
	public static boolean compassEnabled;
	public Player[] allies;
	public Player focusUnit;
	private long lastStepTime;
	public int homeY;
	private int trailTicks;
	public Sprite currentEntry;
	public static boolean flagI;
	private long lastCheckTime2;
	private long idleSince;
	public int animIndex;
	private int stunTicks;
	private int bodyHeight;
	public static int levelScale;
	private int landY;
	private int lastTileRow;
	private boolean trailActive;
	private int hitBoxY;
	public static boolean autoMode;
	public Companion chatBubble;
	private boolean wasMoving;
	private boolean isStunned;
	private int spriteFrame = Player.constants11[1];
	public short[] frameMap;
	private SyncVector damageZones;
	public byte combatStyle;
	private int halfWidth;
	public int moveSpeed;
	public int evadeTimer;
	public static boolean flagR;
	private byte hitStun;
	public short freezeTimer;
	public long spawnTime;
	private int hitBoxX;
	public int homeX;
	public ClockedEffectState[] activeSlots;
	private int targetPosX;
	private int targetPosY;
	private int launchSpeed;
	public int altGroupId;
	public int distanceToTarget;
	public Animator activeAttack;
	public int ammoCount;
	public boolean cancelMove;
	public int headroom;
	public int maxEnergyCap;
	public int baseSpeed;
	public SyncVector entries;
	public int groupId;
	public long lastSpawnCheck;
	public int killCount;
	private int[] attackTypes;
	public int damage;
	public boolean removed;
	public int aggroRange;
	private int travelDist;

	public void updateAnimation() {
		this.lastTileRow = this.gx;
		this.lastRow = this.groupId;
		if (this.active && this.animFrame2 > 0) {
			// A position is flagged for sending only when the character has moved since the last
			// baseline and at least 250 ms have passed, so this check yields at most about four
			// reports a second. Other paths (idle after moving, the end of state 10) can also set
			// positionDirty.
			if ((GeoUtil.abs(this.lastTileX2 - this.gx) > 0 || GeoUtil.abs(this.targetY - this.groupId) > 0) && System.currentTimeMillis() - this.lastMoveTime2 >= 250L) {
				Player.positionDirty = (constants11[0] != 0);
			}
			// positionDirty is static and shared by every Player, but only an active character
			// with animFrame2 above zero reaches this send.
			if (Player.positionDirty) {
				Player.positionDirty = (constants11[1] != 0);
				// While flagR is latched after death, no packet goes out, yet the baseline and
				// timestamp below are still updated.
				if (!Player.flagR) {
					PacketSender.getInstance().sendPosition(this.gx, this.groupId);
				}
				this.lastMoveTime2 = System.currentTimeMillis();
				this.lastTileX2 = this.gx;
				this.targetY = this.groupId;
			}
		}
		if (this.chatBubble != null) {
			if (this.chatBubble.typeId == constants11[62] || this.chatBubble.typeId == constants11[3] || (this.chatBubble.getTemplate() != null && this.chatBubble.getTemplate().moveType == constants11[0])) {
				if (this.chatBubble.state != constants11[5]) {
					this.chatBubble.homeX = this.gx + (constants11[5] - Game.tick % constants11[29]) * constants11[29];
					this.chatBubble.homeY = this.groupId - constants11[65];
					final int n9 = this.chatBubble.homeX - this.chatBubble.posX;
					final int n10 = this.chatBubble.homeY - this.chatBubble.posY;
					// Outside the dead zone, the companion eases toward home by the gap divided by
					// entry 36. Inside it, this branch leaves it in place.
					if (n9 > constants11[63] || n9 < constants11[64]) {
						this.chatBubble.posX += n9 / constants11[36];
					}
					if (n10 > constants11[63] || n10 < constants11[64]) {
						this.chatBubble.posY += n10 / constants11[36];
					}
				}
				this.chatBubble.update();
			} else {
				if (this.chatBubble.state != constants11[5]) {
					if (this.dirSign == constants11[53]) {
						this.chatBubble.homeX = this.gx + constants11[2];
						this.chatBubble.homeY = this.groupId;
						this.chatBubble.facing = this.dirSign;
						this.chatBubble.posY = this.groupId - constants11[2];
					} else {
						this.chatBubble.homeX = this.gx - constants11[2];
						this.chatBubble.homeY = this.groupId;
						this.chatBubble.facing = this.dirSign;
						this.chatBubble.posY = this.groupId - constants11[2];
					}
					final int n11 = this.chatBubble.homeX - this.chatBubble.posX;
					final int n12 = this.chatBubble.homeY - this.chatBubble.posY;
					if (n11 > constants11[63] || n11 < constants11[64]) {
						this.chatBubble.posX += n11 / constants11[36];
					} else {
						// Inside the dead zone, x snaps to home exactly, and y is left as is.
						this.chatBubble.posX += n11;
					}
					if (n12 > constants11[63] || n12 < constants11[64]) {
						this.chatBubble.posY += n12 / constants11[36];
					}
				}
				this.chatBubble.update();
			}
		}
		// isStunned is cleared every tick and set again only by a stun-type buff below, so it
		// drops as soon as that buff is gone.
		this.isStunned = (constants11[1] != 0);
		// combatStyle counts down once every entry 9 ticks. The two listed values snap to the
		// reset value.
		if (this.combatStyle > 0 && Game.tick % constants11[9] == 0) {
			this.combatStyle -= constants11[0];
			if (this.combatStyle == constants11[4] || this.combatStyle == constants11[65]) {
				this.combatStyle = (byte) constants11[1];
			}
		}
		if (this.currentEntry != null && (this.currentEntry.spec.iconId == constants11[66] || this.currentEntry.spec.iconId == constants11[67])) {
			updateStance();
		}
		updateStance();
		if (this.chatBubble != null) {
			this.chatBubble.update();
		}
		if (this.activeAttack != null) {
			this.activeAttack.update();
		}
		// killCount takes the level of a matching effect on the entry 7 unit. The last match wins.
		if (this.units[constants11[7]] != null && this.units[constants11[7]].effects != null) {
			for (int i = constants11[1]; i < this.units[constants11[7]].effects.size(); ++i) {
				final MenuEntry menuEntry2_ = (MenuEntry) this.units[constants11[7]].effects.elementAt(i);
				if (menuEntry2_.template.type == constants11[68]) {
					this.killCount = menuEntry2_.level;
				}
			}
		}
		// hasPalette cannot survive below the killCount threshold. It is granted again only when
		// the helm and threshold checks pass.
		if (this.hasPalette && this.killCount < constants11[69]) {
			this.hasPalette = (constants11[1] != 0);
		}
		if (this.hasPalette) {
			if (this.units[constants11[7]].info.id == constants11[70] && this.units[constants11[7]].quality >= constants11[9]) {
				if (this.attackTypes[constants11[0]] == constants11[58]) {
					this.hitBoxY -= constants11[6];
				}
				Puff splashEffect2_ = null;
				Puff splashEffect3_ = null;
				if (this.dirSign != constants11[0]) {
					splashEffect2_ = new Puff(this.attackBaseX - constants11[7], this.hitBoxY, constants11[1]);
					splashEffect3_ = new Puff(this.attackBaseX - constants11[0], this.hitBoxY, constants11[1]);
				} else {
					splashEffect2_ = new Puff(this.attackBaseX + constants11[7], this.hitBoxY, constants11[1]);
					splashEffect3_ = new Puff(this.attackBaseX + constants11[0], this.hitBoxY, constants11[1]);
				}
				if (this.actionState != constants11[0] || this.actionState != constants11[29]) {
					this.damageZones.addElement(splashEffect2_);
					this.damageZones.addElement(splashEffect3_);
				}
			}
			for (int i = constants11[1]; i < this.damageZones.size(); ++i) {
				final Puff splashEffect4_ = (Puff) this.damageZones.elementAt(i);
				splashEffect4_.update();
				if (splashEffect4_.frame >= constants11[29]) {
					this.damageZones.removeElementAt(i);
				}
			}
		} else if (this.hasColors) {
			if (this.units[constants11[7]].info.id == constants11[71] && this.units[constants11[7]].quality >= constants11[9]) {
				Puff splashEffect2_ = null;
				Puff splashEffect3_ = null;
				if (this.dirSign != constants11[0]) {
					splashEffect2_ = new Puff(this.attackBaseX, this.hitBoxY, constants11[0]);
					splashEffect3_ = new Puff(this.hitBoxX, this.attackEndY, constants11[0]);
				} else {
					splashEffect2_ = new Puff(this.attackBaseX, this.hitBoxY, constants11[0]);
					splashEffect3_ = new Puff(this.hitBoxX, this.attackEndY, constants11[0]);
				}
				if ((this.actionState == constants11[9] || this.actionState == constants11[36]) && Game.tick % constants11[5] == 0) {
					this.damageZones.addElement(splashEffect2_);
					this.damageZones.addElement(splashEffect3_);
				}
			}
			for (int i = constants11[1]; i < this.damageZones.size(); ++i) {
				final Puff splashEffect5_ = (Puff) this.damageZones.elementAt(i);
				splashEffect5_.update();
				if (splashEffect5_.frame >= constants11[29]) {
					this.damageZones.removeElementAt(i);
				}
			}
		}
		boolean alreadyActive = constants11[1] != 0;
		// automatic health potion
		if (this.active && Player.autoMode && GameClient.currentTask == null && this.animFrame2 < this.expiry * Player.levelScale / constants11[72] && System.currentTimeMillis() - this.lastSpawnCheck > 3000L && this.actionState != constants11[44] && this.actionState != constants11[6] && this.animFrame2 > 0) {
			// With no active buffs, the first slot holding a potion within the aggroRange level
			// limit is used. With buffs, a potion is used only if none of them has effect type
			// entry 28. That is detected by reaching the last index without a break.
			if (this.enemies.size() == 0) {
				for (int i = constants11[1]; i < this.activeSlots.length; ++i) {
					final ClockedEffectState item = this.activeSlots[i];
					if (item != null && item.info.type == constants11[18] && item.info.level <= this.aggroRange) {
						GameState.useHealthPotion();
						this.lastSpawnCheck = System.currentTimeMillis();
						break;
					}
				}
			} else {
				for (int i = constants11[1]; i < this.enemies.size(); ++i) {
					if (((ItemSlot) getInstance().enemies.elementAt(i)).template.effectType == constants11[28]) {
						break;
					}
					if (i == this.enemies.size() - constants11[0]) {
						GameState.useHealthPotion();
						this.lastSpawnCheck = System.currentTimeMillis();
					}
				}
			}
		}
		// Runs every entry 36 ticks. Under a StateMachine task, the wanted item level depends on
		// distanceToTarget instead of bonus.
		if (this.active && (Player.chatEnabled || GameClient.currentTask instanceof StateMachine) && Game.tick % constants11[36] == 0 && !GameState.useLocked && this.actionState != constants11[44] && this.actionState != constants11[6] && this.animFrame2 > 0) {
			int lootVal_ = Player.bonus;
			if (GameClient.currentTask instanceof StateMachine) {
				if (this.distanceToTarget >= constants11[23]) {
					lootVal_ = constants11[36];
				} else {
					lootVal_ = constants11[0];
				}
			}
			if (this.enemies.size() == 0) {
				for (int i = constants11[1]; i < this.activeSlots.length; ++i) {
					final ClockedEffectState item = this.activeSlots[i];
					if (item != null && item.info.type == constants11[46] && item.info.level == lootVal_) {
						PacketSender.getInstance().sendByteThenRefresh(i);
						break;
					}
				}
			} else {
				for (int i = constants11[1]; i < this.enemies.size(); ++i) {
					if (((ItemSlot) getInstance().enemies.elementAt(i)).template.effectType == 0) {
						break;
					}
					if (i == this.enemies.size() - constants11[0]) {
						for (int j = constants11[1]; j < this.activeSlots.length; ++j) {
							final ClockedEffectState item = this.activeSlots[j];
							if (item != null && item.info.type == constants11[46] && item.info.level == lootVal_) {
								PacketSender.getInstance().sendByteThenRefresh(j);
								break;
							}
						}
					}
				}
			}
		}
		// automatic buff skills that are not already active
		if (this.active && Player.compassEnabled && GameClient.currentTask == null && !TileMap.walking && getInstance().actionState != constants11[44] && getInstance().actionState != constants11[6] && this.animFrame2 > 0 && System.currentTimeMillis() - this.lastCheckTime2 > 500L) {
			for (int i = constants11[1]; i < this.entries.size(); ++i) {
				alreadyActive = (constants11[1] != 0);
				final Sprite skill = (Sprite) this.entries.elementAt(i);
				if ((skill.spec.iconId < constants11[73] || skill.spec.iconId > constants11[74]) && skill != null && skill.spec.kind == constants11[9] && !skill.isFlashing()) {
					for (int j = constants11[1]; j < this.enemies.size(); ++j) {
						final ItemSlot item_ = (ItemSlot) this.enemies.elementAt(j);
						if (item_ != null && item_.template.id == skill.spec.id) {
							alreadyActive = (constants11[0] != 0);
							break;
						}
					}
					if (!alreadyActive) {
						GameState.getInstance().useSkill(skill, constants11[0] != 0);
						PacketSender.getInstance().sendPlayerRole();
						onSkillUsed();
						this.lastCheckTime2 = System.currentTimeMillis();
						break;
					}
				}
			}
		}
		// automatic mana potion
		if (this.active && Player.flagE && GameClient.currentTask == null && this.ammoCount < this.maxEnergyCap * Player.manaThreshold / constants11[72] && Game.tick % constants11[7] == 0 && this.actionState != constants11[44] && this.actionState != constants11[6] && this.animFrame2 > 0) {
			GameState.useManaPotion();
		}
		// forceRevive lets the cast go ahead even when the target is alive, and it is cleared
		// after one cast. The range check applies the skill's width and height per axis. Out of
		// range, a message shows and nothing is cast.
		if (this.active && Player.autoRevive && this.info.count == constants11[29] && Player.focusIndex > 0 && getInstance().actionState != constants11[44] && getInstance().actionState != constants11[6]) {
			final Player target = GameState.findCharacter(Player.focusIndex);
			if (target != null && (target.animFrame2 <= 0 || target.actionState == constants11[44] || target.actionState == constants11[6] || Player.forceRevive)) {
				for (int i = constants11[1]; i < this.entries.size(); ++i) {
					final Sprite skill = (Sprite) getInstance().entries.elementAt(i);
					if (skill != null && skill.spec.kind == constants11[7]) {
						if (GeoUtil.abs(this.gx - target.gx) >= skill.width() || GeoUtil.abs(this.groupId - target.groupId) >= skill.height()) {
							EffectText.show(Strings.targetTooFar, constants11[2], BitmapFont.fontTiny);
							break;
						}
						getInstance().currentEntry = skill;
						GameState.getInstance().reviveCharacter(Player.focusIndex);
						Player.forceRevive = (constants11[1] != 0);
						onSkillUsed();
						break;
					}
				}
			}
		}
		// Buff effects apply only on buffTick. Effect type entry 40 drains a share of expiry but
		// floors HP at table entry 0, so this drain alone never kills.
		if (this.animFrame2 > 0) {
			for (int i = constants11[1]; i < this.enemies.size(); ++i) {
				final ItemSlot item_ = (ItemSlot) this.enemies.elementAt(i);
				if (item_.template.effectType == 0 || item_.template.effectType == constants11[37]) {
					if (Game.buffTick) {
						this.animFrame2 += item_.kind;
						this.ammoCount += item_.kind;
					}
				} else if (item_.template.effectType == constants11[7] || item_.template.effectType == constants11[28]) {
					if (Game.buffTick) {
						this.animFrame2 += item_.kind;
					}
				} else if (item_.template.effectType == constants11[40]) {
					if (Game.buffTick) {
						this.animFrame2 -= this.expiry * constants11[5] / constants11[72];
						if (this.animFrame2 <= 0) {
							this.animFrame2 = constants11[0];
						}
					}
				} else if (item_.template.effectType == constants11[12]) {
					this.isStunned = (constants11[0] != 0);
				}
			}
			if (this.isStunned) {
				this.stunTicks += constants11[0];
			} else {
				this.stunTicks = constants11[1];
			}
			if (this.coinBonus > 0 && Game.regenTick) {
				this.animFrame2 += this.coinBonus;
			}
			if (this.manaRegen > 0 && Game.regenTick) {
				this.ammoCount += this.manaRegen;
			}
			// These clamps run after every buff and regen addition, so no tick ends with HP or
			// mana above its cap. Moving them earlier would let the additions overshoot.
			if (this.animFrame2 > this.expiry) {
				this.animFrame2 = this.expiry;
			}
			if (this.ammoCount > this.maxEnergyCap) {
				this.ammoCount = this.maxEnergyCap;
			}
		}
		if (this.isCarrying) {
			GameState.carriedX = this.gx - GameState.carryAnchorX + GameState.carryOffsetX * this.dirSign;
			GameState.carriedY = this.groupId - GameState.carryAnchorY;
		}
		this.animationTick = (this.animationTick + constants11[0]) % constants11[72];
		if (this.active) {
			// Drops focusUnit once it is removed or gone from the character list, so later code
			// never uses a stale reference.
			if (this.focusUnit != null && (this.focusUnit.removed || !GameState.characters.contains(this.focusUnit))) {
				this.focusUnit = null;
			}
			// keep inside the map's horizontal bounds
			if (this.gx < constants11[36]) {
				this.cooldown2 = constants11[1];
				this.gx = constants11[36];
			} else if (this.gx > TileMap.mapWidth - constants11[36]) {
				this.gx = TileMap.mapWidth - constants11[36];
				this.cooldown2 = constants11[1];
			}
			// flagR latches, so death is reported only once. The return skips the rest of this
			// tick.
			if (!Player.flagR && isDead()) {
				Player.flagI = (constants11[0] != 0);
				Player.flagR = (constants11[0] != 0);
				PacketSender.getInstance().sendDeath();
				Game.clearKeys();
				Game.showRespawnMenu();
				return;
			}
			if (this.recentlyHit) {
				this.recentlyHit = System.currentTimeMillis() - this.hitTime < 2000L ? (constants11[0] & 1) != 0 : (constants11[1] & 1) != 0;
			}
			if (this.cancelMove) {
				this.boundary = null;
			}
			// Walk-to point: the direction comes from the sign of gx - boundary.x, and the target
			// is dropped once it is within reach. Otherwise speed comes from getMoveSpeed.
			if (this.boundary != null && (this.actionState == constants11[0] || this.actionState == constants11[9])) {
				this.actionState = constants11[9];
				if (this.gx - this.boundary.x > 0) {
					this.dirSign = constants11[53];
					if (this.gx - this.boundary.x <= constants11[36]) {
						this.boundary = null;
					}
				} else {
					this.dirSign = constants11[0];
					if (this.gx - this.boundary.x >= constants11[8]) {
						this.boundary = null;
					}
				}
				if (this.boundary != null) {
					this.cooldown2 = getMoveSpeed() * this.dirSign;
					this.moveSpeed = constants11[1];
				}
			}
			advanceMovement();
			// After 500 ms of standing still following movement, one more report is forced so that
			// the resting position gets sent.
			if (this.actionState != constants11[0] && this.actionState != constants11[29]) {
				this.idleSince = System.currentTimeMillis();
				this.wasMoving = (constants11[0] != 0);
			} else if (System.currentTimeMillis() - this.idleSince > 500L && this.wasMoving) {
				Player.positionDirty = (constants11[0] != 0);
				this.wasMoving = (constants11[1] != 0);
				this.idleSince = System.currentTimeMillis();
			}
		} else {
			// Every entry 2 ticks, isAttackable is recomputed. It becomes false when another
			// character is near on the same row or a little above. An elementAt failure leaves
			// other null, and that index is skipped.
			if (Game.tick % constants11[2] == 0 && this.evadeTimer >= 0) {
				this.isAttackable = (constants11[0] != 0);
				for (int i = constants11[1]; i < GameState.characters.size(); ++i) {
					Player other = null;
					try {
						other = (Player) GameState.characters.elementAt(i);
					} catch (Exception ex) {
					}
					if (other != null && !other.equals(this) && ((other.groupId == this.groupId && GeoUtil.abs(other.gx - this.gx) < constants11[38]) || (this.groupId - other.groupId < constants11[10] && this.groupId - other.groupId > 0 && GeoUtil.abs(other.gx - this.gx) < constants11[50]))) {
						this.isAttackable = (constants11[1] != 0);
					}
				}
			}
			if (this.actionState == constants11[0] || this.actionState == constants11[29]) {
				boolean arrived = constants11[1] != 0;
				if (this.boundary != null) {
					// Close enough on both axes: snap to the point, then land or fall depending on
					// the ground flag there.
					if (distance(this.boundary.x - this.gx) < constants11[7] && distance(this.boundary.y - this.groupId) < constants11[7]) {
						this.gx = this.boundary.x;
						this.groupId = this.boundary.y;
						this.boundary = null;
						if ((TileMap.getTileFlags(this.gx, this.groupId) & constants11[9]) == constants11[9]) {
							this.resetState();
							Game.getInstance().spawnDust(constants11[53], this.gx - constants11[27], this.groupId);
							Game.getInstance().spawnDust(constants11[0], this.gx - constants11[33], this.groupId);
						} else {
							this.actionState = constants11[7];
							this.moveSpeed = constants11[1];
						}
						arrived = (constants11[0] != 0);
					} else if (this.groupId == this.boundary.y) {
						if (this.gx != this.boundary.x) {
							// On the same row, x moves to the average-like value (x + target) /
							// entry 9 each tick, closing the gap geometrically.
							this.gx = (this.gx + this.boundary.x) / constants11[9];
							this.animState = Game.tick % constants11[6] + constants11[9];
						}
					} else if (this.groupId < this.boundary.y) {
						this.animState = constants11[37];
						this.gx = (this.gx + this.boundary.x) / constants11[9];
						if (this.moveSpeed < 0) {
							this.moveSpeed = constants11[1];
						}
						this.groupId += this.moveSpeed;
						if ((TileMap.getTileFlags(this.gx, this.groupId) & constants11[9]) == constants11[9]) {
							Game.getInstance().spawnDust(constants11[53], this.gx - constants11[27], this.groupId);
							Game.getInstance().spawnDust(constants11[0], this.gx - constants11[33], this.groupId);
						}
						this.moveSpeed += constants11[0];
						if (this.moveSpeed > constants11[18]) {
							this.groupId = (this.groupId + this.boundary.y) / constants11[9];
						}
					} else {
						this.animState = constants11[12];
						this.gx = (this.gx + this.boundary.x) / constants11[9];
						this.groupId = (this.groupId + this.boundary.y) / constants11[9];
					}
				} else {
					arrived = (constants11[0] != 0);
				}
				if (arrived && this.movePoints.size() > 0) {
					// too far behind: jump straight to the last queued point
					if (this.movePoints.size() > constants11[6]) {
						this.boundary = (MovePoint) this.movePoints.lastElement();
						this.movePoints.removeElementAt(constants11[1]);
						this.gx = this.boundary.x;
						this.groupId = this.boundary.y;
						this.movePoints.removeAllElements();
						this.actionState = constants11[29];
						this.boundary = null;
						return;
					}
					// Otherwise the oldest point is taken, and its type selects a walk, a jump or
					// a fall. Any other type teleports.
					this.boundary = (MovePoint) this.movePoints.firstElement();
					this.movePoints.removeElementAt(constants11[1]);
					if (this.boundary.type == constants11[9]) {
						this.actionState = constants11[9];
						if (this.gx - this.boundary.x > 0) {
							this.dirSign = constants11[53];
						} else if (this.gx - this.boundary.x < 0) {
							this.dirSign = constants11[0];
						}
						this.cooldown2 = constants11[6] * this.dirSign;
						this.moveSpeed = constants11[1];
					} else if (this.boundary.type == constants11[5]) {
						this.actionState = constants11[5];
						Game.getInstance().spawnDust(constants11[53], this.gx - constants11[27], this.groupId);
						Game.getInstance().spawnDust(constants11[0], this.gx - constants11[33], this.groupId);
						if (this.gx - this.boundary.x > 0) {
							this.dirSign = constants11[53];
						} else if (this.gx - this.boundary.x < 0) {
							this.dirSign = constants11[0];
						}
						// Horizontal speed is the gap divided by entry 23, carrying the direction
						// sign, so the arc spans the gap.
						this.cooldown2 = distance(this.gx - this.boundary.x) / constants11[23] * this.dirSign;
						this.moveSpeed = constants11[8];
					} else if (this.boundary.type == constants11[7]) {
						this.actionState = constants11[7];
						if (this.gx - this.boundary.x > 0) {
							this.dirSign = constants11[53];
						} else if (this.gx - this.boundary.x < 0) {
							this.dirSign = constants11[0];
						}
						this.cooldown2 = distance(this.gx - this.boundary.x) / constants11[23] * this.dirSign;
						this.moveSpeed = constants11[1];
					} else {
						this.gx = this.boundary.x;
						this.groupId = this.boundary.y;
						this.boundary = null;
					}
				}
				if (this.actionState == constants11[29]) {
					if ((this.animState >= constants11[33]) && (this.animState <= constants11[20])) {
						this.animState += constants11[0];
						this.animIndex += constants11[0];
						if (this.animState > constants11[20]) {
							this.animState = constants11[33];
						}
						if (this.animIndex > constants11[6]) {
							this.animState = constants11[1];
						}
					}
					if (this.animState <= constants11[0]) {
						this.animIndex += constants11[0];
						if (this.animIndex > constants11[29]) {
							this.animState = constants11[1];
						} else {
							this.animState = constants11[0];
						}
						if (this.animIndex > constants11[36]) {
							this.animIndex = constants11[1];
						}
					}
				}
				this.lastStepX = this.gx;
				this.lastStepY = this.groupId;
				// Equipment effects toggle only after 7 seconds since spawn.
				if (System.currentTimeMillis() - this.spawnTime > 7000L) {
					if (!this.hasPalette && this.isWearingHelm() && this.killCount >= constants11[69]) {
						this.hasPalette = (constants11[0] != 0);
						Effect.spawnCounted(constants11[65], this, constants11[0]);
					}
					if (this.hasColors && this.isWearingBoots()) {
						this.hasColors = (constants11[1] != 0);
						this.hasDealtDamage = (constants11[0] != 0);
					}
				}
			}
		}
		// hitStun overrides all action-state handling for the tick.
		if (this.hitStun > 0) {
			this.animState = constants11[32];
			this.hitStun -= constants11[0];
		} else {
			switch (this.actionState) {
				case 1: {
					this.trailActive = (constants11[1] != 0);
					this.trailTicks = constants11[1];
					if (this.hasPalette) {
						if (this.dirSign == constants11[0]) {
							this.attackBaseX = this.gx + constants11[32] + constants11[7];
							this.hitBoxY = this.groupId - constants11[14];
						} else {
							this.attackBaseX = this.gx - constants11[50] - constants11[7];
							this.hitBoxY = this.groupId - constants11[14];
						}
					}
					for (int i = constants11[1]; i < this.damageZones.size(); ++i) {
						final Puff puff = (Puff) this.damageZones.elementAt(i);
						puff.update();
						if (puff.frame >= constants11[29]) {
							this.damageZones.removeElementAt(i);
						}
					}
					this.cooldown2 = constants11[1];
					this.moveSpeed = constants11[1];
					this.animIndex += constants11[0];
					this.lastStepX = this.gx;
					this.lastStepY = this.groupId;
					if (this.animIndex > constants11[4]) {
						this.animIndex = constants11[1];
					}
					if (this.animIndex % constants11[14] < constants11[6]) {
						this.animState = constants11[1];
					} else {
						this.animState = constants11[0];
					}
					syncSprite();
					if (System.currentTimeMillis() - this.spawnTime > 7000L) {
						if (!this.hasPalette && this.isWearingHelm() && this.killCount >= constants11[69]) {
							this.hasPalette = (constants11[0] != 0);
							Effect.spawnCounted(constants11[65], this, constants11[0]);
						}
						if (this.hasColors && this.isWearingBoots()) {
							this.hasColors = (constants11[1] != 0);
							this.hasDealtDamage = (constants11[0] != 0);
						}
					}
					break;
				}
				case 2: {
					if (this.hasColors) {
						this.trailTicks += constants11[0];
						if (this.units[constants11[7]].info.id == constants11[75] && this.units[constants11[7]].quality >= constants11[7]) {
							this.trailActive = (constants11[0] != 0);
						}
						if (this.trailTicks > constants11[2]) {
							this.trailActive = (constants11[1] != 0);
						}
					}
					if (this.hasPalette) {
						if (this.dirSign == constants11[0]) {
							if (this.attackTypes[this.attackTypeIndex] == constants11[58]) {
								this.attackBaseX = this.gx + constants11[32] + constants11[7];
								this.hitBoxY = this.groupId - constants11[47];
							} else {
								this.attackBaseX = this.gx + constants11[32] + constants11[7];
								this.hitBoxY = this.groupId - constants11[18];
							}
						} else if (this.attackTypes[this.attackTypeIndex] == constants11[58]) {
							this.attackBaseX = this.gx - constants11[50] - constants11[7];
							this.hitBoxY = this.groupId - constants11[47];
						} else {
							this.attackBaseX = this.gx - constants11[50] - constants11[7];
							this.hitBoxY = this.groupId - constants11[18];
						}
					} else if (this.hasColors) {
						if (this.dirSign == constants11[0]) {
							this.attackBaseX = this.gx + constants11[14];
							this.hitBoxX = this.gx - constants11[35];
							this.hitBoxY = this.groupId;
							this.attackEndY = this.groupId;
						} else {
							this.attackBaseX = this.gx - constants11[46];
							this.hitBoxX = this.gx + constants11[35];
							this.hitBoxY = this.groupId;
							this.attackEndY = this.groupId;
						}
					}
					int startDistance = constants11[1];
					if (!this.active && this.boundary != null) {
						startDistance = distance(this.gx - this.boundary.x);
					}
					this.animIndex += constants11[0];
					if (this.animIndex >= constants11[36]) {
						this.animIndex = constants11[1];
					}
					this.animState = (this.animIndex >> constants11[0]) + constants11[9];
					// On tiles with flag entry 76, horizontal speed is shifted right, which slows
					// the walk.
					if ((TileMap.getTileFlags(this.gx, this.groupId - constants11[0]) & constants11[76]) == constants11[76]) {
						this.gx += this.cooldown2 >> constants11[0];
					} else {
						this.gx += this.cooldown2;
					}
					// moveMode decides what a wall does. In one mode the character stops flush
					// against the tile edge. In the other, the walk turns into state entry 5 with
					// moveSpeed reduced, which is an automatic hop. A non-active character always
					// snaps to its target instead.
					if (this.dirSign == constants11[0]) {
						if (GameState.moveMode != constants11[0]) {
							if (TileMap.hasTileFlag(this.gx + this.halfWidth, this.groupId - this.bodyHeight, constants11[7])) {
								if (this.active) {
									this.cooldown2 = constants11[1];
									this.gx = TileMap.tileStartX(this.gx + this.halfWidth) - this.halfWidth;
								} else {
									snapToTarget();
								}
							}
						} else if (TileMap.hasTileFlag(this.gx + this.halfWidth, this.groupId - this.bodyHeight, constants11[7])) {
							if (this.active) {
								this.actionState = constants11[5];
								if (this.actionState == constants11[5]) {
									this.moveSpeed -= constants11[36];
								}
							} else {
								snapToTarget();
							}
						}
					} else if (GameState.moveMode != constants11[0]) {
						if (TileMap.hasTileFlag(this.gx - this.halfWidth - constants11[0], this.groupId - this.bodyHeight, constants11[33])) {
							if (this.active) {
								this.cooldown2 = constants11[1];
								this.gx = TileMap.tileStartX(this.gx - this.halfWidth - constants11[0]) + TileMap.tileSize + this.halfWidth;
							} else {
								snapToTarget();
							}
						}
					} else if (TileMap.hasTileFlag(this.gx - this.halfWidth - constants11[0], this.groupId - this.bodyHeight, constants11[33])) {
						if (this.active) {
							this.actionState = constants11[5];
							if (this.actionState == constants11[5]) {
								this.moveSpeed -= constants11[36];
							}
						} else {
							snapToTarget();
						}
					}
					if (!this.hasColors && isWearingBoots()) {
						this.hasColors = (constants11[0] != 0);
						this.hasDealtDamage = (constants11[1] != 0);
					}
					if (!this.hasPalette && isWearingHelm() && this.killCount >= constants11[69]) {
						this.travelDist = GeoUtil.abs(this.gx - this.lastStepX);
						this.travelDistY = GeoUtil.abs(this.groupId - this.lastStepY);
						this.travelDist = this.travelDist > this.travelDistY ? this.travelDist : this.travelDistY;
						// The helm effect triggers on the larger per-axis step distance, with a
						// different threshold for active and non-active characters.
						if (this.active && this.travelDist > constants11[77] || !this.active && this.travelDist > constants11[78]) {
							this.hasPalette = (constants11[0] != 0);
							Effect.spawnCounted(constants11[65], this, constants11[0]);
						}
						this.travelDist = this.travelDistY = constants11[1];
					}
					// The active walk decays speed one step toward zero per tick and resets the
					// state at zero.
					if (this.active) {
						if (this.cooldown2 > 0) {
							this.cooldown2 -= constants11[0];
						} else if (this.cooldown2 < 0) {
							this.cooldown2 += constants11[0];
						} else {
							resetState();
						}
					}
					// walked off the ground
					if ((TileMap.getTileFlags(this.gx, this.groupId) & constants11[9]) != constants11[9]) {
						if (this.active) {
							if ((this.gx - this.lastTileX2 != 0 || this.groupId - this.targetY != 0) && this.active) {
								this.animState = constants11[12];
								this.actionState = constants11[7];
								this.cooldown2 = constants11[5] * this.dirSign;
								this.targetPosX = constants11[1];
							}
						} else {
							snapToTarget();
						}
					}
					// For a non-active character, a distance to the target that grew during this
					// step means it is walking the wrong way, so it snaps.
					if (!this.active && this.boundary != null && distance(this.gx - this.boundary.x) > startDistance) {
						snapToTarget();
					}
					if (this.hasColors) {
						if (Game.tick % constants11[6] == 0) {
							Effect.spawnDirected(constants11[79], this.gx - (this.dirSign << constants11[6]), this.groupId, constants11[1], (byte) this.dirSign);
						}
					} else {
						Game.getInstance().spawnDust(this.dirSign, this.gx - (this.dirSign << constants11[5]), this.groupId);
					}
					syncSprite();
					final int trailX = this.gx - (this.dirSign << constants11[7]);
					final int trailY = this.groupId;
					if (this.hasPalette && this.units[constants11[7]].quality >= constants11[7] && getGlowLevel() > 0 && Game.tick % constants11[33] == 0) {
						if (getGlowLevel() == constants11[0]) {
							Effect.spawn(constants11[80], trailX, trailY, constants11[9]);
							break;
						}
						if (getGlowLevel() == constants11[9]) {
							Effect.spawn(constants11[81], trailX, trailY, constants11[9]);
							break;
						}
						if (getGlowLevel() == constants11[5]) {
							Effect.spawn(constants11[82], trailX, trailY, constants11[9]);
						}
					}
					break;
				}
				case 3:
					this.trailActive = (constants11[1] != 0);
					this.trailTicks = constants11[1];
					if (this.hasPalette) {
						if (this.dirSign == constants11[0]) {
							this.attackBaseX = this.gx + constants11[32] + constants11[7];
							this.hitBoxY = this.groupId - constants11[4];
						} else {
							this.attackBaseX = this.gx - constants11[49] - constants11[7];
							this.hitBoxY = this.groupId - constants11[4];
						}
					}
					if (GameState.moveMode == constants11[0]) {
						if (this.dirSign == constants11[0]) {
							this.cooldown2 = constants11[6];
						} else {
							this.cooldown2 = constants11[31];
						}
					}
					if (isWearingBoots()) {
						this.hasColors = (constants11[0] != 0);
						this.hasDealtDamage = (constants11[1] != 0);
					}
					this.gx += this.cooldown2;
					this.groupId += this.moveSpeed;
					// Clamps at the top of the map and sends vertical speed back down.
					if (this.groupId < 0) {
						this.groupId = constants11[1];
						this.moveSpeed = constants11[53];
					}
					this.moveSpeed += constants11[0];
					// For a non-active character, horizontal speed is clamped so that it never
					// overshoots boundary.x and never points away from it. At zero remaining
					// distance the speed becomes zero.
					if (!this.active && this.boundary != null) {
						final int remaining = this.boundary.x - this.gx;
						if (remaining > 0) {
							if (this.cooldown2 > remaining) {
								this.cooldown2 = remaining;
							}
							if (this.cooldown2 < 0) {
								this.cooldown2 = remaining;
							}
						} else if (remaining < 0) {
							if (this.cooldown2 < remaining) {
								this.cooldown2 = remaining;
							}
							if (this.cooldown2 > 0) {
								this.cooldown2 = remaining;
							}
						} else {
							this.cooldown2 = remaining;
						}
					}
					if (this.animIndex == 0) {
						this.animState = constants11[12];
					} else {
						this.animState = constants11[49];
					}
					if (this.flipJump) {
						if (this.moveSpeed == constants11[83]) {
							this.animState = constants11[33];
						} else if (this.moveSpeed == constants11[54]) {
							this.animState = constants11[23];
						} else if (this.moveSpeed == constants11[53]) {
							this.animState = constants11[36];
						} else if (this.moveSpeed == 0) {
							this.animState = constants11[20];
						}
					}
					if (this.dirSign == constants11[0]) {
						if ((TileMap.getTileFlags(this.gx + this.halfWidth, this.groupId - constants11[0]) & constants11[7]) == constants11[7] && this.gx <= TileMap.tileStartX(this.gx + this.halfWidth) + constants11[37]) {
							this.gx = TileMap.tileStartX(this.gx + this.halfWidth) - this.halfWidth;
							this.cooldown2 = constants11[1];
						}
					} else if ((TileMap.getTileFlags(this.gx - this.halfWidth, this.groupId - constants11[0]) & constants11[33]) == constants11[33] && this.gx >= TileMap.tileStartX(this.gx - this.halfWidth) + constants11[37]) {
						this.gx = TileMap.tileStartX(this.gx + constants11[50] - this.halfWidth) + this.halfWidth;
						this.cooldown2 = constants11[1];
					}
					// top of the jump
					if (this.moveSpeed == 0) {
						if (this.active) {
							this.landY = this.groupId;
							this.actionState = constants11[7];
							this.animIndex = constants11[1];
							if (this.flipJump) {
								this.targetPosX = constants11[0];
							} else {
								this.targetPosX = constants11[1];
							}
							this.moveSpeed = constants11[0];
						} else {
							snapToTarget();
						}
					}
					if (this.active && !Player.flagR && isDead()) {
						Player.flagR = (constants11[0] != 0);
						Player.flagI = (constants11[0] != 0);
						PacketSender.getInstance().sendDeath();
						Game.clearKeys();
						Game.showRespawnMenu();
						break;
					}
					if (this.targetPosY < 0) {
						this.targetPosY += constants11[0];
					}
					// head hit the ceiling
					if (this.groupId > this.headroom && TileMap.hasTileFlag(this.gx, this.groupId - this.headroom, constants11[84])) {
						if (this.active) {
							this.actionState = constants11[7];
							this.animIndex = constants11[1];
							this.targetPosX = constants11[1];
							this.moveSpeed = constants11[0];
						} else {
							snapToTarget();
						}
					}
					if (!this.active && this.boundary != null && this.groupId < this.boundary.y) {
						snapToTarget();
					}
					break;
				case 4:
					this.trailActive = (constants11[1] != 0);
					this.trailTicks = constants11[1];
					if (this.hasPalette) {
						if (this.dirSign == constants11[0]) {
							this.attackBaseX = this.gx + constants11[32] + constants11[7];
							this.hitBoxY = this.groupId - constants11[47];
						} else {
							this.attackBaseX = this.gx - constants11[50];
							this.hitBoxY = this.groupId - constants11[2];
						}
					}
					updateFalling();
					break;
				case 5:
					this.trailActive = (constants11[1] != 0);
					this.trailTicks = constants11[1];
					this.animIndex += constants11[0];
					// x eases toward targetPosX. For the first entry 12 ticks, y follows an arc
					// from animIndex, then it eases as well. Within tolerance the character snaps
					// and enters state entry 44, and the active one reports the death.
					this.gx += (this.targetPosX - this.gx) / constants11[7];
					if (this.animIndex > constants11[12]) {
						this.groupId += (this.targetPosY - this.groupId) / constants11[7];
					} else {
						this.groupId += this.animIndex - constants11[36];
					}
					if (GeoUtil.abs(this.targetPosX - this.gx) < constants11[7] && GeoUtil.abs(this.targetPosY - this.groupId) < constants11[36]) {
						this.gx = this.targetPosX;
						this.groupId = this.targetPosY;
						this.actionState = constants11[44];
						onLanded(constants11[65]);
						if (this.active) {
							GameState.getInstance().onPlayerDied();
						}
					}
					this.animState = constants11[32];
					break;
				case 6:
					this.trailActive = (constants11[1] != 0);
					this.trailTicks = constants11[1];
					if (this.animState == constants11[32] && this.hitStun <= 0) {
						this.animState = constants11[1];
					}
					break;
				case 9:
					this.trailActive = (constants11[1] != 0);
					this.trailTicks = constants11[1];
					this.gx += this.cooldown2 * this.dirSign;
					this.groupId += this.launchSpeed;
					this.launchSpeed += constants11[0];
					if (this.animIndex == 0) {
						this.animState = constants11[12];
					} else {
						this.animState = constants11[49];
					}
					if (this.flipJump) {
						if (this.launchSpeed == constants11[83]) {
							this.animState = constants11[33];
						} else if (this.launchSpeed == constants11[54]) {
							this.animState = constants11[23];
						} else if (this.launchSpeed == constants11[53]) {
							this.animState = constants11[36];
						} else if (this.launchSpeed == 0) {
							this.animState = constants11[20];
						}
					}
					// The launch ends when launchSpeed reaches zero. The oldest queued MovePoint
					// is then retyped so that it plays as a fall, which assumes movePoints holds
					// at least one point at this moment.
					if (this.launchSpeed == 0) {
						this.actionState = constants11[29];
						((MovePoint) this.movePoints.firstElement()).type = constants11[7];
						this.animIndex = constants11[1];
						this.moveSpeed = constants11[0];
					}
					break;
				case 10: {
					this.trailActive = (constants11[1] != 0);
					this.trailTicks = constants11[1];
					// Stays in this state only while the tile keeps flag entry 76, and falls
					// otherwise. When speed reaches zero after moving, position is flagged once
					// stepDelay has passed since lastStepTime.
					if (!TileMap.hasTileFlag(this.gx, this.groupId, constants11[76])) {
						this.actionState = constants11[7];
					}
					this.animIndex += constants11[0];
					if (this.animIndex >= constants11[6]) {
						this.animIndex = constants11[1];
					}
					this.animState = this.animIndex + constants11[9];
					if (this.dirSign == constants11[0]) {
						if (TileMap.hasTileFlag(this.gx + this.halfWidth, this.groupId - constants11[0], constants11[7])) {
							this.cooldown2 = constants11[1];
							this.gx = TileMap.tileStartX(this.gx + this.halfWidth) - this.halfWidth;
						}
					} else if (TileMap.hasTileFlag(this.gx - this.halfWidth - constants11[0], this.groupId - constants11[0], constants11[33])) {
						this.cooldown2 = constants11[1];
						this.gx = TileMap.tileStartX(this.gx - this.halfWidth - constants11[0]) + TileMap.tileSize + this.halfWidth;
					}
					this.gx += this.cooldown2;
					if (this.cooldown2 > 0) {
						this.cooldown2 -= constants11[0];
					} else if (this.cooldown2 < 0) {
						this.cooldown2 += constants11[0];
					} else if (this.gx - this.lastTileX2 != 0) {
						if (this.active && System.currentTimeMillis() - (this.lastStepTime + Player.stepDelay) >= 0L) {
							Player.positionDirty = (constants11[0] != 0);
						}
						this.actionState = constants11[20];
					}
					Game.getInstance();
					Game.spawnRipple(this.gx, this.groupId);
					Game.getInstance().spawnDust(this.dirSign, this.gx - (this.dirSign << constants11[5]), this.groupId);
					break;
				}
				case 11:
					this.trailActive = (constants11[1] != 0);
					this.trailTicks = constants11[1];
					updateAttack();
					break;
				case 12:
					this.trailActive = (constants11[1] != 0);
					this.trailTicks = constants11[1];
					updateSkill();
					break;
				case 13:
					this.trailActive = (constants11[1] != 0);
					this.trailTicks = constants11[1];
					break;
				case 14:
					this.trailActive = (constants11[1] != 0);
					this.trailTicks = constants11[1];
					break;
				default:
					break;
			}
		}
		// A nonzero freezeTimer or pendingDamage is consumed once. Its values become targetPosX
		// and targetPosY, the character enters state entry 6 with animFrame2 zeroed, and both
		// fields are cleared so the sequence cannot restart next tick. The active character also
		// resets altGroupId on every character.
		if (this.freezeTimer != 0 || this.pendingDamage != 0) {
			final short freeze_ = this.freezeTimer;
			final short pending_ = this.pendingDamage;
			if (this.active) {
				Player.flagI = (constants11[0] != 0);
				for (int i = constants11[1]; i < GameState.characters.size(); ++i) {
					((Player) GameState.characters.elementAt(i)).altGroupId = constants11[56];
				}
			}
			this.actionState = constants11[6];
			this.targetPosX = freeze_;
			this.targetPosY = pending_;
			this.animIndex = constants11[1];
			this.animFrame2 = constants11[1];
			this.damage = constants11[56];
			this.altGroupId = constants11[56];
			this.freezeTimer = (short) constants11[1];
			this.pendingDamage = (short) constants11[1];
		}
		// frameMap[0] counts ticks, and frameMap[1] and frameMap[2] hold a destination. An effect
		// plays on the first tick. Once the counter reaches entry 36, the character jumps to the
		// destination, the array is cleared and the effect plays again. The active character then
		// queues a move whose flag records whether it landed off the ground.
		if (this.frameMap != null) {
			if (this.frameMap[constants11[1]] == 0) {
				this.frameMap[constants11[1]] += constants11[0];
				Effect.spawnCounted(constants11[65], this, constants11[0]);
			} else if (this.frameMap[constants11[1]] < constants11[36]) {
				this.frameMap[constants11[1]] += constants11[0];
			} else {
				this.gx = this.frameMap[constants11[0]];
				this.groupId = this.frameMap[constants11[9]];
				this.frameMap = null;
				Effect.spawnCounted(constants11[65], this, constants11[0]);
				if (this.active) {
					if ((TileMap.getTileFlags(this.gx, this.groupId) & constants11[9]) != constants11[9]) {
						this.actionState = constants11[7];
						getInstance().queueMove(GameState.templates[constants11[85]], constants11[0]);
					} else {
						getInstance().queueMove(GameState.templates[constants11[85]], constants11[1]);
					}
				}
			}
		}
		// A non-active character with nothing queued snaps back to its home position. Both homeX
		// and homeY must be nonzero, so a home on row or column zero is ignored.
		if (!this.active && this.movePoints.size() == 0 && this.homeX != 0 && this.homeY != 0 && this.boundary == null) {
			if (this.homeX != this.gx) {
				this.gx = this.homeX;
			}
			if (this.homeY != this.groupId) {
				this.groupId = this.homeY;
			}
			if (this.animFrame2 > 0) {
				this.actionState = constants11[29];
			}
		}
		this.spriteFrame += constants11[0];
		if (this.spriteFrame > constants11[6]) {
			this.spriteFrame = constants11[1];
		}
		updateEffects();
		// prune receives the actionState as it stands at the end of this tick.
		super.prune((byte) constants11[1], this.actionState);
	}

	/**
	 * Tiers are checked from the highest threshold down, and the first one met wins, so the
	 * thresholds must descend. Below all of them it returns entry 1.
	 */
	public static int getSpeedTier() {
		if (Player.frameCount >= constants11[323]) {
			return constants11[7];
		}
		if (Player.frameCount >= constants11[324]) {
			return constants11[5];
		}
		if (Player.frameCount >= constants11[325]) {
			return constants11[9];
		}
		if (Player.frameCount >= constants11[326]) {
			return constants11[0];
		}
		return constants11[1];
	}

	/**
	 * Searches the shared instance's activeSlots, not this object's. Returns the first match, or
	 * null.
	 */
	public static ClockedEffectState findMonsterByKind(final int n) {
		final ClockedEffectState[] array_ = getInstance().activeSlots;
		for (int i = constants11[1]; i < array_.length; ++i) {
			final ClockedEffectState item = array_[i];
			if (item != null && item.info.id == n) {
				return item;
			}
		}
		return null;
	}

	public final void resetAnimation() {
		this.animationSpeed = (short) constants11[14];
	}

	/**
	 * silentMode overrides everything. Either equipment flag adds the entry 9 bonus once, and
	 * having both does not add it twice.
	 */
	public final int getMoveSpeed() {
		if (GameClient.silentMode) {
			return GameClient.reserveCount;
		}
		if (!this.hasPalette && !this.hasColors) {
			return this.baseSpeed;
		}
		return this.baseSpeed + constants11[9];
	}
}
