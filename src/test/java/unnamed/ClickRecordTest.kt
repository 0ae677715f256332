/*
 * Checks ClickRecord's expiry edge: a click set three days (259,200,000 ms) back is expired, while
 * one set a minute later is not.
 */
package unnamed

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ClickRecordTest {
    @Test
    fun expiresAfterThreeDays() {
        val threeDays = 3 * 24 * 60 * 60 * 1000L
        val record = ClickRecord()
        record.setClickTime(System.currentTimeMillis() - threeDays + 60_000)
        assertFalse(record.isExpired)
        record.setClickTime(System.currentTimeMillis() - threeDays)
        assertTrue(record.isExpired)
    }
}
