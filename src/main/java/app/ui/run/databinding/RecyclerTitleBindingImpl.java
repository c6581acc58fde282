/*
 * Binds the fs3 layout to the same RecyclerBinding as the i0t layout, finding its list by the id
 * fs3_list, so both layouts expose one recyclerView field. A dirty flag marks pending bindings,
 * and executeBindings settles them by clearing it.
 */
package app.ui.run.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.gallaren.treasure.R;

/** Binding implementation for R.layout.fs3. */
public class RecyclerTitleBindingImpl extends RecyclerBinding {
    private static final SparseIntArray viewIdsMap = new SparseIntArray();
    static {
        // fs3_list takes slot 1, which is the slot the private constructor casts to RecyclerView.
        viewIdsMap.put(R.id.fs3_list, 1);
    }

    private long dirtyFlags = -1L;

    public RecyclerTitleBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 2, null, viewIdsMap));
    }

    private RecyclerTitleBindingImpl(DataBindingComponent component, View root, Object[] views) {
        super(component, root, 0, (RecyclerView) views[1]);
        root.setTag(null);
        setRootTag(root);
        // Leaves the flag at 1 and requests a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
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
        // Returns false, as no observable fields are tracked.
        return false;
    }

    @Override
    public boolean setVariable(int id, @Nullable Object obj) {
        return true;
    }
}
