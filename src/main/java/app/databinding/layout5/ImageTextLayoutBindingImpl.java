/*
 * Concrete binding for R.layout.yk. Its public constructor runs mapBindings over the root view and
 * collects the views listed in sViewsWithIds into an array. The private constructor then casts the
 * array slots into the superclass fields. The layout has no variables or expressions, so the dirty
 * flag is the only state: invalidateAll sets it and requests a rebind, executeBindings clears it,
 * and hasPendingBindings reports whether it is set.
 */
package app.databinding.layout5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallaren.treasure.R;

public class ImageTextLayoutBindingImpl extends ImageTextLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Values are array slots for mapBindings; slot 0 is the root, so the child views take
        // slots 1 to 5.
        sViewsWithIds.put(R.id.sbv, 1);
        sViewsWithIds.put(R.id.frp, 2);
        sViewsWithIds.put(R.id.nqq, 3);
        sViewsWithIds.put(R.id.sbx, 4);
        sViewsWithIds.put(R.id.vv3, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ImageTextLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ImageTextLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the superclass out of id order: slot 2 (R.id.frp) goes to leftIcon, 4
        // (R.id.sbx) to title, 5 (R.id.vv3) to rightIcon, 3 (R.id.nqq) to subtitle and 1
        // (R.id.sbv) to container. Any change to sViewsWithIds must be matched by these indices.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[3]
            , (FrameLayout) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag after the mapper has matched it; setRootTag then records
        // this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flag reads and writes share the binding's lock so that invalidateAll and executeBindings
        // see each other's updates across threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as set while storing nothing, because the layout declares no
        // variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
