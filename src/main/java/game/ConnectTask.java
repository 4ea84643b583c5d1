/*
 * Opens a socket connection for a ServerConnection on a background thread and wires up its streams
 * and worker threads. run starts a watchdog first, marks the connection as closed and
 * disconnected, and opens the socket and both data streams. It then starts the two worker threads,
 * sends one opening packet and clears the closed flag. On any exception it reports a network
 * error, disconnects the owner and notifies the listener if one is set.
 */
package game;

import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.SocketConnection;

import javax.microedition.io.Connector;

public final class ConnectTask implements Runnable {
    private final String url;
    private static int[] flags;
    final ServerConnection owner;

    ConnectTask(ServerConnection owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    /**
     * Each step depends on the one before it. The streams need the open socket, and the worker
     * threads need the streams, so the threads start only after both streams are open.
     */
    public final void run() {
        try {
            // The watchdog starts before Connector.open, so it is already running while the open
            // call blocks.
            ServerConnection.setReadThread(this.owner, new Thread(new WatchdogTask(this)));
            ServerConnection.getReadThread(this.owner).start();
            this.owner.lastTime = System.currentTimeMillis();
            // flags[0] is 1, so both flags are true until the handshake packet has gone out.
            this.owner.closed = ConnectTask.flags[0] != 0;
            this.owner.disconnected = ConnectTask.flags[0] != 0;
            this.owner.socket = (SocketConnection)Connector.open(this.url);
            this.owner.output = ((OutputConnection)this.owner.socket).openDataOutputStream();
            this.owner.input = ((InputConnection)this.owner.socket).openDataInputStream();
            // The write queue runnable goes into the slot set by setMainThread, and the reader
            // goes into the slot set by setWriteThread. The getters later start them from those
            // same slots.
            ServerConnection.setMainThread(this.owner, new Thread(ServerConnection.getWriteQueue(this.owner)));
            ServerConnection.setWriteThread(this.owner, new Thread(ServerConnection.getReader(this.owner)));
            ServerConnection.getMainThread(this.owner).start();
            ServerConnection.getWriteThread(this.owner).start();
            ServerConnection.setLastActivity(this.owner, System.currentTimeMillis());
            // Sends the opening packet, whose type byte is flags[1] (-27).
            ServerConnection.sendPacket(this.owner, new PacketBuffer((byte)ConnectTask.flags[1]));
            // flags[2] is 0, so the connection counts as open only once the packet has been
            // queued.
            this.owner.closed = ConnectTask.flags[2] != 0;
            this.owner.listener.onConnected();
        }
        catch(Exception e) {
            GameEngine.onNetworkError();
            this.owner.disconnect();
            if(this.owner.listener == null) {
                return;
            }

            this.owner.listener.onError();
        }
    }

    public static void _clears() {
        ConnectTask.flags = null;
    }

    public static void clears() {
        ConnectTask.flags = null;
    }

    public static void _cinitclone() {
        int[] table = new int[3];
        table[0] = 1;
        table[1] = -27;
        table[2] = 0;
        ConnectTask.flags = table;
    }

    public static void cinitclone() {
        NHQuyet.regClass(70);
        ConnectTask._cinitclone();
    }

    static {
        Static.regClass(101);
        ConnectTask.cinitclone();
    }
}
