/*
 * Binds a layout holding a container and an included toolbar. It has no variables of its own, so
 * its work is keeping the included toolbar binding in step. invalidateAll also invalidates the
 * toolbar, pending work counts the toolbar's, and each rebind runs the toolbar's bindings too.
 */
package app.init.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.ui.databinding.ToolbarBindingImpl;
import core.ui.common.databinding.AdError2;

import com.gallaren.treasure.R;

/** The mapper's binding of layout py_, with the toolbar layout (sf7) it includes. */
public class PyBindingImpl extends AdError2 {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.toolbar_layout, 2);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public PyBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private PyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the container; the included toolbar gets its own ToolbarBindingImpl over the
        // view in slot 2.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1],
                new ToolbarBindingImpl(bindingComponent, (View) bindings[2]));
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending when this binding is dirty, or else when the toolbar still is.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return toolbarLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable without storing it, since nothing here reads one.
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
        // The toolbar's bindings run in the same pass, after this binding's flags are cleared.
        toolbarLayout.executePendingBindings();
    }
}
