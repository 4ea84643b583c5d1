package unnamed;

public final class Point {
	public int x;
	public int y;
	public int startY;
	
	public int speed = 3;
	public boolean active = false;
	
	public Point(int x, int y) {
		this.x = x;
		this.y = y;
		this.startY = y;
		this.active = false;
	}

	public static void _cinitclone() {
	}
	
	public static void _clears() {
	}
	
	static {
		Static.regClass(116);
		cinitclone();
		
	}
	
	public static void cinitclone() {
		NHQuyet.regClass(50);
		_cinitclone();
	}
	
	public static void clears() {
		_clears();
	}
}
