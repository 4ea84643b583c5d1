/*
 * Runs one player's per-tick movement and collision on a tile grid, applies damage and hit
 * effects, ends animations, moves items between inventory and equipment arrays, and decides
 * whether another player may be engaged. updateMovement uses index as the horizontal step and mapX
 * as the vertical step, and tests TileMap flags to snap posX and posY at walls and floors.
 * checkLevelEnd clears animation state and calls issueMoveOrders or syncPath at a set frame.
 * swapEntity, compactEntities and updateInventory share the units2, blocks and units arrays, and
 * Creature.kind records each item's current index. Every decision reads the static constants
 * table, and many methods act on getInstance() rather than on this.
 */
package game;

import app.main2.GameCanvas;

// This file is one part of the Player class. It covers the movement update, the
// damage and effect handling, the unit list helpers and the inventory refresh.
// Members used here but declared in other parts:
//   public static Player getInstance()
//   private void resetState()
//   public final void handleStep(Animator animator, int count)
//   public final void issueMoveOrders()
//   private static boolean isInSpecialMode()
//   public final void syncPath()
//   private Frame[] getFrames()
//   private void resetState2()
//   public static boolean scrollTo(int x, int y)
public class Player extends HandlerList {
    public int unitIndex;
    public int unitType;
    public boolean hasTarget;
    public int level;
    public Model model;
    public int experience;
    public boolean enabled;
    public short actionCode;
    public int gold;
    public int cooldown;
    public int speed;
    public int index;
    /**
     * Shared table of code values. Each comparison, mask, offset and default in these methods is
     * read from it by index, so changing one entry changes behavior in many places.
     */
    private static int[] constants;
    public static boolean autoMode;
    public boolean active;
    public static int[][][] tileGrid;
    public short headSlot;
    public byte gender;
    public Creature[] units;
    public static boolean autoAttack;
    public int mana;
    public byte team;
    public boolean hidden;
    /**
     * Cached player that isTileBlocked reads for the current position; reset2 sets it to null.
     */
    private static Player instance;
    public int maxHealth2;
    public short bodySlot;
    public int facing;
    private Animation animationPlayer;
    public short legSlot;
    public Equipment equipment;
    public short altSprite;
    public static boolean isCharging;
    public static int frameCounter;
    public int width;
    public static boolean isFogOfWar;
    public int animFrame4;
    public int baseY;
    private Animation collider;
    private int animFrame3;
    public int actionState;
    public short capeSlot;
    public Action currentAction;
    public int posX;
    private int animTimer;
    public int health;
    public Bounds bounds;
    private Animation bodyBox;
    public Player target;
    public SpriteBank selectedBuilding;
    public int animIndex;
    private Animation effectModel;
    private int headOffset;
    private int lastGroundY;
    public Creature[] blocks;
    public Animator animator2;
    private int bodyHalfWidth;
    private int animStep;
    public int mapX;
    public int ownerId;
    private byte hitFlash;
    public Creature[] units2;
    private int animSpeed;
    private int bumpState;
    private int hairFrame;
    public int enemyOwnerId;
    public Motion animator3;
    public int energy;
    public int bottomOffset;
    public SyncVector frameTable;
    public int posY;
    public SpriteSlot sprite;
    public int duelTargetId;
    public boolean isRemoved;
    public Creature[] inventorySlots;
    public Decor[] decor;

    /**
     * One tick, in a fixed order: map-bottom exit, grid-row landing, horizontal step and clamp,
     * vertical step, wall snap, floor landing, animation frame, bounce, and a final ground check.
     * The two landing checks and the bottom exit return early and skip the later steps.
     */
    private void updateMovement() {
        // Reached the bottom of the map.
        if (posY + constants[7] >= TileMap.mapHeightPx) {
            resetState();
            index = mapX = constants[1];
            return;
        }
        // On a grid row: check the tile flags under the player.
        if (posY % constants[50] == 0 && (TileMap.tileFlagsAt(posX, posY) & constants[9]) == constants[9]) {
            // With a target, motion and the bump and animation indices are zeroed and the method
            // returns. Without one, the player keeps moving after resetState2 and the two trySlot
            // calls at offsets left of posX.
            if (hasTarget) {
                index = mapX = constants[1];
                animIndex = bumpState = constants[1];
                resetState();
                return;
            }
            resetState2();
            animFrame4 = constants[1];
            GameCanvas.getInstance()
                    .trySlot(constants[53],
                            posX - constants[27], posY);
            GameCanvas.getInstance()
                    .trySlot(constants[0],
                            posX - constants[33], posY);
        }

        // Horizontal movement.
        animFrame4 = constants[37];
        // The step is applied before it is clamped, so the clamp below limits the next tick's
        // step, not this one.
        posX += index;

        // Clamp the horizontal step toward the bounds' target x.
        if (!hasTarget && bounds != null) {
            // The step is kept aimed at bounds.targetX and never goes past it. For example, a
            // delta of 5 with a step of 8 gives 5, and a step of -3 is also turned to 5. A delta
            // of 0 stops the motion.
            int deltaB;
            if ((deltaB = bounds.targetX - posX) > 0) {
                if (index > deltaB) {
                    index = deltaB;
                }
                if (index < 0) {
                    index = deltaB;
                }
            } else if (deltaB < 0) {
                if (index < deltaB) {
                    index = deltaB;
                }
                if (index > 0) {
                    index = deltaB;
                }
            } else {
                index = deltaB;
            }
        }

        // Vertical movement.
        posY += mapX;
        // The vertical step grows by constants[0] each tick while it is below constants[2], which
        // gives a capped acceleration.
        if (mapX < constants[2]) {
            mapX += constants[0];
        }

        // Wall collide.
        if (facing == constants[0]) {
            if ((TileMap.tileFlagsAt(
                    posX + bodyHalfWidth,
                    posY - constants[0]) & constants[7])
                    == constants[7]) {
                if (posX
                        <= TileMap.alignToGrid(posX + bodyHalfWidth)
                                + constants[37]) {
                    posX = TileMap.alignToGrid(posX + bodyHalfWidth)
                            - bodyHalfWidth;
                    index = constants[1];
                }
            }
        } else if ((TileMap.tileFlagsAt(
                posX - bodyHalfWidth, posY - constants[0]) & constants[33])
                == constants[33]) {
            if (posX
                    >= TileMap.alignToGrid(posX - bodyHalfWidth)
                            + constants[37]) {
                posX = TileMap.alignToGrid(
                        posX + constants[50] - bodyHalfWidth) + bodyHalfWidth;
                index = constants[1];
            }
        }

        // Floor collide.
        if (mapX > constants[7]
                && (lastGroundY == 0 || lastGroundY <= TileMap.alignToTile(posY + constants[5]))
                && (TileMap.tileFlagsAt(posX, posY + constants[5]) & constants[9]) == constants[9]) {
            // The target branch also clears lastGroundY and all motion. The other branch keeps the
            // horizontal step.
            if (hasTarget) {
                lastGroundY = constants[1];
                index = mapX = constants[1];
                animIndex = bumpState = constants[1];
                posY = TileMap.alignToGrid(posY + constants[5]);
                resetState();
                GameCanvas.getInstance().trySlot(constants[53],
                        posX - constants[27], posY);
                GameCanvas.getInstance().trySlot(constants[0],
                        posX - constants[33], posY);
                return;
            }
            resetState2();
            posY = TileMap.alignToGrid(posY + constants[5]);
            animFrame4 = constants[1];
            GameCanvas.getInstance().trySlot(constants[53],
                    posX - constants[27], posY);
            GameCanvas.getInstance().trySlot(constants[0],
                    posX - constants[33], posY);
            return;
        }

        // Moving animation.
        if (bumpState == constants[0]) {
            if (mapX == constants[5]) {
                animFrame4 = constants[20];
            } else if (mapX == constants[9]) {
                animFrame4 = constants[33];
            } else if (mapX == constants[0]) {
                animFrame4 = constants[23];
            } else if (mapX == 0) {
                animFrame4 = constants[36];
            }
        } else {
            animFrame4 = constants[37];
        }

        // Falling fast onto a flagged tile: bounce back.
        if (mapX > constants[29]) {
            if (TileMap.hasTileFlag(posX, posY, constants[76])) {
                if (posY % TileMap.tileSize > constants[33]) {
                    posY = TileMap.alignToTile(posY) + constants[33];
                    actionState = constants[36];
                    index = facing << constants[0];
                    mapX >>= constants[9];
                    posY = TileMap.alignToTile(posY) + constants[37];
                }
            }
        }

        // Without a target, standing on a flagged tile clears the frame, and going below
        // bounds.limitY calls resetState2.
        if (!hasTarget) {
            if ((TileMap.tileFlagsAt(posX, posY + constants[0]) & constants[9]) == constants[9]) {
                animFrame4 = constants[1];
            }
            if ((bounds != null) && (posY > bounds.limitY)) {
                resetState2();
            }
        }
    }

    /**
     * Linear search of frameTable that returns the first SpriteBank whose model equals key, or
     * null. The cast requires every element to be a SpriteBank.
     */
    public final SpriteBank findSprite(Record key) {
        for (int i = constants[1]; i < frameTable.size(); i++) {
            SpriteBank candidate = (SpriteBank) frameTable.elementAt(i);
            if (candidate.model.equals(key)) {
                return candidate;
            }
        }
        return null;
    }

    /**
     * Clears both static flags (constants[1] != 0 is used as false) and drops the cached instance.
     */
    public static void reset2() {
        isCharging = constants[1] != 0;
        isFogOfWar = constants[1] != 0;
        instance = null;
    }

    /**
     * capeSlot becomes constants[23] when cooldown is zero and constants[1] otherwise.
     */
    public final void updateFacing() {
        if (cooldown == 0) {
            capeSlot = (short) constants[23];
            return;
        }
        capeSlot = (short) constants[1];
    }

    /**
     * Searches the units2 array of the shared instance, not this one. Only an entry whose active
     * flag is false can match the id.
     */
    public static Creature findEntityById(int id) {
        Creature[] slots = getInstance().units2;

        for (int i = constants[1]; i < slots.length; i++) {
            Creature item = slots[i];
            if ((item != null)
                    && (item.state.id == id)
                    && (!item.active)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Returns null when the player is not active. Otherwise it fills four cells of a
     * constants[7]-length array from constants[104] to constants[107], and the other cells stay 0.
     */
    private int[] createLookup() {
        int[] weights = null;
        if (active) {
            weights = new int[constants[7]];
            weights[constants[1]] = constants[104];
            weights[constants[0]] = constants[105];
            weights[constants[9]] = constants[106];
            weights[constants[5]] = constants[107];
        }

        return weights;
    }

    /**
     * Without a target, health is set back to maxHealth2 right after the subtraction, so only the
     * energy loss lasts. Both values are floored at constants[1]. While actionState is not
     * constants[44] or constants[6], a health of zero or less becomes constants[0]. A positive
     * loss shows its number, so a loss of 25 shows text ending in "25", and it also sets hitFlash.
     * When showEffect is false, setAnimation2 runs instead of an effect.
     */
    public final void showDamage(int healthLoss, int energyLoss
            , boolean showEffect, int effectType) {
        health -= healthLoss;
        energy -= energyLoss;

        if (!hasTarget) {
            health = maxHealth2;
        }

        if (health < 0) {
            health = constants[1];
        }
        if (energy < 0) {
            energy = constants[1];
        }

        if ((health <= 0)
                && (actionState != constants[44])
                && (actionState != constants[6])) {
            health = constants[0];
        }

        if (healthLoss <= 0) {
            if (hasTarget) {
                World.showText("", posX, posY - bottomOffset, constants[12]);
            } else {
                World.showText("", posX, posY - bottomOffset, constants[7]);
            }
        } else {
            World.showText(Strings.get("").concat(String.valueOf(healthLoss)), posX
                    , (posY - bottomOffset), constants[1]);
        }

        // Show hit animate.
        if (healthLoss > 0) {
            hitFlash = (byte) constants[7];
        }

        if (showEffect) {
            // The effect is chosen by matching effectType against four table entries. A type that
            // matches none shows nothing. Type constants[319] also sets the World alert fields.
            if ((effectType == constants[188])) {
                Effect.spawnAt(constants[10], posX, posY - headOffset, constants[0]);
            } else if ((effectType == constants[317])) {
                Effect.spawnAt(constants[318], posX, posY, constants[0]);
            } else if (effectType == constants[319]) {
                World.alertFlag = constants[0];
                World.alertLevel = constants[1];
                Effect.spawnTracking(constants[320], this, constants[9]);
            } else if (effectType == constants[321]) {
                Effect.spawnTracking(constants[320], this, constants[0]);
            }
        } else {
            setAnimation2(constants[22]);
        }
    }

    /**
     * Resets animSpeed and takes a template by index, so action must be a valid index into
     * World.templates.
     */
    private void setAnimation2(int action) {
        animSpeed = constants[1];
        effectModel = World.templates[action];
    }

    /**
     * Skipped entirely while actionState is constants[44] or constants[6]. The first block ends
     * the action when animator2 is set and equipment.state is 0, and it also drops equipment and
     * decor. The second ends it when the frames have run out and animator3 is null. Either block
     * resets the same animation fields and, without a target, calls resetState on flagged ground
     * or else sets actionState to constants[29].
     */
    private void checkLevelEnd() {
        if ((actionState != constants[44])
                && (actionState != constants[6])) {
            if ((animator2 != null)
                    && (equipment != null)
                    && (equipment.state == 0)) {
                if (!hasTarget) {
                    if ((TileMap.tileFlagsAt(posX, posY)
                            & constants[9]) == constants[9]) {
                        resetState();
                    } else {
                        actionState = constants[29];
                    }
                }

                animFrame3 = constants[1];
                animator2 = null;
                collider = null;
                animationPlayer = null;
                bodyBox = null;
                int i = constants[1];
                hairFrame = i;
                animTimer = i;
                animStep = i;
                equipment = null;
                decor = null;
                animator3 = null;
            }

            if ((animator2 != null)
                    && (animator3 == null)
                    && (animFrame3 >= getFrames().length)) {
                if (!hasTarget) {
                    if ((TileMap.tileFlagsAt(posX, posY)
                            & constants[9]) == constants[9]) {
                        resetState();
                    } else {
                        actionState = constants[29];
                    }
                }

                animFrame3 = constants[1];
                animator2 = null;
                collider = null;
                animationPlayer = null;
                bodyBox = null;
                int i = constants[1];
                hairFrame = i;
                animTimer = i;
                animStep = i;
                animator3 = null;
            }

            // The trigger frame is length - length / constants[5] with integer division. For 10
            // frames and a divisor of 4 that is frame 8. The test is an exact match, so it fires
            // only when animFrame3 lands on that frame.
            Frame[] frames = getFrames();

            if (frames != null) {
                // With a target whose building category is constants[9], the client role is sent
                // and the path is synced before returning. Any other case needs equipment or a
                // target (which must pass canInteract when this player has a target) and no
                // animator3.
                if ((hasTarget)
                        && (selectedBuilding.model.category
                        == constants[9])) {
                    if (animFrame3 == (frames.length
                            - (frames.length
                            / constants[5]))) {
                        Client.getInstance().sendLocalRole();
                        syncPath();
                        return;
                    }
                } else if (((equipment != null)
                        || ((!hasTarget) && (target != null))
                        || ((hasTarget) && (target != null)
                        && (canInteract(target))))
                        && (animator3 == null)
                        && animFrame3 == (frames.length
                        - (frames.length / constants[5]))) {
                    issueMoveOrders();

                    if (hasTarget) {
                        syncPath();
                    }
                }
            }
        }
    }

    /**
     * Maps pairs of currentAction.count values to three tiers, tested in order. Any other count
     * gives constants[1].
     */
    public final int getPowerLevel() {
        if ((currentAction.count == constants[0])
                || (currentAction.count == constants[9])) {
            return constants[0];
        }
        if ((currentAction.count == constants[5])
                || (currentAction.count == constants[7])) {
            return constants[9];
        }
        if ((currentAction.count == constants[6])
                || (currentAction.count == constants[29])) {
            return constants[5];
        }
        return constants[1];
    }

    public final boolean isInvulnerable() {
        return isRemoved;
    }

    /**
     * Blocks are handled in three triplets. Each triplet's counter starts at constants[9] and
     * loses one for each empty slot, then goes to handleStep with every slot of that triplet,
     * including null ones. For example, two empty slots in the first triplet pass constants[9] -
     * 2.
     */
    public final void updateInventory() {
        int i = constants[9];
        int j = constants[9];
        int k = constants[9];

        if (blocks[constants[1]] == null) {
            i--;
        }
        if (blocks[constants[29]] == null) {
            i--;
        }
        if (blocks[constants[6]] == null) {
            i--;
        }

        handleStep(blocks[constants[1]],
                i);
        handleStep(blocks[constants[29]],
                i);
        handleStep(blocks[constants[6]],
                i);
        if (blocks[constants[9]] == null) {
            j--;
        }
        if (blocks[constants[33]] == null) {
            j--;
        }
        if (blocks[constants[12]] == null) {
            j--;
        }

        handleStep(blocks[constants[9]],
                j);
        handleStep(blocks[constants[33]],
                j);
        handleStep(blocks[constants[12]],
                j);
        if (blocks[constants[7]] == null) {
            k--;
        }
        if (blocks[constants[5]] == null) {
            k--;
        }
        if (blocks[constants[23]] == null) {
            k--;
        }

        // Before the third triplet is stepped, the slot constants[0] item's effects at level
        // constants[9] get type constants[0] when its bonus equals getPowerLevel(), and
        // constants[1] otherwise.
        if (blocks[constants[0]] != null) {
            if (blocks[constants[0]].bonus == getPowerLevel()) {
                // Update item bonus effects.
                if (blocks[constants[0]].effects != null) {
                    for (int m = constants[1]; m < blocks[constants[0]].effects.size(); m++) {
                        ItemLabel bonus = (ItemLabel) blocks[constants[0]].effects.elementAt(m);
                        if (bonus.info.level == constants[9]) {
                            bonus.type = (byte) constants[0];
                        }
                    }
                }
            } else if (blocks[constants[0]].effects != null) {
                for (int m = constants[1]; m < blocks[constants[0]].effects.size(); m++) {
                    ItemLabel bonus = (ItemLabel) blocks[constants[0]].effects.elementAt(m);
                    if (bonus.info.level == constants[9]) {
                        bonus.type = (byte) constants[1];
                    }
                }
            }
        }

        handleStep(blocks[constants[7]], k);
        handleStep(blocks[constants[5]], k);
        handleStep(blocks[constants[23]], k);
    }

    /**
     * Removed players are never engaged. Next, the local player's selected building must have a
     * category other than constants[9] or constants[5]. Category constants[7] passes only when the
     * other player is in state constants[44] or constants[6], and the final state check then
     * returns false, so that category never yields true.
     */
    public static boolean canInteract(Player player) {
        if (player != null && player.isRemoved) {
            return constants[1] != 0;
        }
        if (player != null && getInstance().selectedBuilding != null
                && getInstance().selectedBuilding.model.category != constants[9]
                && getInstance().selectedBuilding.model.category != constants[5]
                && (getInstance().selectedBuilding.model.category != constants[7]
                || player.actionState == constants[44] || player.actionState == constants[6])) {
            // Team, party and duel rules decide whether the other player may be engaged.
            if ((getInstance().team == constants[7] && player.team == constants[6]
                    || getInstance().team == constants[6] && player.team == constants[7])
                    && !isOnList(player) && !isInSpecialMode()
                    || player.team == constants[5] && !isOnList(player) && !isInSpecialMode()
                    || getInstance().team == constants[5] && !isOnList(player) && !isInSpecialMode()
                    || getInstance().team == constants[0] && player.team == constants[0]
                    && !isOnList(player) && !isInSpecialMode()
                    || getInstance().duelTargetId >= 0 && getInstance().duelTargetId == player.ownerId
                    || getInstance().enemyOwnerId >= 0 && getInstance().enemyOwnerId == player.ownerId
                    && !isInSpecialMode()
                    || player.enemyOwnerId >= 0 && player.enemyOwnerId == getInstance().ownerId
                    && !isInSpecialMode()) {
                if (player.actionState != constants[44] && player.actionState != constants[6]) {
                    return constants[0] != 0;
                }
                return constants[1] != 0;
            }
            return constants[1] != 0;
        }
        return constants[1] != 0;
    }

    public final boolean isActive() {
        return enabled;
    }

    /**
     * Returns the selected building's getX() value, or constants[1] when no building is selected.
     */
    public final int getHeight() {
        if (selectedBuilding != null) {
            return selectedBuilding.getX();
        }
        return constants[1];
    }

    /**
     * Does nothing without a target. Otherwise it unlinks the sprite from its owner on both sides.
     */
    public final void clearSprite() {
        if ((hasTarget) && (sprite != null)) {
            sprite.owner = null;
            sprite = null;
        }
    }

    /**
     * Basic items move from units2 into blocks at their slotIndex. Any displaced item goes back to
     * units2[indexA] with kind set to indexA, because kind must always equal the item's current
     * array index.
     */
    public final void swapEntity(int indexA) {
        Creature itemInfo2 = units2[indexA];
        if (itemInfo2.isBasic()) {
            itemInfo2.active = constants[0] != 0;
            itemInfo2.action = constants[6];

            Creature temp = blocks[itemInfo2.state.slotIndex];
            units2[indexA] = null;

            if (temp != null) {
                temp.action = constants[5];
                blocks[itemInfo2.state.slotIndex] = null;

                temp.kind = indexA;
                units2[indexA] = temp;
            }

            itemInfo2.kind = itemInfo2.state.slotIndex;
            blocks[itemInfo2.kind] = itemInfo2;

            // A full rescan of blocks refreshes altSprite, actionCode and capeSlot from the items
            // in slots constants[0], constants[9] and constants[29].
            for (int i = constants[1]; i < blocks.length; i++) {
                Creature itemInfo = blocks[i];
                if (itemInfo != null) {
                    if (itemInfo.state.slotIndex == constants[0]) {
                        altSprite = itemInfo.state.spriteId;
                    } else if (itemInfo.state.slotIndex == constants[9]) {
                        actionCode = itemInfo.state.spriteId;
                    } else if (itemInfo.state.slotIndex == constants[29]) {
                        capeSlot = itemInfo.state.spriteId;
                    }
                }
            }
        } else if (itemInfo2.isInRange()) {
            itemInfo2.active = constants[0] != 0;
            itemInfo2.action = constants[61];
            units2[indexA] = null;

            for (int i = constants[1]; i < units.length; i++) {
                int n = itemInfo2.state.slotIndex - constants[52];
                if (n == i) {
                    Creature temp = units[n];
                    if (temp != null) {
                        temp.action = constants[61];
                        units[n] = null;
                        temp.kind = indexA;
                        units2[indexA] = temp;
                    }
                    itemInfo2.kind = itemInfo2.state.slotIndex;
                    units[n] = itemInfo2;
                    return;
                }
            }
        }
    }

    /**
     * Each type keeps one link and clears the rest: 0 keeps equipment, constants[0] keeps sprite,
     * constants[9] keeps target, and constants[5] keeps model. Any other type clears nothing.
     */
    private void clearLinks(int type) {
        if (type == 0) {
            clearSprite();
            target = null;
            model = null;

        } else if (type == constants[0]) {
            equipment = null;
            target = null;
            model = null;

        } else if (type == constants[9]) {
            equipment = null;
            clearSprite();
            model = null;

        } else if (type == constants[5]) {
            equipment = null;
            clearSprite();
            target = null;
        }
    }

    public static Creature findEntityByType(int target) {
        // Request the slots when they are missing.
        if (Player.getInstance().inventorySlots == null) {
            Client.getInstance().sendTarget(constants[7]);
            SyncGate.waitSevenSeconds();
            System.out.println(new StringBuffer(Strings.get(""))
                    .append(Player.getInstance().inventorySlots)
                    .toString());
        }
        Creature[] slots = Player.getInstance().inventorySlots;

        for (int i = constants[1]; slots != null && i < slots.length; i++) {
            Creature item3 = slots[i];
            if ((item3 != null)
                    && (item3.state.id == target)) {
                return item3;
            }
        }
        return null;
    }

    /**
     * constants[53] stands for "use the cached instance's coordinate" on either axis. When
     * findSpawnPosition finds nothing, the method returns false. Otherwise it scrolls to the found
     * position and returns the result of scrollTo.
     */
    public static boolean isTileBlocked(int x, int y) {
        int actualX = x;
        int actualY = y;
        if (actualX == constants[53]) {
            actualX = instance.posX;
        }
        if (actualY == constants[53]) {
            actualY = instance.posY;
        }

        int[] spawnPoint = new int[constants[9]];
        if (!TileMap.findSpawnPosition(actualX, actualY, spawnPoint)) {
            return constants[1] != 0;
        }
        return scrollTo(spawnPoint[constants[1]],
                spawnPoint[constants[0]]);
    }

    /**
     * Linear match of ownerId against each party member's playerId.
     */
    private static boolean isOnList(Player player) {
        for (int i = constants[1]; i < World.partyMembers.size(); i++) {
            PartyMember partyPlayer = (PartyMember) World.partyMembers.elementAt(i);
            if (player.ownerId == partyPlayer.playerId) {
                return constants[0] != 0;
            }
        }
        return constants[1] != 0;
    }

    /**
     * Runs three passes: collect unlocked, unpaused items; merge duplicates; then compact. Merging
     * needs equal state and the same active flag, and adds weight into the earlier item. For
     * example, [A, null, B, A2], where A2 equals A, becomes [A, B] with B's kind set to 1. Merging
     * clears a slot through kind, so kind must match the index. An exception only prints, and
     * changes made before it stay.
     */
    public final void compactEntities() {
        try {
            SyncVector itemFiler = new SyncVector();

            for (int i = constants[1]; i < units2.length; i++) {
                Creature item = units2[i];
                if ((item != null) && (item.state.unlocked) && (!item.paused)) {
                    itemFiler.addElement(item);
                }
            }

            // Merge stackable duplicates into the first one.
            for (int j = constants[1]; j < itemFiler.size(); j++) {
                Creature curItem = (Creature) itemFiler.elementAt(j);
                if (curItem != null) {
                    for (int k = j + constants[0]; k < itemFiler.size(); k++) {
                        Creature nextItem = (Creature) itemFiler.elementAt(k);
                        if ((nextItem != null)
                                && (curItem.state.equals(nextItem.state))
                                && (curItem.active == nextItem.active)) {
                            curItem.weight += nextItem.weight;
                            units2[nextItem.kind] = null;
                            itemFiler.setElementAt(null, k);
                        }
                    }
                }
            }

            // Shift the remaining entries into the first free slots.
            for (int z = constants[1]; z < units2.length; z++) {
                if (units2[z] != null) {
                    // The scan starts at the left, so an item only moves toward lower indices.
                    // When no earlier slot is free, y reaches z itself, which is not null, and the
                    // item stays in place.
                    for (int y = constants[1]; y <= z; y++) {
                        if (units2[y] == null) {
                            units2[y] = units2[z];
                            units2[y].kind = y;
                            units2[z] = null;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(Strings.get(""));
        }
    }

}
