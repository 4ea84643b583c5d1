/*
 * Plain holder of three public arrays, with no behaviour of its own.
 */
package game;

public final class Item
{
	public short [] offsets;
	public short [] values;
	public byte [] bytes;
	public Item()
	{
	}
}
