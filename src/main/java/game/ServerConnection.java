package game;

import app.main2.GameCanvas;
import app.main2.GameMidlet;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.io.SocketConnection;

public final class ServerConnection implements Listener2 {
   public static String lastHost;
   private byte cipherIndex;
   private Thread readThread;
   private static int[] constants;
   public SocketConnection socket;
   public int state;
   private Thread writeThread;
   private static Object lock;
   private EventPump outgoing = new EventPump(this);
   public static int lastPort;
   public static ServerConnection instance;
   public long lastTime;
   private Thread mainThread;
   public static byte lastSource;
   public boolean closed;
   private Thread connectThread;
   private PacketReader dispatcher = new PacketReader(this);
   public int bytesWritten;
   public String label;
   public static boolean connecting;
   private byte cipherKey;
   private boolean encrypted;
   public DataInputStream input;
   public boolean disconnected;
   public DataOutputStream output;
   public byte[] key = null;
   private long lastActivity;
   public Listener listener;

   static {
      Static.regClass(80);
      initConstants();
   }

   static void setMainThread(ServerConnection connection, Thread thread) {
      connection.mainThread = thread;
   }

   static PacketReader getReader(ServerConnection connection) {
      return connection.dispatcher;
   }

   public final void onPacket(PacketBuffer packet) {
      this.outgoing.queue.addElement(packet);
   }

   public ServerConnection() {
      this.label = "";
   }

   static Thread getReadThread(ServerConnection connection) {
      return connection.readThread;
   }

   static void setReadThread(ServerConnection connection, Thread thread) {
      connection.readThread = thread;
   }

   public static ServerConnection getInstance() {
      return instance;
   }

   public final void connect() {
      if (GameCanvas.currentScreen != GameCanvas.uiManager) {
         GameCanvas.instance.switchScreen();
      }

      if (connecting) {
         notifyWaiters();
      } else {
         connecting = constants[4] != constants[0];
         new Thread(new GameRunner(this)).start();
      }
   }

   static long getLastActivity(ServerConnection connection) {
      return connection.lastActivity;
   }

   public static void initConstantValues() {
      constants = new int[6];
      constants[0] = 76 & (76 ^ -1);
      constants[1] = -31;
      constants[2] = 8;
      constants[3] = 5;
      constants[4] = 1;
      constants[5] = 255;
      instance = new ServerConnection();
      lock = new Object();
   }

   public static void initConstants() {
      NHQuyet.regClass(60);
      initConstantValues();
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

   static boolean isEncrypted(ServerConnection connection) {
      return connection.encrypted;
   }

   public final void shutdown() {
      GameEngine.stopRunning();
      this.close2();
   }

   static void sendPacket(ServerConnection connection, PacketBuffer packet) {
      connection.writePacket(packet);
   }

   static Thread getPingThread(ServerConnection connection) {
      return connection.mainThread;
   }

   // same cipher as encrypt, with its own position in the key
   static byte encryptFor(ServerConnection connection, byte value) {
      byte keyByte = connection.key[connection.cipherKey];
      connection.cipherKey = (byte)(connection.cipherKey + constants[4]);
      value = (byte)(keyByte & constants[5] ^ value & constants[5]);
      if (connection.cipherKey >= connection.key.length) {
         connection.cipherKey = (byte)(connection.cipherKey % connection.key.length);
      }

      return value;
   }

   static void setLastActivity(ServerConnection connection, long time) {
      connection.lastActivity = time;
   }

   static Thread getWriteThread(ServerConnection connection) {
      return connection.writeThread;
   }

   public final void close2() {
      this.encrypted = constants[0] != constants[0];
      this.disconnected = constants[0] != constants[0];
      this.closed = constants[0] != constants[0];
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

   static Thread getConnectThread(ServerConnection connection) {
      return connection.connectThread;
   }

   public final void openConnection(String host, int port) {
      String address = StringDecoder.decode("") + host + StringDecoder.decode("") + port;
      if (GameCanvas.isSmall) {
         if (!GameCanvas.soundOn) {
            address = address + StringDecoder.decode("");
         } else {
            address = address + StringDecoder.decode("");
         }
      }

      System.out.println(StringDecoder.decode("") + address + StringDecoder.decode("") + GameMidlet.mode);
      if (!this.disconnected && !this.closed) {
         this.encrypted = constants[0] != constants[0];
         this.socket = null;
         this.connectThread = new Thread(new ConnectTask(this, address));
         this.connectThread.start();
         lastHost = host;
         lastPort = port;
         lastSource = GameMidlet.mode;
      }
   }

   static void setEncrypted(ServerConnection connection) {
      connection.encrypted = constants[4] != constants[0];
   }

   static void setWriteThread(ServerConnection connection, Thread thread) {
      connection.writeThread = thread;
   }

   static EventPump getWriteQueue(ServerConnection connection) {
      return connection.outgoing;
   }

   private synchronized void writePacket(PacketBuffer packet) {
      byte[] data = packet.buffer.toByteArray();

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

   public static void clearStaticValues() {
      lastHost = null;
      constants = null;
      lock = null;
      lastPort = 0;
      instance = null;
      lastSource = 0;
      connecting = false;
   }

   public static void clearStatics() {
      lastHost = null;
      constants = null;
      lock = null;
      lastPort = 0;
      instance = null;
      lastSource = 0;
      connecting = false;
   }
}
