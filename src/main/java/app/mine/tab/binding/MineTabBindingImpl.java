package app.mine.tab.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.gallaren.treasure.R;

/** Binding implementation for R.layout.kex. */
public class MineTabBindingImpl extends MineTabBinding {
    private static final SparseIntArray viewIdsMap = new SparseIntArray();
    static {
        viewIdsMap.put(R.id.kex_list, 1);
        viewIdsMap.put(R.id.kex_container, 2);
    }

    private long dirtyFlags = -1L;

    public MineTabBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 3, null, viewIdsMap));
    }

    private MineTabBindingImpl(DataBindingComponent component, View root, Object[] views) {
        super(component, root, 0, (RecyclerView) views[1], (FrameLayout) views[2]);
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
