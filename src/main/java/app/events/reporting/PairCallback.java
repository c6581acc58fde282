package app.events.reporting;

/** Told each key and value that the behaviour engine reports for a registered name. */
public interface PairCallback {
    void onPair(String key, String value);
}
