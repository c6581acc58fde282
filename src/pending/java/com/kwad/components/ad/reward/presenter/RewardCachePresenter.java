/*
 * Requests aggregation ads when the page binds and relays every request outcome to the listeners
 * held in mListenerHolder, so this presenter sits between AdRequestHelper and those listeners.
 * onBind starts the request only when the LocalConfig flag is on and the template carries a scene.
 * Results and errors are always forwarded. Loaded ads go through only if the list is non-empty and
 * the first item's template passes the cache check; in that case two cache keys are saved to
 * LocalConfig before the listeners are told.
 */
package com.kwad.components.ad.reward.presenter;

import app.crypt.strings.StringDecoder;

import androidx.annotation.Nullable;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.request.AdRequestHelper;
import com.kwad.components.core.request.AdResultItem;
import com.kwad.sdk.core.local.LocalConfig;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.response.helper.AdInfoChecker;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.internal.api.SceneImpl;

import java.util.List;

public final class RewardCachePresenter extends BaseRewardPresenter implements AdRequestHelper.RequestCallback {

    @Override
    public final void onBind() {
        super.onBind();
        // The flag is read once per bind and logged before it is used, so the log shows why a
        // request was or was not made.
        boolean enabled = LocalConfig.isEnabled();
        Logger.d(NativeStringDecoder.decodeString(new byte[]{}, 91),
                new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 206)).append(enabled).toString());
        SceneImpl sceneImpl = mAdTemplate.mAdScene;
        // With no scene or the flag off, no request is made and none of the callbacks below will
        // fire for this bind.
        if (sceneImpl != null && enabled) {
            AdRequestHelper.requestAggregationAds(sceneImpl, this);
        }
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
    }

    @Override
    public final void onRequestResult(int i) {
        // getListeners may return null, so every relay guards against it before looping.
        List<AdRequestHelper.RequestCallback> listeners = mListenerHolder.getListeners();
        if (listeners != null) {
            for (AdRequestHelper.RequestCallback requestCallback : listeners) {
                requestCallback.onRequestResult(i);
            }
        }
    }

    @Override
    public final void onAdsLoaded(@Nullable List<AdResultItem> list) {
        // A null or empty list is dropped silently, and listeners get no callback at all.
        if (list != null && list.size() != 0) {
            Logger.d(NativeStringDecoder.decodeString(new byte[]{}, 142),
                    new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 245)).append(list.size()).toString());
            // Only the first item's template decides whether the whole list is cached and
            // forwarded.
            AdTemplate adTemplate = list.get(0).getAdTemplate();
            boolean isCacheEnabled = AdInfoChecker.isCacheEnabled(adTemplate);
            List<AdRequestHelper.RequestCallback> listeners = mListenerHolder.getListeners();
            // When the cache check fails, nothing is saved and listeners never receive onAdsLoaded
            // for this batch.
            if (isCacheEnabled) {
                LocalConfig.saveCache(AdInfoChecker.getCacheKeyA(adTemplate), AdInfoChecker.getCacheKeyB(adTemplate));
                if (listeners != null) {
                    for (AdRequestHelper.RequestCallback requestCallback : listeners) {
                        requestCallback.onAdsLoaded(list);
                    }
                }
            }
        }
    }

    @Override
    public final void onError(int i, String str) {
        List<AdRequestHelper.RequestCallback> listeners = mListenerHolder.getListeners();
        if (listeners != null) {
            for (AdRequestHelper.RequestCallback requestCallback : listeners) {
                requestCallback.onError(i, str);
            }
        }
    }
}
