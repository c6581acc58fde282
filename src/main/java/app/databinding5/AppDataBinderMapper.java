/*
 * Maps data-binding layout resource ids to binding objects. LAYOUT_IDS turns a resource id into a
 * small local index, and getDataBinder switches on that index, checking the view's tag before it
 * builds a binding. LayoutIdMap gives the reverse lookup from a tag string to a resource id, and
 * IdNameMap turns a binding id into a name. collectDependencies adds the base adapters mapper, so
 * lookups can fall through to it.
 */
package app.databinding5;


import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.gallaren.treasure.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
  private static final int LAYOUT_S46 = 1;

  private static final int LAYOUT_V6V = 2;

  private static final int LAYOUT_LTS = 3;

  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for an unknown key, and 0 is
   * what the binder methods read as a layout they don't handle.
   */
  public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(3);

  static {
    LAYOUT_IDS.put(R.layout.s46, LAYOUT_S46);
    LAYOUT_IDS.put(R.layout.v6v, LAYOUT_V6V);
    LAYOUT_IDS.put(R.layout.lts, LAYOUT_LTS);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new DataBinderMapperImpl());
    // The other modules' mappers it listed are not in the repository
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    // A layout id missing from LAYOUT_IDS gives 0 and falls through to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A tagged view is needed to match the layout, so a missing tag throws instead of returning
      // null.
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decodeAndDecrypt(new byte[]{}, 92));
      }
      switch(localizedLayoutId) {
        case  LAYOUT_S46: {
          // A view whose tag differs from the expected string is rejected, with the tag added to
          // the message; the v6v and lts indexes match no case and return null.
          if(NativeStringDecoder.decodeString(new byte[]{}, 140).equals(tag)) {
            return new app.databinding5.databinding.AnalyticsClient(component, view);
          }
          throw new IllegalArgumentException(NativeStringDecoder.decodeString(new byte[]{}, 91) + tag);
        }
        // The bindings of v6v and lts are not in the repository
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decodeAndDecrypt(new byte[]{}, 170));
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.NAME_TO_LAYOUT.get(tag);
    // A tag missing from NAME_TO_LAYOUT gives 0, the same as a null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Gives null for any id but 0, the only key in ID_TO_NAME.
    String tmpVal = IdNameMap.ID_TO_NAME.get(localId);
    return tmpVal;
  }

  public static class LayoutIdMap {

    public static final HashMap<String, Integer> NAME_TO_LAYOUT = new HashMap<String, Integer>(3);

    static {
      NAME_TO_LAYOUT.put(NativeStringDecoder.decodeString(new byte[]{}, 217), R.layout.s46);
      NAME_TO_LAYOUT.put(NativeStringDecoder.decodeString(new byte[]{}, 131), R.layout.v6v);
      NAME_TO_LAYOUT.put(NativeStringDecoder.decodeString(new byte[]{}, 219), R.layout.lts);
    }
  }

  public static class IdNameMap {

    public static final SparseArray<String> ID_TO_NAME = new SparseArray<String>(1);

    static {
      ID_TO_NAME.put(0, StringDecoder.decodeAndDecrypt(new byte[]{}, 72));
    }
  }
}
