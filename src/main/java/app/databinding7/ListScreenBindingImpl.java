/*
 * Concrete binding for layout j46, rooted at a ConstraintLayout. mapBindings fills an eight-slot
 * array with the root in slot 0 and the seven ids of viewIdMap in slots 1 to 7. The long
 * constructor casts each slot to its view type for the ListScreenBinding constructor. No variables
 * or fields are bound, so the only state is dirtyFlags: invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports whether it is non-zero.
 */
package app.databinding7;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gallaren.treasure.R;

public class ListScreenBindingImpl extends ListScreenBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        viewIdMap.put(R.id.t1u, 1);
        viewIdMap.put(R.id.n4m, 2);
        viewIdMap.put(R.id.kxh, 3);
        viewIdMap.put(R.id.r7f, 4);
        viewIdMap.put(R.id.jhp, 5);
        viewIdMap.put(R.id.nam, 6);
        viewIdMap.put(R.id.gmx, 7);
    }

    public ListScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Any variable id is accepted without being stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are tracked, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    public ListScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base keeps container from slot 7, title from 5, icon from 6, searchInput from 4 and
        // list from 2; each cast must match the view type at that id or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0, (FrameLayout) bindings[7], (TextView) bindings[5], (ImageView) bindings[6], (TextView) bindings[3], (EditText) bindings[4], (RecyclerView) bindings[2], (TextView) bindings[1]);
        // All bits start dirty; invalidateAll at the end sets the value to 1 and schedules the
        // first rebind.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag once mapping is done; setRootTag then links root to this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
