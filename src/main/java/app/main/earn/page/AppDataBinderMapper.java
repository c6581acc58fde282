/*
 * Maps layout resource ids and tag names to bindings for the data binding library, covering two
 * layouts, ptw and ppy, and lists DataBinderMapperImpl as a dependency for everything else.
 * getDataBinder turns a resource id into a local constant and requires the root view to carry a
 * tag. It builds a ListItemBinding only for ppy, and only when the tag equals the string returned
 * by the decoder call. Two nested lookup tables, filled once in static initialisers, back
 * getLayoutId and convertBrIdToString.
 */
package app.main.earn.page;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.jni.strings.NativeStringDecoder;
import com.gallaren.treasure.R;

import app.databinding.layouts2.ListItemBinding;
import app.security.strings.crypto.decoder.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
  private static final int LAYOUT_PTW_ID = 1;

  private static final int LAYOUT_PPY_ID = 2;

  /**
   * Resource ids map to local constants 1 and 2; SparseIntArray.get returns 0 for absent keys, so
   * 0 means the layout is not handled here.
   */
  private static final SparseIntArray LAYOUT_ID_MAP = new SparseIntArray(2);

  static {
    LAYOUT_ID_MAP.put(R.layout.ptw, LAYOUT_PTW_ID);
    LAYOUT_ID_MAP.put(R.layout.ppy, LAYOUT_PPY_ID);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The other modules' mappers it listed are not in the repository or are reached by name (DataBinderMapperImpl)
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(final int localId) {
    // SparseArray.get returns null for any id outside 0 to 5.
    return BrIdLookup.brIds.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(final DataBindingComponent bindingComponent, final View view,
      final int layoutId) {
    int localizedLayoutId = LAYOUT_ID_MAP.get(layoutId);
    // An unknown layout goes straight to null, which tells the caller this mapper has no binding
    // for it.
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root without a tag cannot be matched to a layout variant, so it is rejected with a
      // RuntimeException instead of returning null.
      if (tag == null) {
        throw new java.lang.RuntimeException(NativeStringDecoder.decodeString(new byte[]{}, 93));
      }
      switch(localizedLayoutId) {
        case  LAYOUT_PTW_ID: {
          // The binding of ptw is not in the repository
          throw new IllegalArgumentException(StringDecoder.decodeAndDecrypt(new byte[]{}, 80) + tag);
        }
        case  LAYOUT_PPY_ID: {
          // Comparison uses equals on the decoder's result, so a tag of any other text or type
          // falls through to the IllegalArgumentException below, which appends the tag.
          if (NativeStringDecoder.decodeString(new byte[]{}, 147).equals(tag)) {
            return new ListItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringDecoder.decodeAndDecrypt(new byte[]{}, 225) + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A missing key yields 0, the same as a null tag; without the null check, unboxing a null
    // Integer would throw NullPointerException.
    Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(final DataBindingComponent bindingComponent,
      final View[] views, final int layoutId) {
    // For layouts with several roots, only the first view's tag is checked, and no binding is ever
    // built from an array. The result is therefore null unless that tag is missing, in which case
    // a RuntimeException is thrown.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_ID_MAP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new java.lang.RuntimeException(StringDecoder.decodeAndDecrypt(new byte[]{}, 30));
      }
    }
    return null;
  }

  // Binding variable ids to their names.
  public static class BrIdLookup {
    /**
     * Capacity 6 matches the ids 0 to 5 entered below; the names come from decoder calls that run
     * once when the class loads.
     */
    public static final SparseArray<String> brIds = new SparseArray<String>(6);

    static {
      brIds.put(0, NativeStringDecoder.decodeString(new byte[]{}, 135));
      brIds.put(1, StringDecoder.decodeAndDecrypt(new byte[]{}, 247));
      brIds.put(2, NativeStringDecoder.decodeString(new byte[]{}, 121));
      brIds.put(3, NativeStringDecoder.decodeString(new byte[]{}, 222));
      brIds.put(4, NativeStringDecoder.decodeString(new byte[]{}, 50));
      brIds.put(5, StringDecoder.decodeAndDecrypt(new byte[]{}, 60));
    }

    /**
     * No instances; the class only holds static data.
     */
    private BrIdLookup() {}
  }

  // Layout tag names to layout resource ids.
  public static class LayoutIdLookup {
    /**
     * Holds one tag key for each of ptw and ppy, read by getLayoutId.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(2);

    static {
      layoutIds.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 138), R.layout.ptw);
      layoutIds.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 153), R.layout.ppy);
    }

    /**
     * No instances; the class only holds static data.
     */
    private LayoutIdLookup() {}
  }
}
