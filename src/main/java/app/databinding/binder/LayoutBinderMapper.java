/*
 * Resolves Android layout resource ids to data-binding objects for this module and lists other
 * modules' mappers to consult as well. A static SparseIntArray turns each of twelve resource ids
 * into a local number from 1 to 12. Both getDataBinder overloads look that number up: above zero
 * means the layout belongs here, and then an untagged view raises a RuntimeException; otherwise
 * they return null. getLayoutId maps a tag string to a resource id through LayoutIdMap, and
 * convertBrIdToString reads names from BrIdNames, both filled in static initializers.
 */
package app.databinding.binder;

import app.crypt.strings.StringDecoder;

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

/**
 * Manage the relationship between layout ids and specific xml layouts
 */
public class LayoutBinderMapper extends DataBinderMapper {

  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 is kept
   * to mean a layout this mapper does not handle.
   */
  private static final int LAYOUT_ID_1 = 1;

  private static final int LAYOUT_ID_2 = 2;

  private static final int LAYOUT_ID_3 = 3;

  private static final int LAYOUT_ID_4 = 4;

  private static final int LAYOUT_ID_5 = 5;

  private static final int LAYOUT_ID_6 = 6;

  private static final int LAYOUT_ID_7 = 7;

  private static final int LAYOUT_ID_8 = 8;

  private static final int LAYOUT_ID_9 = 9;

  private static final int LAYOUT_ID_10 = 10;

  private static final int LAYOUT_ID_11 = 11;

  private static final int LAYOUT_ID_12 = 12;

  /**
   * Sized for exactly the twelve entries put in the static block below.
   */
  private static final SparseIntArray LAYOUT_LOCAL_IDS = new SparseIntArray(12);

  static {
    // Each resource id gets a distinct local number; two layouts sharing one would be routed to
    // the same switch case.
    LAYOUT_LOCAL_IDS.put(R.layout.cb8, LAYOUT_ID_1);
    LAYOUT_LOCAL_IDS.put(R.layout.kzr, LAYOUT_ID_2);
    LAYOUT_LOCAL_IDS.put(R.layout.nmh, LAYOUT_ID_3);
    LAYOUT_LOCAL_IDS.put(R.layout.cyl, LAYOUT_ID_4);
    LAYOUT_LOCAL_IDS.put(R.layout.n_d, LAYOUT_ID_5);
    LAYOUT_LOCAL_IDS.put(R.layout.mt6, LAYOUT_ID_6);
    LAYOUT_LOCAL_IDS.put(R.layout.w3j, LAYOUT_ID_7);
    LAYOUT_LOCAL_IDS.put(R.layout.fpy, LAYOUT_ID_8);
    LAYOUT_LOCAL_IDS.put(R.layout.guo, LAYOUT_ID_9);
    LAYOUT_LOCAL_IDS.put(R.layout.by7, LAYOUT_ID_10);
    LAYOUT_LOCAL_IDS.put(R.layout.hby, LAYOUT_ID_11);
    LAYOUT_LOCAL_IDS.put(R.layout.s71, LAYOUT_ID_12);
  }

  /**
   * Returns four mappers in a list presized for six; the data binding framework asks these for
   * layouts this mapper does not recognise.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The other modules' mappers it listed are not in the repository
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new DataBinderMapperImpl());
    result.add(new app.binding.mapper2.AppDataBinderMapper());
    result.add(new app.activitytracker.LayoutBinderMapper());
    result.add(new app.config.BindingMapper());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for any id other than the two registered, 0 and 1.
    return BrIdNames.BR_ID_NAMES.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For R.layout.kzr this gives 2 and enters the branch; an unknown id gives 0, skips it and
    // falls through to null.
    int localizedLayoutId = LAYOUT_LOCAL_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The view's tag is checked before the switch, so an untagged view of a known layout fails
      // with an exception rather than a null binding.
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decodeAndDecrypt(new byte[]{}, 44));
      }
      // The bindings Layout1Binding, Layout2Binding, Layout3Binding, Layout4Binding, Layout5Binding, Layout6Binding, Layout7Binding, Layout8Binding, Layout9Binding, Layout10Binding, Layout11Binding, Layout12Binding are not in the repository
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.LAYOUT_IDS_BY_NAME.get(tag);
    // The null check avoids unboxing a missing entry, which would throw NullPointerException;
    // unknown tags therefore also yield 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Guards views[0] below against a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_LOCAL_IDS.get(layoutId);
    // Only the first view's tag is checked; the other root views are not inspected.
    if (localizedLayoutId > 0 && views[0].getTag() == null) {
      throw new RuntimeException(NativeStringDecoder.decodeString(new byte[]{}, 20));
    }
    return null;
  }

  /**
   * Holder with a private constructor, used only for its static table.
   */
  public static class BrIdNames {
    public static final SparseArray<String> BR_ID_NAMES = new SparseArray<String>(2);

    static {
      BR_ID_NAMES.put(0, StringDecoder.decodeAndDecrypt(new byte[]{}, 229));
      BR_ID_NAMES.put(1, NativeStringDecoder.decodeString(new byte[]{}, 42));
    }

    private BrIdNames() {
    }
  }

  /**
   * Inverse of the resource ids registered in LAYOUT_LOCAL_IDS, keyed by tag string instead of
   * local number.
   */
  public static class LayoutIdMap {
    public static final HashMap<String, Integer> LAYOUT_IDS_BY_NAME = new HashMap<String, Integer>(12);

    static {
      LAYOUT_IDS_BY_NAME.put(NativeStringDecoder.decodeString(new byte[]{}, 79), R.layout.cb8);
      LAYOUT_IDS_BY_NAME.put(NativeStringDecoder.decodeString(new byte[]{}, 157), R.layout.kzr);
      LAYOUT_IDS_BY_NAME.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 23), R.layout.nmh);
      LAYOUT_IDS_BY_NAME.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 27), R.layout.cyl);
      LAYOUT_IDS_BY_NAME.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 64), R.layout.n_d);
      LAYOUT_IDS_BY_NAME.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 218), R.layout.mt6);
      LAYOUT_IDS_BY_NAME.put(NativeStringDecoder.decodeString(new byte[]{}, 139), R.layout.w3j);
      LAYOUT_IDS_BY_NAME.put(NativeStringDecoder.decodeString(new byte[]{}, 163), R.layout.fpy);
      LAYOUT_IDS_BY_NAME.put(NativeStringDecoder.decodeString(new byte[]{}, 248), R.layout.guo);
      LAYOUT_IDS_BY_NAME.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 31), R.layout.by7);
      LAYOUT_IDS_BY_NAME.put(NativeStringDecoder.decodeString(new byte[]{}, 82), R.layout.hby);
      LAYOUT_IDS_BY_NAME.put(NativeStringDecoder.decodeString(new byte[]{}, 125), R.layout.s71);
    }
    private LayoutIdMap() {
    }
  }
}
