/*
 * Holds four views of the n2m layout as public final fields, set once by the constructor in
 * parameter order: a group view, two TextViews and an ImageView. The class binds nothing itself;
 * executeBindings and the flag handling are left to a subclass.
 */
package app.ui.run.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.n2m: one medal, its art, title, state and mark. */
public abstract class FragmentDashboardBinding extends ViewDataBinding {
    @NonNull
    public final View group;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final ImageView indicator;

    protected FragmentDashboardBinding(Object component, View root, int localFieldCount, View group, TextView titleText, TextView actionText, ImageView indicator) {
        super(component, root, localFieldCount);
        this.group = group;
        this.titleText = titleText;
        this.actionText = actionText;
        this.indicator = indicator;
    }
}
