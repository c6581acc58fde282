package app.events.reporting;

/** Told the result string of the behaviour engine's check. */
public interface ResultCallback2 {
    void onResult(String result);
}
