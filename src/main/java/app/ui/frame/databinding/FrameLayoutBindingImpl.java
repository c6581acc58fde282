/*
 * Binds the kkj layout to six views looked up by id, five FrameLayouts and an ImageView, and keeps
 * one dirty flag for pending bindings. No variable is observed or applied. setVariable accepts any
 * id without storing it, onFieldChange reports no change, and executeBindings only clears the
 * flag.
 */
package app.ui.frame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.gallaren.treasure.R;

/** Binding implementation for R.layout.kkj. */
public class FrameLayoutBindingImpl extends FrameLayoutBinding {
    private static final SparseIntArray viewIdsMap = new SparseIntArray();
    static {
        viewIdsMap.put(R.id.kkj_root, 1);
        viewIdsMap.put(R.id.kkj_icon, 2);
        viewIdsMap.put(R.id.kkj_content, 3);
        viewIdsMap.put(R.id.kkj_footer, 4);
        viewIdsMap.put(R.id.kkj_left, 5);
        viewIdsMap.put(R.id.kkj_right, 6);
    }

    /**
     * -1 marks all bits dirty until the first executeBindings. invalidateAll narrows it to 1,
     * which still counts as pending.
     */
    private long dirtyFlags = -1L;

    public FrameLayoutBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // The array has 7 slots: slot 0 for the root and slots 1 to 6 from the id map. Only slots
        // 1 to 6 reach the superclass.
        this(component, view, mapBindings(component, view, 7, null, viewIdsMap));
    }

    private FrameLayoutBindingImpl(DataBindingComponent component, View root, Object[] views) {
        super(component, root, 0, (FrameLayout) views[1], (ImageView) views[2], (FrameLayout) views[3],
                (FrameLayout) views[4], (FrameLayout) views[5], (FrameLayout) views[6]);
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
