/*
 * Exposes the medal page's MedalView and RunBaseBar as public final fields. The constructor fills
 * them from views a subclass such as ItemHostImpl finds, and passes the rest to ViewDataBinding.
 */
package app.feature.medal.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.lannera.runbase.view.RunBaseBar;
import com.selradex.medalui.view.MedalView;

/** Binding for R.layout.phj: the medal page, a title bar over the medal wall. */
public abstract class ItemHost extends ViewDataBinding {
    @NonNull
    public final MedalView lifecycleObserver;
    @NonNull
    public final RunBaseBar runBar;

    protected ItemHost(Object component, View root, int localFieldCount, MedalView lifecycleObserver, RunBaseBar runBar) {
        super(component, root, localFieldCount);
        this.lifecycleObserver = lifecycleObserver;
        this.runBar = runBar;
    }
}
