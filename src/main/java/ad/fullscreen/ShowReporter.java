/*
 * Sends a show statistics event for the request when the native ad registers its view, ignoring
 * the holder, click views and layout params it is given.
 */
package ad.fullscreen;

import ads.nativead.AdInfo2;
import ads.nativead.AdViewHolder;

import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.internal.Inspent;

import java.util.List;

public class ShowReporter implements AdInfo2.RegisterViewListener {
    
    private final InteractionCallback interactionCallback;
    
    public ShowReporter(InteractionCallback callback) {
        interactionCallback = callback;
    }
    
    @Override
    public void registerAd(AdViewHolder holder, List<View> clickViews, FrameLayout.LayoutParams params) {
        
        Inspent.tjShowEvent(interactionCallback.loadCallback.request);
    }
    
}
