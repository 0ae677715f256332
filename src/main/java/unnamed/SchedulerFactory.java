/*
 * Builds a ThreadScheduler bound to whichever thread calls createScheduler.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SchedulerFactory {
   @NotNull
   public static final Scheduler createScheduler() {
      return new ThreadScheduler(Thread.currentThread());
   }
}
