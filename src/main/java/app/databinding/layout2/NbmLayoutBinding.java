/*
 * Exposes the views of the nbm layout as typed fields and creates instances by inflating that
 * layout or by binding an existing view tree from it. Every factory method sends the nbm layout id
 * and a binding component to ViewDataBinding, which returns the concrete subclass. That subclass
 * fills the fields through the constructor. The non-deprecated methods use DataBindingUtil's
 * default component and delegate to the deprecated ones.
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

import com.garrolor.font.FontTextView;
import com.gallaren.treasure.R;

/**
 * Unlike the other bindings here, the root ConstraintLayout is exposed as rootLayout. The text
 * view customView uses FontTextView rather than AppCompatTextView.
 */
public abstract class NbmLayoutBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout backgroundFrame;

    @NonNull
    public final AppCompatImageView leadingIcon;

    @NonNull
    public final AppCompatImageView trailingIcon;

    @NonNull
    public final FontTextView customView;

    @NonNull
    public final AppCompatImageView imageTwo;

    @NonNull
    public final AppCompatTextView titleTwo;

    @NonNull
    public final AppCompatTextView subtitleTwo;

    @NonNull
    public final AppCompatTextView captionText;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The fields are filled by position, so the concrete subclass must pass views in this
     * parameter order; _localFieldCount tells ViewDataBinding how many observable fields to track.
     */
    public NbmLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout backgroundFrame, AppCompatImageView leadingIcon, AppCompatImageView trailingIcon, FontTextView customView, AppCompatImageView imageTwo, AppCompatTextView titleTwo, AppCompatTextView subtitleTwo, AppCompatTextView captionText, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundFrame = backgroundFrame;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.customView = customView;
        this.imageTwo = imageTwo;
        this.titleTwo = titleTwo;
        this.subtitleTwo = subtitleTwo;
        this.captionText = captionText;
        this.rootLayout = rootLayout;
    }

    /**
     * A null parent and attachToRoot false leave the view detached, so its top-level layout params
     * are not applied from any parent.
     */
    @NonNull
    @Deprecated
    public static NbmLayoutBinding inflateWithComponent(@NonNull final LayoutInflater inflater, @Nullable final Object bindingComponent) {
        return (NbmLayoutBinding) ViewDataBinding.<NbmLayoutBinding>inflateInternal(inflater, R.layout.nbm, null, false, bindingComponent);
    }

    /**
     * The default component may be null if the app never registered one.
     */
    @NonNull
    public static NbmLayoutBinding inflateDefault(@NonNull final LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Only valid for a view inflated from the nbm layout, since the binding is looked up by that
     * layout id.
     */
    public static NbmLayoutBinding bindDefault(@NonNull final View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NbmLayoutBinding bindWithComponent(@NonNull final View view, @Nullable final Object bindingComponent) {
        return (NbmLayoutBinding) ViewDataBinding.<NbmLayoutBinding>bind(bindingComponent, view, R.layout.nbm);
    }

    /**
     * When attachToRoot is true and root is non-null, the inflated view is added to root;
     * otherwise root only provides layout params.
     */
    @NonNull
    @Deprecated
    public static NbmLayoutBinding inflateAttachWithComponent(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object bindingComponent) {
        return (NbmLayoutBinding) ViewDataBinding.<NbmLayoutBinding>inflateInternal(inflater, R.layout.nbm, root, attachToRoot, bindingComponent);
    }

    /**
     * Same as inflateAttachWithComponent with the default component filled in.
     */
    @NonNull
    public static NbmLayoutBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflateAttachWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
