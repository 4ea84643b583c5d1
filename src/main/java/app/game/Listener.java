/*
 * Callback contract with start, stop and pause lifecycle calls and packet delivery.
 */
package app.game;

public interface Listener {
   void start();

   void stop();

   void pause();

   void onEvent(Packet packet);
}
