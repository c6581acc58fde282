/*
 * Binding that holds the summary text, the histogram RecyclerView and the more-detail button of
 * its layout as final fields, each set once by the constructor.
 */
package app.progress.databinding.layout;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Binding of R.layout.rat (the weekly histogram), written like the generated ones. */
public abstract class DialogSpec extends ViewDataBinding {
    @NonNull public final TextView tvSummary;
    @NonNull public final RecyclerView rvHistogram;
    @NonNull public final TextView btnMoreDetail;

    public DialogSpec(Object bindingComponent, View root, int localFieldCount, TextView tvSummary, RecyclerView rvHistogram,
            TextView btnMoreDetail) {
        // The root view and the observed field count go to ViewDataBinding before the views are
        // stored.
        super(bindingComponent, root, localFieldCount);
        this.tvSummary = tvSummary;
        this.rvHistogram = rvHistogram;
        this.btnMoreDetail = btnMoreDetail;
    }
}
