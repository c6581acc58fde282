package core.ui.common.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.ui.databinding.ToolbarBinding;

/** Binding of the toolbar host's layout (py_): the included toolbar bar and the page container under it. */
public abstract class AdError2 extends ViewDataBinding {
    public final FrameLayout container;

    public final ToolbarBinding toolbarLayout;

    protected AdError2(Object bindingComponent, View root, int localFieldCount, FrameLayout container,
            ToolbarBinding toolbarLayout) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.toolbarLayout = toolbarLayout;
    }
}
