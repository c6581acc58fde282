package kit.app.main;

import android.app.Activity;
import android.content.Context;

import kit.app.main.stats.AnalyticsClient;

/**
 * The home-screen widget's settings: the log tag, the activity that a tap opens (the package's
 * launcher activity when unset) and the widget's dialog spec, with the event report.
 */
public final class DashboardFragment {
    public static String INSTANCE = "WidgetHelper";
    public static Class<? extends Activity> activityClass;
    public static DialogSpec dialogSpec;

    private DashboardFragment() {
    }

    public static void reportEvent(Context context, String event, Object value) {
        AnalyticsClient.trackEvent(context, event, value);
    }
}
