/*
 * Shows the end-card call button and turns taps on it into an ad click. onCreate looks up the two
 * candidate buttons. onDisplay fills in and reveals one of them, chosen by screen orientation,
 * unless play-end views are disabled, and onUnbind hides both again. A tap goes through
 * AdClickDispatcher with click position 1, and only when the dispatcher calls back are the touch
 * report and the interaction callback fired, in that order. The click listener is attached only in
 * bindButtons, so the buttons respond only after a display.
 */
package com.kwad.components.ad.reward.presenter.endcard2;

import app.crypt.strings.decode.impl.StringDecoder;

import android.view.View;
import android.widget.TextView;

import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.ad.reward.presenter.BaseRewardPresenter;
import com.kwad.components.ad.reward.helper.RewardReporter;
import com.kwad.components.core.action.click.AdClickDispatcher;
import com.kwad.sdk.R;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.adlog.track.AdLogParamsBuilder;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.mvp.AdPresenter;

public final class EndCallPresenter extends BaseRewardPresenter implements View.OnClickListener, EndCardLifecycle {
    private TextView leftButton;
    private TextView rightButton;

    /**
     * Static bridge that lets the anonymous click listener reach the private report method.
     */
    public static void callReportTouchClick(EndCallPresenter endCallPresenter) {
        endCallPresenter.reportTouchClick();
    }

    public static void callNotifyAdClick(EndCallPresenter endCallPresenter) {
        endCallPresenter.notifyAdClick();
    }

    /**
     * Logs the end-card show event with code 17 and the shared report extras; it runs on every
     * bindButtons call, so each display yields one report.
     */
    private void reportEndCardShow() {
        RewardPresenter rewardPresenter = this.rewardPresenter;
        AdLogReporter.reportAdEvent(rewardPresenter.mAdTemplate, 17, rewardPresenter.mReportExtData);
    }

    private void bindButtons() {
        // Both buttons get the same label from the ad template; the unused one is set to GONE (8)
        // so it takes no layout space.
        String buttonText = AdTemplateHelper.getCallButtonText(((AdPresenter) this.rewardPresenter).mAdTemplate);
        // Portrait uses the left button, landscape the right one
        if (this.rewardPresenter.mScreenOrientation == 1) {
            this.rightButton.setVisibility(8);
            this.leftButton.setText(buttonText);
            this.leftButton.setVisibility(0);
            this.leftButton.setOnClickListener(this);
        } else {
            this.leftButton.setVisibility(8);
            this.rightButton.setText(buttonText);
            this.rightButton.setVisibility(0);
            this.rightButton.setOnClickListener(this);
        }
        reportEndCardShow();
    }

    private void reportTouchClick() {
        // The report carries the touch coordinates recorded by the root container, so it reflects
        // where the user last touched; the report type is 39.
        AdLogParamsBuilder reportType = new AdLogParamsBuilder().setNetworkInfo(this.rewardPresenter.mRootContainer.getTouchCoords()).setReportType(39);
        RewardReporter.reportAdClick(((AdPresenter) this.rewardPresenter).mAdTemplate, StringDecoder.decodeAndDecrypt(new byte[]{}, 19), StringDecoder.decodeAndDecrypt(new byte[]{}, 36), reportType, this.rewardPresenter.mReportExtData);
    }

    private void notifyAdClick() {
        // Forwards the click to the host's ad interaction listener; it is reached only after
        // reportTouchClick, from the dispatcher callback.
        this.rewardPresenter.adInteractionListener.onAdClick();
    }

    @Override
    public final void onBind() {
        super.onBind();
    }

    @Override // com.kwad.components.ad.reward.presenter.endcard2.EndCardLifecycle
    public final void onDisplay() {
        // When play-end views are disabled nothing is bound, so the buttons stay hidden and no
        // show event is logged.
        if (this.rewardPresenter.playEndViewsDisabled) {
            return;
        }
        bindButtons();
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only the two buttons this presenter registered are handled, and both build the same
        // click request.
        if (view == this.leftButton || view == this.rightButton) {
            AdClickDispatcher.handleClick(new AdClickDispatcher.AdClickRequest(view.getContext()).setAdTemplate(((AdPresenter) this.rewardPresenter).mAdTemplate).setApkDownloadHelper(this.rewardPresenter.mApkDownloadHelper).setForceOpen(false).setClickPosition(1).setClickListener(new AdClickDispatcher.AdClickListener() {
                @Override // com.kwad.components.core.action.click.AdClickDispatcher.AdClickListener
                public final void onAdClicked() {
                    EndCallPresenter.callReportTouchClick(EndCallPresenter.this);
                    EndCallPresenter.callNotifyAdClick(EndCallPresenter.this);
                }
            }));
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        this.leftButton = (TextView) findViewById(R.id.ksad_end_left_call_btn);
        this.rightButton = (TextView) findViewById(R.id.ksad_end_right_call_btn);
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        // Both buttons are hidden whichever one was shown, so the next bind starts with neither
        // visible.
        this.leftButton.setVisibility(8);
        this.rightButton.setVisibility(8);
    }
}
