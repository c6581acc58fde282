package app.ads.impl.model;

import java.io.Serializable;

/** The outcome of a background run and when it happened, kept in the prefs. */
public class TimedResult implements Serializable {
    private final long time;
    private final boolean result;

    public TimedResult(long time, boolean result) {
        this.time = time;
        this.result = result;
    }

    public boolean getResult() {
        return result;
    }

    public long getElapsedMillis() {
        return System.currentTimeMillis() - time;
    }
}
