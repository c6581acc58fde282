/*
 * Inflates R.layout.x_z through ViewDataBinding and returns a binding that holds no view fields,
 * so callers reach the layout's views through getRoot().
 */
package app.databinding.run;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallaren.treasure.R;

public abstract class XzLayoutBinding extends ViewDataBinding {



  /**
   * Hands the component, root and local field count to ViewDataBinding; the two text view
   * arguments arrive in the order chosen by the subclass.
   */
  public XzLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount

    , TextView textView2, TextView textView3) {

    super(_bindingComponent, _root, _localFieldCount);

  }



  @NonNull

  public static XzLayoutBinding inflate(@NonNull LayoutInflater inflater

    , @Nullable ViewGroup root, boolean attachToRoot) {

    // Uses DataBindingUtil's default component, null when none was registered.
    return XzLayoutBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());

  }



  @Deprecated

  @NonNull

  public static XzLayoutBinding inflate(@NonNull LayoutInflater inflater

    , @Nullable ViewGroup root, boolean attachToRoot

    , @Nullable Object component) {

    return ViewDataBinding.<XzLayoutBinding>inflateInternal(inflater, R.layout.x_z, root, attachToRoot, component);

  }

}
