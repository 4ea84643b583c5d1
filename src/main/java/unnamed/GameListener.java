package unnamed;

public interface GameListener {
    void onConnected();

    void onConnectFailed();

    void refresh();

    void onEvent(PacketBuffer buffer);
}
