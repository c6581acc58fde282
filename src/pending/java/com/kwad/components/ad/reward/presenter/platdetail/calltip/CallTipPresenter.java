/*
 * Reveals a call button on the reward detail view once video playback reaches a time threshold
 * taken from the ad template. onCreate must run first so the button view exists; onBind then reads
 * the threshold and registers a progress listener on the shared video player. Each progress
 * callback compares the position to the threshold and shows the button once, which then posts an
 * event to the caller context. onUnbind removes the listener and hides the button again.
 */
package com.kwad.components.ad.reward.presenter.platdetail.calltip;

import app.crypt.strings.decoder.StringDecoder;

import android.view.View;
import android.widget.TextView;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.ad.reward.presenter.BaseRewardPresenter;
import com.kwad.components.core.download.helper.ApkDownloadHelper;
import com.kwad.components.core.video.MediaPlayListener;
import com.kwad.sdk.R;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.utils.Task;

public final class CallTipPresenter extends BaseRewardPresenter implements View.OnClickListener {

    private TextView callButton;
    private ApkDownloadHelper mApkDownloadHelper;
    // 到这个时间后才显示tip
    private long showAfterMs;

    /**
     * Only the play position is forwarded; the duration argument is ignored.
     */
    private MediaPlayListener progressListener = new MediaPlayListener() {
        @Override
        public final void onMediaPlayProgress(final long duration, final long position) {
            onPlayProgressUpdate(CallTipPresenter.this, position);
        }
    };

    private void initData() {
        mApkDownloadHelper = mCallerContext.mApkDownloadHelper;
        showAfterMs = AdTemplateHelper.getCallButtonShowTime(mAdTemplate);
        mCallerContext.mVideoPlayer.addMediaPlayListener(progressListener);
    }

    private void showCallButton() {
        // Progress fires repeatedly, so this guard keeps the text, listener and post from
        // repeating: with a threshold of 5000 ms, positions 5000 and 5200 both pass the check but
        // only the first shows the button.
        if (callButton.getVisibility() == View.VISIBLE) {
            return;
        }
        final String buttonText = AdTemplateHelper.getCallButtonText(mAdTemplate);
        callButton.setText(buttonText);
        callButton.setVisibility(View.VISIBLE);
        callButton.setOnClickListener(this);
        // The event is sent from the view's message queue on a later pass, not inside the progress
        // callback.
        callButton.post(new Task() {
            @Override
            public final void doTask() {
                onCallPosted(CallTipPresenter.this);
            }
        });
    }

    private void notifyCallReady() {
        mCallerContext.notifyEvent(StringDecoder.decodeAndDecrypt(new byte[]{}, 37));
    }

    private void onPlayProgress(final long position) {
        // The comparison is inclusive, so a threshold of 0 shows the button on the first progress
        // callback.
        if (position >= showAfterMs) {
            showCallButton();
        }
    }

    @Override
    public final void onBind() {
        super.onBind();
        initData();
    }

    public static void onPlayProgressUpdate(CallTipPresenter obj, final long position) {
        obj.onPlayProgress(position);
    }

    public static void onCallPosted(CallTipPresenter obj) {
        obj.notifyCallReady();
    }

    @Override
    public final void onClick(View view) {
        if (view == callButton) {
            mCallerContext.onAdClicked(1, view.getContext(), 40, 1, mCallerContext.mVideoPlayer.getPlayDuration());
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        callButton = (TextView) findViewById(R.id.ksad_detail_call_btn);
        callButton.setContentDescription(NativeStringDecoder.decodeString(new byte[]{}, 132));
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        // Removing the listener stops later progress from re-showing the button, and hiding it
        // leaves the view hidden for the next bind.
        mCallerContext.mVideoPlayer.removeMediaPlayListener(progressListener);
        callButton.setVisibility(View.GONE);
    }
}
