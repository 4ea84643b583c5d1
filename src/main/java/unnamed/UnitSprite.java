/*
 * Draws and animates a placed unit described by a LevelInfo frame from the static sprites table.
 * paint returns early when the unit is outside the viewport or in action state 15. Units whose
 * team is not 0 draw as a plain Player. The rest draw either one fixed image chosen by
 * frame.count, or a three-part figure from GameState.itemSlots with a looping overlay and the
 * frame title. updateAnimation picks that overlay from GameState.animations, 62 or 57, by
 * comparing the local player's state or target with frame.count. The chosen overlay is kept in
 * focusedObject and its frame index in gold. resetAll clears the overlay on each sprite in
 * GameState.unitSprites.
 */
package unnamed;

import main.Game;

public final class UnitSprite extends Player {

    /*
     * Public Variables
     */
    public LevelInfo frame;
    /**
     * Indexed by frameIndex in the constructor, so it must be loaded before any UnitSprite is
     * built; clears sets it to null.
     */
    public static LevelInfo[] sprites;
    public Player owner;

    // Registers the class with the runtime
    static {
        Static.regClass(58);
        cinitclone();
    }

    /*
     * Constructor
     */
    public UnitSprite(int animState, int posX, int posY, int frameIndex) {

        super();
        this.posX = posX;
        this.posY = posY;
        this.actionState = animState;
        // An index outside sprites throws; a null entry makes paint draw nothing for team 0 units.
        this.frame = sprites[frameIndex];
    }

    public final void paint(Canvas2 graphics) {
        if (!this.isInViewport() || this.actionState == CARRYING) {
            return;
        }
        if (this.team != MANUAL) {
            super.paint(graphics);
        } else {
            if (this.frame == null) {
                return;
            }
            // Counts 13, 31 and 27 each draw one fixed image. When this unit is the local player's
            // controller, marker 988 is drawn first, at posY minus climbLimit minus 1.
            if (this.frame.count == GOLD) {
                if (Player.getInstance().controller != null && Player.getInstance().controller.equals(this)) {
                    SpriteCache.drawFrame(graphics, MONSTER_MARKER, this.posX, (this.posY - this.climbLimit) - MIN_PRIORITY, NORMAL, PAINT_MASK);
                }
                SpriteCache.drawFrame(graphics, BATTER, this.posX, this.posY, NORMAL, PAINT_MASK);
                // The value is drawn above the image at posY - 10 - 2 - glyphHeight, anchor 2.
                BitmapFont.fontTiny.draw(graphics, String.valueOf(TileMap.spare), this.posX, ((this.posY - I_8) - I_5) - BitmapFont.fontText.glyphHeight, I_5);
            } else if (this.frame.count == FORGE) {
                if (Player.getInstance().controller != null && Player.getInstance().controller.equals(this)) {
                    SpriteCache.drawFrame(graphics, MONSTER_MARKER, this.posX, (this.posY - this.climbLimit) - MIN_PRIORITY, NORMAL, PAINT_MASK);
                }
                SpriteCache.drawFrame(graphics, MONSTER_ANIM, this.posX, this.posY, NORMAL, PAINT_MASK);
            } else if (this.frame.count == BULB) {
                if (Player.getInstance().controller != null && Player.getInstance().controller.equals(this)) {
                    SpriteCache.drawFrame(graphics, MONSTER_MARKER, this.posX, (this.posY - this.climbLimit) - MIN_PRIORITY, NORMAL, PAINT_MASK);
                }
                SpriteCache.drawFrame(graphics, MONSTER_UI, this.posX, this.posY, NORMAL, PAINT_MASK);
            } else {
                // frame.index, frame.width and frame.height each select an entry of
                // GameState.itemSlots, one per drawn part.
                ItemSlots lhand = GameState.itemSlots[this.frame.index];
                ItemSlots rhand = GameState.itemSlots[this.frame.width];
                ItemSlots ibody = GameState.itemSlots[this.frame.height];
                // anchorOffsets[animState][part] holds {slot index, dx, dy}. For {4, 3, 10},
                // facing 1 draws slot 4 at posX + 3 + offsetX and posY - 10 + offsetY. Any other
                // facing subtracts dx and offsetX instead and draws with transform 2 and anchor
                // 24.
                if (this.dirSign == MIN_PRIORITY) {
                    SpriteCache.drawFrame(graphics, lhand.slots[Player.anchorOffsets[this.animState][SKILL_SLOT][NORMAL]].imageId, (this.posX + Player.anchorOffsets[this.animState][SKILL_SLOT][MIN_PRIORITY]) + lhand.slots[Player.anchorOffsets[this.animState][SKILL_SLOT][NORMAL]].offsetX, (this.posY - Player.anchorOffsets[this.animState][SKILL_SLOT][MAX_PRIORITY]) + lhand.slots[Player.anchorOffsets[this.animState][SKILL_SLOT][NORMAL]].offsetY, NORMAL, NORMAL);
                    SpriteCache.drawFrame(graphics, rhand.slots[Player.anchorOffsets[this.animState][ITEM_SLOT][NORMAL]].imageId, (this.posX + Player.anchorOffsets[this.animState][ITEM_SLOT][MIN_PRIORITY]) + rhand.slots[Player.anchorOffsets[this.animState][ITEM_SLOT][NORMAL]].offsetX, (this.posY - Player.anchorOffsets[this.animState][ITEM_SLOT][MAX_PRIORITY]) + rhand.slots[Player.anchorOffsets[this.animState][ITEM_SLOT][NORMAL]].offsetY, NORMAL, NORMAL);
                    SpriteCache.drawFrame(graphics, ibody.slots[Player.anchorOffsets[this.animState][CHAT_SLOT][NORMAL]].imageId, (this.posX + Player.anchorOffsets[this.animState][CHAT_SLOT][MIN_PRIORITY]) + ibody.slots[Player.anchorOffsets[this.animState][CHAT_SLOT][NORMAL]].offsetX, (this.posY - Player.anchorOffsets[this.animState][CHAT_SLOT][MAX_PRIORITY]) + ibody.slots[Player.anchorOffsets[this.animState][CHAT_SLOT][NORMAL]].offsetY, NORMAL, NORMAL);
                } else {
                    SpriteCache.drawFrame(graphics, lhand.slots[Player.anchorOffsets[this.animState][SKILL_SLOT][NORMAL]].imageId, ((this.posX - Player.anchorOffsets[this.animState][SKILL_SLOT][MIN_PRIORITY]) - lhand.slots[Player.anchorOffsets[this.animState][SKILL_SLOT][NORMAL]].offsetX), (this.posY - Player.anchorOffsets[this.animState][SKILL_SLOT][MAX_PRIORITY]) + lhand.slots[Player.anchorOffsets[this.animState][SKILL_SLOT][NORMAL]].offsetY, TRANS_MIRROR, SPRITE_SPEED);
                    SpriteCache.drawFrame(graphics, rhand.slots[Player.anchorOffsets[this.animState][ITEM_SLOT][NORMAL]].imageId, ((this.posX - Player.anchorOffsets[this.animState][ITEM_SLOT][MIN_PRIORITY]) - rhand.slots[Player.anchorOffsets[this.animState][ITEM_SLOT][NORMAL]].offsetX), (this.posY - Player.anchorOffsets[this.animState][ITEM_SLOT][MAX_PRIORITY]) + rhand.slots[Player.anchorOffsets[this.animState][ITEM_SLOT][NORMAL]].offsetY, TRANS_MIRROR, SPRITE_SPEED);
                    SpriteCache.drawFrame(graphics, ibody.slots[Player.anchorOffsets[this.animState][CHAT_SLOT][NORMAL]].imageId, ((this.posX - Player.anchorOffsets[this.animState][CHAT_SLOT][MIN_PRIORITY]) - ibody.slots[Player.anchorOffsets[this.animState][CHAT_SLOT][NORMAL]].offsetX), (this.posY - Player.anchorOffsets[this.animState][CHAT_SLOT][MAX_PRIORITY]) + ibody.slots[Player.anchorOffsets[this.animState][CHAT_SLOT][NORMAL]].offsetY, TRANS_MIRROR, SPRITE_SPEED);
                }
                // gold is the overlay frame index and -1 turns the overlay off.
                if (this.gold >= NORMAL && this.focusedObject != null && this.team == MANUAL) {
                    SpriteCache.drawFrame(graphics, this.focusedObject.items[this.gold].id, this.posX + this.focusedObject.items[this.gold].offsetX, this.posY + this.focusedObject.items[this.gold].offsetY, NORMAL, TRANS_MIRROR_ROT180);
                    // The frame advances only on even game frames, so each overlay frame shows for
                    // two frames. After the last item it wraps to 0.
                    if ((Game.frameCounter % I_5) == 0) {
                        this.gold += MIN_PRIORITY;
                        if (this.gold >= this.focusedObject.items.length) {
                            this.gold = NORMAL;
                        }
                    }
                }
                // For the controlled unit, the title sits 7 pixels higher to leave room for the
                // marker drawn at posY - climbLimit - 2; other units get their title 3 pixels
                // above that line.
                if (Player.getInstance().controller != null && Player.getInstance().controller.equals(this)) {
                    BitmapFont.fontCaption.drawShadowed(graphics, this.frame.title, this.posX, (this.posY - this.climbLimit) - BitmapFont.fontText.glyphHeight - MIN_PRIORITY2, I_5, BitmapFont.fontTitle);
                    SpriteCache.drawFrame(graphics, MONSTER_MARKER, this.posX, (this.posY - this.climbLimit) - I_5, NORMAL, PAINT_MASK);
                } else {
                    BitmapFont.fontCaption.drawShadowed(graphics, this.frame.title, this.posX, ((this.posY - this.climbLimit) - I_6) - BitmapFont.fontText.glyphHeight, I_5, BitmapFont.fontTitle);
                }
            }
        }
    }

    /*
     * Methods
     */
    public static void _cinitclone() {
        // no static state to set up
    }

    public static void cinitclone() {
        NHQuyet.regClass(21);
        _cinitclone();
    }

    /**
     * Setting gold to -1 stops paint from drawing any overlay until updateAnimation picks a new
     * one.
     */
    public static void resetAll() {
        int i = NORMAL;
        while (i < GameState.unitSprites.size()) {
            UnitSprite ref = (UnitSprite) GameState.unitSprites.elementAt(i);
            ref.focusedObject = null;
            ref.gold = OFFSET;
            i++;
        }
    }

    /**
     * Runs only while no overlay is set, and always ends by calling the Player update. The table
     * maps the local player's info.count 1 to 6 onto frame counts 9, 9, 10, 10, 11, 11.
     */
    public final void updateAnimation() {
        if (this.focusedObject == null) {
            byte[] hd = new byte[TILE_ATTR_COUNT];
            hd[WARRIOR] =  OFFSET;
            hd[BATTLE] = INNER_OFF;
            hd[MAGIC] = INNER_OFF;
            hd[FOREST] = NW;
            hd[RANGED] = NW;
            hd[5] = SKILL_GROUP;
            hd[6] = SKILL_GROUP;
            byte[] headDict = hd;
            // When the local player's distance step is 9 or 10 and the mapped count equals
            // frame.count, the choice depends on animationSet. With none, overlay 57 is set. With
            // animationSet on its last item, where count + 1 equals length, overlay 62 is set.
            // Otherwise nothing is set.
            if ((Player.getInstance().distanceToTarget >= INNER_OFF && Player.getInstance().distanceToTarget <= NW) && (Player.getInstance().info.count > NORMAL && headDict[Player.getInstance().info.count] == this.frame.count)) {
                if (Player.getInstance().animationSet != null) {
                    if ((Player.getInstance().animationSet != null && (Player.getInstance().animationSet.count + MIN_PRIORITY) == Player.getInstance().animationSet.items.length)) {
                        this.focusedObject = GameState.animations[TIME_ROAR];
                        this.gold = NORMAL;
                    }
                } else {
                    this.focusedObject = GameState.animations[TREASURE_RUN];
                    this.gold = NORMAL;
                }
            } else {
                // Otherwise the target is refreshed and its type compared with frame.count. A
                // match with no animationSet gives 57. A match with animationSet gives 62 on its
                // last item and 57 before that. No match sets nothing.
                GameState.refreshTarget();
                byte st = GameState.targetType();
                if (Player.getInstance().animationSet != null || st != this.frame.count) {
                    if ((Player.getInstance().animationSet != null && st == this.frame.count)) {
                        if ((Player.getInstance().animationSet.count + MIN_PRIORITY) == Player.getInstance().animationSet.items.length) {
                            this.focusedObject = GameState.animations[TIME_ROAR];
                        } else {
                            this.focusedObject = GameState.animations[TREASURE_RUN];
                        }
                        this.gold = NORMAL;
                    }
                } else {
                    this.focusedObject = GameState.animations[TREASURE_RUN];
                    this.gold = NORMAL;
                }
            }
        }
        super.updateAnimation();
    }

    public static void _clears() {
        sprites = null;
    }

    public static void clears() {
        // Same as _clears; no UnitSprite can be constructed until sprites is loaded again.
        sprites = null;
    }

    private static final int TREASURE_RUN = 57;

    private static final int MAGIC = 2;

    private static final int MIN_PRIORITY2 = 7;

    private static final int INNER_OFF = 9;

    private static final int GOLD = 13;

    private static final int PAINT_MASK = 33;

    private static final int FORGE = 31;

    private static final int RANGED = 4;

    private static final int BATTER = 1060;

    private static final int SPRITE_SPEED = 24;

    private static final int MONSTER_MARKER = 988;

    private static final int BULB = 27;

    private static final int MONSTER_ANIM = 1291;

    private static final int ITEM_SLOT = 1;

    private static final int I_8 = 10;

    private static final int SKILL_SLOT = 0;

    private static final int SKILL_GROUP = 11;

    private static final int OFFSET = -1;

    private static final int MAX_PRIORITY = 2;

    private static final int MIN_PRIORITY = 1;

    private static final int CHAT_SLOT = 2;

    private static final int NORMAL = 0;

    private static final int NW = 10;

    private static final int MONSTER_UI = 1224;

    private static final int I_5 = 2;

    private static final int CARRYING = 15;

    private static final int I_6 = 3;

    private static final int WARRIOR = 0;

    private static final int TILE_ATTR_COUNT = 7;

    private static final int MANUAL = 0;

    private static final int TRANS_MIRROR_ROT180 = 3;

    private static final int FOREST = 3;

    private static final int TRANS_MIRROR = 2;

    private static final int BATTLE = 1;

    private static final int TIME_ROAR = 62;

}
