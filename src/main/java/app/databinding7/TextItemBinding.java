/*
 * Abstract binding for layout j02 that holds a single TextView as label. A subclass passes that
 * view to the constructor, and the static factories inflate the layout through
 * ViewDataBinding.inflateInternal, with inflate supplying the default DataBindingComponent.
 */
package app.databinding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallaren.treasure.R;

public abstract class TextItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView label;

    /**
     * i is the observable-field count passed to ViewDataBinding.
     */
    public TextItemBinding(Object obj, View root, int i, TextView labelText) {
        super(obj, root, i);
        this.label = labelText;
    }

    @Deprecated
    @NonNull
    public static TextItemBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if the binding created for j02 is a TextItemBinding; root may be
        // null.
        return (TextItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.j02, root, attachToRoot, component);
    }


    @NonNull
    public static TextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, which may be null.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
