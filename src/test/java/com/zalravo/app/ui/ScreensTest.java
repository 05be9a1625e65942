/*
 * Drives the screens reached from the main screen under Robolectric, against the ApiServer whose
 * address is placed in api.base.url once per class. Helpers build and set up activities, search
 * view trees for exact text, and force a RecyclerView to lay out so its rows exist and can be
 * clicked. ProxyPingManager, ProxySdk, ProxyStateHolder and BypassAppManager are singletons that
 * outlive each test's fresh device. Tests therefore fetch the region list again, disconnect
 * earlier connections, or swap a field and restore it. Picking a region finishes the list screen,
 * and main then starts an activity for result. The test answers it with RESULT_OK so the
 * connection can go ahead.
 */
package com.zalravo.app.ui;

import static com.zalravo.app.StartApp.clickOnMain;
import static com.zalravo.app.StartApp.follow;
import static com.zalravo.app.StartApp.installProviders;
import static com.zalravo.app.StartApp.launchToMain;
import static com.zalravo.app.StartApp.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;

import com.zalravo.app.R;
import com.zalravo.app.StartApp;
import com.zalravo.app.ui.about.AboutUsActivity;
import com.zalravo.app.ui.ad.AdmobAdResultActivity;
import com.zalravo.app.ui.ad.ResultPagesTest;
import com.zalravo.app.ui.apps.AppsSettingsActivity;
import com.zalravo.app.ui.faq.FAQActivity;
import com.zalravo.app.ui.feedback.FeedbackActivity;
import com.zalravo.app.ui.ip.IpAddressActivity;
import com.zalravo.app.ui.main.MainActivity;
import com.zalravo.app.ui.server.ServerRegionActivity;
import com.zalravo.app.ui.setting.SettingsActivity;
import com.zalravo.app.ui.web.WebViewActivity;

import net.app.core.state.ProxyStateHolder;
import net.rallaro.sdk.NodeInfo;
import net.rallaro.sdk.ProxySdk;
import net.rallaro.sdk.ServerEntry;

import app.bypass.BypassAppManager;
import app.faq.FaqAdapter;
import app.faq.FaqItem;
import app.config.AppConfig;
import app.dialog.RateUsDialog;
import app.proxy.ping.ProxyPingManager;
import core.app.common.util.AppInfoUtil;
import QFD.util.Prefs;
import QFD.util.VpnNotifier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;

import standin.server.ApiServer;

/** The screens that the main screen's drawer opens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Runs before every test because Robolectric gives each test a new application, so StartApp's
     * providers must be installed again.
     */
    @Before
    public void providers() throws Exception {
        installProviders();
    }

    /**
     * Starts the ApiServer once for the class and points the app at it. The system property is
     * process-wide, so it stays set after this class ends.
     */
    @BeforeClass
    public static void startServer() {
        System.setProperty("api.base.url", ApiServer.start().baseUrl());
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * setup() takes the activity through create, start, resume and visible. A null intent becomes
     * a plain explicit intent for cls. A given intent is used as it is, so callers can attach
     * extras.
     */
    static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent == null ? new Intent(app(), cls) : intent).setup().get();
    }

    /** True when a TextView under root shows text. */
    static boolean shows(View root, String text) {
        // Depth-first search. A TextView matches only when its whole text equals the given text,
        // and a ViewGroup recurses into every child, so text nested deep inside a row is still
        // found.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Reads the resource id that Robolectric's drawable shadow records when a drawable is loaded
     * from resources. Switch and star states are compared this way.
     */
    static int drawableRes(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * A RecyclerView built in a test has not been laid out, so findViewHolderForAdapterPosition
     * would find no holder. Measuring and then laying it out 1080 pixels wide and 20000 tall gives
     * rows far down the list a bound holder. A position that still has no holder makes the
     * itemView access throw.
     */
    static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void pickedRegionGoesBackToMainWhichConnectsOnIt() throws Exception {
        // Each test is a fresh device, but the list manager lives on from earlier tests: fetch again.
        ProxyPingManager.getInstance().run();
        // Main is launched first so that it is there to receive the pick and start the connection
        // when the region screen finishes.
        MainActivity main = launch(MainActivity.class, null);
        ServerRegionActivity regions = launch(ServerRegionActivity.class, null);
        RecyclerView list = regions.binding.serverRecyclerView;
        // The list fills in asynchronously after the fetch, and until then the adapter has no
        // items.
        assertTrue(runUntil(5_000, () -> list.getAdapter().getItemCount() > 0));
        assertEquals(View.GONE, regions.binding.emptyView.getVisibility());
        // Uses position 1 rather than 0 so the later background check can tell the picked row's
        // highlight apart from the first row.
        NodeInfo picked = ProxySdk.getInstance().getNodes().get(1);
        assertTrue(shows(row(list, 1), picked.city));

        row(list, 1).performClick();
        assertTrue(regions.isFinishing());
        // Main starts an activity for result after the pick. Answering with RESULT_OK, as if the
        // user agreed, lets the connection go ahead, and the running state can take up to 20
        // seconds to appear.
        assertTrue(runUntil(2_000, () -> shadowOf(main).peekNextStartedActivityForResult() != null));
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(runUntil(20_000, () -> ProxyStateHolder.getInstance().isRunning()));
        ServerEntry server = ProxyStateHolder.getInstance().getCurrentServer();
        assertEquals(picked.city, server.city);

        // With the VpnState extra set to 2, the reopened list must give the current server's row,
        // position 1, the checked background and give row 0 the plain one.
        Intent again = new Intent(app(), ServerRegionActivity.class).putExtra("VpnState", 2);
        RecyclerView marked = launch(ServerRegionActivity.class, again).binding.serverRecyclerView;
        assertTrue(runUntil(5_000, () -> marked.getAdapter().getItemCount() > 0));
        assertEquals(R.drawable.select_server_item_checked, shadowOf(row(marked, 1).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.select_server_item, shadowOf(row(marked, 0).getBackground()).getCreatedFromResId());
        main.finish();
    }

    /** What Glide's request on an ImageView loads, as the request describes itself ("[model=..."). */
    static String loading(ImageView view) {
        // Glide's view target reads the request stored on the ImageView. String.valueOf turns a
        // missing request into "null", so the contains check fails instead of throwing.
        return String.valueOf(new DrawableImageViewTarget(view).getRequest());
    }

    @Test
    public void connectedRegionsOwnFlagShowsOnTitleAndSessionReport() throws Exception {
        ResultPagesTest.disconnect(); // an earlier test's connection
        MainActivity main = launchToMain();
        // The controller for the main screen reached by launchToMain, used below to replay main's
        // lifecycle after the result page closes.
        ActivityController<? extends Activity> mainScreen = StartApp.followed;
        ProxyPingManager.getInstance().run();
        // Connects twice, to positions 0 and 2, so the second pass shows that the flag follows the
        // new region and is not left over from the previous connection.
        for (int position : new int[] {0, 2}) {
            ServerRegionActivity regions = launch(ServerRegionActivity.class, null);
            RecyclerView list = regions.binding.serverRecyclerView;
            assertTrue(runUntil(5_000, () -> list.getAdapter().getItemCount() > position));
            NodeInfo picked = ProxySdk.getInstance().getNodes().get(position);
            // The expected flag is found by name: "flag_" plus the node's tag in lower case,
            // looked up among mipmap resources. getIdentifier returns 0 when no such resource
            // exists.
            int flag = app().getResources().getIdentifier("flag_" + picked.tag.toLowerCase(), "mipmap", app().getPackageName());
            row(list, position).performClick();
            assertTrue(runUntil(2_000, () -> shadowOf(main).peekNextStartedActivityForResult() != null));
            shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
            // The connection's result page covers the main screen, which shows the flag on coming back.
            follow(AdmobAdResultActivity.class, 40_000).finish();
            mainScreen.pause().stop().restart().resume();
            // Glide's request description lists the model first. Requiring the comma after the id
            // means that, for example, flag 2131 does not match a request for 21310.
            assertTrue(runUntil(3_000, () -> loading(main.binding.includeMainTitle.ivFlag).contains("[model=" + flag + ",")));

            // Tapping the status button while connected shows a confirm dialog. Confirming
            // disconnects and opens the session report, whose extras must carry source VPN_OFF and
            // the same flag id.
            clickOnMain(main.binding.ivStatusGo);
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_disconnect_ok).performClick();
            AdmobAdResultActivity report = follow(AdmobAdResultActivity.class, 40_000);
            assertEquals("VPN_OFF", report.getIntent().getStringExtra("source"));
            assertEquals(flag, report.getIntent().getIntExtra("resourceId", 0));
            // Waits for the tunnel to stop so the next pass starts from a disconnected state.
            assertTrue(runUntil(5_000, () -> !ProxyStateHolder.getInstance().isRunning()));
        }
    }

    @Test
    public void regionListShowsEmptyViewWhenNoListCanBeHad() throws Exception {
        // Uses reflection to replace ProxyPingManager's private servers list with an empty one so
        // the region screen has nothing to show. The manager is a singleton, so the finally block
        // puts the original list back for later tests.
        Field servers = ProxyPingManager.class.getDeclaredField("servers");
        servers.setAccessible(true);
        Object kept = servers.get(ProxyPingManager.getInstance());
        servers.set(ProxyPingManager.getInstance(), new ArrayList<NodeInfo>());
        try {
            ServerRegionActivity regions = launch(ServerRegionActivity.class, null);
            // Waits up to 8 seconds for the screen to settle on the empty view, then checks that
            // the adapter really holds no rows.
            assertTrue(runUntil(8_000, () -> regions.binding.emptyView.getVisibility() == View.VISIBLE));
            assertEquals(0, regions.binding.serverRecyclerView.getAdapter().getItemCount());
        } finally {
            servers.set(ProxyPingManager.getInstance(), kept);
        }
    }

    @Test
    public void ipScreenShowsCurrentServer() throws Exception {
        // The server goes straight into ProxyStateHolder without any connection, because the IP
        // screen only reads the current server. The location shows "US" and the city joined by a
        // hyphen, and the calling code for the US country is +1.
        ServerEntry server = new ServerEntry();
        server.address = "203.0.113.7";
        server.countryCode = "US";
        server.city = "New York";
        server.name = "US";
        ProxyStateHolder.getInstance().setCurrentServer(server);
        IpAddressActivity ip = launch(IpAddressActivity.class, null);
        assertEquals("203.0.113.7", ip.binding.tvIpAddress.getText().toString());
        assertEquals("US-New York", ip.binding.tvAddressLocation.getText().toString());
        assertEquals("+1", ip.binding.tvAddressCalling.getText().toString());
    }

    @Test
    public void ipScreenToastsAndClosesWhenNotConnected() throws Exception {
        // With no current server, the screen shows the failed_to_fetch_address toast and finishes
        // right away.
        ProxyStateHolder.getInstance().setCurrentServer(null);
        IpAddressActivity ip = launch(IpAddressActivity.class, null);
        assertEquals(app().getString(R.string.failed_to_fetch_address), ShadowToast.getTextOfLatestToast());
        assertTrue(ip.isFinishing());
    }

    @Test
    public void bypassedAppIsKeptAndReachesNextConnectionsFilter() throws Exception {
        // Installs a package labelled Reader into the shadow package manager. Its row is then
        // found by label rather than by a fixed position.
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = "org.example.reader";
        pkg.applicationInfo = new ApplicationInfo();
        pkg.applicationInfo.packageName = pkg.packageName;
        pkg.applicationInfo.nonLocalizedLabel = "Reader";
        shadowOf(app().getPackageManager()).installPackage(pkg);

        AppsSettingsActivity apps = launch(AppsSettingsActivity.class, null);
        RecyclerView list = apps.binding.recyclerView;
        assertTrue(runUntil(5_000, () -> list.getAdapter().getItemCount() > 0));
        int position = position(list, "Reader");
        // Tapping the row must put the package into BypassAppManager's set. The test polls for up
        // to 5 seconds for that to happen.
        row(list, position).performClick();
        assertTrue(runUntil(5_000, () -> BypassAppManager.getInstance().getBypassPackages().contains("org.example.reader")));
        apps.finish();

        // Reopening the screen checks that the choice was kept: the bypassed app's row shows the
        // switch_off icon.
        AppsSettingsActivity again = launch(AppsSettingsActivity.class, null);
        RecyclerView list2 = again.binding.recyclerView;
        assertTrue(runUntil(5_000, () -> list2.getAdapter().getItemCount() > 0));
        ImageView switcher = row(list2, position(list2, "Reader")).findViewById(R.id.switcher_icon);
        assertEquals(R.drawable.switch_off, drawableRes(switcher));

        // Starting a connection from main builds the proxy config. The exported config lines must
        // name the bypassed package.
        MainActivity main = launch(MainActivity.class, null);
        clickOnMain(main.binding.ivStatusGo);
        assertTrue(ProxySdk.getInstance().exportConfig().lines.contains("org.example.reader"));
    }

    /**
     * Returns the adapter position of the first row that shows exactly this label, laying out each
     * row through row(). If none matches it throws AssertionError, so a missing app fails the test
     * with its label in the message.
     */
    static int position(RecyclerView list, String label) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (shows(row(list, i), label)) return i;
        }
        throw new AssertionError(label + " not listed");
    }

    @Test
    public void settingsSwitchesAreKeptAndRead() throws Exception {
        SettingsActivity settings = launch(SettingsActivity.class, null);
        // Waits 200 ms for the screen to apply its initial switch states. The notification switch
        // starts on.
        runUntil(200, () -> false);
        assertEquals(R.drawable.switch_on, drawableRes(settings.binding.ivSettingsNotification));

        // Turning notifications off is checked by its effect: after the tap, VpnNotifier posts
        // nothing.
        settings.findViewById(R.id.rl_settings_notification).performClick();
        runUntil(200, () -> false);
        assertEquals(R.drawable.switch_off, drawableRes(settings.binding.ivSettingsNotification));
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        VpnNotifier.showNotification(app(), "VPN", "connected");
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());

        settings.findViewById(R.id.rl_settings_connection).performClick();
        assertEquals(AppConfig.STATUS_OPEN_ALT, Prefs.get(AppConfig.CONNECTION_START_KEY, ""));

        // The battery row opens the system's battery optimization settings for a result. The test
        // makes PowerManager report the app as exempt before it delivers the result, and only then
        // does the switch show on, so the switch follows the system state rather than the tap.
        settings.findViewById(R.id.rl_settings_battery).performClick();
        Intent battery = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, battery.getAction());
        shadowOf((android.os.PowerManager) app().getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations(app().getPackageName(), true);
        shadowOf(settings).receiveResult(battery, Activity.RESULT_OK, null);
        assertEquals(R.drawable.switch_on, drawableRes(settings.binding.ivSettingsBattery));
    }

    @Test
    public void faqListsEachQuestionWithItsAnswer() throws Exception {
        FAQActivity faq = launch(FAQActivity.class, null);
        runUntil(200, () -> false);
        // Questions and answers come from two parallel string arrays, so row 0 must show the entry
        // at index 0 of each.
        String[] questions = app().getResources().getStringArray(R.array.faq_question);
        String[] answers = app().getResources().getStringArray(R.array.faq_answer);
        RecyclerView list = faq.binding.recyclerView;
        assertEquals(questions.length, list.getAdapter().getItemCount());
        assertTrue(shows(row(list, 0), questions[0]));
        assertTrue(shows(row(list, 0), answers[0]));

        // A removal notified alone moves the rows below without binding them again.
        FaqAdapter adapter = (FaqAdapter) list.getAdapter();
        // After item 0 is removed, the row now at position 0 must report questions[1], and the
        // last row, at length minus 2, must report the last question. With 10 questions, position
        // 8 gives questions[9]. This passes only if the click reads the holder's current position
        // rather than the position it was bound at.
        FaqItem[] tapped = new FaqItem[1];
        adapter.setOnItemClickListener((item, position) -> tapped[0] = item);
        adapter.getDataList().remove(0);
        adapter.notifyItemRemoved(0);
        row(list, 0).performClick();
        assertEquals(questions[1], tapped[0].getQuestion());
        row(list, questions.length - 2).performClick();
        assertEquals(questions[questions.length - 1], tapped[0].getQuestion());
    }

    @Test
    public void feedbackMailCarriesStarsVersionAndText() throws Exception {
        // The rate extra preselects stars. With 2, star 2 is lit and star 3 is not.
        Intent start = new Intent(app(), FeedbackActivity.class).putExtra("rate", 2);
        FeedbackActivity feedback = launch(FeedbackActivity.class, start);
        assertEquals(android.R.drawable.star_big_on, drawableRes(feedback.binding.rateStar2));
        assertEquals(android.R.drawable.star_big_off, drawableRes(feedback.binding.rateStar3));
        feedback.findViewById(R.id.btn_rate_4).performClick();
        assertEquals(android.R.drawable.star_big_on, drawableRes(feedback.binding.rateStar4));
        // The counter shows typed length over 500. "slow at night" has 13 characters, which gives
        // 13/500.
        feedback.binding.contentEdit.setText("slow at night");
        assertEquals("13/500", feedback.binding.contentText.getText().toString());

        // Submit opens a chooser that wraps a mail intent addressed to my_email. Its body holds
        // the rate label followed by the star count (4 after the tap), the version name, and the
        // typed text.
        feedback.findViewById(R.id.btn_submit).performClick();
        Intent chooser = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(app().getString(R.string.my_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body.contains(app().getString(R.string.rate) + 4));
        assertTrue(body.contains(AppInfoUtil.getVersionName()));
        assertTrue(body.contains("slow at night"));
    }

    @Test
    public void aboutShowsVersion() throws Exception {
        AboutUsActivity about = launch(AboutUsActivity.class, null);
        // Data binding applies pending expressions on a later frame. Running them now puts "v"
        // plus the version name into the views before the search.
        about.binding.executePendingBindings();
        assertTrue(shows(about.getWindow().getDecorView(), "v" + AppInfoUtil.getVersionName()));
    }

    @Test
    public void policyPageLoadsPolicyUrl() throws Exception {
        Intent policy = new Intent(app(), WebViewActivity.class)
                .putExtra("url", app().getString(R.string.policy_url))
                .putExtra("title", app().getString(R.string.title_policy));
        WebViewActivity web = launch(WebViewActivity.class, policy);
        // The shadow WebView records the last URL passed to loadUrl, so no page is fetched.
        assertEquals(app().getString(R.string.policy_url), shadowOf(web.binding.webView).getLastLoadedUrl());
        assertEquals(app().getString(R.string.title_policy), web.binding.titleView.getText().toString());
    }

    @Test
    public void shareAndRateDialogRouteByStars() throws Exception {
        MainActivity main = launch(MainActivity.class, null);
        // Share opens a chooser whose inner intent's text holds the Play Store prefix followed by
        // the package name.
        clickOnMain(main.findViewById(R.id.box_share));
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        String text = ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains(AppConfig.PLAY_STORE_URL_PREFIX + app().getPackageName()));

        // Two stars and submit must open FeedbackActivity with rate 2 carried over. Five stars and
        // submit must open a VIEW intent whose data ends in id= and the package name.
        RateUsDialog.getInstance().show(main, main.mViewModel);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_dialog_rate_2).performClick();
        dialog.findViewById(R.id.btn_dialog_rate_submit).performClick();
        Intent low = shadowOf(main).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), low.getComponent().getClassName());
        assertEquals(2, low.getIntExtra("rate", 0));

        RateUsDialog.getInstance().show(main, main.mViewModel);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_dialog_rate_5).performClick();
        dialog.findViewById(R.id.btn_dialog_rate_submit).performClick();
        Intent high = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, high.getAction());
        assertTrue(high.getData().toString().endsWith("id=" + app().getPackageName()));
    }
}
