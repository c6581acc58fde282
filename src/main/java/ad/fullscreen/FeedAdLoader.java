/*
 * Loads a native feed ad through BaiduNativeManager for an AdRequest. It turns the first returned
 * NativeResponse into a NativeAdData carrying text, a logo, an image list, an optional video or
 * shake view and a button label, then hands it back through the request. Each loaded response is
 * kept in adResponses under the request's ad id until registerAd removes it, or until
 * updateAdCache or a lost bid passes the cache to handleBiddingFailure. For bidding requests the
 * SDK's eCPM level is reported as the bid price, and onAdReady waits for the bid callback's win;
 * other requests get onAdReady at once. Exposure and click reporting is wired only later, when the
 * host binds the ad into an AdViewHolder and registerAd runs.
 */
package ad.fullscreen;

import ad.banner.view.AdManager;
import ad.banner.view.AdRequest;
import ad.fullscreen.AdResources;
import ads.nativead.AdInfo2;
import ads.nativead.AdViewHolder;
import ads.nativead.NativeAdData;
import app.asset.crypto.AdLoader;
import app.asset.crypto.LogUtil;
import app.milaria.ads.AdConfigManager;
import app.crypt.strings.StringDecoder;
import app.init.lifecycle.SdkManager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jni.strings.NativeStringDecoder;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.INativeVideoListener;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XNativeView;
import com.baidu.mobads.sdk.internal.Inspent;
import com.gallaren.treasure.R;
import com.lornerex.ads.BaiduAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 信息流广告加载器
 */
public class FeedAdLoader extends BiddingHelper {

    // 存储广告 ID 和 NativeResponse 的映射关系
    public SparseArray<NativeResponse> adResponses = new SparseArray<>();

    /**
     * Loads nothing: it logs and reports no ad right away, so a caller that goes through this
     * method never reaches onAdReady; loadFeedAd is the method that actually requests an ad.
     */
    public void requestAd(final AdRequest adRequest) {

        LogUtil.logDebugMessage(BaiduAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 11));
        adRequest.notifyNoAd();
    }

    /**
     * Delegates to buildImageView, so the result is the ad's own media view when one is set and an
     * image view otherwise.
     */
    public static View buildView(final NativeAdData nativeAdData) {
        return buildImageView(nativeAdData);
    }

    /**
     * Returns the media view already on the data; only when there is none does it build a
     * UrlImageView stretched with FIT_XY. The image is picked at random from getImageList: with
     * three URLs the index is 0, 1 or 2 with equal chance. When the list is null or empty, the
     * icon URL is used instead.
     */
    public static View buildImageView(NativeAdData nativeAdData) {
        View view = nativeAdData.getMediaView();
        if (view == null) {
            List<String> images = nativeAdData.getImageList();
            String imageUrl;
            if (images != null && !images.isEmpty()) {
                // nextInt(size) needs a size above zero, which the empty check above ensures; it
                // returns a value from 0 to size - 1.
                int index = new Random().nextInt(images.size());
                LogUtil.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 80) + images.size() + NativeStringDecoder.decodeString(new byte[]{}, 222) + index);
                imageUrl = images.get(index);
            } else {
                imageUrl = nativeAdData.getIconUrl();
            }
            // Built on the application context from SdkManager rather than on an activity.
            UrlImageView view1 = new UrlImageView(SdkManager.getInstance().getApplication());
            view = view1;
            view1.setScaleType(ImageView.ScaleType.FIT_XY);
            view1.setImageUrl(imageUrl);
        }
        return view;
    }

    /**
     * 请求广告
     */
    public void loadFeedAd(final AdRequest adRequest) {

        // A new manager is made on each call, bound to the request's slot id. The listener below
        // captures adRequest, so each load reports only to the request that started it.
        BaiduNativeManager baiduNativeAdManager = new BaiduNativeManager(AdManager.getInstance().getApplication(), adRequest.getSlotId());
        RequestParameters requestParameters = new RequestParameters.Builder().downloadAppConfirmPolicy(3).build();
        BaiduNativeManager.FeedAdListener nativeListener = new BaiduNativeManager.FeedAdListener() {
            /**
             * 请求广告失败的回调
             */
            @Override
            public void onNativeFail(int reason, String msg, NativeResponse nativeResponse) {
                // The numeric reason is turned into a string code, for example 40 becomes "40",
                // and the SDK message is passed through.
                adRequest.reportFailure(reason + "", msg);
                LogUtil.logDebugMessage(BaiduAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 88) + msg);
            }

            /**
             * 请求广告成功的回调
             */
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                // markLoaded runs before the list is checked. A null or empty list therefore marks
                // the request loaded but gives neither onAdReady nor a failure report.
                adRequest.markLoaded();
                if (list == null || list.size() <= 0) {

                } else {
                    // Only the first response is used and any others are ignored; a null first
                    // entry ends the callback with nothing reported.
                    if (null != list.get(0)) {
                        final NativeResponse response = list.get(0);

                        // Bidding requests send the SDK's eCPM level to Inspent.tjEvent and only
                        // log when the level is empty. Other requests send the request's own
                        // price, turned into a string.
                        if (adRequest.isBidding()) {
                            if (TextUtils.isEmpty(response.getECPMLevel())) {
                                LogUtil.logDebug(BaiduAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 79));
                            } else {
                                Inspent.tjEvent(adRequest, response.getECPMLevel());
                            }
                        } else {
                            Inspent.tjEvent(adRequest, "" + adRequest.getPrice());
                        }
                        // Cached under the ad id so updateAdCache and handleBiddingFailure can
                        // reach the response; put replaces any earlier response stored under the
                        // same id.
                        adResponses.put(adRequest.getAdId(), response);
                        NativeAdData nativeAdData = new NativeAdData(AdManager.getInstance().getApplication(), adRequest);
                        nativeAdData.setDesc(response.getDesc());
                        nativeAdData.setTitle(response.getTitle());
                        nativeAdData.setIconUrl(response.getIconUrl());
                        // The shake view is asked for at 80 by 80 and may be null; that result
                        // decides further down whether the ad gets the wrapping layout.
                        View shakeView = response.renderShakeView(80, 80, new NativeResponse.AdShakeViewListener() {
                            @Override
                            public void onDismiss() {
                                LogUtil.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 118));
                            }
                        });
                        LogUtil.logDebugMessage(BaiduAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 207) + (shakeView == null));


                        // The logo resource is decoded and then scaled to 30 by 30 through
                        // AdLoader.scaleBitmap before being stored on the data.
                        Bitmap logoBitmap = BitmapFactory.decodeResource(AdManager.getInstance().getApplication().getResources(), AdResources.adLogoResId);
                        nativeAdData.setLogoBitmap(AdLoader.scaleBitmap(logoBitmap, 30, 30));
                        List<String> listUrl = new ArrayList<>();
                        String imgUrl = response.getImageUrl();
                        // A single image URL counts only when it is longer than five characters;
                        // null or shorter values add no image and leave the render type unset.
                        if (imgUrl != null && imgUrl.length() > 5) {
                            LogUtil.logDebugMessage(BaiduAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 75));
                            listUrl.add(response.getImageUrl());
                            nativeAdData.setRenderType(StringDecoder.decodeAndDecrypt(new byte[]{}, 233));
                        }

                        // A non-empty multi-picture list replaces the single image (the list is
                        // cleared first), so only the multi-picture URLs reach addImages. The
                        // render type then depends on whether exactly one picture came back.
                        if (response.getMultiPicUrls() != null && response.getMultiPicUrls().size() > 0) {
                            listUrl.clear();
                            for (String url : response.getMultiPicUrls()) {
                                listUrl.add(url);
                            }
                            LogUtil.logDebugMessage(BaiduAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 46));
                            nativeAdData.setRenderType(
                                    response.getMultiPicUrls().size() == 1 ?
                                            StringDecoder.decodeAndDecrypt(new byte[]{}, 99) :
                                            NativeStringDecoder.decodeString(new byte[]{}, 232));
                        }

                        // listUrl can be empty here when neither source gave an image;
                        // buildImageView then falls back to the icon URL.
                        nativeAdData.addImages(listUrl);

                        // With a video URL, the XNativeView becomes the media view, and its render
                        // type overrides any image render type set above.
                        if (!TextUtils.isEmpty(response.getVideoUrl())) {
                            LogUtil.logDebugMessage(BaiduAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 6) + adRequest.getVideoMode());
                            final XNativeView bdVideoView = new XNativeView(AdManager.getInstance().getApplication());
                            bdVideoView.setNativeItem(response);
                            bdVideoView.render();
                            // Sound is on only when the request's video mode matches this one
                            // value; every other mode starts muted.
                            if (adRequest.getVideoMode().equals(NativeStringDecoder.decodeString(new byte[]{}, 108))) {
                                bdVideoView.setVideoMute(false);
                            } else {
                                bdVideoView.setVideoMute(true);
                            }

                            bdVideoView.setShowProgress(true);
                            bdVideoView.setProgressBarColor(0xFF888888);
                            bdVideoView.setProgressBackgroundColor(0xFF000000);
                            bdVideoView.setProgressHeightInDp(1);
                            nativeAdData.setMediaView(bdVideoView);
                            nativeAdData.setRenderType(StringDecoder.decodeAndDecrypt(new byte[]{}, 72));
                            // render is called again on each attach and pause on each detach,
                            // tying playback to whether the view sits in a window, for example
                            // when it scrolls out of a list and back.
                            bdVideoView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                                @Override
                                public void onViewAttachedToWindow(View v) {
                                    bdVideoView.render();
                                }

                                @Override
                                public void onViewDetachedFromWindow(View v) {
                                    bdVideoView.pause();
                                }
                            });
                            // The video listener only logs each playback event; none of them
                            // reaches adRequest.
                            bdVideoView.setNativeVideoListener(new INativeVideoListener() {
                                @Override
                                public void onCompletion() {
                                    LogUtil.logDebugMessage(BaiduAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 7));
                                }

                                @Override
                                public void onError() {
                                    LogUtil.logDebugMessage(BaiduAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 6));
                                }

                                @Override
                                public void onPause() {
                                    LogUtil.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 171));
                                }

                                @Override
                                public void onRenderingStart() {
                                    LogUtil.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 236));
                                }

                                @Override
                                public void onResume() {
                                    LogUtil.logDebugMessage(BaiduAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 55));
                                }
                            });
                        }

                        // With a shake view, the layout is inflated from the current activity.
                        // buildView(nativeAdData) goes into the ad container and returns the video
                        // view if one was set above, else an image view. The shake view is centred
                        // at 240 by 240 in its own container, and the wrapper then becomes the
                        // media view. buildView must run before setMediaView(view); otherwise it
                        // would return the wrapper itself.
                        if (shakeView != null) {
                            View view = LayoutInflater.from(AdManager.getInstance().getCurrentActivity()).inflate(R.layout.a6z, null);
                            RelativeLayout mAdContainer = (RelativeLayout) view.findViewById(R.id.x6b);
                            RelativeLayout mShakeViewContainer = (RelativeLayout) view.findViewById(R.id.azn);
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(240, 240);
                            params.addRule(RelativeLayout.CENTER_IN_PARENT);
                            mAdContainer.addView(buildView(nativeAdData));
                            mShakeViewContainer.addView(shakeView, params);
                            nativeAdData.setMediaView(view);
                        }

                        // The button label depends only on whether the response needs an app
                        // download.
                        boolean needDownload = response.isNeedDownloadApp();
                        if (needDownload) {
                            nativeAdData.setButtonText(StringDecoder.decodeAndDecrypt(new byte[]{}, 110));
                        } else {
                            nativeAdData.setButtonText(NativeStringDecoder.decodeString(new byte[]{}, 27));
                        }

                        // Runs when the host binds the ad into a view. Removing the cache entry
                        // here means a shown ad is no longer found by updateAdCache or
                        // handleBiddingFailure.
                        nativeAdData.setRegisterViewListener(new AdInfo2.RegisterViewListener() {
                            @Override
                            public void registerAd(AdViewHolder adViewHolder, List<View> clickViews, FrameLayout.LayoutParams layoutParams) {
                                View rootView = adViewHolder.getRootView();
                                adResponses.remove(adRequest.getAdId());
                                LogUtil.logDebugMessage(BaiduAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 104) + adRequest.getAdId());
                                Inspent.tjShowEvent(adRequest);
                                // On a bidding show, the eCPM level must be a decimal integer
                                // string for parseInt. The parsed value goes through
                                // AdConfigManager.randomDownScale, and the result is what
                                // biddingSuccess receives.
                                if (adRequest.isBidding() && null != response && !TextUtils.isEmpty(response.getECPMLevel())) {
                                    int price = AdConfigManager.randomDownScale(Integer.parseInt(response.getECPMLevel()));
                                    response.biddingSuccess(BiddingHelper.buildBidParams(
                                            NativeStringDecoder.decodeString(new byte[]{}, 101), true, price
                                    ), null);
                                }
                                // The same clickViews list is passed both as click views and as
                                // creative views.
                                response.registerViewForInteraction(rootView, clickViews, clickViews, new NativeResponse.AdInteractionListener() {
                                    /**
                                     * 广告展示的回调
                                     */
                                    @Override
                                    public void onADExposed() {
                                        LogUtil.logDebugMessage(BaiduAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 183));
                                        // Exposure is posted to the root view, so reportExposure
                                        // runs on the UI thread's queue after the SDK callback has
                                        // returned.
                                        rootView.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                adRequest.reportExposure();
                                            }
                                        });
                                    }

                                    /**
                                     * 广告展示失败的回调
                                     */
                                    @Override
                                    public void onADExposureFailed(int i) {
                                    }

                                    /**
                                     * 广告点击的回调
                                     */
                                    @Override
                                    public void onAdClick() {
                                        // Clicks are posted to the UI thread in the same way as
                                        // exposure.
                                        rootView.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                adRequest.reportClick();
                                            }
                                        });
                                        LogUtil.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 186));
                                    }

                                    @Override
                                    public void onAdUnionClick() {
                                        // Union clicks go through the same reportClick as plain
                                        // clicks, so the request cannot tell the two apart.
                                        rootView.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                adRequest.reportClick();
                                            }
                                        });
                                        LogUtil.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 245));
                                    }

                                    @Override
                                    public void onADStatusChanged() {
                                        LogUtil.logDebugMessage(BaiduAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 159));
                                    }
                                });

                                // The close callback set here only logs.
                                adRequest.setCloseCallback(new AdRequest.CloseCallback() {
                                    @Override
                                    public void nativeClose() {
                                        LogUtil.logDebugMessage(BaiduAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 2));
                                    }
                                });

                            }
                        });

                        // When the data has no register listener, the request gets a failure with
                        // an empty code, and no bid or ready call is made.
                        if (nativeAdData.getRegisterViewListener() != null) {
                            // The bid callback is set before the price is reported. A win hands
                            // the data to onAdReady, and a loss passes the cache to
                            // handleBiddingFailure.
                            if (adRequest.isBidding()) {
                                adRequest.setBidCallback(new AdRequest.BidCallback() {
                                    @Override
                                    public void onFail() {
                                        handleBiddingFailure(adResponses, adRequest);
                                    }

                                    @Override
                                    public void onWin() {
                                        adRequest.onAdReady(nativeAdData);
                                    }
                                });
                                // The reported bid is the raw level, for example "350" gives 350,
                                // unlike the value sent to biddingSuccess, which goes through
                                // randomDownScale. An empty level reports failure with an empty
                                // code instead.
                                if (null != response && !TextUtils.isEmpty(response.getECPMLevel())) {
                                    int price = Integer.parseInt(response.getECPMLevel());
                                    adRequest.reportBidPrice(price);
                                } else {
                                    adRequest.reportFailure("", NativeStringDecoder.decodeString(new byte[]{}, 124));
                                }
                            } else {
                                // Non-bidding requests are ready as soon as the data is built.
                                adRequest.onAdReady(nativeAdData);
                            }
                            LogUtil.logDebugMessage(BaiduAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 11));
                        } else {
                            adRequest.reportFailure("", StringDecoder.decodeAndDecrypt(new byte[]{}, 137));
                            LogUtil.logDebugMessage(BaiduAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 217));
                        }
                    }
                }
            }

            @Override
            public void onLpClosed() {
                // 内容页被关闭的回调
                LogUtil.logDebugMessage(BaiduAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 58));
            }

            @Override
            public void onNoAd(int reason, String msg, NativeResponse nativeResponse) {
                // A no-ad result is reported to the request the same way as onNativeFail: the
                // reason becomes a string code and the message is passed through.
                adRequest.reportFailure(reason + "", msg);
                LogUtil.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 194) + msg);
            }

            @Override
            public void onVideoDownloadFailed() {
                // Video download results are only logged and do not affect the request.
                LogUtil.logDebugMessage(BaiduAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 170));
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtil.logDebugMessage(BaiduAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 140));
            }
        };
        // Starts the load; every result comes back only through nativeListener.
        baiduNativeAdManager.loadFeedAd(requestParameters, nativeListener);
    }

    /**
     * Bidding requests pass the cache to handleBiddingFailure, inherited from BiddingHelper. Other
     * requests just drop their entry, and removing an id that is not present leaves the
     * SparseArray unchanged.
     */
    public void updateAdCache(AdRequest adRequest) {
        if (adRequest.isBidding()) {
            handleBiddingFailure(adResponses, adRequest);
        } else {
            adResponses.remove(adRequest.getAdId());
        }
    }
}
