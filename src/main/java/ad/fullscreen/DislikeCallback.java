/*
 * Handles dislike-window events from an express ad response. Opening and closing the window only
 * log. Picking a dislike item logs the reason, may clear the request's cache, removes the ad's
 * record from the AdManager singleton and tells the request the ad was dismissed.
 */
package ad.fullscreen;

import static ad.fullscreen.ExpressAdLoader.getLogTag;

import ad.banner.view.AdManager;
import app.asset.crypto.LogUtil;
import ad.crypt.strings.codec.core.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.baidu.mobads.sdk.api.ExpressResponse;

public class DislikeCallback implements ExpressResponse.ExpressDislikeListener {
    
    private final InteractionCallback interactionCallback;
    
    public DislikeCallback(InteractionCallback callback) {
        interactionCallback = callback;
    }
    
    @Override
    public void onDislikeItemClick(String s) {
        LogUtil.logDebugMessage(getLogTag(interactionCallback.loadCallback.loader), StringDecoder.decode(new byte[]{}, 82) + s);
        // The cache is cleared only when the request type equals this one constant; record removal
        // and dismissal below run for every type.
        if (interactionCallback.loadCallback.request.getType().equals(NativeStringDecoder.decode(new byte[]{}, 84))) {
            interactionCallback.loadCallback.request.clearCache();
        }
        // The record is removed by ad id before onDismissed runs, so by the time the request
        // handles dismissal the manager no longer tracks this ad.
        AdManager.getInstance().removeRecord(interactionCallback.loadCallback.request.getAdId());
        interactionCallback.loadCallback.request.onDismissed();
    }
    
    @Override
    public void onDislikeWindowClose() {
        LogUtil.logDebugMessage(getLogTag(interactionCallback.loadCallback.loader), NativeStringDecoder.decode(new byte[]{}, 240));
    }
    
    @Override
    public void onDislikeWindowShow() {
        LogUtil.logDebugMessage(getLogTag(interactionCallback.loadCallback.loader), StringDecoder.decode(new byte[]{}, 197));
    }
    
}
