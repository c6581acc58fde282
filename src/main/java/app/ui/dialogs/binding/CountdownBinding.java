/*
 * Exposes the four views of the dialog_countdown_anim layout as fields set once by the
 * constructor: a Lottie animation, an image, a text and a frame. inflate creates a new view tree
 * from that layout, and bind wraps an existing one. Both go through the default
 * DataBindingComponent and return the layout's concrete binding as this abstract type.
 */
package app.ui.dialogs.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallaren.treasure.R;

public abstract class CountdownBinding extends ViewDataBinding {
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView animationView;

  @NonNull
  public final android.widget.ImageView loadingView;

  @NonNull
  public final android.widget.TextView countdownText;

  @NonNull
  public final android.widget.FrameLayout adContainer;

  protected CountdownBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.airbnb.lottie.LottieAnimationView animationView,
      android.widget.ImageView loadingView,
      android.widget.TextView countdownText,
      android.widget.FrameLayout adContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.loadingView = loadingView;
    this.countdownText = countdownText;
    this.adContainer = adContainer;
  }

  @NonNull
  public static CountdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the new tree stays detached
    // from it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_countdown_anim, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CountdownBinding bind(@NonNull View view) {
    return ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_countdown_anim);
  }
}
