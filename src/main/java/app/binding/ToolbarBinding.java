/*
 * Concrete binding on RunHeaderBinding for a layout rooted in a ConstraintLayout with six ids: a
 * RunBaseBar, two FrameLayout actions, an ImageView and two TextViews. The two-argument
 * constructor asks mapBindings for a seven-slot array: slot 0 is the root and slots 1 to 6 are
 * filled from sViewsWithIds. The three-argument constructor casts each slot and passes the views
 * to the superclass in that order. No variable or field change is tracked, so mDirtyFlags only
 * marks a pending first rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.gallaren.treasure.R;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.lannera.runbase.view.RunBaseBar;

public class ToolbarBinding extends RunHeaderBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each value is the array slot for that id; the constructor's casts depend on this order.
        // Swapping the two FrameLayout ids or the two TextView ids would silently bind the wrong
        // views, and a new id needs the count of 7 raised.
        sViewsWithIds.put(R.id.run_bar, 1);
        sViewsWithIds.put(R.id.left_action, 2);
        sViewsWithIds.put(R.id.right_action, 3);
        sViewsWithIds.put(R.id.step_icon, 4);
        sViewsWithIds.put(R.id.title_view, 5);
        sViewsWithIds.put(R.id.subtitle_view, 6);
    }
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;

    public ToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RunBaseBar) bindings[1]
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
