/*
 * Binds the close button and rule text of layout i_1, both AppCompatTextView. The class is
 * abstract: a concrete subclass supplies the two views, and inflate or bind returns that subclass
 * typed as this class.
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

public abstract class BaseConstraintBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView closeButton;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView ruleText;

  protected BaseConstraintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatTextView closeButton,
      androidx.appcompat.widget.AppCompatTextView ruleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.ruleText = ruleText;
  }

  @NonNull
  public static BaseConstraintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates i_1 through the default binding component and returns its binding. A null root
    // leaves the view without parent layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.i_1, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BaseConstraintBinding bind(@NonNull View view) {
    // Binds a view that is already the root of i_1.
    return ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.i_1);
  }
}
