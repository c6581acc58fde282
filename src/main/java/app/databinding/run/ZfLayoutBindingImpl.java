/*
 * Creates the zf binding from an inflated ConstraintLayout tree: mapBindings fills a four-slot
 * array with the root and the views for the three ids in sViewsWithIds, then the array constructor
 * passes them to the parent and stores the root as rootLayout. No variables are bound, so the
 * rebind cycle only sets and clears dirtyFlags.
 */
package app.databinding.run;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.custom.widget.ContentView;
import com.gallaren.treasure.R;

public class ZfLayoutBindingImpl extends ZfLayoutBinding  {



  @Nullable

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  

  @Nullable

  public static final SparseIntArray sViewsWithIds;

  

  static {

    sIncludes = null;

    

    sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.llx, 1);

        sViewsWithIds.put(R.id.mft, 2);

        sViewsWithIds.put(R.id.gon, 3);

      }

  

  // views

  @NonNull

  public final ConstraintLayout rootLayout;

  

  public long dirtyFlags = -1L;

  

  public ZfLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));

  }

  public ZfLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

    // Slot order decides the fields: bindings[1] (R.id.llx) becomes contentView, bindings[3]
    // (R.id.gon) becomes titleText and bindings[2] (R.id.mft) becomes subtitleText.
    super(bindingComponent, root, 0

      , (ContentView) bindings[1]

      , (TextView) bindings[3]

      , (TextView) bindings[2]

      );

    // Slot 0 is the root; this cast throws ClassCastException if the inflated root is not a
    // ConstraintLayout.
    this.rootLayout = (ConstraintLayout) bindings[0];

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

    // Returns false for every call, since the local field count passed up is 0 and no observable
    // fields are registered.
    return false;

  }



  @Override

  public void executeBindings() {

    synchronized(this) {

      this.dirtyFlags = 0;

    }

  }

}
