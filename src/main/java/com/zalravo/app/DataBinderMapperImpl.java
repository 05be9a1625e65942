/*
 * Maps Android layout resource ids and root-view tag strings to binding classes for the androidx
 * data binding library. getDataBinder turns a resource id into a small local id through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view's tag names that same layout and
 * constructs the matching binding class. getLayoutId goes the other way, from a tag string to a
 * resource id, through InnerLayoutIdLookup. All tables are static and filled once in static
 * initializers, so every instance shares them and no setup call is needed before use.
 */
package com.zalravo.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalravo.app.databinding.ActivityAboutUsBindingImpl;
import com.zalravo.app.databinding.ActivityAdmobAdResultBindingImpl;
import com.zalravo.app.databinding.ActivityAdmobNativeAdBindingImpl;
import com.zalravo.app.databinding.ActivityAdmobSplashBindingImpl;
import com.zalravo.app.databinding.ActivityAppsSettingsBindingImpl;
import com.zalravo.app.databinding.ActivityFaqBindingImpl;
import com.zalravo.app.databinding.ActivityFeedbackBindingImpl;
import com.zalravo.app.databinding.ActivityFullAdmobNativeAdBindingImpl;
import com.zalravo.app.databinding.ActivityGuideBindingImpl;
import com.zalravo.app.databinding.ActivityGuideLastBindingImpl;
import com.zalravo.app.databinding.ActivityIpAddressBindingImpl;
import com.zalravo.app.databinding.ActivityMainBindingImpl;
import com.zalravo.app.databinding.ActivityServerRegionBindingImpl;
import com.zalravo.app.databinding.ActivitySettingsBindingImpl;
import com.zalravo.app.databinding.ActivitySpeedTestBindingImpl;
import com.zalravo.app.databinding.ActivitySplashBindingImpl;
import com.zalravo.app.databinding.ActivityWebViewBindingImpl;
import com.zalravo.app.databinding.BoxLayoutItemsBindingImpl;
import com.zalravo.app.databinding.ConstraintFlayBindingImpl;
import com.zalravo.app.databinding.FragmentAdmobAddTimeBindingImpl;
import com.zalravo.app.databinding.FragmentAdmobVpnOffBindingImpl;
import com.zalravo.app.databinding.FragmentAdmobVpnStartedBindingImpl;
import com.zalravo.app.databinding.FragmentGuideLastBindingImpl;
import com.zalravo.app.databinding.FragmetGuideBindingImpl;
import com.zalravo.app.databinding.IncludeConnectedBindingImpl;
import com.zalravo.app.databinding.IncludeMainTitleBindingImpl;
import com.zalravo.app.databinding.IncludeSpeedBindingImpl;
import com.zalravo.app.databinding.ItemAppsSettingBindingImpl;
import com.zalravo.app.databinding.ItemFaqBindingImpl;
import com.zalravo.app.databinding.ItemServerBindingImpl;
import com.zalravo.app.databinding.StatusConnectedBindingImpl;
import com.zalravo.app.databinding.StatusConnectedFailedBindingImpl;
import com.zalravo.app.databinding.StatusConnectingBindingImpl;
import com.zalravo.app.databinding.StatusNotConnectedBindingImpl;
import com.zalravo.app.databinding.ViewStubAdmobNativeAdBindingImpl;
import com.zalravo.app.databinding.ViewStubFacebookNativeAdBindingImpl;
import com.zalravo.app.databinding.ViewStubFacebookNativeAdSubBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every method reads only the static tables below or builds new objects,
 * so any number of instances behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids for the 37 layouts run from 1 to 37 with no gaps or repeats. Keeping them positive
   * lets getDataBinder treat 0 as "not handled here". Adding a layout needs an unused number here,
   * an entry in INTERNAL_LAYOUT_ID_LOOKUP, a switch case with its tag string, and a matching key
   * in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_VIEW_STUB_ADMOB_NATIVE_AD = 35;
  private static final int LAYOUT_FEEDBACK = 7;
  private static final int LAYOUT_INCLUDE_MAIN_TITLE = 26;
  private static final int LAYOUT_FRAGMENT_ADMOB_VPN_STARTED = 22;
  private static final int LAYOUT_WEB_VIEW = 17;
  private static final int LAYOUT_ACTIVITY_ABOUT_US = 1;
  private static final int LAYOUT_STATUS_CONNECTED = 31;
  private static final int LAYOUT_SPLASH = 16;
  private static final int LAYOUT_FULL_ADMOB_NATIVE_AD = 8;
  private static final int LAYOUT_FRAGMET_GUIDE = 24;
  private static final int LAYOUT_FRAGMENT_ADMOB_ADD_TIME = 20;
  private static final int LAYOUT_IP_ADDRESS = 11;
  private static final int LAYOUT_VIEW_STUB_FACEBOOK_NATIVE_AD = 36;
  private static final int LAYOUT_ACTIVITY_ADMOB_NATIVE_AD = 3;
  private static final int LAYOUT_SERVER_REGION = 13;
  private static final int LAYOUT_INCLUDE_SPEED = 27;
  private static final int LAYOUT_ITEM_APPS_SETTING = 28;
  private static final int LAYOUT_STATUS_CONNECTED_FAILED = 32;
  private static final int LAYOUT_CONSTRAINT_FLAY = 19;
  private static final int LAYOUT_SPEED_TEST = 15;
  private static final int LAYOUT_GUIDE_LAST = 10;
  private static final int LAYOUT_FRAGMENT_ADMOB_VPN_OFF = 21;
  private static final int LAYOUT_APPS_SETTINGS = 5;
  private static final int LAYOUT_ACTIVITY_ADMOB_AD_RESULT = 2;
  private static final int LAYOUT_BOX_LAYOUT_ITEMS = 18;
  private static final int LAYOUT_ACTIVITY_MAIN = 12;
  private static final int LAYOUT_SETTINGS = 14;
  private static final int LAYOUT_ITEM_FAQ = 29;
  private static final int LAYOUT_STATUS_CONNECTING = 33;
  private static final int LAYOUT_VIEW_STUB_FACEBOOK_NATIVE_AD_SUB = 37;
  private static final int LAYOUT_ACTIVITY_ADMOB_SPLASH = 4;
  private static final int LAYOUT_GUIDE = 9;
  private static final int LAYOUT_FRAGMENT_GUIDE_LAST = 23;
  private static final int LAYOUT_INCLUDE_CONNECTED = 25;
  private static final int LAYOUT_STATUS_NOT_CONNECTED = 34;
  private static final int LAYOUT_ITEM_SERVER = 30;
  private static final int LAYOUT_FAQ = 6;
  /**
   * Translates R.layout ids, which are large ints unrelated to the local numbering, into the local
   * ids above. The capacity of 37 equals the number of puts in the block below. The field must be
   * initialised before that block runs, which its place above the block ensures.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(37);
  static {
    // Each resource id is put once. A second put with the same key would silently replace the
    // first local id, so one layout would become unreachable through the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITY_ABOUT_US);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_admob_ad_result, LAYOUT_ACTIVITY_ADMOB_AD_RESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_admob_native_ad, LAYOUT_ACTIVITY_ADMOB_NATIVE_AD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_admob_splash, LAYOUT_ACTIVITY_ADMOB_SPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_apps_settings, LAYOUT_APPS_SETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_faq, LAYOUT_FAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_FEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_full_admob_native_ad, LAYOUT_FULL_ADMOB_NATIVE_AD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide, LAYOUT_GUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide_last, LAYOUT_GUIDE_LAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ip_address, LAYOUT_IP_ADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITY_MAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_server_region, LAYOUT_SERVER_REGION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_SETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_speed_test, LAYOUT_SPEED_TEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_SPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_WEB_VIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.box_layout_items, LAYOUT_BOX_LAYOUT_ITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.constraint_flay, LAYOUT_CONSTRAINT_FLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_admob_add_time, LAYOUT_FRAGMENT_ADMOB_ADD_TIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_admob_vpn_off, LAYOUT_FRAGMENT_ADMOB_VPN_OFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_admob_vpn_started, LAYOUT_FRAGMENT_ADMOB_VPN_STARTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_guide_last, LAYOUT_FRAGMENT_GUIDE_LAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragmet_guide, LAYOUT_FRAGMET_GUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_connected, LAYOUT_INCLUDE_CONNECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_main_title, LAYOUT_INCLUDE_MAIN_TITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_speed, LAYOUT_INCLUDE_SPEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_apps_setting, LAYOUT_ITEM_APPS_SETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_faq, LAYOUT_ITEM_FAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_server, LAYOUT_ITEM_SERVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.status_connected, LAYOUT_STATUS_CONNECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.status_connected_failed, LAYOUT_STATUS_CONNECTED_FAILED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.status_connecting, LAYOUT_STATUS_CONNECTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.status_not_connected, LAYOUT_STATUS_NOT_CONNECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_stub_admob_native_ad, LAYOUT_VIEW_STUB_ADMOB_NATIVE_AD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_stub_facebook_native_ad, LAYOUT_VIEW_STUB_FACEBOOK_NATIVE_AD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_stub_facebook_native_ad_sub, LAYOUT_VIEW_STUB_FACEBOOK_NATIVE_AD_SUB);
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, which is why no layout is given local id 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so views of unmapped layouts need no tag. For a
      // known layout, view must be non-null, since calling getTag on null throws
      // NullPointerException.
      final Object tag = view.getTag();
      // Throwing here, rather than returning null as for an unknown id, separates a known layout
      // whose root lacks a tag from a layout this mapper does not handle.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns or throws, so no case falls through into the next. The switch
      // covers all 37 local ids that the table can produce.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITY_ABOUT_US: {
          // The comparison is called on the string constant, so a tag of any type, such as an
          // Integer, is simply unequal and leads to the exception below rather than a
          // ClassCastException.
          if("layout/activity_about_us_0".equals(tag)) {
            return new ActivityAboutUsBindingImpl(component, view);
          }
          // The message carries the received tag, so a view from another layout, or a tag with a
          // suffix other than _0, shows exactly what arrived.
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_ADMOB_AD_RESULT: {
          if("layout/activity_admob_ad_result_0".equals(tag)) {
            return new ActivityAdmobAdResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_admob_ad_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_ADMOB_NATIVE_AD: {
          if("layout/activity_admob_native_ad_0".equals(tag)) {
            return new ActivityAdmobNativeAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_admob_native_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_ADMOB_SPLASH: {
          if("layout/activity_admob_splash_0".equals(tag)) {
            return new ActivityAdmobSplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_admob_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_APPS_SETTINGS: {
          if("layout/activity_apps_settings_0".equals(tag)) {
            return new ActivityAppsSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_apps_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FAQ: {
          if("layout/activity_faq_0".equals(tag)) {
            return new ActivityFaqBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_faq is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDBACK: {
          if("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_FULL_ADMOB_NATIVE_AD: {
          if("layout/activity_full_admob_native_ad_0".equals(tag)) {
            return new ActivityFullAdmobNativeAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_full_admob_native_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDE: {
          if("layout/activity_guide_0".equals(tag)) {
            return new ActivityGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDE_LAST: {
          if("layout/activity_guide_last_0".equals(tag)) {
            return new ActivityGuideLastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guide_last is invalid. Received: " + tag);
        }
        case  LAYOUT_IP_ADDRESS: {
          if("layout/activity_ip_address_0".equals(tag)) {
            return new ActivityIpAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ip_address is invalid. Received: " + tag);
        }
        // Local id 12 in the worked example lands here; only the "_0" tag form is accepted for
        // each layout in this switch.
        case  LAYOUT_ACTIVITY_MAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVER_REGION: {
          if("layout/activity_server_region_0".equals(tag)) {
            return new ActivityServerRegionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_server_region is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGS: {
          if("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_SPEED_TEST: {
          if("layout/activity_speed_test_0".equals(tag)) {
            return new ActivitySpeedTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_speed_test is invalid. Received: " + tag);
        }
        case  LAYOUT_SPLASH: {
          if("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_WEB_VIEW: {
          if("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_BOX_LAYOUT_ITEMS: {
          if("layout/box_layout_items_0".equals(tag)) {
            return new BoxLayoutItemsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for box_layout_items is invalid. Received: " + tag);
        }
        case  LAYOUT_CONSTRAINT_FLAY: {
          if("layout/constraint_flay_0".equals(tag)) {
            return new ConstraintFlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for constraint_flay is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_ADMOB_ADD_TIME: {
          if("layout/fragment_admob_add_time_0".equals(tag)) {
            return new FragmentAdmobAddTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_admob_add_time is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_ADMOB_VPN_OFF: {
          if("layout/fragment_admob_vpn_off_0".equals(tag)) {
            return new FragmentAdmobVpnOffBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_admob_vpn_off is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_ADMOB_VPN_STARTED: {
          if("layout/fragment_admob_vpn_started_0".equals(tag)) {
            return new FragmentAdmobVpnStartedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_admob_vpn_started is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_GUIDE_LAST: {
          if("layout/fragment_guide_last_0".equals(tag)) {
            return new FragmentGuideLastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_guide_last is invalid. Received: " + tag);
        }
        // The spelling fragmet_guide must stay identical across R.layout, this case's tag string
        // and the InnerLayoutIdLookup key. If any one differs, that layout's tag check or reverse
        // lookup stops matching.
        case  LAYOUT_FRAGMET_GUIDE: {
          if("layout/fragmet_guide_0".equals(tag)) {
            return new FragmetGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragmet_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDE_CONNECTED: {
          if("layout/include_connected_0".equals(tag)) {
            return new IncludeConnectedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_connected is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDE_MAIN_TITLE: {
          if("layout/include_main_title_0".equals(tag)) {
            return new IncludeMainTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_main_title is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDE_SPEED: {
          if("layout/include_speed_0".equals(tag)) {
            return new IncludeSpeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_speed is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_APPS_SETTING: {
          if("layout/item_apps_setting_0".equals(tag)) {
            return new ItemAppsSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_apps_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_FAQ: {
          if("layout/item_faq_0".equals(tag)) {
            return new ItemFaqBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_faq is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_SERVER: {
          if("layout/item_server_0".equals(tag)) {
            return new ItemServerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_server is invalid. Received: " + tag);
        }
        // The four status_* layouts have separate ids and tags. Passing the id of one with a root
        // inflated from another fails the tag check and throws instead of binding the wrong class.
        case  LAYOUT_STATUS_CONNECTED: {
          if("layout/status_connected_0".equals(tag)) {
            return new StatusConnectedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for status_connected is invalid. Received: " + tag);
        }
        case  LAYOUT_STATUS_CONNECTED_FAILED: {
          if("layout/status_connected_failed_0".equals(tag)) {
            return new StatusConnectedFailedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for status_connected_failed is invalid. Received: " + tag);
        }
        case  LAYOUT_STATUS_CONNECTING: {
          if("layout/status_connecting_0".equals(tag)) {
            return new StatusConnectingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for status_connecting is invalid. Received: " + tag);
        }
        case  LAYOUT_STATUS_NOT_CONNECTED: {
          if("layout/status_not_connected_0".equals(tag)) {
            return new StatusNotConnectedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for status_not_connected is invalid. Received: " + tag);
        }
        // Layouts named view_stub_* take the same single-view path as the others; their root must
        // carry the tag like any other layout.
        case  LAYOUT_VIEW_STUB_ADMOB_NATIVE_AD: {
          if("layout/view_stub_admob_native_ad_0".equals(tag)) {
            return new ViewStubAdmobNativeAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_stub_admob_native_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEW_STUB_FACEBOOK_NATIVE_AD: {
          if("layout/view_stub_facebook_native_ad_0".equals(tag)) {
            return new ViewStubFacebookNativeAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_stub_facebook_native_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEW_STUB_FACEBOOK_NATIVE_AD_SUB: {
          if("layout/view_stub_facebook_native_ad_sub_0".equals(tag)) {
            return new ViewStubFacebookNativeAdSubBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_stub_facebook_native_ad_sub is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is absent from INTERNAL_LAYOUT_ID_LOOKUP; null signals that this
    // mapper has no binding for that id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup and the same 0-means-unknown rule as the single-view overload.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the rest of the array is not inspected.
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
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for an absent key, and unboxing that null would throw
    // NullPointerException. The ternary therefore turns a miss into 0, the same "unknown" value
    // used elsewhere.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is created on each call, sized for its single entry, so one caller's changes to
    // it cannot affect another call's result.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adds the mapper from the androidx base adapters package as the one dependency this mapper
    // reports.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Static table from binding variable ids to their names, read only by convertBrIdToString. The
   * private constructor keeps it from being instantiated, so it acts purely as a holder for sKeys.
   */
  public static class InnerBrLookup {
    /**
     * Capacity 3 matches the three entries put below.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 maps to "_all", the name kept apart from the two variable names at ids 1 and 2.
      sKeys.put(0, "_all");
      sKeys.put(1, "onclickListener");
      sKeys.put(2, "version");
    }

    private InnerBrLookup() {}
  }

  /**
   * Tag-to-resource table read by getLayoutId, covering the same 37 layouts as
   * INTERNAL_LAYOUT_ID_LOOKUP. Each key must also equal the string that getDataBinder compares for
   * that layout. Otherwise a tag resolved here would still be rejected when the binding is built.
   */
  public static class InnerLayoutIdLookup {
    /**
     * The initial capacity of 37 is only a sizing hint; lookups behave the same at any capacity.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(37);

    static {
      // Keys follow the pattern "layout/<layout name>_0". Each value is the R.layout id whose
      // local id handles that same tag in getDataBinder, so tag → resource id → local id → binding
      // class closes the loop.
      sKeys.put("layout/activity_about_us_0", R.layout.activity_about_us);
      sKeys.put("layout/activity_admob_ad_result_0", R.layout.activity_admob_ad_result);
      sKeys.put("layout/activity_admob_native_ad_0", R.layout.activity_admob_native_ad);
      sKeys.put("layout/activity_admob_splash_0", R.layout.activity_admob_splash);
      sKeys.put("layout/activity_apps_settings_0", R.layout.activity_apps_settings);
      sKeys.put("layout/activity_faq_0", R.layout.activity_faq);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_full_admob_native_ad_0", R.layout.activity_full_admob_native_ad);
      sKeys.put("layout/activity_guide_0", R.layout.activity_guide);
      sKeys.put("layout/activity_guide_last_0", R.layout.activity_guide_last);
      sKeys.put("layout/activity_ip_address_0", R.layout.activity_ip_address);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_server_region_0", R.layout.activity_server_region);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/activity_speed_test_0", R.layout.activity_speed_test);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_web_view_0", R.layout.activity_web_view);
      sKeys.put("layout/box_layout_items_0", R.layout.box_layout_items);
      sKeys.put("layout/constraint_flay_0", R.layout.constraint_flay);
      sKeys.put("layout/fragment_admob_add_time_0", R.layout.fragment_admob_add_time);
      sKeys.put("layout/fragment_admob_vpn_off_0", R.layout.fragment_admob_vpn_off);
      sKeys.put("layout/fragment_admob_vpn_started_0", R.layout.fragment_admob_vpn_started);
      sKeys.put("layout/fragment_guide_last_0", R.layout.fragment_guide_last);
      sKeys.put("layout/fragmet_guide_0", R.layout.fragmet_guide);
      sKeys.put("layout/include_connected_0", R.layout.include_connected);
      sKeys.put("layout/include_main_title_0", R.layout.include_main_title);
      sKeys.put("layout/include_speed_0", R.layout.include_speed);
      sKeys.put("layout/item_apps_setting_0", R.layout.item_apps_setting);
      sKeys.put("layout/item_faq_0", R.layout.item_faq);
      sKeys.put("layout/item_server_0", R.layout.item_server);
      sKeys.put("layout/status_connected_0", R.layout.status_connected);
      sKeys.put("layout/status_connected_failed_0", R.layout.status_connected_failed);
      sKeys.put("layout/status_connecting_0", R.layout.status_connecting);
      sKeys.put("layout/status_not_connected_0", R.layout.status_not_connected);
      sKeys.put("layout/view_stub_admob_native_ad_0", R.layout.view_stub_admob_native_ad);
      sKeys.put("layout/view_stub_facebook_native_ad_0", R.layout.view_stub_facebook_native_ad);
      sKeys.put("layout/view_stub_facebook_native_ad_sub_0", R.layout.view_stub_facebook_native_ad_sub);
    }

    /**
     * Private for the same reason as InnerBrLookup's constructor: this class exists only to own
     * sKeys and its static initialiser.
     */
    private InnerLayoutIdLookup() {}
  }
}
