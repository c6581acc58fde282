package app.registry.services;

import android.content.Context;

import app.registry.services.providers.ProviderModule;
import app.registry.services.subtext.showSubtext;

import java.util.Map;

/**
 * Slots for the optional services that the host app plugs into the ad and report code at start-up;
 * an empty slot (null) means the service is absent and its callers skip it.
 */
public final class ServiceRegistry {
    /** Sends a named event with its values. */
    public interface EventClient {
        void sendEvent(String event, Map<String, Object> values);
    }

    /** Reports a named event with its values. */
    public interface EventReporter {
        void reportEvent(Context context, String event, Map<String, String> values);
    }

    /** Says whether an ad position is enabled, and reports that answer for an event. */
    public interface PositionSwitch {
        boolean isEnabled(String adPosId);

        boolean reportEnabled(boolean enabled, String adPosId, String eventName);
    }

    public static ProviderModule provider;
    public static ProviderModule configDb;
    public static ChargeStore chargeStore;
    public static showSubtext subtext;
    public static EventClient client;
    public static EventReporter reporter;
    public static PositionSwitch iconPath;

    private ServiceRegistry() {
    }
}
