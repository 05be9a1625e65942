package ad.media.render;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marker annotation that is kept only in source code.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SourceOnlyMarker {}
