package unnamed

/** Emptiness of stored values. */
object EmptyChecks {
    /** Null, or a value whose text is empty, is empty. */
    @JvmStatic
    fun isNotEmpty(value: Any?): Boolean = value != null && value.toString().isNotEmpty()
}
