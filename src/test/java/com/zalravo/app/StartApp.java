/*
 * Starts the whole app in Robolectric against a local API server, then reports on the main screen
 * it reaches. startServer points the app at that server before any activity exists. launchToMain
 * resets the JVM-wide start-up state and creates the manifest's providers. It then builds the
 * launcher's SplashActivity, and follow builds every activity the app asks to start until
 * MainActivity comes up. runUntil is the shared wait loop. It advances the paused main looper in
 * step with real sleeps, so posted work, timers and network threads all make progress. The other
 * test classes reuse these public static helpers.
 */
package com.zalravo.app;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;

import com.zalravo.app.ui.ad.splash.SplashActivity;
import com.zalravo.app.ui.main.MainActivity;

import net.app.core.state.ProxyStateHolder;
import net.rallaro.sdk.ServerEntry;

import QFD.util.ClickThrottle;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import standin.server.ApiServer;

/**
 * Starts the app in its host (Robolectric) with the API server stand-in running: the launcher
 * activity, its splash and app-open ad, then the main screen, whose status, region and time are
 * printed and whose picture is saved to target/main-screen.png.
 * Run: mvn -B -o test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once per class before any activity is built, so every request the app makes goes to
        // the server this class started.
        System.setProperty("api.base.url", ApiServer.start().baseUrl());
    }

    /**
     * Runs the main looper, its clock kept in step with real time, until predicate holds or
     * timeoutMs has passed.
     */
    public static boolean runUntil(long timeoutMs, java.util.function.BooleanSupplier predicate) throws InterruptedException {
        // The deadline is in wall-clock time, so timeoutMs means real time however far the looper
        // clock has moved.
        long end = System.currentTimeMillis() + timeoutMs;
        // The predicate is checked before the deadline, so one that already holds returns true
        // even for a timeout of 0. A predicate that is never true turns this into a plain wait
        // that returns false.
        while (!predicate.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            Thread.sleep(20);
            // Sleeping and then idling the same 20 ms keeps the looper clock close to real time,
            // so the app's posted delays elapse as they would on a device. For example, a 1500 ms
            // timeout gives about 75 such steps.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return true;
    }

    /** The controller of the activity that follow built last. */
    public static ActivityController<? extends Activity> followed;

    /**
     * Builds each activity the app starts (an ad's own screen included) until one of class target
     * is up, and returns it.
     */
    public static <T extends Activity> T follow(Class<T> target, long timeoutMs) throws Exception {
        // The overall deadline is wall-clock based, like runUntil's.
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            // This is a one-element array because the lambda below may only capture effectively
            // final locals; it writes the polled intent here.
            Intent[] next = new Intent[1];
            // getNextStartedActivity removes the intent it returns, so each started intent is seen
            // once. The 500 ms bound lets the outer loop re-check its deadline.
            runUntil(500, () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
            // If no intent arrived, or the intent names no component, the loop keeps polling.
            if (next[0] == null || next[0].getComponent() == null) continue;
            Class<? extends Activity> cls = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
            // Each activity on the way is set up too, such as an ad's own screen, because it may
            // be the one that starts the next. followed is overwritten every time.
            followed = Robolectric.buildActivity(cls, next[0]).setup();
            Activity started = followed.get();
            // Activities that don't match are left running; they are not finished or destroyed.
            if (target.isInstance(started)) return target.cast(started);
        }
        throw new AssertionError(target.getSimpleName() + " not started within " + timeoutMs + " ms");
    }

    /** ClickThrottle keeps the last click across tests, while Robolectric's clock starts again in each. */
    public static void clickOnMain(View view) throws Exception {
        // lastClickTime is static and may hold a value from another test's clock. Setting it to
        // one second before the current elapsedRealtime makes the throttle measure from there.
        setField(ClickThrottle.class, null, "lastClickTime", SystemClock.elapsedRealtime() - 1000);
        view.performClick();
    }

    /**
     * Creates the manifest's content providers, which Robolectric leaves to the test. androidx.startup
     * and ProcessLifecycleOwner are JVM-wide: they are made to start again on this test's app.
     */
    public static void installProviders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With sInstance cleared, androidx.startup builds a fresh AppInitializer, so its
        // initializers run again for this test's application.
        setField(AppInitializer.class, null, "sInstance", null);
        Object owner = ProcessLifecycleOwner.get();
        // The counters and flags are set to the state of a process with nothing started and
        // already paused and stopped. The first activity of this test then raises start and resume
        // events again.
        setField(ProcessLifecycleOwner.class, owner, "startedCounter", 0);
        setField(ProcessLifecycleOwner.class, owner, "resumedCounter", 0);
        setField(ProcessLifecycleOwner.class, owner, "pauseSent", true);
        setField(ProcessLifecycleOwner.class, owner, "stopSent", true);
        // This must come after the resets above, because creating the providers runs their
        // start-up code. GET_PROVIDERS fills providers from the manifest, and each provider is
        // created with its declared authority.
        for (ProviderInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class), info.authority);
        }
    }

    /**
     * getDeclaredField finds only fields declared on cls itself, and target is null for static
     * fields. Field.set unboxes wrapper values into primitive fields, so an Integer or Long can be
     * passed as is.
     */
    public static void setField(Class<?> cls, Object target, String name, Object value) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /** The intent the launcher starts the app with. */
    public static Intent launchIntent() {
        // The intent is resolved from the manifest's launcher entry; the assertion fails the test
        // if there is none.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull(launch);
        return launch;
    }

    /** Launches the manifest's launcher activity and waits through the splash into MainActivity. */
    public static MainActivity launchToMain() throws Exception {
        // Providers come first so the app's start-up state exists before the splash is created.
        installProviders();
        // The splash controller is not kept; everything it starts is picked up by follow.
        Robolectric.buildActivity(SplashActivity.class, launchIntent()).setup();
        return follow(MainActivity.class, 60_000);
    }

    static String describe(MainActivity main) {
        // A null current server is printed as "(best server)".
        ServerEntry server = ProxyStateHolder.getInstance().getCurrentServer();
        return "status: " + main.binding.tvStatusInfo.getText()
                + "\nregion: " + (server == null ? "(best server)" : server.countryCode + " " + server.city)
                + "\ntime: " + (main.binding.layoutTime.getVisibility() == View.VISIBLE ? main.binding.tvTime.getText() : "-");
    }

    static File savePicture(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The exact 1080x1920 measure and layout give the decor view that size whatever the
        // configured display. The class's NATIVE graphics mode lets draw produce real pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, which is the project root under Maven,
        // hence target/. mkdirs creates the folder when it is missing.
        File file = new File("target", name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void start() throws Exception {
        MainActivity main = launchToMain();
        // The predicate never holds, so this is a 1.5 s wait with the looper running, letting the
        // screen settle before it is read.
        runUntil(1_500, () -> false);
        System.out.println(describe(main));
        System.out.println("picture: " + savePicture(main, "main-screen.png").getAbsolutePath());
    }
}
