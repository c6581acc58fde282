/*
 * Binds a ConstraintLayout row with an AppCompatImageView, a TextView and an ImageView to the
 * fields declared by ImageTextBinding. The two-argument constructor has mapBindings collect views
 * into an array using the viewIds table, and the array constructor casts each slot into its field.
 * dirtyFlags is read and written under the instance lock and records whether a rebind is pending.
 * executeBindings only clears it, because the class binds no variables and observes no fields.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallaren.treasure.R;

public class ImageRowBinding extends ImageTextBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  public static final SparseIntArray viewIds;

  @NonNull
  public final ConstraintLayout rootLayout;

  public long dirtyFlags = -1;

  static {
    includedLayouts = null;
    // Maps each view id to its slot in the bindings array, with slot 0 taken by the root; R.id.m_3
    // goes to bindings[1], which becomes imageView.
    viewIds = new SparseIntArray();
    viewIds.put(R.id.m_3, 1);
    viewIds.put(R.id.qww, 2);
    viewIds.put(R.id.i6o, 3);
  }

  public ImageRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Array size 4 is the root plus the three ids in viewIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIds));
  }

  public ImageRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1;
    }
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
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
