package app.info;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public interface AppInfo {
    void init(Context context);

    String resolveValue(String key);

    MutableLiveData<Boolean> getMutableStateLiveData();

    LiveData<Boolean> getStateLiveData();

    String getPackageName();

    int getVersionCode();

    String getAppId();

    String getStorageKeyA();

    String getAppVersion();

    String getBuildType();

    String getDeviceId();

    String getChannel();

    String getOaid();

    String getStorageKeyB();

    String getAppName();

    String getBrandName();

    String getDeviceName();

    String getUserToken();

    void setUserToken(String token);

    String getUserAgent();

    void setRetryCount(int count);

    int getRetryCount();

    void reset();

    void refresh();

    void onResumeActivity(Activity activity);

    void attachActivity(Activity activity);

    void detachActivity(Activity activity);

    final class AppInfoHelper {
        public static String resolveBrandName(AppInfo $this) {
            return $this.getBrandName();
        }
    }
}
