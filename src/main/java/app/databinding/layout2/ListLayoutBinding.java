/*
 * Binds a layout that has no binding expressions: six child views are found by id and handed to
 * FragmentProgressBinding, and the root constraint layout is kept privately. The dirty-flag
 * methods follow the usual pattern, but executeBindings only clears the flag, so invalidateAll and
 * the rebind it requests lead to a pass that changes no view.
 */
package app.databinding.layout2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallaren.treasure.R;

public class ListLayoutBinding extends FragmentProgressBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * These ids fill slots 1 through 6 of the seven-slot array from mapBindings; slot 0 holds the
   * root layout, which is located by its binding tag rather than by an entry here.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ztj, 1);
    sViewsWithIds.put(R.id.yis, 2);
    sViewsWithIds.put(R.id.iym, 3);
    sViewsWithIds.put(R.id.j43, 4);
    sViewsWithIds.put(R.id.dl6, 5);
    sViewsWithIds.put(R.id.lv7, 6);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ListLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ListLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass takes slot 2 before slot 1, so its first argument is the text view with id
    // yis and its second the image view with id ztj; swapping these casts compiles but fails at
    // run time with a cast error.
    super(bindingComponent, root, 0
      , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
      , (com.garrolor.font.FontTextView) bindings[3]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
      , (android.widget.ProgressBar) bindings[5]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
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
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
