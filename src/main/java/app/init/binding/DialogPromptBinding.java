/*
 * Binds the ad dialog layout by hand. The private constructor looks up the container, icon and
 * close button by id once, and inflate is the only way to get an instance. The layout has no
 * variables, so every rebinding hook does nothing and no binding is ever pending.
 */
package app.init.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gallaren.treasure.R;

/** Binding of the ad dialog's layout (dialog_prompt): the ad's container, its icon and its close button. */
public class DialogPromptBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ImageView closeButton;

    private DialogPromptBinding(View root) {
        // No binding component and no observed fields, so onFieldChange has nothing to react to.
        super(null, root, 0);
        container = root.findViewById(R.id.container);
        iconView = root.findViewById(R.id.iconView);
        closeButton = root.findViewById(R.id.closeButton);
    }

    @NonNull
    public static DialogPromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // Passing the parent with attach false still lets it shape the root's layout params; the
        // root joins the parent afterwards, and only when attach is set.
        View root = inflater.inflate(R.layout.dialog_prompt, parent, false);
        if (attach) {
            parent.addView(root);
        }
        return new DialogPromptBinding(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
