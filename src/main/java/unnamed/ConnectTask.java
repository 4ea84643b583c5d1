/*
 * Opens a socket connection for a NetConnection on the thread that runs this task and reports the
 * outcome to the owner's listener. It first starts a thread around a ThreadInterrupter for this
 * task, marks the owner as closing and disconnected, then opens the socket and its data streams.
 * Next it starts two more threads, built from the owner's out queue and IO handler, sends a first
 * packet, clears the closing flag and calls onConnected. Any exception stops GameClient, resets
 * the owner and calls onConnectFailed if a listener is set.
 */
package unnamed;

import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.SocketConnection;

import javax.microedition.io.Connector;

public final class ConnectTask implements Runnable
{
	private final String address;

	/** The owning {@link NetConnection}. */
	final NetConnection owner;

	static
	{
		Static.regClass(101);
		cinitclone();
	}

	ConnectTask(NetConnection owner, String address)
	{
		this.owner = owner;
		this.address = address;
	}

	public static void _cinitclone()
	{
		// Values read by run: index 0 is 1, so closing and disconnected both become true; index 1
		// is the type byte -27 of the first packet; index 2 is 0, so closing turns false after
		// that packet is sent.
		connectTable = new int[3];
		connectTable[0] = 1;
		connectTable[1] = -27;
		connectTable[2] = 0;
	}

	private static int[] connectTable;

	public static void cinitclone()
	{
		NHQuyet.regClass(70);
		_cinitclone();
	}

	public final void run()
	{
		try
		{
			NetConnection.setReadThread(this.owner, new Thread(new ThreadInterrupter(this)));
			NetConnection.getReadThread(this.owner).start();
			// The owner's timeout clock starts before Connector.open, so time spent opening the
			// socket counts against it.
			this.owner.timeout = System.currentTimeMillis();
			this.owner.closing = connectTable[0] != 0;
			this.owner.disconnected = connectTable[0] != 0;
			this.owner.socket = (SocketConnection) Connector.open(this.address);
			this.owner.output = ((OutputConnection) this.owner.socket).openDataOutputStream();
			this.owner.input = ((InputConnection) this.owner.socket).openDataInputStream();
			NetConnection.setListenThread(this.owner, new Thread(NetConnection.getOutQueue(this.owner)));
			NetConnection.setWriteThread(this.owner, new Thread(NetConnection.getIoHandler(this.owner)));
			NetConnection.getListenThread(this.owner).start();
			NetConnection.getWriteThread(this.owner).start();
			NetConnection.setLastSentTime(this.owner, System.currentTimeMillis());
			NetConnection.sendPacket(this.owner, new PacketBuffer((byte) connectTable[1]));
			this.owner.closing = connectTable[2] != 0;
			this.owner.listener.onConnected();
		}
		catch (Exception e)
		{
			NetConnection connection = this.owner;
			GameClient.stop();
			connection.reset();
			if (this.owner.listener != null)
			{
				this.owner.listener.onConnectFailed();
			}

		}
	}

	public static void _clears()
	{
		connectTable = null;
	}

	public static void clears()
	{
		connectTable = null;
	}
}
