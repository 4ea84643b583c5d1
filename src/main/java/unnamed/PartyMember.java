/*
 * Entry of GameState.partyMembers, built in one of two forms. One form carries an id, a friendly
 * flag and a resolved owner; the other carries a level and a count. Both map a type of 0 to 6 to
 * an item id. The static methods keep owner references in step with GameState's players.
 */
package unnamed;

public final class PartyMember {
	public short itemId;
	public String label;
	public Player owner;
	public int id;
	public int level;
	public int count;
	public boolean friendly;

	/**
	 * Any type outside 0 to 6 leaves itemId at 0. An id equal to the local player's evadeTimer
	 * binds the local player as owner; other ids go through GameState.findPlayer.
	 */
	public PartyMember(int id, byte type, String name, boolean friendly) {
		this.id = id;
		this.friendly = friendly;
		switch (type) {
			case 0:
				itemId = (short) consts[0];
				break;
			case 1:
				itemId = (short) consts[1];
				break;
			case 2:
				itemId = (short) consts[2];
				break;
			case 3:
				itemId = (short) consts[3];
				break;
			case 4:
				itemId = (short) consts[4];
				break;
			case 5:
				itemId = (short) consts[5];
				break;
			case 6:
				itemId = (short) consts[6];
		}
		label = name;
		if (id == Player.getInstance().evadeTimer) {
			owner = Player.getInstance();
		} else {
			owner = GameState.findPlayer(id);
		}
	}

	/**
	 * Re-resolves every member's owner except the one whose id is the local player's evadeTimer;
	 * that member keeps its reference.
	 */
	public static void refreshAllOwners() {
		for (int i = consts[7]; i < GameState.partyMembers.size(); i++) {
			PartyMember member;
			if ((member = (PartyMember) GameState.partyMembers.elementAt(i)).id == Player.getInstance().evadeTimer) {
				continue;
			}
			member.owner = GameState.findPlayer(member.id);
		}
	}

	/**
	 * Clears only the first member with the id; any later duplicate keeps its owner.
	 */
	public static void clearOwner(int id) {
		PartyMember member;
		for (int i = consts[7]; i < GameState.partyMembers.size(); i++) {
			if ((member = (PartyMember) GameState.partyMembers.elementAt(i)).id == id) {
				member.owner = null;
				break;
			}
		}
	}

	/**
	 * This form sets no id, owner or friendly flag, so they stay 0, null and false.
	 */
	public PartyMember(byte type, int level, String name, int count) {
		switch (type) {
			case 0:
				itemId = (short) consts[0];
				break;
			case 1:
				itemId = (short) consts[1];
				break;
			case 2:
				itemId = (short) consts[2];
				break;
			case 3:
				itemId = (short) consts[3];
				break;
			case 4:
				itemId = (short) consts[4];
				break;
			case 5:
				itemId = (short) consts[5];
				break;
			case 6:
				itemId = (short) consts[6];
		}
		label = name;
		this.level = level;
		this.count = count;
	}

	private static int[] consts;

	static {
		Static.regClass(96);
		cinitclone();
	}

	/**
	 * Item ids for types 0 to 6 in order; index 7 is the loop start 0.
	 */
	public static void _cinitclone() {
		consts = new int[8];
		consts[0] = 647;
		consts[1] = 1182;
		consts[2] = 1181;
		consts[3] = 643;
		consts[4] = 645;
		consts[5] = 676;
		consts[6] = 1119;
		consts[7] = 0;
	}

	public static void _clears() {
		PartyMember.consts = null;
	}

	public static void clears() {
		PartyMember.consts = null;
	}

	public static void cinitclone() {
		NHQuyet.regClass(96);
		PartyMember._cinitclone();
	}
}
