/*
 * Decides how a reward-ad page ends when the user leaves or playback stops, driving a
 * RewardPresenter through its flags and callbacks. dispatchCompletion and onVideoEnded compare
 * isVideoStarted, isVideoCompleted and playedDurationMs against the ad's reward time. From that
 * they choose to verify the reward, finish at once on the UI thread, skip to an end card and open
 * the end page, or show a confirmation dialog first. handleDownloadClick runs when a skip ends an
 * unplayed video and tries a deeplink, then a market link, then opening the app. A static
 * timestamp shared across all presenters debounces it.
 */
package com.kwad.components.ad.reward.presenter;

import app.crypt.strings.StringDecoder;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.ad.reward.RewardDialogManager;
import com.kwad.components.ad.reward.RewardPageNavigator;
import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.ad.reward.action.RewardActionHelper;
import com.kwad.components.ad.reward.config.RewardConfig2;
import com.kwad.components.ad.reward.listener.RewardListener;
import com.kwad.components.ad.reward.play.RewardPlayPresenter;
import com.kwad.components.ad.reward.helper.RewardReporter;
import com.kwad.sdk.callback.ActionCallback;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.adlog.track.AdLogParamsBuilder;
import com.kwad.sdk.core.download.launch.DeepLinkLauncher;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdInfoHelper2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.utils.AdActionUtils;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.ThreadUtils;

import org.json.JSONObject;

public final class RewardPresenterHelper {

    /**
     * Shared by every presenter, starts at 0, and is updated before the later checks in
     * handleDownloadClick run.
     */
    private static long lastClickTime;

    /**
     * Used when the video never started. End-card-mode ads finish directly, and a pending skip
     * goes to the end card. Otherwise the presenter is marked finishing, listeners are dismissed,
     * a skip with 0 ms played is reported, the player is released and the page terminates.
     */
    private static void completeUnplayed(RewardPresenter presenter) {
        if (AdInfoHelper.isVideoEndCardMode(AdInfoHelper2.getAdInfo(presenter.mAdTemplate))) {
            finishOnUiThread(presenter);
        } else {
            if (presenter.isSkipPending) {
                finishWithEndCard(presenter);
                return;
            }
            presenter.isFinishing = true;
            RewardPresenter.notifyListeners(presenter.rewardListeners, new ActionCallback() {
                private void dismiss(RewardListener rewardListener) {
                    rewardListener.dismiss();
                }

                @Override
                public final void accept(Object obj) {
                    dismiss((RewardListener) obj);
                }
            });
            presenter.pageCallback.onVideoSkipToEnd(0L);
            AdLogReporter.reportSkip(presenter.mAdTemplate, presenter.mReportExtData);
            if (presenter.playPresenter != null) {
                presenter.playPresenter.release();
            }
            presenter.onTerminated();
            // Runs after teardown. Its own debounce and checks may still make it return without
            // launching anything.
            handleDownloadClick(presenter);
        }
    }

    /**
     * Posts to the UI thread so the playback and page calls run there. It stops playback, reports
     * the played duration, releases, then closes, in that order.
     */
    private static void finishOnUiThread(RewardPresenter presenter) {
        ThreadUtils.runOnUiThread(new Task() {
            @Override
            public final void doTask() {
                presenter.stopPlayback();
                presenter.pageCallback.onVideoSkipToEnd(presenter.playedDurationMs);
                presenter.release();
                presenter.closePage();
            }
        });
    }

    public static void finishPlayback(RewardPresenter presenter) {
        finishOnUiThread(presenter);
    }

    public static void finishWithEndCard(RewardPresenter presenter) {
        // Setting isFinishing first matters because onVideoEnded checks it and will not offer the
        // play-again dialog once a finish is under way.
        presenter.isFinishing = true;
        presenter.stopPlayback();
        // When a delay is needed, the skip runs 200 ms later on the UI thread; otherwise it runs
        // right away on the caller's thread.
        if (RewardPresenterUtils.needsDelay(presenter)) {
            ThreadUtils.runOnUiThreadDelay(new Runnable() {
                @Override
                public final void run() {
                    RewardPresenterHelper.skipToEndImmediate(presenter);
                }
            }, 200L);
        } else {
            skipToEndInternal(presenter);
        }
    }

    public static void skipToEndImmediate(RewardPresenter presenter) {
        skipToEndInternal(presenter);
    }

    /**
     * Dismisses every reward listener, then asks the play presenter to jump to the end. With no
     * play presenter, only the dismissal happens.
     */
    private static void skipToEndInternal(RewardPresenter presenter) {
        RewardPresenter.notifyListeners(presenter.rewardListeners, new ActionCallback() {
            private void dismiss(RewardListener rewardListener) {
                rewardListener.dismiss();
            }

            @Override
            public final void accept(Object obj) {
                dismiss((RewardListener) obj);
            }
        });
        if (presenter.playPresenter != null) {
            presenter.playPresenter.skipToEnd();
        }
    }

    /**
     * Every unlock or lock path in this class comes through here and passes false to setLocked.
     */
    private static void lockPageInternal(RewardPresenter presenter) {
        presenter.pageCallback.setLocked(false);
    }

    private static boolean isUnavailable(AdTemplate adTemplate) {
        AdInfo adInfo = AdInfoHelper2.getAdInfo(adTemplate);
        return AdInfoHelper2.isTemplateUnavailable(adTemplate, RewardConfig2.isRewardBlocked(adInfo));
    }

    public static void unlockAndFinish(RewardPresenter presenter) {
        lockPageInternal(presenter);
        presenter.closePage();
    }

    private static boolean isAdFinished(AdTemplate adTemplate) {
        return AdInfoHelper2.isAdFinished(adTemplate);
    }

    /**
     * Returns true when the ad info asks for confirmation before skipping. Both completion paths
     * use it to decide whether a dialog is offered.
     */
    private static boolean isVideoPlayable(AdTemplate adTemplate) {
        return AdInfoHelper.isRewardSkipConfirmRequired(AdInfoHelper2.getAdInfo(adTemplate));
    }

    public static void lockPageState(RewardPresenter presenter) {
        lockPageInternal(presenter);
    }

    /**
     * The boolean z only matters on the early return for a video that has neither completed nor
     * reached its reward time, where true closes the page. Example: reward time 15000 ms with
     * 16000 ms played verifies the reward, while 5000 ms played on a paused video that needs
     * confirmation shows the reward dialog.
     */
    public static void dispatchCompletion(final RewardPresenter presenter, boolean z) {
        final AdTemplate adTemplate = presenter.mAdTemplate;
        final AdInfo adInfo = AdInfoHelper2.getAdInfo(adTemplate);

        if (!presenter.isVideoStarted) {
            completeUnplayed(presenter);
            return;
        }

        // The duration is reported for every started video, before any branch is taken.
        reportPlayDuration(presenter);

        // Computed before the reward check but only used when the reward has not been earned: it
        // requires the player to be stopped and the ad to ask for confirmation.
        boolean adOpenInteractionMode = !presenter.isPlaying() && isVideoPlayable(presenter.mAdTemplate);
        if (!isUnavailable(adTemplate) && !isAdFinished(adTemplate)
                && presenter.playedDurationMs >= AdInfoHelper.getRewardTimeMs(adInfo)) {
            // If the end card is already on screen, the page just closes, with no reward
            // verification from this call.
            if (presenter.isEndCardShown) {
                presenter.closePage();
                return;
            }
            if (!presenter.isVideoCompleted && presenter.playedDurationMs < AdInfoHelper.getRewardTimeMs(adInfo)) {
                if (z) {
                    presenter.closePage();
                }
                return;
            }
            // Finish type 2 marks a fully completed video, and type 1 marks one that reached the
            // reward time without finishing.
            if (presenter.isVideoCompleted) {
                presenter.setFinishType(2);
            } else {
                presenter.setFinishType(1);
            }
            verifyReward(presenter);
            // With the video end card enabled, the page finishes and closes; otherwise it skips to
            // the end card and opens the end page.
            if (AdInfoHelper.isRewardVideoEndCardEnabled(adInfo)) {
                finishOnUiThread(presenter);
                return;
            }
            finishWithEndCard(presenter);
            RewardPageNavigator.openEndPage(presenter);
            return;
        }
        // The dialog defers the ending. On confirm, a blocked reward just closes the page, and any
        // other ad takes the same two endings as above.
        if (adOpenInteractionMode) {
            showRewardDialog(presenter, new RewardDialogManager.DialogCallback() {
                @Override
                public final void onConfirm(boolean closePage) {
                    super.onConfirm(closePage);
                    if (RewardConfig2.isRewardBlocked(adInfo)) {
                        presenter.closePage();
                        return;
                    }
                    if (AdInfoHelper.isRewardVideoEndCardEnabled(adInfo)) {
                        finishPlayback(presenter);
                    } else {
                        finishWithEndCard(presenter);
                        RewardPageNavigator.openEndPage(presenter);
                    }
                }
            });
            return;
        }
        // Reached when the reward was not earned and no dialog applies, so the page ends without
        // verifying a reward.
        if (AdInfoHelper.isRewardVideoEndCardEnabled(adInfo)) {
            finishOnUiThread(presenter);
            return;
        }
        finishWithEndCard(presenter);
        RewardPageNavigator.openEndPage(presenter);
    }

    /**
     * Debounce example: with lastClickTime 10000, a call at 10250 is ignored (250 < 300) and
     * leaves the timestamp alone, while a call at 10300 proceeds. The timestamp is updated before
     * the precondition checks, so a call they reject still starts a new 300 ms window.
     */
    public static void handleDownloadClick(RewardPresenter presenter) {
        String TAG = StringDecoder.decodeAndDecrypt(new byte[]{}, 47);
        Logger.d(TAG, NativeStringDecoder.decodeString(new byte[]{}, 38));
        long now = SystemClock.elapsedRealtime();
        // Ignore repeated calls within 300 ms
        if (now - lastClickTime < 300) {
            Logger.d(TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 134));
            return;
        }
        lastClickTime = now;
        AdTemplate adTemplate = presenter.mAdTemplate;
        AdInfo adInfo = AdInfoHelper2.getAdInfo(adTemplate);
        // A true result means a precondition failed and nothing is launched.
        if (checkPreconditions(adInfo, TAG)) {
            return;
        }
        Context context = presenter.mContext;
        if (shouldInterceptAction(TAG, adTemplate, adInfo)) {
            return;
        }
        // One builder is reused for whichever of the three launch reports fires.
        AdLogParamsBuilder paramsBuilder = new AdLogParamsBuilder().setReportType(182).setResultCode(8);
        // Only a result of 1 from openUrl counts as launched. In that case the market and app
        // fallbacks are skipped and the ad finishes.
        boolean isAppLaunched = DeepLinkLauncher.openUrl(context, AdInfoHelper.getDeeplinkUrl(adInfo)) == 1;
        Logger.i(TAG, new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 215)).append(isAppLaunched).toString());
        if (isAppLaunched) {
            RewardReporter.report(adTemplate, StringDecoder.decodeAndDecrypt(new byte[]{}, 79), StringDecoder.decodeAndDecrypt(new byte[]{}, 227), paramsBuilder, null);
            RewardActionHelper.finishAd(context);
            return;
        }
        String marketUrl = AdInfoHelper.getMarketUrl(adInfo);
        Logger.i(TAG, new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 245)).append(marketUrl).toString());
        // The market link is tried before opening the app. Download status is reported as 1 for
        // the market path and 0 for the app path.
        if (AdActionUtils.tryOpenMarket(context, marketUrl, adTemplate)) {
            RewardReporter.report(adTemplate, NativeStringDecoder.decodeString(new byte[]{}, 84), NativeStringDecoder.decodeString(new byte[]{}, 163), paramsBuilder, null);
            AdLogReporter.reportDownloadStatus(adTemplate, 1, 8);
            RewardActionHelper.finishAd(context);
        } else if (AdActionUtils.tryOpenApp(context, adTemplate)) {
            RewardReporter.report(adTemplate, NativeStringDecoder.decodeString(new byte[]{}, 111), NativeStringDecoder.decodeString(new byte[]{}, 228), paramsBuilder, null);
            AdLogReporter.reportDownloadStatus(adTemplate, 0, 8);
            RewardActionHelper.finishAd(context);
        } else {
            // If neither works, the event is only logged and the ad is not finished.
            Logger.i(TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 246));
        }
    }

    /**
     * A video that never started closes the page without any duration report. An unavailable or
     * finished ad reports its duration and may offer play-again. Any other ad verifies the reward
     * when completed or past the reward time, then closes. Example: reward time 30000 ms with
     * 31000 ms played verifies; 10000 ms played and not completed closes without verifying.
     */
    public static void onVideoEnded(final RewardPresenter presenter) {
        final AdTemplate adTemplate = presenter.mAdTemplate;
        AdInfo adInfo = AdInfoHelper2.getAdInfo(adTemplate);
        if (!presenter.isVideoStarted) {
            lockPageInternal(presenter);
            presenter.closePage();
            return;
        }
        if (isUnavailable(adTemplate) || isAdFinished(adTemplate)) {
            reportPlayDuration(presenter);
            // Play-again is offered only when the player is stopped, confirmation is required, and
            // no finish has begun through finishWithEndCard or completeUnplayed.
            boolean shouldPlayAgain = !presenter.isPlaying() && isVideoPlayable(presenter.mAdTemplate) && !presenter.isFinishing;
            if (shouldPlayAgain) {
                showPlayAgainDialog(presenter);
            } else {
                lockPageInternal(presenter);
                presenter.closePage();
            }
        } else {
            long rewardTimeMs = AdInfoHelper.getRewardTimeMs(adInfo);
            boolean shouldVerifyReward = presenter.isVideoCompleted || presenter.playedDurationMs >= rewardTimeMs;
            if (shouldVerifyReward) {
                verifyReward(presenter);
            }
            lockPageInternal(presenter);
            presenter.closePage();
        }
    }

    /**
     * The dialog is created with null text. Input stays blocked while it is shown. Confirm reports
     * 151 only when closePage is false, then unlocks and closes; hide reports 150.
     */
    private static void showPlayAgainDialog(final RewardPresenter presenter) {
        final AdTemplate adTemplate = presenter.mAdTemplate;
        RewardDialogManager.DialogCallback playAgainCallback = new RewardDialogManager.DialogCallback() {
            @Override
            public final void onShow() {
                presenter.setInputBlocked(true);
                AdLogReporter.reportWithExt(adTemplate, 149, presenter.mReportExtData);
            }

            @Override
            public final void onConfirm(boolean closePage) {
                presenter.setInputBlocked(false);
                if (!closePage) {
                    AdLogReporter.reportAdPlayEnd(adTemplate, 151);
                }
                RewardPresenterHelper.lockPageState(presenter);
                presenter.closePage();
            }

            @Override
            public final void onHide() {
                presenter.setInputBlocked(false);
                AdLogReporter.reportAdPlayEnd(adTemplate, 150);
            }
        };
        RewardDialogManager.DialogView dialogView = RewardDialogManager.create(presenter, null);
        RewardPresenter.showDialog(presenter, dialogView, playAgainCallback);
    }

    /**
     * The wrapper callback pauses playback and blocks input while the dialog shows, and resumes on
     * hide. It forwards confirm to the caller's callback and reports start, end or resume
     * depending on the dialog style.
     */
    private static void showRewardDialog(final RewardPresenter presenter, @NonNull final RewardDialogManager.DialogCallback dialogCallback) {
        final AdTemplate adTemplate = presenter.mAdTemplate;
        AdInfo adInfo = AdInfoHelper2.getAdInfo(adTemplate);
        final JSONObject jSONObject = presenter.mReportExtData;
        String defaultText = NativeStringDecoder.decodeString(new byte[]{}, 64);
        long rewardTime = AdInfoHelper.getRewardTime(adInfo);
        final RewardDialogManager.DialogView dialogView;
        // Default text is used when the reward time is not positive or the video is not longer
        // than it. Example: reward time 15 with duration 30 builds text containing 15, while
        // duration 10 keeps the default.
        if (rewardTime <= 0 || AdInfoHelper.getVideoDurationSeconds(adInfo) <= rewardTime) {
            dialogView = RewardDialogManager.create(presenter, defaultText);
        } else {
            dialogView = RewardDialogManager.create(presenter, new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 55)).append(rewardTime).append(StringDecoder.decodeAndDecrypt(new byte[]{}, 153)).toString());
        }
        RewardDialogManager.DialogCallback dialogCallback2 = new RewardDialogManager.DialogCallback() {
            @Override
            public final void onProgress(int i, int i2) {
                super.onProgress(i, i2);
                // Progress is passed on as result type 1 with both values unchanged.
                presenter.notifyResult(1, presenter.mContext, i, i2);
            }

            @Override
            public final void onShow() {
                RewardPlayPresenter rewardPlayPresenter = presenter.playPresenter;
                if (rewardPlayPresenter != null) {
                    rewardPlayPresenter.pause();
                }
                presenter.setInputBlocked(true);
                // Style 0 reports a play start, and every other style reports event 149.
                if (dialogView.getStyle() == 0) {
                    AdLogReporter.reportAdPlayStart(adTemplate, jSONObject);
                } else {
                    AdLogReporter.reportWithExt(adTemplate, 149, jSONObject);
                }
            }

            @Override
            public final void onConfirm(boolean closePage) {
                presenter.setInputBlocked(false);
                if (!closePage) {
                    AdLogReporter.reportAdPlayEnd(adTemplate, 151);
                }
                // The caller's callback runs last, after input is unblocked and the 151 report is
                // made, and only when it is non-null.
                RewardDialogManager.DialogCallback callback = dialogCallback;
                if (callback != null) {
                    callback.onConfirm(closePage);
                }
            }

            @Override
            public final void onDialogError() {
                super.onDialogError();
                AdLogReporter.reportAdPlayEnd(adTemplate, 150);
                // A dialog error reports an end with 150 and sends result type 1 with the values
                // 156 and 1.
                presenter.notifyResult(1, presenter.mContext, 156, 1);
            }

            @Override
            public final void onDialogDismiss() {
                super.onDialogDismiss();
                presenter.setInputBlocked(false);
            }

            @Override
            public final void onHide() {
                presenter.setInputBlocked(false);
                RewardPlayPresenter rewardPlayPresenter = presenter.playPresenter;
                if (rewardPlayPresenter != null) {
                    rewardPlayPresenter.resume();
                }
                // Styles 1, 2, 5 and 8 are logged as a play end with 150 on hide; any other style
                // is logged as a resume.
                if (dialogView.getStyle() == 1 || dialogView.getStyle() == 2 || dialogView.getStyle() == 5 || dialogView.getStyle() == 8) {
                    AdLogReporter.reportAdPlayEnd(adTemplate, 150);
                } else {
                    AdLogReporter.reportAdPlayResume(adTemplate, jSONObject);
                }
            }
        };
        RewardPresenter.showDialog(presenter, dialogView, dialogCallback2);
    }

    private static void verifyReward(RewardPresenter presenter) {
        presenter.pageCallback.onRewardVerify();
    }

    /**
     * A true result stops handleDownloadClick. The checks run in order: playable available, not an
     * app-ad operation, unavailable template, blocked info. Each logs which one applied.
     */
    private static boolean shouldInterceptAction(String str, AdTemplate adTemplate, AdInfo adInfo) {
        if (AdInfoHelper.isPlayableAvailable(adInfo)) {
            Logger.i(str, StringDecoder.decodeAndDecrypt(new byte[]{}, 166));
            return true;
        } else if (!AdInfoHelper.isAppAdOperation(adInfo)) {
            Logger.i(str, NativeStringDecoder.decodeString(new byte[]{}, 236));
            return true;
        } else if (AdInfoHelper2.isTemplateUnavailable(adTemplate, RewardConfig2.isRewardBlocked(adInfo))) {
            Logger.i(str, NativeStringDecoder.decodeString(new byte[]{}, 156));
            return true;
        } else if (RewardPresenter.isBlockedInfo(adInfo)) {
            Logger.i(str, StringDecoder.decodeAndDecrypt(new byte[]{}, 112));
            return true;
        } else {
            return false;
        }
    }

    /**
     * A true result aborts. That happens when rewards are disabled, the market URL is empty, the
     * limit is 0 or less, or the played count has reached the limit. Example: limit 3 with 3
     * played aborts, while 2 played proceeds.
     */
    private static boolean checkPreconditions(AdInfo adInfo, String str) {
        if (!RewardConfig2.isRewardEnabled()) {
            Logger.e(str, StringDecoder.decodeAndDecrypt(new byte[]{}, 96));
            return true;
        } else if (TextUtils.isEmpty(AdInfoHelper.getMarketUrl(adInfo))) {
            return true;
        } else {
            int rewardLimit = RewardConfig2.getRewardLimit();
            Logger.d(str, new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 63)).append(rewardLimit).toString());
            if (rewardLimit <= 0) {
                return true;
            }
            return RewardActionHelper.getPlayedCount() >= rewardLimit;
        }
    }

    /**
     * Milliseconds are truncated to whole seconds, so 12900 becomes 12 and 0 stays 0. The start
     * goes into source position and the played time into source channel, under page scene 69.
     */
    private static void reportPlayDuration(RewardPresenter presenter) {
        int startSec = presenter.startPositionMs != 0 ? (int) (presenter.startPositionMs / 1000L) : 0;
        int endSec = presenter.playedDurationMs != 0 ? (int) (presenter.playedDurationMs / 1000L) : 0;
        AdLogParamsBuilder builder = new AdLogParamsBuilder()
                .setPageScene(69)
                .setSourcePosition(startSec)
                .setSourceChannel(endSec);
        AdLogReporter.addTrackLog(presenter.mAdTemplate, presenter.mReportExtData, builder);
    }
}
