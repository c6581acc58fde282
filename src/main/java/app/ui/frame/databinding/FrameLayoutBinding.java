/*
 * Abstract data binding base exposing six views of a frame-based layout: a root frame, an icon,
 * and content, footer, left and right frames. The constructor forwards the component, root and
 * field count to ViewDataBinding and stores each view in a final field.
 */
package app.ui.frame.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameLayoutBinding extends ViewDataBinding {
    @NonNull public final FrameLayout rootFrame;
    @NonNull public final ImageView icon;
    @NonNull public final FrameLayout contentFrame;
    @NonNull public final FrameLayout footerFrame;
    @NonNull public final FrameLayout leftFrame;
    @NonNull public final FrameLayout rightFrame;
    public FrameLayoutBinding(Object bindingComponent, View root, int localFieldCount,
                              FrameLayout rootFrame, ImageView icon, FrameLayout frameLayout,
                              FrameLayout footerFrame, FrameLayout leftFrame, FrameLayout rightFrame) {
        super(bindingComponent, root, localFieldCount);
        this.rootFrame = rootFrame;
        this.icon = icon;
        // The third view argument becomes contentFrame, so callers must pass the views in
        // constructor order.
        this.contentFrame = frameLayout;
        this.footerFrame = footerFrame;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
    }
}
