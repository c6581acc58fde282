package app.binding.view;

import ui.databinding.vub.VubLayoutBindingImpl;
import app.crypt.strings.decode.impl.StringDecoder;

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

public class ViewBinderMapper extends DataBinderMapper {

  private final static int LAYOUT_VUB = 1;

  public static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.vub, LAYOUT_VUB);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new DataBinderMapperImpl());
    // The other modules' mappers it listed are not in the repository or are reached by name (DataBinderMapperImpl)
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decodeAndDecrypt(new byte[] {}, 192));
      }
      switch(localizedLayoutId) {
        case LAYOUT_VUB: {
          if((NativeStringDecoder.decodeString(new byte[] {}, 189)).equals(tag)) {
            return new VubLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(NativeStringDecoder.decodeString(new byte[] {}, 104) + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException(StringDecoder.decodeAndDecrypt(new byte[] {}, 197));
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.layoutIdsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.namesById.get(localId);
    return tmpVal;
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> layoutIdsByName = new HashMap<String, Integer>(1);
    static {
      layoutIdsByName.put(NativeStringDecoder.decodeString(new byte[] {}, 3), R.layout.vub);
    }
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> namesById = new SparseArray<String>(1);

    static {
      namesById.put(0, NativeStringDecoder.decodeString(new byte[] {}, 94));
    }
  }
}
