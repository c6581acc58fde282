/*
 * Binds a fixed header layout to the view fields of ContentBinding. A static table maps ten view
 * ids to slots 1–10 of the array that mapBindings fills, with slot 0 holding the root, and the
 * private constructor casts each slot to the type the superclass expects. No variables are bound,
 * so the dirty flag only records whether a binding pass is pending, and executeBindings clears it
 * without touching any view.
 */
package app.ui.binding.layouts;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.welbetra.AutoLotterySwitchView;
import com.gallaren.treasure.R;

/**
 * Binding implementation for {@link ContentBinding}.
 */
public class HomeHeaderBindingImpl extends ContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Each slot number must match the index cast in the private constructor; for example, id d16
     * lands in slot 6 and is passed on as the ConstraintLayout.
     */
    @Nullable
    private static final SparseIntArray viewIdsMap = new SparseIntArray();
    static {
        viewIdsMap.put(R.id.m76, 1);
        viewIdsMap.put(R.id.our, 2);
        viewIdsMap.put(R.id.t0u, 3);
        viewIdsMap.put(R.id.hun, 4);
        viewIdsMap.put(R.id.hi7, 5);
        viewIdsMap.put(R.id.d16, 6);
        viewIdsMap.put(R.id.xbe, 7);
        viewIdsMap.put(R.id.sde, 8);
        viewIdsMap.put(R.id.c0v, 9);
        viewIdsMap.put(R.id.mrl, 10);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starting at -1, with every bit set, makes a new binding report pending work before its first
     * executeBindings.
     */
    private long dirtyFlags = -1L;

    /**
     * Create a new HomeHeaderBindingImpl instance.
     * @param component The DataBindingComponent.
     * @param view The root view.
     */
    public HomeHeaderBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // The 11 is the array size: the root plus the ten mapped ids.
        this(component, view,
                mapBindings(component, view, 11, includedLayouts, viewIdsMap));
    }

    @Override
    public void executeBindings() {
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
        // This runs after the lock is released, so the monitor isn't held while the rebind is
        // requested.
        requestRebind();
    }

    private HomeHeaderBindingImpl(DataBindingComponent component, View view, Object[] objects) {
        // The 0 means there are no observable local fields, which is why onFieldChange returns
        // false.
        super(component, view, 0, (ConstraintLayout) objects[6],
                (LottieAnimationView) objects[8], (ImageView) objects[7],
                (AppCompatTextView) objects[10], (FrameLayout) objects[9],
                (AppCompatImageView) objects[3], (AppCompatImageView) objects[2], (LottieAnimationView) objects[5],
                (AppCompatImageView) objects[4], (AutoLotterySwitchView) objects[1]);

        // Slot 0 is the root itself; its tag is cleared and setRootTag attaches this binding to
        // the view.
        rootLayout = (ConstraintLayout) objects[0];
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int bool,
                                 Object obj,
                                 int num) {
        // This layout has no observable fields.
        return false;
    }

    @Override
    public boolean setVariable(int vis, @Nullable Object obj) {
        // Every variable id is reported as handled, though nothing is stored.
        boolean handled = true;

        return handled;
    }
}
