/*
 * One shared bus: listeners register on the single instance, and post hands each event to every
 * registered listener in turn, on the calling thread.
 */
package fullscreen.appContext.AesUtil;

import java.util.concurrent.CopyOnWriteArrayList;

import app.cache.work.TaskEvent;

/** Hands the download tasks' events to the listeners registered for them. */
public final class TaskEventBus {
    public interface Listener {
        void onEvent(TaskEvent event);
    }

    private static final TaskEventBus INSTANCE = new TaskEventBus();
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    public static TaskEventBus getInstance() {
        return INSTANCE;
    }

    public void register(Listener listener) {
        // A listener registered twice is still called once per event.
        listeners.addIfAbsent(listener);
    }

    public void unregister(Listener listener) {
        listeners.remove(listener);
    }

    public void post(TaskEvent event) {
        // Iterates a snapshot, so listeners may unregister during delivery.
        for (Listener listener : listeners) {
            listener.onEvent(event);
        }
    }
}
