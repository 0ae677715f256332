/*
 * Accumulates byte and event totals in public fields, where recordBytes adds one event per call.
 */
package unnamed;

public final class StatsCounter {

  public long totalBytes;
  public int totalCount;
  public int readCount;
  public int writeCount;
  public int openCount;
  public int closeCount;
  public int seekCount;
  public int loadCount;
  public int skipCount;
  public int retryCount;
  public int lockCount;

  public synchronized void flush() {

  }

  public void recordBytes(long bytes) {
    accumulate(bytes, 1);
  }

  /**
   * Adds bytes and count to the two running totals without checking either for overflow.
   */
  public final void accumulate(long bytes, int count) {
    totalBytes += bytes;
    totalCount += count;
  }

}
