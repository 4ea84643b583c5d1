package unnamed;

import main.Game;

public class Player extends RenderBase
{

    /**
     * Linear scan for the first entry with this id. Null entries are skipped. It returns null when
     * nothing matches.
     */
    public static Entry findEntry(int id)
    {
        for(int k = constants[1]; k < getInstance().entries.size(); k++)
        {
            Entry entry = (Entry)getInstance().entries.elementAt(k);
            if(entry != null && entry.id == id)
                return entry;
        }
        return null;
    }

    // total bonus of the equipped slots of the matching type whose level is within the table
    public static int sumSlotBonus()
    {
        Unit2[] slots = getInstance().activeSlots;
        int total = constants[1];
        for(int k = constants[1]; k < slots.length; k++)
        {
            Unit2 item = slots[k];
            // Null slots and other types are skipped. If no slot qualifies, the starting value
            // from constants[1] is returned.
            if(item != null && item.base.type == constants[34] && item.base.level <= Settings.maxLevel - constants[0])
                total += GameState.levelBonus[item.base.level];
        }
        return total;
    }

    /**
     * Both the level and the slot id must match. The first such item in slot order wins, and null
     * means no match.
     */
    public static Unit2 findSlot(int level, int slotId)
    {
        Unit2[] slots = getInstance().activeSlots;
        for(int k = constants[1]; k < slots.length; k++)
        {
            Unit2 item = slots[k];
            if(item != null && item.base.level == level && item.slot == slotId)
                return item;
        }
        return null;
    }

    /**
     * Labels stack upward from posY. The running offset i grows by one line height for each label,
     * plus one pixel of gap, so later labels sit above earlier ones.
     */
    public final void drawOverlay(Canvas2 canvas)
    {
    	// draw player health, name, etc
        int i = climbLimit + constants[6] + (!hasPalette && !hasColors ? constants[1] : constants[14]);
        // A hidden player draws nothing unless it is the active one.
        if(isHidden && !active){
        	return;
        }
        // The secondary label is drawn only when one of the name branches set this flag.
        int nameShown = constants[1];
        if(active)
        {
            GameState.getState();
            // In mode constants[0] the active player shows the started or not-started notice
            // instead of its name, so no secondary label follows.
            if(GameState.mode != constants[0])
            {
                // The active player's own name is shown only when nothing at all is focused.
                if(controller == null && focusUnit == null && focusDrop == null && currentTile == null)
                {
                    nameShown = constants[0];
                    i += Fonts.lineFont.height;
                    if(!alive) {
                        // Players that are not alive use dimFont. Otherwise the same name is drawn
                        // with nameFont.
                        Fonts.dimFont.drawString(canvas, name, posX, posY - i, constants[9], Fonts.nameColor);
					}else {
                        Fonts.nameFont.drawString(canvas, name, posX, posY - i, constants[9], Fonts.nameColor);
					}
                    i++;
                }
            } else
            {
                if(!GameState.getState().started)
                {
                    i += Fonts.lineFont.height;
                    Fonts.noticeFont.drawString(canvas, Strings.notStartedText, posX, posY - i, constants[9], Fonts.nameColor);
                } else
                {
                    i += Fonts.lineFont.height;
                    Fonts.noticeFont.drawString(canvas, Strings.startedText, posX, posY - i, constants[9], Fonts.nameColor);
                }
                i++;
            }
        } else
        if(getInstance().focusUnit != null && getInstance().focusUnit.equals(this))
        {
            nameShown = constants[0];
            // Five extra pixels leave room for the health bar, which is drawn below the name.
            i += 5;
            drawHealthBar(canvas, posX - constants[40], posY - i);
            i += Fonts.lineFont.height;
            if(!alive) {
                Fonts.dimFont.drawString(canvas, name, posX, posY - i, constants[9], Fonts.nameColor);
            }else {
                Fonts.nameFont.drawString(canvas, name, posX, posY - i, constants[9], Fonts.nameColor);
            }
            i++;
        } else
        if(isAttackable)
        {
            nameShown = constants[0];
            i += Fonts.lineFont.height;
            if(!alive) {
                Fonts.dimFont.drawString(canvas, name, posX, posY - i, constants[9], Fonts.nameColor);
            }else {
                Fonts.nameFont.drawString(canvas, name, posX, posY - i, constants[9], Fonts.nameColor);
            }
            i++;
        }
        
        // This holds when this timer is the negation of the local player's, for example 7 against
        // -7. Two zero timers also match.
        if(evadeTimer == -getInstance().evadeTimer)
        {
            i += Fonts.lineFont.height;
            Fonts.noticeFont.drawString(canvas, (new StringBuffer(String.valueOf(Strings.pairPrefix))).append(" ").append(getInstance().name).append(" ").append(Strings.pairSuffix).toString(), posX, posY - i, constants[9], Fonts.nameColor);
            i++;
        }

        // draw the secondary label with its marker icon
        if(!displayName.equals("") && nameShown != 0)
        {
            i += Fonts.lineFont.height - constants[0];
            int offsetX = constants[1];
            // For a positive direction, the label moves right by constants[6].
            if(direction > 0)
                offsetX = constants[6];
            Fonts.nameFont.drawString(canvas, displayName, posX + offsetX, posY - i, constants[9], Fonts.labelColor);
            if(direction == constants[5])
            {
                // The icon sits to the left of the label. Its distance grows with the label width
                // and shrinks by offsetX.
                Effects.drawIcon(canvas, constants[133], posX - (Fonts.nameFont.stringWidth(displayName) / constants[9] + (constants[12] - offsetX)), (posY - i) + constants[0], constants[1], constants[28]);
            } else
            if(direction == constants[7])
            {
                Effects.drawIcon(canvas, constants[134], posX - (Fonts.nameFont.stringWidth(displayName) / constants[9] + (constants[12] - offsetX)), (posY - i) + constants[0], constants[1], constants[28]);
            } else
            if(direction == constants[9])
                Effects.drawIcon(canvas, constants[135], posX - (Fonts.nameFont.stringWidth(displayName) / constants[9] + (constants[12] - offsetX)), (posY - i) + constants[0], constants[1], constants[28]);
            i++;
        }
        
        // The bounds are exclusive, so a style exactly on a bound falls outside both ranges that
        // share it. The team icons are reached only when no style range matches.
        if(combatStyle > 0 && combatStyle < constants[4])
        {
            int iconY = i + Effects.iconSizes[constants[136]][constants[7]];
            Effects.drawIcon(canvas, constants[136], posX, posY - iconY, constants[1], constants[28]);
        } else
        if(combatStyle > constants[4] && combatStyle < constants[65])
        {
            int iconY = i + Effects.iconSizes[constants[136]][constants[7]];
            Effects.drawIcon(canvas, constants[137], posX, posY - iconY, constants[1], constants[28]);
        } else
        if(combatStyle > constants[65] && combatStyle < constants[138])
        {
            int iconY = i + Effects.iconSizes[constants[136]][constants[7]];
            Effects.drawIcon(canvas, constants[139], posX, posY - iconY, constants[1], constants[28]);
        } else
        if(evadeTimer >= 0)
            if(altGroupId >= 0)
            {
                // Inside the evadeTimer >= 0 branch, a non-negative altGroupId wins over every
                // team icon, and damage is checked only when no team matches.
                int iconY = i + Effects.iconSizes[constants[140]][constants[7]];
                Effects.drawIcon(canvas, constants[140], posX, posY - iconY, constants[1], constants[28]);
            } else
            if(team == constants[5])
            {
                int iconY = i + Effects.iconSizes[constants[141]][constants[7]];
                Effects.drawIcon(canvas, constants[141], posX, posY - iconY, constants[1], constants[28]);
            } else
            if(team == constants[9])
            {
                int iconY = i + Effects.iconSizes[constants[142]][constants[7]];
                Effects.drawIcon(canvas, constants[142], posX, posY - iconY, constants[1], constants[28]);
            } else
            if(team == constants[0])
            {
                int iconY = i + Effects.iconSizes[constants[143]][constants[7]];
                Effects.drawIcon(canvas, constants[143], posX, posY - iconY, constants[1], constants[28]);
            } else
            if(team == constants[7])
            {
                int iconY = i + Effects.iconSizes[constants[144]][constants[7]];
                Effects.drawIcon(canvas, constants[144], posX, posY - iconY, constants[1], constants[28]);
            } else
            if(team == constants[6])
            {
                int iconY = i + Effects.iconSizes[constants[145]][constants[7]];
                Effects.drawIcon(canvas, constants[145], posX, posY - iconY, constants[1], constants[28]);
            } else
            if(damage > 0)
            {
                int iconY = i + Effects.iconSizes[constants[146]][constants[7]];
                Effects.drawIcon(canvas, constants[146], posX, posY - iconY, constants[1], constants[28]);
            }
    }
    
    /**
     * Any non-zero i selects one sprite and 0 selects another.
     */
    public static Sprite getSkillSlot(int i)
    {
        try
        {
            return i != 0 ? GameState.skillSprites[constants[9]] : GameState.skillSprites[constants[42]];
        }
        catch(Exception exception)
        {
            // Any failure, such as an unset sprite array or a short one, yields null, so callers
            // must handle a missing sprite.
            return null;
        }
    }
    
    // cycles the selection to the next target inside the visible area
    public final void updateSelection()
    {
        // A focused player flagged bypassChecks is dropped first. The player loops also skip such
        // players, so focus can never land back on one.
        if(focusUnit != null && focusUnit.bypassChecks)
            focusUnit = null;
        // Selection only changes while neither equipment nor an attack is active. Otherwise
        // menuList and every focus keep their last values.
        if(getInstance().equipment == null && getInstance().activeAttack == null)
        {
            // menuList is rebuilt from scratch on every call, so it holds only the targets visible
            // in this pass.
            menuList.removeAllElements();
            int selected = constants[1];
            // The X bounds are inset by constants[36] on both sides. The Y bounds are inset only
            // at the top. The bottom edge is cameraY + viewHeight. Every test against these bounds
            // is inclusive.
            int minX = GameState.cameraX + constants[36];
            int maxX = GameState.cameraX + Game.screenWidth - constants[36];
            int minY = GameState.cameraY + constants[36];
            int maxY = GameState.cameraY + GameState.viewHeight;
            // This branch lists monsters, units, level objects and then players, and that order is
            // the cycling order. The later branch, reached when TileMap.mode equals constants[5]
            // or levelId equals constants[307], lists players first.
            if(TileMap.mode != constants[5] && TileMap.levelId != constants[307])
            {
                for(int k = constants[1]; k < GameState.monsters.size(); k++)
                {
                    Monster monster = (Monster)GameState.monsters.elementAt(k);
                    if(minX <= monster.posX && monster.posX <= maxX && minY <= monster.posY && monster.posY <= maxY)
                    {
                        menuList.addElement(monster);
                        // Setting selected to the size right after adding the focused entry makes
                        // it point one past that entry, so each call moves focus to the next
                        // listed target. Example: if the focused monster is added as the second
                        // entry, the size becomes 2, and index 2 picks the third entry.
                        if(currentTile != null && monster.equals(currentTile))
                            selected = menuList.size();
                    }
                }

                for(int k = constants[1]; k < GameState.units.size(); k++)
                {
                    Unit unit = (Unit)GameState.units.elementAt(k);
                    // Some unit types are hidden from one local team. Units in state constants[0]
                    // or 0 are skipped. Type constants[311] in state constants[33] is listed only
                    // while isOutOfBounds() is true.
                    if((unit.typeId != constants[228] || getInstance().team != constants[7]) && (unit.typeId != constants[308] || getInstance().team != constants[6]) && (unit.typeId != constants[89] || getInstance().team != constants[7]) && (unit.typeId != constants[309] || getInstance().team != constants[7]) && (unit.typeId != constants[90] || getInstance().team != constants[6]) && (unit.typeId != constants[310] || getInstance().team != constants[6]) && (unit.typeId != constants[311] || unit.state != constants[33] || unit.isOutOfBounds()) && unit.state != constants[0] && unit.state != 0 && minX <= unit.posX && unit.posX <= maxX && minY <= unit.posY && unit.posY <= maxY)
                    {
                        menuList.addElement(unit);
                        if(focusDrop != null && unit.equals(focusDrop))
                            selected = menuList.size();
                    }
                }

                for(int k = constants[1]; k < GameState.levels.size(); k++)
                {
                    Levels npc = 
                    	(Levels)GameState.levels.elementAt(k);
                    if(npc.actionState != constants[14] && minX <= npc.posX && npc.posX <= maxX && minY <= npc.posY && npc.posY <= maxY)
                    {
                        menuList.addElement(npc);
                        if(controller != null && npc.equals(controller))
                            selected = menuList.size();
                    }
                }

                for(int k = constants[1]; k < GameState.players.size(); k++)
                {
                    Player other = 
                    	(Player)GameState.players.elementAt(k);
                    if(!other.bypassChecks && other.actionState != constants[14] && !other.isHidden && minX <= other.posX && other.posX <= maxX && minY <= other.posY && other.posY <= maxY)
                    {
                        menuList.addElement(other);
                        if(focusUnit != null && other.equals(focusUnit))
                            selected = menuList.size();
                    }
                }

                if(menuList.size() > 0)
                {
                    // If the focused entry was added last, selected equals the size, so the cycle
                    // wraps back to the start index held in constants[1].
                    if(selected >= menuList.size())
                        selected = constants[1];
                    // Whichever type is picked, the other two of focusDrop, focusUnit and
                    // currentTile are nulled, so at most one of them stays set.
                    if(menuList.elementAt(selected) instanceof Unit)
                    {
                        focusDrop = (Unit)menuList.elementAt(selected);
                        clearTarget();
                        focusUnit = null;
                        currentTile = null;
                        compressed = constants[0] != 0;
                    } else
                    if(menuList.elementAt(selected) instanceof Levels)
                    {
                        focusDrop = null;
                        clearTarget();
                        controller = (Levels)menuList.elementAt(selected);
                        focusUnit = null;
                        currentTile = null;
                        compressed = constants[0] != 0;
                    } else
                    if(menuList.elementAt(selected) instanceof Player)
                    {
                        focusDrop = null;
                        clearTarget();
                        focusUnit = (Player)menuList.elementAt(selected);
                        currentTile = null;
                        compressed = constants[0] != 0;
                    } else
                    if(menuList.elementAt(selected) instanceof Monster)
                    {
                        focusDrop = null;
                        clearTarget();
                        focusUnit = null;
                        currentTile = (Monster)menuList.elementAt(selected);
                        compressed = constants[0] != 0;
                    }
                } else
                {
                    // With nothing in view, all focus is dropped, and compressed is taken from
                    // constants[1] instead of constants[0].
                    focusDrop = null;
                    clearTarget();
                    focusUnit = null;
                    currentTile = null;
                    compressed = constants[1] != 0;
                }
                return;
            }
            // On these two level ids every visible player is listed. On other ids the team rules
            // below decide who is listed.
            if(TileMap.levelId != constants[89] && TileMap.levelId != constants[313])
            {
                for(int k = constants[1]; k < GameState.players.size(); k++)
                {
                    Player other = (Player)GameState.players.elementAt(k);
                    if(!other.bypassChecks && other.actionState != constants[14] && !other.isHidden && minX <= other.posX && other.posX <= maxX && minY <= other.posY && other.posY <= maxY)
                        if(TileMap.levelId != constants[307])
                        {
                            // When levelId is not constants[307], only players on another team are
                            // listed, and only if their actionState is neither constants[44] nor
                            // constants[6].
                            if(other.team != getInstance().team && other.actionState != constants[44] && other.actionState != constants[6])
                            {
                                menuList.addElement(other);
                                if(focusUnit != null && other.equals(focusUnit))
                                    selected = menuList.size();
                            }
                        } else
                        if(instance.team == 0)
                        {
                            // A local team of 0 lists every visible player, with no team or state
                            // filter.
                            menuList.addElement(other);
                            if(focusUnit != null && other.equals(focusUnit))
                                selected = menuList.size();
                        } else
                        if(instance.info.count == constants[29])
                        {
                            // When info.count equals constants[29], teammates are listed only in
                            // actionState constants[44] or constants[6]. Opponents are listed only
                            // outside those states.
                            if(instance.team == other.team)
                            {
                                if(other.actionState == constants[44] || other.actionState == constants[6])
                                {
                                    menuList.addElement(other);
                                    if(focusUnit != null && other.equals(focusUnit))
                                        selected = menuList.size();
                                }
                            } else
                            if((instance.team != constants[7] || other.team == constants[6]) && (instance.team != constants[6] || other.team == constants[7]) && other.actionState != constants[44] && other.actionState != constants[6])
                            {
                                // Team constants[7] may list only team constants[6], and the
                                // reverse. Any other team is unrestricted by team here.
                                menuList.addElement(other);
                                if(focusUnit != null && other.equals(focusUnit))
                                    selected = menuList.size();
                            }
                        } else
                        if((instance.team != constants[7] || other.team == constants[6]) && (instance.team != constants[6] || other.team == constants[7]) && other.actionState != constants[44] && other.actionState != constants[6])
                        {
                            menuList.addElement(other);
                            if(focusUnit != null && other.equals(focusUnit))
                                selected = menuList.size();
                        }
                }

            } else
            {
                for(int k = constants[1]; k < GameState.players.size(); k++)
                {
                    Player other = 
                    	(Player)GameState.players.elementAt(k);
                    if(!other.bypassChecks && other.actionState != constants[14] && !other.isHidden && minX <= other.posX && other.posX <= maxX && minY <= other.posY && other.posY <= maxY)
                    {
                        menuList.addElement(other);
                        if(focusUnit != null && other.equals(focusUnit))
                            selected = menuList.size();
                    }
                }

            }
            for(int k = constants[1]; k < GameState.monsters.size(); k++)
            {
                Monster monster = (Monster)GameState.monsters.elementAt(k);
                if(minX <= monster.posX && monster.posX <= maxX && minY <= monster.posY && monster.posY <= maxY)
                {
                    menuList.addElement(monster);
                    if(currentTile != null && monster.equals(currentTile))
                        selected = menuList.size();
                }
            }

            for(int k = constants[1]; k < GameState.units.size(); k++)
            {
                Unit unit = (Unit)GameState.units.elementAt(k);
                // Same filter as the first branch, but without the special rule for type
                // constants[311].
                if((unit.typeId != constants[228] || getInstance().team != constants[7]) && (unit.typeId != constants[308] || getInstance().team != constants[6]) && (unit.typeId != constants[89] || getInstance().team != constants[7]) && (unit.typeId != constants[309] || getInstance().team != constants[7]) && (unit.typeId != constants[90] || getInstance().team != constants[6]) && (unit.typeId != constants[310] || getInstance().team != constants[6]) && unit.state != constants[0] && unit.state != 0 && minX <= unit.posX && unit.posX <= maxX && minY <= unit.posY && unit.posY <= maxY)
                {
                    menuList.addElement(unit);
                    if(focusDrop != null && unit.equals(focusDrop))
                        selected = menuList.size();
                }
            }

            for(int k = constants[1]; k < GameState.levels.size(); k++)
            {
                Levels npc = 
                	(Levels)GameState.levels.elementAt(k);
                if(npc.actionState != constants[14] && minX <= npc.posX && npc.posX <= maxX && minY <= npc.posY && npc.posY <= maxY)
                {
                    menuList.addElement(npc);
                    if(controller != null && npc.equals(controller))
                        selected = menuList.size();
                }
            }

            // Same selection step as the first branch. The order of the instanceof tests does not
            // matter, because each entry is exactly one of these types.
            if(menuList.size() > 0)
            {
                if(selected >= menuList.size())
                    selected = constants[1];
                if(menuList.elementAt(selected) instanceof Player)
                {
                    focusDrop = null;
                    clearTarget();
                    focusUnit = (Player)menuList.elementAt(selected);
                    currentTile = null;
                    compressed = constants[0] != 0;
                } else
                if(menuList.elementAt(selected) instanceof Levels)
                {
                    focusDrop = null;
                    clearTarget();
                    controller = (Levels)menuList.elementAt(selected);
                    focusUnit = null;
                    currentTile = null;
                    compressed = constants[0] != 0;
                } else
                if(menuList.elementAt(selected) instanceof Unit)
                {
                    focusDrop = (Unit)menuList.elementAt(selected);
                    clearTarget();
                    focusUnit = null;
                    currentTile = null;
                    compressed = constants[0] != 0;
                } else
                if(menuList.elementAt(selected) instanceof Monster)
                {
                    focusDrop = null;
                    clearTarget();
                    focusUnit = null;
                    currentTile = (Monster)menuList.elementAt(selected);
                    compressed = constants[0] != 0;
                }
            } else
            {
                focusDrop = null;
                clearTarget();
                focusUnit = null;
                currentTile = null;
                compressed = constants[1] != 0;
            }
        }
    }

    /**
     * Resets every static field to its Java default. constants becomes null, so any method here
     * that indexes it throws NullPointerException until it is assigned again.
     */
    public static void clears()
    {
        constants = null;
        debugMode2 = false;
        anchorOffsets = (int[][][])null;
        autoMode = false;
        instance = null;
        isFlashing = false;
        chatEnabled = false;
        paused = false;
        frameRate = 0;
        debugView = false;
        mouseDragging = false;
        idleTimer = 0;
        holdFire = false;
        animate = false;
        active2 = false;
        isSpecialReady = false;
        cameraYaw = 0;
        cameraLocked = false;
        ambientLight = false;
        fpsVisible = false;
        cameraPitch = 0;
        shadowsEnabled = false;
        frameCount = 0;
        debugMode = false;
        flashing = false;
        blinking2 = false;
        focusIndex = 0;
        reversed = false;
        bonus = 0;
        compassEnabled = false;
        baseDelay = 0;
        cacheBuffer = (byte[])null;
        flagE = false;
        flagF = false;
        flagG = false;
        flagH = false;
        flagI = false;
        cheatsOn = false;
        flagK = false;
        flagL = false;
        baseIndex = 0;
        levelScale = 0;
        bordered = false;
        blinking = false;
        animated = false;
        bordered2 = false;
        fontCache = null;
        flagR = false;
        flagS = false;
        flagT = false;
        clipped = false;
        flagV = false;
        flagW = false;
        dimmed = false;
        flagZ = false;
        flagAa = false;
        compressed = false;
        nextId = 0;
    }

    /**
     * Performs the same resets as clears, in the same order.
     */
    public static void _clears()
    {
        constants = null;
        debugMode2 = false;
        anchorOffsets = (int[][][])null;
        autoMode = false;
        instance = null;
        isFlashing = false;
        chatEnabled = false;
        paused = false;
        frameRate = 0;
        debugView = false;
        mouseDragging = false;
        idleTimer = 0;
        holdFire = false;
        animate = false;
        active2 = false;
        isSpecialReady = false;
        cameraYaw = 0;
        cameraLocked = false;
        ambientLight = false;
        fpsVisible = false;
        cameraPitch = 0;
        shadowsEnabled = false;
        frameCount = 0;
        debugMode = false;
        flashing = false;
        blinking2 = false;
        focusIndex = 0;
        reversed = false;
        bonus = 0;
        compassEnabled = false;
        baseDelay = 0;
        cacheBuffer = (byte[])null;
        flagE = false;
        flagF = false;
        flagG = false;
        flagH = false;
        flagI = false;
        cheatsOn = false;
        flagK = false;
        flagL = false;
        baseIndex = 0;
        levelScale = 0;
        bordered = false;
        blinking = false;
        animated = false;
        bordered2 = false;
        fontCache = null;
        flagR = false;
        flagS = false;
        flagT = false;
        clipped = false;
        flagV = false;
        flagW = false;
        dimmed = false;
        flagZ = false;
        flagAa = false;
        compressed = false;
        nextId = 0;
    }

    public boolean bypassChecks;
    public ObjectList menuList;
    public Player focusUnit;
    public Unit focusDrop;
    public Monster currentTile;
    /**
     * Static, so the value set by one player's updateSelection is seen by all players.
     */
    public static boolean compressed;
    public byte combatStyle;
    public int actionState;
    public String displayName;
    public int climbLimit;
    public static int bonus;
    public Animator activeAttack;
    public Equipment equipment;
    public Levels controller;
    public String name;
    /**
     * drawOverlay compares this against the local player's negated timer and shows team icons only
     * while it is non-negative.
     */
    public int evadeTimer;
    public static int nextId;
    public boolean hasColors;
    public static int levelScale;
    public static byte[] cacheBuffer;
    public static int frameCount;
    public AnimationSet animationSet;
    public static FontCache fontCache;
    public int altGroupId;
    public int pendingCount;
    private int animFrame3;
    public boolean active;
    public int hp;
    public int groupId;
    public StatsBlock info;
    public int drawLayer;
    private boolean isAttackable;
    public int baseSpeed;
    public int delay;
    public Player target;
    public boolean hasDealtDamage;
    public int cooldown2;
    public int width;
    public int posX;
    public int posY;
    public byte direction;
    public int damage;
    public int cursorX;
    public int cursorY;
    public long lastMoveTime;
    public boolean alive;
    public boolean isHidden;
    public Unit2[] activeSlots;
    public byte team;
    public boolean hasPalette;
    public short stance;
    public static boolean isSpecialReady;
    public static int focusIndex;
    public static boolean paused;
    private static short baseDelay;
    public static int cameraPitch;
    public static int baseIndex;
    private static Player instance;
    public int maxHp;
    public static boolean flashing;
    public static boolean debugMode2;
    public static boolean blinking;
    public static int[][][] anchorOffsets;
    
    public static boolean animate;
    public static boolean active2;
    

    public static boolean flagI;
    public static boolean reversed;
    public static boolean flagE;
    public static boolean autoMode;
    private static boolean debugMode;
    public static boolean chatEnabled;
    public static boolean bordered;
    public static boolean cheatsOn;
    public static boolean compassEnabled;
    public static boolean animated;
    public static boolean flagV;
    public static boolean mouseDragging;
    public static boolean dimmed;
    public static boolean shadowsEnabled;
    public static boolean fpsVisible;
    public static boolean clipped;
    public static boolean blinking2;
    public static boolean cameraLocked;
    public static boolean debugView;
    public static boolean flagT;
    public static boolean flagS;
    public static int frameRate;
    public static boolean flagK;
    public static boolean flagH;
    public static boolean holdFire;
    public static boolean flagG;
    public static boolean bordered2;
    public static boolean flagF;
    public static boolean isFlashing;
    public static boolean flagZ;
    public static boolean ambientLight;
    public static boolean flagAa;
    public static boolean flagL;
    public static boolean flagW;
    public static boolean flagR;
    /**
     * Every index and most thresholds in this class are read from here, so it must be filled
     * before any method runs.
     */
    private static int constants[];
    public static int idleTimer;
    public static int cameraYaw;
}
