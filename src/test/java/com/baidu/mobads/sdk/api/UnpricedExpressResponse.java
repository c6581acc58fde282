package com.baidu.mobads.sdk.api;

import android.content.Context;

/** For tests: a template ad whose price level comes back empty. */
public class UnpricedExpressResponse extends ExpressResponse {
    public UnpricedExpressResponse(Context context) {
        super(context);
    }

    @Override
    public String getECPMLevel() {
        return "";
    }
}
