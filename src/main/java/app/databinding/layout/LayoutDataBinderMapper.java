package app.databinding.layout;

import app.crypt.strings.StringDecoder;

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

public class LayoutDataBinderMapper extends DataBinderMapper {

    private static final int viewTypeOne = 1;
    private static final int viewTypeTwo = 2;

    private static final SparseIntArray layoutTypes = new SparseIntArray(2);  //初始化表的键值对大小

    static {  //键-键值
        layoutTypes.put(R.layout.o67, viewTypeOne);
        layoutTypes.put(R.layout.bqj, viewTypeTwo);
    }

    /**
     * BR标识转换
     */
    public static class BrIdMap {
        public static final SparseArray<String> brIdNames = new SparseArray<String>(1);  //初始化表的键值对大小

        static {  //键-键值
            brIdNames.put(0, StringDecoder.decodeAndDecrypt(new byte[]{}, 220));
        }

        private BrIdMap() {
        }
    }

    /**
     * 布局标识转换
     */
    public static class LayoutIdMap {
        public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(2);  //初始化表的键值对大小

        static {  //键-键值
            layoutIds.put(NativeStringDecoder.decodeString(new byte[]{}, 132), R.layout.o67);
            layoutIds.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 48), R.layout.bqj);
        }

        private LayoutIdMap() {
        }
    }

    /**
     * 收集依赖项
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The other modules' mappers it listed are not in the repository
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);  //集合大小
        result.add(new DataBinderMapperImpl());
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
        int type = layoutTypes.get(search);
        if (type > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException(NativeStringDecoder.decodeString(new byte[]{}, 195));
            }
            // The bindings LayoutBinding and ViewBinding are not in the repository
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
        if (view == null || view.length == 0 || layoutTypes.get(search) <= 0 ||
                view[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException(NativeStringDecoder.decodeString(new byte[]{}, 199));
    }
}
