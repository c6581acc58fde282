/*
 * Abstract binding exposing one TextView, name; the constructor forwards component, root and local
 * field count to ViewDataBinding and keeps the view for callers.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;

/** Binding of R.layout.jt0, written like the generated ones. */
public abstract class RecordBinding extends ViewDataBinding {
    @NonNull
    public final TextView name;

    public RecordBinding(Object bindingComponent, View root, int localFieldCount, TextView name) {
        super(bindingComponent, root, localFieldCount);
        this.name = name;
    }
}
