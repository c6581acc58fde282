package app.ui.run;

import app.crypt.strings.decode.StringDecoder;
import app.ui.single.SingleModuleBindingMapper;
import app.ui.run.databinding.ItemBindingImpl;
import app.ui.run.databinding.Md5Util;
import app.ui.run.databinding.RecyclerBindingImpl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.jni.strings.NativeStringDecoder;
import com.gallaren.treasure.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LayoutBinderMapper extends DataBinderMapper {
    // Maps layout resource ids to the binding index used in getDataBinder.
    public static final SparseIntArray layoutIds;
    public static class BrIdNames{
        public static final SparseArray<String> brIdToName = new SparseArray<>(1);
        static {
            brIdToName.put(0, StringDecoder.decodeAndDecrypt(new byte[]{}, 235));
        }
    }

    public static class LayoutIdMap {
        public static final HashMap<String, Integer> layoutIdByName = new HashMap<>(9);
        static {
            layoutIdByName.put(NativeStringDecoder.decodeString(new byte[]{}, 238), R.layout.fs3);
            layoutIdByName.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 254), R.layout.px3);
            layoutIdByName.put(NativeStringDecoder.decodeString(new byte[]{}, 92), R.layout.d1);
            layoutIdByName.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 193), R.layout.w5);
            layoutIdByName.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 78), R.layout.hl0);
            layoutIdByName.put(NativeStringDecoder.decodeString(new byte[]{}, 57), R.layout.n2m);
            layoutIdByName.put(NativeStringDecoder.decodeString(new byte[]{}, 62), R.layout.i0t);
            layoutIdByName.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 158), R.layout.wu4);
            layoutIdByName.put(NativeStringDecoder.decodeString(new byte[]{}, 183), R.layout.ywl);
        }
    }

    static {
        layoutIds = new SparseIntArray(9);
        layoutIds.put(R.layout.fs3, 1);
        layoutIds.put(R.layout.px3, 2);
        layoutIds.put(R.layout.d1, 3);
        layoutIds.put(R.layout.w5, 4);
        layoutIds.put(R.layout.hl0, 5);
        layoutIds.put(R.layout.n2m, 6);
        layoutIds.put(R.layout.i0t, 7);
        layoutIds.put(R.layout.wu4, 8);
        layoutIds.put(R.layout.ywl, 9);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The other modules' mappers it listed are not in the repository or are reached by name (DataBinderMapperImpl)
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
        result.add(new DataBinderMapperImpl());
        result.add(new SingleModuleBindingMapper());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException(StringDecoder.decodeAndDecrypt(new byte[]{}, 30));
            }
            // The bindings of fs3, px3, d1, w5, hl0 and n2m are not in the repository
            switch(localizedLayoutId) {
                case  7: {
                    if (NativeStringDecoder.decodeString(new byte[]{}, 185).equals(tag)) {
                            return new RecyclerBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(StringDecoder.decodeAndDecrypt(new byte[]{}, 70) + tag);
                }
                case  8: {
                    if (StringDecoder.decodeAndDecrypt(new byte[]{}, 153).equals(tag)) {
                            return new ItemBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(StringDecoder.decodeAndDecrypt(new byte[]{}, 128) + tag);
                }
                case  9: {
                    if (StringDecoder.decodeAndDecrypt(new byte[]{}, 251).equals(tag)) {
                            return new Md5Util(component, view);
                        }
                        throw new IllegalArgumentException(StringDecoder.decodeAndDecrypt(new byte[]{}, 102) + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
        if (view == null || view.length == 0 || layoutIds.get(layoutId) <= 0) {
            return null;
        }
        if (view[0].getTag() == null) {
            throw new RuntimeException(NativeStringDecoder.decodeString(new byte[]{}, 34));
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdMap.layoutIdByName.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localizedId) {
        return BrIdNames.brIdToName.get(localizedId);
    }
}
