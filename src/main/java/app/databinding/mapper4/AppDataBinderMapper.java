/*
 * Maps six layout resource ids and their tags to generated data-binding classes, and back again.
 * layoutIdMap turns a layout id into a local index from 1 to 6. getDataBinder switches on that
 * index, checks the root view's tag against a decoded string, and builds the matching
 * LayoutBindingImpl or throws. getLayoutId does the reverse through InnerLayoutIdLookup, and
 * convertBrIdToString reads the single entry of InnerBrLookup. The static tables are filled in
 * class initializers, so they are ready before any method runs.
 */
package app.databinding.mapper4;

import app.databinding.run.ZfLayoutBindingImpl;
import app.databinding.run.OkmLayoutBindingImpl;
import app.databinding.run.UjiLayoutBindingImpl;
import app.databinding.run.XzLayoutBindingImpl;
import app.databinding.run.PgtLayoutBindingImpl;
import app.databinding.run.RztLayoutBindingImpl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jni.strings.NativeStringDecoder;
import app.crypt.strings.StringDecoder;
import com.gallaren.treasure.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * DataBinderMapper
 */
public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * Values are the case numbers used in getDataBinder; SparseIntArray.get returns 0 for an id that
   * is not a key, and callers treat 0 as "not one of ours".
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(6);

  static {
    layoutIdMap.put(R.layout.pgt, 1);
    layoutIdMap.put(R.layout.uji, 2);
    layoutIdMap.put(R.layout.okm, 3);
    layoutIdMap.put(R.layout.zf, 4);
    layoutIdMap.put(R.layout.rzt, 5);
    layoutIdMap.put(R.layout.x_z, 6);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The other modules' mappers it listed are not in the repository or are reached by name (DataBinderMapperImpl)
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    // Only two mappers are returned; the 9 is just the list's starting capacity.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.ui.single.SingleModuleBindingMapper());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.rzt gives 5 and selects case 5, while an unlisted layout gives 0,
    // skips the block and reaches the null return.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root carries no tag is an error here, not a null result.
      if(tag == null) {
        throw new RuntimeException(NativeStringDecoder.decodeString(new byte[]{}, 251));
      }
      switch(localizedLayoutId) {
        case  1: {
          // equals runs on the decoded String, so a tag that is not an equal String never matches
          // and ends in the IllegalArgumentException, whose message ends with the tag.
          if(NativeStringDecoder.decodeString(new byte[]{}, 17).equals(tag)) {
            return new PgtLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(NativeStringDecoder.decodeString(new byte[]{} , 12) + tag);
        }
        case  2: {
          if(NativeStringDecoder.decodeString(new byte[]{}, 168).equals(tag)) {
            return new UjiLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decodeAndDecrypt(new byte[]{}, 142) + tag);
        }
        case  3: {
          if(NativeStringDecoder.decodeString(new byte[]{},  128).equals(tag)) {
            return new  OkmLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decodeAndDecrypt(new byte[]{}, 180) + tag);
        }
        case  4: {
          if(NativeStringDecoder.decodeString(new byte[]{}, 229).equals(tag)) {
            return new  ZfLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(NativeStringDecoder.decodeString(new byte[]{}, 225) + tag);
        }
        case  5: {
          if(StringDecoder.decodeAndDecrypt(new byte[]{},  234).equals(tag)) {
            return new  RztLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(NativeStringDecoder.decodeString(new byte[]{}, 29) + tag);
        }
        case  6: {
          if(NativeStringDecoder.decodeString(new byte[]{}, 97).equals(tag)) {
            return new  XzLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decodeAndDecrypt(new byte[]{}, 193) + tag);
        }
      }
    }
    // Null means the layout id is not one of the six in layoutIdMap.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; for a known layout a null tag throws, and any other
      // tag still falls through to null, since no multi-view binding is built.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decodeAndDecrypt(new byte[]{}, 228));
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag yields 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The boxed Integer is unboxed only after the null check, so a missing key gives 0 rather than
    // a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for every id except 0, the only key stored.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, NativeStringDecoder.decodeString(new byte[]{}, 200));
    }
  }

  /**
   * Keys are decoded tag strings and values are R.layout ids, so a result of getLayoutId can be
   * passed straight to getDataBinder.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put(NativeStringDecoder.decodeString(new byte[]{}, 138), R.layout.pgt);
      sKeys.put(NativeStringDecoder.decodeString(new byte[]{}, 230), R.layout.uji);
      sKeys.put(StringDecoder.decodeAndDecrypt(new byte[]{},132), R.layout.okm);
      sKeys.put(NativeStringDecoder.decodeString(new byte[]{}, 38), R.layout.zf);
      sKeys.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 248), R.layout.rzt);
      sKeys.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 135), R.layout.x_z);
    }
  }
}
