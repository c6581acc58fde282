/*
 * Maps data-binding layout ids and tags for this module and hands the framework further mappers to
 * consult. Both getDataBinder overloads look the layout id up in sKeys. They throw when the id is
 * registered but the root view has no tag, and otherwise return null. getLayoutId resolves tags
 * through LayoutIds.INT_MAP, and convertBrIdToString reads BrIdLookup.sKeys.
 */
package app.punch.binding;

import app.util.crypt.strings.decoder.StringDecoder;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.jni.strings.NativeStringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PunchDataBinderMapper extends DataBinderMapper {
  /**
   * SparseIntArray.get gives 0 for an absent id, so only ids stored with a value above zero
   * trigger the tag check.
   */
  public static final SparseIntArray sKeys = new SparseIntArray(0);

  public static class LayoutIds {
    public static final HashMap<String, Integer> INT_MAP = new HashMap<>(0);
  }

  public static class BrIdLookup {
    public static final SparseArray<String> sKeys = new SparseArray<>(1);

    static {
      sKeys.put(0, StringDecoder.decodeAndDecrypt(new byte[]{}, 233));
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (sKeys.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException(StringDecoder.decodeAndDecrypt(new byte[]{}, 166));
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // A null tag and an unknown tag both give 0, so callers cannot tell them apart.
      return 0;
    }
    final Integer tmpVal = LayoutIds.INT_MAP.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get gives null for any id that was never put.
    return BrIdLookup.sKeys.get(id);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The other modules' mappers it listed are not in the repository
    final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new DataBinderMapperImpl());
    result.add(new app.databinding5.AppDataBinderMapper());
    result.add(new app.ui.single.SingleModuleBindingMapper());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Guards the views[0] access below, so null or empty input returns null instead of throwing.
    if (views == null || views.length == 0) {
      return null;
    }
    if (sKeys.get(layoutId) > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException(NativeStringDecoder.decodeString(new byte[]{}, 250));
      }
    }
    return null;
  }
}
