package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Messages by key between screens: an observer gets the last message sent under its key and each
 * one after, while its owner is started. [LogSink.write] sends.
 */
object MessageBus {
    private val channels = HashMap<String, MutableLiveData<String>>()

    internal fun channel(key: String): MutableLiveData<String> = channels.getOrPut(key) { MutableLiveData() }

    @JvmStatic
    fun observe(key: String, owner: LifecycleOwner, onMessage: (String) -> Unit) {
        channel(key).observe(owner, Observer { onMessage(it) })
    }
}
