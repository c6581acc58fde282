/*
 * Exposes a section layout's title text and grid list as final fields, set once in the constructor
 * from views the concrete binding has already looked up.
 */
package app.ui.run.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Binding for R.layout.px3: one medal section, its title and grid. */
public abstract class SectionBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RecyclerView recyclerView;

    protected SectionBinding(Object component, View root, int localFieldCount, TextView titleText, RecyclerView recyclerView) {
        // The base binding gets the root and its observable field count before the two view fields
        // are filled in.
        super(component, root, localFieldCount);
        this.titleText = titleText;
        this.recyclerView = recyclerView;
    }
}
