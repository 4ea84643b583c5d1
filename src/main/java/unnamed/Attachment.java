/*
 * An empty final class that has no members and keeps no state.
 */
package unnamed;

public final class Attachment {
}
