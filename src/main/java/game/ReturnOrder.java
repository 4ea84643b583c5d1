package game;

public final class ReturnOrder extends Task
{
	private long lastActionTime = 0L;
	private boolean fleeing;
	public static Task pendingTask;
	private static long lastScanTime;
	private static int[] settings;
	
	public ReturnOrder() {
		this.fleeing = (ReturnOrder.settings[0] != 0);
	}
	
	@Override
	public final void initState() {
		super.resetState();
		if (GameEngine.hp == ReturnOrder.settings[1] || GameEngine.minDelay == ReturnOrder.settings[1] || GameEngine.maxDelay == ReturnOrder.settings[1]) {
			GameEngine.hp = ReturnOrder.settings[2];
			GameEngine.minDelay = ReturnOrder.settings[3];
			GameEngine.maxDelay = ReturnOrder.settings[4];
		}
		super.targetLevel = GameEngine.hp;
		super.targetZone = GameEngine.maxLevel;
		super.levelData = TileMap.getLevelData(GameEngine.hp);
	}
	
	@Override
	protected final void runStep() {
		final long n = ((Player.getInstance().expiryTime > 0L) ? Player.getInstance().expiryTime : Player.getInstance().lastUpdateTime) * 100L / World.maxValues[Player.getInstance().spawnCount];
		if (Player.getInstance().expiryTime > 0L && Math.abs(n) <= 15L || Player.getInstance().expiryTime <= 0L && Math.abs(n) >= 0L) {
			final ReturnOrder returnOrder = this;
			if (Player.getInstance().combatStyle <= ReturnOrder.settings[5] && !returnOrder.fleeing) {
				if (returnOrder.shouldRecover()) {
					returnOrder.recover(ReturnOrder.settings[6] != 0);
					try {
						Thread.sleep(1500L);
						return;
					}
					catch (InterruptedException ex) {
						return;
					}
				}
				if (TileMap.currentLevel != GameEngine.hp || TileMap.spareFlag != GameEngine.level) {
					returnOrder.moveTo(GameEngine.hp, GameEngine.level, ReturnOrder.settings[1], ReturnOrder.settings[1]);
					return;
				}
				if (Player.getInstance().posX == GameEngine.minDelay && Player.getInstance().posY == GameEngine.maxDelay) {
					if (System.currentTimeMillis() - ReturnOrder.lastScanTime >= 300L) {
						final ObjectList list = new ObjectList();
						for (int i = ReturnOrder.settings[0]; i < World.players.size(); ++i) {
							final Player player;
							if ((player = (Player)World.players.elementAt(i)).health > 0 && Math.abs(Player.getInstance().posX - player.posX) <= ReturnOrder.settings[8] && Math.abs(Player.getInstance().posY - player.posY) <= ReturnOrder.settings[8] && list.size() <= Throttle.maxTargets) {
								list.addElement(player);
								if (player.health > 0 && Math.abs(Player.getInstance().posX - player.posX) <= ReturnOrder.settings[8] && Math.abs(Player.getInstance().posY - player.posY) <= ReturnOrder.settings[8]) {
									Client.getInstance().sendSelection(new ObjectList(), list, ReturnOrder.settings[9]);
									ReturnOrder.lastScanTime = System.currentTimeMillis();
								}
							}
						}
					}
					try {
						Thread.sleep(100L);
						return;
					}
					catch (InterruptedException ex2) {
						return;
					}
				}
				Client.getInstance().sendSlot(ReturnOrder.settings[7]);
				if (GameEngine.minDelay != ReturnOrder.settings[1] && GameEngine.maxDelay != ReturnOrder.settings[1]) {
					Player.scrollTo(GameEngine.minDelay, GameEngine.maxDelay);
				}
				else {
					GameEngine.minDelay = Player.getInstance().posX;
					GameEngine.maxDelay = Player.getInstance().posY;
				}
				try {
					Thread.sleep(500L);
					return;
				}
				catch (InterruptedException ex3) {
					return;
				}
			}
			returnOrder.fleeing = ((Player.getInstance().combatStyle > ReturnOrder.settings[10]) ? ((ReturnOrder.settings[6] & 0x1) != 0x0) : ((ReturnOrder.settings[0] & 0x1) != 0x0));
			if (returnOrder.shouldRecover()) {
				returnOrder.recover(ReturnOrder.settings[6] != 0);
				return;
			}
			if (TileMap.currentLevel != GameEngine.hp || TileMap.spareFlag != GameEngine.maxLevel) {
				returnOrder.moveTo(GameEngine.hp, GameEngine.maxLevel, ReturnOrder.settings[1], ReturnOrder.settings[1]);
				return;
			}
			if (Player.getInstance().posX != GameEngine.minDelay || Player.getInstance().posY != GameEngine.maxDelay) {
				Client.getInstance().sendSlot(ReturnOrder.settings[7]);
				if (GameEngine.minDelay != ReturnOrder.settings[1] && GameEngine.maxDelay != ReturnOrder.settings[1]) {
					Player.scrollTo(GameEngine.minDelay, GameEngine.maxDelay);
				}
				else {
					GameEngine.minDelay = Player.getInstance().posX;
					GameEngine.maxDelay = Player.getInstance().posY;
				}
				try {
					Thread.sleep(500L);
					return;
				}
				catch (InterruptedException ex4) {
					return;
				}
			}
			GameEngine.checkPeriodicRefresh();
			if (System.currentTimeMillis() - this.lastActionTime >= 30000L) {
				GameEngine.sendTimestamp(StringDecoder.decode(""));
				this.lastActionTime = System.currentTimeMillis();
			}
		}
		else {
			Client.getInstance().sendSlot(ReturnOrder.settings[0]);
			World.showMessage(StringDecoder.decode(""));
			if (ReturnOrder.pendingTask != null) {
				SyncGate.resetSignals();
				GameEngine.currentScreen = ReturnOrder.pendingTask;
				ReturnOrder.pendingTask = null;
			}
			else {
				GameEngine.closeCurrentScreen();
			}
		}
	}
	
	@Override
	public final String toString() {
		return StringDecoder.decode("");
	}
	
	public static void _cinitclone() {
		int[] settings = null;
		settings = (ReturnOrder.settings = new int[11]);
		settings[0] = 0;
		settings[1] = -1;
		settings[2] = 70;
		settings[3] = 1500;
		settings[4] = 528;
		settings[5] = 10;
		settings[6] = 1;
		settings[7] = 3;
		settings[8] = 50;
		settings[9] = 2;
		settings[10] = 6;
		ReturnOrder.lastScanTime = 0L;
	}
	
	public static void cinitclone() {
		NHQuyet.regClass(53);
		_cinitclone();
	}
	
	public static void _clears() {
		ReturnOrder.pendingTask = null;
		ReturnOrder.lastScanTime = 0L;
		ReturnOrder.settings = null;
	}
	
	public static void clears() {
		ReturnOrder.pendingTask = null;
		ReturnOrder.lastScanTime = 0L;
		ReturnOrder.settings = null;
	}
	
	static {
		Static.regClass(102);
		cinitclone();
	}
}
