/*
 * Binds a ConstraintLayout with four TextViews, an AppCompatTextView and two RecyclerViews to the
 * fields of MultiListBinding. The two-argument constructor has mapBindings gather views into an
 * eight-slot array using viewIds, and the array constructor casts the slots into the parent's
 * parameters. dirtyFlags is guarded by the instance lock and records a pending rebind.
 * invalidateAll sets it and schedules a rebind, and executeBindings only clears it, since no
 * variables or observable fields are bound.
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

public class MultiFieldBinding extends MultiListBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  public static final SparseIntArray viewIds;

  @NonNull
  public final ConstraintLayout rootLayout;

  public long dirtyFlags = -1;

  static {
    includedLayouts = null;
    // Slot numbers come from this table, with the root at 0; for example, R.id.w6p goes to
    // bindings[7].
    viewIds = new SparseIntArray();
    viewIds.put(R.id.zfw, 1);
    viewIds.put(R.id.r_z, 2);
    viewIds.put(R.id.xlz, 3);
    viewIds.put(R.id.ruv, 4);
    viewIds.put(R.id.shl, 5);
    viewIds.put(R.id.uuv, 6);
    viewIds.put(R.id.w6p, 7);
  }

  public MultiFieldBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 8 is the root plus the seven mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIds));
  }

  public MultiFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed out of index order to match the parent's parameters: bindings[7] becomes
    // firstText, and bindings[2], the AppCompatTextView, becomes badgeText.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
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
