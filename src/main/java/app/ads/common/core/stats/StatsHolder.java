package app.ads.common.core.stats;

import android.content.Context;

import java.util.Map;

/** The analytics tracker the ad networks' hooks report their events to; none until the app sets one. */
public final class StatsHolder {
    public static Tracker tracker;

    private StatsHolder() {
    }

    public interface Tracker {
        void trackEvent(Context context, String event, Map<String, Object> values);
    }
}
