/*
 * Finds the image and container views of its layout by id and passes them to BaseLayoutBinding;
 * with no variables, a binding pass only resets the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.gallaren.treasure.R;

/** Binding implementation for R.layout.x4d. */
public class HeaderBindingImpl extends BaseLayoutBinding {
    /**
     * x4d_image fills slot 1 and x4d_container slot 2 of the array that mapBindings builds with 3
     * entries.
     */
    private static final SparseIntArray viewIdsMap = new SparseIntArray();
    static {
        viewIdsMap.put(R.id.x4d_image, 1);
        viewIdsMap.put(R.id.x4d_container, 2);
    }

    private long dirtyFlags = -1L;

    public HeaderBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 3, null, viewIdsMap));
    }

    private HeaderBindingImpl(DataBindingComponent component, View root, Object[] views) {
        super(component, root, 0, (ImageView) views[1], (FrameLayout) views[2]);
        root.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so one pass runs after construction.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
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
        // Every id is accepted and ignored.
        return true;
    }
}
