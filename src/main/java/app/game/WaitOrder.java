/*
 * Task that holds the player at a recorded phase and position: reset records the current level and
 * position, and each update either finishes, pauses, sends a unit, ends the wait, or moves back to
 * the anchor.
 */
package app.game;

public final class WaitOrder extends Task {

  static {
    Static.regClass(40);
    cinitclone();
  }

  private static int[] constants;

  public static void _cinitclone() {
    (constants = new int[3])[0] = 1;
    constants[1] = 0;
    constants[2] = -1;
  }

  public static void cinitclone() {
    NHQuyet.regClass(120);
    _cinitclone();
  }

  public final void update() {
    // Once done, it only sets the task flag to true when autoWait is on; otherwise the tick does
    // nothing.
    if (Task.isDone()) {
      if (Player.autoWait) {
        Task.setFlag(constants[0] != 0);
        return;
      }
    } else {
      // Crouching pauses the task unless it is already paused, and ends this tick.
      if (!Task.paused && Player.getInstance().isCrouching) {
        pause();
        return;
      }
      if (DailyEventTask.loggingEnabled &&
          !(GameBot.currentScreen instanceof AutoController)) {
        Player p = Player.getInstance();
        // Sends the first unit that canUseUnit accepts, with count 1, and stops for this tick; if
        // none is usable it falls through.
        for (int u = constants[1]; u < p.units.length; u++) {
          Unit unit = p.units[u];
          if (!GameBot.canUseUnit(unit))
            continue;
          Commands.getInstance().sendUnitWithCount(unit.type, constants[0]);
          return;
        }
      }
      // When the level still matches the recorded one and either forceWait is set or spareByteB
      // matches, both advance calls get -1 and the tick ends.
      if (currentPhase == TileMap.levelId &&
          (forceWait || targetPhase == TileMap.spareByteB)) {
        advance(constants[2]);
        advanceTo(constants[2], constants[2]);
        return;
      }
      if (Player.autoWait) {
        waitUntil(currentPhase, targetPhase, anchorX, anchorY);
      }
    }
  }

  protected final Monster resolveView(Player p, int i, int noSkill,
                                      Player menuSelect,
                                      boolean preventAttack) {
    // Without auto-attack or with no waypoints, it looks up the monster at the player's position
    // directly; otherwise it waits first.
    if (!GameBot.autoAttack || GameBot.waypointsY.size() <= 0) {
      return Task.findMonster(p.posX, p.posY);
    }
    waitFor(noSkill, preventAttack);
    return Task.findMonster(p.posX, p.posY);
  }

  public final void reset() {
    super.reset();
    // These recorded values are what update later compares against and returns the player to.
    currentPhase = TileMap.levelId;
    targetPhase = TileMap.spareByteB;
    anchorX = Player.getInstance().posX;
    anchorY = Player.getInstance().posY;
  }

  public final String toString() {
    return new StringBuilder(TextDecoder.decode(""))
        .append(DailyEventTask.loggingEnabled
                    ? TextDecoder.decode("")
                    : TextDecoder.decode(""))
        .toString();
  }

  public static void _clears() {
    constants = null;
  }

  public static void clears() {
    constants = null;
  }
}
