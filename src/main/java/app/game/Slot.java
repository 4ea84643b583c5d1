/*
 * Plain holder for a unit entry with tier, count, cost and label.
 */
package app.game;

public final class Slot {
   public int tier;
   public int count;
   public int cost;
   public Unit unit;
   public String label = "";
}
