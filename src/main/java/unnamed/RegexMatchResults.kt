/*
 * Internal helpers over java.util.regex. Range getters turn start and end offsets into IntRanges,
 * and find and whole-match wrappers return a MatcherMatchResult or null. The flag helpers fold
 * FlagEnum values into one bit mask; several functions only delegate to another function here.
 */
package unnamed

import java.util.regex.MatchResult
import java.util.regex.Matcher

internal fun MatchResult.toRange(): IntRange {
    return matchRange(this)
}

internal fun findNextMatch(matcher: Matcher, index: Int, sequence: CharSequence): kotlin.text.MatchResult? {
    return findFrom(matcher, index, sequence)
}

internal fun matchRange(matcher: MatchResult): IntRange {
    // end() is exclusive, so start 3 and end 6 give 3..5, and an empty match gives an empty range.
    return matcher.start() until matcher.end()
}

internal fun groupRange(matcher: MatchResult, index: Int): IntRange {
    // For a group that took no part in the match, Java returns -1 for both offsets, so the range
    // is empty.
    return matcher.start(index) until matcher.end(index)
}

internal fun matchEntire(matcher: Matcher, sequence: CharSequence): kotlin.text.MatchResult? {
    return matchWhole(matcher, sequence)
}

internal fun rangeOfGroup(matcher: MatchResult, index: Int): IntRange {
    return groupRange(matcher, index)
}

internal fun findFrom(matcher: Matcher, index: Int, sequence: CharSequence): kotlin.text.MatchResult? {
    // find(index) resets the matcher and searches from index; Java throws
    // IndexOutOfBoundsException when index is outside the input.
    return if (!matcher.find(index)) null else MatcherMatchResult(matcher, sequence)
}

internal fun matchWhole(matcher: Matcher, sequence: CharSequence): kotlin.text.MatchResult? {
    return if (!matcher.matches()) null else MatcherMatchResult(matcher, sequence)
}

internal fun sumValuesOf(iter: Iterable<FlagEnum>): Int {
    return sumValues(iter)
}

// Combines the flag values with bitwise OR.
internal fun sumValues(iterable: Iterable<FlagEnum>): Int {
    // Starting at 0 means an empty iterable gives 0; repeated flags change nothing, so values 1, 4
    // and 4 give 5.
    var i = 0
    for (item in iterable) {
        i = i or item.value
    }
    return i
}
