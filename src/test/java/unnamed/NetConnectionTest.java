package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import main.Game;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

// the client's socket session against a stand-in server: first packet, key answer, encrypted traffic
public class NetConnectionTest {
    private static final byte KEY_MESSAGE = (byte) -27; // ConnectTask's first packet and PacketReader's key message
    private static final String HOST = "socket://localhost:"; // hidden strings decode to "", so the scheme comes with the host

    private NetConnection connection;

    @BeforeClass
    public static void setUp() throws Exception {
        Emulator.start();
    }

    /**
     * NetConnection is one shared instance, so every test uses the same object and tearDown's
     * reset is what separates tests.
     */
    private NetConnection joined() {
        NetConnection net = NetConnection.getInstance();
        net.listener = Images.getInstance(); // as main.GameMidlet sets it
        return net;
    }

    @After
    public void tearDown() {
        // connection stays null when a test fails before joining.
        if (connection != null) {
            connection.reset();
        }
    }

    /**
     * Polls every 10 ms, because the flags are set on background threads. A condition that holds
     * at the deadline still counts as true.
     */
    private static boolean waitFor(long millis, Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(10L);
        }
        return true;
    }

    private interface Condition {
        boolean holds();
    }

    // the client connects to the stand-in server, and its connect task has finished
    private Socket accepted(ServerSocket server) throws Exception {
        // accept waits at most 5 s, so a client that never connects fails the test instead of
        // hanging.
        server.setSoTimeout(5000);
        connection = joined();
        connection.connect(HOST, server.getLocalPort());
        // connect() runs on its own thread, so the client may arrive only while accept blocks.
        Socket client = server.accept();
        final NetConnection net = connection;
        assertTrue("the connect task finishes", waitFor(5000, new Condition() {
            public boolean holds() {
                // closing stays true while the connect task runs.
                return !net.closing;
            }
        }));
        return client;
    }

    @Test(timeout = 15000)
    public void theClientAsksForTheKeyThenSendsItsPacketsEncrypted() throws Exception {
        // Port 0 picks a free port. Binding to localhost keeps the server local.
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("localhost"));
        try {
            Socket client = accepted(server);
            try {
                client.setSoTimeout(5000);
                DataInputStream in = new DataInputStream(client.getInputStream());
                DataOutputStream out = new DataOutputStream(client.getOutputStream());

                // first packet, in the clear: type byte, length as a short, no body
                assertEquals(KEY_MESSAGE, in.readByte());
                assertEquals(0, in.readUnsignedShort());
                final NetConnection net = connection;
                assertTrue(connection.disconnected); // the flag stays set while the socket is open
                // Until the key answer arrives, traffic stays in the clear.
                assertFalse(NetConnection.isEncrypted(connection));

                // the answer carries the key: type, length, key bytes, in the clear
                byte[] key = {(byte) 0x5A, (byte) 0xC3, (byte) 0x0F};
                out.writeByte(KEY_MESSAGE);
                out.writeShort(key.length);
                out.write(key);
                out.flush();
                // The reader thread takes the key, so the test polls for it.
                assertTrue("the key turns the connection encrypted", waitFor(5000, new Condition() {
                    public boolean holds() {
                        return NetConnection.isEncrypted(net);
                    }
                }));
                assertArrayEquals(key, connection.key);

                // a packet the client queues goes out with every byte XORed with the key in turn
                PacketBuffer packet = new PacketBuffer((byte) 42);
                packet.getOutput().writeShort(0x1234);
                packet.getOutput().writeByte(7);
                connection.onPacket(packet);

                // k runs across the whole packet, so the key does not restart for the body. With
                // this 3-byte key, the type uses key[0] and the length uses key[1] and key[2]. The
                // body uses key[0], key[1] and key[2] again.
                int k = 0;
                // For example, type 42 (0x2A) goes out as 0x2A ^ 0x5A = 0x70.
                assertEquals((byte) 42, (byte) (in.readByte() ^ key[k++ % key.length]));
                int high = (in.readByte() ^ key[k++ % key.length]) & 0xFF;
                int low = (in.readByte() ^ key[k++ % key.length]) & 0xFF;
                // The length counts only the body: 2 bytes for the short 0x1234 plus 1 for the
                // byte 7. The type byte is not included.
                assertEquals(3, high << 8 | low);
                byte[] body = new byte[3];
                in.readFully(body);
                for (int i = 0; i < body.length; i++) {
                    body[i] ^= key[k++ % key.length];
                }
                assertArrayEquals(new byte[] {0x12, 0x34, 7}, body);
                // Once every byte has been read, the queue is empty, so a sent packet is not kept.
                assertEquals(0, NetConnection.getOutQueue(connection).queue.size());
            } finally {
                client.close();
            }
        } finally {
            server.close();
        }
    }

    @Test(timeout = 15000)
    public void aRefusedConnectionResetsTheClient() throws Exception {
        // Binding and then closing gives a port nobody listens on, so connect is refused.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("localhost"));
        int port = closed.getLocalPort();
        closed.close(); // nobody listens there any more

        connection = joined();
        // Queued first, so the assertion on the empty queue shows the failure path drops queued
        // packets.
        connection.onPacket(new PacketBuffer((byte) 42)); // waits for a session that never comes
        connection.connect(HOST, port);
        final NetConnection net = connection;
        // only reset() clears the connect thread that connect() set
        assertTrue("the failure path resets the connection", waitFor(5000, new Condition() {
            public boolean holds() {
                return NetConnection.getConnectThread(net) == null;
            }
        }));
        assertNull(connection.socket);
        assertFalse(connection.closing);
        assertFalse(connection.disconnected);
        assertFalse(NetConnection.isEncrypted(connection));
        assertEquals(0, NetConnection.getOutQueue(connection).queue.size());
    }

    @Test(timeout = 15000)
    public void aWalkOnTheMapKeepsTheOpenConnection() throws Exception {
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("localhost"));
        try {
            Socket client = accepted(server);
            try {
                GameCanvas.getInstance(); // as GameMidlet makes it
                Game.dialog = new DialogBox(); // as Game's constructor makes it
                Game.initScreens(); // as the menu's choice does
                Stage shown = new Stage();
                Game.stage = shown;
                // Cleared so the check below catches any new login the walk starts.
                NetConnection.started = false;
                // The clean-up clears tapped at its end, and that is what the wait polls.
                Game.tapped = true;
                TileMap.loadLevelAsync(0); // MapScreen's walk, event 14004
                assertTrue("the clean-up runs to its end", waitFor(5000, new Condition() {
                    public boolean holds() {
                        return !Game.tapped;
                    }
                }));
                assertTrue(connection.disconnected);
                assertFalse("no new login", NetConnection.started);
                // The walk leaves the current stage in place.
                assertSame(shown, Game.stage);
                connection.reset(); // closed by the client, so its reader asks for no new login
            } finally {
                client.close();
            }
        } finally {
            server.close();
        }
    }
}
