/*
 * Keeps the title in a field and pending work in a dirty bitmask. setupAdapter and invalidateAll
 * set bit 2 and request a rebind; executeBindings then copies and clears the mask under the lock,
 * and writes the title if bit 2 was set. viewIdsMap ties the two view ids to slots 1 and 2 of the
 * array that mapBindings fills.
 */
package app.chat.format.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.gallaren.treasure.R;

/** Binding implementation for R.layout.settings_info. */
public class SettingsBindingImpl extends SettingsBinding {
    private static final SparseIntArray viewIdsMap = new SparseIntArray();
    static {
        viewIdsMap.put(R.id.settings_title, 1);
        viewIdsMap.put(R.id.recycler_view, 2);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true until the first executeBindings
     * runs.
     */
    private long dirtyFlags = -1L;
    @Nullable
    private String titleText;

    public SettingsBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // 3 slots; viewIdsMap places the title at index 1 and the list at index 2, which the casts
        // below read.
        this(component, view, mapBindings(component, view, 3, null, viewIdsMap));
    }

    private SettingsBindingImpl(DataBindingComponent component, View root, Object[] views) {
        super(component, root, 0, (TextView) views[1], (RecyclerView) views[2]);
        // The root's layout tag is cleared once the views have been mapped.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setupAdapter(@Nullable String title) {
        synchronized (this) {
            titleText = title;
            dirtyFlags |= 2;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Because the mask is copied and cleared under the lock, a setupAdapter during the
            // write sets the bit again and gets a rebind of its own.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        if ((flags & 2) != 0) {
            title.setText(titleText);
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
            // Bit 2 is the only flag in use, so invalidating sets just that bit rather than
            // restoring -1.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int id, Object obj, int value) {
        return false;
    }

    @Override
    public boolean setVariable(int id, @Nullable Object obj) {
        // No variables are registered by id, so every generic setVariable call is refused.
        return false;
    }
}
