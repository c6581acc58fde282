/*
 * Declares the binding type for layout hg, holding seventeen views of that layout as public final
 * fields for a generated subclass to supply. The constructor only stores what it is given, and
 * every static factory funnels into ViewDataBinding.inflateInternal or bind with the hg layout id,
 * using DataBindingUtil.getDefaultComponent() when no component is passed.
 */
package app.databinding.layout2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrolor.font.FontTextView;
import com.payment.InsetAwareView;
import com.gallaren.treasure.R;

public abstract class MainLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final InsetAwareView enabled;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final AppCompatImageView shareImage;

  @NonNull
  public final AppCompatImageView searchImage;

  @NonNull
  public final AppCompatImageView menuImage;

  @NonNull
  public final FontTextView statsCard;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final FontTextView headerBar;

  @NonNull
  public final AppCompatImageView fullscreen;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView actionImage;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView countText;

  /**
   * All seventeen views arrive by position and eight of them are AppCompatImageView, so a subclass
   * that swaps two of those compiles yet binds the wrong view to a field; the order here must
   * match the subclass call.
   */
  public MainLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContainer, InsetAwareView enabled, ConstraintLayout rootLayout,
      AppCompatImageView backImage, AppCompatImageView shareImage, AppCompatImageView searchImage,
      AppCompatImageView menuImage, FontTextView statsCard, AppCompatImageView avatarImage,
      AppCompatImageView closeImage, RecyclerView itemList, FontTextView headerBar,
      AppCompatImageView iconImage, AppCompatTextView titleText, AppCompatImageView actionImage,
      AppCompatTextView subtitleText, AppCompatTextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.enabled = enabled;
    this.rootLayout = rootLayout;
    this.backImage = backImage;
    this.shareImage = shareImage;
    this.searchImage = searchImage;
    this.menuImage = menuImage;
    this.statsCard = statsCard;
    this.avatarImage = avatarImage;
    this.closeImage = closeImage;
    this.itemList = itemList;
    this.headerBar = headerBar;
    // The parameter named iconImage is stored in the field fullscreen, so callers reach that view
    // only under the field name.
    this.fullscreen = iconImage;
    this.titleText = titleText;
    this.actionImage = actionImage;
    this.subtitleText = subtitleText;
    this.countText = countText;
  }

  @NonNull
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is not attached and gets no layout params from a
    // container; the four-argument overload takes one.
    return ViewDataBinding.<MainLayoutBinding>inflateInternal(inflater, R.layout.hg, null, false, component);
  }

  public static MainLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that has already been inflated from layout hg rather than inflating a new one.
    return (MainLayoutBinding)bind(component, view, R.layout.hg);
  }

  @NonNull
  @Deprecated
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainLayoutBinding>inflateInternal(inflater, R.layout.hg, root, attachToRoot, component);
  }

  @NonNull
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload with the default component, so both routes share one
    // inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
