/*
 * Finds six views of its layout by id and hands them to the ZvqBinding constructor; with no
 * variables or observed fields, its binding pass only clears a dirty flag.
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

import app.ui.result.binding.ZvqBinding;

/** Binding implementation for R.layout.zvq. */
public class ContentBindingImpl extends ZvqBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills; the ids take slots 1 to
     * 6, and the count 7 passed below covers slots 0 to 6.
     */
    private static final SparseIntArray viewIdsMap = new SparseIntArray();
    static {
        viewIdsMap.put(R.id.zvq_top, 1);
        viewIdsMap.put(R.id.zvq_container, 2);
        viewIdsMap.put(R.id.zvq_left, 3);
        viewIdsMap.put(R.id.zvq_right, 4);
        viewIdsMap.put(R.id.zvq_bottom, 5);
        viewIdsMap.put(R.id.zvq_image, 6);
    }

    /**
     * Starts at -1, and invalidateAll sets it to 1, so hasPendingBindings reports true until
     * executeBindings runs.
     */
    private long dirtyFlags = -1L;

    public ContentBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 7, null, viewIdsMap));
    }

    private ContentBindingImpl(DataBindingComponent component, View root, Object[] views) {
        super(component, root, 0, (FrameLayout) views[1], (FrameLayout) views[2], (FrameLayout) views[3], (FrameLayout) views[4], (FrameLayout) views[5], (ImageView) views[6]);
        // Clears the root's tag before setRootTag stores this binding on it, so the binding can
        // later be found from the root view.
        root.setTag(null);
        setRootTag(root);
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
        // No field is observed, so a change never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int id, @Nullable Object obj) {
        // Returns true for any id, so no variable is ever rejected.
        return true;
    }
}
