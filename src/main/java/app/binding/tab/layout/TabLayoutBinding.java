package app.binding.tab.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrolor.font.FontTextView;
import com.gallaren.treasure.R;

public abstract class TabLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout tabsContainer;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final ConstraintLayout footerContainer;

  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final FrameLayout fragmentHost;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final FontTextView tabView;

  @NonNull
  public final TextView subtitleLabel;

  @NonNull
  public final TextView counterLabel;

  @NonNull
  public final TextView statusLabel;

  public TabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout tabsContainer, ConstraintLayout headerContainer,
      ConstraintLayout contentContainer, ConstraintLayout footerContainer, LinearLayout actionBar,
      FrameLayout fragmentHost, TextView titleLabel, FontTextView tabView, TextView subtitleLabel,
      TextView counterLabel, TextView statusLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabsContainer = tabsContainer;
    this.headerContainer = headerContainer;
    this.contentContainer = contentContainer;
    this.footerContainer = footerContainer;
    this.actionBar = actionBar;
    this.fragmentHost = fragmentHost;
    this.titleLabel = titleLabel;
    this.tabView = tabView;
    this.subtitleLabel = subtitleLabel;
    this.counterLabel = counterLabel;
    this.statusLabel = statusLabel;
  }

  @NonNull
  public static TabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TabLayoutBinding>inflateInternal(inflater, R.layout.cla, root, attachToRoot, component);
  }

  @NonNull
  public static TabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TabLayoutBinding>inflateInternal(inflater, R.layout.cla, null, false, component);
  }

  public static TabLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (TabLayoutBinding)bind(component, view, R.layout.cla);
  }
}
