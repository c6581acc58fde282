/*
 * Holds five views of the hml layout as public final fields, set once by the constructor from the
 * views a subclass finds by id. The class itself does no binding work and leaves that to the
 * subclass.
 */
package app.ui.histogram.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.lannera.runbase.view.RunBaseBar;

/** Binding for R.layout.hml: the step history, a title bar over the totals and the per-day list. */
public abstract class HistoryFragmentBinding extends ViewDataBinding {
    @NonNull
    public final RunBaseBar titleBar;
    @NonNull
    public final TextView tvSteps;
    @NonNull
    public final TextView tvCalories;
    @NonNull
    public final View emptyView;
    @NonNull
    public final RecyclerView recyclerView;

    protected HistoryFragmentBinding(Object component, View root, int localFieldCount, RunBaseBar titleBar, TextView tvSteps, TextView tvCalories, View emptyView, RecyclerView recyclerView) {
        // HistoryFragmentBindingImpl passes 0 here, so ViewDataBinding tracks no observable fields
        // for this layout.
        super(component, root, localFieldCount);
        this.titleBar = titleBar;
        this.tvSteps = tvSteps;
        this.tvCalories = tvCalories;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }
}
