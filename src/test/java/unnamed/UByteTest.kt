/*
 * Checks that UByte compares as unsigned: byte 0xC8, which is negative when signed, ranks above
 * 0x7F and prints as 200.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class UByteTest {

    @Test
    fun comparesUnsigned() {
        val big = UByte(0xC8.toByte())
        assertTrue(big > UByte(0x7F))
        assertTrue(UByte(0) < UByte(1))
        assertEquals("200", big.toString())
    }
}
