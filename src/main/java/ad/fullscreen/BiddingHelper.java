/*
 * Reports a lost bid back to the ad SDK. handleBiddingFailure looks up the ad object stored in the
 * SparseArray under a request's id. If the request is a bidding one, it matches the object's SDK
 * type, passes its eCPM level through AdConfigManager.randomUpScale, and calls biddingFail with a
 * map from buildBidParams. Map keys and some values come from the two string decoders at run time.
 * The entry is then removed from the SparseArray, so a later call for the same id finds nothing
 * unless the id is stored again.
 */
package ad.fullscreen;

import android.util.SparseArray;

import app.asset.crypto.LogUtil;
import app.milaria.ads.AdConfigManager;
import app.crypt.strings.codec.decode.impl.StringDecoder;
import ad.banner.view.AdRequest;

import com.jni.strings.NativeStringDecoder;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.lornerex.ads.BaiduAdapter;

import java.util.LinkedHashMap;
import java.util.Random;

public class BiddingHelper {

    // Builds the parameter map handed to the SDK when a bid is lost
    public static LinkedHashMap<String, Object> buildBidParams(String topAdType, boolean biddingError, int price) {
        // Entries keep insertion order because the map is a LinkedHashMap. The first value is the
        // current epoch time in whole seconds, so 123456 ms becomes 123.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 78), System.currentTimeMillis() / 1000);
        map.put(NativeStringDecoder.decodeString(new byte[]{}, 72), 3);
        // Random.nextInt(3) yields 0 to 2, so this value is 1, 2 or 3, drawn again on every call.
        map.put(NativeStringDecoder.decodeString(new byte[]{}, 123), new Random().nextInt(3) + 1);
        // The type code is 6 if topAdType matches the first decoded string, 4 if it matches either
        // of the next two, and 2 otherwise. equals is called on topAdType, so a null type throws
        // NullPointerException.
        int realType = topAdType.equals(NativeStringDecoder.decodeString(new byte[]{}, 152)) ? 6 : (topAdType.equals(NativeStringDecoder.decodeString(new byte[]{}, 60)) ? 4 : (topAdType.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 183)) ? 4 : 2));
        map.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 139), realType);
        map.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 125), price);
        // When biddingError is true the last three entries are left out; every caller in this
        // class passes false, so they are always present here.
        if (!biddingError) {
            map.put(NativeStringDecoder.decodeString(new byte[]{}, 30), NativeStringDecoder.decodeString(new byte[]{}, 159));
            map.put(NativeStringDecoder.decodeString(new byte[]{}, 132), 1);
            map.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 120), 2);
        }
        return map;
    }

    /**
     * Does nothing for a null request and leaves the map unchanged; otherwise it may send a loss
     * report and then drops the entry for that id.
     */
    public void handleBiddingFailure(SparseArray map, AdRequest message) {
        if (message != null) {
            Object obj = map.get(message.getId());
            // Logs the request name and the stored object's class name, or the text null when
            // nothing is stored under the id.
            LogUtil.logDebugMessage(BaiduAdapter.TAG, message.getName() + NativeStringDecoder.decodeString(new byte[]{}, 234) + (obj != null ? obj.getClass().getSimpleName() : null));
            // Non-bidding requests and empty slots send no report but still reach the removal
            // below.
            if (message.isBidding() && obj != null) {
                if (obj instanceof SplashAd) {
                    SplashAd ad = (SplashAd) obj;
                    // Integer.parseInt throws NumberFormatException if the eCPM level string is
                    // empty or not an integer, so the remove below is skipped and the entry stays;
                    // each branch below follows the same pattern with a different type string.
                    int price = AdConfigManager.randomUpScale(Integer.parseInt(ad.getECPMLevel()));
                    ad.biddingFail(buildBidParams(NativeStringDecoder.decodeString(new byte[]{}, 152), false, price), null);
                } else if (obj instanceof RewardVideoAd) {
                    RewardVideoAd ad = (RewardVideoAd) obj;
                    int price = AdConfigManager.randomUpScale(Integer.parseInt(ad.getECPMLevel()));
                    ad.biddingFail(buildBidParams(StringDecoder.decodeAndDecrypt(new byte[]{}, 163), false, price), null);
                } else if (obj instanceof NativeResponse) {
                    NativeResponse ad = (NativeResponse) obj;
                    int price = AdConfigManager.randomUpScale(Integer.parseInt(ad.getECPMLevel()));
                    ad.biddingFail(buildBidParams(StringDecoder.decodeAndDecrypt(new byte[]{}, 4), false, price), null);
                } else if (obj instanceof ExpressInterstitialAd) {
                    ExpressInterstitialAd ad = (ExpressInterstitialAd) obj;
                    int price = AdConfigManager.randomUpScale(Integer.parseInt(ad.getECPMLevel()));
                    ad.biddingFail(buildBidParams(StringDecoder.decodeAndDecrypt(new byte[]{}, 86), false, price), null);
                } else if (obj instanceof FullScreenVideoAd) {
                    FullScreenVideoAd ad = (FullScreenVideoAd) obj;
                    int price = AdConfigManager.randomUpScale(Integer.parseInt(ad.getECPMLevel()));
                    ad.biddingFail(buildBidParams(StringDecoder.decodeAndDecrypt(new byte[]{}, 21), false, price), null);
                } else if (obj instanceof ExpressResponse) {
                    ExpressResponse ad = (ExpressResponse) obj;
                    int price = AdConfigManager.randomUpScale(Integer.parseInt(ad.getECPMLevel()));
                    ad.biddingFail(buildBidParams(StringDecoder.decodeAndDecrypt(new byte[]{}, 13), false, price), null);
                } else {
                    // Any other stored type is only logged, and no biddingFail report is sent.
                    LogUtil.logDebug(BaiduAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 234) + obj.getClass().getSimpleName());
                }
            }
            // Runs for every non-null request that gets this far, freeing the slot even when no
            // report was sent.
            map.remove(message.getId());
        }
    }
}
