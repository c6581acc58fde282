// Stand-in for the Baidu Mobads ad SDK (not served by any registry): loads a placeholder ad view and reports its events; no network.
package com.baidu.mobads.sdk.api;

/** Would hear back about a reported bid result; the app passes none and the placeholder has no auction. */
public interface BiddingListener {
}
