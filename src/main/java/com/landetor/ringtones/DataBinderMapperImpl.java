/*
 * Turns a layout resource id and its inflated root view into the binding class for that layout. It
 * also answers the reverse lookups data binding needs: tag text to layout id, and variable id to
 * variable name. getDataBinder first maps the resource id to a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the one tag that layout
 * must carry before constructing the binding. The two holder classes build their tables on first
 * use, and collectDependencies hands back the library's base mapper so lookups this class cannot
 * answer can be tried there.
 */
package com.landetor.ringtones;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landetor.ringtones.databinding.BottomSheetPermissionsItemsBindingImpl;
import com.landetor.ringtones.databinding.CategoryListItemBindingImpl;
import com.landetor.ringtones.databinding.FragmentCategoriesBindingImpl;
import com.landetor.ringtones.databinding.FragmentFavoritesBindingImpl;
import com.landetor.ringtones.databinding.FragmentHomeBindingImpl;
import com.landetor.ringtones.databinding.FragmentLoadingBindingImpl;
import com.landetor.ringtones.databinding.FragmentRingtonesBindingImpl;
import com.landetor.ringtones.databinding.FragmentSearchBindingImpl;
import com.landetor.ringtones.databinding.FragmentSingleRingtoneBindingImpl;
import com.landetor.ringtones.databinding.FullscreenPremiumBindingImpl;
import com.landetor.ringtones.databinding.RingtoneListItemBindingImpl;
import com.landetor.ringtones.databinding.SearchLabelListItemBindingImpl;
import com.landetor.ringtones.databinding.SearchResultsEmptyQueryStateBindingImpl;
import com.landetor.ringtones.databinding.SearchResultsFoundResultsStateBindingImpl;
import com.landetor.ringtones.databinding.SearchResultsInitialStateBindingImpl;
import com.landetor.ringtones.databinding.SearchResultsNoResultsStateBindingImpl;
import com.landetor.ringtones.databinding.ViewFavoriteListEmptyBindingImpl;
import com.landetor.ringtones.databinding.ViewFavoritesListBindingImpl;
import com.landetor.ringtones.databinding.ViewSingleRingtonePlayerBindingImpl;
import com.landetor.ringtones.databinding.ViewSingleRingtoneSetAsOptionsBindingImpl;
import com.landetor.ringtones.databinding.ViewWatchRewardedVideoVar1BindingImpl;
import com.landetor.ringtones.databinding.ViewWatchRewardedVideoVar2BindingImpl;
import com.landetor.ringtones.databinding.ViewWatchRewardedVideoVar3BindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the ringtones section's layout resources to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run densely from 1 to 23, one per layout. 0 is left free because
   * SparseIntArray.get returns 0 for an absent key, and getDataBinder reads 0 as "not a layout of
   * this module".
   */
  private static final int LAYOUT_BOTTOMSHEETPERMISSIONSITEMS = 1;

  private static final int LAYOUT_CATEGORYLISTITEM = 2;

  private static final int LAYOUT_FRAGMENTCATEGORIES = 3;

  private static final int LAYOUT_FRAGMENTFAVORITES = 4;

  private static final int LAYOUT_FRAGMENTHOME = 5;

  private static final int LAYOUT_FRAGMENTLOADING = 6;

  private static final int LAYOUT_FRAGMENTRINGTONES = 7;

  private static final int LAYOUT_FRAGMENTSEARCH = 8;

  private static final int LAYOUT_FRAGMENTSINGLERINGTONE = 9;

  private static final int LAYOUT_FULLSCREENPREMIUM = 10;

  private static final int LAYOUT_RINGTONELISTITEM = 11;

  private static final int LAYOUT_SEARCHLABELLISTITEM = 12;

  private static final int LAYOUT_SEARCHRESULTSEMPTYQUERYSTATE = 13;

  private static final int LAYOUT_SEARCHRESULTSFOUNDRESULTSSTATE = 14;

  private static final int LAYOUT_SEARCHRESULTSINITIALSTATE = 15;

  private static final int LAYOUT_SEARCHRESULTSNORESULTSSTATE = 16;

  private static final int LAYOUT_VIEWFAVORITELISTEMPTY = 17;

  private static final int LAYOUT_VIEWFAVORITESLIST = 18;

  private static final int LAYOUT_VIEWSINGLERINGTONEPLAYER = 19;

  private static final int LAYOUT_VIEWSINGLERINGTONESETASOPTIONS = 20;

  private static final int LAYOUT_VIEWWATCHREWARDEDVIDEOVAR1 = 21;

  private static final int LAYOUT_VIEWWATCHREWARDEDVIDEOVAR2 = 22;

  /**
   * This is the highest local number and equals the count of layouts. Adding a layout takes a new
   * number here, a put in the static block, a case in getDataBinder and a tag entry in
   * InnerLayoutIdLookup.
   */
  private static final int LAYOUT_VIEWWATCHREWARDEDVIDEOVAR3 = 23;

  /**
   * Keyed by R.layout id and valued by local number. It is created with room for exactly 23
   * entries, so the static block fills it without growing; lookups are binary searches over the
   * sorted keys.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

  static {
    // Filled once during class initialization, before any getDataBinder call can read it. put
    // keeps the keys sorted whatever order the resource ids have.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_permissions_items, LAYOUT_BOTTOMSHEETPERMISSIONSITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_list_item, LAYOUT_CATEGORYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_categories, LAYOUT_FRAGMENTCATEGORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favorites, LAYOUT_FRAGMENTFAVORITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loading, LAYOUT_FRAGMENTLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ringtones, LAYOUT_FRAGMENTRINGTONES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_single_ringtone, LAYOUT_FRAGMENTSINGLERINGTONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fullscreen_premium, LAYOUT_FULLSCREENPREMIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ringtone_list_item, LAYOUT_RINGTONELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_label_list_item, LAYOUT_SEARCHLABELLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_results_empty_query_state, LAYOUT_SEARCHRESULTSEMPTYQUERYSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_results_found_results_state, LAYOUT_SEARCHRESULTSFOUNDRESULTSSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_results_initial_state, LAYOUT_SEARCHRESULTSINITIALSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_results_no_results_state, LAYOUT_SEARCHRESULTSNORESULTSSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_favorite_list_empty, LAYOUT_VIEWFAVORITELISTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_favorites_list, LAYOUT_VIEWFAVORITESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_single_ringtone_player, LAYOUT_VIEWSINGLERINGTONEPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_single_ringtone_set_as_options, LAYOUT_VIEWSINGLERINGTONESETASOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_watch_rewarded_video_var_1, LAYOUT_VIEWWATCHREWARDEDVIDEOVAR1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_watch_rewarded_video_var_2, LAYOUT_VIEWWATCHREWARDEDVIDEOVAR2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_watch_rewarded_video_var_3, LAYOUT_VIEWWATCHREWARDEDVIDEOVAR3);
  }

  /**
   * Builds the binding for a single-root layout. Example: layoutId R.layout.fragment_home gives
   * local number 5; the root's tag must then equal layout/fragment_home_0, and a
   * FragmentHomeBindingImpl is returned. A layout id from another module gives 0, and the method
   * returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 means the id is not a layout of this module, so the tag check is skipped
    // entirely and the method returns null.
    if(localizedLayoutId > 0) {
      // Every case below compares this tag, so a root with no tag fails here with a
      // RuntimeException rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string: the layout's name prefixed with layout/ and
      // suffixed with _0. Anything else throws IllegalArgumentException quoting the received tag,
      // for instance layout/fragment_search_0 arriving under the fragment_home case.
      switch(localizedLayoutId) {
        case  LAYOUT_BOTTOMSHEETPERMISSIONSITEMS: {
          // equals is called on the literal, so a tag of another type, say an Integer, simply
          // fails the test and reaches the throw.
          if ("layout/bottom_sheet_permissions_items_0".equals(tag)) {
            return new BottomSheetPermissionsItemsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_permissions_items is invalid. Received: " + tag);
        }
        case  LAYOUT_CATEGORYLISTITEM: {
          if ("layout/category_list_item_0".equals(tag)) {
            return new CategoryListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for category_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATEGORIES: {
          if ("layout/fragment_categories_0".equals(tag)) {
            return new FragmentCategoriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_categories is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVORITES: {
          if ("layout/fragment_favorites_0".equals(tag)) {
            return new FragmentFavoritesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorites is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOADING: {
          if ("layout/fragment_loading_0".equals(tag)) {
            return new FragmentLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRINGTONES: {
          if ("layout/fragment_ringtones_0".equals(tag)) {
            return new FragmentRingtonesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ringtones is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSINGLERINGTONE: {
          if ("layout/fragment_single_ringtone_0".equals(tag)) {
            return new FragmentSingleRingtoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_single_ringtone is invalid. Received: " + tag);
        }
        case  LAYOUT_FULLSCREENPREMIUM: {
          if ("layout/fullscreen_premium_0".equals(tag)) {
            return new FullscreenPremiumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fullscreen_premium is invalid. Received: " + tag);
        }
        case  LAYOUT_RINGTONELISTITEM: {
          if ("layout/ringtone_list_item_0".equals(tag)) {
            return new RingtoneListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ringtone_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHLABELLISTITEM: {
          if ("layout/search_label_list_item_0".equals(tag)) {
            return new SearchLabelListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_label_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHRESULTSEMPTYQUERYSTATE: {
          if ("layout/search_results_empty_query_state_0".equals(tag)) {
            return new SearchResultsEmptyQueryStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_results_empty_query_state is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHRESULTSFOUNDRESULTSSTATE: {
          if ("layout/search_results_found_results_state_0".equals(tag)) {
            return new SearchResultsFoundResultsStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_results_found_results_state is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHRESULTSINITIALSTATE: {
          if ("layout/search_results_initial_state_0".equals(tag)) {
            return new SearchResultsInitialStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_results_initial_state is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHRESULTSNORESULTSSTATE: {
          if ("layout/search_results_no_results_state_0".equals(tag)) {
            return new SearchResultsNoResultsStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_results_no_results_state is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFAVORITELISTEMPTY: {
          if ("layout/view_favorite_list_empty_0".equals(tag)) {
            return new ViewFavoriteListEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_favorite_list_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFAVORITESLIST: {
          if ("layout/view_favorites_list_0".equals(tag)) {
            return new ViewFavoritesListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_favorites_list is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSINGLERINGTONEPLAYER: {
          if ("layout/view_single_ringtone_player_0".equals(tag)) {
            return new ViewSingleRingtonePlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_single_ringtone_player is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSINGLERINGTONESETASOPTIONS: {
          if ("layout/view_single_ringtone_set_as_options_0".equals(tag)) {
            return new ViewSingleRingtoneSetAsOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_single_ringtone_set_as_options is invalid. Received: " + tag);
        }
        // The three rewarded-video layouts get separate cases and classes. Their tags differ only
        // in the digit before _0, so each root is bound only by its own class.
        case  LAYOUT_VIEWWATCHREWARDEDVIDEOVAR1: {
          if ("layout/view_watch_rewarded_video_var_1_0".equals(tag)) {
            return new ViewWatchRewardedVideoVar1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_watch_rewarded_video_var_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWWATCHREWARDEDVIDEOVAR2: {
          if ("layout/view_watch_rewarded_video_var_2_0".equals(tag)) {
            return new ViewWatchRewardedVideoVar2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_watch_rewarded_video_var_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWWATCHREWARDEDVIDEOVAR3: {
          if ("layout/view_watch_rewarded_video_var_3_0".equals(tag)) {
            return new ViewWatchRewardedVideoVar3BindingImpl(component, view);
          }
          // This is the last case. With all 23 local numbers covered, no value that passed the > 0
          // check can leave the switch; every one returns a binding or throws.
          throw new IllegalArgumentException("The tag for view_watch_rewarded_video_var_3 is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP. Null tells the caller
    // this mapper does not own the layout.
    return null;
  }

  /**
   * Variant that receives several root views at once. Its switch has no cases, so it never
   * constructs a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected. For a layout of this module, a missing tag throws
      // even though the empty switch below builds nothing.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    // Every path that does not throw ends here, so the array form always yields null.
    return null;
  }

  /**
   * Reverse of the tag check: maps a root tag such as layout/fragment_search_0 to
   * R.layout.fragment_search. It returns 0 for null or unknown tags, so callers can test for
   * absence without handling null.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first touch of InnerLayoutIdLookup runs its static block, so the 23-entry map is built
    // only when a tag is first looked up. JVM class initialization makes that build happen once.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only on a hit; a missing key gives null and maps to 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a variable id back to its name: 0x7E0005 gives labelValue and 1 gives fragment. An id not
   * in InnerBrLookup yields null, since SparseArray.get returns null for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a fresh one-element list holding the data-binding library's base adapter mapper.
   * Layouts and variable ids this class does not know can then be resolved by that mapper when the
   * mappers are merged.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Variable-id-to-name table, kept in a nested class so it is built only when convertBrIdToString
   * first runs.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 13 equals the 13 puts below, so the array never grows while filling.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(13);

    static {
      // The literal 0 is the same id as BR._all.
      sKeys.put(0, "_all");
      // Keys come from the BR constants, so each name here stays paired with whatever value BR
      // holds when both are compiled together.
      sKeys.put(BR.fragment, "fragment");
      sKeys.put(BR.category, "category");
      sKeys.put(BR.headerColor, "headerColor");
      sKeys.put(BR.imageUrl, "imageUrl");
      sKeys.put(BR.isFavorite, "isFavorite");
      sKeys.put(BR.labelValue, "labelValue");
      sKeys.put(BR.ringtone, "ringtone");
      sKeys.put(BR.ringtoneListItem, "ringtoneListItem");
      sKeys.put(BR.videoAvailable, "videoAvailable");
      sKeys.put(BR.viewModel, "viewModel");
      sKeys.put(BR.viewState, "viewState");
      sKeys.put(BR.activity, "activity");
    }
  }

  /**
   * Tag-to-layout table for getLayoutId. It holds the same 23 layouts and tag strings that
   * getDataBinder tests, each tag being layout/ plus the resource name plus _0.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 23 rounds up to a 32-slot table with a resize threshold of 24 at the
     * default 0.75 load factor, so the 23 entries fit without a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

    static {
      // Each key here must equal the literal checked in the matching getDataBinder case. If the
      // two disagree, getLayoutId and getDataBinder name different tags for the same layout.
      sKeys.put("layout/bottom_sheet_permissions_items_0", com.landetor.ringtones.R.layout.bottom_sheet_permissions_items);
      sKeys.put("layout/category_list_item_0", com.landetor.ringtones.R.layout.category_list_item);
      sKeys.put("layout/fragment_categories_0", com.landetor.ringtones.R.layout.fragment_categories);
      sKeys.put("layout/fragment_favorites_0", com.landetor.ringtones.R.layout.fragment_favorites);
      sKeys.put("layout/fragment_home_0", com.landetor.ringtones.R.layout.fragment_home);
      sKeys.put("layout/fragment_loading_0", com.landetor.ringtones.R.layout.fragment_loading);
      sKeys.put("layout/fragment_ringtones_0", com.landetor.ringtones.R.layout.fragment_ringtones);
      sKeys.put("layout/fragment_search_0", com.landetor.ringtones.R.layout.fragment_search);
      sKeys.put("layout/fragment_single_ringtone_0", com.landetor.ringtones.R.layout.fragment_single_ringtone);
      sKeys.put("layout/fullscreen_premium_0", com.landetor.ringtones.R.layout.fullscreen_premium);
      sKeys.put("layout/ringtone_list_item_0", com.landetor.ringtones.R.layout.ringtone_list_item);
      sKeys.put("layout/search_label_list_item_0", com.landetor.ringtones.R.layout.search_label_list_item);
      sKeys.put("layout/search_results_empty_query_state_0", com.landetor.ringtones.R.layout.search_results_empty_query_state);
      sKeys.put("layout/search_results_found_results_state_0", com.landetor.ringtones.R.layout.search_results_found_results_state);
      sKeys.put("layout/search_results_initial_state_0", com.landetor.ringtones.R.layout.search_results_initial_state);
      sKeys.put("layout/search_results_no_results_state_0", com.landetor.ringtones.R.layout.search_results_no_results_state);
      sKeys.put("layout/view_favorite_list_empty_0", com.landetor.ringtones.R.layout.view_favorite_list_empty);
      sKeys.put("layout/view_favorites_list_0", com.landetor.ringtones.R.layout.view_favorites_list);
      sKeys.put("layout/view_single_ringtone_player_0", com.landetor.ringtones.R.layout.view_single_ringtone_player);
      sKeys.put("layout/view_single_ringtone_set_as_options_0", com.landetor.ringtones.R.layout.view_single_ringtone_set_as_options);
      sKeys.put("layout/view_watch_rewarded_video_var_1_0", com.landetor.ringtones.R.layout.view_watch_rewarded_video_var_1);
      sKeys.put("layout/view_watch_rewarded_video_var_2_0", com.landetor.ringtones.R.layout.view_watch_rewarded_video_var_2);
      sKeys.put("layout/view_watch_rewarded_video_var_3_0", com.landetor.ringtones.R.layout.view_watch_rewarded_video_var_3);
    }
  }
}
