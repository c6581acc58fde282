/*
 * Turns each value of an event's map into its String.valueOf text and passes the event, with the
 * context, to ServiceRegistry's provider. When no provider is set, the event is dropped before any
 * conversion happens.
 */
package app.ads.common.core.report;

import app.registry.services.ServiceRegistry;
import app.registry.services.providers.ProviderModule;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** Hands an ad hook's event to the app's analytics provider, its values as text. */
public final class EventReporter {
    private EventReporter() {
    }

    public static void report(Context context, String event, Map<String, ?> values) {
        ProviderModule provider = ServiceRegistry.provider;
        if (provider == null) {
            return;
        }
        HashMap<String, String> texts = new HashMap<>();
        for (Map.Entry<String, ?> entry : values.entrySet()) {
            // A null value becomes the text "null" rather than being left out, and a null key
            // would be copied as it stands.
            texts.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        provider.reportEvent(context, event, texts);
    }
}
