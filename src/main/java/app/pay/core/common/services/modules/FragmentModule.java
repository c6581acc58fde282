package app.pay.core.common.services.modules;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/** A service module that the start-up hands the Application's and the activities' lifecycle to. */
public interface FragmentModule {
    void prepare();

    void attachBaseContext(Application application, Context context);

    void onApplicationCreate(Application application);

    void init(Context context);

    void onCreate(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onDestroy(Activity activity);
}
