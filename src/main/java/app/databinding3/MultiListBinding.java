/*
 * Declares three TextViews, an AppCompatTextView and two RecyclerViews of one layout as public
 * final fields, set once in the constructor. MultiFieldBinding supplies the views from its mapped
 * bindings array. The static inflate methods inflate R.layout.ygs through inflateInternal, using
 * either a given component or the default DataBindingUtil one, and return the binding as this
 * type.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gallaren.treasure.R;

public abstract class MultiListBinding extends ViewDataBinding {
  @NonNull
  public final TextView firstText;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final AppCompatTextView badgeText;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final TextView thirdText;

  /**
   * Views are matched purely by position, so swapping two same-typed arguments, such as firstText
   * and secondText, still compiles but attaches the wrong views.
   */
  public MultiListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstText, RecyclerView firstList, TextView secondText,
      AppCompatTextView badgeText, RecyclerView secondList, TextView thirdText, TextView textView4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.firstList = firstList;
    this.secondText = secondText;
    this.badgeText = badgeText;
    this.secondList = secondList;
    this.thirdText = thirdText;
  }

  @Deprecated
  @NonNull
  public static MultiListBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is cast to this type from whatever binding inflateInternal builds for the layout.
    return ViewDataBinding.<MultiListBinding>inflateInternal(inflater, R.layout.ygs, root, attachToRoot, component);
  }

  @NonNull
  public static MultiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
