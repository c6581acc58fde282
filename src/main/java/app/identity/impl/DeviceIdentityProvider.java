/*
 * Answers every AppInfo query with an empty string, zero or a no-op, except for three held values:
 * an agreement LiveData starting at false, a user token and a retry count. reset clears the token
 * and the retry count but leaves the agreement value. Both agreement getters return the same
 * MutableLiveData, so a value set through one is seen through the other.
 */
package app.identity.impl;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.info.AppInfo;

/** The app info in use before the start hands over the real one: nothing known yet, not agreed. */
public class DeviceIdentityProvider implements AppInfo {
    /**
     * Created with an initial value, so getValue returns false rather than null before anything is
     * posted.
     */
    private final MutableLiveData<Boolean> agreed = new MutableLiveData<>(false);
    private String userToken = "";
    private int retryCount;

    public void init(Context context) {}
    public String resolveValue(String key) { return ""; }
    public MutableLiveData<Boolean> getMutableStateLiveData() { return agreed; }
    public LiveData<Boolean> getStateLiveData() { return agreed; }
    public String getPackageName() { return ""; }
    public int getVersionCode() { return 0; }
    public String getAppId() { return ""; }
    public String getStorageKeyA() { return ""; }
    public String getAppVersion() { return ""; }
    public String getBuildType() { return ""; }
    public String getDeviceId() { return ""; }
    public String getChannel() { return ""; }
    public String getOaid() { return ""; }
    public String getStorageKeyB() { return ""; }
    public String getAppName() { return ""; }
    public String getBrandName() { return ""; }
    public String getDeviceName() { return ""; }
    public String getUserToken() { return userToken; }
    public void setUserToken(String token) { userToken = token; }
    public String getUserAgent() { return ""; }
    /**
     * Any int is stored as given. Nothing here bounds or increments it.
     */
    public void setRetryCount(int count) { retryCount = count; }
    public int getRetryCount() { return retryCount; }
    public void reset() { userToken = ""; retryCount = 0; }
    public void refresh() {}
    public void onResumeActivity(Activity activity) {}
    public void attachActivity(Activity activity) {}
    public void detachActivity(Activity activity) {}
}
