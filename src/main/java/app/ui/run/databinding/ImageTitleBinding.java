/*
 * Holds the wu4 row's ImageView and three TextViews as final fields set once by the constructor.
 * ItemBindingImpl passes them from the ids rank_medal, rank_place, rank_name and rank_amount, so
 * the place number lands in subtitleText and the amount in valueText.
 */
package app.ui.run.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.wu4: one ranking row (medal or place number, name, amount). */
public abstract class ImageTitleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;

    protected ImageTitleBinding(Object component, View root, int localFieldCount, ImageView imageView,
                                TextView subtitleText, TextView titleText, TextView valueText) {
        super(component, root, localFieldCount);
        this.imageView = imageView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.valueText = valueText;
    }
}
