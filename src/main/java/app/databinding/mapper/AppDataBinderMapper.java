/*
 * Resolves data-binding layouts for this module. A layout resource id is mapped to a local
 * constant, and the root view's tag is checked against an expected string from StringDecoder or
 * NativeStringDecoder. The matching binding class is then constructed. getLayoutId runs the
 * reverse path from tag string to layout id, and convertBrIdToString maps binding variable ids to
 * names.
 */
package app.databinding.mapper;

import app.databinding.mapper.bindings.Cw0BindingImpl;
import app.databinding.mapper.bindings.JxtBindingImpl;
import app.databinding.mapper.bindings.RatBindingImpl;
import app.databinding.mapper.bindings.UvnBindingImpl;
import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.gallaren.treasure.R;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
    private static final int LAYOUT_JXT = 1;

    private static final int LAYOUT_RAT = 2;

    private static final int LAYOUT_UVN = 3;

    private static final int LAYOUT_CW0 = 4;

    /**
     * Maps each R.layout id to a local constant from 1 to 4. SparseIntArray.get returns 0 for an
     * absent key, so 0 must never be used as a constant; that is why getDataBinder tests for a
     * value above 0.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jxt, LAYOUT_JXT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rat, LAYOUT_RAT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.uvn, LAYOUT_UVN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cw0, LAYOUT_CW0);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The other modules' mappers it listed are not in the repository or are reached by name (DataBinderMapperImpl)
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        result.add(new DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.rat yields 2 and takes the LAYOUT_RAT branch, while a layout not
        // registered here yields 0 and the method returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // The tag both selects and validates the binding, so an untagged view is rejected
            // before any branch is tried.
            if(tag == null) {
                throw new RuntimeException(NativeStringDecoder.decode(new byte[]{}, 33));
            }
            // Each branch must use the same decoder and argument as InnerLayoutIdLookup uses for
            // that layout, or getLayoutId and getDataBinder disagree about a tag.
            switch(localizedLayoutId) {
                case  LAYOUT_JXT: {
                    if(NativeStringDecoder.decode(new byte[]{}, 164).equals(tag)) {
                        return new JxtBindingImpl(component, view);
                    }
                    // A tag that does not match the layout's expected string is reported with the
                    // tag itself appended to the message.
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 32) + tag);
                }
                case  LAYOUT_RAT: {
                    if(StringDecoder.decode(new byte[]{}, 167).equals(tag)) {
                        return new RatBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(NativeStringDecoder.decode(new byte[]{}, 146) + tag);
                }
                case  LAYOUT_UVN: {
                    if(NativeStringDecoder.decode(new byte[]{}, 186).equals(tag)) {
                        return new UvnBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 49) + tag);
                }
                case  LAYOUT_CW0: {
                    if(StringDecoder.decode(new byte[]{}, 27).equals(tag)) {
                        return new Cw0BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 115) + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] below always exists.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // For a registered layout only the first view's tag is checked; past that check the method
        // returns null whatever the layout.
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException(NativeStringDecoder.decode(new byte[]{}, 32));
            }
        }
        return null;
    }
    @Override
    public int getLayoutId(String tag) {
        // A null tag and an unregistered tag both give 0, the same "no layout" value the
        // SparseIntArray lookup uses.
        if(tag == null) {
            return 0;
        }
        final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any id other than the single registered id 0.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, NativeStringDecoder.decode(new byte[]{}, 68));
        }
    }

    public static class InnerLayoutIdLookup {
        /**
         * Keys come from the same decoder calls as the tag checks in getDataBinder, so each key
         * resolves back to the layout whose binding accepts that tag.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

        static {
            sKeys.put(NativeStringDecoder.decode(new byte[]{}, 164), R.layout.jxt);
            sKeys.put(StringDecoder.decode(new byte[]{}, 167), R.layout.rat);
            sKeys.put(NativeStringDecoder.decode(new byte[]{}, 186), R.layout.uvn);
            sKeys.put(StringDecoder.decode(new byte[]{}, 27), R.layout.cw0);
        }
    }
}
