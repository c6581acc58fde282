/*
 * Creates the x_z binding from an inflated LinearLayout tree: mapBindings fills a three-slot array
 * with the root and the two ids in sViewsWithIds, and the array constructor passes them on. Since
 * the layout binds nothing, invalidateAll, hasPendingBindings and executeBindings only set, test
 * and clear dirtyFlags.
 */
package app.databinding.run;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallaren.treasure.R;

public class XzLayoutBindingImpl extends XzLayoutBinding  {



  @Nullable

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  

  @Nullable

  public static final SparseIntArray sViewsWithIds;

  

  static {

    sIncludes = null;

    

    sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.ldk, 1);

        sViewsWithIds.put(R.id.x_x, 2);

      }

  

  // views

  @NonNull

  public final LinearLayout rootLayout;

  

  public long dirtyFlags = -1L;

  

  public XzLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));

  }

  public XzLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

    // bindings[2] (R.id.x_x) is passed first and bindings[1] (R.id.ldk) second, so the argument
    // order is the reverse of the slot order.
    super(bindingComponent, root, 0

      , (TextView) bindings[2]

      , (TextView) bindings[1]

      );

    this.rootLayout = (LinearLayout) bindings[0];

    this.rootLayout.setTag(null);

    setRootTag(root);

    // Marks the new binding dirty and asks for a rebind, so hasPendingBindings is true until that
    // rebind runs.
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

      // Read under the same lock that invalidateAll and executeBindings write under, so the check
      // sees the latest value either of them wrote.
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
