/*
 * Models one unit that can be player-controlled or AI-driven: its tile-based falling and sliding
 * physics, its action and attack timing, damage intake, and the unit arrays for inventory,
 * equipped companions, extra slots and backpack. updateMovement2 moves the unit each step against
 * TileMap flags, and updateEncounter advances or tears down the current action and fires the
 * target update at a fixed point in its frame list. The static helpers work on the shared unit
 * returned by getInstance, while resetStatic clears the static flags and the cached instance.
 * Nearly every numeric value is read from the constants table, so its entries decide branch
 * choices throughout.
 */
package app;

import app.main.GameCanvas;

public class Player extends EventList {
   private Tween children;
   private Tween collisionBox;
   private Tween highlightTile;
   private Tween attackSound;
   public AnimationData currentAction;
   public ListItem animator2;
   private int animStep;
   public int facing;
   public int verticalSpeed;
   public boolean attackReady;
   public int attackCooldown;
   private int hitOffsetY2;
   public Monster target;
   public Player targetUnit;
   public boolean attacking2;
   public int attackRange;
   public int cooldown;
   private byte effectFlag;
   public static boolean isPaused;
   private int landCounter;
   public int posX;
   private int blinkPhase;
   public byte typeId;
   public int baseY;
   public int state;
   public static boolean isDragging;
   public int posY;
   /**
    * Shared table of numeric values read by index in almost every method, so editing one entry
    * changes every comparison, offset and flag mask that uses that index.
    */
   private static int[] constants;
   public int frameIndex;
   public Point3D attackProfile;
   public int health;
   private int baseTimer;
   public TimedEffect movement;
   public int targetX;
   public static boolean debugEnabled;
   public int ammo;
   public int animState;
   public int followState;
   public int ammo2;
   public int energy;
   public int ammo3;
   public MovingSprite definition;
   public byte weaponType;
   public static int[][][] collisionMap;
   public short fallSpeed;
   private int attackOffset;
   public MapUnit aiController;
   public short animId;
   public int health2;
   public int animTimer;
   private int fallTicks;
   private int attackDelay;
   public int special;
   public boolean isDead;
   public short armor;
   public short armFrame;
   public boolean isCrouching;
   public int groupId;
   public static boolean hasTarget = false;
   private int cloakTimer;
   public int baseLevel;
   public short spawnX;
   /**
    * Cached shared unit, which isPassable reads directly and resetStatic sets to null.
    */
   private static Player instance;
   public int special2;
   public InventorySlot[] actions;
   public short weaponId;
   public Unit[] units;
   public Unit[] companions;
   public boolean isPlayerControlled;
   public Unit[] backpack;
   public SyncVector buildings;
   public SpriteMover activeMove;
   public int animFrame2;
   public Unit[] slots;
   public static int counterV;
   public int direction;

   /**
    * Advances one airborne step: stops at the map bottom, otherwise applies horizontal motion
    * clamped toward attackProfile, adds vertical speed with capped acceleration, pushes out of
    * walls on the facing side and lands on flagged floor tiles.
    */
   private void updateMovement2() {
      // Reaching the bottom edge of the map zeroes both speeds and resets timers instead of moving
      // further.
      if (this.posY + constants[7] >= TileMap.mapHeightPx) {
         this.resetTimers();
         this.facing = this.verticalSpeed = constants[1];
      } else {
         // Only checked when posY lies exactly on a grid line of constants[50] pixels, so the flag
         // test samples a tile boundary rather than the middle of a tile.
         if (this.posY % constants[50] == 0 && (TileMap.readTileFlags(this.posX, this.posY) & constants[9]) == constants[9]) {
            if (this.isPlayerControlled) {
               this.facing = this.verticalSpeed = constants[1];
               this.animTimer = this.fallTicks = constants[1];
               this.resetTimers();
               return;
            }

            // AI units end the fall through resetState2 and claim two slots beside their position,
            // but unlike the player branch they keep running the rest of this step.
            this.resetState2();
            this.animState = constants[1];
            GameCanvas.getInstance().claimSlot(constants[53], this.posX - constants[27], this.posY);
            GameCanvas.getInstance().claimSlot(constants[0], this.posX - constants[33], this.posY);
         }

         this.animState = constants[37];
         // The position moves by the old facing first; the clamp below only limits the step taken
         // on the next call.
         this.posX += this.facing;
         // keep the horizontal step from overshooting the destination
         if (!this.isPlayerControlled && this.attackProfile != null) {
            int distance;
            // Example: attackProfile.x = 100, posX = 95, facing = 8 gives distance 5, so facing
            // becomes 5 and the next step lands exactly on 100; a negative facing in this case is
            // replaced by distance too, turning the unit toward the target.
            if ((distance = this.attackProfile.x - this.posX) > 0) {
               if (this.facing > distance) {
                  this.facing = distance;
               }

               if (this.facing < 0) {
                  this.facing = distance;
               }
            } else if (distance < 0) {
               if (this.facing < distance) {
                  this.facing = distance;
               }

               if (this.facing > 0) {
                  this.facing = distance;
               }
            } else {
               this.facing = distance;
            }
         }

         // Vertical speed grows by constants[0] per step until it reaches the cap constants[2], so
         // falling accelerates and then stays at a constant rate.
         this.posY += this.verticalSpeed;
         if (this.verticalSpeed < constants[2]) {
            this.verticalSpeed += constants[0];
         }

         // The wall check samples one pixel above posY at the leading edge, attackOffset from the
         // centre; on a hit the unit is snapped flush to the tile edge and its horizontal speed is
         // cleared.
         if (this.direction == constants[0]) {
            if ((TileMap.readTileFlags(this.posX + this.attackOffset, this.posY - constants[0]) & constants[7]) == constants[7] && this.posX <= TileMap.snapToTileY(this.posX + this.attackOffset) + constants[37]) {
               this.posX = TileMap.snapToTileY(this.posX + this.attackOffset) - this.attackOffset;
               this.facing = constants[1];
            }
         } else if ((TileMap.readTileFlags(this.posX - this.attackOffset, this.posY - constants[0]) & constants[33]) == constants[33] && this.posX >= TileMap.snapToTileY(this.posX - this.attackOffset) + constants[37]) {
            this.posX = TileMap.snapToTileY(this.posX + constants[50] - this.attackOffset) + this.attackOffset;
            this.facing = constants[1];
         }

         // Landing needs a fast enough fall, a flagged tile below, and either no cloakTimer or a
         // cloakTimer no greater than the snapped row below; the unit is then snapped onto that
         // row.
         if (this.verticalSpeed > constants[7] && (this.cloakTimer == 0 || this.cloakTimer <= TileMap.snapToTileX(this.posY + constants[5])) && (TileMap.readTileFlags(this.posX, this.posY + constants[5]) & constants[9]) == constants[9]) {
            if (this.isPlayerControlled) {
               this.cloakTimer = constants[1];
               this.facing = this.verticalSpeed = constants[1];
               this.animTimer = this.fallTicks = constants[1];
               this.posY = TileMap.snapToTileY(this.posY + constants[5]);
               this.resetTimers();
               GameCanvas.getInstance().claimSlot(constants[53], this.posX - constants[27], this.posY);
               GameCanvas.getInstance().claimSlot(constants[0], this.posX - constants[33], this.posY);
               return;
            }

            this.resetState2();
            this.posY = TileMap.snapToTileY(this.posY + constants[5]);
            this.animState = constants[1];
            GameCanvas.getInstance().claimSlot(constants[53], this.posX - constants[27], this.posY);
            GameCanvas.getInstance().claimSlot(constants[0], this.posX - constants[33], this.posY);
         } else {
            // While fallTicks equals constants[0], the fall animation is chosen by the exact
            // vertical speed; speeds that match none of the four values leave animState as set
            // earlier in this step.
            if (this.fallTicks == constants[0]) {
               if (this.verticalSpeed == constants[5]) {
                  this.animState = constants[20];
               } else if (this.verticalSpeed == constants[9]) {
                  this.animState = constants[33];
               } else if (this.verticalSpeed == constants[0]) {
                  this.animState = constants[23];
               } else if (this.verticalSpeed == 0) {
                  this.animState = constants[36];
               }
            } else {
               this.animState = constants[37];
            }

            // On a flagged tile deep enough into the cell, the unit changes state, takes a
            // horizontal speed from direction shifted left, and has its vertical speed shifted
            // right, reducing it.
            if (this.verticalSpeed > constants[29] && TileMap.isTileFlagged(this.posX, this.posY, constants[76]) && this.posY % TileMap.tileSize > constants[33]) {
               this.posY = TileMap.snapToTileX(this.posY) + constants[33];
               this.state = constants[36];
               this.facing = this.direction << constants[0];
               this.verticalSpeed >>= constants[9];
               this.posY = TileMap.snapToTileX(this.posY) + constants[37];
            }

            // AI units also check the tile just below and end the fall once they pass below the y
            // of attackProfile.
            if (!this.isPlayerControlled) {
               if ((TileMap.readTileFlags(this.posX, this.posY + constants[0]) & constants[9]) == constants[9]) {
                  this.animState = constants[1];
               }

               if (this.attackProfile != null && this.posY > this.attackProfile.y) {
                  this.resetState2();
               }
            }

         }
      }
   }

   /**
    * Linear scan of buildings that returns the first effect whose spec equals the given one, or
    * null when none matches or the list is empty.
    */
   public final TimedEffect findSpriteByKind(Slot2 spec) {
      TimedEffect effect;
      for(int index = constants[1]; index < this.buildings.size(); ++index) {
         if ((effect = (TimedEffect)this.buildings.elementAt(index)).spec.equals(spec)) {
            return effect;
         }
      }

      return null;
   }

   /**
    * Clears the static drag and target flags and drops the cached instance.
    */
   public static void resetStatic() {
      hasTarget = constants[1] != 0;
      isDragging = constants[1] != 0;
      instance = null;
   }

   /**
    * The arm frame follows whether ammo2 is exhausted.
    */
   public final void updateState() {
      if (this.ammo2 == 0) {
         this.armFrame = (short)constants[23];
      } else {
         this.armFrame = (short)constants[1];
      }

   }

   /**
    * Returns the first non-null unit in the shared unit's inventory with a matching id that is not
    * selected, skipping selected copies of the same item.
    */
   public static Unit findSpriteByTeam(int id) {
      Unit[] inventory = getInstance().units;

      for(int index = constants[1]; index < inventory.length; ++index) {
         Unit unit;
         if ((unit = inventory[index]) != null && unit.info.id == id && !unit.selected) {
            return unit;
         }
      }

      return null;
   }

   /**
    * Builds a palette only while attacking2 is set; otherwise returns null. The array has
    * constants[7] entries, and any index not written below keeps Java's default zero.
    */
   private int[] createPalette() {
      int[] result = null;
      if (this.attacking2) {
         int[] palette = new int[constants[7]];
         palette[constants[1]] = constants[104];
         palette[constants[0]] = constants[105];
         palette[constants[9]] = constants[106];
         palette[constants[5]] = constants[107];
         result = palette;
      }

      return result;
   }

   /**
    * Subtracts damage and cooldown loss, clamps both at the floor, shows a floating damage text
    * and, when showEffect is set, spawns the effect chosen by effectId.
    */
   public final void takeDamage(int damage, int cooldownLoss, boolean showEffect, int effectId) {
      this.health -= damage;
      this.attackCooldown -= cooldownLoss;
      if (!this.isPlayerControlled) {
         this.health = this.cooldown;
      }

      // Negative values are clamped so later checks only ever see values from the floor upward.
      if (this.health < 0) {
         this.health = constants[1];
      }

      if (this.attackCooldown < 0) {
         this.attackCooldown = constants[1];
      }

      // Unless the unit is already in one of the two states constants[44] or constants[6], health
      // that reached zero is raised back to constants[0].
      if (this.health <= 0 && this.state != constants[44] && this.state != constants[6]) {
         this.health = constants[0];
      }

      // Zero or negative damage shows a text whose colour argument depends on who owns the unit;
      // positive damage shows the amount appended to a decoded prefix.
      if (damage <= 0) {
         if (this.isPlayerControlled) {
            World.showText("", this.posX, this.posY - this.baseY, constants[12]);
         } else {
            World.showText("", this.posX, this.posY - this.baseY, constants[7]);
         }
      } else {
         World.showText(TextDecoder.decode("").concat(String.valueOf(damage)), this.posX, this.posY - this.baseY, constants[1]);
      }

      if (damage > 0) {
         this.effectFlag = (byte)constants[7];
      }

      // Only four effectIds spawn an effect; any other id with showEffect set shows nothing, while
      // showEffect false instead switches the attack tween through selectEffect.
      if (showEffect) {
         if (effectId == constants[188]) {
            Effect.spawn(constants[10], this.posX, this.posY - this.hitOffsetY2, constants[0]);
         } else if (effectId == constants[317]) {
            Effect.spawn(constants[318], this.posX, this.posY, constants[0]);
         } else if (effectId == constants[319]) {
            World.effectMode = constants[0];
            World.effectCount = constants[1];
            Effect.spawnOnce(constants[320], this, constants[9]);
         } else if (effectId == constants[321]) {
            Effect.spawnOnce(constants[320], this, constants[0]);
         }
      } else {
         this.selectEffect(constants[22]);
      }

   }

   /**
    * Restarts the effect timer and picks the tween for the given index from World.tweens.
    */
   private void selectEffect(int index) {
      this.baseTimer = constants[1];
      this.attackSound = World.tweens[index];
   }

   /**
    * Runs only outside the states constants[44] and constants[6]. It ends the current action when
    * the monster target has reached state 0 or when the frames have run out, then fires the hit
    * logic once at a fixed frame.
    */
   private void updateEncounter() {
      if (this.state != constants[44] && this.state != constants[6]) {
         // The target has reached state 0, so the action is dropped along with the target, actions
         // and active move; AI units either reset timers on a flagged tile or switch to state
         // constants[29].
         if (this.currentAction != null && this.target != null && this.target.state == 0) {
            if (!this.isPlayerControlled) {
               if ((TileMap.readTileFlags(this.posX, this.posY) & constants[9]) == constants[9]) {
                  this.resetTimers();
               } else {
                  this.state = constants[29];
               }
            }

            this.animStep = constants[1];
            this.currentAction = null;
            this.highlightTile = null;
            this.children = null;
            this.collisionBox = null;
            this.blinkPhase = this.attackDelay = (this.landCounter = constants[1]);
            this.target = null;
            this.actions = null;
            this.activeMove = null;
         }

         // The action has stepped past its last frame with no move in progress; the same teardown
         // runs, but target and actions are kept.
         if (this.currentAction != null && this.activeMove == null && this.animStep >= this.selectLayerTiles().length) {
            if (!this.isPlayerControlled) {
               if ((TileMap.readTileFlags(this.posX, this.posY) & constants[9]) == constants[9]) {
                  this.resetTimers();
               } else {
                  this.state = constants[29];
               }
            }

            this.animStep = constants[1];
            this.currentAction = null;
            this.highlightTile = null;
            this.children = null;
            this.collisionBox = null;
            this.blinkPhase = this.attackDelay = (this.landCounter = constants[1]);
            this.activeMove = null;
         }

         Frame[] frames;
         // The trigger frame is frames.length minus frames.length / constants[5] under integer
         // division, so it fires once at a fixed fraction before the end rather than on the last
         // frame.
         if ((frames = this.selectLayerTiles()) != null) {
            if (this.isPlayerControlled && this.movement.spec.max == constants[9]) {
               if (this.animStep == frames.length - frames.length / constants[5]) {
                  Commands.getInstance().sendRaceSelection();
                  this.syncPath();
               }
            } else if ((this.target != null || !this.isPlayerControlled && this.targetUnit != null || this.isPlayerControlled && this.targetUnit != null && canTarget(this.targetUnit)) && this.activeMove == null && this.animStep == frames.length - frames.length / constants[5]) {
               this.updateTargets();
               if (this.isPlayerControlled) {
                  this.syncPath();
               }
            }
         }

      }
   }

   /**
    * Maps animator2.count to an attack type, with each pair of count values giving the same result
    * and any other count giving constants[1].
    */
   public final int getAttackType() {
      if (this.animator2.count != constants[0] && this.animator2.count != constants[9]) {
         if (this.animator2.count != constants[5] && this.animator2.count != constants[7]) {
            return this.animator2.count != constants[6] && this.animator2.count != constants[29] ? constants[1] : constants[5];
         } else {
            return constants[9];
         }
      } else {
         return constants[0];
      }
   }

   public final boolean isInvulnerable() {
      return this.isDead;
   }

   /**
    * Counts how many companions are present in each of three groups of three fixed indices and
    * passes that count to markTargets for each member, so effects can scale with how complete a
    * group is.
    */
   public final void updateSlots() {
      // Each group count starts at constants[9] and loses one per empty index in the group.
      int firstGroup = constants[9];
      int secondGroup = constants[9];
      int thirdGroup = constants[9];
      if (this.companions[constants[1]] == null) {
         --firstGroup;
      }

      if (this.companions[constants[29]] == null) {
         --firstGroup;
      }

      if (this.companions[constants[6]] == null) {
         --firstGroup;
      }

      markTargets(this.companions[constants[1]], firstGroup);
      markTargets(this.companions[constants[29]], firstGroup);
      markTargets(this.companions[constants[6]], firstGroup);
      if (this.companions[constants[9]] == null) {
         --secondGroup;
      }

      if (this.companions[constants[33]] == null) {
         --secondGroup;
      }

      if (this.companions[constants[12]] == null) {
         --secondGroup;
      }

      markTargets(this.companions[constants[9]], secondGroup);
      markTargets(this.companions[constants[33]], secondGroup);
      markTargets(this.companions[constants[12]], secondGroup);
      if (this.companions[constants[7]] == null) {
         --thirdGroup;
      }

      if (this.companions[constants[5]] == null) {
         --thirdGroup;
      }

      if (this.companions[constants[23]] == null) {
         --thirdGroup;
      }

      // Abilities of kind constants[9] on the companion at constants[0] are switched on or off
      // depending on whether its bonus matches the current attack type.
      if (this.companions[constants[0]] != null) {
         if (this.companions[constants[0]].bonus == this.getAttackType()) {
            if (this.companions[constants[0]].effects != null) {
               for(int index = constants[1]; index < this.companions[constants[0]].effects.size(); ++index) {
                  Ability ability;
                  if ((ability = (Ability)this.companions[constants[0]].effects.elementAt(index)).definition.kind == constants[9]) {
                     ability.type = (byte)constants[0];
                  }
               }
            }
         } else if (this.companions[constants[0]].effects != null) {
            for(int index = constants[1]; index < this.companions[constants[0]].effects.size(); ++index) {
               Ability ability;
               if ((ability = (Ability)this.companions[constants[0]].effects.elementAt(index)).definition.kind == constants[9]) {
                  ability.type = (byte)constants[1];
               }
            }
         }
      }

      markTargets(this.companions[constants[7]], thirdGroup);
      markTargets(this.companions[constants[5]], thirdGroup);
      markTargets(this.companions[constants[23]], thirdGroup);
   }

   /**
    * Decides whether the shared unit may target another. Dead units, a missing movement, or
    * movement.spec.max at certain values all go to the rejecting branch.
    */
   public static boolean canTarget(Player other) {
      if (other != null && other.isDead) {
         return constants[1] != 0;
      } else if (other != null && getInstance().movement != null && getInstance().movement.spec.max != constants[9] && getInstance().movement.spec.max != constants[5] && (getInstance().movement.spec.max != constants[7] || other.state == constants[44] || other.state == constants[6])) {
         // Targeting is allowed by opposing weapon pairs, certain weapon types, matching groupId
         // against ammo or followState, or mutual followState; most of these also require the
         // other unit not be in the friends list and isInteractable to be false.
         if ((getInstance().weaponType == constants[7] && other.weaponType == constants[6] || getInstance().weaponType == constants[6] && other.weaponType == constants[7]) && !isInCollisionList(other) && !isInteractable()
               || other.weaponType == constants[5] && !isInCollisionList(other) && !isInteractable()
               || getInstance().weaponType == constants[5] && !isInCollisionList(other) && !isInteractable()
               || getInstance().weaponType == constants[0] && other.weaponType == constants[0] && !isInCollisionList(other) && !isInteractable()
               || getInstance().ammo >= 0 && getInstance().ammo == other.groupId
               || getInstance().followState >= 0 && getInstance().followState == other.groupId && !isInteractable()
               || other.followState >= 0 && other.followState == getInstance().groupId && !isInteractable()) {
            return other.state != constants[44] && other.state != constants[6] ? constants[0] != 0 : constants[1] != 0;
         } else {
            return constants[1] != 0;
         }
      } else {
         return constants[1] != 0;
      }
   }

   public final boolean isVisible() {
      return this.isCrouching;
   }

   /**
    * Falls back to constants[1] when no movement is set.
    */
   public final int getStateIndex() {
      if (this.movement != null) {
         return this.movement.currentX();
      } else {
         return constants[1];
      }
   }

   /**
    * Only player-controlled units break the two-way link with their AI controller, clearing its
    * owner before dropping the reference.
    */
   public final void clearTarget() {
      if (this.isPlayerControlled && this.aiController != null) {
         this.aiController.owner = null;
         this.aiController = null;
      }

   }

   /**
    * Moves an inventory unit into an equipment place: low-range units go into companions at their
    * slotIndex, and state-range units go into slots at slotIndex minus constants[52]. Anything
    * displaced is returned to the freed inventory index.
    */
   public final void rearrangeSlot(int slot) {
      Unit unit;
      if ((unit = this.units[slot]).isInLowRange()) {
         unit.selected = constants[0] != 0;
         unit.status = constants[6];
         // The previous occupant takes the inventory index just vacated, so the swap never needs a
         // free slot.
         Unit previous = this.companions[unit.info.slotIndex];
         this.units[slot] = null;
         if (previous != null) {
            previous.status = constants[5];
            this.companions[unit.info.slotIndex] = null;
            previous.type = slot;
            this.units[slot] = previous;
         }

         unit.type = unit.info.slotIndex;
         this.companions[unit.type] = unit;

         // After equipping, weaponId, animId and armFrame are rebuilt from all companions, so a
         // unit whose slotIndex matches none of the three checks leaves them unchanged.
         for(int index = constants[1]; index < this.companions.length; ++index) {
            Unit equipped;
            if ((equipped = this.companions[index]) != null) {
               if (equipped.info.slotIndex == constants[0]) {
                  this.weaponId = equipped.info.value;
               } else if (equipped.info.slotIndex == constants[9]) {
                  this.animId = equipped.info.value;
               } else if (equipped.info.slotIndex == constants[29]) {
                  this.armFrame = equipped.info.value;
               }
            }
         }

      } else if (unit.isStateInRange()) {
         unit.selected = constants[0] != 0;
         unit.status = constants[61];
         this.units[slot] = null;

         for(int index = constants[1]; index < this.slots.length; ++index) {
            // The loop only reaches the index when targetSlot lies within slots; out-of-range slot
            // indices leave the unit removed from units but not placed in slots.
            int targetSlot = unit.info.slotIndex - constants[52];
            if (index == targetSlot) {
               Unit displaced;
               if ((displaced = this.slots[targetSlot]) != null) {
                  displaced.status = constants[61];
                  this.slots[targetSlot] = null;
                  displaced.type = slot;
                  this.units[slot] = displaced;
               }

               unit.type = unit.info.slotIndex;
               this.slots[targetSlot] = unit;
               return;
            }
         }

      }
   }

   /**
    * Each of the four levels clears three of target, aiController, targetUnit and definition and
    * leaves one. Other levels change nothing, and clearTarget itself has an effect only for
    * player-controlled units.
    */
   private void resetState(int level) {
      if (level == 0) {
         clearTarget();
         this.targetUnit = null;
         this.definition = null;
      } else if (level == constants[0]) {
         this.target = null;
         this.targetUnit = null;
         this.definition = null;
      } else if (level == constants[9]) {
         this.target = null;
         clearTarget();
         this.definition = null;
      } else if (level == constants[5]) {
         this.target = null;
         clearTarget();
         this.targetUnit = null;
      }

   }

   /**
    * Returns the first backpack unit with the given id, or null when there is none.
    */
   public static Unit findDrawable(int id) {
      if (getInstance().backpack == null) {
         // When the backpack has not arrived yet, a request is sent and the call blocks on
         // SignalGate until the reply fills it.
         Commands.getInstance().sendByteD(constants[7]);
         SignalGate.waitD7s();
         System.out.println((new StringBuffer(TextDecoder.decode(""))).append(getInstance().backpack).toString());
      }

      Unit[] inventory = getInstance().backpack;

      for(int index = constants[1]; index < inventory.length; ++index) {
         Unit unit;
         if ((unit = inventory[index]) != null && unit.info.id == id) {
            return unit;
         }
      }

      return null;
   }

   /**
    * A coordinate equal to constants[53] means use the shared unit's own position for that axis.
    */
   public static boolean isPassable(int x, int y) {
      if (x == constants[53]) {
         x = instance.posX;
      }

      if (y == constants[53]) {
         y = instance.posY;
      }

      // findFreeTile writes the found tile's coordinates into this array, which scrollTo then
      // receives; when no tile is found, scrollTo is not called.
      int[] tile = new int[constants[9]];
      return !TileMap.findFreeTile(x, y, tile) ? constants[1] != 0 : scrollTo(tile[constants[1]], tile[constants[0]]);
   }

   /**
    * Linear scan of World.friends comparing each playerId with the other unit's groupId.
    */
   private static boolean isInCollisionList(Player other) {
      for(int index = constants[1]; index < World.friends.size(); ++index) {
         FriendEntry friend;
         if (other.groupId == (friend = (FriendEntry)World.friends.elementAt(index)).playerId) {
            return constants[0] != 0;
         }
      }

      return constants[1] != 0;
   }

   /**
    * Merges stackable inventory units and then packs the array so occupied entries come first. Any
    * exception is caught and printed, leaving the inventory in its partly compacted state.
    */
   public final void compactSprites() {
      try {
         SyncVector stackables = new SyncVector();

         int index;
         Unit unit;
         for(index = constants[1]; index < this.units.length; ++index) {
            if ((unit = this.units[index]) != null && unit.info.stackable && !unit.marked) {
               stackables.addElement(unit);
            }
         }

         // merge equal stackable items into the first one
         int other;
         Unit first;
         Unit second;
         for(index = constants[1]; index < stackables.size(); ++index) {
            if ((first = (Unit)stackables.elementAt(index)) != null) {
               for(other = index + constants[0]; other < stackables.size(); ++other) {
                  // Two stacks merge only if their info is equal and both share the same selected
                  // flag, so a selected stack is never folded into an unselected one.
                  if ((second = (Unit)stackables.elementAt(other)) != null && first.info.equals(second.info) && first.selected == second.selected) {
                     first.range += second.range;
                     // type holds the unit's index in units, which is how the absorbed stack is
                     // removed from the inventory.
                     this.units[second.type] = null;
                     stackables.setElementAt((Object)null, other);
                  }
               }
            }
         }

         // move the remaining items into the first free slots
         for(index = constants[1]; index < this.units.length; ++index) {
            // Each unit moves to the first empty index at or before its own and has its type
            // updated. Example: [A, null, B] becomes [A, B, null], with B's type changed from 2 to
            // 1.
            if (this.units[index] != null) {
               for(other = constants[1]; other <= index; ++other) {
                  if (this.units[other] == null) {
                     this.units[other] = this.units[index];
                     this.units[other].type = other;
                     this.units[index] = null;
                     break;
                  }
               }
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
         System.out.println(TextDecoder.decode(""));
      }

   }
}
