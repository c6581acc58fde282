/*
 * Data binding for the spw layout, exposing its container, button and WebView plus a bindable
 * WebViewModel. Each inflate or bind overload ends in ViewDataBinding's inflateInternal or bind
 * with the spw layout id and casts the result to this type. When no component is passed, the
 * overload falls back to DataBindingUtil's default component.
 */
package app.ui.databinding;

import app.router.navigation.WebViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallaren.treasure.R;

public abstract class ActivityWebBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final android.widget.Button button;

  @NonNull
  public final android.webkit.WebView webView;

  /**
   * Set only through the abstract setViewModel, which a concrete subclass implements; getViewModel
   * just returns this field.
   */
  @Bindable
  public WebViewModel viewModel;

  public ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, android.widget.Button button, android.webkit.WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.button = button;
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable WebViewModel viewModel);

  @Nullable
  public WebViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root is used only for
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ActivityWebBinding)inflateInternal(inflater, R.layout.spw, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null parent and false returns the root view detached and without parent layout
    // parameters.
    return (ActivityWebBinding)inflateInternal(inflater, R.layout.spw, null, false, component);
  }

  public static ActivityWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWebBinding)bind(component, view, R.layout.spw);
  }
}
