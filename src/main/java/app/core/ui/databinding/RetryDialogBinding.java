/*
 * Holds the views of the retry dialog's layout, dialog_retry: an ad container, a close image and a
 * done button. A concrete subclass constructs it, and callers obtain one through inflate or bind,
 * both of which use the default binding component.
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

public abstract class RetryDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout adContainer;

  @NonNull
  public final android.widget.ImageView closeButton;

  @NonNull
  public final android.widget.TextView doneButton;

  protected RetryDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout adContainer,
      android.widget.ImageView closeButton,
      android.widget.TextView doneButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.closeButton = closeButton;
    this.doneButton = doneButton;
  }

  @NonNull
  public static RetryDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root at once; with false, adding it is
    // left to the caller.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_retry, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RetryDialogBinding bind(@NonNull View view) {
    // Expects the root view of a dialog_retry layout.
    return ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_retry);
  }
}
