/*
 * Declares a RunBaseBar toolbar and a RecyclerView of one layout as public final fields, set once
 * in the constructor; NestedScrollBinding supplies them from its mapped views. The static inflate
 * methods inflate R.layout.rll through inflateInternal, using either a given component or the
 * default DataBindingUtil one, and return the binding as this type.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lannera.runbase.view.RunBaseBar;
import com.gallaren.treasure.R;

public abstract class RunBaseListBinding extends ViewDataBinding {
  @NonNull
  public final RunBaseBar toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  public RunBaseListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RunBaseBar toolbar, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
  }

  @Deprecated
  @NonNull
  public static RunBaseListBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot only takes effect when root is non-null.
    return ViewDataBinding.<RunBaseListBinding>inflateInternal(inflater, R.layout.rll, root, attachToRoot, component);
  }

  @NonNull
  public static RunBaseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
