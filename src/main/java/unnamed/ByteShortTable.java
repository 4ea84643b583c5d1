/*
 * Plain holder of one byte array and two short arrays, with no logic.
 */
package unnamed;

public final class ByteShortTable {
  public byte[] bytes;
  
  public short[] primaryShorts;
  
  public short[] secondaryShorts;
}
