package app.lifecycle;

import app.registry.services.lifecycle.StatsReporter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;
import com.talmetec.umeng.PluginManager2;

@ServiceImpl
public class AppLifecycleService implements StatsReporter {
    @Override
    public void preInit() {
        PluginManager2.getInstance();
    }

    @Override
    public void onApplicationCreate(Application application) {
        PluginManager2.getInstance().applicationOnCreate(application);
    }

    @Override
    public void onApplicationAttach(Application application, Context base2) {
        PluginManager2.getInstance().applicationAttachBaseContext(application);
    }
    @Override
    public void onActivityCreate(Activity activity) {
        PluginManager2.getInstance().activityOnCreate(activity);
    }
    @Override
    public void onActivityResume(Activity activity) {
        PluginManager2.getInstance().activityOnResume(activity);
    }
    @Override
    public void onActivityPause(Activity activity) {
        PluginManager2.getInstance().activityOnPause(activity);
    }
    @Override
    public void onActivityDestroy(Activity activity) {
    }
    @Override
    public void init(Context context) {
        PluginManager2.getInstance().init();
    }
}
