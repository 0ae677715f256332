/*
 * Unsigned byte value class that wraps a signed Byte and reads it through 0xFF masking for
 * ordering and text.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlin.ExperimentalUnsignedTypes
import kotlin.SinceKotlin
import kotlin.WasExperimental
import kotlin.jvm.JvmInline

@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
@JvmInline
public value class UByte @PublishedApi internal constructor(@PublishedApi internal val data: Byte) : Comparable<UByte> {
    public companion object

    /**
     * Masking makes the comparison unsigned: the byte -1 becomes 255, so it sorts above 1, and
     * toString prints "255".
     */
    @kotlin.internal.InlineOnly
    public inline override operator fun compareTo(other: UByte): Int =
        (data.toInt() and 0xFF).compareTo(other.data.toInt() and 0xFF)

    public override fun toString(): String = (data.toInt() and 0xFF).toString()
}
