/*
 * Serves as a data binding mapper that binds no layouts itself: its tag and layout tables are
 * empty, so both getDataBinder overloads return null and getLayoutId returns 0. It names one BR
 * id, and through collectDependencies it points the framework at the base adapters mapper and the
 * single-module mapper instead.
 */
package app.ui.composite;


import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.jni.strings.NativeStringDecoder;

import app.crypt.strings.core.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SixModuleBindingMapper extends DataBinderMapper {
    /**
     * Maps a layout id to a positive local index. It is empty here, so get yields the default 0
     * for every id.
     */
    public final static SparseIntArray tagRequiredLayouts;

    static {
        tagRequiredLayouts = new SparseIntArray(0);
    }

    public static class ModuleIdMap {
        public final static HashMap<String, Integer> moduleIds;

        static {
            moduleIds = new HashMap<>(0);
        }
    }

    public static class BrIdNameTable {
        public final static SparseArray<String> names;

        static {
            names = new SparseArray<>(1);
            // Only id 0 has a name. convertBrIdToString returns null for any other id, as
            // SparseArray.get does on a miss.
            names.put(0, NativeStringDecoder.decodeString(new byte[]{}, 187));
        }
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The other modules' mappers it listed are not in the repository
        ArrayList<DataBinderMapper> mapperList = new ArrayList<>(6);
        mapperList.add(new DataBinderMapperImpl());
        mapperList.add(new app.ui.single.SingleModuleBindingMapper());
        return mapperList;
    }

    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = BrIdNameTable.names.get(localId);
        return tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = tagRequiredLayouts.get(layoutId);
        // This is never true with the empty table, so the tag check is skipped and null is
        // returned.
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException(NativeStringDecoder.decodeString(new byte[]{}, 251));
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            // A null tag maps to 0, the same answer as an unknown tag.
            return 0;
        }
        Integer tmpVal = ModuleIdMap.moduleIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Guards the views[0] read below against null or zero-length arrays.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = tagRequiredLayouts.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException(StringDecoder.decodeAndDecrypt(new byte[]{}, 50));
            }
        }
        return null;
    }
}
