/*
 * Each lifecycle hook passes its arguments unchanged to the shared EventBridge, so EventBridge
 * sees events in whatever order the module host calls these methods. Only prepare forwards
 * nothing.
 */
package app.analytics.bridge;

import app.pay.core.common.services.modules.FragmentModule;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

/** The analytics module: hands the Application's and the activities' lifecycle to EventBridge. */
@ServiceImpl
public class AppLifecycleServiceImpl implements FragmentModule {
    /**
     * Nothing needs setting up before the other hooks run.
     */
    @Override
    public void prepare() {
    }

    @Override
    public void attachBaseContext(Application application, Context context) {
        EventBridge.getInstance().applicationAttachBaseContext(application, context);
    }

    @Override
    public void onApplicationCreate(Application application) {
        EventBridge.getInstance().applicationOnCreate(application);
    }

    @Override
    public void init(Context context) {
        // The context is not passed on, because EventBridge.init takes no arguments.
        EventBridge.getInstance().init();
    }

    @Override
    public void onCreate(Activity activity) {
        EventBridge.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onResume(Activity activity) {
        EventBridge.getInstance().activityOnResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        EventBridge.getInstance().activityOnPause(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        EventBridge.getInstance().activityOnDestroy(activity);
    }
}
