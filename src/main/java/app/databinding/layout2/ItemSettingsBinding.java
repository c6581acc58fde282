/*
 * Binds a settings item layout. The constructor maps the layout's views into a 16-slot array,
 * hands the fifteen child slots to JdvLayoutBinding and keeps slot 0 as the root ConstraintLayout.
 * No variables or observable fields are tracked, so pending work is a single dirty bit that
 * invalidateAll sets. When executeBindings runs with that bit set, four views get rectangular
 * backgrounds built with GradientShape and applied through ShapeBindings, with colours taken from
 * NativeStringDecoder.
 */
package app.databinding.layout2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.shape.model.ShapeType;
import app.shape.GradientShape;
import app.shape.ShapeBindings;
import com.jni.strings.NativeStringDecoder;
import com.gallaren.treasure.R;

public class ItemSettingsBinding extends JdvLayoutBinding  {

    /**
     * There are no included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        includes = null;
        // Maps views that have an id but no binding tag to their slot in the bindings array,
        // filling slots 5 to 15. Slots 0 to 4 are filled from the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tng, 5);
        sViewsWithIds.put(R.id.lzn, 6);
        sViewsWithIds.put(R.id.d0a, 7);
        sViewsWithIds.put(R.id.h7y, 8);
        sViewsWithIds.put(R.id.n35, 9);
        sViewsWithIds.put(R.id.j0a, 10);
        sViewsWithIds.put(R.id.x8k, 11);
        sViewsWithIds.put(R.id.ev4, 12);
        sViewsWithIds.put(R.id.dc9, 13);
        sViewsWithIds.put(R.id.vmy, 14);
        sViewsWithIds.put(R.id.ynf, 15);
    }
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to bit 0x1.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;



    public ItemSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 16 is the slot count: the root at 0 plus fifteen child views, matching the highest
        // index, 15, used below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includes, sViewsWithIds));
    }
    private ItemSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed. The casts follow JdvLayoutBinding's parameter order, not
        // slot order, so a wrong index either throws ClassCastException or quietly wires a view of
        // the same type to the wrong field.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.view.View) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.view.View) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            );
        // Clears the binding tags that mapBindings has already read.
        this.trailingIcon.setTag(null);
        this.primaryText.setTag(null);
        this.endIcon.setTag(null);
        this.moreIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // dirtyFlags is only touched under this object's lock, because invalidation can come from
        // a different thread than executeBindings.
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // This schedules executeBindings for a later pass rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
        // With a local field count of 0, no observable is registered, so no field change can call
        // for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags in one locked step, so an invalidation that arrives during
        // the bind sets the bit again and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Applies the shape backgrounds of the four bound views
        if ((dirtyFlags & 0x1L) != 0) {
            // A fresh builder is made on each pass. Since no variable feeds these shapes, they are
            // rebuilt only after invalidateAll.
            GradientShape.Builder trailingIcon1 = GradientShape.create(ShapeType.RECTANGLE);
            trailingIcon1.setCornerRadius(24.0f);
            // The colour values come from NativeStringDecoder at bind time and are not visible in
            // this class.
            trailingIcon1.setSolidColor(NativeStringDecoder.decodeString(new byte[]{}, 45));
            ShapeBindings.bindShape(this.trailingIcon, trailingIcon1);
            GradientShape.Builder primaryText2 = GradientShape.create(ShapeType.RECTANGLE);
            primaryText2.setCornerRadius(24.0f);
            // setGradient takes an orientation followed by the colours, three of them here.
            primaryText2.setGradient(GradientShape.Orientation.TOP_BOTTOM,
                    NativeStringDecoder.decodeString(new byte[]{}, 21),
                    NativeStringDecoder.decodeString(new byte[]{}, 3),
                    NativeStringDecoder.decodeString(new byte[]{}, 222));
            ShapeBindings.bindShape(this.primaryText, primaryText2);
            GradientShape.Builder endIcon2 = GradientShape.create(ShapeType.RECTANGLE);
            // Four separate radii give uneven corners, unlike the single radius of 24 used for the
            // first two views. GradientShape decides which corner each value applies to.
            endIcon2.setCornerRadii(6.0f, 0.0f, 0.0f, 6.0f);
            endIcon2.setSolidColor(NativeStringDecoder.decodeString(new byte[]{}, 226));
            ShapeBindings.bindShape(this.endIcon, endIcon2);
            // moreIcon uses the same corner radii as endIcon and differs only in its colour.
            GradientShape.Builder moreIcon2 = GradientShape.create(ShapeType.RECTANGLE);
            moreIcon2.setCornerRadii(6.0f, 0.0f, 0.0f, 6.0f);
            moreIcon2.setSolidColor(NativeStringDecoder.decodeString(new byte[]{}, 208));
            ShapeBindings.bindShape(this.moreIcon, moreIcon2);
        }
    }
}
