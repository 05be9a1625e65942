/*
 * Maps single-row inserts and deletes and a full read of the AppInfo table, keyed by package name.
 */
package app.appinfo.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/** The stored apps, keyed by package name. */
@Dao
public interface AppInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(AppInfo appInfo);

    @Query("DELETE FROM AppInfo WHERE packageName = :packageName")
    int delete(String packageName);

    @Query("SELECT * FROM AppInfo")
    List<AppInfo> getAll();

    /** Stores each name as a bypassed app. */
    default void savePackageNames(List<String> packageNames) {
        for (String packageName : packageNames) {
            // Status is set to 1 with no name, version or icon; because insert replaces on
            // conflict, a repeated name leaves one row.
            insert(new AppInfo(null, packageName, 1, null, 0, null));
        }
    }
}
