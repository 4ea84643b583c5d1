/*
 * Chooses which nearby object the shared player instance should focus on, picking the closest of
 * four kinds: a Sprite held in model, an Actor in equipment, an Enemy in selectedBuilding and
 * another Player in target. updateTarget reads World's sprite, actor, enemy and player lists, the
 * camera and screen size from World and GameCanvas, and a set of static filter flags. It measures
 * each distance as the larger of the x and y gaps from getInstance(). A held selection still in
 * range is reported through resetState for its kind and ends the scan; otherwise candidates are
 * rescanned and resetState gets the kind with the smallest recorded distance. All thresholds and
 * kind indices come from the static constants table.
 */
package game;

import app.main2.GameCanvas;

public class Player extends HandlerList
{
  /**
   * Sprite chosen by the sprite scan; once held, updateTarget keeps it only while it lies inside
   * the padded screen area, otherwise it is cleared and rescanned.
   */
  public Sprite model;
  private SpriteBank effectModel;
  public short hatSlot;
  public short bounceCount;
  public int bonus;
  public int animFrame3;
  public int health2;
  /**
   * currentAction.count sets how far the actor search box reaches upward, and in the second rule
   * set the instance's value compared with constants[29] changes which players qualify.
   */
  public RecordHeader currentAction;
  /**
   * Player held as the current focus; cleared when it is marked removed, and, with debugEnabled,
   * when its actionState is constants[14] or it is dead.
   */
  public Player target;
  /**
   * Actor held as the current focus; kept across calls while its state is neither 0 nor
   * constants[0] and it stays inside the actor search box.
   */
  public Actor equipment;
  public int posX;
  public int posY;
  /**
   * Shared static instance; the player filter reads its headIcon and currentAction directly, while
   * positions are read through getInstance().
   */
  private static Player instance;
  /**
   * cameraLocked, drawBorders, allowChat, confirmExit, burningFilter and extraFilter act as sprite
   * filters in updateTarget: with all of them false any sprite qualifies, otherwise a sprite must
   * pass an enabled test such as a type from the constants table, isFlying() or isBurning().
   */
  public static boolean cameraLocked;
  public static boolean drawBorders;
  public static boolean allowChat;
  public static boolean confirmExit;
  public static boolean extraFilter;

  /**
   * When true, updateTarget drops a dead or constants[14]-state target and skips rescanning while
   * any held selection is on screen; when nothing held is on screen it is reassigned from
   * constants[1] != 0.
   */
  public static boolean debugEnabled;
  public static boolean globalFlag;
  public static boolean sharedFlag;
  public static boolean burningFilter;
  public static int globalTickCount;
  /**
   * Static table of thresholds, sizes, slot indices and state codes; every comparison in
   * updateTarget indexes it rather than using literals.
   */
  private static int[] constants;
  public byte headIcon;
  public int ownerId;
  public String playerName;
  public int combatLevel;
  public boolean isRemoved;
  public int index;
  public short pendingState;
  public int cooldown;
  public int aggroRange;
  public int animFrame2;
  public int actionState;
  public boolean hasSprite;
  public boolean selected;

  public int attackPower;
  public long lastUpdateTime;
  public Creature[] units;
  public boolean isDead;

  /**
   * Enemy held as the current focus; its spriteInfo.kind chooses which search box is used to test
   * whether it is still in range.
   */
  public Enemy selectedBuilding;

  /**
   * Recomputes the focus for this frame. Stale targets are cleared first and the tick gate may end
   * the call. Then the sprite, actor, enemy and player sections run in that order. Any section
   * whose held object is still in range calls resetState for its kind and returns before later
   * sections run. If every section rescans, the final loop hands resetState the kind with the
   * smallest recorded distance, or constants[53] when nothing was found.
   */
  private void updateTarget()
  {
    // A removed player must not stay the target, so it is dropped before any range test reads its
    // position.
    if ((this.target != null) && (this.target.isRemoved))
      this.target = null;
    if ((debugEnabled) && (this.target != null) && ((this.target.actionState == constants[14]) || (this.target.isDead)))
      this.target = null;
    // The scan runs only on ticks where animTick is not a multiple of constants[9] and
    // canInteract(target) is false; otherwise existing selections are left as they are and
    // resetState is not called.
    if ((GameCanvas.animTick % constants[9] == 0) || (canInteract(this.target)))
      return;
    // extraTop stretches the actor search box upward; it starts at constants[1] and becomes
    // constants[78] only when currentAction.count is 0, constants[0], constants[5] or constants[6]
    // and World.gameMode differs from constants[0].
    int extraTop = constants[1];
    if (this.currentAction.count == 0 || this.currentAction.count == constants[0] || this.currentAction.count == constants[5] || this.currentAction.count == constants[6])
    {
      if (World.gameMode == constants[0])
        extraTop = constants[1];
      else
        extraTop = constants[78];
    }
    // closest distance found so far for each kind of target
    int[] bestDistances = new int[constants[7]];
    // Slots constants[1], constants[0], constants[9] and constants[5] hold the best distance for
    // actors, enemies, players and sprites; constants[53] marks a slot with no candidate, which
    // the final loop skips.
    bestDistances[constants[1]] = constants[53];
    bestDistances[constants[0]] = constants[53];
    bestDistances[constants[9]] = constants[53];
    bestDistances[constants[5]] = constants[53];
    // Visible area, padded by constants[36] on the left, right and bottom but not the top, with
    // World.mapOffsetY subtracted from the bottom edge; it is used to keep or pick sprites and for
    // the debug check.
    int screenLeft = World.cameraX - constants[36];
    int screenRight = World.cameraX + GameCanvas.screenW + constants[36];
    int screenTop = World.cameraY;
    int screenBottom = World.cameraY + GameCanvas.screenH - World.mapOffsetY + constants[36];
    // With debugEnabled, one held selection inside the screen area is enough to return without
    // rescanning or calling resetState: an actor whose state is not 0, constants[0] or
    // constants[33], or any held enemy, player or sprite. Otherwise the flag is reset and scanning
    // continues.
    if (debugEnabled)
      if (((this.equipment != null) && (this.equipment.state != constants[0]) && (this.equipment.state != constants[33]) && (this.equipment.state != 0) && (screenLeft <= this.equipment.posX) && (this.equipment.posX <= screenRight) && (screenTop <= this.equipment.posY) && (this.equipment.posY <= screenBottom)) || ((this.selectedBuilding != null) && (screenLeft <= this.selectedBuilding.posX) && (this.selectedBuilding.posX <= screenRight) && (screenTop <= this.selectedBuilding.posY) && (this.selectedBuilding.posY <= screenBottom)) || ((this.target != null) && (screenLeft <= this.target.posX) && (this.target.posX <= screenRight) && (screenTop <= this.target.posY) && (this.target.posY <= screenBottom)) || ((this.model != null) && (screenLeft <= this.model.posX) && (this.model.posX <= screenRight) && (screenTop <= this.model.posY) && (this.model.posY <= screenBottom)))
        return;
      else
        debugEnabled = constants[1] != 0;
    // With no sprite held, candidates are limited to a square of half-width constants[152] around
    // the instance rather than the screen area; a held sprite is instead tested against the screen
    // area in the else branch.
    if (this.model == null)
    {
      for (int k = constants[1]; k < World.sprites.size(); k++)
      {
        Sprite spr = (Sprite)World.sprites.elementAt(k);
        int dx = Math.abs(getInstance().posX - spr.posX);
        int dy = Math.abs(getInstance().posY - spr.posY);
        // Distance is the larger of the two axis gaps, so a sprite 3 to the left and 7 below
        // scores 7.
        int dist = dx > dy ? dx : dy;
        // A candidate replaces the current one only when strictly closer, so on equal distance the
        // earliest entry in World.sprites wins.
        if ((dx <= constants[152]) && (dy <= constants[152]) && ((this.model == null) || (dist < bestDistances[constants[5]])))
        {
          // In battle with a non-zero gameMode only sprites of type constants[47] qualify, and the
          // filter flags are not consulted.
          if ((World.gameMode != 0) && (World.isBattle()))
          {
            if (spr.info.type == constants[47])
            {
              // Under World.peaceful the distance is still recorded while model stays null, so the
              // sprite slot can still win the final comparison without a sprite being held. Since
              // model stays null, each later sprite in range also passes the test and overwrites
              // that distance.
              if (World.peaceful)
                this.model = null;
              else
                this.model = spr;
              bestDistances[constants[5]] = dist;
            }
          }
          else if (!allowChat && !drawBorders && !confirmExit && !cameraLocked && !burningFilter && !extraFilter)
          {
            if (World.peaceful)
              this.model = null;
            else
              this.model = spr;
            bestDistances[constants[5]] = dist;
          }
          else if ((allowChat && (spr.info.type == constants[47])) || ((drawBorders) && ((spr.info.type == constants[18]) || (spr.info.type == constants[28]))) || ((confirmExit) && (spr.info.type == constants[34])) || ((cameraLocked) && (spr.info.isFlying())) || ((burningFilter) && (spr.info.isBurning())))
          {
            if (World.peaceful)
              this.model = null;
            else
              this.model = spr;
            bestDistances[constants[5]] = dist;
          }
        }
      }
    }
    else
    {
      // A held sprite still on screen ends the whole call with resetState(constants[5]); the
      // actor, enemy and player sections are not reached.
      if ((screenLeft <= this.model.posX) && (this.model.posX <= screenRight) && (screenTop <= this.model.posY) && (this.model.posY <= screenBottom))
      {
        resetState(constants[5]);
        return;
      }
      // Cleared before rescanning so the first qualifying sprite is accepted outright and later
      // ones must be strictly closer.
      this.model = null;
      for (int k = constants[1]; k < World.sprites.size(); k++)
      {
        Sprite spr = (Sprite)World.sprites.elementAt(k);
        int dx = Math.abs(getInstance().posX - spr.posX);
        int dy = Math.abs(getInstance().posY - spr.posY);
        int dist = dx > dy ? dx : dy;
        // The rescan uses the screen area rather than the constants[152] square used when nothing
        // was held.
        if ((screenLeft <= spr.posX) && (spr.posX <= screenRight) && (screenTop <= spr.posY) && (spr.posY <= screenBottom) && ((this.model == null) || (dist < bestDistances[constants[5]])))
        {
          World.getInstance();
          if (World.gameMode != 0)
          {
            World.getInstance();
            if (World.isBattle())
            {
              if (spr.info.type == constants[47])
              {
                if (World.peaceful)
                  this.model = null;
                else
                  this.model = spr;
                bestDistances[constants[5]] = dist;
              }
              // continue skips the filter-flag tests, so battle mode never falls through to them.
              continue;
            }
          }
          if (!allowChat && !drawBorders && !confirmExit && !cameraLocked && !burningFilter && !extraFilter)
          {
            if (World.peaceful)
              this.model = null;
            else
              this.model = spr;
            bestDistances[constants[5]] = dist;
          }
          else if ((allowChat && (spr.info.type == constants[47])) || ((drawBorders) && ((spr.info.type == constants[18]) || (spr.info.type == constants[28]))) || ((confirmExit) && (spr.info.type == constants[34])) || ((cameraLocked) && (spr.info.isFlying())) || ((burningFilter) && (spr.info.isBurning())))
          {
            if (World.peaceful)
              this.model = null;
            else
              this.model = spr;
            bestDistances[constants[5]] = dist;
          }
        }
      }
    }

    int nearestKind;
    // Two rule sets follow. This first one applies unless TileMap.spareByte equals constants[5] or
    // TileMap.currentLevel equals constants[307]. It widens the actor box by constants[36], adds
    // the unitType constants[311] and peaceful-rank exclusions for actors, requires spareByte
    // other than constants[0] for enemies, and takes only players with a negative ownerId.
    if ((TileMap.spareByte != constants[5]) && (TileMap.currentLevel != constants[307]))
    {
      // Actor box: horizontally getHeight() plus constants[36] on either side of the instance,
      // upward getSpriteHeight() plus extraTop, downward getSpriteHeight() capped at constants[4].
      int actorLeft = getInstance().posX - getInstance().getHeight() - constants[36];
      int actorRight = getInstance().posX + getInstance().getHeight() + constants[36];
      int actorTop = getInstance().posY - getInstance().getSpriteHeight() - extraTop;
      int actorBottom;
      // The lower edge is clamped: with posY 100, sprite height 40 and constants[4] equal to 24,
      // actorBottom becomes 124 rather than 140.
      if ((actorBottom = getInstance().posY + getInstance().getSpriteHeight()) > getInstance().posY + constants[4])
        actorBottom = getInstance().posY + constants[4];
      if (this.equipment == null)
      {
        for (int k = constants[1]; k < World.actors.size(); k++)
        {
          Actor act = (Actor)World.actors.elementAt(k);
          int dx = Math.abs(getInstance().posX - act.posX);
          int dy = Math.abs(getInstance().posY - act.posY);
          int dist = dx > dy ? dx : dy;
          // Each paired clause rejects one unitType only when the instance's headIcon equals the
          // listed constant, so the same actor can qualify under one headIcon and not another.
          // Actors must also have a state other than 0 and constants[0] and lie inside the actor
          // box.
          if (((act.unitType != constants[228]) || (getInstance().headIcon != constants[7])) && ((act.unitType != constants[308]) || (getInstance().headIcon != constants[6])) && ((act.unitType != constants[89]) || (getInstance().headIcon != constants[7])) && ((act.unitType != constants[309]) || (getInstance().headIcon != constants[7])) && ((act.unitType != constants[90]) || (getInstance().headIcon != constants[6])) && ((act.unitType != constants[310]) || (getInstance().headIcon != constants[6])) && ((act.unitType != constants[311]) || (act.state != constants[33]) || act.isInvalidPosition()) && ((!World.peaceful) || (act.rank != constants[5])) && (act.unitType != constants[311]) && (actorLeft <= act.posX) && (act.posX <= actorRight) && (actorTop <= act.posY) && (act.posY <= actorBottom) && (act.state != 0) && (act.state != constants[0]) && ((this.equipment == null) || (dist < bestDistances[constants[1]])))
          {
            this.equipment = act;
            bestDistances[constants[1]] = dist;
          }
        }
      }
      else
      {
        // The held actor is kept on state and box alone; the unitType and headIcon rules are not
        // re-checked, so they apply only when picking a new actor.
        if ((this.equipment.state != constants[0]) && (this.equipment.state != 0) && (actorLeft <= this.equipment.posX) && (this.equipment.posX <= actorRight) && (actorTop <= this.equipment.posY) && (this.equipment.posY <= actorBottom))
        {
          resetState(constants[1]);
          return;
        }
        this.equipment = null;
        for (int k = constants[1]; k < World.actors.size(); k++)
        {
          Actor act = (Actor)World.actors.elementAt(k);
          int dx = Math.abs(getInstance().posX - act.posX);
          int dy = Math.abs(getInstance().posY - act.posY);
          int dist = dx > dy ? dx : dy;
          if (((act.unitType != constants[228]) || (getInstance().headIcon != constants[7])) && ((act.unitType != constants[308]) || (getInstance().headIcon != constants[6])) && ((act.unitType != constants[89]) || (getInstance().headIcon != constants[7])) && ((act.unitType != constants[309]) || (getInstance().headIcon != constants[7])) && ((act.unitType != constants[90]) || (getInstance().headIcon != constants[6])) && ((act.unitType != constants[310]) || (getInstance().headIcon != constants[6])) && ((act.unitType != constants[311]) || (act.state != constants[33]) || act.isInvalidPosition()) && ((!World.peaceful) || (act.rank != constants[5])) && (act.unitType != constants[311]) && (actorLeft <= act.posX) && (act.posX <= actorRight) && (actorTop <= act.posY) && (act.posY <= actorBottom) && (act.state != 0) && (act.state != constants[0]) && ((this.equipment == null) || (dist < bestDistances[constants[1]])))
          {
            this.equipment = act;
            bestDistances[constants[1]] = dist;
          }
        }
      }
      // Enemy box defaults to constants[312] horizontally and constants[4] vertically; when the
      // held enemy's kind is constants[40], the constants[2] and constants[36] box is used
      // instead, matching the box that enemy was picked with.
      int rangeLeft = getInstance().posX - constants[312];
      int rangeRight = getInstance().posX + constants[312];
      int rangeTop = getInstance().posY - constants[4];
      int rangeBottom = getInstance().posY + constants[4];
      if ((this.selectedBuilding != null) && (this.selectedBuilding.spriteInfo.kind == constants[40]))
      {
        rangeLeft = getInstance().posX - constants[2];
        rangeRight = getInstance().posX + constants[2];
        rangeTop = getInstance().posY - constants[36];
        rangeBottom = getInstance().posY + constants[36];
      }
      if (this.selectedBuilding == null)
      {
        for (int k = constants[1]; k < World.enemies.size(); k++)
        {
          Enemy ene;
          // Enemies in actionState constants[14] are skipped, and in this rule set no enemy is
          // considered while TileMap.spareByte equals constants[0].
          if (((ene = (Enemy)World.enemies.elementAt(k)).actionState != constants[14]) && (TileMap.spareByte != constants[0]))
          {
            int dx = Math.abs(getInstance().posX - ene.posX);
            int dy = Math.abs(getInstance().posY - ene.posY);
            int dist = dx > dy ? dx : dy;
            // The box is rebuilt for each enemy from its own kind, so afterwards rangeLeft through
            // rangeBottom hold the last examined enemy's box, which the player section below
            // reuses.
            rangeLeft = getInstance().posX - constants[312];
            rangeRight = getInstance().posX + constants[312];
            rangeTop = getInstance().posY - constants[4];
            rangeBottom = getInstance().posY + constants[4];
            if (ene.spriteInfo.kind == constants[40])
            {
              rangeLeft = getInstance().posX - constants[2];
              rangeRight = getInstance().posX + constants[2];
              rangeTop = getInstance().posY - constants[36];
              rangeBottom = getInstance().posY + constants[36];
            }
            if ((rangeLeft <= ene.posX) && (ene.posX <= rangeRight) && (rangeTop <= ene.posY) && (ene.posY <= rangeBottom) && ((this.selectedBuilding == null) || (dist < bestDistances[constants[0]])))
            {
              // When World.peaceful is set and gameMode equals constants[0], the first enemy in
              // range ends the loop without being selected, so no enemy is picked in that mode.
              if ((!World.peaceful) || (World.gameMode != constants[0]))
              {
                this.selectedBuilding = ene;
                bestDistances[constants[0]] = dist;
              }
              else
              {
                break;
              }
            }
          }
        }
      }
      else
      {
        // A held enemy still inside its box ends the call with resetState(constants[0]), skipping
        // the player section.
        if ((rangeLeft <= this.selectedBuilding.posX) && (this.selectedBuilding.posX <= rangeRight) && (rangeTop <= this.selectedBuilding.posY) && (this.selectedBuilding.posY <= rangeBottom))
        {
          resetState(constants[0]);
          return;
        }
        // clearSprite() runs before the rescan; the enemy slot of bestDistances still holds
        // constants[53] here, since only this section writes it.
        clearSprite();
        for (int k = constants[1]; k < World.enemies.size(); k++)
        {
          Enemy ene;
          if (((ene = (Enemy)World.enemies.elementAt(k)).actionState != constants[14]) && (TileMap.spareByte != constants[0]))
          {
            int dx = Math.abs(getInstance().posX - ene.posX);
            int dy = Math.abs(getInstance().posY - ene.posY);
            int dist = dx > dy ? dx : dy;
            rangeLeft = getInstance().posX - constants[312];
            rangeRight = getInstance().posX + constants[312];
            rangeTop = getInstance().posY - constants[4];
            rangeBottom = getInstance().posY + constants[4];
            if (ene.spriteInfo.kind == constants[40])
            {
              rangeLeft = getInstance().posX - constants[2];
              rangeRight = getInstance().posX + constants[2];
              rangeTop = getInstance().posY - constants[36];
              rangeBottom = getInstance().posY + constants[36];
            }
            if ((rangeLeft <= ene.posX) && (ene.posX <= rangeRight) && (rangeTop <= ene.posY) && (ene.posY <= rangeBottom) && ((this.selectedBuilding == null) || (dist < bestDistances[constants[0]])))
            {
              if ((!World.peaceful) || (World.gameMode != constants[0]))
              {
                this.selectedBuilding = ene;
                bestDistances[constants[0]] = dist;
              }
              else
              {
                break;
              }
            }
          }
        }
      }
      if (this.target == null)
      {
        for (int k = constants[1]; k < World.players.size(); k++)
        {
          Player pl;
          // pendingState and hatSlot are read from this object, not from the candidate, so when
          // either is non-zero no player qualifies. Candidates must not be removed or dead, must
          // not be in actionState constants[14], constants[44] or constants[6], and must have a
          // negative ownerId.
          if ((!(pl = (Player)World.players.elementAt(k)).isRemoved) && (pl.actionState != constants[14]) && (!pl.isDead) && (pl.ownerId < 0) && (this.pendingState == 0) && (this.hatSlot == 0) && (pl.actionState != constants[44]) && (pl.actionState != constants[6]))
          {
            int dx = Math.abs(getInstance().posX - pl.posX);
            int dy = Math.abs(getInstance().posY - pl.posY);
            int dist = dx > dy ? dx : dy;
            // The box here is whichever enemy box was last assigned above, not one specific to
            // players.
            if ((rangeLeft <= pl.posX) && (pl.posX <= rangeRight) && (rangeTop <= pl.posY) && (pl.posY <= rangeBottom) && ((this.target == null) || (dist < bestDistances[constants[9]])))
            {
              this.target = pl;
              bestDistances[constants[9]] = dist;
            }
          }
        }
      }
      else
      {
        // Keeping the held player also requires it to be alive and not in actionState
        // constants[14]; ownerId is not re-checked.
        if ((rangeLeft <= this.target.posX) && (this.target.posX <= rangeRight) && (rangeTop <= this.target.posY) && (this.target.posY <= rangeBottom) && (this.target.actionState != constants[14]) && (!this.target.isDead))
        {
          resetState(constants[9]);
          return;
        }
        this.target = null;
        for (int k = constants[1]; k < World.players.size(); k++)
        {
          Player pl;
          if ((!(pl = (Player)World.players.elementAt(k)).isRemoved) && (pl.actionState != constants[14]) && (!pl.isDead) && (pl.ownerId < 0) && (this.pendingState == 0) && (this.hatSlot == 0) && (pl.actionState != constants[44]) && (pl.actionState != constants[6]))
          {
            int dx = Math.abs(getInstance().posX - pl.posX);
            int dy = Math.abs(getInstance().posY - pl.posY);
            int dist = dx > dy ? dx : dy;
            if ((rangeLeft <= pl.posX) && (pl.posX <= rangeRight) && (rangeTop <= pl.posY) && (pl.posY <= rangeBottom) && ((this.target == null) || (dist < bestDistances[constants[9]])))
            {
              this.target = pl;
              bestDistances[constants[9]] = dist;
            }
          }
        }
      }
      // Picks the slot with the smallest distance among those not equal to constants[53]. The
      // first such slot seeds the choice, and ties keep the earlier index: slots holding the
      // sentinel, 12, 5 and 5 in loop order make the third slot win. If every slot holds the
      // sentinel, nearestKind stays constants[53].
      nearestKind = constants[53];
      for (int kind = constants[1]; kind < constants[7]; kind++)
        if (nearestKind == constants[53])
        {
          if (bestDistances[kind] != constants[53])
            nearestKind = kind;
        }
        else if ((bestDistances[kind] < bestDistances[nearestKind]) && (bestDistances[kind] != constants[53]))
          nearestKind = kind;
      // Only this rule set asks World to refresh its view, and only in peaceful mode with gameMode
      // constants[0] while World is not locked.
      if ((World.peaceful) && (World.gameMode == constants[0]) && (!World.getInstance().locked))
        World.refreshView();
    }
    else
    {
      // Second rule set: the actor box has no constants[36] padding and the actor filter drops the
      // constants[311] and peaceful-rank rules; otherwise the actor logic matches the first set.
      int actorLeft = getInstance().posX - getInstance().getHeight();
      int actorRight = getInstance().posX + getInstance().getHeight();
      int actorTop = getInstance().posY - getInstance().getSpriteHeight() - extraTop;
      int actorBottom;
      if ((actorBottom = getInstance().posY + getInstance().getSpriteHeight()) > getInstance().posY + constants[4])
        actorBottom = getInstance().posY + constants[4];
      if (this.equipment == null)
      {
        for (int k = constants[1]; k < World.actors.size(); k++)
        {
          Actor act = (Actor)World.actors.elementAt(k);
          int dx = Math.abs(getInstance().posX - act.posX);
          int dy = Math.abs(getInstance().posY - act.posY);
          int dist = dx > dy ? dx : dy;
          if (((act.unitType != constants[228]) || (getInstance().headIcon != constants[7])) && ((act.unitType != constants[308]) || (getInstance().headIcon != constants[6])) && ((act.unitType != constants[89]) || (getInstance().headIcon != constants[7])) && ((act.unitType != constants[309]) || (getInstance().headIcon != constants[7])) && ((act.unitType != constants[90]) || (getInstance().headIcon != constants[6])) && ((act.unitType != constants[310]) || (getInstance().headIcon != constants[6])) && (actorLeft <= act.posX) && (act.posX <= actorRight) && (actorTop <= act.posY) && (act.posY <= actorBottom) && (act.state != 0) && (act.state != constants[0]) && ((this.equipment == null) || (dist < bestDistances[constants[1]])))
          {
            this.equipment = act;
            bestDistances[constants[1]] = dist;
          }
        }
      }
      else
      {
        if ((this.equipment.state != constants[0]) && (this.equipment.state != 0) && (actorLeft <= this.equipment.posX) && (this.equipment.posX <= actorRight) && (actorTop <= this.equipment.posY) && (this.equipment.posY <= actorBottom))
        {
          resetState(constants[1]);
          return;
        }
        this.equipment = null;
        for (int k = constants[1]; k < World.actors.size(); k++)
        {
          Actor act = (Actor)World.actors.elementAt(k);
          int dx = Math.abs(getInstance().posX - act.posX);
          int dy = Math.abs(getInstance().posY - act.posY);
          int dist = dx > dy ? dx : dy;
          if (((act.unitType != constants[228]) || (getInstance().headIcon != constants[7])) && ((act.unitType != constants[308]) || (getInstance().headIcon != constants[6])) && ((act.unitType != constants[89]) || (getInstance().headIcon != constants[7])) && ((act.unitType != constants[309]) || (getInstance().headIcon != constants[7])) && ((act.unitType != constants[90]) || (getInstance().headIcon != constants[6])) && ((act.unitType != constants[310]) || (getInstance().headIcon != constants[6])) && (actorLeft <= act.posX) && (act.posX <= actorRight) && (actorTop <= act.posY) && (act.posY <= actorBottom) && (act.state != 0) && (act.state != constants[0]) && ((this.equipment == null) || (dist < bestDistances[constants[1]])))
          {
            this.equipment = act;
            bestDistances[constants[1]] = dist;
          }
        }
      }
      // The enemy section repeats the first set except that spareByte is not tested, and the
      // per-enemy box lives in separate enemyLeft to enemyBottom locals, so rangeLeft to
      // rangeBottom keep the held enemy's box.
      int rangeLeft = getInstance().posX - constants[312];
      int rangeRight = getInstance().posX + constants[312];
      int rangeTop = getInstance().posY - constants[4];
      int rangeBottom = getInstance().posY + constants[4];
      if ((this.selectedBuilding != null) && (this.selectedBuilding.spriteInfo.kind == constants[40]))
      {
        rangeLeft = getInstance().posX - constants[2];
        rangeRight = getInstance().posX + constants[2];
        rangeTop = getInstance().posY - constants[36];
        rangeBottom = getInstance().posY + constants[36];
      }
      if (this.selectedBuilding == null)
      {
        for (int k = constants[1]; k < World.enemies.size(); k++)
        {
          Enemy ene;
          if ((ene = (Enemy)World.enemies.elementAt(k)).actionState != constants[14])
          {
            int dx = Math.abs(getInstance().posX - ene.posX);
            int dy = Math.abs(getInstance().posY - ene.posY);
            int dist = dx > dy ? dx : dy;
            int enemyLeft = getInstance().posX - constants[312];
            int enemyRight = getInstance().posX + constants[312];
            int enemyTop = getInstance().posY - constants[4];
            int enemyBottom = getInstance().posY + constants[4];
            if (ene.spriteInfo.kind == constants[40])
            {
              enemyLeft = getInstance().posX - constants[2];
              enemyRight = getInstance().posX + constants[2];
              enemyTop = getInstance().posY - constants[36];
              enemyBottom = getInstance().posY + constants[36];
            }
            if ((enemyLeft <= ene.posX) && (ene.posX <= enemyRight) && (enemyTop <= ene.posY) && (ene.posY <= enemyBottom) && ((this.selectedBuilding == null) || (dist < bestDistances[constants[0]])))
              if ((!World.peaceful) || (World.gameMode != constants[0]))
              {
                this.selectedBuilding = ene;
                bestDistances[constants[0]] = dist;
              }
              else
              {
                break;
              }
          }
        }
      }
      else
      {
        if ((rangeLeft <= this.selectedBuilding.posX) && (this.selectedBuilding.posX <= rangeRight) && (rangeTop <= this.selectedBuilding.posY) && (this.selectedBuilding.posY <= rangeBottom))
        {
          resetState(constants[0]);
          return;
        }
        clearSprite();
        for (int k = constants[1]; k < World.enemies.size(); k++)
        {
          Enemy ene;
          if ((ene = (Enemy)World.enemies.elementAt(k)).actionState != constants[14])
          {
            int dx = Math.abs(getInstance().posX - ene.posX);
            int dy = Math.abs(getInstance().posY - ene.posY);
            int dist = dx > dy ? dx : dy;
            int enemyLeft = getInstance().posX - constants[312];
            int enemyRight = getInstance().posX + constants[312];
            int enemyTop = getInstance().posY - constants[4];
            int enemyBottom = getInstance().posY + constants[4];
            if (ene.spriteInfo.kind == constants[40])
            {
              enemyLeft = getInstance().posX - constants[2];
              enemyRight = getInstance().posX + constants[2];
              enemyTop = getInstance().posY - constants[36];
              enemyBottom = getInstance().posY + constants[36];
            }
            if ((enemyLeft <= ene.posX) && (ene.posX <= enemyRight) && (enemyTop <= ene.posY) && (ene.posY <= enemyBottom) && ((this.selectedBuilding == null) || (dist < bestDistances[constants[0]])))
              if ((!World.peaceful) || (World.gameMode != constants[0]))
              {
                this.selectedBuilding = ene;
                bestDistances[constants[0]] = dist;
              }
              else
              {
                break;
              }
          }
        }
      }

      // Players here use a fixed box of constants[78] horizontally and constants[4] vertically,
      // independent of the enemy section.
      int playerLeft = getInstance().posX - constants[78];
      int playerRight = getInstance().posX + constants[78];
      int playerTop = getInstance().posY - constants[4];
      int playerBottom = getInstance().posY + constants[4];
      if (this.target == null)
      {
        for (int k = constants[1]; k < World.players.size(); k++)
        {
          Player pl;
          // Away from level constants[307], a candidate's headIcon must differ from the
          // instance's. On that level, when the instance's currentAction.count equals
          // constants[29], candidates sharing its headIcon face a different state test than
          // others; otherwise the headIcon must differ.
          if ((!(pl = (Player)World.players.elementAt(k)).isRemoved) && (TileMap.currentLevel != constants[307] ?
            ((pl.actionState != constants[14]) && (!pl.isDead) && (pl.headIcon != instance.headIcon) && (this.pendingState == 0) && (this.hatSlot == 0) && (pl.actionState != constants[44]) && (pl.actionState != constants[6]))
            : ((pl.actionState != constants[14]) && (!pl.isDead) && (this.pendingState == 0) && (this.hatSlot == 0) && (instance.currentAction.count == constants[29] ?
            (instance.headIcon == pl.headIcon ? (pl.actionState == constants[44]) && (pl.actionState == constants[6]) : (pl.actionState != constants[44]) && (pl.actionState != constants[6]))
            : (instance.headIcon != pl.headIcon) && (pl.actionState != constants[44]) && (pl.actionState != constants[6])))))
          {
            int dx = Math.abs(getInstance().posX - pl.posX);
            int dy = Math.abs(getInstance().posY - pl.posY);
            int dist = dx > dy ? dx : dy;
            if ((playerLeft <= pl.posX) && (pl.posX <= playerRight) && (playerTop <= pl.posY) && (pl.posY <= playerBottom) && ((this.target == null) || (dist < bestDistances[constants[9]])))
            {
              this.target = pl;
              bestDistances[constants[9]] = dist;
            }
          }
        }
      }
      else
      {
        // Unlike the first rule set, keeping the held player also requires its actionState to be
        // neither constants[44] nor constants[6]; its headIcon is not re-checked.
        if ((playerLeft <= this.target.posX) && (this.target.posX <= playerRight) && (playerTop <= this.target.posY) && (this.target.posY <= playerBottom) && (this.target.actionState != constants[14]) && (!this.target.isDead) && ((this.target.actionState != constants[44]) && (this.target.actionState != constants[6])))
        {
          resetState(constants[9]);
          return;
        }
        this.target = null;
        for (int k = constants[1]; k < World.players.size(); k++)
        {
          Player pl;
          if ((!(pl = (Player)World.players.elementAt(k)).isRemoved) && (TileMap.currentLevel != constants[307] ?
            ((pl.actionState != constants[14]) && (!pl.isDead) && (pl.headIcon != instance.headIcon) && (this.pendingState == 0) && (this.hatSlot == 0) && (pl.actionState != constants[44]) && (pl.actionState != constants[6]))
            : ((pl.actionState != constants[14]) && (!pl.isDead) && (this.pendingState == 0) && (this.hatSlot == 0) && (instance.currentAction.count == constants[29] ?
            (instance.headIcon == pl.headIcon ? (pl.actionState == constants[44]) && (pl.actionState == constants[6]) : (pl.actionState != constants[44]) && (pl.actionState != constants[6]))
            : (instance.headIcon != pl.headIcon) && (pl.actionState != constants[44]) && (pl.actionState != constants[6])))))
          {
            int dx = Math.abs(getInstance().posX - pl.posX);
            int dy = Math.abs(getInstance().posY - pl.posY);
            int dist = dx > dy ? dx : dy;
            if ((playerLeft <= pl.posX) && (pl.posX <= playerRight) && (playerTop <= pl.posY) && (pl.posY <= playerBottom) && ((this.target == null) || (dist < bestDistances[constants[9]])))
            {
              this.target = pl;
              bestDistances[constants[9]] = dist;
            }
          }
        }
      }
      // Same choice of the closest recorded slot as in the first rule set.
      nearestKind = constants[53];
      for (int kind = constants[1]; kind < constants[7]; kind++)
        if (nearestKind == constants[53])
        {
          if (bestDistances[kind] != constants[53])
            nearestKind = kind;
        }
        else if ((bestDistances[kind] < bestDistances[nearestKind]) && (bestDistances[kind] != constants[53]))
          nearestKind = kind;
    }
    // Reached only when no held selection was kept; passes the winning slot index, or
    // constants[53] when every slot stayed at the sentinel.
    resetState(nearestKind);
  }
}
