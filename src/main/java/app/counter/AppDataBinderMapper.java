/*
 * Connects Android data binding to this module's layouts: it turns a layout resource id into a
 * binding object, and a root view tag into a layout id. getDataBinder looks the resource id up in
 * INTERNAL_LAYOUT_ID_LOOKUP to get a local constant. It then checks the view's tag against the
 * string expected for that layout before building the binding. getLayoutId and convertBrIdToString
 * read the nested LayoutIdMap and BrNameMap tables, and collectDependencies lists the other
 * mappers to consult.
 */
package app.counter;

import app.crypt.strings.codec.impl.StringDecoder;
import app.ui.binding.layouts.HomeHeaderBindingImpl;
import app.ui.binding.layouts.RankBadgeBindingImpl;
import app.ui.binding.layouts.SettingsRowBindingImpl;
import app.ui.binding.layouts.TreasureItemBindingImpl;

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

public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * The local ids are all positive, because SparseIntArray.get returns 0 for an unknown key and
   * getDataBinder reads 0 as "not handled".
   */
  private static final int LAYOUT_LAYOUT1 = 1;

  private static final int LAYOUT_LAYOUTHOMEHEADER = 2;

  private static final int LAYOUT_LAYOUTSETTINGSROW = 3;

  private static final int LAYOUT_LAYOUTTREASUREITEM = 4;

  private static final int LAYOUT_LAYOUT5 = 5;

  private static final int LAYOUT_LAYOUTRANKBADGE = 6;

  /**
   * Keys are R.layout resource ids and values are the local constants above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    // Runs once at class load, so the table is full before any getDataBinder call.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ovi, LAYOUT_LAYOUT1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.e97, LAYOUT_LAYOUTHOMEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kcr, LAYOUT_LAYOUTSETTINGSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.j_y, LAYOUT_LAYOUTTREASUREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.g79, LAYOUT_LAYOUT5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.y0d, LAYOUT_LAYOUTRANKBADGE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from outside this table gives 0 and goes straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException(NativeStringDecoder.decodeString(new byte[]{}, 210));
      }
      // The bindings Layout1Binding (of ovi, the lucky wheel page's MainPageBinding) and Layout5Binding are not in the repository
      switch(localizedLayoutId) {
        // Only four of the six local ids have a case, so ids 1 and 5 pass the null check and reach
        // the final return null.
        case  LAYOUT_LAYOUTHOMEHEADER: {
          // The tag must equal the decoded string exactly; otherwise the exception message is a
          // decoded prefix followed by the actual tag.
          if (!NativeStringDecoder.decodeString(new byte[]{}, 201).equals(tag)) {
            throw new IllegalArgumentException(StringDecoder.decodeAndDecrypt(new byte[]{}, 157) + tag);
          }
          return new HomeHeaderBindingImpl(component, view);
        }
        case  LAYOUT_LAYOUTSETTINGSROW: {
          if (!StringDecoder.decodeAndDecrypt(new byte[]{}, 170).equals(tag)) {
            throw new IllegalArgumentException(NativeStringDecoder.decodeString(new byte[]{}, 149) + tag);
          }
          return new SettingsRowBindingImpl(component, view);
        }
        case  LAYOUT_LAYOUTTREASUREITEM: {
          if (!NativeStringDecoder.decodeString(new byte[]{}, 33).equals(tag)) {
            throw new IllegalArgumentException(StringDecoder.decodeAndDecrypt(new byte[]{}, 49) + tag);
          }
          return new TreasureItemBindingImpl(component, view);
        }
        case  LAYOUT_LAYOUTRANKBADGE: {
          if (!StringDecoder.decodeAndDecrypt(new byte[]{}, 223).equals(tag)) {
            throw new IllegalArgumentException(StringDecoder.decodeAndDecrypt(new byte[]{}, 141) + tag);
          }
          return new RankBadgeBindingImpl(component, view);
        }
      }
    }
    // Null tells the caller that this mapper builds no binding for the id.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, the "no layout" value.
    if (tag == null) {
      return 0;
    }
    // The first access here loads LayoutIdMap, which runs its decoding.
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The empty check comes first so views[0] is never read from an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked, and only for ids in the lookup.
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException(NativeStringDecoder.decodeString(new byte[]{}, 244));
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The other modules' mappers it listed are not in the repository
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(17);
    // Order sets the sequence in which the dependency mappers are listed.
    result.add(new DataBinderMapperImpl());
    result.add(new app.activitytracker.LayoutBinderMapper());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an id without an entry, for example 6.
    String localizedName = BrNameMap.brNames.get(localId);
    return localizedName;
  }

  /**
   * Keys 0 to 5 hold the same values as the ViewIds constants.
   */
  public static class BrNameMap {
    public static final SparseArray<String> brNames = new SparseArray<String>(6);

    static {
      brNames.put(0, NativeStringDecoder.decodeString(new byte[]{}, 34));
      brNames.put(1, StringDecoder.decodeAndDecrypt(new byte[]{}, 44));
      brNames.put(2, NativeStringDecoder.decodeString(new byte[]{}, 216));
      brNames.put(3, StringDecoder.decodeAndDecrypt(new byte[]{}, 46));
      brNames.put(4, StringDecoder.decodeAndDecrypt(new byte[]{}, 54));
      brNames.put(5, NativeStringDecoder.decodeString(new byte[]{}, 132));
    }

    private BrNameMap() {}
  }

  public static class LayoutIdMap {
    /**
     * Holds the same six layout ids as INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag string, so
     * getLayoutId's result is accepted by getDataBinder.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(6);

    static {
      layoutIds.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 139), R.layout.ovi);
      layoutIds.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 117), R.layout.e97);
      layoutIds.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 204), R.layout.kcr);
      layoutIds.put(NativeStringDecoder.decodeString(new byte[]{}, 245), R.layout.j_y);
      layoutIds.put(NativeStringDecoder.decodeString(new byte[]{}, 128), R.layout.g79);
      layoutIds.put(NativeStringDecoder.decodeString(new byte[]{}, 64), R.layout.y0d);
    }

    private LayoutIdMap() {}
  }
}
