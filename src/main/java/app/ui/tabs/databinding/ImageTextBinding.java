/*
 * Abstract data binding base for a layout pairing an AppCompat image view with a title text view.
 * The constructor hands the component, root and local field count to ViewDataBinding, then keeps
 * both views in final fields for callers.
 */
package app.ui.tabs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {
    @NonNull public final AppCompatImageView imageView;
    @NonNull public final AppCompatTextView titleText;
    public ImageTextBinding(Object bindingComponent, View root, int localFieldCount,
                            AppCompatImageView imageView,
                            AppCompatTextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.titleText = titleText;
    }
}
