package unnamed

/** The sending side of [MessageBus]: delivered on the main looper. */
object LogSink {
    @JvmStatic
    fun write(key: String, message: String) = MessageBus.channel(key).postValue(message)
}
