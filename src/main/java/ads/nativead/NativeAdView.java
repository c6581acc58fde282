/*
 * Deprecated FrameLayout for hosting a rendered native ad. It keeps an AdViewHolder, readable
 * through getViewBinder, a close-click listener and a content view whose background setRootViewBg
 * colors. onAttachedToWindow only defers to FrameLayout.
 */
package ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

@Deprecated
public class NativeAdView extends FrameLayout {

    private AdViewHolder viewBinder;
    private OnCloseClickListener closeListener;
    private View contentView;

    public NativeAdView(Context context) {
        super(context,null);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void renderView(NativeAdData adData, int w, int h) {

    }
    public void closeAd() {

    }

    public AdViewHolder getViewBinder() {
        return viewBinder;
    }


    /**
     * 设计设置点击关闭的回调
     */
    @Deprecated
    public void setClickCloseListener(OnCloseClickListener listener){
        // Replaced on every call; null is accepted.
        this.closeListener = listener;
    }

    /**
     * 用以渲染广告view的背景色
     */
    public void setRootViewBg(int bgColor){
        // Colors contentView, the inner content, rather than this FrameLayout itself.
        this.contentView.setBackgroundColor(bgColor);
    }

    public interface OnCloseClickListener {
        public void onClose();
    }


}
