/*
 * Loads one feed ad per request through the TTAdSdk feed API and wraps it as a NativeAdData that
 * the rest of the ad layer renders. For multi-price bidding requests it tracks how many plain
 * loads have happened and adds a prime code id and load sequence on the load that reaches the
 * limit. Each loaded SDK ad is kept in feedAds under the request's ad key until close, a lost bid
 * or a timeout removes it. Bidding ads reach onAdReady only after the bid callback reports a win.
 * Video, download, view-binding, click and show events from the SDK are forwarded to the request
 * and to NativeAdData listeners.
 */
package app.ad.feed;

import ad.banner.view.AdManager;
import ad.banner.view.AdRequest;
import ads.nativead.AdInfo2;
import ads.nativead.AdViewHolder;
import ads.nativead.NativeAdData;
import app.asset.crypto.DeviceInfoUtil;
import app.asset.crypto.IntPair;
import app.asset.crypto.LogUtil;
import app.milaria.ads.AdConfigManager;
import app.crypt.strings.StringDecoder;
import app.registry.services.ServiceRegistry;
import app.registry.services.subtext.showSubtext;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jni.strings.NativeStringDecoder;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.baidu.mobads.sdk.internal.Inspent;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.welbetra.DeviceInfo;
import com.calvidex.headline.HeadlineAdapter;
import com.gallaren.treasure.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared state lives on this instance, so every request routed through the same loader shares
 * feedAds, primeRit and retryCount.
 */
public class FeedAdLoader extends SplashStub {
    /**
     * Loaded SDK ads keyed by request ad key; a second load with the same key replaces the earlier
     * entry. Win, loss, close and timeout handlers all look the ad up here, so once an entry is
     * removed those handlers skip their SDK reporting.
     */
    public SparseArray<TTFeedAd> feedAds = new SparseArray<TTFeedAd>();
    /**
     * Set by initRetryLimit on each loadAd call to the smaller screen-size component.
     */
    public int maxRetryCount;
    /**
     * Number of consecutive bidding loads sent without a prime code id; reset to zero when the
     * prime branch runs.
     */
    public int retryCount;
    /**
     * Code id of the first multi-price request seen by this loader; kept for all later multi-price
     * loads, even ones with a different code id.
     */
    public String primeRit;
    /**
     * Builds the slot, starts an asynchronous feed load, and handles success or failure in the
     * listener; the method itself returns before any result arrives.
     */
    @Override
    public void loadAd(final AdRequest request) {
        // Recomputed on every load, so a change in screen size is picked up on the next request.
        initRetryLimit();
        // Requests exactly one ad in preload mode, so onFeedAdLoad reads only index zero.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(request.getCodeId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                ;

        // Optional JSON extra describing the bid model; when empty the slot is built with no prime
        // settings.
        String bid_model = request.getExtra(NativeStringDecoder.decodeString(new byte[]{}, 153));

        // Stays 0 when the JSON is unparseable or lacks the type key, which skips the multi-price
        // branch.
        int bid_type=0;
        if(!TextUtils.isEmpty(bid_model)){
            try {
                JSONObject json = new JSONObject(bid_model);
                // A missing key throws JSONException into the outer catch, leaving bid_type at 0.
                bid_type = json.getInt(NativeStringDecoder.decodeString(new byte[]{}, 213));

                int multi_count = 0;
                try {
                    // The count has its own catch, so a missing count leaves multi_count at 0
                    // while bid_type is still honoured.
                    multi_count = json.getInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 48));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Type 1 is the multi-price mode marked in the code's own comment.
                if(bid_type==1){
                    //多价
                    if(primeRit==null){
                        primeRit = request.getCodeId();
                    }

                    // With multi_count 3 and a bidding request, the first call moves retryCount 0
                    // to 1 and the second 1 to 2, both without prime settings; on the third, 2+1<3
                    // fails and the else branch runs. A count of 0 or a non-bidding request always
                    // takes the else branch.
                    if(multi_count!=0&&retryCount+1<multi_count&&request.isBidding()){//如果启用多机则用上一次的rit号
                        retryCount++;

                    }else{//如果达到机制或者是超限
                        // The count is logged only for bidding requests that used up their plain
                        // loads.
                        if(request.isBidding()){
                            LogUtil.logDebugMessage(HeadlineAdapter.TAG, request.getPlacement()+StringDecoder.decodeAndDecrypt(new byte[]{}, 251)+multi_count);
                        }
                        // Every load reaching this branch carries the stored prime code id, not
                        // necessarily the current request's.
                        builder.setPrimeRit(primeRit);
                        // The extra must hold a decimal integer; Integer.valueOf otherwise throws
                        // NumberFormatException, which is not a JSONException and so leaves this
                        // method.
                        builder.setAdloadSeq(Integer.valueOf(request.getExtra(StringDecoder.decodeAndDecrypt(new byte[]{}, 247))));
                        LogUtil.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 138)+primeRit+ StringDecoder.decodeAndDecrypt(new byte[]{}, 225)+request.getExtra(StringDecoder.decodeAndDecrypt(new byte[]{}, 239)));

                        // Restarts the cycle so the next multi_count-1 bidding loads go out plain
                        // again.
                        retryCount = 0;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // The slot is final from here; the prime settings above must be applied before this build.
        AdSlot adSlot = builder.build();
        // The native loader is created from the application context held by AdManager, not from an
        // activity.
        TTAdSdk.getAdManager().createAdNative(AdManager.getInstance().getApplication()).loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.logDebug(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 54)+ request.getType() + StringDecoder.decodeAndDecrypt(new byte[]{}, 161) +code+ StringDecoder.decodeAndDecrypt(new byte[]{}, 41) +message);
                // The SDK's numeric code is passed on as a string so the request's error path sees
                // it unchanged.
                request.notifyError(String.valueOf(code), message);

            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // A null list, an empty list or a null first element all count as no fill and end
                // with an error carrying an empty code.
                if(ads==null||ads.size()<=0||ads.get(0)==null) {
                    LogUtil.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 166) + request.getAdKey());
                    request.notifyError("", StringDecoder.decodeAndDecrypt(new byte[]{}, 238));
                    return;
                }

                LogUtil.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 128) + request.getType()+ NativeStringDecoder.decodeString(new byte[]{}, 205));

                final TTFeedAd nativeAd = ads.get(0);
                // Stored before any type check, so even an unsupported image mode leaves an entry
                // behind until close or timeout.
                feedAds.put(request.getAdKey(), nativeAd);

                // Marked loaded before the image-mode switch, which may still notify an error
                // afterwards.
                request.markLoaded();

                //关键字
                if(nativeAd!=null&&nativeAd.getMediaExtraInfo()!=null&&!TextUtils.isEmpty((String)nativeAd.getMediaExtraInfo().get(NativeStringDecoder.decodeString(new byte[]{}, 245)))){
                    // Copied into request extras only when the checked media-extra entry is
                    // non-empty.
                    String object = (String)nativeAd.getMediaExtraInfo().get(StringDecoder.decodeAndDecrypt(new byte[]{}, 9));

                    request.putExtra(NativeStringDecoder.decodeString(new byte[]{}, 244), object);
                }

                // For bidding requests the event carries a media-extra value; otherwise the
                // request's ad name. Both are turned into strings with +"".
                Inspent.tjEvent(request,request.isBidding()?nativeAd.getMediaExtraInfo().get(StringDecoder.decodeAndDecrypt(new byte[]{}, 253)) +"":request.getAdName()+"");

                /*
                 * 保存所有的数据
                 * */
                final NativeAdData nativeAd2 = new NativeAdData(AdManager.getInstance().getApplication(), request);
                nativeAd2.setData(nativeAd);

                /** 上一步是生成的必要的数据；接下来是保存可以自定义的数据，logo，title，description，buttonName，etc*/
                Bitmap defaultBmp = nativeAd.getAdLogo();
                if (defaultBmp == null) {
                    defaultBmp = BitmapFactory.decodeResource(AdManager.getInstance().getApplication().getResources(), R.drawable.ic_splash_background);
                }
                nativeAd2.setLogoBitmap(defaultBmp);
                nativeAd2.setTitle(nativeAd.getTitle());
                nativeAd2.setDesc(nativeAd.getDescription());
                nativeAd2.setButtonText(nativeAd.getButtonText());
                // Assumes the SDK always supplies an icon object here.
                nativeAd2.setIconUrl(nativeAd.getIcon().getImageUrl());
                /** 开始设置展示内容*/
                List<String> imageUrlList = new ArrayList(); /** 广告图片素材记载*/
                // Null images are skipped, so the list may be shorter than the SDK's or empty.
                for (TTImage image : nativeAd.getImageList()) {
                    if (image == null) {
                        continue;
                    }
                    imageUrlList.add(image.getImageUrl());
                }
                nativeAd2.addImages(imageUrlList);
                /** 判断模板还是视频*/
                LogUtil.logDebugMessage(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 146)+ nativeAd.getImageMode());

                String msg = "";

                // Modes 5 and 15 are video and get a media view; 2, 3 and 16 share one render
                // type, and 4 gets another. Any other mode notifies an error and returns before
                // download, view and close listeners are installed, so such an ad never reaches
                // onAdReady.
                switch (nativeAd.getImageMode()) {
                    case 15: //视频
                    case 5: //视频

                        //设置媒体控件
                        nativeAd2.setRenderType(NativeStringDecoder.decodeString(new byte[]{}, 6));
                        // The SDK-provided view becomes the media view that callers place on
                        // screen.
                        final View videoView = nativeAd.getAdView();
                        // Each callback reads the media listener at event time, so a listener
                        // attached to nativeAd2 after loading still receives later events; with
                        // none attached, events are dropped.
                        nativeAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                            @Override
                            public void onProgressUpdate(long cur, long total) {
                                if (null != nativeAd2.getMediaListener()) {
                                    nativeAd2.getMediaListener().onProgressUpdate(cur, total);
                                }
                            }
                            @Override
                            public void onVideoAdComplete(TTFeedAd ttFeedAd2) {
                                if (null != nativeAd2.getMediaListener()) {
                                    nativeAd2.getMediaListener().onVideoAdComplete();
                                }
                            }
                            @Override
                            public void onVideoAdContinuePlay(TTFeedAd ttFeedAd2) {
                                if (null != nativeAd2.getMediaListener()) {
                                    nativeAd2.getMediaListener().onVideoAdContinuePlay();
                                }
                            }
                            @Override
                            public void onVideoAdPaused(TTFeedAd ttFeedAd2) {
                                if (null != nativeAd2.getMediaListener()) {
                                    nativeAd2.getMediaListener().onVideoAdPaused();
                                }
                            }
                            @Override
                            public void onVideoAdStartPlay(TTFeedAd ttFeedAd2) {
                                if (null != nativeAd2.getMediaListener()) {
                                    nativeAd2.getMediaListener().onVideoAdStartPlay();
                                }
                            }
                            @Override
                            public void onVideoError(int errorCode, int extraCode) {
                                if (null != nativeAd2.getMediaListener()) {
                                    // Only the extra code is turned into text; the error code is
                                    // passed through as is.
                                    nativeAd2.getMediaListener().onVideoError(errorCode, NativeStringDecoder.decodeString(new byte[]{}, 45) + extraCode);
                                }
                            }
                            @Override
                            public void onVideoLoad(TTFeedAd ttFeedAd2) {
                                if (null != nativeAd2.getMediaListener()) {
                                    nativeAd2.getMediaListener().onVideoLoad();
                                }
                            }
                        });
                        LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 152), StringDecoder.decodeAndDecrypt(new byte[]{}, 123) + videoView.getHeight());

                        nativeAd2.setMediaView(videoView);

                        break;
                    case 16:
                    case 2:
                    case 3:
                        nativeAd2.setRenderType(NativeStringDecoder.decodeString(new byte[]{}, 82));

                    break;
                    case 4:
                        nativeAd2.setRenderType(StringDecoder.decodeAndDecrypt(new byte[]{}, 55));

                    break;
                    default:
                        msg = StringDecoder.decodeAndDecrypt(new byte[]{}, 50);
                        request.notifyError("", msg);
                        return;
                }
                //设置下载监听
                nativeAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        // The zero check keeps the percentage from dividing by zero before the SDK
                        // knows the size.
                        if (nativeAd2.getDownloadListener() != null && totalBytes != 0) {

                            // The product is computed in long before the cast, e.g. 2,500,000 of
                            // 10,000,000 bytes gives 250,000,000/10,000,000 = 25.
                            nativeAd2.getDownloadListener().onProgress((int) (currBytes * 100 / totalBytes));

                        }
                    }
                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    }
                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        if (nativeAd2.getDownloadListener() != null ) {
                            // The failure code is always 0; file name and app name are joined into
                            // the message.
                            nativeAd2.getDownloadListener().onFailed(0, fileName+ NativeStringDecoder.decodeString(new byte[]{}, 215)+appName);
                        }
                    }
                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        if (nativeAd2.getDownloadListener() != null) {
                            nativeAd2.getDownloadListener().onFinished();
                        }
                    }
                    @Override
                    public void onInstalled(String fileName, String appName) {
                        if (nativeAd2.getDownloadListener() != null) {
                            nativeAd2.getDownloadListener().onInstalled();
                        }
                    }
                    @Override
                    public void onIdle() {
                    }
                });
                // Called when a caller binds the ad into its view holder; the holder's root view
                // must be a ViewGroup because of the cast below.
                nativeAd2.setRegisterViewListener(new AdInfo2.RegisterViewListener() {
                    @Override
                    public void registerAd(final AdViewHolder holder, final List<View> valAdViews, FrameLayout.LayoutParams layoutParams) {
                        View view = holder.getRootView();

                        // For bidding ads, binding also reports a win to the stored SDK ad, using
                        // AdConfigManager.randomDownScale of an integer from its media extras. It
                        // is skipped when close, loss or timeout already removed the entry.
                        if(request.isBidding()) {
                            if (feedAds.get(request.getAdKey())!=null) {
                                feedAds.get(request.getAdKey()).win((double) AdConfigManager.randomDownScale((Integer)feedAds.get(request.getAdKey()).getMediaExtraInfo().get(StringDecoder.decodeAndDecrypt(new byte[]{}, 65))));
                            }
                        }

                        //通过创建View，传入广告对象以及要监听的Views(可点击view)进行绑定
                        nativeAd.registerViewForInteraction((ViewGroup) view, valAdViews, valAdViews, new TTNativeAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, TTNativeAd ad) {
                                //广告被点击
                                LogUtil.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 135)+request.getPosition()+ StringDecoder.decodeAndDecrypt(new byte[]{}, 128));
                                // Only the first clickable view is tagged; an empty list skips
                                // tagging.
                                if(valAdViews.size()!=0){
                                    View v = valAdViews.get(0);
                                    if(v!=null) {
                                        v.setTag(StringDecoder.decodeAndDecrypt(new byte[]{}, 47));
                                    }
                                }

                                // With no ADParam the click is only logged. Otherwise the shown
                                // flag decides which extra is written before reportClick.
                                if(nativeAd2.getADParam()!=null){
                                    if(nativeAd2.getADParam().isShown()){
                                        nativeAd2.getADParam().putExtra(NativeStringDecoder.decodeString(new byte[]{}, 146), StringDecoder.decodeAndDecrypt(new byte[]{}, 73));
                                        LogUtil.logDebugMessage(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 99));
                                    }else{
                                        nativeAd2.getADParam().putExtra(StringDecoder.decodeAndDecrypt(new byte[]{}, 209), NativeStringDecoder.decodeString(new byte[]{}, 113));
                                        LogUtil.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 255));
                                    }

                                    nativeAd2.getADParam().reportClick();
                                }else{
                                    LogUtil.logDebugMessage(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 190));
                                }
                            }
                            @Override
                            public void onAdCreativeClick(View view, TTNativeAd ad) {
                                //广告创意被点击
                                LogUtil.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 149)+request.getPosition()+ NativeStringDecoder.decodeString(new byte[]{}, 241));

                                // Same tagging as onAdClicked, but with a different tag value for
                                // creative clicks.
                                if(valAdViews.size()!=0){
                                    View v = valAdViews.get(0);
                                    if(v!=null) {
                                        v.setTag(NativeStringDecoder.decodeString(new byte[]{}, 101));
                                    }
                                }

                                // Mirrors the plain-click branch with different extra keys and
                                // values for creative clicks.
                                if(nativeAd2.getADParam()!=null){
                                    if(nativeAd2.getADParam().isShown()){
                                        nativeAd2.getADParam().putExtra(StringDecoder.decodeAndDecrypt(new byte[]{}, 95), StringDecoder.decodeAndDecrypt(new byte[]{}, 124));
                                        LogUtil.logDebugMessage(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 230));
                                    }else{
                                        nativeAd2.getADParam().putExtra(StringDecoder.decodeAndDecrypt(new byte[]{}, 252), StringDecoder.decodeAndDecrypt(new byte[]{}, 94));
                                        LogUtil.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 228));
                                    }

                                    nativeAd2.getADParam().reportClick();
                                }else{
                                    LogUtil.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 28));
                                }

                            }
                            @Override
                            public void onAdShow(TTNativeAd ad) {
                                //广告展示

                                LogUtil.logDebugMessage(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 206)+request.getPosition()+ NativeStringDecoder.decodeString(new byte[]{}, 52));

                                // Marks the request shown and sends the show event before any
                                // subtext handling.
                                request.markShown();
                                Inspent.tjShowEvent(request);
                                if(valAdViews!=null&&valAdViews.size()>0) {
                                    LogUtil.logDebugMessage(HeadlineAdapter.TAG, valAdViews.get(0)+NativeStringDecoder.decodeString(new byte[]{}, 251)+(ServiceRegistry.subtext!=null));
                                }
                                // With no registered subtext service the request is set not shown;
                                // with one whose shouldShow is false the flag is left unchanged.
                                showSubtext subtext = ServiceRegistry.subtext;
                                if (subtext != null) {
                                    if(subtext.shouldShow(request.getAdSlot(), request.getPosition(), false, false, false)) {
                                        LogUtil.logDebugMessage(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 82));
                                        // Attaches only to the first clickable view, keyed by the
                                        // ad key as a string; the shown flag is set even when no
                                        // view exists.
                                        if (valAdViews.size() > 0) {
                                            ServiceRegistry.subtext.attach(valAdViews.get(0), String.valueOf(request.getAdKey()), request.getAdSlot(), request.getPosition());
                                        }
                                        request.setShown(true);
                                    }
                                }else{
                                    request.setShown(false);
                                }
                            }
                        });

                    }
                });

                LogUtil.logDebugMessage(HeadlineAdapter.TAG, request.getPlacement()+ StringDecoder.decodeAndDecrypt(new byte[]{}, 76) +DeviceInfo.isTabletDevice());
                // Closing removes the stored entry and destroys the SDK ad, which is why later
                // lookups of that key find nothing.
                request.setCloseCallback(new AdRequest.CloseCallback() {
                    @Override
                    public void nativeClose() {
                        //关闭
                        if(nativeAd!=null){
                            feedAds.remove(request.getAdKey());
                            nativeAd.destroy();
                        }
                    }
                });

                // Reads the media-extra map without a null check, unlike the keyword branch above.
                LogUtil.logDebugTraced(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 69)+nativeAd.getMediaExtraInfo().get(StringDecoder.decodeAndDecrypt(new byte[]{}, 30)));

                msg="";

                // Non-bidding ads are handed over at once; bidding ads wait for the bid callback.
                if(!request.isBidding()) {
                    request.onAdReady(nativeAd2);
                }else{
                    if(nativeAd==null){
                        msg=StringDecoder.decodeAndDecrypt(new byte[]{}, 244);
                        request.notifyError("",msg);
                    }else{
                        // The callback is installed before the price check below, so it stays on
                        // the request even if that check reports an error.
                        request.setBidCallback(new AdRequest.BidCallback() {
                            @Override
                            public void onWin() {//赢了
                                LogUtil.logDebugTraced(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 135));
                                //连接成功后接着去render，渲染成后再展示
                                request.onAdReady(nativeAd2);
                            }
                            @Override
                            public void onFail(){//输了
                                LogUtil.logDebugTraced(HeadlineAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 47));
                                // A lost bid reports loss to the SDK with
                                // AdConfigManager.randomUpScale of a media-extra integer, then
                                // drops the entry whether or not it was present.
                                if(feedAds.get(request.getAdKey())!=null){
                                    feedAds.get(request.getAdKey()).loss((double) AdConfigManager.randomUpScale((Integer)feedAds.get(request.getAdKey()).getMediaExtraInfo().get(StringDecoder.decodeAndDecrypt(new byte[]{}, 28))),NativeStringDecoder.decodeString(new byte[]{}, 85), null);
                                }
                                feedAds.remove(request.getAdKey());

                            }
                        });

                        // The price must be an Integer in the media extras; the cast fails for any
                        // other type. When the checked entry is absent the request gets an error
                        // instead of a price.
                        if(nativeAd.getMediaExtraInfo().get(NativeStringDecoder.decodeString(new byte[]{}, 159))!=null){
                            request.setPrice((Integer) nativeAd.getMediaExtraInfo().get(NativeStringDecoder.decodeString(new byte[]{}, 79)));
                        }else{
                            msg = StringDecoder.decodeAndDecrypt(new byte[]{}, 111);
                            request.notifyError("",msg);
                        }
                    }

                }
            }
        });
    }

    /**
     * Only the request is destroyed here; the SDK ad and the feedAds entry are released by the
     * close callback set in loadAd.
     */
    @Override
    public void closeAd(AdRequest request) {
        //广告销毁
        LogUtil.logDebugMessage(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 35));

        request.destroy();
    }

    /**
     * Keeps the smaller of the two values returned for the screen size, e.g. 1080 and 2340 gives
     * 1080.
     */
    public void initRetryLimit(){
        IntPair size = DeviceInfoUtil.getScreenSize(AdManager.getInstance().getApplication());
        maxRetryCount = size.getFirst();
        // Compared rather than using Math.min, with the same result.
        if(maxRetryCount>size.getSecond()){
            maxRetryCount = size.getSecond();
        }
    }

    /**
     * Called when a request times out; bidding ads still stored first report a loss, then the
     * entry is removed.
     */
    @Override
    public void clearTimeOutAd(AdRequest request) {
        if(request.isBidding()&&feedAds.get(request.getAdKey())!=null){
            feedAds.get(request.getAdKey()).loss((double) AdConfigManager.randomUpScale((Integer)feedAds.get(request.getAdKey()).getMediaExtraInfo().get(NativeStringDecoder.decodeString(new byte[]{}, 109))),StringDecoder.decodeAndDecrypt(new byte[]{}, 4), null);
        }
        // Removal runs for bidding and non-bidding requests alike and does nothing when the key is
        // absent.
        feedAds.remove(request.getAdKey());
    }
}
