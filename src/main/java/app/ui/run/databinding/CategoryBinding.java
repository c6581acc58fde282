/*
 * Holds the d1 layout's MedalView as the final field observer, set once by the constructor.
 * MedalBindingImpl supplies it from the id d1_medal.
 */
package app.ui.run.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.selradex.medalui.view.MedalView;

/** Binding for R.layout.d1: the medal wall. */
public abstract class CategoryBinding extends ViewDataBinding {
    @NonNull
    public final MedalView observer;

    protected CategoryBinding(Object component, View root, int localFieldCount, MedalView observer) {
        super(component, root, localFieldCount);
        this.observer = observer;
    }
}
