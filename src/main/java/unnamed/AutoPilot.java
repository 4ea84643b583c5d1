package unnamed;

public final class AutoPilot extends BaseTask {

// the area of map 33 the task was started in
private int area;

public AutoPilot() {
	super.reset();
	area = TileMap.spare;
}

// moves the camera to the given player and follows it
private static void sendTo(final Player target) throws InterruptedException {
	if (target == null) return;
	final Player me = Player.getInstance();
	Player.moveCameraTo(target.posX, target.posY);
	me.focusUnit = target;
	Thread.sleep(100);
}

protected final void tick() throws InterruptedException {
	// nothing to do while the player is down
	if (Player.getInstance().health <= 0) {
		BaseTask.revive(false);
		return;
	}
	
	if (TileMap.levelId == 33) {
		Player me = Player.getInstance();
		
		if (me.distanceToTarget != 17
			|| me.animationSet.count >= (me.animationSet.items.length - 1)) {
			GameClient.clearTask();
			return;
		}
		
		if (me.followTarget == null) {
			GameState.setMode(17, 0, 0);
			Thread.sleep(2000);
			return;
		}
		
		// stay close to the followed player
		if (GeoUtil.distance(me.posX, me.posY, me.followTarget.posX, me.followTarget.posY) > 200) {
			sendTo(me.followTarget);
		}
		
		me = Player.getInstance();
		Sprite slot = BaseTask.sprite;
		
		// prefer a usable charge whose effect is not active yet
		if (Player.flagE) for (int i = 0; i < me.friendlyUnits.size(); i++) {
			Sprite temp;
			
			if ((temp = (Sprite) me.friendlyUnits.elementAt(i)) == null) continue;
			if (temp.isFlashing()) continue;
			if (temp.spec.kind != 2) continue;
			if (temp.spec.id != 47
				|| me.health < me.maxHealth * Player.levelScale / 100) {
				boolean owned = false;
				for (int j = 0; j < me.enemies.size(); j++) {
					ItemSlot token = (ItemSlot) me.enemies.elementAt(j);
					if (token != null && token.template.colorIndex == temp.spec.id) {
						owned = true;
						break;
					}
				}
				if (owned == false) {
					slot = temp;
					Thread.sleep(500);
					break;
				}
			}
		}
		
		target : {
			if (slot.spec.kind == 2) {
				PacketSender.getInstance().sendPlayerRole();
			} else {
				// look for an allied player near the followed player
				final Player current = Player.getInstance();
				Player target = null;
				if (current.followTarget != null) {
					final SyncVector players = GameState.players;
					for (int i = 0; i < players.size(); i++) {
						Player candidate = (Player) players.elementAt(i);
						if (candidate == null) {
							continue;
						}
						if (candidate.actionState == 14 || candidate.actionState == 5
							|| candidate.actionState == 15) {
							continue;
						}
						if (!(candidate.team == 3
							|| current.team == 3
							|| candidate.team == 1 && current.team == 1
							|| current.altGroupId >= 0 && current.altGroupId == candidate.evadeTimer
							|| current.damage >= 0 && current.damage == candidate.evadeTimer)) {
							continue;
						}
						if (GeoUtil.distance(candidate.posX, candidate.posY,
								current.followTarget.posX, current.followTarget.posY) < 200) {
							target = candidate;
							break;
						}
					}
				}
				if (target != null) {
					if (GeoUtil.distance(target.posX, target.posY,
							me.followTarget.posX, me.followTarget.posY) < 200
						&& (GeoUtil.abs(me.posX - target.posX) > slot.width
							|| GeoUtil.abs(me.posY - target.posY) > slot.y)) {
						sendTo(target);
					}
					PacketSender.getInstance().sendShortA(slot.spec.id);
					BaseTask.unitList.removeAllElements();
					BaseTask.playerList.removeAllElements();
					BaseTask.playerList.addElement(target);
					PacketSender.getInstance().sendSelection(BaseTask.unitList, BaseTask.playerList, 2);
				} else {
					// otherwise look for a unit near the followed player
					final Player owner = Player.getInstance();
					Unit targetUnit = null;
					if (owner.followTarget != null) {
						final SyncVector units = GameState.units;
						for (int i = 0; i < units.size(); i++) {
							Unit candidate = (Unit) units.elementAt(i);
							if (candidate == null) {
								continue;
							}
							if (candidate.hp <= 0) {
								continue;
							}
							if (candidate.state == 0) {
								continue;
							}
							if (candidate.state == 1) {
								continue;
							}
							if (GeoUtil.distance(candidate.posX, candidate.posY,
									owner.followTarget.posX, owner.followTarget.posY) < 200) {
								targetUnit = candidate;
								break;
							}
						}
					}
					if (targetUnit == null) {
						break target;
					}
					if (GeoUtil.distance(targetUnit.posX, targetUnit.posY,
							me.followTarget.posX, me.followTarget.posY) < 200
						&& (GeoUtil.abs(me.posX - targetUnit.posX) > slot.width
							|| GeoUtil.abs(me.posY - targetUnit.posY) > slot.y)) {
						approachUnit(targetUnit);
					}
					PacketSender.getInstance().sendShortA(slot.spec.id);
					BaseTask.unitList.removeAllElements();
					BaseTask.playerList.removeAllElements();
					BaseTask.unitList.addElement(targetUnit);
					PacketSender.getInstance().sendSelection(BaseTask.unitList, BaseTask.playerList, 1);
				}
			}
			
			if (System.currentTimeMillis() - slot.startTime >= slot.duration) {
				slot.startTime = System.currentTimeMillis();
				slot.visible = true;
				if (GameClient.quietMode == false) {
					me.queueMove(GameState.moveCodes[slot.spec.id], 0);
				}
			}
		}
		
		if (Player.getInstance().ammoCount < (Player.getInstance().maxEnergyCap * Player.cameraYaw / 100)) {
			Player.getInstance().claimUnit(17);
		}
		
		if (Player.getInstance().health < ((Player.getInstance().maxHealth * Player.levelScale) / 100)) {
			int time = (int) (System.currentTimeMillis() / 1000);
			for (int i = 0; i < Player.getInstance().enemies.size(); i++) {
				ItemSlot item = ((ItemSlot) (Player.getInstance().enemies.elementAt(i)));
				// item.power = start time in seconds
				if (item.template.blendMode == 21 && item.weight - (time - item.power) >= 2) {
					return;
				}
			}
			Player.getInstance().claimUnit(16);
			return;
		}
	} else {
		this.travelTo(33, area, -1, -1);
	}
}

public final String toString() {
	return Decoder.decode("");
}

static {
	Static.regClass(119);
	cinitclone();
}

public static void _cinitclone() {
}

public static void cinitclone() {
	NHQuyet.regClass(49);
	_cinitclone();
}

public static void _clears() {
}

public static void clears() {
	_clears();
}
}
