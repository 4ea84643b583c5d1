package unnamed;

import main.Game;
import main.GameMidlet;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.io.SocketConnection;

public final class NetConnection implements PacketListener {
   public static String lastAddress;
   private byte cipherIndex;
   private Thread readThread;
   private static int[] constants;
   public SocketConnection socket;
   public int state;
   private Thread writeThread;
   private static Object lock;
   private MessagePump outgoing = new MessagePump(this);
   public static int lastPort;
   public static NetConnection instance;
   public long timeout;
   private Thread mainThread;
   public static byte lastTarget;
   public boolean closing;
   private Thread connectThread;
   private PacketReader dispatcher = new PacketReader(this);
   public int bytesWritten;
   public String token;
   public static boolean started;
   private byte cipherKey;
   private boolean encrypted;
   public DataInputStream input;
   public boolean disconnected;
   public DataOutputStream output;
   public byte[] key = null;
   private long lastActivity;
   public GameListener listener;

   static {
      Static.regClass(80);
      cinitclone();
   }

   static void setListenThread(NetConnection connection, Thread thread) {
      connection.mainThread = thread;
   }

   static PacketReader getIoHandler(NetConnection connection) {
      return connection.dispatcher;
   }

   public final void onPacket(PacketBuffer packet) {
      this.outgoing.queue.addElement(packet);
   }

   public final void onEvent(int event, Object obj) {
   }

   public final void onText(String address, String error) {
   }

   public final void onClose() {
   }

   public NetConnection() {
      this.token = "";
   }

   static Thread getReadThread(NetConnection connection) {
      return connection.readThread;
   }

   static void setReadThread(NetConnection connection, Thread thread) {
      connection.readThread = thread;
   }

   public static NetConnection getInstance() {
      return instance;
   }

   public final void reconnect() {
      if (Game.stage != Game.effects) {
         Game.effects.dispose();
      }

      if (started) {
         notifyWaiters();
      } else {
         started = constants[4] != constants[0];
         new Thread(new StartupRunner(this)).start();
      }
   }

   static long getLastActivity(NetConnection connection) {
      return connection.lastActivity;
   }

   public static void _cinitclone() {
      constants = new int[6];
      constants[0] = 76 & (76 ^ -1);
      constants[1] = -31;
      constants[2] = 8;
      constants[3] = 5;
      constants[4] = 1;
      constants[5] = 255;
      instance = new NetConnection();
      lock = new Object();
   }

   public static void cinitclone() {
      NHQuyet.regClass(60);
      _cinitclone();
   }

   public static void notifyWaiters() {
      synchronized (lock) {
         lock.notifyAll();
      }
   }

   static void pause(long millis) {
      long timeout = millis;
      synchronized (lock) {
         try {
            lock.wait(timeout);
         } catch (Exception e) {
         }
      }
   }

   // XORs the byte with the next key byte, cycling through the key
   private byte encrypt(byte value) {
      byte keyByte = this.key[this.cipherIndex];
      this.cipherIndex = (byte)(this.cipherIndex + constants[4]);
      value = (byte)(keyByte & constants[5] ^ value & constants[5]);
      if (this.cipherIndex >= this.key.length) {
         this.cipherIndex = (byte)(this.cipherIndex % this.key.length);
      }

      return value;
   }

   static boolean isEncrypted(NetConnection connection) {
      return connection.encrypted;
   }

   public final void shutdown() {
      GameClient.stop();
      this.reset();
   }

   static void sendPacket(NetConnection connection, PacketBuffer packet) {
      connection.writePacket(packet);
   }

   static Thread getListenThread(NetConnection connection) {
      return connection.mainThread;
   }

   // same cipher as encrypt, with its own position in the key
   static byte encryptFor(NetConnection connection, byte value) {
      byte keyByte = connection.key[connection.cipherKey];
      connection.cipherKey = (byte)(connection.cipherKey + constants[4]);
      value = (byte)(keyByte & constants[5] ^ value & constants[5]);
      if (connection.cipherKey >= connection.key.length) {
         connection.cipherKey = (byte)(connection.cipherKey % connection.key.length);
      }

      return value;
   }

   static void setLastSentTime(NetConnection connection, long time) {
      connection.lastActivity = time;
   }

   static Thread getWriteThread(NetConnection connection) {
      return connection.writeThread;
   }

   public final void reset() {
      this.encrypted = constants[0] != constants[0];
      this.disconnected = constants[0] != constants[0];
      this.closing = constants[0] != constants[0];
      this.key = null;
      this.cipherKey = (byte)constants[0];
      this.cipherIndex = (byte)constants[0];
      this.outgoing.queue.removeAllElements();

      try {
         if (this.socket != null) {
            this.socket.close();
            this.socket = null;
         }

         if (this.output != null) {
            this.output.close();
            this.output = null;
         }

         if (this.input != null) {
            this.input.close();
            this.input = null;
         }

         if (this.readThread != null) {
            if (this.readThread.isAlive()) {
               this.readThread.interrupt();
            }

            this.readThread = null;
         }

         if (this.connectThread != null) {
            if (this.connectThread.isAlive()) {
               this.connectThread.interrupt();
            }

            this.connectThread = null;
         }

         if (this.mainThread != null) {
            if (this.mainThread.isAlive()) {
               this.mainThread.interrupt();
            }

            this.mainThread = null;
         }

         if (this.writeThread != null) {
            if (this.writeThread.isAlive()) {
               this.writeThread.interrupt();
            }

            this.writeThread = null;
         }

         System.gc();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   static Thread getConnectThread(NetConnection connection) {
      return connection.connectThread;
   }

   public final void connect(String host, int port) {
      String address = Decoder.decode("") + host + Decoder.decode("") + port;
      if (Game.platformMatch) {
         if (!Game.smallScreen) {
            address = address + Decoder.decode("");
         } else {
            address = address + Decoder.decode("");
         }
      }

      System.out.println(Decoder.decode("") + address + Decoder.decode("") + GameMidlet.modeByte);
      if (!this.disconnected && !this.closing) {
         this.encrypted = constants[0] != constants[0];
         this.socket = null;
         this.connectThread = new Thread(new ConnectTask(this, address));
         this.connectThread.start();
         lastAddress = host;
         lastPort = port;
         lastTarget = GameMidlet.modeByte;
      }
   }

   static void setEncrypted(NetConnection connection) {
      connection.encrypted = constants[4] != constants[0];
   }

   static void setWriteThread(NetConnection connection, Thread thread) {
      connection.writeThread = thread;
   }

   static MessagePump getOutQueue(NetConnection connection) {
      return connection.outgoing;
   }

   private synchronized void writePacket(PacketBuffer packet) {
      byte[] data = packet.bytes.toByteArray();

      try {
         if (this.encrypted) {
            this.output.writeByte(this.encrypt(packet.type));
         } else {
            this.output.writeByte(packet.type);
         }

         if (data != null) {
            int length = data.length;
            if (packet.type != constants[1] && this.encrypted) {
               this.output.writeByte(this.encrypt((byte)(length >> constants[2])));
               this.output.writeByte(this.encrypt((byte)length));
            } else {
               this.output.writeShort(length);
            }

            if (this.encrypted) {
               for (int i = constants[0]; i < data.length; i++) {
                  data[i] = this.encrypt(data[i]);
               }
            }

            this.output.write(data);
            this.bytesWritten = this.bytesWritten + constants[3] + data.length;
         } else {
            this.output.writeShort(constants[0]);
            this.bytesWritten += constants[3];
         }

         this.output.flush();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public static void _clears() {
      lastAddress = null;
      constants = null;
      lock = null;
      lastPort = 0;
      instance = null;
      lastTarget = 0;
      started = false;
   }

   public static void clears() {
      lastAddress = null;
      constants = null;
      lock = null;
      lastPort = 0;
      instance = null;
      lastTarget = 0;
      started = false;
   }
}
