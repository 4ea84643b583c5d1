// Stand-in for the WMA API's MessageConnection (javax.wireless.messaging), which no registry serves;
// only the members SmsSender calls. MicroEmulator opens no sms connection, so no instance ever exists.
package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

public interface MessageConnection extends Connection {
    TextMessage newMessage(String type);

    void send(TextMessage message) throws IOException;
}
