/*
 * Turns a view of one of two layouts into its binding after checking that the view's root tag
 * names that layout. getLayoutId maps a tag back to its layout.
 */
package app.main.tabs.manager;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.layout3.ActivityTabsBinding;
import app.databinding.layout3.ItemImageTextBinding;

import com.gallaren.treasure.R;

/**
 * The mapper of the tabs module, which app.databinding.mapper8's mapper lists among its dependencies (the
 * first commit lacks it): it binds the tab bar (R.layout.jzr) and its tab items (R.layout.p8c).
 */
public class AppDataBinderMapper extends DataBinderMapper {
    private static final String JZR_TAG = "layout/jzr_0";
    private static final String P8C_TAG = "layout/p8c_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Any other layout id gives null, so another mapper can take it.
        String expected = layoutId == R.layout.jzr ? JZR_TAG : layoutId == R.layout.p8c ? P8C_TAG : null;
        if (expected == null) {
            return null;
        }
        Object tag = view.getTag();
        // The tag must match exactly: a p8c view tagged layout/jzr_0 throws instead of binding.
        if (!expected.equals(tag)) {
            throw new IllegalArgumentException("The tag for " + expected + " is invalid. Received: " + tag);
        }
        return layoutId == R.layout.jzr ? new ActivityTabsBinding(component, view) : new ItemImageTextBinding(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout here is bound from several root views.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Unknown or null tags give 0.
        return JZR_TAG.equals(tag) ? R.layout.jzr : P8C_TAG.equals(tag) ? R.layout.p8c : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
