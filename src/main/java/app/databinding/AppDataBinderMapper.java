package app.databinding;

import app.config.BindingMapper;
import app.crypt.strings.StringDecoder;
import app.databinding.binder.LayoutBinderMapper;
import app.databinding.views.ListItemBindingImpl;
import app.databinding.views.TabsBindingImpl;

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

public class AppDataBinderMapper extends DataBinderMapper {
    private static final int LAYOUT_MKT = 1;
    private static final int LAYOUT_VU0 = 2;
    private static final SparseIntArray layoutCodes = new SparseIntArray(2);

    static {
        layoutCodes.put(R.layout.mkt, 1);
        layoutCodes.put(R.layout.vu0, 2);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The other modules' mappers it listed are not in the repository
        ArrayList<DataBinderMapper> deps = new ArrayList<>(8);
        deps.add(new DataBinderMapperImpl());
        deps.add(new LayoutBinderMapper());
        deps.add(new BindingMapper());
        return deps;
    }

    @Override
    public String convertBrIdToString(int id) {
        return BrIdMap.brNames.get(id);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutResId) {
        int code = layoutCodes.get(layoutResId);
        if (code <= 0) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException(StringDecoder.decodeAndDecrypt(new byte[]{}, 15));
        }
        if (code == LAYOUT_MKT) {
            if (!((StringDecoder.decodeAndDecrypt(new byte[]{}, 108)).equals(tag))) {
                throw new IllegalArgumentException(NativeStringDecoder.decodeString(new byte[]{}, 158) + tag);
            } else {
                return new TabsBindingImpl(component, view);
            }
        }
        if (code == LAYOUT_VU0) {
            if (!((StringDecoder.decodeAndDecrypt(new byte[]{}, 148)).equals(tag))) {
                throw new IllegalArgumentException(NativeStringDecoder.decodeString(new byte[]{}, 36) + tag);
            } else {
                return new ListItemBindingImpl(component, view);
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpInt = LayoutIdMap.layoutIds.get(tag);
        return tmpInt != null ? tmpInt : 0;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutResId) {
        if (views == null || views.length == 0) {
            return null;
        }
        int code = layoutCodes.get(layoutResId);
        if (code <= 0) {
            return null;
        }
        Object tag = views[0].getTag();
        if (tag == null) {
            throw new RuntimeException(StringDecoder.decodeAndDecrypt(new byte[]{}, 147));
        }
        return null;
    }

    public static class BrIdMap {
        public static final SparseArray<String> brNames = new SparseArray<>(4);

        static {
            brNames.put(0, (StringDecoder.decodeAndDecrypt(new byte[]{}, 89)));
            brNames.put(1, (StringDecoder.decodeAndDecrypt(new byte[]{}, 184)));
            brNames.put(2, (StringDecoder.decodeAndDecrypt(new byte[]{}, 200)));
            brNames.put(3, NativeStringDecoder.decodeString(new byte[]{}, 60));
        }

        private BrIdMap() {
        }
    }

    public static class LayoutIdMap {
        public static final HashMap<String, Integer> layoutIds = new HashMap<>(2);

        static {
            layoutIds.put((StringDecoder.decodeAndDecrypt(new byte[]{}, 248)), Integer.valueOf(R.layout.mkt));
            layoutIds.put(NativeStringDecoder.decodeString(new byte[]{}, 47), Integer.valueOf(R.layout.vu0));
        }

        private LayoutIdMap() {
        }
    }
}
