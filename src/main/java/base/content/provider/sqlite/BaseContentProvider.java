/*
 * Leaves URI matching to the subclass's buildQuery and performs query, insert, bulk insert, update
 * and delete on the helper's database. Every write notifies the URI's observers, and query
 * registers its cursor on that URI, so cursors are told to reload after any write through this
 * provider.
 */
package base.content.provider.sqlite;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Runs the SQL for a provider whose subclass maps each URI to a table and selection.
 */
public abstract class BaseContentProvider extends ContentProvider {

    /**
     * table names the target for writes, tables the FROM clause of a query, and selection the
     * condition buildQuery produced from the caller's.
     */
    public static class QueryParams {
        public String table;
        public String tables;
        public String idColumn;
        public String qualifiedIdColumn;
        public String selection;
    }

    private SQLiteOpenHelper openHelper;

    public abstract SQLiteOpenHelper getOpenHelper();

    public abstract QueryParams buildQuery(Uri uri, String selection, String[] selectionArgs);

    /**
     * True when the data is not kept, e.g. an in-memory table.
     */
    public abstract boolean isTemporary();

    @Override
    public boolean onCreate() {
        // The helper is fetched once here; the database itself opens on the first
        // getReadableDatabase or getWritableDatabase call.
        openHelper = getOpenHelper();
        return true;
    }

    private void notifyChange(Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        QueryParams params = buildQuery(uri, selection, selectionArgs);
        // The caller's selectionArgs are passed unchanged, so any placeholders buildQuery adds
        // must not shift their order.
        Cursor cursor = openHelper.getReadableDatabase().query(params.tables, projection, params.selection,
                selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = buildQuery(uri, null, null).table;
        // insertOrThrow raises SQLException on failure instead of returning -1, so no change is
        // notified then; the returned URI appends the new row id, e.g. id 7 gives uri/7.
        long id = openHelper.getWritableDatabase().insertOrThrow(table, null, values);
        notifyChange(uri);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        String table = buildQuery(uri, null, null).table;
        SQLiteDatabase db = openHelper.getWritableDatabase();
        // One transaction for all rows: if any insert throws, success is never marked,
        // endTransaction rolls every row back and no notification is sent.
        db.beginTransaction();
        try {
            for (ContentValues row : values) {
                db.insertOrThrow(table, null, row);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        notifyChange(uri);
        return values.length;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        QueryParams params = buildQuery(uri, selection, selectionArgs);
        int count = openHelper.getWritableDatabase().update(params.table, values, params.selection, selectionArgs);
        // Observers are notified even when no row matched.
        notifyChange(uri);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        QueryParams params = buildQuery(uri, selection, selectionArgs);
        int count = openHelper.getWritableDatabase().delete(params.table, params.selection, selectionArgs);
        notifyChange(uri);
        return count;
    }
}
