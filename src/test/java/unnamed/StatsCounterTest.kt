/*
 * Checks that StatsCounter ends at 125 bytes (100 + 20 + 5) and a count of 5 after two recordBytes
 * calls and one accumulate(5, 3).
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

class StatsCounterTest {

    @Test
    fun addsBytesAndCounts() {
        val counter = StatsCounter()
        counter.recordBytes(100)
        counter.recordBytes(20)
        counter.accumulate(5, 3)
        assertEquals(125L, counter.totalBytes)
        assertEquals(5, counter.totalCount)
    }
}
