// Stand-in for the WMA API's TextMessage (javax.wireless.messaging), which no registry serves;
// only the members SmsSender calls.
package javax.wireless.messaging;

public interface TextMessage {
    void setAddress(String address);

    void setPayloadText(String text);
}
