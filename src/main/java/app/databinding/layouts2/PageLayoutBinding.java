/*
 * Abstract binding for the ptw page layout that exposes each of its views as a public final field,
 * filled once by the constructor. A subclass passes the already located views up through the
 * constructor, while callers obtain instances through the static factories, which either inflate
 * the layout or bind an existing root. The factories without a component argument forward to the
 * deprecated ones with DataBindingUtil.getDefaultComponent(). Both inflate paths end in
 * ViewDataBinding.inflateInternal with R.layout.ptw, and both bind paths end in
 * ViewDataBinding.bind with the same layout id.
 */
package app.databinding.layouts2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.garrolor.font.FontTextView;
import com.gallaren.treasure.R;

public abstract class PageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout containerOne;

  @NonNull
  public final ConstraintLayout containerTwo;

  @NonNull
  public final ConstraintLayout containerThree;

  @NonNull
  public final ConstraintLayout containerFour;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageViewOne;

  @NonNull
  public final ConstraintLayout containerFive;

  @NonNull
  public final LottieAnimationView animationOne;

  @NonNull
  public final LottieAnimationView animationTwo;

  @NonNull
  public final LottieAnimationView animationThree;

  @NonNull
  public final ImageView imageViewTwo;

  @NonNull
  public final LottieAnimationView animationFour;

  @NonNull
  public final ImageView imageViewThree;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final LottieAnimationView animationFive;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relativeOne;

  @NonNull
  public final RelativeLayout relativeTwo;

  @NonNull
  public final RelativeLayout relativeThree;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final FontTextView fontText;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final TextView topText;

  @NonNull
  public final AppCompatImageView subText;

  /**
   * Parameters arrive in the same order as the fields and are matched only by position. A subclass
   * that swaps two views of the same type, such as two TextViews or two LottieAnimationViews,
   * still compiles but binds each field to the wrong view.
   */
  public PageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout containerOne, ConstraintLayout containerTwo, ConstraintLayout containerThree,
      ConstraintLayout containerFour, FrameLayout frameLayout, ImageView imageViewOne,
      ConstraintLayout containerFive, LottieAnimationView animationOne,
      LottieAnimationView animationTwo, LottieAnimationView animationThree,
      ImageView imageViewTwo, LottieAnimationView animationFour, ImageView imageViewThree,
      AppCompatTextView titleText, LinearLayout linearContainer,
      LottieAnimationView animationFive, ProgressBar progressBar, RelativeLayout relativeOne,
      RelativeLayout relativeTwo, RelativeLayout relativeThree, TextView textOne, TextView textTwo,
      FontTextView fontText, TextView textThree, TextView bottomText, TextView topText,
      AppCompatImageView subText) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks, and
    // Java requires this super call to come before any field assignment.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field keeps the exact reference passed in with no check, so the @NonNull markings
    // depend on the subclass passing non-null views.
    this.containerOne = containerOne;
    this.containerTwo = containerTwo;
    this.containerThree = containerThree;
    this.containerFour = containerFour;
    this.frameLayout = frameLayout;
    this.imageViewOne = imageViewOne;
    this.containerFive = containerFive;
    this.animationOne = animationOne;
    this.animationTwo = animationTwo;
    this.animationThree = animationThree;
    this.imageViewTwo = imageViewTwo;
    this.animationFour = animationFour;
    this.imageViewThree = imageViewThree;
    this.titleText = titleText;
    this.linearContainer = linearContainer;
    this.animationFive = animationFive;
    this.progressBar = progressBar;
    this.relativeOne = relativeOne;
    this.relativeTwo = relativeTwo;
    this.relativeThree = relativeThree;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.fontText = fontText;
    this.textThree = textThree;
    this.bottomText = bottomText;
    this.topText = topText;
    this.subText = subText;
  }

  @Deprecated
  @NonNull
  public static PageLayoutBinding inflateWithComponent(@NonNull LayoutInflater p0,
      @Nullable Object p1) {
    // With no parent and attachToParent false, the inflated root is returned unattached, and its
    // XML layout parameters are not resolved against any container.
    return ViewDataBinding.<PageLayoutBinding>inflateInternal(p0, R.layout.ptw, null, false, p1);
  }

  @NonNull
  public static PageLayoutBinding inflateDefault(@NonNull LayoutInflater p0) {
    // The default component is whatever was set globally through DataBindingUtil, which may be
    // null.
    return inflateWithComponent(p0, DataBindingUtil.getDefaultComponent());
  }

  public static PageLayoutBinding bindDefault(@NonNull View p0) {
    // Binds a view already inflated from ptw instead of inflating a new one.
    return bindWithComponent(p0, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PageLayoutBinding bindWithComponent(@NonNull View p0, @Nullable Object p1) {
    // bind hands the component, the root and the ptw layout id to the data binding mapper chain,
    // which chooses the concrete class; the result is then narrowed to this type.
    return (PageLayoutBinding)bind(p1, p0, R.layout.ptw);
  }

  @Deprecated
  @NonNull
  public static PageLayoutBinding inflateInGroupWithComponent(@NonNull LayoutInflater p0,
      @Nullable ViewGroup p1, boolean p2, @Nullable Object p3) {
    // When p2 is true the inflated root is attached to p1; when false, p1 only supplies layout
    // parameters.
    return ViewDataBinding.<PageLayoutBinding>inflateInternal(p0, R.layout.ptw, p1, p2, p3);
  }

  @NonNull
  public static PageLayoutBinding inflate(@NonNull LayoutInflater p0, @Nullable ViewGroup p1,
      boolean p2) {
    // Same as inflateInGroupWithComponent but with the global default component.
    return inflateInGroupWithComponent(p0, p1, p2, DataBindingUtil.getDefaultComponent());
  }
}
