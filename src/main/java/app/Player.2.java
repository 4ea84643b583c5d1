/*
 * Advances one game character by one frame. update first sends the controlled character's position
 * to the server at most every 250 ms and steers any pet. It then ages trail puffs, runs automatic
 * help, item, skill, wave and target actions gated by static toggles, applies buff ticks and
 * regeneration, and runs a state machine keyed on state that moves, animates and collides the
 * character against TileMap. Characters that are not player-controlled instead replay queued
 * Point3D waypoints from effects. Almost every threshold and state code is read from the shared
 * static constants table, and the frame ends with postUpdate and then dispatchTick on the
 * EventList parent.
 */
package app;

import app.main.GameCanvas;

public class Player extends EventList {
    public long spawnTime;
    /**
     * Despite its name, this holds the Y last sent with sendPositionIfChanged, paired with
     * targetX. update compares posY against it to detect movement, and a falling check uses it to
     * tell whether the character has moved since that send.
     */
    public int attackRange;
    public int typeId;
    public int manaRegen;
    public boolean active;
    public boolean isPlayerControlled;
    public int classId;
    public Appearance appearance;
    public int coins;
    /**
     * X origin for trail puffs. Each state case that draws trails resets it from posX and
     * direction.
     */
    private int attackX;
    public boolean hidden;
    public short headFrame;
    public int kills;
    public int clanRole;
    /**
     * Index into attackTypes read by the walking case. The walking case uses it to pick the higher
     * or lower trail origin.
     */
    private int attackY;
    public int power;
    public int facing;
    public String name;
    public int userId;
    /**
     * Shared table of tuning values and state codes, indexed by position. Every threshold, offset
     * and state number in update comes from here, so an entry cannot be changed without affecting
     * every comparison that reads it.
     */
    private static int[] constants;
    public boolean canAttack;
    public boolean attacking2;
    /**
     * Holds posY at the last idle frame, paired with iconX. The walking case measures how far the
     * character has moved since that snapshot.
     */
    private int fireDelay;
    public int gender;
    public Unit[] slots;
    public int potential;
    public static boolean showNames;
    /**
     * Holds posX at the last idle frame, paired with fireDelay.
     */
    private int iconX;
    public int damage;
    public int defense;
    public boolean attackReady;
    private static Player instance;
    public static boolean autoAttack;
    public short bodyFrame;
    public int direction;
    public static boolean autoUseItem;
    /**
     * Recomputed every constants[2] frames for characters that are not controlled. It is false
     * while another player stands on the same row nearby, or just above within constants[50]
     * horizontally.
     */
    private boolean spaceClear;
    public static boolean isMuted;
    private int animTimer2;
    public static int selectedIndex;
    public static int targetCount;
    public short stance;
    public static boolean autoTarget;
    public static int manaPercent;
    public short legFrame;
    /**
     * X last sent to the server, paired with attackRange. After each send both are reset to the
     * current position, so the distance check reads zero until the character moves again.
     */
    public int targetX;
    public static boolean isDragging;
    public short hatFrame;
    public int animState;
    public int homeY;
    public int zoneId;
    private Aura aura;
    public static int tierPoints;
    public int healthRegen;
    /**
     * Static flag that requests one position send on the next controlled frame. It is raised by
     * the 250 ms throttle, by the release after a busy state and by the slide stop, and the send
     * block clears it.
     */
    private static boolean flagLegacy;
    private boolean cameraFollow;
    public int state;
    public SyncVector projectiles;
    /**
     * Start of the window checked when clearing isCancelling. The flag clears once 2000 ms have
     * passed since this time.
     */
    private long lastActionTime;
    public ListItem animator2;
    public static int levelCount;
    private int attackEndY;
    public int posX;
    /**
     * Time of the last position send, used for the 250 ms throttle.
     */
    private long lastMoveTime3;
    public static int autoUseItemPosition;
    private int cycleCounter;
    public int health;
    public static boolean autoWave;
    /**
     * The waypoint or click target currently being walked toward. It is null when idle, and
     * setting isSelected clears it.
     */
    public Point3D activeMove;
    private static short defaultFrame;
    public short pendingHorizontal;
    private Aura secondaryAura;
    public int maxHealth;
    private int hitOffsetY;
    public boolean isCancelling;
    /**
     * Queue of Point3D waypoints for characters that are not controlled. Each point's z selects
     * walk, jump, fall or an instant move when it is dequeued.
     */
    public SyncVector effects;
    public boolean isDirty;
    public static boolean autoSkill;
    public Player[] allies;
    public Player targetUnit;
    private long creationTime;
    public int forcedY;
    private int idleTimer;
    public TimedEffect movement;
    public static boolean isDying;
    /**
     * Time of the last automatic skill. It spaces those skills at least 500 ms apart.
     */
    private long lastCollisionTime;
    /**
     * Refreshed on every frame spent outside the two idle states. It times the 500 ms delay before
     * a position send is forced.
     */
    private long lastBusyTime;
    public int animTimer;
    private int flashTimer;
    private int hitOffsetY2;
    public static int cellSize;
    private int landingY;
    private int prevX;
    private boolean flipped;
    private int attackStartY;
    public static boolean isPaused;
    public Pet pet;
    private boolean isBlocked;
    /**
     * Cleared at the start of each frame and set by one buff kind. While it stays set, flashTimer
     * counts up.
     */
    private boolean hasNewData;
    private int blinkFrame = Player.constants[1];
    /**
     * Short teleport sequence. The entry at constants[1] counts frames, and the entries at
     * constants[0] and constants[9] give the destination X and Y. It is set to null when the
     * sequence finishes.
     */
    public short[] hitValues;
    /**
     * Trail Puff objects. Each frame ages them and drops those whose age reaches constants[29].
     */
    private SyncVector buffs;
    /**
     * Countdown lowered every constants[9] frames. When it reaches either of two table values, it
     * is set to constants[1].
     */
    public byte attackDirection;
    /**
     * Horizontal half-width used when probing walls to the left and right of posX.
     */
    private int attackOffset;
    public int verticalSpeed;
    public int groupId;
    public static boolean isCapturing;
    /**
     * While this is positive, animState is forced to constants[32] and the whole state machine is
     * skipped; it is lowered once per frame.
     */
    private byte effectFlag;
    /**
     * Together with pendingHorizontal, a nonzero value starts the death transition at the end of
     * update. The two values become the X and Y targets that case 5 moves toward.
     */
    public short freezeTimer;
    /**
     * Compared against 7000 ms to decide when an idle character re-enables its ranged trail and
     * switches melee mode off.
     */
    public long lastMoveTime;
    private int attackEndX;
    public int forcedX;
    public Unit[] units;
    /**
     * Used in two ways: as a landing marker set in the jump case, and as the X target that case 5
     * eases toward.
     */
    private int fallTicks;
    /**
     * Used as the Y target in case 5. While negative, the jump case counts it up toward zero.
     */
    private int lastTargetId;
    /**
     * Vertical speed used only by case 9. It rises by constants[0] each frame, and the case ends
     * when it reaches zero.
     */
    private int fallVelocity;
    public int followState;
    public int level;
    public SpriteMover spriteMover;
    public int mana;
    public boolean isSelected;
    public int baseY;
    public int maxMana;
    public int baseSpeed;
    public SyncVector buildings;
    public int posY;
    public long lastHelpTime;
    public int lastUsedSlot;
    private int[] attackTypes;
    public int ammo;
    public boolean isDead;
    public int alertRange;
    /**
     * Scratch value for the walking case. It holds the larger of the X and Y distances moved since
     * the idle snapshot, and is reset to constants[1] after use.
     */
    private int moveDistance;

    public void update() {
        // Record where the frame started before any movement is applied.
        prevX = posX;
        animTimer2 = posY;
        if (isPlayerControlled && health > 0) {
            // Distance, on each axis, from the position last sent to the server.
            int f = MathUtil.abs(targetX - posX);
            int f1 = MathUtil.abs(attackRange - posY);
            // Throttle the send: it needs movement and at least 250 ms since the last send. For
            // example, with a send at 10000 ms and a move at 10200 ms, the gap is 200 and nothing
            // is flagged; at 10250 ms the flag is raised.
            if ((f > 0 || f1 > 0) && System.currentTimeMillis() - lastMoveTime3 >= 250L) {
                flagLegacy = constants[0] != 0;
            }
            // The flag may also be raised elsewhere, so this block runs for any request. Clearing
            // it first limits the result to one send per request.
            if (flagLegacy) {
                flagLegacy = constants[1] != 0;
                // While isCapturing is set, the network call is skipped, but the timestamp and the
                // last-sent position are still refreshed.
                if (!isCapturing) {
                    Commands.getInstance().sendPositionIfChanged(posX, posY);
                }
                lastMoveTime3 = System.currentTimeMillis();
                targetX = posX;
                attackRange = posY;
            }
        }
        if (pet != null) {
            // Pets of most types trail beside their owner. The two excluded typeIds, and pets
            // whose unit type has selected equal to constants[0], hover above the owner in a
            // swaying pattern instead.
            if (pet.typeId != constants[62] && pet.typeId != constants[3] && (pet.getUnitType() == null || pet.getUnitType().selected != constants[0])) {
                if (pet.state != constants[5]) {
                    // The follow point sits constants[2] to one side of the owner, chosen by
                    // direction, with the pet raised by the same amount.
                    if (direction == constants[53]) {
                        pet.spawnX = posX + constants[2];
                        pet.spawnY = posY;
                        pet.facing = direction;
                        pet.posY = posY - constants[2];
                    } else {
                        pet.spawnX = posX - constants[2];
                        pet.spawnY = posY;
                        pet.facing = direction;
                        pet.posY = posY - constants[2];
                    }
                    int i = pet.spawnX - pet.posX;
                    int i1 = pet.spawnY - pet.posY;
                    // Inside the window from constants[64] to constants[63], the pet snaps to the
                    // follow point. Outside it, the pet closes 1/constants[36] of the gap per
                    // frame, so it slows as it nears the point. Integer division truncates these
                    // steps toward zero.
                    if (i <= constants[63] && i >= constants[64]) {
                        pet.posX += i;
                    } else {
                        pet.posX += i / constants[36];
                    }
                    // Vertically there is no snap; the pet only eases while it is outside the
                    // window.
                    if (i1 > constants[63] || i1 < constants[64]) {
                        pet.posY += i1 / constants[36];
                    }
                }
                pet.tick();
            } else {
                if (pet.state != constants[5]) {
                    // The follow X moves with frameCounter modulo constants[29], so the hover
                    // point steps back and forth over that cycle.
                    pet.spawnX = posX + (constants[5] - GameCanvas.frameCounter % constants[29]) * constants[29];
                    pet.spawnY = posY - constants[65];
                    int i = pet.spawnX - pet.posX;
                    int i1 = pet.spawnY - pet.posY;
                    if (i > constants[63] || i < constants[64]) {
                        pet.posX += i / constants[36];
                    }
                    if (i1 > constants[63] || i1 < constants[64]) {
                        pet.posY += i1 / constants[36];
                    }
                }
                pet.tick();
            }
        }
        // Cleared on every frame; only a buff of kind constants[12] sets it again further down.
        hasNewData = constants[1] != 0;
        if (attackDirection > 0 && GameCanvas.frameCounter % constants[9] == 0) {
            attackDirection -= constants[0];
            if (attackDirection == constants[4] || attackDirection == constants[65]) {
                attackDirection = (byte) constants[1];
            }
        }
        // For movements with either of these two type codes, updateMovement runs once here and
        // again on the next line, so it runs twice in this frame.
        if (movement != null && (movement.spec.typeCode == constants[66] || movement.spec.typeCode == constants[67])) {
            updateMovement();
        }
        updateMovement();
        if (pet != null) {
            pet.tick();
        }
        if (spriteMover != null) {
            spriteMover.update();
        }
        // The last ability of typeId constants[68] in that slot's effects sets lastUsedSlot to its
        // level. This level gates the ranged trail.
        if (slots[constants[7]] != null && slots[constants[7]].effects != null) {
            for (int i = constants[1]; i < slots[constants[7]].effects.size(); i++) {
                Ability ability;
                if ((ability = (Ability) slots[constants[7]].effects.elementAt(i)).definition.typeId == constants[68]) {
                    lastUsedSlot = ability.level;
                }
            }
        }
        // The ranged trail needs lastUsedSlot of at least constants[69], so a lower level switches
        // it off here.
        if (attacking2 && lastUsedSlot < constants[69]) {
            attacking2 = constants[1] != 0;
        }
        if (attacking2) {
            // Only a slot whose class is constants[70], with a bonus of at least constants[9],
            // emits new ranged puffs. The two puffs are placed on the side opposite the facing
            // direction.
            if (slots[constants[7]].info.unitClass == constants[70] && slots[constants[7]].bonus >= constants[9]) {
                if (attackTypes[constants[0]] == constants[58]) {
                    attackStartY -= constants[6];
                }
                Puff puff1;
                Puff puff2;
                if (direction != constants[0]) {
                    puff1 = new Puff(attackX - constants[7], attackStartY, constants[1]);
                    puff2 = new Puff(attackX - constants[0], attackStartY, constants[1]);
                } else {
                    puff1 = new Puff(attackX + constants[7], attackStartY, constants[1]);
                    puff2 = new Puff(attackX + constants[0], attackStartY, constants[1]);
                }
                if (state != constants[0] || state != constants[29]) {
                    buffs.addElement(puff1);
                    buffs.addElement(puff2);
                }
            }
            for (int i = constants[1]; i < buffs.size(); i++) {
                Puff puff1;
                (puff1 = (Puff) buffs.elementAt(i)).advance();
                if (puff1.age >= constants[29]) {
                    buffs.removeElementAt(i);
                }
            }
        } else if (canAttack) {
            if (slots[constants[7]].info.unitClass == constants[71] && slots[constants[7]].bonus >= constants[9]) {
                Puff puff1;
                Puff puff2;
                if (direction != constants[0]) {
                    puff1 = new Puff(attackX, attackStartY, constants[0]);
                    puff2 = new Puff(attackEndX, attackEndY, constants[0]);
                } else {
                    puff1 = new Puff(attackX, attackStartY, constants[0]);
                    puff2 = new Puff(attackEndX, attackEndY, constants[0]);
                }
                if ((state == constants[9] || state == constants[36]) && GameCanvas.frameCounter % constants[5] == 0) {
                    buffs.addElement(puff1);
                    buffs.addElement(puff2);
                }
            }
            for (int i = constants[1]; i < buffs.size(); i++) {
                Puff puff1;
                (puff1 = (Puff) buffs.elementAt(i)).advance();
                if (puff1.age >= constants[29]) {
                    buffs.removeElementAt(i);
                }
            }
        }
        // Automatic help runs when health drops below maxHealth * cellSize / constants[72]. It
        // waits at least 3000 ms between triggers, and only runs with no screen open, while alive
        // and outside the two states constants[44] and constants[6].
        if (this.isPlayerControlled && isPaused && GameBot.currentScreen == null && health < maxHealth * cellSize / constants[72] && System.currentTimeMillis() - lastHelpTime > 3000L && state != constants[44] && state != constants[6] && health > 0) {
            // With no active buffs, the first unit labelled constants[18] whose position is within
            // alertRange triggers spawnEvent.
            if (projectiles.size() == 0) {
                for (int i = constants[1]; i < units.length; i++) {
                    Unit unit1;
                    if ((unit1 = units[i]) != null && unit1.info.label == constants[18] && unit1.info.position <= alertRange) {
                        World.spawnEvent();
                        lastHelpTime = System.currentTimeMillis();
                        break;
                    }
                }
            } else {
                // The loop stops at the first buff whose kind is constants[28]. spawnEvent fires
                // only when the last index is reached, so it fires only if none of the buffs has
                // that kind. For example, with three buffs the second of which has that kind, the
                // loop ends at index 1 and nothing fires.
                for (int i = constants[1]; i < projectiles.size() && ((Buff) Player.getInstance().projectiles.elementAt(i)).cell.kind != constants[28]; i++) {
                    if (i == projectiles.size() - constants[0]) {
                        World.spawnEvent();
                        lastHelpTime = System.currentTimeMillis();
                    }
                }
            }
        }
        if (this.isPlayerControlled && (autoUseItem || GameBot.currentScreen instanceof ActionHandler) && GameCanvas.frameCounter % constants[36] == 0 && !World.cutscene && state != constants[44] && state != constants[6] && health > 0) {
            // The slot position comes from autoUseItemPosition, unless an ActionHandler screen is
            // open. In that case level picks constants[36] or constants[0].
            int i = !(GameBot.currentScreen instanceof ActionHandler) ? Player.autoUseItemPosition : level >= constants[23] ? constants[36] : constants[0];
            if (projectiles.size() == 0) {
                for (int i1 = constants[1]; i1 < units.length; i1++) {
                    Unit unit1;
                    // The matching unit is sent to the server by its array index, and only the
                    // first match is used.
                    if ((unit1 = units[i1]) != null && unit1.info.label == constants[46] && unit1.info.position == i) {
                        Commands.getInstance().sendCancelUnit(i1);
                        break;
                    }
                }
            } else {
                // Same rule as the help block: the item is used only when no buff has kind 0,
                // which is tested by reaching the last index.
                for (int i1 = constants[1]; i1 < projectiles.size() && ((Buff) Player.getInstance().projectiles.elementAt(i1)).cell.kind != 0; i1++) {
                    if (i1 == projectiles.size() - constants[0]) {
                        for (int i2 = constants[1]; i2 < units.length; i2++) {
                            Unit unit1;
                            if ((unit1 = units[i2]) != null && unit1.info.label == constants[46] && unit1.info.position == i) {
                                Commands.getInstance().sendCancelUnit(i2);
                                break;
                            }
                        }
                    }
                }
            }
        }
        // Automatic skill runs at most once per 500 ms and only while not walking the tile map.
        // Each pass fires at most one effect.
        if (this.isPlayerControlled && autoSkill && GameBot.currentScreen == null && !TileMap.walking && Player.getInstance().state != constants[44] && Player.getInstance().state != constants[6] && health > 0 && System.currentTimeMillis() - lastCollisionTime > 500L) {
            for (int i = constants[1]; i < buildings.size(); i++) {
                int i1 = constants[1];
                TimedEffect timedEffect1;
                // Effects qualify if their type code lies outside the range from constants[73] to
                // constants[74], their category is constants[9], and they are not active.
                if (((timedEffect1 = (TimedEffect) buildings.elementAt(i)).spec.typeCode < constants[73] || timedEffect1.spec.typeCode > constants[74]) && timedEffect1 != null && timedEffect1.spec.category == constants[9] && !timedEffect1.isActive()) {
                    // A buff whose cell index equals the effect's slotIndex means the skill is
                    // already applied. In that case i1 is marked and the effect is skipped.
                    for (int i2 = constants[1]; i2 < projectiles.size(); i2++) {
                        Buff buff1;
                        if ((buff1 = (Buff) projectiles.elementAt(i2)) != null && buff1.cell.index == timedEffect1.spec.slotIndex) {
                            i1 = constants[0];
                            break;
                        }
                    }
                    if (i1 == 0) {
                        // The path, race selection and syncPath are sent together, and the
                        // timestamp restarts the 500 ms gap.
                        World.getCommands().sendPath(timedEffect1, constants[0] != 0);
                        Commands.getInstance().sendRaceSelection();
                        syncPath();
                        lastCollisionTime = System.currentTimeMillis();
                        break;
                    }
                }
            }
        }
        // Automatic wave fires every constants[7] frames while mana is below maxMana * manaPercent
        // / constants[72].
        if (this.isPlayerControlled && autoWave && GameBot.currentScreen == null && mana < maxMana * manaPercent / constants[72] && GameCanvas.frameCounter % constants[7] == 0 && state != constants[44] && state != constants[6] && health > 0) {
            World.spawnWave();
        }
        Player player1;
        // Auto-target runs when the stored target id in levelCount names a player that is dead or
        // in either of two states, or when isDragging forces it. It also requires animator2.count
        // to equal constants[29].
        if (this.isPlayerControlled && autoTarget && animator2.count == constants[29] && levelCount > 0 && Player.getInstance().state != constants[44] && Player.getInstance().state != constants[6] && (player1 = World.findPlayerById(levelCount)) != null && (player1.health <= 0 || player1.state == constants[44] || player1.state == constants[6] || isDragging)) {
            // Only the first effect of category constants[7] is tried. It either succeeds or shows
            // the out-of-range text, and both outcomes end the loop.
            for (int i = constants[1]; i < buildings.size(); i++) {
                TimedEffect timedEffect1;
                if ((timedEffect1 = (TimedEffect) Player.getInstance().buildings.elementAt(i)) != null && timedEffect1.spec.category == constants[7]) {
                    // The target must lie within the effect's currentX and currentY distances on
                    // both axes.
                    if (MathUtil.abs(posX - player1.posX) < timedEffect1.currentX() && MathUtil.abs(posY - player1.posY) < timedEffect1.currentY()) {
                        Player.getInstance().movement = timedEffect1;
                        World.getCommands().sendTarget(levelCount);
                        isDragging = constants[1] != 0;
                        syncPath();
                        break;
                    }
                    TextTicker.enqueue(StringTable.targetOutOfRange, constants[2], BitmapFont.fontBig);
                    break;
                }
            }
        }
        // Buff ticks apply only while alive, and only on frames where GameCanvas.blinkOn is set.
        // Kind 0 and kind constants[37] add amount to both health and mana. Kinds constants[7] and
        // constants[28] add it to health only.
        if (health > 0) {
            for (int i = constants[1]; i < projectiles.size(); i++) {
                Buff buff1;
                if ((buff1 = (Buff) projectiles.elementAt(i)).cell.kind != 0 && buff1.cell.kind != constants[37]) {
                    if (buff1.cell.kind != constants[7] && buff1.cell.kind != constants[28]) {
                        // Kind constants[40] drains maxHealth * constants[5] / constants[72] per
                        // tick. Health is floored at constants[0] rather than reaching zero
                        // through this drain.
                        if (buff1.cell.kind == constants[40]) {
                            if (GameCanvas.blinkOn) {
                                health -= maxHealth * constants[5] / constants[72];
                                if (health <= 0) {
                                    health = constants[0];
                                }
                            }
                        } else if (buff1.cell.kind == constants[12]) {
                            hasNewData = constants[0] != 0;
                        }
                    } else if (GameCanvas.blinkOn) {
                        health += buff1.amount;
                    }
                } else if (GameCanvas.blinkOn) {
                    health += buff1.amount;
                    mana += buff1.amount;
                }
            }
            // flashTimer counts frames while the flag holds and drops back to constants[1] when it
            // does not.
            if (hasNewData) {
                flashTimer += constants[0];
            } else {
                flashTimer = constants[1];
            }
            if (healthRegen > 0 && GameCanvas.slowBlink) {
                health += healthRegen;
            }
            if (manaRegen > 0 && GameCanvas.slowBlink) {
                mana += manaRegen;
            }
            // Clamping after every gain and regen step discards any overflow above the maximum.
            if (health > maxHealth) {
                health = maxHealth;
            }
            if (mana > maxMana) {
                mana = maxMana;
            }
        }
        if (cameraFollow) {
            World.cameraX = posX - World.cameraOffsetX + World.scrollStepX * direction;
            World.cameraY = posY - World.cameraOffsetY;
        }
        // Wraps the counter into the range 0 to constants[72]-1.
        cycleCounter = (cycleCounter + constants[0]) % constants[72];
        if (this.isPlayerControlled) {
            // A target that is dead, or no longer in World.players, is dropped.
            if (targetUnit != null && (targetUnit.isDead || !World.players.contains(targetUnit))) {
                targetUnit = null;
            }
            // The X position is kept constants[36] inside both map edges, and facing, the
            // horizontal step added to posX, is zeroed.
            if (posX < constants[36]) {
                facing = constants[1];
                posX = constants[36];
            } else if (posX > TileMap.mapWidthPx - constants[36]) {
                posX = TileMap.mapWidthPx - constants[36];
                facing = constants[1];
            }
            // Entering the zone sets both static flags, sends the request and clears input. It
            // then returns, which skips the state machine, postUpdate and dispatchTick for this
            // frame. isCapturing prevents a repeat.
            if (!isCapturing && isInsideZone()) {
                Player.isDying = constants[0] != 0;
                isCapturing = constants[0] != 0;
                Commands.getInstance().sendRequestT();
                GameCanvas.clearKeyPressed();
                GameCanvas.resetKeys();
                return;
            }
            if (isCancelling) {
                // The flag stays set for 2000 ms after lastActionTime and is cleared on the first
                // frame after that.
                isCancelling = System.currentTimeMillis() - lastActionTime < 2000L ? (constants[0] & 1) != 0 : (constants[1] & 1) != 0;
            }
            if (isSelected) {
                activeMove = null;
            }
            // A click move walks toward activeMove.x. It sets direction from the sign of the gap
            // and clears the move once the gap passes the stop threshold for that side.
            if (activeMove != null && (state == constants[0] || state == constants[9])) {
                state = constants[9];
                if (posX - activeMove.x > 0) {
                    direction = constants[53];
                    if (posX - activeMove.x <= constants[36]) {
                        activeMove = null;
                    }
                } else {
                    direction = constants[0];
                    if (posX - activeMove.x >= constants[8]) {
                        activeMove = null;
                    }
                }
                if (activeMove != null) {
                    facing = getSpeed() * direction;
                    verticalSpeed = constants[1];
                }
            }
            updateTargeting();
            // Any non-idle state marks the character as busy. Once it has been idle for more than
            // 500 ms, one position send is forced and the mark is cleared.
            if (state != constants[0] && state != constants[29]) {
                lastBusyTime = System.currentTimeMillis();
                isBlocked = constants[0] != 0;
            } else if (System.currentTimeMillis() - lastBusyTime > 500L && isBlocked) {
                flagLegacy = constants[0] != 0;
                isBlocked = constants[1] != 0;
                lastBusyTime = System.currentTimeMillis();
            }
        } else {
            if (GameCanvas.frameCounter % constants[2] == 0 && groupId >= 0) {
                spaceClear = constants[0] != 0;
                for (int i = constants[1]; i < World.players.size(); i++) {
                    Player player2 = null;
                    // elementAt throws if the index no longer exists. The catch leaves player2
                    // null, so that entry is skipped.
                    try {
                        player2 = (Player) World.players.elementAt(i);
                    } catch (Exception e) {
                    }
                    if (player2 != null && !player2.equals(this) && (player2.posY == posY && MathUtil.abs(player2.posX - posX) < constants[38] || posY - player2.posY < constants[10] && posY - player2.posY > 0 && MathUtil.abs(player2.posX - posX) < constants[50])) {
                        spaceClear = constants[1] != 0;
                    }
                }
            }
            // Waypoint following for characters that are not controlled runs only in the two idle
            // states.
            if (state == constants[0] || state == constants[29]) {
                int i = constants[1];
                if (activeMove != null) {
                    // Within constants[7] of the waypoint on both axes, the character snaps to it.
                    // If the tile there has flag constants[9], timers are reset and slots claimed
                    // on both sides; otherwise the state becomes falling. Either way the next
                    // waypoint is requested.
                    if (absValue(activeMove.x - posX) < constants[7] && absValue(activeMove.y - posY) < constants[7]) {
                        posX = activeMove.x;
                        posY = activeMove.y;
                        activeMove = null;
                        if ((TileMap.readTileFlags(posX, posY) & constants[9]) == constants[9]) {
                            resetTimers();
                            GameCanvas.getInstance().claimSlot(constants[53], posX - constants[27], posY);
                            GameCanvas.getInstance().claimSlot(constants[0], posX - constants[33], posY);
                        } else {
                            state = constants[7];
                            verticalSpeed = constants[1];
                        }
                        i = constants[0];
                    } else if (posY == activeMove.y) {
                        if (posX != activeMove.x) {
                            posX = (posX + activeMove.x) / constants[9];
                            animState = GameCanvas.frameCounter % constants[6] + constants[9];
                        }
                    } else if (posY < activeMove.y) {
                        animState = constants[37];
                        posX = (posX + activeMove.x) / constants[9];
                        if (verticalSpeed < 0) {
                            verticalSpeed = constants[1];
                        }
                        posY += verticalSpeed;
                        if ((TileMap.readTileFlags(posX, posY) & constants[9]) == constants[9]) {
                            GameCanvas.getInstance().claimSlot(constants[53], posX - constants[27], posY);
                            GameCanvas.getInstance().claimSlot(constants[0], posX - constants[33], posY);
                        }
                        verticalSpeed += constants[0];
                        if (verticalSpeed > constants[18]) {
                            posY = (posY + activeMove.y) / constants[9];
                        }
                    } else {
                        animState = constants[12];
                        posX = (posX + activeMove.x) / constants[9];
                        posY = (posY + activeMove.y) / constants[9];
                    }
                } else {
                    i = constants[0];
                }
                // A queue longer than constants[6] is not replayed. The character jumps straight
                // to the last point, the queue is emptied and the state becomes idle, so a lagging
                // character catches up in one frame.
                if (i != 0 && effects.size() > 0) {
                    if (effects.size() > constants[6]) {
                        activeMove = (Point3D) effects.lastElement();
                        effects.removeElementAt(constants[1]);
                        posX = activeMove.x;
                        posY = activeMove.y;
                        effects.removeAllElements();
                        state = constants[29];
                        activeMove = null;
                        return;
                    }
                    activeMove = (Point3D) effects.firstElement();
                    effects.removeElementAt(constants[1]);
                    // The z value picks how to travel. constants[9] walks at a fixed step of
                    // constants[6]. constants[5] jumps with a horizontal step of gap /
                    // constants[23]. constants[7] falls with that same step, and any other z moves
                    // the character instantly.
                    if (activeMove.z == constants[9]) {
                        state = constants[9];
                        if (posX - activeMove.x > 0) {
                            direction = constants[53];
                        } else if (posX - activeMove.x < 0) {
                            direction = constants[0];
                        }
                        facing = constants[6] * direction;
                        verticalSpeed = constants[1];
                    } else if (activeMove.z == constants[5]) {
                        state = constants[5];
                        GameCanvas.getInstance().claimSlot(constants[53], posX - constants[27], posY);
                        GameCanvas.getInstance().claimSlot(constants[0], posX - constants[33], posY);
                        if (posX - activeMove.x > 0) {
                            direction = constants[53];
                        } else if (posX - activeMove.x < 0) {
                            direction = constants[0];
                        }
                        facing = absValue(posX - activeMove.x) / constants[23] * direction;
                        verticalSpeed = constants[8];
                    } else if (activeMove.z == constants[7]) {
                        state = constants[7];
                        if (posX - activeMove.x > 0) {
                            direction = constants[53];
                        } else if (posX - activeMove.x < 0) {
                            direction = constants[0];
                        }
                        facing = absValue(posX - activeMove.x) / constants[23] * direction;
                        verticalSpeed = constants[1];
                    } else {
                        posX = activeMove.x;
                        posY = activeMove.y;
                        activeMove = null;
                    }
                }
                // In idle state constants[29], the two animation ranges cycle, and animTimer
                // decides when animState goes back to constants[1].
                if (state == constants[29]) {
                    if (animState >= constants[33] && animState <= constants[20]) {
                        animState += constants[0];
                        animTimer += constants[0];
                        if (animState > constants[20]) {
                            animState = constants[33];
                        }
                        if (animTimer > constants[6]) {
                            animState = constants[1];
                        }
                    }
                    if (animState <= constants[0]) {
                        animTimer += constants[0];
                        if (animTimer > constants[29]) {
                            animState = constants[1];
                        } else {
                            animState = constants[0];
                        }
                        if (animTimer > constants[36]) {
                            animTimer = constants[1];
                        }
                    }
                }
                iconX = posX;
                fireDelay = posY;
                // After more than 7000 ms since lastMoveTime, the ranged trail is switched on if
                // the weapon and level allow it, and melee mode is switched off with attackReady
                // set.
                if (System.currentTimeMillis() - lastMoveTime > 7000L) {
                    if (!attacking2 && hasRangedWeapon() && lastUsedSlot >= constants[69]) {
                        attacking2 = constants[0] != 0;
                        Effect.spawnOnce(constants[65], this, constants[0]);
                    }
                    if (canAttack && hasMeleeWeapon()) {
                        canAttack = constants[1] != 0;
                        attackReady = constants[0] != 0;
                    }
                }
            }
        }
        // effectFlag holds the special frame and replaces the whole state machine until it runs
        // out.
        if (effectFlag > 0) {
            animState = constants[32];
            effectFlag -= constants[0];
        } else {
            switch (state) {
                case 1:
                {
                    flipped = constants[1] != 0;
                    idleTimer = constants[1];
                    if (attacking2) {
                        if (direction == constants[0]) {
                            attackX = posX + constants[32] + constants[7];
                            attackStartY = posY - constants[14];
                        } else {
                            attackX = posX - constants[50] - constants[7];
                            attackStartY = posY - constants[14];
                        }
                    }
                    // player2 is only an alias of this character.
                    Player player2 = this;
                    for (int i = constants[1]; i < player2.buffs.size(); i++) {
                        Puff puff1;
                        (puff1 = (Puff) player2.buffs.elementAt(i)).advance();
                        if (puff1.age >= constants[29]) {
                            player2.buffs.removeElementAt(i);
                        }
                    }
                    player2.facing = constants[1];
                    player2.verticalSpeed = constants[1];
                    player2.animTimer += constants[0];
                    player2.iconX = player2.posX;
                    player2.fireDelay = player2.posY;
                    // animTimer wraps above constants[4], and its remainder modulo constants[14]
                    // toggles animState between two idle frames.
                    if (player2.animTimer > constants[4]) {
                        player2.animTimer = constants[1];
                    }
                    if (player2.animTimer % constants[14] < constants[6]) {
                        player2.animState = constants[1];
                    } else {
                        player2.animState = constants[0];
                    }
                    player2.checkWalls();
                    if (System.currentTimeMillis() - player2.lastMoveTime > 7000L) {
                        if (!player2.attacking2 && player2.hasRangedWeapon() && player2.lastUsedSlot >= constants[69]) {
                            player2.attacking2 = constants[0] != 0;
                            Effect.spawnOnce(constants[65], player2, constants[0]);
                        }
                        if (player2.canAttack && player2.hasMeleeWeapon()) {
                            player2.canAttack = constants[1] != 0;
                            player2.attackReady = constants[0] != 0;
                        }
                    }
                    break;
                }
                case 2:
                {
                    // idleTimer counts only in melee mode. flipped is set for slot class
                    // constants[75] with a bonus of at least constants[7], and cleared again once
                    // idleTimer exceeds constants[2].
                    if (canAttack) {
                        idleTimer += constants[0];
                        if (slots[constants[7]].info.unitClass == constants[75] && slots[constants[7]].bonus >= constants[7]) {
                            flipped = constants[0] != 0;
                        }
                        if (idleTimer > constants[2]) {
                            flipped = constants[1] != 0;
                        }
                    }
                    if (attacking2) {
                        if (direction == constants[0]) {
                            if (attackTypes[attackY] == constants[58]) {
                                attackX = posX + constants[32] + constants[7];
                                attackStartY = posY - constants[47];
                            } else {
                                attackX = posX + constants[32] + constants[7];
                                attackStartY = posY - constants[18];
                            }
                        } else if (attackTypes[attackY] == constants[58]) {
                            attackX = posX - constants[50] - constants[7];
                            attackStartY = posY - constants[47];
                        } else {
                            attackX = posX - constants[50] - constants[7];
                            attackStartY = posY - constants[18];
                        }
                    } else if (canAttack) {
                        if (direction == constants[0]) {
                            attackX = posX + constants[14];
                            attackEndX = posX - constants[35];
                            attackStartY = posY;
                            attackEndY = posY;
                        } else {
                            attackX = posX - constants[46];
                            attackEndX = posX + constants[35];
                            attackStartY = posY;
                            attackEndY = posY;
                        }
                    }
                    // Keep the waypoint gap from before this frame's step, so an overshoot can be
                    // detected after the move.
                    int i = constants[1];
                    if (!isPlayerControlled && activeMove != null) {
                        i = absValue(posX - activeMove.x);
                    }
                    animTimer += constants[0];
                    if (animTimer >= constants[36]) {
                        animTimer = constants[1];
                    }
                    animState = (animTimer >> constants[0]) + constants[9];
                    // On tiles with flag constants[76], the step is reduced by an arithmetic right
                    // shift of facing.
                    if ((TileMap.readTileFlags(posX, posY - constants[0]) & constants[76]) == constants[76]) {
                        posX += facing >> constants[0];
                    } else {
                        posX += facing;
                    }
                    // Wall ahead: outside World.mode constants[0], a controlled character stops
                    // and is snapped against the wall edge. In that mode it starts a jump instead,
                    // with verticalSpeed lowered by constants[36]. Characters that are not
                    // controlled call updateStep.
                    if (direction == constants[0]) {
                        if (World.mode != constants[0]) {
                            if (TileMap.isTileFlagged(posX + attackOffset, posY - hitOffsetY2, constants[7])) {
                                if (isPlayerControlled) {
                                    facing = constants[1];
                                    posX = TileMap.snapToTileY(posX + attackOffset) - attackOffset;
                                } else {
                                    updateStep();
                                }
                            }
                        } else if (TileMap.isTileFlagged(posX + attackOffset, posY - hitOffsetY2, constants[7])) {
                            if (isPlayerControlled) {
                                state = constants[5];
                                if (state == constants[5]) {
                                    verticalSpeed -= constants[36];
                                }
                            } else {
                                updateStep();
                            }
                        }
                    } else if (World.mode != constants[0]) {
                        // The left-side probe checks one pixel past the half-width. It snaps to
                        // the far edge of that tile by adding tileSize.
                        if (TileMap.isTileFlagged(posX - attackOffset - constants[0], posY - hitOffsetY2, constants[33])) {
                            if (isPlayerControlled) {
                                facing = constants[1];
                                posX = TileMap.snapToTileY(posX - attackOffset - constants[0]) + TileMap.tileSize + attackOffset;
                            } else {
                                updateStep();
                            }
                        }
                    } else if (TileMap.isTileFlagged(posX - attackOffset - constants[0], posY - hitOffsetY2, constants[33])) {
                        if (isPlayerControlled) {
                            state = constants[5];
                            if (state == constants[5]) {
                                verticalSpeed -= constants[36];
                            }
                        } else {
                            updateStep();
                        }
                    }
                    if (!canAttack && hasMeleeWeapon()) {
                        canAttack = constants[0] != 0;
                        attackReady = constants[1] != 0;
                    }
                    // The ranged trail starts once the larger of the X and Y distances moved since
                    // the idle snapshot exceeds a threshold. For example, dx 30 and dy 10 give 30.
                    // The threshold differs for controlled and other characters.
                    if (!attacking2 && hasRangedWeapon() && lastUsedSlot >= constants[69]) {
                        moveDistance = MathUtil.abs(posX - iconX);
                        hitOffsetY = MathUtil.abs(posY - fireDelay);
                        moveDistance = moveDistance > hitOffsetY ? moveDistance : hitOffsetY;
                        if (isPlayerControlled && moveDistance > constants[77] || !isPlayerControlled && moveDistance > constants[78]) {
                            attacking2 = constants[0] != 0;
                            Effect.spawnOnce(constants[65], this, constants[0]);
                        }
                        moveDistance = hitOffsetY = constants[1];
                    }
                    // A controlled character's horizontal step decays by constants[0] each frame
                    // toward zero. At zero, resetTimers runs.
                    if (isPlayerControlled) {
                        if (facing > 0) {
                            facing -= constants[0];
                        } else if (facing < 0) {
                            facing += constants[0];
                        } else {
                            resetTimers();
                        }
                    }
                    // Without flag constants[9] under the feet, a controlled character starts
                    // falling, but only when it has moved from the last sent position.
                    if ((TileMap.readTileFlags(posX, posY) & constants[9]) != constants[9]) {
                        if (isPlayerControlled) {
                            if ((posX - targetX != 0 || posY - attackRange != 0) && isPlayerControlled) {
                                animState = constants[12];
                                state = constants[7];
                                facing = constants[5] * direction;
                                fallTicks = constants[1];
                            }
                        } else {
                            updateStep();
                        }
                    }
                    // A character that is not controlled and is now farther from its waypoint than
                    // before the step calls updateStep.
                    if (!isPlayerControlled && activeMove != null && absValue(posX - activeMove.x) > i) {
                        updateStep();
                    }
                    if (canAttack) {
                        if (GameCanvas.frameCounter % constants[6] == 0) {
                            Effect.spawnWithStep(constants[79], posX - (direction << constants[6]), posY, constants[1], (byte) direction);
                        }
                    } else {
                        GameCanvas.getInstance().claimSlot(direction, posX - (direction << constants[5]), posY);
                    }
                    checkWalls();
                    // Effects spawn behind the character. getAttackType values constants[0],
                    // constants[9] and constants[5] pick one of three effects, and break leaves
                    // the switch after the first match.
                    int i1 = posX - (direction << constants[7]);
                    int effectY = posY;
                    int i2 = i1;
                    if (attacking2 && slots[constants[7]].bonus >= constants[7] && getAttackType() > 0 && GameCanvas.frameCounter % constants[33] == 0) {
                        if (getAttackType() == constants[0]) {
                            Effect.spawn(constants[80], i2, effectY, constants[9]);
                            break;
                        }
                        if (getAttackType() == constants[9]) {
                            Effect.spawn(constants[81], i2, effectY, constants[9]);
                            break;
                        }
                        if (getAttackType() == constants[5]) {
                            Effect.spawn(constants[82], i2, effectY, constants[9]);
                        }
                    }
                    break;
                }
                case 3:
                    flipped = constants[1] != 0;
                    idleTimer = constants[1];
                    if (attacking2) {
                        if (direction == constants[0]) {
                            attackX = posX + constants[32] + constants[7];
                            attackStartY = posY - constants[4];
                        } else {
                            attackX = posX - constants[49] - constants[7];
                            attackStartY = posY - constants[4];
                        }
                    }
                    // In World.mode constants[0], airborne horizontal speed is fixed by direction.
                    if (World.mode == constants[0]) {
                        if (direction == constants[0]) {
                            facing = constants[6];
                        } else {
                            facing = constants[31];
                        }
                    }
                    if (hasMeleeWeapon()) {
                        canAttack = constants[0] != 0;
                        attackReady = constants[1] != 0;
                    }
                    // Apply the velocity, then gravity. A character that goes above the top of the
                    // map is clamped to constants[1] and given speed constants[53].
                    posX += facing;
                    posY += verticalSpeed;
                    if (posY < 0) {
                        posY = constants[1];
                        verticalSpeed = constants[53];
                    }
                    verticalSpeed += constants[0];
                    // For characters that are not controlled, the horizontal step is clamped so it
                    // neither overshoots the waypoint X nor points away from it. For example, with
                    // a gap of 5, a step of 8 becomes 5, and a step of -2 becomes 5.
                    if (!isPlayerControlled && activeMove != null) {
                        int i;
                        if ((i = activeMove.x - posX) > 0) {
                            if (facing > i) {
                                facing = i;
                            }
                            if (facing < 0) {
                                facing = i;
                            }
                        } else if (i < 0) {
                            if (facing < i) {
                                facing = i;
                            }
                            if (facing > 0) {
                                facing = i;
                            }
                        } else {
                            facing = i;
                        }
                    }
                    if (animTimer == 0) {
                        animState = constants[12];
                    } else {
                        animState = constants[49];
                    }
                    // With isDirty set, specific verticalSpeed values choose distinct rise, peak
                    // and fall frames.
                    if (isDirty) {
                        if (verticalSpeed == constants[83]) {
                            animState = constants[33];
                        } else if (verticalSpeed == constants[54]) {
                            animState = constants[23];
                        } else if (verticalSpeed == constants[53]) {
                            animState = constants[36];
                        } else if (verticalSpeed == 0) {
                            animState = constants[20];
                        }
                    }
                    if (direction == constants[0]) {
                        if ((TileMap.readTileFlags(posX + attackOffset, posY - constants[0]) & constants[7]) == constants[7] && posX <= TileMap.snapToTileY(posX + attackOffset) + constants[37]) {
                            posX = TileMap.snapToTileY(posX + attackOffset) - attackOffset;
                            facing = constants[1];
                        }
                    } else if ((TileMap.readTileFlags(posX - attackOffset, posY - constants[0]) & constants[33]) == constants[33] && posX >= TileMap.snapToTileY(posX - attackOffset) + constants[37]) {
                        posX = TileMap.snapToTileY(posX + constants[50] - attackOffset) + attackOffset;
                        facing = constants[1];
                    }
                    // When verticalSpeed reaches zero, a controlled character records landingY and
                    // switches to falling. fallTicks marks whether isDirty was set.
                    if (verticalSpeed == 0) {
                        if (isPlayerControlled) {
                            landingY = posY;
                            state = constants[7];
                            animTimer = constants[1];
                            if (isDirty) {
                                fallTicks = constants[0];
                            } else {
                                fallTicks = constants[1];
                            }
                            verticalSpeed = constants[0];
                        } else {
                            updateStep();
                        }
                    }
                    // The zone check also runs in the air. break skips the rest of this case but
                    // still lets the rest of the frame run.
                    if (isPlayerControlled && !isCapturing && isInsideZone()) {
                        isCapturing = constants[0] != 0;
                        Player.isDying = constants[0] != 0;
                        Commands.getInstance().sendRequestT();
                        GameCanvas.clearKeyPressed();
                        GameCanvas.resetKeys();
                        break;
                    }
                    if (lastTargetId < 0) {
                        lastTargetId += constants[0];
                    }
                    // Below baseY, a tile with flag constants[84] at posY - baseY ends the jump
                    // for a controlled character.
                    if (posY > baseY && TileMap.isTileFlagged(posX, posY - baseY, constants[84])) {
                        if (isPlayerControlled) {
                            state = constants[7];
                            animTimer = constants[1];
                            fallTicks = constants[1];
                            verticalSpeed = constants[0];
                        } else {
                            updateStep();
                        }
                    }
                    if (!isPlayerControlled && activeMove != null && posY < activeMove.y) {
                        updateStep();
                    }
                    break;
                case 4:
                    flipped = constants[1] != 0;
                    idleTimer = constants[1];
                    if (attacking2) {
                        if (direction == constants[0]) {
                            attackX = posX + constants[32] + constants[7];
                            attackStartY = posY - constants[47];
                        } else {
                            attackX = posX - constants[50];
                            attackStartY = posY - constants[2];
                        }
                    }
                    updateMovement2();
                    break;
                // Case 5 eases toward the point (fallTicks, lastTargetId). X closes 1/constants[7]
                // of the gap per frame. For the first constants[12] frames Y moves by animTimer -
                // constants[36], and after that it eases too. On arrival the character snaps to
                // the point, enters state constants[44], plays an effect, and a controlled
                // character sends a request.
                case 5:
                    flipped = constants[1] != 0;
                    idleTimer = constants[1];
                    animTimer += constants[0];
                    posX += (fallTicks - posX) / constants[7];
                    if (animTimer > constants[12]) {
                        posY += (lastTargetId - posY) / constants[7];
                    } else {
                        posY += animTimer - constants[36];
                    }
                    if (MathUtil.abs(fallTicks - posX) < constants[7] && MathUtil.abs(lastTargetId - posY) < constants[36]) {
                        posX = fallTicks;
                        posY = lastTargetId;
                        state = constants[44];
                        playEffect(constants[65]);
                        if (isPlayerControlled) {
                            World.getCommands().sendRequestX();
                        }
                    }
                    animState = constants[32];
                    break;
                case 6:
                    flipped = constants[1] != 0;
                    idleTimer = constants[1];
                    // The special frame is dropped only after effectFlag has run out.
                    if (animState == constants[32] && effectFlag <= 0) {
                        animState = constants[1];
                    }
                    break;
                // Case 9 is an arc. It moves horizontally by facing * direction, fallVelocity
                // grows by constants[0] per frame, and at zero the state returns to idle with the
                // first queued waypoint's z set to constants[7].
                case 9:
                    flipped = constants[1] != 0;
                    idleTimer = constants[1];
                    posX += facing * direction;
                    posY += fallVelocity;
                    fallVelocity += constants[0];
                    if (animTimer == 0) {
                        animState = constants[12];
                    } else {
                        animState = constants[49];
                    }
                    if (isDirty) {
                        if (fallVelocity == constants[83]) {
                            animState = constants[33];
                        } else if (fallVelocity == constants[54]) {
                            animState = constants[23];
                        } else if (fallVelocity == constants[53]) {
                            animState = constants[36];
                        } else if (fallVelocity == 0) {
                            animState = constants[20];
                        }
                    }
                    if (fallVelocity == 0) {
                        state = constants[29];
                        ((Point3D) effects.firstElement()).z = constants[7];
                        animTimer = constants[1];
                        verticalSpeed = constants[0];
                    }
                    break;
                case 10:
                {
                    flipped = constants[1] != 0;
                    idleTimer = constants[1];
                    // Leaving tiles with flag constants[76] switches the state to falling.
                    if (!TileMap.isTileFlagged(posX, posY, constants[76])) {
                        state = constants[7];
                    }
                    animTimer += constants[0];
                    if (animTimer >= constants[6]) {
                        animTimer = constants[1];
                    }
                    animState = animTimer + constants[9];
                    if (direction == constants[0]) {
                        if (TileMap.isTileFlagged(posX + attackOffset, posY - constants[0], constants[7])) {
                            facing = constants[1];
                            posX = TileMap.snapToTileY(posX + attackOffset) - attackOffset;
                        }
                    } else if (TileMap.isTileFlagged(posX - attackOffset - constants[0], posY - constants[0], constants[33])) {
                        facing = constants[1];
                        posX = TileMap.snapToTileY(posX - attackOffset - constants[0]) + TileMap.tileSize + attackOffset;
                    }
                    posX += facing;
                    // Friction lowers the step each frame. Once it stops away from the last sent
                    // X, a controlled character requests a send if creationTime + defaultFrame has
                    // passed, and the state becomes constants[20].
                    if (facing > 0) {
                        facing -= constants[0];
                    } else if (facing < 0) {
                        facing += constants[0];
                    } else if (posX - targetX != 0) {
                        if (isPlayerControlled && System.currentTimeMillis() - (creationTime + defaultFrame) >= 0L) {
                            flagLegacy = constants[0] != 0;
                        }
                        state = constants[20];
                    }
                    GameCanvas.getInstance();
                    GameCanvas.claimSlotAt(posX, posY);
                    GameCanvas.getInstance().claimSlot(direction, posX - (direction << constants[5]), posY);
                    break;
                }
                case 11:
                    flipped = constants[1] != 0;
                    idleTimer = constants[1];
                    handleState11();
                    break;
                case 12:
                    flipped = constants[1] != 0;
                    idleTimer = constants[1];
                    walk();
                    break;
                case 13:
                    flipped = constants[1] != 0;
                    idleTimer = constants[1];
                    break;
                case 14:
                    flipped = constants[1] != 0;
                    idleTimer = constants[1];
                    break;
                default:
                    break;
            }
        }
        // A nonzero pending X or Y starts the death transition. State, targets, health, ammo and
        // followState are set, and for a controlled character every player's followState is set as
        // well. Both fields are then zeroed, so this runs once.
        if (freezeTimer != 0 || pendingHorizontal != 0) {
            short freezeX = freezeTimer;
            short freezeY = pendingHorizontal;
            short s = freezeX;
            Player player2 = this;
            if (isPlayerControlled) {
                Player.isDying = constants[0] != 0;
                for (int i = constants[1]; i < World.players.size(); i++) {
                    ((Player) World.players.elementAt(i)).followState = constants[56];
                }
            }
            player2.state = constants[6];
            player2.fallTicks = s;
            player2.lastTargetId = freezeY;
            player2.animTimer = constants[1];
            player2.health = constants[1];
            player2.ammo = constants[56];
            player2.followState = constants[56];
            freezeTimer = (short) constants[1];
            pendingHorizontal = (short) constants[1];
        }
        // The teleport counter starts at 0 with an effect and counts up to constants[36]. The
        // character then moves to the stored X and Y, plays a second effect and, if controlled,
        // picks a sound by whether the destination tile has flag constants[9].
        if (hitValues != null) {
            if (hitValues[constants[1]] == 0) {
                hitValues[constants[1]] += constants[0];
                Effect.spawnOnce(constants[65], this, constants[0]);
            } else if (hitValues[constants[1]] < constants[36]) {
                hitValues[constants[1]] += constants[0];
            } else {
                posX = hitValues[constants[0]];
                posY = hitValues[constants[9]];
                hitValues = null;
                Effect.spawnOnce(constants[65], this, constants[0]);
                if (isPlayerControlled) {
                    if ((TileMap.readTileFlags(posX, posY) & constants[9]) != constants[9]) {
                        state = constants[7];
                        Player.getInstance().playSound(World.sounds[constants[85]], constants[0]);
                    } else {
                        Player.getInstance().playSound(World.sounds[constants[85]], constants[1]);
                    }
                }
            }
        }
        // A character that is not controlled, with an empty queue, snaps to forcedX and forcedY.
        // Both must be nonzero, so a forced coordinate of zero on either axis is ignored.
        if (!isPlayerControlled && effects.size() == 0 && forcedX != 0 && forcedY != 0 && activeMove == null) {
            if (forcedX != posX) {
                posX = forcedX;
            }
            if (forcedY != posY) {
                posY = forcedY;
            }
            if (health > 0) {
                state = constants[29];
            }
        }
        blinkFrame += constants[0];
        if (blinkFrame > constants[6]) {
            blinkFrame = constants[1];
        }
        // postUpdate runs before dispatchTick, so listeners receive the state as it stands after
        // every change made this frame.
        postUpdate();
        super.dispatchTick((byte) constants[1], state);
    }

    /**
     * Thresholds are tested from constants[323] down to constants[326], and the first one met
     * gives the tier. For example, points that meet constants[325] but not constants[324] return
     * constants[9], and points below all four return constants[1].
     */
    public static int getTier() {
        if (tierPoints >= constants[323]) {
            return constants[7];
        }
        if (tierPoints >= constants[324]) {
            return constants[5];
        }
        if (tierPoints >= constants[325]) {
            return constants[9];
        }
        if (tierPoints >= constants[326]) {
            return constants[0];
        }
        return constants[1];
    }

    /**
     * Searches the shared instance's units rather than this player's, returns the first unit whose
     * class matches, or null if none matches.
     */
    public static Unit findUnitByKind(int i) {
        Unit[] units = Player.getInstance().units;
        for (int i1 = constants[1]; i1 < units.length; i1++) {
            Unit unit1;
            if ((unit1 = units[i1]) != null && unit1.info.unitClass == i) {
                return unit1;
            }
        }
        return null;
    }

    public final void resetStance() {
        stance = (short) constants[14];
    }

    /**
     * When GameBot.scanEnabled is set, GameBot.healthLimit replaces the speed. Otherwise the speed
     * is baseSpeed, plus constants[9] while either the ranged trail or melee mode is on.
     */
    public final int getSpeed() {
        if (GameBot.scanEnabled) {
            return GameBot.healthLimit;
        }
        Player player1 = this;
        if (!attacking2 && !player1.canAttack) {
            return player1.baseSpeed;
        }
        return player1.baseSpeed + constants[9];
    }
}
