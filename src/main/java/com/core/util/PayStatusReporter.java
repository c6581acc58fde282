package com.core.util;

import app.asset.crypto.LogUtil;

/** Reports an order that goes straight to its one pay channel; no pay status server is reachable here, so it is logged. */
public class PayStatusReporter {
    public static void report(String orderJson) {
        LogUtil.logDebug("PayStatusReporter", orderJson);
    }
}
