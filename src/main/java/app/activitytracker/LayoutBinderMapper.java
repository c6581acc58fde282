/*
 * Resolves layout resource ids and tag strings to data-binding classes for the framework's mapper
 * chain. layoutTypeMap turns each of five layout ids into a type code 1–5. getDataBinder uses that
 * code plus the root view's tag to pick a binding, and builds HomeCardBinding only for code 1.
 * LayoutIdMap runs the other way, from tag string to layout id for getLayoutId, and BrIdMap names
 * the single BR id 0.
 */
package app.activitytracker;

import app.activitytracker.binding.layout.HomeCardBinding;

import app.crypt.strings.runtime.decode.StringDecoder;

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
    private static final int LAYOUT_TYPE_1 = 1;
    private static final int LAYOUT_TYPE_2 = 2;
    private static final int LAYOUT_TYPE_3 = 3;
    private static final int LAYOUT_TYPE_4 = 4;
    private static final int LAYOUT_TYPE_5 = 5;

    /**
     * SparseIntArray.get yields 0 for an absent key, so codes start at 1 and any layout outside
     * these five reads as 0.
     */
    private static final SparseIntArray layoutTypeMap = new SparseIntArray(5);

    static {
        layoutTypeMap.put(R.layout.cfh, LAYOUT_TYPE_1);
        layoutTypeMap.put(R.layout.xsh, LAYOUT_TYPE_2);
        layoutTypeMap.put(R.layout.hvq, LAYOUT_TYPE_3);
        layoutTypeMap.put(R.layout.av4, LAYOUT_TYPE_4);
        layoutTypeMap.put(R.layout.tih, LAYOUT_TYPE_5);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> list = new ArrayList<>(1);
        // The returned mappers are dependencies the data binding framework can also query for
        // layouts this mapper does not handle.
        list.add(new DataBinderMapperImpl());
        return list;
    }

    @Override
    public String convertBrIdToString(int id) {
        // SparseArray.get returns null for any id other than 0.
        return BrIdMap.BR_NAMES.get(id);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int layoutType = layoutTypeMap.get(layoutId);
        // An unknown layout id gives 0 and returns null before the view's tag is read.
        if (layoutType <= 0) return null;
        final Object tag = view.getTag();
        // A known layout whose root has no tag is treated as an error, not as a miss.
        if (tag == null)
            throw new RuntimeException(StringDecoder.decodeAndDecrypt(new byte[]{}, 163));
        switch (layoutType) {
            case LAYOUT_TYPE_1: {
                // equals is called on the decoded string, so a tag of any other type compares
                // false and reaches the exception, whose message has the tag appended.
                if (StringDecoder.decodeAndDecrypt(new byte[]{}, 79).equals(tag))
                    return new HomeCardBinding(component, view);
                else
                    throw new IllegalArgumentException(StringDecoder.decodeAndDecrypt(new byte[]{}, 249) + tag);
            }
            // The bindings of xsh, hvq, av4 and tih are not in the repository
            default:
                return null;
        }
    }

    @Override
    public int getLayoutId(String tag) {
        // Null and unknown tags both map to 0, and this check keeps a null key out of the HashMap
        // lookup.
        if (tag == null) return 0;
        Integer tmpVal = LayoutIdMap.LAYOUT_IDS.get(tag);
        // Checking for null before unboxing avoids a NullPointerException for tags not in
        // LAYOUT_IDS.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Only the first view's tag is checked, and only for a non-empty array and a known layout;
        // every path ends in null.
        if (views != null && views.length != 0 && layoutTypeMap.get(layoutId) > 0) {
            if (views[0].getTag() == null) {
                throw new RuntimeException(StringDecoder.decodeAndDecrypt(new byte[]{}, 165));
            }
        }
        return null;
    }

    public static class BrIdMap {
        public static final SparseArray<String> BR_NAMES = new SparseArray<String>(1);

        static {
            BR_NAMES.put(0, StringDecoder.decodeAndDecrypt(new byte[]{}, 155));
        }

        private BrIdMap() {
        }
    }

    public static class LayoutIdMap {
        public static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<String, Integer>(5);

        static {
            // Keys are computed once when the class loads, and the five values are the same
            // layouts listed in layoutTypeMap.
            LAYOUT_IDS.put(NativeStringDecoder.decodeString(new byte[]{}, 123), R.layout.cfh);
            LAYOUT_IDS.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 200), R.layout.xsh);
            LAYOUT_IDS.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 189), R.layout.hvq);
            LAYOUT_IDS.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 142), R.layout.av4);
            LAYOUT_IDS.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 90), R.layout.tih);
        }

        private LayoutIdMap() {
        }
    }
}
