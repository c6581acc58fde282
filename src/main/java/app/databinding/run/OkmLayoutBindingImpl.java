/*
 * Builds the okm binding from an inflated view tree: the two-argument constructor has
 * ViewDataBinding.mapBindings collect the root and the thirteen views listed in sViewsWithIds into
 * a 14-slot array, and the array constructor hands them to the parent in a fixed order. The layout
 * declares no variables or observed fields, so a rebind cycle only resets dirtyFlags:
 * invalidateAll marks it and calls requestRebind, hasPendingBindings reports it, and
 * executeBindings clears it.
 */
package app.databinding.run;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lannera.runbase.utils.weight.CircleProgressView;
import com.gallaren.treasure.R;

public class OkmLayoutBindingImpl extends OkmLayoutBinding  {



  @Nullable

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  

  @Nullable

  public static final SparseIntArray sViewsWithIds;

  

  static {

    sIncludes = null;

    

    // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
    // indices run 1 to 13 and the array size is 14.
    sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.z29, 1);

        sViewsWithIds.put(R.id.igk, 2);

        sViewsWithIds.put(R.id.sfk, 3);

        sViewsWithIds.put(R.id.kkf, 4);

        sViewsWithIds.put(R.id.duk, 5);

        sViewsWithIds.put(R.id.whx, 6);

        sViewsWithIds.put(R.id.yf2, 7);

        sViewsWithIds.put(R.id.zh5, 8);

        sViewsWithIds.put(R.id.luu, 9);

        sViewsWithIds.put(R.id.ypw, 10);

        sViewsWithIds.put(R.id.q0q, 11);

        sViewsWithIds.put(R.id.omc, 12);

        sViewsWithIds.put(R.id.vg7, 13);

      }

  

  // views

  @NonNull

  public final ConstraintLayout rootLayout;

  

  /**
   * Starts with every bit set so the binding counts as pending even before invalidateAll runs; 0
   * means nothing is pending.
   */
  public long dirtyFlags = -1L;

  

  public OkmLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));

  }

  public OkmLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

    // Example of the slot order: bindings[13] (R.id.vg7) is the third view argument and becomes
    // headerText, bindings[11] (R.id.q0q) becomes progressView, and bindings[7] (R.id.yf2) becomes
    // footerText.
    super(bindingComponent, root, 0

      , (ImageView) bindings[1]

      , (LinearLayout) bindings[5]

      , (TextView) bindings[13]

      , (TextView) bindings[12]

      , (TextView) bindings[3]

      , (TextView) bindings[4]

      , (TextView) bindings[9]

      , (CircleProgressView) bindings[11]

      , (TextView) bindings[10]

      , (TextView) bindings[2]

      , (TextView) bindings[6]

      , (TextView) bindings[8]

      , (TextView) bindings[7]

      );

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

    return false;

  }



  @Override

  public void executeBindings() {

    synchronized(this) {

      this.dirtyFlags = 0;

    }

  }

}
