package app.mapper.core;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.feature.medal.databinding.ItemHostImpl;

import com.gallaren.treasure.R;

/**
 * The mapper of the medal page module, which app.ui.run's mapper lists among its dependencies (the
 * first commit lacks it): it binds R.layout.phj.
 */
public class ModuleMapperSix extends DataBinderMapper {
    private static final String PHJ_TAG = "layout/phj_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId != R.layout.phj) {
            return null;
        }
        Object tag = view.getTag();
        if (!PHJ_TAG.equals(tag)) {
            throw new IllegalArgumentException("The tag for phj is invalid. Received: " + tag);
        }
        return new ItemHostImpl(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return PHJ_TAG.equals(tag) ? R.layout.phj : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
