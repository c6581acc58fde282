/*
 * Binds a card layout rooted at a CardView to the AdError2 base, which receives an ImageView, two
 * TextViews, the CardView and a RecyclerView. mapBindings fills a five-slot array in which slot 0
 * is the root card and slots 1 to 4 follow viewIdMap. The long constructor casts and forwards
 * them. Nothing is bound to data, so dirtyFlags only marks a pending rebind between invalidateAll
 * and executeBindings.
 */
package app.databinding7;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gallaren.treasure.R;

public class ImageCardBindingImpl extends AdError2 {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.l1y, 1);
        viewIdMap.put(R.id.v4y, 2);
        viewIdMap.put(R.id.cya, 3);
        viewIdMap.put(R.id.zen, 4);
    }

    public ImageCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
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

    public ImageCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root CardView itself; the other slots follow viewIdMap: 3 is the
        // ImageView, 1 and 2 the TextViews, and 4 the RecyclerView.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (TextView) bindings[1], (CardView) bindings[0], (RecyclerView) bindings[4], (TextView) bindings[2]);
        this.dirtyFlags = -1L;
        // cardView is the base field that the super call filled from bindings[0], so this clears
        // the root card's tag before setRootTag.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
