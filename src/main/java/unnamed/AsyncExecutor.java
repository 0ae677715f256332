package unnamed;

/** {@link BackgroundExecutor} under the name its callers use. */
public final class AsyncExecutor extends BackgroundExecutor {
    private AsyncExecutor() {
    }
}
