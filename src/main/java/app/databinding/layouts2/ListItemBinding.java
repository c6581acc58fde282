/*
 * Concrete binding for one list-item layout. It collects six view slots from the root, passes them
 * to the ItemCardBinding superclass, and keeps only a dirty-flag word, since it declares no
 * variables or observed fields. Construction marks the binding dirty and requests a rebind, and
 * executeBindings then just clears the flags.
 */
package app.databinding.layouts2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallaren.treasure.R;

public class ListItemBinding extends ItemCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1L;

    public ListItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // mapBindings fills a six-slot array. Slots 1 to 5 come from the sViewsWithIds id table,
        // slot 0 is not in that table, and there are no included layouts.
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, (ViewDataBinding.IncludedLayouts)sIncludes, sViewsWithIds));
    }

    private ListItemBinding(DataBindingComponent component, View root, Object[] objs) {
        // The slot indexes cast here must agree with the numbers put into sViewsWithIds, and zero
        // local observable fields are declared to the base class.
        super(component, root, 0, (LinearLayout)objs[1], (ConstraintLayout)objs[0], (ImageView)objs[2], (ImageView)objs[5], (LinearLayout)objs[4], (TextView)objs[3]);
        cardLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Clearing the flags under the lock makes hasPendingBindings report false after a pass;
        // there are no views to update.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int dirtyFlag, Object variable, int exponent) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is written before requestRebind, so the scheduled pass already sees pending
            // work.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        ListItemBinding.sViewsWithIds.put(R.id.k15, 1);
        ListItemBinding.sViewsWithIds.put(R.id.i2c, 2);
        ListItemBinding.sViewsWithIds.put(R.id.phd, 3);
        ListItemBinding.sViewsWithIds.put(R.id.a1a, 4);
        ListItemBinding.sViewsWithIds.put(R.id.dgv, 5);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is reported as accepted, and nothing is stored.
        return true;
    }
}
