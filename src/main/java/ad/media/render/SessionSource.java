package ad.media.render;

/**
 * Interface for providing a Session instance.
 */
public interface SessionSource {
    /**
     * Get the session instance.
     * 
     * @return The session
     */
    Session getSession();
}
