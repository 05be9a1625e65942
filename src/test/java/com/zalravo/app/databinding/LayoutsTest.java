/*
 * Inflates every layout through DataBindingUtil under the app theme and checks its generated
 * binding class. The class name is built from the layout name, and every public final field
 * declared on it must be non-null after inflation. The other tests inflate the main screen's
 * status stubs to check frame animations, route one click listener through data binding, and pin
 * resources the code refers to by number or by format.
 */
package com.zalravo.app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.drawable.AnimationDrawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalravo.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The layouts and their binding classes, inflated the way the screens do it (DataBindingUtil).
 * A plain Application keeps these tests off the app's start-up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsTest {
    /**
     * Each name must be a layout resource; everyLayoutBindsWithAllItsViews derives its binding
     * class from it.
     */
    private static final String[] LAYOUTS = {"activity_about_us", "activity_admob_ad_result", "activity_admob_native_ad",
            "activity_admob_splash", "activity_apps_settings", "activity_faq", "activity_feedback",
            "activity_full_admob_native_ad", "activity_guide", "activity_guide_last", "activity_ip_address", "activity_main",
            "activity_server_region", "activity_settings", "activity_speed_test", "activity_splash", "activity_web_view",
            "box_layout_items", "constraint_flay", "fragment_admob_add_time", "fragment_admob_vpn_off",
            "fragment_admob_vpn_started", "fragment_guide_last", "fragmet_guide", "include_connected", "include_main_title",
            "include_speed", "item_apps_setting", "item_faq", "item_server", "status_connected", "status_connected_failed",
            "status_connecting", "status_not_connected", "view_stub_admob_native_ad", "view_stub_facebook_native_ad",
            "view_stub_facebook_native_ad_sub"};

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The AppTheme wrapper lets theme attributes in the layouts resolve as they do inside the
     * screens.
     */
    private final LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme));

    private <T extends ViewDataBinding> T inflate(int layoutId) {
        // The view is inflated with no parent and not attached. The result is cast to the caller's
        // binding type, so a mismatch throws ClassCastException at the assignment.
        return DataBindingUtil.inflate(inflater, layoutId, null, false);
    }

    @Test
    public void everyLayoutBindsWithAllItsViews() throws Exception {
        for (String name : LAYOUTS) {
            // getIdentifier returns 0 for an unknown name, which would make the inflate below
            // fail.
            int id = app.getResources().getIdentifier(name, "layout", app.getPackageName());
            ViewDataBinding binding = inflate(id);
            StringBuilder cls = new StringBuilder("com.zalravo.app.databinding.");
            // Each part is capitalised and joined, so "activity_main" becomes ActivityMainBinding
            // and "fragmet_guide" becomes FragmetGuideBinding.
            for (String part : name.split("_")) {
                cls.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            Class<?> base = Class.forName(cls + "Binding");
            // This checks isInstance rather than the exact class, since the returned binding may
            // be a subclass of the generated base.
            assertTrue(name, base.isInstance(binding));
            // This evaluates the binding expressions once, so a failing expression fails the test.
            binding.executePendingBindings();
            // every view, include and stub handle the screens read is found
            for (Field f : base.getFields()) {
                // Only final fields declared on the base class itself are checked; these hold the
                // views, includes and stub proxies.
                if (Modifier.isFinal(f.getModifiers()) && f.getDeclaringClass() == base) {
                    assertNotNull(name + "." + f.getName(), f.get(binding));
                }
            }
        }
    }

    @Test
    public void animatedViewsHaveFrameAnimations() {
        ActivityMainBinding main = inflate(R.layout.activity_main);
        // Inflating each ViewStubProxy's stub creates the status layout, and getBinding returns
        // the binding of its root.
        StatusNotConnectedBinding notConnected = DataBindingUtil.getBinding(main.vsNotConnected.getViewStub().inflate());
        StatusConnectingBinding connecting = DataBindingUtil.getBinding(main.vsConnecting.getViewStub().inflate());
        StatusConnectedBinding connected = DataBindingUtil.getBinding(main.vsConnected.getViewStub().inflate());
        StatusConnectedFailedBinding failed = DataBindingUtil.getBinding(main.vsConnectedFailed.getViewStub().inflate());
        assertNotNull(failed.failedLayout);
        ActivityAdmobSplashBinding splash = inflate(R.layout.activity_admob_splash);
        List<View> animated = new ArrayList<>();
        animated.add(notConnected.animSleep);
        animated.add(connecting.connectingAnim);
        animated.add(connected.workingAnim);
        animated.add(splash.animConnecting);
        // The dialog layouts are inflated without data binding, so their views are found by id.
        View loading = inflater.inflate(R.layout.dialog_loading, null);
        animated.add(loading.findViewById(R.id.spinnerImageView));
        animated.add(inflater.inflate(R.layout.dialog_guide_line, null).findViewById(R.id.iv_point));
        for (View v : animated) {
            // The background must be an AnimationDrawable, meaning a frame animation defined in
            // resources.
            assertTrue(v.getBackground() instanceof AnimationDrawable);
        }
    }

    @Test
    public void listenerReachesTheViewsTheScreensSwitchOn() {
        List<Integer> clicked = new ArrayList<>();
        View.OnClickListener listener = v -> clicked.add(v.getId());
        ActivityMainBinding main = inflate(R.layout.activity_main);
        // The listener is a binding variable, so executePendingBindings must run before it is set
        // on the views.
        main.setOnclickListener(listener);
        main.executePendingBindings();
        int[] mainIds = {R.id.iv_status_go, R.id.iv_drawer_open, R.id.ll_status_right, R.id.tv_connected_add_time,
                R.id.iv_connected_repair, R.id.iv_connected_test, R.id.box_faq, R.id.box_share};
        for (int id : mainIds) {
            main.getRoot().findViewById(id).performClick();
        }
        ActivityGuideLastBinding guideLast = inflate(R.layout.activity_guide_last);
        guideLast.setOnclickListener(listener);
        guideLast.executePendingBindings();
        guideLast.ivGuideSkip.performClick();
        ActivitySettingsBinding settings = inflate(R.layout.activity_settings);
        settings.setOnclickListener(listener);
        settings.executePendingBindings();
        settings.rlSettingsBattery.performClick();
        // Eight main views plus the skip and battery views give 10 clicks; the last two must come
        // in that order, after the main ones.
        assertEquals(mainIds.length + 2, clicked.size());
        assertEquals(R.id.iv_guide_skip, (int) clicked.get(mainIds.length));
        assertEquals(R.id.rl_settings_battery, (int) clicked.get(mainIds.length + 1));
    }

    @Test
    public void resourcesTheCodeNamesResolve() {
        // the legacy splash loads its logo by this number
        assertEquals(2131231017, R.drawable.ic_logo);
        // The literal must resolve to a drawable, not just equal the generated id.
        assertNotNull(app.getDrawable(2131231017));
        // texts the code fills in by hand keep their placeholder
        assertTrue(app.getString(R.string.add_time_retry_later).contains("%d"));
        // Questions and answers are paired by index, so both arrays must have the same length.
        assertEquals(app.getResources().getStringArray(R.array.faq_question).length,
                app.getResources().getStringArray(R.array.faq_answer).length);
    }
}
