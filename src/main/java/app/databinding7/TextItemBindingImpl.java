/*
 * Concrete binding for layout j02, whose root view is itself the TextView stored as label. No
 * other views carry ids, so viewIdMap is null and mapBindings fills a one-slot array holding only
 * the root. No data is bound; dirtyFlags is set by invalidateAll, which also requests a rebind,
 * and cleared by executeBindings.
 */
package app.databinding7;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TextItemBindingImpl extends TextItemBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Null because no child view needs a slot; only the root is mapped.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = null;
    public long dirtyFlags;

    public TextItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the root view, which becomes label.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, viewIdMap));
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
        // Any variable id is accepted and ignored.
        return true;
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    public TextItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root, so the root must be a TextView or this cast throws.
        super(bindingComponent, root, 0, (TextView) bindings[0]);
        this.dirtyFlags = -1L;
        // label is the root view, so this clears the root's own tag before setRootTag links it to
        // this binding.
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
