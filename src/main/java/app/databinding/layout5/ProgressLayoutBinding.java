/*
 * Abstract binding for layout R.layout.meh that exposes its error container, loading container,
 * progress bar and root ConstraintLayout as public final fields. The inflate overloads inflate
 * that layout through ViewDataBinding.inflateInternal, and the bind overloads wrap a view that is
 * already inflated. Each variant without a component forwards
 * DataBindingUtil.getDefaultComponent() to the matching deprecated overload. The constructor only
 * stores the views it is given, and the subclass chooses which view fills each field.
 */
package app.databinding.layout5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallaren.treasure.R;

public abstract class ProgressLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout errorContainer;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Holds the root view itself rather than a child, as the subclass passes slot 0 here.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  public ProgressLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout errorContainer, FrameLayout loadingContainer, ProgressBar progressBar,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorContainer = errorContainer;
    this.loadingContainer = loadingContainer;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root is the layout parent, and attachToRoot decides
    // whether the inflated view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the two-argument variant, so the layout id R.layout.meh
    // is fixed in this class.
    return ViewDataBinding.<ProgressLayoutBinding>inflateInternal(inflater, R.layout.meh, root, attachToRoot, component);
  }

  @NonNull
  public static ProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached view with no parent-supplied layout
    // params.
    return ViewDataBinding.<ProgressLayoutBinding>inflateInternal(inflater, R.layout.meh, null, false, component);
  }

  public static ProgressLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProgressLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding built for R.layout.meh is of this type;
    // TreasureDataBinderMapper returns ProgressLayoutBindingImpl for that layout.
    return (ProgressLayoutBinding)bind(component, view, R.layout.meh);
  }
}
