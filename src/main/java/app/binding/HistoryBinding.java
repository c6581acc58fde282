/*
 * Abstract binding exposing a single RecyclerView; the constructor hands component, root and field
 * count to ViewDataBinding and keeps the list, which DialogBinding fills from slot 1 of its mapped
 * views.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Binding of R.layout.d0p, written like the generated ones. */
public abstract class HistoryBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    public HistoryBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
