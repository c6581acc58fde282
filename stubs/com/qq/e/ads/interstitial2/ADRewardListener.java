// Stand-in for the GDT ad SDK (not served by any registry): loads a placeholder ad view and reports its events; no network.
package com.qq.e.ads.interstitial2;

import java.util.Map;

/** The reward of a rewarded interstitial; the placeholder interstitial gives none. */
public interface ADRewardListener {
    void onReward(Map<String, Object> map);
}
