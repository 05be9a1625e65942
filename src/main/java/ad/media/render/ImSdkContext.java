/*
 * Holds SDK state in static fields: the application context, account id, app key, enabled and
 * ready flags, and a lazily filled user-agent string. setAccountId and setAppKey both run init,
 * which stores the application context and marks the SDK ready before the value is kept.
 * isInitialized then needs both a context and an account id. Other helpers build and clear cache
 * folders under the app's files directory, persist the account id in a key-value store, check
 * permissions and queue work on one background thread.
 */
package ad.media.render;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ImSdkContext {
    private static final String TAG = ImSdkContext.class.getSimpleName();
    /**
     * One worker thread, so tasks given to submitTask run one at a time in submission order.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(TAG));
    private static String accountId;
    private static Context appContext;
    private static String appKey;
    private static boolean enabled = false;
    /**
     * AtomicBoolean, so a value set on one thread is seen by isReady on another.
     */
    private static AtomicBoolean ready = new AtomicBoolean();
    /**
     * Empty means not yet fetched; getUserAgent and init fill it only while it is still empty.
     */
    private static String userAgent = "";

    public static void submitTask(@NonNull Runnable runnable) {
        // Any exception thrown by the task stays inside the returned Future, which is discarded
        // here.
        executor.submit(runnable);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static String fetchUserAgent(Context context) throws UserAgentException {
        try {
            return WebSettings.getDefaultUserAgent(context.getApplicationContext());
        } catch (Exception e) {
            throw new UserAgentException(e.getMessage());
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean hasPermission(Context context, String permission) {
        if (context == null || permission == null) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        // Below API 23 this checks the grant for the calling UID's package. From 23 on it only
        // checks that the manifest requests the permission.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return pm.checkPermission(permission, pm.getNameForUid(Binder.getCallingUid())) == PackageManager.PERMISSION_GRANTED;
        }
        return isPermissionRequested(context, permission);
    }

    // The file name is built from the hashes of both halves of the key.
    public static File hashedCacheFile(String key) {
        ensureImCacheDir();
        // Requires an app context to be set first, because getImCacheDir reads getFilesDir from
        // it.
        Context context = getAppContext();
        File cacheDir = getImCacheDir(context);
        StringBuilder sb = new StringBuilder();
        // Worked example: key "abcdef" splits into "abc" and "def"; with an odd length such as
        // "abcde", the extra character goes to the second half ("ab", "cde"). Masking with
        // MAX_VALUE clears the sign bit, so no hash prints a minus sign, and the two digit strings
        // are joined with no separator.
        int length = key.length() / 2;
        sb.append(String.valueOf(key.substring(0, length).hashCode() & Integer.MAX_VALUE));
        sb.append(String.valueOf(key.substring(length).hashCode() & Integer.MAX_VALUE));
        return new File(cacheDir, sb.toString());
    }

    public static void ensureContentDir() {
        Context context = getAppContext();
        // Does nothing until an app context is set.
        if (context != null) {
            File asCachedContentDir = getAsCachedContentDir(context);
            // mkdir returns false when the folder already exists, which is the usual case after
            // the first call.
            if (!asCachedContentDir.mkdir()) {
                asCachedContentDir.isDirectory();
            }
        }
    }

    /**
     * A separate folder from getImCacheDir under the same files directory; clearImCache leaves it
     * alone.
     */
    public static File getAsCachedContentDir(@NonNull Context context) {
        return new File(context.getFilesDir(), "as_cached_content");
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static String getUserAgentWithFallback(Context context) {
        try {
            return fetchUserAgent(context);
        } catch (UserAgentException e) {
            LogManager.getInstance().report(new LogEvent(e));
            try {
                String property = System.getProperty("http.agent");
                return property == null ? "" : property;
            } catch (Exception e2) {
                LogManager.getInstance().report(new LogEvent(e2));
                return "";
            }
        }
    }

    private static boolean isPermissionRequested(Context context, String permission) {
        if (context != null && permission != null) {
            try {
                // Any lookup failure yields false.
                String[] requestedPermissions = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
                if (requestedPermissions != null) {
                    for (String requested : requestedPermissions) {
                        // Exact, case-sensitive match against the full permission name, such as
                        // "android.permission.INTERNET".
                        if (requested.equals(permission)) {
                            return true;
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    public static void setAppKey(@NonNull Context context, @NonNull String key) {
        // init runs before the key is stored, so isReady is already true when appKey changes; a
        // second call overwrites the earlier key.
        init(context);
        appKey = key;
    }

    public static void registerLifecycleCallbacks(Context context, Application.ActivityLifecycleCallbacks activityLifecycleCallbacks) {
        // Non-Activity contexts are ignored. Unregistering first means repeated calls with the
        // same callbacks object leave it registered once.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.getApplication().unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
            activity.getApplication().registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        }
    }

    public static void setReady(boolean value) {
        ready.set(value);
    }

    @Nullable
    public static String getAppKey() {
        return appKey;
    }

    public static String getUserAgent() {
        // Fetched on first use and cached. A "" result is retried on the next call. Below API 17
        // nothing is fetched here, and only init can fill the value.
        if (TextUtils.isEmpty(userAgent)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                userAgent = getUserAgentWithFallback(appContext);
            }
        }
        return userAgent;
    }

    @Nullable
    @WorkerThread
    public static String getStoredAccountId() {
        // Null before any app context is set; otherwise reads im_accid from coppa_store, which is
        // null when nothing was saved. Getting the store may load the preferences file from disk.
        if (getAppContext() != null) {
            return KeyValueStore.getInstance(getAppContext(), "coppa_store").getString("im_accid");
        }
        return null;
    }

    public static void clearImCache(@NonNull Context context) {
        try {
            // The same folder as getImCacheDir(), under getFilesDir(). Errors are swallowed.
            File file = getImCacheDir(context);
            if (file.exists()) {
                FileUtil.delete(file);
            }
        } catch (Exception ignored) {
        }
    }

    @Nullable
    public static Context getAppContext() {
        return appContext;
    }

    public static File getImCacheDir(Context context) {
        return new File(context.getFilesDir(), "im_cached_content");
    }

    private static void init(@NonNull Context context) {
        // Stores the application context rather than the caller's, so a passed Activity is not
        // kept in a static field.
        setAppContext(context.getApplicationContext());
        // ready becomes true even if the WebView step below fails.
        ready.set(true);
        // Below API 17 there is no static default user agent, so a throwaway WebView supplies one.
        // A failure clears the app context again, which leaves isInitialized false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 && TextUtils.isEmpty(userAgent)) {
            try {
                userAgent = new WebView(context).getSettings().getUserAgentString();
            } catch (Exception ignored) {
                setAppContext(null);
            }
        }
    }

    public static void setAccountId(@NonNull Context context, @NonNull String id) {
        init(context);
        accountId = id;
    }

    public static void setAppContext(@Nullable Context context) {
        appContext = context;
    }

    @Nullable
    public static Application getApplication() {
        // Null before init, and also null when the application context is not an Application
        // instance.
        if (appContext == null) {
            return null;
        }
        Context applicationContext = appContext.getApplicationContext();
        if (applicationContext instanceof Application) {
            return (Application) applicationContext;
        }
        return null;
    }

    @WorkerThread
    public static void saveAccountId(String id) {
        if (getAppContext() != null) {
            // Skipped silently before any app context exists; otherwise the write goes through
            // putString, which uses apply().
            KeyValueStore.getInstance(getAppContext(), "coppa_store").putString("im_accid", id);
        }
    }

    public static boolean isInitialized() {
        // Needs both a context and an account id, so setAppKey alone leaves this false.
        return (appContext == null || accountId == null) ? false : true;
    }

    public static boolean isReady() {
        return ready.get();
    }

    public static void startActivitySafely(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            // FLAG_ACTIVITY_NEW_TASK is needed when starting from a non-Activity context.
            // setFlags() replaces any flags already on the intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static boolean hasAppContext() {
        return appContext != null;
    }

    @Nullable
    public static String getEffectiveKey() {
        // The account id wins when set; otherwise the app key is returned, or null when neither
        // was set.
        String id = accountId;
        return id == null ? appKey : id;
    }

    @Nullable
    public static String getAccountId() {
        return accountId;
    }

    public static void ensureImCacheDir() {
        Context context = getAppContext();
        // Uses the same create-if-missing pattern as ensureContentDir, for the folder that
        // hashedCacheFile names files in.
        if (context != null) {
            File imCacheDir = getImCacheDir(context);
            if (!imCacheDir.mkdir()) {
                imCacheDir.isDirectory();
            }
        }
    }

    public static void deleteCacheEntry(File file, String name) {
        // A null or blank name deletes the given file or folder itself; otherwise only its named
        // child, so (dir, "a.mp4") deletes dir/a.mp4.
        if (name == null || name.trim().length() == 0) {
            FileUtil.delete(file);
        } else {
            FileUtil.delete(new File(file, name));
        }
    }
}
