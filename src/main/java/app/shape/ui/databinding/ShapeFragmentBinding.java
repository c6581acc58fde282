/*
 * Holds the typed reference to the frame layout that hosts the panel, set once by a subclass
 * constructor after the base binding is built.
 */
package app.shape.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of R.layout.shape_fragment: the container of the hosted panel. */
public abstract class ShapeFragmentBinding extends ViewDataBinding {
    @NonNull public final FrameLayout container;

    protected ShapeFragmentBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }
}
