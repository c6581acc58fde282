/*
 * Holds layout i_f's container frame, header bar and list as public final fields. The constructor
 * sets each field once from views a subclass supplies, and ViewDataBinding receives the component,
 * root and observed-field count.
 */
package app.databinding7;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.views.custom.HeaderView;

/** Binding of R.layout.i_f, the water log's history. */
public abstract class FragmentDashboardBinding extends ViewDataBinding {
    /**
     * Typed as a FrameLayout, so callers can add any child view to it.
     */
    @NonNull public final FrameLayout adContainer;
    @NonNull public final HeaderView titleBar;
    @NonNull public final RecyclerView recyclerView;

    protected FragmentDashboardBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout adContainer,
            HeaderView titleBar, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.adContainer = adContainer;
        this.titleBar = titleBar;
        this.recyclerView = recyclerView;
    }
}
