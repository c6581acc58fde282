/*
 * Resolves data-binding classes for this module's nine layouts. The static block maps each layout
 * resource id to an index from 1 to 9. getDataBinder switches on that index, checks the root
 * view's tag string, and only then constructs the matching binding. getLayoutId works the other
 * way, from a tag string to a layout id through LayoutIdMap, and convertBrIdToString reads
 * BrIdNames. For each layout, the tag compared in getDataBinder is decoded with the same call and
 * argument as that layout's key in LayoutIdMap, so both places must change together when a layout
 * is added.
 */
package app.ui.run;

import app.crypt.strings.decode.StringDecoder;
import app.mapper.core.ModuleMapperSix;
import app.ui.single.SingleModuleBindingMapper;
import app.ui.run.databinding.ItemBindingImpl;
import app.ui.run.databinding.MedalBindingImpl;
import app.ui.run.databinding.Md5Util;
import app.ui.run.databinding.RecyclerBindingImpl;
import app.ui.run.databinding.RecyclerTitleBindingImpl;
import app.ui.run.databinding.RunBaseBarBindingImpl;
import app.ui.run.databinding.RunBindingImpl;
import app.ui.run.databinding.TitleImageBindingImpl;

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
    /**
     * Holds one entry, at key 0; for any other id, SparseArray.get yields null, so
     * convertBrIdToString returns null.
     */
    public static class BrIdNames{
        public static final SparseArray<String> brIdToName = new SparseArray<>(1);
        static {
            brIdToName.put(0, StringDecoder.decodeAndDecrypt(new byte[]{}, 235));
        }
    }

    /**
     * The capacity of 9 matches the nine puts below; every key is the tag string that
     * getDataBinder expects on the root view of that layout.
     */
    public static class LayoutIdMap {
        public static final HashMap<String, Integer> layoutIdByName = new HashMap<>(9);
        static {
            layoutIdByName.put(NativeStringDecoder.decodeString(new byte[]{}, 155), R.layout.fs3);
            layoutIdByName.put(NativeStringDecoder.decodeString(new byte[]{}, 153), R.layout.px3);
            layoutIdByName.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 236), R.layout.d1);
            layoutIdByName.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 77), R.layout.w5);
            layoutIdByName.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 78), R.layout.hl0);
            layoutIdByName.put(NativeStringDecoder.decodeString(new byte[]{}, 50), R.layout.n2m);
            layoutIdByName.put(NativeStringDecoder.decodeString(new byte[]{}, 185), R.layout.i0t);
            layoutIdByName.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 153), R.layout.wu4);
            layoutIdByName.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 251), R.layout.ywl);
        }
    }

    static {
        // Indexes start at 1 because SparseIntArray.get returns 0 for an absent key, and
        // getDataBinder treats anything not above 0 as a layout this mapper does not handle.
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
        // A new list is built on each call; it holds three mappers even though its initial
        // capacity is 9.
        result.add(new DataBinderMapperImpl());
        result.add(new SingleModuleBindingMapper());
        result.add(new ModuleMapperSix());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout id not put in the static block, such as one from another module, reads as 0
        // here, so the method skips straight to return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // The binding is chosen by comparing this tag, so a root view without a tag is
            // rejected with an exception instead of yielding null.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException(StringDecoder.decodeAndDecrypt(new byte[]{}, 30));
            }
            // The binding of hl0 is not in the repository
            switch(localizedLayoutId) {
                // Example: R.layout.fs3 maps to index 1; the tag must equal the string stored for
                // fs3 in LayoutIdMap, or an IllegalArgumentException carrying the actual tag is
                // thrown.
                case  1: {
                    if (NativeStringDecoder.decodeString(new byte[]{}, 155).equals(tag)) {
                            return new RecyclerTitleBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(StringDecoder.decodeAndDecrypt(new byte[]{}, 154) + tag);
                }
                case  2: {
                    if (NativeStringDecoder.decodeString(new byte[]{}, 153).equals(tag)) {
                            return new RunBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(StringDecoder.decodeAndDecrypt(new byte[]{}, 141) + tag);
                }
                case  3: {
                    if (StringDecoder.decodeAndDecrypt(new byte[]{}, 236).equals(tag)) {
                            return new MedalBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(StringDecoder.decodeAndDecrypt(new byte[]{}, 14) + tag);
                }
                case  4: {
                    if (StringDecoder.decodeAndDecrypt(new byte[]{}, 77).equals(tag)) {
                            return new RunBaseBarBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(NativeStringDecoder.decodeString(new byte[]{}, 209) + tag);
                }
                // Index 5 has no case, so that layout falls out of the switch and reaches the null
                // return below.
                case  6: {
                    if (NativeStringDecoder.decodeString(new byte[]{}, 50).equals(tag)) {
                            return new TitleImageBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(NativeStringDecoder.decodeString(new byte[]{}, 70) + tag);
                }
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
        // Reached for unknown layout ids and for any known index that has no case in the switch.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
        // The checks run left to right, so view[0] is read only when the array is non-null and
        // non-empty and the layout is one of this mapper's.
        if (view == null || view.length == 0 || layoutIds.get(layoutId) <= 0) {
            return null;
        }
        // Only the first view's tag is checked; when it is present the method still returns null,
        // because this overload constructs no binding from several root views.
        if (view[0].getTag() == null) {
            throw new RuntimeException(NativeStringDecoder.decodeString(new byte[]{}, 34));
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag yields 0, the same result as an unknown tag, so callers cannot tell the two
        // apart from the return value.
        if (tag == null) {
            return 0;
        }
        // A missing key gives null, which is turned into 0 rather than unboxed, which would throw
        // a NullPointerException.
        Integer tmpVal = LayoutIdMap.layoutIdByName.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localizedId) {
        // Only id 0 has an entry, so every other id returns null.
        return BrIdNames.brIdToName.get(localizedId);
    }
}
