/*
 * Holds direct references to the six views of layout R.layout.ex9 and offers static factories that
 * either inflate that layout or attach a binding to a view already inflated from it. Every factory
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() on to the ones
 * that take it. The class is abstract, so variable handling and executeBindings belong to a
 * subclass that the library creates for these calls.
 */
package app.databinding.layout2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallaren.treasure.R;

public abstract class FragmentProgressBinding extends ViewDataBinding {


    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconImage;

    @NonNull
    public final com.garrolor.font.FontTextView loadingView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;

    @NonNull
    public final android.widget.ProgressBar progressBar;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView countText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;

    /**
     * The caller passes views it has already located, and the fields are assigned by name, so the
     * parameter order here need not match the field declarations. _localFieldCount goes to
     * ViewDataBinding, which uses it to size its tracking of observable fields.
     */
    public FragmentProgressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.appcompat.widget.AppCompatImageView iconImage
        , com.garrolor.font.FontTextView loadingView
        , androidx.appcompat.widget.AppCompatTextView subtitleText
        , android.widget.ProgressBar progressBar
        , androidx.appcompat.widget.AppCompatTextView countText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.loadingView = loadingView;
        this.subtitleText = subtitleText;
        this.progressBar = progressBar;
        this.countText = countText;
    }

    @Deprecated
    @NonNull
    public static FragmentProgressBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the inflated view gets no layout parameters
        // from a parent and is not added to any hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.ex9, null, false, component);
    }

    @NonNull
    public static FragmentProgressBinding inflateDefault(@NonNull LayoutInflater inflater) {
        // The default component is the one registered through DataBindingUtil, which may be null.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must come from R.layout.ex9, because the layout id passed in the two-argument bind
     * decides which binding is built.
     */
    public static FragmentProgressBinding bindDefault(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentProgressBinding bind(@NonNull View view, @Nullable Object component) {
        return ViewDataBinding.bind(component, view, R.layout.ex9);
    }

    @Deprecated
    @NonNull
    public static FragmentProgressBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // LayoutInflater adds the view to root only when root is non-null and attachToRoot is
        // true; otherwise root, if given, only supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.ex9, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateAttached(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
