/*
 * Sends queued packets for one connection on its own thread. Other code adds PacketBuffer objects
 * to queue, and run removes them from the head in order and passes each to
 * NetConnection.sendPacket. The loop continues while the owner's disconnected flag is true and
 * sends only while isEncrypted reports true. It polls every 10 ms, and an interrupt ends it.
 */
package unnamed;

public final class MessagePump
        implements Runnable {
    private NetConnection owner;
    private static int[] constants;
    SyncVector queue;

    static {
        Static.regClass(93);
        cinitclone();
    }

    public final void run() {
        try {
            while (owner.disconnected) {
                if (NetConnection.isEncrypted(owner)) {
                    // Drain the queue in FIFO order
                    while (queue.size() > 0) {
                        PacketBuffer packet = (PacketBuffer) queue.elementAt(constants[0]);
                        queue.removeElementAt(constants[0]);
                        NetConnection.sendPacket(owner, packet);
                    }
                }
                Thread.sleep(10L);
            }
        } catch (InterruptedException ignored) {
        }
    }

    public static void _cinitclone() {
        constants = new int[1];
        // (49 ^ -1) & 49 is 0, which is the head index of the queue.
        constants[0] = ((49 ^ -1) & 49);
    }

    public static void cinitclone() {
        NHQuyet.regClass(76);
        _cinitclone();
    }

    public MessagePump(NetConnection connection) {
        owner = connection;
        queue = new SyncVector();
    }

    public static void _clears() {
        constants = null;
    }

    public static void clears() {
        constants = null;
    }
}
