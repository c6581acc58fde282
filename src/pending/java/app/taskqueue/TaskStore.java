package app.taskqueue;

import java.util.concurrent.ConcurrentHashMap;

/** Values handed from one screen to the next under a key, kept for the life of the process. */
public final class TaskStore {

    private static final TaskStore INSTANCE = new TaskStore();

    private final ConcurrentHashMap<String, String> values = new ConcurrentHashMap<>();

    public static TaskStore getInstance() {
        return INSTANCE;
    }

    public void put(String key, String value) {
        values.put(key, value);
    }
}
