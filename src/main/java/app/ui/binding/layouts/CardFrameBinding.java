package app.ui.binding.layouts;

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
 * Binding for R.layout.g79
 */
public abstract class CardFrameBinding extends ViewDataBinding {

    /** The text view. */
    @NonNull
    public final AppCompatTextView titleText;
    /** The frame layout. */
    @NonNull
    public final FrameLayout contentFrame;
    /** The first icon view. */
    @NonNull
    public final AppCompatImageView leftIcon;
    /** The second icon view. */
    @NonNull
    public final AppCompatImageView rightIcon;

    /**
     * Create a new CardFrameBinding instance.
     * @param bindingComponent The binding component.
     * @param root The root view.
     * @param localFieldCount The local field count.
     * @param title The title text view.
     * @param frameLayout The frame layout.
     * @param leftIcon The first icon.
     * @param rightImage The second icon.
     */
    public CardFrameBinding(Object bindingComponent, View root, int localFieldCount,
                     AppCompatTextView title, FrameLayout frameLayout,
                     AppCompatImageView leftIcon, AppCompatImageView rightImage) {
        // Passes the local field count straight to ViewDataBinding. The four view fields are final
        // and fixed to the views handed in here.
        super(bindingComponent, root, localFieldCount);
        this.titleText = title;
        this.contentFrame = frameLayout;
        this.leftIcon = leftIcon;
        // The rightImage parameter is stored as rightIcon.
        this.rightIcon = rightImage;
    }

    /**
     * Deprecated: inflates with the given component.
     * @param inflater The inflater.
     * @param component The component.
     * @return The CardFrameBinding.
     */
    @Deprecated
    @NonNull
    public static CardFrameBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                 @Nullable Object component) {
        // With no parent, the root gets no layout params from a container. The cast holds only
        // because R.layout.g79 produces a CardFrameBinding.
        return (CardFrameBinding) inflateInternal(inflater, R.layout.g79, null, false, component);
    }

    /**
     * Inflate a new instance of CardFrameBinding.
     * @param inflater The inflater.
     * @return The CardFrameBinding.
     */
    @NonNull
    public static CardFrameBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the same inflation route as the deprecated overload, with the default component
        // filled in.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Bind a view to a CardFrameBinding.
     * @param view The view.
     * @return The CardFrameBinding.
     */
    public static CardFrameBinding bind(@NonNull View view) {
        // The view must come from R.layout.g79. For any other layout, the cast in
        // bindWithComponent fails.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated: binds with the given component.
     * @param view The view.
     * @param component The component.
     * @return The CardFrameBinding.
     */
    @Deprecated
    public static CardFrameBinding bindWithComponent(@NonNull View view,
                                                    @Nullable Object component) {
        // Binds views that already exist; nothing is inflated. The view's layout decides whether
        // the cast succeeds.
        return (CardFrameBinding) bind(component, view, R.layout.g79);
    }

    /**
     * Deprecated: inflates into the root with the given component.
     * @param inflater The inflater.
     * @param root The root view group.
     * @param attachToParent Whether to attach to parent.
     * @param component The component.
     * @return The CardFrameBinding.
     */
    @Deprecated
    @NonNull
    public static CardFrameBinding inflateWithGroup(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToParent,
                                                   @Nullable Object component) {
        // LayoutInflater ignores attachToParent when root is null. In that case the inflated view
        // comes back detached.
        return (CardFrameBinding) inflateInternal(inflater, R.layout.g79, root, attachToParent, component);
    }

    /**
     * Inflate a new instance of CardFrameBinding.
     * @param inflater The inflater.
     * @param root The root view group.
     * @param attachToParent Whether to attach to parent.
     * @return The CardFrameBinding.
     */
    @NonNull
    public static CardFrameBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup root, boolean attachToParent) {
        // Same as the deprecated overload, with the default component filled in.
        return inflateWithGroup(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
