/*
 * Maps this module's layout resources to their binding classes for Android data binding. A layout
 * id is first turned into a small local number through INTERNAL_LAYOUT_ID_LOOKUP. The root view's
 * tag is then checked against the expected "layout/<name>_0" string before the matching
 * BindingImpl is built. getLayoutId walks the other way, from tag to layout id, and
 * convertBrIdToString names bindable variable ids. collectDependencies adds the base adapters
 * mapper, and the two nested classes are static tables filled in their static initializers.
 */
package com.landetor.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landetor.common.databinding.DialogCategoryUnlockedBindingImpl;
import com.landetor.common.databinding.FragmentGoProBindingImpl;
import com.landetor.common.databinding.NativeAdListItemBindingImpl;
import com.landetor.common.databinding.NativeAdViewpagerItemBindingImpl;
import com.landetor.common.databinding.ViewGoProV1BindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_DIALOGCATEGORYUNLOCKED = 1;

  private static final int LAYOUT_FRAGMENTGOPRO = 2;

  private static final int LAYOUT_NATIVEADLISTITEM = 3;

  private static final int LAYOUT_NATIVEADVIEWPAGERITEM = 4;

  private static final int LAYOUT_VIEWGOPROV1 = 5;

  /**
   * Keys are R.layout ids and values are the local constants 1 to 5; a missing key reads as 0,
   * which is why none of the constants is 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_category_unlocked, LAYOUT_DIALOGCATEGORYUNLOCKED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_go_pro, LAYOUT_FRAGMENTGOPRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.native_ad_list_item, LAYOUT_NATIVEADLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.native_ad_viewpager_item, LAYOUT_NATIVEADVIEWPAGERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_go_pro_v1, LAYOUT_VIEWGOPROV1);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the layout is none of the five cases here, so the method falls through and
    // returns null. For example, R.layout.fragment_go_pro maps to 2, and a root tagged
    // "layout/fragment_go_pro_0" yields a FragmentGoProBindingImpl.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to a binding, so it fails with a
      // RuntimeException rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGCATEGORYUNLOCKED: {
          // The check calls equals on the tag object, so a tag that is not that exact String
          // reaches the IllegalArgumentException below, which reports the received value; each
          // following case works the same way.
          if ("layout/dialog_category_unlocked_0".equals(tag)) {
            return new DialogCategoryUnlockedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_category_unlocked is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGOPRO: {
          if ("layout/fragment_go_pro_0".equals(tag)) {
            return new FragmentGoProBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_go_pro is invalid. Received: " + tag);
        }
        case  LAYOUT_NATIVEADLISTITEM: {
          if ("layout/native_ad_list_item_0".equals(tag)) {
            return new NativeAdListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for native_ad_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NATIVEADVIEWPAGERITEM: {
          if ("layout/native_ad_viewpager_item_0".equals(tag)) {
            return new NativeAdViewpagerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for native_ad_viewpager_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWGOPROV1: {
          if ("layout/view_go_pro_v1_0".equals(tag)) {
            return new ViewGoProV1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_go_pro_v1 is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns null for a null or empty array, and past the tag check for every other input too;
    // the only other outcome is the RuntimeException when a known layout's first view has no tag.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unknown tags give 0, the same as a null tag; for example "layout/view_go_pro_v1_0" gives
    // R.layout.view_go_pro_v1.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray returns null for ids not in InnerBrLookup, so 2 gives "imageUrl" while 4 gives
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list always holds exactly one dependency, the mapper for the data binding base adapters
    // library.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "fragment");
      sKeys.put(2, "imageUrl");
      sKeys.put(3, "nativeItemTag");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/dialog_category_unlocked_0", com.landetor.common.R.layout.dialog_category_unlocked);
      sKeys.put("layout/fragment_go_pro_0", com.landetor.common.R.layout.fragment_go_pro);
      sKeys.put("layout/native_ad_list_item_0", com.landetor.common.R.layout.native_ad_list_item);
      sKeys.put("layout/native_ad_viewpager_item_0", com.landetor.common.R.layout.native_ad_viewpager_item);
      sKeys.put("layout/view_go_pro_v1_0", com.landetor.common.R.layout.view_go_pro_v1);
    }
  }
}
