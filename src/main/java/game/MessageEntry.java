/*
 * Record for one message row. The constructor maps a type from 0 to 6 to an id from the static
 * messageIds table and stores icon, row, text, length and enabled flag as given. Any other type
 * leaves messageId at 0.
 */
package game;

public final class MessageEntry {
    public boolean enabled;
    public int length;
    private static int[] messageIds;
    public String text;
    public int iconId;
    public int messageId;
    public int priority;
    public int rowIndex;

    static {
        Static.regClass(11);
        cinitclone();
    }
    public static void _clears() {
        messageIds = null;
    }
    public static void clears() {
        messageIds = null;
    }
    public static void cinitclone() {
         NHQuyet.regClass(56);
        _cinitclone();
    }
    /**
     * Table order matches the type cases in the constructor. After _clears, cinitclone must refill
     * the table before the six-argument constructor is used.
     */
    public static void _cinitclone() {
        messageIds = new int[7];
        messageIds[ 0] = 647;
        messageIds[ 1] = 1182;
        messageIds[ 2] = 1181;
        messageIds[ 3] = 643;
        messageIds[ 4] = 645;
        messageIds[ 5] = 676;
        messageIds[ 6] = 1119;
    }
    /**
     * The no-argument form leaves every field at its default.
     */
    public MessageEntry() {
    }

    public MessageEntry(int type, int iconId, int rowIndex, String text, int length,
                          boolean enabled) {
        switch (type) {
        case 0:
            this.messageId = messageIds[0];
            break;
        case 1:
            this.messageId = messageIds[1];
            break;
        case 2:
            this.messageId = messageIds[2];
            break;
        case 3:
            this.messageId = messageIds[3];
            break;
        case 4:
            this.messageId = messageIds[4];
            break;
        case 5:
            this.messageId = messageIds[5];
            break;
        case 6:
            this.messageId = messageIds[6];
            break;
        }
        this.iconId = iconId;
        this.rowIndex = rowIndex;
        this.text = text;
        this.length = length;
        this.enabled = enabled;
    }
}
