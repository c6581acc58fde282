/*
 * Connects the reward screen's playable web page to its controller and to the reward coordinator.
 * On bind it takes the controller from the shared reward presenter, initialises and prepares it,
 * and attaches load and web-view listeners that send stage, load-time and error reports to the
 * monitor. It also registers a source callback with the coordinator singleton. When the
 * coordinator delivers a playable source and the page is loaded, the page is resumed and the main
 * video paused. Otherwise the controller is stopped and the result is handed back to the caller,
 * or a download landing page is opened. Unbind releases the controller and unregisters the
 * callback.
 */
package com.kwad.components.ad.reward.presenter;

import app.crypt.strings.StringDecoder;

import android.view.View;

import androidx.annotation.Nullable;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.ad.reward.RewardCoordinator;
import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.ad.reward.listener.PlayableResultCallback;
import com.kwad.components.ad.reward.listener.PlayableSourceAdapter;
import com.kwad.components.ad.reward.listener.PlayableSourceCallback;
import com.kwad.components.ad.reward.monitor.RewardMonitor;
import com.kwad.components.core.page.DownloadLandPageActivity;
import com.kwad.components.core.playable.PlayableController;
import com.kwad.components.core.playable.PlayableSource;
import com.kwad.components.core.webview.jshandler.JsPageHandler;
import com.kwad.sdk.R;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.webview.KsAdWebView;

public final class PlayablePagePresenter extends BaseRewardPresenter {
    private PlayableController playable;
    private PlayableSource currentSource;

    @Override
    public final void onBind() {
        super.onBind();
        // The controller belongs to the shared reward presenter; when it is null every later step,
        // including the coordinator registration, is skipped, and the other public methods also
        // guard on null.
        playable = rewardPresenter.playableController;
        if (playable == null) {
            return;
        }
        // Initialisation comes before the stage reports and prepare() so the controller already
        // holds the template, root container and download helper when it starts loading.
        playable.init(rewardPresenter.mAdTemplate, rewardPresenter.mRootContainer, rewardPresenter.mApkDownloadHelper);
        RewardMonitor.recordStage(rewardPresenter.monitorContext, NativeStringDecoder.decodeString(new byte[]{}, 81));
        AdInfo mAdInfo = AdTemplateHelper.getAdInfo(rewardPresenter.mAdTemplate);
        RewardMonitor.reportPlayableStage(rewardPresenter.mAdTemplate, rewardPresenter.monitorContext,
                NativeStringDecoder.decodeString(new byte[]{}, 25), AdInfoHelper.getPlayableUrl(mAdInfo));
        playable.prepare();
        playable.setWebLoadListener(new JsPageHandler.WebLoadListener() {
            @Override
            public final void onLoadResult(JsPageHandler.JsCallResult result) {
                // Only failed loads are reported; a load time of -1 returns early so no duration
                // is computed from it, otherwise elapsed time is now minus load time, e.g. start
                // 1000 ms and now 1450 ms reports 450 ms with code 3.
                if (!result.isSuccess()) {
                    AdInfo adInfo = AdTemplateHelper.getAdInfo(rewardPresenter.mAdTemplate);
                    long loadTime = rewardPresenter.playableController.getLoadTime();
                    if (loadTime == -1L) {
                        return;
                    }
                    RewardMonitor.reportPlayableError(
                            rewardPresenter.mAdTemplate, rewardPresenter.monitorContext, StringDecoder.decodeAndDecrypt(new byte[]{}, 116),
                            AdInfoHelper.getPlayableUrl(adInfo), System.currentTimeMillis() - loadTime, 3);
                }
            }
        });
        playable.setWebViewListener(new KsAdWebView.WebViewListener() {
            @Override
            public final void onPageStart() {
            }

            @Override
            public final void onPageFinished() {
                AdInfo adInfo = AdTemplateHelper.getAdInfo(rewardPresenter.mAdTemplate);
                long loadTime = rewardPresenter.playableController.getLoadTime();
                if (loadTime == -1L) {
                    return;
                }
                RewardMonitor.reportPlayableLoaded(
                        rewardPresenter.monitorContext, NativeStringDecoder.decodeString(new byte[]{}, 8),
                        AdInfoHelper.getPlayableUrl(adInfo), System.currentTimeMillis() - loadTime);
            }

            @Override
            public final void onReceivedHttpError(int errorCode, String description, String failingUrl) {
                // HTTP errors are reported with code 2, using the same now-minus-load-time elapsed
                // value.
                RewardMonitor.reportPlayableError(
                        rewardPresenter.mAdTemplate, rewardPresenter.monitorContext, NativeStringDecoder.decodeString(new byte[]{}, 57),
                        AdInfoHelper.getPlayableUrl(AdTemplateHelper.getAdInfo(rewardPresenter.mAdTemplate)),
                        System.currentTimeMillis() - rewardPresenter.playableController.getLoadTime(), 2);
            }
        });
        RewardCoordinator.getInstance().addPlayableSourceCallback(playableListener);
    }

    /**
     * Created with the presenter, so the same instance is passed to the coordinator in onBind and
     * removed in onUnbind.
     */
    private final PlayableSourceCallback playableListener = new PlayableSourceAdapter() {
        @Override
        public final void onPlayableResult(PlayableSource source, @Nullable PlayableResultCallback resultCallback) {
            // Stored so resumeWith(null) can reopen the page with the last delivered source.
            currentSource = source;
            // Loaded case: show the playable page, record its source, mark playback ended, pause
            // the main video and tell the coordinator the playable is shown.
            if (playable != null && playable.isLoaded()) {
                playable.resume(source);
                RewardPresenter rewardPresenter = PlayablePagePresenter.this.rewardPresenter;
                if (rewardPresenter != null) {
                    rewardPresenter.setPlayableSource(source);
                    rewardPresenter.setPlayEnd(true);
                    if (rewardPresenter.playerHolder.hasPlayer()) {
                        rewardPresenter.playerHolder.getPlayer().pause();
                    }
                }
                RewardCoordinator.getInstance().notifyPlayableShown(source);
            } else {
                // Not loaded: the page is stopped; a supplied result callback is told the source
                // was handled, and only without one does an app-download ad open the landing page
                // in the current activity.
                if (playable != null) {
                    playable.stop();
                }
                if (resultCallback != null) {
                    resultCallback.onHandled();
                    Logger.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 156), NativeStringDecoder.decodeString(new byte[]{}, 170));
                } else {
                    if (AdInfoHelper.isAppAdOperation(AdTemplateHelper.getAdInfo(rewardPresenter.mAdTemplate))) {
                        DownloadLandPageActivity.launch(getActivity(), rewardPresenter.mAdTemplate, true);
                    }
                }
            }
        }

        @Override
        public final void onPlayableResumed() {
            // Reverse of the loaded path in onPlayableResult: stop the page, clear the stored
            // source and resume the main video.
            playable.stop();
            RewardPresenter rewardPresenter = PlayablePagePresenter.this.rewardPresenter;
            if (rewardPresenter != null) {
                rewardPresenter.setPlayableSource((PlayableSource) null);
                if (rewardPresenter.playerHolder.hasPlayer()) {
                    rewardPresenter.playerHolder.getPlayer().resume();
                }
            }
        }
    };


    public final void resumeWith(@Nullable PlayableSource source) {
        if (playable != null) {
            // A null argument falls back to currentSource, which is itself null until the
            // coordinator has delivered a source.
            if (source != null) {
                playable.resume(source);
            } else {
                playable.resume(currentSource);
            }
        }
    }

    public final void stopPlayable() {
        if (playable != null) {
            playable.stop();
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        KsAdWebView mWebView = (KsAdWebView) findViewById(R.id.ksad_playable_webview);
        // The web view starts invisible; nothing in this presenter makes it visible.
        mWebView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        if (playable == null) {
            return;
        }
        // The coordinator callback is removed last, so it no longer reaches this presenter after
        // unbind.
        playable.release();
        playable.stop();
        RewardCoordinator.getInstance().removePlayableSourceCallback(playableListener);
    }
}
