/*
 * Handles the request's native close by dropping this ad from the loader's cache and destroying
 * it.
 */
package app.ad.feed;

import com.calvidex.headline.HeadlineAdapter;

import ad.banner.view.AdRequest;
import app.asset.crypto.LogUtil;
import app.crypt.strings.StringDecoder;

public class NativeCloseListener implements AdRequest.CloseCallback {

    public final ExpressInteractionHandler interactionHandler;

    public NativeCloseListener(ExpressInteractionHandler interactionHandler) {
        this.interactionHandler = interactionHandler;
    }

    @Override
    public void nativeClose() {
        // When the handler holds no ad nothing is removed, so the cache entry stays until
        // releaseAd or a failed bid clears it.
        if (interactionHandler.expressAd != null) {
            NativeExpressAdLoader.getExpressAdCache(interactionHandler.loadListener.loader).remove(interactionHandler.loadListener.request.getRequestId());
            interactionHandler.expressAd.destroy();
            LogUtil.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decryptString(new byte[]{}, 46));
        }

    }

}
