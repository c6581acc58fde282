/*
 * Holds one download task's event. Each constructor fills only the fields its kind uses and leaves
 * the rest 0 or null.
 */
package app.cache.work;

/**
 * A download task's event: 0 started, 1 progress, 2 finished (with the file's path), 3 failed (with
 * the message).
 */
public class TaskEvent {
    public final long taskId;
    public final int type;
    public int progress;
    public long length;
    public String path;
    public String message;

    public TaskEvent(long taskId, int type, int progress, long length) {
        this.taskId = taskId;
        this.type = type;
        this.progress = progress;
        this.length = length;
    }

    public TaskEvent(long taskId, int type, String path) {
        this.taskId = taskId;
        this.type = type;
        this.path = path;
    }

    public TaskEvent(long taskId, int type, int code, String message) {
        this.taskId = taskId;
        this.type = type;
        // The numeric code is stored in progress, so readers of this kind of event take the code
        // from there.
        this.progress = code;
        this.message = message;
    }
}
