package app.mapper.core;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.feature.medal.databinding.ItemHostImpl;
import app.mine.tab.binding.MineTabBindingImpl;
import app.ui.frame.databinding.FrameLayoutBindingImpl;
import app.ui.histogram.databinding.HistoryFragmentBindingImpl;

import com.gallaren.treasure.R;

/**
 * A mapper that app.ui.run's mapper lists among its dependencies and the first commit lacks: it binds
 * the routed medal page (R.layout.phj), step history (R.layout.hml), sport tab (R.layout.kkj) and profile tab
 * (R.layout.kex), whose modules' mappers are not in the repository.
 */
public class ModuleMapperSix extends DataBinderMapper {
    private static final int[] LAYOUTS = {R.layout.phj, R.layout.hml, R.layout.kkj, R.layout.kex};
    private static final String[] TAGS = {"layout/phj_0", "layout/hml_0", "layout/kkj_0", "layout/kex_0"};

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int index = indexOf(layoutId);
        if (index < 0) {
            return null;
        }
        Object tag = view.getTag();
        if (!TAGS[index].equals(tag)) {
            throw new IllegalArgumentException("The tag for " + TAGS[index] + " is invalid. Received: " + tag);
        }
        switch (index) {
            case 0: return new ItemHostImpl(component, view);
            case 1: return new HistoryFragmentBindingImpl(component, view);
            case 3: return new MineTabBindingImpl(component, view);
            default: return new FrameLayoutBindingImpl(component, view);
        }
    }

    private static int indexOf(int layoutId) {
        for (int i = 0; i < LAYOUTS.length; i++) {
            if (LAYOUTS[i] == layoutId) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        for (int i = 0; i < TAGS.length; i++) {
            if (TAGS[i].equals(tag)) {
                return LAYOUTS[i];
            }
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
