/*
 * Binds the okm layout: the static inflate methods inflate R.layout.okm through ViewDataBinding
 * and return a binding whose public final fields hold seven of the layout's views, a progress view
 * and six text views. A subclass calls the constructor with the views it found in the inflated
 * tree, and the order of those arguments decides which view lands in which field.
 */
package app.databinding.run;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lannera.runbase.utils.weight.CircleProgressView;
import com.gallaren.treasure.R;

public abstract class OkmLayoutBinding extends ViewDataBinding {



  @NonNull

  public final TextView headerText;



  @NonNull

  public final TextView captionText;



  @NonNull

  public final TextView valueText;



  @NonNull

  public final TextView unitText;



  @NonNull

  public final CircleProgressView progressView;



  @NonNull

  public final TextView percentText;



  @NonNull

  public final TextView footerText;



  /**
   * Each field is assigned once here, so it points at the same view for the binding's lifetime;
   * the caller must pass a view of the declared type in each position or the subclass's casts fail
   * first.
   */
  public OkmLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount

    , ImageView idyIcon, LinearLayout llx, TextView bastyText, TextView startTagText

    , TextView workName, TextView workPro, TextView clockEndTime, CircleProgressView view

    , TextView clockValue, TextView clockStartTime, TextView clockStartAddress, TextView clockEndLabel

    , TextView clockEndAddress

    ) {

    super(_bindingComponent, _root, _localFieldCount);

    this.headerText = bastyText;

    this.captionText = workName;

    this.valueText = workPro;

    this.unitText = clockEndTime;

    this.progressView = view;

    this.percentText = clockValue;

    this.footerText = clockEndAddress;

  }



  @NonNull

  public static OkmLayoutBinding inflate(@NonNull LayoutInflater inflater

    , @Nullable ViewGroup root, boolean attachToRoot) {

    // Uses the process-wide default component, which is null unless
    // DataBindingUtil.setDefaultComponent was called.
    return OkmLayoutBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());

  }



  @Deprecated

  @NonNull

  public static OkmLayoutBinding inflate(@NonNull LayoutInflater inflater

    , @Nullable ViewGroup root, boolean attachToRoot

    , @Nullable Object component) {

    return ViewDataBinding.<OkmLayoutBinding>inflateInternal(inflater, R.layout.okm, root, attachToRoot, component);

  }

}
