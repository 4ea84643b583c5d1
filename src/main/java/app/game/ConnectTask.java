/*
 * Opens a socket connection for a NetworkClient on a background thread and wires up its streams
 * and worker threads. run starts a watchdog thread first, then opens the socket and its data
 * streams, starts the write and listen threads, queues an initial packet and tells the listener it
 * is connected. Any exception stops the game loop, disconnects the client and reports an error.
 */
package app.game;

import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.SocketConnection;

import javax.microedition.io.Connector;

public final class ConnectTask implements Runnable {
	private final String url;
	private static int[] connectParams;
	final NetworkClient owner;

	ConnectTask(final NetworkClient owner, final String url) {
		this.owner = owner;
		this.url = url;
	}

	public final void run() {
		try {
			NetworkClient.setReadThread(this.owner, new Thread(new WatchdogTask(this)));
			NetworkClient.getReadThread(this.owner).start();
			owner.lastTime = System.currentTimeMillis();
			// connectParams[0] is 1, so closed and connected both start true; closed turns false
			// only after the first packet has been queued.
			owner.closed = (connectParams[0] != 0);
			owner.connected = (connectParams[0] != 0);
			owner.socket = (SocketConnection) Connector.open(url);
			owner.output = ((OutputConnection) owner.socket).openDataOutputStream();
			owner.input = ((InputConnection) owner.socket).openDataInputStream();
			NetworkClient.setWriteThread(this.owner, new Thread(NetworkClient.getWriteTask(this.owner)));
			NetworkClient.setListenThread(this.owner, new Thread(NetworkClient.getListenTask(this.owner)));
			NetworkClient.getWriteThread(this.owner).start();
			NetworkClient.getListenThread(this.owner).start();
			NetworkClient.setLastTime(this.owner, System.currentTimeMillis());
			NetworkClient.sendPacket(this.owner, new Packet((byte) connectParams[1]));
			owner.closed = (connectParams[2] != 0);
			owner.listener.onConnected();
		} catch (final Exception e) {
			// The failure path stops the loop before disconnecting, and calls onError only when a
			// listener is set.
			final NetworkClient owner = this.owner;
			GameBot.stopLoop();
			owner.disconnect();
			if (this.owner.listener != null) {
				this.owner.listener.onError();
			}
		}
	}

	static {
		Static.regClass(101);
		cinitclone();
	}

	public static void _cinitclone() {
		ConnectTask.connectParams = new int[3];
		ConnectTask.connectParams[0] = 1;
		ConnectTask.connectParams[1] = -27;
		ConnectTask.connectParams[2] = 0;
	}

	public static void cinitclone() {
		NHQuyet.regClass(70);
		_cinitclone();
	}

	public static void _clears() {
		ConnectTask.connectParams = null;
	}

	public static void clears() {
		ConnectTask.connectParams = null;
	}
}
