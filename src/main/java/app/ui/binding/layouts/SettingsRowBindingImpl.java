/*
 * Binds a small layout to the view fields of DialogSpec. A static table maps four view ids to
 * slots 1–4 of the array that mapBindings fills, with slot 0 holding the root, and the private
 * constructor casts each slot to the type the superclass takes. With no variables or observable
 * fields, the dirty flag only tracks whether a binding pass is pending.
 */
package app.ui.binding.layouts;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixletro.sdk.GoldView;
import com.gallaren.treasure.R;
import com.payment.InsetAwareView;

/**
 * Binding implementation for {@link DialogSpec}.
 */
public class SettingsRowBindingImpl extends DialogSpec {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Slot numbers must match the casts in the private constructor; for example, id kro lands in
     * slot 4 and is passed on as the GoldView.
     */
    @Nullable
    private static final SparseIntArray viewIdsMap = new SparseIntArray();
    static {
        viewIdsMap.put(R.id.l6w, 1);
        viewIdsMap.put(R.id.zts, 2);
        viewIdsMap.put(R.id.hzs, 3);
        viewIdsMap.put(R.id.kro, 4);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starting at -1 makes hasPendingBindings true until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    /**
     * Create a new SettingsRowBindingImpl instance.
     * @param component The data binding component.
     * @param view The root view.
     */
    public SettingsRowBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // The 5 is the array size: the root plus the four mapped ids.
        this(component, view,
                mapBindings(component, view, 5, includedLayouts, viewIdsMap));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flag is the whole pass.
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
        // This runs outside the lock, so the monitor isn't held while the rebind is requested.
        requestRebind();
    }

    private SettingsRowBindingImpl(DataBindingComponent component, View view, Object[] objects) {
        // The 0 declares no observable local fields.
        super(component, view, 0, (InsetAwareView) objects[1],
                (ConstraintLayout) objects[2], (AppCompatTextView) objects[3], (GoldView) objects[4]);

        rootLayout = (ConstraintLayout) objects[0];
        rootLayout.setTag(null);
        setRootTag(view);
        // Marks the new binding dirty and asks for a first pass.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int k,
                                 Object obj,
                                 int num) {
        return false;
    }

    @Override
    public boolean setVariable(int vis, @Nullable Object obj) {
        // Any variable id is reported as handled, and nothing is stored.
        return true;
    }
}
