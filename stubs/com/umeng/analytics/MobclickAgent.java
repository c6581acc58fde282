/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics), which no registry serves. Accepts and logs the
 * calls; nothing is sent anywhere. Only the members that the app calls.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.Map;

/**
 * Each method only writes a Log.d line and keeps nothing, unlike Umeng's SDK, which records these
 * page, session and event calls for upload; the signed-in id is dropped, only the provider logged.
 */
public final class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public enum PageMode {
        LEGACY_MANUAL
    }

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
        Log.d(TAG, "setPageCollectionMode " + mode);
    }

    public static void onResume(Context context) {
        Log.d(TAG, "onResume " + name(context));
    }

    public static void onPause(Context context) {
        Log.d(TAG, "onPause " + name(context));
    }

    public static void onKillProcess(Context context) {
        Log.d(TAG, "onKillProcess");
    }

    public static void onPageStart(String page) {
        Log.d(TAG, "onPageStart " + page);
    }

    public static void onPageEnd(String page) {
        Log.d(TAG, "onPageEnd " + page);
    }

    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, "onEvent " + eventId);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
        Log.d(TAG, "onEventObject " + eventId + " " + params);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> params, int value) {
        Log.d(TAG, "onEventValue " + eventId + " " + params + " " + value);
    }

    public static void setFirstLaunchEvent(Context context, List<String> eventIds) {
        Log.d(TAG, "setFirstLaunchEvent " + eventIds);
    }

    public static void onProfileSignIn(String id) {
        onProfileSignIn(null, id);
    }

    public static void onProfileSignIn(String provider, String id) {
        Log.d(TAG, "onProfileSignIn " + provider);
    }

    public static void onProfileSignOff() {
        Log.d(TAG, "onProfileSignOff");
    }

    private static String name(Context context) {
        return context == null ? "null" : context.getClass().getName();
    }
}
