// Stand-in for the GDT ad SDK (not served by any registry): loads a placeholder ad view and reports its events; no network.
package com.qq.e.ads.nativ;

import adstandin.PlaceholderAd;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Loads self-rendered native ads: the app draws each one from its NativeUnifiedADData. */
public class NativeUnifiedAD {
    private final Context context;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void loadData(int count) {
        PlaceholderAd.post(() -> {
            List<NativeUnifiedADData> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(new NativeUnifiedADData(context));
            }
            listener.onADLoaded(ads);
        });
    }
}
