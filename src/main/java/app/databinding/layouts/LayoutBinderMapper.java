package app.databinding.layouts;

import app.databinding3.ImageRowBinding;
import app.databinding3.MultiFieldBinding;
import app.databinding3.NestedScrollBinding;
import app.databinding3.TitleListBinding;
import app.databinding3.TitleListItemBinding;
import app.crypt.core.strings.codec.StringDecoder;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jni.strings.NativeStringDecoder;
import com.gallaren.treasure.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LayoutBinderMapper extends DataBinderMapper {
    final static int LAYOUT_BI = 1;

    final static int LAYOUT_DT = 2;

    final static int LAYOUT_LB = 3;

    final static int LAYOUT_RL = 4;

    final static int LAYOUT_MM = 5;

    final static int LAYOUT_YG = 6;

    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.gallaren.treasure.R.layout.by_, LAYOUT_BI);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dtn, LAYOUT_DT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.gallaren.treasure.R.layout.lbr, LAYOUT_LB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.gallaren.treasure.R.layout.rll, LAYOUT_RL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.gallaren.treasure.R.layout.mmk, LAYOUT_MM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.gallaren.treasure.R.layout.ygs, LAYOUT_YG);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException(NativeStringDecoder.decodeString(new byte[]{}, 125));
            }
            // The bindings ChargeStore are not in the repository
            switch(localizedLayoutId) {
                case  LAYOUT_BI: {
                    if(StringDecoder.decodeAndDecrypt(new byte[]{}, 84).equals(tag)) {
                        return new ImageRowBinding(component, view);
                    }
                    throw new IllegalArgumentException(NativeStringDecoder.decodeString(new byte[]{}, 225) + tag);
                }
                case  LAYOUT_DT: {
                    if(NativeStringDecoder.decodeString(new byte[]{}, 135).equals(tag)) {
                        return new TitleListItemBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringDecoder.decodeAndDecrypt(new byte[]{}, 249) + tag);
                }
                case  LAYOUT_LB: {
                    if(NativeStringDecoder.decodeString(new byte[]{}, 139).equals(tag)) {
                        return new TitleListBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringDecoder.decodeAndDecrypt(new byte[]{}, 197) + tag);
                }
                case  LAYOUT_RL: {
                    if(NativeStringDecoder.decodeString(new byte[]{}, 125).equals(tag)) {
                        return new NestedScrollBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringDecoder.decodeAndDecrypt(new byte[]{}, 201) + tag);
                }
                case  LAYOUT_YG: {
                    if(StringDecoder.decodeAndDecrypt(new byte[]{}, 202).equals(tag)) {
                        return new MultiFieldBinding(component, view);
                    }
                    throw new IllegalArgumentException(NativeStringDecoder.decodeString(new byte[]{}, 23) + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException(NativeStringDecoder.decodeString(new byte[]{}, 120));
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The other modules' mappers it listed are not in the repository
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new app.ui.composite.SixModuleBindingMapper());
        result.add(new app.ui.single.SingleModuleBindingMapper());
        result.add(new app.punch.binding.PunchDataBinderMapper());
        result.add(new app.databinding.mapper.AppDataBinderMapper());
        return result;
    }

    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, StringDecoder.decodeAndDecrypt(new byte[]{}, 22));
        }
    }

    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

        static {
            sKeys.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 39), com.gallaren.treasure.R.layout.by_);
            sKeys.put(NativeStringDecoder.decodeString(new byte[]{}, 43), com.gallaren.treasure.R.layout.dtn);
            sKeys.put(NativeStringDecoder.decodeString(new byte[]{}, 14), com.gallaren.treasure.R.layout.lbr);
            sKeys.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 87), com.gallaren.treasure.R.layout.rll);
            sKeys.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 223), com.gallaren.treasure.R.layout.mmk);
            sKeys.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 100), com.gallaren.treasure.R.layout.ygs);
        }
    }
}
