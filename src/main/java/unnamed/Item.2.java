package unnamed;

public final class Item {
  public byte[] bytes;
  
  public short[] primaryShorts;
  
  public short[] secondaryShorts;
}
