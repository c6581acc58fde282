package kit.app.main.stats;

import android.content.Context;
import android.util.Log;

/** Widget statistics: the events of the widget's life, counted per event in the app's preferences. */
public final class AnalyticsClient {
    private static final String PREFS = "widget_stats";

    /** The widget's event names. */
    public static final class WidgetEvents {
        public static String widgetAdded = "widget_added";
        public static String widgetDeleted = "widget_deleted";
    }

    private AnalyticsClient() {
    }

    public static void trackEvent(Context context, String event, Object value) {
        Log.d("WidgetStats", event + " " + value);
        String key = event + "_" + value;
        android.content.SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }

    public static void attachContext(Context context, String event) {
        trackEvent(context, event, "");
    }
}
