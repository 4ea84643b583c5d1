/*
 * Holds a typed packet either for writing, through dos over an in-memory byte buffer, or for
 * reading, through mis over a given byte array. The reading constructor also hands the type and
 * raw bytes to GameEngine.handleNetworkPacket at once. close shuts whichever stream exists and
 * ignores I/O errors.
 */
package game;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class PacketBuffer {

  public byte type;
  DataOutputStream dos;
  ByteArrayOutputStream bas = null;
  private ByteArrayInputStream bis;
  DataInputStream mis;

  /**
   * Prepares a buffer for transmitting (sending) from the client.
   */
  public PacketBuffer(byte type) {
    dos = null;
    bis = null;
    mis = null;
    this.type = type;
    bas = new ByteArrayOutputStream();
    dos = new DataOutputStream(bas);
  }

  /**
   * Prepares a buffer plus stream for processing a received incoming packet.
   */
  public PacketBuffer(byte type, byte[] data) {
    dos = null;
    bis = null;
    mis = null;
    this.type = type;
    bis = new ByteArrayInputStream(data);
    mis = new DataInputStream(bis);
    // This runs during construction, before the caller has read anything from mis.
    GameEngine.handleNetworkPacket(type, data);
  }

  public PacketBuffer() {
    dos = null;
    bis = null;
    mis = null;
  }


  public final DataOutputStream getOutput() {
    return dos;
  }

  public final DataInputStream getInput() {
    return mis;
  }

  public final void close() {
    try {
      if (mis != null) {
        mis.close();
      }
      if (dos != null) {
        dos.close();
      }
    }
    catch (IOException ex) {
    }
  }


}
