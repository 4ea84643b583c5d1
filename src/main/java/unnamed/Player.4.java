package unnamed;

import main.Game;

public class Player extends RenderBase {
    public long lastMoveTime;
    public int groupId;
    public int drawLayer;
    private int walkCounter;
    public int animationId;
    public boolean isMoving;
    public boolean active;
    public int cursorX;
    public MapSpot currentTile;
    public int cursorY;
    public short animationFrame;
    public int width;
    public int gx;
    public int height;
    private int animFrame3;
    public int cooldown2;
    public String displayName;
    public int delay;
    private static int[] constants11;
    public boolean hasColors;
    public boolean hasPalette;
    private int baseY;
    public int attackCooldown;
    public ClockedEffectState[] units;
    public long lastSeen;
    public int healthPoints;
    public int energy;
    public short bodySpriteId;
    public int dirSign;
    public static boolean paused;
    private ItemList effectA;
    private int lastRow;
    public ItemList focusedObject;
    public short animationSpeed;
    private int fogStep;
    public int animState;
    public int health;
    private ItemList cachedPath;
    private int cameraStep;
    public int actionState;
    public MenuEntry2 info;
    public int gold;
    public int posX;
    private int attackPhase;
    public MoveTarget boundary;
    private ItemList dragView;
    public int expiry;
    private int attackEndX;
    public SyncVector moveQueue;
    private int healStep;
    public int fallTimer;
    public int animIndex;
    private int buildStep;
    private int activeIndex;
    private ItemList pathState;
    private int attackRange;
    private int lastTileRow;
    public Unit chatBubble;
    private boolean isStunned;
    public FrameSet equipment;
    public short[] frameMap;
    private SyncVector damageZones;
    private int attackStep;
    public int moveSpeed;
    public int evadeTimer;
    private byte cooldownTimer;
    public int homeX;
    public ClockedEffectState[] activeSlots;
    private int jumpStep;
    private int climbTimer;
    private int moveTargetY;
    private int nextFrame;
    private int guardStep;
    public Animator activeAttack;
    public int climbLimit;
    public int maxEnergyCap;
    public int baseSpeed;
    public int posY;
    public ClockedEffectState[] inventory2;
    public Slot[] attachments;
    private int aggroDistance;

    public void paint(Canvas2 canvas2) {
        if (!this.isInViewport()) {
            if (this.equipment != null) {
                this.cameraStep = this.getTileLayer().length;
                this.equipment = null;
                this.attachments = null;
                this.pathState = null;
                this.focusedObject = null;
                this.jumpStep = constants11[53];
                this.gold = constants11[53];
            }
        } else {
            this.updateAll(canvas2, this.posX, this.posY);
            if (this.actionState != constants11[14] && (this.frameMap == null || this.frameMap[constants11[1]] <= 0)) {
                this.drawOverlay(canvas2);
                if (this.equipment != null && this.cameraStep < this.getTileLayer().length) {
                    Canvas2 drawCanvas = canvas2;
                    Player player = this;
                    try {
                        FrameStep[] frameInfo = player.getTileLayer();
                        player.animState = frameInfo[player.cameraStep].state;
                        if (frameInfo[player.cameraStep].effect1Id != 0) {
                            player.dragView = GameState.animations[frameInfo[player.cameraStep].effect1Id - constants11[0]];
                            int resetValue = constants11[1];
                            player.attackEndX = resetValue;
                            player.aggroDistance = resetValue;
                            player.attackStep = resetValue;
                        }
                        if (frameInfo[player.cameraStep].effect2Id != 0) {
                            player.effectA = GameState.animations[frameInfo[player.cameraStep].effect2Id - constants11[0]];
                            int resetValue = constants11[1];
                            player.fogStep = resetValue;
                            player.healStep = resetValue;
                            player.attackPhase = resetValue;
                        }
                        if (frameInfo[player.cameraStep].effect3Id != 0) {
                            player.cachedPath = GameState.animations[frameInfo[player.cameraStep].effect3Id - constants11[0]];
                            int resetValue = constants11[1];
                            player.buildStep = resetValue;
                            player.guardStep = resetValue;
                            player.nextFrame = resetValue;
                        }
                        if (frameInfo != null && frameInfo[player.cameraStep] != null && frameInfo[player.cameraStep].attackId != 0) {
                            player.activeAttack = new Animator(player, GameState.attackAnimations[frameInfo[player.cameraStep].attackId - constants11[0]]);
                            player.activeAttack.timer = constants11[36];
                            player.activeAttack.posX = player.posX + frameInfo[player.cameraStep].attackOffsetX;
                            player.activeAttack.posY = player.posY + frameInfo[player.cameraStep].attackOffsetY;
                        }
                        player.drawUnit(drawCanvas);
                        if (player.dirSign == constants11[0]) {
                            if (player.dragView != null) {
                                if (player.aggroDistance == 0) {
                                    player.aggroDistance = frameInfo[player.cameraStep].effect1OffsetX;
                                }
                                if (player.attackEndX == 0) {
                                    player.attackEndX = frameInfo[player.cameraStep].effect1OffsetY;
                                }
                                SpriteCache.drawFrame(drawCanvas, player.dragView.items[player.attackStep].spriteId, player.posX + player.aggroDistance + player.dragView.items[player.attackStep].offsetX, player.posY + player.attackEndX + player.dragView.items[player.attackStep].offsetY, constants11[1], constants11[5]);
                                player.attackStep = player.attackStep + constants11[0];
                                if (player.attackStep >= player.dragView.items.length) {
                                    player.dragView = null;
                                    int resetValue = constants11[1];
                                    player.attackEndX = resetValue;
                                    player.aggroDistance = resetValue;
                                    player.attackStep = resetValue;
                                }
                            }
                            if (player.effectA != null) {
                                if (player.healStep == 0) {
                                    player.healStep = frameInfo[player.cameraStep].effect2OffsetX;
                                }
                                if (player.fogStep == 0) {
                                    player.fogStep = frameInfo[player.cameraStep].effect2OffsetY;
                                }
                                SpriteCache.drawFrame(drawCanvas, player.effectA.items[player.attackPhase].spriteId, player.posX + player.healStep + player.effectA.items[player.attackPhase].offsetX, player.posY + player.fogStep + player.effectA.items[player.attackPhase].offsetY, constants11[1], constants11[5]);
                                player.attackPhase = player.attackPhase + constants11[0];
                                if (player.attackPhase >= player.effectA.items.length) {
                                    player.effectA = null;
                                    int resetValue = constants11[1];
                                    player.fogStep = resetValue;
                                    player.healStep = resetValue;
                                    player.attackPhase = resetValue;
                                }
                            }
                            if (player.cachedPath != null) {
                                if (player.guardStep == 0) {
                                    player.guardStep = frameInfo[player.cameraStep].effect3OffsetX;
                                }
                                if (player.buildStep == 0) {
                                    player.buildStep = frameInfo[player.cameraStep].effect3OffsetY;
                                }
                                SpriteCache.drawFrame(drawCanvas, player.cachedPath.items[player.nextFrame].spriteId, player.posX + player.guardStep + player.cachedPath.items[player.nextFrame].offsetX, player.posY + player.buildStep + player.cachedPath.items[player.nextFrame].offsetY, constants11[1], constants11[5]);
                                player.nextFrame = player.nextFrame + constants11[0];
                                if (player.cachedPath.items != null && player.nextFrame >= player.cachedPath.items.length) {
                                    player.cachedPath = null;
                                    int resetValue = constants11[1];
                                    player.buildStep = resetValue;
                                    player.guardStep = resetValue;
                                    player.nextFrame = resetValue;
                                }
                            }
                        } else {
                            if (player.dragView != null) {
                                if (player.aggroDistance == 0) {
                                    player.aggroDistance = frameInfo[player.cameraStep].effect1OffsetX;
                                }
                                if (player.attackEndX == 0) {
                                    player.attackEndX = frameInfo[player.cameraStep].effect1OffsetY;
                                }
                                SpriteCache.drawFrame(drawCanvas, player.dragView.items[player.attackStep].spriteId, player.posX - player.aggroDistance - player.dragView.items[player.attackStep].offsetX, player.posY + player.attackEndX + player.dragView.items[player.attackStep].offsetY, constants11[9], constants11[5]);
                                player.attackStep = player.attackStep + constants11[0];
                                if (player.attackStep >= player.dragView.items.length) {
                                    player.dragView = null;
                                    player.attackStep = constants11[1];
                                    player.aggroDistance = constants11[1];
                                    player.attackEndX = constants11[1];
                                }
                            }
                            if (player.effectA != null) {
                                if (player.healStep == 0) {
                                    player.healStep = frameInfo[player.cameraStep].effect2OffsetX;
                                }
                                if (player.fogStep == 0) {
                                    player.fogStep = frameInfo[player.cameraStep].effect2OffsetY;
                                }
                                SpriteCache.drawFrame(drawCanvas, player.effectA.items[player.attackPhase].spriteId, player.posX - player.healStep - player.effectA.items[player.attackPhase].offsetX, player.posY + player.fogStep + player.effectA.items[player.attackPhase].offsetY, constants11[9], constants11[5]);
                                player.attackPhase = player.attackPhase + constants11[0];
                                if (player.attackPhase >= player.effectA.items.length) {
                                    player.effectA = null;
                                    player.attackPhase = constants11[1];
                                    player.healStep = constants11[1];
                                    player.fogStep = constants11[1];
                                }
                            }
                            if (player.cachedPath != null) {
                                if (player.guardStep == 0) {
                                    player.guardStep = frameInfo[player.cameraStep].effect3OffsetX;
                                }
                                if (player.buildStep == 0) {
                                    player.buildStep = frameInfo[player.cameraStep].effect3OffsetY;
                                }
                                SpriteCache.drawFrame(drawCanvas, player.cachedPath.items[player.nextFrame].spriteId, player.posX - player.guardStep - player.cachedPath.items[player.nextFrame].offsetX, player.posY + player.buildStep + player.cachedPath.items[player.nextFrame].offsetY, constants11[9], constants11[5]);
                                player.nextFrame = player.nextFrame + constants11[0];
                                if (player.cachedPath.items != null && player.nextFrame >= player.cachedPath.items.length) {
                                    player.cachedPath = null;
                                    player.nextFrame = constants11[1];
                                    player.guardStep = constants11[1];
                                    player.buildStep = constants11[1];
                                }
                            }
                        }
                        player.cameraStep = player.cameraStep + constants11[0];
                    } catch (Exception ex) {
                        System.out.println(Decoder.decode(""));
                    }
                } else {
                    this.drawUnit(canvas2);
                }
                if (this.activeAttack != null) {
                    this.activeAttack.draw(canvas2);
                }
                if (this.attachments != null) {
                    try {
                        for (int idx = constants11[1]; idx < this.attachments.length; ++idx) {
                            if (this.attachments[idx] != null) {
                                if (this.attachments[idx].entity != null) {
                                    if (!this.attachments[idx].visible) {
                                        this.attachments[idx].entity.onHit();
                                        this.attachments[idx].entity.target = this;
                                        if (this.active) {
                                            getInstance();
                                            getInstance();
                                            MiscUtils.nextRandom(constants11[20]);
                                        }
                                        if (this.attachments[idx].entity.typeId != constants11[89] && this.attachments[idx].entity.typeId != constants11[90]) {
                                            GameState.showHitEffect(this.attachments[idx].entity.posX, this.attachments[idx].entity.posY - (this.attachments[idx].entity.barOffset >> constants11[0]), this.dirSign);
                                        }
                                        this.attachments[idx].visible = constants11[0] != 0;
                                    }
                                    SpriteCache.drawFrame(canvas2, this.attachments[idx].getValue(), this.attachments[idx].entity.posX, this.attachments[idx].entity.posY, constants11[1], constants11[17]);
                                } else if (this.attachments[idx].owner != null) {
                                    if (!this.attachments[idx].visible) {
                                        if (this.attachments[idx].owner.evadeTimer >= 0) {
                                            Player owner;
                                            (owner = this.attachments[idx].owner).cooldownTimer = (byte) constants11[7];
                                            owner.loadAnimation(constants11[22]);
                                        }
                                        GameState.showHitEffect(this.attachments[idx].owner.posX, this.attachments[idx].owner.posY - (this.attachments[idx].owner.climbLimit >> constants11[0]), this.dirSign);
                                        this.attachments[idx].visible = constants11[0] != 0;
                                    }
                                    SpriteCache.drawFrame(canvas2, this.attachments[idx].getValue(), this.attachments[idx].owner.posX, this.attachments[idx].owner.posY, constants11[1], constants11[17]);
                                }
                                if ((this.attachments[idx].index += constants11[0]) >= this.attachments[idx].table.items.length) {
                                    this.attachments[idx] = null;
                                }
                            }
                        }
                    } catch (Exception ex) {}
                }
                if (this.jumpStep >= 0 && this.pathState != null) {
                    SpriteCache.drawFrame(canvas2, this.pathState.items[this.jumpStep].spriteId, this.posX + this.pathState.items[this.jumpStep].offsetX, this.posY + this.pathState.items[this.jumpStep].offsetY, constants11[1], constants11[5]);
                    if (Game.frameCount % constants11[9] == 0) {
                        this.jumpStep = this.jumpStep + constants11[0];
                        if (this.jumpStep >= this.pathState.items.length) {
                            this.jumpStep = constants11[53];
                            this.pathState = null;
                        }
                    }
                }
                if (this.gold >= 0 && this.focusedObject != null) {
                    SpriteCache.drawFrame(canvas2, this.focusedObject.items[this.gold].spriteId, this.posX + this.focusedObject.items[this.gold].offsetX, this.posY + this.focusedObject.items[this.gold].offsetY, constants11[1], constants11[5]);
                    if (Game.frameCount % constants11[9] == 0) {
                        this.gold = this.gold + constants11[0];
                        if (this.gold >= this.focusedObject.items.length) {
                            this.gold = constants11[53];
                            this.focusedObject = null;
                        }
                    }
                }
                if (this.isStunned) {
                    if (this.activeIndex < constants11[9]) {
                        SpriteCache.drawFrame(canvas2, constants11[91], this.posX, this.posY - this.attackRange, constants11[1], constants11[5]);
                    } else if (this.activeIndex < constants11[7]) {
                        SpriteCache.drawFrame(canvas2, constants11[92], this.posX, this.posY - this.attackRange, constants11[1], constants11[5]);
                    } else if (this.activeIndex < constants11[33]) {
                        SpriteCache.drawFrame(canvas2, constants11[93], this.posX, this.posY - this.attackRange, constants11[1], constants11[5]);
                    } else if (Game.frameCount % constants11[9] == 0) {
                        SpriteCache.drawFrame(canvas2, constants11[94], this.posX, this.posY - this.attackRange, constants11[1], constants11[5]);
                    } else {
                        SpriteCache.drawFrame(canvas2, constants11[95], this.posX, this.posY - this.attackRange, constants11[1], constants11[5]);
                    }
                }
                try {
                    if (this.chatBubble != null) {
                        this.chatBubble.render(canvas2);
                    }
                } catch (Exception ex3) {
                    ex3.printStackTrace();
                }
                if (this.actionState != constants11[0] && this.actionState != constants11[29]) {
                    for (int idx2 = constants11[1]; idx2 < this.damageZones.size(); ++idx2) {
                        ((Puff) this.damageZones.elementAt(idx2)).render(canvas2);
                    }
                }
                this.renderAll(canvas2, this.posX, this.posY);
            }
        }
    }

    public static void readNewEntity(PacketBuffer packet, boolean isNew) {
        try {
            for (int idx = constants11[1]; idx < GameState.resultItems.length; ++idx) {
                GameState.resultItems[idx] = null;
            }
            byte readByte = packet.reader.readByte();
            ClockedEffectState unit;
            (unit = new ClockedEffectState()).status = constants11[5];
            unit.kind = packet.reader.readByte();
            unit.info = ItemRegistry.findItem(packet.reader.readShort());
            unit.hidden = packet.reader.readBoolean();
            unit.finished = packet.reader.readBoolean();
            unit.weight = constants11[0];
            if (isNew) {
                getInstance().coins = packet.reader.readInt();
            } else {
                getInstance().score = packet.reader.readInt();
                try {
                    getInstance().coins = packet.reader.readInt();
                } catch (Exception ex) {}
            }
            GameState.resultItems[constants11[1]] = unit;
            GameState.currentAnimation = GameState.animations[constants11[316]];
            GameState.currentAnimationFrame = constants11[1];
            Stage stage = GameState.getStage();
            ((Stage) GameState.getStage()).centerButton = null;
            stage.leftButton = null;
            GameState.getStage().reloadItems();
            Game.refreshScreen();
            if (readByte == constants11[0]) {
                getInstance().activeSlots[unit.kind] = unit;
                ChatBubbles.show(new StringBuffer(String.valueOf(ResettableStrings.itemMessage)).append(" ").append(unit.info.title).toString());
            } else {
                ChatBubbles.showTimed(new StringBuffer(String.valueOf(ResettableStrings.itemPairMessage)).append(" ").append(ItemRegistry.findItem((short) (unit.info.id + constants11[0])).title).append(" ").append(ResettableStrings.itemPairJoiner).append(" ").append(unit.info.title).toString(), constants11[35], BitmapFont.accent);
                GameState.resultItems[constants11[1]] = unit;
            }
            SyncFlags.notifyChange();
        } catch (Exception ex4) {
            ex4.printStackTrace();
            System.out.println(Decoder.decode(""));
        }
    }

    private static boolean isWalkable() {
        if (TileMap.levelId != constants11[0] && TileMap.levelId != constants11[42] && TileMap.levelId != constants11[74] && TileMap.levelId != constants11[36] && TileMap.levelId != constants11[28] && TileMap.levelId != constants11[48] && TileMap.levelId != constants11[10] && TileMap.levelId != constants11[85] && TileMap.levelId != constants11[322] && TileMap.levelId != constants11[152]) {
            return constants11[1] != 0;
        }
        return constants11[0] != 0;
    }

    public final boolean isCommonType() {
        if (this.info.count != constants11[9] && this.info.count != constants11[7] && this.info.count != constants11[29]) {
            return constants11[1] != 0;
        }
        return constants11[0] != 0;
    }

    public final void readSwap(PacketBuffer packet) {
        try {
            int fromSlot = packet.reader.readUnsignedByte();
            int toSlot = packet.reader.readUnsignedByte();
            ClockedEffectState unit;
            if ((unit = this.inventory2[fromSlot]) != null) {
                if (unit.info.rank == constants11[18]) {
                    GameState.spaceLeft += unit.weight;
                }
                if (unit.info.rank == constants11[28]) {
                    GameState.mountSpace += unit.weight;
                }
                this.inventory2[fromSlot] = null;
                if (this.activeSlots[toSlot] == null) {
                    unit.kind = toSlot;
                    unit.status = constants11[5];
                    this.activeSlots[toSlot] = unit;
                } else {
                    this.activeSlots[toSlot].weight += unit.weight;
                }
            }
            Stage stage = GameState.getStage();
            ((Stage) GameState.getStage()).centerButton = null;
            stage.leftButton = null;
            GameState.getStage().refreshItems();
        } catch (Exception ex) {
            ex.printStackTrace();
            System.out.println(Decoder.decode(""));
        }
    }

    public final int getSoundId() {
        int soundId = constants11[129];
        if (this.info.count == constants11[0] || this.info.count == constants11[9]) {
            soundId = constants11[132];
        } else if (this.info.count == constants11[5] || this.info.count == constants11[7]) {
            soundId = constants11[131];
        } else if (this.info.count == constants11[6] || this.info.count == constants11[29]) {
            soundId = constants11[130];
        }
        return soundId;
    }

    public final void setSpriteSequence(int seq) {
        this.gold = constants11[1];
        this.focusedObject = GameState.animations[seq];
    }

    public final void readPosition(PacketBuffer packet) {
        try {
            this.baseSpeed = packet.reader.readByte();
            this.expiry = packet.reader.readInt();
            this.maxEnergyCap = packet.reader.readInt();
        } catch (Exception ex) {
            ex.printStackTrace();
            System.out.println(Decoder.decode(""));
        }
    }

    private int[] getColors() {
        int[] colors = null;
        if (this.hasColors && this.units[constants11[7]].info.id == constants11[75] && this.units[constants11[7]].quality >= constants11[5]) {
            int[] values = new int[constants11[5]];
            values[constants11[1]] = constants11[97];
            values[constants11[0]] = constants11[98];
            values[constants11[9]] = constants11[99];
            colors = values;
        }
        return colors;
    }

    private void updateWalk() {
        if (!this.active) {
            if (this.animState == constants11[37] && this.lastTileRow == this.posX && this.lastRow == this.posY) {
                this.walkCounter += constants11[0];
            } else if (this.animState == 0 && (TileMap.getTileFlags(this.posX, this.posY) & constants11[9]) != constants11[9]) {
                this.walkCounter += constants11[0];
            } else {
                this.walkCounter = constants11[1];
            }
            if (this.walkCounter > constants11[0]) {
                // Scan downward for the first tile lacking the flag and settle onto it
                for (int scanY = this.posY; scanY < this.posY + constants11[77]; scanY += 24) {
                    if ((TileMap.getTileFlags(this.posX, scanY) & constants11[9]) != constants11[9]) {
                        int snapped;
                        if ((snapped = TileMap.snapToTile(scanY) + constants11[50]) - this.posY > constants11[50]) {
                            this.posY += (snapped - this.posY) / constants11[9];
                            if (!this.hasColors && !this.hasPalette) {
                                this.animState = constants11[37];
                            }
                            this.moveQueue.removeAllElements();
                            this.boundary = null;
                        } else {
                            this.actionState = constants11[0];
                            this.moveQueue.removeAllElements();
                            this.boundary = null;
                            this.cooldown2 = constants11[1];
                            this.moveSpeed = constants11[1];
                            this.animIndex = constants11[1];
                            this.climbTimer = constants11[1];
                            this.moveTargetY = constants11[1];
                            this.walkCounter = constants11[1];
                            this.homeX = constants11[1];
                            this.fallTimer = constants11[1];
                            this.posY = snapped;
                        }
                        this.baseY = this.posY;
                        return;
                    }
                }
            }
        }
    }
}
