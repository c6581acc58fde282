/*
 * Data-binding mapper that delegates to the two mappers from collectDependencies and binds no
 * layout itself: both getDataBinder overloads either return null or throw. Layout names resolve
 * through LayoutIds and binding ids through BrIds, static tables holding only what their
 * initialisers put in.
 */
package app.binding.mapper2;


import app.activitytracker.LayoutBinderMapper;
import app.crypt.strings.StringDecoder;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {

  /**
   * SparseIntArray.get yields 0 for absent keys, so a layout throws only when a positive count was
   * stored for it.
   */
  private static final SparseIntArray brSizes = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The other modules' mappers it listed are not in the repository
    List<DataBinderMapper> deps = new ArrayList<>(3);
    deps.add(new DataBinderMapperImpl());
    deps.add(new LayoutBinderMapper());
    return deps;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for any id not put; only id 0 gets a name in the static block.
    return BrIds.names.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (brSizes.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException(StringDecoder.decodeAndDecrypt(new byte[]{}, 136));
    }
    return null;
  }

  @Override
  public int getLayoutId(String id) {
    // Null and unknown names both map to 0.
    if (id == null) {
      return 0;
    }
    Integer res = LayoutIds.ids.get(id);
    return res != null ? res.intValue() : 0;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array is answered with null before views[0] is read, so no index error can
    // occur.
    if (views == null || views.length == 0) {
      return null;
    }
    if (brSizes.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException(StringDecoder.decodeAndDecrypt(new byte[]{}, 77));
    }
    return null;
  }

  public static class LayoutIds {

    public static final HashMap<String, Integer> ids = new HashMap<>(0);

    private LayoutIds() {}
  }

  public static class BrIds {

    public static final SparseArray<String> names = new SparseArray<>(1);

    private BrIds() {}

    static {
      names.put(0, StringDecoder.decodeAndDecrypt(new byte[]{}, 42));
    }
  }
}
