/*
 * Fills EditFormBinding's fields from an 11-slot array built by mapBindings. Slot 0 is the
 * ConstraintLayout root, kept as rootLayout, and the ten ids in sViewsWithIds take slots 1 to 10.
 * No data variables exist, so the binding tracks only one dirty flag. invalidateAll sets it at the
 * end of construction and requests a rebind, and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallaren.treasure.R;

public class ProfileFormBinding extends EditFormBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers decide which view reaches which parent parameter: R.id.ri8 lands in slot 2,
        // which the super call passes as input, and R.id.slf in slot 4 becomes description.
        sViewsWithIds.put(R.id.mkz, 1);
        sViewsWithIds.put(R.id.ri8, 2);
        sViewsWithIds.put(R.id.bvb, 3);
        sViewsWithIds.put(R.id.slf, 4);
        sViewsWithIds.put(R.id.imd, 5);
        sViewsWithIds.put(R.id.nhw, 6);
        sViewsWithIds.put(R.id.b6y, 7);
        sViewsWithIds.put(R.id.i8u, 8);
        sViewsWithIds.put(R.id.ll9, 9);
        sViewsWithIds.put(R.id.dm0, 10);
    }
    // -1 until the first invalidateAll
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;

    public ProfileFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ProfileFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's real type or construction throws ClassCastException;
        // slot 3 (id bvb) goes to the header parameter and slot 7 (id b6y) to title.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[3]
            , (TextView) bindings[7]
            , (ConstraintLayout) bindings[6]
            , (ConstraintLayout) bindings[8]
            , (TextView) bindings[9]
            , (EditText) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[10]
            , (ConstraintLayout) bindings[1]
            , (EditText) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last so every field is assigned before a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings runs, and true again after any later
     * invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
