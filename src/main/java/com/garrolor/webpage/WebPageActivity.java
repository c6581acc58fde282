/*
 * Shows one web page in a WebView: either HTML taken from an encrypted asset entry picked by the
 * page-level extra, or else the URL passed in the Intent. onCreate applies the WebView settings
 * and chooses the content. Only on the URL path does it install the page client, chrome client,
 * download listener and JavaScript bridge. The page client and the title-tap retry share loadState
 * and the loading and error views. The chrome client parks the page's file-chooser callback in
 * filePathCallback until onActivityResult answers it, and bridge calls or the reward button set
 * the result code seen by the caller.
 */
package com.garrolor.webpage;

import com.jni.strings.NativeStringDecoder;
import app.crypt.strings.StringDecoder;
import app.asset.crypto.AssetCryptoLoader;
import app.asset.crypto.ConfigTable;
import app.asset.crypto.LogUtil;
import app.asset.crypto.TextCodec;
import app.init.lifecycle.SdkManager;
import app.cache.work.DownloadScheduler;
import app.core.data.store.model.ShareItem;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gallaren.treasure.R;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * A simple WebView-based activity for displaying web pages.
 * 
 * This activity loads URLs or HTML content specified via Intent extras,
 * and handles navigation, error handling, and file upload functionality.
 */
public class WebPageActivity extends Activity {
    
    /**
     * Read by the inner classes through the outer instance, so it must be assigned in onCreate
     * before any client or listener can fire.
     */
    private WebView webView;
    /** Request code for file chooser activity */
    private static final int FILE_REQUEST_CODE = 0x9001;

    /** Callback for file upload from web chooser */
    private ValueCallback<Uri[]> filePathCallback;

    // Result codes returned to the caller
    public static final int RESULT_REWARD = 2;
    /**
     * Set by JsBridge.jumpTo together with an extra holding the target; RESULT_REWARD is set by
     * giveReward and by onFreegetButtonClick.
     */
    public static final int RESULT_JUMP = 3;

    public static final String STRING_CONSTANT = NativeStringDecoder.decodeString(new byte[] { }, 228);

    // Loading state tracking
    public View loadingView = null;
    /**
     * Hidden in onCreate, on every page start and navigation, and on a title-tap retry; shown when
     * a load fails.
     */
    private RelativeLayout errorLayout;
    /**
     * Tapping this view fades it in and reloads the Intent URL, which serves as the retry action
     * after an error.
     */
    private TextView titleView;
    /**
     * Written only by PageChromeClient.onProgressChanged with the WebView's latest progress value.
     */
    private int progress;           //页面加载进度
    /**
     * Moves to 1 only in the legacy onReceivedError and back to 0 only on a title tap.
     * onPageStarted leaves it alone, so once a load fails, every later page also ends with the
     * error layout shown until the user retries.
     */
    private int loadState = 0;      //0：未开始加载，1：加载失败

    /**
     * A non-empty value after onCreate means the asset path was taken, and in that case no page
     * clients are installed.
     */
    public String htmlContent = "";

    /**
     * Opens the file chooser activity for file upload.
     */
    private void openFileChooser() {
        // Builds a chooser Intent from a decoded action, category and MIME type, ignoring the
        // page's own chooser parameters. The pick comes back through onActivityResult under
        // FILE_REQUEST_CODE. filePathCallback must already be set by onShowFileChooser.
        Intent i = new Intent(NativeStringDecoder.decodeString(new byte[] { }, 168));
        i.addCategory(StringDecoder.decodeAndDecrypt(new byte[]{}, 117));
        i.setType(StringDecoder.decodeAndDecrypt(new byte[]{}, 117));
        // Start file selection activity
        startActivityForResult(Intent.createChooser(i, NativeStringDecoder.decodeString(new byte[] { }, 110)), FILE_REQUEST_CODE);
    }

    /**
     * Resolves the pending web file-chooser callback. A result code that is neither OK nor
     * CANCELED leaves the callback pending.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String msg = StringDecoder.decodeAndDecrypt(new byte[]{}, 205) + requestCode + NativeStringDecoder.decodeString(new byte[] { }, 234);
        LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 198), msg);
        // A CANCELED result is handled whatever the request code; an OK result is handled only
        // when it matches FILE_REQUEST_CODE.
        if (resultCode != Activity.RESULT_OK) {
            if (resultCode == Activity.RESULT_CANCELED) {
                if (filePathCallback == null) {
                    return;
                }
                // Passing null tells the WebView the chooser was dismissed, so the page can open
                // it again.
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
                return;
            }
        } else {
            if (requestCode != FILE_REQUEST_CODE) return;
            if (filePathCallback == null) {
                return;
            }
            // A missing data Intent still produces a one-element array, holding null.
            Uri result = data == null ? null : data.getData();
            filePathCallback.onReceiveValue(new Uri[] { result });
            // Cleared so that a later result cannot deliver to the same callback a second time.
            filePathCallback = null;
        }
    }

    /**
     * Finishes at once instead of stepping back through WebView history. Any result already set by
     * the bridge stays; otherwise the caller gets the default RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Routed through onBackPressed so the close button and the back key end the activity the same
     * way.
     */
    public void onCloseButtonClick(View view) {
        onBackPressed();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPackageName();

        // The layout must be inflated before any findViewById call below, which would otherwise
        // return null.
        setContentView(R.layout.ne2);// Initializing View Components
        loadingView = findViewById(R.id.xm4);// Find the loading component
        errorLayout = this.findViewById(R.id.ouw);
        titleView = this.findViewById(R.id.y35);
        errorLayout.setVisibility(View.GONE);
        TextView noticeView = (TextView) findViewById(R.id.hxv);
        // The notice text is replaced whenever the device language differs from a decoded language
        // code; a missing notice view is tolerated.
        if (noticeView != null && !getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(NativeStringDecoder.decodeString(new byte[] { }, 242))) {
            noticeView.setText(StringDecoder.decodeAndDecrypt(new byte[]{}, 44));
        }
        webView = findViewById(R.id.r4e);
        webView.setBackgroundColor(Color.WHITE);
        
        // Configuring WebView Settings
        WebSettings webSettings = webView.getSettings();
        // These settings are applied before either content path loads, so both asset HTML and
        // remote URLs run with them.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Set other WebView configurations
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        // Setting WebView to access resources
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        // Wide viewport together with overview mode makes the page fit the screen width on first
        // display.
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDisplayZoomControls(false);
        // Block mixed content
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from API 21 and Safe Browsing control from API 26,
            // hence the version checks.
            webSettings.setMixedContentMode(
                    WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.O){
            webSettings.setSafeBrowsingEnabled(true);
        }

        // Each extra is read under a decoded key; a missing extra yields null, and each check
        // below handles null.
        Intent intent = getIntent();
        String url = intent.getStringExtra(NativeStringDecoder.decodeString(new byte[] { }, 253));
        String pageLevel = intent.getStringExtra(NativeStringDecoder.decodeString(new byte[] { }, 73));
        String titleText = intent.getStringExtra(NativeStringDecoder.decodeString(new byte[] { }, 14));//页面自定义title
        // The call is made on the decoded constant, so a null pageLevel simply compares false.
        if (StringDecoder.decodeAndDecrypt(new byte[]{}, 194).equals(pageLevel)) {
            try {
                // set to portrait
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } catch (Exception exc) {
                // ignored
            }
        }
        // Built-in zoom is turned on only when the title extra equals one of two decoded values; a
        // missing or different title turns it off.
        if (!TextUtils.isEmpty(titleText)) {//按自定义title决定是否开启缩放
            if (titleText.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 90))) {
                webSettings.setBuiltInZoomControls(true);
            }else if (titleText.equals(NativeStringDecoder.decodeString(new byte[] { }, 54))) {
                webSettings.setBuiltInZoomControls(true);
            }else {
                webSettings.setBuiltInZoomControls(false);
            }
        }else {
            webSettings.setBuiltInZoomControls(false);
        }

        //竖屏时按屏幕宽度等比例缩放文字
        int mCurrentOrientation = getResources().getConfiguration().orientation;
        // In portrait, and only for one decoded title, text zoom scales with screen width. For
        // example, a 720 px width gives 720/860 ≈ 0.837, rounded half-up to 0.84, and 230 × 0.84
        // cast to int is 193. Widths of 860 px or more are capped at ratio 1, giving 230.
        if (mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            if (!TextUtils.isEmpty(titleText) && titleText.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 13))) {
                float flDisY = getResources().getDisplayMetrics().widthPixels;
                BigDecimal bigDecimal = new BigDecimal(flDisY/860f);
                bigDecimal = bigDecimal.setScale(2,BigDecimal.ROUND_HALF_UP); //小数点后保留2
                double dx = bigDecimal.doubleValue();
                if (dx > 1) {
                    dx = 1;
                }
                int i = (int)(230 * dx);
                webSettings.setTextZoom(i);
            }
        }

        htmlContent = "";
        try {
            String tokey = "";
            // pageLevel picks one of two asset tokens; any other value, including null, leaves
            // tokey empty and skips the asset load.
            if(TextUtils.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 91), pageLevel)){
                tokey = NativeStringDecoder.decodeString(new byte[] { }, 213);
            }else if(TextUtils.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 187), pageLevel)){
                tokey = NativeStringDecoder.decodeString(new byte[] { }, 203);
            }
            LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[] { }, 27), NativeStringDecoder.decodeString(new byte[] { }, 196) + tokey);
            if(!TextUtils.isEmpty(tokey)){
                // The token is mapped to the real asset key through ConfigTable before loading.
                String resolvedKey = ConfigTable.getInstance(this).resolve(tokey);
                LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[] { }, 131), NativeStringDecoder.decodeString(new byte[] { }, 210) + resolvedKey);
                // Only the first loaded entry is used, and an empty or null list leaves
                // htmlContent empty so the URL path runs.
                List<String> lines = AssetCryptoLoader.loadEntries(
                        SdkManager.getInstance().getContext(), "", resolvedKey);
                if (null != lines && lines.size() > 0) {
                    htmlContent = lines.get(0);
                    // Unless the loader reports state 3, the first entry is decoded twice, with
                    // the second TextCodec pass applied to the first pass's output. In state 3 it
                    // is used exactly as loaded.
                    if (AssetCryptoLoader.getLoadState() != 3) {
                        String olds = TextCodec.decode(lines.get(0));
                        htmlContent = TextCodec.decode(olds);
                    }
                }
            }
        }catch (Throwable t){
            t.printStackTrace();
        }
        LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 68), NativeStringDecoder.decodeString(new byte[] { }, 139) + htmlContent.length());
        // The loading view is hidden here directly, because no page client is installed on this
        // path to hide it later.
        if(!TextUtils.isEmpty(htmlContent)){
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            webView.loadDataWithBaseURL("", htmlContent, NativeStringDecoder.decodeString(new byte[] { }, 145), StringDecoder.decodeAndDecrypt(new byte[]{}, 8), null);
        }else {
            // With neither HTML nor a URL, a toast in one of two languages is shown and the
            // activity finishes. finish() does not return, so the rest of onCreate still runs.
            if (url != null) {
                webView.loadUrl(url);
            }else {
                if (getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(StringDecoder.decodeAndDecrypt(new byte[]{}, 238))) {
                    Toast.makeText(this, StringDecoder.decodeAndDecrypt(new byte[]{}, 13), Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(this, StringDecoder.decodeAndDecrypt(new byte[]{}, 106), Toast.LENGTH_SHORT).show();
                }
                finish();
            }
        }
        String msg = StringDecoder.decodeAndDecrypt(new byte[]{}, 120) + url;
        LogUtil.logDebug(NativeStringDecoder.decodeString(new byte[] { }, 183), msg);

        // A final copy is needed so the anonymous listener can capture the URL.
        final String finalUrl = url;
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {// 动画设置器
                // A 300 ms fade from transparent to opaque gives tap feedback before the reload.
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
                animator.setDuration(300);
                animator.start();
                // The retry resets loadState to 0 so the reloaded page only shows the error layout
                // if it fails again. With no URL, the tap just hides the error layout.
                if (webView != null) {
                    errorLayout.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(finalUrl)) {
                        if (loadingView != null) {
                            loadingView.setVisibility(View.VISIBLE);
                        }
                        loadState = 0;
                        webView.loadUrl(finalUrl);
                    }
                }
            }
        });

        // The clients, the download listener and the bridge are installed only when no asset HTML
        // was loaded. Asset pages therefore get no load callbacks, no file chooser, no download
        // prompt and no bridge.
        if (TextUtils.isEmpty(htmlContent)) {
            webView.setWebViewClient(new PageViewClient());
            webView.setWebChromeClient(new PageChromeClient());
            webView.setDownloadListener(new DownloadHandler());
            // Add JavaScript bridge
            webView.addJavascriptInterface(new JsBridge(), NativeStringDecoder.decodeString(new byte[] { }, 112));
        }

        //页面title
        TextView tv = findViewById(R.id.yit);
        // The title view keeps its layout text when no title extra is given, until onReceivedTitle
        // fills it.
        if (titleText != null) {
            tv.setText(titleText);
        }

        //移除关闭按钮
        if (pageLevel != null) {
            ImageButton closeBtn = findViewById(R.id.biu);
            if (closeBtn != null) {
                // 隐藏关闭按钮
                ViewGroup parent = (ViewGroup) closeBtn.getParent();
                if (parent != null) {
                    parent.removeView(closeBtn);
                }
                // 调整WebView布局参数，移除顶部边距
                ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                );
                // 设置WebView紧贴标题栏底部
                ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.BELOW, R.id.sfm);
                ((RelativeLayout.LayoutParams) layoutParams).setMargins(0, 0, 0, 0);
                webView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 以奖励结果码返回
     *
     * @param view
     */
    public void onFreegetButtonClick(View view) {
        // Sets the reward code with no data Intent, unlike giveReward, which also attaches the
        // value.
        setResult(RESULT_REWARD);
        finish();
    }

    /**
     * The back key is consumed and routed to onBackPressed, so it never navigates WebView history;
     * other keys get default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /*
     * 监听页面加载过程并处理加载错误
     */
    public class PageViewClient extends WebViewClient {

        /**
         * Runs after the error page as well. Because onPageStarted hid the error layout, this is
         * where it gets shown again while loadState is 1.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[] { }, 188), StringDecoder.decodeAndDecrypt(new byte[]{}, 135));
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }

            //加载失败时显示错误页
            if (loadState == 1) {
                if (errorLayout != null) {
                    errorLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Every page start, including the error page's, shows the loading view and hides the error
         * layout.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);// 开始加载网页时要做的工作
            LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[] { }, 117), StringDecoder.decodeAndDecrypt(new byte[]{}, 61));
            errorLayout.setVisibility(View.GONE);
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Marks the load as failed and shows the error layout.
         * @param webView
         * @param errorCode
         * @param description
         * @param failingUrl
         */
        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            String msg = NativeStringDecoder.decodeString(new byte[] { }, 158) + description;
            LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 146), msg);
            msg = NativeStringDecoder.decodeString(new byte[] { }, 89) + failingUrl;
            LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 207), msg);

            // This marks the failure that onPageFinished and later loads will honour.
            loadState = 1;//访问出错，不显示页面
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            if (webView != null) {
                // Both loads target the same view, since this client is installed only on the
                // activity's WebView. The second one, built from two decoded parts, is issued
                // straight after the first.
                webView.loadUrl(NativeStringDecoder.decodeString(new byte[] { }, 157));
                WebPageActivity.this.webView.loadUrl(StringDecoder.decodeAndDecrypt(new byte[]{}, 8) + StringDecoder.decodeAndDecrypt(new byte[]{}, 33));
            }
            if (errorLayout != null) {
                errorLayout.setVisibility(View.VISIBLE);
            }
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Here you get specific error information
            if (error != null) {
                // Logs the code and description, then the URL, method and each request header on
                // separate entries. This override does not touch loadState itself.
                CharSequence description = error.getDescription();
                int code = error.getErrorCode();
                String msg = NativeStringDecoder.decodeString(new byte[] { }, 162) + code + NativeStringDecoder.decodeString(new byte[] { }, 199) + description;
                LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[] { }, 51), msg);
            }
            if (request != null) {
                String msg = NativeStringDecoder.decodeString(new byte[] { }, 206) + request.getUrl().toString();
                LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 81), msg);
                msg = StringDecoder.decodeAndDecrypt(new byte[]{}, 54) + request.getMethod();
                LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 206), msg);
                for (Map.Entry<String, String> entry : request.getRequestHeaders().entrySet()) {
                    msg = StringDecoder.decodeAndDecrypt(new byte[]{}, 145) + entry.getKey() + StringDecoder.decodeAndDecrypt(new byte[]{}, 128) + entry.getValue();
                    LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 66), msg);
                }
            }
            // The default hands a main-frame error to the legacy callback above, which shows the error layout
            super.onReceivedError(view, request, error);
        }

        /**
         * Logs HTTP errors of the page and its resources.
         * @param view
         * @param request
         * @param errorResponse WebResourceResponse
         */
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            // HTTP error statuses are only logged; loadState is not set, so the server's error
            // page is displayed like any other page.
            LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[] { }, 42), StringDecoder.decodeAndDecrypt(new byte[]{}, 129));

            if (errorResponse != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                String entryStr = StringDecoder.decodeAndDecrypt(new byte[]{}, 144) + errorResponse.getStatusCode();
                LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 31), entryStr);
                entryStr = StringDecoder.decodeAndDecrypt(new byte[]{}, 57) + errorResponse.getReasonPhrase();
                LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 4), entryStr);
            }
            if (request != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                String strUrl = StringDecoder.decodeAndDecrypt(new byte[]{}, 57) + request.getUrl();
                LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[] { }, 203), strUrl);
            }
            super.onReceivedHttpError(view, request, errorResponse);
        }

        /**
         * SSL 证书错误时被调用，记录错误并取消加载
         * @param handler
         * @param error
         */
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // The primary SSL error code is logged and the load is cancelled; the user gets no
            // prompt to proceed.
            final String message;
            int errNumber = error.getPrimaryError();
            message = NativeStringDecoder.decodeString(new byte[] { }, 14) + errNumber;
            LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[] { }, 140), message);
            handler.cancel();
        }

        /**
         * Each navigation hides the error layout first. URLs with either of two decoded prefixes
         * return false so the WebView loads them itself. Anything else goes to an external Intent,
         * and if parsing or starting it throws, false lets the WebView try the URL.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String msg = NativeStringDecoder.decodeString(new byte[] { }, 62) + url;
            LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 37), msg);
            errorLayout.setVisibility(View.GONE);
            if (url.startsWith(NativeStringDecoder.decodeString(new byte[] { }, 159)) || url.startsWith(NativeStringDecoder.decodeString(new byte[] { }, 87))) {
                return false;
            }
            // Other schemes are handed to an external app
            Intent intent;
            try {
                Uri uri = Uri.parse(url);
                intent = new Intent(StringDecoder.decodeAndDecrypt(new byte[]{}, 62), uri);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }

    /**
     * Inner class implementing JavaScript callback interface
     */
    public final class JsBridge {
        // Passes the jump target back to the caller
        @JavascriptInterface
        public void jumpTo(String url) {
            // Bridge methods run on the WebView's JavaScript thread. This one only sets the result
            // and leaves the activity open; a later call overwrites it.
            Intent intent = new Intent();
            intent.putExtra(StringDecoder.decodeAndDecrypt(new byte[]{}, 220), url);
            setResult(RESULT_JUMP, intent);
        }
        /**
         * Transferring reward value
         * 传递奖励值
         *
         * @param base
         */
        @JavascriptInterface
        public void giveReward(String base) {
            // The value is passed through unchanged under a decoded extra key. It replaces any
            // earlier result, including one from jumpTo.
            Intent intent = new Intent();
            intent.putExtra(StringDecoder.decodeAndDecrypt(new byte[]{}, 145), base);
            setResult(RESULT_REWARD, intent);
        }

        // Returns at the Activity level
        @JavascriptInterface
        public void goback() {
            // Ends the activity while keeping whatever result the bridge set before.
            onBackPressed();
        }
        
        // Open the specified link in another app
        @JavascriptInterface
        public void openWeb(String url) {
            // Any failure, such as a malformed URL or no app to handle it, is swallowed so the
            // page keeps running.
            String action = StringDecoder.decodeAndDecrypt(new byte[]{}, 249);
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(action, uri);
                startActivity(intent);
            } catch (Exception exc) {
                // ignored
            }
        }

        public void acceptMessage(String message) {
        }

    }

    public class PageChromeClient extends WebChromeClient {

        /**
         * Returning true commits the app to answering filePathCallback, which happens in
         * onActivityResult.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[] { }, 251), NativeStringDecoder.decodeString(new byte[] { }, 117));
            WebPageActivity.this.filePathCallback = filePathCallback;
            WebPageActivity.this.openFileChooser();
            return true;
        }

        /*
         * 以原生对话框显示 JS alert
         *
         * @param view
         * @param url
         * @param message
         * @param result
         * @return
         */
        @Override
        public boolean onJsAlert(final WebView view, String url, final String message, final JsResult result) {
            // Shows the alert in a native dialog but confirms the JsResult immediately, so the
            // script resumes without waiting for the user. The dialog can't be cancelled and its
            // key listener consumes every key, including back, so only the positive button closes
            // it.
            String strMsg = StringDecoder.decodeAndDecrypt(new byte[]{}, 235) + message;
            LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[] { }, 25), strMsg);
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            String title = NativeStringDecoder.decodeString(new byte[] { }, 161);
            String btnStr = StringDecoder.decodeAndDecrypt(new byte[]{}, 133);
            // Title and button text switch to a second set whenever the device language differs
            // from a decoded code.
            if (!getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(NativeStringDecoder.decodeString(new byte[] { }, 158))) {
                title = NativeStringDecoder.decodeString(new byte[] { }, 202);
                btnStr = NativeStringDecoder.decodeString(new byte[] { }, 159);
            }
            builder.setTitle(title).setMessage(message).setPositiveButton(btnStr, null);
            // 拦截对话框上的按键
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    String key = NativeStringDecoder.decodeString(new byte[] { }, 223) + keyCode + NativeStringDecoder.decodeString(new byte[] { }, 224) + event;
                    LogUtil.logVerbose(NativeStringDecoder.decodeString(new byte[] { }, 225), key);
                    return true;
                }
            });
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
            result.confirm();
            // 返回布尔值：
            //true：表示对alert处理完毕。
            return true;
        }

        /**
         * 记录网页的加载进度
         *
         * @param view
         * @param newProgress
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Each value is logged and kept in the outer progress field.
            super.onProgressChanged(view, newProgress);
            String msg = StringDecoder.decodeAndDecrypt(new byte[]{}, 149) + newProgress;
            LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 150), msg);
            progress = newProgress;
        }

        /**
         * 未传入自定义标题时显示网页标题
         *
         * @param view
         * @param title
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            String str = NativeStringDecoder.decodeString(new byte[] { }, 249) + title;
            LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[] { }, 146), str);
            // The Intent extra is read again on every title callback, and the web title is shown
            // only when that extra is null or empty.
            Intent intent = getIntent();
            String customTitle = intent.getStringExtra(NativeStringDecoder.decodeString(new byte[] { }, 26));
            TextView tv = findViewById(R.id.yit);
            if (customTitle == null || customTitle.length() == 0) {
                tv.setText(title);
            }
        }

    }

    /**
     * Runs the download flow: onDownloadStart asks for confirmation through showDownloadDialog,
     * and the positive button calls startDownload.
     */
    public class DownloadHandler implements DownloadListener {

        /**
         * Holds the most recent download URL; the positive button reads it at click time, not at
         * dialog creation.
         */
        public String downloadUrl;
        /**
         * Non-null while a confirmation dialog is open. A second download during that time only
         * replaces downloadUrl, so confirming fetches the newer URL.
         */
        public Dialog downloadDialog;

        private void startDownload(String url) {
            // Of the fields filled here, only url and author reach the scheduler. The author is a
            // label chosen by device language.
            ShareItem shareItem = new ShareItem();
            shareItem.version = 0;
            shareItem.flags = 0;
            shareItem.level = 1;
            String title = StringDecoder.decodeAndDecrypt(new byte[]{}, 224);
            if (getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(NativeStringDecoder.decodeString(new byte[] { }, 241))) {
                title = StringDecoder.decodeAndDecrypt(new byte[]{}, 144);
            }
            shareItem.author = title;
            shareItem.url = url;
            shareItem.quality = 0;

            DownloadScheduler scheduler = DownloadScheduler.getInstance(WebPageActivity.this);
            // The task is keyed by URL, stamped with the label, and given a category made of a
            // decoded prefix plus the current millisecond time, so each submission gets its own
            // category.
            DownloadScheduler.TaskInfo info = new DownloadScheduler.TaskInfo(shareItem.url);
            info.setStamp(shareItem.author)
                    .setCategory(StringDecoder.decodeAndDecrypt(new byte[]{}, 205) + System.currentTimeMillis());
            scheduler.submit(info);
        }

        /**
         * Receives the download URL as fileName and stores it before deciding whether a dialog is
         * needed.
         */
        private void showDownloadDialog(String fileName) {
            downloadUrl = fileName;
            if (downloadDialog == null) {
                String titleStr = NativeStringDecoder.decodeString(new byte[] { }, 230);
                String msg = NativeStringDecoder.decodeString(new byte[] { }, 79);
                String btnStr = StringDecoder.decodeAndDecrypt(new byte[]{}, 45);
                String btnStr1 = NativeStringDecoder.decodeString(new byte[] { }, 160);
                // Every dialog string switches to a second set whenever the device language
                // differs from a decoded code.
                if (!getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(NativeStringDecoder.decodeString(new byte[] { }, 103))) {
                    titleStr = StringDecoder.decodeAndDecrypt(new byte[]{}, 25);
                    msg = StringDecoder.decodeAndDecrypt(new byte[]{}, 170);
                    btnStr = NativeStringDecoder.decodeString(new byte[] { }, 189);
                    btnStr1 = StringDecoder.decodeAndDecrypt(new byte[]{}, 46);
                }
                AlertDialog.Builder dialog = new AlertDialog.Builder(WebPageActivity.this);
                dialog.setTitle(titleStr);
                dialog.setMessage(msg);
                dialog.setPositiveButton(btnStr, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        startDownload(downloadUrl);
                        downloadDialog = null;
                    }
                });
                dialog.setNegativeButton(btnStr1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        downloadDialog = null;
                    }
                });
                // show() returns the dialog, which is stored so that further calls reuse it
                // instead of stacking a new one. Outside touches are then disabled.
                downloadDialog = dialog.show();
                downloadDialog.setCanceledOnTouchOutside(false);
            }
        }

        /**
         * Only the URL is used; user agent, content disposition, MIME type and length are ignored.
         */
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
            showDownloadDialog(url);
        }
    }
}
