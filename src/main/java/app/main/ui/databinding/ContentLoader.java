/*
 * Declares the reward dialog's binding. The four views are handed in by whichever subclass the
 * data binding mapper builds for R.layout.dialog_reward. Both factories go through the default
 * binding component, so that mapper decides the concrete class.
 */
package app.main.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallaren.treasure.R;

public abstract class ContentLoader extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView amountText;

  @NonNull
  public final android.widget.TextView detailText;

  @NonNull
  public final android.widget.ImageView closeButton;

  @NonNull
  public final android.widget.FrameLayout adContainer;

  protected ContentLoader(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView amountText,
      android.widget.TextView detailText,
      android.widget.ImageView closeButton,
      android.widget.FrameLayout adContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountText = amountText;
    this.detailText = detailText;
    this.closeButton = closeButton;
    this.adContainer = adContainer;
  }

  @NonNull
  public static ContentLoader inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates dialog_reward and asks the mapper for its binding; the root sets layout params
    // whether or not the view is attached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_reward, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContentLoader bind(@NonNull View view) {
    // For a view already inflated from dialog_reward; the mapper builds the binding over it.
    return ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_reward);
  }
}
