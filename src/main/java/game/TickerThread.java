package game;

import java.util.Random;
import java.util.Vector;

public final class TickerThread extends Thread {
   private static Random random;
   public static long delay;
   public static boolean running;
   private int index = constants[0];
   public static String text;
   private static int[] constants;

   static {
      Static.regClass(52);
      initConstants();
   }

   public final void run() {
      String separator = StringDecoder.decode("");
      String padded = TickerThread.text;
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
         Client.getInstance()
            .sendCommandText(StringDecoder.decode("") + random.nextInt(constants[3]) + StringDecoder.decode("") + messages[this.index]);

         try {
            Thread.sleep(delay);
         } catch (Exception e) {
         }
      }
   }

   public static void initConstantValues() {
      constants = new int[4];
      constants[0] = 77 & (77 ^ -1);
      constants[1] = -1;
      constants[2] = 1;
      constants[3] = 99;
      random = new Random();
   }

   public static void initConstants() {
      NHQuyet.regClass(59);
      initConstantValues();
   }

   public static void clearStaticValues() {
      random = null;
      running = false;
      text = null;
      delay = 0L;
      constants = null;
   }

   public static void clearStatics() {
      random = null;
      running = false;
      text = null;
      delay = 0L;
      constants = null;
   }
}
