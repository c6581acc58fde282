/*
 * Fans the Application's start-up calls out to three fixed modules, always in list order. After
 * onApplicationCreate it also forwards activities' created, resumed, paused and destroyed events
 * to them. The only state is the fixed-size module list, shared by every call.
 */
package app.init.lifecycle;

import app.agent.SdkLifecycleImpl;
import app.analytics.bridge.AppLifecycleServiceImpl;
import app.pay.order.SdkServiceImpl;
import app.pay.core.common.services.modules.FragmentModule;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.Arrays;
import java.util.List;

/**
 * The service modules' start (driven by SdkBootstrap): hands the Application's attach, create and init, and
 * then every activity's lifecycle, to the @ServiceImpl modules.
 */
public final class SdkInitializer {
    private static final List<FragmentModule> MODULES = Arrays.asList(new SdkLifecycleImpl(), new SdkServiceImpl(), new AppLifecycleServiceImpl());

    private SdkInitializer() {
    }

    public static void attachBaseContext(Application application, Context context) {
        // Module by module: each prepare runs just before that module's attachBaseContext, so the
        // second module is prepared only after the first is attached.
        for (FragmentModule module : MODULES) {
            module.prepare();
            module.attachBaseContext(application, context);
        }
    }

    public static void onApplicationCreate(Application application) {
        for (FragmentModule module : MODULES) {
            module.onApplicationCreate(application);
        }
        // Each call registers one more callbacks object, so a second call would deliver every
        // event twice.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                for (FragmentModule module : MODULES) {
                    module.onCreate(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                for (FragmentModule module : MODULES) {
                    module.onResume(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                for (FragmentModule module : MODULES) {
                    module.onPause(activity);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                for (FragmentModule module : MODULES) {
                    module.onDestroy(activity);
                }
            }

            // Started, stopped and save-state events are not passed on.
            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static void init(Context context, Options options) {
        // Only the context reaches the modules; options is not passed on.
        for (FragmentModule module : MODULES) {
            module.init(context);
        }
    }
}
