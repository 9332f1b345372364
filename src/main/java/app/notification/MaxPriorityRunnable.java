/*
 * Base runnable whose run raises the thread executing it to maximum priority.
 */
package app.notification;

public abstract class MaxPriorityRunnable implements Runnable {
   @Override
   public void run() {
      Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
   }
}
