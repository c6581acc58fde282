/*
 * Shows splash ads in two modes. In the direct mode, fetchSplash inflates the splash layout into
 * an app container and showSplash fetches the ad and shows it right away. In the cached mode,
 * loadAd fetches a SplashAD into adCache keyed by ad id, then showAd takes it out and presentAd
 * shows it inside a host's layout. Both modes share one adLayout, countdownView, adContainer,
 * callback and active flag, so presentAd first tears down any earlier layout and callback.
 * hideSplash reports a close only after a presentation while active, then release recycles the
 * layout and cancels the pending hide task.
 */
package ads.banner.gdt;

import ad.banner.view.AdHost;
import ad.banner.view.AdManager;
import ad.banner.view.AdRequest;
import app.asset.crypto.LogUtil;
import app.message.DimensionUtils.AdViewRecycler;
import app.link.BannerConfig;
import ads.crypt.strings.codec.StringDecoder;
import app.ads.nativeview.SplashLayoutRes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jni.strings.NativeStringDecoder;
import com.gallaren.treasure.R;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class SplashAdManager extends AdNotificationSender {
    private RelativeLayout adLayout;
    private TextView countdownView;
    private ViewGroup adContainer;
    /**
     * Every constructor call overwrites this, so getInstance returns the most recently built
     * manager, not only the one it created lazily.
     */
    private static SplashAdManager instance;
    /**
     * Set only by presentAd; while it is null, direct-mode listener events are reported through
     * the static AdRequest.reportEvent with positionId instead.
     */
    private AdRequest callback = null;
    private String positionId = "";
    /**
     * Set by the direct-mode onADPresent and never cleared in this class; hideSplash combines it
     * with active to decide whether a CLOSE event is reported.
     */
    private boolean presented = false;
    /**
     * True from fetchSplash or presentAd until release; hideTask checks it so a delayed hide after
     * release does nothing.
     */
    public boolean active = false;

    /**
     * Holds ads fetched by loadAd until showAd presents one or the bid outcome is reported; the
     * key is the request's ad id.
     */
    private final SparseArray<SplashAD> adCache = new SparseArray<SplashAD>();


    public SplashAdManager() {
        instance = this;
    }


    public static SplashAdManager getInstance() {
        if (instance == null) {
            instance = new SplashAdManager();
        }
        return instance;
    }

    /**
     * Set by the cached-mode onADPresent and cleared on dismissal, so callback.notifyPresent is
     * sent at dismissal, and only if a present event came first.
     */
    private boolean exposed = false;

    /**
     * Unlike loadAd, this fetches and immediately shows into the given container, and its listener
     * reports through callback or static events rather than through a specific request.
     */
    private void showSplash(Activity activity, ViewGroup container, String posId) {
        SplashADListener splashListener = new SplashADListener() {
            @Override
            public void onADDismissed() {
                LogUtil.logDebugMessage(NativeStringDecoder.decode(new byte[]{}, 47), NativeStringDecoder.decode(new byte[]{}, 23));
                hideSplash();
            }

            @Override
            public void onNoAD(AdError error) {
                LogUtil.logDebugMessage(StringDecoder.decode(new byte[]{}, 116), NativeStringDecoder.decode(new byte[]{}, 170) + error.getErrorCode() + NativeStringDecoder.decode(new byte[]{}, 198) + error.getErrorMsg());
                hideSplash();
                // Without a callback, the failure is reported with the NO_AD tag against the
                // positionId stored by fetchSplash.
                if (callback != null) {
                    callback.notifyNoAd(String.valueOf(error.getErrorCode()), error.getErrorMsg());
                } else {
                    String adPosition = positionId;
                    AdRequest.reportEvent(StringDecoder.decode(new byte[]{}, 206), AdRequest.SplashLogTag.NO_AD, adPosition);
                }

            }

            @Override
            public void onADPresent() {
                LogUtil.logDebugMessage(NativeStringDecoder.decode(new byte[]{}, 155), NativeStringDecoder.decode(new byte[]{}, 186));
                if (callback != null) {
                    callback.notifyPresent();
                } else {
                    AdRequest.reportEvent(NativeStringDecoder.decode(new byte[]{}, 219), AdRequest.SplashLogTag.PRESENT, positionId);
                }
                // Recorded after the PRESENT notification; hideSplash later needs this flag to
                // report a CLOSE.
                presented = true;
            }


            @Override
            public void onADClicked() {
                LogUtil.logDebugMessage(NativeStringDecoder.decode(new byte[]{}, 202), NativeStringDecoder.decode(new byte[]{}, 148));
                if (callback != null) {
                    callback.notifyClick();
                } else {
                    AdRequest.reportEvent(NativeStringDecoder.decode(new byte[]{}, 250), AdRequest.SplashLogTag.CLICK, positionId);
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                String d = StringDecoder.decode(new byte[]{}, 108) + millisUntilFinished;
                LogUtil.logDebugMessage(StringDecoder.decode(new byte[]{}, 161),
                        d + NativeStringDecoder.decode(new byte[]{}, 41));

                // Rounds the remaining time to whole seconds: 1499 ms gives 1.499 and rounds to 1,
                // while 1500 ms gives 1.5 and rounds to 2.
                countdownView.setText(String.format(NativeStringDecoder.decode(new byte[]{}, 199), Math.round(millisUntilFinished / 1000F)));
                // hide once the countdown shows zero
                if (countdownView.getText().toString().contains("" + 0) && millisUntilFinished % 1000 < 500) {
                    LogUtil.logDebugTraced(StringDecoder.decode(new byte[]{}, 117), NativeStringDecoder.decode(new byte[]{}, 223));

                    hideSplash();
                }
            }

            @Override
            public void onADExposure() {
                LogUtil.logDebugMessage(StringDecoder.decode(new byte[]{}, 90), NativeStringDecoder.decode(new byte[]{}, 211));
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                String message = NativeStringDecoder.decode(new byte[]{}, 0) + expireTimestamp;
                LogUtil.logDebugMessage(NativeStringDecoder.decode(new byte[]{}, 18), message);
                if (callback != null) {
                    callback.notifyLoaded();
                } else {
                    AdRequest.reportEvent(NativeStringDecoder.decode(new byte[]{}, 23), AdRequest.SplashLogTag.LOAD, positionId);
                    AdRequest.reportEvent(NativeStringDecoder.decode(new byte[]{}, 249), AdRequest.SplashLogTag.SHOW, positionId);
                }
            }

        };

        SplashAD splashAd = new SplashAD(activity, posId, splashListener, 0);
        splashAd.fetchAdOnly();// 拉广告
        splashAd.showAd(container);// 显示广告
    }

    /**
     * Posted by presentAd 6000 ms after showing a cached ad; release removes it, and the active
     * check skips a hide that has already happened.
     */
    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            if (active) {
                hideSplash();
            }
        }
    };
    /**
     * Created with no Looper argument, so it posts to the Looper of the thread that constructs the
     * manager.
     */
    private final Handler mHandler = new Handler();

    /**
     * 开屏广告
     *
     * @param positionId 开屏广告位 pos ID
     * @param appId      广告平台 app id
     */
    @SuppressLint("AllowAllHostnameVerifier")
    public void fetchSplash(final String positionId, final String appId, String source) {
        LogUtil.logDebugMessage(StringDecoder.decode(new byte[]{}, 138), StringDecoder.decode(new byte[]{}, 31));
        // The SDK is initialised with appId before the ids are validated, so this runs even when
        // appId is empty.
        SdkInitializer.initSdk(appId);
        // active is set before the id check, so the early exit below goes through hideSplash,
        // whose release resets it.
        active = true;
        // A null or empty id on either side means no ad is fetched: an existing callback gets an
        // error and is destroyed, then the splash is hidden.
        if (appId == null || appId.length() == 0 || positionId == null || positionId.length() == 0) {
            if (callback != null) {
                callback.notifyError("", StringDecoder.decode(new byte[]{}, 39));
                callback.destroy();
            }
            hideSplash();
            return;
        }
        this.positionId = positionId;
        // Inflated from AdManager's current activity and added full size to the container
        // AdManager returns, which must not be null here.
        adLayout = (RelativeLayout) AdManager.getInstance().getCurrentActivity().getLayoutInflater().inflate(SplashLayoutRes.SPLASH_LAYOUT, null);
        AdManager.getInstance().getContainer(NativeStringDecoder.decode(new byte[]{}, 106)).addView(adLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adContainer = (ViewGroup) adLayout.findViewById(R.id.nt_);
        // The optional banner view shares adContainer with the splash ad that showSplash places
        // there.
        View bottomView = BannerConfig.getInstance().createBannerView(AdManager.getInstance().getCurrentActivity(), false);
        if (bottomView != null) {
            adContainer.addView(bottomView);
        }
        countdownView = (TextView) adLayout.findViewById(R.id.y5y);
        // The countdown starts invisible, and onADTick only changes its text.
        countdownView.setVisibility(View.INVISIBLE);
        showSplash(AdManager.getInstance().getCurrentActivity(), adContainer, positionId);
    }

    /**
     * Because release clears active, a second call reports no further CLOSE, although
     * callback.destroy runs again.
     */
    public void hideSplash() {
        if (callback != null) {
            callback.destroy();
        }
        if (presented && active) {
            AdRequest.reportEvent(NativeStringDecoder.decode(new byte[]{}, 247), AdRequest.SplashLogTag.CLOSE, positionId);
        }
        release();
    }

    /**
     * Unlike hideSplash, this reports no CLOSE and releases the getInstance manager, which need
     * not be this object.
     */
    public void closeAd(AdRequest adRequest) {
        adRequest.destroy();
        SplashAdManager.getInstance().release();
    }

    /**
     * Leaves callback, presented and positionId untouched; only the layout, the pending hide and
     * the active flag are reset.
     */
    public void release() {
        AdViewRecycler.recycle(adLayout);
        adLayout = null;
        mHandler.removeCallbacks(hideTask);
        active = false;
    }

    /**
     * Hands the whole cache to the base class's reportLoss for this request.
     */
    public void notifyLoss(AdRequest request) {
        reportLoss(adCache, request);
    }

    public void showAd(AdRequest request, AdHost adHost) {
        // A host without an activity cannot inflate the layout, so the request fails before the
        // cache is touched.
        if (adHost == null || adHost.getActivity() == null) {
            LogUtil.logDebugMessage(StringDecoder.decode(new byte[]{}, 239), StringDecoder.decode(new byte[]{}, 252));
            request.notifyError("", NativeStringDecoder.decode(new byte[]{}, 71));
            return;
        }
        // The entry is removed only after reportWin receives the cache, so each fetched ad is
        // presented at most once.
        SplashAD ad = adCache.get(request.getAdId());
        if (ad != null) {
            presentAd(adHost, ad, request);
            reportWin(adCache, request);
            adCache.remove(request.getAdId());
        } else {
            // No entry means the ad was never loaded by loadAd or was already shown.
            request.notifyError("", StringDecoder.decode(new byte[]{}, 100));
        }
    }

    /**
     * A new presentation replaces the old one: the old layout is detached, the old callback is
     * destroyed, and this request becomes callback.
     */
    public void presentAd(AdHost adHost, final SplashAD ad, AdRequest adRequest) {
        active = true;
        LogUtil.logDebugMessage(NativeStringDecoder.decode(new byte[]{}, 244), StringDecoder.decode(new byte[]{}, 232));
        // The old callback is destroyed only when an old layout exists.
        if (adLayout != null) {
            ViewGroup parent = (ViewGroup) adLayout.getParent();
            if (parent != null) {
                parent.removeView(adLayout);
            }
            if (callback != null) {
                callback.destroy();
            }
        }

        callback = adRequest;
        adLayout = (RelativeLayout) adHost.getActivity().getLayoutInflater().inflate(SplashLayoutRes.SPLASH_LAYOUT, null);
        adHost.addView(adLayout, NativeStringDecoder.decode(new byte[]{}, 225));
        adContainer = (ViewGroup) adLayout.findViewById(R.id.nt_);
        countdownView = (TextView) adLayout.findViewById(R.id.y5y);
        countdownView.setVisibility(View.INVISIBLE);
        adContainer.setVisibility(View.VISIBLE);
        // Showing waits for the first global layout so the container has been measured, and its
        // height is logged. The listener removes itself, so showAd and the 6000 ms timer run once
        // per presentation.
        adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                String s = StringDecoder.decode(new byte[]{}, 238) + adContainer.getHeight();
                LogUtil.logDebugMessage(StringDecoder.decode(new byte[]{}, 163), s);
                ad.showAd(adContainer);
                mHandler.postDelayed(hideTask, 6000);
                adContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

    }

    /**
     * Only fetches into adCache. Results go to adRequest through this listener, and the ad is
     * shown later by showAd and presentAd.
     */
    public void loadAd(AdRequest adRequest) {
        SplashADListener splashListener = new SplashADListener() {
            @Override
            public void onADDismissed() {
                LogUtil.logDebugMessage(StringDecoder.decode(new byte[]{}, 169), StringDecoder.decode(new byte[]{}, 152));
                if (exposed) {
                    // callback is the request set by presentAd; notifyPresent is delayed to
                    // dismissal rather than sent at present time.
                    callback.notifyPresent();
                    exposed = false;
                }
                SplashAdManager.getInstance().hideSplash();
            }

            @Override
            public void onNoAD(AdError error) {
                LogUtil.logDebugMessage(NativeStringDecoder.decode(new byte[]{}, 52), NativeStringDecoder.decode(new byte[]{}, 22) + error.getErrorCode() + NativeStringDecoder.decode(new byte[]{}, 44) + error.getErrorMsg());
                // These four codes also hide the splash and are reported as errors; any other code
                // is reported as no-ad and leaves the layout in place.
                if (error.getErrorCode() == 5012 || error.getErrorCode() == 4004 || error.getErrorCode() == 4005 || error.getErrorCode() == 4015) {
                    SplashAdManager.getInstance().hideSplash();
                    adRequest.notifyError(String.valueOf(error.getErrorCode()), error.getErrorMsg());
                    return;
                }
                adRequest.notifyNoAd(String.valueOf(error.getErrorCode()), error.getErrorMsg());
            }

            @Override
            public void onADPresent() {
                LogUtil.logDebugMessage(StringDecoder.decode(new byte[]{}, 13), NativeStringDecoder.decode(new byte[]{}, 52));
                exposed = true;
            }

            @Override
            public void onADClicked() {
                LogUtil.logDebugMessage(NativeStringDecoder.decode(new byte[]{}, 115), NativeStringDecoder.decode(new byte[]{}, 87));
                adRequest.notifyClick();
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                String d = StringDecoder.decode(new byte[]{}, 143) + millisUntilFinished;
                LogUtil.logDebugMessage(StringDecoder.decode(new byte[]{}, 250),
                        d + NativeStringDecoder.decode(new byte[]{}, 238));
            }

            @Override
            public void onADExposure() {
                LogUtil.logDebugMessage(NativeStringDecoder.decode(new byte[]{}, 149), NativeStringDecoder.decode(new byte[]{}, 96));
                adRequest.notifyExposure();
                // Flushes the record that onADLoaded added for this request.
                RecordCache.flushRecords(adRequest);
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                String message = StringDecoder.decode(new byte[]{}, 160) + expireTimestamp;
                LogUtil.logDebugMessage(StringDecoder.decode(new byte[]{}, 121), message);
                // The listener is created before the SplashAD exists, so it looks the ad up in the
                // cache; loadAd puts it there before fetchAdOnly.
                SplashAD ad = adCache.get(adRequest.getAdId());
                if (ad != null) {
                    String url = ad.getApkInfoUrl();
                    LogUtil.logDebugTraced(StringDecoder.decode(new byte[]{}, 221), StringDecoder.decode(new byte[]{}, 51) + url);
                    if (ad != null && ad.getExtraInfo() != null && !TextUtils.isEmpty((String) ad.getExtraInfo().get(StringDecoder.decode(new byte[]{}, 33)))) {
                        adRequest.putExtra(NativeStringDecoder.decode(new byte[]{}, 97), (String) ad.getExtraInfo().get(StringDecoder.decode(new byte[]{}, 46)));
                    }
                    // The recorded price is the eCPM when bidding and the fallback price
                    // otherwise, as a string; an eCPM of 350 gives "350".
                    RecordCache.addRecord(adRequest, url, adRequest.isBidding() ? ad.getECPM() + "" : adRequest.getFallbackPrice() + "");
                }
                // notifyLoaded is sent first, even when a bidding request is then turned into
                // no-ad below.
                adRequest.notifyLoaded();
                // A bidding request reports a price and waits for the bid callback, which reports
                // a show on a win or a loss to the base class. A non-bidding request reports a
                // show at once.
                if (adRequest.isBidding()) {
                    if (ad == null) {
                        adRequest.notifyNoAd("", StringDecoder.decode(new byte[]{}, 14));
                    } else {
                        adRequest.setBidCallback(new AdRequest.BidCallback() {
                            @Override
                            public void onWin() {
                                LogUtil.logDebugTraced(NativeStringDecoder.decode(new byte[]{}, 109), NativeStringDecoder.decode(new byte[]{}, 29));
                                adRequest.reportShow();
                            }

                            @Override
                            public void onFail() {
                                LogUtil.logDebugTraced(NativeStringDecoder.decode(new byte[]{}, 248), NativeStringDecoder.decode(new byte[]{}, 38));
                                reportLoss(adCache, adRequest);
                            }
                        });
                        // An eCPM of -1 is treated as no price, so the request ends as no-ad
                        // instead of joining the bid.
                        if (ad.getECPM() != -1) {
                            adRequest.reportPrice(ad.getECPM());
                        } else {
                            adRequest.notifyNoAd("", NativeStringDecoder.decode(new byte[]{}, 89));
                        }
                    }
                } else {
                    adRequest.reportShow();
                }
            }
        };
        // Built with the application context and no container; it is cached before fetchAdOnly so
        // that onADLoaded can find it.
        SplashAD splashAD = new SplashAD(AdManager.getInstance().getApplication(), adRequest.getPlacementId(), splashListener);
        adCache.put(adRequest.getAdId(), splashAD);
        splashAD.fetchAdOnly();
    }
}
