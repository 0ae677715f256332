/*
 * Presents a java.util.regex Matcher standing on a match as a Kotlin MatchResult. The range, the
 * value and the groups are read from the matcher each time they are asked for.
 */
package unnamed

import java.util.regex.Matcher

/** The match a [Matcher] has found in [input], as a Kotlin [MatchResult]. */
internal class MatcherMatchResult(private val matcher: Matcher, private val input: CharSequence) : MatchResult {
    override val range: IntRange
        get() = matchRange(matcher)

    override val value: String
        get() = matcher.group()

    override val groups: MatchGroupCollection = object : AbstractCollection<MatchGroup?>(), MatchGroupCollection {
        override val size: Int
            get() = matcher.groupCount() + 1

        override fun iterator(): Iterator<MatchGroup?> = (0 until size).map { get(it) }.iterator()

        override fun get(index: Int): MatchGroup? {
            val range = groupRange(matcher, index)
            // A group that took no part in the match gives a negative start and is reported as
            // null; groupValues turns it into an empty string.
            return if (range.first >= 0) MatchGroup(matcher.group(index), range) else null
        }
    }

    override val groupValues: List<String>
        get() = groups.map { it?.value ?: "" }

    override fun next(): MatchResult? {
        // After an empty match the search moves one place on, so the same empty match isn't found
        // again. An empty match at 3 resumes at 4, and a match ending at 6 resumes at 6.
        val nextIndex = matcher.end() + if (matcher.end() == matcher.start()) 1 else 0
        // The search uses a fresh matcher on the same pattern. Past the input's end there is no
        // next match.
        return if (nextIndex <= input.length) findNextMatch(matcher.pattern().matcher(input), nextIndex, input) else null
    }
}
