/*
 * Loads and shows reward video ads through the com.qq.e RewardVideoAD SDK, keeping one ad object
 * per request in adCache under the request's ad id. queueAd reads each cached ad's position id by
 * reflection; if one matches the new request, the request waits in pendingSlots, otherwise loadAd
 * builds and loads a fresh ad. show resets the reward flag, records the request as slot, reports
 * the win, drops the ad from the cache and displays it. The listener forwards load, cache,
 * bidding, exposure, reward and close events to the loading request or to slot. A close, or a
 * load-time error, takes the first pending request back through queueAd.
 */
package ads.banner.gdt;

import app.asset.crypto.LogUtil;
import ad.banner.view.AdHost;
import ad.banner.view.AdManager;
import ad.banner.view.AdRequest;
import ads.security.text.codec.impl.StringDecoder;

import com.app.strings.TextDecoder;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;
import com.welbetra.DeviceInfo;

import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardVideoAdapter extends AdNotificationSender {
    /**
     * Request currently on screen, set only by show; the click, close, expose, reward and complete
     * callbacks report to it, while load-time callbacks use the request captured in loadAd.
     */
    public AdRequest slot;
    /**
     * Reset to false by show and set true by onReward, onVideoComplete or a show-time error with a
     * matching message; onADClose reads it to choose between a reward-closed and a show-failed
     * report.
     */
    private boolean rewarded = false;
    /**
     * Keyed by request ad id; loadAd adds the entry, and it is removed by a load-time error or by
     * show.
     */
    private final SparseArray<RewardVideoAD> adCache = new SparseArray<>();
    /**
     * Requests held back by queueAd because a cached ad shares their position id; they are
     * released one per close or load-time error.
     */
    private final SparseArray<AdRequest> pendingSlots = new SparseArray<>();

    /**
     * Static accessors like this one let the anonymous listener in loadAd reach private state.
     */
    public static SparseArray getAdCache(RewardVideoAdapter adapter) {
        return adapter.adCache;
    }

    public static boolean setRewarded(RewardVideoAdapter adapter, boolean rewarded) {
        adapter.rewarded = rewarded;
        return rewarded;
    }

    public static boolean isRewarded(RewardVideoAdapter adapter) {
        return adapter.rewarded;
    }

    public static SparseArray getPendingSlots(RewardVideoAdapter adapter) {
        return adapter.pendingSlots;
    }

    public void loadAd(final AdRequest request) {
        if (request != null) {
            request.prepare();
        }
        RewardVideoAD rewardVideoAD = new RewardVideoAD(AdManager.getInstance().getApplication(), request.getPosId(), new RewardVideoADListener() {
            @Override
            public void onADClick() {
                LogUtil.logDebugMessage(TextDecoder.decode(new byte[]{}, 245), StringDecoder.decode(new byte[]{}, 228));
                if (RewardVideoAdapter.this.slot != null) {
                    RewardVideoAdapter.this.slot.notifyClick();
                }
            }

            @Override
            public void onADClose() {
                String sb = TextDecoder.decode(new byte[]{}, 19) + RewardVideoAdapter.this.slot.getAdId() + StringDecoder.decode(new byte[]{}, 212) + RewardVideoAdapter.isRewarded(RewardVideoAdapter.this);
                LogUtil.logDebugMessage(TextDecoder.decode(new byte[]{}, 10), sb);
                if (RewardVideoAdapter.isRewarded(RewardVideoAdapter.this)) {
                    if (RewardVideoAdapter.this.slot != null) {
                        RewardVideoAdapter.this.slot.notifyRewardClosed();
                    }
                } else {
                    if (RewardVideoAdapter.this.slot != null) {
                        RewardVideoAdapter.this.slot.notifyShowFailed("", TextDecoder.decode(new byte[]{}, 223));
                    }
                    Toast.makeText(AdManager.getInstance().getApplication(), StringDecoder.decode(new byte[]{}, 178), Toast.LENGTH_SHORT).show();
                }
                if (RewardVideoAdapter.this.slot != null) {
                    RewardVideoAdapter.this.slot.notifyClosed();
                }
                // SparseArray keeps keys sorted, so valueAt(0) is the lowest ad id: with pending
                // ids 7 and 3, request 3 goes next. It is removed first, then queueAd either loads
                // it or puts it back if a matching ad is still cached.
                if (RewardVideoAdapter.getPendingSlots(RewardVideoAdapter.this).size() > 0) {
                    AdRequest adRequest = (AdRequest) RewardVideoAdapter.getPendingSlots(RewardVideoAdapter.this).valueAt(0);
                    RewardVideoAdapter.getPendingSlots(RewardVideoAdapter.this).remove(adRequest.getAdId());
                    RewardVideoAdapter.this.queueAd(adRequest);
                }
            }

            @Override
            public void onADExpose() {
                String sb = TextDecoder.decode(new byte[]{}, 67) + RewardVideoAdapter.this.slot.getAdId();
                LogUtil.logDebugMessage(TextDecoder.decode(new byte[]{}, 84), sb);
                if (RewardVideoAdapter.this.slot != null) {
                    RewardVideoAdapter.this.slot.notifyExposed();
                    RecordCache.flushRecords(RewardVideoAdapter.this.slot);
                }
            }

            @Override
            public void onADLoad() {
                String sb = StringDecoder.decode(new byte[]{}, 162) + request.getAdId();
                LogUtil.logDebugMessage(TextDecoder.decode(new byte[]{}, 206), sb);
                // The lookup works because loadAd stores the ad under this id before calling
                // loadAD.
                RewardVideoAD cache = (RewardVideoAD) RewardVideoAdapter.getAdCache(RewardVideoAdapter.this).get(request.getAdId());
                // An extra-info value is copied onto the request only when the key is present and
                // non-empty.
                if (cache != null && cache.getExtraInfo() != null && !TextUtils.isEmpty((String) cache.getExtraInfo().get(TextDecoder.decode(new byte[]{}, 227)))) {
                    request.setExtra(TextDecoder.decode(new byte[]{}, 241), (String) cache.getExtraInfo().get(StringDecoder.decode(new byte[]{}, 169)));
                }
                request.markLoaded();
                // A load with no cached ad object ends in notifyLoadFailed; otherwise a record is
                // kept with the APK info URL and a price string.
                if (cache != null) {
                    String apkInfoUrl = cache.getApkInfoUrl();
                    String sb2 = TextDecoder.decode(new byte[]{}, 150) + apkInfoUrl;
                    LogUtil.logDebugTraced(TextDecoder.decode(new byte[]{}, 183), sb2);
                    // Bidding requests record the ad's own eCPM, and others record the request's
                    // floor price.
                    if (request.isBidding()) {
                        RecordCache.addRecord(request, apkInfoUrl, cache.getECPM() + "");
                        return;
                    } else {
                        RecordCache.addRecord(request, apkInfoUrl, request.getFloorPrice() + "");
                        return;
                    }
                }
                request.notifyLoadFailed("", StringDecoder.decode(new byte[]{}, 51));
            }

            @Override
            public void onADShow() {
                String sb = StringDecoder.decode(new byte[]{}, 13) + request.getAdId();
                LogUtil.logDebugMessage(TextDecoder.decode(new byte[]{}, 240), sb);
            }

            @Override
            public void onError(AdError adError) {
                String sb = StringDecoder.decode(new byte[]{}, 46) + adError.getErrorMsg();
                LogUtil.logDebugMessage(StringDecoder.decode(new byte[]{}, 110), sb);
                // Errors 4014/4015 and the two special ad types are treated as show-time errors
                if (adError.getErrorCode() != 4015 && adError.getErrorCode() != 4014 && request.getAdType() != AdRequest.AD_TYPE_SHOWING && request.getAdType() != AdRequest.AD_TYPE_SHOWN) {
                    request.notifyLoadFailed(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                    RewardVideoAdapter.getAdCache(RewardVideoAdapter.this).remove(request.getAdId());
                    if (RewardVideoAdapter.getPendingSlots(RewardVideoAdapter.this).size() > 0) {
                        AdRequest adRequest = (AdRequest) RewardVideoAdapter.getPendingSlots(RewardVideoAdapter.this).valueAt(0);
                        RewardVideoAdapter.getPendingSlots(RewardVideoAdapter.this).remove(adRequest.getAdId());
                        RewardVideoAdapter.this.queueAd(adRequest);
                    }
                } else if (adError.getErrorMsg().contains(TextDecoder.decode(new byte[]{}, 70))) {
                    RewardVideoAdapter.setRewarded(RewardVideoAdapter.this, true);
                } else if (RewardVideoAdapter.this.slot != null) {
                    RewardVideoAdapter.this.slot.notifyShowFailed(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
                RewardVideoAdapter.setRewarded(RewardVideoAdapter.this, true);
                String sb = TextDecoder.decode(new byte[]{}, 13) + map.toString() + TextDecoder.decode(new byte[]{}, 194) + RewardVideoAdapter.this.slot.getAdId();
                LogUtil.logDebugMessage(StringDecoder.decode(new byte[]{}, 15), sb);
                if (RewardVideoAdapter.this.slot != null) {
                    RewardVideoAdapter.this.slot.notifyReward();
                }
            }

            @Override
            public void onVideoCached() {
                String sb = StringDecoder.decode(new byte[]{}, 75) + request.getAdId();
                LogUtil.logDebugMessage(StringDecoder.decode(new byte[]{}, 118), sb);
                RewardVideoAD cache = (RewardVideoAD) RewardVideoAdapter.getAdCache(RewardVideoAdapter.this).get(request.getAdId());
                // Bidding requests wait for the auction before reporting the cached video: a win
                // calls notifyVideoCached and a loss hands the cache to reportLoss. Non-bidding
                // requests report it at once.
                if (request.isBidding()) {
                    if (cache == null) {
                        request.notifyLoadFailed("", StringDecoder.decode(new byte[]{}, 150));
                        return;
                    }
                    request.setBidCallback(new AdRequest.BidCallback() {
                        @Override
                        public void onFail() {
                            LogUtil.logDebugTraced(TextDecoder.decode(new byte[]{}, 223), TextDecoder.decode(new byte[]{}, 71));
                            RewardVideoAdapter.this.reportLoss(RewardVideoAdapter.getAdCache(RewardVideoAdapter.this), request);
                        }

                        @Override
                        public void onWin() {
                            LogUtil.logDebugTraced(StringDecoder.decode(new byte[]{}, 69), TextDecoder.decode(new byte[]{}, 252));
                            request.notifyVideoCached();
                        }
                    });
                    // An eCPM of -1 means there is no price to bid with, so the load is failed
                    // rather than reported.
                    if (cache.getECPM() != -1) {
                        request.reportPrice(cache.getECPM());
                        return;
                    } else {
                        request.notifyLoadFailed("", StringDecoder.decode(new byte[]{}, 249));
                        return;
                    }
                }
                request.notifyVideoCached();
            }

            @Override
            public void onVideoComplete() {
                String sb = TextDecoder.decode(new byte[]{}, 59) + RewardVideoAdapter.this.slot.getAdId();
                LogUtil.logDebugMessage(TextDecoder.decode(new byte[]{}, 200), sb);
                RewardVideoAdapter.setRewarded(RewardVideoAdapter.this, true);
            }
        });
        // The JSON holds user info and channel code; a JSONException only prints a stack trace, so
        // the custom data may carry fewer keys.
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecoder.decode(new byte[]{}, 202), request.getUserInfo());
            jSONObject.put(StringDecoder.decode(new byte[]{}, 97), request.getChannelCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Any Throwable from building the verification options is logged and swallowed, so the ad
        // still loads without them.
        try {
            rewardVideoAD.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder().setUserId(DeviceInfo.getOrCreateStoredId()).setCustomData(jSONObject.toString()).build());
        } catch (Throwable th) {
            LogUtil.logDebug(TextDecoder.decode(new byte[]{}, 194), TextDecoder.decode(new byte[]{}, 57));
        }
        String sb = StringDecoder.decode(new byte[]{}, 148) + request.getAdId();
        LogUtil.logDebugMessage(TextDecoder.decode(new byte[]{}, 255), sb);
        // The ad is put before loadAD so that onADLoad and onVideoCached can find it under this
        // id.
        this.adCache.put(request.getAdId(), rewardVideoAD);
        rewardVideoAD.loadAD();
    }

    public void queueAd(AdRequest adRequest) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, 230));
        sb.append(adRequest.getAdId());
        LogUtil.logDebugMessage(TextDecoder.decode(new byte[]{}, 127), sb.toString());
        // Every cached ad is compared, and i counts the matches; since pendingSlots is keyed by ad
        // id, several matches still leave one entry. Example: with cached ads for positions A and
        // B, a request for A is held, while one for C loads.
        if (this.adCache.size() >= 1) {
            int i = 0;
            for (int i2 = 0; i2 < this.adCache.size(); i2++) {
                RewardVideoAD valueAt = this.adCache.valueAt(i2);
                if (adRequest.getPosId().equals(extractStringField(valueAt))) {
                    LogUtil.logDebugMessage(TextDecoder.decode(new byte[]{}, 177), StringDecoder.decode(new byte[]{}, 190));
                    i++;
                    this.pendingSlots.put(adRequest.getAdId(), adRequest);
                }
            }
            // No cached ad shares the position id, so the request loads right away, as it does
            // when the cache is empty.
            if (i == 0) {
                LogUtil.logDebugMessage(StringDecoder.decode(new byte[]{}, 75), TextDecoder.decode(new byte[]{}, 56));
                loadAd(adRequest);
                return;
            }
            return;
        }
        loadAd(adRequest);
    }

    // Returns the value of the first String field found on the ad object via reflection
    private String extractStringField(RewardVideoAD rewardVideoAD) {
        // getDeclaredFields covers only the runtime class's own fields, in no guaranteed order, so
        // the first String found depends on that order. A null result, from no String field or a
        // reflection error, never equals the position id in queueAd.
        try {
            Class<?> cls = rewardVideoAD.getClass();
            Field[] declaredFields = cls.getDeclaredFields();
            for (Field field : declaredFields) {
                // Each field is fetched again by name and made accessible before its value is
                // read.
                Field declaredField = cls.getDeclaredField(field.getName());
                declaredField.setAccessible(true);
                Object obj = declaredField.get(rewardVideoAD);
                if (obj instanceof String) {
                    return (String) obj;
                }
            }
            return null;
        } catch (NoSuchFieldException e) {
            String message = TextDecoder.decode(new byte[]{}, 38) + e.getMessage();
            LogUtil.logDebugMessage(StringDecoder.decode(new byte[]{}, 230), message);
            return null;
        } catch (IllegalAccessException e2) {
            String message = TextDecoder.decode(new byte[]{}, 139) + e2.getMessage();
            LogUtil.logDebugMessage(StringDecoder.decode(new byte[]{}, 137), message);
            return null;
        }
    }

    /**
     * Delegates to the inherited overload, passing the cache of loaded ads.
     */
    public void reportLoss(AdRequest adRequest) {
        reportLoss(this.adCache, adRequest);
    }

    public void show(AdRequest adRequest, AdHost adHost) {
        String sb = StringDecoder.decode(new byte[]{}, 83) + adRequest.getAdId();
        LogUtil.logDebugMessage(StringDecoder.decode(new byte[]{}, 253), sb);
        // Cleared here so that a reward from an earlier show cannot mark this one as rewarded on
        // close.
        this.rewarded = false;
        this.slot = adRequest;
        RewardVideoAD rewardVideoAD = this.adCache.get(adRequest.getAdId());
        // The failure text follows the first failing check in order: no cached ad, already shown,
        // no host, no activity. slot is still set when show fails.
        if (rewardVideoAD == null || rewardVideoAD.hasShown() || adHost == null || adHost.getActivity() == null) {
            adRequest.notifyShowFailed("", rewardVideoAD == null ? TextDecoder.decode(new byte[]{}, 30) : rewardVideoAD.hasShown() ? StringDecoder.decode(new byte[]{}, 171) : adHost == null ? StringDecoder.decode(new byte[]{}, 114) : adHost.getActivity() == null ? StringDecoder.decode(new byte[]{}, 219) : StringDecoder.decode(new byte[]{}, 247));
            return;
        }
        // The win is reported while the ad is still cached. Removing it afterwards stops a second
        // show of the same ad and lets a pending request with the same position id load once
        // onADClose drains the queue.
        reportWin(this.adCache, adRequest);
        this.adCache.remove(this.slot.getAdId());
        rewardVideoAD.showAD(adHost.getActivity());
    }
}
