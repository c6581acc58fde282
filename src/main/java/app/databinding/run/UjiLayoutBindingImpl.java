/*
 * Creates the uji binding from an inflated LinearLayout tree: mapBindings fills a two-slot array
 * with the root at slot 0 and the view with R.id.jcs at slot 1, which is cast to the histogram
 * view. No variables are bound, so the dirtyFlags cycle of invalidateAll, hasPendingBindings and
 * executeBindings only sets and clears a flag.
 */
package app.databinding.run;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selradex.widget.chart.HistogramView;
import com.gallaren.treasure.R;

public class UjiLayoutBindingImpl extends UjiLayoutBinding  {



  @Nullable

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  

  @Nullable

  public static final SparseIntArray sViewsWithIds;

  

  static {

    sIncludes = null;

    

    sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.jcs, 1);

      }

  

  // views

  @NonNull

  public final LinearLayout rootLayout;

  

  /**
   * Every bit set at start, so the binding reports pending work from construction until the first
   * executeBindings.
   */
  public long dirtyFlags = -1L;

  

  public UjiLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));

  }

  public UjiLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

    super(bindingComponent, root, 0

      , (HistogramView) bindings[1]

      );

    // Slot 0 holds the root found by mapBindings; it must be a LinearLayout or this cast throws
    // ClassCastException.
    this.rootLayout = (LinearLayout) bindings[0];

    this.rootLayout.setTag(null);

    setRootTag(root);

    invalidateAll();

  }



  @Override

  public void invalidateAll() {

    synchronized(this) {

      dirtyFlags = 0x1L;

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

      // Clearing to 0 makes hasPendingBindings false until the next invalidateAll.
      this.dirtyFlags = 0;

    }

  }

}
