/*
 * Sends one chat packet carrying the given message when the player's distance step is exactly 3.
 * At every other step it defers to BotBehavior. isFinished reports done once the distance reaches
 * 17 or more. The sent flag limits the packet to once per instance.
 */
package unnamed;

import java.io.IOException;

public final class DelayedSender extends BotBehavior {

    /*
     * Private Variables
     */
    private String message;
    private boolean sent;

    // Registers the class with the runtime
    static {
        Static.regClass(94);
        cinitclone();
    }

    /*
     * Constructor
     */
    public DelayedSender(String message) {
        super(TYPE_ID);
        // WAITING is 1 & 2 = 0 and JUMPING is 0 | 1 = 1, so sent starts false only in custom mode;
        // outside it the packet is never sent.
        this.sent =  (Effects.isCustomMode() ? WAITING :JUMPING) != 0;
        this.message = message;
    }

    /*
     * Methods
     */
    public static void _cinitclone() {
        // no static state to set up
    }

    public static void cinitclone() {
        NHQuyet.regClass(19);
        _cinitclone();
    }

    public final String toString() {
        return Decoder.decode("");
    }

    public final boolean isFinished(Player player) {
        // True when distanceToTarget is 17 or more, e.g. 17 gives true and 16 gives false.
        return player.distanceToTarget >= MAX_X ? JUMPING != 0 : WAITING != 0;
    }

    public final void handleStep(Player player, byte dx, byte dy) throws InterruptedException {
        if (player.distanceToTarget == MIN_X && !sent) {
            PacketSender.getInstance().sendLoginInfo();
            PacketSender sender = PacketSender.getInstance();
            String text = Decoder.decode("");
            try {
                // The packet holds the message, a decoded text and an empty string, in that order,
                // and is closed after connection.onPacket takes it.
                PacketBuffer packet = PacketSender.startPacket((byte) CHAT);
                packet.output.writeUTF(this.message);
                packet.output.writeUTF(text);
                packet.output.writeUTF("");
                sender.connection.onPacket(packet);
                packet.close();
            } catch (IOException e) {
                // On IOException the trace is printed but the sleep and the sent flag still
                // follow, so a failed send is not retried.
                e.printStackTrace();
            }
            // Blocks the calling thread for five seconds before marking the message sent.
            Thread.sleep(5000L);
            this.sent = JUMPING != 0;
        } else {
            super.handleStep(player, dx, dy);
        }
    }

    public static void _clears() {
        // no static state to reset
    }

    public static void clears() {
        // no static state to reset
    }

    private static final int TYPE_ID = 6;

    private static final int JUMPING = 0 | 1;

    private static final int MAX_X = 17;

    private static final int MIN_X = 3;

    private static final int CHAT = -123;

    private static final int WAITING = 1 & 2;

}
