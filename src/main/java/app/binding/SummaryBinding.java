/*
 * Abstract binding exposing one TextView, text; ScreenBinding fills it from slot 1 of its mapped
 * views and passes component, root and field count on to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;

/** Binding of R.layout.ssw, written like the generated ones. */
public abstract class SummaryBinding extends ViewDataBinding {
    @NonNull
    public final TextView text;

    public SummaryBinding(Object bindingComponent, View root, int localFieldCount, TextView text) {
        super(bindingComponent, root, localFieldCount);
        this.text = text;
    }
}
