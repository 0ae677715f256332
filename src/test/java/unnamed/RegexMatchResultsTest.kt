/*
 * Checks the match results built over java.util.regex matchers. findNextMatch from index 3 of
 * "ab12cd345" finds "2" at 3..3, next() moves on to "345" at 6..8 and then gives null, and a
 * pattern with no match gives null at once. In a whole match, an optional group that took no part
 * is null in groups but an empty string in groupValues.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.regex.Pattern

class RegexMatchResultsTest {

    @Test
    fun findsTheNextMatchAndItsRange() {
        val input = "ab12cd345"
        val match = findNextMatch(Pattern.compile("\\d+").matcher(input), 3, input)!!
        assertEquals("2", match.value)
        assertEquals(3..3, match.range)
        val next = match.next()!!
        assertEquals("345", next.value)
        assertEquals(6..8, next.range)
        assertNull(next.next())
        assertNull(findNextMatch(Pattern.compile("x").matcher(input), 0, input))
    }

    @Test
    fun groupsThatTookNoPartAreNull() {
        val input = "ab12"
        val match = matchEntire(Pattern.compile("([a-z]+)(x)?(\\d+)").matcher(input), input)!!
        assertEquals(2..3, match.groups[3]!!.range)
        assertNull(match.groups[2])
        assertEquals(listOf("ab12", "ab", "", "12"), match.groupValues)
    }
}
