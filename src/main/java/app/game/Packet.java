/*
 * Message wrapper used in two directions. Built with only a type, it collects outgoing bytes in an
 * in-memory buffer through out. Built with a type and bytes, it exposes them through input and at
 * once hands them to GameBot.handlePacket. close closes whichever streams were opened and ignores
 * I/O errors, so it works for either kind.
 */
package app.game;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Packet {
    DataOutputStream out;
    DataInputStream input;
    public byte type;
    /**
     * Receives everything written through out; it is package-visible, so code in this package can
     * read the finished bytes.
     */
    ByteArrayOutputStream outBuffer;
    private ByteArrayInputStream inBuffer;
    
    public Packet(final byte type) {
        this.out = null;
        this.outBuffer = null;
        this.inBuffer = null;
        this.input = null;
        this.type = type;
        this.out = new DataOutputStream(this.outBuffer = new ByteArrayOutputStream());
    }
    
    public final void close() {
        try {
            if (this.input != null) {
                this.input.close();
            }
            if (this.out != null) {
                this.out.close();
            }
        }
        catch (IOException ex) {}
    }
    
    public final DataOutputStream getOutput() {
        return this.out;
    }
    
    public final DataInputStream getInput() {
        return this.input;
    }
    
    /**
     * Leaves both streams null, so getOutput and getInput return null and close does nothing.
     */
    public Packet() {
        this.out = null;
        this.outBuffer = null;
        this.inBuffer = null;
        this.input = null;
    }
    
    public Packet(final byte b, final byte[] array) {
        this.out = null;
        this.outBuffer = null;
        this.inBuffer = null;
        this.input = null;
        this.type = b;
        this.inBuffer = new ByteArrayInputStream(array);
        this.input = new DataInputStream(this.inBuffer);
        // Dispatch happens inside the constructor, before the caller holds the object, and
        // handlePacket gets the raw array rather than this packet's input stream.
        GameBot.handlePacket(b, array);
    }
}
