/*
 * Exposes one SQLite table named preferences through a content provider, taking the database from
 * a shared helper instance. A URI matcher recognises two forms: the whole table and a single
 * numeric row. buildQuery turns either form into query parameters for the base provider, and
 * getType reports the matching cursor MIME type. The insert, query, update, delete and bulkInsert
 * overrides only hand their arguments to the base class unchanged.
 */
package com.minemex.component;

import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.BaseColumns;

import app.preferences.PreferencesDatabaseHelper;
import base.content.provider.sqlite.BaseContentProvider;

public class PreferencesProvider extends BaseContentProvider
{
    public static final String CONTENT_URI = "content://com.minemex.component.preferencesprovider";
    private static final String TAG = PreferencesProvider.class.getSimpleName();
    private static final String AUTHORITY = "com.minemex.component.preferencesprovider";
    private static final int COLLECTION_MATCH_CODE = 0;
    private static final int ITEM_MATCH_CODE = 1;
    private static final String MIME_TYPE_DIR_PREFIX = "vnd.android.cursor.dir/";
    private static final String MIME_TYPE_ITEM_PREFIX = "vnd.android.cursor.item/";
    /**
     * Returns -1 for any URI that matches neither registered pattern, so such URIs fall into the
     * default branch of both buildQuery and getType.
     */
    private static final UriMatcher URI_MATCHER = new UriMatcher(-1);
    
    @Override
    public SQLiteOpenHelper getOpenHelper() {
        return PreferencesDatabaseHelper.getInstance(getContext());
    }
    
    /**
     * Collection URIs pass the caller's selection through unchanged, item URIs put an id filter in
     * front of it, and any other URI throws IllegalArgumentException.
     */
    @Override
    public BaseContentProvider.QueryParams buildQuery(final Uri uri, final String selection, final String[] selectionArgs) {
        final BaseContentProvider.QueryParams params = new BaseContentProvider.QueryParams();
        final int match = PreferencesProvider.URI_MATCHER.match(uri);
        // Item URIs restrict the selection to the row id taken from the last path segment.
        itemQuery: {
            switch (match) {
                default: {
                    throw new IllegalArgumentException("The uri '" + uri + "' is not supported by this ContentProvider");
                }
                case 0: {
                    // Skips the whole item block and goes straight to the plain collection setup
                    // after it.
                    break itemQuery;
                }
                case 1: {
                    // Leaves only the switch, so execution goes on to the item setup that follows
                    // it inside the labelled block.
                    break;
                }
            }
            params.table = "preferences";
            params.idColumn = BaseColumns._ID;
            params.tables = "preferences";
            params.qualifiedIdColumn = "preferences" + "." + BaseColumns._ID;
            String lastPathSegment = null;
            if (match == 1) {
                lastPathSegment = uri.getLastPathSegment();
            }
            // For example, .../preferences/5 with selection key=? gives preferences._id=5 and
            // (key=?). The caller's clause is put in parentheses so its own or-terms stay inside
            // the id filter.
            if (lastPathSegment != null) {
                if (selection != null) {
                    params.selection = String.valueOf(params.table) + "." + params.idColumn + "=" + lastPathSegment + " and (" + selection + ")";
                }
                else {
                    params.selection = String.valueOf(params.table) + "." + params.idColumn + "=" + lastPathSegment;
                }
            }
            else {
                params.selection = selection;
            }
            return params;
        }
        params.table = "preferences";
        params.idColumn = BaseColumns._ID;
        params.tables = "preferences";
        params.qualifiedIdColumn = "preferences" + "." + BaseColumns._ID;
        params.selection = selection;
        return params;
    }
    
    @Override
    public boolean isTemporary() {
        return false;
    }
    
    static {
        // The # wildcard matches only numeric segments, so the id that buildQuery puts into the
        // selection is always digits.
        PreferencesProvider.URI_MATCHER.addURI("com.minemex.component.preferencesprovider", "preferences", 0);
        PreferencesProvider.URI_MATCHER.addURI("com.minemex.component.preferencesprovider", "preferences/#", 1);
    }
    
    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        return super.bulkInsert(uri, values);
    }
    
    @Override
    public boolean onCreate() {
        // Reports success once the base class has finished its own setup.
        super.onCreate();
        return true;
    }
    
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return super.query(uri, projection, selection, selectionArgs, sortOrder);
    }
    
    @Override
    public String getType(final Uri uri) {
        String s = null;
        // An unmatched URI gives null here, whereas buildQuery throws for the same URI.
        switch (PreferencesProvider.URI_MATCHER.match(uri)) {
            default: {
                s = null;
                break;
            }
            case 0: {
                s = "vnd.android.cursor.dir/preferences";
                break;
            }
            case 1: {
                s = "vnd.android.cursor.item/preferences";
                break;
            }
        }
        return s;
    }
    
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return super.insert(uri, values);
    }
    
    @Override
    public int delete(Uri uri, String where, String[] selectionArgs) {
        return super.delete(uri, where, selectionArgs);
    }
    
    @Override
    public int update(Uri uri, ContentValues values, String where, String[] selectionArgs) {
        return super.update(uri, values, where, selectionArgs);
    }
}
