// Stand-in for the Pangle (CSJ) ad SDK (not served by any registry): loads a placeholder ad view and reports its events; no network.
package com.bytedance.sdk.openadsdk;

/** Whether a request loads an ad to show now or preloads one for later. */
public enum TTAdLoadType {
    LOAD,
    PRELOAD
}
