/*
 * Sends one SMS text on its own thread and reports the outcome by firing one of two widgets.
 */
package app.game;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import javax.microedition.io.Connector;

/**
 * SMS sending utility.
 */
public final class SmsSender implements Runnable {
	private final String text;
	private final String address;
	/**
	 * Set to the address by send, and printed after the text once sending succeeds.
	 */
	private final String tag;
	private final Widget onSuccess;
	private final Widget onFailure;

	private SmsSender(final String address, final String text, final String tag, final Widget onSuccess,
			final Widget onFailure) {
		this.address = address;
		this.text = text;
		this.tag = tag;
		this.onSuccess = onSuccess;
		this.onFailure = onFailure;
	}

	/**
	 * Opens a message connection to the address, sends a text message with the body as payload,
	 * logs it and fires onSuccess; any exception fires onFailure instead.
	 */
	public final void run() {
		try {
			final MessageConnection connection;
			final TextMessage message = (TextMessage) (connection = (MessageConnection) Connector
					.open(this.address)).newMessage(StringDecoder.decode(""));
			message.setAddress(this.address);
			message.setPayloadText(this.text);
			connection.send(message);
			System.out.println(new StringBuffer(StringDecoder.decode("")).append(this.text)
					.append(StringDecoder.decode("")).append(this.tag).toString());
			this.onSuccess.fireAction();
		} catch (final Exception e) {
			this.onFailure.fireAction();
		}
	}

	/**
	 * The argument order differs from the constructor: the body comes first here, and the address
	 * also fills the tag.
	 */
	public static void send(final String body, final String address, final Widget onSuccess, final Widget onFailure) {
		new Thread(new SmsSender(address, body, address, onSuccess, onFailure)).start();
	}
}
