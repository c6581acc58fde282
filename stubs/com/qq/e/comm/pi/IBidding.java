// Stand-in for the GDT ad SDK (not served by any registry): loads a placeholder ad view and reports its events; no network.
package com.qq.e.comm.pi;

import java.util.HashMap;
import java.util.Map;

/** The bidding and extra-info members every GDT ad has. A placeholder is not auctioned: it has no price. */
public interface IBidding {
    /** The ad's bid price, -1 when there is none. */
    default int getECPM() {
        return -1;
    }

    default Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }

    /** The app-download information page of a download ad; a placeholder downloads nothing. */
    default String getApkInfoUrl() {
        return null;
    }

    default void sendWinNotification(int price) {
    }

    default void sendLossNotification(int price, int reason, String winnerId) {
    }
}
