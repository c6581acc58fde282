/*
 * Holds the two typed views of its layout, a back image and the frame that hosts a panel, passed
 * in by the subclass that finds them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of R.layout.x4d: a back image over the container of the hosted panel. */
public abstract class BaseLayoutBinding extends ViewDataBinding {
    @NonNull public final ImageView imageView;
    @NonNull public final FrameLayout container;

    /**
     * Both references are final, so a binding keeps the same views for its whole life.
     */
    protected BaseLayoutBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView,
            FrameLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.container = container;
    }
}
