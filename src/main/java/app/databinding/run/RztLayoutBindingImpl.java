/*
 * Binds the rzt layout: its eleven identified views are found once through mapBindings and handed,
 * cast, to the RztLayoutBinding fields. The layout has no variables or observed fields, so a
 * rebind writes nothing to the views. The dirty flags only record whether a binding pass is
 * pending. Construction maps the views, clears the root's tag, stores the binding on the root, and
 * invalidates, which schedules the first pass through requestRebind.
 */
package app.databinding.run;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.gallaren.treasure.R;

/** Binding implementation of R.layout.rzt, written like the generated ones. */
public class RztLayoutBindingImpl extends RztLayoutBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The values are slot indexes 1 to 11 in the mapBindings array. Slot 0 holds the root,
        // which is why the array size below is 12.
        sViewsWithIds.put(R.id.rzt_illustration, 1);
        sViewsWithIds.put(R.id.rzt_primary, 2);
        sViewsWithIds.put(R.id.rzt_arrow, 3);
        sViewsWithIds.put(R.id.rzt_ticket, 4);
        sViewsWithIds.put(R.id.rzt_date, 5);
        sViewsWithIds.put(R.id.rzt_sign_icon, 6);
        sViewsWithIds.put(R.id.rzt_sign_text, 7);
        sViewsWithIds.put(R.id.rzt_sign_arrow, 8);
        sViewsWithIds.put(R.id.rzt_amount, 9);
        sViewsWithIds.put(R.id.rzt_items, 10);
        sViewsWithIds.put(R.id.rzt_top_bar, 11);
    }
    /**
     * All bits are set at creation, so hasPendingBindings is true until the first executeBindings.
     */
    public long mDirtyFlags = -1L;

    public RztLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private RztLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the superclass's argument order. For example, slot 3 (rzt_arrow) and
        // slot 8 must be AppCompatImageView, and slot 11 a RunBaseBar. The 0 observed fields
        // matches onFieldChange returning false.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2], (androidx.appcompat.widget.AppCompatImageView) bindings[3], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[5], (android.widget.ImageView) bindings[6], (android.widget.TextView) bindings[7], (androidx.appcompat.widget.AppCompatImageView) bindings[8], (android.widget.TextView) bindings[9], (androidx.recyclerview.widget.RecyclerView) bindings[10], (com.lannera.runbase.view.RunBaseBar) bindings[11]);
        ((View) bindings[0]).setTag(null);
        // setRootTag stores this binding on the root view so the binding can later be found from
        // that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x1 rather than OR-ing it loses nothing, since it is the only flag.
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
            // Cleared under the same lock that invalidateAll and hasPendingBindings use, so the
            // flag is read and written by one thread at a time.
            mDirtyFlags = 0;
        }
    }
}
