package com.lornerex.analytics;

import app.core.analytics.AnalyticsClient;
import app.core.sdk.base.lifecycle.AdError2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static entry points that forward analytics calls to {@link AnalyticsClient}.
 */
public final class AnalyticsFacade {

    public static void trackEventWithJson(String str, String str2) {
        if (!TextUtils.isEmpty(str2)) {
            HashMap<String, String> map = parseJsonToMap(str2);
            AnalyticsClient.getInstance().event(AdError2.getInstance5().getContext(), str, map);
        }
    }

    /**
     * Reports the keys of the given map as first-launch events.
     *
     * @param map - Map whose keys are the event names.
     */
    public static void setFirstLaunchEvents(HashMap<String, String> map) {
        ArrayList<String> list = new ArrayList<>();
        list.addAll(map.keySet());
        AnalyticsClient.getInstance().setFirstLaunchEvent(AdError2.getInstance5().getContext(), list);
    }

    // Converts a flat JSON object into a map of its keys to string values.
    private static HashMap<String, String> parseJsonToMap(String str) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        try {
            if (!TextUtils.isEmpty(str)) {
                JSONObject jSONObject = new JSONObject(str);
                JSONArray names = jSONObject.names();
                if (names != null) {
                    for (int i = 0; i < names.length(); i++) {
                        hashMap.put(names.getString(i), jSONObject.getString(names.getString(i)));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return hashMap;
    }

    public static void trackPageEnd(String str) {
        AnalyticsClient.getInstance().onPageEnd(str);
    }

    public static void signInProfile(String str) {
        AnalyticsClient.getInstance().profileSignIn(str);
    }

    /**
     * Tracks an event with attributes.
     *
     * @param key     - Event key.
     * @param hashMap - Event attributes.
     */
    public static void trackEventWithMap(String key, HashMap<String, String> hashMap) {
        AnalyticsClient.getInstance().event(AdError2.getInstance5().getContext(), key, hashMap);
    }

    public static void trackEvent(String str, String str2) {
        AnalyticsClient.getInstance().event(AdError2.getInstance5().getContext(), str, str2);
    }

    /**
     * Tracks an event with attributes and a numeric value.
     *
     * @param key     - Event key.
     * @param hashMap - Event attributes.
     * @param i       - Event value.
     */
    public static void trackEventValue(String key, HashMap<String, String> hashMap, int i) {
        AnalyticsClient.getInstance().eventValue(AdError2.getInstance5().getContext(), key, hashMap, i);
    }

    public static void trackPageStart(String str) {
        AnalyticsClient.getInstance().onPageStart(str);
    }

    public static void trackSimpleEvent(String str) {
        AnalyticsClient.getInstance().event(AdError2.getInstance5().getContext(), str);
    }

    public static void signOutProfile() {
        AnalyticsClient.getInstance().profileSignOff();
    }

    public static void reportItemUse(String itemId, int count, double sumGems) {
        AnalyticsClient.getInstance().use(itemId, count, sumGems);
    }

    public static void reportPurchase(String itemId, int count, double sumGems) {
        AnalyticsClient.getInstance().buy(itemId, count, sumGems);
    }

    public static void reportPayment(double sumCurrency, String currency, int providerId, double sumGems, int count) {
        AnalyticsClient.getInstance().pay(sumCurrency, currency, providerId, sumGems, count);
    }

    public static void reportBonus(String bonusId, int providerId, double bonusAmount, int count) {
        AnalyticsClient.getInstance().bonus(bonusId, providerId, bonusAmount, count);
    }

    public static void reportPaymentAmount(double sumGems, double sumCurrency, int count) {
        AnalyticsClient.getInstance().pay(sumGems, sumCurrency, count);
    }

    public static void reportBonusAmount(double amount, int count) {
        AnalyticsClient.getInstance().bonus(amount, count);
    }

    public static void reportLevelStart(String level) {
        AnalyticsClient.getInstance().startLevel(level);
    }

    public static void reportLevelFinish(String level, String result) {
        AnalyticsClient.getInstance().finishLevel(level, result);
    }

    public static void reportLevelFail(String level, String reason) {
        AnalyticsClient.getInstance().failLevel(level, reason);
    }

    public static void updatePlayerLevel(int playerLevel) {
        AnalyticsClient.getInstance().setPlayerLevel(playerLevel);
    }

    public static void reportProfileSignIn(String userId, String loginType) {
        AnalyticsClient.getInstance().profileSignIn(userId, loginType);
    }

}
