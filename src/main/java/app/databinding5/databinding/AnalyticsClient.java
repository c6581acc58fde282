/*
 * Binds layout s46 through HostBinding without looking up any child view. Only the root is
 * touched, and no fields are observed. The dirty flag starts with every bit set, invalidateAll
 * sets it to 0x1 and requests a rebind, and executeBindings clears it, which is all a binding pass
 * does here.
 */
package app.databinding5.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.databinding5.HostBinding;

/** The mapper's binding of layout s46, the page host. */
public class AnalyticsClient extends HostBinding {
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AnalyticsClient(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // With no mapBindings call, the root passed in is the only view used. Its tag is cleared
        // before setRootTag stores the binding on it.
        root.setTag(null);
        setRootTag(root);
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
