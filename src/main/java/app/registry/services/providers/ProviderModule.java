package app.registry.services.providers;

import android.content.Context;

import java.util.Map;

/** An analytics provider plugged in by the host app. */
public interface ProviderModule {
    void reportEvent(Context context, String event, Map<String, String> values);

    void trackEvent(Context context, String event, Map<String, String> values);
}
