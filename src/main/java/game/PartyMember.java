package game;

/**
 * Describes one party entry, turning an icon code from 0 to 6 into a sprite id. The first
 * constructor also links the entry to a Player: the local player when the id equals its ownerId,
 * otherwise the one World.findPlayerById returns. refreshOwners and clearOwner walk
 * World.partyMembers to keep those links current as players appear and leave.
 */
public final class PartyMember {
    public int playerId;
    public short spriteId;
    public String label;
    public int level;
    public int slot;
    public boolean flagged;
    public Player owner;
    
    private static int[] constants;

    public PartyMember(int playerId, byte icon, String name, boolean premium) {
        this.playerId = playerId;
        this.flagged = premium;
        // Icon codes outside 0 to 6 match no case and leave spriteId at 0.
        switch (icon) {
        case 0:
            spriteId = (short)constants[0];
            break;
        case 1:
            spriteId = (short)constants[1];
            break;
        case 2:
            spriteId = (short)constants[2];
            break;
        case 3:
            spriteId = (short)constants[3];
            break;
        case 4:
            spriteId = (short)constants[4];
            break;
        case 5:
            spriteId = (short)constants[5];
            break;
        case 6:
            spriteId = (short)constants[6];
            break;
        }
        label = name;
        if (this.playerId == Player.getInstance().ownerId) {
            owner = Player.getInstance();
        } else {
            owner = World.findPlayerById(this.playerId);
        }
    }

    public static void refreshOwners() {
        for (int i = constants[7]; i < World.partyMembers.size(); i++) {
            PartyMember pm = (PartyMember)World.partyMembers.elementAt(i);
            // The local player's entry keeps the link set at construction, since that id is
            // skipped here and never looked up in World.
            if (pm.playerId == Player.getInstance().ownerId) continue;
            pm.owner = World.findPlayerById(pm.playerId);
        }
    }
    public static void clearOwner(int id) {
        for (int i = constants[7]; i < World.partyMembers.size(); i++) {
            PartyMember pm = (PartyMember)World.partyMembers.elementAt(i);
            // Only the first entry with a matching id is cleared; the method returns right after
            // it.
            if (pm.playerId == id) {
                pm.owner = null; return;
            }
        }
    }
    /**
     * This form sets no playerId or owner, so playerId stays 0 and owner null; lv is stored in
     * slot and mxhp in level.
     */
    public PartyMember(byte icon, int lv, String name, int mxhp) {
        switch (icon) {
        case 0:
            spriteId = (short)constants[0];
            break;
        case 1:
            spriteId = (short)constants[1];
            break;
        case 2:
            spriteId = (short)constants[2];
            break;
        case 3:
            spriteId = (short)constants[3];
            break;
        case 4:
            spriteId = (short)constants[4];
            break;
        case 5:
            spriteId = (short)constants[5];
            break;
        case 6:
            spriteId = (short)constants[6];
            break;
        }
        label = name;
        this.slot = lv;
        level = mxhp;
    }


    /**
     * Indices 0 to 6 are the sprite ids for icon codes 0 to 6, and index 7 is the start index of
     * both list loops.
     */
    public static void _cinitclone() {
        (constants = new int[8])[0] = 647;
        constants[1] = 1182;
        constants[2] = 1181;
        constants[3] = 643;
        constants[4] = 645;
        constants[5] = 676;
        constants[6] = 1119;
        constants[7] = 0;
    }
    public static void cinitclone() { NHQuyet.regClass(0x60); _cinitclone(); }
    public static void _clears() { constants = null; }
    public static void clears() { constants = null; }
    static { Static.regClass(0x60); cinitclone(); }
}
