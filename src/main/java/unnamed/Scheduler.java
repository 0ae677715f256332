package unnamed;

/** Runs work on one thread; SchedulerFactory hands out the current thread's. */
public interface Scheduler {
}
