/*
 * Runs the install-to-earn flow of a reward ad, and only when the ad template is an install-reward
 * type. onBind creates a shared RewardConditions, registers for background/foreground changes,
 * reward verification and package installs, and binds the native and web cards. An install of the
 * advertised package marks the conditions complete. Each background transition after that stamps
 * lastBackgroundTime. On return to the foreground the reward is granted once if more than
 * verifyDelaySeconds have passed since the last stamp, and a toast reports the outcome. Card
 * clicks are forwarded to the reward presenter's click handlers.
 */
package com.kwad.components.ad.reward.presenter.apkinfo;

import app.crypt.strings.StringDecoder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.Nullable;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.ad.reward.RewardVerifyManager;
import com.kwad.components.ad.reward.apkinfo.ApkInfoCardHelper;
import com.kwad.components.ad.reward.apkinfo.CardH5Listener;
import com.kwad.components.ad.reward.apkinfo.CardH5Presenter;
import com.kwad.components.ad.reward.apkinfo.RewardWebCardPresenter;
import com.kwad.components.ad.reward.config.RewardConfig2;
import com.kwad.components.ad.reward.listener.RewardVerifyListener;
import com.kwad.components.ad.reward.presenter.BaseRewardPresenter;
import com.kwad.components.ad.reward.task.RewardTaskHelper;
import com.kwad.components.ad.reward.condition.RewardConditions;
import com.kwad.sdk.R;
import com.kwad.sdk.app.AppInstallListener;
import com.kwad.sdk.app.AppInstallMonitor;
import com.kwad.sdk.core.lifecycle.ActivityLifecycleHub;
import com.kwad.sdk.core.lifecycle.ActivityLifecycleListener;
import com.kwad.sdk.core.lifecycle.AppStateListener;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdInfoHelper2;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.view.AdBaseFrameLayout;
import com.kwad.sdk.core.webview.KsAdWebView;
import com.kwad.sdk.core.webview.handler.callback.WebCardCallback;
import com.kwad.sdk.core.webview.handler.model.WebCardInfo;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.UiUtils;
import com.kwad.sdk.utils.ViewUtils;
import com.kwad.sdk.widget.KSFrameLayout;
import com.kwad.sdk.widget.ViewClickHelper;
import com.kwad.sdk.widget.ViewClickListener;

public final class ApkInfoPresenter extends BaseRewardPresenter implements ApkInfoCardHelper.ClickListener, AppInstallListener, WebCardCallback, ViewClickListener {
    private static float SCALE_RATIO = 0.4548105f;
    /**
     * Default wait before the reward counts. onBind replaces it with the configured install-reward
     * seconds.
     */
    private int verifyDelaySeconds = 15;

    private ViewGroup apkInfoCardContainer;
    private AdInfo mAdInfo;
    /**
     * The same object is stored in rewardPresenter.rewardConditions, so install callbacks and the
     * background checks share one install/timer state.
     */
    private RewardConditions apkInfoDelegate;

    @Nullable
    private RewardWebCardPresenter webCardPresenter;
    private CardH5Presenter cardH5Presenter;
    private ApkInfoCardHelper cardPresenter;

    @Nullable
    private ViewGroup apkInfoArea;
    @Nullable
    private ApkInfoCardHelper areaPresenter;

    /**
     * Stays at -1 until the app goes to the background with the install complete, or the install
     * lands while in the background. While it is negative, isRewardTimeReached returns false.
     */
    private long lastBackgroundTime = -1;

    /**
     * Latched only after the time-reached toast, so the not-yet toast can repeat on every return
     * to the foreground, but the success toast shows at most once.
     */
    private boolean toastShown = false;

    /**
     * Makes the reward notification happen at most once, even across many foreground returns.
     */
    private boolean installRewardVerified = false;

    @Override
    public final void onBind() {
        super.onBind();
        Logger.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 162), NativeStringDecoder.decodeString(new byte[]{}, 54));
        // For other ad types nothing is registered or bound, and the cards and conditions stay
        // null.
        if (!RewardPresenter.isInstallRewardType(this.rewardPresenter.mAdTemplate)) {
            return;
        }
        mAdInfo = AdInfoHelper2.getAdInfo(this.rewardPresenter.mAdTemplate);
        verifyDelaySeconds = RewardConfig2.getInstallRewardSeconds();
        ActivityLifecycleHub.getInstance();
        ActivityLifecycleHub.registerListener(backgroundListener);
        RewardVerifyManager.getInstance().addListener(this.mRewardVerifyListener);
        // The conditions are created and published before any listener can fire, because
        // onPackageInstalled reads them through rewardPresenter.
        this.apkInfoDelegate = RewardTaskHelper.createRewardConditions();
        this.rewardPresenter.rewardConditions = this.apkInfoDelegate;
        // Checked once at bind time, so a package that is already installed can count as completed
        // without an install event.
        RewardConditions.checkInstalled(this.apkInfoDelegate, getContext(), rewardPresenter.mAdTemplate);
        final AdBaseFrameLayout rootContainer = findViewById(R.id.ksad_root_container);
        this.apkInfoArea = (ViewGroup) findViewById(R.id.ksad_activity_apk_info_area_native);
        // The native area is optional in the layout. When it is present it starts hidden and gets
        // its own card helper and web card presenter.
        if (this.apkInfoArea != null) {
            this.apkInfoArea.setVisibility(View.GONE);

            this.areaPresenter = new ApkInfoCardHelper(this.apkInfoArea);
            this.areaPresenter.setApkDownloadHelper(this.rewardPresenter.mApkDownloadHelper);
            this.areaPresenter.setClickListener(this);
            this.areaPresenter.bindTemplate(this.rewardPresenter.mAdTemplate, false);

            final KSFrameLayout rightAreaContainer = findViewById(R.id.ksad_right_area_webview_container);
            rightAreaContainer.setWidthBasedRatio(false);

            final KsAdWebView rightAreaWebView = findViewById(R.id.ksad_right_area_webview);
            this.webCardPresenter = new RewardWebCardPresenter(rightAreaWebView, this.apkInfoArea, this.rewardPresenter.mApkDownloadHelper, this);
            this.webCardPresenter.bindTemplate(this.rewardPresenter.mAdTemplate, rootContainer);
        }

        // Registered only after rewardConditions is set, so install callbacks pass the null check
        // in onPackageInstalled.
        AppInstallMonitor.getInstance().addListener(this);
        bindApkInfoCard(rootContainer);
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        Logger.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 96), StringDecoder.decodeAndDecrypt(new byte[]{}, 44));
        ActivityLifecycleHub.getInstance();
        ActivityLifecycleHub.unregisterListener(backgroundListener);
        RewardVerifyManager.getInstance().removeListener(this.mRewardVerifyListener);
        AppInstallMonitor.getInstance().removeListener(this);
        if (this.cardH5Presenter != null) {
            this.cardH5Presenter.destroy();
            this.cardH5Presenter = null;
        }
        if (this.areaPresenter != null) {
            this.areaPresenter.release();
        }
        // Clears the shared reference, so late install callbacks skip completeInstall.
        rewardPresenter.rewardConditions = null;
    }

    // Called with false when the app goes to the background and with true when it returns to the foreground
    private void checkRewardVerify(boolean forResume) {
        // Installation is checked again on every transition, because the package may have been
        // installed outside the monitor's view.
        RewardConditions.checkInstalled(this.apkInfoDelegate, getContext(), rewardPresenter.mAdTemplate);
        // Example with a 15-second delay: install complete, background at time T (stamped),
        // foreground at T+20s gives a reward and the success toast. Foreground at T+10s gives the
        // not-yet toast, and the next background stamps a new time.
        if (this.apkInfoDelegate.isInstallCompleted()) {
            if (forResume) {
                boolean timeReached = isRewardTimeReached();
                if (timeReached) {
                    RewardConditions apkInfoDelegate = this.apkInfoDelegate;
                    // The flag keeps completeTimer, the manager notification and the listener
                    // callback from firing twice when the user returns to the app repeatedly.
                    if (apkInfoDelegate != null && !this.installRewardVerified) {
                        this.installRewardVerified = true;
                        apkInfoDelegate.completeTimer();
                        RewardVerifyManager.getInstance().notifyRewardVerify();
                        rewardPresenter.rewardAdListener.onRewardVerify();
                    }
                }
                // Runs even after the reward was already granted. toastShown then suppresses
                // repeats of the success message.
                showApkInfoToast(timeReached);
            } else {
                // Each new background transition overwrites the stamp, so the wait restarts from
                // the most recent time the user left.
                lastBackgroundTime = System.currentTimeMillis();
            }
        } else {
            if (forResume) {
                // With no install yet, returning to the app always shows the not-yet message.
                showApkInfoToast(false);
            }
        }
    }

    private final RewardVerifyListener mRewardVerifyListener = new RewardVerifyListener() {
        @Override
        public final void onRewardVerify() {
            // The main card is reset only when the template asks for a refresh on verify. The
            // optional area card is reset whenever it exists.
            if (cardPresenter != null) {
                if (RewardPresenter.shouldRefreshCardOnVerify(rewardPresenter.mAdTemplate)) {
                    cardPresenter.resetCardHelper();
                }
            }
            if (areaPresenter != null) {
                areaPresenter.resetCardHelper();
            }
        }
    };

    private AppStateListener backgroundListener = new ActivityLifecycleListener() {
        @Override
        public final void onBackToBackground() {
            super.onBackToBackground();
            checkRewardVerify(false);
        }

        @Override
        public final void onBackToForeground() {
            super.onBackToForeground();
            checkRewardVerify(true);
        }
    };

    /**
     * dismiss selects between the two messages, and only the true branch latches toastShown.
     */
    private void showApkInfoToast(boolean dismiss) {
        Logger.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 228), new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 36)).append(toastShown).append(NativeStringDecoder.decodeString(new byte[]{}, 181)).append(dismiss).toString());
        if (this.toastShown) {
            return;
        }
        ViewUtils.showToast(getContext(), dismiss
                ? StringDecoder.decodeAndDecrypt(new byte[]{90, 117, 100, 73, 111, 68, 54, 99, 89, 88, 98, 88, 88, 57, 98, 48, 87, 90, 108, 97, 74, 82, 115, 57, 101, 98, 122, 122, 65, 71, 99, 67, 122, 102, 85, 114, 118, 76, 121, 79, 113, 81, 121, 84, 83, 52, 101, 78, 52, 73, 72, 70, 43, 51, 53, 48, 52, 121, 66, 90, 51, 81, 61, 61, 10}, 140)
                : StringDecoder.decodeAndDecrypt(new byte[]{53, 88, 98, 54, 69, 111, 115, 49, 121, 78, 57, 122, 43, 110, 57, 73, 53, 66, 98, 48, 104, 73, 97, 110, 52, 68, 86, 77, 115, 118, 54, 68, 82, 87, 71, 48, 73, 68, 48, 53, 70, 73, 99, 76, 51, 104, 111, 113, 83, 103, 116, 77, 99, 43, 118, 51, 89, 52, 98, 118, 97, 119, 61, 61, 10}, 64), 0);
        if (dismiss) {
            this.toastShown = true;
        }
    }

    @Override
    public final void onApkInfoClick(View view) {
        // Clicks on the apk info area are reported only when the template enables card clicks, and
        // they always use code 153.
        if (AdTemplateHelper.isCardClickEnabled(this.rewardPresenter.mAdTemplate)) {
            reportCardClick(false);
        }
    }

    @Override
    public final void onPackageInstalled(String packageName) {
        // Installs of any other package are ignored. TextUtils.equals also treats two null names
        // as equal.
        if (!TextUtils.equals(AdInfoHelper.getAppPackageName(mAdInfo), packageName)) {
            return;
        }
        if (this.rewardPresenter.rewardConditions != null) {
            if (RewardPresenter.isInstallRewardType(this.rewardPresenter.mAdTemplate)) {
                this.rewardPresenter.rewardConditions.completeInstall();
                ActivityLifecycleHub.getInstance();
                // If the install finishes while the app is in the background, the wait starts now.
                // If it is in the foreground, the stamp is set on the next background transition.
                if (!ActivityLifecycleHub.isAppOnForeground()) {
                    lastBackgroundTime = System.currentTimeMillis();
                }
            }
        }
    }

    @Override
    public final void onPackageRemoved(String packageName) {}

    private boolean isRewardTimeReached() {
        Logger.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 58), new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 164)).append(lastBackgroundTime).toString());
        // Example: lastBackgroundTime 100000 ms, delay 15 s, so the target is 115000. At 115000
        // the result is false, and at 115001 it is true, because the comparison is strict.
        if (lastBackgroundTime < 0) {
            return false;
        }
        long tarDelayTime = lastBackgroundTime + (verifyDelaySeconds * 1000);
        long curTime = System.currentTimeMillis();
        return curTime - tarDelayTime > 0;
    }

    @Override
    public final void onInstallRequested(boolean installComplete, int position) {
        // Install-complete state maps to 1, otherwise 153, and is passed as the third argument of
        // handleConvertClick.
        int verifyText = installComplete ? 1 : 153;
        this.rewardPresenter.handleConvertClick(1, getContext(), verifyText, 1);
    }

    @Override
    public final void onCardClick(View view) {
        // Clicks on the native card container arrive here and are reported with code 1.
        reportCardClick(true);
    }

    private void reportCardClick(boolean click) {
        int verifyText = click ? 1 : 153;
        this.rewardPresenter.handleAdClick(1, getContext(), verifyText, 1);
    }

    @Override
    public final void onWebViewCallback(@Nullable WebCardInfo webCardInfo) {
    }

    private void bindApkInfoCard(AdBaseFrameLayout container) {
        getContext();
        // When cards are not displayable, the stub is not inflated and cardPresenter and
        // cardH5Presenter stay null. The verify listener and onUnbind null-check them for this
        // reason.
        if (!UiUtils.isCardDisplayable()) {
            Logger.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 119), StringDecoder.decodeAndDecrypt(new byte[]{}, 80));
            return;
        }
        ((ViewStub) findViewById(R.id.ksad_reward_apk_info_stub)).inflate();
        this.apkInfoCardContainer = (ViewGroup) findViewById(R.id.ksad_reward_apk_info_card_native_container);

        this.apkInfoCardContainer.setClickable(true);
        // Registers this presenter as the container's ViewClickListener, which is where
        // onCardClick is called from.
        new ViewClickHelper(this.apkInfoCardContainer, this);

        KSFrameLayout cardRoot = findViewById(R.id.ksad_reward_apk_info_card_root);
        cardRoot.setRadius(getContext().getResources().getDimension(R.dimen.ksad_reward_apk_info_card_step_icon_radius));
        float desiredHeight = getContext().getResources().getDimension(R.dimen.ksad_reward_apk_info_card_height);
        cardRoot.post(new Task() {
            @Override
            public final void doTask() {
                int cardHeight = cardRoot.getHeight();
            }
        });

        this.apkInfoCardContainer = (ViewGroup) findViewById(R.id.ksad_reward_apk_info_card_native_container);
        // The native card helper is wired the same way as the area helper: shared download helper,
        // this presenter for clicks, and the current template.
        this.cardPresenter = new ApkInfoCardHelper(this.apkInfoCardContainer);
        this.cardPresenter.setApkDownloadHelper(this.rewardPresenter.mApkDownloadHelper);
        this.cardPresenter.setClickListener(this);
        this.cardPresenter.bindTemplate(this.rewardPresenter.mAdTemplate, false);

        final KsAdWebView cardH5 = findViewById(R.id.ksad_reward_apk_info_card_h5);
        this.cardH5Presenter = new CardH5Presenter(cardH5, this.apkInfoCardContainer, this.rewardPresenter.mApkDownloadHelper, this);
        // Button text produced by the H5 card is copied onto the native card's install button,
        // keeping both in step. The ad status is only logged.
        this.cardH5Presenter.setCardH5Listener(new CardH5Listener() {
            @Override
            public final void onButtonTextChanged(String text, int type) {
                int status = AdInfoHelper2.getAdInfo(rewardPresenter.mAdTemplate).status;
                Logger.d(NativeStringDecoder.decodeString(new byte[]{}, 15), new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 121)).append(status).toString());
                cardPresenter.setInstallButtonText(text, type);
            }
        });
        // The H5 card is bound with the root container that onBind looked up, the same one passed
        // to the area web card.
        this.cardH5Presenter.bindTemplate(this.rewardPresenter.mAdTemplate, container);
    }
}
