/*
 * Connects Android data binding lookups to this module's six layouts. The static layoutCodesById
 * table turns a layout id into a local code from 1 to 6. Both getDataBinder overloads look that
 * code up, insist that the root view carries a tag when the code is positive, and then return
 * null. getLayoutId goes the other way, from a tag string through LayoutIdMap to a layout id.
 * convertBrIdToString reads BrIdNames, and each nested table is filled by a static initializer
 * when its class loads.
 */
package app.feature.main;

import app.binding.mapper.FeatureBinderMapper;
import app.binding.mapper2.AppDataBinderMapper;
import app.util.security.strings.codec.StringDecoder;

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
    private static final int LAYOUT_CODE_SIX = 6;
    private static final int LAYOUT_CODE_FOUR = 4;
    private static final int LAYOUT_CODE_ONE = 1;
    private static final int LAYOUT_CODE_TWO = 2;
    private static final int LAYOUT_CODE_THREE = 3;
    private static final int LAYOUT_CODE_FIVE = 5;

    // Maps layout resource ids to the codes handled in getDataBinder.
    private static final SparseIntArray layoutCodesById;

    static {
        // Every code is at least 1 because SparseIntArray.get returns 0 for an unknown id, and
        // getDataBinder reads 0 as "not one of these layouts".
        layoutCodesById = new SparseIntArray(6);
        layoutCodesById.put(R.layout.air, LAYOUT_CODE_ONE);
        layoutCodesById.put(R.layout.obn, LAYOUT_CODE_TWO);
        layoutCodesById.put(R.layout.bik, LAYOUT_CODE_THREE);
        layoutCodesById.put(R.layout.kvp, LAYOUT_CODE_FOUR);
        layoutCodesById.put(R.layout.w45, LAYOUT_CODE_FIVE);
        layoutCodesById.put(R.layout.ml8, LAYOUT_CODE_SIX);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The other modules' mappers it listed are not in the repository
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(18);
        // The framework also asks these mappers about layouts and variable ids that this mapper
        // does not handle.
        result.add(new DataBinderMapperImpl());
        result.add(new AppDataBinderMapper());
        result.add(new FeatureBinderMapper());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any id outside 0 to 5.
        return BrIdNames.brIdNames.get(localId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, passing the kvp layout id yields 4 and reaches the tag check, while an id
        // from another module yields 0 and returns null without touching the view.
        int localizedLayoutCode = layoutCodesById.get(layoutId);
        if (localizedLayoutCode > 0) {
            final Object tag = view.getTag();
            // An untagged root view throws a RuntimeException whose message comes from
            // NativeStringDecoder.
            if (tag == null) {
                throw new RuntimeException(NativeStringDecoder.decode(new byte[]{}, 26));
            }
            // The bindings AnalyticsClient, AnimationState, AdLoader, AdRequest, ChargeStore, AdTokenAlias are not in the repository
            switch(localizedLayoutCode) {
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Returns 0 for null, the same result as an unknown tag.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdMap.layoutIdsByName.get(tag);
        // The null check keeps an unknown tag from failing when the Integer is unboxed.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Guards views[0] below against an index or null-pointer failure.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutCode = layoutCodesById.get(layoutId);
        if (localizedLayoutCode > 0) {
            // Only the first view of the array is checked for a tag.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException(NativeStringDecoder.decode(new byte[]{}, 176));
            }
        }
        return null;
    }

    /**
     * Holds variable names keyed by their ids, used by convertBrIdToString.
     */
    public static class BrIdNames {
        public static final SparseArray<String> brIdNames;

        static {
            // Keys run 0 to 5, and values are decoded once when this class loads.
            brIdNames = new SparseArray<String>(6);
            brIdNames.put(0, NativeStringDecoder.decode(new byte[]{}, 144));
            brIdNames.put(1, StringDecoder.decodeAndDecrypt(new byte[]{}, 104));
            brIdNames.put(2, StringDecoder.decodeAndDecrypt(new byte[]{}, 235));
            brIdNames.put(3, StringDecoder.decodeAndDecrypt(new byte[]{}, 39));
            brIdNames.put(4, NativeStringDecoder.decode(new byte[]{}, 172));
            brIdNames.put(5, NativeStringDecoder.decode(new byte[]{}, 151));
        }

        /**
         * The private constructor keeps the class from being instantiated.
         */
        private BrIdNames() {
        }
    }

    /**
     * Maps tag names to layout ids for getLayoutId.
     */
    public static class LayoutIdMap {
        public static final HashMap<String, Integer> layoutIdsByName;

        static {
            // The values are the same six layout ids that layoutCodesById holds, so an id returned
            // by getLayoutId always yields a positive code in getDataBinder.
            layoutIdsByName = new HashMap<String, Integer>(6);
            layoutIdsByName.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 187), R.layout.air);
            layoutIdsByName.put(NativeStringDecoder.decode(new byte[]{}, 116), R.layout.obn);
            layoutIdsByName.put(NativeStringDecoder.decode(new byte[]{}, 4), R.layout.bik);
            layoutIdsByName.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 185), R.layout.kvp);
            layoutIdsByName.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 115), R.layout.w45);
            layoutIdsByName.put(NativeStringDecoder.decode(new byte[]{}, 76), R.layout.ml8);
        }

        private LayoutIdMap() {
        }
    }
}
