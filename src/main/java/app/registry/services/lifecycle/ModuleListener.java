/*
 * Declares the callbacks a module receives as the application is attached and created and as each
 * activity is created, resumed, paused and destroyed, plus a separate init that is given only a
 * context.
 */
package app.registry.services.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/** A module that follows the application's start and its screens' lifecycle. */
public interface ModuleListener {
    void preInit();

    void onApplicationCreate(Application application);

    void onApplicationAttach(Application application, Context base);

    void onActivityCreate(Activity activity);

    void onActivityResume(Activity activity);

    void onActivityPause(Activity activity);

    void onActivityDestroy(Activity activity);

    void init(Context context);
}
