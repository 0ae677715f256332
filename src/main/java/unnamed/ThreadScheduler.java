package unnamed;

/** A Scheduler bound to the thread it was made for. */
public class ThreadScheduler implements Scheduler {
    public final Thread thread;

    public ThreadScheduler(Thread thread) {
        this.thread = thread;
    }
}
