/*
 * Binds a layout of four views (a group, a title, an action text and an indicator image) that has
 * no variables and no observed fields, so executing the binding only clears a dirty flag. The
 * constructor maps the views by id into a five-slot array, hands slots 1 to 4 to the superclass,
 * then marks everything dirty so a rebind is requested.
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

/** Binding implementation for R.layout.n2m. */
public class TitleImageBindingImpl extends FragmentDashboardBinding {
    /**
     * Gives each view id its index in the array that mapBindings fills; none of these ids takes
     * index 0.
     */
    private static final SparseIntArray viewIdsMap = new SparseIntArray();
    static {
        viewIdsMap.put(R.id.n2m_group, 1);
        viewIdsMap.put(R.id.n2m_title, 2);
        viewIdsMap.put(R.id.n2m_action, 3);
        viewIdsMap.put(R.id.n2m_indicator, 4);
    }

    /**
     * Starting at -1 sets every bit, so the binding counts as pending until executeBindings sets
     * the flag to 0.
     */
    private long dirtyFlags = -1L;

    public TitleImageBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 5, null, viewIdsMap));
    }

    private TitleImageBindingImpl(DataBindingComponent component, View root, Object[] views) {
        super(component, root, 0, (View) views[1], (TextView) views[2], (TextView) views[3], (ImageView) views[4]);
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
        return false;
    }

    @Override
    public boolean setVariable(int id, @Nullable Object obj) {
        return true;
    }
}
