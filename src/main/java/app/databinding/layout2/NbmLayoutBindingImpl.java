/*
 * Concrete binding for the nbm layout. It locates the views, clears the binding tags, and on each
 * bind pass gives the leading icon a rounded solid background. It has no variables and no observed
 * fields, so its only dirty bit, 0x1, comes from invalidateAll. The constructor calls
 * invalidateAll to schedule the first executeBindings.
 */
package app.databinding.layout2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.shape.model.ShapeType;
import app.shape.GradientShape;
import app.shape.ShapeBindings;
import com.jni.strings.NativeStringDecoder;
import com.gallaren.treasure.R;

public class NbmLayoutBindingImpl extends NbmLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids without binding expressions to slots in the bindings array. Slot 0 is the root
     * and slot 1 the tagged leadingIcon, so these ids fill slots 2 to 8. For example, R.id.ynf
     * goes to slot 8, which the constructor casts to backgroundFrame.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.pgn, 2);
        sViewsWithIds.put(R.id.xn1, 3);
        sViewsWithIds.put(R.id.pkl, 4);
        sViewsWithIds.put(R.id.vzw, 5);
        sViewsWithIds.put(R.id.sdx, 6);
        sViewsWithIds.put(R.id.pd7, 7);
        sViewsWithIds.put(R.id.ynf, 8);
    }

    /**
     * Starts with every bit set, so the binding reads as pending until invalidateAll narrows it to
     * 0x1.
     */
    private long mDirtyFlags = -1L;
    public NbmLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the bindings array size, one slot for each index 0 to 8 read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private NbmLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.garrolor.font.FontTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the tags the inflater left on the root and the expression-bearing view, so app
        // code sees null tags; setRootTag then stores this binding on the root for later lookup.
        this.leadingIcon.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        // Stores nothing and returns true for any id or value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, nothing is observed, so a field change never requests a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means an invalidateAll arriving during this pass
            // sets the bit again and leads to another pass, rather than being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Rounded solid background for the leading icon
            GradientShape.Builder leadingShape = GradientShape.create(ShapeType.RECTANGLE);
            leadingShape.setCornerRadius(16f);
            // The colour is whatever NativeStringDecoder returns for these arguments. All builder
            // settings must come before bindShape, which applies the shape to the view.
            leadingShape.setSolidColor(NativeStringDecoder.decodeString(new byte[]{}, 214));
            ShapeBindings.bindShape(this.leadingIcon, leadingShape);
        }
    }
}
