package com.game;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Where the agents' answers go back to the page that asked: the last answer of each kind, by agent type. */
public final class GameBridge {
    private static final Map<String, HashMap<String, String>> RESULTS = new ConcurrentHashMap<>();

    private GameBridge() {
    }

    public static void onLoginResult(int agentType, HashMap<String, String> result) {
        RESULTS.put("login" + agentType, result);
    }

    public static void onUpdateUserInfoResult(int agentType, HashMap<String, String> result) {
        RESULTS.put("userInfo" + agentType, result);
    }

    public static void onAskPeopleResult(HashMap<String, String> result) {
        RESULTS.put("askPeople", result);
    }

    public static HashMap<String, String> lastResult(String kind) {
        return RESULTS.get(kind);
    }
}
