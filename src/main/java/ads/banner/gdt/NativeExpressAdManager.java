/*
 * Loads one GDT native express ad for an AdRequest and hands it back as a NativeAdData. The ad
 * width comes from the request extras, then from a saved container width minus 30, then from a
 * default of 320. On load, the first returned view is kept in viewsById under the request's ad id,
 * recorded, has its video preloaded when needed, and is then rendered. On render success the view
 * becomes the media view of the NativeAdData. Registration into a container sends the win
 * notification, removes the map entry and saves the container width for later loads. Bidding
 * requests wait for a bid callback before delivery, and removeAd sends a loss notification for
 * views that were never placed.
 */
package ads.banner.gdt;

import ad.banner.view.AdManager;
import ad.banner.view.AdRequest;
import ads.nativead.AdInfo2;
import ads.nativead.NativeAdData;
import app.ads.nativeview.AdViewUtils;
import app.asset.crypto.LogUtil;
import app.asset.crypto.NamespacedPrefs;
import app.milaria.ads.AdConfigManager;
import app.crypt.strings.StringDecoder;
import app.message.DimensionUtils;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.jni.strings.NativeStringDecoder;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * Internal manager for GDT native express ads.
 */
public class NativeExpressAdManager {

    /**
     * Loaded views keyed by the request's ad id, shared by every loadAd listener and by removeAd.
     * onADLoaded fills an entry, and removeAd or registerAd removes it. A second load with the
     * same ad id replaces the earlier view.
     */
    private final SparseArray<NativeExpressADView> viewsById = new SparseArray<>();
    /**
     * Container width last measured by onGlobalLayout, converted by DimensionUtils.toDp and also
     * written to NamespacedPrefs. loadAd reloads it from prefs, so a width saved in an earlier run
     * is still used.
     */
    private int lastWidth;

    public NativeExpressAdManager() {
    }

    /**
     * A null request is ignored. For a bidding request whose view is still held, a loss
     * notification goes out at AdConfigManager.randomUpScale of that view's own eCPM with reason
     * 1. The entry is then removed whether or not bidding was on, and removing an absent id does
     * nothing.
     */
    public void removeAd(AdRequest request) {
        if (request != null) {
            if (request.isBidding() && viewsById.get(request.getAdId()) != null) {
                viewsById.get(request.getAdId()).sendLossNotification(AdConfigManager.randomUpScale(viewsById.get(request.getAdId()).getECPM()), 1, StringDecoder.decodeAndDecrypt(new byte[]{}, 60));
            }
            viewsById.remove(request.getAdId());
        }
    }

    /**
     * Options are passed to the loader before loadAD: muted autoplay and detail page, autoplay
     * policy 1, no detail page, and cover image and progress bar enabled.
     */
    private VideoOption buildVideoOption() {
        VideoOption.Builder builder = new VideoOption.Builder();
        return builder.setAutoPlayMuted(true)
                .setDetailPageMuted(true)
                .setAutoPlayPolicy(1)
                .setEnableDetailPage(false)
                .setNeedCoverImage(true)
                .setNeedProgressBar(true)
                .build();
    }

    /**
     * Load a GDT native express ad for the given {@link AdRequest}.
     *
     * @param request ad request descriptor containing placement info and callbacks
     */
    public void loadAd(final AdRequest request) {
        LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 51), NativeStringDecoder.decodeString(new byte[]{}, 134));
        ADSize adSize;
        // The width comes from the request extras, and a missing or empty value leaves 0, meaning
        // not given. A non-numeric value makes parseInt throw NumberFormatException before any
        // load starts.
        String strWidth = request.getExtras().get(NativeStringDecoder.decodeString(new byte[]{}, 229));
        int width = 0;
        if (!TextUtils.isEmpty(strWidth)) {
            width = Integer.parseInt(strWidth);
        }
        // The saved width is read on every call, so a width stored by onGlobalLayout in this or an
        // earlier run applies. It defaults to 0 when nothing is stored.
        lastWidth = NamespacedPrefs.getInt(NativeStringDecoder.decodeString(new byte[]{}, 148), StringDecoder.decodeAndDecrypt(new byte[]{}, 107), 0);
        // Priority runs explicit extra width, then saved width minus 30, then 320, and height is
        // always AUTO_HEIGHT. For example, with no extra and a saved 360, the size is 330 wide.
        // With neither, it is 320.
        if (width != 0) {
            adSize = new ADSize(width, ADSize.AUTO_HEIGHT);
        } else if (lastWidth != 0) {
            adSize = new ADSize(lastWidth - 30, ADSize.AUTO_HEIGHT);
        } else {
            adSize = new ADSize(320, ADSize.AUTO_HEIGHT);
        }
        // This string only feeds the debug log.
        String size = StringDecoder.decodeAndDecrypt(new byte[]{}, 28) + adSize.getWidth();
        LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 152), size);
        // Created before the loader so that every callback below shares this one object. It is
        // what onAdReady finally receives.
        final NativeAdData adData = new NativeAdData(AdManager.getInstance().getApplication(), request);
        adData.setRenderType(StringDecoder.decodeAndDecrypt(new byte[]{}, 121));
        // Each loadAd builds a new loader and listener. The callbacks close over request and
        // adData and touch this manager's viewsById and lastWidth.
        NativeExpressAD adView = new NativeExpressAD(AdManager.getInstance().getApplication(), adSize, request.getPlacementId(), new NativeExpressAD.NativeExpressADListener() {

            /**
             * 点击后的回调
             */
            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 48), StringDecoder.decodeAndDecrypt(new byte[]{}, 16));
                request.reportClick();
            }

            /**
             * 广告被关闭后的回调
             */
            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 37), NativeStringDecoder.decodeString(new byte[]{}, 57));
                // Only the matching subtype is reset to STATE_NEW, and other subtypes keep their
                // state. In every case the AdManager record is removed by request key and the
                // request is told it closed.
                if (request.getSubType().equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 17))) {
                    request.setState(AdRequest.STATE_NEW);
                }
                AdManager.getInstance().removeRecord(request.getRequestKey());
                request.notifyClosed();
            }

            /**
             * 展示成功的回调
             */
            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 180), StringDecoder.decodeAndDecrypt(new byte[]{}, 249));
                // Marks the request exposed, then flushes what RecordCache.addRecord stored for it
                // in onADLoaded.
                request.markExposed();
                RecordCache.flushRecords(request);
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                // 当点击应用下载或者广告调用系统浏览器时回调，如果发生点击，那么效果同点击广告后的效果一样
                LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 8), StringDecoder.decodeAndDecrypt(new byte[]{}, 30));
            }

            /**
             * 广告加载成功后的回调
             */
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                String size = StringDecoder.decodeAndDecrypt(new byte[]{}, 153) + request.getAdId();
                LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 49), size);
                // The request is marked loaded even when the list is empty. That case ends in
                // reportError instead of render.
                request.markLoaded();
                if (list.size() > 0) {
                    // Only the first view is used, because loadAD asks for one ad.
                    NativeExpressADView view = list.get(0);
                    // An extra-info value is copied into the request extras only when the
                    // extra-info map exists and the checked entry is non-empty.
                    if (view != null && view.getExtraInfo() != null && !TextUtils.isEmpty((String) view.getExtraInfo().get(StringDecoder.decodeAndDecrypt(new byte[]{}, 115)))) {
                        String extraValue = (String) view.getExtraInfo().get(StringDecoder.decodeAndDecrypt(new byte[]{}, 146));
                        request.putExtra(NativeStringDecoder.decodeString(new byte[]{}, 164), extraValue);
                    }
                    // Stored so that removeAd and registerAd can later reach this view by ad id.
                    viewsById.put(request.getAdId(), view);
                    if (view != null) {
                        String url = view.getApkInfoUrl();
                        String apkver = StringDecoder.decodeAndDecrypt(new byte[]{}, 213) + url;
                        LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 200), apkver);
                        // The recorded price is the view's eCPM for bidding requests, otherwise
                        // the request's preset bid price. Both are turned into strings by
                        // concatenation.
                        String price = request.isBidding() ? view.getECPM() + "" : request.getBidPrice() + "";
                        RecordCache.addRecord(request, url, price);
                    }
                    assert view != null;
                    // Pattern type 2 gets video preloading and a media listener, and other types
                    // go straight to render.
                    int adPatternType = view.getBoundData().getAdPatternType();
                    // 预加载视频
                    if (adPatternType == 2) {
                        String size2 = StringDecoder.decodeAndDecrypt(new byte[]{}, 252) + request.getAdId();
                        LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 196), size2);
                        // The media listener callbacks only log, except onVideoError, which also
                        // reports to the request.
                        view.preloadVideo();
                        view.setMediaListener(new NativeExpressMediaListener() {
                            @Override
                            public void onVideoCached(NativeExpressADView adView) {
                                String size = StringDecoder.decodeAndDecrypt(new byte[]{}, 132) + request.getAdId();
                                // 视频素材缓存成功，此时播放视频不会有广告内容的加载过程
                                LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 169), size);
                            }

                            @Override
                            public void onVideoComplete(NativeExpressADView adView) {
                                String size = NativeStringDecoder.decodeString(new byte[]{}, 68) + request.getAdId();
                                LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 140), size);
                            }

                            @Override
                            public void onVideoError(NativeExpressADView adView, AdError error) {
                                // The SDK error code is turned into a string and sent with the
                                // message before logging.
                                request.reportVideoError(error.getErrorCode() + "", error.getErrorMsg());
                                String size = StringDecoder.decodeAndDecrypt(new byte[]{}, 236) + request.getAdId()
                                        + NativeStringDecoder.decodeString(new byte[]{}, 98) + error.getErrorMsg() + StringDecoder.decodeAndDecrypt(new byte[]{}, 142)
                                        + error.getErrorCode();
                                // 发生错误，返回错误信息 AdError
                                LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 237), size);
                            }

                            @Override
                            public void onVideoInit(NativeExpressADView adView) {
                                String size = NativeStringDecoder.decodeString(new byte[]{}, 53) + request.getAdId();
                                // 视频初始化
                                LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 143), size);
                            }

                            @Override
                            public void onVideoLoading(NativeExpressADView adView) {
                                String size = StringDecoder.decodeAndDecrypt(new byte[]{}, 89) + request.getAdId();
                                // 广告开始加载视频素材
                                LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 60), size);
                            }

                            @Override
                            public void onVideoPageClose(NativeExpressADView adView) {
                                String size = StringDecoder.decodeAndDecrypt(new byte[]{}, 24) + request.getAdId();
                                // 关闭全屏视频广告页面
                                LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 37), size);
                            }

                            @Override
                            public void onVideoPageOpen(NativeExpressADView adView) {
                                String size = NativeStringDecoder.decodeString(new byte[]{}, 126) + request.getAdId();
                                // 打开全屏视频广告页面
                                LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 61), size);
                            }

                            @Override
                            public void onVideoPause(NativeExpressADView adView) {
                                String size = StringDecoder.decodeAndDecrypt(new byte[]{}, 159) + request.getAdId();
                                // 视频暂停
                                LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 211), size);
                            }

                            @Override
                            public void onVideoReady(NativeExpressADView adView, long l) {
                                String size = NativeStringDecoder.decodeString(new byte[]{}, 245) + request.getAdId();
                                // 视频加载完成，参数视频总时长
                                LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 48), size);
                            }

                            @Override
                            public void onVideoStart(NativeExpressADView adView) {
                                String size = StringDecoder.decodeAndDecrypt(new byte[]{}, 210) + request.getAdId();
                                // 视频开始播放
                                LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 167), size);
                            }
                        });
                    }
                    // render() completes in onRenderSuccess or onRenderFail, and both are handled
                    // below.
                    view.render();
                } else {
                    // An empty list is reported as an error with an empty code.
                    LogUtil.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 27), StringDecoder.decodeAndDecrypt(new byte[]{}, 208));
                    request.reportError("", StringDecoder.decodeAndDecrypt(new byte[]{}, 196));
                }
            }

            /**
             * 广告加载失败后的回调
             */
            @Override
            public void onNoAD(AdError adError) {
                LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 48), NativeStringDecoder.decodeString(new byte[]{}, 129));
                // Forwards the SDK's numeric code as a string together with its message.
                request.reportError(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
            }

            /**
             * 广告渲染失败后的回调
             */
            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 151), NativeStringDecoder.decodeString(new byte[]{}, 83));
                // A render failure is reported with an empty code, like the empty-list case.
                request.reportError("", StringDecoder.decodeAndDecrypt(new byte[]{}, 73));
            }

            @Override
            public void onRenderSuccess(final NativeExpressADView view) {
                String size = NativeStringDecoder.decodeString(new byte[]{}, 230) + view.getHeight();
                LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 49), size);
                // 渲染容器
                AdViewUtils.reportExpressSize(adData, view);
                adData.setMediaView(view);

                // Runs when adData is placed into a container. A null container returns early,
                // sending no win notification and keeping the map entry, so removeAd can still
                // send a loss notification.
                adData.setRegisterListener(new AdInfo2.AdViewRegistrar() {
                    @Override
                    public void registerAd(final ViewGroup adContainer, List<View> con, FrameLayout.LayoutParams itemLayoutParams) {
                        if (adContainer == null) {
                            return;
                        }
                        // The win price is the eCPM of the view stored for this ad id. The entry
                        // is then removed, so a later removeAd sends no loss notification for an
                        // ad already shown.
                        view.sendWinNotification(viewsById.get(request.getAdId()).getECPM());
                        viewsById.remove(request.getAdId());
                        // The listener removes itself first, so the width is measured only once,
                        // on the container's first layout pass after registration.
                        adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                adContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                // The container width is stored in memory and in prefs. The next
                                // loadAd without an extra width uses it minus 30.
                                lastWidth = DimensionUtils.toDp(AdManager.getInstance().getContext(), adContainer.getWidth());
                                NamespacedPrefs.putInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 97), StringDecoder.decodeAndDecrypt(new byte[]{}, 234), lastWidth);
                                // Height and container dimensions are only logged here.
                                String height = view.getHeight() + NativeStringDecoder.decodeString(new byte[]{}, 83) + adContainer.getWidth() + StringDecoder.decodeAndDecrypt(new byte[]{}, 17) + adContainer.getHeight();
                                LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 34), height);
                                String size3 = NativeStringDecoder.decodeString(new byte[]{}, 198) + DimensionUtils.toDp(AdManager.getInstance().getContext(), adContainer.getWidth()) + NativeStringDecoder.decodeString(new byte[]{}, 70) + DimensionUtils.toDp(AdManager.getInstance().getContext(), adContainer.getHeight());
                                LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 165), size3);

                            }
                        });

                    }
                });

                // When the request is closed, the SDK view behind this ad is destroyed.
                request.setCloseCallback(new AdRequest.CloseCallback() {
                    @Override
                    public void nativeClose() {
                        view.destroy();
                        LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 106), NativeStringDecoder.decodeString(new byte[]{}, 183));
                    }
                });
                // 将view也就是广告视图回传给客户端
                if (request.isBidding()) {
                    // Bidding requests are not delivered yet. onWin hands adData to the request,
                    // and onFail sends a loss notification at randomUpScale of this view's eCPM
                    // with reason 1.
                    request.setBidCallback(new AdRequest.BidCallback() {
                        @Override
                        public void onFail() {
                            LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 172), StringDecoder.decodeAndDecrypt(new byte[]{}, 195));
                            //竞败通知
                            view.sendLossNotification(AdConfigManager.randomUpScale(view.getECPM()), 1, StringDecoder.decodeAndDecrypt(new byte[]{}, 14));
                        }

                        @Override
                        public void onWin() {
                            LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 14), NativeStringDecoder.decodeString(new byte[]{}, 222));
                            request.onAdReady(adData);
                        }
                    });
                    // An eCPM of -1 is reported as an error and no bid price is set. The bid
                    // callback installed above stays on the request.
                    if(view.getECPM() == -1){
                        request.reportError("",StringDecoder.decodeAndDecrypt(new byte[]{}, 220));
                        return;
                    }
                    // The view's eCPM becomes the request's bid price, and the same value is later
                    // used for the win notification.
                    request.setBidPrice(view.getECPM());
                } else {
                    // Without bidding, adData is delivered as soon as rendering succeeds.
                    request.onAdReady(adData);
                }
            }
        });
        // Video options and the 5 and 60 duration bounds must be set before loadAD to apply to
        // this request.
        adView.setVideoOption(buildVideoOption());
        adView.setMinVideoDuration(5);
        adView.setMaxVideoDuration(60);

        // Requests a single ad, matching onADLoaded's use of only the first element.
        adView.loadAD(1);
    }

}
