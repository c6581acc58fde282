/*
 * Concrete binding for the vub layout. mapBindings walks the inflated tree and fills a seven-slot
 * array, with slot 0 for the root and slots 1 to 6 for the ids in sViewsWithIds. The second
 * constructor casts those slots and passes them to the superclass. The layout has no variables or
 * observed fields, so the binding cycle only toggles mDirtyFlags: invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * nonzero.
 */
package ui.databinding.vub;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallaren.treasure.R;

public class VubLayoutBindingImpl extends VubLayoutBinding   {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its array slot. For example, the view with R.id.cb7 lands in bindings[5]
        // and becomes contentLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.qxr, 1);
        sViewsWithIds.put(R.id.yi5, 2);
        sViewsWithIds.put(R.id.w3d, 3);
        sViewsWithIds.put(R.id.dqh, 4);
        sViewsWithIds.put(R.id.cb7, 5);
        sViewsWithIds.put(R.id.plb, 6);
    }
    
    @NonNull
    public final LinearLayout rootLinearLayout;

    public VubLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 7: one root slot plus six id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public VubLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace of the slots: [5] is contentLayout, [1] is imageView, [2] is textView15, [6] is
        // titleText, [4] is detailText, and [3] is footerText.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLinearLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLinearLayout.setTag(null);
        // This attaches the binding to the root view so DataBindingUtil.getBinding can find it
        // later.
        setRootTag(root);
        // Runs last, after every field is assigned, so the first scheduled rebind sees a fully
        // built object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 1 means "everything is dirty".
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so a field change never marks the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound. Clearing the flag is what makes hasPendingBindings return false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
