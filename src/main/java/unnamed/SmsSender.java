/*
 * Sends one text message on its own thread and then fires one of two callbacks. send starts a
 * thread whose run opens a message connection to the address, builds a text message addressed
 * there with the given text, sends it, prints a log line and fires the success item. Any exception
 * fires the failure item instead.
 */
package unnamed;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import javax.microedition.io.Connector;

public final class SmsSender implements Runnable
{
	private final String text;
	private final DisplayItem failCallback;
	private final String address;

	private final String label;

	private final DisplayItem successCallback;

	private SmsSender(String address, String text, String label, DisplayItem successCallback, DisplayItem failCallback)
	{
		this.address = address;
		this.text = text;
		this.label = label;
		this.successCallback = successCallback;
		this.failCallback = failCallback;
	}

	public final void run()
	{
		try
		{
			MessageConnection connection = (MessageConnection) Connector.open(this.address);
			TextMessage message = (TextMessage) connection.newMessage(Decoder.decode(""));
			message.setAddress(this.address);
			message.setPayloadText(this.text);
			connection.send(message);
			System.out.println(new StringBuffer(Decoder.decode("")).append(this.text).append(Decoder.decode("")).append(this.label).toString());
			// Success fires only after send returns and the log line is printed.
			this.successCallback.fire();
		}
		catch (Exception e)
		{
			this.failCallback.fire();
		}
	}

	public static void send(String text, String address, DisplayItem onSuccess, DisplayItem onFailure)
	{
		(new Thread(new SmsSender(address, text, address, onSuccess, onFailure))).start();
	}
}
