/*
 * Shows a web page card for an ad's download tips inside a dialog and hides or dismisses it based
 * on events coming back from the page. onBind takes the dialog, page config, ad template and APK
 * helper from the caller context, builds a WebCardHelper, then loadCard sets up a JsBridge whose
 * handlers report back through the listener fields and starts a 1500 ms timeout. A page load
 * status of 1 cancels the timeout; any other status, the timeout itself or a player action hides
 * the card and shows a toast where noted. mActionTaken records whether the page reported an ad
 * click, and hideCard uses it to report the dismissal and to tell the dialog. The lifecycle order
 * is onCreate (finds the web view), onBind (loads), onUnbind (cancels the timeout), then onDestroy
 * (releases the web view and bridge).
 */
package com.kwad.components.core.downloadtips.card;

import app.crypt.strings.StringDecoder;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.Nullable;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.config.AdConfigManager;
import com.kwad.components.core.downloadtips.apk.ApkDownloadHelper;
import com.kwad.components.core.webview.JsBridge;
import com.kwad.components.core.webview.jshandler.JsAppInfoHandler;
import com.kwad.components.core.webview.jshandler.JsBaseHandler;
import com.kwad.components.core.webview.jshandler.JsCardHandler;
import com.kwad.components.core.webview.jshandler.JsCloseHandler;
import com.kwad.components.core.webview.jshandler.JsDismissHandler;
import com.kwad.components.core.webview.jshandler.JsDownloadHandler;
import com.kwad.components.core.webview.jshandler.JsInstallHandler;
import com.kwad.components.core.webview.jshandler.JsLogHandler;
import com.kwad.components.core.webview.jshandler.JsPageHandler;
import com.kwad.components.core.webview.jshandler.JsPlaybackHandler;
import com.kwad.components.core.webview.jshandler.JsPlayerHandler;
import com.kwad.components.core.webview.jshandler.JsShowHandler;
import com.kwad.components.core.webview.jshandler.JsStatusHandler;
import com.kwad.sdk.R;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.download.launch.AppInstallListener;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdInfoHelper2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.KsAdWebView;
import com.kwad.sdk.core.webview.WebCardHelper;
import com.kwad.sdk.core.webview.handler.listener.WebCardClickListener;
import com.kwad.sdk.core.webview.handler.model.WebCardInfo;
import com.kwad.sdk.utils.PackageUtils2;
import com.kwad.sdk.utils.ResourceUtils;
import com.kwad.sdk.utils.ToastUtil;

/**
 * Also acts as the click listener for the caller's root container, so a tap outside the card
 * dismisses the dialog.
 */
public final class DownloadTipsCard extends DownloadTipsBasePresenter implements View.OnClickListener {
    private WebCardHelper mWebCardHelper;
    private KsAdWebView mWebView;
    @Nullable
    public AdDialog mDialog;
    private JsBridge mJsBridge;
    public AdDialog.Config mPageConfig;
    private JsPlaybackHandler mPlaybackHandler;
    private AdTemplate mAdTemplate;
    private ApkDownloadHelper mApkDownloadHelper;
    private Runnable mTimeoutRunnable;
    /**
     * Only ever set to true, by mDownloadListener; nothing here sets it back to false.
     */
    private boolean mActionTaken = false;

    /**
     * Called from the player listener, a failed page load and the timeout, so it can run more than
     * once. The playback handler is notified before and after the visibility change. Dismissal is
     * reported, and passed to a showing dialog, only when the page reported a click.
     */
    private void hideCard() {
        Logger.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 162), new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 30)).append(mActionTaken).toString());
        // 0 is View.VISIBLE, so a card that is already hidden returns here without notifying or
        // reporting again.
        if (mWebView.getVisibility() != 0) {
            return;
        }
        // mPlaybackHandler stays null until registerJsHandlers runs inside initWebView.
        if (mPlaybackHandler != null) {
            mPlaybackHandler.notifyHideStart();
        }
        mWebView.setVisibility(View.INVISIBLE);
        if (mPlaybackHandler != null) {
            mPlaybackHandler.notifyHideEnd();
        }
        if (mActionTaken) {
            AdLogReporter.reportTipsDismiss(mAdTemplate);
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.setDismissedByUser(mActionTaken);
        }
    }

    /**
     * The same instance is passed to both the download handler and the card handler, so a click
     * from either marks the action as taken.
     */
    private WebCardClickListener mDownloadListener = new WebCardClickListener() {
        @Override
        public final void onAdClicked(WebCardInfo cardInfo) {
            Logger.d(NativeStringDecoder.decodeString(new byte[]{}, 157), new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 198)).append(mActionTaken).toString());
            mActionTaken = true;
        }
    };

    /**
     * Must run before loadCard, because registerJsHandlers passes mWebCardHelper into almost every
     * handler.
     */
    private void initCardData() {
        mWebCardHelper = new WebCardHelper();
        mWebCardHelper.setAdTemplate(mCallerContext.mAdTemplate);
        mWebCardHelper.rootContainer = mCallerContext.mRootContainer;
        mWebCardHelper.adBaseFrameLayout = mCallerContext.mRootContainer;
        mWebCardHelper.webView = mWebView;
    }

    private JsStatusHandler.StatusListener mStatusListener = new JsStatusHandler.StatusListener() {
        @Override
        public final void onStatusChanged(JsStatusHandler.StatusInfo statusInfo) {
            Logger.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 72), new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 202)).append(statusInfo).toString());
            // The offset is the page-reported height plus bottom margin, for example 120 + 16 =
            // 136 pixels down.
            mWebView.setTranslationY(statusInfo.height + statusInfo.bottomMargin);
        }
    };

    private JsPlayerHandler.PlayerListener mPlayerListener = new JsPlayerHandler.PlayerListener() {
        @Override
        public final void onPlayerAction(JsPlayerHandler.PlayerInfo playerInfo) {
            // Any player action hides the card, whatever the contents of playerInfo.
            Logger.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 216), StringDecoder.decodeAndDecrypt(new byte[]{}, 171));
            hideCard();
        }
    };

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface", "JavascriptInterface"})
    private void initWebView() {
        Logger.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 116), StringDecoder.decodeAndDecrypt(new byte[]{}, 228));
        // Destroys any earlier bridge first, so binding again does not leave two bridges attached
        // to the same web view.
        releaseJsBridge();
        mJsBridge = new JsBridge(mWebView);
        registerJsHandlers(mJsBridge);
        mWebView.addJavascriptInterface(mJsBridge, StringDecoder.decodeAndDecrypt(new byte[]{}, 8));
    }

    private void releaseJsBridge() {
        if (mJsBridge != null) {
            mJsBridge.destroy();
            mJsBridge = null;
        }
    }

    private JsPageHandler.WebLoadListener mPageStatusListener = new JsPageHandler.WebLoadListener() {
        @Override
        public final void onLoadStatus(JsPageHandler.JsCallResult callResult) {
            Logger.i(NativeStringDecoder.decodeString(new byte[]{}, 146), new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 220)).append(callResult).toString());
            // Status 1 counts as a successful load. Every other value hides the card and falls
            // back to a toast with the download tip.
            if (callResult.status == 1) {
                cancelTimeout();
            } else {
                hideCard();
                // The context can be null once the presenter is detached; the toast is skipped
                // then.
                if (getContext() != null) {
                    ToastUtil.showToast(getContext(), ResourceUtils.getDownloadTip(getContext()));
                }
            }
        }
    };

    private void loadCard() {
        // The bridge is attached before loadUrl so the page can reach its handlers from the start.
        initWebView();
        mWebView.loadUrl(mPageConfig.url);
        // If no status 1 arrives within 1500 ms of starting the load, the posted runnable hides
        // the card.
        mWebView.postDelayed(createTimeoutRunnable(), 1500L);
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        // Zeroing the background alpha as well keeps the card see-through behind the page content.
        mWebView.getBackground().setAlpha(0);
        mWebView.setVisibility(View.VISIBLE);
    }

    // Hides the card when the page has not reported a successful load in time.
    private Runnable createTimeoutRunnable() {
        // Created once and reused, so the instance cancelTimeout removes is the same one loadCard
        // posted.
        if (mTimeoutRunnable == null) {
            mTimeoutRunnable = new Runnable() {
                @Override
                public final void run() {
                    hideCard();
                    if (getContext() != null) {
                        ToastUtil.showToast(getContext(), ResourceUtils.getDownloadTip(getContext()));
                    }
                }
            };
        }
        return mTimeoutRunnable;
    }

    private void cancelTimeout() {
        if (mTimeoutRunnable != null) {
            // Removing a callback that already ran or was never posted has no effect.
            mWebView.removeCallbacks(mTimeoutRunnable);
        }
    }

    private void release() {
        // The view is hidden before it is released, and the bridge is destroyed last.
        mWebView.setVisibility(View.GONE);
        mWebView.release();
        releaseJsBridge();
    }

    @Override
    public final void onBind() {
        super.onBind();
        mDialog = mCallerContext.mDialog;
        mPageConfig = mCallerContext.mPageConfig;
        mAdTemplate = mCallerContext.mAdTemplate;
        // Root container taps are routed to onClick.
        mCallerContext.mRootContainer.setOnClickListener(this);
        mApkDownloadHelper = mCallerContext.mApkDownloadHelper;
        initCardData();
        loadCard();
    }

    @Override
    public final void onClick(View v) {
        // Unlike hideCard, this always reports the dismissal, whether or not the page reported a
        // click.
        AdLogReporter.reportTipsDismiss(mAdTemplate);
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Must run before onBind, which uses mWebView in initCardData and loadCard.
        mWebView = (KsAdWebView) findViewById(R.id.ksad_download_tips_web_card_webView);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        release();
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        // Only the pending timeout is cancelled here; the web view and bridge stay alive until
        // onDestroy.
        cancelTimeout();
    }

    /**
     * Also assigns mPlaybackHandler, which hideCard relies on.
     */
    private void registerJsHandlers(JsBridge jsBridge) {
        jsBridge.registerHandler(new JsDownloadHandler(mWebCardHelper, mApkDownloadHelper, mDownloadListener));
        jsBridge.registerHandler(new JsCardHandler(mWebCardHelper, mApkDownloadHelper, mDownloadListener, 1));
        jsBridge.registerHandler(new JsCloseHandler(mWebCardHelper));
        jsBridge.registerHandler(new JsShowHandler(mWebCardHelper));
        jsBridge.registerHandler(new JsDismissHandler(mWebCardHelper));
        jsBridge.registerHandler(new JsStatusHandler(mWebCardHelper, mStatusListener));
        jsBridge.registerHandler(new JsPageHandler(mPageStatusListener, mPageConfig.url));
        mPlaybackHandler = new JsPlaybackHandler();
        jsBridge.registerHandler(mPlaybackHandler);
        // The dialog is dismissed on install only when the ad is an app ad, download tips are
        // enabled, the package is installed, a dialog exists, the config flag is on and the tips
        // type is 1.
        jsBridge.registerHandler(new JsInstallHandler(mWebCardHelper, mApkDownloadHelper, new AppInstallListener() {
            @Override
            public final void onInstalled() {
                super.onInstalled();
                AdInfo adInfo = AdInfoHelper2.getAdInfo(mAdTemplate);
                String packageName = AdInfoHelper.getPackageName(adInfo);
                if (AdInfoHelper.isAppAd(adInfo) && AdInfoHelper.isDownloadTipsEnabled(adInfo)) {
                    if (PackageUtils2.isAppInstalled(getContext(), packageName)) {
                        if (mDialog != null && AdConfigManager.getInstance().isDismissOnInstallEnabled() && AdInfoHelper.getDownloadTipsType(adInfo) == 1) {
                            mDialog.dismiss();
                        }
                    }
                }
            }
        }));
        jsBridge.registerHandler(new JsPlayerHandler(mPlayerListener));
        jsBridge.registerHandler(new JsAppInfoHandler(mWebCardHelper));
        // The last two handlers go through registerCommonHandler rather than registerHandler.
        jsBridge.registerCommonHandler(new JsLogHandler(mWebCardHelper));
        jsBridge.registerCommonHandler(new JsBaseHandler(mWebCardHelper));
    }
}
