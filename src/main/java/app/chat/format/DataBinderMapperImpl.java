/*
 * Maps the single layout settings_info to its binding for data binding: for that layout id it
 * checks the root view's tag and builds a SettingsBindingImpl.
 */
package app.chat.format;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.chat.format.databinding.SettingsBindingImpl;

import com.gallaren.treasure.R;

/** The mapper of the information list's module (the first commit lacks it): it binds R.layout.settings_info. */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The tag that data binding writes on the layout's root view; it is used both to check a view
     * and to turn a tag back into a layout id.
     */
    private static final String TAG = "layout/settings_info_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId != R.layout.settings_info) {
            return null;
        }
        Object tag = view.getTag();
        // A root without this exact tag is not the expected layout, so it is rejected instead of
        // bound.
        if (!TAG.equals(tag)) {
            throw new IllegalArgumentException("The tag for settings_info is invalid. Received: " + tag);
        }
        return new SettingsBindingImpl(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Multi-root layouts are not mapped, so every such request gets null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // 0 tells the caller that this tag names no layout here.
        return TAG.equals(tag) ? R.layout.settings_info : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
