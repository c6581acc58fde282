/*
 * Lists the operations a web SDK integration exposes: lifecycle steps (initialize, preload,
 * refresh, sync, release), status queries, URL and intent launching, debug toggling, and
 * registration of StatusCallback listeners that receive a String and an Integer.
 */
package app.launch.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public interface WebSdkApi {

    void addCallback(StatusCallback statusCallback);

    boolean checkActivity(Activity activity);

    String getSdkName();

    String getVersion();

    TimeSource getTimeSource();

    void initialize();

    boolean isEnabled();

    boolean isReady();

    void launchIntent(Context context, Intent intent);

    void openUrl(Context context, String url, String label);

    void preload(Context context);

    void refresh();

    void release();

    void removeCallback(StatusCallback statusCallback);

    void setDebug(Context context, boolean enabled);

    void startService(Context context, Intent intent);

    void sync();
}
