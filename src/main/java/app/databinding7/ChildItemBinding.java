/*
 * Holds layout z2n's two text views for a subclass that finds them. The constructor forwards the
 * component, root and observed-field count to ViewDataBinding and stores the views as given.
 */
package app.databinding7;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of R.layout.z2n, one drink of the water log. */
public abstract class ChildItemBinding extends ViewDataBinding {
    @NonNull public final TextView indexText;
    @NonNull public final TextView timeText;

    protected ChildItemBinding(Object bindingComponent, View root, int localFieldCount, TextView indexText,
            TextView timeText) {
        super(bindingComponent, root, localFieldCount);
        this.indexText = indexText;
        this.timeText = timeText;
    }
}
