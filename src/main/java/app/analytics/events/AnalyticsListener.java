/*
 * Declares the callbacks that every analytics back end registered with AnalyticsDispatcher must
 * provide: lifecycle hooks, events, levels, payments and profile calls. Methods with empty bodies
 * are optional, so a subclass overrides only what it uses. Subclasses are created by reflection,
 * so each needs an accessible no-argument constructor.
 */
package app.analytics.events;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

public abstract class AnalyticsListener {
    public abstract void bonus(String str, int i, double d, int i2);

    public abstract void pay(double d, String str, int i, double d2, int i2);

    public abstract void bonus(double d, int i);

    public abstract void pay(double d, double d2, int i);

    public abstract void buy(String str, int i, double d);

    public abstract void profileSignIn(String str, String str2);

    public abstract void use(String str, int i, double d);

    public void setAccountId(String str) {
    }

    public abstract void profileSignIn(String str);

    public abstract void onActivityResult(Activity activity, int i, int i2, Intent intent);

    public abstract void onPause(Activity activity);

    /**
     * The dispatcher calls this overload only for names without the queued prefix, and it does so
     * at once on the caller's thread.
     */
    public abstract void event(Context context, String str);

    public abstract void event(Context context, String str, String str2);

    public abstract void onResume(Activity activity);

    public abstract void onCreate(Activity activity);

    public abstract void setPlayerLevel(int i);

    public abstract void setOpenGLContext(GL10 gl10);

    public abstract void startLevel(String str);

    public abstract void finishLevel(String str, String str2);

    public abstract void profileSignOff();

    /**
     * This overload may be called from the dispatcher's worker thread, with a map that already has
     * timing fields added, or directly from limitedEvent with device fields added.
     */
    public abstract void event(Context context, String str, HashMap<String, String> hashMap);

    /**
     * The dispatcher ignores the returned value.
     */
    public abstract boolean init(Context context);

    /**
     * AnalyticsDispatcher has no method that forwards to this callback.
     */
    public abstract void setDebugMode(boolean z);

    public abstract void applicationOnCreate(Application application);

    public abstract void failLevel(String str, String str2);

    public abstract void onDestroy(Activity activity);

    public abstract void eventValue(Context context, String str, HashMap<String, String> hashMap, int i);

    /**
     * Called right after listeners are loaded, before applicationOnCreate and init reach them.
     */
    public abstract void applicationAttachBaseContext(Application application);

    public void onPageEnd(String str) {
    }

    public void onPageStart(String str) {
    }

    public void trackCommonParameter(Map<String, Object> map) {
    }

    public void trackCustomParameter(String str) {
    }

    public void crashUpload(String str, HashMap<String, Object> hashMap) {
    }

    public void realTimeUpload(String str, HashMap<String, Object> hashMap) {
    }

    public void setFirstLaunchEvent(Context context, List<String> list) {
    }
}
