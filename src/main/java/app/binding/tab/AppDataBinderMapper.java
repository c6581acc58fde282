package app.binding.tab;

import app.crypt.strings.codec.impl.StringDecoder;
import app.activitytracker.LayoutBinderMapper;
import app.binding.tab.layout.TabLayoutBindingImpl;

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

public class AppDataBinderMapper extends DataBinderMapper {

  private static final int LAYOUT_CODE_TAB = 1;
  private static final SparseIntArray layoutCodes = new SparseIntArray(1);

  static {
    layoutCodes.put(R.layout.cla, LAYOUT_CODE_TAB);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The other modules' mappers it listed are not in the repository or are reached by name (DataBinderMapperImpl)
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new LayoutBinderMapper());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[]{}, 168));
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CODE_TAB: {
          if (NativeStringDecoder.decodeString(new byte[]{}, 92).equals(tag)) {
            return new TabLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 97) + tag);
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
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[]{}, 226));
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.layoutIdsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    return InnerBrLookup.brIdNames.get(id);
  }

  public static class InnerBrLookup {

    public static final SparseArray<String> brIdNames;

    static {
      brIdNames = new SparseArray<String>(6);
      brIdNames.put(0, StringDecoder.decode(new byte[]{}, 71));
      brIdNames.put(1, StringDecoder.decode(new byte[]{}, 183));
      brIdNames.put(2, NativeStringDecoder.decodeString(new byte[]{}, 98));
      brIdNames.put(3, NativeStringDecoder.decodeString(new byte[]{}, 205));
      brIdNames.put(4, NativeStringDecoder.decodeString(new byte[]{}, 162));
      brIdNames.put(5, NativeStringDecoder.decodeString(new byte[]{}, 159));
    }

    private InnerBrLookup() {}
  }

  public static class InnerLayoutIdLookup {

    public static final HashMap<String, Integer> layoutIdsByName;

    static {
      layoutIdsByName = new HashMap<String, Integer>(1);
      layoutIdsByName.put(StringDecoder.decode(new byte[]{}, 182), R.layout.cla);
    }

    private InnerLayoutIdLookup() {}
  }
}
