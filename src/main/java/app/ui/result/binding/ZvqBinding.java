/*
 * Holds six views of the zvq layout, five FrameLayouts and an ImageView, as public final fields
 * set once by the constructor in parameter order. The class does no binding of its own and leaves
 * that work to an implementing subclass.
 */
package app.ui.result.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of R.layout.zvq: the five panels of the step result page and its image. */
public abstract class ZvqBinding extends ViewDataBinding {
    @NonNull public final FrameLayout topPanel;
    @NonNull public final FrameLayout container;
    @NonNull public final FrameLayout leftPanel;
    @NonNull public final FrameLayout rightPanel;
    @NonNull public final FrameLayout bottomPanel;
    @NonNull public final ImageView imageView;

    protected ZvqBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout topPanel,
            FrameLayout container, FrameLayout leftPanel, FrameLayout rightPanel, FrameLayout bottomPanel,
            ImageView imageView) {
        // ViewDataBinding uses localFieldCount to size its tracking of observed fields.
        super(bindingComponent, root, localFieldCount);
        this.topPanel = topPanel;
        this.container = container;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.bottomPanel = bottomPanel;
        this.imageView = imageView;
    }
}
