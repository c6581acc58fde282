/*
 * Resolves a single layout. getDataBinder builds its binding only when the layout id matches and
 * the view carries the expected tag, and getLayoutId maps that tag back to the id.
 */
package app.web;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.databinding.web.WebViewBindingImpl;

import com.gallaren.treasure.R;

/** The mapper of the web page module (the first commit lacks it): it binds R.layout.m2x. */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final String TAG = "layout/m2x_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId != R.layout.m2x) {
            return null;
        }
        Object tag = view.getTag();
        // A view whose tag differs, or that has no tag, is rejected with an exception instead of a
        // null result.
        if (!TAG.equals(tag)) {
            throw new IllegalArgumentException("The tag for m2x is invalid. Received: " + tag);
        }
        return new WebViewBindingImpl(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Any other tag yields 0, which means this mapper knows no layout for it.
        return TAG.equals(tag) ? R.layout.m2x : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
