/*
 * Names the preferences table and its columns, the provider content URI and the default projection
 * used when querying preference rows.
 */
package app.provider.preferences;

import android.net.Uri;
import android.provider.BaseColumns;

@SuppressWarnings("WeakerAccess")
public class PreferenceContract implements BaseColumns {
    /**
     * Resolves to "preferences._id"; both operands are compile-time constants, so declaring them
     * further down does not leave this null.
     */
    public static final String QUALIFIED_ID_COLUMN = PreferenceContract.TABLE_NAME + "." + PreferenceContract._ID;

    public final static String TABLE_NAME = "preferences";

    public final static String _ID = "_id";
    
    public final static String KEY_COLUMN = "key";
    
    public final static String VALUE_COLUMN = "value";
    
    public final static String MODULE_COLUMN = "module";
    
    public final static Uri CONTENT_URI =
            Uri.parse("content://com.minemex.component.preferencesprovider/preferences");
    
    public final static String[] PROJECTION = new String[] {
                    PreferenceContract._ID,
                    MODULE_COLUMN,
                    KEY_COLUMN,
                    VALUE_COLUMN
            };
    
    /**
     * Reports whether a projection touches module, key or value, either bare or table-qualified
     * like "preferences.key"; a null projection means all columns and so counts as true, while an
     * empty array gives false.
     */
    public static boolean referencesEntryColumns(String[] columns) {
        if (columns == null) {
            return true;
        }
        
        for(String column : columns) {
            if(column.equals(MODULE_COLUMN) || column.contains("." + MODULE_COLUMN) ||
                    column.equals(KEY_COLUMN) || column.contains("." + KEY_COLUMN) ||
                    column.equals(VALUE_COLUMN) || column.contains("." + VALUE_COLUMN)) {
                return true;
            }
        }
        
        return false;
    }
}
