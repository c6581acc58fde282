/*
 * Concrete binding for the tabbed layout. mapBindings collects three views, which the private
 * constructor passes to TabsBinding before marking all bindings pending. With no variables or
 * observable fields, executeBindings has nothing to apply and only resets the dirty flag.
 */
package app.databinding.views;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gallaren.treasure.R;

public class TabsBindingImpl extends TabsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Slot 0 is the root ConstraintLayout; R.id.szk goes to slot 1, the ViewPager, and
        // R.id.szj goes to slot 2, the bottom navigation bar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.szk, 1);
        sViewsWithIds.put(R.id.szj, 2);
    }

    public TabsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TabsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.viewpager.widget.ViewPager) bindings[1]
        );
        // rootLayout is slot 0, the root itself, so its tag is cleared and then replaced by
        // setRootTag with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        mDirtyFlags = -1L;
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
        // The layout declares no variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
