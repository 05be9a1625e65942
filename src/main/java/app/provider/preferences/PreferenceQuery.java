/*
 * Builds a filtered query over the preferences provider and runs it through a ContentResolver.
 * Each where method adds a condition for one column to the inherited QueryBuilder state and
 * returns the same instance, so calls chain. The query methods then read selection, arguments and
 * sort order from that state and wrap the resulting cursor in a PreferenceCursor. Conditions must
 * therefore be added before a query method is called, and one instance keeps every condition added
 * to it so far.
 */
package app.provider.preferences;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.provider.base.QueryBuilder;

@SuppressWarnings({"WeakerAccess", "unused", "UnusedDeclaration"})
public class PreferenceQuery extends QueryBuilder<PreferenceQuery> {
    // The value, module and key groups below repeat the same set of operations, differing only in
    // the column constant handed to the inherited helper.
    public PreferenceQuery whereValueEquals(String... values) {
        addEquals(PreferenceContract.VALUE_COLUMN, values);
    
        return this;
    }
    
    public PreferenceQuery whereValueNotEquals(String... values) {
        addNotEquals(PreferenceContract.VALUE_COLUMN, values);
    
        return this;
    }
    
    public PreferenceQuery whereValueNotIn(String... values) {
        addNotIn(PreferenceContract.VALUE_COLUMN, values);
    
        return this;
    }
    
    public PreferenceQuery whereValueLike(String... values) {
        addLike(PreferenceContract.VALUE_COLUMN, values);
    
        return this;
    }
    
    public PreferenceQuery whereValueNotLike(String... values) {
        addNotLike(PreferenceContract.VALUE_COLUMN, values);
    
        return this;
    }
    
    public PreferenceQuery whereValueIn(String... values) {
        addIn(PreferenceContract.VALUE_COLUMN, values);
    
        return this;
    }
    
    
    // Passes the boolean straight to the inherited addIs; the IsFalse method that follows is just
    // its false case.
    public PreferenceQuery whereValueIs(boolean value) {
        addIs(PreferenceContract.VALUE_COLUMN, value);
    
        return this;
    }
    
    public PreferenceQuery whereValueIsFalse() {
        return this.whereValueIs(false);
    }
    
    public PreferenceQuery whereModuleEquals(String... values) {
        addEquals(PreferenceContract.MODULE_COLUMN, values);
    
        return this;
    }
    
    public PreferenceQuery whereModuleNotEquals(String... values) {
        addNotEquals(PreferenceContract.MODULE_COLUMN, values);
    
        return this;
    }
    
    public PreferenceQuery whereModuleNotIn(String... values) {
        addNotIn(PreferenceContract.MODULE_COLUMN, values);
    
        return this;
    }
    
    public PreferenceQuery whereModuleLike(String... values) {
        addLike(PreferenceContract.MODULE_COLUMN, values);
    
        return this;
    }
    
    public PreferenceQuery whereModuleNotLike(String... values) {
        addNotLike(PreferenceContract.MODULE_COLUMN, values);
    
        return this;
    }
    
    public PreferenceQuery whereModuleIn(String... values) {
        addIn(PreferenceContract.MODULE_COLUMN, values);
    
        return this;
    }
    
    
    public PreferenceQuery whereModuleIs(boolean value) {
        addIs(PreferenceContract.MODULE_COLUMN, value);
    
        return this;
    }
    
    public PreferenceQuery whereModuleIsFalse() {
        return this.whereModuleIs(false);
    }
    
    public PreferenceQuery whereKeyEquals(String... values) {
        addEquals(PreferenceContract.KEY_COLUMN, values);
    
        return this;
    }
    
    public PreferenceQuery whereKeyNotEquals(String... values) {
        addNotEquals(PreferenceContract.KEY_COLUMN, values);
    
        return this;
    }
    
    public PreferenceQuery whereKeyNotIn(String... values) {
        addNotIn(PreferenceContract.KEY_COLUMN, values);
    
        return this;
    }
    
    public PreferenceQuery whereKeyLike(String... values) {
        addLike(PreferenceContract.KEY_COLUMN, values);
    
        return this;
    }
    
    public PreferenceQuery whereKeyNotLike(String... values) {
        addNotLike(PreferenceContract.KEY_COLUMN, values);
    
        return this;
    }
    
    public PreferenceQuery whereKeyIn(String... values) {
        addIn(PreferenceContract.KEY_COLUMN, values);
    
        return this;
    }
    
    
    public PreferenceQuery whereKeyIs(boolean value) {
        addIs(PreferenceContract.KEY_COLUMN, value);
    
        return this;
    }
    
    public PreferenceQuery whereKeyIsFalse() {
        return this.whereKeyIs(false);
    }
    
    // Id filters use the table-qualified column, and the primitive ids are boxed through
    // toObjectArray before reaching the inherited helper.
    public PreferenceQuery whereIdIn(long... ids) {
        addIn(PreferenceContract.QUALIFIED_ID_COLUMN, toObjectArray(ids));
    
        return this;
    }
    
    public PreferenceQuery whereIdNotIn(long... ids) {
        addNotIn(PreferenceContract.QUALIFIED_ID_COLUMN, toObjectArray(ids));
    
        return this;
    }
    
    // Same boolean form as the other columns, applied to the qualified id column.
    public PreferenceQuery whereIdIs(boolean value) {
        addIs(PreferenceContract.QUALIFIED_ID_COLUMN, value);
    
        return this;
    }
    
    public PreferenceQuery whereIdIsFalse() {
        return this.whereIdIs(false);
    }
    
    @Override
    public Uri baseUri() {
        return PreferenceContract.CONTENT_URI;
    }
    
    public PreferenceCursor queryUsingResolver(
            ContentResolver resolver,
            String[] columns
    ) {
        // A null columns array asks the provider for its default projection.
        Cursor resultCursor = resolver.query(
                this.uri(),
                columns,
                this.selection(),
                this.selectionArgs(),
                this.sortOrder()
        );
    
        // ContentResolver.query may return null; that null is passed on rather than wrapped, so
        // callers must check it before use and close the cursor when done.
        return resultCursor == null ? null : new PreferenceCursor(resultCursor);
    }
    
    // Convenience form that queries with the provider's default projection.
    public PreferenceCursor queryUsing(ContentResolver resolver) {
        return this.queryUsingResolver(resolver, null);
    }
    
    public PreferenceCursor queryFromContext(Context context, String[] columns) {
        // Repeats queryUsingResolver's steps with the context's resolver, including passing a null
        // cursor through unwrapped.
        Cursor resultCursor = context.getContentResolver().query(
                this.uri(),
                columns,
                this.selection(),
                this.selectionArgs(),
                this.sortOrder()
        );
    
        return resultCursor == null ? null : new PreferenceCursor(resultCursor);
    }
    
    public PreferenceCursor queryFrom(Context context) {
        return this.queryFromContext(context, null);
    }
}
