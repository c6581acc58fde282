/*
 * Implements a data binding mapper that supplies no bindings of its own and mainly points the
 * framework at other mappers. Its layout table and required-id table are both empty, so
 * getLayoutId returns 0 for every tag, and both getDataBinder overloads run a tag check and then
 * return null. collectDependencies hands back the list of mappers for other modules to consult.
 * convertBrIdToString looks ids up in a four-entry name table that the nested class fills once,
 * when it is first loaded.
 */
package app.databinding.mapper9;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static app.security.strings.codec.internal.StringDecryptor.decodeAndDecrypt;
import static com.jni.strings.NativeStringDecoder.decodeString;

public class AppDataBinderMapper extends DataBinderMapper {

    public static class BrIds {

        private BrIds() {
        }

        /**
         * Holds variable names for binding ids 0 to 3. Any other id makes convertBrIdToString
         * return null, because SparseArray.get yields null for a missing key.
         */
        public static final SparseArray<String> brIdNames = new SparseArray<>(4);

        static {
            brIdNames.put(0, decodeAndDecrypt(new byte[]{}, 214));
            brIdNames.put(1, decodeString(new byte[]{}, 137));
            brIdNames.put(2, decodeAndDecrypt(new byte[]{}, 222));
            brIdNames.put(3, decodeAndDecrypt(new byte[]{}, 79));
        }
    }

    public static class LayoutIds {

        private LayoutIds() {
        }

        /**
         * Maps layout tags to layout ids. It starts empty and nothing adds to it, so every lookup
         * misses.
         */
        public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);

    }

    /**
     * Marks the layouts whose root view must carry a tag. SparseIntArray.get returns 0 for an
     * absent key, so with no entries the checks in getDataBinder never throw.
     */
    private static final SparseIntArray requiredBrIds = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The other modules' mappers it listed are not in the repository
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new app.binding.mapper2.AppDataBinderMapper());
        result.add(new app.activitytracker.LayoutBinderMapper());
        result.add(new app.databinding.layout.LayoutDataBinderMapper());
        result.add(new app.binding.mapper.FeatureBinderMapper());
        result.add(new app.config.BindingMapper());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A positive entry means the layout needs a tagged root. An untagged view then raises
        // RuntimeException instead of producing a result.
        if(requiredBrIds.get(layoutId) > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException(decodeAndDecrypt(new byte[]{}, 243));
            }

        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        // Returning early on a null or empty array keeps view[0] below from throwing.
        if(view == null || view.length == 0) { return null; }
        if(requiredBrIds.get(layoutId) > 0) {
            if (view[0].getTag() == null) {
                throw new RuntimeException(decodeString(new byte[]{}, 119));
            }

        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gets 0, which is the same answer an unknown tag gets.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIds.layoutIds.get(tag);
        // The null check avoids unboxing a missing value, which would throw NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int id) {
        String tmpVal = BrIds.brIdNames.get(id);
        return tmpVal;
    }
}
