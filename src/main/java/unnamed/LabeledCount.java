/*
 * Mutable record pairing a text label with a count and an index.
 */
package unnamed;

public final class LabeledCount {
   public String label;
   public int count;
   public int index;
}
