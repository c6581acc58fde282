package app.config;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.gallaren.treasure.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BindingMapper extends DataBinderMapper {
    /**
     * Maps BR ids to their names.
     */
    public static class InnerBrLookup {
        public static final SparseArray<String> BR_NAMES = new SparseArray<>(2);

        static {
            BR_NAMES.put(0, NativeStringDecoder.decodeString(new byte[]{}, 151));
            BR_NAMES.put(1, NativeStringDecoder.decodeString(new byte[]{}, 227));
        }

        private InnerBrLookup() {
        }
    }

    /**
     * Maps layout resource ids to the local layout ids below.
     */
    private static final SparseIntArray LAYOUT_ID_LOOKUP = new SparseIntArray(4);

    private static final int LAYOUT_ID_ONE = 1;

    private static final int LAYOUT_ID_TWO = 2;

    private static final int LAYOUT_ID_THREE = 3;

    private static final int LAYOUT_ID_FOUR = 4;

    static {
        LAYOUT_ID_LOOKUP.put(R.layout.wc7, LAYOUT_ID_ONE);
        LAYOUT_ID_LOOKUP.put(R.layout.spw, LAYOUT_ID_TWO);
        LAYOUT_ID_LOOKUP.put(R.layout.sf7, LAYOUT_ID_THREE);
        LAYOUT_ID_LOOKUP.put(R.layout.rib, LAYOUT_ID_FOUR);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The other modules' mappers it listed are not in the repository
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new app.binding.mapper2.AppDataBinderMapper());
        result.add(new app.activitytracker.LayoutBinderMapper());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
                                         int layoutId) {
        int localizedLayoutId = LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException(StringDecoder.decodeAndDecrypt(new byte[]{}, 164));
            }
            switch (localizedLayoutId) {
                // The bindings AnalyticsClient, AnimationState, AdLoader, LayoutFourBinding (app.ui.databinding) are not in the repository
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
                                         int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException(NativeStringDecoder.decodeString(new byte[]{}, 213));
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdLookup.LAYOUT_IDS.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.BR_NAMES.get(localId);
    }

    /**
     * Maps layout tags to layout resource ids.
     */
    public static class LayoutIdLookup {

        public static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<String, Integer>(4);

        static {
            LAYOUT_IDS.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 252), R.layout.wc7);
            LAYOUT_IDS.put(NativeStringDecoder.decodeString(new byte[]{}, 38), R.layout.spw);
            LAYOUT_IDS.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 11), R.layout.sf7);
            LAYOUT_IDS.put(NativeStringDecoder.decodeString(new byte[]{}, 8), R.layout.rib);
        }

        private LayoutIdLookup() {

        }
    }

}
