/*
 * Runnable that walks the player's units2 array and, for each creature that GameEngine.canAttack
 * accepts, sends that creature's kind with the value 1 to the client.
 */
package game;

public final class ItemScanTask implements Runnable
{
    private static int[] ints;
    
    public final void run() {
        try {
            final Player player = Player.getInstance();
            int index = ints[0];
            while (index < player.units2.length) {
                final Creature creature;
                if (GameEngine.canAttack(creature = player.units2[index])) {
                    Client.getInstance().sendOptionalInt(creature.kind, ints[1]);
                }
                ++index;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    ItemScanTask() {
    }
    
    public static void _cinitclone() {
        ItemScanTask.ints = new int[2];
        // Works out to 0, the starting index.
        ItemScanTask.ints[0] = (0x30 & (0x30 ^ -1));
        ItemScanTask.ints[1] = 1;
    }
    
    public static void cinitclone() {
        NHQuyet.regClass(26);
        _cinitclone();
    }
    
    public static void _clears() {
        ints = null;
    }
    
    public static void clears() {
        // After this, run fails at ints[0]; the NullPointerException is caught and printed.
        ints = null;
    }
    
    static {
        Static.regClass(109);
        cinitclone();
    }
}
