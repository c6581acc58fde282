package app.ui.binding.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallaren.treasure.R;

/**
 * Binding for R.layout.j_y
 */
public abstract class TreasureItemBinding extends ViewDataBinding {

    /** The image view. */
    @NonNull
    public final AppCompatImageView itemImage;
    /** The root layout. */
    @NonNull
    public final ConstraintLayout itemLayout;
    /** The first text view. */
    @NonNull
    public final AppCompatTextView titleText;
    /** The second text view. */
    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * Create a new TreasureItemBinding instance.
     * @param component The component.
     * @param rootView The root view.
     * @param intLocalField Int local field.
     * @param imageview The imageview.
     * @param layout The layout.
     * @param title The first text view.
     * @param subtitle The second text view.
     */
    public TreasureItemBinding(Object component, View rootView, int intLocalField,
                        AppCompatImageView imageview, ConstraintLayout layout, AppCompatTextView title,
                        AppCompatTextView subtitle) {
        // Passes the local field count straight to ViewDataBinding. The view fields are final, so
        // each one stays bound to the view handed in here for the life of the binding.
        super(component, rootView, intLocalField);
        this.itemImage = imageview;
        this.itemLayout = layout;
        this.titleText = title;
        this.subtitleText = subtitle;
    }

    /**
     * Deprecated: inflates with the given component.
     * @param inflater The inflater.
     * @param component The component.
     * @return The TreasureItemBinding.
     */
    @Deprecated
    @NonNull
    public static TreasureItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                    @Nullable Object component) {
        // With no parent, the root gets no layout params from a container. The cast holds only
        // because R.layout.j_y produces a TreasureItemBinding.
        return (TreasureItemBinding) inflateInternal(inflater, R.layout.j_y, null, false, component);
    }

    /**
     * Inflate a new TreasureItemBinding instance.
     * @param inflater The inflater.
     * @return The TreasureItemBinding.
     */
    @NonNull
    public static TreasureItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the same inflation route as the deprecated overload, with the default component
        // filled in.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Bind a new TreasureItemBinding instance.
     * @param view The view.
     * @return The TreasureItemBinding.
     */
    public static TreasureItemBinding bind(@NonNull View view) {
        // The view must come from R.layout.j_y. For any other layout, the cast in
        // bindWithComponent fails.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated: binds with the given component.
     * @param view The view.
     * @param component The component.
     * @return The TreasureItemBinding.
     */
    @Deprecated
    public static TreasureItemBinding bindWithComponent(@NonNull View view,
                                                 @Nullable Object component) {
        // Binds views that already exist; nothing is inflated. The result is cast to this type, so
        // the view's layout decides whether the cast succeeds.
        return (TreasureItemBinding) bind(component, view, R.layout.j_y);
    }

    /**
     * Deprecated: inflates into the parent with the given component.
     * @param inflater The inflater.
     * @param parent The parent ViewGroup.
     * @param attachToParent Whether to attach to the parent.
     * @param component The component.
     * @return The TreasureItemBinding.
     */
    @Deprecated
    @NonNull
    public static TreasureItemBinding inflateWithGroup(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent,
                                                @Nullable Object component) {
        // LayoutInflater ignores attachToParent when parent is null. In that case the root comes
        // back detached.
        return (TreasureItemBinding) inflateInternal(inflater, R.layout.j_y, parent, attachToParent, component);
    }

    /**
     * Inflate a new TreasureItemBinding instance.
     * @param inflater The inflater.
     * @param parent The parent ViewGroup.
     * @param attachToParent Whether to attach to the parent.
     * @return The TreasureItemBinding.
     */
    @NonNull
    public static TreasureItemBinding inflate(@NonNull LayoutInflater inflater,
                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Same as the deprecated overload, with the default component filled in.
        return inflateWithGroup(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
