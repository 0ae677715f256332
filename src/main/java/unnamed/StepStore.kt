package unnamed

/** The step module's store. */
object StepStore {
    private const val KEY_RECORD_TIME = "step_record_time"

    /** Records when the step notifications were last refreshed. */
    @JvmStatic
    fun recordTime(time: Long) = Prefs.putLong(KEY_RECORD_TIME, time)
}
