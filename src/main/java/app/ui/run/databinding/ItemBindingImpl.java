/*
 * Binds the wu4 row to ImageTitleBinding by looking up four views by id, and keeps a dirty flag so
 * the framework knows when bindings are pending. It stores no variables: setVariable accepts any
 * id, and executeBindings only clears the flag.
 */
package app.ui.run.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.gallaren.treasure.R;

/** Binding implementation for R.layout.wu4. */
public class ItemBindingImpl extends ImageTitleBinding {
    /**
     * The slot numbers fix which field each view becomes. rank_place at slot 2 is passed as
     * subtitleText, and rank_name at slot 3 as titleText.
     */
    private static final SparseIntArray viewIdsMap = new SparseIntArray();
    static {
        viewIdsMap.put(R.id.rank_medal, 1);
        viewIdsMap.put(R.id.rank_place, 2);
        viewIdsMap.put(R.id.rank_name, 3);
        viewIdsMap.put(R.id.rank_amount, 4);
    }

    private long dirtyFlags = -1L;

    public ItemBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 5, null, viewIdsMap));
    }

    private ItemBindingImpl(DataBindingComponent component, View root, Object[] views) {
        super(component, root, 0, (ImageView) views[1], (TextView) views[2], (TextView) views[3],
                (TextView) views[4]);
        root.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so executeBindings runs once after
        // construction.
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
