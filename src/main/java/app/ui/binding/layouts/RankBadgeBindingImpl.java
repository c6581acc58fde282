/*
 * Binds a badge layout whose only dynamic work is giving the badge text view a rounded rectangle
 * background. The public constructor maps the view tree into a nine-slot array. The private
 * constructor casts those slots into the superclass fields, clears the tags and calls
 * invalidateAll, which schedules executeBindings. executeBindings, hasPendingBindings and
 * invalidateAll share one dirty-flag word under the instance lock, and only bit 0x1 is ever read.
 */
package app.ui.binding.layouts;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jni.strings.NativeStringDecoder;
import com.garrolor.font.FontTextView;
import com.airbnb.lottie.LottieAnimationView;
import com.gallaren.treasure.R;
import app.shape.model.ShapeType;
import app.shape.GradientShape;
import app.shape.ShapeBindings;

/**
 * Binding implementation for {@link BadgeBinding}.
 */
public class RankBadgeBindingImpl extends BadgeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdsMap = new SparseIntArray();
    static {
        // Slots 0 and 1 hold the root and the badge text view, so id-mapped views start at slot 2;
        // each number here must match a slot cast in the private constructor.
        viewIdsMap.put(R.id.ln5, 2);
        viewIdsMap.put(R.id.xir, 3);
        viewIdsMap.put(R.id.xn1, 4);
        viewIdsMap.put(R.id.pd7, 5);
        viewIdsMap.put(R.id.vzw, 6);
        viewIdsMap.put(R.id.eru, 7);
        viewIdsMap.put(R.id.ynf, 8);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final AppCompatTextView badgeText;
    /**
     * Starts at -1L, all bits set, so the first pass sees bit 0x1 even before invalidateAll runs.
     */
    private long dirtyFlags = -1L;

    /**
     * Create a new RankBadgeBindingImpl instance.
     * @param component The DataBindingComponent.
     * @param view The root view.
     */
    public RankBadgeBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view,
                mapBindings(component, view, 9, includedLayouts, viewIdsMap));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so an invalidateAll arriving mid-pass
        // sets the bit again for the next pass instead of being lost; e.g. -1L is read, the field
        // becomes 0, and -1L & 0x1L = 1 applies the shape.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Applies the rounded rectangle background when the binding is invalidated.
        if ((dirtyFlags & 0x1L) != 0) {
            GradientShape.Builder shape = GradientShape.create(ShapeType.RECTANGLE);
            shape.setCornerRadii(12.0F, 12.0F, 0.0F, 12.0F);
            shape.setSolidColor(NativeStringDecoder.decodeString(new byte[]{19, 35, 17, 94, 23, 28, 76}, 214));
            ShapeBindings.bindShape(badgeText, shape);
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

    private RankBadgeBindingImpl(DataBindingComponent component, View view, Object[] objects) {
        // Slots are passed in the superclass constructor's parameter order (8, 3, 7, 4, 5, 2, 6),
        // not slot order, so reordering them assigns views to the wrong fields.
        super(component, view, 0, (FrameLayout) objects[8],
                (AppCompatImageView) objects[3], (LottieAnimationView) objects[7],
                (AppCompatImageView) objects[4], (FontTextView) objects[5],
                (AppCompatImageView) objects[2], (FontTextView) objects[6]);

        rootLayout = (ConstraintLayout) objects[0];
        rootLayout.setTag(null);
        badgeText = (AppCompatTextView) objects[1];
        badgeText.setTag(null);
        setRootTag(view);
        // Sets bit 0x1 and requests a rebind, so the background is applied on the first
        // executeBindings.
        invalidateAll();
    }

    /**
     * Returns false for every field id, so field changes never mark this binding dirty.
     */
    @Override
    public boolean onFieldChange(int canRead,
                                 Object obj,
                                 int num) {
        // This layout has no observable fields.
        return false;
    }

    @Override
    public boolean setVariable(int vis, @Nullable Object obj) {
        boolean handled = true;

        return handled;
    }
}
