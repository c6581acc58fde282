package app.feature.main;

import app.common.base.CommonBinderMapper;
import app.ui.fragment2.ComponentBinderMapper;
import app.events.impl.CoreBinderMapper;
import app.feature.base.view.FeatureBaseBinderMapper;
import app.selrevex.DependencyMapper8;
import app.feature.content.data.DependencyMapper9;
import app.feature.data.DataModuleBinderMapper;
import app.binding.mapper.FeatureBinderMapper;
import app.startup.DependencyMapper11;
import app.feature.layout.LayoutModuleBinderMapper;
import app.feature.main.databinding.AdLoader;
import app.feature.main.databinding.AdRequest;
import app.feature.main.databinding.AdTokenAlias;
import app.feature.main.databinding.AnalyticsClient;
import app.feature.main.databinding.AnimationState;
import app.feature.main.databinding.ChargeStore;
import app.feature.page.LayoutDataBinderMapper;
import app.library.frame.mapper.base.DataBinderMapperFrame;
import app.library.frame.mapper.component.ComponentBinderMapperC;
import app.binding.mapper2.AppDataBinderMapper;
import app.shared.binding.base.BindingMapper;
import app.shared.binding.extra.SharedBindingMapper;
import app.util.security.strings.codec.StringDecoder;
import app.widget.base.view.DependencyMapper5;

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
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(18);
        result.add(new DataBinderMapperImpl());
        result.add(new CommonBinderMapper());
        result.add(new ComponentBinderMapper());
        result.add(new CoreBinderMapper());
        result.add(new DataBinderMapperFrame());
        result.add(new AppDataBinderMapper());
        result.add(new ComponentBinderMapperC());
        result.add(new DependencyMapper5());
        result.add(new FeatureBaseBinderMapper());
        result.add(new LayoutModuleBinderMapper());
        result.add(new DataModuleBinderMapper());
        result.add(new FeatureBinderMapper());
        result.add(new DependencyMapper8());
        result.add(new DependencyMapper9());
        result.add(new LayoutDataBinderMapper());
        result.add(new DependencyMapper11());
        result.add(new BindingMapper());
        result.add(new SharedBindingMapper());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return BrIdNames.brIdNames.get(localId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutCode = layoutCodesById.get(layoutId);
        if (localizedLayoutCode > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException(NativeStringDecoder.decode(new byte[]{}, 26));
            }
            switch(localizedLayoutCode) {
                case LAYOUT_CODE_ONE: {
                    if (NativeStringDecoder.decode(new byte[]{}, 238).equals(tag)) {
                        return new AnalyticsClient(component, view);
                    }
                    throw new IllegalArgumentException(StringDecoder.decodeAndDecrypt(new byte[]{}, 224) + tag);
                }
                case LAYOUT_CODE_TWO: {
                    if (StringDecoder.decodeAndDecrypt(new byte[]{}, 78).equals(tag)) {
                        return new AnimationState(component, view);
                    }
                    throw new IllegalArgumentException(StringDecoder.decodeAndDecrypt(new byte[]{}, 180) + tag);
                }
                case LAYOUT_CODE_THREE: {
                    if (StringDecoder.decodeAndDecrypt(new byte[]{}, 120).equals(tag)) {
                        return new AdLoader(component, view);
                    }
                    throw new IllegalArgumentException(StringDecoder.decodeAndDecrypt(new byte[]{}, 85) + tag);
                }
                case LAYOUT_CODE_FOUR: {
                    if (NativeStringDecoder.decode(new byte[]{}, 103).equals(tag)) {
                        return new AdRequest(component, view);
                    }
                    throw new IllegalArgumentException(StringDecoder.decodeAndDecrypt(new byte[]{}, 138) + tag);
                }
                case LAYOUT_CODE_FIVE: {
                    if (StringDecoder.decodeAndDecrypt(new byte[]{}, 31).equals(tag)) {
                        return new ChargeStore(component, view);
                    }
                    throw new IllegalArgumentException(StringDecoder.decodeAndDecrypt(new byte[]{}, 217) + tag);
                }
                case LAYOUT_CODE_SIX: {
                    if (NativeStringDecoder.decode(new byte[]{}, 138).equals(tag)) {
                        return new AdTokenAlias(component, view);
                    }
                    throw new IllegalArgumentException(StringDecoder.decodeAndDecrypt(new byte[]{}, 181) + tag);
                }
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdMap.layoutIdsByName.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutCode = layoutCodesById.get(layoutId);
        if (localizedLayoutCode > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException(NativeStringDecoder.decode(new byte[]{}, 176));
            }
        }
        return null;
    }

    public static class BrIdNames {
        public static final SparseArray<String> brIdNames;

        static {
            brIdNames = new SparseArray<String>(6);
            brIdNames.put(0, NativeStringDecoder.decode(new byte[]{}, 144));
            brIdNames.put(1, StringDecoder.decodeAndDecrypt(new byte[]{}, 104));
            brIdNames.put(2, StringDecoder.decodeAndDecrypt(new byte[]{}, 235));
            brIdNames.put(3, StringDecoder.decodeAndDecrypt(new byte[]{}, 39));
            brIdNames.put(4, NativeStringDecoder.decode(new byte[]{}, 172));
            brIdNames.put(5, NativeStringDecoder.decode(new byte[]{}, 151));
        }

        private BrIdNames() {
        }
    }

    public static class LayoutIdMap {
        public static final HashMap<String, Integer> layoutIdsByName;

        static {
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
