/*
 * Tracks one character's position, motion, equipment arrays and combat targets, and applies server
 * packets and world queries to that state. readItemSwap moves an entry from companions into units,
 * and readItemMove moves one from units into backpack; both read their indices from the packet and
 * then refresh the screen. updateTargets fills the actions array with InventorySlot entries. The
 * locally controlled character gathers them from World.players and World.units around its target,
 * while other characters take them from received target lists; both then spawn a web effect. walk
 * advances position each step using tile-map flag probes. Most values are compared against entries
 * of the shared static constants table.
 */
package game;

public class Player extends EventList {
    public long lastShotTime;
    public int group;
    public int animFrame2;
    public boolean isJumping;
    public boolean isPlayerControlled;
    public int countdown;
    public MovingSprite definition;
    public int energy;
    public boolean isCrouching;
    public short weaponId;
    public int frameIndex;
    public int ammo2;
    public long spawnTime;
    public int facing;
    public String nameText;
    /**
     * Shared lookup table read by almost every comparison, array index and loop start in the
     * class, so its contents fix what each state, type, category and tile-flag value means.
     */
    private static int[] constants;
    public boolean canAttack;
    /**
     * Equipment array; both weapon checks look only at the entry at index constants[7].
     */
    public Unit[] slots;
    public byte pkType;
    public short bodyFrame;
    public int direction;
    public Monster target;
    public static int counter;
    public short animId;
    public short moveDirection;
    public int attackRange;
    public int state;
    private long lastActionTime;
    public int posX;
    public boolean isHidden;
    public boolean attacking;
    /**
     * Received player targets for a character that is not locally controlled; updateTargets
     * consumes them into actions and then clears this field.
     */
    public Player[] allies;
    public Player targetUnit;
    /**
     * Supplies the search box half-sizes (currentX, currentY) and the cap on gathered targets
     * (currentZ) used by updateTargets.
     */
    public TimedEffect movement;
    public int animTimer;
    private int hitOffsetY2;
    /**
     * Source array for readItemSwap, indexed by an item's type.
     */
    public Unit[] companions;
    public AnimationData currentAction;
    private int attackOffset;
    public int verticalSpeed;
    public int groupId;
    public Unit[] units;
    private int fallTicks;
    public int followState;
    public int baseY;
    public int posY;
    public int ammo;
    /**
     * Destination array for readItemMove and the array countFreeSlots scans.
     */
    public Unit[] backpack;
    /**
     * Rebuilt by updateTargets: monster entries first, then player entries.
     */
    public InventorySlot[] actions;
    /**
     * Received monster targets, consumed and cleared in the same way as allies.
     */
    public Monster[] pendingTargets;

    public final void chooseAnimation() {
        // Called from readItemSwap when the swapped item's old type equals constants[9].
        if (ammo2 == 0) {
            weaponId = (short) constants[36];
        } else {
            weaponId = (short) constants[0];
        }
    }

    public final int getSize() {
        // When movement is set this is the same vertical half-size that updateTargets uses for its
        // search box; otherwise it is the fixed constants[1].
        if (movement != null) {
            return movement.currentY();
        } else {
            return constants[1];
        }

    }

    /**
     * The reads must follow the packet layout: player stats, two shorts, the source index, the new
     * type, then a short. Reading out of order would shift every later field.
     */
    public final void readItemSwap(Packet packet) {
        try {
            readPlayerStats(packet);
            getInstance().pendingHeal = packet.input.readShort();
            getInstance().animFrame2 = packet.input.readShort();
            // The index is an unsigned byte (0–255). An index beyond the array or a null entry
            // throws, and the catch below reports it.
            Unit item = companions[packet.input.readUnsignedByte()];
            item.status = constants[5];
            if (item.type == constants[0]) {
                animId = (short) constants[14];
            } else if (item.type == constants[9]) {
                chooseAnimation();
            } else if (item.type == constants[29]) {
                updateState();
            }
            // The old slot is cleared with the old type, so this must stay before the new type is
            // read.
            companions[item.type] = null;
            item.type = packet.input.readUnsignedByte();
            getInstance().bodyFrame = packet.input.readShort();
            // The same object is stored in units under its new type and marked with status
            // constants[5].
            units[item.type] = item;
            Screen screen = World.getScreen();
            (World.getScreen()).centerCommand = null;
            screen.leftCommand = null;
            World.getScreen().refresh();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(TextDecoder.decode(""));
        }
    }

    public final void updateTargets() {
        try {
            // Locally controlled path: searches the world itself and reports its choice through
            // Commands. Other characters skip to the received-list path below.
            if (isPlayerControlled) {
                // A spec kind equal to constants[9] aborts before any state changes.
                if (movement.spec.kind == constants[9]) {
                    return;
                }
                // Runs before the target checks, so attacking and lastActionTime are updated even
                // when the method returns early just after.
                if (movement.spec.type == constants[87] && !movement.isActive()) {
                    attacking = constants[0] != 0;
                    lastActionTime = System.currentTimeMillis();
                }
                // Needs an action, and either a monster target or a player target that canTarget
                // accepts.
                if (currentAction == null
                        || (target == null && (targetUnit == null || !canTarget(targetUnit)))) {
                    return;
                }
                // While a screen is open the action runs as a task and no area targets are
                // gathered.
                if (GameBot.currentScreen != null) {
                    Task.run(currentAction);
                    return;
                }
                // Half-sizes of the box around the primary target. For example, targetUnit at posX
                // 100 with rangeX 30 admits candidates with posX 70 to 130.
                int rangeX = movement.currentX();
                int rangeY = movement.currentY();
                SyncVector monsters = new SyncVector();
                SyncVector targets = new SyncVector();
                if (targetUnit != null) {
                    // Players and monsters around the targeted player, on the side this player faces
                    targets.addElement(targetUnit);
                    // Both loops stop once monsters plus targets reach movement.currentZ(). With
                    // currentZ 3, the already added targetUnit leaves room for two more.
                    for (int i = constants[1]; i < World.players.size()
                            && (monsters.size() + targets.size()) < movement
                            .currentZ(); i++) {
                        Player candidate;
                        // The side test compares each candidate with this player's own posX, not
                        // the target's, so only units on the side selected by direction pass.
                        if ((candidate = (Player) World.players.elementAt(i)).state != constants[44]
                                && candidate.state != constants[6]
                                && candidate.state != constants[14] && !candidate.isHidden
                                && !candidate.equals(targetUnit) && canTarget(candidate)
                                && targetUnit.posX - rangeX <= candidate.posX
                                && candidate.posX <= targetUnit.posX + rangeX
                                && targetUnit.posY - rangeY <= candidate.posY
                                && candidate.posY <= targetUnit.posY + rangeY
                                && ((direction == constants[53] && candidate.posX <= this.posX)
                                || (direction == constants[0] && candidate.posX >= this.posX))) {
                            targets.addElement(candidate);
                        }
                    }
                    for (int i = constants[1]; i < World.units.size()
                            && (monsters.size() + targets.size()) < movement
                            .currentZ(); i++) {
                        Monster monster;
                        // A monster is skipped when its state equals constants[0] or 0.
                        if ((monster = (Monster) World.units.elementAt(i)).state != constants[0]
                                && monster.state != 0
                                && targetUnit.posX - rangeX <= monster.posX
                                && monster.posX <= targetUnit.posX + rangeX
                                && targetUnit.posY - rangeY <= monster.posY
                                && monster.posY <= targetUnit.posY + rangeY
                                && ((direction == constants[53] && monster.posX <= this.posX)
                                || (direction == constants[0] && monster.posX >= this.posX))) {
                            monsters.addElement(monster);
                        }
                    }
                } else if (target != null && target.state != constants[0]
                        && target.state != 0) {
                    // Monsters near the targeted monster, then players that may be hit beside it
                    monsters.addElement(target);
                    for (int i = constants[1]; i < World.units.size()
                            && (monsters.size() + targets.size()) < movement
                            .currentZ(); i++) {
                        Monster monster;
                        // Monsters beside a targeted monster use the fixed half-sizes
                        // constants[72] and constants[63], while the player search below uses
                        // rangeX and rangeY.
                        if ((monster = (Monster) World.units.elementAt(i)).state != constants[0]
                                && monster.state != 0
                                && !monster.equals(target)
                                && target.posX - constants[72] <= monster.posX
                                && monster.posX <= target.posX + constants[72]
                                && target.posY - constants[63] <= monster.posY
                                && monster.posY <= target.posY + constants[63]) {
                            monsters.addElement(monster);
                        }
                    }
                    for (int i = constants[1]; i < World.players.size()
                            && (monsters.size() + targets.size()) < movement
                            .currentZ(); i++) {
                        Player candidate;
                        // A player qualifies through a matching pkType pairing, or when a
                        // non-negative ammo or followState equals its groupId, and it must also
                        // sit inside the box and on the faced side.
                        if ((candidate = (Player) World.players.elementAt(i)).state != constants[44]
                                && candidate.state != constants[6]
                                && candidate.state != constants[14] && !candidate.isHidden
                                && ((pkType == constants[7] && candidate.pkType == constants[6])
                                || (pkType == constants[6] && candidate.pkType == constants[7])
                                || candidate.pkType == constants[5]
                                || pkType == constants[5]
                                || (candidate.pkType == constants[0] && pkType == constants[0])
                                || (ammo >= 0 && ammo == candidate.groupId)
                                || (followState >= 0 && followState == candidate.groupId))
                                && target.posX - rangeX <= candidate.posX
                                && candidate.posX <= target.posX + rangeX
                                && target.posY - rangeY <= candidate.posY
                                && candidate.posY <= target.posY + rangeY
                                && ((direction == constants[53] && candidate.posX <= this.posX)
                                || (direction == constants[0] && candidate.posX >= this.posX))) {
                            targets.addElement(candidate);
                        }
                    }
                }
                // Players are placed after monsters. With 2 monsters and 1 player the length is 3
                // and the player sits at index 2.
                actions = new InventorySlot[monsters.size() + targets.size()];
                for (int i = constants[1]; i < monsters.size(); i++) {
                    actions[i] = new InventorySlot();
                    // currentAction.delay minus constants[0] must be a valid index into
                    // World.playerSlots, or the catch block takes over.
                    actions[i].inventory = World.playerSlots[currentAction.delay
                            - constants[0]];
                    actions[i].item = (Monster) monsters.elementAt(i);
                }
                for (int i = constants[1]; i < targets.size(); i++) {
                    actions[i + monsters.size()] = new InventorySlot();
                    actions[i + monsters.size()].inventory = World.playerSlots[currentAction.delay
                            - constants[0]];
                    actions[i + monsters.size()].owner = (Player) targets
                            .elementAt(i);
                }
                if (actions.length > constants[0]) {
                    // The origin is the first entry: the first monster if any were found,
                    // otherwise the first player. In the targetUnit case a nearby monster
                    // therefore becomes the origin ahead of targetUnit.
                    StringTable origin = new StringTable();
                    if (actions[constants[1]].item != null) {
                        origin = new StringTable(actions[constants[1]].item.posX,
                                actions[constants[1]].item.posY);
                    } else if (actions[constants[1]].owner != null) {
                        origin = new StringTable(actions[constants[1]].owner.posX,
                                actions[constants[1]].owner.posY);
                    }
                    SyncVector positions = new SyncVector();
                    // The loop starts at constants[0] and stops after index constants[6] is
                    // handled, so at most a fixed number of positions reach the effect.
                    for (int i = constants[0]; i < actions.length; i++) {
                        if (actions[i].item != null) {
                            positions.addElement(new StringTable(
                                    actions[i].item.posX, actions[i].item.posY));
                        } else if (actions[i].owner != null) {
                            positions.addElement(new StringTable(
                                    actions[i].owner.posX, actions[i].owner.posY));
                        }
                        if (i > constants[6]) {
                            break;
                        }
                    }
                    WebEffect.spawnWeb(positions, origin, getAttackDelay());
                }
                // Encodes which target kind drove the search (monster, player, or neither) for the
                // selection sent to Commands.
                int order = constants[1];
                if (target != null)
                    order = constants[0];
                else if (targetUnit != null)
                    order = constants[9];
                if (isPlayerControlled)
                    Commands.getInstance().sendSelection(monsters, targets, order);
                return;
            }
            // Other players: build the actions from the targets received for them
            if (currentAction != null
                    && (target != null || targetUnit != null)) {
                // When both lists are present they are merged with monsters first, and both fields
                // are cleared so each received list is used only once.
                if (pendingTargets != null && allies != null) {
                    actions = new InventorySlot[pendingTargets.length
                            + allies.length];
                    for (int i = constants[1]; i < pendingTargets.length; i++) {
                        actions[i] = new InventorySlot();
                        actions[i].inventory = World.playerSlots[currentAction.delay
                                - constants[0]];
                        actions[i].item = pendingTargets[i];
                    }
                    for (int i = constants[1]; i < allies.length; i++) {
                        actions[i + pendingTargets.length] = new InventorySlot();
                        actions[i + pendingTargets.length].inventory = World.playerSlots[currentAction.delay
                                - constants[0]];
                        actions[i + pendingTargets.length].owner = allies[i];
                    }
                    pendingTargets = null;
                    allies = null;
                } else if (pendingTargets != null) {
                    actions = new InventorySlot[pendingTargets.length];
                    for (int i = constants[1]; i < pendingTargets.length; i++) {
                        actions[i] = new InventorySlot();
                        actions[i].inventory = World.playerSlots[currentAction.delay
                                - constants[0]];
                        actions[i].item = pendingTargets[i];
                    }
                    pendingTargets = null;
                } else if (allies != null) {
                    actions = new InventorySlot[allies.length];
                    for (int i = constants[1]; i < allies.length; i++) {
                        actions[i] = new InventorySlot();
                        actions[i].inventory = World.playerSlots[currentAction.delay
                                - constants[0]];
                        actions[i].owner = allies[i];
                    }
                    allies = null;
                }
                // When neither list was present, actions still holds whatever an earlier call
                // left, and the effect is built from that.
                if (actions.length > constants[0]
                        && actions[constants[1]] != null) {
                    StringTable origin = new StringTable();
                    if (actions[constants[1]].item != null) {
                        origin = new StringTable(
                                actions[constants[1]].item.posX,
                                actions[constants[1]].item.posY);
                    } else if (actions[constants[1]].owner != null) {
                        origin = new StringTable(
                                actions[constants[1]].owner.posX,
                                actions[constants[1]].owner.posY);
                    }
                    SyncVector positions = new SyncVector();
                    for (int i = constants[0]; i < actions.length; i++) {
                        if (actions[i].item != null) {
                            positions.addElement(new StringTable(
                                    actions[i].item.posX,
                                    actions[i].item.posY));
                        } else if (actions[i].owner != null) {
                            positions.addElement(new StringTable(
                                    actions[i].owner.posX,
                                    actions[i].owner.posY));
                        }
                        if (i > constants[6]) {
                            break;
                        }
                    }
                    WebEffect.spawnWeb(positions, origin, getAttackDelay());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts the null entries of the instance's backpack. With no backpack the count stays at its
     * start value constants[1].
     */
    public static int countFreeSlots() {
        Unit[] slots = getInstance().backpack;
        int count = constants[1];
        if (slots != null) {
            for (int i = constants[1]; i < slots.length; i++) {
                if (slots[i] == null) {
                    count++;
                }
            }
            return count;
        } else
            return count;
    }

    public final boolean hasRangedWeapon() {
        // Looks only at the equipment entry at index constants[7]. It returns the constants[0]
        // flag when that entry's category is constants[70] or constants[88], and the constants[1]
        // flag otherwise, including when the slot or its info is missing.
        if (slots != null && slots[constants[7]] != null
                && slots[constants[7]].info != null) {
            if (slots[constants[7]].info.category == constants[70]
                    || slots[constants[7]].info.category == constants[88])
                return constants[0] != 0;
        }
        return constants[1] != 0;
    }

    public final boolean hasMeleeWeapon() {
        // Same check as hasRangedWeapon but for categories constants[75] and constants[71].
        if (slots != null && slots[constants[7]] != null
                && slots[constants[7]].info != null) {
            if (slots[constants[7]].info.category == constants[75]
                    || slots[constants[7]].info.category == constants[71])
                return constants[0] != 0;
        }
        return constants[1] != 0;
    }

    private boolean isInsideZone() {
        // Each TileMap entity is read as a Rect whose x and h bound posX and whose y and w bound
        // posY, all inclusive. The first Rect containing the position decides the result.
        int size = TileMap.entities.size();
        for (int i = constants[1]; i < size; i = (byte) (i + constants[0])) {
            Rect zone;
            if ((zone = (Rect) TileMap.entities.elementAt(i)).x <= this.posX
                    && this.posX <= zone.h && zone.y <= this.posY
                    && this.posY <= zone.w)
                return constants[0] != 0;
        }
        return constants[1] != 0;
    }

    private int[] createOffsets() {
        // Returns null unless canAttack is set. Otherwise it returns an array of length
        // constants[7] filled at four indices from constants[100] to constants[103].
        int[] attackOffsets = null;
        if (canAttack) {
            attackOffsets = new int[constants[7]];
            attackOffsets[constants[1]] = constants[100];
            attackOffsets[constants[0]] = constants[101];
            attackOffsets[constants[9]] = constants[102];
            attackOffsets[constants[5]] = constants[103];
        }
        return attackOffsets;
    }

    // One movement step: wall and ground checks against the tile map, gravity and friction
    private void walk() {
        // Step counter; the falling branch uses it to add gravity only every constants[6] steps.
        this.animTimer += constants[0];
        // Probes the tile ahead on the moving side, offset by attackOffset horizontally and
        // hitOffsetY2 upward. A matching wall flag sets facing to constants[1].
        if (this.direction == constants[0]) {
            if (((TileMap.readTileFlags(this.posX + this.attackOffset,
                    this.posY - this.hitOffsetY2)) & constants[7]) == constants[7]) {
                this.facing = constants[1];
            }
        } else {
            if ((TileMap
                    .readTileFlags(this.posX - this.attackOffset, this.posY
                            - this.hitOffsetY2) & constants[33]) == constants[33]) {
                this.facing = constants[1];
            }
        }
        // When above baseY with a flagged tile at posY - baseY: without the constants[9] flag at
        // the feet the character switches state and resets its timers, otherwise posY snaps to the
        // tile grid.
        if (this.posY > baseY
                && TileMap.isTileFlagged(this.posX, this.posY - baseY,
                constants[84])) {
            if (!TileMap.isTileFlagged(this.posX, this.posY, constants[9])) {
                this.state = constants[7];
                this.animTimer = constants[1];
                this.fallTicks = this.animTimer;
                this.verticalSpeed = constants[0];
            } else {
                this.posY = TileMap.snapToTileX(this.posY);
            }
        }

        // facing acts as horizontal velocity and verticalSpeed as vertical velocity, both applied
        // every step.
        this.posX += this.facing;
        this.posY += this.verticalSpeed;
        // A negative posY is clamped and vertical motion is reset at the top edge.
        if (this.posY < 0) {
            this.posY = this.verticalSpeed = constants[1];
        }
        // Zero vertical speed means standing. If the tile underfoot lacks the constants[9] flag, a
        // fall begins with facing set to direction times getSpeed() shifted right by constants[0].
        if (this.verticalSpeed == 0) {
            if ((TileMap.readTileFlags(this.posX, this.posY) & constants[9]) != constants[9]) {
                this.state = constants[7];
                this.facing = this.direction * (this.getSpeed() >> constants[0]);
                this.animTimer = this.fallTicks = constants[1];
            }
        } else if (this.verticalSpeed < 0) {
            // While rising, speed moves up by constants[0]. If it lands exactly on zero it is set
            // to constants[0] instead, so the next step takes the falling branch and not the
            // standing check.
            this.verticalSpeed += constants[0];
            if (this.verticalSpeed == 0) {
                this.verticalSpeed = constants[0];
            }
        } else {
            // Falling speed grows only every constants[6] steps while below constants[2], and is
            // then capped at constants[5].
            if (this.verticalSpeed < constants[2]) {
                if (this.animTimer % constants[6] == 0) {
                    this.verticalSpeed += constants[0];
                }
            }
            if (this.verticalSpeed > constants[5]) {
                this.verticalSpeed = constants[5];
            }
            // Probes constants[5] below. If posY has not passed the snapped top of that tile,
            // motion stops and the character is placed on it.
            if ((TileMap.readTileFlags(this.posX, this.posY + constants[5]) & constants[9]) == constants[9]) {
                if (this.posY <= TileMap.snapToTileY(this.posY + constants[5])) {
                    this.facing = this.verticalSpeed = constants[1];
                    this.posY = TileMap.snapToTileY(this.posY + constants[5]);
                }
            }
            if (TileMap.isTileFlagged(this.posX, this.posY, constants[76])
                    && this.posY % TileMap.tileSize > constants[33]) {
                // The final state is constants[20]; facing becomes direction shifted left by
                // constants[0], and vertical speed is shifted right by constants[9].
                this.state = constants[36];
                this.facing = (this.direction << constants[0]);
                this.verticalSpeed >>= constants[9];
                this.posY = TileMap.snapToTileX(this.posY) + constants[37];
                this.state = constants[20];
                return;
            }
            if (TileMap.isTileFlagged(this.posX, this.posY, constants[86])) {
                this.state = constants[20];
                return;
            }
        }
        // Friction: facing moves toward zero by constants[0] each step from either sign.
        if (this.facing > 0) {
            this.facing -= constants[0];
            return;
        } else if (this.facing < 0) {
            this.facing += constants[0];
        }
    }

    public final void readItemMove(Packet packet) {
        try {
            int oldType;
            // The first byte indexes units (the source) and the second indexes backpack (the
            // destination). An empty source slot skips the move but still refreshes the screen.
            Unit item = units[oldType = packet.input
                    .readUnsignedByte()];
            int newType = packet.input.readUnsignedByte();
            if (item != null) {
                // Items whose typeId equals constants[18] or constants[28] reduce
                // World.carriedCount or World.carriedWeight by their range.
                if (item.info.typeId == constants[18])
                    World.carriedCount -= item.range;
                if (item.info.typeId == constants[28]) {
                    World.carriedWeight -= item.range;
                }
                units[oldType] = null;
                // An empty backpack slot receives the item itself. Otherwise the item's range is
                // added to the existing entry and the moved object is not kept anywhere.
                if (backpack[newType] == null) {
                    item.type = newType;
                    item.status = constants[7];
                    backpack[newType] = item;
                } else {
                    backpack[newType].range += item.range;
                }
            }
            Screen screen = World.getScreen();
            (World.getScreen()).centerCommand = null;
            screen.leftCommand = null;
            World.getScreen().repaint();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(TextDecoder.decode(""));
        }
    }
}
