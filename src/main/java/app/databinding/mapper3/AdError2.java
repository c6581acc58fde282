/*
 * Maps nine layout resource ids and their key strings to generated binding classes, as a data
 * binding mapper. layoutCodes turns a layout resource id into a case number from 1 to 9.
 * getDataBinder uses that case number to pick the binding class, after checking the view's tag
 * against the string that LayoutIdMap stores as that layout's key. getLayoutId reads LayoutIdMap
 * from key to resource id, so a key found there, passed back through layoutCodes, reaches the same
 * case.
 */
package app.databinding.mapper3;

import app.binding.TitleBarBinding;
import app.binding.ProfileFormBinding;
import app.binding.StatusPanelBinding;
import app.binding.HeaderBarBinding;
import app.binding.DetailListBinding;
import app.binding.ToolbarBinding;
import app.binding.DialogBinding;
import app.binding.FooterBinding;
import app.binding.ScreenBinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.crypt.strings.decode.StringDecoder;
import com.jni.strings.NativeStringDecoder;
import com.gallaren.treasure.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdError2 extends DataBinderMapper {

    /**
     * Keyed by layout resource id, with the case number used by getDataBinder as the value. Each
     * resource id must appear once, because a repeated put would overwrite the earlier case
     * number.
     */
    public static final SparseIntArray layoutCodes = new SparseIntArray(9);

    static {
        layoutCodes.put(R.layout.ssw, 1);
        layoutCodes.put(R.layout.jt0, 2);
        layoutCodes.put(R.layout.ex8, 3);
        layoutCodes.put(R.layout.fpg, 4);
        layoutCodes.put(R.layout.vb7, 5);
        layoutCodes.put(R.layout.lle, 6);
        layoutCodes.put(R.layout.ve0, 7);
        layoutCodes.put(R.layout.xbh, 8);
        layoutCodes.put(R.layout.d0p, 9);
    }


    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The other modules' mappers it listed are not in the repository or are reached by name (DataBinderMapperImpl)
        List<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(9);
        // A new list and new mapper instances are built on every call, so callers never share one
        // list.
        mappers.add(new DataBinderMapperImpl());
        mappers.add(new app.ui.single.SingleModuleBindingMapper());
        return mappers;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id it does not hold, and BrIdMap registers only id
        // 0, so every other id yields null.
        return BrIdMap.brNames.get(localId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutIdx) {
        // The argument is used as a layout resource id key. SparseIntArray.get returns 0 for an
        // unknown key, which the check below turns into a null result rather than an exception.
        int layoutId = layoutCodes.get(layoutIdx);
        if (layoutId <= 0) {
            return null;
        }
        // For a known layout, a root view with no tag is an error, since the tag is what each case
        // compares to confirm the layout.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException(NativeStringDecoder.decodeString(new byte[]{}, 164));
        }
        switch (layoutId) {
            case 1: {
                // Each case accepts the view only if its tag equals the string stored for the same
                // layout in LayoutIdMap, and otherwise throws with the tag appended to the
                // message. For example, R.layout.ssw maps to case 1, and its LayoutIdMap key comes
                // from the same decodeString call with 59, so a matching tag yields a
                // ScreenBinding.
                if (NativeStringDecoder.decodeString(new byte[]{}, 59).equals(tag)) {
                    return new ScreenBinding(component, view);
                }
                throw new IllegalArgumentException(NativeStringDecoder.decodeString(new byte[]{}, 180) + tag);
            }
            case 2: {
                if (StringDecoder.decodeAndDecrypt(new byte[]{}, 137).equals(tag)) {
                    return new HeaderBarBinding(component, view);
                }
                throw new IllegalArgumentException(StringDecoder.decodeAndDecrypt(new byte[]{}, 206) + tag);
            }
            case 3: {
                if (StringDecoder.decodeAndDecrypt(new byte[]{}, 66).equals(tag)) {
                    return new StatusPanelBinding(component, view);
                }
                throw new IllegalArgumentException(NativeStringDecoder.decodeString(new byte[]{}, 244) + tag);
            }
            case 4: {
                if (NativeStringDecoder.decodeString(new byte[]{}, 78).equals(tag)) {
                    return new TitleBarBinding(component, view);
                }
                throw new IllegalArgumentException(NativeStringDecoder.decodeString(new byte[]{}, 200) + tag);
            }
            case 5: {
                if (NativeStringDecoder.decodeString(new byte[]{}, 94).equals(tag)) {
                    return new ToolbarBinding(component, view);
                }
                throw new IllegalArgumentException(NativeStringDecoder.decodeString(new byte[]{}, 169) + tag);
            }
            case 6: {
                if (NativeStringDecoder.decodeString(new byte[]{}, 101).equals(tag)) {
                    return new DetailListBinding(component, view);
                }
                throw new IllegalArgumentException(StringDecoder.decodeAndDecrypt(new byte[]{}, 67) + tag);
            }
            case 7: {
                if (StringDecoder.decodeAndDecrypt(new byte[]{}, 32).equals(tag)) {
                    return new FooterBinding(component, view);
                }
                throw new IllegalArgumentException(NativeStringDecoder.decodeString(new byte[]{}, 170) + tag);
            }
            case 8: {
                if (NativeStringDecoder.decodeString(new byte[]{}, 11).equals(tag)) {
                    return new ProfileFormBinding(component, view);
                }
                throw new IllegalArgumentException(NativeStringDecoder.decodeString(new byte[]{}, 159) + tag);
            }
            case 9: {
                if (StringDecoder.decodeAndDecrypt(new byte[]{}, 74).equals(tag)) {
                    return new DialogBinding(component, view);
                }
                throw new IllegalArgumentException(NativeStringDecoder.decodeString(new byte[]{}, 18) + tag);
            }
        }
        // Reached only if layoutCodes held a value outside 1 to 9, which none of its current
        // entries do.
        return null;
    }

    @Override
    public int getLayoutId(String key) {
        // A null key and a key missing from LayoutIdMap both give 0, the same value layoutCodes
        // yields for an unknown layout.
        if (key == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdMap.namesToLayouts.get(key);
        // The ternary keeps a missing entry from unboxing a null Integer.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutIdx) {
        // A null or empty array returns null before index 0 is read, which would otherwise throw.
        if (views == null || views.length == 0) {
            return null;
        }
        int layoutId = layoutCodes.get(layoutIdx);
        if (layoutId <= 0) {
            return null;
        }
        // Only the first view's tag is checked. After that check this overload returns null for
        // every layout, including the nine known ones.
        if (views[0].getTag() == null) {
            throw new RuntimeException(StringDecoder.decodeAndDecrypt(new byte[]{}, 243));
        }
        return null;
    }

    /**
     * Lookup table for convertBrIdToString, sized for its single entry.
     */
    public static class BrIdMap {
        public static final SparseArray<String> brNames = new SparseArray<>(1);

        static {
            brNames.put(0, NativeStringDecoder.decodeString(new byte[]{}, 243));
        }
    }

    public static class LayoutIdMap {
        /**
         * Mirrors the tag checks in getDataBinder: each key is the string a view's tag must equal
         * for that layout, mapped to the same resource id that layoutCodes holds. The two tables
         * must therefore be changed together, or getLayoutId would return ids that getDataBinder
         * rejects.
         */
        public static final HashMap<String, Integer> namesToLayouts = new HashMap<>(9);

        static {
            namesToLayouts.put(NativeStringDecoder.decodeString(new byte[]{}, 59), R.layout.ssw);
            namesToLayouts.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 137), R.layout.jt0);
            namesToLayouts.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 66), R.layout.ex8);
            namesToLayouts.put(NativeStringDecoder.decodeString(new byte[]{}, 78), R.layout.fpg);
            namesToLayouts.put(NativeStringDecoder.decodeString(new byte[]{}, 94), R.layout.vb7);
            namesToLayouts.put(NativeStringDecoder.decodeString(new byte[]{}, 101), R.layout.lle);
            namesToLayouts.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 32), R.layout.ve0);
            namesToLayouts.put(NativeStringDecoder.decodeString(new byte[]{}, 11), R.layout.xbh);
            namesToLayouts.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 74), R.layout.d0p);
        }
    }
}
