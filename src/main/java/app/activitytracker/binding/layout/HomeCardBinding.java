/*
 * Binds a layout that has an ad container and a progress bar to the generated loading-screen
 * binding, and declares no variables. Construction maps the three views, clears the root's tag and
 * marks the binding dirty. The next rebind then runs executeBindings, which has nothing to set and
 * only clears the flag.
 */
package app.activitytracker.binding.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.core.lib.databinding.ActivityLoadingBinding;

import com.gallaren.treasure.R;

/** The mapper's binding of layout cfh, the loading screen. */
public class HomeCardBinding extends ActivityLoadingBinding {
    /**
     * Maps view ids to slots of the bindings array: ad_container to 1 and loading_view to 2. Slot
     * 0 is the root, which is why mapBindings is asked for 3 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ad_container, 1);
        sViewsWithIds.put(R.id.loading_view, 2);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll immediately narrows it to the
     * single bit 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HomeCardBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private HomeCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (ProgressBar) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one dirty bit exists, because the layout has no variables or observed fields.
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
        // Accepts every variable id and reports it as handled without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole binding, so hasPendingBindings turns false after the
        // first rebind.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
