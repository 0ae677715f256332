package unnamed;

/** {@link UiExecutor} under the name its callers use: work that touches views runs on the main thread. */
public final class TaskRunner extends UiExecutor {
    private TaskRunner() {
    }
}
