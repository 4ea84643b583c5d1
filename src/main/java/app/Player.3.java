/*
 * Renders one character each frame by stacking sprite layers from World.sprites through
 * ImageCache.draw, choosing images and pixel offsets from the fields state, direction and
 * animState and from the weapon in slots[constants[7]]. drawSprite first resolves the body, arms,
 * weapon and animId sprites, where a companion's sprite can replace the body. It then advances
 * looping counters such as killStreak and frameIndex and takes one of five paths: a fixed pose for
 * state constants[44], a blinking marker when hidden, the canAttack pose, the attacking2 pose, or
 * the layered default pose. Every number comes from the static constants table, and collisionMap
 * supplies each layer's frame index and offsets; counters kept in fields carry over between calls.
 */
package app;

import app.main.GameCanvas;

public class Player extends RenderBase {
	public boolean dead;
	public boolean isPlayerControlled;
	public int energy;
	public boolean isCrouching;
	/**
	 * Index into World.sprites for the weapon layer, which is drawn last of the four
	 * collisionMap-driven layers in the default pose.
	 */
	public short weaponId;
	public int hitPoints;
	public int ammo2;
	/**
	 * Row chosen within the attack swing. It is set only in the attacking2 path, where it indexes
	 * swords, swords3, swordsPos2, swordsPos3 and attackTypes; elsewhere it keeps its last value
	 * between calls.
	 */
	private int attackY;
	/**
	 * Horizontal offset for the selectFrame() layer, multiplied by direction so it follows the
	 * facing.
	 */
	private int animFrame;
	public int animFrame3;
	public int facing;
	/**
	 * Lookup table that every number in the drawing code reads from: image ids, pixel offsets,
	 * state codes, divisors and thresholds alike. Changing one entry changes every place that uses
	 * that index.
	 */
	private static int[] constants;
	public boolean canAttack;
	public static boolean debugMode;
	public boolean attacking2;
	/**
	 * Used here only as the y coordinate of the weapon-ready icon, paired with iconX.
	 */
	private int fireDelay;
	/**
	 * Per-animation frame table indexed as [animState][layer][field]. Layer constants[1] is the
	 * body, constants[0] the arms, constants[9] the weapon and constants[5] the animId sprite.
	 * Field constants[1] is the index into that sprite's frames, constants[0] is an x offset
	 * applied toward the facing side, and constants[9] is a y offset subtracted from posY.
	 */
	public static int[][][] collisionMap;
	public int countdown;
	/**
	 * Extra vertical offset added to the y position of the selectFrame2() layer in the canAttack
	 * and attacking2 poses.
	 */
	private int legShift;
	/**
	 * Only the slot at index constants[7] is read here: its info.kind picks the weapon family and
	 * its bonus picks the art tier.
	 */
	public Unit2[] slots;
	/**
	 * x coordinate of the weapon-ready icon drawn in the constants[44] state and in the default
	 * pose.
	 */
	private int iconX;
	public boolean attackReady;
	/**
	 * Index into World.sprites for the body layer. drawSprite overwrites it with the companion's
	 * info.spriteId when companions[constants[20]] is set, so the change stays in the field after
	 * the call.
	 */
	public short bodyFrame;
	/**
	 * Facing. Equality with constants[0] selects the unmirrored branches, and the value also
	 * multiplies horizontal offsets such as deathTimer, animFrame and weaponSlide so they flip
	 * with the character.
	 */
	public int direction;
	public static boolean debugEnabled;
	/**
	 * Index into World.sprites for the fourth layer, positioned through collisionMap layer
	 * constants[5] and drawn before the arms and body so it sits behind them.
	 */
	public short animId;
	/**
	 * Horizontal shift for the selectFrame2() layer, multiplied by direction.
	 */
	private int deathTimer;
	public Player leader;
	/**
	 * First index into collisionMap, choosing which frame and offsets each layer uses for the
	 * current animation.
	 */
	public int animState;
	/**
	 * Pose code compared against constants entries. The drawing code groups constants[0] with
	 * constants[29] and constants[9] with constants[36], and handles constants[5], constants[7]
	 * and constants[44] on their own.
	 */
	public int state;
	/**
	 * Index into World.sprites for the arms layer.
	 */
	public short armFrame;
	public int posX;
	/**
	 * Index into the array from getAnimFrames(). It advances only on timed ticks and wraps to
	 * constants[1] at the array's length.
	 */
	public int killStreak;
	public boolean isHidden;
	public boolean isGrounded;
	/**
	 * When the entry at constants[20] is non-null, its info.spriteId replaces the body sprite for
	 * this and later calls.
	 */
	public Unit2[] companions;
	/**
	 * Applies in the canAttack pose with kind constants[75] and bonus not below constants[9]. When
	 * true, constants[158] is the base image in either direction, and in the direction equal to
	 * constants[0] both limb layers also move left by constants[5] and have their y reduced by
	 * constants[0].
	 */
	private boolean flipped;
	/**
	 * Extra vertical offset added to the y position of the selectFrame() layer.
	 */
	private int frameOffset;
	/**
	 * Starts at constants[1], the same value the looping counters reset to, and sets the source
	 * row of the square copied from World.sheet.
	 */
	private int blinkFrame = Player.constants[1];
	/**
	 * Cycles through the array from createPalette() in the attacking2 path and wraps to
	 * constants[1] at its length.
	 */
	private int frameCounterAlt;
	/**
	 * Shared looping index. It advances against getSkinTints() and again against createOffsets()
	 * in the constants[71] weapon path, so one call can step it twice and it is wrapped against
	 * whichever array was checked last.
	 */
	private int frameIndex;
	public int posY;
	/**
	 * Per-row images for weapon kind constants[70] below bonus constants[5], indexed by attackY in
	 * the same way as swords.
	 */
	private int[] attackTypes;

	// Draws the layered character sprites for the current state and facing direction.
	private void drawSprite(Graphics2 g) {
		// The whole method sits in one try. Any Exception thrown partway, for example an index
		// past the end of a frames array, ends the call quietly: layers already drawn stay on
		// screen and the caller sees no error.
		try {
			// Each layer starts as the sprite named by its id field. The body may be replaced
			// below by a companion's sprite or by the replacement set.
			Sprite body = World.sprites[bodyFrame];
			Sprite arms = World.sprites[armFrame];
			Sprite weapon = World.sprites[weaponId];
			Sprite frame = World.sprites[animId];
			// The companion override writes bodyFrame as well as the local body, so later calls
			// start from the companion's sprite id.
			if (companions != null) {
				if (companions[constants[20]] != null) {
					body = World.sprites[companions[constants[20]].info.spriteId];
					bodyFrame = companions[constants[20]].info.spriteId;
				}
			}
			// Fall back to the default sprite set while frames are missing or not loaded
			if (body.frames == null || body.frames.length < constants[33]) {
				// getSpriteSet(ammo2) supplies the replacement. A frames array with fewer than
				// constants[33] entries takes this path without the per-frame scan.
				body = getSpriteSet(ammo2);
			} else {
				// Scans each frame from index constants[1]. The first null frame, or the first
				// image that ImageCache.isReady reports as not loaded, swaps in the whole
				// replacement set and stops the scan, so a partly loaded body is not mixed with
				// replacement frames.
				for (int i = constants[1]; i < body.frames.length; i++) {
					if (body.frames[i] != null) {
						if (!ImageCache.isReady(body.frames[i].imageId)) {
							body = getSpriteSet(ammo2);
							break;
						}
					} else {
						body = getSpriteSet(ammo2);
						break;
					}
				}
			}
			// expFrames stays null unless the body's current frame has an imageId above
			// constants[7]. A null array turns off both the killStreak advance and the overlay
			// drawn in the default pose.
			int[] expFrames = null;
			if (body.frames[collisionMap[animState][constants[1]][constants[1]]].imageId > constants[7]) {
				expFrames = getAnimFrames();
			}
			// killStreak advances only on ticks where GameCanvas.frameCounter is a multiple of the
			// group's divisor: constants[36] for states constants[0]/constants[29], constants[9]
			// for constants[9]/constants[36], and constants[5] for constants[7]/constants[5].
			// Other states leave it where it is. Example: with a divisor of 4, ticks 0, 4 and 8
			// advance it and ticks 1 to 3 do not.
			if ((state == constants[0] || state == constants[29]) && GameCanvas.frameCounter % constants[36] == 0
					|| (state == constants[9] || state == constants[36]) && GameCanvas.frameCounter % constants[9] == 0
					|| GameCanvas.frameCounter % constants[5] == 0 && (state == constants[7] || state == constants[5])) {
				if (expFrames != null) {
					killStreak += constants[0];
					// Wrap: with a three-entry expFrames, reaching index 3 resets to constants[1],
					// which keeps expFrames[killStreak] in range for the draws below.
					if (killStreak >= expFrames.length) {
						killStreak = constants[1];
					}
				}
			}
			// State constants[44] draws one fixed image at posX,posY, preceded by the weapon-ready
			// icon at iconX,fireDelay when hasMeleeWeapon() is true. No layered body is drawn in
			// this state.
			if (state == constants[44]) {
				if (hasMeleeWeapon()) {
					// The icon depends on the weapon kind and on whether bonus is below
					// constants[9]. Kinds other than constants[75] and constants[71] draw no icon.
					if (slots[constants[7]].info.kind == constants[75]) {
						if (slots[constants[7]].bonus < constants[9]) {
							ImageCache.draw(g, constants[147], iconX, fireDelay, constants[9], constants[17]);
						} else {
							ImageCache.draw(g, constants[148], iconX, fireDelay, constants[9], constants[17]);
						}
					} else if (slots[constants[7]].info.kind == constants[71]) {
						if (slots[constants[7]].bonus < constants[9]) {
							ImageCache.draw(g, constants[149], iconX, fireDelay, constants[9], constants[17]);
						} else {
							ImageCache.draw(g, constants[150], iconX, fireDelay, constants[9], constants[17]);
						}
					}
				}
				ImageCache.draw(g, constants[151], posX, posY, constants[1], constants[17]);
			} else if (isHidden) {
				// A hidden character draws nothing unless isPlayerControlled is set. The marker
				// above posY then alternates: constants[154] is drawn when frameCounter modulo
				// constants[63] equals constants[152] or constants[138], and constants[153] is
				// drawn on every other tick.
				if (isPlayerControlled) {
					if (GameCanvas.frameCounter % constants[63] == constants[152]
							|| GameCanvas.frameCounter % constants[63] == constants[138]) {
						ImageCache.draw(g, constants[154], posX, posY - constants[46], constants[1], constants[5]);
					} else {
						ImageCache.draw(g, constants[153], posX, posY - constants[46], constants[1], constants[5]);
					}
				}
			} else {
				// Per-pose offsets, each starting at constants[1]. heightOffset bobs the body,
				// armBob lifts the attack layers, brushOffset shifts the selectFrame2() layer
				// sideways, and larmOffset raises the limbs in the attacking2 path.
				int heightOffset = constants[1];
				int armBob = constants[1];
				int brushOffset = constants[1];
				int larmOffset = constants[1];
				// Unlike killStreak, the tint index advances on every call whenever getSkinTints()
				// returns an array. The tints are drawn only in the canAttack path with kind
				// constants[75], bonus not below constants[9], and state constants[9].
				int[] tints = getSkinTints();
				if (tints != null) {
					frameIndex += constants[0];
					if (frameIndex >= tints.length) {
						frameIndex = constants[1];
					}
				}
				// canAttack pose. The weapon in slots[constants[7]] picks the family,
				// constants[75] or constants[71], and its bonus picks the art. In each family,
				// direction equal to constants[0] passes constants[1] as the fifth draw argument,
				// and the other direction passes constants[9].
				if (canAttack) {
					if (slots[constants[7]].info.kind == constants[75]) {
						if (slots[constants[7]].bonus < constants[9]) {
							// heightOffset toggles with time. It becomes constants[0] when
							// frameCounter modulo constants[2] exceeds constants[37] for states
							// constants[0]/constants[29], or when frameCounter modulo
							// constants[29] exceeds constants[5] for constants[9]/constants[36];
							// other states keep constants[1]. The draws below choose their base
							// image by whether heightOffset is zero and add it to the limb y
							// positions.
							if (state == constants[0] || state == constants[29]) {
								heightOffset = GameCanvas.frameCounter % constants[2] > constants[37] ? constants[0]
										: constants[1];
							} else if (state == constants[9] || state == constants[36]) {
								heightOffset = GameCanvas.frameCounter % constants[29] > constants[5] ? constants[0]
										: constants[1];
							}
							if (state == constants[5]) {
								brushOffset = constants[31] * direction;
							}
						} else {
							// This bonus tier computes exactly the same offsets as the lower one;
							// only the images drawn below differ.
							if (state == constants[0] || state == constants[29]) {
								heightOffset = GameCanvas.frameCounter % constants[2] > constants[37] ? constants[0]
										: constants[1];
							} else if (state == constants[9] || state == constants[36]) {
								heightOffset = GameCanvas.frameCounter % constants[29] > constants[5] ? constants[0]
										: constants[1];
							}
							if (state == constants[5]) {
								brushOffset = constants[31] * direction;
							}
						}
						// Draw order in each direction: the base image, then the selectFrame2()
						// layer, then the selectFrame() layer. The selectFrame2() layer is placed
						// using collisionMap's entry for animState constants[1], not the current
						// animState.
						if (slots[constants[7]].bonus < constants[9]) {
							if (direction == constants[0]) {
								// State constants[5] draws base image constants[155] with its y
								// increased by constants[9]. Other states choose between
								// constants[156] and constants[157] according to heightOffset.
								if (state == constants[5]) {
									ImageCache.draw(g, constants[155], posX, posY + constants[9], constants[1],
											constants[17]);
								} else {
									ImageCache.draw(g,
											heightOffset == 0 ? constants[156] : constants[157], posX, posY,
											constants[1], constants[17]);
								}
								// The y position takes posY, subtracts the fixed body y offset,
								// adds the body frame's offsetY, subtracts constants[37], and adds
								// the bob and legShift. The x position adds brushOffset plus
								// deathTimer turned toward direction.
								ImageCache.draw(g, selectFrame2(),
										posX + brushOffset + (deathTimer * direction),
										posY - collisionMap[constants[1]][constants[1]][constants[9]]
												+ body.frames[collisionMap[constants[1]][constants[1]][constants[1]]].offsetY
												- constants[37] + heightOffset + legShift,
										constants[1], (constants[28]));
								// The y position for selectFrame() subtracts ImageCache.getDepth
								// of getUnitSpriteId() and constants[33], so a taller image is
								// raised further, then adds heightOffset and frameOffset.
								ImageCache.draw(g, selectFrame(), posX + (animFrame * direction),
										posY - ImageCache.getDepth(getUnitSpriteId()) - constants[33] + heightOffset
												+ frameOffset,
										constants[1], (constants[17]));
							} else {
								// Mirror of the branch above: the same coordinates, with
								// constants[9] passed in place of constants[1].
								if (state == constants[5]) {
									ImageCache.draw(g, constants[155], posX, posY + constants[9], constants[9],
											constants[17]);
								} else {
									ImageCache.draw(g,
											heightOffset == 0 ? constants[156] : constants[157], posX, posY,
											constants[9], constants[17]);
								}
								ImageCache.draw(g, selectFrame2(),
										posX + brushOffset + ((deathTimer) * direction),
										posY - collisionMap[constants[1]][constants[1]][constants[9]]
												+ body.frames[collisionMap[constants[1]][constants[1]][constants[1]]].offsetY
												- constants[37] + heightOffset + legShift,
										constants[9], (constants[28]));
								ImageCache.draw(g, selectFrame(), posX + (animFrame * direction),
										posY - ImageCache.getDepth(getUnitSpriteId()) - constants[33] + heightOffset
												+ frameOffset,
										constants[9], (constants[17]));
							}
						} else {
							if (direction == constants[0]) {
								if (state == constants[5]) {
									ImageCache.draw(g, constants[158], posX, posY + constants[9], constants[1],
											constants[17]);
								} else {
									if (!flipped) {
										ImageCache.draw(g,
												heightOffset == 0 ? constants[159]
														: constants[160],
												posX, posY, constants[1], constants[17]);
									} else {
										ImageCache.draw(g, constants[158], posX, posY, constants[1],
												constants[17]);
									}
								}
								// The tint overlay needs state constants[9] and a non-null tints
								// array. Its x is posX minus constants[35] on this side and posX
								// plus constants[35] in the mirrored branch.
								if (state == constants[9] && tints != null) {
									ImageCache.draw(g, tints[frameIndex], posX - constants[35],
											posY - constants[9], constants[1], constants[17]);
								}
								if (!flipped) {
									ImageCache.draw(g, selectFrame2(),
											posX + brushOffset + (deathTimer * direction),
											posY - collisionMap[constants[1]][constants[1]][constants[9]]
													+ body.frames[collisionMap[constants[1]][constants[1]][constants[1]]].offsetY
													- constants[37] + heightOffset + legShift,
											constants[1], (constants[28]));
									ImageCache.draw(g, selectFrame(),
											posX + (animFrame * direction),
											posY - ImageCache.getDepth(getUnitSpriteId()) - constants[33] + heightOffset
													+ frameOffset,
											constants[1], (constants[17]));
								} else {
									// With flipped set, both limb layers move left by constants[5]
									// and their y is reduced by constants[0] compared with the
									// unflipped draw.
									ImageCache.draw(g, selectFrame2(),
											posX + brushOffset + (deathTimer * direction) - constants[5],
											posY - constants[0] - collisionMap[constants[1]][constants[1]][constants[9]]
													+ body.frames[collisionMap[constants[1]][constants[1]][constants[1]]].offsetY
													- constants[37] + heightOffset + legShift,
											constants[1], (constants[28]));
									ImageCache.draw(g, selectFrame(), posX - constants[5] + (animFrame * direction),
											posY - constants[0] - ImageCache.getDepth(getUnitSpriteId())
													- constants[33] + heightOffset + frameOffset,
											constants[1], (constants[17]));
								}
							} else {
								if (state == constants[5]) {
									ImageCache.draw(g, constants[158], posX, posY + constants[9], constants[9],
											constants[17]);
								} else {
									if (!flipped) {
										ImageCache.draw(g,
												heightOffset == 0 ? constants[159]
														: constants[160],
												posX, posY, constants[9], constants[17]);
									} else {
										ImageCache.draw(g, constants[158], posX, posY, constants[9],
												constants[17]);
									}
								}
								if (state == constants[9] && tints != null) {
									ImageCache.draw(g, tints[frameIndex], posX + constants[35],
											posY - constants[9], constants[9], constants[17]);
								}
								// Unlike the other direction, this side ignores flipped for the
								// limb layers; only the base image uses it.
								ImageCache.draw(g, selectFrame2(),
										posX + brushOffset + (deathTimer * direction),
										posY - collisionMap[constants[1]][constants[1]][constants[9]]
												+ body.frames[collisionMap[constants[1]][constants[1]][constants[1]]].offsetY
												- constants[37] + heightOffset + legShift,
										constants[9], (constants[28]));
								ImageCache.draw(g, selectFrame(), posX + (animFrame * direction),
										posY - ImageCache.getDepth(getUnitSpriteId()) - constants[33] + heightOffset
												+ frameOffset,
										constants[9], (constants[17]));
							}
						}
					} else if (slots[constants[7]].info.kind == constants[71]) {
						// Kind constants[71] has three bonus tiers: below constants[9], from
						// constants[9] up to below constants[7], and constants[7] or more. The two
						// upper tiers fetch createOffsets() and advance frameIndex against it.
						int[] animFrames = null;
						if (slots[constants[7]].bonus < constants[9]) {
							if (state == constants[0] || state == constants[29]) {
								heightOffset = GameCanvas.frameCounter % constants[2] > constants[37] ? constants[0]
										: constants[1];
							} else if (state == constants[9] || state == constants[36]) {
								heightOffset = GameCanvas.frameCounter % constants[29] > constants[5] ? constants[0]
										: constants[1];
							}
							if (state == constants[5]) {
								brushOffset = constants[31] * direction;
							}
						} else {
							if (slots[constants[7]].bonus >= constants[9] && slots[constants[7]].bonus < constants[7]) {
								// If createOffsets() returns null, frameIndex stays where the tint
								// step left it.
								animFrames = createOffsets();
								if (animFrames != null) {
									frameIndex += constants[0];
									if (frameIndex >= animFrames.length) {
										frameIndex = constants[1];
									}
								}
								if (state == constants[0] || state == constants[29]) {
									heightOffset = GameCanvas.frameCounter % constants[2] > constants[37] ? constants[0]
											: constants[1];
								} else if (state == constants[9] || state == constants[36]) {
									heightOffset = GameCanvas.frameCounter % constants[29] > constants[5] ? constants[0]
											: constants[1];
								}
								if (state == constants[5]) {
									brushOffset = constants[31] * direction;
								}
							} else {
								animFrames = createOffsets();
								if (animFrames != null) {
									frameIndex += constants[0];
									if (frameIndex >= animFrames.length) {
										frameIndex = constants[1];
									}
								}
								if (state == constants[0] || state == constants[29]) {
									heightOffset = GameCanvas.frameCounter % constants[2] > constants[37] ? constants[0]
											: constants[1];
								} else if (state == constants[9] || state == constants[36]) {
									heightOffset = GameCanvas.frameCounter % constants[29] > constants[5] ? constants[0]
											: constants[1];
								}
								if (state == constants[5]) {
									brushOffset = constants[31] * direction;
								}
							}
						}
						// Lowest tier: the same layout as the lowest constants[75] tier, but with
						// base images constants[161], constants[149] and constants[162].
						if (slots[constants[7]].bonus < constants[9]) {
							if (direction == constants[0]) {
								if (state == constants[5]) {
									ImageCache.draw(g, constants[161], posX, posY + constants[9], constants[1],
											constants[17]);
								} else {
									ImageCache.draw(g, heightOffset == 0 ? constants[149]
											: constants[162], posX, posY, constants[1], constants[17]);
								}
								ImageCache.draw(g, selectFrame2(),
										posX + brushOffset + (deathTimer * direction),
										posY - collisionMap[constants[1]][constants[1]][constants[9]]
												+ body.frames[collisionMap[constants[1]][constants[1]][constants[1]]].offsetY
												- constants[37] + heightOffset + legShift,
										constants[1], (constants[28]));
								ImageCache.draw(g, selectFrame(), posX + (animFrame * direction),
										posY - ImageCache.getDepth(getUnitSpriteId()) - constants[33] + heightOffset
												+ frameOffset,
										constants[1], (constants[17]));
							} else {
								if (state == constants[5]) {
									ImageCache.draw(g, constants[161], posX, posY + constants[9], constants[9],
											constants[17]);
								} else {
									ImageCache.draw(g, heightOffset == 0 ? constants[149]
											: constants[162], posX, posY, constants[9], constants[17]);
								}
								ImageCache.draw(g, selectFrame2(),
										posX + brushOffset + ((deathTimer) * direction),
										posY - collisionMap[constants[1]][constants[1]][constants[9]]
												+ body.frames[collisionMap[constants[1]][constants[1]][constants[1]]].offsetY
												- constants[37] + heightOffset + legShift,
										constants[9], (constants[28]));
								ImageCache.draw(g, selectFrame(), posX + (animFrame * direction),
										posY - ImageCache.getDepth(getUnitSpriteId()) - constants[33] + heightOffset
												+ frameOffset,
										constants[9], (constants[17]));
							}
						} else if (slots[constants[7]].bonus >= constants[9]
								&& slots[constants[7]].bonus < constants[7]) {
							// Middle tier: the base image is drawn only for states constants[7],
							// constants[9]/constants[36] and constants[0]/constants[29], each
							// choosing constants[150] or constants[164] by heightOffset. State
							// constants[5] draws constants[163] instead, and other states get no
							// base image.
							if (direction == constants[0]) {
								if (state == constants[5]) {
									ImageCache.draw(g, constants[163], posX, posY + constants[9], constants[1],
											constants[17]);
								} else {
									if (state == constants[7]) {
										ImageCache.draw(g,
												heightOffset == 0 ? constants[150] : constants[164],
												posX, posY, constants[1], constants[17]);
									} else if (state == constants[9] || state == constants[36]) {
										ImageCache.draw(g,
												heightOffset == 0 ? constants[150] : constants[164],
												posX, posY, constants[1], constants[17]);
									} else if (state == constants[0] || state == constants[29]) {
										ImageCache.draw(g,
												heightOffset == 0 ? constants[150] : constants[164],
												posX, posY, constants[1], constants[17]);
									}
								}
								ImageCache.draw(g, selectFrame2(),
										posX + brushOffset + (deathTimer * direction),
										posY - collisionMap[constants[1]][constants[1]][constants[9]]
												+ body.frames[collisionMap[constants[1]][constants[1]][constants[1]]].offsetY
												- constants[37] + heightOffset + legShift,
										constants[1], (constants[28]));
								ImageCache.draw(g, selectFrame(), posX + (animFrame * direction),
										posY - ImageCache.getDepth(getUnitSpriteId()) - constants[33] + heightOffset
												+ frameOffset,
										constants[1], (constants[17]));
							} else {
								// In this mirrored branch the constants[5] draw is not followed by
								// an else, so the state chain below is tested as well.
								if (state == constants[5]) {
									ImageCache.draw(g, constants[163], posX, posY + constants[9], constants[9],
											constants[17]);
								}
								if (state == constants[7]) {
									ImageCache.draw(g,
											heightOffset == 0 ? constants[150] : constants[164],
											posX, posY, constants[9], constants[17]);
								} else if (state == constants[9] || state == constants[36]) {
									ImageCache.draw(g,
											heightOffset == 0 ? constants[150] : constants[164],
											posX, posY, constants[9], constants[17]);
								} else if (state == constants[0] || state == constants[29]) {
									ImageCache.draw(g,
											heightOffset == 0 ? constants[150] : constants[164],
											posX, posY, constants[9], constants[17]);
								}
								ImageCache.draw(g, selectFrame2(),
										posX + brushOffset + ((deathTimer) * direction),
										posY - collisionMap[constants[1]][constants[1]][constants[9]]
												+ body.frames[collisionMap[constants[1]][constants[1]][constants[1]]].offsetY
												- constants[37] + heightOffset + legShift,
										constants[9], (constants[28]));
								ImageCache.draw(g, selectFrame(), posX + (animFrame * direction),
										posY - ImageCache.getDepth(getUnitSpriteId()) - constants[33] + heightOffset
												+ frameOffset,
										constants[9], (constants[17]));
							}
						} else {
							// Top tier adds two animFrames[frameIndex] overlays beside the base
							// image: one pair of positions for state constants[5], and another
							// pair shared by constants[7], constants[9]/constants[36] and
							// constants[0]/constants[29]. It reads animFrames without a null test,
							// so it relies on createOffsets() having returned an array.
							if (direction == constants[0]) {
								if (state == constants[5]) {
									ImageCache.draw(g, constants[163], posX, posY + constants[9], constants[1],
											constants[17]);
									ImageCache.draw(g, animFrames[frameIndex], posX + constants[40],
											posY - constants[28], constants[1], constants[17]);
									ImageCache.draw(g, animFrames[frameIndex], posX - constants[50],
											posY + constants[9], constants[1], constants[17]);
								} else {
									if (state == constants[7]) {
										ImageCache.draw(g,
												heightOffset == 0 ? constants[150] : constants[164],
												posX, posY, constants[1], constants[17]);
										ImageCache.draw(g, animFrames[frameIndex], posX + constants[14], posY,
												constants[1], constants[17]);
										ImageCache.draw(g, animFrames[frameIndex], posX - constants[42], posY,
												constants[1], constants[17]);
									} else if (state == constants[9] || state == constants[36]) {
										ImageCache.draw(g,
												heightOffset == 0 ? constants[150] : constants[164],
												posX, posY, constants[1], constants[17]);
										ImageCache.draw(g, animFrames[frameIndex], posX + constants[14], posY,
												constants[1], constants[17]);
										ImageCache.draw(g, animFrames[frameIndex], posX - constants[42], posY,
												constants[1], constants[17]);
									} else if (state == constants[0] || state == constants[29]) {
										ImageCache.draw(g,
												heightOffset == 0 ? constants[150] : constants[164],
												posX, posY, constants[1], constants[17]);
										ImageCache.draw(g, animFrames[frameIndex], posX + constants[14], posY,
												constants[1], constants[17]);
										ImageCache.draw(g, animFrames[frameIndex], posX - constants[42], posY,
												constants[1], constants[17]);
									}
								}
								ImageCache.draw(g, selectFrame2(),
										posX + brushOffset + (deathTimer * direction),
										posY - collisionMap[constants[1]][constants[1]][constants[9]]
												+ body.frames[collisionMap[constants[1]][constants[1]][constants[1]]].offsetY
												- constants[37] + heightOffset + legShift,
										constants[1], (constants[28]));
								ImageCache.draw(g, selectFrame(), posX + (animFrame * direction),
										posY - ImageCache.getDepth(getUnitSpriteId()) - constants[33] + heightOffset
												+ frameOffset,
										constants[1], (constants[17]));
							} else {
								// Mirrored top tier: the overlay x offsets change sign, and state
								// constants[5] uses constants[37] and constants[35] in place of
								// constants[40] and constants[50].
								if (state == constants[5]) {
									ImageCache.draw(g, constants[163], posX, posY + constants[9], constants[9],
											constants[17]);
									ImageCache.draw(g, animFrames[frameIndex], posX - constants[37],
											posY - constants[28], constants[9], constants[17]);
									ImageCache.draw(g, animFrames[frameIndex], posX + constants[35],
											posY + constants[5], constants[9], constants[17]);
								}
								if (state == constants[7]) {
									ImageCache.draw(g,
											heightOffset == 0 ? constants[150] : constants[164],
											posX, posY, constants[9], constants[17]);
									ImageCache.draw(g, animFrames[frameIndex], posX - constants[14], posY,
											constants[9], constants[17]);
									ImageCache.draw(g, animFrames[frameIndex], posX + constants[42], posY,
											constants[9], constants[17]);
								} else if (state == constants[9] || state == constants[36]) {
									ImageCache.draw(g,
											heightOffset == 0 ? constants[150] : constants[164],
											posX, posY, constants[9], constants[17]);
									ImageCache.draw(g, animFrames[frameIndex], posX - constants[14], posY,
											constants[9], constants[17]);
									ImageCache.draw(g, animFrames[frameIndex], posX + constants[42], posY,
											constants[9], constants[17]);
								} else if (state == constants[0] || state == constants[29]) {
									ImageCache.draw(g,
											heightOffset == 0 ? constants[150] : constants[164],
											posX, posY, constants[9], constants[17]);
									ImageCache.draw(g, animFrames[frameIndex], posX - constants[14], posY,
											constants[9], constants[17]);
									ImageCache.draw(g, animFrames[frameIndex], posX + constants[42], posY,
											constants[9], constants[17]);
								}
								ImageCache.draw(g, selectFrame2(),
										posX + brushOffset + ((deathTimer) * direction),
										posY - collisionMap[constants[1]][constants[1]][constants[9]]
												+ body.frames[collisionMap[constants[1]][constants[1]][constants[1]]].offsetY
												- constants[37] + heightOffset + legShift,
										constants[9], (constants[28]));
								ImageCache.draw(g, selectFrame(), posX + (animFrame * direction),
										posY - ImageCache.getDepth(getUnitSpriteId()) - constants[33] + heightOffset
												+ frameOffset,
										constants[9], (constants[17]));
							}
						}
					}
				} else if (attacking2) {
					// attacking2 pose. This step advances frameCounterAlt against createPalette();
					// the code below derives attackY and armBob from the tick, then draws the
					// animId layer, a weapon-specific body image, and the two limb layers raised
					// by armBob and larmOffset.
					int[] animFrames = createPalette();
					if (animFrames != null) {
						frameCounterAlt += constants[0];
						if (frameCounterAlt >= animFrames.length) {
							frameCounterAlt = constants[1];
						}
					}

					// For constants[0]/constants[29], attackY toggles between constants[0] and
					// constants[1] on the same timing as heightOffset. armBob is its negation, so
					// subtracting armBob moves the limbs down by attackY.
					if (state == constants[0] || state == constants[29]) {
						attackY = GameCanvas.frameCounter % constants[2] > constants[37] ? constants[0]
								: constants[1];
						armBob = -attackY;
					} else if (state == constants[9] || state == constants[36]) {
						// For constants[9]/constants[36], frameCounter modulo constants[37] is
						// split into four bands at constants[5], constants[29] and constants[23],
						// giving attackY the values constants[1], constants[0], constants[9] and
						// constants[5] in turn; armBob stays constants[1] in the first band. These
						// values are exactly the indices filled in swords and the other per-row
						// tables, which keeps those lookups in range.
						if (GameCanvas.frameCounter % constants[37] <= constants[5]) {
							attackY = constants[1];
						} else if (GameCanvas.frameCounter % constants[37] <= constants[29]) {
							attackY = constants[0];
							armBob = constants[9];
						} else if (GameCanvas.frameCounter % constants[37] <= constants[23]) {
							attackY = constants[9];
							armBob = constants[7];
						} else {
							attackY = constants[5];
							armBob = constants[9];
						}
					}

					// Per-row tables indexed by attackY: swords and swords3 hold image ids, and
					// swordsPos2 and swordsPos3 hold y positions for the sheet square. They are
					// rebuilt from posY on every call in this path.
					int[] swords = new int[constants[7]];
					swords[constants[1]] = constants[165];
					swords[constants[0]] = constants[166];
					swords[constants[9]] = constants[167];
					swords[constants[5]] = constants[168];
					int[] swords3 = new int[constants[7]];
					swords3[constants[1]] = constants[169];
					swords3[constants[0]] = constants[170];
					swords3[constants[9]] = constants[171];
					swords3[constants[5]] = constants[172];
					// swordsPos3 differs from swordsPos2 only in the row at constants[5], which
					// uses constants[48] instead of constants[49].
					int[] swordsPos2 = new int[constants[7]];
					swordsPos2[constants[1]] = posY - constants[48];
					swordsPos2[constants[0]] = posY - constants[49];
					swordsPos2[constants[9]] = posY - constants[48];
					swordsPos2[constants[5]] = posY - constants[49];

					int[] swordsPos3 = new int[constants[7]];
					swordsPos3[constants[1]] = posY - constants[48];
					swordsPos3[constants[0]] = posY - constants[49];
					swordsPos3[constants[9]] = posY - constants[48];
					swordsPos3[constants[5]] = posY - constants[48];
					// weaponSlide shifts both limb layers sideways toward the facing. State
					// constants[5] uses constants[31] and also raises the limbs by larmOffset;
					// other states use constants[83].
					int weaponSlide;
					if (state == constants[5]) {
						weaponSlide = constants[31] * direction;
						larmOffset = constants[6];
					} else {
						weaponSlide = constants[83] * direction;
					}
					// Only kinds constants[88] and constants[70] draw anything in this pose; kind
					// constants[70] is split again at bonus constants[5].
					if (slots[constants[7]].info.kind == constants[88]) {
						if (direction == constants[0]) {
							// The animId layer comes first. Its y is reduced by an extra
							// constants[36] compared with the default pose.
							ImageCache
									.draw(g,
											frame.frames[collisionMap[animState][constants[5]][constants[1]]].imageId,
											posX
													+ collisionMap[animState][constants[5]][constants[0]]
													+ frame.frames[collisionMap[animState][constants[5]][constants[1]]].offsetX,
											posY - collisionMap[animState][constants[5]][constants[9]]
													+ frame.frames[collisionMap[animState][constants[5]][constants[1]]].offsetY
													- constants[36],
											constants[1], constants[1]);
							// The body image depends on state. The constants[9]/constants[36]
							// group takes swords[attackY], raised by armBob.
							if (state == constants[5]) {
								ImageCache.draw(g, constants[173], posX, posY, constants[1], constants[17]);
							} else if (state == constants[7]) {
								ImageCache.draw(g, constants[168], posX, posY, constants[1], constants[17]);
							} else if (state == constants[0] || state == constants[29]) {
								ImageCache.draw(g, attackY == 0 ? constants[174] : constants[86],
										posX, posY, constants[1], constants[17]);
							} else if (state == constants[9] || state == constants[36]) {
								ImageCache.draw(g, swords[attackY], posX, posY - armBob, constants[1],
										constants[17]);
							}
							ImageCache.draw(g, selectFrame2(),
									posX + weaponSlide + (deathTimer * direction),
									posY - collisionMap[constants[1]][constants[1]][constants[9]]
											+ body.frames[collisionMap[constants[1]][constants[1]][constants[1]]].offsetY
											- constants[37] - larmOffset - armBob + legShift,
									constants[1], (constants[28]));
							ImageCache.draw(g, selectFrame(), posX + weaponSlide + (animFrame * direction),
									posY - ImageCache.getDepth(getUnitSpriteId()) - constants[23] - larmOffset
											- armBob + frameOffset,
									constants[1], (constants[17]));
						} else {
							ImageCache
									.draw(g,
											frame.frames[collisionMap[animState][constants[5]][constants[1]]].imageId,
											posX
													- collisionMap[animState][constants[5]][constants[0]]
													- frame.frames[collisionMap[animState][constants[5]][constants[1]]].offsetX,
											posY - collisionMap[animState][constants[5]][constants[9]]
													+ frame.frames[collisionMap[animState][constants[5]][constants[1]]].offsetY
													- constants[36],
											constants[9], (constants[50]));
							if (state == constants[5]) {
								ImageCache.draw(g, constants[173], posX, posY, constants[9], constants[17]);
							} else if (state == constants[7]) {
								ImageCache.draw(g, constants[168], posX, posY, constants[9], constants[17]);
							} else if (state == constants[0] || state == constants[29]) {
								ImageCache.draw(g, attackY == 0 ? constants[174] : constants[86],
										posX, posY, constants[9], constants[17]);
							} else if (state == constants[9] || state == constants[36]) {
								ImageCache.draw(g, swords[attackY], posX, posY - armBob, constants[9],
										constants[17]);
							}
							ImageCache.draw(g, selectFrame2(),
									posX + weaponSlide + (deathTimer * direction),
									posY - collisionMap[constants[1]][constants[1]][constants[9]]
											+ body.frames[collisionMap[constants[1]][constants[1]][constants[1]]].offsetY
											- constants[37] - larmOffset - armBob + legShift,
									constants[9], (constants[28]));
							ImageCache.draw(g, selectFrame(), posX + weaponSlide + (animFrame * direction),
									posY - ImageCache.getDepth(getUnitSpriteId()) - constants[23] - larmOffset
											- armBob + frameOffset,
									constants[9], (constants[17]));
						}
					} else if (slots[constants[7]].info.kind == constants[70]) {
						// From bonus constants[5] upward, this kind also copies a square from
						// World.sheet whose source row is blinkFrame times constants[5], placed at
						// a state-dependent point. The constants[9]/constants[36] group takes its
						// y from swordsPos2 on this side and from swordsPos3 when mirrored.
						if (slots[constants[7]].bonus >= constants[5]) {
							if (direction == constants[0]) {
								ImageCache
										.draw(g,
												frame.frames[collisionMap[animState][constants[5]][constants[1]]].imageId,
												posX
														+ collisionMap[animState][constants[5]][constants[0]]
														+ frame.frames[collisionMap[animState][constants[5]][constants[1]]].offsetX,
												posY - collisionMap[animState][constants[5]][constants[9]]
														+ frame.frames[collisionMap[animState][constants[5]][constants[1]]].offsetY
														- constants[36],
												constants[1], constants[1]);
								if (state == constants[5]) {
									ImageCache.draw(g, constants[175], posX, posY, constants[1], constants[17]);
									g.drawRegion(World.sheet, constants[1], (blinkFrame) * constants[5],
											constants[5], constants[5], constants[1],
											posX + constants[32], posY - constants[4], constants[1]);
								} else if (state == constants[7]) {
									ImageCache.draw(g, constants[176], posX, posY, constants[1], constants[17]);
									g.drawRegion(World.sheet, constants[1], (blinkFrame) * constants[5],
											constants[5], constants[5], constants[1],
											posX + constants[32], posY - constants[47], constants[1]);
								} else if (state == constants[0] || state == constants[29]) {
									ImageCache.draw(g, attackY == 0 ? constants[177] : constants[178],
											posX, posY, constants[1], constants[17]);
									g.drawRegion(World.sheet, constants[1], (blinkFrame) * constants[5],
											constants[5], constants[5], constants[1],
											posX + constants[32], posY - constants[47], constants[1]);
								} else if (state == constants[9] || state == constants[36]) {
									ImageCache.draw(g, swords3[attackY], posX, posY - armBob, constants[1],
											constants[17]);
									g.drawRegion(World.sheet, constants[1], (blinkFrame) * constants[5],
											constants[5], constants[5], constants[1],
											posX + constants[32], swordsPos2[attackY], constants[1]);
								}
								ImageCache.draw(g, selectFrame2(),
										posX + weaponSlide + (deathTimer * direction),
										posY - collisionMap[constants[1]][constants[1]][constants[9]]
												+ body.frames[collisionMap[constants[1]][constants[1]][constants[1]]].offsetY
												- constants[37] - larmOffset - armBob + legShift,
										constants[1], (constants[28]));
								ImageCache.draw(g, selectFrame(),
										posX + weaponSlide + (animFrame * direction),
										posY - ImageCache.getDepth(getUnitSpriteId()) - constants[23] - larmOffset
												- armBob + frameOffset,
										constants[1], (constants[17]));
							} else {
								ImageCache
										.draw(g,
												frame.frames[collisionMap[animState][constants[5]][constants[1]]].imageId,
												posX
														- collisionMap[animState][constants[5]][constants[0]]
														- frame.frames[collisionMap[animState][constants[5]][constants[1]]].offsetX,
												posY - collisionMap[animState][constants[5]][constants[9]]
														+ frame.frames[collisionMap[animState][constants[5]][constants[1]]].offsetY
														- constants[36],
												constants[9], (constants[50]));
								// Mirrored: the sheet square moves left of posX by constants[49]
								// for state constants[5] and by constants[50] otherwise. Its y for
								// the constants[7] and constants[0]/constants[29] states becomes
								// posY minus constants[2].
								if (state == constants[5]) {
									ImageCache.draw(g, constants[175], posX, posY, constants[9], constants[17]);
									g.drawRegion(World.sheet, constants[1], (blinkFrame) * constants[5],
											constants[5], constants[5], constants[1],
											posX - constants[49], posY - constants[4], constants[1]);
								} else if (state == constants[7]) {
									ImageCache.draw(g, constants[176], posX, posY, constants[9], constants[17]);
									g.drawRegion(World.sheet, constants[1], (blinkFrame) * constants[5],
											constants[5], constants[5], constants[1],
											posX - constants[50], posY - constants[2], constants[1]);
								} else if (state == constants[0] || state == constants[29]) {
									ImageCache.draw(g, attackY == 0 ? constants[177] : constants[178],
											posX, posY, constants[9], constants[17]);
									g.drawRegion(World.sheet, constants[1], (blinkFrame) * constants[5],
											constants[5], constants[5], constants[1],
											posX - constants[50], posY - constants[2], constants[1]);
								} else if (state == constants[9] || state == constants[36]) {
									ImageCache.draw(g, swords3[attackY], posX, posY - armBob, constants[9],
											constants[17]);
									g.drawRegion(World.sheet, constants[1], (blinkFrame) * constants[5],
											constants[5], constants[5], constants[1],
											posX - constants[50], swordsPos3[attackY], constants[1]);
								}
								ImageCache.draw(g, selectFrame2(),
										posX + weaponSlide + ((deathTimer) * direction),
										posY - collisionMap[constants[1]][constants[1]][constants[9]]
												+ body.frames[collisionMap[constants[1]][constants[1]][constants[1]]].offsetY
												- constants[37] - larmOffset - armBob + legShift,
										constants[9], (constants[28]));
								ImageCache.draw(g, selectFrame(),
										posX + weaponSlide + (animFrame * direction),
										posY - ImageCache.getDepth(getUnitSpriteId()) - constants[23] - larmOffset
												- armBob + frameOffset,
										constants[9], (constants[17]));
							}
						} else if (direction == constants[0]) {
							// Below bonus constants[5], kind constants[70] uses the same layout
							// without the sheet square, drawing body images constants[179] to
							// constants[182] and attackTypes[attackY] for the
							// constants[9]/constants[36] group.
							ImageCache
									.draw(g,
											frame.frames[collisionMap[animState][constants[5]][constants[1]]].imageId,
											posX
													+ collisionMap[animState][constants[5]][constants[0]]
													+ frame.frames[collisionMap[animState][constants[5]][constants[1]]].offsetX,
											posY - collisionMap[animState][constants[5]][constants[9]]
													+ frame.frames[collisionMap[animState][constants[5]][constants[1]]].offsetY
													- constants[36],
											constants[1], constants[1]);
							if (state == constants[5]) {
								ImageCache.draw(g, constants[179], posX, posY, constants[1], constants[17]);
							} else if (state == constants[7]) {
								ImageCache.draw(g, constants[180], posX, posY, constants[1], constants[17]);
							} else if (state == constants[0] || state == constants[29]) {
								ImageCache.draw(g, attackY == 0 ? constants[181] : constants[182],
										posX, posY, constants[1], constants[17]);
							} else if (state == constants[9] || state == constants[36]) {
								ImageCache.draw(g, attackTypes[attackY], posX, posY - armBob, constants[1],
										constants[17]);
							}
							ImageCache.draw(g, selectFrame2(),
									posX + weaponSlide + (deathTimer * direction),
									posY - collisionMap[constants[1]][constants[1]][constants[9]]
											+ body.frames[collisionMap[constants[1]][constants[1]][constants[1]]].offsetY
											- constants[37] - larmOffset - armBob + legShift,
									constants[1], (constants[28]));
							ImageCache.draw(g, selectFrame(), posX + weaponSlide + (animFrame * direction),
									posY - ImageCache.getDepth(getUnitSpriteId()) - constants[23] - larmOffset
											- armBob + frameOffset,
									constants[1], (constants[17]));
						} else {
							ImageCache
									.draw(g,
											frame.frames[collisionMap[animState][constants[5]][constants[1]]].imageId,
											posX
													- collisionMap[animState][constants[5]][constants[0]]
													- frame.frames[collisionMap[animState][constants[5]][constants[1]]].offsetX,
											posY - collisionMap[animState][constants[5]][constants[9]]
													+ frame.frames[collisionMap[animState][constants[5]][constants[1]]].offsetY
													- constants[36],
											constants[9], (constants[50]));
							if (state == constants[5]) {
								ImageCache.draw(g, constants[179], posX, posY, constants[9], constants[17]);
							} else if (state == constants[7]) {
								ImageCache.draw(g, constants[180], posX, posY, constants[9], constants[17]);
							} else if (state == constants[0] || state == constants[29]) {
								ImageCache.draw(g, attackY == 0 ? constants[181] : constants[182],
										posX, posY, constants[9], constants[17]);
							} else if (state == constants[9] || state == constants[36]) {
								ImageCache.draw(g, attackTypes[attackY], posX, posY - armBob, constants[9],
										constants[17]);
							}
							ImageCache.draw(g, selectFrame2(),
									posX + weaponSlide + (deathTimer * direction),
									posY - collisionMap[constants[1]][constants[1]][constants[9]]
											+ body.frames[collisionMap[constants[1]][constants[1]][constants[1]]].offsetY
											- constants[37] - larmOffset - armBob + legShift,
									constants[9], (constants[28]));
							ImageCache.draw(g, selectFrame(), posX + weaponSlide + (animFrame * direction),
									posY - ImageCache.getDepth(getUnitSpriteId()) - constants[23] - larmOffset
											- armBob + frameOffset,
									constants[9], (constants[17]));
						}
					}
				} else {
					// Default pose. Draw order: ready icon, expFrames overlay, animId layer, arms,
					// an optional drawUnit, body, weapon, then drawTile or a second drawUnit,
					// followed by draw; later layers cover earlier ones.
					if (direction == constants[0]) {
						// canAttack and attacking2 are already false in this branch, so
						// attackReady alone decides. The icon depends on the kind and on whether
						// bonus is at most constants[0].
						if (attackReady && !canAttack && !attacking2) {
							if (slots[constants[7]].info.kind == constants[75]) {
								if (slots[constants[7]].bonus <= constants[0]) {
									ImageCache.draw(g, constants[147], iconX, fireDelay, constants[9],
											constants[17]);
								} else {
									ImageCache.draw(g, constants[148], iconX, fireDelay, constants[9],
											constants[17]);
								}
							} else if (slots[constants[7]].info.kind == constants[71]) {
								if (slots[constants[7]].bonus <= constants[0]) {
									ImageCache.draw(g, constants[183], iconX, fireDelay, constants[9],
											constants[17]);
								} else {
									ImageCache.draw(g, constants[184], iconX, fireDelay, constants[9],
											constants[17]);
								}
							}
						}
						// The x offset of the expFrames overlay depends on killStreak:
						// constants[44] left for index zero, constants[35] for index constants[9],
						// and constants[48] otherwise. The mirrored branch uses constants[12] for
						// every index.
						if (expFrames != null) {
							if (killStreak == 0) {
								ImageCache.draw(g, expFrames[killStreak], posX - constants[44],
										posY - constants[46], constants[1], constants[2]);
							} else if (killStreak != constants[0] && killStreak == constants[9]) {
								ImageCache.draw(g, expFrames[killStreak], posX - constants[35],
										posY - constants[46], constants[1], constants[2]);
							} else {
								ImageCache.draw(g, expFrames[killStreak], posX - constants[48],
										posY - constants[46], constants[1], constants[2]);
							}
						}
						// Each layer is placed at posX plus its collisionMap x offset plus the
						// frame's own offsetX, and at posY minus the collisionMap y offset plus
						// the frame's offsetY. Example: with posX 100, a table x of 3 and an
						// offsetX of 2, x is 105; the mirrored branch subtracts both, giving 95.
						ImageCache.draw(g,
								frame.frames[collisionMap[animState][constants[5]][constants[1]]].imageId, posX
										+ collisionMap[animState][constants[5]][constants[0]]
										+ frame.frames[collisionMap[animState][constants[5]][constants[1]]].offsetX,
								posY - collisionMap[animState][constants[5]][constants[9]]
										+ frame.frames[collisionMap[animState][constants[5]][constants[1]]].offsetY,
								constants[1], (constants[1]));
						ImageCache.draw(g,
								arms.frames[collisionMap[animState][constants[0]][constants[1]]].imageId, posX
										+ collisionMap[animState][constants[0]][constants[0]]
										+ arms.frames[collisionMap[animState][constants[0]][constants[1]]].offsetX,
								posY - collisionMap[animState][constants[0]][constants[9]]
										+ arms.frames[collisionMap[animState][constants[0]][constants[1]]].offsetY,
								constants[1], (constants[1]));
						// Outside state constants[9], a drawUnit is drawn before the body, so the
						// body covers it.
						if (state != constants[9]) {
							drawUnit(g, posX + constants[12], posY - constants[9]);
						}
						ImageCache.draw(g,
								body.frames[collisionMap[animState][constants[1]][constants[1]]].imageId, posX
										+ collisionMap[animState][constants[1]][constants[0]]
										+ body.frames[collisionMap[animState][constants[1]][constants[1]]].offsetX,
								posY - collisionMap[animState][constants[1]][constants[9]]
										+ body.frames[collisionMap[animState][constants[1]][constants[1]]].offsetY,
								constants[1], (constants[1]));
						ImageCache.draw(g,
								weapon.frames[collisionMap[animState][constants[9]][constants[1]]].imageId,
								posX + collisionMap[animState][constants[9]][constants[0]]
										+ weapon.frames[collisionMap[animState][constants[9]][constants[1]]].offsetX,
								posY - collisionMap[animState][constants[9]][constants[9]]
										+ weapon.frames[collisionMap[animState][constants[9]][constants[1]]].offsetY,
								constants[1], (constants[1]));
						// State constants[9] draws drawTile in front of the body instead of a
						// second drawUnit and moves draw. Other states draw a second drawUnit at
						// the opposite x offset, in front of the body.
						if (state == constants[9]) {
							drawTile(g, posX - constants[44], posY - constants[9]);
							draw(g, posX + constants[12], posY - constants[0]);
						} else {
							drawUnit(g, posX - constants[12], posY - constants[9]);
							draw(g, posX + constants[20], posY - constants[9]);
						}
					} else {
						if (attackReady && !canAttack && !attacking2) {
							if (slots[constants[7]].info.kind == constants[75]) {
								if (slots[constants[7]].bonus <= 0) {
									ImageCache.draw(g, constants[147], iconX, fireDelay, constants[9],
											constants[17]);
								} else {
									ImageCache.draw(g, constants[148], iconX, fireDelay, constants[9],
											constants[17]);
								}
							} else if (slots[constants[7]].info.kind == constants[71]) {
								if (slots[constants[7]].bonus <= 0) {
									ImageCache.draw(g, constants[183], iconX, fireDelay, constants[9],
											constants[17]);
								} else {
									ImageCache.draw(g, constants[184], iconX, fireDelay, constants[9],
											constants[17]);
								}
							}
						}
						if (expFrames != null) {
							ImageCache.draw(g, expFrames[killStreak], posX - constants[12],
									posY - constants[46], constants[9], constants[2]);
						}
						// Mirrored layers subtract the x offsets and pass constants[9] and
						// constants[50] as the last two arguments, where the other side passes
						// constants[1] twice.
						ImageCache.draw(g,
								frame.frames[collisionMap[animState][constants[5]][constants[1]]].imageId, posX
										- collisionMap[animState][constants[5]][constants[0]]
										- frame.frames[collisionMap[animState][constants[5]][constants[1]]].offsetX,
								posY - collisionMap[animState][constants[5]][constants[9]]
										+ frame.frames[collisionMap[animState][constants[5]][constants[1]]].offsetY,
								constants[9], (constants[50]));
						ImageCache.draw(g,
								arms.frames[collisionMap[animState][constants[0]][constants[1]]].imageId, posX
										- collisionMap[animState][constants[0]][constants[0]]
										- arms.frames[collisionMap[animState][constants[0]][constants[1]]].offsetX,
								posY - collisionMap[animState][constants[0]][constants[9]]
										+ arms.frames[collisionMap[animState][constants[0]][constants[1]]].offsetY,
								constants[9], (constants[50]));
						if (state != constants[9]) {
							drawUnit(g, posX - constants[12], posY - constants[9]);
						}
						ImageCache.draw(g,
								body.frames[collisionMap[animState][constants[1]][constants[1]]].imageId, posX
										- collisionMap[animState][constants[1]][constants[0]]
										- body.frames[collisionMap[animState][constants[1]][constants[1]]].offsetX,
								posY - collisionMap[animState][constants[1]][constants[9]]
										+ body.frames[collisionMap[animState][constants[1]][constants[1]]].offsetY,
								constants[9], (constants[50]));
						ImageCache.draw(g,
								weapon.frames[collisionMap[animState][constants[9]][constants[1]]].imageId,
								posX - collisionMap[animState][constants[9]][constants[0]]
										- weapon.frames[collisionMap[animState][constants[9]][constants[1]]].offsetX,
								posY - collisionMap[animState][constants[9]][constants[9]]
										+ weapon.frames[collisionMap[animState][constants[9]][constants[1]]].offsetY,
								constants[9], (constants[50]));
						// The mirrored positions are not plain negations: drawTile moves right by
						// constants[44], while draw and the second drawUnit use their own offsets.
						if (state == constants[9]) {
							drawTile(g, posX + constants[44], posY - constants[9]);
							draw(g, posX - constants[5], posY - constants[9]);
						} else {
							drawUnit(g, posX + constants[6], posY - constants[9]);
							draw(g, posX - constants[12], posY - constants[9]);
						}
					}
				}
			}
			// Drawn after every path, including the constants[44] and hidden ones, so this image
			// lies over everything drawn before it in the call.
			if (isGrounded) {
				ImageCache.draw(g, constants[185], posX, posY, constants[1], (constants[17]));
			}
		} catch (Exception e) {
		}
	}

}
