/*
 * Resolves data binding objects for a fixed set of sixteen layouts and translates between layout
 * tags, layout resource ids and binding variable ids. A layout resource id is first turned into a
 * small code through LAYOUT_ID_MAP, and getDataBinder switches on that code after checking the
 * root view's tag; only code 9 yields a binding here. getLayoutId maps a root tag string back to a
 * resource id through LayoutIdLookup, and convertBrIdToString names variable ids through
 * BrIdLookup. All tables are static and filled once when their class loads.
 */
package app.init;

import app.init.databinding.PyBindingImpl;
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

/**
 * Answers the data binding library's lookups for this module and hands it the further mappers
 * returned by collectDependencies.
 */
public class LayoutDataBinderMapper extends DataBinderMapper {

    /**
     * Internal layout codes run from 1 to 16 and are all positive, because 0 is what
     * SparseIntArray returns for a missing key and so means an unknown layout.
     */
    private static final int LAYOUT_CODE_7 = 7;
    private static final int LAYOUT_CODE_15 = 15;
    private static final int LAYOUT_CODE_13 = 13;
    private static final int LAYOUT_CODE_8 = 8;
    private static final int LAYOUT_CODE_16 = 16;
    private static final int LAYOUT_CODE_9 = 9;
    private static final int LAYOUT_CODE_6 = 6;
    private static final int LAYOUT_CODE_4 = 4;
    private static final int LAYOUT_CODE_12 = 12;
    private static final int LAYOUT_CODE_1 = 1;
    private static final int LAYOUT_CODE_2 = 2;
    private static final int LAYOUT_CODE_3 = 3;
    private static final int LAYOUT_CODE_11 = 11;
    private static final int LAYOUT_CODE_5 = 5;
    private static final int LAYOUT_CODE_10 = 10;
    private static final int LAYOUT_CODE_14 = 14;
    /**
     * Keyed by layout resource id, valued by the internal code used in the switch of
     * getDataBinder.
     */
    private static final SparseIntArray LAYOUT_ID_MAP = new SparseIntArray(16);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 9 is only an initial size; the list ends up holding two mappers.
        List<DataBinderMapper> results = new ArrayList<DataBinderMapper>(9);
        results.add( new DataBinderMapperImpl());
        // The other modules' mappers it listed are not in the repository or are reached by name (DataBinderMapperImpl)
        results.add( new app.activitytracker.LayoutBinderMapper());
        return results;
    }

    static {
        // Each of the sixteen layouts gets a distinct code, and LayoutIdLookup holds the same
        // sixteen resource ids as values.
        LAYOUT_ID_MAP.put(R.layout.w86, LAYOUT_CODE_1);
        LAYOUT_ID_MAP.put(R.layout.fry, LAYOUT_CODE_2);
        LAYOUT_ID_MAP.put(R.layout.mg, LAYOUT_CODE_3);
        LAYOUT_ID_MAP.put(R.layout.pof, LAYOUT_CODE_4);
        LAYOUT_ID_MAP.put(R.layout.jzm, LAYOUT_CODE_5);
        LAYOUT_ID_MAP.put(R.layout.cwv, LAYOUT_CODE_6);
        LAYOUT_ID_MAP.put(R.layout.fio, LAYOUT_CODE_7);
        LAYOUT_ID_MAP.put(R.layout.cm5, LAYOUT_CODE_8);
        LAYOUT_ID_MAP.put(R.layout.py_, LAYOUT_CODE_9);
        LAYOUT_ID_MAP.put(R.layout.ou4, LAYOUT_CODE_10);
        LAYOUT_ID_MAP.put(R.layout.xr9, LAYOUT_CODE_11);
        LAYOUT_ID_MAP.put(R.layout.hhg, LAYOUT_CODE_12);
        LAYOUT_ID_MAP.put(R.layout.fh3, LAYOUT_CODE_13);
        LAYOUT_ID_MAP.put(R.layout.i_b, LAYOUT_CODE_14);
        LAYOUT_ID_MAP.put(R.layout.ay7, LAYOUT_CODE_15);
        LAYOUT_ID_MAP.put(R.layout.q7h, LAYOUT_CODE_16);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Yields 0 for any layout id not put into the map, which skips straight to returning null.
        int localizedLayoutId = LAYOUT_ID_MAP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout whose root view carries no tag cannot be matched, so it fails instead
            // of returning null.
            if(tag == null) {
                throw new RuntimeException(StringDecoder.decodeAndDecrypt(new byte[]{}, 226));
            }
            switch(localizedLayoutId) {
                // The bindings of the other fifteen layouts are not in the repository
                case  LAYOUT_CODE_9: {
                    // The tag is an Object, so a tag that is not an equal String fails this test
                    // and falls through to the exception.
                    if(NativeStringDecoder.decodeString(new byte[]{}, 86).equals(tag)) {
                        return new PyBindingImpl(component, view);
                    }
                    // The offending tag is appended to the message so the failing value is
                    // visible.
                    throw new IllegalArgumentException(NativeStringDecoder.decodeString(new byte[]{}, 136) + tag);
                }
            }
        }
        // Reached for unknown layouts and for known codes that have no case in the switch, such as
        // code 1.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0, the same value as an unknown tag.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdLookup.LAYOUT_IDS_BY_TAG.get(tag);
        // Unboxing is guarded, since HashMap.get returns null for absent keys.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view,
      int layoutId) {

        // A null or empty array has no root view to inspect.
        if(view == null || view.length == 0) {
            return null;
        }

        // For example R.layout.w86 gives code 1, which passes the first test; if view[0] then has
        // no tag the method throws, while a tagged first view or an unknown layout returns null.
        if(LAYOUT_ID_MAP.get(layoutId) <= 0 || view[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException(NativeStringDecoder.decodeString(new byte[]{}, 107));
    }
    @Override
    public String convertBrIdToString(int id) {
        // SparseArray.get returns null for any id outside 0 to 5.
        return BrIdLookup.BR_ID_NAMES.get(id);
    }

    public static class BrIdLookup {
        /**
         * Holds six names for variable ids 0 to 5, built at class load.
         */
        public static final SparseArray<String> BR_ID_NAMES = new SparseArray<String>(6);
        static {
            BR_ID_NAMES.put(0, NativeStringDecoder.decodeString(new byte[]{}, 243));
            BR_ID_NAMES.put(1, NativeStringDecoder.decodeString(new byte[]{}, 142));
            BR_ID_NAMES.put(2, StringDecoder.decodeAndDecrypt(new byte[]{}, 183));
            BR_ID_NAMES.put(3, NativeStringDecoder.decodeString(new byte[]{}, 198));
            BR_ID_NAMES.put(4, StringDecoder.decodeAndDecrypt(new byte[]{}, 233));
            BR_ID_NAMES.put(5, NativeStringDecoder.decodeString(new byte[]{}, 128));
        }

        /**
         * The private constructor keeps the holder from being instantiated.
         */
        private BrIdLookup() {}
    }

    public static class LayoutIdLookup {
        /**
         * Keyed by root tag string, valued by layout resource id; read by getLayoutId.
         */
        public static final HashMap<String, Integer> LAYOUT_IDS_BY_TAG
             = new HashMap<String, Integer>(16);
        static {
            // Keys are decoded when the class loads, and two equal decoded keys would leave only
            // the later resource id.
            LAYOUT_IDS_BY_TAG.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 135),
                      R.layout.w86);
            LAYOUT_IDS_BY_TAG.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 250),
                      R.layout.fry);
            LAYOUT_IDS_BY_TAG.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 136),
                      R.layout.mg);
            LAYOUT_IDS_BY_TAG.put(NativeStringDecoder.decodeString(new byte[]{}, 200),
                      R.layout.pof);
            LAYOUT_IDS_BY_TAG.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 149),
                      R.layout.jzm);
            LAYOUT_IDS_BY_TAG.put(NativeStringDecoder.decodeString(new byte[]{}, 211),
                      R.layout.cwv);
            LAYOUT_IDS_BY_TAG.put(NativeStringDecoder.decodeString(new byte[]{}, 38),
                      R.layout.fio);
            LAYOUT_IDS_BY_TAG.put(NativeStringDecoder.decodeString(new byte[]{}, 24),
                      R.layout.cm5);
            LAYOUT_IDS_BY_TAG.put(NativeStringDecoder.decodeString(new byte[]{}, 131),
                      R.layout.py_);
            LAYOUT_IDS_BY_TAG.put(NativeStringDecoder.decodeString(new byte[]{}, 161),
                      R.layout.ou4);
            LAYOUT_IDS_BY_TAG.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 184),
                      R.layout.xr9);
            LAYOUT_IDS_BY_TAG.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 19),
                      R.layout.hhg);
            LAYOUT_IDS_BY_TAG.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 188),
                      R.layout.fh3);
            LAYOUT_IDS_BY_TAG.put(NativeStringDecoder.decodeString(new byte[]{}, 66),
                      R.layout.i_b);
            LAYOUT_IDS_BY_TAG.put(NativeStringDecoder.decodeString(new byte[]{}, 165),
                      R.layout.ay7);
            LAYOUT_IDS_BY_TAG.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 253),
                      R.layout.q7h);
        }

        private LayoutIdLookup() {}
    }
}
