/*
 * Immutable module, key and value triple for one preference row, built either from a cursor's
 * current row or from plain strings.
 */
package app.preferences;

import app.provider.preferences.PreferenceCursor;

public class PreferenceItem {
    private final String module;
    private final String key;
    private final String value;

    /**
     * Copies the cursor's current row at construction, so later cursor moves don't change this
     * item.
     */
    public PreferenceItem(PreferenceCursor cursor) {
        this.module = cursor.getModule();
        this.key = cursor.getKey();
        this.value = cursor.getValue();
    }

    public PreferenceItem(String module, String key, String value) {
        this.module = module;
        this.key = key;
        this.value = value;
    }

    public String getModule() {
        return module;
    }

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String toString() {
        // Values are quoted as they are, and a null prints as 'null'.
        return "PreferenceItem{" +
                "module=" + "'" + module + '\'' +
                ", key=" + "'" + key + '\'' +
                ", value=" + "'" + value + '\'' +
                '}';
    }
}
