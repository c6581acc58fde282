/*
 * Binds the spw layout by view id to a LinearLayout container, a Button and a WebView, and keeps
 * one dirty flag. The constructor maps the views, tags the root and calls invalidateAll. The
 * binding framework later calls executeBindings, which only clears the flag.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.router.navigation.WebViewModel;
import com.gallaren.treasure.R;

/** Binding implementation for R.layout.spw (ActivityWebBinding): its root is the container. */
public class AnimationState extends ActivityWebBinding {
    /**
     * Gives each view id its slot in the array mapBindings returns. spw_button is slot 1 and
     * spw_web is slot 2, with slot 0 for the root, so the array has 3 entries.
     */
    private static final SparseIntArray viewIdsMap = new SparseIntArray();
    static {
        viewIdsMap.put(R.id.spw_button, 1);
        viewIdsMap.put(R.id.spw_web, 2);
    }

    private long dirtyFlags = -1L;

    public AnimationState(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 3, null, viewIdsMap));
    }

    private AnimationState(DataBindingComponent component, View root, Object[] views) {
        super(component, root, 0, (LinearLayout) views[0], (Button) views[1], (WebView) views[2]);
        container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable WebViewModel viewModel) {
        // Only stores the model in the inherited field. No flag is set and no rebind is requested,
        // so no view changes from it here.
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int id, Object obj, int value) {
        return false;
    }

    @Override
    public boolean setVariable(int id, @Nullable Object obj) {
        return true;
    }
}
