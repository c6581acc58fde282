/*
 * Binds a fixed item layout with no variables, so its bindings only clear the dirty flag. The
 * public constructor maps the tree into four slots, and the private constructor hands them to the
 * superclass, clears the root's tag, registers the binding on the root and invalidates. The flag
 * word is read and written only under the instance lock.
 */
package app.ui.binding.layouts;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallaren.treasure.R;

/**
 * Binding implementation for R.layout.j_y
 */
public class TreasureItemBindingImpl extends TreasureItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdsMap = new SparseIntArray();
    static {
        // Slot 0 is the root layout, so these ids take slots 1 to 3, the count of 4 passed to
        // mapBindings.
        viewIdsMap.put(R.id.s9r, 1);
        viewIdsMap.put(R.id.qes, 2);
        viewIdsMap.put(R.id.idg, 3);
    }

    private long dirtyFlags = -1L;

    /**
     * Create a new TreasureItemBindingImpl instance.
     * @param component The component.
     * @param view The view.
     */
    public TreasureItemBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view,
                mapBindings(component, view, 4, includedLayouts, viewIdsMap));
    }

    @Override
    public void executeBindings() {
        // There is nothing to bind, so the pass only clears the flag, making hasPendingBindings
        // false afterwards.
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

    private TreasureItemBindingImpl(DataBindingComponent component, View root, Object[] mapObjects) {
        // The root in slot 0 becomes itemLayout, so no separate root field is kept here.
        super(component, root, 0, (AppCompatImageView) mapObjects[1],
                (ConstraintLayout) mapObjects[0], (AppCompatTextView) mapObjects[2], (AppCompatTextView) mapObjects[3]);

        itemLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty once so the first frame runs executeBindings and clears the
        // flag.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int id, Object obj, int value) {
        // This layout has no observable fields.
        return false;
    }

    @Override
    public boolean setVariable(int id, @Nullable Object obj) {
        boolean handled = true;

        return handled;
    }
}
