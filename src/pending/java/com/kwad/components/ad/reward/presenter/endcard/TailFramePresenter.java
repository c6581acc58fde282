/*
 * Shows a native tail frame over the reward video when playback reaches its end page, and tears it
 * down when the presenter unbinds. onCreate looks up the tail frame and video views, and onBind
 * then registers a JS call listener, an end-page listener and a reward-verify listener, and builds
 * an end card presenter. The end-page listener decides whether the tail frame is needed, loads its
 * view lazily through ensureTailFrameLoaded, and shows it with a click listener that reports the
 * click. onCreate must run before onBind and the listeners, because they use mTailFrameView
 * without a null check.
 */
package com.kwad.components.ad.reward.presenter.endcard;

import app.crypt.strings.decoder.impl.StringDecoder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.Nullable;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.ad.preload.PreloadInfo;
import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.ad.reward.RewardVerifyManager;
import com.kwad.components.ad.reward.apkinfo.EndCardPresenter;
import com.kwad.components.ad.reward.listener.PlayEndAdapter;
import com.kwad.components.ad.reward.listener.PlayEndPageCallback;
import com.kwad.components.ad.reward.listener.RewardVerifyListener;
import com.kwad.components.ad.reward.monitor.RewardMonitor;
import com.kwad.components.ad.reward.presenter.BaseRewardPresenter;
import com.kwad.components.ad.reward.helper.RewardReporter;
import com.kwad.components.ad.reward.widget.tailframe.TailFrameClickListener;
import com.kwad.components.ad.reward.widget.tailframe.TailFrameView;
import com.kwad.components.core.video.DetailVideoView;
import com.kwad.components.core.webview.jshandler.JsPageHandler;
import com.kwad.sdk.R;
import com.kwad.sdk.core.adlog.track.AdLogParamsBuilder;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdInfoHelper2;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;

public final class TailFramePresenter extends BaseRewardPresenter implements JsPageHandler.JsCallListener {

    /**
     * Copied from the caller context in onBind. When it reports ready at end-page time, the tail
     * frame is not shown.
     */
    @Nullable
    private PreloadInfo mPreloadInfo;
    private DetailVideoView mDetailVideoView;
    private Drawable mBackground;
    private int mOriginalGravity;
    private int mOriginalWidth;
    private EndCardPresenter mEndCardPresenter;
    /**
     * True only after the end-page listener chose to show the tail frame. releaseTailFrame reads
     * it so it only tears down a frame that was displayed.
     */
    private boolean mPlayEnded;
    private AdInfo mAdInfo;

    /**
     * Stays false until a successful JS call result arrives, so by default the end-page listener
     * treats the tail frame as needed.
     */
    private boolean mJsLoadSuccess;

    private TailFrameView mTailFrameView;

    /**
     * Set after the view is initialized. ensureTailFrameLoaded checks it so that init runs only
     * once across the reward-verify, display and release paths.
     */
    private volatile boolean mTailFrameLoaded;

        private final RewardVerifyListener mRewardVerifyListener;
        private final PlayEndPageCallback mPlayEndPageListener;

    /**
     * Integer.MIN_VALUE means "no original value". onUnbind compares against it and leaves gravity
     * and width untouched while the sentinel remains.
     */
    public TailFramePresenter() {
        this.mJsLoadSuccess = false;
        this.mOriginalWidth = Integer.MIN_VALUE;
        this.mOriginalGravity = Integer.MIN_VALUE;
        this.mRewardVerifyListener = new RewardVerifyListener() {
            @Override
            public final void onRewardVerify() {
                // Reward verification may arrive before the end page shows, so the view is
                // initialized here first and showRewardVerified acts on a ready view.
                TailFramePresenter.this.ensureTailFrameLoaded();
                if (TailFramePresenter.this.mTailFrameView != null &&
                        RewardPresenter.shouldNotifyRewardVerify(TailFramePresenter.this.mAdTemplate)) {
                    TailFramePresenter.this.mTailFrameView.showRewardVerified();
                }
            }
        };
        this.mPlayEndPageListener = new PlayEndAdapter() {

            @Override
            public final void onPlayEndPageShow() {
                // A successfully loaded end page takes over unless the tail frame is still required
                if (AdInfoHelper2.isTailFrameTemplate(TailFramePresenter.this.mAdTemplate) || !TailFramePresenter.this.mJsLoadSuccess ||
                        TailFramePresenter.this.mCallerContext.needsTailFrame()) {
                    // A frame blocked or skipped by the caller context is never shown, and in that
                    // case mPlayEnded and mNoTailFrame are left as they were.
                    if (!TailFramePresenter.this.mCallerContext.mTailFrameBlocked && !TailFramePresenter.this.mCallerContext.mTailFrameSkipped) {
                        TailFramePresenter.this.mPlayEnded = true;
                        // For example, if preload info exists and isReady is true, mPlayEnded
                        // flips back to false, mNoTailFrame becomes true, and nothing is reported
                        // or displayed.
                        if (TailFramePresenter.this.mPreloadInfo != null && TailFramePresenter.this.mPreloadInfo.isReady()) {
                            TailFramePresenter tailFramePresenter = TailFramePresenter.this;
                            tailFramePresenter.mPlayEnded = false;
                        }
                        TailFramePresenter.this.mCallerContext.mNoTailFrame = !TailFramePresenter.this.mPlayEnded;
                        if (TailFramePresenter.this.mPlayEnded) {
                            // The page-show report is sent only with preload info, because its
                            // elapsed time is measured from that info's load time.
                            if (TailFramePresenter.this.mCallerContext.mPreloadInfo != null) {
                                RewardMonitor.reportPageShow(TailFramePresenter.this.mCallerContext.mAdTemplate, TailFramePresenter.this.mCallerContext.mMonitorType,
                                        NativeStringDecoder.decode(new byte[]{}, 122),
                                        AdTemplateHelper.getEndCardInfo(TailFramePresenter.this.mAdTemplate),
                                        System.currentTimeMillis() - TailFramePresenter.this.mCallerContext.mPreloadInfo.getLoadTime(), 1);
                            }
                            TailFramePresenter.this.displayTailFrame();
                        }
                    }
                }
            }

            @Override
            public final int getPriority() {
                return -1;
            }
        };
    }

    private void loadTailFrame() {
        Logger.d(NativeStringDecoder.decode(new byte[]{}, 86), NativeStringDecoder.decode(new byte[]{}, 156));
        // The first flag is true only when the caller's screen orientation is 0. The second flag
        // comes from the material's dimensions.
        this.mTailFrameView.init(getContext(), this.mCallerContext.mScreenOrientation == 0, isVerticalVideo());
        this.mTailFrameLoaded = true;
    }

    /**
     * For example, a first material feature of 720 wide by 1280 high gives true. Equal sides or a
     * wider frame give false.
     */
    private boolean isVerticalVideo() {
        AdInfo.AdMaterialInfo.MaterialFeature feature = AdInfoHelper.getFirstMaterialFeatureOrEmpty(this.mAdInfo);
        if (feature.height > feature.width) {
            return true;
        }
        return false;
    }

    /**
     * The view is loaded first so that destroy never runs on an uninitialized view. The end card
     * presenter is hidden in the same step.
     */
    private void releaseTailFrame() {
        if (this.mPlayEnded) {
            ensureTailFrameLoaded();
            this.mTailFrameView.destroy();
            this.mTailFrameView.setVisibility(View.GONE);
            this.mEndCardPresenter.hide();
        }
    }

    private void ensureTailFrameLoaded() {
        if (!this.mTailFrameLoaded) {
            loadTailFrame();
        }
    }

    @Override
    public final void onJsCallResult(JsPageHandler.JsCallResult jsCallResult) {
        this.mJsLoadSuccess = jsCallResult.isSuccess();
    }

    @Override
    public final void onBind() {
        super.onBind();
        // The playable controller may be absent, and then no JS results arrive and mJsLoadSuccess
        // stays false.
        if (this.mCallerContext.mPlayableController != null) {
            this.mCallerContext.mPlayableController.addJsCallListener(this);
        }
        this.mAdInfo = AdInfoHelper2.getAdInfo(this.mAdTemplate);
        this.mPreloadInfo = this.mCallerContext.mPreloadInfo;
        this.mCallerContext.addPlayEndPageListener(this.mPlayEndPageListener);
        RewardVerifyManager.getInstance().addListener(this.mRewardVerifyListener);
        this.mTailFrameView.setCallerContext(this.mCallerContext);

        // If the stub is still in the layout, the end card is built from it. Otherwise the already
        // inflated end card root is used.
        ViewStub viewStub = findViewById(R.id.ksad_playend_native_jinniu);
        if (viewStub != null) {
            this.mEndCardPresenter = new EndCardPresenter(this.mCallerContext, viewStub);
        } else {
            ViewGroup endCardRoot = findViewById(R.id.ksad_reward_jinniu_end_card_root);
            this.mEndCardPresenter = new EndCardPresenter(this.mCallerContext, endCardRoot);
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        this.mTailFrameView = findViewById(R.id.ksad_video_tail_frame);
        this.mDetailVideoView = findViewById(R.id.ksad_video_player);
        // Type 4 is LayoutTransition.CHANGING, which animates layout changes of the video view
        // that don't come from adding or removing children.
        if (this.mDetailVideoView.getLayoutTransition() != null) {
            this.mDetailVideoView.getLayoutTransition().enableTransitionType(4);
        }
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        if (mCallerContext.mPlayableController != null) {
            mCallerContext.mPlayableController.removeJsCallListener(this);
        }
        RewardVerifyManager.getInstance().removeListener(this.mRewardVerifyListener);
        // The tail frame is released while the end card presenter created in onBind is still held,
        // since release hides it.
        releaseTailFrame();
        mCallerContext.removePlayEndPageListener(this.mPlayEndPageListener);
        // Each original value is restored only when it differs from its sentinel or null, so an
        // unset value never overwrites the current layout.
        if (mDetailVideoView != null) {
            if (this.mOriginalGravity != Integer.MIN_VALUE) {
                this.mDetailVideoView.updateTextureViewGravity(this.mOriginalGravity);
            }
            Logger.d(StringDecoder.decode(new byte[]{}, 134),
                    NativeStringDecoder.decode(new byte[]{}, 95) + this.mOriginalWidth);
            if (this.mOriginalWidth != Integer.MIN_VALUE) {
                setVideoWidth(this.mOriginalWidth);
            }
            if (this.mBackground != null) {
                this.mDetailVideoView.setBackground(this.mBackground);
            }
        }
    }

    /**
     * If the view has no layout params yet, the width is not applied.
     */
    private void setVideoWidth(int i) {
        ViewGroup.LayoutParams layoutParams = this.mDetailVideoView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = i;
            this.mDetailVideoView.setLayoutParams(layoutParams);
        }
    }

    private void displayTailFrame() {
        ensureTailFrameLoaded();
        // A fresh click listener is set on every display, replacing any earlier one.
        mTailFrameView.setClickListener(new TailFrameClickListener() {
            @Override
            public final void onClick(boolean z) {
                reportTailFrame(z);
            }
        });
        mTailFrameView.setVisibility(View.VISIBLE);
    }

    private void reportTailFrame(boolean z) {
        int i;
        // The click flag picks the report type: true gives 2, false gives 153.
        if (z) {
            i = 2;
        } else {
            i = 153;
        }
        AdLogParamsBuilder reportType = new AdLogParamsBuilder()
                .setTouchCoords(this.mCallerContext.mRootContainer.getTouchCoords())
                .setReportType(i);
        RewardReporter.report(this.mAdTemplate, NativeStringDecoder.decode(new byte[]{}, 144), null, reportType, this.mCallerContext.mReportExtData);
        // The interaction listener hears about the click only after the report has been sent.
        this.mCallerContext.mInteractionListener.onAdClicked();
    }
}
