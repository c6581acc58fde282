/*
 * Declares the five view references shared by bindings of layout nmh, plus static factories that
 * inflate that layout or bind an existing view. Subclasses map the views and pass them in through
 * the constructor. The inflate and bind overloads without a component fill in DataBindingUtil's
 * default component and delegate to the deprecated overloads that take one.
 */
package app.ui.cardbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallaren.treasure.R;

public abstract class LayoutBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton iconButton;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final TextView detailText;

    /**
     * Each field is final and set once here, and localFieldCount goes to ViewDataBinding, which
     * sizes its observed-field tracking from it.
     */
    public LayoutBaseBinding(Object bindingComponent, View view, int localFieldCount, ImageButton iconButton, TextView captionText, TextView titleText, ImageView coverImage, TextView detailText) {
        super(bindingComponent, view, localFieldCount);
        this.iconButton = iconButton;
        this.captionText = captionText;
        this.titleText = titleText;
        this.coverImage = coverImage;
        this.detailText = detailText;
    }

    @Deprecated
    @NonNull
    public static LayoutBaseBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable Object dataBindingComponent) {
        // With a null parent and attach set to false, the inflated root is not added to any view
        // group.
        return inflateInternal(layoutInflater, R.layout.nmh, null, false, dataBindingComponent);
    }

    @NonNull
    public static LayoutBaseBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutBaseBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutBaseBinding bindWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast throws ClassCastException if the registered mapper returns a binding that does
        // not extend this class; a null result passes through the cast unchanged.
        return (LayoutBaseBinding) bind(bindingComponent, view, R.layout.nmh);
    }

    @Deprecated
    @NonNull
    public static LayoutBaseBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object dataBindingComponent) {
        // When attachToParent is true the root is added to parent; otherwise parent, if given,
        // only supplies layout params.
        return (LayoutBaseBinding) inflateInternal(layoutInflater, R.layout.nmh, parent, attachToParent, dataBindingComponent);
    }

    @NonNull
    public static LayoutBaseBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateWithComponent(layoutInflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
