/*
 * Part of the stand-in for the Alipay SDK (com.alipay.sdk.app), which no registry serves. No payment or
 * authorisation is possible here: every call answers with the result map Alipay gives when the user cancels
 * (resultStatus 6001). Only a test can change the next answer, through the package-private
 * setNextResultForTest; nothing else can mark anything paid.
 */
package com.alipay.sdk.app;

import java.util.HashMap;
import java.util.Map;

final class AlipayResults {
    static final String KEY_RESULT_STATUS = "resultStatus";
    static final String KEY_RESULT = "result";
    static final String KEY_MEMO = "memo";
    static final String STATUS_USER_CANCELLED = "6001";

    private static Map<String, String> nextResultForTest;

    private AlipayResults() {
    }

    /** Test-only: the map that the next payV2 or authV2 call answers with (once). */
    static synchronized void setNextResultForTest(Map<String, String> result) {
        nextResultForTest = result == null ? null : new HashMap<>(result);
    }

    static synchronized Map<String, String> answer() {
        Map<String, String> result = nextResultForTest;
        nextResultForTest = null;
        if (result != null) {
            return result;
        }
        result = new HashMap<>();
        result.put(KEY_RESULT_STATUS, STATUS_USER_CANCELLED);
        result.put(KEY_RESULT, "");
        result.put(KEY_MEMO, "");
        return result;
    }
}
