package unnamed;

import main.Game;

/**
 * Holds a player's position, facing, animation counters and equipment, and draws them as stacked
 * sprite layers each frame.
 */
public class Player extends HandlerList {
    public int counter;
    public boolean active;
    public boolean showHiddenIcon;
    public int timer;
    public boolean marked;
    public short animationFrame;
    public int level;
    public int gx;
    /**
     * Pose chosen by the hasPalette layout, used as an index into its four-entry tables; it
     * persists between calls.
     */
    private int poseIndex;
    private int animFrame3;
    public int slot;
    public int rank;
    /**
     * Every threshold, frame id and offset used when drawing comes from this shared table. It must
     * be assigned before the first Player is constructed, because the spriteFrame initializer
     * reads it.
     */
    private static int[] consts;
    public boolean hasColors;
    public static boolean debugMode2;
    public boolean hasPalette;
    private int indicatorY;
    /**
     * Indexed as [animState][part][component]. Component consts[1] picks the slot in the part's
     * sprite set, consts[0] is the x offset and consts[9] the y offset. In drawUnit, parts
     * consts[1], consts[0], consts[9] and consts[5] read from the ultra, skeleton, kitty and
     * backSprites sets.
     */
    public static int[][][] anchorOffsets;
    public int points;
    private int labelOffset;
    /**
     * units[consts[7]] supplies the kind and quality that choose indicator, posture and palette
     * frames. drawUnit reads it without a null check whenever those frames are chosen.
     */
    public ClockedEffectState[] units;
    private int indicatorX;
    public boolean hasDealtDamage;
    public short bodySpriteId;
    /**
     * drawUnit compares this with consts[0] to pick facing and multiplies sideways shifts by it,
     * so they flip with facing.
     */
    public int dirSign;
    public static boolean debugView;
    public short animationSpeed;
    private int offsetX;
    public Player linkedPlayer;
    /**
     * First index into anchorOffsets; it selects the pose row for every body-part layer.
     */
    public int animState;
    /**
     * Selects the animation cadence, the posture frames and the prop layout. Most checks treat
     * states in pairs: consts[0]/consts[29], consts[9]/consts[36] and consts[7]/consts[5].
     */
    public int actionState;
    public short animIndex2;
    public int posX;
    /**
     * Index into the hats array from getFrameIndices; drawUnit steps it and wraps it against that
     * array's length.
     */
    public int animFrame;
    public boolean isHidden;
    public boolean showShield;
    /**
     * carriedUnits[consts[20]], when present, overrides the body sprite set and bodySpriteId.
     */
    public ClockedEffectState[] carriedUnits;
    /**
     * When set, the hasColors layout draws consts[158] as the posture frame and, on one facing,
     * shifts both overlays.
     */
    private boolean deferred;
    private int focusIndex2;
    /**
     * Evaluated at construction time, so it takes whatever consts[1] holds at that moment.
     */
    private int spriteFrame = Player.consts[1];
    private int altFrame;
    /**
     * Cycle index shared by the getColors and buildPalette frame strips.
     */
    private int animCounter;
    public int posY;
    /**
     * Posture frames per poseIndex for the lower quality of kind consts[70]; indexed directly by
     * poseIndex.
     */
    private int[] attackTypes;

    // Draws the body parts, carried gear and overlay effects for the current pose; any failure skips the frame.
    private void drawUnit(Canvas2 canvas) {
        try {
            ItemSlots ultra = GameState.sprites[bodySpriteId];
            ItemSlots skeleton = GameState.sprites[animIndex2];
            ItemSlots kitty = GameState.sprites[animationFrame];
            ItemSlots backSprites = GameState.sprites[animationSpeed];
            // The carried unit in slot consts[20] replaces the body sprite set. The write to
            // bodySpriteId outlives this call: once the carried unit is gone,
            // GameState.sprites[bodySpriteId] still gives the carried unit's sprite until
            // bodySpriteId is reassigned.
            if (carriedUnits != null && carriedUnits[consts[20]] != null) {
                ultra = GameState.sprites[carriedUnits[consts[20]].info.spriteIndex];
                bodySpriteId = carriedUnits[consts[20]].info.spriteIndex;
            }
            // Fall back to the default body sprites when a frame is missing or not loaded yet.
            if (ultra.slots != null && ultra.slots.length >= consts[33]) {
                // The scan starts at index consts[1] and stops at the first null or not-yet-loaded
                // slot. The whole body set is then swapped for getItemSlots(gx), so frames from
                // two sets are never mixed.
                for (
                        int index = consts[1];
                        index < ultra.slots.length;
                        index++
                ) {
                    if (ultra.slots[index] == null || !SpriteCache
                            .isLoaded(ultra.slots[index]
                                    .imageId)
                    ) {
                        ultra = getItemSlots(gx);
                        break;
                    }

                }

            } else {
                // A set with no slot array, or fewer than consts[33] slots, goes straight to
                // getItemSlots(gx) without the per-slot check.
                ultra = getItemSlots(gx);
            }
            int[] hats = null;
            // Hats are looked up only when the body frame for the current animState has an imageId
            // above consts[7]. That frame comes from the final ultra, after any fallback. At or
            // below the threshold hats stays null, which turns off both the animFrame step below
            // and every hat draw later on.
            if (ultra.slots[anchorOffsets
                    [animState][consts[1]]
                            [consts[1]]].imageId
                            <=
                    consts[7]
                    || ultra.slots[anchorOffsets
                    [animState][consts[1]]
                            [consts[1]]].imageId
                            <=
                    consts[7]) {
                hats = null;
            } else {
                hats = getFrameIndices();
            }
            // actionState sets how often animFrame steps. States consts[0] and consts[29] step
            // every consts[36] ticks of Game.frameCounter. States consts[9] and consts[36] step
            // every consts[9] ticks, and states consts[7] and consts[5] every consts[5] ticks. Any
            // other state, or a null hats, leaves animFrame where it is.
            if (((actionState ==
                            consts[0]
                    || actionState ==
                    consts[29]) && Game.frameCounter
                    %
                    consts[36] ==
                    0
                    || (actionState ==
                    consts[9] ||
                    actionState ==
                            consts[36]) && Game.frameCounter
                    %
                    consts[9] ==
                    0
                    || Game.frameCounter
                    %
                    consts[5] ==
                    0 && (actionState ==
                    consts[7] ||
                    actionState ==
                            consts[5])) && hats !=
                    null) {
                animFrame += consts[0];
                // The index wraps back to consts[1] as soon as it reaches hats.length. For
                // example, with four hat frames, a step that takes animFrame to 4 resets it.
                animFrame = animFrame >=
                        hats.length ? consts[1]
                        : animFrame;

            }
            // State consts[44] draws only the boots indicator, when it applies, and the posture
            // frame consts[151]. No body, hat or overlay layers are drawn in this state, though
            // the shield check at the end still runs.
            if (actionState == consts[44]) {
                if (isWearingBoots()) {
                    // units[consts[7]] is read without a null check, so a true isWearingBoots is
                    // taken to mean that entry is present. Kind consts[75] picks the pair
                    // consts[147]/consts[148], and kind consts[71] picks consts[149]/consts[150].
                    // Quality below consts[9] selects the first of the pair. Any other kind draws
                    // no indicator, and consts[151] is drawn after it either way.
                    if (units[consts[7]].info.kind ==
                            consts[75]) {
                        if (units[consts[7]].quality <
                                consts[9]) {
                            SpriteCache.drawFrame(canvas, consts[147], indicatorX, indicatorY, consts[9], consts[17]);
                        } else {
                            SpriteCache.drawFrame(canvas, consts[148], indicatorX, indicatorY, consts[9], consts[17]);
                        }

                    } else if (units[consts[7]].info.kind ==
                            consts[71]) {
                        if (units[consts[7]].quality <
                                consts[9]) {
                            SpriteCache.drawFrame(canvas, consts[149], indicatorX, indicatorY, consts[9], consts[17]);
                        } else {
                            SpriteCache.drawFrame(canvas, consts[150], indicatorX, indicatorY, consts[9], consts[17]);
                        }

                    }
                    SpriteCache.drawFrame(canvas, consts[151], posX, posY, consts[1], consts[17]);

                } else {
                    SpriteCache.drawFrame(canvas, consts[151], posX, posY, consts[1], consts[17]);

                }

            } else if (isHidden) {
                // While hidden only the icon is drawn, and only when showHiddenIcon is set; every
                // body layer is skipped.
                if (showHiddenIcon) {
                    // The icon flickers. It shows frame consts[154] on residues consts[152] and
                    // consts[138] of each consts[63]-tick cycle, and consts[153] on every other
                    // tick.
                    if (Game.frameCounter
                            %
                            consts[63] ==
                            consts[152] ||
                            Game.frameCounter
                                    %
                                    consts[63] ==
                                    consts[138]) {
                        SpriteCache.drawFrame(canvas, consts[154], posX, posY
                                - consts[46], consts[1], consts[5]);
                    } else {
                        SpriteCache.drawFrame(canvas, consts[153], posX, posY
                                - consts[46], consts[1], consts[5]);
                    }

                }

            } else {
                // These four offsets restart at consts[1] on every call. Between frames only
                // fields such as poseIndex, animFrame, animCounter and altFrame carry animation
                // state.
                int temper = consts[1];
                int offsetHack42 = consts[1];
                int offsetHack69 = consts[1];
                int offsetHack666 = consts[1];
                int[] colorFrames = null;
                // animCounter steps once per call whenever getColors returns frames; it is not
                // gated on Game.frameCounter. The buildPalette tiers step the same counter, so in
                // those tiers it can move twice in one call. Each wrap compares against the length
                // of its own array.
                if ((colorFrames = getColors()) != null) {
                    animCounter += consts[0];
                    animCounter =
                            animCounter >= colorFrames.length ?
                                    consts[1] : animCounter;

                }
                // In the hasColors layout, the equipped unit's kind and quality choose the posture
                // frames. Each variant computes temper and offsetHack42, draws a posture frame,
                // then draws the computeFrame() layer and the resolveNext() layer over it. dirSign
                // equal to consts[0] passes consts[1] as the fifth draw argument; any other
                // dirSign passes consts[9].
                if (hasColors) {
                    // Only kinds consts[75] and consts[71] draw anything in this layout; any other
                    // kind leaves only the shield check.
                    if (units[consts[7]].info.kind ==
                            consts[75]) {
                        if (units[consts[7]].quality <
                                consts[9]) {
                            if (actionState ==
                                            consts[0]
                                    ||
                                    actionState ==
                                            consts[29]) {
                                // temper is a one-step bob. It is consts[0] on ticks whose residue
                                // mod consts[2] is above consts[37], and consts[1] otherwise, and
                                // it is added to the y of both overlay layers. The posture frame
                                // choice below compares it with 0.
                                temper =
                                        Game.frameCounter %
                                                consts[2] >
                                                consts[37] ? consts[0]
                                                : consts[1];

                            } else if (actionState ==
                                    consts[9]
                                    ||
                                    actionState ==
                                            consts[36]) {
                                // In states consts[9] and consts[36] the split is instead residue
                                // mod consts[29] above consts[5]. All other states keep temper at
                                // consts[1].
                                temper =
                                        Game.frameCounter %
                                                consts[29] >
                                                consts[5] ? consts[0]
                                                : consts[1];

                            }
                            // Only state consts[5] shifts the computeFrame() layer sideways, by
                            // consts[31] times dirSign so the shift flips with facing. The
                            // resolveNext() layer is not shifted by it.
                            offsetHack42 =
                                    actionState ==
                                            consts[5] ?
                                            consts[31] * dirSign : offsetHack42;
                            if (dirSign ==
                                    consts[0]) {
                                if (actionState ==
                                        consts[5]) {
                                    // State consts[5] uses a fixed frame offset by consts[9] in y
                                    // instead of the temper-selected pair.
                                    SpriteCache.drawFrame(canvas, consts[155], posX, posY
                                            + consts[9], consts[1], consts[17]);

                                } else {
                                    SpriteCache.drawFrame(canvas, temper == 0 ? consts[156]
                                            : consts[157], posX, posY, consts[1], consts[17]);

                                }
                                // This y reads anchorOffsets[consts[1]], a fixed animState row,
                                // not the current one, so this layer does not follow pose changes.
                                // It still adds offsetY from the ultra slot at that fixed row's
                                // index, so a swap of the body set does move it. labelOffset is
                                // added last.
                                SpriteCache.drawFrame(canvas, computeFrame(), posX
                                        +
                                        offsetHack42
                                        +
                                        (offsetX * dirSign), posY
                                        -
                                        anchorOffsets[consts[1]]
                                                [consts[1]]
                                                [consts[9]]
                                        +
                                        ultra.slots[anchorOffsets[consts[1]]
                                                                [consts[1]]
                                                                [consts[1]]].offsetY
                                        -
                                        consts[37]
                                        +
                                        temper
                                        +
                                        labelOffset, consts[1], consts[28]);
                                // This layer's height comes from
                                // SpriteCache.getFrameExtra(getStateIndex()) rather than
                                // anchorOffsets, and its x uses animFrame3 times dirSign. It
                                // subtracts consts[33] where the other overlay subtracts
                                // consts[37].
                                SpriteCache.drawFrame(canvas, resolveNext(), posX
                                        +
                                        (animFrame3 * dirSign), posY
                                        -
                                        SpriteCache.getFrameExtra(getStateIndex())
                                        -
                                        consts[33]
                                        +
                                        temper
                                        +
                                        focusIndex2, consts[1], consts[17]);

                            } else {
                                if (actionState ==
                                        consts[5]) {
                                    SpriteCache.drawFrame(canvas, consts[155], posX, posY
                                            + consts[9], consts[9], consts[17]);

                                } else {
                                    SpriteCache.drawFrame(canvas, temper == 0 ? consts[156]
                                            : consts[157], posX, posY, consts[9], consts[17]);

                                }
                                SpriteCache.drawFrame(canvas, computeFrame(), posX
                                        +
                                        offsetHack42
                                        +
                                        (offsetX * dirSign), posY
                                        -
                                        anchorOffsets[consts[1]]
                                                [consts[1]]
                                                [consts[9]]
                                        +
                                        ultra.slots[anchorOffsets[consts[1]]
                                                                [consts[1]]
                                                                [consts[1]]].offsetY
                                        -
                                        consts[37]
                                        +
                                        temper
                                        +
                                        labelOffset, consts[9], consts[28]);
                                SpriteCache.drawFrame(canvas, resolveNext(), posX
                                        +
                                        (animFrame3 * dirSign), posY
                                        -
                                        SpriteCache.getFrameExtra(getStateIndex())
                                        -
                                        consts[33]
                                        +
                                        temper
                                        +
                                        focusIndex2, consts[9], consts[17]);

                            }

                        } else {
                            if (actionState ==
                                            consts[0]
                                    ||
                                    actionState ==
                                            consts[29]) {
                                temper =
                                        Game.frameCounter %
                                                consts[2] >
                                                consts[37] ? consts[0]
                                                : consts[1];

                            } else if (actionState ==
                                    consts[9]
                                    ||
                                    actionState ==
                                            consts[36]) {
                                temper =
                                        Game.frameCounter %
                                                consts[29] >
                                                consts[5] ? consts[0]
                                                : consts[1];

                            }
                            offsetHack42 =
                                    actionState ==
                                            consts[5] ?
                                            consts[31] * dirSign : offsetHack42;
                            if (dirSign ==
                                    consts[0]) {
                                if (actionState ==
                                        consts[5]) {
                                    SpriteCache.drawFrame(canvas, consts[158], posX, posY
                                            + consts[9], consts[1], consts[17]);

                                } else if (!deferred) {
                                    SpriteCache.drawFrame(canvas, temper == 0 ? consts[159]
                                            : consts[160], posX, posY, consts[1], consts[17]);

                                } else {
                                    SpriteCache.drawFrame(canvas, consts[158], posX, posY, consts[1], consts[17]);

                                }
                                // The colorFrames strip is drawn only in state consts[9], after
                                // the posture frame, consts[35] to one side of posX. The sign
                                // flips with facing: minus here, plus on the mirrored side.
                                if (actionState ==
                                        consts[9]
                                        &&
                                        colorFrames !=
                                                null) {
                                    SpriteCache.drawFrame(canvas, colorFrames[animCounter], posX
                                            -
                                            consts[35], posY
                                            -
                                            consts[9], consts[1], consts[17]);

                                }
                                if (!deferred) {
                                    SpriteCache.drawFrame(canvas, computeFrame(), posX
                                            +
                                            offsetHack42
                                            +
                                            (offsetX * dirSign), posY
                                            -
                                            anchorOffsets[consts[1]]
                                                    [consts[1]]
                                                    [consts[9]]
                                            +
                                            ultra.slots[anchorOffsets[consts[1]]
                                                                    [consts[1]]
                                                                    [consts[1]]].offsetY
                                            -
                                            consts[37]
                                            +
                                            temper
                                            +
                                            labelOffset, consts[1], consts[28]);
                                    SpriteCache.drawFrame(canvas, resolveNext(), posX
                                            +
                                            (animFrame3 * dirSign), posY
                                            -
                                            SpriteCache.getFrameExtra(getStateIndex())
                                            -
                                            consts[33]
                                            +
                                            temper
                                            +
                                            focusIndex2, consts[1], consts[17]);

                                } else {
                                    // When deferred, both overlay layers shift by consts[5] in x
                                    // and consts[0] in y, moving as a pair so they stay aligned
                                    // with each other. This shift is applied only on the dirSign
                                    // == consts[0] side.
                                    SpriteCache.drawFrame(canvas, computeFrame(), (posX
                                            +
                                            offsetHack42
                                            +
                                            (offsetX * dirSign)
                                            -
                                            consts[5]), posY
                                            -
                                            consts[0]
                                            -
                                            anchorOffsets[consts[1]]
                                                    [consts[1]]
                                                    [consts[9]]
                                            +
                                            ultra.slots[anchorOffsets[consts[1]]
                                                                    [consts[1]]
                                                                    [consts[1]]].offsetY
                                            -
                                            consts[37]
                                            +
                                            temper
                                            +
                                            labelOffset, consts[1], consts[28]);
                                    SpriteCache.drawFrame(canvas, resolveNext(), posX
                                            -
                                            consts[5]
                                            +
                                            (animFrame3 * dirSign), posY
                                            -
                                            consts[0]
                                            -
                                            SpriteCache.getFrameExtra(getStateIndex())
                                            -
                                            consts[33]
                                            +
                                            temper
                                            +
                                            focusIndex2, consts[1], consts[17]);

                                }

                            } else {
                                if (actionState ==
                                        consts[5]) {
                                    SpriteCache.drawFrame(canvas, consts[158], posX, posY
                                            + consts[9], consts[9], consts[17]);

                                } else if (!deferred) {
                                    SpriteCache.drawFrame(canvas, temper == 0 ? consts[159]
                                            : consts[160], posX, posY, consts[9], consts[17]);

                                } else {
                                    SpriteCache.drawFrame(canvas, consts[158], posX, posY, consts[9], consts[17]);

                                }
                                if (actionState ==
                                        consts[9]
                                        &&
                                        colorFrames !=
                                                null) {
                                    SpriteCache.drawFrame(canvas, colorFrames[animCounter], posX
                                            +
                                            consts[35], posY
                                            -
                                            consts[9], consts[9], consts[17]);

                                }
                                // On this side deferred changes only the posture frame; both
                                // overlays keep their ordinary positions.
                                SpriteCache.drawFrame(canvas, computeFrame(), posX
                                        +
                                        offsetHack42
                                        +
                                        (offsetX * dirSign), posY
                                        -
                                        anchorOffsets[consts[1]]
                                                [consts[1]]
                                                [consts[9]]
                                        +
                                        ultra.slots[anchorOffsets[consts[1]]
                                                                [consts[1]]
                                                                [consts[1]]].offsetY
                                        -
                                        consts[37]
                                        +
                                        temper
                                        +
                                        labelOffset, consts[9], consts[28]);
                                SpriteCache.drawFrame(canvas, resolveNext(), posX
                                        +
                                        (animFrame3 * dirSign), posY
                                        -
                                        SpriteCache.getFrameExtra(getStateIndex())
                                        -
                                        consts[33]
                                        +
                                        temper
                                        +
                                        focusIndex2, consts[9], consts[17]);

                            }

                        }

                    } else if (units[consts[7]].info.kind ==
                            consts[71]) {
                        if (units[consts[7]].quality <
                                consts[9]) {
                            if (actionState ==
                                            consts[0]
                                    ||
                                    actionState ==
                                            consts[29]) {
                                temper =
                                        Game.frameCounter %
                                                consts[2] >
                                                consts[37] ? consts[0]
                                                : consts[1];

                            } else if (actionState ==
                                    consts[9]
                                    ||
                                    actionState ==
                                            consts[36]) {
                                temper =
                                        Game.frameCounter %
                                                consts[29] >
                                                consts[5] ? consts[0]
                                                : consts[1];

                            }
                            offsetHack42 =
                                    actionState ==
                                            consts[5] ?
                                            consts[31] * dirSign : offsetHack42;
                            if (dirSign ==
                                    consts[0]) {
                                if (actionState ==
                                        consts[5]) {
                                    SpriteCache.drawFrame(canvas, consts[161], posX, posY
                                            + consts[9], consts[1], consts[17]);

                                } else {
                                    SpriteCache.drawFrame(canvas, temper == 0 ? consts[149]
                                            : consts[162], posX, posY, consts[1], consts[17]);

                                }
                                SpriteCache.drawFrame(canvas, computeFrame(), posX
                                        +
                                        offsetHack42
                                        +
                                        (offsetX * dirSign), posY
                                        -
                                        anchorOffsets[consts[1]]
                                                [consts[1]]
                                                [consts[9]]
                                        +
                                        ultra.slots[anchorOffsets[consts[1]]
                                                                [consts[1]]
                                                                [consts[1]]].offsetY
                                        -
                                        consts[37]
                                        +
                                        temper
                                        +
                                        labelOffset, consts[1], consts[28]);
                                SpriteCache.drawFrame(canvas, resolveNext(), posX
                                        +
                                        (animFrame3 * dirSign), posY
                                        -
                                        SpriteCache.getFrameExtra(getStateIndex())
                                        -
                                        consts[33]
                                        +
                                        temper
                                        +
                                        focusIndex2, consts[1], consts[17]);

                            } else {
                                if (actionState ==
                                        consts[5]) {
                                    SpriteCache.drawFrame(canvas, consts[161], posX, posY
                                            + consts[9], consts[9], consts[17]);

                                } else {
                                    SpriteCache.drawFrame(canvas, temper == 0 ? consts[149]
                                            : consts[162], posX, posY, consts[9], consts[17]);

                                }
                                SpriteCache.drawFrame(canvas, computeFrame(), posX
                                        +
                                        offsetHack42
                                        +
                                        (offsetX * dirSign), posY
                                        -
                                        anchorOffsets[consts[1]]
                                                [consts[1]]
                                                [consts[9]]
                                        +
                                        ultra.slots[anchorOffsets[consts[1]]
                                                                [consts[1]]
                                                                [consts[1]]].offsetY
                                        -
                                        consts[37]
                                        +
                                        temper
                                        +
                                        labelOffset, consts[9], consts[28]);
                                SpriteCache.drawFrame(canvas, resolveNext(), posX
                                        +
                                        (animFrame3 * dirSign), posY
                                        -
                                        SpriteCache.getFrameExtra(getStateIndex())
                                        -
                                        consts[33]
                                        +
                                        temper
                                        +
                                        focusIndex2, consts[9], consts[17]);

                            }

                        } else if (units[consts[7]].quality >=
                                consts[9]
                                &&
                                units[consts[7]].quality <
                                        consts[7]) {
                            int[] paletteFrames = null;
                            // In the upper tiers buildPalette drives animCounter, which advances
                            // one frame per call and wraps at paletteFrames.length.
                            if ((paletteFrames =
                                            buildPalette()) !=
                                    null) {
                                animCounter += consts[0];
                                animCounter =
                                        animCounter >=
                                                paletteFrames.length ?
                                                consts[1] : animCounter;

                            }
                            if (actionState ==
                                            consts[0]
                                    ||
                                    actionState ==
                                            consts[29]) {
                                temper =
                                        Game.frameCounter %
                                                consts[2] >
                                                consts[37] ? consts[0]
                                                : consts[1];

                            } else if (actionState ==
                                    consts[9]
                                    ||
                                    actionState ==
                                            consts[36]) {
                                temper =
                                        Game.frameCounter %
                                                consts[29] >
                                                consts[5] ? consts[0]
                                                : consts[1];

                            }
                            offsetHack42 =
                                    actionState ==
                                            consts[5] ?
                                            consts[31] * dirSign : offsetHack42;
                            if (dirSign ==
                                    consts[0]) {
                                if (actionState ==
                                        consts[5]) {
                                    SpriteCache.drawFrame(canvas, consts[163], posX, posY
                                            + consts[9], consts[1], consts[17]);

                                } else if (actionState ==
                                        consts[7]) {
                                    SpriteCache.drawFrame(canvas, temper == 0 ? consts[150]
                                            : consts[164], posX, posY, consts[1], consts[17]);

                                } else if (actionState ==
                                        consts[9]
                                        ||
                                        actionState ==
                                                consts[36]) {
                                    SpriteCache.drawFrame(canvas, temper == 0 ? consts[150]
                                            : consts[164], posX, posY, consts[1], consts[17]);

                                } else if (actionState ==
                                        consts[0]
                                        ||
                                        actionState ==
                                                consts[29]) {
                                    SpriteCache.drawFrame(canvas, temper == 0 ? consts[150]
                                            : consts[164], posX, posY, consts[1], consts[17]);

                                }
                                SpriteCache.drawFrame(canvas, computeFrame(), posX
                                        +
                                        offsetHack42
                                        +
                                        (offsetX * dirSign), posY
                                        -
                                        anchorOffsets[consts[1]]
                                                [consts[1]]
                                                [consts[9]]
                                        +
                                        ultra.slots[anchorOffsets[consts[1]]
                                                                [consts[1]]
                                                                [consts[1]]].offsetY
                                        -
                                        consts[37]
                                        +
                                        temper
                                        +
                                        labelOffset, consts[1], consts[28]);
                                SpriteCache.drawFrame(canvas, resolveNext(), posX
                                        +
                                        (animFrame3 * dirSign), posY
                                        -
                                        SpriteCache.getFrameExtra(getStateIndex())
                                        -
                                        consts[33]
                                        +
                                        temper
                                        +
                                        focusIndex2, consts[1], consts[17]);

                            } else {
                                if (actionState ==
                                        consts[5]) {
                                    SpriteCache.drawFrame(canvas, consts[163], posX, posY
                                            + consts[9], consts[9], consts[17]);

                                }
                                if (actionState ==
                                        consts[7]) {
                                    SpriteCache.drawFrame(canvas, temper == 0 ? consts[150]
                                            : consts[164], posX, posY, consts[9], consts[17]);

                                } else if (actionState ==
                                        consts[9]
                                        ||
                                        actionState ==
                                                consts[36]) {
                                    SpriteCache.drawFrame(canvas, temper == 0 ? consts[150]
                                            : consts[164], posX, posY, consts[9], consts[17]);

                                } else if (actionState ==
                                        consts[0]
                                        ||
                                        actionState ==
                                                consts[29]) {
                                    SpriteCache.drawFrame(canvas, temper == 0 ? consts[150]
                                            : consts[164], posX, posY, consts[9], consts[17]);

                                }
                                SpriteCache.drawFrame(canvas, computeFrame(), posX
                                        +
                                        offsetHack42
                                        +
                                        (offsetX * dirSign), posY
                                        -
                                        anchorOffsets[consts[1]]
                                                [consts[1]]
                                                [consts[9]]
                                        +
                                        ultra.slots[anchorOffsets[consts[1]]
                                                                [consts[1]]
                                                                [consts[1]]].offsetY
                                        -
                                        consts[37]
                                        +
                                        temper
                                        +
                                        labelOffset, consts[9], consts[28]);
                                SpriteCache.drawFrame(canvas, resolveNext(), posX
                                        +
                                        (animFrame3 * dirSign), posY
                                        -
                                        SpriteCache.getFrameExtra(getStateIndex())
                                        -
                                        consts[33]
                                        +
                                        temper
                                        +
                                        focusIndex2, consts[9], consts[17]);

                            }

                        } else {
                            int[] paletteFrames = null;
                            if ((paletteFrames =
                                            buildPalette()) !=
                                    null) {
                                animCounter += consts[0];
                                animCounter =
                                        animCounter >=
                                                paletteFrames.length ?
                                                consts[1] : animCounter;

                            }
                            if (actionState ==
                                            consts[0]
                                    ||
                                    actionState ==
                                            consts[29]) {
                                temper =
                                        Game.frameCounter %
                                                consts[2] >
                                                consts[37] ? consts[0]
                                                : consts[1];

                            } else if (actionState ==
                                    consts[9]
                                    ||
                                    actionState ==
                                            consts[36]) {
                                temper =
                                        Game.frameCounter %
                                                consts[29] >
                                                consts[5] ? consts[0]
                                                : consts[1];

                            }
                            offsetHack42 =
                                    actionState ==
                                            consts[5] ?
                                            consts[31] * dirSign : offsetHack42;
                            if (dirSign ==
                                    consts[0]) {
                                if (actionState ==
                                        consts[5]) {
                                    // The top tier adds a pair of palette sprites, one on each
                                    // side of posX. State consts[5] uses its own x and y offsets.
                                    // The other three handled states share consts[14] and
                                    // consts[42] at posY.
                                    SpriteCache.drawFrame(canvas, consts[163], posX, posY
                                            + consts[9], consts[1], consts[17]);

                                    // In this tier paletteFrames is indexed without a null check,
                                    // so buildPalette must return frames whenever the tier is
                                    // reached.
                                    SpriteCache.drawFrame(canvas, paletteFrames[animCounter], (posX
                                            + consts[40]), posY
                                            -
                                            consts[28], consts[1], consts[17]);

                                    SpriteCache.drawFrame(canvas, paletteFrames[animCounter], (posX
                                            - consts[50]), posY
                                            + consts[9], consts[1], consts[17]);

                                } else if (actionState ==
                                        consts[7]) {
                                    SpriteCache.drawFrame(canvas, temper == 0 ? consts[150]
                                            : consts[164], posX, posY, consts[1], consts[17]);

                                    SpriteCache.drawFrame(canvas, paletteFrames[animCounter], (posX
                                            + consts[14]), posY, consts[1], consts[17]);

                                    SpriteCache.drawFrame(canvas, paletteFrames[animCounter], (posX
                                            - consts[42]), posY, consts[1], consts[17]);

                                } else if (actionState ==
                                        consts[9]
                                        ||
                                        actionState ==
                                                consts[36]) {
                                    SpriteCache.drawFrame(canvas, temper == 0 ? consts[150]
                                            : consts[164], posX, posY, consts[1], consts[17]);

                                    SpriteCache.drawFrame(canvas, paletteFrames[animCounter], (posX
                                            + consts[14]), posY, consts[1], consts[17]);

                                    SpriteCache.drawFrame(canvas, paletteFrames[animCounter], (posX
                                            - consts[42]), posY, consts[1], consts[17]);

                                } else if (actionState ==
                                        consts[0]
                                        ||
                                        actionState ==
                                                consts[29]) {
                                    SpriteCache.drawFrame(canvas, temper == 0 ? consts[150]
                                            : consts[164], posX, posY, consts[1], consts[17]);

                                    SpriteCache.drawFrame(canvas, paletteFrames[animCounter], (posX
                                            + consts[14]), posY, consts[1], consts[17]);

                                    SpriteCache.drawFrame(canvas, paletteFrames[animCounter], (posX
                                            - consts[42]), posY, consts[1], consts[17]);

                                }
                                SpriteCache.drawFrame(canvas, computeFrame(), posX
                                        +
                                        offsetHack42
                                        +
                                        (offsetX * dirSign), posY
                                        -
                                        anchorOffsets[consts[1]]
                                                [consts[1]]
                                                [consts[9]]
                                        +
                                        ultra.slots[anchorOffsets[consts[1]]
                                                                [consts[1]]
                                                                [consts[1]]].offsetY
                                        -
                                        consts[37]
                                        +
                                        temper
                                        +
                                        labelOffset, consts[1], consts[28]);
                                SpriteCache.drawFrame(canvas, resolveNext(), posX
                                        +
                                        (animFrame3 * dirSign), posY
                                        -
                                        SpriteCache.getFrameExtra(getStateIndex())
                                        -
                                        consts[33]
                                        +
                                        temper
                                        +
                                        focusIndex2, consts[1], consts[17]);

                            } else {
                                if (actionState ==
                                        consts[5]) {
                                    SpriteCache.drawFrame(canvas, consts[163], posX, posY
                                            + consts[9], consts[9], consts[17]);

                                    // On the mirrored side the palette offsets change sign: minus
                                    // consts[37] and plus consts[35] for state consts[5], and
                                    // minus consts[14] and plus consts[42] for the rest.
                                    SpriteCache.drawFrame(canvas, paletteFrames[animCounter], (posX
                                            - consts[37]), posY
                                            -
                                            consts[28], consts[9], consts[17]);

                                    SpriteCache.drawFrame(canvas, paletteFrames[animCounter], (posX
                                            + consts[35]), posY
                                            +
                                            consts[5], consts[9], consts[17]);

                                }
                                if (actionState ==
                                        consts[7]) {
                                    SpriteCache.drawFrame(canvas, temper == 0 ? consts[150]
                                            : consts[164], posX, posY, consts[9], consts[17]);

                                    SpriteCache.drawFrame(canvas, paletteFrames[animCounter], (posX
                                            - consts[14]), posY, consts[9], consts[17]);

                                    SpriteCache.drawFrame(canvas, paletteFrames[animCounter], (posX
                                            + consts[42]), posY, consts[9], consts[17]);

                                } else if (actionState ==
                                        consts[9]
                                        ||
                                        actionState ==
                                                consts[36]) {
                                    SpriteCache.drawFrame(canvas, temper == 0 ? consts[150]
                                            : consts[164], posX, posY, consts[9], consts[17]);

                                    SpriteCache.drawFrame(canvas, paletteFrames[animCounter], (posX
                                            - consts[14]), posY, consts[9], consts[17]);

                                    SpriteCache.drawFrame(canvas, paletteFrames[animCounter], (posX
                                            + consts[42]), posY, consts[9], consts[17]);

                                } else if (actionState ==
                                        consts[0]
                                        ||
                                        actionState ==
                                                consts[29]) {
                                    SpriteCache.drawFrame(canvas, temper == 0 ? consts[150]
                                            : consts[164], posX, posY, consts[9], consts[17]);

                                    SpriteCache.drawFrame(canvas, paletteFrames[animCounter], (posX
                                            - consts[14]), posY, consts[9], consts[17]);

                                    SpriteCache.drawFrame(canvas, paletteFrames[animCounter], (posX
                                            + consts[42]), posY, consts[9], consts[17]);

                                }
                                SpriteCache.drawFrame(canvas, computeFrame(), posX
                                        +
                                        offsetHack42
                                        +
                                        (offsetX * dirSign), posY
                                        -
                                        anchorOffsets[consts[1]]
                                                [consts[1]]
                                                [consts[9]]
                                        +
                                        ultra.slots[anchorOffsets[consts[1]]
                                                                [consts[1]]
                                                                [consts[1]]].offsetY
                                        -
                                        consts[37]
                                        +
                                        temper
                                        +
                                        labelOffset, consts[9], consts[28]);
                                SpriteCache.drawFrame(canvas, resolveNext(), posX
                                        +
                                        (animFrame3 * dirSign), posY
                                        -
                                        SpriteCache.getFrameExtra(getStateIndex())
                                        -
                                        consts[33]
                                        +
                                        temper
                                        +
                                        focusIndex2, consts[9], consts[17]);

                            }

                        }

                    }

                } else if (hasPalette) {
                    int[] paletteFrames = null;
                    if ((paletteFrames = makeLookup()) !=
                            null) {
                        altFrame += consts[0];
                        altFrame =
                                altFrame >=
                                        paletteFrames.length ? consts[1]
                                        : altFrame;

                    }
                    // poseIndex is a field. In states other than the four handled here it keeps
                    // whatever value the last handled state left, and it is used directly as an
                    // index into the four-entry tables below.
                    if (actionState ==
                                    consts[0]
                            ||
                            actionState ==
                                    consts[29]) {
                        poseIndex =
                                Game.frameCounter %
                                        consts[2] >
                                        consts[37] ? consts[0]
                                        : consts[1];
                        // offsetHack69 is subtracted from every y below, so negating poseIndex
                        // here means poseIndex is added to each y. This is the same one-step bob
                        // that temper gives in the hasColors layout.
                        offsetHack69 = -poseIndex;

                    } else if (actionState ==
                            consts[9]
                            ||
                            actionState ==
                                    consts[36]) {
                        // Each consts[37]-tick cycle is split into four bands by the residue: up
                        // to consts[5], up to consts[29], up to consts[23], and the rest. The
                        // bands select poseIndex consts[1], consts[0], consts[9] and consts[5] in
                        // turn, each with its own offsetHack69. The tests run in that order, so
                        // each threshold must be larger than the one before it for every band to
                        // be reachable.
                        if (Game.frameCounter
                                %
                                consts[37] <=
                                consts[5]) {
                            poseIndex = consts[1];

                        } else if (Game.frameCounter
                                %
                                consts[37] <=
                                consts[29]) {
                            poseIndex = consts[0];
                            offsetHack69 = consts[9];

                        } else if (Game.frameCounter
                                %
                                consts[37] <=
                                consts[23]) {
                            poseIndex = consts[9];
                            offsetHack69 = consts[7];

                        } else {
                            poseIndex = consts[5];
                            offsetHack69 = consts[9];

                        }

                    }
                    // These per-pose tables are rebuilt on every call. Each is consts[7] long and
                    // filled at indices consts[1], consts[0], consts[9] and consts[5], the same
                    // four values poseIndex takes. blobsters serves kind consts[88], and qbert
                    // serves the upper quality of kind consts[70].
                    int[] blobsters = new int[consts[7]];
                    blobsters[consts[1]] = consts[165];
                    blobsters[consts[0]] = consts[166];
                    blobsters[consts[9]] = consts[167];
                    blobsters[consts[5]] = consts[168];
                    int[] qbert = new int[consts[7]];
                    qbert[consts[1]] = consts[169];
                    qbert[consts[0]] = consts[170];
                    qbert[consts[9]] = consts[171];
                    qbert[consts[5]] = consts[172];
                    // effectY and specificYPos give the y of the GameState.image sprite for each
                    // pose, one table per facing. They agree everywhere except index consts[5],
                    // where effectY uses consts[49] and specificYPos uses consts[48].
                    int[] effectY = new int[consts[7]];
                    effectY[consts[1]] = posY
                            -
                            consts[48];
                    effectY[consts[0]] = posY
                            -
                            consts[49];
                    effectY[consts[9]] = posY
                            -
                            consts[48];
                    effectY[consts[5]] = posY
                            -
                            consts[49];
                    int[] specificYPos = new int[consts[7]];
                    specificYPos[consts[1]] = posY
                            -
                            consts[48];
                    specificYPos[consts[0]] = posY
                            -
                            consts[49];
                    specificYPos[consts[9]] = posY
                            -
                            consts[48];
                    specificYPos[consts[5]] = posY
                            -
                            consts[48];
                    // carryShiftX takes the role offsetHack42 has in the hasColors layout, but it
                    // applies in every state: consts[31] times dirSign in state consts[5], and
                    // consts[83] times dirSign otherwise. State consts[5] also subtracts
                    // offsetHack666 (consts[6]) from both overlay ys.
                    int carryShiftX;
                    if (actionState ==
                            consts[5]) {
                        carryShiftX = consts[31] * dirSign;
                        offsetHack666 = consts[6];
                    } else {
                        carryShiftX = consts[83] * dirSign;
                    }
                    // Only kinds consts[88] and consts[70] draw anything in this layout; any other
                    // kind leaves only the shield check.
                    if (units[consts[7]].info.kind ==
                            consts[88]) {
                        if (dirSign ==
                                consts[0]) {
                            // In this layout the draw order is the back layer (part consts[5] from
                            // backSprites), then the posture frame, then the two overlays. Later
                            // calls cover earlier ones, so this order decides what sits in front.
                            // The back layer's y is offset by consts[36] compared with the plain
                            // layout.
                            SpriteCache.drawFrame(canvas, backSprites.slots[anchorOffsets[animState]
                                                            [consts[5]]
                                                            [consts[1]]].imageId, (posX
                                            +
                                            anchorOffsets[animState]
                                                    [consts[5]]
                                                    [consts[0]]
                                            +
                                            backSprites.slots[anchorOffsets[animState]
                                                                    [consts[5]]
                                                                    [consts[1]]].offsetX), posY
                                            -
                                            anchorOffsets[animState]
                                                    [consts[5]]
                                                    [consts[9]]
                                            + backSprites.slots[anchorOffsets[animState]
                                            [consts[5]][consts[1]]].offsetY - consts[36], consts[1], consts[1]);
                            if (actionState ==
                                    consts[5]) {
                                SpriteCache.drawFrame(canvas, consts[173], posX, posY, consts[1], consts[17]);

                            } else if (actionState ==
                                    consts[7]) {
                                SpriteCache.drawFrame(canvas, consts[168], posX, posY, consts[1], consts[17]);

                            } else if (actionState ==
                                    consts[0]
                                    ||
                                    actionState ==
                                            consts[29]) {
                                // In states consts[0] and consts[29], poseIndex is only consts[0]
                                // or consts[1]; the frame choice tests it against 0.
                                SpriteCache.drawFrame(canvas, poseIndex == 0 ? consts[174]
                                        : consts[86], posX, posY, consts[1], consts[17]);

                            } else if (actionState ==
                                    consts[9]
                                    ||
                                    actionState ==
                                            consts[36]) {
                                SpriteCache.drawFrame(canvas, blobsters[poseIndex], posX, posY
                                        -
                                        offsetHack69, consts[1], consts[17]);

                            }
                            SpriteCache.drawFrame(canvas, computeFrame(), posX
                                    +
                                    carryShiftX
                                    +
                                    (offsetX * dirSign), posY
                                    -
                                    anchorOffsets[consts[1]]
                                            [consts[1]]
                                            [consts[9]]
                                    +
                                    ultra.slots[anchorOffsets[consts[1]]
                                                            [consts[1]]
                                                            [consts[1]]].offsetY
                                    -
                                    consts[37]
                                    -
                                    offsetHack666
                                    -
                                    offsetHack69
                                    +
                                    labelOffset, consts[1], consts[28]);
                            SpriteCache.drawFrame(canvas, resolveNext(), posX
                                    +
                                    carryShiftX
                                    +
                                    (animFrame3 * dirSign), posY
                                    -
                                    SpriteCache.getFrameExtra(getStateIndex())
                                    -
                                    consts[23]
                                    -
                                    offsetHack666
                                    -
                                    offsetHack69
                                    +
                                    focusIndex2, consts[1], consts[17]);

                        } else {
                            // On the mirrored back layer the anchor x and slot offsetX are
                            // subtracted instead of added, and the last two arguments change from
                            // consts[1], consts[1] to consts[9], consts[50].
                            SpriteCache.drawFrame(canvas, backSprites.slots[anchorOffsets[animState]
                                                            [consts[5]]
                                                            [consts[1]]].imageId, (posX
                                            -
                                            anchorOffsets[animState]
                                                    [consts[5]]
                                                    [consts[0]]
                                            -
                                            backSprites.slots[anchorOffsets[animState]
                                                                    [consts[5]]
                                                                    [consts[1]]].offsetX), posY
                                            -
                                            anchorOffsets[animState]
                                                    [consts[5]]
                                                    [consts[9]]
                                            + backSprites.slots[anchorOffsets[animState]
                                            [consts[5]][consts[1]]].offsetY - consts[36], consts[9], consts[50]);
                            if (actionState ==
                                    consts[5]) {
                                SpriteCache.drawFrame(canvas, consts[173], posX, posY, consts[9], consts[17]);

                            } else if (actionState ==
                                    consts[7]) {
                                SpriteCache.drawFrame(canvas, consts[168], posX, posY, consts[9], consts[17]);

                            } else if (actionState ==
                                    consts[0]
                                    ||
                                    actionState ==
                                            consts[29]) {
                                SpriteCache.drawFrame(canvas, poseIndex == 0 ? consts[174]
                                        : consts[86], posX, posY, consts[9], consts[17]);

                            } else if (actionState ==
                                    consts[9]
                                    ||
                                    actionState ==
                                            consts[36]) {
                                SpriteCache.drawFrame(canvas, blobsters[poseIndex], posX, posY
                                        -
                                        offsetHack69, consts[9], consts[17]);

                            }
                            SpriteCache.drawFrame(canvas, computeFrame(), posX
                                    +
                                    carryShiftX
                                    +
                                    (offsetX * dirSign), posY
                                    -
                                    anchorOffsets[consts[1]]
                                            [consts[1]]
                                            [consts[9]]
                                    +
                                    ultra.slots[anchorOffsets[consts[1]]
                                                            [consts[1]]
                                                            [consts[1]]].offsetY
                                    -
                                    consts[37]
                                    -
                                    offsetHack666
                                    -
                                    offsetHack69
                                    +
                                    labelOffset, consts[9], consts[28]);
                            SpriteCache.drawFrame(canvas, resolveNext(), posX
                                    +
                                    carryShiftX
                                    +
                                    (animFrame3 * dirSign), posY
                                    -
                                    SpriteCache.getFrameExtra(getStateIndex())
                                    -
                                    consts[23]
                                    -
                                    offsetHack666
                                    -
                                    offsetHack69
                                    +
                                    focusIndex2, consts[9], consts[17]);

                        }

                    } else if (units[consts[7]].info.kind ==
                            consts[70]) {
                        // Kind consts[70] splits at quality consts[5]. The upper quality adds a
                        // GameState.image sprite beside the figure and uses qbert. The lower
                        // quality uses attackTypes and draws no extra sprite.
                        if (units[consts[7]].quality >=
                                consts[5]) {
                            if (dirSign ==
                                    consts[0]) {
                                SpriteCache.drawFrame(canvas, backSprites.slots[anchorOffsets[animState]
                                                                [consts[5]]
                                                                [consts[1]]].imageId, (posX
                                                +
                                                anchorOffsets[animState]
                                                        [consts[5]]
                                                        [consts[0]]
                                                +
                                                backSprites.slots[anchorOffsets[animState]
                                                                        [consts[5]]
                                                                        [consts[1]]].offsetX), posY
                                                -
                                                anchorOffsets[animState]
                                                        [consts[5]]
                                                        [consts[9]]
                                                + backSprites.slots[anchorOffsets[animState]
                                                [consts[5]][consts[1]]].offsetY - consts[36], consts[1], consts[1]);
                                if (actionState ==
                                        consts[5]) {
                                    SpriteCache.drawFrame(canvas, consts[175], posX, posY, consts[1], consts[17]);

                                    (canvas).drawSprite(GameState.image, consts[1], (spriteFrame
                                                    * consts[5]),
                                            consts[5], consts[5], consts[1],
                                            posX
                                                    +
                                                    consts[32],
                                            posY
                                                    -
                                                    consts[4],
                                            consts[1]);

                                } else if (actionState ==
                                        consts[7]) {
                                    SpriteCache.drawFrame(canvas, temper == 0 ? consts[176]
                                            : consts[176], posX, posY, consts[1], consts[17]);

                                    (canvas).drawSprite(GameState.image, consts[1], (spriteFrame
                                                    * consts[5]),
                                            consts[5], consts[5], consts[1],
                                            posX
                                                    +
                                                    consts[32],
                                            posY
                                                    -
                                                    consts[47],
                                            consts[1]);

                                } else if (actionState ==
                                        consts[0]
                                        ||
                                        actionState ==
                                                consts[29]) {
                                    SpriteCache.drawFrame(canvas, poseIndex == 0 ? consts[177]
                                            : consts[178], posX, posY, consts[1], consts[17]);

                                    (canvas).drawSprite(GameState.image, consts[1], (spriteFrame
                                                    * consts[5]),
                                            consts[5], consts[5], consts[1],
                                            posX
                                                    +
                                                    consts[32],
                                            posY
                                                    -
                                                    consts[47],
                                            consts[1]);

                                } else if (actionState ==
                                        consts[9]
                                        ||
                                        actionState ==
                                                consts[36]) {
                                    // qbert and effectY are both indexed by poseIndex, so the
                                    // posture frame and the extra sprite change pose on the same
                                    // tick.
                                    SpriteCache.drawFrame(canvas, qbert[poseIndex], posX, posY
                                            -
                                            offsetHack69, consts[1], consts[17]);

                                    (canvas).drawSprite(GameState.image, consts[1], (spriteFrame
                                                    * consts[5]),
                                            consts[5], consts[5], consts[1],
                                            posX
                                                    +
                                                    consts[32],
                                            effectY[poseIndex],
                                            consts[1]);

                                }
                                SpriteCache.drawFrame(canvas, computeFrame(), posX
                                        +
                                        carryShiftX
                                        +
                                        (offsetX * dirSign), posY
                                        -
                                        anchorOffsets[consts[1]]
                                                [consts[1]]
                                                [consts[9]]
                                        +
                                        ultra.slots[anchorOffsets[consts[1]]
                                                                [consts[1]]
                                                                [consts[1]]].offsetY
                                        -
                                        consts[37]
                                        -
                                        offsetHack666
                                        -
                                        offsetHack69
                                        +
                                        labelOffset, consts[1], consts[28]);
                                SpriteCache.drawFrame(canvas, resolveNext(), posX
                                        +
                                        carryShiftX
                                        +
                                        (animFrame3 * dirSign), posY
                                        -
                                        SpriteCache.getFrameExtra(getStateIndex())
                                        -
                                        consts[23]
                                        -
                                        offsetHack666
                                        -
                                        offsetHack69
                                        +
                                        focusIndex2, consts[1], consts[17]);

                            } else {
                                SpriteCache.drawFrame(canvas, backSprites.slots[anchorOffsets[animState]
                                                                [consts[5]]
                                                                [consts[1]]].imageId, (posX
                                                -
                                                anchorOffsets[animState]
                                                        [consts[5]]
                                                        [consts[0]]
                                                -
                                                backSprites.slots[anchorOffsets[animState]
                                                                        [consts[5]]
                                                                        [consts[1]]].offsetX), posY
                                                -
                                                anchorOffsets[animState]
                                                        [consts[5]]
                                                        [consts[9]]
                                                + backSprites.slots[anchorOffsets[animState]
                                                [consts[5]][consts[1]]].offsetY - consts[36], consts[9], consts[50]);
                                if (actionState ==
                                        consts[5]) {
                                    SpriteCache.drawFrame(canvas, consts[175], posX, posY, consts[9], consts[17]);

                                    (canvas).drawSprite(GameState.image, consts[1], (spriteFrame
                                                    * consts[5]),
                                            consts[5], consts[5], consts[1],
                                            posX
                                                    -
                                                    consts[49],
                                            posY
                                                    -
                                                    consts[4],
                                            consts[1]);

                                } else if (actionState ==
                                        consts[7]) {
                                    SpriteCache.drawFrame(canvas, temper == 0 ? consts[176]
                                            : consts[176], posX, posY, consts[9], consts[17]);

                                    (canvas).drawSprite(GameState.image, consts[1], (spriteFrame
                                                    * consts[5]),
                                            consts[5], consts[5], consts[1],
                                            posX
                                                    -
                                                    consts[50],
                                            posY
                                                    -
                                                    consts[2],
                                            consts[1]);

                                } else if (actionState ==
                                        consts[0]
                                        ||
                                        actionState ==
                                                consts[29]) {
                                    SpriteCache.drawFrame(canvas, poseIndex == 0 ? consts[177]
                                            : consts[178], posX, posY, consts[9], consts[17]);

                                    (canvas).drawSprite(GameState.image, consts[1], (spriteFrame
                                                    * consts[5]),
                                            consts[5], consts[5], consts[1],
                                            posX
                                                    -
                                                    consts[50],
                                            posY
                                                    -
                                                    consts[2],
                                            consts[1]);

                                } else if (actionState ==
                                        consts[9]
                                        ||
                                        actionState ==
                                                consts[36]) {
                                    SpriteCache.drawFrame(canvas, qbert[poseIndex], posX, posY
                                            -
                                            offsetHack69, consts[9], consts[17]);

                                    (canvas).drawSprite(GameState.image, consts[1], (spriteFrame
                                                    * consts[5]),
                                            consts[5], consts[5], consts[1],
                                            posX
                                                    -
                                                    consts[50],
                                            specificYPos[poseIndex],
                                            consts[1]);

                                }
                                SpriteCache.drawFrame(canvas, computeFrame(), posX
                                        +
                                        carryShiftX
                                        +
                                        (offsetX * dirSign), posY
                                        -
                                        anchorOffsets[consts[1]]
                                                [consts[1]]
                                                [consts[9]]
                                        +
                                        ultra.slots[anchorOffsets[consts[1]]
                                                                [consts[1]]
                                                                [consts[1]]].offsetY
                                        -
                                        consts[37]
                                        -
                                        offsetHack666
                                        -
                                        offsetHack69
                                        +
                                        labelOffset, consts[9], consts[28]);
                                SpriteCache.drawFrame(canvas, resolveNext(), posX
                                        +
                                        carryShiftX
                                        +
                                        (animFrame3 * dirSign), posY
                                        -
                                        SpriteCache.getFrameExtra(getStateIndex())
                                        -
                                        consts[23]
                                        -
                                        offsetHack666
                                        -
                                        offsetHack69
                                        +
                                        focusIndex2, consts[9], consts[17]);

                            }

                        } else {
                            if (dirSign ==
                                    consts[0]) {
                                SpriteCache.drawFrame(canvas, backSprites.slots[anchorOffsets[animState]
                                                                [consts[5]]
                                                                [consts[1]]].imageId, (posX
                                                +
                                                anchorOffsets[animState]
                                                        [consts[5]]
                                                        [consts[0]]
                                                +
                                                backSprites.slots[anchorOffsets[animState]
                                                                        [consts[5]]
                                                                        [consts[1]]].offsetX), posY
                                                -
                                                anchorOffsets[animState]
                                                        [consts[5]]
                                                        [consts[9]]
                                                + backSprites.slots[anchorOffsets[animState]
                                                [consts[5]][consts[1]]].offsetY - consts[36], consts[1], consts[1]);
                                if (actionState ==
                                        consts[5]) {
                                    SpriteCache.drawFrame(canvas, consts[179], posX, posY, consts[1], consts[17]);

                                } else if (actionState ==
                                        consts[7]) {
                                    SpriteCache.drawFrame(canvas, consts[180], posX, posY, consts[1], consts[17]);

                                } else if (actionState ==
                                        consts[0]
                                        ||
                                        actionState ==
                                                consts[29]) {
                                    SpriteCache.drawFrame(canvas, poseIndex == 0 ? consts[181]
                                            : consts[182], posX, posY, consts[1], consts[17]);

                                } else if (actionState ==
                                        consts[9]
                                        ||
                                        actionState ==
                                                consts[36]) {
                                    // attackTypes is a field and is not built here like blobsters
                                    // and qbert. It needs an entry at every index poseIndex can
                                    // reach (consts[1], consts[0], consts[9] and consts[5]);
                                    // otherwise the draw stops at this call.
                                    SpriteCache.drawFrame(canvas, attackTypes[poseIndex], posX, posY
                                            -
                                            offsetHack69, consts[1], consts[17]);

                                }
                                SpriteCache.drawFrame(canvas, computeFrame(), posX
                                        +
                                        carryShiftX
                                        +
                                        (offsetX * dirSign), posY
                                        -
                                        anchorOffsets[consts[1]]
                                                [consts[1]]
                                                [consts[9]]
                                        +
                                        ultra.slots[anchorOffsets[consts[1]]
                                                                [consts[1]]
                                                                [consts[1]]].offsetY
                                        -
                                        consts[37]
                                        -
                                        offsetHack666
                                        -
                                        offsetHack69
                                        +
                                        labelOffset, consts[1], consts[28]);
                                SpriteCache.drawFrame(canvas, resolveNext(), posX
                                        +
                                        carryShiftX
                                        +
                                        (animFrame3 * dirSign), posY
                                        -
                                        SpriteCache.getFrameExtra(getStateIndex())
                                        -
                                        consts[23]
                                        -
                                        offsetHack666
                                        -
                                        offsetHack69
                                        +
                                        focusIndex2, consts[1], consts[17]);

                            } else {
                                SpriteCache.drawFrame(canvas, backSprites.slots[anchorOffsets[animState]
                                                                [consts[5]]
                                                                [consts[1]]].imageId, (posX
                                                -
                                                anchorOffsets[animState]
                                                        [consts[5]]
                                                        [consts[0]]
                                                -
                                                backSprites.slots[anchorOffsets[animState]
                                                                        [consts[5]]
                                                                        [consts[1]]].offsetX), posY
                                                -
                                                anchorOffsets[animState]
                                                        [consts[5]]
                                                        [consts[9]]
                                                + backSprites.slots[anchorOffsets[animState]
                                                [consts[5]][consts[1]]].offsetY - consts[36], consts[9], consts[50]);
                                if (actionState ==
                                        consts[5]) {
                                    SpriteCache.drawFrame(canvas, consts[179], posX, posY, consts[9], consts[17]);

                                } else if (actionState ==
                                        consts[7]) {
                                    SpriteCache.drawFrame(canvas, consts[180], posX, posY, consts[9], consts[17]);

                                } else if (actionState ==
                                        consts[0]
                                        ||
                                        actionState ==
                                                consts[29]) {
                                    SpriteCache.drawFrame(canvas, poseIndex == 0 ? consts[181]
                                            : consts[182], posX, posY, consts[9], consts[17]);

                                } else if (actionState ==
                                        consts[9]
                                        ||
                                        actionState ==
                                                consts[36]) {
                                    SpriteCache.drawFrame(canvas, attackTypes[poseIndex], posX, posY
                                            -
                                            offsetHack69, consts[9], consts[17]);

                                }
                                SpriteCache.drawFrame(canvas, computeFrame(), posX
                                        +
                                        carryShiftX
                                        +
                                        (offsetX * dirSign), posY
                                        -
                                        anchorOffsets[consts[1]]
                                                [consts[1]]
                                                [consts[9]]
                                        +
                                        ultra.slots[anchorOffsets[consts[1]]
                                                                [consts[1]]
                                                                [consts[1]]].offsetY
                                        -
                                        consts[37]
                                        -
                                        offsetHack666
                                        -
                                        offsetHack69
                                        +
                                        labelOffset, consts[9], consts[28]);
                                SpriteCache.drawFrame(canvas, resolveNext(), posX
                                        +
                                        carryShiftX
                                        +
                                        (animFrame3 * dirSign), posY
                                        -
                                        SpriteCache.getFrameExtra(getStateIndex())
                                        -
                                        consts[23]
                                        -
                                        offsetHack666
                                        -
                                        offsetHack69
                                        +
                                        focusIndex2, consts[9], consts[17]);

                            }

                        }

                    }

                } else {
                    // The plain layout draws back to front: damage indicator, hat, back layer,
                    // skeleton layer, a unit sprite, the body, the kitty layer, then the trailing
                    // props. When dirSign equals consts[0], the anchor and slot x offsets are
                    // added; the else branch subtracts them to mirror the figure.
                    if (dirSign ==
                            consts[0]) {
                        // Within this branch hasColors and hasPalette are both false, so
                        // hasDealtDamage alone decides. Here the indicator pair splits at quality
                        // <= consts[0], and kind consts[71] uses consts[183]/consts[184] rather
                        // than the pair state consts[44] uses.
                        if (hasDealtDamage
                                &&
                                !hasColors
                                &&
                                !hasPalette) {
                            if (units[consts[7]].info.kind ==
                                    consts[75]) {
                                if (units[consts[7]].quality <=
                                        consts[0]) {
                                    SpriteCache.drawFrame(canvas, consts[147], indicatorX, indicatorY, consts[9], consts[17]);

                                } else {
                                    SpriteCache.drawFrame(canvas, consts[148], indicatorX, indicatorY, consts[9], consts[17]);

                                }

                            } else if (units[consts[7]].info.kind ==
                                    consts[71]) {
                                if (units[consts[7]].quality <=
                                        consts[0]) {
                                    SpriteCache.drawFrame(canvas, consts[183], indicatorX, indicatorY, consts[9], consts[17]);

                                } else {
                                    SpriteCache.drawFrame(canvas, consts[184], indicatorX, indicatorY, consts[9], consts[17]);

                                }

                            }

                        }
                        if (hats !=
                                null) {
                            // On this side the hat's x offset depends on animFrame. Frame 0 uses
                            // consts[44], frame consts[9] uses consts[35], and any other frame
                            // uses consts[48].
                            if (animFrame == 0) {
                                SpriteCache.drawFrame(canvas, hats[animFrame], posX
                                        -
                                        consts[44], posY
                                        -
                                        consts[46], consts[1], consts[2]);

                            } else if (animFrame !=
                                    consts[0]
                                    &&
                                    animFrame ==
                                            consts[9]) {
                                SpriteCache.drawFrame(canvas, hats[animFrame], posX
                                        -
                                        consts[35], posY
                                        -
                                        consts[46], consts[1], consts[2]);

                            } else {
                                SpriteCache.drawFrame(canvas, hats[animFrame], posX
                                        -
                                        consts[48], posY
                                        -
                                        consts[46], consts[1], consts[2]);

                            }

                        }
                        // Each body-part layer follows one pattern. anchorOffsets[animState][part]
                        // gives the slot index, x and y at components consts[1], consts[0] and
                        // consts[9]. The position is x = posX + anchor x + slot offsetX and y =
                        // posY - anchor y + slot offsetY. Example: posX 100, anchor x 6 and slot
                        // offsetX 2 give x 108 on this side, and 100 - 6 - 2 = 92 on the mirrored
                        // side.
                        SpriteCache.drawFrame(canvas, backSprites.slots[anchorOffsets[animState]
                                                        [consts[5]]
                                                        [consts[1]]].imageId, (posX
                                        +
                                        anchorOffsets[animState]
                                                [consts[5]]
                                                [consts[0]]
                                        +
                                        backSprites.slots[anchorOffsets[animState]
                                                                [consts[5]]
                                                                [consts[1]]].offsetX), posY
                                        -
                                        anchorOffsets[animState]
                                                [consts[5]]
                                                [consts[9]]
                                        + backSprites.slots[anchorOffsets[animState]
                                        [consts[5]][consts[1]]].offsetY, consts[1], consts[1]);
                        SpriteCache.drawFrame(canvas, skeleton.slots[anchorOffsets[animState]
                                                        [consts[0]]
                                                        [consts[1]]].imageId, (posX
                                        +
                                        anchorOffsets[animState]
                                                [consts[0]]
                                                [consts[0]]
                                        +
                                        skeleton.slots[anchorOffsets[animState]
                                                                [consts[0]]
                                                                [consts[1]]].offsetX), posY
                                        -
                                        anchorOffsets[animState]
                                                [consts[0]]
                                                [consts[9]]
                                        + skeleton.slots[anchorOffsets[animState]
                                        [consts[0]][consts[1]]].offsetY, consts[1], consts[1]);
                        // Outside state consts[9], one unit sprite is drawn before the body at
                        // posX + consts[12] and a second after the kitty layer at posX -
                        // consts[12]. In state consts[9], both are replaced by drawTile, drawn
                        // after the kitty layer.
                        if (actionState !=
                                consts[9]) {
                            drawUnitSprite(canvas, posX
                                    +
                                    consts[12], posY
                                    -
                                    consts[9]);

                        }
                        // The body layer from ultra (part consts[1]) is drawn after the back and
                        // skeleton layers and before kitty, so kitty covers the body where they
                        // overlap.
                        SpriteCache.drawFrame(canvas, ultra.slots[anchorOffsets[animState]
                                                        [consts[1]]
                                                        [consts[1]]].imageId, (posX
                                        +
                                        anchorOffsets[animState]
                                                [consts[1]]
                                                [consts[0]]
                                        +
                                        ultra.slots[anchorOffsets[animState]
                                                                [consts[1]]
                                                                [consts[1]]].offsetX), posY
                                        -
                                        anchorOffsets[animState]
                                                [consts[1]]
                                                [consts[9]]
                                        + ultra.slots[anchorOffsets[animState]
                                        [consts[1]][consts[1]]].offsetY, consts[1], consts[1]);
                        SpriteCache.drawFrame(canvas, kitty.slots[anchorOffsets[animState]
                                                        [consts[9]]
                                                        [consts[1]]].imageId, (posX
                                        +
                                        anchorOffsets[animState]
                                                [consts[9]]
                                                [consts[0]]
                                        +
                                        kitty.slots[anchorOffsets[animState]
                                                                [consts[9]]
                                                                [consts[1]]].offsetX), posY
                                        -
                                        anchorOffsets[animState]
                                                [consts[9]]
                                                [consts[9]]
                                        + kitty.slots[anchorOffsets[animState]
                                        [consts[9]][consts[1]]].offsetY, consts[1], consts[1]);
                        // In state consts[9] the tile goes at posX - consts[44] and draw() at posX
                        // + consts[12]. On the mirrored side the tile moves to posX + consts[44].
                        if (actionState ==
                                consts[9]) {
                            drawTile(canvas, posX
                                    -
                                    consts[44], posY
                                    -
                                    consts[9]);

                            draw(canvas, posX
                                    +
                                    consts[12], posY
                                    -
                                    consts[0]);

                        } else {
                            drawUnitSprite(canvas, posX
                                    -
                                    consts[12], posY
                                    -
                                    consts[9]);

                            draw(canvas, posX
                                    +
                                    consts[20], posY
                                    -
                                    consts[9]);

                        }

                    } else {
                        if (hasDealtDamage
                                &&
                                !hasColors
                                &&
                                !hasPalette) {
                            if (units[consts[7]].info.kind ==
                                    consts[75]) {
                                if (units[consts[7]].quality <=
                                        0) {
                                    SpriteCache.drawFrame(canvas, consts[147], indicatorX, indicatorY, consts[9], consts[17]);

                                } else {
                                    SpriteCache.drawFrame(canvas, consts[148], indicatorX, indicatorY, consts[9], consts[17]);

                                }

                            } else if (units[consts[7]].info.kind ==
                                    consts[71]) {
                                if (units[consts[7]].quality <=
                                        0) {
                                    SpriteCache.drawFrame(canvas, consts[183], indicatorX, indicatorY, consts[9], consts[17]);

                                } else {
                                    SpriteCache.drawFrame(canvas, consts[184], indicatorX, indicatorY, consts[9], consts[17]);

                                }

                            }

                        }
                        // The mirrored hat uses consts[12] for every frame and passes consts[9] as
                        // the fifth argument.
                        if (hats !=
                                null) {
                            SpriteCache.drawFrame(canvas, hats[animFrame], posX
                                    -
                                    consts[12], posY
                                    -
                                    consts[46], consts[9], consts[2]);

                        }
                        SpriteCache.drawFrame(canvas, backSprites.slots[anchorOffsets[animState]
                                                        [consts[5]]
                                                        [consts[1]]].imageId, (posX
                                        -
                                        anchorOffsets[animState]
                                                [consts[5]]
                                                [consts[0]]
                                        -
                                        backSprites.slots[anchorOffsets[animState]
                                                                [consts[5]]
                                                                [consts[1]]].offsetX), posY
                                        -
                                        anchorOffsets[animState]
                                                [consts[5]]
                                                [consts[9]]
                                        + backSprites.slots[anchorOffsets[animState]
                                        [consts[5]][consts[1]]].offsetY, consts[9], consts[50]);
                        SpriteCache.drawFrame(canvas, skeleton.slots[anchorOffsets[animState]
                                                        [consts[0]]
                                                        [consts[1]]].imageId, (posX
                                        -
                                        anchorOffsets[animState]
                                                [consts[0]]
                                                [consts[0]]
                                        -
                                        skeleton.slots[anchorOffsets[animState]
                                                                [consts[0]]
                                                                [consts[1]]].offsetX), posY
                                        -
                                        anchorOffsets[animState]
                                                [consts[0]]
                                                [consts[9]]
                                        + skeleton.slots[anchorOffsets[animState]
                                        [consts[0]][consts[1]]].offsetY, consts[9], consts[50]);
                        if (actionState !=
                                consts[9]) {
                            drawUnitSprite(canvas, posX
                                    -
                                    consts[12], posY
                                    -
                                    consts[9]);

                        }
                        SpriteCache.drawFrame(canvas, ultra.slots[anchorOffsets[animState]
                                                        [consts[1]]
                                                        [consts[1]]].imageId, (posX
                                        -
                                        anchorOffsets[animState]
                                                [consts[1]]
                                                [consts[0]]
                                        -
                                        ultra.slots[anchorOffsets[animState]
                                                                [consts[1]]
                                                                [consts[1]]].offsetX), posY
                                        -
                                        anchorOffsets[animState]
                                                [consts[1]]
                                                [consts[9]]
                                        + ultra.slots[anchorOffsets[animState]
                                        [consts[1]][consts[1]]].offsetY, consts[9], consts[50]);
                        SpriteCache.drawFrame(canvas, kitty.slots[anchorOffsets[animState]
                                                        [consts[9]]
                                                        [consts[1]]].imageId, (posX
                                        -
                                        anchorOffsets[animState]
                                                [consts[9]]
                                                [consts[0]]
                                        -
                                        kitty.slots[anchorOffsets[animState]
                                                                [consts[9]]
                                                                [consts[1]]].offsetX), posY
                                        -
                                        anchorOffsets[animState]
                                                [consts[9]]
                                                [consts[9]]
                                        + kitty.slots[anchorOffsets[animState]
                                        [consts[9]][consts[1]]].offsetY, consts[9], consts[50]);
                        if (actionState ==
                                consts[9]) {
                            drawTile(canvas, posX
                                    +
                                    consts[44], posY
                                    -
                                    consts[9]);

                            draw(canvas, posX
                                    -
                                    consts[5], posY
                                    -
                                    consts[9]);

                        } else {
                            drawUnitSprite(canvas, posX
                                    +
                                    consts[6], posY
                                    -
                                    consts[9]);

                            draw(canvas, posX
                                    -
                                    consts[12], posY
                                    -
                                    consts[9]);

                        }

                    }

                }

            }
            // This check sits outside every branch, including the hidden and consts[44] cases, so
            // the shield frame is drawn last and lands on top. It is skipped only when an earlier
            // exception ends the try.
            if (showShield) {
                SpriteCache.drawFrame(canvas, consts[185], posX, posY, consts[1], consts[17]);

            }

        } catch (Exception e) {
        }

    }

}
