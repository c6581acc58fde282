/*
 * Creates the pgt binding from an inflated LinearLayout tree: mapBindings fills a five-slot array
 * with the root and the four ids from sViewsWithIds, and the array constructor passes them on to
 * the parent. With no variables to bind, a rebind only clears dirtyFlags, which invalidateAll sets
 * and hasPendingBindings tests.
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

public class PgtLayoutBindingImpl extends PgtLayoutBinding  {



  @Nullable

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  

  @Nullable

  public static final SparseIntArray sViewsWithIds;

  

  static {

    sIncludes = null;

    

    sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.zfw, 1);

        sViewsWithIds.put(R.id.bct, 2);

        sViewsWithIds.put(R.id.myr, 3);

        sViewsWithIds.put(R.id.wlo, 4);

      }

  

  // views

  @NonNull

  public final LinearLayout rootLayout;

  

  public long dirtyFlags = -1L;

  

  public PgtLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));

  }

  public PgtLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

    // Slot order decides the fields: bindings[4] (R.id.wlo) becomes primaryText and bindings[3]
    // (R.id.myr) becomes secondaryText.
    super(bindingComponent, root, 0

      , (TextView) bindings[4]

      , (TextView) bindings[3]

      , (TextView) bindings[1]

      , (TextView) bindings[2]

      );

    this.rootLayout = (LinearLayout) bindings[0];

    // Clears the tag the root view carried into mapBindings; setRootTag then stores this binding
    // on the root so it can be found from the view.
    this.rootLayout.setTag(null);

    setRootTag(root);

    invalidateAll();

  }



  @Override

  public void invalidateAll() {

    synchronized(this) {

      // Set under the lock before requestRebind so that the scheduled rebind sees pending work.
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

      this.dirtyFlags = 0;

    }

  }

}
