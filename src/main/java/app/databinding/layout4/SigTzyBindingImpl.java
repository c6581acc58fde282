/*
 * Concrete binding for the mw0 layout, built by the mapper once the root view's tag matches.
 * mapBindings fills a three-slot array: the root ConstraintLayout at 0, the R.id.sig view at 1 and
 * the R.id.tzy view at 2. The private constructor casts slots 1 and 2 to the image and text views
 * that MwBinding expects. With no variables or observed fields, the dirty flag only records
 * whether a rebind is pending, and executeBindings just clears it.
 */
package app.databinding.layout4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.crypt.strings.core.impl.StringDecoder;
import com.gallaren.treasure.R;

public class SigTzyBindingImpl extends MwBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;
    private long dirtyFlags;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        includes = null;
        viewIds = new SparseIntArray();
        // These slot numbers must agree with the casts in the private constructor; swapping them
        // would cast a view to the wrong widget type and throw ClassCastException.
        SigTzyBindingImpl.viewIds.put(R.id.sig, 1);
        SigTzyBindingImpl.viewIds.put(R.id.tzy, 2);
    }

    public SigTzyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, SigTzyBindingImpl.includes, SigTzyBindingImpl.viewIds));
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets under the same lock that hasPendingBindings reads, so a concurrent check sees
            // either pending or clear, never a partial state.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags == 0L ? false : true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting 1 and then calling requestRebind schedules executeBindings, which brings the
            // flag back to 0.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    private SigTzyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, ((AppCompatImageView)bindings[1]), ((AppCompatTextView)bindings[2]));
        // -1 marks every bit dirty before invalidateAll sets it to 1; the binding is pending
        // either way.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout)bindings[0];
        // Replaces the layout tag the mapper matched with a decoded value before setRootTag links
        // this binding to root.
        this.rootLayout.setTag(StringDecoder.decodeAndDecrypt(new byte[]{}, 70));
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        // Accepts any variable id and discards the value.
        return true;
    }
}
