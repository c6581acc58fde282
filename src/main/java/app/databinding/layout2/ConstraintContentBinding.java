/*
 * Binds one constraint layout that has no data variables: the constructor locates five views, and
 * executeBindings styles three of them with rectangle shape drawables through ShapeBindings. A
 * single dirty bit, guarded by synchronizing on this, links invalidateAll, hasPendingBindings and
 * executeBindings, so the styling runs once after construction and again only after another
 * invalidateAll.
 */
package app.databinding.layout2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jni.strings.NativeStringDecoder;
import com.gallaren.treasure.R;
import app.crypt.strings.codec.StringDecoder;
import app.shape.GradientShape;
import app.shape.ShapeBindings;
import app.shape.model.ShapeType;

public class ConstraintContentBinding extends BaseConstraintBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only the view with id ge0 is found by id, into slot 4 of the five-slot array; mapBindings
   * fills the other four slots from views that carry binding tags.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ge0, 4);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  @NonNull
  private final ConstraintLayout mboundView1;

  @NonNull
  private final ConstraintLayout mboundView2;

  /**
   * Starts with every bit set so hasPendingBindings already reports true while the constructor
   * runs; invalidateAll then narrows it to bit 0x1, the only bit executeBindings tests.
   */
  private long mDirtyFlags = -1L;

  public ConstraintContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ConstraintContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
      );
    // Each tagged view has its tag cleared once it has been captured.
    this.closeButton.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Marks the bindings dirty so the shapes are applied on the first rebind after construction.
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
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock, so an invalidateAll that arrives during the pass sets
      // the bit again and schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      // All three drawables are rectangles, with corner radii stepping down from 18 on the close
      // button to 16 on the bordered layout (stroke width 4) and 14 on the filled one; every color
      // is produced by a decoder call during this pass.
      ShapeType rectangle = ShapeType.RECTANGLE;
      GradientShape.Builder textShape = GradientShape.create(rectangle);
      textShape.setCornerRadius(18.0F);
      textShape.setGradient(GradientShape.Orientation.LEFT_RIGHT,
          NativeStringDecoder.decodeString(new byte[] {}, 49),
          StringDecoder.decodeAndDecrypt(new byte[] {}, 199),
          NativeStringDecoder.decodeString(new byte[] {}, 117));
      ShapeBindings.bindShape(this.closeButton, textShape);
      GradientShape.Builder borderShape = GradientShape.create(rectangle);
      borderShape.setCornerRadius(16.0F);
      borderShape.setStroke(NativeStringDecoder.decodeString(new byte[] {}, 215), 4.0F);
      ShapeBindings.bindShape(this.mboundView1, borderShape);
      GradientShape.Builder fillShape = GradientShape.create(rectangle);
      fillShape.setCornerRadius(14.0F);
      fillShape.setSolidColor(StringDecoder.decodeAndDecrypt(new byte[] {}, 254));
      ShapeBindings.bindShape(this.mboundView2, fillShape);
    }
  }
}
