/*
 * Carries a message's text, title and integer priority as plain public fields.
 */
package unnamed;

public final class MessageInfo {
    public String text;
    public int priority;
    public String title;
}
