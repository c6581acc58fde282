/*
 * Abstract binding of the dashboard layout exposing nine views: six text views, a ConstraintLayout
 * and two RecyclerViews. The constructor forwards the component, root and local field count to
 * ViewDataBinding, then assigns each view to its final field in parameter order. A subclass must
 * pass the views in exactly that order, because several share the type TextView and a swapped pair
 * would compile but bind the wrong view.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/** Binding of R.layout.lle, written like the generated ones. */
public abstract class FragmentDashboardBinding extends ViewDataBinding {
    @NonNull
    public final TextView ageText;
    @NonNull
    public final TextView bmiText;
    @NonNull
    public final ConstraintLayout backView;
    @NonNull
    public final TextView firstHighlightText;
    @NonNull
    public final RecyclerView detailList;
    @NonNull
    public final RecyclerView summaryList;
    @NonNull
    public final TextView firstLabelText;
    @NonNull
    public final TextView secondHighlightText;
    @NonNull
    public final TextView secondLabelText;

    public FragmentDashboardBinding(Object bindingComponent, View root, int localFieldCount, TextView ageText, TextView bmiText, ConstraintLayout backView, TextView firstHighlightText, RecyclerView detailList, RecyclerView summaryList, TextView firstLabelText, TextView secondHighlightText, TextView secondLabelText) {
        super(bindingComponent, root, localFieldCount);
        this.ageText = ageText;
        this.bmiText = bmiText;
        this.backView = backView;
        this.firstHighlightText = firstHighlightText;
        this.detailList = detailList;
        this.summaryList = summaryList;
        this.firstLabelText = firstLabelText;
        this.secondHighlightText = secondHighlightText;
        this.secondLabelText = secondLabelText;
    }
}
