/*
 * Binds the rzt layout, inflating R.layout.rzt through ViewDataBinding and exposing five of its
 * views: three text views, a RecyclerView for the item list and the top bar. The view arguments
 * are taken in a fixed order, and only the ones whose names match a field are stored.
 */
package app.databinding.run;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lannera.runbase.view.RunBaseBar;
import com.gallaren.treasure.R;

public abstract class RztLayoutBinding extends ViewDataBinding {



  @NonNull

  public final TextView ticketText;



  @NonNull

  public final TextView dateText;



  @NonNull

  public final TextView amountText;



  @NonNull

  public final RecyclerView itemList;



  @NonNull

  public final RunBaseBar topBar;



  /**
   * Each stored field gets the argument of the same name, so swapping two arguments of the same
   * type at the call site silently swaps fields such as ticketText and dateText.
   */
  public RztLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount

    , ImageView illustration, TextView primaryText, AppCompatImageView arrowIcon

    , TextView ticketText, TextView dateText, ImageView signIcon

    , TextView signText, AppCompatImageView signArrow, TextView amountText, RecyclerView itemList

    , RunBaseBar topBar) {

    super(_bindingComponent, _root, _localFieldCount);

    this.ticketText = ticketText;

    this.dateText = dateText;

    this.amountText = amountText;

    this.itemList = itemList;

    this.topBar = topBar;

  }



  @NonNull

  public static RztLayoutBinding inflate(@NonNull LayoutInflater inflater

    , @Nullable ViewGroup root, boolean attachToRoot) {

    // Uses the default component, null unless one was set with
    // DataBindingUtil.setDefaultComponent.
    return RztLayoutBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());

  }



  @Deprecated

  @NonNull

  public static RztLayoutBinding inflate(@NonNull LayoutInflater inflater

    , @Nullable ViewGroup root, boolean attachToRoot

    , @Nullable Object component) {

    return ViewDataBinding.<RztLayoutBinding>inflateInternal(inflater, R.layout.rzt, root, attachToRoot, component);

  }

}
