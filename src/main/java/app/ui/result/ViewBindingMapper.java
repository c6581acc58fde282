package app.ui.result;


import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.jni.strings.NativeStringDecoder;

import app.crypt.strings.core.StringDecoder;

import com.gallaren.treasure.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ViewBindingMapper extends DataBinderMapper {
    public final static SparseIntArray tagRequiredLayouts;

    static {
        // layout resource id -> local binding index
        tagRequiredLayouts = new SparseIntArray(2);
        tagRequiredLayouts.put(R.layout.x4d, 1);
        tagRequiredLayouts.put(R.layout.zvq, 2);
    }

    public static class LayoutIdMap {
        public final static HashMap<String, Integer> layoutIds;

        static {
            layoutIds = new HashMap<>(2);
            layoutIds.put(NativeStringDecoder.decodeString(new byte[]{}, 12), R.layout.x4d);
            layoutIds.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 164), R.layout.zvq);
        }
    }

    public static class BrIdNameTable {
        public final static SparseArray<String> names;

        static {
            names = new SparseArray<>(1);
            names.put(0, NativeStringDecoder.decodeString(new byte[]{}, 19));
        }
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The other modules' mappers it listed are not in the repository
        ArrayList<DataBinderMapper> mapperList = new ArrayList<>(17);
        mapperList.add(new DataBinderMapperImpl());
        mapperList.add(new app.ui.composite.SixModuleBindingMapper());
        mapperList.add(new app.binding.root.RootBinderMapper());
        mapperList.add(new app.databinding6.BindingMapper());
        mapperList.add(new app.ui.single.SingleModuleBindingMapper());
        mapperList.add(new app.punch.binding.PunchDataBinderMapper());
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
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException(NativeStringDecoder.decodeString(new byte[]{}, 254));
            }
            // The bindings HeaderBindingImpl, ContentBindingImpl are not in the repository
            switch (localizedLayoutId) {
            }
        }
        return null;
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
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = tagRequiredLayouts.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException(NativeStringDecoder.decodeString(new byte[]{}, 178));
            }
        }
        return null;
    }
}
