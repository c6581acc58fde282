/*
 * Gives typed access to the amount text and close button of the withdrawal result dialog,
 * dialog_withdraw_result. Being abstract, it is built by a concrete subclass; inflate creates a
 * new view tree and bind wraps an existing one.
 */
package app.databinding.layout2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallaren.treasure.R;

public abstract class WithdrawResultBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView amountText;

  @NonNull
  public final android.widget.TextView closeButton;

  protected WithdrawResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView amountText,
      android.widget.TextView closeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountText = amountText;
    this.closeButton = closeButton;
  }

  @NonNull
  public static WithdrawResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The returned binding owns a new view tree, reachable through getRoot.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_withdraw_result, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WithdrawResultBinding bind(@NonNull View view) {
    // Only the root of a view inflated from dialog_withdraw_result fits here.
    return ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_withdraw_result);
  }
}
