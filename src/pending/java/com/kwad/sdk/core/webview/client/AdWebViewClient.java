/*
 * Handles WebView navigation and page callbacks for an ad page, driven by a ClientConfig that
 * holds the listeners, context, ad template and flags. shouldOverrideUrlLoading lets the js
 * listener claim a url first, then handleCustomUrl picks by prefix whether the WebView loads it,
 * an Intent is started, or DeepLinkLauncher opens it through handleDownload. Page start, finish
 * and error are recorded with LoadStatsReporter under mUniqueId and forwarded to the page
 * lifecycle listener. destroy() releases and drops the config, after which listener forwarding
 * stops and every url load is blocked.
 */
package com.kwad.sdk.core.webview.client;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.adlog.track.AdLogBuilder;
import com.kwad.sdk.core.download.launch.DeepLinkLauncher;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.KsAdWebView;
import com.kwad.sdk.core.webview.cache2.LoadStatsReporter;

public class AdWebViewClient extends BaseWebViewClient {
  private ClientConfig clientConfig;

  /**
   * Returns DeepLinkLauncher's raw result. Only 1 counts as success (onSuccess plus a success
   * report); any other value calls onFailed, and only -1 also sends a failure report, so a result
   * of 0 notifies the listener without reporting.
   */
  public static int handleDownload(@NonNull ClientConfig clientConfig, String url) {
    int openUrl = DeepLinkLauncher.openUrl(clientConfig.getContext(), url);
    if (openUrl == 1) {
      if (clientConfig.getErrorListener() != null) {
        clientConfig.getErrorListener().onSuccess();
      }
      AdLogReporter.reportOpenSuccess(clientConfig.getAdTemplate(), "", 2, null);
    } else {
      if (clientConfig.getErrorListener() != null) {
        clientConfig.getErrorListener().onFailed();
      }
      if (openUrl == -1) {
        AdLogReporter.reportOpenFailure(clientConfig.getAdTemplate(), "", 2, null);
      }
    }
    return openUrl;
  }

  /**
   * True means the url was consumed here and the WebView must not load it. The first prefix pair
   * returns false so the WebView loads normally. The second pair starts an Intent with the url as
   * data, but returns true even when no config exists to start it. Otherwise interception hands
   * the url to handleDownload, and with interception off a deep-link url is swallowed without
   * launching. Exceptions, such as ActivityNotFoundException from startActivity, are logged and
   * give false.
   */
  private boolean handleCustomUrl(final String url) {
    try {
      if (url.startsWith(NativeStringDecoder.decodeString(new byte[]{}, 187)) || url.startsWith(NativeStringDecoder.decodeString(new byte[]{}, 43))) {
        return false;
      }
      if (url.startsWith(app.crypt.strings.StringDecoder.decodeAndDecrypt(new byte[]{}, 130)) || url.startsWith(NativeStringDecoder.decodeString(new byte[]{}, 228))) {
        Intent intent = new Intent(NativeStringDecoder.decodeString(new byte[]{}, 88), Uri.parse(url));
        ClientConfig clientConfig = this.clientConfig;
        if (clientConfig != null) {
          clientConfig.getContext().startActivity(intent);
        }
        return true;
      }
      ClientConfig clientConfig = this.clientConfig;
      if (clientConfig != null) {
        if (clientConfig.isInterceptEnabled()) {
          handleDownload(this.clientConfig, url);
          return true;
        }
        if (isDeepLinkScheme(url)) {
          return true;
        }
      }
    } catch (Exception e) {
      Logger.printStackTrace(e);
    }
    return false;
  }

  /**
   * Null or empty gives false; otherwise true when the url starts with any of the four decoded
   * prefixes.
   */
  private static boolean isDeepLinkScheme(String url) {
    if (TextUtils.isEmpty(url)) {
      return false;
    }
    if (!url.startsWith(NativeStringDecoder.decodeString(new byte[]{}, 157)) && !url.startsWith(NativeStringDecoder.decodeString(new byte[]{}, 80)) && !url.startsWith(NativeStringDecoder.decodeString(new byte[]{}, 26))) {
      return url.startsWith(NativeStringDecoder.decodeString(new byte[]{}, 170));
    }
    return true;
  }

  public final void setUniqueId(String uniqueId) {
    // mUniqueId is the key under which LoadStatsReporter groups this page's events.
    this.mUniqueId = uniqueId;
  }

  /**
   * Once the config is null, page callbacks skip forwarding and shouldOverrideUrlLoading returns
   * true for every url.
   */
  public final void destroy() {
    ClientConfig clientConfig = this.clientConfig;
    if (clientConfig != null) {
      clientConfig.release();
      this.clientConfig = null;
    }
  }

  public final ClientConfig getClientConfig() {
    return this.clientConfig;
  }

  @Override
  public void onPageFinished(WebView webView, String url) {
    // Super runs first, then the stats event is recorded, then the listener is told.
    super.onPageFinished(webView, url);
    LoadStatsReporter.recordPageEvent(this.mUniqueId, NativeStringDecoder.decodeString(new byte[]{}, 27));
    ClientConfig clientConfig = this.clientConfig;
    if (clientConfig != null && clientConfig.getPageLifecycleListener() != null) {
      this.clientConfig.getPageLifecycleListener().onPageFinished();
    }
  }

  @Override
  public void onPageStarted(WebView webView, String url, Bitmap favicon) {
    super.onPageStarted(webView, url, favicon);
    LoadStatsReporter.recordPageEvent(this.mUniqueId, NativeStringDecoder.decodeString(new byte[]{}, 96));
    ClientConfig clientConfig = this.clientConfig;
    if (clientConfig != null && clientConfig.getPageLifecycleListener() != null) {
      this.clientConfig.getPageLifecycleListener().onPageStart();
    }
  }

  @Override
  public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
    // The failure report goes out whether or not a config or listener exists.
    super.onReceivedError(webView, errorCode, description, failingUrl);
    Logger.d(app.crypt.strings.StringDecoder.decodeAndDecrypt(new byte[]{}, 138), NativeStringDecoder.decodeString(new byte[]{}, 147) + errorCode);
    ClientConfig clientConfig = this.clientConfig;
    if (clientConfig != null && clientConfig.getPageLifecycleListener() != null) {
      this.clientConfig.getPageLifecycleListener().onReceivedHttpError(errorCode, description, failingUrl);
    }
    LoadStatsReporter.reportLoadFailure(failingUrl, description);
  }

  @Override
  public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
    // didCrash exists only from API 26; on a crash this returns true so the app keeps running,
    // otherwise super decides.
    boolean crashed = Build.VERSION.SDK_INT >= 26 && renderProcessGoneDetail != null && renderProcessGoneDetail.didCrash();
    return crashed || super.onRenderProcessGone(webView, renderProcessGoneDetail);
  }

  public final void setClientConfig(ClientConfig clientConfig) {
    this.clientConfig = clientConfig;
    // The argument must be non-null, since its hybrid flag is read at once.
    setNeedHybridLoad(clientConfig.isNeedHybridLoad());
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView webView, String url) {
    Logger.w(app.crypt.strings.StringDecoder.decodeAndDecrypt(new byte[]{}, 227), NativeStringDecoder.decodeString(new byte[]{}, 54) + url);
    LoadStatsReporter.recordPageEvent(this.mUniqueId, app.crypt.strings.StringDecoder.decodeAndDecrypt(new byte[]{}, 24));
    ClientConfig clientConfig = this.clientConfig;
    // Without a config, or when isNotTimedOut is false, the load is blocked by returning true.
    // Order matters: the js listener wins over custom url handling, and only urls neither consumes
    // reach super.
    if (clientConfig != null && clientConfig.isNotTimedOut()) {
      if (this.clientConfig.getJsListener() != null && this.clientConfig.getJsListener().shouldOverrideUrlLoading(webView, url)) {
        return true;
      }
      if (!handleCustomUrl(url)) {
        return super.shouldOverrideUrlLoading(webView, url);
      }
    }
    return true;
  }

  /**
   * Per-page settings and listeners; setters return this so calls can be chained.
   */
  public static final class ClientConfig {
    private boolean sourceVisible;
    private boolean offlineCache;
    private boolean reportEnabled = true;
    private boolean interceptEnabled = true;
    private boolean needHybridLoad = true;
    private int sceneType;
    private AdTemplate mAdTemplate;
    private boolean timeoutDisabled = false;
    /**
     * Window in milliseconds measured from loadStartTime in isNotTimedOut.
     */
    private long timeoutMillis = 600L;
    private long loadStartTime = 0;
    private KsAdWebView.OpenResultListener errorListener;
    private KsAdWebView.UrlLoadingListener jsListener;
    private KsAdWebView.ClientCallback pageListener;
    private KsAdWebView.PageLoadListener pageLifecycleListener;
    private Context mContext;

    public ClientConfig(Context context) {
      this.mContext = context;
    }

    private boolean isTimeoutDisabled() {

      return this.timeoutDisabled;
    }

    public final KsAdWebView.UrlLoadingListener getJsListener() {

      return this.jsListener;
    }

    public final boolean isInterceptEnabled() {

      return this.interceptEnabled;
    }

    public final boolean isNeedHybridLoad() {

      return this.needHybridLoad;
    }

    public final boolean isReportEnabled() {

      return this.reportEnabled;
    }

    public final boolean isOfflineCache() {

      return this.offlineCache;
    }

    /**
     * With the timeout flag unset this is always true. With it set, it is true only when
     * loadStartTime is above zero and at most timeoutMillis have passed: start 1000, now 1500
     * gives 500 ≤ 600, true; now 1700 gives 700, false.
     */
    public final boolean isNotTimedOut() {
      if (isTimeoutDisabled()) {
        long currentTimeMillis = System.currentTimeMillis();
        long startTime = this.loadStartTime;
        return startTime > 0 && currentTimeMillis - startTime <= this.timeoutMillis;
      }
      return true;
    }

    public final boolean isDownloadAd() {
      // False without a template; otherwise the AdInfoHelper check on the template's ad info
      // decides.
      AdTemplate adTemplate = this.mAdTemplate;
      if (adTemplate == null) {
        return false;
      }
      return AdInfoHelper.isKsUaPattern(AdTemplateHelper.getAdInfo(adTemplate));
    }

    public final boolean isWebCardAd() {
      // Same null rule as isDownloadAd, with a different AdInfoHelper check.
      AdTemplate adTemplate = this.mAdTemplate;
      if (adTemplate == null) {
        return false;
      }
      return AdInfoHelper.isUnionMark(AdTemplateHelper.getAdInfo(adTemplate));
    }

    public final ClientConfig setJsListener(KsAdWebView.UrlLoadingListener listener) {
      this.jsListener = listener;
      return this;
    }

    public final void setLoadStartTime(long startTime) {

      // Must come from System.currentTimeMillis to compare correctly; zero keeps isNotTimedOut
      // false while the timeout flag is set.
      this.loadStartTime = startTime;
    }

    public final ClientConfig setPageLifecycleListener(KsAdWebView.PageLoadListener listener) {
      this.pageLifecycleListener = listener;
      return this;
    }

    public final ClientConfig setInterceptEnabled(boolean enabled) {
      this.interceptEnabled = enabled;
      return this;
    }

    public final ClientConfig setReportEnabled(boolean enabled) {

      this.reportEnabled = enabled;
      return this;
    }

    public final ClientConfig setOfflineCache(boolean enabled) {
      // The flag becomes true whatever value is passed; the same holds for disableTimeout and
      // setSourceVisible.
      this.offlineCache = true;
      return this;
    }

    public final ClientConfig disableTimeout(boolean disabled) {
      this.timeoutDisabled = true;
      return this;
    }

    public final ClientConfig setSourceVisible(boolean visible) {
      this.sourceVisible = true;
      return this;
    }

    public final ClientConfig setPageListener(KsAdWebView.ClientCallback listener) {
      this.pageListener = listener;
      return this;
    }

    public final ClientConfig setSceneType(int sceneType) {
      this.sceneType = sceneType;
      return this;
    }

    public final ClientConfig setAdTemplate(AdTemplate adTemplate) {
      this.mAdTemplate = adTemplate;
      return this;
    }

    public final AdTemplate getAdTemplate() {

      return this.mAdTemplate;
    }

    public final Context getContext() {

      return this.mContext;
    }

    public final KsAdWebView.PageLoadListener getPageLifecycleListener() {

      return this.pageLifecycleListener;
    }

    public final KsAdWebView.OpenResultListener getErrorListener() {

      return this.errorListener;
    }

    public final AdLogBuilder buildAdLogInfo() {
      // The boolean sourceVisible is sent as 1 or 0.
      return AdLogBuilder.create()
              .setSceneType(this.sceneType)
              .setSourceVisible(this.sourceVisible ? 1 : 0);
    }

    public final KsAdWebView.ClientCallback getPageListener() {

      return this.pageListener;
    }

    public final void release() {
      // Drops listeners, context and template; flags, scene type and timing stay. getContext
      // returns null afterwards.
      this.errorListener = null;
      this.jsListener = null;
      this.pageListener = null;
      this.pageLifecycleListener = null;
      this.mContext = null;
      this.mAdTemplate = null;
    }

    public final ClientConfig setErrorListener(KsAdWebView.OpenResultListener listener) {
      this.errorListener = listener;
      return this;
    }
  }
}
