/*
 * Concrete binding for the gpx layout, with no variables and no observed fields, so its dirty flag
 * only records whether a rebind is pending. The public constructor has mapBindings collect the
 * root and the R.id.b38 view into a two-slot array. The private constructor passes slot 1 up as
 * the tab bar and keeps slot 0 as the root layout. executeBindings has no expressions to evaluate
 * and simply clears the flag.
 */
package app.databinding.layout4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallaren.treasure.R;
import com.eldevia.tabs.TabBarView;

public class GpxBindingImpl extends GpxBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;
    private long dirtyFlags;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        includes = null;
        // R.id.b38 goes to slot 1 because slot 0 holds the root ConstraintLayout, as the private
        // constructor reads it; that is why mapBindings is asked for 2 slots.
        viewIds = new SparseIntArray();
        GpxBindingImpl.viewIds.put(R.id.b38, 1);
    }

    public GpxBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, GpxBindingImpl.includes, GpxBindingImpl.viewIds));
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing under the lock makes hasPendingBindings report false until invalidateAll
            // sets the flag again.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags == 0L ? false : true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting the flag before requestRebind means a scheduled executeBindings finds work
            // pending and then resets it to 0.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    private GpxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, ((TabBarView)bindings[1]));
        // All bits set (-1) marks everything dirty until invalidateAll narrows the value to 1;
        // both values are nonzero, so a new binding starts out pending.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout)bindings[0];
        // Removing the layout tag that the mapper matched is needed before setRootTag associates
        // this binding with root.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        // Reports every variable id as accepted without storing the value.
        return true;
    }
}
