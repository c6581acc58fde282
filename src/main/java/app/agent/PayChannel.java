/*
 * Abstract base for a payment channel. Subclasses must supply its type, its installed, logged-in
 * and ready state, request handling, login, logout, payment, release, result objects and
 * activity-result handling. Most other methods are empty or return null or false unless
 * overridden, so a subclass overrides only the hooks it uses. Outcomes go back through the
 * ResultListener passed to each call.
 */
package app.agent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Toast;

import app.init.lifecycle.SdkManager;

import java.util.HashMap;

public abstract class PayChannel {
    public abstract int getType();

    public abstract boolean isInstalled();

    public abstract boolean isLoggedIn();

    public abstract boolean isReady();

    public abstract void handleRequest(int i, String[] methodArgs, String methodName, String className, ResultListener listener);

    public abstract BaseResult newResult();

    public abstract void login(ResultListener listener);

    public abstract void logout(ResultListener listener);

    public abstract void requestPay(HashMap<String, String> map, ResultListener listener);

    public abstract void release();

    public abstract BaseResult getLastResult();

    public abstract void sendRequest(ResultListener listener, int i);

    /**
     * Returns a boxed false unless overridden, so this default never gives callers a null to
     * unbox.
     */
    public Boolean isSupported() {
        return false;
    }

    public void setCredential(String key, String value) {
    }

    public void appendParams(HashMap<String, String> map) {
    }

    public void onActivityFinish(Activity activity) {
    }

    public void onActivityStart(Activity activity) {
    }

    public void authorize(String str, String str2, ResultListener resultListener) {
    }

    public void reset(){
    }

    public void refund(HashMap<String, String> map, ResultListener resultListener) {
    }

    /**
     * Duration 0 is Toast.LENGTH_SHORT, and the toast uses the context held by SdkManager rather
     * than an activity.
     */
    public void showToast(String str) {
        Toast.makeText(SdkManager.getInstance().getContext(), str, 0).show();
    }

    public void queryStatus(HashMap<String, String> params, ResultListener listener) {
    }
    public void onActivityCreate(Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityPause(Activity activity) {
    }

    public void onActivityResume(Activity activity) {
    }

    public void prepareEnvironment(Context context, Runnable onComplete) {
    }

    public void onActivityDestroy(Activity activity) {
    }

    /**
     * The only activity callback left abstract, so every concrete channel must decide how to
     * handle returned activity results.
     */
    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public void notifyStatus(int status, ResultListener listener) {
    }

    public void appendExtra(HashMap<String, String> map) {
    }

    /**
     * The default is null, not an empty map, so callers must check before iterating.
     */
    public HashMap<String, String> getExtraParams() {
        return null;
    }

    public void onActivityStop(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onActivityRestart(Activity activity) {
    }

    public void onConfigChanged(Activity activity, Configuration configuration) {
    }

    public String getAppId() {
        return null;
    }
}
