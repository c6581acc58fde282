/*
 * Abstract data binding base that keeps a reference to a layout's WebView and passes the
 * component, root view and local field count to ViewDataBinding.
 */
package app.ui.databinding.web;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {
    @NonNull
    public final WebView webView;
    public WebViewBinding(Object bindingComponent, View root, int localFieldCount, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.webView = webView;
    }
}
