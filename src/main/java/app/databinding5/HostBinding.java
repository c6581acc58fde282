package app.databinding5;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of the page host's layout (s46), which binds no view: the page goes into the window's content. */
public abstract class HostBinding extends ViewDataBinding {
    protected HostBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
