/*
 * Sleeps 20000 ms, then interrupts the connect thread of the holder's owner if that owner's
 * closing flag is set. An interrupted sleep only shortens the wait, and any error is ignored.
 */
package unnamed;

public final class ThreadInterrupter implements Runnable {
   private ConnectTask holder;

   public final void run() {
      try {
         Thread.sleep(20000L);
      } catch (InterruptedException e) {
      }

      // still connecting after the wait: break the connect thread
      try {
         if(!this.holder.owner.closing) {
            return;
         }

         NetConnection.getConnectThread(this.holder.owner).interrupt();
      } catch (Exception e) {
      }
   }

   ThreadInterrupter(ConnectTask holder) {
      this.holder = holder;
   }
}
