/*
 * Passes a generic Map type token to the parent holder and stores the map's value Class beside it
 * as a runtime object.
 */
package ad.media.render;

import androidx.annotation.NonNull;

import ad.media.common.reflect.types.GenericTypeToken;

import java.util.Map;

public final class MapValueTypeHolder<K,V> extends TypeTokenHolder<Map<K,V>> {
    public Class<V> valueClass;
    public MapValueTypeHolder(@NonNull GenericTypeToken<Map<K,V>> typeToken, @NonNull Class<V> valueClass) {
        super(typeToken);
        this.valueClass = valueClass;
    }
}
