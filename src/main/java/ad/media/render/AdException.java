/*
 * Unchecked exception that carries a byte code and an error detail object, and reads its message
 * from that detail's description each time it is asked.
 */
package ad.media.render;

import androidx.annotation.NonNull;

public final class AdException extends RuntimeException {
    public final byte code;
    public final app.bid.response.ErrorDetail error;

    public AdException(@NonNull app.bid.response.ErrorDetail error, byte code) {
        this.error = error;
        this.code = code;
    }

    @Override
    public final String getMessage() {
        return error.getDescription();
    }
}
