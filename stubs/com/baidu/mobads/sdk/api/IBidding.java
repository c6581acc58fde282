// Stand-in for the Baidu Mobads ad SDK (not served by any registry): loads a placeholder ad view and reports its events; no network.
package com.baidu.mobads.sdk.api;

import java.util.LinkedHashMap;

/**
 * The bidding members every Baidu ad has. A placeholder is worth nothing to an auction: its price level is "0" (an
 * empty level would break the callers that parse it without checking).
 */
public interface IBidding {
    default String getECPMLevel() {
        return "0";
    }

    default void biddingSuccess(LinkedHashMap<String, Object> info, BiddingListener listener) {
    }

    default void biddingFail(LinkedHashMap<String, Object> info, BiddingListener listener) {
    }
}
