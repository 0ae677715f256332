/*
 * Passes each posted event to every registered listener, in registration order and on the posting
 * thread, through one shared default instance.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands events to the listeners registered for them. */
public final class EventDispatcher {
    public interface Listener {
        void onEvent(Object event);
    }

    private static final EventDispatcher DEFAULT = new EventDispatcher();
    /**
     * Copy-on-write lets a listener register during a post without breaking the loop; a listener
     * registered twice gets each event twice.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public static EventDispatcher getDefault() {
        return DEFAULT;
    }

    public void register(Listener listener) {
        listeners.add(listener);
    }

    public void post(Object event) {
        for (Listener listener : listeners) {
            listener.onEvent(event);
        }
    }
}
