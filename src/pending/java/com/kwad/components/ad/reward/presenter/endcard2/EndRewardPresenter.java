/*
 * Drives the end-card reward icon and the deep-task countdown label. onBind registers a listener
 * with the RewardVerifyManager singleton and shows the icon layout, plus the deep-task view for
 * deep-task ads only. onUnbind removes the listener and hides all three views. onDisplay picks
 * what to show from the ad's task type and the presenter's reward state, and a later reward
 * verification updates the countdown text for deep-task ads. Taps on the icon or its layout go
 * through AdClickDispatcher with click position 2, whose callback reports the click and notifies
 * the host.
 */
package com.kwad.components.ad.reward.presenter.endcard2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.ad.reward.RewardVerifyManager;
import com.kwad.components.ad.reward.listener.RewardVerifyListener;
import com.kwad.components.ad.reward.helper.RewardReporter;
import com.kwad.components.ad.reward.presenter.BaseRewardPresenter;
import com.kwad.components.core.action.click.AdClickDispatcher;
import com.kwad.sdk.R;
import com.kwad.sdk.core.adlog.track.AdLogParamsBuilder;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdInfoHelper2;
import com.kwad.sdk.mvp.AdPresenter;

public final class EndRewardPresenter extends BaseRewardPresenter implements View.OnClickListener, EndCardLifecycle {
    /**
     * Countdown labels read by index: entry 0 while the deep task is not done, entry 1 once it is
     * done, entry 2 after reward verification.
     */
    private static final String[] COUNT_DOWN_TEXTS = {};
    private ViewGroup rewardIconLayout;
    private ImageView rewardIcon;
    private ViewGroup deepTaskView;
    private TextView deepTaskCountDown;
    /**
     * Kept in a field so the very instance registered in onBind can be removed from the singleton
     * manager in onUnbind.
     */
    private final RewardVerifyListener mRewardVerifyListener = new RewardVerifyListener() {
        @Override // com.kwad.components.ad.reward.listener.RewardVerifyListener
        public final void onRewardVerify() {
            // Verification is ignored for ads that are not deep tasks, so their countdown label
            // keeps its current text.
            if (RewardPresenter.isDeepTask(((AdPresenter) EndRewardPresenter.getRewardPresenterOf(EndRewardPresenter.this)).mAdTemplate)) {
                EndRewardPresenter.callUpdateCountDownText(EndRewardPresenter.this);
            }
        }
    };

    /**
     * Static bridges the anonymous listeners use to reach this presenter's state and private
     * methods.
     */
    public static RewardPresenter getRewardPresenterOf(EndRewardPresenter endRewardPresenter) {
        return endRewardPresenter.rewardPresenter;
    }

    public static void callUpdateCountDownText(EndRewardPresenter endRewardPresenter) {
        endRewardPresenter.updateCountDownText();
    }

    public static void callNotifyAdClick(EndRewardPresenter endRewardPresenter) {
        endRewardPresenter.notifyAdClick();
    }

    private void registerRewardListener() {
        RewardVerifyManager.getInstance().addListener(this.mRewardVerifyListener);
        // The icon layout becomes visible at bind time for every ad, while the deep-task view is
        // VISIBLE (0) only for deep-task ads and GONE (8) otherwise.
        this.rewardIconLayout.setVisibility(0);
        this.deepTaskView.setVisibility(RewardPresenter.isDeepTask(((AdPresenter) this.rewardPresenter).mAdTemplate) ? 0 : 8);
    }

    private void showRewardIcon() {
        ImageView imageView = this.rewardIcon;
        // The null checks let this run even when the layout has no icon or no container; each view
        // found becomes clickable through this presenter.
        if (imageView != null) {
            imageView.setVisibility(0);
            this.rewardIcon.setOnClickListener(this);
        }
        ViewGroup viewGroup = this.rewardIconLayout;
        if (viewGroup != null) {
            viewGroup.setOnClickListener(this);
            this.rewardIconLayout.setVisibility(0);
        }
    }

    private void updateCountDownText() {
        this.deepTaskCountDown.setText(COUNT_DOWN_TEXTS[2]);
    }

    private void notifyAdClick() {
        // Reports the click with type 41, the touch coordinates and null label arguments, then
        // calls the host callback; it runs only from the dispatcher's click callback.
        AdLogParamsBuilder reportType = new AdLogParamsBuilder().setNetworkInfo(this.rewardPresenter.mRootContainer.getTouchCoords()).setReportType(41);
        RewardPresenter rewardPresenter = this.rewardPresenter;
        RewardReporter.reportAdClick(rewardPresenter.mAdTemplate, null, null, reportType, rewardPresenter.mReportExtData);
        this.rewardPresenter.adInteractionListener.onAdClick();
    }

    @Override
    public final void onBind() {
        super.onBind();
        registerRewardListener();
    }

    @Override // com.kwad.components.ad.reward.presenter.endcard2.EndCardLifecycle
    public final void onDisplay() {
        RewardPresenter rewardPresenter = this.rewardPresenter;
        // With play-end views disabled nothing new is shown; the deep-task view is hidden only
        // when the ad info asks for it, and otherwise keeps its bind-time visibility.
        if (rewardPresenter.playEndViewsDisabled) {
            if (AdInfoHelper.shouldHideDeepTask(AdInfoHelper2.getAdInfo(rewardPresenter.mAdTemplate))) {
                this.deepTaskView.setVisibility(8);
                return;
            }
            return;
        }
        // For an ad that is neither a countdown nor an extra-countdown task, the reward icon
        // appears only once the reward has been granted; if it has not, nothing changes.
        if (!RewardPresenter.isCountDownTask(rewardPresenter.mAdTemplate) && !RewardPresenter.isExtraCountDownTask(((AdPresenter) this.rewardPresenter).mAdTemplate)) {
            if (!this.rewardPresenter.isRewardGranted()) {
                return;
            }
            showRewardIcon();
            return;
        }
        // For countdown tasks the label is refreshed only while the reward is not yet granted. For
        // example, not granted with deepTaskDone true shows entry 1, and with deepTaskDone false
        // it shows entry 0.
        if (!this.rewardPresenter.isRewardGranted()) {
            this.deepTaskCountDown.setText(this.rewardPresenter.deepTaskDone ? COUNT_DOWN_TEXTS[1] : COUNT_DOWN_TEXTS[0]);
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // A tap on either the icon or its layout starts the same click request.
        if (view == this.rewardIcon || view == this.rewardIconLayout) {
            AdClickDispatcher.handleClick(new AdClickDispatcher.AdClickRequest(view.getContext()).setAdTemplate(((AdPresenter) this.rewardPresenter).mAdTemplate).setApkDownloadHelper(this.rewardPresenter.mApkDownloadHelper).setForceOpen(false).setClickPosition(2).setClickListener(new AdClickDispatcher.AdClickListener() {
                @Override // com.kwad.components.core.action.click.AdClickDispatcher.AdClickListener
                public final void onAdClicked() {
                    EndRewardPresenter.callNotifyAdClick(EndRewardPresenter.this);
                }
            }));
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        this.rewardIconLayout = (ViewGroup) findViewById(R.id.ksad_end_reward_icon_layout);
        this.rewardIcon = (ImageView) findViewById(R.id.ksad_end_reward_icon);
        this.deepTaskView = (ViewGroup) findViewById(R.id.ksad_detail_reward_deep_task_view_playend);
        this.deepTaskCountDown = (TextView) findViewById(R.id.ksad_reward_deep_task_count_down_playend);
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        // Unregistering stops later verification callbacks from changing this presenter's label
        // after unbind.
        RewardVerifyManager.getInstance().removeListener(this.mRewardVerifyListener);
        this.rewardIconLayout.setVisibility(8);
        this.rewardIcon.setVisibility(8);
        this.deepTaskView.setVisibility(8);
    }
}
