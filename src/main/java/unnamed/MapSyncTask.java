/*
 * Keeps the player at a saved level, area and spot. When the player is down, it revives them; when
 * elsewhere, it travels back; when off the spot, it moves toward the saved coordinates. Once on
 * the spot, it periodically selects nearby team-3 units and sends a timestamp every 30 seconds.
 * reset loads the targets from GameClient settings and fills in defaults for unset values.
 */
package unnamed;

public final class MapSyncTask extends BaseTask {
	/**
	 * Per instance and starting at 0, so the first tick on the spot sends a timestamp at once.
	 */
	private long lastRetryTime;
	/**
	 * Static, so the 300 ms scan spacing is shared by every instance.
	 */
	private static long lastScanTime;
	private static int[] consts;

	static {
		Static.regClass(34);
		MapSyncTask.cinitclone();
	}

	public final void reset() {
		super.reset();
		// -1 marks an unset value; if any of the three is unset, all three revert to 70, 1500 and
		// 528.
		if (GameClient.maxDistance == consts[0] || GameClient.minLevel == consts[0]
				|| GameClient.maxLevel == consts[0]) {
			GameClient.maxDistance = consts[1];
			GameClient.minLevel = consts[2];
			GameClient.maxLevel = consts[3];
		}
		// maxDistance is used here as the target level and is also passed to isKnownCode.
		targetLevel = GameClient.maxDistance;
		targetArea = GameClient.turnDelay;
		anyArea = TileMap.isKnownCode(GameClient.maxDistance);
	}

	protected final void tick() {
		if (isPlayerDown()) {
			// After reviving, the task sleeps 1.5 s before the next tick checks again.
			revive(consts[4] != 0);
			try {
				Thread.sleep(1500);
			} catch (InterruptedException ie) {
			}
		} else if (targetLevel == TileMap.levelId && targetArea == TileMap.spare) {
			if (Player.getInstance().posX != GameClient.minLevel || Player.getInstance().posY != GameClient.maxLevel) {
				// With a saved spot, the camera moves toward it. With none (-1), the current
				// position becomes the saved spot, so the next tick finds the player already
				// there.
				if (GameClient.minLevel != consts[0] && GameClient.maxLevel != consts[0]) {
					Player.moveCameraTo(GameClient.minLevel, GameClient.maxLevel);
				} else {
					GameClient.minLevel = Player.getInstance().posX;
					GameClient.maxLevel = Player.getInstance().posY;
				}
				try {
					Thread.sleep(500);
				} catch (InterruptedException ie) {
				}
			} else {
				if (System.currentTimeMillis() - MapSyncTask.lastScanTime >= 300) {
					Player npc;
					SyncVector team1 = new SyncVector();
					// Collects living team-3 units within 50 in both x and y; the size check lets
					// the list grow to maxGroupLevel + 1 entries. Each accepted unit triggers a
					// send with the list gathered so far and stamps lastScanTime.
					for (int i = consts[5]; i < GameState.players.size(); i++) {
						if ((npc = (Player) GameState.players.elementAt(i)).health <= 0) {
							continue;
						}
						if (npc.team != consts[6]) {
							continue;
						}
						if (Math.abs(Player.getInstance().posX - npc.posX) > consts[7]) {
							continue;
						}
						if (Math.abs(Player.getInstance().posY - npc.posY) > consts[7]) {
							continue;
						}
						if (team1.size() > GameClient.maxGroupLevel) {
							continue;
						}
						team1.addElement(npc);
						if (npc.health <= 0) {
							continue;
						}
						if (npc.team != consts[6]) {
							continue;
						}
						if (Math.abs(Player.getInstance().posX - npc.posX) > consts[7]) {
							continue;
						}
						PacketSender.getInstance().sendSelection(new SyncVector(), team1, consts[8]);
						MapSyncTask.lastScanTime = System.currentTimeMillis();
					}
				}
				GameClient.refreshOnTimer();
				if (System.currentTimeMillis() - lastRetryTime >= 30000) {
					GameClient client = GameClient.instance;
					GameClient.sendTimestamp(Decoder.decode(""));
					lastRetryTime = System.currentTimeMillis();
				}
			}
		} else {
			// Away from the target level or area, travelTo is called again on each tick until both
			// match.
			travelTo(targetLevel, targetArea, targetX, targetY);
		}
	}

	public final String toString() {
		return Decoder.decode("");
	}

	public static void _cinitclone() {
		consts = new int[9];
		consts[0] = -1;
		consts[1] = 70;
		consts[2] = 1500;
		consts[3] = 528;
		consts[4] = 1;
		consts[5] = 0;
		consts[6] = 3;
		consts[7] = 50;
		consts[8] = 2;
	}

	public static void _clears() {
		MapSyncTask.consts = null;
		MapSyncTask.lastScanTime = 0L;
	}

	public static void clears() {
		MapSyncTask.consts = null;
		MapSyncTask.lastScanTime = 0L;
	}

	public static void cinitclone() {
		NHQuyet.regClass(95);
		MapSyncTask._cinitclone();
	}
}
