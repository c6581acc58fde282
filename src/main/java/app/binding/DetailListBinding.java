/*
 * Binds a layout rooted in a ConstraintLayout to FragmentDashboardBinding's constructor, passing
 * two RecyclerViews, a ConstraintLayout and several TextViews, with no data variables. The
 * two-argument constructor has the data binding library's mapBindings fill a 10-slot array from
 * the root and the nine ids in sViewsWithIds, then passes the slots to the parent and keeps slot 0
 * as rootLayout. Construction ends in invalidateAll, which sets the dirty flag and requests a
 * rebind. executeBindings later clears the flag, and hasPendingBindings reports true only while it
 * is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gallaren.treasure.R;

public class DetailListBinding extends FragmentDashboardBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id maps to its slot in the array mapBindings fills; slot 0 is kept for the root, so
        // ids take 1 to 9 and the size passed below is 10.
        sViewsWithIds.put(R.id.bct, 1);
        sViewsWithIds.put(R.id.bvb, 2);
        sViewsWithIds.put(R.id.fzq, 3);
        sViewsWithIds.put(R.id.zf5, 4);
        sViewsWithIds.put(R.id.js3, 5);
        sViewsWithIds.put(R.id.ai7, 6);
        sViewsWithIds.put(R.id.uti, 7);
        sViewsWithIds.put(R.id.p0u, 8);
        sViewsWithIds.put(R.id.e8s, 9);
    }
    // -1 until the first invalidateAll
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;

    public DetailListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public DetailListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must follow FragmentDashboardBinding's parameter order: slot 7 (id uti) is
        // passed first and slot 9 (id e8s) fourth, so changing an index hands a different view to
        // that parameter.
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (ConstraintLayout) bindings[2]
            , (TextView) bindings[9]
            , (RecyclerView) bindings[5]
            , (RecyclerView) bindings[8]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to find the root, and setRootTag then attaches this
        // binding to the root view so the library can look it up from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any variable id without storing anything, as this binding reads no
     * variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the dirty flag: there are no expressions to evaluate, so running pending
     * bindings just marks the binding clean.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
