/*
 * Binds the d1 layout to CategoryBinding by finding its MedalView by the id d1_medal and passing
 * it as observer. It tracks pending work with one dirty flag and applies no variables, since
 * executeBindings only clears that flag.
 */
package app.ui.run.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.selradex.medalui.view.MedalView;

import com.gallaren.treasure.R;

/** Binding implementation for R.layout.d1. */
public class MedalBindingImpl extends CategoryBinding {
    private static final SparseIntArray viewIdsMap = new SparseIntArray();
    static {
        viewIdsMap.put(R.id.d1_medal, 1);
    }

    private long dirtyFlags = -1L;

    public MedalBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // Two slots: the root at 0 and the medal view at 1, as the id map assigns.
        this(component, view, mapBindings(component, view, 2, null, viewIdsMap));
    }

    private MedalBindingImpl(DataBindingComponent component, View root, Object[] views) {
        super(component, root, 0, (MedalView) views[1]);
        root.setTag(null);
        setRootTag(root);
        // Called last, so the requested rebind follows full setup.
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
        // No observable fields are registered, so there is never a change to report.
        return false;
    }

    @Override
    public boolean setVariable(int id, @Nullable Object obj) {
        return true;
    }
}
