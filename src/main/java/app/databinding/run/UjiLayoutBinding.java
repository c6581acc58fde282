/*
 * Inflates R.layout.uji through ViewDataBinding and returns it as a binding with no view fields of
 * its own, so its views are reached through getRoot().
 */
package app.databinding.run;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selradex.widget.chart.HistogramView;
import com.gallaren.treasure.R;

public abstract class UjiLayoutBinding extends ViewDataBinding {



  /**
   * Passes the component, root and local field count up to ViewDataBinding, which keeps the root
   * for getRoot().
   */
  public UjiLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount

    , HistogramView histogramView) {

    super(_bindingComponent, _root, _localFieldCount);

  }



  @NonNull

  public static UjiLayoutBinding inflate(@NonNull LayoutInflater inflater

    , @Nullable ViewGroup root, boolean attachToRoot) {

    // Falls back to the default component registered with DataBindingUtil, if any.
    return UjiLayoutBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());

  }



  @Deprecated

  @NonNull

  public static UjiLayoutBinding inflate(@NonNull LayoutInflater inflater

    , @Nullable ViewGroup root, boolean attachToRoot

    , @Nullable Object component) {

    return ViewDataBinding.<UjiLayoutBinding>inflateInternal(inflater, R.layout.uji, root, attachToRoot, component);

  }

}
