/*
 * Binds the m2x layout to its one WebView, which mapBindings places in slot 1 with no id map
 * passed. It keeps no dirty flag: invalidateAll and executeBindings do nothing, and
 * hasPendingBindings is always false. setVariable refuses every variable by returning false.
 */
package app.ui.databinding.web;

import android.view.View;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding implementation for R.layout.m2x. */
public class WebViewBindingImpl extends WebViewBinding {

    public WebViewBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 2, null, null));
    }

    private WebViewBindingImpl(DataBindingComponent component, View root, Object[] views) {
        super(component, root, 0, (WebView) views[1]);
        // Clears the tags on root and on the WebView before setRootTag attaches this binding.
        root.setTag(null);
        ((View) views[1]).setTag(null);
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int id, Object obj, int value) {
        return false;
    }

    @Override
    public boolean setVariable(int id, @Nullable Object obj) {
        return false;
    }
}
