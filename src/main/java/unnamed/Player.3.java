package unnamed;

public class Player extends HandlerList {
    public Unit focusDrop;
    public Player focusUnit;
    public Player[] allies;
    public Slot[] attachments;
    public static int idleTimer;
    public int posX;
    public int posY;
    public int gx;
    public int moveSpeed;
    public int climbLimit;
    public int actionState;
    public ClockedEffectState[] inventory2;
    public int cooldown2;
    public Sprite currentEntry;
    public FrameSet equipment;
    public short bodySpriteId;

    public ClockedEffectState[] units;

    public ClockedEffectState[] carriedUnits;
    public ClockedEffectState[] activeSlots;
    public Unit[] pendingItems;
    private int climbTimer;

    public int animationId;

    public boolean alive;
    public boolean isMoving;

    public int cursorX;
    public int cursorY;
    public MapSpot currentTile;


    private long lastCheckTime;

    public boolean alarmed;
    public int damage;
        public int health;
        private static int[] constants11;
        public short animationSpeed;
    public boolean active;
    public boolean isHidden;
    public short moveDirection;
    public byte team;
      public int cooldown;
      public long lastMoveTime;
      public long lastActionTime;
        public int altGroupId;
        public boolean hasColors;
        public String displayName;
    public int width;
    public int groupId;
      public int animIndex;
   public int evadeTimer;
       public int dirSign;
       public short animationFrame;
       private int attackRange;
        private int attackOffset;

    public final void updateFrame() {
       if(gx==0) {
           animationFrame=(short)constants11[36];

       } else {
           animationFrame=(short)constants11[0];

       }
    }

    public final int getOrderSpacing() {
       if(currentEntry!=null) {
           return currentEntry.getY();
       } else {
          return constants11[1];
       }
    }

    public final void handleSlotSwap(final PacketBuffer packet) {
        try {
            this.readPosition(packet);
            getInstance().coinBonus = packet.reader.readShort();
            getInstance().animationId = packet.reader.readShort();
            ClockedEffectState slot;
            (slot = this.carriedUnits[packet.reader.readUnsignedByte()]).status = constants11[5];
            if (slot.kind == constants11[0]) {
                this.animationSpeed = (short) constants11[14];
            } else if(slot.kind== constants11[9]) {
                updateFrame();
            } else if (slot.kind == constants11[29]) {
                this.resetFrame();
            }
            this.carriedUnits[slot.kind] = null;
            slot.kind = packet.reader.readUnsignedByte();
            getInstance().bodySpriteId = packet.reader.readShort();
            this.activeSlots[slot.kind] = slot;
            Stage stage = GameState.getStage();
            ((Stage)GameState.getStage()).centerButton = null;
            stage.leftButton = null;
            GameState.getStage().refreshEquipmentView();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(Decoder.decode(""));
        }
    }

    public final void updateTargets() {
        try {
           if (this.active) {
               if (this.currentEntry.info.category == constants11[9]) {
                   return;
               } else {
                   if((this.currentEntry.info.kind==constants11[87])&&(!this.currentEntry.isFlashing())) {
                       alarmed=constants11[0]!=0;
                       this.lastCheckTime=System.currentTimeMillis();
                   }
                   if (this.equipment == null||((this.focusDrop==null)&&((this.focusUnit==null)||(!this.canAttack(this.focusUnit)))))
                       return;
                   if(TaskManager.currentTask != null) {
                       BaseTask.execute(this.equipment);
                       return;
                   }
                   final int rangeX = this.currentEntry.getWidth();
                   final int rangeY = this.currentEntry.getY();
                   SyncVector targetUnits = new SyncVector();
                   SyncVector targetPlayers = new SyncVector();
                   int i;
                   Player player;
                   Unit unit;
                   // gather targets around the focused player, limited to those in the facing direction
                   if(this.focusUnit != null) {
                       targetPlayers.addElement(this.focusUnit);

                       for(i = constants11[1]; i < GameState.players.size() && targetUnits.size() + targetPlayers.size() < this.currentEntry.getHeight(); ++i) {
                           if ((( player = (Player) GameState.players.elementAt(i)).actionState != constants11[44]) && (player.actionState != constants11[6]) && (player.actionState != constants11[14])
                           && !player.isHidden && !player.equals(this.focusUnit) && this.canAttack(player) && this.focusUnit.posX - rangeX<= player.posX && player.posX<= this.focusUnit.posX + rangeX
                                   && this.focusUnit.posY - rangeY<= player.posY && player.posY<= this.focusUnit.posY + rangeY) {
                               if ((this.dirSign == constants11[53]&&player.posX<= this.posX)||(this.dirSign== constants11[0]&&player.posX >= this.posX)) {
                                   targetPlayers.addElement(player);
                               }
                           }
                       }

                       for(i = constants11[1]; i < GameState.units.size() && targetUnits.size() + targetPlayers.size() < this.currentEntry.getHeight(); ++i) {
                           if (((( unit = (Unit)GameState.units.elementAt(i)).state != constants11[0])&&(unit.state!=0))
                           && this.focusUnit.posX - rangeX<= unit.posX && unit.posX<= this.focusUnit.posX + rangeX
                                   && this.focusUnit.posY - rangeY<= unit.posY && unit.posY<= this.focusUnit.posY + rangeY) {
                                    if ((this.dirSign == constants11[53]&&unit.posX<= this.posX)||(this.dirSign==constants11[0]&&unit.posX>= this.posX)) {
                                           targetUnits.addElement(unit);
                                    }
                               }
                       }

                   } else if (this.focusDrop != null && this.focusDrop.state != constants11[0] && this.focusDrop.state != 0) {
                       // gather targets around the focused drop
                       targetUnits.addElement(this.focusDrop);
                       for(i = constants11[1]; i < GameState.units.size() && targetUnits.size() + targetPlayers.size() < this.currentEntry.getHeight(); ++i) {
                               if (((( unit = (Unit)GameState.units.elementAt(i)).state != constants11[0])&&(unit.state!=0))&&!unit.equals(this.focusDrop) && this.focusDrop.posX - constants11[72] <= unit.posX && unit.posX <= this.focusDrop.posX + constants11[72]
                                        && this.focusDrop.posY - constants11[63] <= unit.posY && unit.posY <= this.focusDrop.posY + constants11[63]) {
                                                 targetUnits.addElement(unit);
                                           }
                           }
                       for(i = constants11[1]; i < GameState.players.size() && targetUnits.size() + targetPlayers.size() < this.currentEntry.getHeight(); ++i) {
                           player = (Player)GameState.players.elementAt(i);
                           if ((player.actionState != constants11[44]) && (player.actionState != constants11[6]) && (player.actionState !=
                                   constants11[14]) && !player.isHidden && (this.team ==
                                   constants11[7] && player.team ==
                                   constants11[6] || this.team ==
                                   constants11[6] && player.team ==
                                   constants11[7] || player.team== constants11[5] || this.team== constants11[5] ||
                                   (player.team ==  constants11[0] && this.team== constants11[0])
                                   || ((this.altGroupId >= 0) && (this.altGroupId == player.evadeTimer)) || ((this.groupId >= 0) && (this.groupId == player.evadeTimer))))
                                if(this.focusDrop.posX - rangeX <= player.posX && player.posX <= this.focusDrop.posX + rangeX
                                        && this.focusDrop.posY - rangeY <= player.posY && player.posY <= this.focusDrop.posY + rangeY) {
                                    if ((this.dirSign == constants11[53]&&player.posX<= this.posX)||(this.dirSign== constants11[0]&&player.posX>= this.posX)) {
                                        targetPlayers.addElement(player);
                                    }
                                }
                        }
                   }

                   this.attachments = new Slot[targetUnits.size() + targetPlayers.size()];


                   for(i = constants11[1]; i < targetUnits.size(); ++i) {
                       this.attachments[i] = new Slot();
                       this.attachments[i].table = GameState.frameSets[this.equipment.index - constants11[0]];
                       this.attachments[i].unit = (Unit)targetUnits.elementAt(i);
                   }

                   for(i = constants11[1]; i < targetPlayers.size(); ++i) {
                       this.attachments[i + targetUnits.size()] = new Slot();
                       this.attachments[i + targetUnits.size()].table = GameState.frameSets[this.equipment.index - constants11[0]];
                       this.attachments[i + targetUnits.size()].owner = (Player)targetPlayers.elementAt(i);
                   }

                   if (this.attachments.length > constants11[0]) {
                       ResettableStrings origin = new ResettableStrings();
                       if (this.attachments[constants11[1]].unit != null) {
                           origin = new ResettableStrings(this.attachments[constants11[1]].unit.posX, this.attachments[constants11[1]].unit.posY);
                       } else if (this.attachments[constants11[1]].owner != null) {
                           origin = new ResettableStrings(this.attachments[constants11[1]].owner.posX, this.attachments[constants11[1]].owner.posY);
                       }

                       SyncVector points = new SyncVector();

                       for(int j = constants11[0]; j < this.attachments.length; ++j) {
                           if (this.attachments[j].unit != null) {
                               points.addElement(new ResettableStrings(this.attachments[j].unit.posX, this.attachments[j].unit.posY));
                           } else if (this.attachments[j].owner != null) {
                               points.addElement(new ResettableStrings(this.attachments[j].owner.posX, this.attachments[j].owner.posY));
                           }

                           if (j > constants11[6]) {
                               break;
                           }
                       }

                       PathEffect.spawnPath(points, origin, this.getSoundId());
                   }

                   i = constants11[1];
                   if (this.focusDrop != null) {
                       i = constants11[0];
                   } else if(this.focusUnit != null) {
                       i = constants11[9];
                   }

                   if(this.active) {
                       PacketSender.getInstance().sendSelection(targetUnits, targetPlayers, i);
                   }
                   return;
               }
           } else {
               if (this.equipment != null&&((this.focusDrop!=null)||(this.focusUnit!=null))) {
                   if (this.pendingItems != null && this.allies != null) {
                       this.attachments = new Slot[this.pendingItems.length + this.allies.length];


                       for(int i = constants11[1]; i < this.pendingItems.length; ++i) {
                           this.attachments[i] = new Slot();
                           this.attachments[i].table = GameState.frameSets[this.equipment.index - constants11[0]];
                           this.attachments[i].unit = this.pendingItems[i];
                       }

                       for(int i = constants11[1]; i < this.allies.length; ++i) {
                           this.attachments[i + this.pendingItems.length] = new Slot();
                           this.attachments[i + this.pendingItems.length].table = GameState.frameSets[this.equipment.index - constants11[0]];
                           this.attachments[i + this.pendingItems.length].owner = this.allies[i];
                       }

                       this.pendingItems = null;
                       this.allies = null;
                   } else if (this.pendingItems != null) {
                       this.attachments = new Slot[this.pendingItems.length];

                       for(int i = constants11[1]; i < this.pendingItems.length; ++i) {
                           this.attachments[i] = new Slot();
                           this.attachments[i].table = GameState.frameSets[this.equipment.index - constants11[0]];
                           this.attachments[i].unit = this.pendingItems[i];
                       }

                       this.pendingItems = null;
                   } else if (this.allies != null) {
                       this.attachments = new Slot[this.allies.length];

                       for(int i = constants11[1]; i < this.allies.length; ++i) {
                           this.attachments[i] = new Slot();

                           this.attachments[i].table = GameState.frameSets[this.equipment.index - constants11[0]];
                           this.attachments[i].owner = this.allies[i];
                       }

                       this.allies = null;
                   }
                   if (this.attachments.length > constants11[0] && this.attachments[constants11[1]] != null) {
                       ResettableStrings origin = new ResettableStrings();
                       if (this.attachments[constants11[1]].unit != null) {
                           origin = new ResettableStrings(this.attachments[constants11[1]].unit.posX, this.attachments[constants11[1]].unit.posY);
                       } else if (this.attachments[constants11[1]].owner != null) {
                           origin = new ResettableStrings(this.attachments[constants11[1]].owner.posX, this.attachments[constants11[1]].owner.posY);
                       }

                       SyncVector points = new SyncVector();

                       for(int j = constants11[0]; j < this.attachments.length; ++j) {
                           if (this.attachments[j].unit != null) {
                               points.addElement(new ResettableStrings(this.attachments[j].unit.posX, this.attachments[j].unit.posY));
                           } else if (this.attachments[j].owner != null) {
                               points.addElement(new ResettableStrings(this.attachments[j].owner.posX, this.attachments[j].owner.posY));
                           }

                           if (j > constants11[6]) {
                               break;
                           }
                       }
                       PathEffect.spawnPath(points, origin, this.getSoundId());
                       return;
                   }
               }

               return;
           }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static int countFreeReserveSlots() {
        ClockedEffectState[] slots = getInstance().inventory2;
       int count= constants11[1];
        if (slots != null) {
            for(int i = constants11[1]; i < slots.length; ++i) {
                if (slots[i] == null) {
                    ++count;
                }
            }

            return count;
        } else {
            return count;
        }
    }

    public final boolean isWearingHelm() {
        return this.units != null&&this.units[constants11[7]]!=null&&this.units[constants11[7]].info!=null&&(
                ((this.units[constants11[7]].info.slotCategory == constants11[70])||(this.units[constants11[7]].info.slotCategory == constants11[88])))? constants11[0]!=0 : (constants11[1]!=0);
    }

    public final boolean isWearingBoots() {
        return this.units != null&&this.units[constants11[7]]!=null&&this.units[constants11[7]].info!=null&&(
                ((this.units[constants11[7]].info.slotCategory == constants11[75])||(this.units[constants11[7]].info.slotCategory == constants11[71])))? constants11[0]!=0 : (constants11[1]!=0);

    }

    private boolean isInsideZone() {
            int count = TileMap.routeList.size();

            for(int i = constants11[1]; i < count; i= (byte)(i + constants11[0])) {
                Rect zone = (Rect)TileMap.routeList.elementAt(i);
                if ((this.posX >= zone.bottom&&this.posX<= zone.top)&&this.posY >= zone.left&&this.posY <= zone.right) {
                    return constants11[0]!=0;
                }
            }

            return constants11[1]!=0;

    }

    private int[] buildPalette() {
        int[] palette = null;
        if (this.hasColors) {
            int[] colors = new int[constants11[7]];
            colors[constants11[1]] = constants11[100];
            colors[constants11[0]] = constants11[101];
            colors[constants11[9]] = constants11[102];
            colors[constants11[5]] = constants11[103];
            palette = colors;
        }

        return palette;
    }

    private void updatePhysics() {
        this.animIndex += constants11[0];
        // stop horizontal movement when blocked in the facing direction
        if (this.dirSign == constants11[0]) {
            if ((TileMap.getTileFlags(this.posX + this.attackOffset, this.posY - this.attackRange) & constants11[7]) == constants11[7]) {
                this.cooldown2 = constants11[1];
            }
        } else if ((TileMap.getTileFlags(this.posX - this.attackOffset, this.posY - this.attackRange) & constants11[33]) == constants11[33]) {
            this.cooldown2 = constants11[1];
        }

        if (this.posY > this.climbLimit && TileMap.hasTileFlag(this.posX, this.posY - this.climbLimit,                                                 constants11[84])) {
            if (!TileMap.hasTileFlag(this.posX, this.posY, constants11[9])) {
                this.actionState = constants11[7];
                this.animIndex = constants11[1];
                this.climbTimer = constants11[1];
                this.moveSpeed = constants11[0];
            } else {
                this.posY = TileMap.snapToTile(this.posY);
            }
        }

        this.posX += this.cooldown2;
        this.posY += this.moveSpeed;
        int value;
        if (this.posY < 0) {
            this.moveSpeed = constants11[1];
            this.posY = constants11[1];
        }

        if (this.moveSpeed == 0) {
            if ((TileMap.getTileFlags(this.posX, this.posY) & constants11[9]) != constants11[9]) {
                this.actionState = constants11[7];
                value = this.getMoveSpeed();
                this.cooldown2 = (value >> constants11[0]) * this.dirSign;
                this.animIndex = this.climbTimer = constants11[1];
            }
        } else if (this.moveSpeed < 0) {
            this.moveSpeed += constants11[0];
            if (this.moveSpeed == 0) {
                this.moveSpeed = constants11[0];
            }
        } else {
            if (this.moveSpeed < constants11[2] && this.animIndex % constants11[6] == 0) {
                this.moveSpeed += constants11[0];
            }

            if (this.moveSpeed > constants11[5]) {
                this.moveSpeed = constants11[5];
            }

            if ((TileMap.getTileFlags(this.posX, this.posY + constants11[5]) & constants11[9]) == constants11[9] && this.posY <= TileMap.snapToTileEdge(this.posY + constants11[5])) {
                this.moveSpeed = constants11[1];
                this.cooldown2 = constants11[1];
                this.posY = TileMap.snapToTileEdge(this.posY + constants11[5]);
            }

            if (TileMap.hasTileFlag(this.posX, this.posY, constants11[76]) && this.posY % TileMap.tileSize > constants11[33]) {
                this.actionState = constants11[36];
                this.cooldown2 = this.dirSign << constants11[0];
                this.moveSpeed >>= constants11[9];
                value = TileMap.snapToTile(this.posY);
                value += constants11[37];
                this.posY = value;
                this.actionState = constants11[20];
                return;
            }

            if (TileMap.hasTileFlag(this.posX, this.posY, constants11[86])) {
                this.actionState = constants11[20];
                return;
            }
        }

        if (this.cooldown2 > 0) {
            this.cooldown2 -= constants11[0];
        } else if (this.cooldown2 < 0) {
            this.cooldown2 += constants11[0];
        }

    }

    public final void handleSlotMerge(final PacketBuffer packet) {
        try {
            int fromIndex = packet.reader.readUnsignedByte();
            int toIndex = packet.reader.readUnsignedByte();
            ClockedEffectState slot;
            if ((slot = this.activeSlots[fromIndex]) != null) {
                if (slot.info.type == constants11[18]) {
                    GameState.bonusTotal -= slot.weight;
                }

                if (slot.info.type == constants11[28]) {
                    GameState.damageTotal -= slot.weight;
                }

                this.activeSlots[fromIndex] = null;
                if (this.inventory2[toIndex] == null) {
                    slot.kind = toIndex;
                    slot.status = constants11[7];
                    this.inventory2[toIndex] = slot;
                } else {
                    this.inventory2[toIndex].weight += slot.weight;
                }
            }

            Stage stage = GameState.getStage();
            ((Stage)GameState.getStage()).centerButton = null;
            stage.leftButton = null;
            GameState.getStage().refreshInventoryView();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(Decoder.decode(""));
        }

    }

}
