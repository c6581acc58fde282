package app.main.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.debug.menu.DebugMenuFragment;

import com.gallaren.treasure.R;

/** Binding of R.layout.debug_menu: the debug menu's status line and its list. */
public abstract class RecordItem extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @Nullable
    protected DebugMenuFragment.MenuItem mStatusItem;

    protected RecordItem(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setStatusItem(@Nullable DebugMenuFragment.MenuItem statusItem);

    @NonNull
    public static RecordItem inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.debug_menu, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
