/*
 * Binds a layout whose root is a NestedScrollView, holding a RunBaseBar and a RecyclerView, to the
 * toolbar and recyclerView fields of RunBaseListBinding. mapBindings fills a three-slot array
 * using viewIds, and the array constructor casts the slots into the parent's parameters.
 * dirtyFlags is guarded by the instance lock and records a pending rebind. executeBindings only
 * clears it, because nothing is bound.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallaren.treasure.R;

public class NestedScrollBinding extends RunBaseListBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  public static final SparseIntArray viewIds;

  @NonNull
  public final NestedScrollView scrollView;

  public long dirtyFlags = -1;

  static {
    includedLayouts = null;
    viewIds = new SparseIntArray();
    // R.id.y_1 maps to slot 1, which becomes toolbar; R.id.eyi maps to slot 2, which becomes
    // recyclerView.
    viewIds.put(R.id.y_1, 1);
    viewIds.put(R.id.eyi, 2);
  }

  public NestedScrollBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIds));
  }

  public NestedScrollBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.lannera.runbase.view.RunBaseBar) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
    this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
    this.scrollView.setTag(null);
    // Stores this binding on the root view so it can be found from that view later.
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
      // Nonzero means a rebind is pending: -1 before invalidateAll, 1 after it, 0 once
      // executeBindings has run.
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
