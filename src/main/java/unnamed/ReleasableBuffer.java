package unnamed;

/** A buffer that goes back to whoever lent it when released. */
public abstract class ReleasableBuffer {

    public abstract void release();

    public interface Releaser<T extends ReleasableBuffer> {
        void releaseBuffer(T buffer);
    }
}
