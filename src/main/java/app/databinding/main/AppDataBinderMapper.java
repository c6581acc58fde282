/*
 * Maps layout resource ids and layout tag strings to data-binding objects for this module. A
 * static SparseIntArray turns each registered resource id into a small local constant.
 * getDataBinder switches on that constant, checks the root view's tag against an expected decoded
 * string, and builds the matching binding implementation. getLayoutId and convertBrIdToString
 * answer reverse lookups from two nested static tables, and collectDependencies hands back the
 * other mappers to consult.
 */
package app.databinding.main;

import app.util.strings.codec.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;

import java.util.ArrayList;
import java.util.HashMap;

public class AppDataBinderMapper extends androidx.databinding.DataBinderMapper {
  /**
   * Local layout constants start at 1, so 0, the value SparseIntArray.get returns for an absent
   * key, means the layout is not handled here.
   */
  final static int LAYOUT_J02 = 1;

  final static int LAYOUT_SND = 2;

  final static int LAYOUT_Z2N = 3;

  final static int LAYOUT_J46 = 4;

  final static int LAYOUT_QEW = 5;

  final static int LAYOUT_I_F = 6;

  /**
   * Filled once in the static block below; the capacity of 6 matches the six entries put there.
   */
  public final static android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gallaren.treasure.R.layout.j02, LAYOUT_J02);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gallaren.treasure.R.layout.snd, LAYOUT_SND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gallaren.treasure.R.layout.z2n, LAYOUT_Z2N);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gallaren.treasure.R.layout.j46, LAYOUT_J46);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gallaren.treasure.R.layout.qew, LAYOUT_QEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gallaren.treasure.R.layout.i_f, LAYOUT_I_F);
  }

  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, android.view.View view, int layoutId) {
    // An unknown resource id, such as a layout from another module, yields 0 here, so the method
    // skips the switch and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag on the root view identifies the layout variant; a null tag stops the method with
      // an exception instead of building a binding without it.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException(NativeStringDecoder.decode(new byte[]{}, 204));
      }
      // The bindings RunBarBinding are not in the repository
      switch(localizedLayoutId) {
        case  LAYOUT_J02: {
          // A tag that differs from the expected decoded string is rejected with the tag appended
          // to the message, so a view is never given a binding class for a different layout.
          if(StringDecoder.decode(new byte[]{}, 240).equals(tag)) {
            return new app.databinding7.TextItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(NativeStringDecoder.decode(new byte[]{}, 110) + tag);
        }
        case  LAYOUT_SND: {
          if(NativeStringDecoder.decode(new byte[]{}, 140).equals(tag)) {
            return new app.databinding7.ImageCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException(NativeStringDecoder.decode(new byte[]{}, 82) + tag);
        }
        case  LAYOUT_Z2N: {
          if(StringDecoder.decode(new byte[]{}, 182).equals(tag)) {
            return new app.databinding7.SubtitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException(NativeStringDecoder.decode(new byte[]{}, 76) + tag);
        }
        case  LAYOUT_J46: {
          if(NativeStringDecoder.decode(new byte[]{}, 51).equals(tag)) {
            return new app.databinding7.ListScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException(NativeStringDecoder.decode(new byte[]{}, 164) + tag);
        }
        case  LAYOUT_I_F: {
          if(NativeStringDecoder.decode(new byte[]{}, 173).equals(tag)) {
            return new app.databinding7.FrameListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(NativeStringDecoder.decode(new byte[]{}, 181) + tag);
        }
      }
    }
    return null;
  }

  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, android.view.View[] views, int layoutId) {
    // Null or empty input returns null before any lookup, so views[0] below is never read from an
    // empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and a non-null tag ends in null whether or not the
      // id is known.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[]{}, 32));
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null tags and tags absent from the table both map to 0, the same not-found value that the
    // SparseIntArray lookup uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0, the only key registered in
    // InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public java.util.List<androidx.databinding.DataBinderMapper> collectDependencies() {
    // The other modules' mappers it listed are not in the repository
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(9);
    // Mappers are returned in this order: the base-adapters mapper first, then the three module
    // mappers.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.ui.composite.SixModuleBindingMapper());
    result.add(new app.ui.extended.SevenModuleBindingMapper());
    result.add(new app.ui.single.SingleModuleBindingMapper());
    return result;
  }

  public static class InnerBrLookup {
    public static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(1);

    static {
      sKeys.put(0, NativeStringDecoder.decode(new byte[]{}, 30));
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Keys are decoded tag strings and values are the same six resource ids registered in
     * INTERNAL_LAYOUT_ID_LOOKUP, so a non-zero result from getLayoutId is a layout that
     * getDataBinder's lookup recognises.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put(StringDecoder.decode(new byte[]{}, 193), com.gallaren.treasure.R.layout.j02);
      sKeys.put(NativeStringDecoder.decode(new byte[]{}, 194), com.gallaren.treasure.R.layout.snd);
      sKeys.put(NativeStringDecoder.decode(new byte[]{}, 38), com.gallaren.treasure.R.layout.z2n);
      sKeys.put(NativeStringDecoder.decode(new byte[]{}, 47), com.gallaren.treasure.R.layout.j46);
      sKeys.put(StringDecoder.decode(new byte[]{}, 76), com.gallaren.treasure.R.layout.qew);
      sKeys.put(StringDecoder.decode(new byte[]{}, 203), com.gallaren.treasure.R.layout.i_f);
    }
  }
}
