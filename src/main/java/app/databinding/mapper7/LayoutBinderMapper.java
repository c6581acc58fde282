/*
 * Connects layout resources to data-binding support through lookup tables and a list of other
 * modules' mappers. A static table turns three layout ids into keys 1 to 3. Two nested tables are
 * built when their classes first load, using values returned by the two decoder classes: one gives
 * names for binding ids and one gives layout ids for view tags. The overridden methods read these
 * tables. Each lookup returns null or 0 when it finds nothing, except where a known layout's view
 * has no tag.
 */
package app.databinding.mapper7;

import app.binding.mapper.FeatureBinderMapper;
import app.config.BindingMapper;
import app.crypt.strings.StringDecoder;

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

    private static final int LAYOUT_KEY_FIRST = 1;

    private static final int LAYOUT_KEY_SECOND = 2;

    private static final int LAYOUT_KEY_THIRD = 3;

    // Maps layout resource ids to the internal keys used by getDataBinder
    private static final SparseIntArray LAYOUT_ID_TO_KEY = new SparseIntArray(3);

    static {
        // Keys start at 1 because SparseIntArray.get returns 0 for an id that is absent, so 0 can
        // mean "not a layout of this module".
        LAYOUT_ID_TO_KEY.put(R.layout.analytics_client, 1);
        LAYOUT_ID_TO_KEY.put(R.layout.dialog_spec, 2);
        LAYOUT_ID_TO_KEY.put(R.layout.dashboard_fragment, 3);
    }

    public static class BrIdStringMap {

        /**
         * Holds six entries, keyed 0 through 5. Each name comes from a decoder call that runs
         * once, when this nested class first loads.
         */
        public static final SparseArray<String> BR_ID_NAMES = new SparseArray<>(6);

        static {
            BR_ID_NAMES.put(0, NativeStringDecoder.decodeString(new byte[]{}, 107));
            BR_ID_NAMES.put(1, StringDecoder.decodeAndDecrypt(new byte[]{}, 81));
            BR_ID_NAMES.put(2, NativeStringDecoder.decodeString(new byte[]{}, 197));
            BR_ID_NAMES.put(3, StringDecoder.decodeAndDecrypt(new byte[]{}, 163));
            BR_ID_NAMES.put(4, StringDecoder.decodeAndDecrypt(new byte[]{}, 200));
            BR_ID_NAMES.put(5, NativeStringDecoder.decodeString(new byte[]{}, 8));
        }

        private BrIdStringMap() {}

    }

    public static class LayoutIdMap {

        /**
         * Two different tags map to analytics_client, so either tag resolves to the same layout
         * id.
         */
        public static final HashMap<String, Integer> LAYOUT_NAME_TO_ID = new HashMap<>(4);

        static {
            LAYOUT_NAME_TO_ID.put(NativeStringDecoder.decodeString(new byte[]{}, 180), R.layout.analytics_client);
            LAYOUT_NAME_TO_ID.put(NativeStringDecoder.decodeString(new byte[]{}, 181), R.layout.analytics_client);
            LAYOUT_NAME_TO_ID.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 35), R.layout.dialog_spec);
            LAYOUT_NAME_TO_ID.put(NativeStringDecoder.decodeString(new byte[]{}, 136), R.layout.dashboard_fragment);
        }

        private LayoutIdMap() {}

    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The other modules' mappers it listed are not in the repository
        ArrayList<DataBinderMapper> mapperDependencies = new ArrayList<>(17);
        // Each call builds a new list of new mapper instances, so callers get no shared state
        // between calls.
        mapperDependencies.add(new DataBinderMapperImpl());
        mapperDependencies.add(new app.activitytracker.LayoutBinderMapper());
        mapperDependencies.add(new app.databinding.layout.LayoutDataBinderMapper());
        mapperDependencies.add(new FeatureBinderMapper());
        mapperDependencies.add(new app.databinding.mapper9.AppDataBinderMapper());
        mapperDependencies.add(new app.init.LayoutDataBinderMapper());
        mapperDependencies.add(new BindingMapper());
        return mapperDependencies;
    }

    @Override
    public String convertBrIdToString(int id) {
        // SparseArray.get returns null for any id outside 0–5.
        return BrIdStringMap.BR_ID_NAMES.get(id);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For example, an id not among the three layouts yields 0, so the block is skipped and
        // null is returned.
        int localizedLayoutId = LAYOUT_ID_TO_KEY.get(layoutId);
        if (localizedLayoutId > 0) {
            // A known layout whose view has no tag stops with a RuntimeException, and its message
            // comes from a decoder call.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException(StringDecoder.decodeAndDecrypt(new byte[]{}, 160));
            }
            // The bindings AnalyticsClient, AdError2, DialogSpec, DashboardFragment are not in the repository
            switch (localizedLayoutId) {
                default:
                    break;
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Both a null tag and a tag that is not in the table give 0.
        int resultId = 0;
        if (tag == null) {
            return resultId;
        }
        Integer tmpVal = LayoutIdMap.LAYOUT_NAME_TO_ID.get(tag);
        return tmpVal != null ? tmpVal : resultId;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Returns null for a null or empty array, a layout without a key, or a first view that has
        // a tag; a known layout whose first view has no tag falls through to the exception.
        if (views == null || views.length == 0 || LAYOUT_ID_TO_KEY.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException(NativeStringDecoder.decodeString(new byte[]{}, 242));
    }
}
