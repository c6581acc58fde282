/*
 * Deprecated FrameLayout for presenting a native ad from its data. The one-argument constructor
 * delegates with null ad data, and setClickCloseListener stores a close callback.
 */
package ads.nativead;

import ad.banner.view.AdHost;
import ad.banner.view.AdRequest;

import android.content.Context;
import android.widget.FrameLayout;

@Deprecated
public class AdRenderView extends FrameLayout {


    /**
     * Replaced on every setClickCloseListener call; null is accepted.
     */
    private OnCloseClickListener closeListener;
    @Deprecated
    public AdRenderView(Context context) {
        this(context, null);
    }

    public AdRenderView(Context context, NativeAdData adData) {
        super(context);


    }

    public void showAd(AdRequest param, AdHost parent) {

    }


    public void closeAd() {

    }

    @Deprecated
    public void renderView(NativeAdData adData, boolean allowServerCloseBtn, boolean allowCloseBtn){

    }


    /**
     * 设计设置点击关闭的回调
     */
    @Deprecated
    public void setClickCloseListener(OnCloseClickListener listener){
        this.closeListener = listener;
    }



    /**
     * Callback type accepted by setClickCloseListener.
     */
    public interface OnCloseClickListener {
        public void onClose();
    }
}
