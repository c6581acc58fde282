package app.main.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.debug.menu.DebugMenuFragment;

import com.gallaren.treasure.R;

/** Binding of R.layout.debug_menu_item: a row of the debug menu, bound to its item. */
public abstract class AdLog extends ViewDataBinding {
    @NonNull
    public final FrameLayout switchContainer;
    @NonNull
    public final View switchView;
    @Nullable
    protected DebugMenuFragment.MenuItem mItem;

    protected AdLog(Object bindingComponent, View root, int localFieldCount, FrameLayout switchContainer,
            View switchView) {
        super(bindingComponent, root, localFieldCount);
        this.switchContainer = switchContainer;
        this.switchView = switchView;
    }

    public abstract void bind(@Nullable DebugMenuFragment.MenuItem item);

    @Nullable
    public DebugMenuFragment.MenuItem getItem() {
        return mItem;
    }

    @NonNull
    public static AdLog inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.debug_menu_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
