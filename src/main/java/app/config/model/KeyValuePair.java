/*
 * Mutable generic pair, used by ConfigSnapshot for its String-to-Long ping entries.
 */
package app.config.model;

public class KeyValuePair<K, V> {
    private K key;
    private V value;

    /**
     * Either argument may be null; nothing is checked.
     */
    public KeyValuePair(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public K getKey() {
        return key;
    }

    public V getValue() {
        return value;
    }

    public void setKey(K key) {
        this.key = key;
    }

    public void setValue(V value) {
        this.value = value;
    }
}
