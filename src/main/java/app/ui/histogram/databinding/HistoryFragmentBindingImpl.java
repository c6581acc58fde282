/*
 * Finds the five views of the hml layout by id and hands them to HistoryFragmentBinding in id-map
 * order: bar, steps, calories, empty view and list. A dirty flag marks pending work. No variable
 * is stored, and executeBindings only clears the flag.
 */
package app.ui.histogram.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.lannera.runbase.view.RunBaseBar;

import com.gallaren.treasure.R;

/** Binding implementation for R.layout.hml. */
public class HistoryFragmentBindingImpl extends HistoryFragmentBinding {
    /**
     * Example: hml_calories maps to slot 3, which the constructor casts to the TextView passed as
     * tvCalories.
     */
    private static final SparseIntArray viewIdsMap = new SparseIntArray();
    static {
        viewIdsMap.put(R.id.hml_bar, 1);
        viewIdsMap.put(R.id.hml_steps, 2);
        viewIdsMap.put(R.id.hml_calories, 3);
        viewIdsMap.put(R.id.hml_empty, 4);
        viewIdsMap.put(R.id.hml_list, 5);
    }

    private long dirtyFlags = -1L;

    public HistoryFragmentBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 6, null, viewIdsMap));
    }

    private HistoryFragmentBindingImpl(DataBindingComponent component, View root, Object[] views) {
        super(component, root, 0, (RunBaseBar) views[1], (TextView) views[2], (TextView) views[3], (View) views[4], (RecyclerView) views[5]);
        root.setTag(null);
        setRootTag(root);
        // Runs last, after the fields and root tag are set, so the rebind it requests sees a
        // complete binding.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction (-1) and after invalidateAll (1). False only once executeBindings
        // has reset the flag to 0.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int id, Object obj, int value) {
        return false;
    }

    @Override
    public boolean setVariable(int id, @Nullable Object obj) {
        return true;
    }
}
