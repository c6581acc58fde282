/*
 * Abstract binding for layout R.layout.yk that holds its five child views as public final fields
 * and offers static factories. The inflate overloads inflate that layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view that is already inflated.
 * Each variant without a component passes DataBindingUtil.getDefaultComponent() to the matching
 * deprecated overload. The constructor only stores the views it is handed, so the concrete
 * subclass decides which view goes into which field.
 */
package app.databinding.layout5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallaren.treasure.R;

public abstract class ImageTextLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final FrameLayout container;

  public ImageTextLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIcon, TextView title, ImageView rightIcon, TextView subtitle,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.title = title;
    this.rightIcon = rightIcon;
    this.subtitle = subtitle;
    this.container = container;
  }

  @NonNull
  public static ImageTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root serves as the layout parent, and attachToRoot
    // decides whether the new view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the two-argument variant, so the layout id R.layout.yk is
    // fixed in this class.
    return ViewDataBinding.<ImageTextLayoutBinding>inflateInternal(inflater, R.layout.yk, root, attachToRoot, component);
  }

  @NonNull
  public static ImageTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view is inflated without layout params from a
    // parent and is left detached.
    return ViewDataBinding.<ImageTextLayoutBinding>inflateInternal(inflater, R.layout.yk, null, false, component);
  }

  public static ImageTextLayoutBinding bind(@NonNull View view) {
    // Delegates with the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageTextLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding created for R.layout.yk being of this type;
    // TreasureDataBinderMapper builds ImageTextLayoutBindingImpl for that layout.
    return (ImageTextLayoutBinding)bind(component, view, R.layout.yk);
  }
}
