/*
 * Acts as a data-binding mapper that registers no layouts of its own. Its layout-tag map and flag
 * table start empty, so lookups return default values and both binder factories return null.
 * collectDependencies hands the framework two other mappers to consult. getDataBinder checks a
 * view's tag only when the flag table holds a positive value for the requested layout id, so with
 * the tables as built here that check is skipped.
 */
package ad.binding.mapper;

import app.databinding5.AppDataBinderMapper;
import app.crypt.strings.codec.impl.StringDecoder;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.jni.strings.NativeStringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdBinderMapper extends DataBinderMapper {

  /**
   * Maps a layout id to a positive value when the view tag must be checked. SparseIntArray.get
   * returns 0 for missing keys, which getDataBinder treats as no check.
   */
  public static final SparseIntArray brIdFlags;

  static {
    brIdFlags = new SparseIntArray(0);
  }

  @Nullable
  @Override
  public String convertBrIdToString(int i) {
    // Only id 0 is registered, so every other id yields null, which the nullable contract allows.
    return BrIdNames.brIdNames.get(i);
  }

  @NonNull
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The other modules' mappers it listed are not in the repository
    ArrayList<DataBinderMapper> result = new ArrayList<>(5);
    result.add(new DataBinderMapperImpl());
    result.add(new AppDataBinderMapper());
    return result;
  }

  public static class BrIdNames {

    public static final SparseArray<String> brIdNames;

    static {
      brIdNames = new SparseArray<String>(1);
      // This is the single entry, whose name is produced by the decoder when the class is first
      // loaded.
      brIdNames.put(0, StringDecoder.decodeAndDecrypt(new byte[] {}, 149));
    }
  }

  public static class LayoutIdMap {
    public static final HashMap<String, Integer> layoutIds;

    static {
      layoutIds = new HashMap<String, Integer>(0);
    }
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and any tag absent from the map both give 0; with the empty map, every call
    // returns 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Nullable
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
    int localizedLayoutId = brIdFlags.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException(NativeStringDecoder.decodeString(new byte[] {}, 91));
      }
    }
    return null;
  }

  @Nullable
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
    // Guards the views[0] access below, so an empty or null array returns null rather than
    // throwing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = brIdFlags.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(NativeStringDecoder.decodeString(new byte[] {}, 173));
      }
    }
    return null;
  }
}
