/*
 * Callbacks for incoming packets, events, text with an error message, and closing.
 */
package unnamed;

public abstract interface PacketListener {

	public void onPacket(PacketBuffer packet);
	public void onEvent(int event, Object obj);
	public void onText(String address, String error);
	public void onClose();

}
