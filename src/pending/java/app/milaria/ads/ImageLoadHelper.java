/*
 * Fetches the first image for an ad request and records the bitmap and its pixel size on the ad's
 * data. After looking up the AdInfo through AdManager, it takes one of three paths. It loads the
 * first image url asynchronously, reuses a bitmap already stored, or reports a failure when there
 * is nothing to show and no earlier error.
 */
package app.milaria.ads;

import app.crypt.strings.codec.core.StringDecoder;
import ad.banner.view.AdManager;
import app.sdk.ads.manager.AdRequest;
import app.sdk.ads.model.AdInfo;
import app.image.cache.ImageLoader;
import app.asset.crypto.LogUtil;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.jni.strings.NativeStringDecoder;

import java.util.HashMap;

public class ImageLoadHelper {


    /**
     * A null request is ignored without any report.
     */
    public static void loadImage(final AdRequest request) {
        if(request==null){
            return;
        }

        // A missing AdInfo ends the call after reporting an error on the request.
        final AdInfo adInfo = AdManager.getInstance().getAdHandlerFor(request);

        if (adInfo == null) {
            request.reportError( StringDecoder.decodeAndDecrypt(new byte[]{}, 218), StringDecoder.decodeAndDecrypt(new byte[]{}, 138), "", "");
            return;
        }
        // Only the first url in the list is loaded; any later urls are ignored.
        if (adInfo.getImageUrls() != null && adInfo.getImageUrls().size() > 0) {
            String imageUrl = adInfo.getImageUrls().get(0);
            // The callback runs after loadImage has returned, which is why request and adInfo are
            // captured as final.
            ImageLoader.sharedInstance().load(AdManager.getInstance().getApplication(), imageUrl, new ImageLoader.LoadCallback() {
                @Override
                public void onLoadSuccess(String url, Bitmap bitmap) {
                    // Only the first loaded bitmap is kept; its size goes into the request extras.
                    if (bitmap != null && adInfo.getBitmap() == null) {
                        adInfo.setBitmap(bitmap);
                        // Size goes into the extras of the request stored on adInfo, which may
                        // differ from the request passed in; the log line uses the passed
                        // request's type and id.
                        AdRequest adRequest = adInfo.getRequest();
                        if (adRequest != null) {
                            HashMap<String, String> map = adRequest.getExtras();
                            if (map != null) {
                                // For a 320 by 50 bitmap the extras receive the strings "320" and
                                // "50".
                                String width = String.valueOf(bitmap.getWidth());
                                map.put( StringDecoder.decodeAndDecrypt(new byte[]{}, 235), width);
                                String height = String.valueOf(bitmap.getHeight());
                                map.put( StringDecoder.decodeAndDecrypt(new byte[]{}, 85), height);
                                String logtag = NativeStringDecoder.decodeString(new byte[]{}, 111) + request.getType() + NativeStringDecoder.decodeString(new byte[]{}, 30) + request.getId();
                                LogUtil.log(NativeStringDecoder.decodeString(new byte[]{}, 247), logtag);
                                String logmsg = NativeStringDecoder.decodeString(new byte[]{}, 143) + bitmap.getWidth() + NativeStringDecoder.decodeString(new byte[]{}, 199) + bitmap.getHeight();
                                LogUtil.log( StringDecoder.decodeAndDecrypt(new byte[]{}, 142), logmsg);
                            }

                        }
                    }
                }

                @Override
                public void onLoadFail(String url, String message) {
                    // The failure goes to the passed request, with the url and the loader's
                    // message joined into one text.
                    request.reportFailure(NativeStringDecoder.decodeString(new byte[]{}, 123), NativeStringDecoder.decodeString(new byte[]{}, 181) + url + StringDecoder.decodeAndDecrypt(new byte[]{}, 143) + message, "", "");
                }
            });

        } else if (adInfo.getBitmap() != null) {
            AdRequest adRequest = adInfo.getRequest();
            if (adRequest != null) {
                HashMap<String, String> map = adRequest.getExtras();
                if (map != null) {
                    String width = String.valueOf(adInfo.getBitmap().getWidth());
                    map.put( NativeStringDecoder.decodeString(new byte[]{}, 132), width);
                    String height = String.valueOf(adInfo.getBitmap().getHeight());
                    map.put( StringDecoder.decodeAndDecrypt(new byte[]{}, 167), height);
                }
            }
        } else if (TextUtils.isEmpty(adInfo.getImageUrl()) && adInfo.getError() == null && !TextUtils.equals(adInfo.getKind(), NativeStringDecoder.decodeString(new byte[]{}, 46))) {
            request.reportFailure(NativeStringDecoder.decodeString(new byte[]{}, 119), NativeStringDecoder.decodeString(new byte[]{}, 30), "", "");
        }
    }
}
