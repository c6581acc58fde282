/*
 * Maps layout resource ids and layout tag names to data binding objects for the data binding
 * framework. getDataBinder turns a layout id into a local index through layoutIdMap, so
 * unregistered ids return null at once. A registered id needs a tag on the root view, or a
 * RuntimeException is thrown. The switch has no cases, so even a tagged view yields null.
 * getLayoutId and convertBrIdToString answer from the two nested lookup tables, and
 * collectDependencies gives the framework one more mapper to consult.
 */
package app.databinding.mapper3;

import app.crypt.strings.codec.impl.StringDecoder;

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

public class AppDataBinderMapper extends DataBinderMapper {
  
  /**
   * Local index 1 is fwj and 2 is k8n. Index 0 is kept free because SparseIntArray.get returns 0
   * for a missing key.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(2);
  
  static {
    layoutIdMap.put(R.layout.fwj, 1);
    layoutIdMap.put(R.layout.k8n, 2);
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered id comes back as 0 and fails the check below, so the method falls through to
    // null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decodeAndDecrypt(new byte[] {}, 179));
      }
      // The bindings LayoutBindingImpl, ContentLayoutBindingImpl are not in the repository
      switch(localizedLayoutId) {
      }
    }
    return null;
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This returns early so that views[0] is never read from a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decodeAndDecrypt(new byte[] {}, 36));
      }
    }
    return null;
  }
  
  @Override
  public int getLayoutId(String tag) {
    // A null tag yields 0, the same value returned for any unknown name.
    if(tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.layoutNameMap.get(tag);
    // An unknown name gives null from the HashMap, and this maps it to 0 rather than unboxing
    // null.
    return tmpVal == null ? 0 : tmpVal;
  }
  
  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, so SparseArray.get returns null for every other id.
    return BrIdLookup.brIdNames.get(localId);
  }
  
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The other modules' mappers it listed are not in the repository
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // The mapper from the base adapters library is the only dependency added. The list capacity of
    // 4 is not required.
    result.add(new DataBinderMapperImpl());
    return result;
  }
  
  public static class LayoutIdLookup {
    /**
     * The keys are decoded when this nested class first initialises, on the first getLayoutId
     * call, not when the outer class loads.
     */
    public static final HashMap<String, Integer> layoutNameMap = new HashMap<String, Integer>(2);
    static {
      layoutNameMap.put(StringDecoder.decodeAndDecrypt(new byte[] {}, 145), R.layout.fwj);
      layoutNameMap.put(StringDecoder.decodeAndDecrypt(new byte[] {}, 154), R.layout.k8n);
    }
  }
  
  public static class BrIdLookup {
    public static final SparseArray<String> brIdNames = new SparseArray<String>(1);
    static {
      brIdNames.put(0, NativeStringDecoder.decodeString(new byte[] {}, 16));
    }
  }
}
