/*
 * Becomes ready once the player's maxDamage rises above the value captured at construction;
 * handleState ignores every state change.
 */
package app.game;

public final class Trigger extends BaseActor {
  private int initialLevel;

  static {
    Static.regClass(51);
    cinitclone();
  }

  private static int[] constants;

  public static void _cinitclone() {
    (constants = new int[2])[0] = 1;
    constants[1] = 0;
  }

  public static void cinitclone() {
    NHQuyet.regClass(121);
    _cinitclone();
  }

  public Trigger() {
    // Snapshot taken when the trigger is created, so only later increases count.
    initialLevel = Player.getInstance().maxDamage;
  }

  public final void handleState(Player player, byte stateA, byte stateB) {}

  public final boolean isReady(Player player) {
    // Strictly greater: an equal or lower maxDamage keeps it not ready, while constants[0] is 1,
    // so this branch returns true.
    if (player.maxDamage > initialLevel) {
      return constants[0] != 0;
    }
    return constants[1] != 0;
  }

  public final String toString() {
    return TextDecoder.decode("");
  }

  public static void _clears() {
    constants = null;
  }

  public static void clears() {
    constants = null;
  }
}
