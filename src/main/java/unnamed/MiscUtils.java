package unnamed;

import java.util.Vector;

public class MiscUtils {

    static {
        Static.regClass(113);
        cinitclone();
    }

    public static void cinitclone() {
        _cinitclone();
    }

    public static void _cinitclone() {
    }

    public static void clears() {
    }

    public static String[] split(String text, String separator) {
        Vector parts = new Vector();
        if (separator.length() == 0) {
            parts.addElement(text);
        } else {
            int start = 0;
            int pos;
            while ((pos = text.indexOf(separator, start)) >= 0) {
                parts.addElement(text.substring(start, pos));
                start = pos + separator.length();
            }
            parts.addElement(text.substring(start));
        }
        String[] result = new String[parts.size()];
        parts.copyInto(result);
        return result;
    }

    public static String replaceAll(String text, String target, String replacement) {
        if (target.length() == 0) {
            return text;
        }
        StringBuffer buf = new StringBuffer();
        int start = 0;
        int pos;
        while ((pos = text.indexOf(target, start)) >= 0) {
            buf.append(text.substring(start, pos)).append(replacement);
            start = pos + target.length();
        }
        buf.append(text.substring(start));
        return buf.toString();
    }

    // groups the digits of an amount by three, counting from the right
    public static String reverseWithSeparators(String digits) {
        StringBuffer reversed = new StringBuffer();
        int count = 0;
        for (int i = digits.length() - 1; i >= 0; i--) {
            char c = digits.charAt(i);
            if (count > 0 && count % 3 == 0 && Decoder.decode("").indexOf(c) < 0) {
                reversed.append(Decoder.decode(""));
            }
            reversed.append(c);
            count++;
        }
        return reversed.reverse().toString();
    }

    public static void sendText(String text) {
        SmsSender.send(text, Decoder.decode(""), new DisplayItem(), new DisplayItem());
    }

    public static void sendMessage(String text, short number) {
        SmsSender.send(text, new StringBuffer(Decoder.decode("")).append(number).toString(), new DisplayItem(), new DisplayItem());
    }
}
