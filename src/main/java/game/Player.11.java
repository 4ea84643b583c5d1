/*
 * Keeps one game character's state (stats, position, equipment, bag and inventory) and renders it
 * each frame. draw paints the body, then steps a per-character frame table that can start up to
 * three overlay sprite layers and a sheet animation. After that it advances hit-effect slots, an
 * aura, a one-shot animation, an indicator and chat particles; each layer keeps its bank, frame
 * counter and offsets in fields that draw moves one step per call and clears when the run ends.
 * Packet readers take fields from a PacketBuffer in a fixed order, and two of them then clear the
 * current screen's commands and refresh it. updateWalking counts ticks in which the character
 * looks unsettled and then pulls it down onto the first tile below that lacks the flag bits
 * constants[9].
 */
package game;

import app.main2.GameCanvas;

public class Player extends HandlerList {
    public long timeStamp;
    public int charId;
    public int level;
    /**
     * Counts consecutive updateWalking calls in which the character looks stuck or unsupported; it
     * is reset when neither condition holds, and a value above constants[0] triggers the downward
     * scan.
     */
    private int stuckTicks;
    public int speed;
    public boolean visible;
    public boolean hasTarget;
    public int hp;
    public Party party;
    public int maxHp;
    public short classId;
    public int mp;
    public int maxMp;
    public int exp;
    private int waitTicks;
    public int index;
    public String name;
    public int clanId;
    /**
     * Shared table of int values used in place of literals throughout this class; its contents are
     * not set anywhere in this class.
     */
    private static int[] constants;
    public boolean hasPalette;
    public boolean active;
    /**
     * Set to posY each time updateWalking settles the character.
     */
    private int labelY;
    public int rank;
    public Creature[] wornItems;
    public long lastMoveTime;
    public int attack;
    public int defense;
    public short mapId;
    public int direction;
    public static boolean paused;
    private SpriteBank secondaryBank;
    private int lastY;
    public SpriteBank spriteAnim;
    public short headId;
    private int secondaryY;
    public int animState;
    public int destY;
    private SpriteBank tertiaryBank;
    /**
     * Position in the frames returned by getFrames; draw consumes one frame per call while this is
     * below the frame count.
     */
    private int frameIndex;
    public int actionCode;
    public Vehicle vehicle;
    public int animFrame;
    public int posX;
    private int secondaryFrame;
    public Coord bounds;
    /**
     * Primary overlay layer: while non-null, draw shows one of its sprites per call and advances
     * primaryFrame, then clears the bank, frame and offsets once the sprites run out; the
     * secondary and tertiary layers work the same way.
     */
    private SpriteBank primaryBank;
    public int maxHitPoints;
    /**
     * A value of zero means the offset has not been taken yet, so draw copies it from the frame
     * current at the layer's first drawn call.
     */
    private int primaryY;
    public SyncVector debuffList;
    private int secondaryX;
    public int restTimer;
    public int rallyCount;
    private int tertiaryY;
    /**
     * Selects which of five indicator sprites draw shows while showIndicator is set.
     */
    private int indicatorTicks;
    /**
     * Aura layer, drawn only while auraFrame is zero or more; unlike the overlay layers it
     * advances only on ticks picked by GameCanvas.animTick.
     */
    private SpriteBank auraBank;
    private int indicatorOffset;
    /**
     * lastX and lastY are compared with the current position in updateWalking to detect a
     * character that has not moved.
     */
    private int lastX;
    public Actor aimTarget;
    private boolean showIndicator;
    public FrameTable frameTable;
    /**
     * A positive entry at constants[1] suppresses the label, effects and overlays in draw, leaving
     * only the body.
     */
    public short[] statusTimers;
    /**
     * Particle elements rendered by draw unless actionCode is constants[0] or constants[29].
     */
    private SyncVector chatLines;
    private int primaryFrame;
    public int moveTarget;
    public int ownerId;
    private byte animIndex;
    public int actionTimer;
    public Creature[] inventorySlots;
    private int auraFrame;
    private int bumpState;
    private int cacheCounter;
    private int tertiaryFrame;
    private int tertiaryX;
    public SpriteAnimator effectSprite;
    public int bottomOffset;
    public int combatLevel;
    public int baseSpeed;
    public int posY;
    public Creature[] bag;
    /**
     * Hit effects, each tied either to a target or to an owning Player; draw sets each one up
     * once, draws it for as many calls as its table has frames, then nulls it.
     */
    public ItemSlot[] slots;
    private int primaryX;

    public void draw(Graphics2 g) {
        if (!this.isInRegion()) {
            if (this.frameTable != null) {
                // Moving frameIndex to the end and dropping frameTable ends the effect sequence,
                // so coming back into the region does not resume it halfway; slots, aura and
                // animation are dropped and their frame counters set to constants[53].
                this.frameIndex = this.getFrames().length;
                this.frameTable = null;
                this.slots = null;
                this.auraBank = null;
                this.spriteAnim = null;
                this.auraFrame = constants[53];
                this.animFrame = constants[53];
                return;
            }
        } else {
            // drawAt runs on every in-region call, even when everything below is skipped because
            // actionCode equals constants[14] or the status timer is positive.
            this.drawAt(g, this.posX, this.posY);
            if (this.actionCode != constants[14] && (this.statusTimers == null || this.statusTimers[constants[1]] <= 0)) {
                this.drawLabel(g);

                // Each call consumes one frame, so a table of N frames drives N draw calls; after
                // that the else branch draws the unit alone.
                if (this.frameTable != null && this.frameIndex < this.getFrames().length) {
                    try {
                        Frame[] frames = this.getFrames();
                        // Copying the frame's state here lets updateWalking see the state of the
                        // last drawn frame.
                        this.animState = frames[this.frameIndex].state;
                        // A non-zero effect id restarts that layer from its first sprite, with
                        // bank index id minus constants[0] and offsets cleared so they are taken
                        // again from this frame; a zero id leaves a running layer untouched.
                        if (frames[this.frameIndex].primaryEffect != 0) {
                            this.primaryBank = World.spriteBanks[frames[this.frameIndex].primaryEffect - constants[0]];
                            this.primaryY = constants[1];
                            this.primaryX = constants[1];
                            this.primaryFrame = constants[1];
                        }
                        if (frames[this.frameIndex].secondaryEffect != 0) {
                            this.secondaryBank = World.spriteBanks[frames[this.frameIndex].secondaryEffect - constants[0]];
                            this.secondaryY = constants[1];
                            this.secondaryX = constants[1];
                            this.secondaryFrame = constants[1];
                        }
                        if (frames[this.frameIndex].tertiaryEffect != 0) {
                            this.tertiaryBank = World.spriteBanks[frames[this.frameIndex].tertiaryEffect - constants[0]];
                            this.tertiaryY = constants[1];
                            this.tertiaryX = constants[1];
                            this.tertiaryFrame = constants[1];
                        }
                        // The sheet id is offset by constants[0] in the same way; a new
                        // SpriteAnimator replaces any earlier effectSprite and sits at the
                        // player's position plus the frame's sheet offsets.
                        if (frames != null && frames[this.frameIndex] != null && frames[this.frameIndex].sheet != 0) {
                            this.effectSprite = new SpriteAnimator(this, World.spriteSheets[frames[this.frameIndex].sheet - constants[0]]);
                            this.effectSprite.timer = constants[36];
                            this.effectSprite.posX = this.posX + frames[this.frameIndex].sheetX;
                            this.effectSprite.posY = this.posY + frames[this.frameIndex].sheetY;
                        }

                        // The unit is drawn after the layers are set up and before they paint, so
                        // the overlays appear on top of it.
                        this.drawUnit(g);

                        // Effect layers are mirrored horizontally when facing the other way
                        if (this.direction == constants[0]) {
                            if (this.primaryBank != null) {
                                // The offset is read from whatever frame is current on the layer's
                                // first drawn call and then kept for the rest of its run. For
                                // example, a frame giving 12 sets primaryX to 12 for every later
                                // call; if the frame gives 0, it is read again on the next call
                                // from the next frame.
                                if (this.primaryX == 0) {
                                    this.primaryX = frames[this.frameIndex].primaryX;
                                }
                                if (this.primaryY == 0) {
                                    this.primaryY = frames[this.frameIndex].primaryY;
                                }
                                Sprites.draw(g, this.primaryBank.sprites[this.primaryFrame].imageIndex,
                                    this.posX + this.primaryX + this.primaryBank.sprites[this.primaryFrame].offsetX,
                                    this.posY + this.primaryY + this.primaryBank.sprites[this.primaryFrame].offsetY,
                                    constants[1], constants[5]);
                                // Layers step once per draw call with no animTick gating, and
                                // clear themselves after sprites.length calls.
                                this.primaryFrame += constants[0];
                                if (this.primaryFrame >= this.primaryBank.sprites.length) {
                                    this.primaryBank = null;
                                    this.primaryY = constants[1];
                                    this.primaryX = constants[1];
                                    this.primaryFrame = constants[1];
                                }
                            }

                            if (this.secondaryBank != null) {
                                if (this.secondaryX == 0) {
                                    this.secondaryX = frames[this.frameIndex].secondaryX;
                                }
                                if (this.secondaryY == 0) {
                                    this.secondaryY = frames[this.frameIndex].secondaryY;
                                }
                                Sprites.draw(g, this.secondaryBank.sprites[this.secondaryFrame].imageIndex,
                                    this.posX + this.secondaryX + this.secondaryBank.sprites[this.secondaryFrame].offsetX,
                                    this.posY + this.secondaryY + this.secondaryBank.sprites[this.secondaryFrame].offsetY,
                                    constants[1], constants[5]);
                                this.secondaryFrame += constants[0];
                                if (this.secondaryFrame >= this.secondaryBank.sprites.length) {
                                    this.secondaryBank = null;
                                    this.secondaryY = constants[1];
                                    this.secondaryX = constants[1];
                                    this.secondaryFrame = constants[1];
                                }
                            }

                            if (this.tertiaryBank != null) {
                                if (this.tertiaryX == 0) {
                                    this.tertiaryX = frames[this.frameIndex].tertiaryX;
                                }
                                if (this.tertiaryY == 0) {
                                    this.tertiaryY = frames[this.frameIndex].tertiaryY;
                                }
                                Sprites.draw(g, this.tertiaryBank.sprites[this.tertiaryFrame].imageIndex,
                                    this.posX + this.tertiaryX + this.tertiaryBank.sprites[this.tertiaryFrame].offsetX,
                                    this.posY + this.tertiaryY + this.tertiaryBank.sprites[this.tertiaryFrame].offsetY,
                                    constants[1], constants[5]);
                                this.tertiaryFrame += constants[0];
                                // Only the tertiary layer also checks that sprites is non-null
                                // before comparing its length.
                                if (this.tertiaryBank.sprites != null && this.tertiaryFrame >= this.tertiaryBank.sprites.length) {
                                    this.tertiaryBank = null;
                                    this.tertiaryY = constants[1];
                                    this.tertiaryX = constants[1];
                                    this.tertiaryFrame = constants[1];
                                }
                            }
                        } else {
                            if (this.primaryBank != null) {
                                if (this.primaryX == 0) {
                                    this.primaryX = frames[this.frameIndex].primaryX;
                                }
                                if (this.primaryY == 0) {
                                    this.primaryY = frames[this.frameIndex].primaryY;
                                }
                                // Mirrored position: with posX 200, primaryX 10 and sprite offsetX
                                // 4 this draws at 186, whereas the other facing gives 214.
                                Sprites.draw(g, this.primaryBank.sprites[this.primaryFrame].imageIndex,
                                    this.posX - this.primaryX - this.primaryBank.sprites[this.primaryFrame].offsetX,
                                    this.posY + this.primaryY + this.primaryBank.sprites[this.primaryFrame].offsetY,
                                    constants[9], constants[5]);
                                this.primaryFrame += constants[0];
                                if (this.primaryFrame >= this.primaryBank.sprites.length) {
                                    this.primaryBank = null;
                                    this.primaryFrame = constants[1];
                                    this.primaryX = constants[1];
                                    this.primaryY = constants[1];
                                }
                            }

                            if (this.secondaryBank != null) {
                                if (this.secondaryX == 0) {
                                    this.secondaryX = frames[this.frameIndex].secondaryX;
                                }
                                if (this.secondaryY == 0) {
                                    this.secondaryY = frames[this.frameIndex].secondaryY;
                                }
                                Sprites.draw(g, this.secondaryBank.sprites[this.secondaryFrame].imageIndex,
                                    this.posX - this.secondaryX - this.secondaryBank.sprites[this.secondaryFrame].offsetX,
                                    this.posY + this.secondaryY + this.secondaryBank.sprites[this.secondaryFrame].offsetY,
                                    constants[9], constants[5]);
                                this.secondaryFrame += constants[0];
                                if (this.secondaryFrame >= this.secondaryBank.sprites.length) {
                                    this.secondaryBank = null;
                                    this.secondaryFrame = constants[1];
                                    this.secondaryX = constants[1];
                                    this.secondaryY = constants[1];
                                }
                            }

                            if (this.tertiaryBank != null) {
                                if (this.tertiaryX == 0) {
                                    this.tertiaryX = frames[this.frameIndex].tertiaryX;
                                }
                                if (this.tertiaryY == 0) {
                                    this.tertiaryY = frames[this.frameIndex].tertiaryY;
                                }
                                Sprites.draw(g, this.tertiaryBank.sprites[this.tertiaryFrame].imageIndex,
                                    this.posX - this.tertiaryX - this.tertiaryBank.sprites[this.tertiaryFrame].offsetX,
                                    this.posY + this.tertiaryY + this.tertiaryBank.sprites[this.tertiaryFrame].offsetY,
                                    constants[9], constants[5]);
                                this.tertiaryFrame += constants[0];
                                if (this.tertiaryBank.sprites != null && this.tertiaryFrame >= this.tertiaryBank.sprites.length) {
                                    this.tertiaryBank = null;
                                    this.tertiaryFrame = constants[1];
                                    this.tertiaryX = constants[1];
                                    this.tertiaryY = constants[1];
                                }
                            }
                        }
                        // Advanced only after all layers are drawn, so the next call reads the
                        // following frame.
                        this.frameIndex += constants[0];
                    } catch (Exception exception) {
                        System.out.println(StringDecoder.decode(""));
                    }
                } else {
                    this.drawUnit(g);
                }

                if (this.effectSprite != null) {
                    this.effectSprite.draw(g);
                }

                // A slot's first drawn call (active false) does one-time setup and sets active;
                // later calls only draw its current value at the target's or owner's position.
                if (this.slots != null) {
                    try {
                        for (int index = constants[1]; index < this.slots.length; index++) {
                            if (this.slots[index] != null) {
                                if (this.slots[index].target != null) {
                                    if (!this.slots[index].active) {
                                        // The target is woken and its attacker set to this player;
                                        // the sound plays only when hasTarget is set, and the two
                                        // getInstance results are not used.
                                        this.slots[index].target.wake();
                                        this.slots[index].target.attacker = this;
                                        if (this.hasTarget) {
                                            getInstance();
                                            getInstance();
                                            Sound.play(constants[20]);
                                        }
                                        // Unit types constants[89] and constants[90] get no
                                        // placeActor call; the others place an actor at the
                                        // target's posY minus spriteHeight shifted right by
                                        // constants[0].
                                        if (this.slots[index].target.unitType != constants[89] && this.slots[index].target.unitType != constants[90]) {
                                            World.placeActor(this.slots[index].target.posX, this.slots[index].target.posY - (this.slots[index].target.spriteHeight >> constants[0]), this.direction);
                                        }
                                        this.slots[index].active = constants[0] != 0;
                                    }
                                    Sprites.draw(g, this.slots[index].getCurrentValue(), this.slots[index].target.posX, this.slots[index].target.posY, constants[1], constants[17]);
                                } else if (this.slots[index].owner != null) {
                                    if (!this.slots[index].active) {
                                        // Only an owner with a non-negative ownerId gets the
                                        // animIndex change and playEffect; placeActor runs for any
                                        // owner.
                                        if (this.slots[index].owner.ownerId >= 0) {
                                            Player owner = this.slots[index].owner;
                                            owner.animIndex = (byte) constants[7];
                                            owner.playEffect(constants[22]);
                                        }
                                        World.placeActor(this.slots[index].owner.posX, this.slots[index].owner.posY - (this.slots[index].owner.bottomOffset >> constants[0]), this.direction);
                                        this.slots[index].active = constants[0] != 0;
                                    }
                                    Sprites.draw(g, this.slots[index].getCurrentValue(), this.slots[index].owner.posX, this.slots[index].owner.posY, constants[1], constants[17]);
                                }
                                // The slot's own index advances once per call, so a table of 6
                                // frames draws the slot 6 times and then removes it.
                                if ((this.slots[index].index += constants[0]) >= this.slots[index].table.frames.length) {
                                    this.slots[index] = null;
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Ignore
                    }
                }

                // The aura advances only on calls where animTick is a multiple of constants[9], so
                // each sprite stays up for several calls; when it runs out, the frame is reset and
                // the bank dropped.
                if (this.auraFrame >= 0 && this.auraBank != null) {
                    Sprites.draw(g, this.auraBank.sprites[this.auraFrame].imageIndex, this.posX + this.auraBank.sprites[this.auraFrame].offsetX, this.posY + this.auraBank.sprites[this.auraFrame].offsetY, constants[1], constants[5]);
                    if (GameCanvas.animTick % constants[9] == 0) {
                        this.auraFrame += constants[0];
                        if (this.auraFrame >= this.auraBank.sprites.length) {
                            this.auraFrame = constants[53];
                            this.auraBank = null;
                        }
                    }
                }

                // The same tick gating applies to the animation started by setAnimation.
                if (this.animFrame >= 0 && this.spriteAnim != null) {
                    Sprites.draw(g, this.spriteAnim.sprites[this.animFrame].imageIndex, this.posX + this.spriteAnim.sprites[this.animFrame].offsetX, this.posY + this.spriteAnim.sprites[this.animFrame].offsetY, constants[1], constants[5]);
                    if (GameCanvas.animTick % constants[9] == 0) {
                        this.animFrame += constants[0];
                        if (this.animFrame >= this.spriteAnim.sprites.length) {
                            this.animFrame = constants[53];
                            this.spriteAnim = null;
                        }
                    }
                }

                // indicatorTicks below constants[9], constants[7] and constants[33] pick the first
                // three sprites in turn; beyond that the sprite alternates between two images on
                // animTick.
                if (this.showIndicator) {
                    if (this.indicatorTicks < constants[9]) {
                        Sprites.draw(g, constants[91], this.posX, this.posY - this.indicatorOffset, constants[1], constants[5]);
                    } else if (this.indicatorTicks < constants[7]) {
                        Sprites.draw(g, constants[92], this.posX, this.posY - this.indicatorOffset, constants[1], constants[5]);
                    } else if (this.indicatorTicks < constants[33]) {
                        Sprites.draw(g, constants[93], this.posX, this.posY - this.indicatorOffset, constants[1], constants[5]);
                    } else if (GameCanvas.animTick % constants[9] == 0) {
                        Sprites.draw(g, constants[94], this.posX, this.posY - this.indicatorOffset, constants[1], constants[5]);
                    } else {
                        Sprites.draw(g, constants[95], this.posX, this.posY - this.indicatorOffset, constants[1], constants[5]);
                    }
                }

                try {
                    // A failure while rendering the aim target is printed and does not stop the
                    // chat particles or drawBase.
                    if (this.aimTarget != null) {
                        this.aimTarget.render(g);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (this.actionCode != constants[0] && this.actionCode != constants[29]) {
                    for (int idx = constants[1]; idx < this.chatLines.size(); idx++) {
                        ((Particle) this.chatLines.elementAt(idx)).render(g);
                    }
                }

                // drawBase runs last in the in-region path, so it paints over everything drawn
                // before it.
                this.drawBase(g, this.posX, this.posY);
            }
        }
    }

    /**
     * Reads one item record in a fixed field order (flag byte, slot byte, item id short, two
     * booleans, then one or two ints), which must match what the sender writes.
     */
    public static void loadPlayerData(PacketBuffer packet, boolean isSelf) {
        try {
            // Every World.itemSlots entry is cleared before the record is parsed, so only the
            // entry set below remains.
            for (int i = constants[1]; i < World.itemSlots.length; i++) {
                World.itemSlots[i] = null;
            }

            byte hasItem = packet.dataIn.readByte();
            Creature creature = new Creature();
            creature.unitType = constants[5];
            // The slot is a signed byte and is later used as an index into inventorySlots.
            creature.slot = packet.dataIn.readByte();
            creature.info = ItemRegistry.getItem(packet.dataIn.readShort());
            creature.identified = packet.dataIn.readBoolean();
            creature.locked = packet.dataIn.readBoolean();
            creature.count = constants[0];

            // For self, one int goes to credits; otherwise money is read first, and if the packet
            // has no further int, credits keeps its earlier value.
            if (isSelf) {
                getInstance().credits = packet.dataIn.readInt();
            } else {
                getInstance().money = packet.dataIn.readInt();
                try {
                    getInstance().credits = packet.dataIn.readInt();
                } catch (Exception e) {
                    // Ignore
                }
            }

            World.itemSlots[constants[1]] = creature;
            World.backgroundBank = World.spriteBanks[constants[316]];
            World.selectedSlot = constants[1];
            // The screen's commands are cleared and it is refreshed, and the layers reset, before
            // the message is shown.
            Screen screen = World.currentScreen();
            World.currentScreen().fireCommand = null;
            screen.leftCommand = null;
            World.currentScreen().refresh();
            GameCanvas.resetLayers();

            // A flag equal to constants[0] places the item in the inventory with a welcome text;
            // any other flag leaves the inventory unchanged and names the item whose id is
            // constants[0] above this one.
            if (hasItem == constants[0]) {
                getInstance().inventorySlots[creature.slot] = creature;
                MessageBox.show(StringTable.welcomeText + " " + creature.info.name);
            } else {
                MessageBox.show(StringTable.foundText + " " + ItemRegistry.getItem((short) (creature.info.itemId + constants[0])).name + " " + StringTable.withText + " " + creature.info.name, constants[35], BitmapFont.frame);
                World.itemSlots[constants[1]] = creature;
            }

            // Reached only when every read succeeds; an exception skips this release.
            SyncGate.releasePaused();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(StringDecoder.decode(""));
        }
    }

    // Whether the current level is one of a fixed set of levels.
    private static boolean isInSpecialMode() {
        // Returns constants[0] != 0 when the current level matches any of the ten listed values,
        // and constants[1] != 0 otherwise.
        if (TileMap.currentLevel != constants[0] && TileMap.currentLevel != constants[42] && TileMap.currentLevel != constants[74]
                && TileMap.currentLevel != constants[36] && TileMap.currentLevel != constants[28]
                && TileMap.currentLevel != constants[48] && TileMap.currentLevel != constants[10]
                && TileMap.currentLevel != constants[85] && TileMap.currentLevel != constants[322]
                && TileMap.currentLevel != constants[152]) {
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }

    public final boolean usesFastVehicle() {
        // Returns constants[0] != 0 for three vehicle types and constants[1] != 0 for the rest;
        // vehicle must be non-null.
        if (this.vehicle.type != constants[9] && this.vehicle.type != constants[7] && this.vehicle.type != constants[29]) {
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }

    public final void readItemMove(PacketBuffer packet) {
        try {
            // Both slots are unsigned bytes (0 to 255) used directly as indexes; an index beyond
            // either array ends in the catch before any change to the bag.
            int fromSlot = packet.dataIn.readUnsignedByte();
            int toSlot = packet.dataIn.readUnsignedByte();
            Creature item = this.bag[fromSlot];

            if (item != null) {
                // Items of category constants[18] also add their count to World.gold, and
                // constants[28] to World.score, before the move.
                if (item.info.category == constants[18]) {
                    World.gold += item.count;
                }
                if (item.info.category == constants[28]) {
                    World.score += item.count;
                }

                this.bag[fromSlot] = null;
                // An empty target slot takes the item object itself; an occupied one only gains
                // its count, so moving a count of 5 onto a slot holding 3 leaves 8 there and drops
                // the moved object.
                if (this.inventorySlots[toSlot] == null) {
                    item.slot = toSlot;
                    item.unitType = constants[5];
                    this.inventorySlots[toSlot] = item;
                } else {
                    this.inventorySlots[toSlot].count += item.count;
                }
            }

            // The screen is refreshed even when the source bag slot was empty.
            Screen screen = World.currentScreen();
            World.currentScreen().fireCommand = null;
            screen.leftCommand = null;
            World.currentScreen().refreshLayout();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(StringDecoder.decode(""));
        }
    }

    public final int getMoveSpeed() {
        // Types constants[0] and constants[9] give constants[132], types constants[5] and
        // constants[7] give constants[131], types constants[6] and constants[29] give
        // constants[130], and any other type keeps constants[129]; vehicle must be non-null.
        int moveSpeed = constants[129];
        if (this.vehicle.type != constants[0] && this.vehicle.type != constants[9]) {
            if (this.vehicle.type != constants[5] && this.vehicle.type != constants[7]) {
                if (this.vehicle.type == constants[6] || this.vehicle.type == constants[29]) {
                    moveSpeed = constants[130];
                }
            } else {
                moveSpeed = constants[131];
            }
        } else {
            moveSpeed = constants[132];
        }
        return moveSpeed;
    }

    public final void setAnimation(int bankIndex) {
        // Starts the bank from its first sprite and replaces any animation already running; draw
        // then steps it on animTick-gated calls.
        this.animFrame = constants[1];
        this.spriteAnim = World.spriteBanks[bankIndex];
    }

    public final void readStats(PacketBuffer packet) {
        try {
            // A signed byte, so baseSpeed ranges from -128 to 127; the two ints follow in this
            // order.
            this.baseSpeed = packet.dataIn.readByte();
            this.maxHitPoints = packet.dataIn.readInt();
            this.combatLevel = packet.dataIn.readInt();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(StringDecoder.decode(""));
        }
    }

    private int[] getPresetColors() {
        int[] colors = null;
        // hasPalette is tested first, so wornItems is read only when it is set, and the entry at
        // constants[7] must then be non-null; any other case returns null.
        if (this.hasPalette && this.wornItems[constants[7]].info.itemId == constants[75] && this.wornItems[constants[7]].level >= constants[5]) {
            // The array has constants[5] entries, of which only the three at constants[1],
            // constants[0] and constants[9] are filled.
            int[] preset = new int[constants[5]];
            preset[constants[1]] = constants[97];
            preset[constants[0]] = constants[98];
            preset[constants[9]] = constants[99];
            colors = preset;
        }
        return colors;
    }

    private void updateWalking() {
        // Nothing happens while the character has a target.
        if (!this.hasTarget) {
            // A tick counts as stuck when animState is constants[37] and the position equals lastX
            // and lastY, or when animState is 0 and the tile under the character lacks any of the
            // bits in constants[9].
            if (this.animState == constants[37] && this.lastX == this.posX && this.lastY == this.posY) {
                this.stuckTicks += constants[0];
            } else if (this.animState == 0 && (TileMap.tileFlagsAt(this.posX, this.posY) & constants[9]) != constants[9]) {
                this.stuckTicks += constants[0];
            } else {
                this.stuckTicks = constants[1];
            }
            if (this.stuckTicks > constants[0]) {
                // Scan downward for the first tile without the ground flag
                for (int alignedY = this.posY; alignedY < this.posY + constants[77]; alignedY += 24) {
                    if ((TileMap.tileFlagsAt(this.posX, alignedY) & constants[9]) != constants[9]) {
                        // The target Y is the tile-aligned row plus constants[50], which is also
                        // the threshold for choosing between a partial move and a snap.
                        int newY = TileMap.alignToTile(alignedY) + constants[50];
                        if (newY - this.posY > constants[50]) {
                            // A large gap is closed by a fraction (divided by constants[9]) per
                            // call, so the fall spreads over several calls while stuckTicks stays
                            // high.
                            this.posY += (newY - this.posY) / constants[9];
                            if (!this.hasPalette && !this.active) {
                                this.animState = constants[37];
                            }
                            this.debuffList.removeAllElements();
                            this.bounds = null;
                        } else {
                            // A small gap snaps posY to the target and resets the action, movement
                            // and timer fields so the character starts idle on the new tile.
                            this.actionCode = constants[0];
                            this.debuffList.removeAllElements();
                            this.bounds = null;
                            this.index = constants[1];
                            this.moveTarget = constants[1];
                            this.rallyCount = constants[1];
                            this.bumpState = constants[1];
                            this.cacheCounter = constants[1];
                            this.stuckTicks = constants[1];
                            this.actionTimer = constants[1];
                            this.restTimer = constants[1];
                            this.posY = newY;
                        }
                        this.labelY = this.posY;
                        return;
                    }
                }
                // When no tile in range qualifies, nothing changes and stuckTicks stays high, so
                // the scan repeats on the next call.
                return;
            }
        }
    }
}
