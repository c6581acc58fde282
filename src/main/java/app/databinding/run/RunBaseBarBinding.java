/*
 * Binds a layout holding a root ConstraintLayout and eleven child views through the base binding
 * class, with no variables or observable fields. The constructor collects the views by id through
 * mapBindings, hands them to the superclass, then marks the binding dirty. The synchronized
 * dirtyFlags field is the only state; invalidateAll sets it and executeBindings clears it.
 */
package app.databinding.run;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.lannera.runbase.view.RunBaseBar;
import com.gallaren.treasure.R;

public class RunBaseBarBinding extends RztLayoutBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts cachedValue;
    @Nullable
    public static final android.util.SparseIntArray viewIdMap;

    public long dirtyFlags;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    static {
        cachedValue = null;
        // Each view id maps to its slot in the bindings array; slot 0 is kept for the root view,
        // so these ids fill slots 1 to 11.
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.jk5, 1);
        viewIdMap.put(R.id.t52, 2);
        viewIdMap.put(R.id.dgx, 3);
        viewIdMap.put(R.id.ed1, 4);
        viewIdMap.put(R.id.g96, 5);
        viewIdMap.put(R.id.d7k, 6);
        viewIdMap.put(R.id.m6i, 7);
        viewIdMap.put(R.id.g4l, 8);
        viewIdMap.put(R.id.msx, 9);
        viewIdMap.put(R.id.c4p, 10);
        viewIdMap.put(R.id.ls5, 11);
    }

    public RunBaseBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size: the root at index 0 plus the eleven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, cachedValue, viewIdMap));
    }

    public RunBaseBarBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // The casts follow the superclass constructor's parameter order, not the slot numbers;
        // swapping two entries would throw ClassCastException or pass the wrong view. The 0 is the
        // count of observed fields.
        super(bindingComponent, root, 0,
                (ImageView) bindings[6],
                (TextView) bindings[9],
                (AppCompatImageView) bindings[7],
                (TextView) bindings[8],
                (TextView) bindings[11],
                (ImageView) bindings[2],
                (TextView) bindings[5],
                (AppCompatImageView) bindings[3],
                (TextView) bindings[4],
                (RecyclerView) bindings[10],
                (RunBaseBar) bindings[1]);
        // Starts with every bit set, then invalidateAll immediately narrows it to the single bit
        // 0x1 and schedules a rebind.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the tag removes the binding marker from the root layout; setRootTag then
        // attaches this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes and reads of dirtyFlags happen under this lock, so different threads see the same
        // value.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the whole binding pass: no view is updated, and hasPendingBindings
        // returns false until invalidateAll runs again.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
