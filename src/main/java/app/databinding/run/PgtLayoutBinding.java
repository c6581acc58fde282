/*
 * Binds the pgt layout, inflating R.layout.pgt through ViewDataBinding and exposing two of its
 * text views as primaryText and secondaryText. The subclass decides which found views fill those
 * fields by the order of its constructor arguments.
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

public abstract class PgtLayoutBinding extends ViewDataBinding {



  @NonNull

  public final TextView primaryText;



  @NonNull

  public final TextView secondaryText;



  /**
   * The first two TextView arguments become the fields; each field is set once and refers to the
   * same view for the binding's lifetime.
   */
  public PgtLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount

    , TextView textView3, TextView textView4, TextView textView5, TextView textView6

    ) {

    super(_bindingComponent, _root, _localFieldCount);

    this.primaryText = textView3;

    this.secondaryText = textView4;

  }



  @NonNull

  public static PgtLayoutBinding inflate(@NonNull LayoutInflater inflater

    , @Nullable ViewGroup root, boolean attachToRoot) {

    // Passes the default component, null unless one was registered with DataBindingUtil.
    return PgtLayoutBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());

  }



  @Deprecated

  @NonNull

  public static PgtLayoutBinding inflate(@NonNull LayoutInflater inflater

    , @Nullable ViewGroup root, boolean attachToRoot

    , @Nullable Object component) {

    return ViewDataBinding.<PgtLayoutBinding>inflateInternal(inflater, R.layout.pgt, root, attachToRoot, component);

  }

}
