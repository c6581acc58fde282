package app.main.module;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.main.module.databinding.AdLogImpl;
import app.main.module.databinding.RecordItemImpl;

import com.gallaren.treasure.R;

/** The mapper of the debug menu's module (the first commit lacks it): it binds R.layout.debug_menu and debug_menu_item. */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final String MENU_TAG = "layout/debug_menu_0";
    private static final String ITEM_TAG = "layout/debug_menu_item_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        String expected;
        if (layoutId == R.layout.debug_menu) {
            expected = MENU_TAG;
        } else if (layoutId == R.layout.debug_menu_item) {
            expected = ITEM_TAG;
        } else {
            return null;
        }
        Object tag = view.getTag();
        if (!expected.equals(tag)) {
            throw new IllegalArgumentException("The tag for " + expected + " is invalid. Received: " + tag);
        }
        return layoutId == R.layout.debug_menu ? new RecordItemImpl(component, view) : new AdLogImpl(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (MENU_TAG.equals(tag)) {
            return R.layout.debug_menu;
        }
        return ITEM_TAG.equals(tag) ? R.layout.debug_menu_item : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
