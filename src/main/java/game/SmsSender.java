/*
 * Sends one SMS text message on its own thread and reports the result through one of two
 * GameObject callbacks. send starts the thread. run opens a message connection to the address,
 * builds and sends a text message, logs it, and then triggers onSuccess. Any exception triggers
 * onFailure instead.
 */
package game;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import javax.microedition.io.Connector;

public final class SmsSender implements Runnable {
    private final String text;
    private final GameObject onFailure;
    private final String address;
    private final String tag;
    private final GameObject onSuccess;

    private SmsSender(String address, String text, String tag, GameObject onSuccess,
                      GameObject onFailure) {
        this.address = address;
        this.text = text;
        this.tag = tag;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    /**
     * The success callback fires only after send has returned and the log line is printed. A
     * failure at any step, including the open, fires only onFailure.
     */
    public final void run() {
        try {
            MessageConnection conn = (MessageConnection)Connector.open(this.address);
            // The message type comes from a decoded string passed to newMessage.
            TextMessage msg = (TextMessage)conn.newMessage(StringDecoder.decode(""));
            msg.setAddress(this.address);
            msg.setPayloadText(this.text);
            conn.send(msg);
            System.out.println(new StringBuffer(StringDecoder.decode("")).append(this.text)
                    .append(StringDecoder.decode("")).append(this.tag).toString());
            this.onSuccess.trigger();
        } catch (Exception e) {
            this.onFailure.trigger();
        }
    }

    /**
     * Returns at once, and the callbacks fire later on the new thread. The address is passed as
     * both the destination and the tag that appears in the log line.
     */
    public static void send(String text, String address, GameObject onSuccess,
                            GameObject onFailure) {
        (new Thread(new SmsSender(address, text, address, onSuccess, onFailure))).start();
    }
}
