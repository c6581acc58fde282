/*
 * Declares the typed views of settings_info and the inflate entry point; SettingsBindingImpl
 * supplies the setter and the rebinding. inflate leaves the choice of concrete class to data
 * binding, which resolves it for this layout id.
 */
package app.chat.format.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gallaren.treasure.R;

/** Binding for R.layout.settings_info: a title over a list; its variable is the title. */
public abstract class SettingsBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;
    @NonNull
    public final RecyclerView recyclerView;

    protected SettingsBinding(Object component, View root, int localFieldCount, TextView title, RecyclerView recyclerView) {
        super(component, root, localFieldCount);
        this.title = title;
        this.recyclerView = recyclerView;
    }

    /**
     * The implementation only stores the title and schedules a rebind that writes it into title;
     * recyclerView is left to the caller.
     */
    public abstract void setupAdapter(@Nullable String title);

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing a null component makes data binding use its default one.
        return ViewDataBinding.inflateInternal(inflater, R.layout.settings_info, root, attachToRoot, null);
    }
}
