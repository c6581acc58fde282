package app.binding.tab.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrolor.font.FontTextView;
import com.gallaren.treasure.R;

public class TabLayoutBindingImpl extends TabLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.pmh, 1);
    sViewsWithIds.put(R.id.wks, 2);
    sViewsWithIds.put(R.id.ax8, 3);
    sViewsWithIds.put(R.id.lu6, 4);
    sViewsWithIds.put(R.id.qur, 5);
    sViewsWithIds.put(R.id.o1, 6);
    sViewsWithIds.put(R.id.b85, 7);
    sViewsWithIds.put(R.id.mjv, 8);
    sViewsWithIds.put(R.id.d0d, 9);
    sViewsWithIds.put(R.id.uiy, 10);
    sViewsWithIds.put(R.id.fzq, 11);
  }

  @NonNull
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1L;

  public TabLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private TabLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[10]
        , (ConstraintLayout) bindings[7]
        , (ConstraintLayout) bindings[9]
        , (ConstraintLayout) bindings[8]
        , (LinearLayout) bindings[1]
        , (FrameLayout) bindings[6]
        , (TextView) bindings[4]
        , (FontTextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[5]
        , (TextView) bindings[11]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
