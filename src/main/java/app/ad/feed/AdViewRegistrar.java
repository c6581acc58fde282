/*
 * Supplies the view-registration step for a rendered express ad. When the host registers the ad's
 * root view, a bidding request first reports a win to the cached ad, and the root view is then
 * passed to the loader to attach the dislike callback.
 */
package app.ad.feed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jni.strings.NativeStringDecoder;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import ads.nativead.AdInfo2;
import ads.nativead.AdViewHolder;
import app.milaria.ads.AdConfigManager;

import java.util.List;

public class AdViewRegistrar implements AdInfo2.RegisterViewListener {

    public final ExpressInteractionHandler interactionHandler;

    public AdViewRegistrar(ExpressInteractionHandler interactionHandler) {
        this.interactionHandler = interactionHandler;
    }

    @Override
    public void registerAd(AdViewHolder vh, List<View> list, FrameLayout.LayoutParams layoutParams) {
        View view = vh.getRootView();
        // The win price comes from a media-extra value of the ad cached under this request id,
        // passed through AdConfigManager.randomDownScale.
        if (interactionHandler.loadListener.request.isBidding()) {
            //send bidding result
            ((TTNativeExpressAd) NativeExpressAdLoader.getExpressAdCache(interactionHandler.loadListener.loader).get(interactionHandler.loadListener.request.getRequestId())).win((double) AdConfigManager.randomDownScale((Integer) ((TTNativeExpressAd) NativeExpressAdLoader.getExpressAdCache(interactionHandler.loadListener.loader).get(interactionHandler.loadListener.request.getRequestId())).getMediaExtraInfo().get(NativeStringDecoder.decodeString(new byte[]{}, 209))));
        }
        // Dislike wiring needs a container, so it is skipped when the holder has no root view.
        if (view != null) {
            NativeExpressAdLoader.attachDislikeTo(interactionHandler.loadListener.loader, interactionHandler.expressAd, (ViewGroup) view, interactionHandler.loadListener.request);
        }
    }

}
