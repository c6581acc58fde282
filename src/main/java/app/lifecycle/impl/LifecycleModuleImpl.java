/*
 * Relays every module listener lifecycle callback to the AdController instance, with one
 * controller call per callback, including activity destroy. preInit obtains the instance without
 * using it. init drops the Context and calls the controller's no-argument init.
 */
package app.lifecycle.impl;

import ad.banner.view.AdController;
import app.registry.services.lifecycle.ModuleListener;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

@ServiceImpl
public class LifecycleModuleImpl implements ModuleListener {

    @Override
    public void preInit() {
        // The result is discarded, so the instance is requested before any attach or create
        // callback reaches it.
        AdController.getInstance();
    }

    @Override
    public void onApplicationCreate(Application application) {
        AdController.getInstance().applicationOnCreate(application);
    }

    @Override
    public void onApplicationAttach(Application application, Context base2) {
        // The attach hook passes both the application and its base context through unchanged.
        AdController.getInstance().applicationAttachBaseContext(application, base2);
    }

    @Override
    public void onActivityCreate(Activity activity) {
        AdController.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityResume(Activity activity) {
        AdController.getInstance().activityOnResume(activity);
    }

    @Override
    public void onActivityPause(Activity activity) {
        AdController.getInstance().activityOnPause(activity);
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        AdController.getInstance().activityOnDestory(activity);
    }

    @Override
    public void init(Context context) {
        // The Context parameter goes unused, because the controller's init takes no arguments.
        AdController.getInstance().init();
    }
}
