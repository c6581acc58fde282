/*
 * Maps layout resource ids to data-binding classes for this module. A static table turns each of
 * nine layout resources into a local code from 1 to 9. getDataBinder looks that code up, requires
 * the root view to carry a tag, checks the tag against an expected decoded string and builds the
 * matching binding. getLayoutId goes the other way, from a tag string to a layout resource through
 * LayoutIds, and convertBrIdToString reads names from BrIdNames. collectDependencies supplies
 * further mappers alongside this one.
 */
package app.databinding8;

import app.activitytracker.LayoutBinderMapper;
import app.crypt.strings.StringDecoder;
import app.databinding.layout2.ConstraintContentBinding;
import app.databinding.layout2.ItemSettingsBinding;
import app.databinding.layout2.ListLayoutBinding;
import app.databinding.layout2.NbmLayoutBindingImpl;
import app.databinding.layout2.SocLayoutBindingImpl;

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
  private static final int LAYOUT_CODE_6 = 6;

  private static final int LAYOUT_CODE_8 = 8;

  private static final int LAYOUT_CODE_9 = 9;

  private static final int LAYOUT_CODE_7 = 7;

  private static final int LAYOUT_CODE_5 = 5;

  private static final int LAYOUT_CODE_3 = 3;

  private static final int LAYOUT_CODE_4 = 4;

  private static final int LAYOUT_CODE_1 = 1;

  private static final int LAYOUT_CODE_2 = 2;

  /**
   * Keyed by layout resource id, with the local code used by the switch in getDataBinder as the
   * value. Codes start at 1 because SparseIntArray.get yields 0 for an absent key, so 0 can only
   * mean that the layout is not in this table.
   */
  private static final SparseIntArray LAYOUT_ID_MAP = new SparseIntArray(9);

  static  {
    LAYOUT_ID_MAP.put(R.layout.g92, LAYOUT_CODE_1);
    LAYOUT_ID_MAP.put(R.layout.pzx, LAYOUT_CODE_2);
    LAYOUT_ID_MAP.put(R.layout.ac5, LAYOUT_CODE_3);
    LAYOUT_ID_MAP.put(R.layout.soc, LAYOUT_CODE_4);
    LAYOUT_ID_MAP.put(R.layout.i_1, LAYOUT_CODE_5);
    LAYOUT_ID_MAP.put(R.layout.hg, LAYOUT_CODE_6);
    LAYOUT_ID_MAP.put(R.layout.jdv, LAYOUT_CODE_7);
    LAYOUT_ID_MAP.put(R.layout.nbm, LAYOUT_CODE_8);
    LAYOUT_ID_MAP.put(R.layout.ex9, LAYOUT_CODE_9);
  }

  /**
   * Builds a new list of new mapper instances on every call, always in the same order.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The other modules' mappers it listed are not in the repository
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(17);
    result.add(new DataBinderMapperImpl());
    result.add(new app.binding.mapper2.AppDataBinderMapper());
    result.add(new LayoutBinderMapper());
    result.add(new app.databinding.layout.LayoutDataBinderMapper());
    result.add(new app.binding.mapper.FeatureBinderMapper());
    result.add(new app.init.LayoutDataBinderMapper());
    result.add(new app.config.BindingMapper());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an id outside 0 to 5, so an unknown id yields null rather
    // than an exception.
    return BrIdNames.names.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // For example, R.layout.soc maps to 4, which reaches the LAYOUT_CODE_4 case, while a layout
    // not in the table maps to 0 and goes straight to the null return.
    int localizedLayoutId = LAYOUT_ID_MAP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // An untagged root view throws instead of returning null, because the tag is what confirms
      // which binding to build.
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[]{}, 219));
      } else {
        // The bindings ItemBinderLayoutH, ItemBinderLayoutI, ItemBinderLayoutC, ItemBinderLayoutD are not in the repository
        switch(localizedLayoutId) {
          case  LAYOUT_CODE_4: {
            // The decoded string is the receiver of equals, so any tag that is not an equal
            // String, including a tag of another type, falls to the throw. Each case's exception
            // message ends with the offending tag.
            if(StringDecoder.decode(new byte[]{}, 111).equals(tag)) {
              return new SocLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 40) + tag);
          }
          case  LAYOUT_CODE_5: {
            if(NativeStringDecoder.decode(new byte[]{}, 177).equals(tag)) {
              return new ConstraintContentBinding(component, view);
            }
            throw new IllegalArgumentException(NativeStringDecoder.decode(new byte[]{}, 120) + tag);
          }
          case  LAYOUT_CODE_7: {
            if(StringDecoder.decode(new byte[]{}, 184).equals(tag)) {
              return new ItemSettingsBinding(component, view);
            }
            throw new IllegalArgumentException(NativeStringDecoder.decode(new byte[]{}, 185) + tag);
          }
          case  LAYOUT_CODE_8: {
            if(StringDecoder.decode(new byte[]{}, 175).equals(tag)) {
              return new NbmLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 91) + tag);
          }
          case  LAYOUT_CODE_9: {
            if(NativeStringDecoder.decode(new byte[]{}, 164).equals(tag)) {
              return new ListLayoutBinding(component, view);
            }
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 66) + tag);
          }
        }
      }
    }
    // Reached for layouts that are not in the table and for mapped codes that have no case in the
    // switch.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // An unknown tag also gives 0, the same value that getDataBinder treats as an unknown layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.ids.get(tag);
    // Checking for null first avoids the NullPointerException that unboxing a missing entry would
    // cause.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_ID_MAP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[]{}, 111));
      }
    }
    return null;
  }

  public static class LayoutIds {
    /**
     * Filled once when the class is first initialised and then read by getLayoutId. The private
     * constructor below stops instances from being made.
     */
    public static final HashMap<String, Integer> ids = new HashMap<String, Integer>(9);

    static {
      ids.put(NativeStringDecoder.decode(new byte[]{}, 172), R.layout.g92);
      ids.put(NativeStringDecoder.decode(new byte[]{}, 137), R.layout.pzx);
      ids.put(NativeStringDecoder.decode(new byte[]{}, 176), R.layout.ac5);
      ids.put(NativeStringDecoder.decode(new byte[]{}, 60), R.layout.soc);
      ids.put(NativeStringDecoder.decode(new byte[]{}, 151), R.layout.i_1);
      ids.put(NativeStringDecoder.decode(new byte[]{}, 137), R.layout.hg);
      ids.put(NativeStringDecoder.decode(new byte[]{}, 235), R.layout.jdv);
      ids.put(NativeStringDecoder.decode(new byte[]{}, 176), R.layout.nbm);
      ids.put(NativeStringDecoder.decode(new byte[]{}, 106), R.layout.ex9);
    }

    private LayoutIds() {
    }
  }

  public static class BrIdNames {
    /**
     * Indexed by binding-variable id from 0 to 5 and read by convertBrIdToString.
     */
    public static final SparseArray<String> names = new SparseArray<String>(6);

    static {
      names.put(0, NativeStringDecoder.decode(new byte[]{}, 41));
      names.put(1, StringDecoder.decode(new byte[]{}, 219));
      names.put(2, NativeStringDecoder.decode(new byte[]{}, 96));
      names.put(3, NativeStringDecoder.decode(new byte[]{}, 23));
      names.put(4, StringDecoder.decode(new byte[]{}, 159));
      names.put(5, NativeStringDecoder.decode(new byte[]{}, 234));
    }

    private BrIdNames() {
    }
  }
}
