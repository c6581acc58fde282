/*
 * Loads native ads and hands them to a NativeAdListener as NativeAdImpl wrappers. The scene-based
 * entry point builds a request for KsAdLoadManager, and its AdLoadListener wraps each non-null
 * AdTemplate. The string-based entry point parses an already fetched JSON response into
 * AdResultData and wraps its templates the same way. Results and errors mostly reach the listener
 * through a Task posted to the UI thread. The string entry point returns without any callback when
 * the strategy check passes and the strategy mode is 1.
 */
package com.kwad.components.ad.nativead;

import app.protect.crypt.strings.decode.StringDecoder;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.ad.KsAdLoadManager;
import com.kwad.components.core.extension.api.components.ExtensionComponent;
import com.kwad.components.core.request.AdLoadListener;
import com.kwad.components.core.request.model.ImpInfo;
import com.kwad.components.core.request.model.builder.LoadRequestBuilder;
import com.kwad.components.core.strategy.AdLoadStrategy;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.commercial.actions.SceneReporter;
import com.kwad.sdk.components.ComponentsManager;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.network.NetworkError;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class NativeAdLoader {
    public static void loadNativeAd(KsScene ksScene, @NonNull KsLoadManager.NativeAdListener nativeAdListener) {

        // The converted SceneImpl is the object that is reported, given an ad style and attached
        // to every returned template, so all of those steps share one instance.
        SceneImpl sceneImpl = SceneImpl.covert(ksScene);
        SceneReporter.reportScene(sceneImpl);

        final boolean strategyEnabled = AdLoadStrategy.getInstance().isEnabled(sceneImpl, NativeStringDecoder.decodeString(new byte[]{}, 115));
        // The style is set before the ImpInfo is created from this scene, so the request is built
        // with it.
        sceneImpl.setAdStyle(10000);
        KsAdLoadManager.getInstance().loadAd(new LoadRequestBuilder().setImpInfo(new ImpInfo(sceneImpl)).setStrategyEnabled(strategyEnabled).setListener(new AdLoadListener() {

            @Override
            public final void onSuccess(@NonNull AdResultData adResultData) {
                final ArrayList arrayList = new ArrayList();
                List<AdTemplate> adTemplateList = adResultData.getAdTemplateList();
                // The reported count is the raw list size, so it includes null entries that the
                // loop below skips.
                SceneReporter.reportSceneWithAdNum(sceneImpl, adTemplateList.size());
                for (AdTemplate next : adTemplateList) {
                    if (next != null) {
                        // Each template is tagged with the scene that requested it before it is
                        // wrapped.
                        next.mAdScene = sceneImpl;
                        arrayList.add(new NativeAdImpl(next));
                    }
                }
                // Both steps run in one UI-thread task, and registerAds comes first, so the ads
                // are registered before the caller receives them.
                ThreadUtils.runOnUiThread(new Task() {
                    @Override
                    public final void doTask() {
                        KsAdLoadManager.getInstance().registerAds(arrayList);
                        nativeAdListener.onNativeAdLoad(arrayList);
                    }
                });
                // This pass runs after the delivery task is posted. It resolves ad info for every
                // non-null template, and any exception is swallowed so it cannot affect the
                // delivery.
                try {
                    for (AdTemplate adTemplate : adResultData.getAdTemplateList()) {
                        if (adTemplate != null) {
                            AdInfoHelper.resolveAdInfo(adTemplate);
                            try {
                                if (ComponentsManager.getComponent(ExtensionComponent.class) != null) {
                                    ComponentsManager.getComponent(ExtensionComponent.class);
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                } catch (Exception e2) {
                }
            }

            @Override
            public final void onError(final int code, final String msg) {


                // Errors from the loader are logged and forwarded unchanged on the UI thread,
                // matching the success path.
                ThreadUtils.runOnUiThread(new Task() {
                    @Override
                    public final void doTask() {
                        Logger.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 214), new StringBuilder().append(NativeStringDecoder.decodeString(new byte[]{}, 199)).append(String.format(StringDecoder.decodeAndDecrypt(new byte[]{}, 84), Integer.valueOf(code), msg)).toString());
                        nativeAdListener.onError(code, msg);
                    }
                });
            }
        }).build());
    }

    /**
     * Unlike the scene overload, this path sets no scene on the templates and does not register
     * the ads.
     */
    public static void loadNativeAd(String str, @NonNull final KsLoadManager.NativeAdListener nativeAdListener) {
        if (!AdLoadStrategy.getInstance().isEnabled(null, StringDecoder.decodeAndDecrypt(new byte[]{}, 65)) || AdLoadStrategy.getInstance().getMode() != 1) {
            // A null or empty response is reported as NO_DATA instead of being parsed.
            if (TextUtils.isEmpty(str)) {
                ThreadUtils.runOnUiThread(new Task() {
                    @Override
                    public final void doTask() {
                        Logger.e(NativeStringDecoder.decodeString(new byte[]{}, 154), NativeStringDecoder.decodeString(new byte[]{}, 99));
                        nativeAdListener.onError(NetworkError.NO_DATA.errorCode, NetworkError.NO_DATA.msg);
                    }
                });
                return;
            }
            try {
                JSONObject jSONObject = new JSONObject(str);
                final AdResultData adResultData = new AdResultData();
                adResultData.parseJson(jSONObject);
                // Any result other than 1 is treated as a server-side failure, and the listener
                // receives that result code together with errorMsg.
                if (adResultData.result != 1) {
                    ThreadUtils.runOnUiThread(new Task() {
                        @Override
                        public final void doTask() {
                            Logger.e(StringDecoder.decodeAndDecrypt(new byte[]{}, 227), new StringBuilder().append(StringDecoder.decodeAndDecrypt(new byte[]{}, 99)).append(String.format(NativeStringDecoder.decodeString(new byte[]{}, 227), Integer.valueOf(adResultData.result), adResultData.errorMsg)).toString());
                            nativeAdListener.onError(adResultData.result, adResultData.errorMsg);
                        }
                    });
                    return;
                }
                // A non-empty result is wrapped template by template, skipping nulls, and
                // delivered on the UI thread.
                if (!adResultData.isAdResultDataEmpty()) {
                    final ArrayList arrayList = new ArrayList();
                    for (AdTemplate next : adResultData.getAdTemplateList()) {
                        if (next != null) {
                            arrayList.add(new NativeAdImpl(next));
                        }
                    }
                    ThreadUtils.runOnUiThread(new Task() {
                        @Override
                        public final void doTask() {
                            nativeAdListener.onNativeAdLoad(arrayList);
                        }
                    });
                    return;
                }
                // A successful but empty result becomes NO_DATA, using testErrorMsg as the message
                // when it is present.
                ThreadUtils.runOnUiThread(new Task() {
                    @Override
                    public final void doTask() {
                        nativeAdListener.onError(NetworkError.NO_DATA.errorCode, TextUtils.isEmpty(adResultData.testErrorMsg) ? NetworkError.NO_DATA.msg : adResultData.testErrorMsg);
                    }
                });
            } catch (JSONException e) {
                // A malformed JSON string lands here, and the listener is called directly on the
                // calling thread rather than posted to the UI thread.
                Logger.printStackTrace(e);
                nativeAdListener.onError(NetworkError.PARSE_ERROR.errorCode, NetworkError.PARSE_ERROR.msg);
            }
        }
    }
}
