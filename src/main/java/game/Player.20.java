/*
 * Keeps the per-player state used to draw overhead labels and to pick what the local player has
 * selected, plus static lookups over the local player's queues and unit arrays. The local player
 * comes from Player.getInstance(), and refreshSelectionList also reads the static instance field
 * directly. refreshSelectionList rebuilds infoPanel from the players, sprites, units and enemies
 * inside the visible map rectangle, then moves the selection to the entry after the current one.
 * It leaves exactly one of the selection fields target, selectedBuilding, equipment or model
 * freshly set, or clears the others when nothing is in view. drawLabel stacks text lines and icons
 * upward from posY, and each drawn line raises the running offset. The static reset methods null
 * the shared constants table, so it must be assigned again before any other method here runs.
 */
package game;

import app.main2.GameCanvas;

// A player on the map: lookups over the local player's collections,
// cycling of the current selection among visible objects and the overhead
// labels and icons drawn above the player.

public class Player extends RenderBase {

    public long lastUpdateTime;
    public int combatLevel;
    public int col;
    /**
     * When true, drawLabel still runs for a dead player, and the first label line becomes the
     * day/night text or the name instead of the health-bar path.
     */
    public boolean hasTarget;
    public int aggroRange;
    /**
     * Sprite selection slot, set by refreshSelectionList when a Sprite is chosen; if it is
     * non-null, drawLabel's hasTarget branch skips the name line.
     */
    public Sprite model;
    public int power;
    /**
     * Chooses the name font in drawLabel: false uses fontBold, true uses fontMenu.
     */
    public boolean id;
    public int health;
    private int cooldown;
    public int index;
    public String playerName;
    public int baseSpeed;
    /**
     * Shared int table that every method here reads for loop start indices, offsets, sprite ids
     * and compared states; both reset methods set it to null, so any later call reading it fails
     * until it is assigned again.
     */
    private static int[] constants;
    public boolean hasPalette;
    public static boolean debugMode;
    public boolean active;
    public static int[][][] frameTable;
    public short textBoxLen;
    /**
     * Picks both the horizontal shift of the playerName line and which icon, if any, is drawn to
     * its left.
     */
    public byte direction;
    public static boolean soundEnabled;
    /**
     * Compared with the local player's value to filter selection candidates, and used by drawLabel
     * to choose an overhead icon when healthPercent is negative.
     */
    public byte headIcon;
    public boolean hasSprite;
    public int score;
    /**
     * Read directly by refreshSelectionList in the filtered branch instead of going through
     * getInstance(); reset to null by the reset methods.
     */
    private static Player instance;
    public static boolean musicEnabled;
    public static boolean vibrationEnabled;
    /**
     * In drawLabel, a true value draws the name line even when this player has no hasTarget flag
     * and is not the local player's target.
     */
    private boolean isDirty;
    public static boolean showMinimap;
    public static int globalCounter;
    public static boolean showGrid;
    public static boolean debugOverlay;
    /**
     * Actor selection slot; refreshSelectionList sets it when an Actor is chosen and clears it for
     * every other choice.
     */
    public Actor equipment;
    public static int frameCounter;
    public static boolean cameraLock;
    public static boolean allowTrade;
    public static boolean allowChat;
    public static boolean isCharging;
    public static int maxUnits;
    public static boolean autoRetaliate;
    public static boolean isFogOfWar;
    public AnimationSet ownerPlayer;
    public Player extraDrawer;
    public int level;
    public static boolean showNames;
    public static int layerCount;
    public static boolean showHelp;
    public static int levelIndex;
    private static boolean isAlliance;
    public int actionState;
    public static boolean chatOpen;
    public static boolean menuOpen;
    /**
     * Its count field is compared in refreshSelectionList to decide which headIcon filter the
     * local player applies to other players.
     */
    public StatsBlock currentAction;
    public static int frameRate;
    public static boolean confirmQuit;
    /**
     * With posY, anchors every label drawn by drawLabel and is tested against the visible
     * rectangle when building the selection list.
     */
    public int posX;
    public static int depth;
    public static boolean mapLoaded;
    public boolean isDead;
    private static short animSpeed2;
    public static byte[] packedData;
    public static boolean loginDone;
    public static boolean waitingReply;
    /**
     * Player selection slot; refreshSelectionList first drops it if the referenced player is
     * flagged isRemoved, then may replace it with the next candidate.
     */
    public Player target;
    public static boolean autoRepeat;
    public static boolean clampBounds;
    public static boolean isBuilt;
    public static boolean keysLocked;
    public static boolean autoMove;
    public static boolean autoAttack;
    public static int cellWidth;
    public static int cellHeight;
    public static boolean followMode;
    public static boolean inBattle;
    public static boolean firstRun;
    public static boolean inTown;
    public static FontCache gameContext;
    public String name;
    public Equipment animator2;
    public byte bodyType;
    /**
     * drawLabel draws the prefix/suffix marker line when this value equals the negated ownerId of
     * the local player, and only considers status icons when it is zero or more.
     */
    public int ownerId;
    public static boolean isGameOver;
    public static boolean drawBorders;
    public static boolean drawLabels;
    public static boolean tradeOpen;
    /**
     * Unit array scanned by sumCapacity and findUnitAt on the local player; null entries are
     * skipped.
     */
    public Creature[] units2;
    public static boolean questOpen;
    /**
     * Candidate list rebuilt from scratch on each refreshSelectionList call; the order entries are
     * added in decides which one comes after the current selection.
     */
    public ObjectList infoPanel;
    public static boolean shopOpen;
    public static boolean confirmExit;
    /**
     * A value of zero or more makes drawLabel draw its own icon, which takes priority over every
     * headIcon and attackPower icon.
     */
    public int healthPercent;
    public ChatBubble animator3;
    /**
     * Base height of the label stack; drawLabel adds a fixed lift to it, and a larger one when
     * active or hasPalette is set.
     */
    public int bottomOffset;
    public static boolean partyMode;
    public int rank;
    public static boolean cropEdges;
    public int posY;
    /**
     * Set to constants[0] != 0 whenever refreshSelectionList selects something and to constants[1]
     * != 0 when the visible area is empty.
     */
    public static boolean debugEnabled;
    public static int globalTickCount;
    /**
     * Enemy selection slot; refreshSelectionList assigns it only when an Enemy is chosen, and the
     * other branches leave it as it was.
     */
    public Enemy selectedBuilding;
    public int attackPower;
    public boolean isRemoved;

    /**
     * Linear scan of the local player's actionQueue that casts each element to Quest and returns
     * the first whose questId matches; null elements are skipped, and the result is null when
     * nothing matches or the queue holds no entries past the start index.
     */
    public static Quest findEntryById(int id) {
        Quest quest = null;
        // The start index comes from constants[1], so entries before it are never examined.
        for (int i = constants[1]; i < Player.getInstance().actionQueue.size(); i++) {
            if ((quest = (Quest) Player.getInstance().actionQueue.elementAt(i)) != null
                    && quest.questId == id) {
                return quest;
            }
        }
        return null;
    }

    // Sums the level costs of the local player's units of one type whose slot is in range.
    public static int sumCapacity() {
        // A local alias avoids calling getInstance() on every iteration; a null array would fail
        // here before the loop.
        Creature[] units2 = Player.getInstance().units2;
        int n = constants[1];
        for (int i = constants[1]; i < units2.length; i++) {
            Creature creature;
            // A unit counts only if its state typeId equals constants[34] and its slot is at most
            // maxSlots minus constants[0]; the slot then indexes World.levelCosts, and the total
            // starts from constants[1].
            if ((creature = units2[i]) != null && creature.state.typeId == constants[34]
                    && creature.state.unitSlot <= GameEngine.maxSlots - constants[0]) {
                n += World.levelCosts[creature.state.unitSlot];
            }
        }
        return n;
    }

    /**
     * Returns the first local-player unit whose slot and weight both match; a later duplicate with
     * the same pair is never reached, and null means no match.
     */
    public static Creature findUnitAt(int unitSlot, int weight) {
        Creature[] units2 = Player.getInstance().units2;
        for (int i = constants[1]; i < units2.length; i++) {
            Creature creature;
            if ((creature = units2[i]) != null && creature.state.unitSlot == unitSlot
                    && creature.weight == weight) {
                return creature;
            }
        }
        return null;
    }

    /**
     * Draws this player's overhead stack bottom-up: i holds the current height above posY, each
     * text line adds the detail font's line height plus one, and icons are placed at i plus the
     * sprite height so they sit on top.
     */
    public final void drawLabel(Graphics2 g) {
        // Starting height: bottomOffset plus constants[6], plus constants[14] when active or
        // hasPalette is set or constants[1] otherwise.
        int i = ((bottomOffset + ((active || hasPalette) ? constants[14] : constants[1])) + constants[6]);
        // A dead player gets no labels at all unless hasTarget is set.
        if (!isDead || hasTarget) {
            boolean flag = false; // nameplate (player name) drawn?
            if (hasTarget) {
                World.getState();
                // During the World phase equal to constants[0], a hasTarget player shows the night
                // or day status text instead of a name, and flag stays false, so the playerName
                // line below is skipped.
                if (World.phase == constants[0]) {
                    if ((!World.getState().isNight)) {
                        i += BitmapFont.fontDetail.lineHeight;
                        BitmapFont.fontCaption.drawText(g, Messages.dayStatusText, posX, posY
                                - i, constants[9], BitmapFont.fontInfo);
                    } else {
                        i += BitmapFont.fontDetail.lineHeight;
                        BitmapFont.fontCaption.drawText(g, Messages.nightStatusText, posX, posY
                                - i, constants[9], BitmapFont.fontInfo);
                    }
                    i++;
                } else if (((selectedBuilding == null && target == null) && equipment == null)
                        && model == null) {
                    // Outside that phase the name is drawn only if the local player has nothing
                    // selected in any of the four selection slots; setting flag lets the
                    // playerName line follow.
                    flag = constants[0] != 0;
                    i += BitmapFont.fontDetail.lineHeight;
                    if (!id) {
                        BitmapFont.fontBold.drawText(g, name, posX, posY - i,
                                constants[9], BitmapFont.fontInfo);
                    } else {
                        BitmapFont.fontMenu.drawText(g, name, posX, posY - i,
                                constants[9], BitmapFont.fontInfo);
                    }
                    i++;
                }
            } else if (Player.getInstance().target != null
                    && Player.getInstance().target.equals(this)) {
                // The local player's current target gets a health bar first, lifted 5 above the
                // running height and shifted left by constants[40], and then the name line above
                // it.
                flag = constants[0] != 0;
                i += 5;
                drawHealthBar(g, posX - constants[40], posY - i);
                i += BitmapFont.fontDetail.lineHeight;
                if (!id) {
                    BitmapFont.fontBold.drawText(g, name, posX, posY - i,
                            constants[9], BitmapFont.fontInfo);
                } else {
                    BitmapFont.fontMenu.drawText(g, name, posX, posY - i,
                            constants[9], BitmapFont.fontInfo);
                }
                i++;
            } else if (isDirty) {
                // Players that are neither hasTarget nor the local target still get a name line
                // when isDirty is set.
                flag = constants[0] != 0;
                i += BitmapFont.fontDetail.lineHeight;
                if (!id) {
                    BitmapFont.fontBold.drawText(g, name, posX, posY - i,
                            constants[9], BitmapFont.fontInfo);
                } else {
                    BitmapFont.fontMenu.drawText(g, name, posX, posY - i,
                            constants[9], BitmapFont.fontInfo);
                }
                i++;
            }

            // The negated-ownerId match is independent of the name branches above, so this marker
            // line can stack on top of any of them.
            if (ownerId == -Player.getInstance().ownerId) {
                // Marker line: prefix and suffix flank the local player's name.
                i += BitmapFont.fontDetail.lineHeight;
                BitmapFont.fontCaption.drawText(g,
                        new StringBuffer(String.valueOf(Messages.prefixText))
                                .append(" ").append(Player.getInstance().name)
                                .append(" ").append(Messages.suffixText).toString(),
                        posX, posY - i, constants[9], BitmapFont.fontInfo);
                i++;
            }
            // The secondary playerName line needs a non-empty string and a name line already drawn
            // in this call (flag set).
            if (!playerName.equals("") && flag) {
                // This line rises one pixel less than a normal line, since constants[0] is
                // subtracted from the line height.
                i += (BitmapFont.fontDetail.lineHeight - constants[0]);
                int i3 = constants[1];
                // A positive direction shifts the text right by constants[6]; the same shift is
                // subtracted back when placing the icon, so the icon keeps its place relative to
                // the text.
                if (direction > 0) {
                    i3 = constants[6];
                }
                BitmapFont.fontMenu.drawText(g, playerName, posX + i3, posY - i,
                        constants[9], BitmapFont.fontTiny);
                // The icon x is posX minus (text width divided by constants[9], plus constants[12]
                // minus the shift); three direction values each map to their own sprite, and any
                // other value draws no icon.
                if (direction == constants[5]) {
                    SpriteSheet.drawSprite(g, constants[133], posX
                            - ((BitmapFont.fontMenu.measureWidth(playerName) / constants[9]) + (constants[12] - i3)),
                            posY - i + constants[0], constants[1], constants[28]);
                } else if (direction == constants[7]) {
                    SpriteSheet.drawSprite(g, constants[134], posX
                            - ((BitmapFont.fontMenu.measureWidth(playerName) / constants[9]) + (constants[12] - i3)),
                            posY - i + constants[0], constants[1], constants[28]);
                } else if (direction == constants[9]) {
                    SpriteSheet.drawSprite(g, constants[135], posX
                            - ((BitmapFont.fontMenu.measureWidth(playerName) / constants[9]) + (constants[12] - i3)),
                            posY - i + constants[0], constants[1], constants[28]);
                }
                i++;
            }
            // bodyType falls into one of three ranges with exclusive bounds, each choosing a
            // sprite; a value equal to a bound, such as exactly constants[4], matches none of them
            // and falls through to the ownerId check.
            if (bodyType > 0 && bodyType < constants[4]) {
                int i3 = i;
                // All three bodyType branches lift the icon by the height of sprite
                // constants[136], even when a different sprite is drawn.
                i3 += SpriteSheet.spriteRects[constants[136]][constants[7]];
                SpriteSheet.drawSprite(g, constants[136], posX, posY - i3,
                        constants[1], constants[28]);
            } else if (bodyType > constants[4] && bodyType < constants[65]) {
                int i3 = i;
                i3 += SpriteSheet.spriteRects[constants[136]][constants[7]];
                SpriteSheet.drawSprite(g, constants[137], posX, posY - i3,
                        constants[1], constants[28]);
            } else if (bodyType > constants[65] && bodyType < constants[138]) {
                int i3 = i;
                i3 += SpriteSheet.spriteRects[constants[136]][constants[7]];
                SpriteSheet.drawSprite(g, constants[139], posX, posY - i3,
                        constants[1], constants[28]);
            } else if (ownerId >= 0) {
                // These icons are tried in a fixed order, with the first match winning:
                // healthPercent of zero or more, then five headIcon values, then a positive
                // attackPower; i is not advanced because nothing is drawn above.
                if (healthPercent >= 0) {
                    int i3 = i;
                    i3 += SpriteSheet.spriteRects[constants[140]][constants[7]];
                    SpriteSheet.drawSprite(g, constants[140], posX, posY - i3,
                            constants[1], constants[28]);
                } else if (headIcon == constants[5]) {
                    int i3 = i;
                    i3 += SpriteSheet.spriteRects[constants[141]][constants[7]];
                    SpriteSheet.drawSprite(g, constants[141], posX, posY - i3,
                            constants[1], constants[28]);
                } else if (headIcon == constants[9]) {
                    int i3 = i;
                    i3 += SpriteSheet.spriteRects[constants[142]][constants[7]];
                    SpriteSheet.drawSprite(g, constants[142], posX, posY - i3,
                            constants[1], constants[28]);
                } else if (headIcon == constants[0]) {
                    int i3 = i;
                    i3 += SpriteSheet.spriteRects[constants[143]][constants[7]];
                    SpriteSheet.drawSprite(g, constants[143], posX, posY - i3,
                            constants[1], constants[28]);
                } else if (headIcon == constants[7]) {
                    int i3 = i;
                    i3 += SpriteSheet.spriteRects[constants[144]][constants[7]];
                    SpriteSheet.drawSprite(g, constants[144], posX, posY - i3,
                            constants[1], constants[28]);
                } else if (headIcon == constants[6]) {
                    int i3 = i;
                    i3 += SpriteSheet.spriteRects[constants[145]][constants[7]];
                    SpriteSheet.drawSprite(g, constants[145], posX, posY - i3,
                            constants[1], constants[28]);
                } else if (attackPower > 0) {
                    int i3 = i;
                    i3 += SpriteSheet.spriteRects[constants[146]][constants[7]];
                    SpriteSheet.drawSprite(g, constants[146], posX, posY - i3,
                            constants[1], constants[28]);
                }
            }
        }
    }

    /**
     * Slot 0 maps to World.slotSprites[constants[42]], and any other slot value maps to
     * slotSprites[constants[9]].
     */
    public static Panel findPanel(int slot) {
        Panel panel = null;
        try {
            if (slot == 0) {
                panel = World.slotSprites[constants[42]];
            } else {
                panel = World.slotSprites[constants[9]];
            }
            return panel;
        } catch (Exception e) {
            return null;
        }
    }

    // Collects the objects inside the visible map area and moves the selection on to the next one.
    public final void refreshSelectionList() {
        // A removed target is dropped first, so the scans below never find it and selection moves
        // off it.
        if (target != null && target.isRemoved) {
            target = null;
        }
        // While the local player has animator2 or animator3 set, the list is not rebuilt and the
        // current selection is left untouched.
        if (Player.getInstance().animator2 != null || Player.getInstance().animator3 != null) {
            return;
        }
        infoPanel.removeAllElements();
        // i is the index to select next: when the current selection is added, i becomes the list
        // size, which is the position after it; with [A, B, C] and B selected, i becomes 2 and C
        // is chosen.
        int i = constants[1];
        // The visible rectangle is inclusive on all sides and is inset by constants[36] on the
        // left, right and top; the bottom edge is mapTop plus mapHeight with no inset.
        int i2 = (World.mapLeft + constants[36]);
        int i3 = (World.mapLeft + GameCanvas.screenW - constants[36]);
        int i4 = (World.mapTop + constants[36]);
        int i5 = (World.mapTop + World.mapHeight);

        // This branch lists players first, then sprites, units and enemies; the else branch uses a
        // different order, which changes what "next" means.
        if (TileMap.spareByte == constants[5] || TileMap.currentLevel == constants[307]) {
            // On these two levels players are filtered by headIcon and actionState; on the two
            // excluded levels every visible, live, non-removed player is listed.
            if (TileMap.currentLevel != constants[89] && TileMap.currentLevel != constants[313]) {
                for (int j = constants[1]; j < World.players.size(); j++) {
                    Player player;
                    if ((!(player = (Player) World.players.elementAt(j)).isRemoved
                            && player.actionState != constants[14] && !player.isDead) && i2 <= player.posX
                            && player.posX <= i3 && i4 <= player.posY && player.posY <= i5) {
                        // On ordinary levels, other players are listed only if their headIcon
                        // differs from the local player's and their actionState is neither
                        // constants[44] nor constants[6].
                        if (TileMap.currentLevel != constants[307]) {
                            if (player.headIcon != Player.getInstance().headIcon
                                    && player.actionState != constants[44] && player.actionState != constants[6]) {
                                infoPanel.addElement(player);
                                if (target != null && player.equals(target)) {
                                    i = infoPanel.size();
                                }
                            }
                        } else if (instance.headIcon == 0) {
                            // On level constants[307], a local headIcon of 0 lists every visible
                            // live player without further filtering.
                            infoPanel.addElement(player);
                            if (target != null && player.equals(target)) {
                                i = infoPanel.size();
                            }
                        } else if (instance.currentAction.count == constants[29]) {
                            // When currentAction.count equals constants[29], players sharing the
                            // local headIcon are listed only in the two actionStates excluded
                            // everywhere else.
                            if (instance.headIcon == player.headIcon) {
                                if (player.actionState == constants[44]
                                        || player.actionState == constants[6]) {
                                    infoPanel.addElement(player);
                                    if (target != null && player.equals(target)) {
                                        i = infoPanel.size();
                                    }
                                }
                            } else if ((instance.headIcon != constants[7] || player.headIcon == constants[6])
                                    && (instance.headIcon != constants[6] || player.headIcon == constants[7])
                                    && player.actionState != constants[44] && player.actionState != constants[6]) {
                                // Players with a different headIcon pass only if the constants[7]
                                // and constants[6] headIcons pair with each other and their
                                // actionState is not one of the two excluded values.
                                infoPanel.addElement(player);
                                if (target != null && player.equals(target)) {
                                    i = infoPanel.size();
                                }
                            }
                        } else if ((instance.headIcon != constants[7] || player.headIcon == constants[6])
                                && (instance.headIcon != constants[6] || player.headIcon == constants[7])
                                && player.actionState != constants[44] && player.actionState != constants[6]) {
                            infoPanel.addElement(player);
                            if (target != null && player.equals(target)) {
                                i = infoPanel.size();
                            }
                        }
                    }
                }

            } else {
                // Same visibility and liveness test as above, with no headIcon filtering.
                for (int j = constants[1]; j < World.players.size(); j++) {
                    Player player;
                    if ((!(player = (Player) World.players.elementAt(j)).isRemoved
                            && player.actionState != constants[14] && !player.isDead) && i2 <= player.posX
                            && player.posX <= i3 && i4 <= player.posY && player.posY <= i5) {
                        infoPanel.addElement(player);
                        if (target != null && player.equals(target)) {
                            i = infoPanel.size();
                        }
                    }
                }
            }

            // Append sprites, units and enemies in view.
            for (int j = constants[1]; j < World.sprites.size(); j++) {
                Sprite sprite;
                if ((sprite = (Sprite) World.sprites.elementAt(j)).spriteX >= i2
                        && sprite.spriteX <= i3 && sprite.spriteY >= i4 && sprite.spriteY <= i5) {
                    infoPanel.addElement(sprite);
                    if (model != null && sprite.equals(model)) {
                        i = infoPanel.size();
                    }
                }
            }
            // A unit is skipped when its type is in the pair excluded for the local player's
            // headIcon (three types for constants[7] and three for constants[6]), when its state
            // is constants[0] or 0, or when it lies outside the rectangle.
            for (int j = constants[1]; j < World.units.size(); j++) {
                Actor unit;
                if (!((unit = (Actor) World.units.elementAt(j)).unitType == constants[228]
                        && Player.getInstance().headIcon == constants[7])
                        && !(unit.unitType == constants[308] && Player.getInstance().headIcon == constants[6])
                        && !(unit.unitType == constants[89] && Player.getInstance().headIcon == constants[7])
                        && !(unit.unitType == constants[309] && Player.getInstance().headIcon == constants[7])
                        && !(unit.unitType == constants[90] && Player.getInstance().headIcon == constants[6])
                        && !(unit.unitType == constants[310] && Player.getInstance().headIcon == constants[6])
                        && unit.state != constants[0] && unit.state != 0 && i2 <= unit.posX
                        && unit.posX <= i3 && i4 <= unit.posY && unit.posY <= i5) {
                    infoPanel.addElement(unit);
                    if (equipment != null && unit.equals(equipment)) {
                        i = infoPanel.size();
                    }
                }
            }
            // Enemies are listed when inside the rectangle and not in actionState constants[14];
            // only a match with selectedBuilding moves i.
            for (int j = constants[1]; j < World.enemies.size(); j++) {
                Player enemy;
                if ((enemy = (Enemy) World.enemies.elementAt(j)).actionState != constants[14]
                        && i2 <= enemy.posX && enemy.posX <= i3 && i4 <= enemy.posY
                        && enemy.posY <= i5) {
                    infoPanel.addElement(enemy);
                    if (selectedBuilding != null && enemy.equals(selectedBuilding)) {
                        i = infoPanel.size();
                    }
                }
            }

            // If the current selection was the last entry, i equals the list size and wraps to
            // constants[1]; with [A, B, C] and C selected, i becomes 3, which wraps.
            if (infoPanel.size() > 0) {
                if (i >= infoPanel.size()) {
                    i = constants[1];
                }
                // Enemy is cast to Player above, so the Player test must exclude Enemy here, or
                // enemies would land in target instead of selectedBuilding.
                if (infoPanel.elementAt(i) instanceof Player && !(infoPanel.elementAt(i) instanceof Enemy)) {
                    equipment = null;
                    clearSprite();
                    target = (Player) infoPanel.elementAt(i);
                    model = null;
                    debugEnabled = constants[0] != 0;
                } else if (infoPanel.elementAt(i) instanceof Enemy) {
                    equipment = null;
                    clearSprite();
                    selectedBuilding = (Enemy) infoPanel.elementAt(i);
                    target = null;
                    model = null;
                    debugEnabled = constants[0] != 0;
                } else if (infoPanel.elementAt(i) instanceof Actor) {
                    equipment = (Actor) infoPanel.elementAt(i);
                    clearSprite();
                    target = null;
                    model = null;
                    debugEnabled = constants[0] != 0;
                } else if (infoPanel.elementAt(i) instanceof Sprite) {
                    equipment = null;
                    clearSprite();
                    target = null;
                    model = (Sprite) infoPanel.elementAt(i);
                    debugEnabled = constants[0] != 0;
                }
            } else {
                // With nothing in view, every selection slot except selectedBuilding is cleared.
                equipment = null;
                clearSprite();
                target = null;
                model = null;
                debugEnabled = constants[1] != 0;
            }
        } else {
            // Outside those levels the order is sprites, units, enemies and then players, and
            // players are not filtered by headIcon.
            for (int j = constants[1]; j < World.sprites.size(); j++) {
                Sprite sprite;
                if ((sprite = (Sprite) World.sprites.elementAt(j)).spriteX >= i2
                        && sprite.spriteX <= i3 && sprite.spriteY >= i4 && sprite.spriteY <= i5) {
                    infoPanel.addElement(sprite);
                    if (model != null && sprite.equals(model)) {
                        i = infoPanel.size();
                    }
                }
            }
            for (int j = constants[1]; j < World.units.size(); j++) {
                Actor unit;
                // On top of the headIcon exclusions, a unit of type constants[311] in state
                // constants[33] is skipped unless isInvalidPosition() reports true.
                if ((!((unit = (Actor) World.units.elementAt(j)).unitType == constants[228]
                        && Player.getInstance().headIcon == constants[7])
                        && !(unit.unitType == constants[308] && Player.getInstance().headIcon == constants[6])
                        && !(unit.unitType == constants[89] && Player.getInstance().headIcon == constants[7])
                        && !(unit.unitType == constants[309] && Player.getInstance().headIcon == constants[7])
                        && !(unit.unitType == constants[90] && Player.getInstance().headIcon == constants[6])
                        && !(unit.unitType == constants[310] && Player.getInstance().headIcon == constants[6])
                        && !(unit.unitType == constants[311] && unit.state == constants[33]
                        && !unit.isInvalidPosition()) && unit.state != constants[0]
                        && unit.state != 0) && i2 <= unit.posX && unit.posX <= i3 && i4 <= unit.posY
                        && unit.posY <= i5) {
                    infoPanel.addElement(unit);
                    if (equipment != null && unit.equals(equipment)) {
                        i = infoPanel.size();
                    }
                }
            }
            for (int j = constants[1]; j < World.enemies.size(); j++) {
                Player enemy;
                if ((enemy = (Enemy) World.enemies.elementAt(j)).actionState != constants[14]
                        && i2 <= enemy.posX && enemy.posX <= i3 && i4 <= enemy.posY
                        && enemy.posY <= i5) {
                    infoPanel.addElement(enemy);
                    if (selectedBuilding != null && enemy.equals(selectedBuilding)) {
                        i = infoPanel.size();
                    }
                }
            }
            // Players are appended last here, so cycling passes through every sprite, unit and
            // enemy in view before reaching them.
            for (int j = constants[1]; j < World.players.size(); j++) {
                Player player;
                if ((!(player = (Player) World.players.elementAt(j)).isRemoved
                        && player.actionState != constants[14] && !player.isDead) && i2 <= player.posX
                        && player.posX <= i3 && i4 <= player.posY && player.posY <= i5) {
                    infoPanel.addElement(player);
                    if (target != null && player.equals(target)) {
                        i = infoPanel.size();
                    }
                }
            }
            if (infoPanel.size() > 0) {
                if (i >= infoPanel.size()) {
                    i = constants[1];
                }
                // Enemy is tested before the general Player case, so enemies go to
                // selectedBuilding even though they are also Players.
                if (infoPanel.elementAt(i) instanceof Actor) {
                    equipment = (Actor) infoPanel.elementAt(i);
                    clearSprite();
                    target = null;
                    model = null;
                    debugEnabled = constants[0] != 0;
                } else if (infoPanel.elementAt(i) instanceof Enemy) {
                    equipment = null;
                    clearSprite();
                    selectedBuilding = (Enemy) infoPanel.elementAt(i);
                    target = null;
                    model = null;
                    debugEnabled = constants[0] != 0;
                } else if (infoPanel.elementAt(i) instanceof Player) {
                    equipment = null;
                    clearSprite();
                    target = (Player) infoPanel.elementAt(i);
                    model = null;
                    debugEnabled = constants[0] != 0;
                } else if (infoPanel.elementAt(i) instanceof Sprite) {
                    equipment = null;
                    clearSprite();
                    target = null;
                    model = (Sprite) infoPanel.elementAt(i);
                    debugEnabled = constants[0] != 0;
                }
            } else {
                equipment = null;
                clearSprite();
                target = null;
                model = null;
                debugEnabled = constants[1] != 0;
            }
        }
    }

    /**
     * Resets every static field to its default and nulls constants and instance; afterwards
     * getInstance()-based lookups and any method reading constants need them assigned again before
     * use.
     */
    public static void _clears() {
        constants = null;
        Player.debugMode = false;
        Player.frameTable = null;
        Player.soundEnabled = false;
        Player.instance = null;
        Player.musicEnabled = false;
        Player.vibrationEnabled = false;
        Player.showMinimap = false;
        Player.globalCounter = 0;
        Player.showGrid = false;
        Player.debugOverlay = false;
        Player.frameCounter = 0;
        Player.cameraLock = false;
        Player.allowTrade = false;
        Player.allowChat = false;
        Player.isCharging = false;
        Player.maxUnits = 0;
        Player.autoRetaliate = false;
        Player.isFogOfWar = false;
        Player.showNames = false;
        Player.layerCount = 0;
        Player.showHelp = false;
        Player.levelIndex = 0;
        Player.isAlliance = false;
        Player.chatOpen = false;
        Player.menuOpen = false;
        Player.frameRate = 0;
        Player.confirmQuit = false;
        Player.depth = 0;
        Player.mapLoaded = false;
        Player.animSpeed2 = 0;
        Player.packedData = null;
        Player.loginDone = false;
        Player.waitingReply = false;
        Player.autoRepeat = false;
        Player.clampBounds = false;
        Player.isBuilt = false;
        Player.keysLocked = false;
        Player.autoMove = false;
        Player.autoAttack = false;
        Player.cellWidth = 0;
        Player.cellHeight = 0;
        Player.followMode = false;
        Player.inBattle = false;
        Player.firstRun = false;
        Player.inTown = false;
        Player.gameContext = null;
        Player.isGameOver = false;
        Player.drawBorders = false;
        Player.drawLabels = false;
        Player.tradeOpen = false;
        Player.questOpen = false;
        Player.shopOpen = false;
        Player.confirmExit = false;
        Player.partyMode = false;
        Player.cropEdges = false;
        Player.debugEnabled = false;
        Player.globalTickCount = 0;
    }

    /**
     * Performs the same resets as _clears, field for field and in the same order, leaving
     * constants and instance null.
     */
    public static void clears() {
        constants = null;
        Player.debugMode = false;
        Player.frameTable = null;
        Player.soundEnabled = false;
        Player.instance = null;
        Player.musicEnabled = false;
        Player.vibrationEnabled = false;
        Player.showMinimap = false;
        Player.globalCounter = 0;
        Player.showGrid = false;
        Player.debugOverlay = false;
        Player.frameCounter = 0;
        Player.cameraLock = false;
        Player.allowTrade = false;
        Player.allowChat = false;
        Player.isCharging = false;
        Player.maxUnits = 0;
        Player.autoRetaliate = false;
        Player.isFogOfWar = false;
        Player.showNames = false;
        Player.layerCount = 0;
        Player.showHelp = false;
        Player.levelIndex = 0;
        Player.isAlliance = false;
        Player.chatOpen = false;
        Player.menuOpen = false;
        Player.frameRate = 0;
        Player.confirmQuit = false;
        Player.depth = 0;
        Player.mapLoaded = false;
        Player.animSpeed2 = 0;
        Player.packedData = null;
        Player.loginDone = false;
        Player.waitingReply = false;
        Player.autoRepeat = false;
        Player.clampBounds = false;
        Player.isBuilt = false;
        Player.keysLocked = false;
        Player.autoMove = false;
        Player.autoAttack = false;
        Player.cellWidth = 0;
        Player.cellHeight = 0;
        Player.followMode = false;
        Player.inBattle = false;
        Player.firstRun = false;
        Player.inTown = false;
        Player.gameContext = null;
        Player.isGameOver = false;
        Player.drawBorders = false;
        Player.drawLabels = false;
        Player.tradeOpen = false;
        Player.questOpen = false;
        Player.shopOpen = false;
        Player.confirmExit = false;
        Player.partyMode = false;
        Player.cropEdges = false;
        Player.debugEnabled = false;
        Player.globalTickCount = 0;
    }

}
