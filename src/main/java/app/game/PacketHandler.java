/*
 * Callbacks for periodic updates, incoming packets, numbered events and string pairs.
 */
package app.game;

public interface PacketHandler {

    void update();

    void handlePacket(final Packet packet);

    void handleEvent(final int n, final Object o);

    void handlePair(final String s, final String s2);
}
