package app.binding.network.logging;

import app.log.core.Log2;

/** Writes the debug request log to the app's log. */
public class RequestLogger {
    public void log(String tag, String message) {
        Log2.debug(tag, message);
    }
}
