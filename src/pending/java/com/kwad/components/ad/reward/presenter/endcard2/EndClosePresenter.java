/*
 * Reveals the end-card close button, after an optional delay and with a fade-in, and handles its
 * tap. onBind records whether the ad has a deep task, and onDisplay runs delayedCloseTask at once
 * or posts it. showCloseButtonWithLog keeps the button hidden while the presenter's deep task is
 * active for such an ad. A tap closes the playable when the playable source is one of the pendant
 * or action-bar sources, and otherwise ends the video flow. onUnbind hides the button and cancels
 * any reveal still pending.
 */
package com.kwad.components.ad.reward.presenter.endcard2;

import app.crypt.strings.decode.impl.StringDecoder;

import android.view.View;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.ad.reward.RewardCoordinator;
import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.ad.reward.presenter.BaseRewardPresenter;
import com.kwad.components.ad.reward.presenter.RewardPresenterHelper;
import com.kwad.components.core.playable.PlayableSource;
import com.kwad.sdk.R;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.response.helper.AdInfoChecker;
import com.kwad.sdk.core.response.helper.AdInfoHelper2;
import com.kwad.sdk.mvp.AdPresenter;
import com.kwad.sdk.utils.ThreadUtils;

public final class EndClosePresenter extends BaseRewardPresenter implements View.OnClickListener, EndCardLifecycle {
    private View closeButton;
    /**
     * Set in onBind, so onBind must run before onDisplay for the deep-task check to reflect the
     * current ad.
     */
    private boolean hasDeepTask;
    private final Runnable delayedCloseTask = new Runnable() {
        @Override // java.lang.Runnable
        public final void run() {
            // A posted run can fire after the activity is gone or finishing, in which case the
            // reveal is skipped.
            if (EndClosePresenter.this.getActivity() == null || EndClosePresenter.this.getActivity().isFinishing()) {
                return;
            }
            EndClosePresenter.callShowCloseButton(EndClosePresenter.this);
        }
    };

    public static void callShowCloseButton(EndClosePresenter endClosePresenter) {
        endClosePresenter.showCloseButtonWithLog();
    }

    private void showCloseButtonWithLog() {
        Logger.d(NativeStringDecoder.decodeString(new byte[]{}, 18), new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 132)).append(this.rewardPresenter.deepTaskActive).append(StringDecoder.decodeAndDecrypt(new byte[]{}, 225)).append(this.hasDeepTask).toString());
        // Both flags are needed to keep the button hidden: an active deep task on an ad without
        // one still shows the button.
        if (this.rewardPresenter.deepTaskActive && this.hasDeepTask) {
            return;
        }
        this.closeButton.setVisibility(0);
        // Starting from alpha 0 and animating to 1 over 500 ms gives a half-second fade-in.
        this.closeButton.setAlpha(0.0f);
        this.closeButton.animate().alpha(1.0f).setDuration(500L).start();
    }

    @Override
    public final void onBind() {
        super.onBind();
        this.hasDeepTask = AdInfoChecker.hasDeepTask(AdInfoHelper2.getAdInfo(((AdPresenter) this.rewardPresenter).mAdTemplate));
    }

    @Override // com.kwad.components.ad.reward.presenter.endcard2.EndCardLifecycle
    public final void onDisplay() {
        RewardPresenter rewardPresenter = this.rewardPresenter;
        if (rewardPresenter.playEndViewsDisabled) {
            return;
        }
        long delay = rewardPresenter.closeButtonDelay;
        // A delay of 0 shows the button synchronously inside onDisplay; any other value, for
        // example 3000, posts the task to the UI thread with that delay.
        if (delay == 0) {
            this.delayedCloseTask.run();
        } else {
            ThreadUtils.runOnUiThreadDelay(this.delayedCloseTask, delay);
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (view == this.closeButton) {
            PlayableSource source = this.rewardPresenter.getPlayableSource();
            // A null source, or any source not listed here, takes the video-ended branch.
            if (source != null && (source.equals(PlayableSource.PENDANT_CLICK_NOT_AUTO) || source.equals(PlayableSource.PENDANT_CLICK_AUTO) || source.equals(PlayableSource.PENDANT_AUTO) || source.equals(PlayableSource.ACTIONBAR_CLICK))) {
                RewardCoordinator.getInstance().handlePlayableClose();
            } else {
                RewardPresenterHelper.onVideoEnded(this.rewardPresenter);
            }
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        View findViewById = findViewById(R.id.ksad_end_close_btn);
        this.closeButton = findViewById;
        findViewById.setOnClickListener(this);
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        this.closeButton.setVisibility(8);
        // Removing the callback stops a reveal scheduled by onDisplay from showing the button
        // after unbind.
        ThreadUtils.removeUiThreadCallback(this.delayedCloseTask);
    }
}
