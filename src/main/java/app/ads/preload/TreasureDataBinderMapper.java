/*
 * Maps layout resource ids to generated binding classes for two layouts, R.layout.yk and
 * R.layout.meh, so the data binding library can build a binding from an inflated root view.
 * getDataBinder turns the resource id into a small local code through LAYOUT_ID_BY_CODE. It then
 * checks the root view's tag against a decoded string for that layout and constructs the matching
 * Impl class. getLayoutId does the reverse lookup from a tag string through LayoutIds, and
 * convertBrIdToString turns a variable id into its name through BrIdNames. Anything not listed
 * falls back to 0 or null, and collectDependencies supplies further mappers.
 */
package app.ads.preload;

import app.activitytracker.LayoutBinderMapper;
import app.databinding.layout5.ImageTextLayoutBindingImpl;
import app.databinding.layout5.ProgressLayoutBindingImpl;
import app.crypt.strings.decoder.StringDecoder;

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

public class TreasureDataBinderMapper extends DataBinderMapper {

  public static class LayoutIds {
    /**
     * Keyed by decoded strings; getLayoutId reads it and gets back 0 for any key not put here.
     */
    public static final HashMap<String, Integer> NAME_TO_LAYOUT_ID = new HashMap<>(2);

    static {
      NAME_TO_LAYOUT_ID.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 154), R.layout.yk);
      NAME_TO_LAYOUT_ID.put(NativeStringDecoder.decodeString(new byte[]{}, 73), R.layout.meh);
    }

    private LayoutIds() {
    }
  }

  public static class BrIdNames {
    /**
     * Names for variable ids 0 to 3, read only by convertBrIdToString.
     */
    public static final SparseArray<String> BR_ID_NAMES = new SparseArray<>(4);

    static {
      BR_ID_NAMES.put(0, NativeStringDecoder.decodeString(new byte[]{}, 135));
      BR_ID_NAMES.put(1, NativeStringDecoder.decodeString(new byte[]{}, 55));
      BR_ID_NAMES.put(2, NativeStringDecoder.decodeString(new byte[]{}, 229));
      BR_ID_NAMES.put(3, StringDecoder.decodeAndDecrypt(new byte[]{}, 89));
    }

    private BrIdNames() {
    }
  }

  // Layout resource id -> local binder code
  private static final SparseIntArray LAYOUT_ID_BY_CODE = new SparseIntArray(2);

  /**
   * Lists mappers from other modules so that layouts this mapper does not recognise can be
   * resolved elsewhere; a new list is built on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The other modules' mappers it listed (CoreBinderMapper, BindingMapper) are not in the repository
    ArrayList<DataBinderMapper> list = new ArrayList<>(2);
    list.add(new DataBinderMapperImpl());
    list.add(new LayoutBinderMapper());
    return list;
  }

  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as a layout it does not handle.
   */
  private static final int IMAGE_TEXT_LAYOUT_ID = 1;

  private static final int PROGRESS_LAYOUT_ID = 2;

  static {
    LAYOUT_ID_BY_CODE.put(R.layout.yk, IMAGE_TEXT_LAYOUT_ID);
    LAYOUT_ID_BY_CODE.put(R.layout.meh, PROGRESS_LAYOUT_ID);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: layoutId R.layout.yk gives 1 and reaches the IMAGE_TEXT_LAYOUT_ID case, while an
    // unlisted id gives 0 and falls through to return null.
    int localizedLayoutId = LAYOUT_ID_BY_CODE.get(layoutId);
    if (localizedLayoutId > 0) {
      Object tag = view.getTag();
      // A null tag on a handled layout is an error rather than a null result, because without a
      // tag the view cannot be matched to a binding.
      if (tag == null) {
        throw new RuntimeException(StringDecoder.decodeAndDecrypt(new byte[]{}, 179));
      }
      // The root view's tag must match the expected layout tag
      switch (localizedLayoutId) {
        case IMAGE_TEXT_LAYOUT_ID: {
          if (StringDecoder.decodeAndDecrypt(new byte[]{}, 93).equals(tag)) {
            return new ImageTextLayoutBindingImpl(component, view);
          }
          // A tag that does not match throws, with the actual tag appended to the message to help
          // identify the wrong layout.
          throw new IllegalArgumentException(NativeStringDecoder.decodeString(new byte[]{}, 102) + tag);
        }
        case  PROGRESS_LAYOUT_ID: {
          if (StringDecoder.decodeAndDecrypt(new byte[]{}, 195).equals(tag)) {
            return new ProgressLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decodeAndDecrypt(new byte[]{}, 180) + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both yield 0, the not-found value.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.NAME_TO_LAYOUT_ID.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    if (view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_ID_BY_CODE.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view[0].getTag();
      if (tag == null) {
        throw new RuntimeException(StringDecoder.decodeAndDecrypt(new byte[]{}, 187));
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 3.
    String tmpVal = BrIdNames.BR_ID_NAMES.get(localId);
    return tmpVal;
  }

}
