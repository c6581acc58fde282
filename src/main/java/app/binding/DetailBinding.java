/*
 * Abstract data-binding class holding four text views of the detail layout. The constructor passes
 * the component, root and local field count to ViewDataBinding and keeps each view in a final
 * field, so subclasses and callers reach them directly.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;

/** Binding of R.layout.ex8, written like the generated ones. */
public abstract class DetailBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView note;
    @NonNull
    public final TextView progress;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;

    public DetailBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView note, TextView progress, TextView subtitle, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.note = note;
        this.progress = progress;
        this.subtitle = subtitle;
        this.title = title;
    }
}
