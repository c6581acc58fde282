/*
 * A data-binding mapper with no layouts of its own: layoutBrIds and LayoutIdMap start empty. While
 * they stay empty, getLayoutId yields 0 and both getDataBinder overloads return null for every id.
 * Its work is aggregation: collectDependencies lists four other mappers for the framework to
 * consult. convertBrIdToString knows only id 0 and returns null for any other.
 */
package app.databinding6;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.crypt.strings.StringDecoder;
import app.databinding5.AppDataBinderMapper;
import app.ui.composite.SixModuleBindingMapper;
import app.ui.single.SingleModuleBindingMapper;

import com.jni.strings.NativeStringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BindingMapper extends DataBinderMapper {
    /**
     * Public and mutable, but nothing here fills it; with no entries get returns 0, so the tag
     * checks below are skipped.
     */
    public static final SparseIntArray layoutBrIds = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The other modules' mappers it listed are not in the repository
        List<DataBinderMapper> result = new ArrayList<>(8);
        result.add(new DataBinderMapperImpl());
        result.add(new AppDataBinderMapper());
        result.add(new SixModuleBindingMapper());
        result.add(new SingleModuleBindingMapper());
        return result;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return BrIdNames.brIdNames.get(localId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutBrIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException(StringDecoder.decodeAndDecrypt(new byte[]{}, 176));
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Returns before views[0] is read, so an empty or null array never causes an index or null
        // error.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutBrIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException(NativeStringDecoder.decodeString(new byte[]{}, 38));
            }
        }
        return null;
    }

    public static class BrIdNames {
        public static final SparseArray<String> brIdNames = new SparseArray<String>(1);

        static {
            brIdNames.put(0, StringDecoder.decodeAndDecrypt(new byte[]{}, 116));
        }
    }

    public static class LayoutIdMap {
        /**
         * Capacity 0 and no static block, so every lookup in getLayoutId misses and gives 0.
         */
        public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
    }
}
