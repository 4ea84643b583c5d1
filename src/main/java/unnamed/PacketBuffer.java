/*
 * Holds one packet, either for writing (a type plus a growing byte buffer) or for reading (over
 * received bytes). The stream fields are package-private, so callers write straight to output.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class PacketBuffer {
	
	public byte type;
	DataOutputStream output = null;
	ByteArrayOutputStream bytes = null;
	private ByteArrayInputStream input = null;
	DataInputStream reader = null;
	

	/**
	 * Closes whichever stream this instance holds and ignores any IO errors.
	 */
	public final void close() {
		try {
			if(this.reader != null) {
				this.reader.close();
			}

			if(this.output != null) {
				output.close();
			}
		} catch (IOException e) {
		}
	}


	public final DataOutputStream getOutput() {
		return this.output;
	}
	
	
	public final DataInputStream getInput() {
		return this.reader;
	}

	
	/**
	 * Leaves every stream null, so close then does nothing.
	 */
	public PacketBuffer() {
	}


	public PacketBuffer(byte type0) {
		type = type0;
		bytes = new ByteArrayOutputStream();
		output = new DataOutputStream(bytes);
	}
	
	
	public PacketBuffer(byte type0, byte[] data0){
		type = type0;
		input = new ByteArrayInputStream(data0);
		reader = new DataInputStream(input);
		// Building a reading packet also hands its type and raw bytes to GameClient.loadTask.
		GameClient.loadTask(type, data0);
	}

}
