/*
 * Draws a character each frame and applies server packets that change its stats, money and
 * inventory. paint lays down, in order, the behind layer, the body, up to three skill effect
 * animations driven by the active skill's frame data, an attached effect, hit effects on targets,
 * the hit and spot animations, a status icon, the overlay, buffs and the front layer. Skill
 * playback keeps state across calls: skillFrameIndex, the three effect slots, hitFrame and gold
 * advance as paint is called again and again, and are reset when an animation ends or the
 * character leaves the screen. Most numbers come from the static constants table by index. The
 * packet readers read fields in a fixed order and, if a read fails, log and return, keeping
 * whatever they had already changed.
 */
package game;

import app.main.GameCanvas;

public class Player extends RenderBase {
	public long lastActive;
	public int level;
	public int experience;
	/**
	 * Counts consecutive updateMovement calls in which the character seems stuck or unsupported;
	 * it is reset to constants[1] otherwise.
	 */
	private int shieldTimer;
	public int team;
	public boolean online;
	public boolean isPlayerControlled;
	public int mapId;
	public Appearance appearance;
	public int attack;
	public short headId;
	public int defense;
	public int accuracy;
	public int evasion;
	private int regenTimer;
	public int direction;
	public String name;
	public int rank;
	/**
	 * Index-addressed table that supplies nearly every limit, id, state and flag used in this
	 * class, so changing an entry changes behaviour in many places at once.
	 */
	private static int[] constants;
	public boolean canAttack;
	public boolean attacking2;
	private int fireDelay;
	public int partyId;
	public Unit[] slots;
	public long lastAttackTime;
	public int strength;
	public int agility;
	public short bodyId;
	public int facing;
	public static boolean soundEnabled;
	private Animation3 skillEffect2;
	private int animTimer2;
	public Animation3 spotAnimation;
	public short weaponId;
	private int skillEffect2Y;
	public int animState;
	public int baseY;
	private Animation3 skillEffect3;
	/**
	 * Cursor into getSkillFrames(); paint advances it after each played frame, and playback stops
	 * once it reaches the array length.
	 */
	private int skillFrameIndex;
	public int state;
	public ListItem animator2;
	/**
	 * Serves as the current frame index of spotAnimation; negative or constants[53] marks it idle.
	 */
	public int gold;
	public int posX;
	private int skillEffect2Frame;
	public Point3D attackProfile;
	private Animation3 skillEffect1;
	public int maxHealth;
	private int skillEffect1Y;
	public SyncVector effects;
	private int skillEffect2X;
	public int recoil;
	public int animTimer;
	private int skillEffect3Y;
	private int statusTimer;
	private Animation3 hitAnimation;
	private int statusOffsetY;
	private int dashTimer;
	public Overlay overlay;
	private boolean showStatusIcon;
	public Skill activeSkill;
	public short[] statusTimers;
	private SyncVector buffs;
	private int skillEffect1Frame;
	public int verticalSpeed;
	public int health;
	private byte effectFlag;
	public int forcedX;
	public Unit[] units;
	/**
	 * Current frame of hitAnimation; it is drawn only while this is non-negative.
	 */
	private int hitFrame;
	private int fallTicks;
	private int lastTargetId;
	private int skillEffect3Frame;
	private int skillEffect3X;
	public AttachedEffect attachedEffect;
	public int height;
	public int maxAttackCooldown;
	public int baseSpeed;
	public int posY;
	public Unit[] backpack;
	/**
	 * Each entry hits either a Unit (target) or a Player (targetPlayer), and is cleared once its
	 * animation runs past its last frame.
	 */
	public HitEffect[] hitEffects;
	private int skillEffect1X;

	/**
	 * Off screen, an active skill is cancelled by clearing its effects and resetting both frame
	 * indexes, and nothing is drawn; off screen with no skill, nothing at all happens. On screen,
	 * layers are drawn back to front, so later calls cover earlier ones.
	 */
	public void paint(DrawContext g) {
		if (!isOnScreen()) {
			if (activeSkill != null) {
				// Moves the cursor past the last frame so any later check against the frame count
				// treats the skill as finished.
				skillFrameIndex = getSkillFrames().length;
				activeSkill = null;
				hitEffects = null;
				hitAnimation = null;
				spotAnimation = null;
				hitFrame = constants[53];
				gold = constants[53];
				return;
			}
		} else {
			paintBehind(g, posX, posY);
			// A character in state constants[14], or whose first status timer is still positive,
			// gets only its behind layer drawn this frame.
			if (state != constants[14] && (statusTimers == null || statusTimers[constants[1]] <= 0)) {
				paintBase(g);
				// Plays one SkillFrame per paint call; once the cursor passes the end, the else
				// branch draws the plain character even though activeSkill stays set.
				if (activeSkill != null && skillFrameIndex < getSkillFrames().length) {
					try {
						SkillFrame[] frames = getSkillFrames();
						animState = frames[skillFrameIndex].animState;
						if (frames[skillFrameIndex].effect1Id != 0) {
							// Effect ids are stored offset by constants[0], so 0 can mean no
							// effect; subtracting the offset gives the index into
							// World.animations.
							skillEffect1 = World.animations[frames[skillFrameIndex].effect1Id - constants[0]];
							// Restarts the slot; the draw code below reloads an offset whenever it
							// reads 0.
							int initial = constants[1];
							skillEffect1Y = initial;
							skillEffect1X = initial;
							skillEffect1Frame = initial;
						}
						if (frames[skillFrameIndex].effect2Id != 0) {
							skillEffect2 = World.animations[frames[skillFrameIndex].effect2Id - constants[0]];
							int initial = constants[1];
							skillEffect2Y = initial;
							skillEffect2X = initial;
							skillEffect2Frame = initial;
						}
						if (frames[skillFrameIndex].effect3Id != 0) {
							skillEffect3 = World.animations[frames[skillFrameIndex].effect3Id - constants[0]];
							int initial = constants[1];
							skillEffect3Y = initial;
							skillEffect3X = initial;
							skillEffect3Frame = initial;
						}
						if (frames != null && frames[skillFrameIndex] != null
								&& frames[skillFrameIndex].attachedEffectId != 0) {
							// A frame that names an attached effect replaces any earlier one,
							// which then stops being drawn.
							attachedEffect = new AttachedEffect(this,
									World.attachedEffectData[frames[skillFrameIndex].attachedEffectId - constants[0]]);
							attachedEffect.mode = constants[36];
							attachedEffect.x = posX + frames[skillFrameIndex].attachedOffsetX;
							attachedEffect.y = posY + frames[skillFrameIndex].attachedOffsetY;
						}
						// The body is drawn before the effects, so effect sprites appear on top of
						// it.
						paintCharacter(g);
						// effect offsets are mirrored when the player faces the other way
						if (facing == constants[0]) {
							if (skillEffect1 != null) {
								// An offset of 0 counts as unset and is read again from the
								// current skill frame, so a nonzero offset stays fixed for the
								// whole effect even as later skill frames name other offsets.
								if (skillEffect1X == 0) {
									skillEffect1X = frames[skillFrameIndex].effect1OffsetX;
								}
								if (skillEffect1Y == 0) {
									skillEffect1Y = frames[skillFrameIndex].effect1OffsetY;
								}
								// Example facing constants[0]: posX 100, slot offset 20 and frame
								// offset 5 give x 125; the mirrored branch gives 100 - 20 - 5 =
								// 75, while y is computed the same way in both branches.
								Sprites.draw(g, skillEffect1.frames[skillEffect1Frame].image,
										posX + skillEffect1X + skillEffect1.frames[skillEffect1Frame].offsetX,
										posY + skillEffect1Y + skillEffect1.frames[skillEffect1Frame].offsetY,
										constants[1], constants[5]);
								// Effect animations advance once per paint, separately from the
								// skill cursor, and may outlive the skill frame that started them.
								skillEffect1Frame += constants[0];
								if (skillEffect1Frame >= skillEffect1.frames.length) {
									skillEffect1 = null;
									int initial = constants[1];
									skillEffect1Y = initial;
									skillEffect1X = initial;
									skillEffect1Frame = initial;
								}
							}
							if (skillEffect2 != null) {
								if (skillEffect2X == 0) {
									skillEffect2X = frames[skillFrameIndex].effect2OffsetX;
								}
								if (skillEffect2Y == 0) {
									skillEffect2Y = frames[skillFrameIndex].effect2OffsetY;
								}
								Sprites.draw(g, skillEffect2.frames[skillEffect2Frame].image,
										posX + skillEffect2X + skillEffect2.frames[skillEffect2Frame].offsetX,
										posY + skillEffect2Y + skillEffect2.frames[skillEffect2Frame].offsetY,
										constants[1], constants[5]);
								skillEffect2Frame += constants[0];
								if (skillEffect2Frame >= skillEffect2.frames.length) {
									skillEffect2 = null;
									int initial = constants[1];
									skillEffect2Y = initial;
									skillEffect2X = initial;
									skillEffect2Frame = initial;
								}
							}
							if (skillEffect3 != null) {
								if (skillEffect3X == 0) {
									skillEffect3X = frames[skillFrameIndex].effect3OffsetX;
								}
								if (skillEffect3Y == 0) {
									skillEffect3Y = frames[skillFrameIndex].effect3OffsetY;
								}
								Sprites.draw(g, skillEffect3.frames[skillEffect3Frame].image,
										posX + skillEffect3X + skillEffect3.frames[skillEffect3Frame].offsetX,
										posY + skillEffect3Y + skillEffect3.frames[skillEffect3Frame].offsetY,
										constants[1], constants[5]);
								skillEffect3Frame += constants[0];
								if (skillEffect3.frames != null && skillEffect3Frame >= skillEffect3.frames.length) {
									skillEffect3 = null;
									int initial = constants[1];
									skillEffect3Y = initial;
									skillEffect3X = initial;
									skillEffect3Frame = initial;
								}
							}
						} else {
							if (skillEffect1 != null) {
								if (skillEffect1X == 0) {
									skillEffect1X = frames[skillFrameIndex].effect1OffsetX;
								}
								if (skillEffect1Y == 0) {
									skillEffect1Y = frames[skillFrameIndex].effect1OffsetY;
								}
								// Subtracting the X offsets and passing constants[9] instead of
								// constants[1] draws the sprite flipped on the other side of the
								// character.
								Sprites.draw(g, skillEffect1.frames[skillEffect1Frame].image,
										posX - skillEffect1X - skillEffect1.frames[skillEffect1Frame].offsetX,
										posY + skillEffect1Y + skillEffect1.frames[skillEffect1Frame].offsetY,
										constants[9], constants[5]);
								skillEffect1Frame += constants[0];
								if (skillEffect1Frame >= skillEffect1.frames.length) {
									skillEffect1 = null;
									skillEffect1Frame = constants[1];
									skillEffect1X = constants[1];
									skillEffect1Y = constants[1];
								}
							}
							if (skillEffect2 != null) {
								if (skillEffect2X == 0) {
									skillEffect2X = frames[skillFrameIndex].effect2OffsetX;
								}
								if (skillEffect2Y == 0) {
									skillEffect2Y = frames[skillFrameIndex].effect2OffsetY;
								}
								Sprites.draw(g, skillEffect2.frames[skillEffect2Frame].image,
										posX - skillEffect2X - skillEffect2.frames[skillEffect2Frame].offsetX,
										posY + skillEffect2Y + skillEffect2.frames[skillEffect2Frame].offsetY,
										constants[9], constants[5]);
								skillEffect2Frame += constants[0];
								if (skillEffect2Frame >= skillEffect2.frames.length) {
									skillEffect2 = null;
									skillEffect2Frame = constants[1];
									skillEffect2X = constants[1];
									skillEffect2Y = constants[1];
								}
							}
							if (skillEffect3 != null) {
								if (skillEffect3X == 0) {
									skillEffect3X = frames[skillFrameIndex].effect3OffsetX;
								}
								if (skillEffect3Y == 0) {
									skillEffect3Y = frames[skillFrameIndex].effect3OffsetY;
								}
								Sprites.draw(g, skillEffect3.frames[skillEffect3Frame].image,
										posX - skillEffect3X - skillEffect3.frames[skillEffect3Frame].offsetX,
										posY + skillEffect3Y + skillEffect3.frames[skillEffect3Frame].offsetY,
										constants[9], constants[5]);
								skillEffect3Frame += constants[0];
								if (skillEffect3.frames != null && skillEffect3Frame >= skillEffect3.frames.length) {
									skillEffect3 = null;
									skillEffect3Frame = constants[1];
									skillEffect3X = constants[1];
									skillEffect3Y = constants[1];
								}
							}
						}
						// If an exception is thrown before this step, the cursor does not advance
						// and the same frame is tried again on the next paint.
						skillFrameIndex += constants[0];
					} catch (Exception e) {
						// A failure here skips only the rest of skill playback; attached, hit and
						// status drawing still run this frame.
						System.out.println(TextDecoder.decode(""));
					}
				} else {
					paintCharacter(g);
				}
				if (attachedEffect != null) {
					attachedEffect.paint(g);
				}
				if (hitEffects != null) {
					try {
						for (int i = constants[1]; i < hitEffects.length; i++) {
							if (hitEffects[i] != null) {
								if (hitEffects[i].target != null) {
									// Side effects of a hit (target reaction, attacker link,
									// sound, spark) run once per effect, guarded by the started
									// flag set afterwards; later paints only draw the next frame.
									if (!hitEffects[i].started) {
										hitEffects[i].target.onHit();
										hitEffects[i].target.attacker = this;
										if (isPlayerControlled) {
											getInstance();
											getInstance();
											SoundManager.play(constants[20]);
										}
										// Units of types constants[89] and constants[90] are hit
										// but get no spark.
										if (hitEffects[i].target.type != constants[89]
												&& hitEffects[i].target.type != constants[90]) {
											World.spawnHitSpark(hitEffects[i].target.x,
													hitEffects[i].target.y - (hitEffects[i].target.height >> constants[0]),
													facing);
										}
										hitEffects[i].started = constants[0] != 0;
									}
									Sprites.draw(g, hitEffects[i].currentImage(), hitEffects[i].target.x,
											hitEffects[i].target.y, constants[1], constants[17]);
								} else if (hitEffects[i].targetPlayer != null) {
									if (!hitEffects[i].started) {
										// A player target with negative health is not given the
										// hit flag or hit action, but still gets a spark and the
										// drawn effect.
										if (hitEffects[i].targetPlayer.health >= 0) {
											Player target;
											(target = hitEffects[i].targetPlayer).effectFlag = (byte) constants[7];
											target.setAction(constants[22]);
										}
										World.spawnHitSpark(hitEffects[i].targetPlayer.posX,
												hitEffects[i].targetPlayer.posY - (hitEffects[i].targetPlayer.height >> constants[0]),
												facing);
										hitEffects[i].started = constants[0] != 0;
									}
									Sprites.draw(g, hitEffects[i].currentImage(), hitEffects[i].targetPlayer.posX,
											hitEffects[i].targetPlayer.posY, constants[1], constants[17]);
								}
								// The frame index grows by constants[0] per paint, and the entry
								// is dropped once it passes the animation's frame count.
								if ((hitEffects[i].frame += constants[0]) >= hitEffects[i].animation.frames.length) {
									hitEffects[i] = null;
								}
							}
						}
					} catch (Exception e) {
					}
				}
				// Unlike skill effects, this animation advances only when GameCanvas.frameCount is
				// a multiple of constants[9], so each frame stays on screen for several paints; at
				// the end it returns to the idle value constants[53].
				if (hitFrame >= 0 && hitAnimation != null) {
					Sprites.draw(g, hitAnimation.frames[hitFrame].image, posX + hitAnimation.frames[hitFrame].offsetX,
							posY + hitAnimation.frames[hitFrame].offsetY, constants[1], constants[5]);
					if (GameCanvas.frameCount % constants[9] == 0) {
						hitFrame += constants[0];
						if (hitFrame >= hitAnimation.frames.length) {
							hitFrame = constants[53];
							hitAnimation = null;
						}
					}
				}
				// Same pacing as the hit animation; setSpotAnimation starts it by setting gold to
				// constants[1].
				if (gold >= 0 && spotAnimation != null) {
					Sprites.draw(g, spotAnimation.frames[gold].image, posX + spotAnimation.frames[gold].offsetX,
							posY + spotAnimation.frames[gold].offsetY, constants[1], constants[5]);
					if (GameCanvas.frameCount % constants[9] == 0) {
						gold += constants[0];
						if (gold >= spotAnimation.frames.length) {
							gold = constants[53];
							spotAnimation = null;
						}
					}
				}
				if (showStatusIcon) {
					// Thresholds are tested in ascending order, so each icon shows for its own
					// range of statusTimer; past constants[33] the icon alternates between two
					// images depending on GameCanvas.frameCount modulo constants[9].
					if (statusTimer < constants[9]) {
						Sprites.draw(g, constants[91], posX, posY - statusOffsetY, constants[1], constants[5]);
					} else if (statusTimer < constants[7]) {
						Sprites.draw(g, constants[92], posX, posY - statusOffsetY, constants[1], constants[5]);
					} else if (statusTimer < constants[33]) {
						Sprites.draw(g, constants[93], posX, posY - statusOffsetY, constants[1], constants[5]);
					} else if (GameCanvas.frameCount % constants[9] == 0) {
						Sprites.draw(g, constants[94], posX, posY - statusOffsetY, constants[1], constants[5]);
					} else {
						Sprites.draw(g, constants[95], posX, posY - statusOffsetY, constants[1], constants[5]);
					}
				}
				// An overlay failure is printed but does not stop buffs and the front layer from
				// being drawn.
				try {
					if (overlay != null) {
						overlay.paint(g);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (state != constants[0] && state != constants[29]) {
					// Every element of buffs must be a Buff, or the cast throws out of paint.
					for (int i = constants[1]; i < buffs.size(); i++) {
						((Buff) buffs.elementAt(i)).paint(g);
					}
				}
				paintFront(g, posX, posY);
			}
		}
	}

	/**
	 * Reads, in order, a result byte, slot type byte, item id short, marked and bound flags, then
	 * one or two money ints; pendingItems is cleared before reading, so a failed read leaves it
	 * empty.
	 */
	public static void readItemReward(Packet inPacket, boolean singleCurrency) {
		try {
			for (int i = constants[1]; i < World.pendingItems.length; i++) {
				World.pendingItems[i] = null;
			}
			byte result = inPacket.input.readByte();
			Unit item;
			(item = new Unit()).status = constants[5];
			item.type = inPacket.input.readByte();
			item.info = ItemDef.findById(inPacket.input.readShort());
			item.marked = inPacket.input.readBoolean();
			item.bound = inPacket.input.readBoolean();
			item.range = constants[0];
			if (singleCurrency) {
				getInstance().premiumMoney = inPacket.input.readInt();
			} else {
				getInstance().money = inPacket.input.readInt();
				try {
					getInstance().premiumMoney = inPacket.input.readInt();
				} catch (Exception e) {
				}
			}
			World.pendingItems[constants[1]] = item;
			World.popupAnimation = World.animations[constants[316]];
			World.popupFrame = constants[1];
			InventoryScreen screen = World.getInventoryScreen();
			World.getInventoryScreen().selected = null;
			screen.hovered = null;
			World.getInventoryScreen().refreshAll();
			GameCanvas.refresh();
			if (result == constants[0]) {
				// The slot type read from the packet indexes units directly; a value outside the
				// array throws and is handled by the outer catch, after the money has been
				// updated.
				getInstance().units[item.type] = item;
				Notification.show(new StringBuffer(String.valueOf(Texts.itemReceived)).append(" ")
						.append(item.info.name).toString());
			} else {
				// The failure message names the item whose id is one step of constants[0] above
				// the received item, as well as the received item itself.
				Notification.show(new StringBuffer(String.valueOf(Texts.resultPrefix)).append(" ")
						.append(ItemDef.findById((short) (item.info.itemId + constants[0])).name).append(" ")
						.append(Texts.resultSuffix).append(" ").append(item.info.name).toString(),
						constants[35], Palette.accent);
				World.pendingItems[constants[1]] = item;
			}
			Hud.update();
			return;
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println(TextDecoder.decode(""));
			return;
		}
	}

	/**
	 * Returns constants[0] != 0 when the current level id matches any of the ten listed entries,
	 * and constants[1] != 0 otherwise.
	 */
	private static boolean isInSpecialLevel() {
		if (TileMap.levelId != constants[0] && TileMap.levelId != constants[42]
				&& TileMap.levelId != constants[74] && TileMap.levelId != constants[36]
				&& TileMap.levelId != constants[28] && TileMap.levelId != constants[48]
				&& TileMap.levelId != constants[10] && TileMap.levelId != constants[85]
				&& TileMap.levelId != constants[322] && TileMap.levelId != constants[152]) {
			return constants[1] != 0;
		}
		return constants[0] != 0;
	}

	/**
	 * The result is constants[0] != 0 only for three animator2 counts: constants[9], constants[7]
	 * and constants[29].
	 */
	public final boolean isRunningState() {
		if (animator2.count != constants[9] && animator2.count != constants[7] && animator2.count != constants[29]) {
			return constants[1] != 0;
		}
		return constants[0] != 0;
	}

	/**
	 * Reads a backpack slot, then a units slot. A missing backpack item changes nothing except the
	 * inventory screen refresh.
	 */
	public final void readMoveInventoryItem(Packet inPacket) {
		try {
			int slot = inPacket.input.readUnsignedByte();
			int slotType = inPacket.input.readUnsignedByte();
			Unit invItem = backpack[slot];
			if (invItem != null) {
				// Items of tiers constants[18] and constants[28] add their range to the global
				// potion counters before they move.
				if (invItem.info.tier == constants[18]) {
					World.hpPotionCount += invItem.range;
				}
				if (invItem.info.tier == constants[28]) {
					World.mpPotionCount += invItem.range;
				}
				backpack[slot] = null;
				// An empty target slot takes the item itself, with type and status rewritten; an
				// occupied slot just absorbs its range, and the moved object is dropped.
				if (units[slotType] == null) {
					invItem.type = slotType;
					invItem.status = constants[5];
					units[slotType] = invItem;
				} else {
					units[slotType].range += invItem.range;
				}
			}
			InventoryScreen screen = World.getInventoryScreen();
			World.getInventoryScreen().selected = null;
			screen.hovered = null;
			World.getInventoryScreen().refresh();
			return;
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println(TextDecoder.decode(""));
			return;
		}
	}

	/**
	 * Counts are mapped in pairs, for example constants[0] or constants[9] give constants[132];
	 * any other count falls back to constants[129].
	 */
	public final int getAttackDelay() {
		int delay = constants[129];
		if (animator2.count == constants[0] || animator2.count == constants[9]) {
			delay = constants[132];
		} else if (animator2.count == constants[5] || animator2.count == constants[7]) {
			delay = constants[131];
		} else if (animator2.count == constants[6] || animator2.count == constants[29]) {
			delay = constants[130];
		}
		return delay;
	}

	/**
	 * Unlike skill effect ids, id here is used as a direct index into World.animations, with no
	 * offset.
	 */
	public final void setSpotAnimation(int id) {
		gold = constants[1];
		spotAnimation = World.animations[id];
	}

	/**
	 * Field order on the wire is byte, int, int; if a read fails, the fields read before it keep
	 * their new values.
	 */
	public final void readPlayerStats(Packet inPacket) {
		try {
			baseSpeed = inPacket.input.readByte();
			maxHealth = inPacket.input.readInt();
			maxAttackCooldown = inPacket.input.readInt();
			return;
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println(TextDecoder.decode(""));
			return;
		}
	}

	/**
	 * Requires slots[constants[7]] to be non-null whenever canAttack is set. It returns null
	 * unless the equipped item matches constants[75] with typeId of at least constants[5], and
	 * then fills three entries of a new array.
	 */
	private int[] getSkinTints() {
		int[] tints = null;
		if (canAttack && slots[constants[7]].info.itemId == constants[75]
				&& slots[constants[7]].typeId >= constants[5]) {
			tints = new int[constants[5]];
			tints[constants[1]] = constants[97];
			tints[constants[0]] = constants[98];
			tints[constants[9]] = constants[99];
		}
		return tints;
	}

	/**
	 * Only characters that are not player controlled are moved here. The counter grows while the
	 * character either keeps animState constants[37] at the stored dashTimer/animTimer2 position,
	 * or has animState 0 on a tile lacking the constants[9] flag bits.
	 */
	private void updateMovement() {
		if (!isPlayerControlled) {
			if (animState == constants[37] && dashTimer == posX
					&& animTimer2 == posY)
				shieldTimer += constants[0];
			else if (animState == 0
					&& (TileMap.readTileFlags(posX, posY) & constants[9]) != constants[9])
				shieldTimer += constants[0];
			else
				shieldTimer = constants[1];
			if (shieldTimer > constants[0]) {
				// Scans rows below posY in steps of 24 until posY + constants[77]; with posY 100
				// it tests 100, 124, 148 and so on, and stops at the first tile lacking the flag.
				for (int r = posY; r < posY + constants[77]; r += 24) {
					if ((TileMap.readTileFlags(posX, r) & constants[9]) != constants[9]) {
						int t = TileMap.snapToTileX(r)
								+ constants[50];
						// When the target is more than constants[50] away, each call closes only
						// part of the gap by dividing it by constants[9], so the character moves
						// toward it over several calls before the else branch snaps it into place.
						if (t - posY > constants[50]) {
							posY += (t - posY) / constants[9];
							if (!canAttack && !attacking2)
								animState = constants[37];
							effects.removeAllElements();
							attackProfile = null;
						} else {
							// On arrival, motion and combat counters are reset so the character
							// starts idle at the snapped row.
							state = constants[0];
							effects.removeAllElements();
							attackProfile = null;
							direction = constants[1];
							verticalSpeed = constants[1];
							animTimer = constants[1];
							fallTicks = constants[1];
							lastTargetId = constants[1];
							shieldTimer = constants[1];
							forcedX = constants[1];
							recoil = constants[1];
							posY = t;
						}
						// Runs after either branch; reaching the end of the scan without a match
						// changes nothing.
						fireDelay = posY;
						return;
					}
				}
				return;
			}
		}
	}
}
