package unnamed;

public interface GameListener {
    void onStart();

    void onStop();

    void onTick();

    void onEvent(PacketBuffer buffer);
}
