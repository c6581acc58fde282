/*
 * Holds the five views of the countdown dialog's layout, dialog_countdown: the ad container,
 * reward hint, loading image, skip button and countdown text. The class is abstract, so a concrete
 * subclass builds it and passes each view to the constructor. Callers get one through inflate or
 * bind.
 */
package app.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallaren.treasure.R;

public abstract class CountdownDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout adContainer;

  @NonNull
  public final android.widget.TextView rewardHint;

  @NonNull
  public final android.widget.ImageView loadingView;

  @NonNull
  public final android.widget.TextView skipButton;

  @NonNull
  public final android.widget.TextView countdownText;

  protected CountdownDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout adContainer,
      android.widget.TextView rewardHint,
      android.widget.ImageView loadingView,
      android.widget.TextView skipButton,
      android.widget.TextView countdownText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.rewardHint = rewardHint;
    this.loadingView = loadingView;
    this.skipButton = skipButton;
    this.countdownText = countdownText;
  }

  @NonNull
  public static CountdownDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates dialog_countdown with the default binding component. With attachToRoot false, a
    // non-null root only supplies layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_countdown, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CountdownDialogBinding bind(@NonNull View view) {
    // Wraps an already inflated dialog_countdown view; the view passed must be that layout's root.
    return ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_countdown);
  }
}
