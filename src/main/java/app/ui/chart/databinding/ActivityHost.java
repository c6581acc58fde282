package app.ui.chart.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The binding of a layout that is a single text view (written like the generated ones; TextBindingImpl binds it). */
public abstract class ActivityHost extends ViewDataBinding {
    @NonNull
    public final TextView textView;

    protected ActivityHost(Object bindingComponent, View root, int localFieldCount, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
