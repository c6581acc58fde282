package app.mapper.core;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.feature.medal.databinding.ItemHostImpl;
import app.ui.frame.databinding.FrameLayoutBindingImpl;
import app.ui.histogram.databinding.HistoryFragmentBindingImpl;

import com.gallaren.treasure.R;

/**
 * A mapper that app.ui.run's mapper lists among its dependencies and the first commit lacks: it binds
 * the routed medal page (R.layout.phj), step history (R.layout.hml) and sport tab (R.layout.kkj), whose modules' mappers are not
 * in the repository.
 */
public class ModuleMapperSix extends DataBinderMapper {
    private static final String PHJ_TAG = "layout/phj_0";
    private static final String HML_TAG = "layout/hml_0";
    private static final String KKJ_TAG = "layout/kkj_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        String expected = layoutId == R.layout.phj ? PHJ_TAG : layoutId == R.layout.hml ? HML_TAG
                : layoutId == R.layout.kkj ? KKJ_TAG : null;
        if (expected == null) {
            return null;
        }
        Object tag = view.getTag();
        if (!expected.equals(tag)) {
            throw new IllegalArgumentException("The tag for " + expected + " is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.kkj) {
            return new FrameLayoutBindingImpl(component, view);
        }
        return layoutId == R.layout.phj ? new ItemHostImpl(component, view) : new HistoryFragmentBindingImpl(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return PHJ_TAG.equals(tag) ? R.layout.phj : HML_TAG.equals(tag) ? R.layout.hml
                : KKJ_TAG.equals(tag) ? R.layout.kkj : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
