package unnamed;

public final class Rect2 {
	
	public int x;
	public int y;
	public int width;
	public int height;

}
