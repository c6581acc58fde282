/*
 * Data-binding class for R.layout.dialog_reward_popup. It holds the layout's title, count and
 * confirm texts, one more TextView and the reward RecyclerView as final fields, each set once by
 * the constructor. inflate and bind go through ViewDataBinding with the default binding component,
 * which supplies the concrete binding for the layout.
 */
package app.popup.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallaren.treasure.R;

public abstract class AdError2 extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.TextView observerType0;

  @NonNull
  public final android.widget.TextView countText;

  @NonNull
  public final android.widget.TextView confirmButton;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rewardList;

  protected AdError2(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView titleText,
      android.widget.TextView observerType0,
      android.widget.TextView countText,
      android.widget.TextView confirmButton,
      androidx.recyclerview.widget.RecyclerView rewardList) {
    // The root view and the number of observed local fields go to ViewDataBinding, which tracks
    // changes for them.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.observerType0 = observerType0;
    this.countText = countText;
    this.confirmButton = confirmButton;
    this.rewardList = rewardList;
  }

  @NonNull
  public static AdError2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated root is added to root, following LayoutInflater's
    // rule. When root is null, the layout's own layout params are not applied.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_reward_popup, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdError2 bind(@NonNull View view) {
    // The view must be the root of an inflated dialog_reward_popup layout for the binding to find
    // its children.
    return ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_reward_popup);
  }
}
