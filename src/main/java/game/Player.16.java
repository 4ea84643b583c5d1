/*
 * Draws one player-style actor onto a Graphics2 each frame by stacking several sprite layers.
 * drawBody picks body, cape, shield and weapon sprites from World.sprites by id, uses a block's
 * sprite for the body when one is present, and falls back to findPanel when body frames are
 * missing or not loaded. It then branches on actionState, isDead, hasPalette, hasOverlay, the kind
 * and health of units[constants[7]], and facing to choose a layer set and its offsets. Drawing
 * also advances the animation counters animStep, freezeTicks and hoverStep, and sets
 * cooldownTimer, so each call moves those animations on. Every literal comes from the shared
 * constants table, and any exception during a call ends that call's drawing.
 */
package game;

import app.main2.GameCanvas;

/**
 * Per-actor drawing state plus one large render routine; the helpers drawSprite, draw and drawUnit
 * used below are not defined here and come from RenderBase.
 */
public class Player extends RenderBase {
  public int animFrame2;
  public boolean isMoving;
  public boolean hasTarget;
  public int animFrame3;
  public boolean id;
  /**
   * Used as an index into World.sprites for the layer that drawBody keeps in shieldSprite and
   * places with frameTable slot constants[9].
   */
  public short actionCode;
  public int cooldown;
  public int maxHitPoints;
  /**
   * Recomputed from GameCanvas.animTick on every overlay-mode draw, then used to index the
   * four-entry aura, offset and altFrames arrays, or to pick between two idle images.
   */
  private int cooldownTimer;
  /**
   * Horizontal offset of the resolveAction layer, multiplied by facing so that it mirrors along
   * with the sprite.
   */
  private int animFrame;
  public int index;
  public int combatLevel;
  /**
   * Shared lookup table that supplies every numeric value drawBody uses; it must be filled before
   * any Player is built, because the overlayRow initializer reads it.
   */
  private static int[] constants;
  /**
   * Selects the first drawing mode; drawBody tests it before hasOverlay, so when both are set the
   * palette layers are drawn.
   */
  public boolean hasPalette;
  public static boolean debugMode;
  public boolean hasOverlay;
  /**
   * Used as the y coordinate of the badge sprite, paired with emoteTicks as its x coordinate.
   */
  private int labelY;
  /**
   * Indexed as [animFrame4][layer][field]: layer constants[1] is the body, constants[0] the cape,
   * constants[9] the shield slot and constants[5] the weapon; field constants[1] selects the
   * sprite frame, constants[0] its x offset and constants[9] its y offset.
   */
  public static int[][][] frameTable;
  public int energy2;
  /**
   * Extra vertical offset added to the computeFrame layer in the palette and overlay modes.
   */
  private int idleX;
  /**
   * Only units[constants[7]] is read here; its state.kind and health choose the variant images in
   * the palette, overlay and badge branches.
   */
  public Unit2[] units;
  /**
   * Used as the x coordinate of the badge sprite.
   */
  private int emoteTicks;
  /**
   * In the plain mode, enables the badge drawn at emoteTicks and labelY.
   */
  public boolean hasSprite;
  /**
   * Index into World.sprites for the body; drawBody overwrites it with a block's sprite id, so the
   * override remains after the block is gone.
   */
  public short bodySpriteId;
  /**
   * Compared with constants[0] to choose the unflipped branch, and also multiplied into the shift
   * offsets, so its sign mirrors them.
   */
  public int facing;
  public static boolean staticFlag;
  public short weaponSpriteId;
  private int idleHorizOffset;
  public Player extraDrawer;
  /**
   * Row of frameTable used by the plain-mode gear layers, by the overlay weapon layer and by the
   * effectFrames test.
   */
  public int animFrame4;
  /**
   * Selects the pose; the code treats constants[0] and constants[29] as one group, constants[9]
   * and constants[36] as another, and constants[5], constants[7] and constants[44] as single
   * states.
   */
  public int actionState;
  public short capeSpriteId;
  public int posX;
  /**
   * Index into the array from getAnimationIds; it advances only on certain ticks and wraps to
   * constants[1] at the array length.
   */
  public int animStep;
  /**
   * When set, and only if hasTarget is also set, drawBody draws a two-image blinking sprite and
   * nothing else for the body.
   */
  public boolean isDead;
  /**
   * Draws one more sprite over everything else after all branches have finished.
   */
  public boolean highlighted;
  /**
   * When blocks[constants[20]] is non-null, its state.spriteId replaces the body sprite.
   */
  public Unit2[] blocks;
  /**
   * Read only in the palette mode for healthy kind-constants[75] units; it swaps the base image,
   * and on the unflipped side it also moves the body layers by constants[5] left and constants[0]
   * up.
   */
  private boolean isDodging;
  /**
   * Extra vertical offset added to the resolveAction layer.
   */
  private int idleHeadY;
  /**
   * Source row in World.overlayImage; drawBody multiplies it by constants[5] to find the region it
   * cuts out.
   */
  private int overlayRow = Player.constants[1];
  /**
   * Cycles over the length of the createLookup result on each overlay-mode draw.
   */
  private int hoverStep;
  /**
   * Index into the getPresetColors and createPaletteTable arrays; on the kind-constants[71] paths
   * it is stepped by both, so it moves twice in one call, and each step resets it against the
   * length of the array just fetched.
   */
  private int freezeTicks;
  public int posY;
  /**
   * Four images indexed by cooldownTimer, drawn for kind-constants[70] units whose health is below
   * constants[5] in the overlay mode.
   */
  private int[] altFrames;

  /**
   * Renders the whole actor for one frame; the order of the draw calls is the back-to-front
   * stacking, so moving a call changes which layer covers which.
   */
  private void drawBody(Graphics2 g2) {
    try {
      // The four layers start from the id fields; shieldSprite is taken from actionCode, not from
      // a field named for it.
      Sprite bodySprite = World.sprites[bodySpriteId];
      Sprite capeSprite = World.sprites[capeSpriteId];
      Sprite shieldSprite = World.sprites[actionCode];
      Sprite weaponSprite = World.sprites[weaponSpriteId];

      // The block's sprite replaces the body and is also written back to bodySpriteId, so later
      // frames keep using it.
      if (blocks != null && blocks[constants[20]] != null) {
        bodySprite = World.sprites[blocks[constants[20]].state.spriteId];
        bodySpriteId = blocks[constants[20]].state.spriteId;
      }

      // fall back to a stock sprite while any frame image is not ready
      if (bodySprite.frames != null && bodySprite.frames.length >= constants[33]) {
        // Every frame from constants[1] onward must exist and report SpriteSheet.isReady; one null
        // or unloaded frame replaces the whole body sprite, and the scan stops there.
        for (int stageSpriteID = constants[1]; stageSpriteID < bodySprite.frames.length; stageSpriteID++) {
          if (bodySprite.frames[stageSpriteID] == null || !SpriteSheet.isReady(bodySprite.frames[stageSpriteID].imageId)) {
            bodySprite = findPanel(maxHitPoints);
            break;
          }
        }
      } else {
        // A body sprite with null frames, or fewer than constants[33] frames, is also replaced by
        // the findPanel fallback.
        bodySprite = findPanel(maxHitPoints);
      }

      // effectFrames is null when the image id of the current body frame is at most constants[7];
      // otherwise it is the getAnimationIds result, and the plain mode draws it as a separate
      // effect layer.
      int[] effectFrames = bodySprite.frames[frameTable[animFrame4][constants[1]][constants[1]]].imageId <= constants[7] ? null : bodySprite.frames[frameTable[animFrame4][constants[1]][constants[1]]].imageId <= constants[7] ? null : getAnimationIds();
      // The effect advances at a rate set by the pose: the first group every constants[36] ticks,
      // the second group every constants[9] ticks, and states constants[7] and constants[5] every
      // constants[5] ticks; a divisor d moves the effect on ticks 0, d, 2d and so on.
      if ((actionState == constants[0] || actionState == constants[29]) && GameCanvas.animTick % constants[36] == 0 || (actionState == constants[9] || actionState == constants[36]) && GameCanvas.animTick % constants[9] == 0 || GameCanvas.animTick % constants[5] == 0 && (actionState == constants[7] || actionState == constants[5])) {
        if (effectFrames != null) {
          animStep += constants[0];
          // Wrapping at the array length keeps effectFrames[animStep] in range for the arrays seen
          // so far; a later shorter array is covered only when this branch runs again.
          if (animStep >= effectFrames.length) animStep = constants[1];
        }
      }

      // State constants[44] draws only an optional badge and one fixed sprite at posX, posY,
      // skipping every body layer.
      if (actionState == constants[44]) {
        // The badge appears only when isFirstSlotCategoryB agrees; its image depends on the unit
        // kind and on whether health is below constants[9], and it is always drawn with the
        // constants[9] flip argument.
        if (isFirstSlotCategoryB()) {
          if (units[constants[7]].state.kind == constants[75]) {
            if (units[constants[7]].health < constants[9]) SpriteSheet.drawSprite(g2, constants[147], emoteTicks, labelY, constants[9], constants[17]);
            else SpriteSheet.drawSprite(g2, constants[148], emoteTicks, labelY, constants[9], constants[17]);
          } else if (units[constants[7]].state.kind == constants[71]) {
            if (units[constants[7]].health < constants[9]) SpriteSheet.drawSprite(g2, constants[149], emoteTicks, labelY, constants[9], constants[17]);
            else SpriteSheet.drawSprite(g2, constants[150], emoteTicks, labelY, constants[9], constants[17]);
          }
        }
        SpriteSheet.drawSprite(g2, constants[151], posX, posY, constants[1], constants[17]);
      } else if (isDead) {
        if (hasTarget) {
          // The blink alternates on animTick modulo constants[63]: the two residues constants[152]
          // and constants[138] show the second image, and every other residue shows the first.
          if (GameCanvas.animTick % constants[63] != constants[152] && GameCanvas.animTick % constants[63] != constants[138]) SpriteSheet.drawSprite(g2, constants[153], posX, posY - constants[46], constants[1], constants[5]);
          else SpriteSheet.drawSprite(g2, constants[154], posX, posY - constants[46], constants[1], constants[5]);
        }
      } else {
        // These offsets start at constants[1] each call; bob and shift are used by the palette
        // mode, lift and drop by the overlay mode, and the plain mode reads none of them.
        int bob = constants[1];
        int lift = constants[1];
        int shift = constants[1];
        int drop = constants[1];

        int[] currentLayers;
        // This step runs before the mode is known, so freezeTicks advances even when the palette
        // branch is not taken.
        if ((currentLayers = getPresetColors()) != null) {
          freezeTicks += constants[0];
          if (freezeTicks >= currentLayers.length) freezeTicks = constants[1];
        }

        // Palette mode draws a base image at posX, posY, then the computeFrame layer, then the
        // resolveAction layer, each raised by bob; the branches differ in which base images they
        // use and in any extra effect copies.
        if (hasPalette) {
          if (units[constants[7]].state.kind == constants[75]) {
            if (units[constants[7]].health < constants[9]) {
              if (actionState == constants[0] || actionState == constants[29]) {
                // bob is constants[0] while animTick modulo constants[2] is above constants[37],
                // and constants[1] otherwise; the bob == 0 tests below choose between two base
                // images.
                bob = GameCanvas.animTick % constants[2] > constants[37] ? constants[0] : constants[1];
              } else if (actionState == constants[9] || actionState == constants[36]) {
                // The second pose group uses its own cycle, constants[29] ticks long with the
                // threshold at constants[5].
                bob = GameCanvas.animTick % constants[29] > constants[5] ? constants[0] : constants[1];
              }
              // Only state constants[5] shifts the body sideways; multiplying by facing sends the
              // shift the other way on the mirrored side.
              if (actionState == constants[5]) shift = constants[31] * facing;

              // The two facing branches draw the same layers, with flip argument constants[1] here
              // and constants[9] in the other branch.
              if (facing == constants[0]) {
                if (actionState == constants[5]) SpriteSheet.drawSprite(g2, constants[155], posX, posY + constants[9], constants[1], constants[17]);
                else SpriteSheet.drawSprite(g2, bob == 0 ? constants[156] : constants[157], posX, posY, constants[1], constants[17]);
                // The body y uses frameTable row constants[1] rather than animFrame4, so it takes
                // the rest offset and adds that frame's offsetY, then bob and idleX; constants[28]
                // is the anchor passed for this layer.
                SpriteSheet.drawSprite(g2, computeFrame(), posX + shift + idleHorizOffset * facing, posY - frameTable[constants[1]][constants[1]][constants[9]] + bodySprite.frames[frameTable[constants[1]][constants[1]][constants[1]]].offsetY - constants[37] + bob + idleX, constants[1], constants[28]);
                // The head is placed above the pose frame by subtracting that frame's rectangle
                // height from SpriteSheet.getRectHeight, so a taller pose raises it by the same
                // amount.
                SpriteSheet.drawSprite(g2, resolveAction(), posX + animFrame * facing, posY - SpriteSheet.getRectHeight(getPoseFrame()) - constants[33] + bob + idleHeadY, constants[1], constants[17]);
              } else {
                if (actionState == constants[5]) SpriteSheet.drawSprite(g2, constants[155], posX, posY + constants[9], constants[9], constants[17]);
                else SpriteSheet.drawSprite(g2, bob == 0 ? constants[156] : constants[157], posX, posY, constants[9], constants[17]);
                SpriteSheet.drawSprite(g2, computeFrame(), posX + shift + idleHorizOffset * facing, posY - frameTable[constants[1]][constants[1]][constants[9]] + bodySprite.frames[frameTable[constants[1]][constants[1]][constants[1]]].offsetY - constants[37] + bob + idleX, constants[9], constants[28]);
                SpriteSheet.drawSprite(g2, resolveAction(), posX + animFrame * facing, posY - SpriteSheet.getRectHeight(getPoseFrame()) - constants[33] + bob + idleHeadY, constants[9], constants[17]);
              }
            } else {
              if (actionState == constants[0] || actionState == constants[29]) bob = GameCanvas.animTick % constants[2] > constants[37] ? constants[0] : constants[1];
              else if (actionState == constants[9] || actionState == constants[36]) bob = GameCanvas.animTick % constants[29] > constants[5] ? constants[0] : constants[1];
              if (actionState == constants[5]) shift = constants[31] * facing;
              if (facing == constants[0]) {
                // In state constants[5] the base image is drawn constants[9] lower; otherwise
                // isDodging chooses between the bobbing pair and the still image.
                if (actionState == constants[5]) SpriteSheet.drawSprite(g2, constants[158], posX, posY + constants[9], constants[1], constants[17]);
                else if (!isDodging) SpriteSheet.drawSprite(g2, bob == 0 ? constants[159] : constants[160], posX, posY, constants[1], constants[17]);
                else SpriteSheet.drawSprite(g2, constants[158], posX, posY, constants[1], constants[17]);
                // An extra effect from the getPresetColors array appears only in state
                // constants[9], and only when that array exists.
                if (actionState == constants[9] && currentLayers != null) SpriteSheet.drawSprite(g2, currentLayers[freezeTicks], posX - constants[35], posY - constants[9], constants[1], constants[17]);
                if (!isDodging) {
                  SpriteSheet.drawSprite(g2, computeFrame(), posX + shift + idleHorizOffset * facing, posY - frameTable[constants[1]][constants[1]][constants[9]] + bodySprite.frames[frameTable[constants[1]][constants[1]][constants[1]]].offsetY - constants[37] + bob + idleX, constants[1], constants[28]);
                  SpriteSheet.drawSprite(g2, resolveAction(), posX + animFrame * facing, posY - SpriteSheet.getRectHeight(getPoseFrame()) - constants[33] + bob + idleHeadY, constants[1], constants[17]);
                } else {
                  // While dodging, the body and head are drawn constants[5] further left and
                  // constants[0] higher than in the normal pose.
                  SpriteSheet.drawSprite(g2, computeFrame(), posX + shift + idleHorizOffset * facing - constants[5], posY - constants[0] - frameTable[constants[1]][constants[1]][constants[9]] + bodySprite.frames[frameTable[constants[1]][constants[1]][constants[1]]].offsetY - constants[37] + bob + idleX, constants[1], constants[28]);
                  SpriteSheet.drawSprite(g2, resolveAction(), posX - constants[5] + animFrame * facing, posY - constants[0] - SpriteSheet.getRectHeight(getPoseFrame()) - constants[33] + bob + idleHeadY, constants[1], constants[17]);
                }
              } else {
                // On the mirrored side, isDodging still picks the base image, but the body layers
                // below are drawn without the dodge offset.
                if (actionState == constants[5]) SpriteSheet.drawSprite(g2, constants[158], posX, posY + constants[9], constants[9], constants[17]);
                else if (!isDodging) SpriteSheet.drawSprite(g2, bob == 0 ? constants[159] : constants[160], posX, posY, constants[9], constants[17]);
                else SpriteSheet.drawSprite(g2, constants[158], posX, posY, constants[9], constants[17]);
                // The effect x offset has the opposite sign from the unflipped side, so it stays
                // on the same side of the sprite when mirrored.
                if (actionState == constants[9] && currentLayers != null) SpriteSheet.drawSprite(g2, currentLayers[freezeTicks], posX + constants[35], posY - constants[9], constants[9], constants[17]);
                SpriteSheet.drawSprite(g2, computeFrame(), posX + shift + idleHorizOffset * facing, posY - frameTable[constants[1]][constants[1]][constants[9]] + bodySprite.frames[frameTable[constants[1]][constants[1]][constants[1]]].offsetY - constants[37] + bob + idleX, constants[9], constants[28]);
                SpriteSheet.drawSprite(g2, resolveAction(), posX + animFrame * facing, posY - SpriteSheet.getRectHeight(getPoseFrame()) - constants[33] + bob + idleHeadY, constants[9], constants[17]);
              }
            }
          } else if (units[constants[7]].state.kind == constants[71]) {
            if (units[constants[7]].health < constants[9]) {
              if (actionState == constants[0] || actionState == constants[29]) {
                bob = GameCanvas.animTick % constants[2] > constants[37] ? constants[0] : constants[1];
              } else if (actionState == constants[9] || actionState == constants[36]) {
                bob = GameCanvas.animTick % constants[29] > constants[5] ? constants[0] : constants[1];
              }
              if (actionState == constants[5]) shift = constants[31] * facing;

              if (facing == constants[0]) {
                if (actionState == constants[5]) SpriteSheet.drawSprite(g2, constants[161], posX, posY + constants[9], constants[1], constants[17]);
                else SpriteSheet.drawSprite(g2, bob == 0 ? constants[149] : constants[162], posX, posY, constants[1], constants[17]);
                SpriteSheet.drawSprite(g2, computeFrame(), posX + shift + idleHorizOffset * facing, posY - frameTable[constants[1]][constants[1]][constants[9]] + bodySprite.frames[frameTable[constants[1]][constants[1]][constants[1]]].offsetY - constants[37] + bob + idleX, constants[1], constants[28]);
                SpriteSheet.drawSprite(g2, resolveAction(), posX + animFrame * facing, posY - SpriteSheet.getRectHeight(getPoseFrame()) - constants[33] + bob + idleHeadY, constants[1], constants[17]);
              } else {
                if (actionState == constants[5]) SpriteSheet.drawSprite(g2, constants[161], posX, posY + constants[9], constants[9], constants[17]);
                else SpriteSheet.drawSprite(g2, bob == 0 ? constants[149] : constants[162], posX, posY, constants[9], constants[17]);
                SpriteSheet.drawSprite(g2, computeFrame(), posX + shift + idleHorizOffset * facing, posY - frameTable[constants[1]][constants[1]][constants[9]] + bodySprite.frames[frameTable[constants[1]][constants[1]][constants[1]]].offsetY - constants[37] + bob + idleX, constants[9], constants[28]);
                SpriteSheet.drawSprite(g2, resolveAction(), posX + animFrame * facing, posY - SpriteSheet.getRectHeight(getPoseFrame()) - constants[33] + bob + idleHeadY, constants[9], constants[17]);
              }
            } else {
              // A kind-constants[71] unit is drawn one of three ways: health below constants[9]
              // uses the branch above, health from constants[9] up to just below constants[7] gets
              // a base image only, and higher health also gets two paletteFrames copies.
              if (units[constants[7]].health >= constants[9] && units[constants[7]].health < constants[7]) {
                int[] paletteFrames;
                // freezeTicks has already been stepped against getPresetColors; stepping it again
                // here and resetting it against this array's length keeps
                // paletteFrames[freezeTicks] in range.
                if ((paletteFrames = createPaletteTable()) != null) {
                  freezeTicks += constants[0];
                  if (freezeTicks >= paletteFrames.length) freezeTicks = constants[1];
                }
                if (actionState == constants[0] || actionState == constants[29]) {
                  bob = GameCanvas.animTick % constants[2] > constants[37] ? constants[0] : constants[1];
                } else if (actionState == constants[9] || actionState == constants[36]) {
                  bob = GameCanvas.animTick % constants[29] > constants[5] ? constants[0] : constants[1];
                }
                if (actionState == constants[5]) shift = constants[31] * facing;
                if (facing == constants[0]) {
                  // Every pose listed here uses the same base pair, chosen by bob, apart from
                  // state constants[5], which has its own lowered image.
                  if (actionState == constants[5]) SpriteSheet.drawSprite(g2, constants[163], posX, posY + constants[9], constants[1], constants[17]);
                  else if (actionState == constants[7]) SpriteSheet.drawSprite(g2, bob == 0 ? constants[150] : constants[164], posX, posY, constants[1], constants[17]);
                  else if (actionState == constants[9] || actionState == constants[36]) SpriteSheet.drawSprite(g2, bob == 0 ? constants[150] : constants[164], posX, posY, constants[1], constants[17]);
                  else if (actionState == constants[0] || actionState == constants[29]) SpriteSheet.drawSprite(g2, bob == 0 ? constants[150] : constants[164], posX, posY, constants[1], constants[17]);
                  SpriteSheet.drawSprite(g2, computeFrame(), posX + shift + idleHorizOffset * facing, posY - frameTable[constants[1]][constants[1]][constants[9]] + bodySprite.frames[frameTable[constants[1]][constants[1]][constants[1]]].offsetY - constants[37] + bob + idleX, constants[1], constants[28]);
                  SpriteSheet.drawSprite(g2, resolveAction(), posX + animFrame * facing, posY - SpriteSheet.getRectHeight(getPoseFrame()) - constants[33] + bob + idleHeadY, constants[1], constants[17]);
                } else {
                  if (actionState == constants[5]) SpriteSheet.drawSprite(g2, constants[163], posX, posY + constants[9], constants[9], constants[17]);
                  if (actionState == constants[7]) SpriteSheet.drawSprite(g2, bob == 0 ? constants[150] : constants[164], posX, posY, constants[9], constants[17]);
                  else if (actionState == constants[9] || actionState == constants[36]) SpriteSheet.drawSprite(g2, bob == 0 ? constants[150] : constants[164], posX, posY, constants[9], constants[17]);
                  else if (actionState == constants[0] || actionState == constants[29]) SpriteSheet.drawSprite(g2, bob == 0 ? constants[150] : constants[164], posX, posY, constants[9], constants[17]);
                  SpriteSheet.drawSprite(g2, computeFrame(), posX + shift + idleHorizOffset * facing, posY - frameTable[constants[1]][constants[1]][constants[9]] + bodySprite.frames[frameTable[constants[1]][constants[1]][constants[1]]].offsetY - constants[37] + bob + idleX, constants[9], constants[28]);
                  SpriteSheet.drawSprite(g2, resolveAction(), posX + animFrame * facing, posY - SpriteSheet.getRectHeight(getPoseFrame()) - constants[33] + bob + idleHeadY, constants[9], constants[17]);
                }
              } else {
                // This branch is for health of constants[7] or more, and it adds two copies of the
                // current paletteFrames image on either side of the body.
                int[] paletteFrames;
                if ((paletteFrames = createPaletteTable()) != null) {
                  freezeTicks += constants[0];
                  if (freezeTicks >= paletteFrames.length) freezeTicks = constants[1];
                }
                if (actionState == constants[0] || actionState == constants[29]) {
                  bob = GameCanvas.animTick % constants[2] > constants[37] ? constants[0] : constants[1];
                } else if (actionState == constants[9] || actionState == constants[36]) {
                  bob = GameCanvas.animTick % constants[29] > constants[5] ? constants[0] : constants[1];
                }
                if (actionState == constants[5]) shift = constants[31] * facing;
                if (facing == constants[0]) {
                  if (actionState == constants[5]) {
                    SpriteSheet.drawSprite(g2, constants[163], posX, posY + constants[9], constants[1], constants[17]);
                    // State constants[5] puts the two copies at different heights, one
                    // constants[28] above and one constants[9] below the base point.
                    SpriteSheet.drawSprite(g2, paletteFrames[freezeTicks], posX + constants[40], posY - constants[28], constants[1], constants[17]);
                    SpriteSheet.drawSprite(g2, paletteFrames[freezeTicks], posX - constants[50], posY + constants[9], constants[1], constants[17]);
                  } else if (actionState == constants[7]) {
                    SpriteSheet.drawSprite(g2, bob == 0 ? constants[150] : constants[164], posX, posY, constants[1], constants[17]);
                    // The other poses put the copies level with posY, constants[14] to the right
                    // and constants[42] to the left.
                    SpriteSheet.drawSprite(g2, paletteFrames[freezeTicks], posX + constants[14], posY, constants[1], constants[17]);
                    SpriteSheet.drawSprite(g2, paletteFrames[freezeTicks], posX - constants[42], posY, constants[1], constants[17]);
                  } else if (actionState == constants[9] || actionState == constants[36]) {
                    SpriteSheet.drawSprite(g2, bob == 0 ? constants[150] : constants[164], posX, posY, constants[1], constants[17]);
                    SpriteSheet.drawSprite(g2, paletteFrames[freezeTicks], posX + constants[14], posY, constants[1], constants[17]);
                    SpriteSheet.drawSprite(g2, paletteFrames[freezeTicks], posX - constants[42], posY, constants[1], constants[17]);
                  } else if (actionState == constants[0] || actionState == constants[29]) {
                    SpriteSheet.drawSprite(g2, bob == 0 ? constants[150] : constants[164], posX, posY, constants[1], constants[17]);
                    SpriteSheet.drawSprite(g2, paletteFrames[freezeTicks], posX + constants[14], posY, constants[1], constants[17]);
                    SpriteSheet.drawSprite(g2, paletteFrames[freezeTicks], posX - constants[42], posY, constants[1], constants[17]);
                  }
                  SpriteSheet.drawSprite(g2, computeFrame(), posX + shift + idleHorizOffset * facing, posY - frameTable[constants[1]][constants[1]][constants[9]] + bodySprite.frames[frameTable[constants[1]][constants[1]][constants[1]]].offsetY - constants[37] + bob + idleX, constants[1], constants[28]);
                  SpriteSheet.drawSprite(g2, resolveAction(), posX + animFrame * facing, posY - SpriteSheet.getRectHeight(getPoseFrame()) - constants[33] + bob + idleHeadY, constants[1], constants[17]);
                } else {
                  if (actionState == constants[5]) {
                    SpriteSheet.drawSprite(g2, constants[163], posX, posY + constants[9], constants[9], constants[17]);
                    // The mirrored side uses its own offsets for state constants[5] rather than
                    // the negated unflipped ones.
                    SpriteSheet.drawSprite(g2, paletteFrames[freezeTicks], posX - constants[37], posY - constants[28], constants[9], constants[17]);
                    SpriteSheet.drawSprite(g2, paletteFrames[freezeTicks], posX + constants[35], posY + constants[5], constants[9], constants[17]);
                  }
                  if (actionState == constants[7]) {
                    SpriteSheet.drawSprite(g2, bob == 0 ? constants[150] : constants[164], posX, posY, constants[9], constants[17]);
                    // For the remaining poses the x offsets are the unflipped ones with their
                    // signs swapped.
                    SpriteSheet.drawSprite(g2, paletteFrames[freezeTicks], posX - constants[14], posY, constants[9], constants[17]);
                    SpriteSheet.drawSprite(g2, paletteFrames[freezeTicks], posX + constants[42], posY, constants[9], constants[17]);
                  } else if (actionState == constants[9] || actionState == constants[36]) {
                    SpriteSheet.drawSprite(g2, bob == 0 ? constants[150] : constants[164], posX, posY, constants[9], constants[17]);
                    SpriteSheet.drawSprite(g2, paletteFrames[freezeTicks], posX - constants[14], posY, constants[9], constants[17]);
                    SpriteSheet.drawSprite(g2, paletteFrames[freezeTicks], posX + constants[42], posY, constants[9], constants[17]);
                  } else if (actionState == constants[0] || actionState == constants[29]) {
                    SpriteSheet.drawSprite(g2, bob == 0 ? constants[150] : constants[164], posX, posY, constants[9], constants[17]);
                    SpriteSheet.drawSprite(g2, paletteFrames[freezeTicks], posX - constants[14], posY, constants[9], constants[17]);
                    SpriteSheet.drawSprite(g2, paletteFrames[freezeTicks], posX + constants[42], posY, constants[9], constants[17]);
                  }
                  SpriteSheet.drawSprite(g2, computeFrame(), posX + shift + idleHorizOffset * facing, posY - frameTable[constants[1]][constants[1]][constants[9]] + bodySprite.frames[frameTable[constants[1]][constants[1]][constants[1]]].offsetY - constants[37] + bob + idleX, constants[9], constants[28]);
                  SpriteSheet.drawSprite(g2, resolveAction(), posX + animFrame * facing, posY - SpriteSheet.getRectHeight(getPoseFrame()) - constants[33] + bob + idleHeadY, constants[9], constants[17]);
                }
              }
            }
          }
        } else if (hasOverlay) {
          // Overlay mode moves the body and head with knightShift, drop and lift, and picks its
          // base image by unit kind and cooldownTimer.
          int[] lookupFrames;
          if ((lookupFrames = createLookup()) != null) {
            hoverStep += constants[0];
            if (hoverStep >= lookupFrames.length) hoverStep = constants[1];
          }
          if (actionState == constants[0] || actionState == constants[29]) {
            // In the first pose group, cooldownTimer toggles between two values and lift is its
            // negative, so the toggle value also sets the lift for the two-image idle.
            cooldownTimer = GameCanvas.animTick % constants[2] > constants[37] ? constants[0] : constants[1];
            lift = -cooldownTimer;
          } else if (actionState == constants[9] || actionState == constants[36]) {
            // The second group splits the constants[37]-tick cycle into four phases; for example,
            // a phase above constants[29] and at most constants[23] sets cooldownTimer to
            // constants[9] and lift to constants[7], so the aura drawn is
            // offysRedAura[constants[9]] and the layers rise by constants[7].
            if (GameCanvas.animTick % constants[37] <= constants[5]) {
              cooldownTimer = constants[1];
            } else if (GameCanvas.animTick % constants[37] <= constants[29]) {
              cooldownTimer = constants[0];
              lift = constants[9];
            } else if (GameCanvas.animTick % constants[37] <= constants[23]) {
              cooldownTimer = constants[9];
              lift = constants[7];
            } else {
              cooldownTimer = constants[5];
              lift = constants[9];
            }
          }
          // These arrays are rebuilt on every call and filled at slots constants[1], constants[0],
          // constants[9] and constants[5], the four values cooldownTimer takes, so the lookups
          // below stay in step with the phases.
          int[] offysRedAura = new int[constants[7]];
          offysRedAura[constants[1]] = constants[165];
          offysRedAura[constants[0]] = constants[166];
          offysRedAura[constants[9]] = constants[167];
          offysRedAura[constants[5]] = constants[168];
          int[] offysPurpleKnightAura = new int[constants[7]];
          offysPurpleKnightAura[constants[1]] = constants[169];
          offysPurpleKnightAura[constants[0]] = constants[170];
          offysPurpleKnightAura[constants[9]] = constants[171];
          offysPurpleKnightAura[constants[5]] = constants[172];
          // The overlay y positions depend on posY, which is why they are recomputed each frame;
          // offysIncr differs from offysNormal only in its last slot.
          int[] offysNormal = new int[constants[7]];
          offysNormal[constants[1]] = posY - constants[48];
          offysNormal[constants[0]] = posY - constants[49];
          offysNormal[constants[9]] = posY - constants[48];
          offysNormal[constants[5]] = posY - constants[49];
          int[] offysIncr = new int[constants[7]];
          offysIncr[constants[1]] = posY - constants[48];
          offysIncr[constants[0]] = posY - constants[49];
          offysIncr[constants[9]] = posY - constants[48];
          offysIncr[constants[5]] = posY - constants[48];
          int knightShift;
          // State constants[5] uses a different sideways shift and lowers the body by drop; every
          // other state uses the constants[83] shift.
          if (actionState == constants[5]) {
            knightShift = constants[31] * facing;
            drop = constants[6];
          } else knightShift = constants[83] * facing;

          // Kind constants[88] draws the weapon first so that the base and body layers cover it,
          // with its y raised by constants[36] over the plain-mode position.
          if (units[constants[7]].state.kind == constants[88]) {
            if (facing == constants[0]) {
              // Weapon x is posX plus the frameTable x and the frame's offsetX; the mirrored side
              // subtracts both and passes flip constants[9] with anchor constants[50].
              SpriteSheet.drawSprite(g2, weaponSprite.frames[frameTable[animFrame4][constants[5]][constants[1]]].imageId, posX + frameTable[animFrame4][constants[5]][constants[0]] + weaponSprite.frames[frameTable[animFrame4][constants[5]][constants[1]]].offsetX, posY - frameTable[animFrame4][constants[5]][constants[9]] + weaponSprite.frames[frameTable[animFrame4][constants[5]][constants[1]]].offsetY - constants[36], constants[1], constants[1]);
              if (actionState == constants[5]) SpriteSheet.drawSprite(g2, constants[173], posX, posY, constants[1], constants[17]);
              else if (actionState == constants[7]) SpriteSheet.drawSprite(g2, constants[168], posX, posY, constants[1], constants[17]);
              else if (actionState == constants[0] || actionState == constants[29]) SpriteSheet.drawSprite(g2, cooldownTimer == 0 ? constants[174] : constants[86], posX, posY, constants[1], constants[17]);
              else if (actionState == constants[9] || actionState == constants[36]) SpriteSheet.drawSprite(g2, offysRedAura[cooldownTimer], posX, posY - lift, constants[1], constants[17]);
              SpriteSheet.drawSprite(g2, computeFrame(), posX + knightShift + idleHorizOffset * facing, posY - frameTable[constants[1]][constants[1]][constants[9]] + bodySprite.frames[frameTable[constants[1]][constants[1]][constants[1]]].offsetY - constants[37] - drop - lift + idleX, constants[1], constants[28]);
              // In the overlay mode the head sits constants[23] above the pose frame instead of
              // constants[33], and drop and lift move it together with the body.
              SpriteSheet.drawSprite(g2, resolveAction(), posX + knightShift + animFrame * facing, posY - SpriteSheet.getRectHeight(getPoseFrame()) - constants[23] - drop - lift + idleHeadY, constants[1], constants[17]);
            } else {
              SpriteSheet.drawSprite(g2, weaponSprite.frames[frameTable[animFrame4][constants[5]][constants[1]]].imageId, posX - frameTable[animFrame4][constants[5]][constants[0]] - weaponSprite.frames[frameTable[animFrame4][constants[5]][constants[1]]].offsetX, posY - frameTable[animFrame4][constants[5]][constants[9]] + weaponSprite.frames[frameTable[animFrame4][constants[5]][constants[1]]].offsetY - constants[36], constants[9], constants[50]);
              if (actionState == constants[5]) SpriteSheet.drawSprite(g2, constants[173], posX, posY, constants[9], constants[17]);
              else if (actionState == constants[7]) SpriteSheet.drawSprite(g2, constants[168], posX, posY, constants[9], constants[17]);
              else if (actionState == constants[0] || actionState == constants[29]) SpriteSheet.drawSprite(g2, cooldownTimer == 0 ? constants[174] : constants[86], posX, posY, constants[9], constants[17]);
              else if (actionState == constants[9] || actionState == constants[36]) SpriteSheet.drawSprite(g2, offysRedAura[cooldownTimer], posX, posY - lift, constants[9], constants[17]);
              SpriteSheet.drawSprite(g2, computeFrame(), posX + knightShift + idleHorizOffset * facing, posY - frameTable[constants[1]][constants[1]][constants[9]] + bodySprite.frames[frameTable[constants[1]][constants[1]][constants[1]]].offsetY - constants[37] - drop - lift + idleX, constants[9], constants[28]);
              SpriteSheet.drawSprite(g2, resolveAction(), posX + knightShift + animFrame * facing, posY - SpriteSheet.getRectHeight(getPoseFrame()) - constants[23] - drop - lift + idleHeadY, constants[9], constants[17]);
            }
          } else if (units[constants[7]].state.kind == constants[70]) {
            // Units of kind constants[70] with health of at least constants[5] also draw a cut-out
            // region of World.overlayImage, placed by pose and facing.
            if (units[constants[7]].health >= constants[5]) {
              if (facing == constants[0]) {
                SpriteSheet.drawSprite(g2, weaponSprite.frames[frameTable[animFrame4][constants[5]][constants[1]]].imageId, posX + frameTable[animFrame4][constants[5]][constants[0]] + weaponSprite.frames[frameTable[animFrame4][constants[5]][constants[1]]].offsetX, posY - frameTable[animFrame4][constants[5]][constants[9]] + weaponSprite.frames[frameTable[animFrame4][constants[5]][constants[1]]].offsetY - constants[36], constants[1], constants[1]);
                if (actionState == constants[5]) {
                  SpriteSheet.drawSprite(g2, constants[175], posX, posY, constants[1], constants[17]);
                  // The overlay region is taken at source row overlayRow scaled by constants[5];
                  // only its destination point changes between poses.
                  g2.drawRegion(World.overlayImage, constants[1], overlayRow * constants[5], constants[5], constants[5], constants[1], posX + constants[32], posY - constants[4], constants[1]);
                } else if (actionState == constants[7]) {
                  SpriteSheet.drawSprite(g2, constants[176], posX, posY, constants[1], constants[17]);
                  g2.drawRegion(World.overlayImage, constants[1], overlayRow * constants[5], constants[5], constants[5], constants[1], posX + constants[32], posY - constants[47], constants[1]);
                } else if (actionState == constants[0] || actionState == constants[29]) {
                  SpriteSheet.drawSprite(g2, cooldownTimer == 0 ? constants[177] : constants[178], posX, posY, constants[1], constants[17]);
                  g2.drawRegion(World.overlayImage, constants[1], overlayRow * constants[5], constants[5], constants[5], constants[1], posX + constants[32], posY - constants[47], constants[1]);
                } else if (actionState == constants[9] || actionState == constants[36]) {
                  SpriteSheet.drawSprite(g2, offysPurpleKnightAura[cooldownTimer], posX, posY - lift, constants[1], constants[17]);
                  // In the four-phase pose, the overlay y comes from offysNormal by cooldownTimer,
                  // so it rises and falls with the aura.
                  g2.drawRegion(World.overlayImage, constants[1], overlayRow * constants[5], constants[5], constants[5], constants[1], posX + constants[32], offysNormal[cooldownTimer], constants[1]);
                }
                SpriteSheet.drawSprite(g2, computeFrame(), posX + knightShift + idleHorizOffset * facing, posY - frameTable[constants[1]][constants[1]][constants[9]] + bodySprite.frames[frameTable[constants[1]][constants[1]][constants[1]]].offsetY - constants[37] - drop - lift + idleX, constants[1], constants[28]);
                SpriteSheet.drawSprite(g2, resolveAction(), posX + knightShift + animFrame * facing, posY - SpriteSheet.getRectHeight(getPoseFrame()) - constants[23] - drop - lift + idleHeadY, constants[1], constants[17]);
              } else {
                SpriteSheet.drawSprite(g2, weaponSprite.frames[frameTable[animFrame4][constants[5]][constants[1]]].imageId, posX - frameTable[animFrame4][constants[5]][constants[0]] - weaponSprite.frames[frameTable[animFrame4][constants[5]][constants[1]]].offsetX, posY - frameTable[animFrame4][constants[5]][constants[9]] + weaponSprite.frames[frameTable[animFrame4][constants[5]][constants[1]]].offsetY - constants[36], constants[9], constants[50]);
                if (actionState == constants[5]) {
                  SpriteSheet.drawSprite(g2, constants[175], posX, posY, constants[9], constants[17]);
                  g2.drawRegion(World.overlayImage, constants[1], overlayRow * constants[5], constants[5], constants[5], constants[1], posX - constants[49], posY - constants[4], constants[1]);
                } else if (actionState == constants[7]) {
                  SpriteSheet.drawSprite(g2, constants[176], posX, posY, constants[9], constants[17]);
                  g2.drawRegion(World.overlayImage, constants[1], overlayRow * constants[5], constants[5], constants[5], constants[1], posX - constants[50], posY - constants[2], constants[1]);
                } else if (actionState == constants[0] || actionState == constants[29]) {
                  SpriteSheet.drawSprite(g2, cooldownTimer == 0 ? constants[177] : constants[178], posX, posY, constants[9], constants[17]);
                  g2.drawRegion(World.overlayImage, constants[1], overlayRow * constants[5], constants[5], constants[5], constants[1], posX - constants[50], posY - constants[2], constants[1]);
                } else if (actionState == constants[9] || actionState == constants[36]) {
                  SpriteSheet.drawSprite(g2, offysPurpleKnightAura[cooldownTimer], posX, posY - lift, constants[9], constants[17]);
                  // The mirrored side reads offysIncr instead, whose last phase uses the
                  // constants[48] height.
                  g2.drawRegion(World.overlayImage, constants[1], overlayRow * constants[5], constants[5], constants[5], constants[1], posX - constants[50], offysIncr[cooldownTimer], constants[1]);
                }
                SpriteSheet.drawSprite(g2, computeFrame(), posX + knightShift + idleHorizOffset * facing, posY - frameTable[constants[1]][constants[1]][constants[9]] + bodySprite.frames[frameTable[constants[1]][constants[1]][constants[1]]].offsetY - constants[37] - drop - lift + idleX, constants[9], constants[28]);
                SpriteSheet.drawSprite(g2, resolveAction(), posX + knightShift + animFrame * facing, posY - SpriteSheet.getRectHeight(getPoseFrame()) - constants[23] - drop - lift + idleHeadY, constants[9], constants[17]);
              }
            } else if (facing == constants[0]) {
              // Below health constants[5] the region is not drawn, and the four-phase pose uses
              // the altFrames images.
              SpriteSheet.drawSprite(g2, weaponSprite.frames[frameTable[animFrame4][constants[5]][constants[1]]].imageId, posX + frameTable[animFrame4][constants[5]][constants[0]] + weaponSprite.frames[frameTable[animFrame4][constants[5]][constants[1]]].offsetX, posY - frameTable[animFrame4][constants[5]][constants[9]] + weaponSprite.frames[frameTable[animFrame4][constants[5]][constants[1]]].offsetY - constants[36], constants[1], constants[1]);
              if (actionState == constants[5]) SpriteSheet.drawSprite(g2, constants[179], posX, posY, constants[1], constants[17]);
              else if (actionState == constants[7]) SpriteSheet.drawSprite(g2, constants[180], posX, posY, constants[1], constants[17]);
              else if (actionState == constants[0] || actionState == constants[29]) SpriteSheet.drawSprite(g2, cooldownTimer == 0 ? constants[181] : constants[182], posX, posY, constants[1], constants[17]);
              else if (actionState == constants[9] || actionState == constants[36]) SpriteSheet.drawSprite(g2, altFrames[cooldownTimer], posX, posY - lift, constants[1], constants[17]);
              SpriteSheet.drawSprite(g2, computeFrame(), posX + knightShift + idleHorizOffset * facing, posY - frameTable[constants[1]][constants[1]][constants[9]] + bodySprite.frames[frameTable[constants[1]][constants[1]][constants[1]]].offsetY - constants[37] - drop - lift + idleX, constants[1], constants[28]);
              SpriteSheet.drawSprite(g2, resolveAction(), posX + knightShift + animFrame * facing, posY - SpriteSheet.getRectHeight(getPoseFrame()) - constants[23] - drop - lift + idleHeadY, constants[1], constants[17]);
            } else {
              SpriteSheet.drawSprite(g2, weaponSprite.frames[frameTable[animFrame4][constants[5]][constants[1]]].imageId, posX - frameTable[animFrame4][constants[5]][constants[0]] - weaponSprite.frames[frameTable[animFrame4][constants[5]][constants[1]]].offsetX, posY - frameTable[animFrame4][constants[5]][constants[9]] + weaponSprite.frames[frameTable[animFrame4][constants[5]][constants[1]]].offsetY - constants[36], constants[9], constants[50]);
              if (actionState == constants[5]) SpriteSheet.drawSprite(g2, constants[179], posX, posY, constants[9], constants[17]);
              else if (actionState == constants[7]) SpriteSheet.drawSprite(g2, constants[180], posX, posY, constants[9], constants[17]);
              else if (actionState == constants[0] || actionState == constants[29]) SpriteSheet.drawSprite(g2, cooldownTimer == 0 ? constants[181] : constants[182], posX, posY, constants[9], constants[17]);
              else if (actionState == constants[9] || actionState == constants[36]) SpriteSheet.drawSprite(g2, altFrames[cooldownTimer], posX, posY - lift, constants[9], constants[17]);
              SpriteSheet.drawSprite(g2, computeFrame(), posX + knightShift + idleHorizOffset * facing, posY - frameTable[constants[1]][constants[1]][constants[9]] + bodySprite.frames[frameTable[constants[1]][constants[1]][constants[1]]].offsetY - constants[37] - drop - lift + idleX, constants[9], constants[28]);
              SpriteSheet.drawSprite(g2, resolveAction(), posX + knightShift + animFrame * facing, posY - SpriteSheet.getRectHeight(getPoseFrame()) - constants[23] - drop - lift + idleHeadY, constants[9], constants[17]);
            }
          }
        } else if (facing == constants[0]) {
          // Plain mode: the badge, then the effect layer, weapon, cape, the helper layers, body,
          // shield and the remaining helpers, all placed from the animFrame4 row of frameTable.
          if (hasSprite && !hasPalette && !hasOverlay) {
            if (units[constants[7]].state.kind == constants[75]) {
              if (units[constants[7]].health <= constants[0]) SpriteSheet.drawSprite(g2, constants[147], emoteTicks, labelY, constants[9], constants[17]);
              else SpriteSheet.drawSprite(g2, constants[148], emoteTicks, labelY, constants[9], constants[17]);
            } else if (units[constants[7]].state.kind == constants[71]) {
              if (units[constants[7]].health <= constants[0]) SpriteSheet.drawSprite(g2, constants[183], emoteTicks, labelY, constants[9], constants[17]);
              else SpriteSheet.drawSprite(g2, constants[184], emoteTicks, labelY, constants[9], constants[17]);
            }
          }
          if (effectFrames != null) {
            // The effect's x offset depends on its step: step 0 uses constants[44], step
            // constants[9] uses constants[35], and any other step uses constants[48].
            if (animStep == 0) SpriteSheet.drawSprite(g2, effectFrames[animStep], posX - constants[44], posY - constants[46], constants[1], constants[2]);
            else if (animStep != constants[0] && animStep == constants[9]) SpriteSheet.drawSprite(g2, effectFrames[animStep], posX - constants[35], posY - constants[46], constants[1], constants[2]);
            else SpriteSheet.drawSprite(g2, effectFrames[animStep], posX - constants[48], posY - constants[46], constants[1], constants[2]);
          }
          // Each gear layer is placed at posX plus its frameTable x and its frame offsetX, and at
          // posY minus its frameTable y plus its frame offsetY.
          SpriteSheet.drawSprite(g2, weaponSprite.frames[frameTable[animFrame4][constants[5]][constants[1]]].imageId, posX + frameTable[animFrame4][constants[5]][constants[0]] + weaponSprite.frames[frameTable[animFrame4][constants[5]][constants[1]]].offsetX, posY - frameTable[animFrame4][constants[5]][constants[9]] + weaponSprite.frames[frameTable[animFrame4][constants[5]][constants[1]]].offsetY, constants[1], constants[1]);
          SpriteSheet.drawSprite(g2, capeSprite.frames[frameTable[animFrame4][constants[0]][constants[1]]].imageId, posX + frameTable[animFrame4][constants[0]][constants[0]] + capeSprite.frames[frameTable[animFrame4][constants[0]][constants[1]]].offsetX, posY - frameTable[animFrame4][constants[0]][constants[9]] + capeSprite.frames[frameTable[animFrame4][constants[0]][constants[1]]].offsetY, constants[1], constants[1]);
          // This helper layer, which sits behind the body, is drawn in every pose except
          // constants[9].
          if (actionState != constants[9]) drawSprite(g2, posX + constants[12], posY - constants[9]);
          SpriteSheet.drawSprite(g2, bodySprite.frames[frameTable[animFrame4][constants[1]][constants[1]]].imageId, posX + frameTable[animFrame4][constants[1]][constants[0]] + bodySprite.frames[frameTable[animFrame4][constants[1]][constants[1]]].offsetX, posY - frameTable[animFrame4][constants[1]][constants[9]] + bodySprite.frames[frameTable[animFrame4][constants[1]][constants[1]]].offsetY, constants[1], constants[1]);
          SpriteSheet.drawSprite(g2, shieldSprite.frames[frameTable[animFrame4][constants[9]][constants[1]]].imageId, posX + frameTable[animFrame4][constants[9]][constants[0]] + shieldSprite.frames[frameTable[animFrame4][constants[9]][constants[1]]].offsetX, posY - frameTable[animFrame4][constants[9]][constants[9]] + shieldSprite.frames[frameTable[animFrame4][constants[9]][constants[1]]].offsetY, constants[1], constants[1]);
          // In pose constants[9], drawUnit takes the place of the front drawSprite call, and draw
          // moves to a different offset.
          if (actionState == constants[9]) {
            drawUnit(g2, posX - constants[44], posY - constants[9]);
            draw(g2, posX + constants[12], posY - constants[0]);
          } else {
            drawSprite(g2, posX - constants[12], posY - constants[9]);
            draw(g2, posX + constants[20], posY - constants[9]);
          }
        } else {
          if (hasSprite && !hasPalette && !hasOverlay) {
            if (units[constants[7]].state.kind == constants[75]) {
              if (units[constants[7]].health <= 0) SpriteSheet.drawSprite(g2, constants[147], emoteTicks, labelY, constants[9], constants[17]);
              else SpriteSheet.drawSprite(g2, constants[148], emoteTicks, labelY, constants[9], constants[17]);
            } else if (units[constants[7]].state.kind == constants[71]) {
              if (units[constants[7]].health <= 0) SpriteSheet.drawSprite(g2, constants[183], emoteTicks, labelY, constants[9], constants[17]);
              else SpriteSheet.drawSprite(g2, constants[184], emoteTicks, labelY, constants[9], constants[17]);
            }
          }
          // The mirrored effect uses one fixed offset whatever animStep is.
          if (effectFrames != null) SpriteSheet.drawSprite(g2, effectFrames[animStep], posX - constants[12], posY - constants[46], constants[9], constants[2]);
          // Mirroring subtracts both the frameTable x and the frame offsetX and passes flip
          // constants[9] with anchor constants[50], as the overlay mode does for its weapon.
          SpriteSheet.drawSprite(g2, weaponSprite.frames[frameTable[animFrame4][constants[5]][constants[1]]].imageId, posX - frameTable[animFrame4][constants[5]][constants[0]] - weaponSprite.frames[frameTable[animFrame4][constants[5]][constants[1]]].offsetX, posY - frameTable[animFrame4][constants[5]][constants[9]] + weaponSprite.frames[frameTable[animFrame4][constants[5]][constants[1]]].offsetY, constants[9], constants[50]);
          SpriteSheet.drawSprite(g2, capeSprite.frames[frameTable[animFrame4][constants[0]][constants[1]]].imageId, posX - frameTable[animFrame4][constants[0]][constants[0]] - capeSprite.frames[frameTable[animFrame4][constants[0]][constants[1]]].offsetX, posY - frameTable[animFrame4][constants[0]][constants[9]] + capeSprite.frames[frameTable[animFrame4][constants[0]][constants[1]]].offsetY, constants[9], constants[50]);
          if (actionState != constants[9]) drawSprite(g2, posX - constants[12], posY - constants[9]);
          SpriteSheet.drawSprite(g2, bodySprite.frames[frameTable[animFrame4][constants[1]][constants[1]]].imageId, posX - frameTable[animFrame4][constants[1]][constants[0]] - bodySprite.frames[frameTable[animFrame4][constants[1]][constants[1]]].offsetX, posY - frameTable[animFrame4][constants[1]][constants[9]] + bodySprite.frames[frameTable[animFrame4][constants[1]][constants[1]]].offsetY, constants[9], constants[50]);
          SpriteSheet.drawSprite(g2, shieldSprite.frames[frameTable[animFrame4][constants[9]][constants[1]]].imageId, posX - frameTable[animFrame4][constants[9]][constants[0]] - shieldSprite.frames[frameTable[animFrame4][constants[9]][constants[1]]].offsetX, posY - frameTable[animFrame4][constants[9]][constants[9]] + shieldSprite.frames[frameTable[animFrame4][constants[9]][constants[1]]].offsetY, constants[9], constants[50]);
          if (actionState == constants[9]) {
            drawUnit(g2, posX + constants[44], posY - constants[9]);
            draw(g2, posX - constants[5], posY - constants[9]);
          } else {
            drawSprite(g2, posX + constants[6], posY - constants[9]);
            draw(g2, posX - constants[12], posY - constants[9]);
          }
        }
      }

      // The highlight is drawn last so that it covers every layer; an exception earlier in the
      // call stops it from being drawn.
      if (highlighted) SpriteSheet.drawSprite(g2, constants[185], posX, posY, constants[1], constants[17]);
    } catch (Exception e) {
      // drawing errors are ignored for this frame
    }
  }
}
