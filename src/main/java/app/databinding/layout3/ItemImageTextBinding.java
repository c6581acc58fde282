/*
 * Holds a tab item's text and image views, found once by id when the binding is built. There are
 * no variables or observed fields, so setVariable stores nothing and onFieldChange never asks for
 * a rebind.
 */
package app.databinding.layout3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallaren.treasure.R;

/** Binding for R.layout.p8c: a tab's icon over its title. */
public class ItemImageTextBinding extends ViewDataBinding {
    /**
     * Slot numbers match the casts below: slot 1 is the TextView, slot 2 the ImageView, and slot 0
     * is the root.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.p8c_text, 1);
        viewIds.put(R.id.p8c_image, 2);
    }

    @NonNull
    public final TextView textView;
    @NonNull
    public final ImageView imageView;
    /**
     * Starts at -1 and becomes 1 in the constructor, so a fresh binding reports pending work.
     */
    private long dirtyFlags = -1L;

    public ItemImageTextBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 3, null, viewIds));
    }

    private ItemImageTextBinding(DataBindingComponent component, View root, Object[] views) {
        super(component, root, 0);
        this.textView = (TextView) views[1];
        this.imageView = (ImageView) views[2];
        root.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind; until executeBindings runs,
        // hasPendingBindings reports true.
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
        return false;
    }

    @Override
    public boolean setVariable(int id, @Nullable Object obj) {
        return true;
    }
}
