/*
 * Friend-list rows kept in World.friends, each mapping an icon index from 0 to 6 to a short icon
 * id from the static table and keeping a name. The first constructor also records an online flag
 * and links the row to a live Player. It uses the local player directly when the id equals its
 * groupId, and World.findPlayer otherwise. The second constructor stores a level and stamp
 * instead. refreshPlayers re-links the rows, detachPlayer drops one link, and the static table
 * must exist before any of these run.
 */
package app.game;

public final class FriendEntry {
    /**
     * Slots 0 to 6 hold the icon ids for indexes 0 to 6, and slot 7 is 0, the start index of both
     * list scans.
     */
    private static int[] constants;
    public String name;
    public int playerId;
    public Player player;
    public boolean online;
    public short iconId;
    public int level;
    public int stamp;

    public FriendEntry(int playerId, byte iconIndex, String name, boolean online) {
        this.playerId = playerId;
        this.online = online;
        // An index outside 0 to 6 leaves iconId at 0; index 2, for example, yields 1181.
        switch(iconIndex) {
            case 0:
                iconId = (short)constants[0];
                break;
            case 1:
                iconId = (short)constants[1];
                break;
            case 2:
                iconId = (short)constants[2];
                break;
            case 3:
                iconId = (short)constants[3];
                break;
            case 4:
                iconId = (short)constants[4];
                break;
            case 5:
                iconId = (short)constants[5];
                break;
            case 6:
                iconId = (short)constants[6];
        }

        this.name = name;
        if (playerId == Player.getInstance().groupId) {
            player = Player.getInstance();
        } else {
            player = World.findPlayer(playerId);
        }
    }

    public static void refreshPlayers() {
        // Rows for the local player are skipped so they keep the direct reference set in the
        // constructor.
        for (int i = constants[7]; i < World.friends.size(); ++i) {
            FriendEntry entry = (FriendEntry)World.friends.elementAt(i);
            if (entry.playerId != Player.getInstance().groupId) {
                entry.player = World.findPlayer(entry.playerId);
            }
        }
    }

    public static void detachPlayer(int playerId) {
        for (int i = constants[7]; i < World.friends.size(); ++i) {
            FriendEntry entry = (FriendEntry)World.friends.elementAt(i);
            // Only the first matching row is cleared; any later duplicate keeps its link.
            if (entry.playerId == playerId) {
                entry.player = null;
                break;
            }
        }
    }

    /**
     * This form sets no playerId, player or online flag, so they keep their defaults of 0, null
     * and false.
     */
    public FriendEntry(byte iconIndex, int level, String name, int stamp) {
        switch(iconIndex) {
            case 0:
                iconId = (short)constants[0];
                break;
            case 1:
                iconId = (short)constants[1];
                break;
            case 2:
                iconId = (short)constants[2];
                break;
            case 3:
                iconId = (short)constants[3];
                break;
            case 4:
                iconId = (short)constants[4];
                break;
            case 5:
                iconId = (short)constants[5];
                break;
            case 6:
                iconId = (short)constants[6];
        }

        this.name = name;
        this.level = level;
        this.stamp = stamp;
    }

    public static void _cinitclone() {
        constants = new int[] {647, 1182, 1181, 643, 645, 676, 1119, 0};
    }

    // registers the class and builds its static tables
    public static void cinitclone() {
        NHQuyet.regClass(96);
        _cinitclone();
    }

    public static void _clears() {
        constants = null;
    }

    public static void clears() {
        constants = null;
    }

    static {
        Static.regClass(96);
        cinitclone();
    }

}
