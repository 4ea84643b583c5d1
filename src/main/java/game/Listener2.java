/*
 * Callbacks for text messages, numbered events, incoming packets and a flush.
 */
package game;

public interface Listener2 {
  void onMessage(String message, String content);

  void onEvent(int event, Object packet);

  void onPacket(PacketBuffer packet);

  void flush();
}
