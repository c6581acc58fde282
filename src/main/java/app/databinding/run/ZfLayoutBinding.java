/*
 * Binds the zf layout, inflating R.layout.zf through ViewDataBinding and exposing a content view
 * and two text views as fields. A subclass supplies the views found in the inflated tree, and each
 * constructor argument is stored in the field of the same name.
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

import com.custom.widget.ContentView;
import com.gallaren.treasure.R;

public abstract class ZfLayoutBinding extends ViewDataBinding {



  @NonNull

  public final ContentView contentView;



  @NonNull

  public final TextView titleText;



  @NonNull

  public final TextView subtitleText;



  /**
   * Fields are assigned once here, so each keeps pointing to the same view; the caller must pass
   * the content view first and the title before the subtitle.
   */
  public ZfLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount

    , ContentView contentView, TextView titleText, TextView subtitleText

    ) {

    super(_bindingComponent, _root, _localFieldCount);

    this.contentView = contentView;

    this.titleText = titleText;

    this.subtitleText = subtitleText;

  }



  @NonNull

  public static ZfLayoutBinding inflate(@NonNull LayoutInflater inflater

    , @Nullable ViewGroup root, boolean attachToRoot) {

    return ZfLayoutBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());

  }



  @Deprecated

  @NonNull

  public static ZfLayoutBinding inflate(@NonNull LayoutInflater inflater

    , @Nullable ViewGroup root, boolean attachToRoot

    , @Nullable Object component) {

    return ViewDataBinding.<ZfLayoutBinding>inflateInternal(inflater, R.layout.zf, root, attachToRoot, component);

  }

}
