/*
 * Provides this module's data-binding mapper with empty lookup tables, so it resolves no layouts
 * of its own. Lookups read the static id table and LayoutIdMap, both created empty, so getLayoutId
 * returns 0 and both getDataBinder overloads return null. Any other bindings come from the
 * dependency mapper that collectDependencies returns. BrIdNames maps only index 0 to a decoded
 * name.
 */
package app.databinding4;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.crypt.strings.codec.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {

    // Layout id -> internal binding index; this module declares no layouts.
    public static final SparseIntArray id;

    public static class LayoutIdMap {
        public static final HashMap<String, Integer> layoutIds;

        static {
            layoutIds = new HashMap<>(0);
        }
    }

    public static class BrIdNames {
        public static final SparseArray<String> names;

        static {
            names = new SparseArray<>(1);
            byte[] result = new byte[0];
            // Only key 0 is filled, so convertBrIdToString returns null for every other id.
            names.put(0, NativeStringDecoder.decodeString(result, 153));
        }
    }

    static {
        id = new SparseIntArray(0);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> r = new ArrayList<>(1);
        // Listing the base-adapters mapper as a dependency lets data binding look up bindings
        // there that this mapper does not have.
        r.add(new DataBinderMapperImpl());
        return r;
    }

    @Override
    public String convertBrIdToString(int localId) {
        String localVal = BrIdNames.names.get(localId);
        return localVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, and with the table empty the tag check
        // never runs; the method returns null.
        int tmpVal = id.get(layoutId);
        if (tmpVal > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                byte[] str = new byte[0];
                throw new RuntimeException(StringDecoder.decodeAndDecrypt(str, 126));
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            // A null tag gives 0, the same result as a tag absent from the empty map.
            return 0;
        }
        Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
        return tmpVal != null ? tmpVal.intValue() : 0;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup; otherwise only the first view's
        // tag is checked.
        if(views != null && views.length != 0) {
            int j = id.get(layoutId);
            if(j > 0 && views[0].getTag() == null) {
                byte[] localTmp = new byte[0];
                throw new RuntimeException(NativeStringDecoder.decodeString(localTmp, 248));
            }
            return null;
        }
        return null;
    }
}
