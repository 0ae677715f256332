package unnamed

/** An option that stands for one bit flag of a regex pattern. */
internal interface FlagEnum {
    val value: Int
}
