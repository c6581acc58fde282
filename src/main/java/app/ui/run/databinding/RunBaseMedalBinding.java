/*
 * Holds the w5 layout's MedalView and RunBaseBar as final fields set once by the constructor.
 * RunBaseBarBindingImpl supplies them, in that order, from the ids w5_medal and w5_bar.
 */
package app.ui.run.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.lannera.runbase.view.RunBaseBar;
import com.selradex.medalui.view.MedalView;

/** Binding for R.layout.w5: the medal wall under a title bar. */
public abstract class RunBaseMedalBinding extends ViewDataBinding {
    @NonNull
    public final MedalView medalView;
    @NonNull
    public final RunBaseBar runBaseBar;

    protected RunBaseMedalBinding(Object component, View root, int localFieldCount, MedalView medalView, RunBaseBar runBaseBar) {
        super(component, root, localFieldCount);
        this.medalView = medalView;
        this.runBaseBar = runBaseBar;
    }
}
