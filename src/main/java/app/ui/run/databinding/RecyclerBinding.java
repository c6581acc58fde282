/*
 * Holds one RecyclerView as a final field set by the constructor. RecyclerBindingImpl fills it
 * from layout i0t, and RecyclerTitleBindingImpl from layout fs3.
 */
package app.ui.run.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Binding for R.layout.i0t: the ranking list. */
public abstract class RecyclerBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    protected RecyclerBinding(Object component, View root, int localFieldCount, RecyclerView recyclerView) {
        super(component, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
