// Stand-in for the Baidu Mobads ad SDK (not served by any registry): loads a placeholder ad view and reports its events; no network.
package com.baidu.mobads.sdk.api;

import adstandin.PlaceholderAd;

import android.content.Context;

import java.util.Collections;
import java.util.List;

/** Loads template (express) and self-rendered (feed) ads: each load reports one placeholder ad on the main looper. */
public class BaiduNativeManager {
    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> ads);

        void onNativeFail(int code, String message, ExpressResponse response);

        void onNoAd(int code, String message, ExpressResponse response);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int code, String message, NativeResponse response);

        void onNoAd(int code, String message, NativeResponse response);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    private final Context context;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.context = context;
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        PlaceholderAd.post(() -> listener.onNativeLoad(Collections.singletonList(new ExpressResponse(context))));
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        PlaceholderAd.post(() -> listener.onNativeLoad(Collections.singletonList(new NativeResponse(context))));
    }
}
