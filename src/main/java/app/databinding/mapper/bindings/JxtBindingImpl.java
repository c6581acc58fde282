/*
 * Binds layout jxt into SeekLayoutBinding, which receives a seek bar and seven text views found by
 * id. The layout has no variables, so the binding only tracks whether a rebind is pending.
 */
package app.databinding.mapper.bindings;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.gallaren.treasure.R;

/** Binding implementation of R.layout.jxt, written like the generated ones. */
public class JxtBindingImpl extends app.databinding.mapper.range.SeekLayoutBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id's number is its slot in the array mapBindings returns. Slot 0 is the root, which
     * makes nine slots in all.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.seek_bar, 1);
        sViewsWithIds.put(R.id.value_text, 2);
        sViewsWithIds.put(R.id.min_text, 3);
        sViewsWithIds.put(R.id.middle_text, 4);
        sViewsWithIds.put(R.id.max_text, 5);
        sViewsWithIds.put(R.id.name_text, 6);
        sViewsWithIds.put(R.id.unit_text, 7);
        sViewsWithIds.put(R.id.confirm_button, 8);
    }
    public long mDirtyFlags = -1L;

    public JxtBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private JxtBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the superclass in slot order: slot 1, seek_bar, becomes the SeekBar, and
        // slots 2 to 8 become the text views from value_text to confirm_button. A view of another
        // type at one of these ids makes its cast throw ClassCastException.
        super(bindingComponent, root, 0, (android.widget.SeekBar) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[8]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 1 and requests a rebind, so hasPendingBindings is true until
        // executeBindings clears it.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
