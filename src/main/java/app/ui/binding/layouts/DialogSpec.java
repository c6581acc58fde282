package app.ui.binding.layouts;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixletro.sdk.GoldView;
import com.payment.InsetAwareView;

/** Binding of R.layout.kcr (a title row with the gold balance), written like the generated ones. */
public abstract class DialogSpec extends ViewDataBinding {
    @NonNull public final InsetAwareView insetView;
    @NonNull public final ConstraintLayout contentLayout;
    @NonNull public final AppCompatTextView titleText;
    @NonNull public final GoldView goldView;

    public DialogSpec(Object bindingComponent, View root, int localFieldCount, InsetAwareView insetView,
            ConstraintLayout contentLayout, AppCompatTextView titleText, GoldView goldView) {
        super(bindingComponent, root, localFieldCount);
        this.insetView = insetView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.goldView = goldView;
    }
}
