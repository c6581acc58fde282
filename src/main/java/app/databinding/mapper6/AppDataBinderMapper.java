package app.databinding.mapper6;

import app.activitytracker.LayoutBinderMapper;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.jni.strings.NativeStringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {

    private static final SparseIntArray viewTagCounts = new SparseIntArray(0);  //布局标识到绑定类型的映射

    /**
     * BR标识转换
     */
    public static class BrIdMap {
        public static final SparseArray<String> brIdNames = new SparseArray<String>(1);  //初始化表的键值对大小

        static {
            brIdNames.put(0, NativeStringDecoder.decodeString(new byte[]{}, 39));  //键-键值
        }

        private BrIdMap() {
        }
    }

    /**
     * 布局标识转换
     */
    public static class LayoutIdMap {
        public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);  //初始化表的键值对大小

        private LayoutIdMap() {
        }
    }

    /**
     * 收集依赖项
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);  //集合大小
        result.add(new DataBinderMapperImpl());
        result.add(new LayoutBinderMapper());
        return result;
    }

    /**
     * BR标识转换器
     */
    @Override
    public String convertBrIdToString(int idName) {
        return BrIdMap.brIdNames.get(idName);
    }

    /**
     * 查找数据绑定器
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dynamicBinding,
                                         View view,
                                         int search) {
        if (viewTagCounts.get(search) > 0 && view.getTag() == null) {
            throw new RuntimeException(NativeStringDecoder.decodeString(new byte[]{}, 55));
        }
        return null;
    }

    /**
     * 查找布局标识
     */
    @Override
    public int getLayoutId(String idKey) {
        if (idKey == null) {
            return 0;
        }
        Integer callId = LayoutIdMap.layoutIds.get(idKey);
        return callId != null ? callId.intValue() : 0;
    }

    /**
     * 查找数据绑定器
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dynamicBinding,
                                         View[] view,
                                         int search) {
        if (view == null || view.length == 0 || viewTagCounts.get(search) <= 0 ||
                view[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException(NativeStringDecoder.decodeString(new byte[]{}, 111));
    }
}
