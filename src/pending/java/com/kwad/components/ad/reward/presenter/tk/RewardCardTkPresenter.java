/*
 * Shows a reward card rendered by a TK template inside a FrameLayout and bridges the template's
 * script calls to the shared rewardPresenter. onCreate finds the container through getCardViewId,
 * and onBind makes it visible unless rendering has already failed. onRenderFailed reports the
 * failure and keeps the card hidden from then on by setting renderFailed. onBindComponents
 * registers handlers that reply with the counter value, close the reward page, and forward the
 * template's video events to the presenter's listener and monitors, while skip-to-end requests are
 * forwarded on the UI thread.
 */
package com.kwad.components.ad.reward.presenter.tk;

import app.crypt.strings.codec.core.StringDecoder;

import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.ad.reward.model.RewardModel;
import com.kwad.components.ad.reward.monitor.ErrorMonitor;
import com.kwad.components.ad.reward.monitor.PlayMonitor;
import com.kwad.components.ad.reward.page.BackPressHandleResult;
import com.kwad.components.ad.reward.presenter.RewardPresenterHelper;
import com.kwad.components.core.webview.jshandler.JsDismissHandler;
import com.kwad.components.core.webview.jshandler.JsVideoPlayHandler;
import com.kwad.components.core.webview.tachikoma.TKRenderFailReason;
import com.kwad.components.core.webview.tachikoma.TkCloseHandler;
import com.kwad.components.core.webview.tachikoma.TkDataProvider;
import com.kwad.components.core.webview.tachikoma.c.CounterParam;
import com.kwad.components.core.webview.tachikoma.c.TachikomaInfo;
import com.kwad.components.core.webview.tachikoma.c.TkResponseStatus;
import com.kwad.sdk.R;
import com.kwad.sdk.components.ComponentRegistry;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.response.helper.AdInfoChecker;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.WebCardHelper;
import com.kwad.sdk.core.webview.reply.JsCallback;
import com.kwad.sdk.display.DisplayUtils;
import com.kwad.sdk.mvp.AdPresenter;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.ThreadUtils;

public class RewardCardTkPresenter extends TkPresenterBase {

    /**
     * Looked up in onCreate and returned by getTKContainer. It is null until onCreate runs, and
     * setCardVisible dereferences it without a check.
     */
    private FrameLayout cardContainer;

    /**
     * Set only by onRenderFailed and never cleared here, so a later onBind leaves the card hidden.
     */
    private boolean renderFailed = false;

    private void setCardVisible(final boolean visible) {
        // 0 and 8 are View.VISIBLE and View.GONE, so a hidden card also gives up its layout space.
        this.cardContainer.setVisibility(visible ? 0 : 8);
    }

    /**
     * Lets the base provider handle the call first, then replies to the template with the current
     * counter value from RewardModel.
     */
    private TkDataProvider createTkDataProvider() {
        return new TkDataProvider() {
            @Override
            public final void onProvideData(final String params,
                                            @NonNull final JsCallback callback) {
                super.onProvideData(params, callback);
                CounterParam counterParam = new CounterParam();
                counterParam.counterValue = RewardModel.getCounterValue();
                callback.reply(counterParam);
            }
        };
    }

    @Override
    public final void onBind() {
        super.onBind();
        // Skipped after a render failure so that rebinding does not reveal a card that failed to
        // draw.
        if (!renderFailed) {
            this.setCardVisible(true);
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // 初始化 View
        this.cardContainer = (FrameLayout) findViewById(
                getCardViewId()
        );
    }

    /**
     * Read once in onCreate. A subclass can override it to point this presenter at another
     * container view.
     */
    @IdRes
    public int getCardViewId() {
        return R.id.ksad_js_reward_card;
    }

    @Override
    public final void onBindComponents(ComponentRegistry components, WebCardHelper webCardHelper) {
        super.onBindComponents(components, webCardHelper);
        // 注册 JsHandler（js方法）
        components.register(createTkDataProvider());
        // A close request from the template goes through RewardModel.handleClose with the reward
        // page's context.
        components.register(new TkCloseHandler(new TkCloseHandler.Callback() {
            @Override
            public final void onClose() {
                RewardModel.handleClose(rewardPresenter.mContext);
            }
        }));
        components.register(new JsVideoPlayHandler() {
            @Override
            public final void onPlayProgress(final TkResponseStatus status) {
                // The template reports its playback position in status.sequence, and this is
                // stored as the ad's current play time.
                super.onPlayProgress(status);
                ((AdPresenter) rewardPresenter).mAdTemplate
                        .setmCurPlayTime(status.sequence);
            }

            @Override
            public final void onPlayStart(final TkResponseStatus status) {
                super.onPlayStart(status);
                rewardPresenter.playEventListener
                        .onVideoPlayStart();

                PlayMonitor.reportPlayStart(
                        rewardPresenter.monitorInfo,
                        ((AdPresenter) rewardPresenter).mAdTemplate,
                        rewardPresenter.mPageEnterTime);
            }

            @Override
            public final void onPlayEnd(final TkResponseStatus status) {
                // A play end is handled like a skip: the listener is told the video ended, the
                // play time is reset to -1, and the download-click handling runs.
                super.onPlayEnd(status);
                rewardPresenter.playEventListener
                        .onVideoPlayEnd();

                ((AdPresenter) rewardPresenter)
                        .mAdTemplate.setmCurPlayTime(-1L);
                RewardPresenterHelper.handleDownloadClick(
                        rewardPresenter);
            }


            @Override
            public final void onPlayError(final TkResponseStatus status) {
                super.onPlayError(status);
                // The parsed reason is passed to the listener cast to int but to PlayMonitor as
                // the full long, so a value outside int range reaches the two in different forms.
                long errorExtra = status.parseErrorReason();
                rewardPresenter.playEventListener
                        .onVideoPlayError(status.errorCode, (int) errorExtra);

                PlayMonitor.reportError(
                        rewardPresenter.monitorInfo,
                        ((AdPresenter) rewardPresenter).mAdTemplate,
                        rewardPresenter.playPosition,
                        status.errorCode,
                        errorExtra);

                // Reports against this presenter's own mAdTemplate, while the play reports above
                // use the reward presenter's template.
                ErrorMonitor.reportErrorAd(
                        rewardPresenter.monitorInfo,
                        RewardCardTkPresenter.this.mAdTemplate
                );
            }
        });
    }

    @Override
    public final void onTemplateChanged(AdTemplate adTemplate) {
    }

    @Override
    public final boolean isTkEnabled() {
        // Always true, so the TK path is never switched off by this presenter.
        return true;
    }

    @Override
    public final void onSkipToEnd(final TachikomaInfo tachikomaInfo) {
        Logger.d(NativeStringDecoder.decodeString(new byte[]{}, 213),
                new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 224))
                        .append(tachikomaInfo.skipSeconds).toString());
        // The listener call and the download handling are posted to the UI thread, so they run
        // there whatever thread delivered the skip request.
        ThreadUtils.postOnUiThread(new Task() {
            @Override
            public final void doTask() {
                if (rewardPresenter != null &&
                        rewardPresenter.playEventListener != null) {
                    // skipSeconds is converted to milliseconds as a long; for example 5 becomes
                    // 5000. A missing presenter or listener only skips this call.
                    final long playTime = tachikomaInfo.skipSeconds * 1000L;
                    rewardPresenter.playEventListener
                            .onVideoSkipToEnd(playTime);
                }
                // Runs even when the listener call above was skipped.
                RewardPresenterHelper.handleDownloadClick(
                        rewardPresenter);
            }
        });

    }

    @Override
    public FrameLayout getTKContainer() {
        return this.cardContainer;
    }

    public final BackPressHandleResult handleBackPressResult() {
        // Delegates to the reward dialog, and returns NOT_HANDLED when there is none.
        return this.rewardDialog == null
                ? BackPressHandleResult.NOT_HANDLED : this.rewardDialog.handleBackPressResult();
    }

    @Override
    public String getTKReaderScene() {
        return StringDecoder.decodeAndDecrypt(new byte[]{}, 69);
    }

    @Override
    public final void onRenderFailed(TKRenderFailReason reason) {
        // Besides reporting, the failure is recorded in renderFailed so that onBind cannot show
        // the card again.
        super.onRenderFailed(reason);
        ErrorMonitor.reportRenderFailed(this.mAdTemplate, reason);
        this.renderFailed = true;
        this.setCardVisible(false);
    }

    @Override
    public final void onSizeRequest(final JsDismissHandler.JsSizeParams data) {
        // Reports the screen size in dp, rounded to the nearest whole number: a 1080x1920 px
        // screen at density 3.0 gives 1920/3 + 0.5 = 640.5, so height 640, and 1080/3 + 0.5 =
        // 360.5, so width 360.
        float density = DisplayUtils.getDensity(this.getContext());
        int h = DisplayUtils.getScreenHeight(this.getContext());
        data.height = (int) (h / density + 0.5f);
        int w = DisplayUtils.getScreenWidth(this.getContext());
        data.width = (int) (w / density + 0.5f);
    }

    @Override
    public String getTkTemplateId() {
        // Takes the card template id from the reward presenter's ad template.
        return AdInfoChecker.getCardTemplateId(((AdPresenter) rewardPresenter).mAdTemplate);
    }
}
