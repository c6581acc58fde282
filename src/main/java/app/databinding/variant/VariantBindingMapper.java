/*
 * Maps data-binding layouts for a module that owns one layout, R.layout.sdp, and lists two more
 * mappers in collectDependencies. getLayoutId turns a layout tag into a layout id through
 * VariantLayoutIdMap. getDataBinder then uses layoutBrIds to turn that id into a local index and
 * checks the root view's tag before building SdpBindingImpl. Ids it does not know give 0 or null,
 * so the data-binding framework can try the dependent mappers instead.
 */
package app.databinding.variant;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.crypt.strings.StringDecoder;
import app.databinding.sdp.SdpBindingImpl;
import app.databinding5.AppDataBinderMapper;

import com.gallaren.treasure.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VariantBindingMapper extends DataBinderMapper {
    /**
     * Maps resource layout ids to local indexes starting at 1; SparseIntArray.get returns 0 for a
     * missing key, which getDataBinder reads as a layout this mapper does not own.
     */
    public static final SparseIntArray layoutBrIds = new SparseIntArray(1);

    static {
        layoutBrIds.put(R.layout.sdp, 1);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The other modules' mappers it listed are not in the repository
        List<DataBinderMapper> result = new ArrayList<>(5);
        result.add(new DataBinderMapperImpl());
        result.add(new AppDataBinderMapper());
        return result;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = VariantLayoutIdMap.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return VariantBrIdNames.brIdNames.get(localId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutBrIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException(StringDecoder.decodeAndDecrypt(new byte[]{}, 125));
            }
            switch (localizedLayoutId) {
                case 1: {
                    // The view's tag must equal the expected layout tag string; a view tagged for
                    // another layout is rejected, with its tag added to the end of the message.
                    if ((StringDecoder.decodeAndDecrypt(new byte[]{}, 122)).equals(tag)) {
                        return new SdpBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringDecoder.decodeAndDecrypt(new byte[]{}, 163) + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        // Even a known layout ends in null after the tag check, since this mapper builds no
        // multi-root binding; a null or empty array has already returned before views[0] is read.
        int localizedLayoutId = layoutBrIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException(StringDecoder.decodeAndDecrypt(new byte[]{}, 136));
            }
        }
        return null;
    }

    public static class VariantBrIdNames {
        public static final SparseArray<String> brIdNames = new SparseArray<String>(1);

        static {
            brIdNames.put(0, StringDecoder.decodeAndDecrypt(new byte[]{}, 120));
        }
    }

    public static class VariantLayoutIdMap {
        public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(1);

        static {
            layoutIds.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 90), R.layout.sdp);
        }
    }
}
