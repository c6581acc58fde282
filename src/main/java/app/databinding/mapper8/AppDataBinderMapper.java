/*
 * Maps layout resource ids to binding classes for the gpx and mw0 layouts, and lists further
 * mappers in collectDependencies so that the data-binding library can consult them for other
 * layouts. getDataBinder turns the resource id into a small code through layoutCodes. It then
 * compares the root view's tag with a decoded expected string before constructing GpxBindingImpl
 * or SigTzyBindingImpl. getLayoutId and convertBrIdToString answer reverse lookups from the nested
 * LayoutIdLookup and BrIdLookup tables. An unknown layout or id yields null or 0 rather than an
 * error.
 */
package app.databinding.mapper8;

import app.crypt.strings.core.impl.StringDecoder;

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
 * 应用数据绑定映射器类
 * 继承自DataBinderMapper，用于管理布局ID与数据绑定类的映射关系
 */
public class AppDataBinderMapper extends DataBinderMapper {
    // 定义布局内部标识常量
    private static final int LAYOUT_GPX = 1;   // gpx布局
    private static final int LAYOUT_MW0 = 2;   // mw0布局
    /** 布局ID映射表，用于将布局资源ID映射到内部标识符 */
    private static final SparseIntArray layoutCodes = new SparseIntArray(2);

    static {
        // 初始化布局ID映射表，将具体的布局资源ID映射到内部标识符
        layoutCodes.put(R.layout.gpx, LAYOUT_GPX);
        layoutCodes.put(R.layout.mw0, LAYOUT_MW0);
    }

    /**
     * 收集所有相关的数据绑定映射器依赖
     * @return 依赖的数据绑定映射器列表
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // 16 is only the initial capacity; three mappers are added.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(16);
        // 添加支持库的数据绑定映射器  
        result.add(new DataBinderMapperImpl());
        // The other modules' mappers it listed are not in the repository or are still pending
        result.add(new app.activitytracker.LayoutBinderMapper());
        result.add(new app.main.tabs.manager.AppDataBinderMapper());
        return result;
    }

    /**
     * 根据布局ID和视图获取对应的数据绑定实例
     * @param bindingComponent 绑定组件
     * @param view 要绑定的视图
     * @param layoutId 布局资源ID
     * @return ViewDataBinding 实例，如果找不到匹配的布局则返回null
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // 根据布局ID获取内部布局标识符
        int localizedLayoutId = layoutCodes.get(layoutId);
        // SparseIntArray.get returns 0 for a missing key, which is why the codes start at 1. For
        // example, R.layout.mw0 gives 2 and reaches case LAYOUT_MW0, while an unregistered id
        // gives 0, skips the block and returns null so that another mapper can answer.
        if(localizedLayoutId > 0) {
            // 获取视图的标签，用于校验布局
            final Object tag = view.getTag();
            // A view without a tag was not produced by a data-binding layout, so the method throws
            // instead of binding it.
            if(tag == null) {
                throw new RuntimeException(StringDecoder.decodeAndDecrypt(new byte[]{}, 15));
            }
            // 根据布局类型返回相应的绑定实现
            switch(localizedLayoutId) {
                case  LAYOUT_GPX: {
                    // Calling equals on the decoded string rather than on the tag allows a tag of
                    // any type; a mismatched tag falls through to an IllegalArgumentException that
                    // carries the tag.
                    if(NativeStringDecoder.decodeString(new byte[]{}, 146).equals(tag)) {
                        return new app.databinding.layout4.GpxBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringDecoder.decodeAndDecrypt(new byte[]{}, 226) + tag);
                }
                case  LAYOUT_MW0: {
                    if(NativeStringDecoder.decodeString(new byte[]{}, 237).equals(tag)) {
                        return new app.databinding.layout4.SigTzyBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(NativeStringDecoder.decodeString(new byte[]{}, 211) + tag);
                }
            }
        }
        // Reached only for layouts missing from layoutCodes.
        return null;
    }

    /**
     * 根据布局标签获取对应的布局ID
     * @param tag 布局标签
     * @return 布局资源ID，如果标签为空或找不到对应布局ID则返回0
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag is answered with 0 before the map is consulted.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
        // Returning the boxed value directly would throw NullPointerException on unboxing for an
        // unknown tag, hence the explicit null check.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * 将绑定ID转换为对应的字符串名称
     * @param localId 绑定ID
     * @return 对应的字符串名称
     */
    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for ids outside 0 to 3, so callers can receive null.
        String tmpVal = BrIdLookup.brIdNames.get(localId);
        return tmpVal;
    }

    /**
     * 根据视图数组和布局ID获取数据绑定
     * 此方法主要用于处理合并布局的情况
     * @param bindingComponent 绑定组件
     * @param views 视图数组
     * @param layoutId 布局资源ID
     * @return 始终返回null；已登记布局的首个视图缺少标签时抛出异常
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Returning early on an empty array avoids the ArrayIndexOutOfBoundsException that reading
        // views[0] would throw.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutCodes.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked, and even with a tag present the method returns
            // null, so this overload binds neither layout.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException(NativeStringDecoder.decodeString(new byte[]{}, 221));
            }
        }
        return null;
    }

    /**
     * 布局ID查找表，供getLayoutId使用
     */
    public static class LayoutIdLookup {
        /** 布局ID映射表，用于getLayoutId查找对应的资源ID */
        public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(2);

        static {
            // Runs when LayoutIdLookup is first touched, which is the first getLayoutId call with
            // a non-null tag.
            layoutIds.put(NativeStringDecoder.decodeString(new byte[]{}, 182), R.layout.gpx);
            layoutIds.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 201), R.layout.mw0);
        }

        private LayoutIdLookup() {
        }
    }

    /**
     * 绑定ID查找表，供convertBrIdToString使用
     */
    public static class BrIdLookup {
        /** 绑定ID映射表，用于根据绑定ID查找对应的字符串 */
        public static final SparseArray<String> brIdNames = new SparseArray<String>(4);

        static {
            // Ids 0 to 3 fill the initial capacity of 4; convertBrIdToString resolves any other id
            // to null.
            brIdNames.put(0, NativeStringDecoder.decodeString(new byte[]{}, 80));
            brIdNames.put(1, NativeStringDecoder.decodeString(new byte[]{}, 251));
            brIdNames.put(2, NativeStringDecoder.decodeString(new byte[]{}, 45));
            brIdNames.put(3, NativeStringDecoder.decodeString(new byte[]{}, 147));
        }

        private BrIdLookup() {
        }
    }
}
