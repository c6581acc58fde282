/*
 * Declares the binding type for layout ac5, exposing its leading image and three text views as
 * final fields that a generated subclass fills in through the constructor. All the static
 * factories resolve to ViewDataBinding.inflateInternal or bind with that one layout id, and each
 * overload without a component argument forwards DataBindingUtil.getDefaultComponent() to its
 * deprecated counterpart.
 */
package app.databinding.layout2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallaren.treasure.R;

public abstract class DialogSpec extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView leadingImage;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatTextView actionText;

  /**
   * The views are positional and three share the text view type, so a subclass that passes them in
   * the wrong order still compiles but wires the wrong views to the fields.
   */
  public DialogSpec(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView leadingImage, AppCompatTextView titleText,
      AppCompatTextView descriptionText, AppCompatTextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leadingImage = leadingImage;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.actionText = actionText;
  }

  @NonNull
  public static DialogSpec inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSpec inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view is detached and gets
    // no layout params from a container.
    return ViewDataBinding.<DialogSpec>inflateInternal(inflater, R.layout.ac5, null, false, component);
  }

  public static DialogSpec bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSpec bind(@NonNull View view, @Nullable Object component) {
    return (DialogSpec)bind(component, view, R.layout.ac5);
  }

  @NonNull
  @Deprecated
  public static DialogSpec inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSpec>inflateInternal(inflater, R.layout.ac5, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSpec inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
