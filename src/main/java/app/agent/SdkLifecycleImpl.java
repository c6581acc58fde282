/*
 * Lifecycle module registered via @ServiceImpl. It forwards activity create, resume, pause and
 * destroy, plus init, to the instance from AgentManager.getInstance().
 */
package app.agent;

import app.pay.core.common.services.modules.FragmentModule;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

@ServiceImpl
public class SdkLifecycleImpl implements FragmentModule {
    @Override
    public void prepare() {
        // The call only forces AgentManager to be created early; its return value is discarded.
        AgentManager.getInstance();
    }

    @Override
    public void onDestroy(Activity activity) {
        AgentManager.getInstance().activityOnDestroy(activity);
    }

    /**
     * The application create and attachBaseContext callbacks do nothing for this module.
     */
    @Override
    public void onApplicationCreate(Application application) {
    }

    @Override
    public void onResume(Activity activity) {
        AgentManager.getInstance().activityOnResume(activity);
    }

    @Override
    public void attachBaseContext(Application application, Context context) {
    }

    @Override
    public void onPause(Activity activity) {
        AgentManager.getInstance().activityOnPause(activity);
    }

    @Override
    public void onCreate(Activity activity) {
        AgentManager.getInstance().activityOnCreate(activity);
    }

    @Override
    public void init(Context context) {
        // The context is not forwarded, because AgentManager.init takes no arguments.
        AgentManager.getInstance().init();
    }
}
