/*
 * Forwards application and activity lifecycle callbacks from the module listener interface to the
 * EventBridge instance, one call per callback. preInit obtains the instance without using it,
 * ahead of the other callbacks. onActivityDestroy forwards nothing.
 */
package app.lifecycle;

import app.analytics.bridge.EventBridge;
import app.registry.services.lifecycle.ModuleListener;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

@ServiceImpl
public class AppLifecycleService implements ModuleListener {
    @Override
    public void preInit() {
        // The result is discarded, so the instance is requested during preInit rather than at the
        // first later callback.
        EventBridge.getInstance();
    }

    @Override
    public void onApplicationCreate(Application application) {
        EventBridge.getInstance().applicationOnCreate(application);
    }

    @Override
    public void onApplicationAttach(Application application, Context base2) {
        EventBridge.getInstance().applicationAttachBaseContext(application, base2);
    }
    @Override
    public void onActivityCreate(Activity activity) {
        EventBridge.getInstance().activityOnCreate(activity);
    }
    @Override
    public void onActivityResume(Activity activity) {
        EventBridge.getInstance().activityOnResume(activity);
    }
    @Override
    public void onActivityPause(Activity activity) {
        EventBridge.getInstance().activityOnPause(activity);
    }
    @Override
    public void onActivityDestroy(Activity activity) {
    }
    @Override
    public void init(Context context) {
        // The Context argument is not passed on, because the bridge's init takes no arguments.
        EventBridge.getInstance().init();
    }
}
