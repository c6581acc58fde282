/*
 * Binds a card layout whose root is a ConstraintLayout holding five child views, which are passed
 * to CardBaseBinding. The public constructor has mapBindings fill a six-slot array, with slot 0
 * for the root and slots 1–5 from idIndexMap, and the private constructor casts each slot into
 * place. Only dirtyFlags changes: construction sets it to 1 and requests a rebind, and
 * executeBindings clears it so hasPendingBindings turns false.
 */
package app.ui.cardbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.media.widget.RecyclingImageView;
import com.gallaren.treasure.R;

public class FrameCardBinding extends CardBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray idIndexMap;

    static {
        includedLayouts = null;
        // Slot numbers must stay below the array size 6 given to mapBindings, and index 0 is
        // reserved for the root.
        idIndexMap = new SparseIntArray();
        idIndexMap.put(R.id.xu6, 1);
        idIndexMap.put(R.id.nie, 2);
        idIndexMap.put(R.id.title, 3);
        idIndexMap.put(R.id.e3n, 4);
        idIndexMap.put(R.id.frp, 5);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * -1 sets every bit, so bindings read as pending until invalidateAll and a later
     * executeBindings run.
     */
    private long dirtyFlags = -1L;

    public FrameCardBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 6, includedLayouts, idIndexMap));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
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
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    private FrameCardBinding(DataBindingComponent component, View view, Object[] viewBindings) {
        // Arguments follow the CardBaseBinding parameter order, not slot order: slot 5 goes first
        // and slot 1, the FrameLayout, goes fourth.
        super(component, view, 0
                , (ImageButton) viewBindings[5], (TextView) viewBindings[4]
                , (RecyclingImageView) viewBindings[2], (FrameLayout) viewBindings[1]
                , (TextView) viewBindings[3]);
        this.rootLayout = (ConstraintLayout) viewBindings[0];
        // Clearing the root tag and then storing this binding on the view lets the view be mapped
        // back to its binding.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With localFieldCount 0 there are no observed fields, so no change ever asks for a
        // rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        return true;
    }
}
