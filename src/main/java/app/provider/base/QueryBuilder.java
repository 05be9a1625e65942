/*
 * Accumulates a WHERE string, its positional string arguments and an ORDER BY string; subclasses
 * add conditions through the protected methods and supply baseUri, and the accessors hand the
 * parts to a ContentResolver, as count does. The self type T lets chained calls return the
 * subclass.
 */
package app.provider.base;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a selection with its arguments, one condition per add call, joined with AND unless
 * another joiner was added in between.
 */
@SuppressWarnings({"WeakerAccess", "unused", "UnusedDeclaration"})
public abstract class QueryBuilder<T extends QueryBuilder<?>> {
    private final StringBuilder selection = new StringBuilder();
    private final List<String> selectionArgs = new ArrayList<>();
    private final StringBuilder orderBy = new StringBuilder();
    // True means no joiner is needed before the next condition: at the start, and right after
    // and() or or().
    private boolean joined = true;

    public abstract Uri baseUri();

    private void add(String condition, Object... args) {
        // Two adds in a row are therefore ANDed; addIs("a", true) then addIs("b", false) gives
        // "a=? AND b=?" with args "1", "0".
        if (!joined) {
            selection.append(" AND ");
        }
        selection.append(condition);
        joined = false;
        for (Object arg : args) {
            selectionArgs.add(String.valueOf(arg));
        }
    }

    private void addList(String column, String op, String joiner, Object[] values) {
        StringBuilder condition = new StringBuilder("(");
        List<Object> args = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                condition.append(joiner);
            }
            // A null becomes IS NULL for equality and IS NOT NULL otherwise and adds no argument,
            // keeping arguments aligned with question marks: addEquals("c", {5, null}) yields
            // "(c=? OR c IS NULL)" with the single arg "5".
            if (values[i] == null) {
                condition.append(column).append("=?".equals(op) ? " IS NULL" : " IS NOT NULL");
            } else {
                condition.append(column).append(op);
                args.add(values[i]);
            }
        }
        add(condition.append(")").toString(), args.toArray());
    }

    private static String placeholders(int count) {
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // For a count of 3 this yields "?,?,?".
            marks.append(i == 0 ? "?" : ",?");
        }
        return marks.toString();
    }

    protected void addEquals(String column, Object[] values) {
        addList(column, "=?", " OR ", values);
    }

    protected void addNotEquals(String column, Object[] values) {
        addList(column, "<>?", " AND ", values);
    }

    protected void addIn(String column, Object[] values) {
        add(column + " IN (" + placeholders(values.length) + ")", values);
    }

    protected void addNotIn(String column, Object[] values) {
        add(column + " NOT IN (" + placeholders(values.length) + ")", values);
    }

    protected void addLike(String column, String[] values) {
        Object[] patterns = new Object[values.length];
        for (int i = 0; i < values.length; i++) {
            // Wrapping in percent signs turns each value into a substring match.
            patterns[i] = "%" + values[i] + "%";
        }
        addList(column, " LIKE ?", " OR ", patterns);
    }

    protected void addNotLike(String column, String[] values) {
        Object[] patterns = new Object[values.length];
        for (int i = 0; i < values.length; i++) {
            patterns[i] = "%" + values[i] + "%";
        }
        addList(column, " NOT LIKE ?", " AND ", patterns);
    }

    protected void addIs(String column, boolean value) {
        add(column + "=?", value ? 1 : 0);
    }

    protected static Object[] toObjectArray(long... values) {
        Object[] objects = new Object[values.length];
        for (int i = 0; i < values.length; i++) {
            objects[i] = values[i];
        }
        return objects;
    }

    @SuppressWarnings("unchecked")
    public T and() {
        // A joiner is written only after a condition, so repeated calls, or one before any
        // condition, add nothing.
        if (!joined) {
            selection.append(" AND ");
            joined = true;
        }
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T or() {
        if (!joined) {
            // addEquals("a", {1}), then or(), then addIs("b", true) gives "(a=?) OR b=?".
            selection.append(" OR ");
            joined = true;
        }
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T orderBy(String column, boolean desc) {
        // Terms are comma-joined; orderBy("a", true) then orderBy("b", false) gives "a DESC,b".
        orderBy.append(orderBy.length() == 0 ? "" : ",").append(column).append(desc ? " DESC" : "");
        return (T) this;
    }

    public Uri uri() {
        return baseUri();
    }

    public String selection() {
        // Null rather than empty, so the resolver applies no filter, and likewise its default
        // order for sortOrder.
        return selection.length() == 0 ? null : selection.toString();
    }

    public String[] selectionArgs() {
        return selectionArgs.isEmpty() ? null : selectionArgs.toArray(new String[0]);
    }

    public String sortOrder() {
        return orderBy.length() == 0 ? null : orderBy.toString();
    }

    public int count(ContentResolver resolver) {
        Cursor cursor = resolver.query(uri(), new String[]{"COUNT(*)"}, selection(), selectionArgs(), null);
        if (cursor == null) {
            return 0;
        }
        try {
            // A null cursor or one with no first row counts as 0; the finally closes the cursor on
            // every path.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }
}
