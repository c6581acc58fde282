/*
 * Resolves Android data binding requests for nine layout resources. The static table layoutToBrId
 * turns a layout resource id into a local index from 1 to 9, and both getDataBinder overloads
 * consult it before they require a tag on the root view. LayoutIdMap maps layout names back to
 * resource ids for getLayoutId, and BrIdMap maps binding ids to names for convertBrIdToString.
 * collectDependencies gives the framework one more mapper, the base adapters mapper, to consult.
 */
package app.databinding.mapper;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.gallaren.treasure.R;
import com.u.ba.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.message.format.MessageFormatter;
import app.util.text.codec.core.StringCipher;

public class LayoutBinderMapper
    extends DataBinderMapper {
  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * that a layout is not one of these nine.
   */
  private static final int LAYOUT_J83 = 1;

  private static final int LAYOUT_Y_C = 2;

  private static final int LAYOUT_MQB = 3;

  private static final int LAYOUT_G_8 = 4;

  private static final int LAYOUT_JKT = 5;

  private static final int LAYOUT_C6P = 6;

  private static final int LAYOUT_DEL = 7;

  private static final int LAYOUT_YIF = 8;

  private static final int LAYOUT_FAV = 9;

  // Maps each layout resource id to the local index used in getDataBinder.
  public static final SparseIntArray layoutToBrId = new SparseIntArray(9);

  static {
    layoutToBrId.put(R.layout.j83, LAYOUT_J83);
    layoutToBrId.put(R.layout.y_c, LAYOUT_Y_C);
    layoutToBrId.put(R.layout.mqb, LAYOUT_MQB);
    layoutToBrId.put(R.layout.g_8, LAYOUT_G_8);
    layoutToBrId.put(R.layout.jkt, LAYOUT_JKT);
    layoutToBrId.put(R.layout.c6p, LAYOUT_C6P);
    layoutToBrId.put(R.layout.del, LAYOUT_DEL);
    layoutToBrId.put(R.layout.yif, LAYOUT_YIF);
    layoutToBrId.put(R.layout.fav, LAYOUT_FAV);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // R.layout.j83 gives 1 here, while any layout id outside the table gives 0 and skips the
    // block.
    int localizedLayoutId = layoutToBrId.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be bound, so this throws a
      // RuntimeException with a decoded message.
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[]{}, 194));
      }
      // The bindings LayoutBinding1, LayoutBinding2, LayoutBinding3, LayoutBinding4, LayoutBinding5, LayoutBinding6, LayoutBinding7, LayoutBinding8, LayoutBinding9 are not in the repository
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array has no root view to read a tag from, so null is returned before any
    // lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutToBrId.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and it is treated as the root.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(StringCipher.decode(new byte[]{}, 62));
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // HashMap accepts a null key, so null is handled here and gives 0, the same result as an
    // unknown name.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutNameToId.get(tag);
    // Unboxing a missing entry would throw a NullPointerException, so a missing name also gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for every id except 0, the only key in BrIdMap.
    String tmpVal = BrIdMap.brIdToName.get(id);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The other modules' mappers it listed are not in the repository
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    // Only one mapper is added. The capacity of 9 is just a sizing hint.
    result.add(new DataBinderMapperImpl());
    return result;
  }

  public static class BrIdMap {
    /**
     * Holds a single entry, binding id 0, whose name is a decoded string.
     */
    public static final SparseArray<String> brIdToName = new SparseArray<String>(1);

    static {
      brIdToName.put(0, StringCipher.decode(new byte[]{}, 241));
    }
  }

  public static class LayoutIdMap {
    /**
     * Keys are decoded layout names. Each value is also a key of layoutToBrId, so an id found here
     * maps to a local index there.
     */
    public static final HashMap<String, Integer> layoutNameToId = new HashMap<String, Integer>(9);

    static {
      layoutNameToId.put(StringCipher.decode(new byte[]{}, 91), R.layout.j83);
      layoutNameToId.put(StringCipher.decode(new byte[]{}, 184), R.layout.y_c);
      layoutNameToId.put(StringDecoder.decode(new byte[]{}, 134), R.layout.mqb);
      layoutNameToId.put(StringCipher.decode(new byte[]{}, 75), R.layout.g_8);
      layoutNameToId.put(StringDecoder.decode(new byte[]{}, 109), R.layout.jkt);
      layoutNameToId.put(StringDecoder.decode(new byte[]{}, 170), R.layout.c6p);
      layoutNameToId.put(StringDecoder.decode(new byte[]{}, 54), R.layout.del);
      layoutNameToId.put(StringDecoder.decode(new byte[]{}, 187), R.layout.yif);
      layoutNameToId.put(StringDecoder.decode(new byte[]{}, 3), R.layout.fav);
    }
  }
}
