/*
 * Robolectric tests of data kept on the device: a PreferenceStore round trip, the rule that
 * ServerDataStore's cached data stops being valid when the boot clock falls below its save stamp,
 * and BypassAppManager surviving a failed database read. The tests share process-wide singletons
 * and the app database, so the last one undoes its table rename and its error handler in finally.
 */
package app.preferences;

import static com.zalravo.app.StartApp.installProviders;
import static com.zalravo.app.StartApp.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import androidx.sqlite.db.SupportSQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import QFD.util.Prefs;
import QFD.util.ServerDataStore;
import app.appinfo.dao.AppDatabaseHolder;
import app.bypass.BypassAppManager;
import io.reactivex.plugins.RxJavaPlugins;

/** What the app keeps on the device: the preference store, the cached server data, the bypassed apps. */
@RunWith(RobolectricTestRunner.class)
public class LocalDataTest {

    @Test
    public void storedPreferenceReadsBackWithItsModuleAndKey() throws Exception {
        installProviders();
        PreferenceStore store = new PreferenceStore(RuntimeEnvironment.getApplication());
        store.putValue("test-module", "test-key", "v1");
        PreferenceItem item = store.queryByModule("test-module").get(0);
        assertEquals(Arrays.asList("test-module", "test-key", "v1"), Arrays.asList(item.getModule(), item.getKey(), item.getValue()));
    }

    @Test
    public void serverDataSavedBeforeARebootIsNoLongerValid() {
        ServerDataStore store = ServerDataStore.getInstance();
        store.saveServerData("data", "iv");
        assertTrue(store.isLocalDataValid());
        // the clock since boot restarted below the stamp
        Prefs.put("rawIVSaveT", SystemClock.elapsedRealtime() + 60_000L);
        assertFalse(store.isLocalDataValid());
    }

    @Test
    public void failedBypassReadKeepsTheListAndRaisesNothing() throws Exception {
        List<Throwable> unhandled = new ArrayList<>();
        // RxJava sends errors that no subscriber takes to this global handler, so collecting them
        // shows whether the failed load leaked one.
        RxJavaPlugins.setErrorHandler(unhandled::add);
        List<String> before = BypassAppManager.getInstance().getBypassPackages();
        SupportSQLiteDatabase db = AppDatabaseHolder.getDatabase().getOpenHelper().getWritableDatabase();
        // With the table renamed the manager's query fails, while the rows stay in place for the
        // rename back.
        db.execSQL("ALTER TABLE AppInfo RENAME TO AppInfoAside");
        try {
            BypassAppManager.getInstance().loadBypassPackages();
            // runUntil must run out its 2000 ms without a collected error, and the list read
            // earlier must stay unchanged.
            assertFalse(runUntil(2_000, () -> !unhandled.isEmpty()));
            assertEquals(before, BypassAppManager.getInstance().getBypassPackages());
        } finally {
            db.execSQL("ALTER TABLE AppInfoAside RENAME TO AppInfo");
            RxJavaPlugins.setErrorHandler(null);
        }
    }
}
