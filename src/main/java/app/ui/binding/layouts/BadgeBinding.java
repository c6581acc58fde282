/*
 * Exposes the seven typed views of layout y0d and two ways to get a binding for it: inflating the
 * layout, or binding a view that is already inflated.
 */
package app.ui.binding.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallaren.treasure.R;

/**
 * Abstract: inflate and bind return an instance that the data binding library makes for
 * R.layout.y0d.
 */
public abstract class BadgeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout container;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView confirm;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView animationView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView skip;

  @NonNull
  public final com.garrolor.font.FontTextView title;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView iconImage;

  @NonNull
  public final com.garrolor.font.FontTextView amountText;

  /**
   * Each view arrives already found; the fields are final, so a binding keeps the same views for
   * its whole life.
   */
  protected BadgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout container,
      androidx.appcompat.widget.AppCompatImageView confirm,
      com.airbnb.lottie.LottieAnimationView animationView,
      androidx.appcompat.widget.AppCompatImageView skip,
      com.garrolor.font.FontTextView title,
      androidx.appcompat.widget.AppCompatImageView iconImage,
      com.garrolor.font.FontTextView amountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.confirm = confirm;
    this.animationView = animationView;
    this.skip = skip;
    this.title = title;
    this.iconImage = iconImage;
    this.amountText = amountText;
  }

  @NonNull
  public static BadgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with a null root the layout
    // parameters of its top view are not resolved.
    return ViewDataBinding.inflateInternal(inflater, R.layout.y0d, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BadgeBinding bind(@NonNull View view) {
    // The view must be the root of an inflated y0d layout, since the binding is looked up by that
    // layout id.
    return ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.y0d);
  }
}
