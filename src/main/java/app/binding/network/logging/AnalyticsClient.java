package app.binding.network.logging;

import okhttp3.logging.HttpLoggingInterceptor;

/** Log levels of the debug request log. */
public final class AnalyticsClient {
    /** Request and response lines, headers and bodies. */
    public static final HttpLoggingInterceptor.Level instance2 = HttpLoggingInterceptor.Level.BODY;

    private AnalyticsClient() {
    }
}
