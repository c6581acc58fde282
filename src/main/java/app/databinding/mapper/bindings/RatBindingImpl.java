/*
 * Binds layout rat into DialogSpec, handing it a summary text view, a histogram RecyclerView and a
 * detail button text view. There are no variables or observed fields, so only the dirty flag
 * changes between invalidateAll and executeBindings.
 */
package app.databinding.mapper.bindings;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.gallaren.treasure.R;

/** Binding implementation of R.layout.rat, written like the generated ones. */
public class RatBindingImpl extends app.progress.databinding.layout.DialogSpec {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * tv_summary, rv_histogram and btn_more_detail take slots 1 to 3. With the root in slot 0,
     * mapBindings needs four slots.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_summary, 1);
        sViewsWithIds.put(R.id.rv_histogram, 2);
        sViewsWithIds.put(R.id.btn_more_detail, 3);
    }
    public long mDirtyFlags = -1L;

    public RatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow slot order, and each cast throws ClassCastException if the layout holds
        // another view type at that id.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (androidx.recyclerview.widget.RecyclerView) bindings[2], (android.widget.TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means a change in an observed field never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
