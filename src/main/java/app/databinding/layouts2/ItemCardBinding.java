/*
 * Exposes six views of the card item layout ppy: the card and content containers, the icon and
 * footer images, the footer container and the title. A concrete subclass passes them in through
 * the constructor. inflate builds a new card and bind wraps an existing card root, both with the
 * default binding component.
 */
package app.databinding.layouts2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallaren.treasure.R;

public abstract class ItemCardBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout contentLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout cardLayout;

  @NonNull
  public final android.widget.ImageView iconImage;

  @NonNull
  public final android.widget.ImageView footerImage;

  @NonNull
  public final android.widget.LinearLayout footerLayout;

  @NonNull
  public final android.widget.TextView titleText;

  protected ItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout contentLayout,
      androidx.constraintlayout.widget.ConstraintLayout cardLayout,
      android.widget.ImageView iconImage,
      android.widget.ImageView footerImage,
      android.widget.LinearLayout footerLayout,
      android.widget.TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.cardLayout = cardLayout;
    this.iconImage = iconImage;
    this.footerImage = footerImage;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false gives the card its parent's layout parameters
    // without adding it, leaving the caller to add it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.ppy, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCardBinding bind(@NonNull View view) {
    // The view must be the root inflated from ppy.
    return ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ppy);
  }
}
