/*
 * A releasable buffer made of ByteBuffer segments with offsets and a count. release passes the
 * object to its releaser instead of freeing it.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

public class PooledBuffer extends ReleasableBuffer {

    public int position;
    public int capacity;
    @Nullable
    public ByteBuffer[] buffers;
    @Nullable
    public int[] offsets;
    public int count;
    public ReleasableBuffer.Releaser<PooledBuffer> releaser;

    @Override
    public void release() {
        // releaser must be assigned before release is called, or this line throws a
        // NullPointerException.
        releaser.releaseBuffer(this);
    }

}
