/*
 * Stand-in for the Umeng game analytics SDK (com.umeng.analytics.game), which no registry serves. Accepts
 * and logs the calls; nothing is sent anywhere. Only the members that the app calls.
 */
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

/**
 * Each method only writes a Log.d line, unlike Umeng's game SDK, which records these payments,
 * purchases, item uses, bonuses and level events for upload to its servers.
 */
public final class UMGameAgent {
    private static final String TAG = "UMGameAgent";

    private UMGameAgent() {
    }

    public static void init(Context context) {
        Log.d(TAG, "init");
    }

    public static void pay(double money, double coin, int source) {
        Log.d(TAG, "pay " + money + " " + coin + " " + source);
    }

    public static void pay(double money, String item, int number, double price, int source) {
        Log.d(TAG, "pay " + money + " " + item + " " + number + " " + price + " " + source);
    }

    public static void buy(String item, int number, double price) {
        Log.d(TAG, "buy " + item + " " + number + " " + price);
    }

    public static void use(String item, int number, double price) {
        Log.d(TAG, "use " + item + " " + number + " " + price);
    }

    public static void bonus(double coin, int trigger) {
        Log.d(TAG, "bonus " + coin + " " + trigger);
    }

    public static void bonus(String item, int num, double price, int trigger) {
        Log.d(TAG, "bonus " + item + " " + num + " " + price + " " + trigger);
    }

    public static void startLevel(String level) {
        Log.d(TAG, "startLevel " + level);
    }

    public static void finishLevel(String level) {
        Log.d(TAG, "finishLevel " + level);
    }

    public static void failLevel(String level) {
        Log.d(TAG, "failLevel " + level);
    }

    public static void setPlayerLevel(int level) {
        Log.d(TAG, "setPlayerLevel " + level);
    }
}
