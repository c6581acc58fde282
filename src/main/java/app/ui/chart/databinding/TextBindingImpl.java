/*
 * Data binding for a layout holding one text view, with no variables or observed fields. A single
 * dirty flag drives the cycle: the constructor and invalidateAll set it to 1 and request a rebind,
 * executeBindings clears it to 0, and hasPendingBindings reports whether it is non-zero.
 */
package app.ui.chart.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TextBindingImpl extends ActivityHost {
    /**
     * Starts with every bit set, until the constructor narrows it to the single flag 1.
     */
    public long dirtyFlags = -1L;
    public TextBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        super(
            component,
            root,
            0,
            (TextView) ViewDataBinding.mapBindings(component, root, 1, null, null)[0]
        );
        this.textView.setTag(null);
        this.setRootTag(root);
        synchronized(this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Accepts every variable id without storing anything, so a caller never sees a rejection.
        return true;
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }
}
