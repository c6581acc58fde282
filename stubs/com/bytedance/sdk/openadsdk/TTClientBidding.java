// Stand-in for the Pangle (CSJ) ad SDK (not served by any registry): loads a placeholder ad view and reports its events; no network.
package com.bytedance.sdk.openadsdk;

import java.util.HashMap;
import java.util.Map;

/** The bidding and extra-info members every Pangle ad has. A placeholder is not auctioned: it has no price and no extra info. */
public interface TTClientBidding {
    default Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    default void win(double price) {
    }

    default void loss(double price, String reason, String winnerBidder) {
    }
}
