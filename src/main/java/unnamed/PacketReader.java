package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Runs on its own thread. It reads packets from the owner's stream and hands each one to the
 * listener, except the key packet, which it applies itself.
 */
public final class PacketReader implements Runnable {
    private final NetConnection owner;
    private static int[] constants;

    static {
        Static.regClass(136);
        cinitclone();
    }

    public static void cinitclone() {
        _cinitclone();
    }

    public static void _cinitclone() {
        constants = new int[6];
        constants[0] = 0;
        constants[1] = -27;
        constants[2] = -31;
        constants[3] = 8;
        constants[4] = 255;
        constants[5] = 1;
    }

    PacketReader(NetConnection owner) {
        this.owner = owner;
    }

    // owner.disconnected is set while the socket is open (see ConnectTask, MessagePump)
    public final void run() {
        try {
            // Any exception from reading, such as the stream ending, leaves the loop silently; the
            // check after the loop decides what follows.
            while (this.owner.disconnected) {
                PacketBuffer packet = this.readPacket();
                // Stamped on every packet before it is handled, the key packet included.
                this.owner.timeout = System.currentTimeMillis();
                try {
                    // The key packet is used here and never reaches the listener.
                    if (packet.type == constants[1]) {
                        this.readKey(packet);
                    } else if (this.owner.listener != null) {
                        this.owner.listener.onEvent(packet);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    packet.close();
                }
            }
        } catch (Exception e) {
        }

        // the socket failed while open; a close asked for by the client has already cleared the flag
        if (this.owner.disconnected) {
            GameClient.stop();
            this.owner.reset();
            if (this.owner.listener != null) {
                this.owner.listener.refresh();
            }
        }
    }

    // the answer to the message ConnectTask sends first carries the key the rest of the session uses
    private void readKey(PacketBuffer packet) throws IOException {
        DataInputStream input = packet.getInput();
        // The key is the whole body, however long; an empty body gives an empty key.
        byte[] key = new byte[input.available()];
        input.readFully(key);
        this.owner.key = key;
        NetConnection.setEncrypted(this.owner);
    }

    // the reverse of NetConnection.writePacket: type, length, body, each byte XORed with the key once it is set
    private PacketBuffer readPacket() throws IOException {
        DataInputStream input = this.owner.input;
        boolean encrypted = NetConnection.isEncrypted(this.owner);
        byte type = input.readByte();
        if (encrypted) {
            type = NetConnection.encryptFor(this.owner, type);
        }

        int length;
        // Type -31 keeps a plain two-byte length even once encrypted; every other type has its
        // length bytes decoded too.
        if (encrypted && type != constants[2]) {
            int high = NetConnection.encryptFor(this.owner, input.readByte()) & constants[4];
            int low = NetConnection.encryptFor(this.owner, input.readByte()) & constants[4];
            // The & 255 drops the sign a byte carries; high 0x01 and low 0x2C give 256 + 44 = 300.
            length = high << constants[3] | low;
        } else {
            length = input.readUnsignedShort();
        }

        // The length is 0 to 65535; zero gives an empty body.
        byte[] data = new byte[length];
        input.readFully(data);
        if (encrypted) {
            for (int i = constants[0]; i < length; i++) {
                data[i] = NetConnection.encryptFor(this.owner, data[i]);
            }
        }

        return new PacketBuffer(type, data);
    }

    public static void _clears() {
        constants = null;
    }

    public static void clears() {
        constants = null;
    }
}
