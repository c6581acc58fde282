/*
 * Loads interstitial ads for a scene and hands them to the caller's listener on the UI thread.
 * loadInterstitialAd first checks that the SDK is initialized, then converts and reports the scene
 * and sends an ad request. onAdResult filters the returned templates: it attaches the scene,
 * reports invalid ones, and for templates with a video URL requires TemplateCache.cacheTemplate to
 * succeed unless config allows uncached ads. It then wraps the surviving templates as one ad in
 * batch mode, or as one ad per template otherwise. Failure paths, including an empty or fully
 * filtered list, go through onError, which reports the failure and notifies the listener on the UI
 * thread.
 */
package com.kwad.components.ad.interstitial;

import app.crypt.strings.codec.StringDecoder;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.ad.KsAdLoadManager;
import com.kwad.components.ad.interstitial.cache.TemplateCache;
import com.kwad.components.ad.interstitial.report.InterstitialReporter;
import com.kwad.components.ad.interstitial.report.realtime.InterstitialRealTimeReporter;
import com.kwad.components.core.animation.AnimationController;
import com.kwad.components.core.module.api.component.AdComponent;
import com.kwad.components.core.request.AdRequestListener;
import com.kwad.components.core.request.model.AdRequest;
import com.kwad.components.core.request.model.ImpInfo;
import com.kwad.sdk.SdkManager;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.commercial.actions.SceneReporter;
import com.kwad.sdk.components.ComponentManager;
import com.kwad.sdk.core.config.ConfigHelper;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.network.NetworkError;
import com.kwad.sdk.core.response.helper.AdInfoChecker;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdInfoHelper2;
import com.kwad.sdk.core.response.helper.AdResultHelper;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.ThreadUtils;
import com.kwad.sdk.utils.TraceUtils;

import java.util.ArrayList;
import java.util.List;

public final class InterstitialAdLoader {
    /**
     * The method returns as soon as the request has started, so results arrive later. Each
     * listener callback in this code is posted through ThreadUtils.runOnUiThread.
     */
    public static void loadInterstitialAd(@NonNull final KsScene ksScene, @NonNull final KsLoadManager.InterstitialAdListener interstitialAdListener) {
        // Without initialization no request is made. The listener gets the default network error
        // code, with the default message plus a suffix.
        if (!SdkManager.getInstance().isInitialized()) {
            Logger.error(NativeStringDecoder.decodeString(new byte[]{}, 85), NativeStringDecoder.decodeString(new byte[]{}, 31));
            ThreadUtils.runOnUiThread(new Task() {
                @Override
                public final void doTask() {
                    interstitialAdListener.onError(NetworkError.DEFAULT_ERROR.errorCode, NetworkError.DEFAULT_ERROR.msg + StringDecoder.decodeAndDecrypt(new byte[]{}, 53));
                }
            });
            return;
        }
        final SceneImpl sceneImpl = SceneImpl.covert(ksScene);
        SceneReporter.reportScene(sceneImpl);
        // canShow becomes the request's preload flag below.
        boolean canShow = AnimationController.getInstance().canShow(sceneImpl, NativeStringDecoder.decodeString(new byte[]{}, 145));
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        // The ad style is set before the ImpInfo is built from this scene, so the request carries
        // it.
        sceneImpl.setAdStyle(23);
        InterstitialReporter.getInstance().reportRequest(sceneImpl.getPosId());
        KsAdLoadManager.getInstance().loadAd(new AdRequest.Builder().setImpInfo(new ImpInfo(sceneImpl)).setPreload(canShow).setListener(new AdRequestListener() {
            @Override
            public final void onAdResult(@NonNull AdResultData adResultData, boolean fromCache) {
                final List<AdTemplate> adTemplateList = adResultData.getAdTemplateList();
                // An empty list counts as a failure. The result's test error message replaces the
                // default message when it is non-empty; the same rule is used after filtering
                // below.
                if (adTemplateList.isEmpty()) {
                    onError(NetworkError.DEFAULT_ERROR.errorCode, TextUtils.isEmpty(adResultData.testErrorMsg) ? NetworkError.DEFAULT_ERROR.msg : adResultData.testErrorMsg);
                    TraceUtils.trace(NativeStringDecoder.decodeString(new byte[]{}, 146), NativeStringDecoder.decodeString(new byte[]{}, 59));
                    return;
                }
                ThreadUtils.runOnUiThread(new Task() {
                    @Override
                    public final void doTask() {
                        try {
                            // The count is the raw list size taken before any filtering, so it can
                            // be larger than the number of ads delivered later. Exceptions thrown
                            // by the caller's callback are logged and swallowed so they do not
                            // escape the UI task.
                            interstitialAdListener.onRequestResult(adTemplateList.size());
                        } catch (Throwable th) {
                            Logger.printStackTraceOnly(th);
                        }
                    }
                });
                try {
                    if (ComponentManager.getComponent(AdComponent.class) != null) {
                        ComponentManager.getComponent(AdComponent.class);
                        adTemplateList.get(0);
                        AdInfoHelper2.getAdInfo(adTemplateList.get(0));
                    }
                } catch (Exception e) {
                    // failures of the optional component are ignored
                }
                // Index 0 exists here because the empty case has already returned. The first
                // template stands in for the whole response in the reports.
                InterstitialReporter.getInstance().reportResult(adTemplateList.get(0), fromCache);
                SceneReporter.reportSceneWithAdNum(sceneImpl, adTemplateList.size());
                SystemClock.elapsedRealtime();
                final List interstitialAds = new ArrayList<>();
                // Example: three templates where one video fails to cache and uncached ads are
                // disallowed. Batch mode yields one ad holding two templates, while the other
                // branch yields two ads of one template each.
                if (AdResultHelper.isBatchMode(adResultData)) {
                    // all usable templates go into one ad result
                    List<AdTemplate> validTemplates = new ArrayList<>();
                    for (AdTemplate adTemplate : adTemplateList) {
                        if (adTemplate != null) {
                            // Null templates are skipped. A template without a scene inherits the
                            // request's scene.
                            if (adTemplate.mAdScene == null) {
                                adTemplate.mAdScene = sceneImpl;
                            }
                            String videoUrl = AdInfoHelper.getVideoUrl(AdInfoHelper2.getAdInfo(adTemplate));
                            // Invalid templates are only reported, not dropped, and still go on to
                            // the caching check.
                            if (!AdInfoChecker.isValidTemplate(adTemplate)) {
                                InterstitialRealTimeReporter.getInstance();
                                InterstitialRealTimeReporter.reportRenderType(adTemplate);
                            }
                            if (!TextUtils.isEmpty(videoUrl)) {
                                // cacheTemplate runs for every template that has a video URL, even
                                // when uncached ads are allowed, so its download and status fields
                                // are always set. Its result only decides inclusion when
                                // allowUncachedAd is false.
                                boolean cached = TemplateCache.cacheTemplate(adTemplate);
                                if (!ConfigHelper.allowUncachedAd() && !cached) {
                                    continue;
                                }
                                validTemplates.add(adTemplate);
                                continue;
                            }
                            // Templates without a video URL are kept without any caching.
                            validTemplates.add(adTemplate);
                        }
                    }
                    if (!validTemplates.isEmpty()) {
                        // This overwrites the incoming result's template list, so the ad sees only
                        // the filtered templates.
                        adResultData.setAdTemplateList(validTemplates);
                        interstitialAds.add(InterstitialAdImpl.create(adResultData));
                    }
                } else {
                    // one ad result per template
                    for (AdTemplate adTemplate : adTemplateList) {
                        if (adTemplate != null) {
                            if (adTemplate.mAdScene == null) {
                                adTemplate.mAdScene = sceneImpl;
                            }
                            String videoUrl = AdInfoHelper.getVideoUrl(AdInfoHelper2.getAdInfo(adTemplate));
                            if (!AdInfoChecker.isValidTemplate(adTemplate)) {
                                InterstitialRealTimeReporter.getInstance();
                                InterstitialRealTimeReporter.reportRenderType(adTemplate);
                            }
                            // Each ad wraps its own single-template copy of the result, built from
                            // the shared response.
                            AdResultData singleResult = AdResultHelper.createSingleResult(adResultData, adTemplate);
                            if (!TextUtils.isEmpty(videoUrl)) {
                                boolean cached = TemplateCache.cacheTemplate(adTemplate);
                                if (!ConfigHelper.allowUncachedAd() && !cached) {
                                    continue;
                                }
                                interstitialAds.add(InterstitialAdImpl.create(singleResult));
                                continue;
                            }
                            interstitialAds.add(InterstitialAdImpl.create(singleResult));
                        }
                    }
                }
                // This is reached when every template was dropped. The load is then reported as
                // failed, even though onRequestResult may already have reported a non-zero count.
                if (interstitialAds.size() == 0) {
                    onError(NetworkError.DEFAULT_ERROR.errorCode, TextUtils.isEmpty(adResultData.testErrorMsg) ? NetworkError.DEFAULT_ERROR.msg : adResultData.testErrorMsg);
                    InterstitialRealTimeReporter.getInstance();
                    InterstitialRealTimeReporter.reportLoadError(NetworkError.DEFAULT_ERROR);
                    TraceUtils.trace(NativeStringDecoder.decodeString(new byte[]{}, 65), NativeStringDecoder.decodeString(new byte[]{}, 167));
                    return;
                }
                InterstitialReporter.getInstance().reportLoadSuccess(adTemplateList.get(0), fromCache);
                ThreadUtils.runOnUiThread(new Task() {
                    @Override
                    public final void doTask() {
                        // The same list is handed to the load manager's cache and then to the
                        // listener, both in one UI task.
                        KsAdLoadManager.getInstance().cacheAds(interstitialAds);
                        TraceUtils.trace(NativeStringDecoder.decodeString(new byte[]{}, 210), NativeStringDecoder.decodeString(new byte[]{}, 65));
                        interstitialAdListener.onInterstitialAdLoad(interstitialAds);
                    }
                });
            }

            @Override
            public final void onError(final int code, final String msg) {
                // The error report runs on the calling thread, while the warning log and listener
                // callback are posted to the UI thread. This method is called both by the request
                // machinery and from onAdResult.
                InterstitialReporter.getInstance().reportError(code, msg, sceneImpl.getPosId());
                ThreadUtils.runOnUiThread(new Task() {
                    @Override
                    public final void doTask() {
                        Logger.warn(NativeStringDecoder.decodeString(new byte[]{}, 76), new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 48)).append(String.format(StringDecoder.decodeAndDecrypt(new byte[]{}, 242), Integer.valueOf(code), msg)).toString());
                        interstitialAdListener.onError(code, msg);
                    }
                });
            }
        }).build());
    }
}
