package unnamed;

import javax.microedition.lcdui.Image;

public final class Images implements GameListener {
    private static Images instance;

    static {
        Static.regClass(92);
        cinitclone();
    }

    public static void cinitclone() {
        _cinitclone();
    }

    public static void _cinitclone() {
        instance = null;
    }

    public static Images getInstance() {
        if (instance == null) {
            instance = new Images();
        }
        return instance;
    }

    public static Image createImage(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            return Image.createImage(data, 0, data.length);
        } catch (Exception e) {
            return null;
        }
    }

    // ConnectTask has opened the socket and asked for the key; PacketReader takes the answer
    public final void onConnected() {
    }

    // ConnectTask has already stopped the bots and reset the connection
    public final void onConnectFailed() {
    }

    // the connection is gone (PacketReader, or a bot that closed it): log in again
    public final void refresh() {
        NetConnection.getInstance().reconnect();
    }

    // every message PacketReader reads after the key; the bots have seen it (PacketBuffer -> GameClient.loadTask)
    public final void onEvent(PacketBuffer packet) {
    }

    public static void _clears() {
        instance = null;
    }

    public static void clears() {
        instance = null;
    }
}
