package app.ad.feed;

import android.app.Activity;
import ad.banner.view.AdController;
import app.init.lifecycle.SdkManager;

/**
 * Responsible for providing the current activity for the app.
 */
public class ActivityProvider {

    /**
     * Get the activity for the app, falling back to the proxy activity
     * when the ad controller has none.
     *
     * @return {@link Activity}
     */
    public static Activity getActivity() {
        // The controller is asked on every call and nothing is cached, so callers get whichever
        // activity is current now.
        final Activity activity = AdController.getInstance().getActivity();
        return activity == null ? SdkManager.getInstance().getLastActivity() : activity;
    }
}
