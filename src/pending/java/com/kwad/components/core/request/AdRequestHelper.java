/*
 * Loads ads over the network in two kinds: aggregation (style 15, 4 ads) and single (style 17, 1
 * ad). Both go through requestAds, which sets style and count on a clone of the scene and sends it
 * through an AdNetworking subclass with filter flag 1. On success two UI-thread tasks run in turn:
 * the first passes the ad count, the second passes the templates wrapped as AdModel with the
 * request type and then reports the first ad's load time. Empty results become EMPTY_DATA errors,
 * because requestAds passes false for isFeedRefresh.
 */
package com.kwad.components.core.request;

import app.crypt.strings.codec.runtime.StringDecoder;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.request.AdLoadListener;
import com.kwad.components.core.request.model.ImpInfo;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.network.NetworkError;
import com.kwad.sdk.core.network.NetworkRequest;
import com.kwad.sdk.core.network.NetworkRequestListener;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.model.BaseResultData;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 聚合广告请求
 */
public final class AdRequestHelper {
    private static int adNumLimit = 12;
    //聚合请求的广告数量
    private static int aggregationAdNum = 4;
    //单条请求的广告数量
    private static int singleAdNum = 1;

    /**
     * Success gives onRequestResult and then onAdsLoaded; failure gives only onError. All three
     * run on the UI thread.
     */
    public interface RequestCallback {
        void onRequestResult(int adNumResult);

        void onAdsLoaded(@Nullable List<AdModel> adModelList);

        void onError(int errorCode, String msg);
    }

    /**
     * 请求聚合广告
     */
    public static void requestAggregationAds(@NonNull SceneImpl sceneImpl, RequestCallback aggregationRequestCallback) {
        requestAds(15, aggregationAdNum, sceneImpl, AdRequestType.AGGREGATION, aggregationRequestCallback);
    }

    private static void requestAds(final int aggregationStyle, int adNum, @NonNull SceneImpl sceneImpl, final int adRequestType, RequestCallback requestCallback) {
        // Style and count are set on the clone, not on the scene the caller passed in.
        final SceneImpl realScene = sceneImpl.clone();
        // elapsedRealtime is monotonic, so wall-clock changes do not distort the reported
        // duration.
        final long requestStartTime = SystemClock.elapsedRealtime();
        realScene.setAdStyle(aggregationStyle);
        realScene.setAdNum(adNum);
        // Passed as no unit ids, no preload, filtered, and no feed refresh; the last one turns
        // empty results into errors.
        requestWithCallback(new ImpInfo(realScene), null, false, true, new AdLoadListener() {
            @Override
            public void onAdLoaded(@NonNull AdResultData adResultData) {
                // A separate task with its own catch, so an exception from onRequestResult does
                // not stop the onAdsLoaded task posted after it.
                ThreadUtils.runOnUiThread(new Task() {
                    @Override
                    public void doTask() {
                        try {
                            requestCallback.onRequestResult(adResultData.getAdTemplateList().size());
                        } catch (Throwable throwable) {
                            Logger.printStackTraceOnly(throwable);
                        }
                    }
                });
                ThreadUtils.runOnUiThread(new Task() {
                    @Override
                    public void doTask() {
                        // The duration is reported after onAdsLoaded returns, so it includes
                        // UI-thread queueing and the callback's own work.
                        requestCallback.onAdsLoaded(buildTemplateWrappers(adResultData.getAdTemplateList(), adRequestType));
                        //上报请求耗时
                        reportDurationForFirstAd(adResultData, requestStartTime);
                    }
                });
            }

            @Override
            public void onError(final int errorCode, final String msg) {
                ThreadUtils.runOnUiThread(new Task() {
                    @Override
                    public void doTask() {
                        final StringBuilder errorLog = new StringBuilder(StringDecoder.decode(new byte[]{}, 65));
                        // The format string receives the error code and then the message.
                        errorLog.append(String.format(NativeStringDecoder.decode(new byte[]{}, 225), errorCode, msg));
                        Logger.w(StringDecoder.decode(new byte[]{}, 175), errorLog.toString());
                        requestCallback.onError(errorCode, msg);
                    }
                });
            }
        }, false);
    }

    /**
     * 请求单条广告
     */
    public static void requestSingleAds(@NonNull SceneImpl sceneImpl, RequestCallback singleAdRequestCallback) {
        requestAds(17, singleAdNum, sceneImpl, AdRequestType.SINGLE, singleAdRequestCallback);
    }

    private static void requestWithCallback(ImpInfo impInfo, final List<String> adUnitIds,
                                            final boolean preLoad, final boolean isFiltered,
                                            @NonNull final AdLoadListener adRequestCallback,
                                            final boolean isFeedRefresh) {
        new com.kwad.components.core.networking.AdNetworking(impInfo) {
            @Override
            @NonNull
            public final NetworkRequest createRequest() {
                return buildAdRequest();
            }

            @Override
            @NonNull
            public final com.kwad.components.core.request.AdRequest buildAdRequest() {
                final com.kwad.components.core.request.AdRequest request = new com.kwad.components.core.request.AdRequest(impInfo, null, false, null);
                // Every request this helper sends carries filter flag 1.
                request.setFilterFlag(1);
                return request;
            }
        }.request(new NetworkRequestListener() {
            @Override
            public final void onError(@NonNull NetworkRequest request, int errorCode, String msg) {
                handleError(errorCode, msg);
            }

            @Override
            public final void onSuccess(@NonNull NetworkRequest request, @NonNull BaseResultData adResultData) {
                // The cast assumes this networking class always delivers AdResultData.
                handleSuccess((AdResultData) adResultData);
            }

            private void handleSuccess(@NonNull AdResultData adResultData) {
                // Non-empty data, or any data when isFeedRefresh is set, counts as a load.
                if (!adResultData.isAdResultDataEmpty() || isFeedRefresh) {
                    adRequestCallback.onAdLoaded(adResultData);
                    return;
                }
                adRequestCallback.onError(
                        NetworkError.EMPTY_DATA.errorCode,
                        TextUtils.isEmpty(adResultData.testErrorMsg) ? NetworkError.EMPTY_DATA.msg : adResultData.testErrorMsg);

            }

            private void handleError(int errorCode, String msg) {
                adRequestCallback.onError(errorCode, msg);
            }
        });
    }

    private static List<AdModel> buildTemplateWrappers(List<AdTemplate> adTemplateList, int adRequestType) {
        List<AdModel> adModelList = new ArrayList<>();
        // Keeps template order and tags each wrapper with the same request type; an empty list
        // yields an empty result.
        for (AdTemplate adTemplate : adTemplateList) {
            adModelList.add(new AdModel(adTemplate, adRequestType));
        }
        return adModelList;
    }

    private static void reportDurationForFirstAd(AdResultData adResultData, final long currentTime) {
        final long endTime = SystemClock.elapsedRealtime();
        // Only the first template is reported, and nothing is sent when the list is empty or its
        // first entry is null.
        if (adResultData.getAdTemplateList().size() > 0) {
            AdTemplate firstAdTemplate = adResultData.getAdTemplateList().get(0);
            //第一条广告上报相应数据
            if (firstAdTemplate != null) {
                // The duration runs from requestAds start to this call, for example 1450 − 1200 =
                // 250 ms.
                com.kwad.components.core.monitor.AdMonitor.getInstance().reportLoadDuration(firstAdTemplate, endTime - currentTime);
            }
        }
    }
}
