/*
 * Static helpers that pass analytics calls to the shared AnalyticsDispatcher singleton, so callers
 * need no instance or context of their own. The event methods get the context from the SdkManager
 * singleton and pass it along. Page, profile, level and economy reports call the dispatcher
 * without a context. The only local logic is turning JSON text into an attribute map and a map's
 * keys into a first-launch list; every other method is a one-line pass-through, so null or bad
 * arguments behave however the dispatcher handles them.
 */
package com.lornerex.analytics;

import app.analytics.events.AnalyticsDispatcher;
import app.init.lifecycle.SdkManager;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static entry points that forward analytics calls to {@link AnalyticsDispatcher}.
 */
public final class AnalyticsFacade {

    /**
     * Sends event str with attributes parsed from the JSON text str2. When str2 is null or empty,
     * no event is sent at all. Malformed JSON still sends the event, with whatever map
     * parseJsonToMap returns.
     */
    public static void trackEventWithJson(String str, String str2) {
        if (!TextUtils.isEmpty(str2)) {
            HashMap<String, String> map = parseJsonToMap(str2);
            AnalyticsDispatcher.getInstance().event(SdkManager.getInstance().getContext(), str, map);
        }
    }

    /**
     * Reports the keys of the given map as first-launch events.
     *
     * @param map - Map whose keys are the event names.
     */
    public static void setFirstLaunchEvents(HashMap<String, String> map) {
        // Only the keys become event names and the values are ignored. For example,
        // {"a":"1","b":"2"} gives the list [a, b], in the map's iteration order, which HashMap
        // does not fix.
        ArrayList<String> list = new ArrayList<>();
        list.addAll(map.keySet());
        AnalyticsDispatcher.getInstance().setFirstLaunchEvent(SdkManager.getInstance().getContext(), list);
    }

    // Converts a flat JSON object into a map of its keys to string values.
    private static HashMap<String, String> parseJsonToMap(String str) {
        // Created before parsing so the method returns an empty map, never null, when input is
        // empty or invalid.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        try {
            if (!TextUtils.isEmpty(str)) {
                JSONObject jSONObject = new JSONObject(str);
                // names() is null for an empty object such as "{}", hence the check; the result is
                // then an empty map.
                JSONArray names = jSONObject.names();
                if (names != null) {
                    for (int i = 0; i < names.length(); i++) {
                        // Values are read through getString, so the map holds their string forms;
                        // for example {"lvl":3} gives lvl -> "3".
                        hashMap.put(names.getString(i), jSONObject.getString(names.getString(i)));
                    }
                }
            }
        } catch (JSONException e) {
            // A parse error is only printed, not rethrown. Entries added before the error stay in
            // the returned map.
            e.printStackTrace();
        }
        return hashMap;
    }

    public static void trackPageEnd(String str) {
        AnalyticsDispatcher.getInstance().onPageEnd(str);
    }

    /**
     * One-argument sign-in; reportProfileSignIn also passes a login type.
     */
    public static void signInProfile(String str) {
        AnalyticsDispatcher.getInstance().profileSignIn(str);
    }

    /**
     * Tracks an event with attributes.
     *
     * @param key     - Event key.
     * @param hashMap - Event attributes.
     */
    public static void trackEventWithMap(String key, HashMap<String, String> hashMap) {
        AnalyticsDispatcher.getInstance().event(SdkManager.getInstance().getContext(), key, hashMap);
    }

    /**
     * str2 is handed to the dispatcher as it is, not parsed as JSON, unlike trackEventWithJson.
     */
    public static void trackEvent(String str, String str2) {
        AnalyticsDispatcher.getInstance().event(SdkManager.getInstance().getContext(), str, str2);
    }

    /**
     * Tracks an event with attributes and a numeric value.
     *
     * @param key     - Event key.
     * @param hashMap - Event attributes.
     * @param i       - Event value.
     */
    public static void trackEventValue(String key, HashMap<String, String> hashMap, int i) {
        AnalyticsDispatcher.getInstance().eventValue(SdkManager.getInstance().getContext(), key, hashMap, i);
    }

    public static void trackPageStart(String str) {
        AnalyticsDispatcher.getInstance().onPageStart(str);
    }

    public static void trackSimpleEvent(String str) {
        AnalyticsDispatcher.getInstance().event(SdkManager.getInstance().getContext(), str);
    }

    public static void signOutProfile() {
        AnalyticsDispatcher.getInstance().profileSignOff();
    }

    public static void reportItemUse(String itemId, int count, double sumGems) {
        AnalyticsDispatcher.getInstance().use(itemId, count, sumGems);
    }

    public static void reportPurchase(String itemId, int count, double sumGems) {
        AnalyticsDispatcher.getInstance().buy(itemId, count, sumGems);
    }

    /**
     * Full payment report. reportPaymentAmount uses a three-argument overload whose leading
     * arguments are the gem sum, then the currency sum.
     */
    public static void reportPayment(double sumCurrency, String currency, int providerId, double sumGems, int count) {
        AnalyticsDispatcher.getInstance().pay(sumCurrency, currency, providerId, sumGems, count);
    }

    public static void reportBonus(String bonusId, int providerId, double bonusAmount, int count) {
        AnalyticsDispatcher.getInstance().bonus(bonusId, providerId, bonusAmount, count);
    }

    /**
     * Argument order is gems, then currency, the reverse of the leading sums in reportPayment.
     */
    public static void reportPaymentAmount(double sumGems, double sumCurrency, int count) {
        AnalyticsDispatcher.getInstance().pay(sumGems, sumCurrency, count);
    }

    public static void reportBonusAmount(double amount, int count) {
        AnalyticsDispatcher.getInstance().bonus(amount, count);
    }

    public static void reportLevelStart(String level) {
        AnalyticsDispatcher.getInstance().startLevel(level);
    }

    public static void reportLevelFinish(String level, String result) {
        AnalyticsDispatcher.getInstance().finishLevel(level, result);
    }

    public static void reportLevelFail(String level, String reason) {
        AnalyticsDispatcher.getInstance().failLevel(level, reason);
    }

    public static void updatePlayerLevel(int playerLevel) {
        AnalyticsDispatcher.getInstance().setPlayerLevel(playerLevel);
    }

    public static void reportProfileSignIn(String userId, String loginType) {
        AnalyticsDispatcher.getInstance().profileSignIn(userId, loginType);
    }

}
