package unnamed;

import java.util.Random;
import java.util.Vector;

public final class MessageCycler extends Thread {
   private static Random random;
   public static long delayMillis;
   public static boolean running;
   private int index = constants[0];
   public static String text;
   private static int[] constants;

   static {
      Static.regClass(52);
      cinitclone();
   }

   public final void run() {
      String separator = Decoder.decode("");
      String padded = MessageCycler.text;
      Vector parts = new Vector();
      if (!padded.endsWith(separator)) {
         padded = padded + separator;
      }

      // split the text into the messages that are sent in turn
      int start = constants[0];
      for (int found = padded.indexOf(separator); found != constants[1]; found = padded.indexOf(separator, start)) {
         parts.addElement(padded.substring(start, found));
         start = found + separator.length();
      }

      String[] messages = new String[parts.size()];
      parts.copyInto(messages);

      while (running) {
         this.index += constants[2];
         this.index %= messages.length;
         PacketSender.getInstance()
            .handleChatCommand(Decoder.decode("") + random.nextInt(constants[3]) + Decoder.decode("") + messages[this.index]);

         try {
            Thread.sleep(delayMillis);
         } catch (Exception e) {
         }
      }
   }

   public static void _cinitclone() {
      constants = new int[4];
      constants[0] = 77 & (77 ^ -1);
      constants[1] = -1;
      constants[2] = 1;
      constants[3] = 99;
      random = new Random();
   }

   public static void cinitclone() {
      NHQuyet.regClass(59);
      _cinitclone();
   }

   public static void _clears() {
      random = null;
      running = false;
      text = null;
      delayMillis = 0L;
      constants = null;
   }

   public static void clears() {
      random = null;
      running = false;
      text = null;
      delayMillis = 0L;
      constants = null;
   }
}
