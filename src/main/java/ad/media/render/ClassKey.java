/*
 * Map key made of a name and a Class. Two keys are equal when the names match and the Class
 * objects are the same instance, and hashCode adds the hashes of the name and the class name.
 */
package ad.media.render;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ClassKey {
    private Class<?> type;
    private String name;

    public ClassKey(@NonNull String name, @NonNull Class<?> type) {
        this.name = name;
        this.type = type;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if ((obj instanceof ClassKey)) {
            ClassKey other = (ClassKey) obj;
            if (this.name.equals(other.name) && this.type == other.type) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Equal keys share one Class and therefore one class name, which keeps this consistent
        // with equals.
        return this.name.hashCode() + this.type.getName().hashCode();
    }
}
