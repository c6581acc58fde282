/*
 * Acts as a data binding mapper with no layouts of its own: it supplies a fixed table of
 * binding-variable names and lists its dependency mappers. Both getDataBinder overloads check a
 * private layout table that stays empty, so they end in null; getLayoutId resolves tags through a
 * public map.
 */
package app.binding.mapper;

import app.activitytracker.LayoutBinderMapper;
import app.crypt.strings.runtime.decoder.StringDecoder;

import com.jni.strings.NativeStringDecoder;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Data binding mapper that collects the binder mappers of the modules it depends on.
 * It registers no layouts of its own.
 */
public class FeatureBinderMapper extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for an absent key, so while this table is empty every > 0 check
   * below is false.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  public FeatureBinderMapper() {
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The other modules' mappers it listed are not in the repository
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    // Each call builds fresh mapper instances, with the base-adapter mapper first.
    result.add(new DataBinderMapperImpl());
    result.add(new LayoutBinderMapper());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The first access loads InnerBrLookup and runs its static initializer; ids 0 to 3 have names,
    // and any other id, such as 4, yields null.
    return InnerBrLookup.INTERNAL_DATA_BINDING_A.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A registered layout must carry its generated tag
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[]{}, 224));
      }
    }
    // With the lookup empty, every call reaches this null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The null check below avoids unboxing a missing entry, which would throw
    // NullPointerException; a null or unknown tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.INTERNAL_LAYOUT_ID_A.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    // Returning early keeps view[0] from being read on a null or empty array.
    if(view == null || view.length == 0) {
      return null;
    }
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      if (view[0].getTag() == null) {
        throw new RuntimeException(NativeStringDecoder.decodeString(new byte[]{}, 155));
      }
    }
    return null;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> INTERNAL_DATA_BINDING_A = new SparseArray<String>(4);

    static {
      INTERNAL_DATA_BINDING_A.put(0,NativeStringDecoder.decodeString(new byte[]{}, 199));
      INTERNAL_DATA_BINDING_A.put(1,StringDecoder.decode(new byte[]{}, 194));
      INTERNAL_DATA_BINDING_A.put(2,NativeStringDecoder.decodeString(new byte[]{}, 9));
      INTERNAL_DATA_BINDING_A.put(3,StringDecoder.decode(new byte[]{}, 23));
    }
    private InnerBrLookup() {
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * This map is public and mutable and starts empty, so only entries that other code puts here
     * make getLayoutId return a nonzero id.
     */
    public static final HashMap<String, Integer> INTERNAL_LAYOUT_ID_A = new HashMap<String, Integer>(0);

    private InnerLayoutIdLookup() {
    }
  }
}
