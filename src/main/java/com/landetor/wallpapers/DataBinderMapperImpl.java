/*
 * Turns an inflated view and its layout resource id into the matching binding object for this
 * section's layouts, and maps a root tag string back to a layout id. A layout id is first
 * translated into a small local number through INTERNAL_LAYOUT_ID_LOOKUP. That number selects one
 * switch branch, which checks the view's tag before constructing the binding. The nested holder
 * classes answer the tag-to-layout and BR-id-to-name questions. collectDependencies names one
 * further mapper whose layouts are not listed in the tables here. All tables are static, filled
 * once at class initialization and only read afterwards.
 */
package com.landetor.wallpapers;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landetor.wallpapers.databinding.FragmentWallpaerLoadingBindingImpl;
import com.landetor.wallpapers.databinding.FragmentWallpapersBindingImpl;
import com.landetor.wallpapers.databinding.FullscreenPremiumWllpBindingImpl;
import com.landetor.wallpapers.databinding.ImagePagerCommandsBindingImpl;
import com.landetor.wallpapers.databinding.ImagePagerItemBindingImpl;
import com.landetor.wallpapers.databinding.SingleWallpaperFragmentBindingImpl;
import com.landetor.wallpapers.databinding.ViewWallpaperFavoriteListEmptyBindingImpl;
import com.landetor.wallpapers.databinding.WllpBottomSheetPermissionsItemsBindingImpl;
import com.landetor.wallpapers.databinding.WllpCategoryListItemBindingImpl;
import com.landetor.wallpapers.databinding.WllpCategoryListItemSearchBindingImpl;
import com.landetor.wallpapers.databinding.WllpFragmentCategoriesBindingImpl;
import com.landetor.wallpapers.databinding.WllpFragmentFavoritesBindingImpl;
import com.landetor.wallpapers.databinding.WllpFragmentHomeBindingImpl;
import com.landetor.wallpapers.databinding.WllpFragmentSearchBindingImpl;
import com.landetor.wallpapers.databinding.WllpQuartetListItemBindingImpl;
import com.landetor.wallpapers.databinding.WllpSearchLabelListItemBindingImpl;
import com.landetor.wallpapers.databinding.WllpSearchResultsEmptyQueryStateBindingImpl;
import com.landetor.wallpapers.databinding.WllpSearchResultsFoundResultsStateBindingImpl;
import com.landetor.wallpapers.databinding.WllpSearchResultsInitialStateBindingImpl;
import com.landetor.wallpapers.databinding.WllpSearchResultsNoResultsStateBindingImpl;
import com.landetor.wallpapers.databinding.WllpTrioListItemBindingImpl;
import com.landetor.wallpapers.databinding.WllpViewWatchRewardedVideoVar1BindingImpl;
import com.landetor.wallpapers.databinding.WllpViewWatchRewardedVideoVar2BindingImpl;
import com.landetor.wallpapers.databinding.WllpViewWatchRewardedVideoVar3BindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the wallpapers section's layout resources to their binding classes (the section is loaded
 * as a feature module by androidx.databinding.DataBinderMapperImpl).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 and must stay distinct, because 0 is what
   * INTERNAL_LAYOUT_ID_LOOKUP.get returns for an unregistered layout id, and getDataBinder treats
   * 0 as not handled. Adding a layout means a new number here, a put in the static block, a switch
   * case and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_FRAGMENTWALLPAERLOADING = 1;

  private static final int LAYOUT_FRAGMENTWALLPAPERS = 2;

  private static final int LAYOUT_FULLSCREENPREMIUMWLLP = 3;

  private static final int LAYOUT_IMAGEPAGERCOMMANDS = 4;

  private static final int LAYOUT_IMAGEPAGERITEM = 5;

  private static final int LAYOUT_SINGLEWALLPAPERFRAGMENT = 6;

  private static final int LAYOUT_VIEWWALLPAPERFAVORITELISTEMPTY = 7;

  private static final int LAYOUT_WLLPBOTTOMSHEETPERMISSIONSITEMS = 8;

  private static final int LAYOUT_WLLPCATEGORYLISTITEM = 9;

  private static final int LAYOUT_WLLPCATEGORYLISTITEMSEARCH = 10;

  private static final int LAYOUT_WLLPFRAGMENTCATEGORIES = 11;

  private static final int LAYOUT_WLLPFRAGMENTFAVORITES = 12;

  private static final int LAYOUT_WLLPFRAGMENTHOME = 13;

  private static final int LAYOUT_WLLPFRAGMENTSEARCH = 14;

  private static final int LAYOUT_WLLPQUARTETLISTITEM = 15;

  private static final int LAYOUT_WLLPSEARCHLABELLISTITEM = 16;

  private static final int LAYOUT_WLLPSEARCHRESULTSEMPTYQUERYSTATE = 17;

  private static final int LAYOUT_WLLPSEARCHRESULTSFOUNDRESULTSSTATE = 18;

  private static final int LAYOUT_WLLPSEARCHRESULTSINITIALSTATE = 19;

  private static final int LAYOUT_WLLPSEARCHRESULTSNORESULTSSTATE = 20;

  private static final int LAYOUT_WLLPTRIOLISTITEM = 21;

  private static final int LAYOUT_WLLPVIEWWATCHREWARDEDVIDEOVAR1 = 22;

  private static final int LAYOUT_WLLPVIEWWATCHREWARDEDVIDEOVAR2 = 23;

  private static final int LAYOUT_WLLPVIEWWATCHREWARDEDVIDEOVAR3 = 24;

  /**
   * Keyed by R.layout id and valued by the local numbers above; the capacity 24 matches the number
   * of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);

  static {
    // A layout missing from this block has no local number, so getDataBinder returns null for it
    // even when a switch case exists for that layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallpaer_loading, LAYOUT_FRAGMENTWALLPAERLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallpapers, LAYOUT_FRAGMENTWALLPAPERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fullscreen_premium_wllp, LAYOUT_FULLSCREENPREMIUMWLLP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_pager_commands, LAYOUT_IMAGEPAGERCOMMANDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_pager_item, LAYOUT_IMAGEPAGERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.single_wallpaper_fragment, LAYOUT_SINGLEWALLPAPERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_wallpaper_favorite_list_empty, LAYOUT_VIEWWALLPAPERFAVORITELISTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wllp_bottom_sheet_permissions_items, LAYOUT_WLLPBOTTOMSHEETPERMISSIONSITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wllp_category_list_item, LAYOUT_WLLPCATEGORYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wllp_category_list_item_search, LAYOUT_WLLPCATEGORYLISTITEMSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wllp_fragment_categories, LAYOUT_WLLPFRAGMENTCATEGORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wllp_fragment_favorites, LAYOUT_WLLPFRAGMENTFAVORITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wllp_fragment_home, LAYOUT_WLLPFRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wllp_fragment_search, LAYOUT_WLLPFRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wllp_quartet_list_item, LAYOUT_WLLPQUARTETLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wllp_search_label_list_item, LAYOUT_WLLPSEARCHLABELLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wllp_search_results_empty_query_state, LAYOUT_WLLPSEARCHRESULTSEMPTYQUERYSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wllp_search_results_found_results_state, LAYOUT_WLLPSEARCHRESULTSFOUNDRESULTSSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wllp_search_results_initial_state, LAYOUT_WLLPSEARCHRESULTSINITIALSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wllp_search_results_no_results_state, LAYOUT_WLLPSEARCHRESULTSNORESULTSSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wllp_trio_list_item, LAYOUT_WLLPTRIOLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wllp_view_watch_rewarded_video_var_1, LAYOUT_WLLPVIEWWATCHREWARDEDVIDEOVAR1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wllp_view_watch_rewarded_video_var_2, LAYOUT_WLLPVIEWWATCHREWARDEDVIDEOVAR2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wllp_view_watch_rewarded_video_var_3, LAYOUT_WLLPVIEWWATCHREWARDEDVIDEOVAR3);
  }

  /**
   * Resolves a single-root layout. For example, layoutId R.layout.wllp_fragment_home gives local
   * number 13, and case LAYOUT_WLLPFRAGMENTHOME then requires the tag
   * "layout/wllp_fragment_home_0" and returns a new WllpFragmentHomeBindingImpl. Because the table
   * values are exactly 1 to 24 and each has a case, a registered layout either yields a binding or
   * throws; only unregistered ones give null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a missing key, which is why the test below is > 0 rather
    // than a separate containment check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to belong here; a view of a known layout
      // with no tag at all is rejected with a RuntimeException before any branch runs.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each branch compares the tag to one exact string with the literal on the left, so a tag of
      // another type simply fails the test. A tag from a different layout throws
      // IllegalArgumentException naming the expected layout and the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTWALLPAERLOADING: {
          // The _0 suffix marks the layout's root view; only this exact value is accepted for the
          // layout.
          if ("layout/fragment_wallpaer_loading_0".equals(tag)) {
            return new FragmentWallpaerLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallpaer_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLPAPERS: {
          if ("layout/fragment_wallpapers_0".equals(tag)) {
            return new FragmentWallpapersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallpapers is invalid. Received: " + tag);
        }
        case  LAYOUT_FULLSCREENPREMIUMWLLP: {
          if ("layout/fullscreen_premium_wllp_0".equals(tag)) {
            return new FullscreenPremiumWllpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fullscreen_premium_wllp is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGEPAGERCOMMANDS: {
          if ("layout/image_pager_commands_0".equals(tag)) {
            return new ImagePagerCommandsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_pager_commands is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGEPAGERITEM: {
          if ("layout/image_pager_item_0".equals(tag)) {
            return new ImagePagerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_pager_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SINGLEWALLPAPERFRAGMENT: {
          if ("layout/single_wallpaper_fragment_0".equals(tag)) {
            return new SingleWallpaperFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for single_wallpaper_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWWALLPAPERFAVORITELISTEMPTY: {
          if ("layout/view_wallpaper_favorite_list_empty_0".equals(tag)) {
            return new ViewWallpaperFavoriteListEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_wallpaper_favorite_list_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_WLLPBOTTOMSHEETPERMISSIONSITEMS: {
          if ("layout/wllp_bottom_sheet_permissions_items_0".equals(tag)) {
            return new WllpBottomSheetPermissionsItemsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wllp_bottom_sheet_permissions_items is invalid. Received: " + tag);
        }
        case  LAYOUT_WLLPCATEGORYLISTITEM: {
          if ("layout/wllp_category_list_item_0".equals(tag)) {
            return new WllpCategoryListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wllp_category_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WLLPCATEGORYLISTITEMSEARCH: {
          if ("layout/wllp_category_list_item_search_0".equals(tag)) {
            return new WllpCategoryListItemSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wllp_category_list_item_search is invalid. Received: " + tag);
        }
        case  LAYOUT_WLLPFRAGMENTCATEGORIES: {
          if ("layout/wllp_fragment_categories_0".equals(tag)) {
            return new WllpFragmentCategoriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wllp_fragment_categories is invalid. Received: " + tag);
        }
        case  LAYOUT_WLLPFRAGMENTFAVORITES: {
          if ("layout/wllp_fragment_favorites_0".equals(tag)) {
            return new WllpFragmentFavoritesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wllp_fragment_favorites is invalid. Received: " + tag);
        }
        case  LAYOUT_WLLPFRAGMENTHOME: {
          if ("layout/wllp_fragment_home_0".equals(tag)) {
            return new WllpFragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wllp_fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_WLLPFRAGMENTSEARCH: {
          if ("layout/wllp_fragment_search_0".equals(tag)) {
            return new WllpFragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wllp_fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_WLLPQUARTETLISTITEM: {
          if ("layout/wllp_quartet_list_item_0".equals(tag)) {
            return new WllpQuartetListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wllp_quartet_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WLLPSEARCHLABELLISTITEM: {
          if ("layout/wllp_search_label_list_item_0".equals(tag)) {
            return new WllpSearchLabelListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wllp_search_label_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WLLPSEARCHRESULTSEMPTYQUERYSTATE: {
          if ("layout/wllp_search_results_empty_query_state_0".equals(tag)) {
            return new WllpSearchResultsEmptyQueryStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wllp_search_results_empty_query_state is invalid. Received: " + tag);
        }
        case  LAYOUT_WLLPSEARCHRESULTSFOUNDRESULTSSTATE: {
          if ("layout/wllp_search_results_found_results_state_0".equals(tag)) {
            return new WllpSearchResultsFoundResultsStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wllp_search_results_found_results_state is invalid. Received: " + tag);
        }
        case  LAYOUT_WLLPSEARCHRESULTSINITIALSTATE: {
          if ("layout/wllp_search_results_initial_state_0".equals(tag)) {
            return new WllpSearchResultsInitialStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wllp_search_results_initial_state is invalid. Received: " + tag);
        }
        case  LAYOUT_WLLPSEARCHRESULTSNORESULTSSTATE: {
          if ("layout/wllp_search_results_no_results_state_0".equals(tag)) {
            return new WllpSearchResultsNoResultsStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wllp_search_results_no_results_state is invalid. Received: " + tag);
        }
        case  LAYOUT_WLLPTRIOLISTITEM: {
          if ("layout/wllp_trio_list_item_0".equals(tag)) {
            return new WllpTrioListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wllp_trio_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WLLPVIEWWATCHREWARDEDVIDEOVAR1: {
          if ("layout/wllp_view_watch_rewarded_video_var_1_0".equals(tag)) {
            return new WllpViewWatchRewardedVideoVar1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wllp_view_watch_rewarded_video_var_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_WLLPVIEWWATCHREWARDEDVIDEOVAR2: {
          if ("layout/wllp_view_watch_rewarded_video_var_2_0".equals(tag)) {
            return new WllpViewWatchRewardedVideoVar2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wllp_view_watch_rewarded_video_var_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_WLLPVIEWWATCHREWARDEDVIDEOVAR3: {
          if ("layout/wllp_view_watch_rewarded_video_var_3_0".equals(tag)) {
            return new WllpViewWatchRewardedVideoVar3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wllp_view_watch_rewarded_video_var_3 is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not one of the 24 registered here, signalling that this mapper
    // does not handle that layout.
    return null;
  }

  /**
   * Multi-root layouts are not mapped here. The method returns null for a null or empty array and
   * also for any non-empty one, whatever layoutId is passed.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder. The root tag "layout/wllp_trio_list_item_0" gives
   * R.layout.wllp_trio_list_item, while a null tag or any string not in InnerLayoutIdLookup gives
   * 0, so callers can test the result against 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first read of sKeys initializes InnerLayoutIdLookup, so the map is built on the first
    // call rather than when this class loads; the null check avoids unboxing a missing entry.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a BR variable id back to its name, e.g. BR.viewModel gives "viewModel". An id not
   * registered in InnerBrLookup yields null from SparseArray.get, and the first call triggers that
   * holder's static initialization.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Builds a fresh one-element list on every call, naming the mapper of the com.landetor.classes
   * package as the only dependency; nothing here is cached.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.landetor.classes.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for BR id names. As a nested static class it is initialized only when sKeys is first
   * read, which happens in convertBrIdToString. The capacity 20 equals the number of names put
   * below.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(20);

    static {
      // Each BR id is paired with a string identical to its field name; a new bindable variable
      // needs an entry here, or convertBrIdToString returns null for it.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.fragment, "fragment");
      sKeys.put(BR.imageUrl, "imageUrl");
      sKeys.put(BR.activity, "activity");
      sKeys.put(BR.category, "category");
      sKeys.put(BR.currentImageUrl, "currentImageUrl");
      sKeys.put(BR.isFavWallpaper, "isFavWallpaper");
      sKeys.put(BR.isFavoriteWallpaper, "isFavoriteWallpaper");
      sKeys.put(BR.labelValue, "labelValue");
      sKeys.put(BR.nextImageUrl, "nextImageUrl");
      sKeys.put(BR.previousImageUrl, "previousImageUrl");
      sKeys.put(BR.showCommands, "showCommands");
      sKeys.put(BR.videoAvailable, "videoAvailable");
      sKeys.put(BR.viewModel, "viewModel");
      sKeys.put(BR.viewState, "viewState");
      sKeys.put(BR.wallpaperFragment, "wallpaperFragment");
      sKeys.put(BR.wallpaperItem, "wallpaperItem");
      sKeys.put(BR.wallpaperViewModel, "wallpaperViewModel");
      sKeys.put(BR.wllpQuartet, "wllpQuartet");
      sKeys.put(BR.wllpTrio, "wllpTrio");
    }
  }

  /**
   * Holder for the tag-to-layout map read by getLayoutId, initialized on first use like
   * InnerBrLookup; its 24 entries mirror INTERNAL_LAYOUT_ID_LOOKUP and the switch in
   * getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(24);

    static {
      // Each key is the same string the matching switch case in getDataBinder compares against.
      // The two must change together, or a tag accepted by one would be rejected by or unknown to
      // the other.
      sKeys.put("layout/fragment_wallpaer_loading_0", R.layout.fragment_wallpaer_loading);
      sKeys.put("layout/fragment_wallpapers_0", R.layout.fragment_wallpapers);
      sKeys.put("layout/fullscreen_premium_wllp_0", R.layout.fullscreen_premium_wllp);
      sKeys.put("layout/image_pager_commands_0", R.layout.image_pager_commands);
      sKeys.put("layout/image_pager_item_0", R.layout.image_pager_item);
      sKeys.put("layout/single_wallpaper_fragment_0", R.layout.single_wallpaper_fragment);
      sKeys.put("layout/view_wallpaper_favorite_list_empty_0", R.layout.view_wallpaper_favorite_list_empty);
      sKeys.put("layout/wllp_bottom_sheet_permissions_items_0", R.layout.wllp_bottom_sheet_permissions_items);
      sKeys.put("layout/wllp_category_list_item_0", R.layout.wllp_category_list_item);
      sKeys.put("layout/wllp_category_list_item_search_0", R.layout.wllp_category_list_item_search);
      sKeys.put("layout/wllp_fragment_categories_0", R.layout.wllp_fragment_categories);
      sKeys.put("layout/wllp_fragment_favorites_0", R.layout.wllp_fragment_favorites);
      sKeys.put("layout/wllp_fragment_home_0", R.layout.wllp_fragment_home);
      sKeys.put("layout/wllp_fragment_search_0", R.layout.wllp_fragment_search);
      sKeys.put("layout/wllp_quartet_list_item_0", R.layout.wllp_quartet_list_item);
      sKeys.put("layout/wllp_search_label_list_item_0", R.layout.wllp_search_label_list_item);
      sKeys.put("layout/wllp_search_results_empty_query_state_0", R.layout.wllp_search_results_empty_query_state);
      sKeys.put("layout/wllp_search_results_found_results_state_0", R.layout.wllp_search_results_found_results_state);
      sKeys.put("layout/wllp_search_results_initial_state_0", R.layout.wllp_search_results_initial_state);
      sKeys.put("layout/wllp_search_results_no_results_state_0", R.layout.wllp_search_results_no_results_state);
      sKeys.put("layout/wllp_trio_list_item_0", R.layout.wllp_trio_list_item);
      sKeys.put("layout/wllp_view_watch_rewarded_video_var_1_0", R.layout.wllp_view_watch_rewarded_video_var_1);
      sKeys.put("layout/wllp_view_watch_rewarded_video_var_2_0", R.layout.wllp_view_watch_rewarded_video_var_2);
      sKeys.put("layout/wllp_view_watch_rewarded_video_var_3_0", R.layout.wllp_view_watch_rewarded_video_var_3);
    }
  }
}
