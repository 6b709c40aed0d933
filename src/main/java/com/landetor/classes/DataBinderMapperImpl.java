/*
 * Maps this module's layout resources to their AndroidX data-binding classes. getDataBinder first
 * turns a layout resource id into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP. It
 * then checks the root view's tag against the single tag string expected for that layout and
 * builds the matching binding. For a layout it does not own, it returns null, leaving it to the
 * mappers listed by collectDependencies. getLayoutId works in the reverse direction, from a tag
 * string to a resource id, and convertBrIdToString turns a binding variable id into its name.
 */
package com.landetor.classes;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landetor.classes.databinding.ActivityMainBindingImpl;
import com.landetor.classes.databinding.ConsentCustomViewBindingImpl;
import com.landetor.classes.databinding.DialogNotifStandardPrepermissionBindingImpl;
import com.landetor.classes.databinding.DialogStillListeningBindingImpl;
import com.landetor.classes.databinding.DialogSystemThemeBindingImpl;
import com.landetor.classes.databinding.DialogUserSubscribedBindingImpl;
import com.landetor.classes.databinding.DialogWikipediaExternalDataBindingImpl;
import com.landetor.classes.databinding.FragmentEntryActivityBindingImpl;
import com.landetor.classes.databinding.FragmentLanguagesBindingImpl;
import com.landetor.classes.databinding.FragmentSettingsBindingImpl;
import com.landetor.classes.databinding.HeaderViewFeatureModulesNavigationBindingImpl;
import com.landetor.classes.databinding.LanguageListItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 so that 0 can mean "not found". SparseIntArray.get returns 0 for a
   * missing key, and the localizedLayoutId > 0 checks depend on that.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_CONSENTCUSTOMVIEW = 2;

  private static final int LAYOUT_DIALOGNOTIFSTANDARDPREPERMISSION = 3;

  private static final int LAYOUT_DIALOGSTILLLISTENING = 4;

  private static final int LAYOUT_DIALOGSYSTEMTHEME = 5;

  private static final int LAYOUT_DIALOGUSERSUBSCRIBED = 6;

  private static final int LAYOUT_DIALOGWIKIPEDIAEXTERNALDATA = 7;

  private static final int LAYOUT_FRAGMENTENTRYACTIVITY = 8;

  private static final int LAYOUT_FRAGMENTLANGUAGES = 9;

  private static final int LAYOUT_FRAGMENTSETTINGS = 10;

  private static final int LAYOUT_HEADERVIEWFEATUREMODULESNAVIGATION = 11;

  private static final int LAYOUT_LANGUAGELISTITEM = 12;

  /**
   * The capacity of 12 matches the twelve put calls below. Keys are resource ids and values are
   * the constants above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.consent_custom_view, LAYOUT_CONSENTCUSTOMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_notif_standard_prepermission, LAYOUT_DIALOGNOTIFSTANDARDPREPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_still_listening, LAYOUT_DIALOGSTILLLISTENING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_system_theme, LAYOUT_DIALOGSYSTEMTHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_user_subscribed, LAYOUT_DIALOGUSERSUBSCRIBED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wikipedia_external_data, LAYOUT_DIALOGWIKIPEDIAEXTERNALDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_entry_activity, LAYOUT_FRAGMENTENTRYACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_languages, LAYOUT_FRAGMENTLANGUAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_view_feature_modules_navigation, LAYOUT_HEADERVIEWFEATUREMODULESNAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.language_list_item, LAYOUT_LANGUAGELISTITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout id from another module is not a key here, so get returns 0, the if is
    // skipped, and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A registered layout whose root view has no tag throws instead of returning null, as an
      // unknown layout would.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag: the layout name with the suffix _0. Any other tag
      // string throws an IllegalArgumentException that names the layout and the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_CONSENTCUSTOMVIEW: {
          if ("layout/consent_custom_view_0".equals(tag)) {
            return new ConsentCustomViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for consent_custom_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNOTIFSTANDARDPREPERMISSION: {
          if ("layout/dialog_notif_standard_prepermission_0".equals(tag)) {
            return new DialogNotifStandardPrepermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_notif_standard_prepermission is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSTILLLISTENING: {
          if ("layout/dialog_still_listening_0".equals(tag)) {
            return new DialogStillListeningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_still_listening is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSYSTEMTHEME: {
          if ("layout/dialog_system_theme_0".equals(tag)) {
            return new DialogSystemThemeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_system_theme is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUSERSUBSCRIBED: {
          if ("layout/dialog_user_subscribed_0".equals(tag)) {
            return new DialogUserSubscribedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_user_subscribed is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWIKIPEDIAEXTERNALDATA: {
          if ("layout/dialog_wikipedia_external_data_0".equals(tag)) {
            return new DialogWikipediaExternalDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_wikipedia_external_data is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTENTRYACTIVITY: {
          if ("layout/fragment_entry_activity_0".equals(tag)) {
            return new FragmentEntryActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_entry_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLANGUAGES: {
          if ("layout/fragment_languages_0".equals(tag)) {
            return new FragmentLanguagesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_languages is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERVIEWFEATUREMODULESNAVIGATION: {
          if ("layout/header_view_feature_modules_navigation_0".equals(tag)) {
            return new HeaderViewFeatureModulesNavigationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_view_feature_modules_navigation is invalid. Received: " + tag);
        }
        case  LAYOUT_LANGUAGELISTITEM: {
          if ("layout/language_list_item_0".equals(tag)) {
            return new LanguageListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for language_list_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the lookup; each registered case above either
    // returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // For the multi-root form, a null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only that it is present. No case builds a
      // binding from several roots, so even a registered layout with a tagged first view ends in
      // null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value an unknown tag gets, so a caller cannot tell the two
    // cases apart.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/fragment_settings_0" yields the resource id of fragment_settings, while
    // "layout/fragment_settings_1" is absent and yields 0. The null check also keeps the unboxing
    // from throwing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 5 give null, since SparseArray.get returns null for a missing key. For
    // example, 3 gives "language".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The mapper chain is made of the base adapters, com.landetor.common and com.landetor.core, so that
    // bindings declared in those modules resolve through this app.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.landetor.common.DataBinderMapperImpl());
    result.add(new com.landetor.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested holder, this class builds its table only when first used, on the first
   * convertBrIdToString call, not when DataBinderMapperImpl loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Id 0, "_all", stands for all binding variables at once rather than for a single variable.
      sKeys.put(0, "_all");
      sKeys.put(1, "fragment");
      sKeys.put(2, "imageUrl");
      sKeys.put(3, "language");
      sKeys.put(4, "nativeItemTag");
      sKeys.put(5, "viewModel");
    }
  }

  /**
   * Uses the same lazy holder pattern. Its keys are the tag strings that getDataBinder checks, and
   * its values are the resource ids that INTERNAL_LAYOUT_ID_LOOKUP is keyed on, so the two tables
   * must list the same twelve layouts.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/activity_main_0", com.landetor.classes.R.layout.activity_main);
      sKeys.put("layout/consent_custom_view_0", com.landetor.classes.R.layout.consent_custom_view);
      sKeys.put("layout/dialog_notif_standard_prepermission_0", com.landetor.classes.R.layout.dialog_notif_standard_prepermission);
      sKeys.put("layout/dialog_still_listening_0", com.landetor.classes.R.layout.dialog_still_listening);
      sKeys.put("layout/dialog_system_theme_0", com.landetor.classes.R.layout.dialog_system_theme);
      sKeys.put("layout/dialog_user_subscribed_0", com.landetor.classes.R.layout.dialog_user_subscribed);
      sKeys.put("layout/dialog_wikipedia_external_data_0", com.landetor.classes.R.layout.dialog_wikipedia_external_data);
      sKeys.put("layout/fragment_entry_activity_0", com.landetor.classes.R.layout.fragment_entry_activity);
      sKeys.put("layout/fragment_languages_0", com.landetor.classes.R.layout.fragment_languages);
      sKeys.put("layout/fragment_settings_0", com.landetor.classes.R.layout.fragment_settings);
      sKeys.put("layout/header_view_feature_modules_navigation_0", com.landetor.classes.R.layout.header_view_feature_modules_navigation);
      sKeys.put("layout/language_list_item_0", com.landetor.classes.R.layout.language_list_item);
    }
  }
}
