/*
 * A full-screen canvas that passes painting, touch input and key input to a handler view, and runs
 * a fixed-rate loop in run. The single instance comes from getInstance. Each pass of run calls
 * handler.reset and then sleeps out the rest of a tick whose length comes from GameClient.steps.
 * The handler must be assigned before the canvas is shown or run starts, because every callback
 * uses it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import javax.microedition.lcdui.Canvas;

public final class GameCanvas extends Canvas implements Runnable {
	
	public ViewBase handler;
	public static GameCanvas instance;
	private static int[] constants;
	public static boolean running;
	static {Static.regClass(42); cinitclone();}
	/**
	 * The table gives a scale of 1. Pointer coordinates are divided by this scale, so it must stay
	 * nonzero.
	 */
	private int scale = constants[0];

	public GameCanvas() {
		this.setFullScreenMode(constants[0] != 0);
		Canvas2.scale = this.scale = constants[0];
	}



	public final int getHeightScaled() {
		// At scale 1 the real height is returned. Any other scale returns the table's second entry
		// instead.
		return this.scale == constants[0]? this.getHeight():constants[1];
	}

	
	public final int getWidthScaled() {
		return this.scale == constants[0]? this.getWidth():constants[1];
	}


	protected final void paint(Graphics g) {
		this.handler.paint(g);
	}
	
	
	public final void run() {
		try {
			Thread.sleep(10L);
		} catch (InterruptedException e) {
		}

		running = constants[0] != 0;

		while(running) {
			try {
				long left;
				long n;
				left = System.currentTimeMillis();
				this.handler.reset();

				try {
					// Sleeps for the rest of the tick, but at least 1 ms. With steps at 50, a tick
					// that took 20 ms sleeps 30 ms, and one that took 60 ms sleeps 1 ms.
					Thread.sleep((n = System.currentTimeMillis() - left) < (long)GameClient.steps ? (long)GameClient.steps - n : 1L);
				} catch (InterruptedException e) {
				}
			} catch (Exception e) {
				// An exception from a tick pauses the loop for one second and is printed, then the
				// loop goes on. It ends only when running turns false, which clears does.
				try {
					Thread.sleep(1000L);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}

				e.printStackTrace();
			}
		}

	}

	
	protected final void pointerReleased(int x, int y) {
		// Integer division maps screen coordinates to the handler's scale. Key codes, by contrast,
		// are passed on unchanged.
		int scaledX = (x)/this.scale;
		y /= this.scale;
		this.handler.onPress(scaledX, y);
	}

	
	protected final void pointerPressed(int x, int y) {
		int scaledX = x/this.scale;
		y /= this.scale;
		this.handler.onDrag(scaledX, y);
	}
	

	protected final void pointerDragged(int x, int y) {
		int scaledX = x/this.scale;
		y /= this.scale;
		this.handler.onRelease(scaledX, y);
	}


	protected final void keyPressed(int key) {
		this.handler.setIndex(key);
	}

	
	protected final void keyReleased(int key) {
		this.handler.scrollBy(key);
	}


	public static void _cinitclone() {
		(constants = new int[2])[0] = 1;
		constants[1] = 0;
	}
	
	
	public static void cinitclone() {
		NHQuyet.regClass(111);
		_cinitclone();
	}


	public static GameCanvas getInstance() {
		if(instance == null) {
			instance = new GameCanvas();
		}

		return instance;
	}


	/**
	 * After this nulls the table, cinitclone must run again before another canvas is built.
	 */
	public static void _clears() {
		instance = null;
		constants = null;
		running = false;
	}


	public static void clears() {
		instance = null;
		constants = null;
		running = false;
	}

}
