/*
 * Declares the typed view fields of a list-row layout and the static ways to create its binding.
 * Each inflate overload fills in the default binding component and ends in
 * ViewDataBinding.inflateInternal with R.layout.vu0, while bind wraps a view that is already
 * inflated. The concrete subclass supplies the views through the constructor.
 */
package app.databinding.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallaren.treasure.R;

public abstract class ListItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView subtitle;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; ListItemBindingImpl
     * passes 0, and the four views are stored as given without checks.
     */
    public ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText, View divider, ImageView icon, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.divider = divider;
        this.icon = icon;
        this.subtitle = subtitle;
    }

    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ListItemBinding>inflateInternal(inflater, R.layout.vu0, root, attachToRoot, component);
    }
    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a container itself.
        return ViewDataBinding.<ListItemBinding>inflateInternal(inflater, R.layout.vu0, null, false, component);
    }
    public static ListItemBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListItemBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The base bind resolves the layout id through the registered mappers; the cast assumes
        // that lookup returns this binding type for R.layout.vu0.
        return (ListItemBinding)bind(component, view, R.layout.vu0);
    }
}
