/*
 * Finds the tab bar and pager views of the tabs layout once, at construction, and holds them for
 * the screen. The layout has no binding expressions or variables, so the rebind cycle only moves
 * dirtyFlags between set and cleared.
 */
package app.databinding.layout3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.gallaren.treasure.R;
import com.google.android.material.tabs.TabLayout;

/** Binding for R.layout.jzr: the tab bar's pages over its tabs. */
public class ActivityTabsBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
     * three slots hold the root, the tabs and the pager.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.jzr_tabs, 1);
        viewIds.put(R.id.jzr_pager, 2);
    }

    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;
    private long dirtyFlags = -1L;

    public ActivityTabsBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 3, null, viewIds));
    }

    private ActivityTabsBinding(DataBindingComponent component, View root, Object[] views) {
        super(component, root, 0);
        this.tabLayout = (TabLayout) views[1];
        this.viewPager = (ViewPager2) views[2];
        // Clears the root's layout tag; setRootTag then records this binding on the root so it can
        // be looked up from the view.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing to bind, running the bindings only clears the pending flag that
            // invalidateAll set.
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

    @Override
    protected boolean onFieldChange(int id, Object obj, int value) {
        return false;
    }

    @Override
    public boolean setVariable(int id, @Nullable Object obj) {
        return true;
    }
}
