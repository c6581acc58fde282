/*
 * Declares a RunBaseBar toolbar, a TextView and a RecyclerView of one layout as public final
 * fields, each assigned once in the constructor from views a subclass has already located. inflate
 * supplies the default DataBindingUtil component, and inflateWithComponent inflates R.layout.mmk
 * through inflateInternal and returns the binding as this type.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lannera.runbase.view.RunBaseBar;
import com.gallaren.treasure.R;

public abstract class RunBaseTextListBinding extends ViewDataBinding {
  @NonNull
  public final RunBaseBar toolbar;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Views are bound by position, so the arguments must arrive in toolbar, text, list order.
   */
  public RunBaseTextListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RunBaseBar toolbar, TextView textView, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.textView = textView;
    this.recyclerView = recyclerView;
  }

  @Deprecated
  @NonNull
  public static RunBaseTextListBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RunBaseTextListBinding>inflateInternal(inflater, R.layout.mmk, root, attachToRoot, component);
  }

  @NonNull
  public static RunBaseTextListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as inflateWithComponent with DataBindingUtil's default component.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
