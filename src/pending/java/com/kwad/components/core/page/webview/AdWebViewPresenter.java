/*
 * Shows an ad landing page in a web view and controls when taps on app-jump links are intercepted.
 * onCreate finds the web view. onBind then copies the launch info and ad template from the shared
 * page context, builds the web view helper with a listener that registers JS bridge handlers, sets
 * up interception, installs a custom client and loads the page URL. Visibility depends on a flag
 * that onPageFinished sets and onPageError clears, and a lifecycle listener hides the page on
 * pause and shows it on resume. For a qualifying jump URL, navigation is cancelled and a URL
 * replacement races a timeout on the shared main-thread handler.
 */
package com.kwad.components.core.page.webview;

import app.crypt.strings.codec.impl.StringDecoder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.page.AdWebViewActivityProxy;
import com.kwad.components.core.webview.JsBridge;
import com.kwad.components.core.webview.jshandler.JsPageHandler;
import com.kwad.components.core.webview.jshandler.JsPlaybackHandler;
import com.kwad.components.core.webview.jshandler.JsTemplateHandler;
import com.kwad.components.core.webview.jshandler.JsViewVisibilityHandler;
import com.kwad.components.core.webview.jshandler.clipboard.LifecycleCallback;
import com.kwad.components.core.webview.tachikoma.bridge.InstanceHandler;
import com.kwad.components.core.webview.tachikoma.bridge.LandingPageHandler;
import com.kwad.components.core.webview.tachikoma.c.ViewStateInfo;
import com.kwad.sdk.R;
import com.kwad.sdk.commercial.model.WebCloseStatus;
import com.kwad.sdk.commercial.report.AdReporter;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.lifecycle.ActivityLifecycleAdapter;
import com.kwad.sdk.core.lifecycle.ActivityLifecycleHub;
import com.kwad.sdk.core.lifecycle.ActivityLifecycleListener;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdInfoHelper2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.KsAdWebView;
import com.kwad.sdk.core.webview.WebCardHelper;
import com.kwad.sdk.core.webview.cache2.LoadStatsReporter;
import com.kwad.sdk.core.webview.client.AdWebViewClient;
import com.kwad.sdk.core.webview.listener.card.WebCardCloseListener;
import com.kwad.sdk.utils.ThreadUtils;
import com.kwad.sdk.utils.WebJumpUtils;

public final class AdWebViewPresenter extends PageBase
        implements LifecycleCallback {

    /**
     * Static, so every instance shares one main-looper handler; it runs the interception timeout
     * and is exposed through getMainHandler.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Copied from the page context in onBind; the report calls read its page type and scene, so it
     * must be set before initWebView runs.
     */
    public AdWebViewActivityProxy.LaunchInfo proxyCallback;
    /**
     * Stays null until onPlaybackHandlerReady supplies it; while null, hide and show skip their
     * before and after hooks.
     */
    private JsPlaybackHandler visibilityListener;
    /**
     * 是否可以显示（通过 onPageFinished 进行控制）
     */
    private boolean showEnabled = false;
    /**
     * Set on the first onPageFinished only, so the finish event is reported once even when the
     * page finishes loading again.
     */
    private boolean pageLoaded = false;
    /**
     * Holds the timeout of the most recent interception and is replaced each time a new jump URL
     * is intercepted.
     */
    private Runnable timeoutTask;
    /**
     * Starts as the URL seen by shouldOverrideUrlLoading and is overwritten when a replacement
     * succeeds.
     */
    private String redirectUrl;

    /**
     * Registered in onBind and unregistered in onUnbind. Pause and resume call hide and show
     * without checking which activity fired, while destroy acts only for this page's own activity.
     */
    private final ActivityLifecycleListener lifecycleListener = new ActivityLifecycleAdapter() {
        @Override
        public final void onActivityPaused(Activity activity) {
            super.onActivityPaused(activity);
            AdWebViewPresenter.this.hide();
        }

        @Override
        public final void onActivityResumed(Activity activity) {
            super.onActivityResumed(activity);
            AdWebViewPresenter.this.show();
        }

        @Override
        public final void onActivityDestroyed(Activity activity) {
            super.onActivityDestroyed(activity);
            if (mAdWebView != null && AdWebViewPresenter.this.getActivity() != null
                    && AdWebViewPresenter.this.getActivity().equals(activity)) {
                // Clearing the field makes the delayed runnable in configureWebView, which checks
                // for null, skip a destroyed web view.
                mAdWebView.onActivityDestroy();
                mAdWebView = null;
            }
        }
    };
    public AdTemplate mAdTemplate;
    private JsTemplateHandler templateHandler;
    /**
     * The page context receives this handler only after the template handler registers; it
     * forwards close to that handler and does nothing while none exists.
     */
    private com.kwad.components.core.webview.jshandler.CloseHandler closeHandler =
            new com.kwad.components.core.webview.jshandler.CloseHandler() {
                @Override
                public final void onClose() {
                    if (templateHandler != null) {
                        templateHandler.notifyClose();
                    }
                }
            };
    private KsAdWebView mAdWebView;
    private com.kwad.components.core.webview.WebViewHelper webViewHelper;
    /**
     * Passed to the helper in initWebView; both flags return true, so JS handlers and lifecycle
     * callbacks are always on.
     */
    private com.kwad.components.core.webview.WebViewListener webViewListener =
            new com.kwad.components.core.webview.WebViewListener() {

                @Override
                public final boolean enableJsHandlers() {
                    return true;
                }

                @Override
                public final boolean enableLifecycle() {
                    return true;
                }

                @Override
                public final void onRegisterHandlers(JsBridge jsBridge, WebCardHelper webCardHelper) {
                    // Forwards visibility changes from page script to the page callback; an event
                    // is dropped if either the callback or the data is null.
                    jsBridge.addHandler(new JsViewVisibilityHandler(new JsViewVisibilityHandler.Listener() {
                        @Override
                        public final void onVisibilityChanged(JsViewVisibilityHandler.ViewVisibilityParams data) {
                            WebPagePresenter.VisibilityCallback callback =
                                    AdWebViewPresenter.this.pageContext.pageCallback;
                            if (callback == null || data == null) {
                                return;
                            }
                            callback.onVisibilityChanged(data.visibility);
                        }
                    }));
                    // Kept in a field so closeHandler can reach it later.
                    templateHandler = new JsTemplateHandler(
                            new JsTemplateHandler.Listener() {

                                @Override
                                public final void onRegister() {
                                    pageContext.setCloseHandler(closeHandler);
                                }
                            });
                    jsBridge.addHandler(templateHandler);
                    LandingPageHandler landingPageHandler = new LandingPageHandler(
                            webCardHelper, pageContext.mAdTemplate);
                    jsBridge.addHandler(landingPageHandler);

                    ViewStateInfo viewStateInfo = new ViewStateInfo();
                    // For example, with auto-show on the instance handler sees a page count of 1,
                    // otherwise 0.
                    viewStateInfo.pageCount = pageContext.mAutoShow ? 1 : 0;
                    jsBridge.addHandler(new InstanceHandler(viewStateInfo));
                }

                @Override
                public final void onPageError(int errorCode, String description) {
                    // Clearing the flag makes later show calls return early until a later page
                    // finish sets it again.
                    showEnabled = false;
                    AdReporter.reportErrorCode(mAdTemplate,
                            proxyCallback.getPageType(), proxyCallback.getPageScene(),
                            errorCode, description);
                }

                @Override
                public final void onPageFinished() {
                    // Enabled before the canShow check, so a page that cannot show yet can still
                    // appear on the next resume.
                    showEnabled = true;
                    if (!isPageLoaded()) {
                        pageLoaded = true;
                        AdReporter.reportEventFive(mAdTemplate,
                                proxyCallback.getPageType(), proxyCallback.getPageScene());
                    }

                    // When the page context refuses, the web view keeps its current visibility
                    // until show is called again.
                    if (AdWebViewPresenter.this.pageContext.canShow()) {
                        show();
                    }
                }

                @Override
                public final void onPlaybackHandlerReady(JsPlaybackHandler jsPlaybackHandler) {
                    visibilityListener = jsPlaybackHandler;
                }

                @Override
                public final void onPageResult(JsPageHandler.JsCallResult jsCallResult) {
                    // Records whether the page's JS call reported success into the shared page
                    // context.
                    pageContext.loadSucceeded = jsCallResult.isSuccess();
                }

                @Override
                public final void onWebClose(WebCloseStatus webCloseStatus) {
                    WebCardCloseListener closeListener = pageContext.mWebCardCloseListener;
                    if (closeListener != null) {
                        closeListener.onWebCardClose(webCloseStatus);
                    }
                }

            };

    private boolean isPageLoaded() {
        return pageLoaded;
    }

    /**
     * Needs the web view found in onCreate. Steps run in this order: build the helper, set up
     * interception, report, install the client, and load, so the first navigation already goes
     * through the custom client.
     */
    private void initWebView() {
        webViewHelper = new com.kwad.components.core.webview.WebViewHelper();
        com.kwad.components.core.webview.WebViewHelper.Builder builder =
                new com.kwad.components.core.webview.WebViewHelper.Builder()
                        .setAdTemplate(pageContext.mAdTemplate)
                        .setPageUrl(pageContext.mPageUrl)
                        .setWebView(mAdWebView)
                        .setCacheFlag(pageContext.cacheFlag)
                        .setWebViewListener(webViewListener)
                        .setPageListener(pageContext.pageListener)
                        .setLifecycleCallback(this);

        webViewHelper.init(builder);
        configureWebView();

        // Reported once per bind, before the URL starts loading.
        AdReporter.reportEventFour(mAdTemplate,
                proxyCallback.getPageType(), proxyCallback.getPageScene());
        AdWebViewClient webViewClient = new AdWebViewClient() {

            @Override
            public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
                Logger.w(NativeStringDecoder.decode(new byte[]{}, 21),
                        NativeStringDecoder.decode(new byte[]{}, 233) + url);
                LoadStatsReporter.report(mUniqueId, StringDecoder.decode(new byte[]{}, 251));

                AdInfo adInfo = AdInfoHelper2.getAdInfo(AdWebViewPresenter.this.mAdTemplate);

                // Saves the original URL first, so the timeout path can use it if no replacement
                // arrives.
                redirectUrl = url;
                // Interception needs all three: the ad enables it, the context allows it, and the
                // URL is a jump URL; anything else gets default handling.
                if (AdInfoHelper.isInterceptH5JumpAppMarket(adInfo)
                        && WebJumpUtils.isInterceptAllowed(pageContext.mContext)
                        && WebJumpUtils.isJumpUrl(url)) {
                    ClientConfig clientConfig = AdWebViewPresenter.this.mAdWebView.getClientConfig();
                    final com.kwad.components.core.urlReplace.UrlReplacer urlReplacer =
                            new com.kwad.components.core.urlReplace.UrlReplacer();
                    // A new lock for each intercepted URL makes the timeout and the success
                    // callback run one at a time against the same client config.
                    final Object lock = new Object();
                    timeoutTask = new Runnable() {
                        @Override
                        public void run() {
                            // Timeout path: it cancels the pending replacement and then tries the
                            // download with the original URL, reporting with the flag false.
                            synchronized (lock) {
                                if (urlReplacer != null) {
                                    urlReplacer.cancel();
                                }
                                // 先判断是否存在 clientConfig，并且满足两个条件：1.未超时 2.拦截开关开启
                                if (clientConfig != null
                                        && clientConfig.isNotTimedOut()
                                        && clientConfig.isInterceptEnabled()) {
                                    // A result of 1 counts as handled; any other value is reported
                                    // as unhandled.
                                    if (AdWebViewClient.handleDownload(clientConfig, url) == 1) {
                                        AdLogReporter.reportInterceptHandled(AdWebViewPresenter.this.mAdTemplate, false);
                                    } else {
                                        AdLogReporter.reportInterceptUnhandled(AdWebViewPresenter.this.mAdTemplate, false);
                                    }
                                } else {
                                    Logger.i(StringDecoder.decode(new byte[]{}, 227),
                                            NativeStringDecoder.decode(new byte[]{}, 192));
                                }
                            }
                        }
                    };
                    // 开始倒计时
                    mainHandler.postDelayed(
                            timeoutTask,
                            AdInfoHelper.getInterceptH5JumpTimeout(adInfo)
                    );

                    // Success path: it stores the replaced URL, removes the pending timeout so it
                    // cannot fire afterwards, and tries the download with the new URL, reporting
                    // with the flag true.
                    urlReplacer.replace(url, new com.kwad.components.core.urlReplace.UrlReplaceListener() {
                        @Override
                        public final void onSuccess(String url) {
                            synchronized (lock) {
                                redirectUrl = url;

                                // 移除倒计时任务
                                if (timeoutTask != null) {
                                    mainHandler.removeCallbacks(timeoutTask);
                                }

                                if (clientConfig != null
                                        && clientConfig.isNotTimedOut()
                                        && clientConfig.isInterceptEnabled()) {
                                    if (AdWebViewClient.handleDownload(clientConfig, redirectUrl) == 1) {
                                        AdLogReporter.reportInterceptHandled(AdWebViewPresenter.this.mAdTemplate, true);
                                    } else {
                                        AdLogReporter.reportInterceptUnhandled(AdWebViewPresenter.this.mAdTemplate, true);
                                    }
                                } else {
                                    Logger.i(StringDecoder.decode(new byte[]{}, 241),
                                            NativeStringDecoder.decode(new byte[]{}, 99));
                                }
                            }
                        }
                    });
                    // Returning true stops the web view from loading the jump URL itself; any
                    // download happens only in the callbacks above.
                    return true;
                }
                // Non-matching URLs fall through to the base client's normal handling.
                return super.shouldOverrideUrlLoading(webView, url);
            }
        };
        // The client shares the config that configureWebView just set up, so later changes to the
        // interception switch reach it.
        webViewClient.setClientConfig(mAdWebView.getClientConfig());
        mAdWebView.setWebViewClient(webViewClient);

        mAdWebView.loadUrl(pageContext.mPageUrl);
        // Runs after loadUrl, so the web view's create hook follows the start of loading.
        mAdWebView.onActivityCreate();
    }

    /**
     * 若配置了开关 H5DeeplinkLimitedTimeMs，则只要打开H5的时间小于指定时长就不拦截
     */
    @SuppressLint("ClickableViewAccessibility")
    private void configureWebView() {
        // Interception always starts off. A positive limit turns it on after that many
        // milliseconds, zero turns it on at once, and a negative value leaves it off until a
        // touch. For example, 3000 turns it on after three seconds unless the user touches first.
        final AdTemplate adTemplate = pageContext.mAdTemplate;

        final AdWebViewClient.ClientConfig clientConfig =
                mAdWebView.getClientConfig()
                        .setOfflineCache(true)
                        .setAdTemplate(adTemplate)
                        /* 先关闭拦截，具体逻辑见下方*/
                        .setInterceptEnabled(false);

        // Writes the changed config back so the web view and the client built later both use it.
        mAdWebView.setClientConfig(clientConfig);

        /* 已存在最大限制时间*/
        if (AdInfoHelper.getH5DeeplinkLimitedTimeMs(AdInfoHelper2.getAdInfo(adTemplate)) > 0) {
            // 在达到最大限制时间前，不开启拦截选项
            // 开始倒计时，在达到最大限制时间后，开启拦截选项
            ThreadUtils.runOnUiThreadDelay(new Runnable() {
                @SuppressLint("")
                @Override
                public final void run() {
                    // The web view may be destroyed before the delay ends, so the null check
                    // guards the late update.
                    if (mAdWebView != null) {
                        mAdWebView.getClientConfig().setInterceptEnabled(true);
                    }
                }
            }, AdInfoHelper.getH5DeeplinkLimitedTimeMs(AdInfoHelper2.getAdInfo(adTemplate)));
        } else if (AdInfoHelper.getH5DeeplinkLimitedTimeMs(AdInfoHelper2.getAdInfo(adTemplate)) == 0) {
            /* H5DeeplinkLimitedTimeMs == 0 说明要立即拦截*/
            if (mAdWebView != null) {
                mAdWebView.getClientConfig().setInterceptEnabled(true);
            }
        }

        /* 只要存在点击行为就开启拦截*/
        mAdWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN turns interception on; returning false lets the web view still
                // handle the touch as normal.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mAdWebView.getClientConfig().setInterceptEnabled(true);
                }
                return false;
            }
        });
    }

    /**
     * Needs onCreate to have run first. The fields are copied before initWebView because its
     * reports read them, and the lifecycle listener is registered last.
     */
    @Override
    public final void onBind() {
        super.onBind();
        proxyCallback = pageContext.proxyCallback;
        mAdTemplate = pageContext.mAdTemplate;

        initWebView();

        ActivityLifecycleHub.getInstance();
        ActivityLifecycleHub.register(lifecycleListener);
    }

    /**
     * Wraps the change to gone in the playback handler's before and after hooks. It acts on the
     * page context's web view, not the field this class nulls on destroy.
     */
    public final void hide() {
        if (visibilityListener != null) {
            visibilityListener.beforeHide();
        }
        WebView webView = pageContext.mAdWebView;
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
        if (visibilityListener != null) {
            visibilityListener.afterHide();
        }
    }

    /**
     * Must run before onBind, which passes this view to the helper and the client.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        mAdWebView = (KsAdWebView) findViewById(R.id.ksad_video_webview);
    }

    /**
     * Assumes onBind created webViewHelper; it destroys the helper and then stops lifecycle
     * callbacks.
     */
    @Override
    public final void onUnbind() {
        super.onUnbind();
        webViewHelper.destroy();
        ActivityLifecycleHub.getInstance();
        ActivityLifecycleHub.unregister(lifecycleListener);
    }

    @Override
    public final void closePage() {
        // Finishes the host activity when one is attached; otherwise it does nothing.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Returns without a change until a page finish has enabled showing with no error since. A
     * failure while making the view visible is reported, and the after hook still runs.
     */
    public final void show() {
        if (!showEnabled) {
            return;
        }
        if (visibilityListener != null) {
            visibilityListener.beforeShow();
        }
        try {
            WebView webView = pageContext.mAdWebView;
            if (webView != null) {
                webView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            com.kwad.components.core.exception.ExceptionReporter.reportSdkCaughtException(e);
        }
        if (visibilityListener != null) {
            visibilityListener.afterShow();
        }
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }
}
