package app.mine.tab.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Binding for R.layout.kex: the profile tab, its rows over the container of an embedded page. */
public abstract class MineTabBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final FrameLayout fragmentContainer;

    protected MineTabBinding(Object component, View root, int localFieldCount, RecyclerView recyclerView, FrameLayout fragmentContainer) {
        super(component, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.fragmentContainer = fragmentContainer;
    }
}
