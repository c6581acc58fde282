package app.main.module.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.debug.menu.DebugMenuFragment;

import com.gallaren.treasure.R;

/** Binding implementation for R.layout.debug_menu_item: shows the item's title and summary. */
public class AdLogImpl extends AdLog {
    private static final SparseIntArray viewIdsMap = new SparseIntArray();
    static {
        viewIdsMap.put(R.id.switchContainer, 3);
        viewIdsMap.put(R.id.switchView, 4);
    }

    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    private long dirtyFlags = -1L;

    public AdLogImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 5, null, viewIdsMap));
    }

    private AdLogImpl(DataBindingComponent component, View root, Object[] views) {
        super(component, root, 0, (FrameLayout) views[3], (View) views[4]);
        this.mboundView1 = (TextView) views[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) views[2];
        this.mboundView2.setTag(null);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void bind(@Nullable DebugMenuFragment.MenuItem item) {
        mItem = item;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        DebugMenuFragment.MenuItem item;
        synchronized (this) {
            dirtyFlags = 0;
            item = mItem;
        }
        mboundView1.setText(item != null ? item.getTitle() : null);
        mboundView2.setText(item != null ? item.getSummary() : null);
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
        return false;
    }
}
