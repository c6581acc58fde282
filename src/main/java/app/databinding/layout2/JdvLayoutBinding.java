/*
 * Gives typed access to the views of the jdv layout, either by inflating that layout or by binding
 * a view tree already inflated from it. Each factory method passes the layout id and a binding
 * component to the data binding library. The library builds the concrete subclass, which fills
 * every view field through the constructor. The non-deprecated entry points fetch the default
 * component from DataBindingUtil and delegate to the deprecated variants that take a component
 * explicitly.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallaren.treasure.R;

/**
 * Abstract because the data binding library supplies the concrete subclass for this layout, while
 * callers only hold this type and read its public view fields.
 */
public abstract class JdvLayoutBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout backgroundFrame;

    @NonNull
    public final AppCompatImageView leadingIcon;

    @NonNull
    public final AppCompatImageView trailingIcon;

    @NonNull
    public final AppCompatTextView primaryText;

    @NonNull
    public final AppCompatTextView secondaryText;

    @NonNull
    public final AppCompatImageView actionIcon;

    @NonNull
    public final View dividerOne;

    @NonNull
    public final AppCompatTextView tertiaryText;

    @NonNull
    public final AppCompatImageView badgeIcon;

    @NonNull
    public final View dividerTwo;

    @NonNull
    public final AppCompatTextView quaternaryText;

    @NonNull
    public final AppCompatImageView startIcon;

    @NonNull
    public final AppCompatImageView endIcon;

    @NonNull
    public final AppCompatImageView checkIcon;

    @NonNull
    public final AppCompatImageView moreIcon;

    /**
     * The first three arguments go to ViewDataBinding, where _localFieldCount is the number of
     * observable fields the binding tracks. The views are assigned by position, so a subclass must
     * pass them in exactly this order, or same-typed fields such as the image views will silently
     * hold each other's views.
     */
    public JdvLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout backgroundFrame, AppCompatImageView leadingIcon, AppCompatImageView trailingIcon, AppCompatTextView primaryText, AppCompatTextView secondaryText, AppCompatImageView actionIcon, View dividerOne, AppCompatTextView tertiaryText, AppCompatImageView badgeIcon, View dividerTwo, AppCompatTextView quaternaryText, AppCompatImageView startIcon, AppCompatImageView endIcon, AppCompatImageView checkIcon, AppCompatImageView moreIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundFrame = backgroundFrame;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.actionIcon = actionIcon;
        this.dividerOne = dividerOne;
        this.tertiaryText = tertiaryText;
        this.badgeIcon = badgeIcon;
        this.dividerTwo = dividerTwo;
        this.quaternaryText = quaternaryText;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.checkIcon = checkIcon;
        this.moreIcon = moreIcon;
    }

    /**
     * A null parent with attachToRoot false means the new view is not added to any group, and its
     * top-level layout params are not resolved against a parent.
     */
    @NonNull
    @Deprecated
    public static JdvLayoutBinding inflateWithComponent(@NonNull final LayoutInflater inflater, @Nullable final Object bindingComponent) {
        return (JdvLayoutBinding) ViewDataBinding.<JdvLayoutBinding>inflateInternal(inflater, R.layout.jdv, null, false, bindingComponent);
    }

    /**
     * Uses whatever component was registered with DataBindingUtil.setDefaultComponent, which is
     * null when none was set.
     */
    @NonNull
    public static JdvLayoutBinding inflateDefault(@NonNull final LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must have been inflated from the jdv layout, because bind looks up the binding by
     * that layout id.
     */
    public static JdvLayoutBinding bindDefault(@NonNull final View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static JdvLayoutBinding bindWithComponent(@NonNull final View view, @Nullable final Object bindingComponent) {
        return (JdvLayoutBinding) ViewDataBinding.<JdvLayoutBinding>bind(bindingComponent, view, R.layout.jdv);
    }

    /**
     * With a non-null root and attachToRoot true, the inflated view is added to root; with false,
     * root only supplies layout params.
     */
    @NonNull
    @Deprecated
    public static JdvLayoutBinding inflateAttachWithComponent(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object bindingComponent) {
        return (JdvLayoutBinding) ViewDataBinding.<JdvLayoutBinding>inflateInternal(inflater, R.layout.jdv, root, attachToRoot, bindingComponent);
    }

    /**
     * Preferred over inflateAttachWithComponent, which is deprecated and differs only in taking
     * the component explicitly.
     */
    @NonNull
    public static JdvLayoutBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflateAttachWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
