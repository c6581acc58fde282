/*
 * Concrete binding for the soc layout. It maps the views into the base fields, clears the binding
 * tags and keeps the root privately. On each bind pass it applies two rounded shapes: a solid one
 * behind the avatar and a top-to-bottom gradient behind the footer text. There are no variables or
 * observed fields, so the only dirty bit, 0x1, is set by invalidateAll, which the constructor
 * calls to schedule the first executeBindings.
 */
package app.databinding.layout2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.crypt.strings.StringDecoder;
import app.shape.model.ShapeType;
import app.shape.GradientShape;
import app.shape.ShapeBindings;
import com.jni.strings.NativeStringDecoder;
import com.gallaren.treasure.R;

public class SocLayoutBindingImpl extends SocLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps views without binding expressions to slots 3 to 7. Slot 0 is the root, and slots 1 and
     * 2 are the tagged avatarImage and footerText. For example, R.id.uqf goes to slot 7, which
     * becomes iconImage.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.wl5, 3);
        sViewsWithIds.put(R.id.yh2, 4);
        sViewsWithIds.put(R.id.i12, 5);
        sViewsWithIds.put(R.id.d3k, 6);
        sViewsWithIds.put(R.id.uqf, 7);
    }

    /**
     * Kept here rather than in the base class, which has no field for the root layout.
     */
    @NonNull
    private final ConstraintLayout mRoot;
    /**
     * All bits set at first, so the binding reports pending until invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;
    public SocLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the bindings array size, covering indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SocLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clears the tags the inflater put on the expression-bearing views and the root;
        // setRootTag then records this binding on the root.
        this.avatarImage.setTag(null);
        this.footerText.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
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
        // The local field count is 0, so no observed field exists and this never asks for a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock keeps an invalidateAll made during this pass,
            // because it sets the bit again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Rounded backgrounds: a solid one for the avatar, a vertical gradient for the footer
            ShapeType shapeType = ShapeType.RECTANGLE;
            // One ShapeType value serves both builders; each builder is configured fully before
            // bindShape applies it to its view.
            GradientShape.Builder avatarShape = GradientShape.create(shapeType);
            avatarShape.setCornerRadius(8f);
            avatarShape.setSolidColor(NativeStringDecoder.decodeString(new byte[]{}, 120));
            ShapeBindings.bindShape(this.avatarImage, avatarShape);
            GradientShape.Builder footerShape = GradientShape.create(shapeType);
            footerShape.setCornerRadius(5f);
            // The gradient takes three colours in argument order: two from NativeStringDecoder and
            // one from StringDecoder.decodeAndDecrypt.
            footerShape.setGradient(GradientShape.Orientation.TOP_BOTTOM, NativeStringDecoder.decodeString(new byte[]{}, 130), StringDecoder.decodeAndDecrypt(new byte[]{}, 190), NativeStringDecoder.decodeString(new byte[]{}, 61));
            ShapeBindings.bindShape(this.footerText, footerShape);
        }
    }
}
