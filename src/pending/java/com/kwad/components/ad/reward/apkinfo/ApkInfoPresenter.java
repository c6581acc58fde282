/*
 * Drives the app-info card of a reward ad. It binds an ad template's icon, name, description,
 * score and tags to views under the root view, and keeps the install button's label in step with
 * download state through the download listener callbacks. Clicks and taps on the three install
 * views all go through one handler, which records the click and notifies the registered
 * ClickListener. Binding also posts a delayed task that starts the card animation unless an
 * install click has already happened. Callers set the download helper and listener, bind a
 * template, and call release to detach the listener and cancel the pending task.
 */
package com.kwad.components.ad.reward.apkinfo;

import app.crypt.strings.StringDecoder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.ad.apkinfo.ApkInfoCardAnimator;
import com.kwad.components.ad.reward.config.RewardConfig2;
import com.kwad.components.ad.widget.KsAppTagsView;
import com.kwad.components.core.download.helper.ApkDownloadHelper;
import com.kwad.sdk.R;
import com.kwad.sdk.core.config.ConfigHelper;
import com.kwad.sdk.core.download.listener.DownloadListenerAdapter;
import com.kwad.sdk.core.imageloader.KSImageLoader;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdInfoHelper2;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.widget.KSRatingBar;
import com.kwad.sdk.widget.ViewClickHelper;
import com.kwad.sdk.widget.ViewClickListener;

import java.util.List;

public final class ApkInfoPresenter extends DownloadListenerAdapter implements ViewClickListener {
    /**
     * Created on the first bind and reused by later binds. It is posted on installContainer, and
     * release removes it and clears the field.
     */
    private Runnable refreshTask;
    private TextView appDescView;
    private View rootView;
    private TextView appNameView;
    private KSRatingBar ratingBar;
    private ImageView appIconView;
    private KsAppTagsView appTagsView;
    private AdTemplate mAdTemplate;
    private Button installStartButton;
    private ClickListener clickListener;
    private ApkDownloadHelper mApkDownloadHelper;
    private ApkInfoCardAnimator cardHelper;
    private Button installActionButton;
    private TextView appDescView2;

    private View installContainer;

    /**
     * Set by handleInstallClick and read by refreshTask. Nothing in this class resets it, so after
     * one install click no later bind starts the animation.
     */
    private volatile boolean apkInstallClicked = false;

    public interface ClickListener {
        /**
         * From this class, clickType is always 1. fromUser is true for clicks and false for taps.
         */
        void onInstallRequested(boolean fromUser, int clickType);
    }

    /**
     * initView must run before the card animator is built, because the bind and callback methods
     * use the views it finds.
     */
    public ApkInfoPresenter(View rootView) {
        this.rootView = rootView;

        initView();

        cardHelper = new ApkInfoCardAnimator(rootView);
    }

    /**
     * Only the three install view ids react; any other view is ignored. The flag is set before the
     * listener is notified, so a later run of refreshTask skips the animation.
     */
    private void handleInstallClick(View view, final boolean fromUser) {
        final int viewId = view.getId();
        if (viewId == R.id.ksad_reward_apk_info_install_container
                || viewId == R.id.ksad_reward_apk_info_install_action
                || viewId == R.id.ksad_reward_apk_info_install_start) {
            Logger.d(NativeStringDecoder.decode(new byte[]{}, 82), NativeStringDecoder.decode(new byte[]{}, 204));
            apkInstallClicked = true;
            if (null != clickListener) {
                clickListener.onInstallRequested(fromUser, 1);
            }
        }
    }

    /**
     * appDescView2 is not looked up here; bindTemplate finds it only when it is needed.
     */
    private void initView() {
        installActionButton = rootView.findViewById(R.id.ksad_reward_apk_info_install_action);
        installStartButton = rootView.findViewById(R.id.ksad_reward_apk_info_install_start);
        installContainer = rootView.findViewById(R.id.ksad_reward_apk_info_install_container);

        appIconView = rootView.findViewById(R.id.ksad_reward_apk_info_icon);
        appNameView = rootView.findViewById(R.id.ksad_reward_apk_info_name);
        appDescView = rootView.findViewById(R.id.ksad_reward_apk_info_desc);
        ratingBar = rootView.findViewById(R.id.ksad_reward_apk_info_score);
        appTagsView = rootView.findViewById(R.id.ksad_reward_apk_info_tags);
    }

    /**
     * A null text or a type of 0 leaves the current label unchanged.
     */
    public final void setInstallButtonText(String text, int buttonTextType) {
        if (installStartButton != null && text != null && buttonTextType != 0) {
            installStartButton.setText(text);
        }
    }

    /**
     * Detaching the listener stops download callbacks from writing to the button. Nulling
     * refreshTask makes the next bind create a fresh task.
     */
    public final void release() {
        ApkDownloadHelper callerHelper = mApkDownloadHelper;
        if (callerHelper != null) {
            callerHelper.removeListener(this);
        }
        if (cardHelper != null) {
            cardHelper.release();
        }
        View container = installContainer;
        if (container != null && refreshTask != null) {
            container.removeCallbacks(refreshTask);
            refreshTask = null;
        }
    }

    /**
     * There is no null check because the constructor always assigns cardHelper.
     */
    public final void resetCardHelper() {
        cardHelper.markCancelled();
    }


    @Override
    public final void onDownloadFailed() {
        // The decoded fallback is used only when no template is bound; otherwise the ad info's
        // download action text replaces it.
        String statusText = StringDecoder.decode(new byte[]{}, 18);
        AdTemplate template = mAdTemplate;
        if (template != null) {
            statusText = (AdInfoHelper.getDownloadActionText(AdInfoHelper2.getAdInfo(template)));
        }
        installStartButton.setText(statusText);
    }

    @Override
    public final void onDownloadFinished() {
        // With no template bound, the label is cleared to an empty string.
        String statusText = "";
        AdTemplate template = mAdTemplate;
        if (template != null) {
            statusText = AdInfoHelper.getDownloadFinishedText(template);
        }
        installStartButton.setText(statusText);
    }

    @Override
    public final void onDownloadStarted() {

    }

    @Override
    public final void onIdle() {
        String statusText = StringDecoder.decode(new byte[]{}, 50);
        AdTemplate template = mAdTemplate;
        if (template != null) {
            statusText = (AdInfoHelper.getDownloadActionText(AdInfoHelper2.getAdInfo(template)));
        }
        installStartButton.setText(statusText);
    }

    @Override
    public final void onInstalled() {
        String statusText = StringDecoder.decode(new byte[]{}, 243);
        AdTemplate template = mAdTemplate;
        if (template != null) {
            statusText = (AdInfoHelper.getInstalledActionText(AdInfoHelper2.getAdInfo(template)));
        }
        installStartButton.setText(statusText);
    }

    @Override
    public final void onPaused(int percent) {
        super.onPaused(percent);
        // A percent of 0 changes nothing. Any other value, such as 40, cancels the card animation
        // and shows getPausedText(40).
        if (percent != 0) {
            cardHelper.markCancelled();
            installStartButton.setText(AdInfoHelper.getPausedText(percent));
        }
    }

    @Override
    public final void onProgressUpdate(int percent) {
        // Progress is handled like a pause: 0 is ignored, and any other value cancels the
        // animation and shows the progress text.
        if (percent != 0) {
            cardHelper.markCancelled();
            installStartButton.setText(AdInfoHelper.getProgressText(percent));
        }
    }

    /**
     * release detaches only from the helper stored here last, so setting a new helper leaves this
     * presenter registered with any earlier one.
     */
    public final void setApkDownloadHelper(final ApkDownloadHelper apkDownloadHelper) {
        mApkDownloadHelper = apkDownloadHelper;
        if (mApkDownloadHelper != null) {
            mApkDownloadHelper.addListener(this);
        }
    }

    @Override
    public final void onViewTapped(final View view) {
        // Taps count only when the template enables extra clicks, and they are reported with
        // fromUser false.
        if (AdTemplateHelper.isExtraClickEnabled(mAdTemplate)) {
            handleInstallClick(view, false);
        }
    }

    /**
     * mAdTemplate is stored before the null check. So for a null template the views stay
     * untouched, and the download callbacks fall back to their default labels.
     */
    public final void bindTemplate(AdTemplate template, boolean clearTags) {
        mAdTemplate = template;
        final CardInfo cardInfo = CardInfo.fromTemplate(template);
        if (cardInfo == null) {
            return;
        }
        KSImageLoader.loadAppIcon(appIconView, CardInfo.getIconUrl(cardInfo), template, 12);
        appNameView.setText(CardInfo.getAppName(cardInfo));
        appDescView.setText(CardInfo.getAppDesc(cardInfo));
        ratingBar.setStar(CardInfo.getScore(cardInfo));
        // When the reward type matches, the button shows the ad's download action text and the
        // rating bar is shown. Otherwise the button gets a fixed label and the rating bar is
        // hidden.
        if (AdInfoHelper2.matchesRewardType(mAdTemplate, RewardConfig2.getRewardType(
                AdInfoHelper2.getAdInfo(mAdTemplate)))) {
            installStartButton.setText(AdInfoHelper.getDownloadActionText(
                    AdInfoHelper2.getAdInfo(mAdTemplate)));
            ratingBar.setVisibility(View.VISIBLE);
        } else {
            installStartButton.setText(NativeStringDecoder.decode(new byte[]{}, 199));
            ratingBar.setVisibility(View.GONE);
        }
        // The label comes from CardInfo.formatButtonText, filled with the time limit that
        // fromTemplate chose.
        installActionButton.setText(cardInfo.formatButtonText());
        installActionButton.setClickable(true);
        installStartButton.setClickable(true);
        installContainer.setClickable(true);

        // Each helper gets the view and this presenter as its ViewClickListener. The helper
        // objects are not kept.
        new ViewClickHelper(installActionButton, this);
        new ViewClickHelper(installStartButton, this);
        new ViewClickHelper(installContainer, this);

        List<String> tags = CardInfo.getTags(cardInfo);

        // With clearTags set and no tags, the description moves from the first description view to
        // the second one.
        if (clearTags) {
            if (tags.size() == 0) {
                appDescView.setVisibility(View.GONE);
                appDescView2 = rootView.findViewById(R.id.ksad_reward_apk_info_desc_2);
                appDescView2.setVisibility(View.VISIBLE);
                appDescView2.setText(CardInfo.getAppDesc(cardInfo));
            }
        }
        if (tags.size() == 0) {
            appTagsView.setVisibility(View.GONE);
        }
        // The tags are still passed when the view is hidden, so the view always holds the current
        // template's tags.
        appTagsView.setAppTags(tags);
        if (refreshTask == null) {
            refreshTask = new Runnable() {
                @Override
                public final void run() {
                    // Inside the anonymous Runnable, the unqualified hashCode() is the Runnable's
                    // own, not the presenter's.
                    final int viewHeight = installContainer.getHeight();
                    Logger.d(StringDecoder.decode(new byte[]{}, 79),
                            hashCode() + StringDecoder.decode(new byte[]{}, 84) + viewHeight);
                    if (!apkInstallClicked) {
                        cardHelper.startAnimation();
                    }
                }
            };
        }
        // The same Runnable is posted on every bind. Binding twice within 1600 ms posts it twice,
        // and each run starts the animation unless the click flag is set.
        installContainer.postDelayed(refreshTask, 1600L);
    }

    public final void setClickListener(ClickListener listener) {
        clickListener = listener;
    }

    @Override
    public final void onViewClicked(final View view) {
        handleInstallClick(view, true);
    }

    /**
     * Holds the display values read from a template so that bindTemplate reads the ad info only
     * once per field.
     */
    public static final class CardInfo {
        private List<String> tags;
        /**
         * fromTemplate overwrites this default in both branches.
         */
        private int maxLength = 15;

        private String buttonTextFormat;
        private String iconUrl;
        private String appName;
        private float score;
        private String appDesc;


        public static CardInfo fromTemplate(AdTemplate template) {
            if (template == null) {
                return null;
            }
            final AdInfo adBaseInfo = AdInfoHelper2.getAdInfo(template);
            final CardInfo cardInfo = new CardInfo();
            // The same alternate-info check picks both the name source and the icon source, so the
            // name and icon always come from the same set.
            if (AdInfoHelper2.usesAlternateAppInfo(template)) {
                cardInfo.appName = (AdInfoHelper.getAlternateAppName(adBaseInfo));
            } else {
                cardInfo.appName = (AdInfoHelper.getAppName(adBaseInfo));
            }
            cardInfo.score = AdInfoHelper.getAppScore(adBaseInfo);
            cardInfo.appDesc = AdInfoHelper.getAppDescription(adBaseInfo);
            if (AdInfoHelper2.usesAlternateAppInfo(template)) {
                cardInfo.iconUrl = (AdInfoHelper.getAlternateIconUrl(adBaseInfo));
            } else {
                cardInfo.iconUrl = AdInfoHelper.getAppIconUrl(adBaseInfo);
            }
            // The reward-type match chooses both the time limit and the format, pairing reward
            // time with one format and countdown time with the other.
            if (AdInfoHelper2.matchesRewardType(template, RewardConfig2.getRewardType(
                    AdInfoHelper2.getAdInfo(template)))) {
                cardInfo.maxLength = RewardConfig2.getRewardTime();
                cardInfo.buttonTextFormat = NativeStringDecoder.decode(new byte[]{}, 108);
            } else {
                cardInfo.maxLength = ConfigHelper.getCountdownTime();
                cardInfo.buttonTextFormat = NativeStringDecoder.decode(new byte[]{}, 243);
            }
            cardInfo.tags = AdTemplateHelper.getAppTags(template);
            return cardInfo;
        }

        public static String getIconUrl(CardInfo cardInfo) {
            return cardInfo.iconUrl;
        }

        public static String getAppName(CardInfo cardInfo) {
            return cardInfo.appName;
        }

        public static float getScore(CardInfo cardInfo) {
            return cardInfo.score;
        }

        public static String getAppDesc(CardInfo cardInfo) {
            return cardInfo.appDesc;
        }

        /**
         * Returns a raw List. bindTemplate assigns it to a List<String> unchecked.
         */
        public static List getTags(CardInfo cardInfo) {
            return cardInfo.tags;
        }

        /**
         * maxLength is the only format argument, so a limit of 30 puts 30 into the format's single
         * placeholder.
         */
        public final String formatButtonText() {
            return String.format(buttonTextFormat, maxLength);
        }
    }
}
