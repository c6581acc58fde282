/*
 * Gives typed access to the views of the soc layout and creates bindings by inflating that layout
 * or by binding an existing view tree from it. Each factory passes the soc layout id and a
 * component to ViewDataBinding, which returns the concrete subclass. The non-deprecated methods
 * supply DataBindingUtil's default component and delegate to the deprecated ones.
 */
package app.databinding.layout2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallaren.treasure.R;

/**
 * The root view of the layout is not exposed as a field; only the image and text views are.
 */
public abstract class SocLayoutBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView avatarImage;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView detailText;

    @NonNull
    public final AppCompatImageView actionImage;

    @NonNull
    public final AppCompatTextView footerText;

    /**
     * The subclass must pass views in this parameter order, because several fields share a type
     * and a swap would still compile.
     */
    public SocLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView avatarImage, AppCompatImageView iconImage, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView detailText, AppCompatImageView actionImage, AppCompatTextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.actionImage = actionImage;
        this.footerText = footerText;
    }

    /**
     * Null parent and attachToRoot false keep the view detached, with no parent layout params
     * applied.
     */
    @NonNull
    @Deprecated
    public static SocLayoutBinding inflateWithComponent(@NonNull final LayoutInflater inflater, @Nullable final Object bindingComponent) {
        return (SocLayoutBinding) ViewDataBinding.<SocLayoutBinding>inflateInternal(inflater, R.layout.soc, null, false, bindingComponent);
    }

    /**
     * The default component is null unless one was registered with DataBindingUtil.
     */
    @NonNull
    public static SocLayoutBinding inflateDefault(@NonNull final LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must come from the soc layout, since bind resolves the binding by that layout id.
     */
    public static SocLayoutBinding bindDefault(@NonNull final View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SocLayoutBinding bindWithComponent(@NonNull final View view, @Nullable final Object bindingComponent) {
        return (SocLayoutBinding) ViewDataBinding.<SocLayoutBinding>bind(bindingComponent, view, R.layout.soc);
    }

    /**
     * A non-null root with attachToRoot true receives the new view as a child; with false, root
     * only supplies layout params.
     */
    @NonNull
    @Deprecated
    public static SocLayoutBinding inflateAttachWithComponent(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object bindingComponent) {
        return (SocLayoutBinding) ViewDataBinding.<SocLayoutBinding>inflateInternal(inflater, R.layout.soc, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SocLayoutBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflateAttachWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
